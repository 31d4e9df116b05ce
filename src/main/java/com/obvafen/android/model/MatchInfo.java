/*
 * Holds the full record of a two-player match and converts it to and from a flat HashMap of
 * strings. The record covers player numbers, set and leg progress, current scores, per-player
 * statistics, time parts, thirty each of generic int, float and String slots, and a history of
 * processing states. The map constructor reads every value by a fixed key, and convert2Map writes
 * those same keys back, so its output can rebuild the scalar fields. The history list travels as
 * one Gson JSON string under "matchInfoArray". Most keys are parsed without checks, while a listed
 * set of optional keys falls back to 0 or "" when absent, the text "null" or blank.
 */
package com.obvafen.android.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fields have package access, so other classes in this package can read or write them directly
 * without going through the accessors. No accessor validates input or keeps one field consistent
 * with another.
 */
public class MatchInfo {
	/**
	 * Player numbers are persisted under "pno" and "vspno". The map constructor parses both
	 * unconditionally, so a map lacking either key cannot build an object.
	 */
	int _n1stPlayerNo = 0;
	int _n2ndPlayerNo = 0;
	/**
	 * The total set count comes from the required key "tset". The total leg count comes from the
	 * optional key "tleg" and becomes 0 when that key is absent or blank.
	 */
	int _nTotalSets = 0;
	int _nTotalLegs = 0;
	/**
	 * Current set and leg numbers use the optional keys "cursetno" and "curlegno" and are 0 after
	 * loading a map that lacks them.
	 */
	int _nCurSetNo = 0;
	int _nCurLegNo = 0;
	/**
	 * Current scores are persisted under "currentScore1st" and "currentScore2nd". A map without
	 * them reloads both as 0, not as _startScore.
	 */
	int _curScore1st = 0;
	int _curScore2nd = 0;
	/**
	 * Suggested shots are kept as free text. The map constructor turns a missing key, the word
	 * "null" in any letter case, or whitespace-only text into "".
	 */
	String _suggestedShot1st = "";
	String _suggestedShot2nd = "";
	/**
	 * Set tallies count won, drawn and lost sets from the first player's side, under "wset",
	 * "dset" and "lset". Nothing checks that they add up to _nTotalSets.
	 */
	int _won1stPlayerSets = 0;
	int _draw1stPlayerSets = 0;
	int _lost1stPlayerSets = 0;
	
	/**
	 * The field name is spelled _won1stPlayrLegs, and its accessors are named to match. Legs won
	 * and lost use the keys "wleg" and "lleg".
	 */
	int _won1stPlayrLegs = 0;
	int _lost1stPlayerLegs = 0;
	/**
	 * Running turn-score totals are floats with optional keys: ttsa1/ttss1 for the first player
	 * and ttsa2/ttss2 for the second. Each reloads as 0 when its key is missing or blank.
	 */
	float _totalTurnScoreAttempt_1st = 0;
	float _totalTurnScoresInputted_1st = 0;
	float _totalTurnScoreAttempt_2nd = 0;
	float _totalTurnScoresInputted_2nd = 0;
	/**
	 * First-nine totals follow the same scheme, with the player digit after "19": "ttsa191" and
	 * "ttss191" belong to the first player, "ttsa192" and "ttss192" to the second.
	 */
	float _totalTurnScoreAttemptFor1st9_1st = 0;
	float _totalTurnScoresInputtedFor1st9_1st = 0;
	float _totalTurnScoreAttemptFor1st9_2nd = 0;
	float _totalTurnScoresInputtedFor1st9_2nd = 0;
	//statistics of the match
	float _average_1stP = 0;
	/**
	 * Averages are stored values, not derived from the turn totals above. Nothing in this class
	 * recomputes one from the other, so whoever updates a total must also set the matching
	 * average.
	 */
	float _average_2ndP = 0;
	float _avg1st9_1stP = 0;
	float _avg1st9_2ndP = 0;
	/**
	 * The doubles percentage is stored on its own. If a caller records 3 hits in 12 attempts
	 * through the setters below, the percent stays at whatever set_doublesPercent last received,
	 * not 25.
	 */
	float _doublesPercent_1stP = 0;
	float _doublesPercent_2ndP = 0;
	/**
	 * The doubles counters are persisted as "tds1"/"tds2" for the Y score and "tdn1"/"tdn2" for
	 * attempts, all parsed unconditionally on load.
	 */
	int _doublesScoreY_1stP = 0;
	int _doublesScoreY_2ndP = 0;
	int _doublesAttempt_1stP = 0;
	int _doublesAttempt_2ndP = 0;
	/**
	 * Highest score and best finish per player use the required keys "hst1", "hst2", "bfin1" and
	 * "bfin2".
	 */
	int _highest_1stP = 0;
	int _highest_2ndP = 0;
	int _bestFinish_1stP = 0;
	int _bestFinish_2ndP = 0;
	/**
	 * Score-band counters are keyed by "p", the threshold, then the player digit. For example,
	 * "p1401" is the first player's 140 counter and "p1802" is the second player's 180 counter.
	 */
	int _plus60_1stP = 0;
	int _plus60_2ndP = 0;
	int _plus100_1stP = 0;
	int _plus100_2ndP = 0;
	int _plus140_1stP = 0;
	int _plus140_2ndP = 0;
	int _plus180_1stP = 0;
	int _plus180_2ndP = 0;
	/**
	 * Best leg per player is persisted as "bleg1" and "bleg2".
	 */
	int _bestLeg_1stP = 0;
	int _bestLeg_2ndP = 0;
	/**
	 * 501 survives only through the no-argument constructor. The map constructor always overwrites
	 * it with the required "sscore" value.
	 */
	int _startScore = 501; 
	/**
	 * Both handicaps are persisted under the required keys "hcap1" and "hcap2".
	 */
	int _hCap_1stP = 0; //handicapped score for player
	int _hCap_2ndP = 0; //handicapped score for opponent
	/**
	 * Time parts are all optional keys named after the field ("year", "day", "hour", "minute",
	 * "second"). Each reloads as 0 when absent, "null" or blank.
	 */
	int _year = 0;
	int _day = 0;
	int _hour = 0;
	int _minute = 0;
	int _second = 0;
	/**
	 * The match index uses the optional key "matchIndex" and defaults to 0.
	 */
	int _matchIndex = 0;
	/**
	 * Both are plain ints written and read as decimal text. No range is enforced, so any integer a
	 * caller sets comes back unchanged after a round trip.
	 */
	int _matchInProgress = 0;
	int _1stPlayerActivated = 0;
	/**
	 * The month name is text under "monthName". A stored value of "null" (any case) reloads as "".
	 */
	String _monthName = "";
	
	/**
	 * Thirty generic int slots, each persisted under the key formed from its number ("n1" to
	 * "n30"). All thirty keys must be present and numeric for the map constructor to succeed.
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
	 * Thirty generic float slots, keyed "f1" to "f30" and parsed unconditionally. convert2Map
	 * writes their defaults as "0.0".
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
	 * Thirty generic text slots, keyed "s1" to "s30". The map constructor copies them without a
	 * guard, so a missing key replaces the "" initializer with null.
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
	//history of match processing states
	ArrayList<MatchProcessingState> _arrMatchStateHistory = new ArrayList<>();
	
	/**
	 * Leaves every field at its initializer: zeros, empty strings, a start score of 501 and an
	 * empty history list.
	 */
	public MatchInfo() {
		//default public constructor
	}
	
	/**
	 * Rebuilds a match from the key/value map that convert2Map produces. Required keys go straight
	 * to Integer.parseInt or Float.parseFloat. A missing int key makes parseInt(null) throw
	 * NumberFormatException, and a missing float key makes parseFloat(null) throw
	 * NullPointerException, so construction stops at the first bad key. Optional keys use a guard
	 * and fall back to 0 or "". A null map throws at the first lookup.
	 */
	public MatchInfo(HashMap<String, String> p_matchHashMap) {
		// Integer.parseInt accepts only plain decimal text such as "12" or "-3". Text like "12.0"
		// throws NumberFormatException.
		_n1stPlayerNo = Integer.parseInt(p_matchHashMap.get("pno"));
		_n2ndPlayerNo = Integer.parseInt(p_matchHashMap.get("vspno"));
		_startScore = Integer.parseInt(p_matchHashMap.get("sscore"));
		_nTotalSets = Integer.parseInt(p_matchHashMap.get("tset"));
		
		_won1stPlayerSets = Integer.parseInt(p_matchHashMap.get("wset"));
		_draw1stPlayerSets = Integer.parseInt(p_matchHashMap.get("dset"));
		_lost1stPlayerSets = Integer.parseInt(p_matchHashMap.get("lset"));
		
		_nTotalSets = Integer.parseInt(p_matchHashMap.get("tset"));
		_won1stPlayrLegs = Integer.parseInt(p_matchHashMap.get("wleg"));
		_lost1stPlayerLegs = Integer.parseInt(p_matchHashMap.get("lleg"));
		// Float keys accept any Float.parseFloat form. For example, "45.5" gives 45.5f, and "45"
		// also parses, giving 45.0f.
		_average_1stP = Float.parseFloat(p_matchHashMap.get("avg1"));
		_average_2ndP = Float.parseFloat(p_matchHashMap.get("avg2"));
		_avg1st9_1stP = Float.parseFloat(p_matchHashMap.get("avg191"));
		_avg1st9_2ndP = Float.parseFloat(p_matchHashMap.get("avg192"));
		_doublesPercent_1stP = Float.parseFloat(p_matchHashMap.get("dbl1"));
		_doublesPercent_2ndP = Float.parseFloat(p_matchHashMap.get("dbl2"));
		_doublesScoreY_1stP = Integer.parseInt(p_matchHashMap.get("tds1"));
		_doublesScoreY_2ndP = Integer.parseInt(p_matchHashMap.get("tds2"));
		_doublesAttempt_1stP = Integer.parseInt(p_matchHashMap.get("tdn1"));
		_doublesAttempt_2ndP = Integer.parseInt(p_matchHashMap.get("tdn2"));
		_highest_1stP = Integer.parseInt(p_matchHashMap.get("hst1"));
		_highest_2ndP = Integer.parseInt(p_matchHashMap.get("hst2"));
		_bestFinish_1stP = Integer.parseInt(p_matchHashMap.get("bfin1"));
		_bestFinish_2ndP = Integer.parseInt(p_matchHashMap.get("bfin2"));
		_plus60_1stP = Integer.parseInt(p_matchHashMap.get("p601"));
		_plus60_2ndP = Integer.parseInt(p_matchHashMap.get("p602"));
		_plus100_1stP = Integer.parseInt(p_matchHashMap.get("p1001"));
		_plus100_2ndP = Integer.parseInt(p_matchHashMap.get("p1002"));
		_plus140_1stP = Integer.parseInt(p_matchHashMap.get("p1401"));
		_plus140_2ndP = Integer.parseInt(p_matchHashMap.get("p1402"));
		_plus180_1stP = Integer.parseInt(p_matchHashMap.get("p1801"));
		_plus180_2ndP = Integer.parseInt(p_matchHashMap.get("p1802"));
		_bestLeg_1stP = Integer.parseInt(p_matchHashMap.get("bleg1"));
		_bestLeg_2ndP = Integer.parseInt(p_matchHashMap.get("bleg2"));
		_hCap_1stP = Integer.parseInt(p_matchHashMap.get("hcap1"));
		_hCap_2ndP = Integer.parseInt(p_matchHashMap.get("hcap2"));
		
		// The int slots must hold whole-number text. A "0.0" here would throw, unlike the float
		// slots further down.
		_n1 = Integer.parseInt(p_matchHashMap.get("n1"));
		_n2 = Integer.parseInt(p_matchHashMap.get("n2"));
		_n3 = Integer.parseInt(p_matchHashMap.get("n3"));
		_n4 = Integer.parseInt(p_matchHashMap.get("n4"));
		_n5 = Integer.parseInt(p_matchHashMap.get("n5"));
		_n6 = Integer.parseInt(p_matchHashMap.get("n6"));
		_n7 = Integer.parseInt(p_matchHashMap.get("n7"));
		_n8 = Integer.parseInt(p_matchHashMap.get("n8"));
		_n9 = Integer.parseInt(p_matchHashMap.get("n9"));
		_n10 = Integer.parseInt(p_matchHashMap.get("n10"));
		_n11 = Integer.parseInt(p_matchHashMap.get("n11"));
		_n12 = Integer.parseInt(p_matchHashMap.get("n12"));
		_n13 = Integer.parseInt(p_matchHashMap.get("n13"));
		_n14 = Integer.parseInt(p_matchHashMap.get("n14"));
		_n15 = Integer.parseInt(p_matchHashMap.get("n15"));
		_n16 = Integer.parseInt(p_matchHashMap.get("n16"));
		_n17 = Integer.parseInt(p_matchHashMap.get("n17"));
		_n18 = Integer.parseInt(p_matchHashMap.get("n18"));
		_n19 = Integer.parseInt(p_matchHashMap.get("n19"));
		_n20 = Integer.parseInt(p_matchHashMap.get("n20"));
		_n21 = Integer.parseInt(p_matchHashMap.get("n21"));
		_n22 = Integer.parseInt(p_matchHashMap.get("n22"));
		_n23 = Integer.parseInt(p_matchHashMap.get("n23"));
		_n24 = Integer.parseInt(p_matchHashMap.get("n24"));
		_n25 = Integer.parseInt(p_matchHashMap.get("n25"));
		_n26 = Integer.parseInt(p_matchHashMap.get("n26"));
		_n27 = Integer.parseInt(p_matchHashMap.get("n27"));
		_n28 = Integer.parseInt(p_matchHashMap.get("n28"));
		_n29 = Integer.parseInt(p_matchHashMap.get("n29"));
		_n30 = Integer.parseInt(p_matchHashMap.get("n30"));
		
		// Optional-key guard used for every remaining field. It treats three cases as absent: a
		// missing key (get returns null), the literal word "null" in any letter case, and text
		// that is empty after trim. For example, "year" mapped to "NULL" or to "   " gives _year =
		// 0, while "2" gives 2.
		if (p_matchHashMap.get("year") != null && (!p_matchHashMap.get("year").equalsIgnoreCase("null")) && (!p_matchHashMap.get("year").trim().equalsIgnoreCase(""))){
			_year = Integer.parseInt(p_matchHashMap.get("year"));
		} else {
			_year = 0;
		}
		
		if (p_matchHashMap.get("day") != null && (!p_matchHashMap.get("day").equalsIgnoreCase("null")) && (!p_matchHashMap.get("day").trim().equalsIgnoreCase(""))){
			_day = Integer.parseInt(p_matchHashMap.get("day"));
		} else {
			_day = 0;
		}
		
		if (p_matchHashMap.get("hour") != null && (!p_matchHashMap.get("hour").equalsIgnoreCase("null")) && (!p_matchHashMap.get("hour").trim().equalsIgnoreCase(""))){
			_hour = Integer.parseInt(p_matchHashMap.get("hour"));
		} else {
			_hour = 0;
		}
		
		if (p_matchHashMap.get("minute") != null && (!p_matchHashMap.get("minute").equalsIgnoreCase("null")) && (!p_matchHashMap.get("minute").trim().equalsIgnoreCase(""))){
			_minute = Integer.parseInt(p_matchHashMap.get("minute"));
		} else {
			_minute = 0;
		}
		
		if (p_matchHashMap.get("second") != null && (!p_matchHashMap.get("second").equalsIgnoreCase("null")) && (!p_matchHashMap.get("second").trim().equalsIgnoreCase(""))){
			_second = Integer.parseInt(p_matchHashMap.get("second"));
		} else {
			_second = 0;
		}
		
		// Same guard. A map built before these keys existed still loads, with the index and
		// progress flag at 0.
		if (p_matchHashMap.get("matchIndex") != null && (!p_matchHashMap.get("matchIndex").equalsIgnoreCase("null")) && (!p_matchHashMap.get("matchIndex").trim().equalsIgnoreCase(""))){
			_matchIndex = Integer.parseInt(p_matchHashMap.get("matchIndex"));
		} else {
			_matchIndex = 0;
		}
		
		if (p_matchHashMap.get("matchInProgress") != null && (!p_matchHashMap.get("matchInProgress").equalsIgnoreCase("null")) && (!p_matchHashMap.get("matchInProgress").trim().equalsIgnoreCase(""))){
			_matchInProgress = Integer.parseInt(p_matchHashMap.get("matchInProgress"));
		} else {
			_matchInProgress = 0;
		}
		
		// Same guard for current scores. A skipped key leaves the score at 0 rather than deriving
		// it from _startScore or the history.
		if (p_matchHashMap.get("currentScore1st") != null && (!p_matchHashMap.get("currentScore1st").equalsIgnoreCase("null")) && (!p_matchHashMap.get("currentScore1st").trim().equalsIgnoreCase(""))){
			_curScore1st = Integer.parseInt(p_matchHashMap.get("currentScore1st"));
		} else {
			_curScore1st = 0;
		}
		
		if (p_matchHashMap.get("currentScore2nd") != null && (!p_matchHashMap.get("currentScore2nd").equalsIgnoreCase("null")) && (!p_matchHashMap.get("currentScore2nd").trim().equalsIgnoreCase(""))){
			_curScore2nd = Integer.parseInt(p_matchHashMap.get("currentScore2nd"));
		} else {
			_curScore2nd = 0;
		}
		
		
		// Same guard. The flag is an int read as decimal text, so "1" gives 1.
		if (p_matchHashMap.get("1stPlayerActivated") != null && (!p_matchHashMap.get("1stPlayerActivated").equalsIgnoreCase("null")) && (!p_matchHashMap.get("1stPlayerActivated").trim().equalsIgnoreCase(""))){
			_1stPlayerActivated = Integer.parseInt(p_matchHashMap.get("1stPlayerActivated"));
		} else {
			_1stPlayerActivated = 0;
		}
		
		// Total legs are optional here, while total sets ("tset") are required above.
		if (p_matchHashMap.get("tleg") != null && (!p_matchHashMap.get("tleg").equalsIgnoreCase("null")) && (!p_matchHashMap.get("tleg").trim().equalsIgnoreCase(""))){
			_nTotalLegs = Integer.parseInt(p_matchHashMap.get("tleg"));
		} else {
			_nTotalLegs = 0;
		}
		
		if (p_matchHashMap.get("cursetno") != null && (!p_matchHashMap.get("cursetno").equalsIgnoreCase("null")) && (!p_matchHashMap.get("cursetno").trim().equalsIgnoreCase(""))){
			_nCurSetNo = Integer.parseInt(p_matchHashMap.get("cursetno"));
		} else {
			_nCurSetNo = 0;
		}
		
		if (p_matchHashMap.get("curlegno") != null && (!p_matchHashMap.get("curlegno").equalsIgnoreCase("null")) && (!p_matchHashMap.get("curlegno").trim().equalsIgnoreCase(""))){
			_nCurLegNo = Integer.parseInt(p_matchHashMap.get("curlegno"));
		} else {
			_nCurLegNo = 0;
		}
		
		// Float slots are required: each key must exist and parse.
		_f1 = Float.parseFloat(p_matchHashMap.get("f1"));
		_f2 = Float.parseFloat(p_matchHashMap.get("f2"));
		_f3 = Float.parseFloat(p_matchHashMap.get("f3"));
		_f4 = Float.parseFloat(p_matchHashMap.get("f4"));
		_f5 = Float.parseFloat(p_matchHashMap.get("f5"));
		_f6 = Float.parseFloat(p_matchHashMap.get("f6"));
		_f7 = Float.parseFloat(p_matchHashMap.get("f7"));
		_f8 = Float.parseFloat(p_matchHashMap.get("f8"));
		_f9 = Float.parseFloat(p_matchHashMap.get("f9"));
		_f10 = Float.parseFloat(p_matchHashMap.get("f10"));
		_f11 = Float.parseFloat(p_matchHashMap.get("f11"));
		_f12 = Float.parseFloat(p_matchHashMap.get("f12"));
		_f13 = Float.parseFloat(p_matchHashMap.get("f13"));
		_f14 = Float.parseFloat(p_matchHashMap.get("f14"));
		_f15 = Float.parseFloat(p_matchHashMap.get("f15"));
		_f16 = Float.parseFloat(p_matchHashMap.get("f16"));
		_f17 = Float.parseFloat(p_matchHashMap.get("f17"));
		_f18 = Float.parseFloat(p_matchHashMap.get("f18"));
		_f19 = Float.parseFloat(p_matchHashMap.get("f19"));
		_f20 = Float.parseFloat(p_matchHashMap.get("f20"));
		_f21 = Float.parseFloat(p_matchHashMap.get("f21"));
		_f22 = Float.parseFloat(p_matchHashMap.get("f22"));
		_f23 = Float.parseFloat(p_matchHashMap.get("f23"));
		_f24 = Float.parseFloat(p_matchHashMap.get("f24"));
		_f25 = Float.parseFloat(p_matchHashMap.get("f25"));
		_f26 = Float.parseFloat(p_matchHashMap.get("f26"));
		_f27 = Float.parseFloat(p_matchHashMap.get("f27"));
		_f28 = Float.parseFloat(p_matchHashMap.get("f28"));
		_f29 = Float.parseFloat(p_matchHashMap.get("f29"));
		_f30 = Float.parseFloat(p_matchHashMap.get("f30"));
		
		// Text slots are copied as stored, including null for a missing key, with no "null"-word
		// or blank handling.
		_s1 = p_matchHashMap.get("s1");
		_s2 = p_matchHashMap.get("s2");
		_s3 = p_matchHashMap.get("s3");
		_s4 = p_matchHashMap.get("s4");
		_s5 = p_matchHashMap.get("s5");
		_s6 = p_matchHashMap.get("s6");
		_s7 = p_matchHashMap.get("s7");
		_s8 = p_matchHashMap.get("s8");
		_s9 = p_matchHashMap.get("s9");
		_s10 = p_matchHashMap.get("s10");
		_s11 = p_matchHashMap.get("s11");
		_s12 = p_matchHashMap.get("s12");
		_s13 = p_matchHashMap.get("s13");
		_s14 = p_matchHashMap.get("s14");
		_s15 = p_matchHashMap.get("s15");
		_s16 = p_matchHashMap.get("s16");
		_s17 = p_matchHashMap.get("s17");
		_s18 = p_matchHashMap.get("s18");
		_s19 = p_matchHashMap.get("s19");
		_s20 = p_matchHashMap.get("s20");
		_s21 = p_matchHashMap.get("s21");
		_s22 = p_matchHashMap.get("s22");
		_s23 = p_matchHashMap.get("s23");
		_s24 = p_matchHashMap.get("s24");
		_s25 = p_matchHashMap.get("s25");
		_s26 = p_matchHashMap.get("s26");
		_s27 = p_matchHashMap.get("s27");
		_s28 = p_matchHashMap.get("s28");
		_s29 = p_matchHashMap.get("s29");
		_s30 = p_matchHashMap.get("s30");
		
		// Unlike the text slots, the month name gets the guard, so a literal "null" becomes "". A
		// non-blank value is kept untrimmed.
		if (p_matchHashMap.get("monthName") != null && (!p_matchHashMap.get("monthName").equalsIgnoreCase("null")) && (!p_matchHashMap.get("monthName").trim().equalsIgnoreCase(""))){
			_monthName = p_matchHashMap.get("monthName");
		} else {
			_monthName = "";
		}
		
		//suggestedshot1st
		if (p_matchHashMap.get("1stSuggestedShot") != null && (!p_matchHashMap.get("1stSuggestedShot").equalsIgnoreCase("null")) && (!p_matchHashMap.get("1stSuggestedShot").trim().equalsIgnoreCase(""))){
			// The first-player shot text is kept exactly as stored once it passes the guard.
			_suggestedShot1st = p_matchHashMap.get("1stSuggestedShot");
		} else {
			_suggestedShot1st = "";
		}
		
		//suggestshot2nd
		if (p_matchHashMap.get("2ndSuggestedShot") != null && (!p_matchHashMap.get("2ndSuggestedShot").equalsIgnoreCase("null")) && (!p_matchHashMap.get("2ndSuggestedShot").trim().equalsIgnoreCase(""))){
			// Same handling for the second player.
			_suggestedShot2nd = p_matchHashMap.get("2ndSuggestedShot");
		} else {
			_suggestedShot2nd = "";
		}
		
		// The history arrives as one JSON string. When present, it is decoded and its states
		// become this object's history. Otherwise the history stays empty.
		if (p_matchHashMap.get("matchInfoArray") != null && (!p_matchHashMap.get("matchInfoArray").equalsIgnoreCase("null")) && (!p_matchHashMap.get("matchInfoArray").trim().equalsIgnoreCase(""))){
			// Emptying the list first means the history afterwards holds only the decoded states,
			// in the order the decoded list gives them.
			_arrMatchStateHistory.clear();
			//convert json string to MatchProcessingArray
	    	Gson gson = new Gson();
	    	String json = p_matchHashMap.get("matchInfoArray");
	    	// Gson maps the JSON onto a MatchProcessingArray. Malformed JSON makes fromJson throw
	    	// and aborts construction.
	    	MatchProcessingArray mProcessingArray = gson.fromJson(json, MatchProcessingArray.class);
			// addAll copies the decoded elements into this object's own list, so the temporary
			// wrapper is not kept.
			_arrMatchStateHistory.addAll(mProcessingArray.get_arrMatchStateHistory());
		} else {
			// With no usable history text, the match starts with no recorded processing states.
			_arrMatchStateHistory.clear();
		}
		
		// Turn totals are optional, unlike the averages above, so maps that lack them still load
		// with every total at 0.
		if (p_matchHashMap.get("ttsa1") != null && (!p_matchHashMap.get("ttsa1").equalsIgnoreCase("null")) && (!p_matchHashMap.get("ttsa1").trim().equalsIgnoreCase(""))){
			_totalTurnScoreAttempt_1st = Float.parseFloat(p_matchHashMap.get("ttsa1"));
		} else {
			_totalTurnScoreAttempt_1st = 0;
		}
		if (p_matchHashMap.get("ttss1") != null && (!p_matchHashMap.get("ttss1").equalsIgnoreCase("null")) && (!p_matchHashMap.get("ttss1").trim().equalsIgnoreCase(""))){
			_totalTurnScoresInputted_1st = Float.parseFloat(p_matchHashMap.get("ttss1"));
		} else {
			_totalTurnScoresInputted_1st = 0;
		}
		if (p_matchHashMap.get("ttsa191") != null && (!p_matchHashMap.get("ttsa191").equalsIgnoreCase("null")) && (!p_matchHashMap.get("ttsa191").trim().equalsIgnoreCase(""))){
			_totalTurnScoreAttemptFor1st9_1st = Float.parseFloat(p_matchHashMap.get("ttsa191"));
		} else {
			_totalTurnScoreAttemptFor1st9_1st = 0;
		}
		if (p_matchHashMap.get("ttss191") != null && (!p_matchHashMap.get("ttss191").equalsIgnoreCase("null")) && (!p_matchHashMap.get("ttss191").trim().equalsIgnoreCase(""))){
			_totalTurnScoresInputtedFor1st9_1st = Float.parseFloat(p_matchHashMap.get("ttss191"));
		} else {
			_totalTurnScoresInputtedFor1st9_1st = 0;
		}
		
		// The second player's totals use the same optional handling, keyed with a trailing "2".
		if (p_matchHashMap.get("ttsa2") != null && (!p_matchHashMap.get("ttsa2").equalsIgnoreCase("null")) && (!p_matchHashMap.get("ttsa2").trim().equalsIgnoreCase(""))){
			_totalTurnScoreAttempt_2nd = Float.parseFloat(p_matchHashMap.get("ttsa2"));
		} else {
			_totalTurnScoreAttempt_2nd = 0;
		}
		if (p_matchHashMap.get("ttss2") != null && (!p_matchHashMap.get("ttss2").equalsIgnoreCase("null")) && (!p_matchHashMap.get("ttss2").trim().equalsIgnoreCase(""))){
			_totalTurnScoresInputted_2nd = Float.parseFloat(p_matchHashMap.get("ttss2"));
		} else {
			_totalTurnScoresInputted_2nd = 0;
		}
		if (p_matchHashMap.get("ttsa192") != null && (!p_matchHashMap.get("ttsa192").equalsIgnoreCase("null")) && (!p_matchHashMap.get("ttsa192").trim().equalsIgnoreCase(""))){
			_totalTurnScoreAttemptFor1st9_2nd = Float.parseFloat(p_matchHashMap.get("ttsa192"));
		} else {
			_totalTurnScoreAttemptFor1st9_2nd = 0;
		}
		if (p_matchHashMap.get("ttss192") != null && (!p_matchHashMap.get("ttss192").equalsIgnoreCase("null")) && (!p_matchHashMap.get("ttss192").trim().equalsIgnoreCase(""))){
			_totalTurnScoresInputtedFor1st9_2nd = Float.parseFloat(p_matchHashMap.get("ttss192"));
		} else {
			_totalTurnScoresInputtedFor1st9_2nd = 0;
		}
	}
	
	/**
	 * Handicap accessors apply no range check; any int round-trips through "hcap1".
	 */
	public int get_hCap_1stP() {
		return _hCap_1stP;
	}

	/**
	 * Accepts any int; convert2Map writes it back as decimal text.
	 */
	public void set_hCap_1stP(int _hCap_1stP) {
		this._hCap_1stP = _hCap_1stP;
	}

	public int get_hCap_2ndP() {
		return _hCap_2ndP;
	}

	public void set_hCap_2ndP(int _hCap_2ndP) {
		this._hCap_2ndP = _hCap_2ndP;
	}

	/**
	 * Builds a new map on each call. Every value is text: ints in decimal, floats via
	 * String.valueOf. It writes every key the map constructor reads, so the result can be fed
	 * straight back into MatchInfo(HashMap).
	 */
	public HashMap<String, String> convert2Map(){
		HashMap<String, String> matchHashMap = new HashMap<String, String>();
		// Ints become plain decimal strings, for example 3 becomes "3", which Integer.parseInt
		// reads back unchanged.
		matchHashMap.put("pno", String.valueOf(_n1stPlayerNo)); 
		matchHashMap.put("vspno", String.valueOf(_n2ndPlayerNo));
		matchHashMap.put("sscore", String.valueOf(_startScore));
		matchHashMap.put("tset", String.valueOf(_nTotalSets));
		matchHashMap.put("wset", String.valueOf(_won1stPlayerSets));
		matchHashMap.put("dset", String.valueOf(_draw1stPlayerSets));
		matchHashMap.put("lset", String.valueOf(_lost1stPlayerSets));
		
		matchHashMap.put("wleg", String.valueOf(_won1stPlayrLegs));
		matchHashMap.put("lleg", String.valueOf(_lost1stPlayerLegs));
		// Floats become String.valueOf text, for example 45.5f becomes "45.5" and 0f becomes
		// "0.0". Float.parseFloat reads each back to the same float.
		matchHashMap.put("avg1", String.valueOf(_average_1stP));
		matchHashMap.put("avg2", String.valueOf(_average_2ndP));
		matchHashMap.put("avg191", String.valueOf(_avg1st9_1stP));
		matchHashMap.put("avg192", String.valueOf(_avg1st9_2ndP));
		matchHashMap.put("dbl1", String.valueOf(_doublesPercent_1stP));
		matchHashMap.put("dbl2", String.valueOf(_doublesPercent_2ndP));
		matchHashMap.put("tds1", String.valueOf(_doublesScoreY_1stP));
		matchHashMap.put("tds2", String.valueOf(_doublesScoreY_2ndP));
		matchHashMap.put("tdn1", String.valueOf(_doublesAttempt_1stP));
		matchHashMap.put("tdn2", String.valueOf(_doublesAttempt_2ndP));
		matchHashMap.put("hst1", String.valueOf(_highest_1stP));
		matchHashMap.put("hst2", String.valueOf(_highest_2ndP));
		matchHashMap.put("bfin1", String.valueOf(_bestFinish_1stP));
		matchHashMap.put("bfin2", String.valueOf(_bestFinish_2ndP));
		matchHashMap.put("p601", String.valueOf(_plus60_1stP));
		matchHashMap.put("p602", String.valueOf(_plus60_2ndP));
		matchHashMap.put("p1001", String.valueOf(_plus100_1stP));
		matchHashMap.put("p1002", String.valueOf(_plus100_2ndP));
		matchHashMap.put("p1401", String.valueOf(_plus140_1stP));
		matchHashMap.put("p1402", String.valueOf(_plus140_2ndP));
		matchHashMap.put("p1801", String.valueOf(_plus180_1stP));
		matchHashMap.put("p1802", String.valueOf(_plus180_2ndP));
		matchHashMap.put("bleg1", String.valueOf(_bestLeg_1stP));
		matchHashMap.put("bleg2", String.valueOf(_bestLeg_2ndP));
		matchHashMap.put("hcap1", String.valueOf(_hCap_1stP));
		matchHashMap.put("hcap2", String.valueOf(_hCap_2ndP));
		// Float slots at their default are written as "0.0", which the reload parses back to 0.
		matchHashMap.put("f1", String.valueOf(_f1));
		matchHashMap.put("f2", String.valueOf(_f2));
		matchHashMap.put("f3", String.valueOf(_f3));
		matchHashMap.put("f4", String.valueOf(_f4));
		matchHashMap.put("f5", String.valueOf(_f5));
		matchHashMap.put("f6", String.valueOf(_f6));
		matchHashMap.put("f7", String.valueOf(_f7));
		matchHashMap.put("f8", String.valueOf(_f8));
		matchHashMap.put("f9", String.valueOf(_f9));
		matchHashMap.put("f10", String.valueOf(_f10));
		matchHashMap.put("f11", String.valueOf(_f11));
		matchHashMap.put("f12", String.valueOf(_f12));
		matchHashMap.put("f13", String.valueOf(_f13));
		matchHashMap.put("f14", String.valueOf(_f14));
		matchHashMap.put("f15", String.valueOf(_f15));
		matchHashMap.put("f16", String.valueOf(_f16));
		matchHashMap.put("f17", String.valueOf(_f17));
		matchHashMap.put("f18", String.valueOf(_f18));
		matchHashMap.put("f19", String.valueOf(_f19));
		matchHashMap.put("f20", String.valueOf(_f20));
		matchHashMap.put("f21", String.valueOf(_f21));
		matchHashMap.put("f22", String.valueOf(_f22));
		matchHashMap.put("f23", String.valueOf(_f23));
		matchHashMap.put("f24", String.valueOf(_f24));
		matchHashMap.put("f25", String.valueOf(_f25));
		matchHashMap.put("f26", String.valueOf(_f26));
		matchHashMap.put("f27", String.valueOf(_f27));
		matchHashMap.put("f28", String.valueOf(_f28));
		matchHashMap.put("f29", String.valueOf(_f29));
		matchHashMap.put("f30", String.valueOf(_f30));
		
		// Int slots are written as plain decimal text, for example "0", matching the strict parse
		// on reload.
		matchHashMap.put("n1", String.valueOf(_n1));
		matchHashMap.put("n2", String.valueOf(_n2));
		matchHashMap.put("n3", String.valueOf(_n3));
		matchHashMap.put("n4", String.valueOf(_n4));
		matchHashMap.put("n5", String.valueOf(_n5));
		matchHashMap.put("n6", String.valueOf(_n6));
		matchHashMap.put("n7", String.valueOf(_n7));
		matchHashMap.put("n8", String.valueOf(_n8));
		matchHashMap.put("n9", String.valueOf(_n9));
		matchHashMap.put("n10", String.valueOf(_n10));
		matchHashMap.put("n11", String.valueOf(_n11));
		matchHashMap.put("n12", String.valueOf(_n12));
		matchHashMap.put("n13", String.valueOf(_n13));
		matchHashMap.put("n14", String.valueOf(_n14));
		matchHashMap.put("n15", String.valueOf(_n15));
		matchHashMap.put("n16", String.valueOf(_n16));
		matchHashMap.put("n17", String.valueOf(_n17));
		matchHashMap.put("n18", String.valueOf(_n18));
		matchHashMap.put("n19", String.valueOf(_n19));
		matchHashMap.put("n20", String.valueOf(_n20));
		matchHashMap.put("n21", String.valueOf(_n21));
		matchHashMap.put("n22", String.valueOf(_n22));
		matchHashMap.put("n23", String.valueOf(_n23));
		matchHashMap.put("n24", String.valueOf(_n24));
		matchHashMap.put("n25", String.valueOf(_n25));
		matchHashMap.put("n26", String.valueOf(_n26));
		matchHashMap.put("n27", String.valueOf(_n27));
		matchHashMap.put("n28", String.valueOf(_n28));
		matchHashMap.put("n29", String.valueOf(_n29));
		matchHashMap.put("n30", String.valueOf(_n30));
		
		// Time and progress fields are written even when 0. The reload parses "0" to 0, the same
		// result as an absent key.
		matchHashMap.put("year", String.valueOf(_year));
		matchHashMap.put("day", String.valueOf(_day));
		matchHashMap.put("hour", String.valueOf(_hour));
		matchHashMap.put("minute", String.valueOf(_minute));
		matchHashMap.put("second", String.valueOf(_second));
		matchHashMap.put("matchIndex", String.valueOf(_matchIndex));
		matchHashMap.put("matchInProgress", String.valueOf(_matchInProgress));
		matchHashMap.put("currentScore1st", String.valueOf(_curScore1st));
		matchHashMap.put("currentScore2nd", String.valueOf(_curScore2nd));
		matchHashMap.put("1stPlayerActivated", String.valueOf(_1stPlayerActivated));
		matchHashMap.put("tleg", String.valueOf(_nTotalLegs));
		matchHashMap.put("curlegno", String.valueOf(_nCurLegNo));
		matchHashMap.put("cursetno", String.valueOf(_nCurSetNo));
		// Text slots go in as they are. A null slot becomes a null map value, which HashMap
		// accepts, and the reload copies that null back.
		matchHashMap.put("s1", _s1);
		matchHashMap.put("s2", _s2);
		matchHashMap.put("s3", _s3);
		matchHashMap.put("s4", _s4);
		matchHashMap.put("s5", _s5);
		matchHashMap.put("s6", _s6);
		matchHashMap.put("s7", _s7);
		matchHashMap.put("s8", _s8);
		matchHashMap.put("s9", _s9);
		matchHashMap.put("s10", _s10);
		matchHashMap.put("s11", _s11);
		matchHashMap.put("s12", _s12);
		matchHashMap.put("s13", _s13);
		matchHashMap.put("s14", _s14);
		matchHashMap.put("s15", _s15);
		matchHashMap.put("s16", _s16);
		matchHashMap.put("s17", _s17);
		matchHashMap.put("s18", _s18);
		matchHashMap.put("s19", _s19);
		matchHashMap.put("s20", _s20);
		matchHashMap.put("s21", _s21);
		matchHashMap.put("s22", _s22);
		matchHashMap.put("s23", _s23);
		matchHashMap.put("s24", _s24);
		matchHashMap.put("s25", _s25);
		matchHashMap.put("s26", _s26);
		matchHashMap.put("s27", _s27);
		matchHashMap.put("s28", _s28);
		matchHashMap.put("s29", _s29);
		matchHashMap.put("s30", _s30);
		
		// An empty month name is written as "". On reload the blank check sends it to the ""
		// branch, so it stays empty.
		matchHashMap.put("monthName", _monthName);
		
		// A null shot is written as a null value. On reload, get returns null and the guard turns
		// it into "".
		matchHashMap.put("1stSuggestedShot", _suggestedShot1st);
		matchHashMap.put("2ndSuggestedShot", _suggestedShot2nd);
		
		// Turn totals are written as float text, for example "0.0", and read back through the
		// optional-key guard.
		matchHashMap.put("ttsa1", String.valueOf(_totalTurnScoreAttempt_1st));
		matchHashMap.put("ttss1", String.valueOf(_totalTurnScoresInputted_1st));
		matchHashMap.put("ttsa191", String.valueOf(_totalTurnScoreAttemptFor1st9_1st));
		matchHashMap.put("ttss191", String.valueOf(_totalTurnScoresInputtedFor1st9_1st));
		matchHashMap.put("ttsa2", String.valueOf(_totalTurnScoreAttempt_2nd));
		matchHashMap.put("ttss2", String.valueOf(_totalTurnScoresInputted_2nd));
		matchHashMap.put("ttsa192", String.valueOf(_totalTurnScoreAttemptFor1st9_2nd));
		matchHashMap.put("ttss192", String.valueOf(_totalTurnScoresInputtedFor1st9_2nd));
		//MatchProcessingState, MatchProcessingArray processing
		Gson gson = new Gson();
		MatchProcessingArray mProcessingArray = new MatchProcessingArray();
		mProcessingArray.set_arrMatchStateHistory(_arrMatchStateHistory);
		String json = gson.toJson(mProcessingArray);
		matchHashMap.put("matchInfoArray", json);
		
		return matchHashMap;
	}
	
	/**
	 * Plain accessors for the player numbers; the values are not checked against each other or
	 * against any range.
	 */
	public int get_n1stPlayerNo() {
		return _n1stPlayerNo;
	}
	public void set_n1stPlayerNo(int _n1stPlayerNo) {
		this._n1stPlayerNo = _n1stPlayerNo;
	}
	public int get_n2ndPlayerNo() {
		return _n2ndPlayerNo;
	}
	public void set_n2ndPlayerNo(int _n2ndPlayerNo) {
		this._n2ndPlayerNo = _n2ndPlayerNo;
	}
	/**
	 * The total set count is not used to bound the current set number or the set tallies.
	 */
	public int get_nTotalSets() {
		return _nTotalSets;
	}
	public void set_nTotalSets(int _nTotalSets) {
		this._nTotalSets = _nTotalSets;
	}
	/**
	 * Set tallies are independent counters; raising one does not lower another.
	 */
	public int get_won1stPlayerSets() {
		return _won1stPlayerSets;
	}
	public void set_won1stPlayerSets(int _won1stPlayerSets) {
		this._won1stPlayerSets = _won1stPlayerSets;
	}
	

	public int get_draw1stPlayerSets() {
		return _draw1stPlayerSets;
	}

	/**
	 * Unlike its neighbours, this setter takes a p_-prefixed parameter, so it assigns the field
	 * without this.
	 */
	public void set_draw1stPlayerSets(int p_draw1stPlayerSets) {
		_draw1stPlayerSets = p_draw1stPlayerSets;
	}

	/**
	 * Returns the legs-won counter stored under "wleg".
	 */
	public int get_won1stPlayrLegs() {
		return _won1stPlayrLegs;
	}
	
	public int get_lost1stPlayerSets() {
		return _lost1stPlayerSets;
	}
	public void set_lost1stPlayerSets(int _lost1stPlayerSets) {
		this._lost1stPlayerSets = _lost1stPlayerSets;
	}
	public int get_lost1stPlayerLegs() {
		return _lost1stPlayerLegs;
	}
	public void set_lost1stPlayerLegs(int _lost1stPlayerLegs) {
		this._lost1stPlayerLegs = _lost1stPlayerLegs;
	}
	/**
	 * The legs-won setter sits apart from its getter, but it writes the same _won1stPlayrLegs
	 * field.
	 */
	public void set_won1stPlayrLegs(int _won1stPlayrLegs) {
		this._won1stPlayrLegs = _won1stPlayrLegs;
	}
	/**
	 * Setting an average does not touch the turn totals that share its player.
	 */
	public float get_average_1stP() {
		return _average_1stP;
	}
	public void set_average_1stP(float _average_1stP) {
		this._average_1stP = _average_1stP;
	}
	public float get_average_2ndP() {
		return _average_2ndP;
	}
	public void set_average_2ndP(float _average_2ndP) {
		this._average_2ndP = _average_2ndP;
	}
	public float get_avg1st9_1stP() {
		return _avg1st9_1stP;
	}
	public void set_avg1st9_1stP(float _avg1st9_1stP) {
		this._avg1st9_1stP = _avg1st9_1stP;
	}
	public float get_avg1st9_2ndP() {
		return _avg1st9_2ndP;
	}
	public void set_avg1st9_2ndP(float _avg1st9_2ndP) {
		this._avg1st9_2ndP = _avg1st9_2ndP;
	}
	/**
	 * The percentage setter is independent of the two doubles counters below.
	 */
	public float get_doublesPercent_1stP() {
		return _doublesPercent_1stP;
	}
	public void set_doublesPercent_1stP(float _doublesPercent_1stP) {
		this._doublesPercent_1stP = _doublesPercent_1stP;
	}
	public float get_doublesPercent_2ndP() {
		return _doublesPercent_2ndP;
	}
	public void set_doublesPercent_2ndP(float _doublesPercent_2ndP) {
		this._doublesPercent_2ndP = _doublesPercent_2ndP;
	}
	/**
	 * Y score and attempt counters are ints. Changing them leaves _doublesPercent unchanged.
	 */
	public int get_doublesScoreY_1stP() {
		return _doublesScoreY_1stP;
	}
	public void set_doublesScoreY_1stP(int _doublesScoreY_1stP) {
		this._doublesScoreY_1stP = _doublesScoreY_1stP;
	}
	public int get_doublesScoreY_2ndP() {
		return _doublesScoreY_2ndP;
	}
	public void set_doublesScoreY_2ndP(int _doublesScoreY_2ndP) {
		this._doublesScoreY_2ndP = _doublesScoreY_2ndP;
	}
	public int get_doublesAttempt_1stP() {
		return _doublesAttempt_1stP;
	}
	public void set_doublesAttempt_1stP(int _doublesAttempt_1stP) {
		this._doublesAttempt_1stP = _doublesAttempt_1stP;
	}
	public int get_doublesAttempt_2ndP() {
		return _doublesAttempt_2ndP;
	}
	public void set_doublesAttempt_2ndP(int _doublesAttempt_2ndP) {
		this._doublesAttempt_2ndP = _doublesAttempt_2ndP;
	}
	/**
	 * The highest score is whatever the caller last set; this class does not compare it with new
	 * turn scores.
	 */
	public int get_highest_1stP() {
		return _highest_1stP;
	}
	public void set_highest_1stP(int _highest_1stP) {
		this._highest_1stP = _highest_1stP;
	}
	public int get_highest_2ndP() {
		return _highest_2ndP;
	}
	public void set_highest_2ndP(int _highest_2ndP) {
		this._highest_2ndP = _highest_2ndP;
	}
	public int get_bestFinish_1stP() {
		return _bestFinish_1stP;
	}
	public void set_bestFinish_1stP(int _bestFinish_1stP) {
		this._bestFinish_1stP = _bestFinish_1stP;
	}
	public int get_bestFinish_2ndP() {
		return _bestFinish_2ndP;
	}
	public void set_bestFinish_2ndP(int _bestFinish_2ndP) {
		this._bestFinish_2ndP = _bestFinish_2ndP;
	}
	/**
	 * Band counters are only stored and returned; incrementing them is up to the caller.
	 */
	public int get_plus60_1stP() {
		return _plus60_1stP;
	}
	public void set_plus60_1stP(int _plus60_1stP) {
		this._plus60_1stP = _plus60_1stP;
	}
	public int get_plus60_2ndP() {
		return _plus60_2ndP;
	}
	public void set_plus60_2ndP(int _plus60_2ndP) {
		this._plus60_2ndP = _plus60_2ndP;
	}
	public int get_plus100_1stP() {
		return _plus100_1stP;
	}
	public void set_plus100_1stP(int _plus100_1stP) {
		this._plus100_1stP = _plus100_1stP;
	}
	public int get_plus100_2ndP() {
		return _plus100_2ndP;
	}
	public void set_plus100_2ndP(int _plus100_2ndP) {
		this._plus100_2ndP = _plus100_2ndP;
	}
	public int get_plus140_1stP() {
		return _plus140_1stP;
	}
	public void set_plus140_1stP(int _plus140_1stP) {
		this._plus140_1stP = _plus140_1stP;
	}
	public int get_plus140_2ndP() {
		return _plus140_2ndP;
	}
	public void set_plus140_2ndP(int _plus140_2ndP) {
		this._plus140_2ndP = _plus140_2ndP;
	}
	public int get_plus180_1stP() {
		return _plus180_1stP;
	}
	public void set_plus180_1stP(int _plus180_1stP) {
		this._plus180_1stP = _plus180_1stP;
	}
	public int get_plus180_2ndP() {
		return _plus180_2ndP;
	}
	public void set_plus180_2ndP(int _plus180_2ndP) {
		this._plus180_2ndP = _plus180_2ndP;
	}
	/**
	 * Best-leg values are stored as given, with 0 also serving as the initial value.
	 */
	public int get_bestLeg_1stP() {
		return _bestLeg_1stP;
	}
	public void set_bestLeg_1stP(int _bestLeg_1stP) {
		this._bestLeg_1stP = _bestLeg_1stP;
	}
	public int get_bestLeg_2ndP() {
		return _bestLeg_2ndP;
	}
	public void set_bestLeg_2ndP(int _bestLeg_2ndP) {
		this._bestLeg_2ndP = _bestLeg_2ndP;
	}
	/**
	 * Changing the start score does not reset the current scores or any other state.
	 */
	public int get_startScore() {
		return _startScore;
	}
	public void set_startScore(int _startScore) {
		this._startScore = _startScore;
	}
	/**
	 * Slot accessors read and write the fields persisted under "n1" to "n30" without any checks.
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
	 * Float slot accessors; values written here reach the map as String.valueOf text.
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
	 * Text slot setters accept null; convert2Map then writes a null value for that key.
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

	public String get_s30() {
		return _s30;
	}

	public void set_s30(String _s30) {
		this._s30 = _s30;
	}

	/**
	 * Time-part accessors accept any int; nothing checks ranges such as hours within a day.
	 */
	public int get_year() {
		return _year;
	}

	public void set_year(int _year) {
		this._year = _year;
	}

	public int get_day() {
		return _day;
	}

	public void set_day(int _day) {
		this._day = _day;
	}

	public int get_hour() {
		return _hour;
	}

	public void set_hour(int _hour) {
		this._hour = _hour;
	}

	public int get_minute() {
		return _minute;
	}

	public void set_minute(int _minute) {
		this._minute = _minute;
	}

	public int get_second() {
		return _second;
	}

	public void set_second(int _second) {
		this._second = _second;
	}
	

	/**
	 * Any string is accepted, but a value of "null" or blank will reload as "" after a map round
	 * trip.
	 */
	public String get_monthName() {
		return _monthName;
	}

	public void set_monthName(String _monthName) {
		this._monthName = _monthName;
	}

	/**
	 * The match index is stored as given; nothing here assigns or checks it for uniqueness.
	 */
	public int get_matchIndex() {
		return _matchIndex;
	}

	public void set_matchIndex(int _matchIndex) {
		this._matchIndex = _matchIndex;
	}

	/**
	 * The progress flag is an int and is stored as given.
	 */
	public int get_matchInProgress() {
		return _matchInProgress;
	}

	public void set_matchInProgress(int _matchInProgress) {
		this._matchInProgress = _matchInProgress;
	}

	/**
	 * Turn-total accessors; updating a total does not recompute the stored average.
	 */
	public float get_totalTurnScoreAttempt_1st() {
		return _totalTurnScoreAttempt_1st;
	}

	public void set_totalTurnScoreAttempt_1st(float _totalTurnScoreAttempt_1st) {
		this._totalTurnScoreAttempt_1st = _totalTurnScoreAttempt_1st;
	}

	public float get_totalTurnScoresInputted_1st() {
		return _totalTurnScoresInputted_1st;
	}

	public void set_totalTurnScoresInputted_1st(float _totalTurnScoresInputted_1st) {
		this._totalTurnScoresInputted_1st = _totalTurnScoresInputted_1st;
	}

	public float get_totalTurnScoreAttempt_2nd() {
		return _totalTurnScoreAttempt_2nd;
	}

	public void set_totalTurnScoreAttempt_2nd(float _totalTurnScoreAttempt_2nd) {
		this._totalTurnScoreAttempt_2nd = _totalTurnScoreAttempt_2nd;
	}

	public float get_totalTurnScoresInputted_2nd() {
		return _totalTurnScoresInputted_2nd;
	}

	public void set_totalTurnScoresInputted_2nd(float _totalTurnScoresInputted_2nd) {
		this._totalTurnScoresInputted_2nd = _totalTurnScoresInputted_2nd;
	}

	/**
	 * First-nine accessors mirror the full-match ones, with separate fields for each player.
	 */
	public float get_totalTurnScoreAttemptFor1st9_1st() {
		return _totalTurnScoreAttemptFor1st9_1st;
	}

	public void set_totalTurnScoreAttemptFor1st9_1st(
			float _totalTurnScoreAttemptFor1st9_1st) {
		this._totalTurnScoreAttemptFor1st9_1st = _totalTurnScoreAttemptFor1st9_1st;
	}

	public float get_totalTurnScoresInputtedFor1st9_1st() {
		return _totalTurnScoresInputtedFor1st9_1st;
	}

	public void set_totalTurnScoresInputtedFor1st9_1st(
			float _totalTurnScoresInputtedFor1st9_1st) {
		this._totalTurnScoresInputtedFor1st9_1st = _totalTurnScoresInputtedFor1st9_1st;
	}

	public float get_totalTurnScoreAttemptFor1st9_2nd() {
		return _totalTurnScoreAttemptFor1st9_2nd;
	}

	public void set_totalTurnScoreAttemptFor1st9_2nd(
			float _totalTurnScoreAttemptFor1st9_2nd) {
		this._totalTurnScoreAttemptFor1st9_2nd = _totalTurnScoreAttemptFor1st9_2nd;
	}

	public float get_totalTurnScoresInputtedFor1st9_2nd() {
		return _totalTurnScoresInputtedFor1st9_2nd;
	}

	public void set_totalTurnScoresInputtedFor1st9_2nd(
			float _totalTurnScoresInputtedFor1st9_2nd) {
		this._totalTurnScoresInputtedFor1st9_2nd = _totalTurnScoresInputtedFor1st9_2nd;
	}

	/**
	 * Returns the live list, not a copy. Items added or removed through it change this match's
	 * history and appear in the next convert2Map output.
	 */
	public ArrayList<MatchProcessingState> get_arrMatchStateHistory() {
		return _arrMatchStateHistory;
	}

	/**
	 * Replaces the list reference. Later changes the caller makes to the passed list show up in
	 * this object, and a null passed here is stored as null.
	 */
	public void set_arrMatchStateHistory(
			ArrayList<MatchProcessingState> _arrMatchStateHistory) {
		this._arrMatchStateHistory = _arrMatchStateHistory;
	}

	/**
	 * Current-score accessors keep no link to _startScore or the history list.
	 */
	public int get_curScore1st() {
		return _curScore1st;
	}

	public void set_curScore1st(int _curScore1st) {
		this._curScore1st = _curScore1st;
	}

	public int get_curScore2nd() {
		return _curScore2nd;
	}

	public void set_curScore2nd(int _curScore2nd) {
		this._curScore2nd = _curScore2nd;
	}

	/**
	 * Stores the flag as an int exactly as given.
	 */
	public int get_1stPlayerActivated() {
		return _1stPlayerActivated;
	}

	public void set_1stPlayerActivated(int _1stPlayerActivated) {
		this._1stPlayerActivated = _1stPlayerActivated;
	}

	/**
	 * Total legs; reloads as 0 when the "tleg" key is missing.
	 */
	public int get_nTotalLegs() {
		return _nTotalLegs;
	}

	public void set_nTotalLegs(int _nTotalLegs) {
		this._nTotalLegs = _nTotalLegs;
	}


	/**
	 * A null set here is written to the map as null and reloads as "".
	 */
	public String get_suggestedShot1st() {
		return _suggestedShot1st;
	}

	public void set_suggestedShot1st(String _suggestedShot1st) {
		this._suggestedShot1st = _suggestedShot1st;
	}

	/**
	 * Same round-trip behaviour as the first player's shot text.
	 */
	public String get_suggestedShot2nd() {
		return _suggestedShot2nd;
	}

	public void set_suggestedShot2nd(String _suggestedShot2nd) {
		this._suggestedShot2nd = _suggestedShot2nd;
	}

	/**
	 * The current set number is not checked against _nTotalSets.
	 */
	public int get_nCurSetNo() {
		return _nCurSetNo;
	}

	public void set_nCurSetNo(int _nCurSetNo) {
		this._nCurSetNo = _nCurSetNo;
	}

	/**
	 * The current leg number is not checked against _nTotalLegs.
	 */
	public int get_nCurLegNo() {
		return _nCurLegNo;
	}

	public void set_nCurLegNo(int _nCurLegNo) {
		this._nCurLegNo = _nCurLegNo;
	}
}
