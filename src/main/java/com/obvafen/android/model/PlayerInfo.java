/*
 * Holds one player's profile and running statistics in mutable fields and converts them to and
 * from a HashMap of string keys to string values. The map constructor parses each key into its
 * field, and convert2Map writes back the same set of keys, so a map built by convert2Map can be
 * passed to that constructor to rebuild the player. The three getters that do arithmetic
 * (get_average, get_average_1st9 and get_doubles) compute rounded figures from the stored totals
 * each time they are called. Callers therefore update the totals through the setters and read the
 * derived values afterwards.
 */
package com.obvafen.android.model;

import java.util.HashMap;

/**
 * Every field starts at zero or an empty string, so an instance from the no-argument constructor
 * returns 0.0 from all three derived getters until its attempt counts are set.
 */
public class PlayerInfo {
	/**
	 * Fields have package access, so classes in the same package can change them without going
	 * through the setters. The map constructor and convert2Map read and write them directly.
	 */
	int _playerNo = 0;
	String _firstName = "";
	String _lastName = "";
	String _audioName = "";
	String _audioFileName = "";	
	int _avatarId = 0;
	int _handiCap = 0;
	/**
	 * These four totals are floats and feed get_average and get_average_1st9. Each attempt total
	 * is a divisor, and when it is zero the matching average comes back as 0.0.
	 */
	float _totalTurnScoreAttempt = 0;
	float _totalTurnScoresInputted = 0;
	float _totalTurnScoreAttemptFor1st9 = 0;
	float _totalTurnScoresInputtedFor1st9 = 0;
	/**
	 * These are the numerator and divisor of get_doubles. Because both are ints, the float literal
	 * in that method is what stops its division from truncating.
	 */
	int _totalDoublesScoreY = 0;
	int _totalDoublesAttempt = 0;
	/**
	 * The match counts are stored independently, and nothing in this class keeps won, lost and
	 * draw adding up to the match total.
	 */
	int _totalMatches = 0;
	int _totalWon = 0;
	int _totalLost = 0;
	int _totalDraw = 0;
	
	/**
	 * The _n, _f and _s groups of thirty fields each map one-to-one onto the keys n1 to n30, f1 to
	 * f30 and s1 to s30 in the map constructor and convert2Map. This class gives them no other
	 * use.
	 */
	int _n1 = 0;
	int _n2 = 0;
	int _n3 = 0;
	int _n4 = 0;
	int _n5 = 0;
	int _n6 = 0;
	int _n7 = 0;
	int _n8 = 0;
	int _n9 = 0;
	int _n10 = 0;
	int _n11 = 0;
	int _n12 = 0;
	int _n13 = 0;
	int _n14 = 0;
	int _n15 = 0;	
	int _n16 = 0;
	int _n17 = 0;
	int _n18 = 0;
	int _n19 = 0;
	int _n20 = 0;
	int _n21 = 0;
	int _n22 = 0;
	int _n23 = 0;
	int _n24 = 0;
	int _n25 = 0;
	int _n26 = 0;
	int _n27 = 0;
	int _n28 = 0;
	int _n29 = 0;
	int _n30 = 0;
		
	/**
	 * These are read with Float.parseFloat and written with String.valueOf, so a value of 2.5
	 * travels through the map as the text 2.5.
	 */
	float _f1 = 0;
	float _f2 = 0;
	float _f3 = 0;
	float _f4 = 0;
	float _f5 = 0;
	float _f6 = 0;
	float _f7 = 0;
	float _f8 = 0;
	float _f9 = 0;
	float _f10 = 0;
	float _f11 = 0;
	float _f12 = 0;
	float _f13 = 0;
	float _f14 = 0;
	float _f15 = 0;
	float _f16 = 0;
	float _f17 = 0;
	float _f18 = 0;
	float _f19 = 0;
	float _f20 = 0;
	float _f21 = 0;
	float _f22 = 0;
	float _f23 = 0;
	float _f24 = 0;
	float _f25 = 0;
	float _f26 = 0;
	float _f27 = 0;
	float _f28 = 0;
	float _f29 = 0;
	float _f30 = 0;
	
	/**
	 * Unlike the audio fields, these are put into the map without String.valueOf, so a null here
	 * stays null in the map instead of becoming the text null.
	 */
	String _s1 = "";
	String _s2 = "";
	String _s3 = "";
	String _s4 = "";
	String _s5 = "";
	String _s6 = "";
	String _s7 = "";
	String _s8 = "";
	String _s9 = "";
	String _s10 = "";
	String _s11 = "";
	String _s12 = "";
	String _s13 = "";
	String _s14 = "";
	String _s15 = "";
	String _s16 = "";
	String _s17 = "";
	String _s18 = "";
	String _s19 = "";
	String _s20 = "";
	String _s21 = "";
	String _s22 = "";
	String _s23 = "";
	String _s24 = "";
	String _s25 = "";
	String _s26 = "";
	String _s27 = "";
	String _s28 = "";
	String _s29 = "";
	String _s30 = "";
	
	/**
	 * Leaves every field at its declared default. The caller fills in the rest through setters.
	 */
	public PlayerInfo(){
		
	}
	
	/**
	 * Sets only the two names and the avatar. Player number, handicap and all totals stay zero, so
	 * the derived getters return 0.0 until attempts are recorded.
	 */
	public PlayerInfo(String p_firstName, String p_lastName, int p_avatarId){
		super();
		
		this._firstName = p_firstName;
		this._lastName = p_lastName;
		this._avatarId = p_avatarId;
	}
	
	/**
	 * Expects every key that convert2Map writes to be present. A missing key gives null:
	 * Integer.parseInt then throws NumberFormatException and Float.parseFloat throws
	 * NullPointerException, so construction stops part way through. A missing string key simply
	 * stores null. A null map throws on the first get.
	 */
	public PlayerInfo(HashMap<String, String> p_playerHashMap){
		super();
		
		// Integer keys must hold whole-number text. A value such as 3.0 under pno, hcap or any
		// count throws here, even though the float keys below would accept it.
		this._playerNo = Integer.parseInt(p_playerHashMap.get("pno"));
		this._firstName = p_playerHashMap.get("fname");
		this._lastName = p_playerHashMap.get("lname");		
		
		this._handiCap = Integer.parseInt(p_playerHashMap.get("hcap"));
		this._avatarId = Integer.parseInt(p_playerHashMap.get("avaid"));
		
		this._totalDoublesScoreY = Integer.parseInt(p_playerHashMap.get("tds"));
		this._totalDoublesAttempt = Integer.parseInt(p_playerHashMap.get("tdn"));
		this._totalMatches = Integer.parseInt(p_playerHashMap.get("tm"));
		this._totalWon = Integer.parseInt(p_playerHashMap.get("twm"));
		this._totalLost = Integer.parseInt(p_playerHashMap.get("tlm"));
		this._totalDraw = Integer.parseInt(p_playerHashMap.get("tdm"));
		// aun and aufnn are copied as they are. If convert2Map wrote a null audio name as the text
		// null, it comes back as that four-letter text, not as null.
		this._audioName = p_playerHashMap.get("aun");
		this._audioFileName = p_playerHashMap.get("aufnn");
		
		// The turn-score totals are parsed as floats, so text such as 1234.0, which String.valueOf
		// produces for these fields, is accepted.
		this._totalTurnScoreAttempt = Float.parseFloat(p_playerHashMap.get("ttsa"));
		this._totalTurnScoresInputted = Float.parseFloat(p_playerHashMap.get("ttss"));
		this._totalTurnScoreAttemptFor1st9 = Float.parseFloat(p_playerHashMap.get("ttsa19"));
		this._totalTurnScoresInputtedFor1st9 = Float.parseFloat(p_playerHashMap.get("ttss19"));
		
		// The n keys go through Integer.parseInt, which rejects decimal text such as 4.0.
		this._n1 = Integer.parseInt(p_playerHashMap.get("n1"));
		this._n2 = Integer.parseInt(p_playerHashMap.get("n2"));
		this._n3 = Integer.parseInt(p_playerHashMap.get("n3"));
		this._n4 = Integer.parseInt(p_playerHashMap.get("n4"));
		this._n5 = Integer.parseInt(p_playerHashMap.get("n5"));
		this._n6 = Integer.parseInt(p_playerHashMap.get("n6"));
		this._n7 = Integer.parseInt(p_playerHashMap.get("n7"));
		this._n8 = Integer.parseInt(p_playerHashMap.get("n8"));
		this._n9 = Integer.parseInt(p_playerHashMap.get("n9"));
		this._n10 = Integer.parseInt(p_playerHashMap.get("n10"));
		
		this._n11 = Integer.parseInt(p_playerHashMap.get("n11"));
		this._n12 = Integer.parseInt(p_playerHashMap.get("n12"));
		this._n13 = Integer.parseInt(p_playerHashMap.get("n13"));
		this._n14 = Integer.parseInt(p_playerHashMap.get("n14"));
		this._n15 = Integer.parseInt(p_playerHashMap.get("n15"));
		this._n16 = Integer.parseInt(p_playerHashMap.get("n16"));
		this._n17 = Integer.parseInt(p_playerHashMap.get("n17"));
		this._n18 = Integer.parseInt(p_playerHashMap.get("n18"));
		this._n19 = Integer.parseInt(p_playerHashMap.get("n19"));
		this._n20 = Integer.parseInt(p_playerHashMap.get("n20"));
		
		this._n21 = Integer.parseInt(p_playerHashMap.get("n21"));
		this._n22 = Integer.parseInt(p_playerHashMap.get("n22"));
		this._n23 = Integer.parseInt(p_playerHashMap.get("n23"));
		this._n24 = Integer.parseInt(p_playerHashMap.get("n24"));
		this._n25 = Integer.parseInt(p_playerHashMap.get("n25"));
		this._n26 = Integer.parseInt(p_playerHashMap.get("n26"));
		this._n27 = Integer.parseInt(p_playerHashMap.get("n27"));
		this._n28 = Integer.parseInt(p_playerHashMap.get("n28"));
		this._n29 = Integer.parseInt(p_playerHashMap.get("n29"));
		this._n30 = Integer.parseInt(p_playerHashMap.get("n30"));
		
		// The f keys accept both 2 and 2.0, because Float.parseFloat takes either form.
		this._f1 = Float.parseFloat(p_playerHashMap.get("f1"));
		this._f2 = Float.parseFloat(p_playerHashMap.get("f2"));
		this._f3 = Float.parseFloat(p_playerHashMap.get("f3"));
		this._f4 = Float.parseFloat(p_playerHashMap.get("f4"));
		this._f5 = Float.parseFloat(p_playerHashMap.get("f5"));
		this._f6 = Float.parseFloat(p_playerHashMap.get("f6"));
		this._f7 = Float.parseFloat(p_playerHashMap.get("f7"));
		this._f8 = Float.parseFloat(p_playerHashMap.get("f8"));
		this._f9 = Float.parseFloat(p_playerHashMap.get("f9"));
		this._f10 = Float.parseFloat(p_playerHashMap.get("f10"));
		
		this._f11 = Float.parseFloat(p_playerHashMap.get("f11"));
		this._f12 = Float.parseFloat(p_playerHashMap.get("f12"));
		this._f13 = Float.parseFloat(p_playerHashMap.get("f13"));
		this._f14 = Float.parseFloat(p_playerHashMap.get("f14"));
		this._f15 = Float.parseFloat(p_playerHashMap.get("f15"));
		this._f16 = Float.parseFloat(p_playerHashMap.get("f16"));
		this._f17 = Float.parseFloat(p_playerHashMap.get("f17"));
		this._f18 = Float.parseFloat(p_playerHashMap.get("f18"));
		this._f19 = Float.parseFloat(p_playerHashMap.get("f19"));
		this._f20 = Float.parseFloat(p_playerHashMap.get("f20"));
		
		this._f21 = Float.parseFloat(p_playerHashMap.get("f21"));
		this._f22 = Float.parseFloat(p_playerHashMap.get("f22"));
		this._f23 = Float.parseFloat(p_playerHashMap.get("f23"));
		this._f24 = Float.parseFloat(p_playerHashMap.get("f24"));
		this._f25 = Float.parseFloat(p_playerHashMap.get("f25"));
		this._f26 = Float.parseFloat(p_playerHashMap.get("f26"));
		this._f27 = Float.parseFloat(p_playerHashMap.get("f27"));
		this._f28 = Float.parseFloat(p_playerHashMap.get("f28"));
		this._f29 = Float.parseFloat(p_playerHashMap.get("f29"));
		this._f30 = Float.parseFloat(p_playerHashMap.get("f30"));
		
		// String keys are copied unchanged, so an absent key leaves its field null instead of the
		// declared empty default.
		this._s1 = p_playerHashMap.get("s1");
		this._s2 = p_playerHashMap.get("s2");
		this._s3 = p_playerHashMap.get("s3");
		this._s4 = p_playerHashMap.get("s4");
		this._s5 = p_playerHashMap.get("s5");
		this._s6 = p_playerHashMap.get("s6");
		this._s7 = p_playerHashMap.get("s7");
		this._s8 = p_playerHashMap.get("s8");
		this._s9 = p_playerHashMap.get("s9");
		this._s10 = p_playerHashMap.get("s10");
		
		this._s11 = p_playerHashMap.get("s11");
		this._s12 = p_playerHashMap.get("s12");
		this._s13 = p_playerHashMap.get("s13");
		this._s14 = p_playerHashMap.get("s14");
		this._s15 = p_playerHashMap.get("s15");
		this._s16 = p_playerHashMap.get("s16");
		this._s17 = p_playerHashMap.get("s17");
		this._s18 = p_playerHashMap.get("s18");
		this._s19 = p_playerHashMap.get("s19");
		this._s20 = p_playerHashMap.get("s20");
		
		this._s21 = p_playerHashMap.get("s21");
		this._s22 = p_playerHashMap.get("s22");
		this._s23 = p_playerHashMap.get("s23");
		this._s24 = p_playerHashMap.get("s24");
		this._s25 = p_playerHashMap.get("s25");
		this._s26 = p_playerHashMap.get("s26");
		this._s27 = p_playerHashMap.get("s27");
		this._s28 = p_playerHashMap.get("s28");
		this._s29 = p_playerHashMap.get("s29");
		this._s30 = p_playerHashMap.get("s30");
		
	}
	
	/**
	 * Builds a new map on each call, so changing the returned map does not affect this instance.
	 * The keys are exactly those the map constructor reads. Numbers become decimal text through
	 * String.valueOf, and floats always carry a fractional part, so 12 becomes 12.0.
	 */
	public HashMap<String, String> convert2Map(){
		
		HashMap<String, String> playerHashMap = new HashMap<String, String>();
		playerHashMap.put("pno", String.valueOf(this._playerNo));
		// The names go in directly, so a null name is stored as a null value, which HashMap
		// allows. Reading it back gives null again.
		playerHashMap.put("fname", this._firstName);
		playerHashMap.put("lname", this._lastName);
		playerHashMap.put("avaid", String.valueOf(this._avatarId));
		playerHashMap.put("hcap", String.valueOf(this._handiCap));
		
		playerHashMap.put("tds", String.valueOf(this._totalDoublesScoreY));
		playerHashMap.put("tdn", String.valueOf(this._totalDoublesAttempt));
		
		playerHashMap.put("tm", String.valueOf(this._totalMatches));
		playerHashMap.put("twm", String.valueOf(this._totalWon));
		playerHashMap.put("tlm", String.valueOf(this._totalLost));
		playerHashMap.put("tdm", String.valueOf(this._totalDraw));
		// String.valueOf on a null String reference gives the text null, so a null audio name or
		// file name does not survive the round trip as null, unlike the name entries above.
		playerHashMap.put("aun", String.valueOf(this._audioName));
		playerHashMap.put("aufnn", String.valueOf(this._audioFileName));
		
		// These totals are written as floats, so a total of 1234 appears as 1234.0. The
		// constructor reads them back with Float.parseFloat.
		playerHashMap.put("ttsa", String.valueOf(this._totalTurnScoreAttempt));
		playerHashMap.put("ttss", String.valueOf(this._totalTurnScoresInputted));
		playerHashMap.put("ttsa19", String.valueOf(this._totalTurnScoreAttemptFor1st9));
		playerHashMap.put("ttss19", String.valueOf(this._totalTurnScoresInputtedFor1st9));
		
		
		// The f group is written before the n group. HashMap ignores insertion order, so the order
		// of these puts has no effect.
		playerHashMap.put("f1", String.valueOf(this._f1));
		playerHashMap.put("f2", String.valueOf(this._f2));
		playerHashMap.put("f3", String.valueOf(this._f3));
		playerHashMap.put("f4", String.valueOf(this._f4));
		playerHashMap.put("f5", String.valueOf(this._f5));
		playerHashMap.put("f6", String.valueOf(this._f6));
		playerHashMap.put("f7", String.valueOf(this._f7));
		playerHashMap.put("f8", String.valueOf(this._f8));
		playerHashMap.put("f9", String.valueOf(this._f9));
		playerHashMap.put("f10", String.valueOf(this._f10));
		
		playerHashMap.put("f11", String.valueOf(this._f11));
		playerHashMap.put("f12", String.valueOf(this._f12));
		playerHashMap.put("f13", String.valueOf(this._f13));
		playerHashMap.put("f14", String.valueOf(this._f14));
		playerHashMap.put("f15", String.valueOf(this._f15));
		playerHashMap.put("f16", String.valueOf(this._f16));
		playerHashMap.put("f17", String.valueOf(this._f17));
		playerHashMap.put("f18", String.valueOf(this._f18));
		playerHashMap.put("f19", String.valueOf(this._f19));
		playerHashMap.put("f20", String.valueOf(this._f20));
		
		playerHashMap.put("f21", String.valueOf(this._f21));
		playerHashMap.put("f22", String.valueOf(this._f22));
		playerHashMap.put("f23", String.valueOf(this._f23));
		playerHashMap.put("f24", String.valueOf(this._f24));
		playerHashMap.put("f25", String.valueOf(this._f25));
		playerHashMap.put("f26", String.valueOf(this._f26));
		playerHashMap.put("f27", String.valueOf(this._f27));
		playerHashMap.put("f28", String.valueOf(this._f28));
		playerHashMap.put("f29", String.valueOf(this._f29));
		playerHashMap.put("f30", String.valueOf(this._f30));
		
		
		playerHashMap.put("n1", String.valueOf(this._n1));
		playerHashMap.put("n2", String.valueOf(this._n2));
		playerHashMap.put("n3", String.valueOf(this._n3));
		playerHashMap.put("n4", String.valueOf(this._n4));
		playerHashMap.put("n5", String.valueOf(this._n5));
		playerHashMap.put("n6", String.valueOf(this._n6));
		playerHashMap.put("n7", String.valueOf(this._n7));
		playerHashMap.put("n8", String.valueOf(this._n8));
		playerHashMap.put("n9", String.valueOf(this._n9));
		playerHashMap.put("n10", String.valueOf(this._n10));
		
		playerHashMap.put("n11", String.valueOf(this._n11));
		playerHashMap.put("n12", String.valueOf(this._n12));
		playerHashMap.put("n13", String.valueOf(this._n13));
		playerHashMap.put("n14", String.valueOf(this._n14));
		playerHashMap.put("n15", String.valueOf(this._n15));
		playerHashMap.put("n16", String.valueOf(this._n16));
		playerHashMap.put("n17", String.valueOf(this._n17));
		playerHashMap.put("n18", String.valueOf(this._n18));
		playerHashMap.put("n19", String.valueOf(this._n19));
		playerHashMap.put("n20", String.valueOf(this._n20));
		
		playerHashMap.put("n21", String.valueOf(this._n21));
		playerHashMap.put("n22", String.valueOf(this._n22));
		playerHashMap.put("n23", String.valueOf(this._n23));
		playerHashMap.put("n24", String.valueOf(this._n24));
		playerHashMap.put("n25", String.valueOf(this._n25));
		playerHashMap.put("n26", String.valueOf(this._n26));
		playerHashMap.put("n27", String.valueOf(this._n27));
		playerHashMap.put("n28", String.valueOf(this._n28));
		playerHashMap.put("n29", String.valueOf(this._n29));
		playerHashMap.put("n30", String.valueOf(this._n30));
		
		// These values go in without conversion, so null entries are possible here.
		playerHashMap.put("s1", this._s1);
		playerHashMap.put("s2", this._s2);
		playerHashMap.put("s3", this._s3);
		playerHashMap.put("s4", this._s4);
		playerHashMap.put("s5", this._s5);
		playerHashMap.put("s6", this._s6);
		playerHashMap.put("s7", this._s7);
		playerHashMap.put("s8", this._s8);
		playerHashMap.put("s9", this._s9);
		playerHashMap.put("s10", this._s10);
		
		playerHashMap.put("s11", this._s11);
		playerHashMap.put("s12", this._s12);
		playerHashMap.put("s13", this._s13);
		playerHashMap.put("s14", this._s14);
		playerHashMap.put("s15", this._s15);
		playerHashMap.put("s16", this._s16);
		playerHashMap.put("s17", this._s17);
		playerHashMap.put("s18", this._s18);
		playerHashMap.put("s19", this._s19);
		playerHashMap.put("s20", this._s20);
		
		playerHashMap.put("s21", this._s21);
		playerHashMap.put("s22", this._s22);
		playerHashMap.put("s23", this._s23);
		playerHashMap.put("s24", this._s24);
		playerHashMap.put("s25", this._s25);
		playerHashMap.put("s26", this._s26);
		playerHashMap.put("s27", this._s27);
		playerHashMap.put("s28", this._s28);
		playerHashMap.put("s29", this._s29);
		playerHashMap.put("s30", this._s30);
		
		return playerHashMap;
	}
	
	public int get_playerNo() {
		return _playerNo;
	}
	public void set_playerNo(int _playerNo) {
		this._playerNo = _playerNo;
	}
	
	public String get_firstName() {
		return _firstName;
	}
	public void set_firstName(String _firstName) {
		this._firstName = _firstName;
	}
	public String get_lastName() {
		return _lastName;
	}
	public void set_lastName(String _lastName) {
		this._lastName = _lastName;
	}
	public int get_avatarId() {
		return _avatarId;
	}
	public void set_avatarId(int _avatarId) {
		this._avatarId = _avatarId;
	}
	
	/**
	 * Multiplies by 10 before Math.round and divides by 10 afterwards, which keeps one decimal
	 * place. Example: 1234 scored over 27 attempts gives 12340 / 27 = 457.04, which rounds to 457
	 * and is returned as 45.7.
	 */
	public float get_average(){		
		int nAvg10x = 0;
		
		// With zero attempts the branch is skipped and 0.0 is returned instead of dividing by
		// zero, which would give Infinity or NaN for floats.
		if (_totalTurnScoreAttempt != 0){
			// round to the nearest tenth
		    nAvg10x = Math.round( 10 * _totalTurnScoresInputted / this._totalTurnScoreAttempt);		    
		}
		
		// The cast makes the division float. Without it, 457 / 10 would give 45 and the tenth
		// would be lost.
		float fCurAverage = (float)nAvg10x / 10;		
		return fCurAverage;
	}
	
	/**
	 * Uses the same rounding as get_average, but over the first-nine totals. Example: 540 over 9
	 * attempts gives 5400 / 9 = 600, returned as 60.0. Zero attempts return 0.0.
	 */
	public float get_average_1st9(){		
		int nAvg1st10x = 0;
		
		if (_totalTurnScoreAttemptFor1st9 != 0){
			// round to the nearest tenth
		    nAvg1st10x = Math.round( 10 * _totalTurnScoresInputtedFor1st9 / this._totalTurnScoreAttemptFor1st9);
		}
		
		float fCurAverage1st9 = (float)nAvg1st10x / 10;
		return fCurAverage1st9;
	}
	
	/**
	 * Returns a percentage with one decimal place. The 1000.0F literal makes the division float.
	 * With an int literal, 2 hits in 3 attempts would truncate 2000 / 3 to 666, instead of
	 * rounding 666.67 to 667 and returning 66.7. Zero attempts return 0.0.
	 */
	public float get_doubles(){		
		int n10foldDoubles = 0;
		
		if (_totalDoublesAttempt != 0){			
			// percentage, rounded to the nearest tenth
			n10foldDoubles = Math.round( 1000.0F * this._totalDoublesScoreY / this._totalDoublesAttempt);
		}
		
		// Dividing the rounded tenfold value by 10 in float gives the final figure, so 233 becomes
		// 23.3.
		return (float)n10foldDoubles / 10;		
	}

	public int get_totalDoublesScoreY() {
		return _totalDoublesScoreY;
	}

	/**
	 * Changes only the numerator of get_doubles. Nothing here checks it against the attempt count,
	 * so a score above the attempts gives a percentage over 100.
	 */
	public void set_totalDoublesScoreY(int _totalDoublesScoreY) {
		this._totalDoublesScoreY = _totalDoublesScoreY;
	}

	public int get_totalDoublesAttempt() {
		return _totalDoublesAttempt;
	}

	/**
	 * A zero here makes get_doubles return 0.0 whatever the score.
	 */
	public void set_totalDoublesAttempt(int _totalDoublesAttempt) {
		this._totalDoublesAttempt = _totalDoublesAttempt;
	}
	
	public int get_totalMatches() {
		return _totalMatches;
	}

	public void set_totalMatches(int _totalMatches) {
		this._totalMatches = _totalMatches;
	}

	public int get_totalWon() {
		return _totalWon;
	}

	public void set_totalWon(int _totalWon) {
		this._totalWon = _totalWon;
	}

	public int get_totalLost() {
		return _totalLost;
	}

	public void set_totalLost(int _totalLost) {
		this._totalLost = _totalLost;
	}
	

	/**
	 * The draw count is written under tdm by convert2Map and read back from that key by the map
	 * constructor.
	 */
	public void set_totalDraw(int _totalDraw) {
		this._totalDraw = _totalDraw;
	}
	
	public String get_audioName() {
		return _audioName;
	}

	/**
	 * A null set here reaches the map as the text null, through String.valueOf in convert2Map.
	 */
	public void set_audioName(String _audioName) {
		this._audioName = _audioName;
	}
	
	public String get_audioFileName() {
		return _audioFileName;
	}

	public void set_audioFileName(String _audioFileName) {
		this._audioFileName = _audioFileName;
	}
	
	public float get_totalTurnScoreAttempt() {
		return _totalTurnScoreAttempt;
	}

	/**
	 * Divisor of get_average. Setting it to zero makes that method return 0.0.
	 */
	public void set_totalTurnScoreAttempt(float _totalTurnScoreAttempt) {
		this._totalTurnScoreAttempt = _totalTurnScoreAttempt;
	}

	public float get_totalTurnScoresInputted() {
		return _totalTurnScoresInputted;
	}

	/**
	 * Numerator of get_average. The average is recomputed on every call, so the next get_average
	 * reflects this value at once.
	 */
	public void set_totalTurnScoresInputted(float _totalTurnScoresInputted) {
		this._totalTurnScoresInputted = _totalTurnScoresInputted;
	}

	public float get_totalTurnScoreAttemptFor1st9() {
		return _totalTurnScoreAttemptFor1st9;
	}

	/**
	 * Divisor of get_average_1st9, which returns 0.0 while this is zero.
	 */
	public void set_totalTurnScoreAttemptFor1st9(float _totalTurnScoreAttemptFor1st9) {
		this._totalTurnScoreAttemptFor1st9 = _totalTurnScoreAttemptFor1st9;
	}

	public float get_totalTurnScoresInputtedFor1st9() {
		return _totalTurnScoresInputtedFor1st9;
	}

	/**
	 * Numerator of get_average_1st9, recomputed on each call just like the overall average.
	 */
	public void set_totalTurnScoresInputtedFor1st9(float _totalTurnScoresInputtedFor1st9) {
		this._totalTurnScoresInputtedFor1st9 = _totalTurnScoresInputtedFor1st9;
	}
	
	public int get_handiCap() {
		return _handiCap;
	}

	/**
	 * Travels through the map under hcap. No derived getter in this class uses it.
	 */
	public void set_handiCap(int _handiCap) {
		this._handiCap = _handiCap;
	}

	
	/**
	 * These are plain accessors for the n group. Each pair touches only its own field, whose value
	 * travels in the map under the matching n key.
	 */
	public int get_n1() {
		return _n1;
	}

	public void set_n1(int _n1) {
		this._n1 = _n1;
	}

	public int get_n2() {
		return _n2;
	}

	public void set_n2(int _n2) {
		this._n2 = _n2;
	}

	public int get_n3() {
		return _n3;
	}

	public void set_n3(int _n3) {
		this._n3 = _n3;
	}

	public int get_n4() {
		return _n4;
	}

	public void set_n4(int _n4) {
		this._n4 = _n4;
	}

	public int get_n5() {
		return _n5;
	}

	public void set_n5(int _n5) {
		this._n5 = _n5;
	}

	public int get_n6() {
		return _n6;
	}

	public void set_n6(int _n6) {
		this._n6 = _n6;
	}

	public int get_n7() {
		return _n7;
	}

	public void set_n7(int _n7) {
		this._n7 = _n7;
	}

	public int get_n8() {
		return _n8;
	}

	public void set_n8(int _n8) {
		this._n8 = _n8;
	}

	public int get_n9() {
		return _n9;
	}

	public void set_n9(int _n9) {
		this._n9 = _n9;
	}

	public int get_n10() {
		return _n10;
	}

	public void set_n10(int _n10) {
		this._n10 = _n10;
	}

	public int get_n11() {
		return _n11;
	}

	public void set_n11(int _n11) {
		this._n11 = _n11;
	}

	public int get_n12() {
		return _n12;
	}

	public void set_n12(int _n12) {
		this._n12 = _n12;
	}

	public int get_n13() {
		return _n13;
	}

	public void set_n13(int _n13) {
		this._n13 = _n13;
	}

	public int get_n14() {
		return _n14;
	}

	public void set_n14(int _n14) {
		this._n14 = _n14;
	}

	public int get_n15() {
		return _n15;
	}

	public void set_n15(int _n15) {
		this._n15 = _n15;
	}

	public int get_n16() {
		return _n16;
	}

	public void set_n16(int _n16) {
		this._n16 = _n16;
	}

	public int get_n17() {
		return _n17;
	}

	public void set_n17(int _n17) {
		this._n17 = _n17;
	}

	public int get_n18() {
		return _n18;
	}

	public void set_n18(int _n18) {
		this._n18 = _n18;
	}

	public int get_n19() {
		return _n19;
	}

	public void set_n19(int _n19) {
		this._n19 = _n19;
	}

	public int get_n20() {
		return _n20;
	}

	public void set_n20(int _n20) {
		this._n20 = _n20;
	}

	public int get_n21() {
		return _n21;
	}

	public void set_n21(int _n21) {
		this._n21 = _n21;
	}

	public int get_n22() {
		return _n22;
	}

	public void set_n22(int _n22) {
		this._n22 = _n22;
	}

	public int get_n23() {
		return _n23;
	}

	public void set_n23(int _n23) {
		this._n23 = _n23;
	}

	public int get_n24() {
		return _n24;
	}

	public void set_n24(int _n24) {
		this._n24 = _n24;
	}

	public int get_n25() {
		return _n25;
	}

	public void set_n25(int _n25) {
		this._n25 = _n25;
	}

	public int get_n26() {
		return _n26;
	}

	public void set_n26(int _n26) {
		this._n26 = _n26;
	}

	public int get_n27() {
		return _n27;
	}

	public void set_n27(int _n27) {
		this._n27 = _n27;
	}

	public int get_n28() {
		return _n28;
	}

	public void set_n28(int _n28) {
		this._n28 = _n28;
	}

	public int get_n29() {
		return _n29;
	}

	public void set_n29(int _n29) {
		this._n29 = _n29;
	}

	public int get_n30() {
		return _n30;
	}

	public void set_n30(int _n30) {
		this._n30 = _n30;
	}

	/**
	 * Accessors for the f group. A value set here goes out as float text under the matching f key.
	 */
	public float get_f1() {
		return _f1;
	}

	public void set_f1(float _f1) {
		this._f1 = _f1;
	}

	public float get_f2() {
		return _f2;
	}

	public void set_f2(float _f2) {
		this._f2 = _f2;
	}

	public float get_f3() {
		return _f3;
	}

	public void set_f3(float _f3) {
		this._f3 = _f3;
	}

	public float get_f4() {
		return _f4;
	}

	public void set_f4(float _f4) {
		this._f4 = _f4;
	}

	public float get_f5() {
		return _f5;
	}

	public void set_f5(float _f5) {
		this._f5 = _f5;
	}

	public float get_f6() {
		return _f6;
	}

	public void set_f6(float _f6) {
		this._f6 = _f6;
	}

	public float get_f7() {
		return _f7;
	}

	public void set_f7(float _f7) {
		this._f7 = _f7;
	}

	public float get_f8() {
		return _f8;
	}

	public void set_f8(float _f8) {
		this._f8 = _f8;
	}

	public float get_f9() {
		return _f9;
	}

	public void set_f9(float _f9) {
		this._f9 = _f9;
	}

	public float get_f10() {
		return _f10;
	}

	public void set_f10(float _f10) {
		this._f10 = _f10;
	}

	public float get_f11() {
		return _f11;
	}

	public void set_f11(float _f11) {
		this._f11 = _f11;
	}

	public float get_f12() {
		return _f12;
	}

	public void set_f12(float _f12) {
		this._f12 = _f12;
	}

	public float get_f13() {
		return _f13;
	}

	public void set_f13(float _f13) {
		this._f13 = _f13;
	}

	public float get_f14() {
		return _f14;
	}

	public void set_f14(float _f14) {
		this._f14 = _f14;
	}

	public float get_f15() {
		return _f15;
	}

	public void set_f15(float _f15) {
		this._f15 = _f15;
	}

	public float get_f16() {
		return _f16;
	}

	public void set_f16(float _f16) {
		this._f16 = _f16;
	}

	public float get_f17() {
		return _f17;
	}

	public void set_f17(float _f17) {
		this._f17 = _f17;
	}

	public float get_f18() {
		return _f18;
	}

	public void set_f18(float _f18) {
		this._f18 = _f18;
	}

	public float get_f19() {
		return _f19;
	}

	public void set_f19(float _f19) {
		this._f19 = _f19;
	}

	public float get_f20() {
		return _f20;
	}

	public void set_f20(float _f20) {
		this._f20 = _f20;
	}

	public float get_f21() {
		return _f21;
	}

	public void set_f21(float _f21) {
		this._f21 = _f21;
	}

	public float get_f22() {
		return _f22;
	}

	public void set_f22(float _f22) {
		this._f22 = _f22;
	}

	public float get_f23() {
		return _f23;
	}

	public void set_f23(float _f23) {
		this._f23 = _f23;
	}

	public float get_f24() {
		return _f24;
	}

	public void set_f24(float _f24) {
		this._f24 = _f24;
	}

	public float get_f25() {
		return _f25;
	}

	public void set_f25(float _f25) {
		this._f25 = _f25;
	}

	public float get_f26() {
		return _f26;
	}

	public void set_f26(float _f26) {
		this._f26 = _f26;
	}

	public float get_f27() {
		return _f27;
	}

	public void set_f27(float _f27) {
		this._f27 = _f27;
	}

	public float get_f28() {
		return _f28;
	}

	public void set_f28(float _f28) {
		this._f28 = _f28;
	}

	public float get_f29() {
		return _f29;
	}

	public void set_f29(float _f29) {
		this._f29 = _f29;
	}

	public float get_f30() {
		return _f30;
	}

	public void set_f30(float _f30) {
		this._f30 = _f30;
	}

	/**
	 * Accessors for the s group. A null set here is written to the map as a null value, and the
	 * constructor copies it back as null.
	 */
	public String get_s1() {
		return _s1;
	}

	public void set_s1(String _s1) {
		this._s1 = _s1;
	}

	public String get_s2() {
		return _s2;
	}

	public void set_s2(String _s2) {
		this._s2 = _s2;
	}

	public String get_s3() {
		return _s3;
	}

	public void set_s3(String _s3) {
		this._s3 = _s3;
	}

	public String get_s4() {
		return _s4;
	}

	public void set_s4(String _s4) {
		this._s4 = _s4;
	}

	public String get_s5() {
		return _s5;
	}

	public void set_s5(String _s5) {
		this._s5 = _s5;
	}

	public String get_s6() {
		return _s6;
	}

	public void set_s6(String _s6) {
		this._s6 = _s6;
	}

	public String get_s7() {
		return _s7;
	}

	public void set_s7(String _s7) {
		this._s7 = _s7;
	}

	public String get_s8() {
		return _s8;
	}

	public void set_s8(String _s8) {
		this._s8 = _s8;
	}

	public String get_s9() {
		return _s9;
	}

	public void set_s9(String _s9) {
		this._s9 = _s9;
	}

	public String get_s10() {
		return _s10;
	}

	public void set_s10(String _s10) {
		this._s10 = _s10;
	}

	public String get_s11() {
		return _s11;
	}

	public void set_s11(String _s11) {
		this._s11 = _s11;
	}

	public String get_s12() {
		return _s12;
	}

	public void set_s12(String _s12) {
		this._s12 = _s12;
	}

	public String get_s13() {
		return _s13;
	}

	public void set_s13(String _s13) {
		this._s13 = _s13;
	}

	public String get_s14() {
		return _s14;
	}

	public void set_s14(String _s14) {
		this._s14 = _s14;
	}

	public String get_s15() {
		return _s15;
	}

	public void set_s15(String _s15) {
		this._s15 = _s15;
	}

	public String get_s16() {
		return _s16;
	}

	public void set_s16(String _s16) {
		this._s16 = _s16;
	}

	public String get_s17() {
		return _s17;
	}

	public void set_s17(String _s17) {
		this._s17 = _s17;
	}

	public String get_s18() {
		return _s18;
	}

	public void set_s18(String _s18) {
		this._s18 = _s18;
	}

	public String get_s19() {
		return _s19;
	}

	public void set_s19(String _s19) {
		this._s19 = _s19;
	}

	public String get_s20() {
		return _s20;
	}

	public void set_s20(String _s20) {
		this._s20 = _s20;
	}

	public String get_s21() {
		return _s21;
	}

	public void set_s21(String _s21) {
		this._s21 = _s21;
	}

	public String get_s22() {
		return _s22;
	}

	public void set_s22(String _s22) {
		this._s22 = _s22;
	}

	public String get_s23() {
		return _s23;
	}

	public void set_s23(String _s23) {
		this._s23 = _s23;
	}

	public String get_s24() {
		return _s24;
	}

	public void set_s24(String _s24) {
		this._s24 = _s24;
	}

	public String get_s25() {
		return _s25;
	}

	public void set_s25(String _s25) {
		this._s25 = _s25;
	}

	public String get_s26() {
		return _s26;
	}

	public void set_s26(String _s26) {
		this._s26 = _s26;
	}

	public String get_s27() {
		return _s27;
	}

	public void set_s27(String _s27) {
		this._s27 = _s27;
	}

	public String get_s28() {
		return _s28;
	}

	public void set_s28(String _s28) {
		this._s28 = _s28;
	}

	public String get_s29() {
		return _s29;
	}

	public void set_s29(String _s29) {
		this._s29 = _s29;
	}

	/**
	 * Adding a new field to any group needs a matching line in both the map constructor and
	 * convert2Map. Otherwise the field is dropped on the map round trip, or the constructor throws
	 * on the missing key.
	 */
	public String get_s30() {
		return _s30;
	}

	public void set_s30(String _s30) {
		this._s30 = _s30;
	}


}
