package com.obvafen.android;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvafen.android.gifs.GifMovieView;
import com.obvafen.android.listeners.PlaySoundCompletedListener;
import com.obvafen.android.model.AvatarImageView;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class PlayGameActivity1 extends BaseActivity  implements PlaySoundCompletedListener, View.OnClickListener{
	
	/* UI Components */
	Context mContext;
	ImageView imgvEnterScore;
	ImageView imgvBust;
	ImageView imgvWonLeg;
	ImageView imgvMatchStats;
	ImageView imgvDeleteTurn;
	ImageView imgvEnd;
	ImageView imgvFlag1stPlayer;
	ImageView imgvFlag2ndPlayer;
	
	TextView txt1stPlayerFirstName;
	TextView txt1stPlayerLastName;
	TextView txt2ndPlayerFirstName;
	TextView txt2ndPlayerLastName;
	TextView txt1stPlayerScore;
	TextView txt2ndPlayerScore;
	TextView txtScoreByTurn;

	TextView txt1stPlayerScoreBG;
	TextView txt1stPlayerScoreFrame;
	TextView txt1stPlayerSetNoLegNo;
	TextView txt1stPlayer_T_D;
	TextView txt1stPlayerAverageKey;
	TextView txt1stPlayerAverageValue;
	TextView txt1stPlayerDoublesKey;
	TextView txt1stPlayerDoublesValue;
	TextView txt1stPlayerWins;
	TextView txt2ndPlayerScoreBG;
	TextView txt2ndPlayerScoreFrame;
	TextView txt2ndPlayerSetNoLegNo;
	TextView txt2ndPlayer_T_D;
	TextView txt2ndPlayerAverageKey;
	TextView txt2ndPlayerAverageValue;
	TextView txt2ndPlayerDoublesKey;
	TextView txt2ndPlayerDoublesValue;
	TextView txt2ndPlayerWins;
	AvatarImageView imgvAvatar1stPlayer;
	AvatarImageView imgvAvatar2ndPlayer;

	LinearLayout linTurnScore;
	
	TextView txt1stPlayerAverageFirst9Key;
	TextView txt1stPlayerAverageFirst9Value;
	TextView txt2ndPlayerAverageFirst9Key;
	TextView txt2ndPlayerAverageFirst9Value;
	
	TextView txtFirstTo3Sets;
	TextView txtMarginForBust1;
	TextView txtMarginForBust2;
	TextView txtMarginForBoth1;
	TextView txtMarginForBoth2;
	TextView txtMarginForBoth3;
	
	/* Timer */
	MyCounter timer;
	
	
	ImageView imgvHelpButton;
	ImageView imgvShare;
	ImageView imgvShareClose;
	
	RelativeLayout relMain;
    RelativeLayout shareDialog;
    
    TextView txtShareSecond;
    TextView txtShare;
    TextView txtFacebook;
    TextView txtSavetoLibrary;
    LinearLayout linShare;
    LinearLayout linFacebook;
    LinearLayout linSavetoLibrary;
    
    LinearLayout linProgressDialog;
    LinearLayout linSocialDialog;
    GifMovieView gifView;
	
	
	/* GenieBot's variables */		
	AssetManager assetManager;
	/**
	 * Each row is one spreadsheet row as strings; numeric cells are parsed with Float.parseFloat
	 * wherever they are read.
	 */
	ArrayList<String[]> _arrGenieBotSuggestedTarget = new ArrayList<String[]>();
	ArrayList<String[]> _arrGenieBotLevelLogic = new ArrayList<String[]>();
	ArrayList<String[]> _arrGenieBotPerfectLogic = new ArrayList<String[]>();
	ArrayList<String[]> _arrGenieBotRndScore = new ArrayList<String[]>();
	ArrayList<String[]> _arrBustMissedDoubles = new ArrayList<String[]>();
	ArrayList<String[]> _arrClosableMissedDoubles = new ArrayList<String[]>();
	ArrayList<String[]> _arrFollowPerfectLogic = new ArrayList<String[]>();
	/**
	 * Board radius passed to getXYCorordinate when placing a dart's landing point.
	 */
	int _nRaidusDartBoard = 100;
		
	
	/* simulates one GenieBot dart: picks where it lands, updates the timer's score and animates the hit */
	private void throwDarts(int p_genieBotLevel, int p_playerScore, int p_dartNumber){
		
		boolean bFollowPerfectLogic = false;
		// An empty target matches no logic row, so such a dart lands nowhere and scores 0.
		String strTarget = getTargetForGenieBot(p_playerScore);
		
		Random r = new Random();
		// Draws a roll from 1 to 99 inclusive; it is matched against the inclusive low/high bands
		// in columns 3 and 4 of the logic tables.
		int nRnd100 = r.nextInt(99) + 1;
		Log.d("random", String.valueOf(nRnd100));
		
		String strActualOnFile = "";
		String strActualScoreOnFile = "";
		String strActualTarget = "";
		int nActualScore = 0;

		// level 11 is the perfect level itself
		if(p_genieBotLevel != 11){
			// Only lower levels can switch to the perfect table on this dart; the result decides
			// which table is searched below.
			bFollowPerfectLogic = isFollowGeniePerfect(p_genieBotLevel);
		}
		
		if(bFollowPerfectLogic == false){
			if(_arrGenieBotLevelLogic.size() > 0){
				for(int i = 0; i < _arrGenieBotLevelLogic.size(); i++){
					// Row layout: [0] intended target, [1] where the dart actually lands, [2] its
					// score, [3]..[4] inclusive roll band. The first row whose target and band
					// both match wins, and band edges are truncated after float parsing, e.g.
					// "35.0" becomes 35.
					if(strTarget.equals(_arrGenieBotLevelLogic.get(i)[0]) && nRnd100 >= (int)Float.parseFloat(_arrGenieBotLevelLogic.get(i)[3]) && nRnd100 <= (int)Float.parseFloat(_arrGenieBotLevelLogic.get(i)[4])){
						strActualOnFile = _arrGenieBotLevelLogic.get(i)[1];
						strActualScoreOnFile = _arrGenieBotLevelLogic.get(i)[2];
						break;
					}
				}
			}
		}else{
			if(_arrGenieBotPerfectLogic.size() > 0){
				for(int i = 0; i < _arrGenieBotPerfectLogic.size(); i++){
					if(strTarget.equals(_arrGenieBotPerfectLogic.get(i)[0]) && nRnd100 >= (int)Float.parseFloat(_arrGenieBotPerfectLogic.get(i)[3]) && nRnd100 <= (int)Float.parseFloat(_arrGenieBotPerfectLogic.get(i)[4])){
						strActualOnFile = _arrGenieBotPerfectLogic.get(i)[1];
						strActualScoreOnFile = _arrGenieBotPerfectLogic.get(i)[2];
						break;
					}
				}
			}
		}
		
		// Stays empty when no row matched or the table failed to load. The dart then scores 0, the
		// target stays "", and no animation is shown.
		if(strActualOnFile.equals("") == false){			
			// Spreadsheet numbers come back with a trailing ".0", e.g. "20.0" becomes "20", so the
			// value can be compared with "RAND" and parsed as a plain number below.
			if(strActualOnFile.substring(strActualOnFile.length() - 2, strActualOnFile.length()).equals(".0")){
				strActualOnFile = strActualOnFile.substring(0, strActualOnFile.length() - 2);
			}
			
				if(strActualOnFile.equals("RAND")){ //a random throw
					// Index runs from 0 to 100, so the random-score table must hold at least 101
					// rows; the size check only covers an empty table.
					int nRnd0_101 = r.nextInt(101);
					if(_arrGenieBotRndScore.size() > 0){
						// Row layout: [0] landing target, [1] its score.
						strActualTarget = _arrGenieBotRndScore.get(nRnd0_101)[0];
						nActualScore = (int)Float.parseFloat(_arrGenieBotRndScore.get(nRnd0_101)[1]);
						
					}
				}
			else{
				strActualTarget = strActualOnFile;
				nActualScore = (int)Float.parseFloat(strActualScoreOnFile);
			}
		}
		
		Log.d("Actual Target==== ","=== " + strActualTarget);
		Log.d("Actual Score ==== ","=== " + String.valueOf(nActualScore));
		
		String symbol = "";			
		int nNumber = 0;
		
		// Prefixed targets split into a one-letter symbol and a number, e.g. "T20" gives symbol
		// "T" and 20. Unprefixed targets such as "5" keep an empty symbol.
		if(strActualTarget.contains("T") || strActualTarget.contains("D") || strActualTarget.contains("i") || strActualTarget.contains("N")){
			symbol = strActualTarget.substring(0, 1);
			String numberPart = strActualTarget.substring(1, strActualTarget.length());
			nNumber = Integer.parseInt(numberPart);
		}else{
			if(strActualTarget.equals("")){
				nNumber = 0;
			}else{
				nNumber = (int)Float.parseFloat(strActualTarget);
			}
		}	

		// The old total is saved before adding, so the timer can still see both the score before
		// and after this dart.
		timer.preScore = timer.score;
		timer.score = timer.score + nActualScore;
		timer.strTargetName = strActualTarget;
		
		Log.d("Timer Score Updated==== ","From" + String.valueOf(timer.preScore) + " to === " + String.valueOf(timer.score));
				
		// A number of 0 means a miss or no matching row; nothing is drawn because there is no
		// board position.
		if(nNumber != 0){
			Point nDartPoint = getXYCorordinate(_nRaidusDartBoard, symbol, nNumber);
			showAnimations(p_dartNumber, nDartPoint.x, nDartPoint.y);
		}

		
	}
	
	/**
	 * Finds the suggested target for a remaining score. Row layout: [0] min, [1] max (both
	 * inclusive), [2] target. Returns "" when the table is empty or no band covers the score.
	 */
	private String getTargetForGenieBot(int p_playerScore) {
		String strTarget = "";
		if(_arrGenieBotSuggestedTarget.size() > 0){
			for(int i = 0; i < _arrGenieBotSuggestedTarget.size(); i++){
				if(p_playerScore >= (int)Float.parseFloat(_arrGenieBotSuggestedTarget.get(i)[0]) && p_playerScore <= (int)Float.parseFloat(_arrGenieBotSuggestedTarget.get(i)[1])){
					strTarget = _arrGenieBotSuggestedTarget.get(i)[2];
					break;
				}
			}
		}
		return strTarget;
	}
	
	/* read an excel file of GenieBot's suggested targets */
	private void readDartSuggestedTarget() {
		// Loads only while the list is empty. If the asset fails to open, the list stays empty and
		// the next call tries again; the error is only printed.
		if(this._arrGenieBotSuggestedTarget.size() <= 0){
			String strDartSuggestedTarget = "dart_suggested_target_20150428.xls";
			try {
				InputStream myInput = assetManager.open(strDartSuggestedTarget);
				readSuggestedTargetExcelFile(myInput);
			} catch (IOException e) {
			    e.printStackTrace();
			}
		}
	}
	
	private void readBustDoublesLogic(){
		if(this._arrBustMissedDoubles.size() <= 0){

			String strBustLogic = "bust_doublesmissedlogic.xls";
			try {
				InputStream myInput = assetManager.open(strBustLogic);
				readBustDoublesLogicExcelFile(myInput);
			} catch (IOException e) {
			    e.printStackTrace();
			}
		}
	}
	
	private void readClosableDoublesLogic(){
		if(this._arrClosableMissedDoubles.size() <= 0){

			String strClosableLogic = "closable_score_doubles_missed.xls";
			try {
				InputStream myInput = assetManager.open(strClosableLogic);
				readClosableDoublesLogicExcelFile(myInput);
			} catch (IOException e) {
			    e.printStackTrace();
			}
		}
	}
	
	private void readFollowPerfectLogic(){
		if(this._arrFollowPerfectLogic.size() <= 0){

			String strClosableLogic = "perfect_play_guide_002.xls";
			try {
				InputStream myInput = assetManager.open(strClosableLogic);
				readFollowPerfectExcelFile(myInput);
			} catch (IOException e) {
			    e.printStackTrace();
			}
		}
	}
	
	private void readGenieBotPerfectLogic(){
		// The perfect table is the level 11 logic file, the same one level 11 itself uses.
		int nGenieBotLogicPerfectId = 11;
		if(this._arrGenieBotPerfectLogic.size() <= 0){
			String fileName = "geniebot_logic_level" + String.valueOf(nGenieBotLogicPerfectId) + ".xls";
			try {
				InputStream myInput = assetManager.open(fileName);
				readGenieBotPerfectLogicExcelFile(myInput);
			} catch (IOException e) {
			    e.printStackTrace();
			}
		}
	}
	
	private void readGenieBotLevelLogic(int p_genieBotLevel){
		// Once filled, this table is kept even if a different level is passed later, because the
		// size check ignores p_genieBotLevel.
		if(this._arrGenieBotLevelLogic.size() <= 0){
			String fileName = "geniebot_logic_level" + String.valueOf(p_genieBotLevel) + ".xls";
			try {
				InputStream myInput = assetManager.open(fileName);
				readGenieBotLevelLogicExcelFile(myInput);
			} catch (IOException e) {
			    e.printStackTrace();
			}
		}
	}
	
	private void readGenieBotRandomScore(){
		if(this._arrGenieBotRndScore.size() <= 0){
			String fileName = "landing_area_score.xls";
			try {
				InputStream myInput = assetManager.open(fileName);
				readGenieBotRandomScoreExcelFile(myInput);
			} catch (IOException e) {
			    e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns the entry just before the first one whose "min" is below p_score. With mins 170, 100
	 * and 50 and a score of 120, index 1 matches first and entry 0 is used. A match at index 0
	 * uses entry 0 itself. When no min is below the score, the last entry is used, and an empty
	 * list gives "".
	 */
	private String showSuggestedShots(int p_score){
		String strShots = "";
		int nIndex = -1;
		for(int i = 0; i < GameSettingActivity._arrSuggestedShot.size(); i++){
			// Parsed as a float and truncated, so a "min" like "60.0" compares as 60.
			if((int)Float.parseFloat(GameSettingActivity._arrSuggestedShot.get(i).get("min")) < p_score){
				if(i != 0)
					nIndex = i -1;
				else
					nIndex = 0;
				break;
			}
		}
		if(nIndex == -1){
			if(GameSettingActivity._arrSuggestedShot.size() > 0){
				strShots = GameSettingActivity._arrSuggestedShot.get(GameSettingActivity._arrSuggestedShot.size()  - 1).get("value");
			}
		}else{
			strShots = GameSettingActivity._arrSuggestedShot.get(nIndex).get("value");
		}
		
		return strShots;
	}
	
	/**
	 * Binds every view from the current layout, so it must run after the content view is set;
	 * otherwise findViewById returns null and the visibility calls below fail.
	 */
	private void getElements(){
		
		mContext = this;
		
		txt1stPlayerFirstName = (TextView) findViewById(R.id.txt1stPlayer_F_Name_PlayGameAct);
		txt1stPlayerLastName = (TextView) findViewById(R.id.txt1stPlayer_L_Name_PlayGameAct);
		txt2ndPlayerFirstName = (TextView) findViewById(R.id.txt2ndPlayer_F_Name_PlayGameAct);
		txt2ndPlayerLastName = (TextView) findViewById(R.id.txt2ndPlayer_L_Name_PlayGameAct);
		txt1stPlayerScore = (TextView) findViewById(R.id.txt1stPlayerScore_PlayGameAct);
		txt2ndPlayerScore = (TextView) findViewById(R.id.txt2ndPlayerScore_PlayGameAct);
		txtScoreByTurn = (TextView) findViewById(R.id.txtScoresByTurn_PlayGameAct);
		txt1stPlayerScoreBG = (TextView) findViewById(R.id.txt1stPlayerScoreBrownBG_PlayGameAct);
		txt1stPlayerScoreFrame = (TextView) findViewById(R.id.txt1stPlayerScoreFrame_PlayGameAct);
		txt1stPlayerSetNoLegNo = (TextView) findViewById(R.id.txt1stPlayerSetNoLegNo_PlayGameAct);
		txt1stPlayer_T_D = (TextView) findViewById(R.id.txt1stPlayerTNoDNo_PlayGameAct);
		txt1stPlayerAverageKey = (TextView) findViewById(R.id.txt1stPlayerAverageKey_PlayGameAct);
		txt1stPlayerAverageValue = (TextView) findViewById(R.id.txt1stPlayerAverageValue_PlayGameAct);
		txt1stPlayerDoublesKey = (TextView) findViewById(R.id.txt1stPlayerDoublesKey_PlayGameAct);
		txt1stPlayerDoublesValue = (TextView) findViewById(R.id.txt1stPlayerDoublesValue_PlayGameAct);
		txt1stPlayerWins = (TextView) findViewById(R.id.txt1stPlayerWinRounds_PlayGameAct);
		txt2ndPlayerScoreBG = (TextView) findViewById(R.id.txt2ndPlayerScoreBrownBG_PlayGameAct);
		txt2ndPlayerScoreFrame = (TextView) findViewById(R.id.txt2ndPlayerScoreFrame_PlayGameAct);
		txt2ndPlayerSetNoLegNo = (TextView) findViewById(R.id.txt2ndPlayerSetNoLegNo_PlayGameAct);
		txt2ndPlayer_T_D = (TextView) findViewById(R.id.txt2ndPlayerTNoDNo_PlayGameAct);
		txt2ndPlayerAverageKey = (TextView) findViewById(R.id.txt2ndPlayerAverageKey_PlayGameAct);
		txt2ndPlayerAverageValue = (TextView) findViewById(R.id.txt2ndPlayerAverageValue_PlayGameAct);
		txt2ndPlayerDoublesKey = (TextView) findViewById(R.id.txt2ndPlayerDoublesKey_PlayGameAct);
		txt2ndPlayerDoublesValue = (TextView) findViewById(R.id.txt2ndPlayerDoublesValue_PlayGameAct);
		txt2ndPlayerWins = (TextView) findViewById(R.id.txt2ndPlayerWinRounds_PlayGameAct);
		imgvAvatar1stPlayer = (AvatarImageView) findViewById(R.id.imgv1stPlayerAvatar_PlayGameAct);
		imgvAvatar2ndPlayer = (AvatarImageView) findViewById(R.id.imgv2ndPlayerAvatar_PlayGameAct);
		imgvEnterScore = (ImageView)findViewById(R.id.imgvEnterScore_PlayGameAct);
		imgvBust = (ImageView)findViewById(R.id.imgvBust_PlayGameAct);
		imgvWonLeg = (ImageView)findViewById(R.id.imgvWonLeg_PlayGameAct);
		imgvMatchStats = (ImageView)findViewById(R.id.imgvMatchStats_PlayGameAct);
		imgvDeleteTurn = (ImageView)findViewById(R.id.imgvDeleteTurn_PlayGameAct);
		imgvEnd = (ImageView)findViewById(R.id.imgvEndMatch_PlayGameAct);
		linTurnScore = (LinearLayout) findViewById(R.id.linTurnScore_PlayGameAct);
		
		txt1stPlayerAverageFirst9Key = (TextView) findViewById(R.id.txt1stPlayerAverageFisrt9Key_PlayGameAct);
		txt1stPlayerAverageFirst9Value = (TextView) findViewById(R.id.txt1stPlayerAverageFisrt9Value_PlayGameAct);
		txt2ndPlayerAverageFirst9Key = (TextView) findViewById(R.id.txt2ndPlayerAverageFisrt9Key_PlayGameAct);
		txt2ndPlayerAverageFirst9Value = (TextView) findViewById(R.id.txt2ndPlayerAverageFisrt9Value_PlayGameAct);
		
		imgvFlag1stPlayer = (ImageView)findViewById(R.id.imgv1stPlayerFlag_PlayGameAct);
		imgvFlag2ndPlayer = (ImageView)findViewById(R.id.imgv2ndPlayerFlag_PlayGameAct);
		
		txtFirstTo3Sets = (TextView) findViewById(R.id.txtFirstTo3Sets_PlayGameAct);
		txtMarginForBust1 = (TextView) findViewById(R.id.txtMargin_ForBust1_PlayGameAct);
		txtMarginForBust2 = (TextView) findViewById(R.id.txtMargin_ForBust2_PlayGameAct);
		txtMarginForBoth1 = (TextView) findViewById(R.id.txtMargin_ForBoth1_PlayGameAct);
		txtMarginForBoth2 = (TextView) findViewById(R.id.txtMargin_ForBoth2_PlayGameAct);
		txtMarginForBoth3 = (TextView) findViewById(R.id.txtMargin_ForBoth3_PlayGameAct);
		
		imgvHelpButton = (ImageView)findViewById(R.id.imgvHelp_PlayGameAct);
		imgvShare = (ImageView)findViewById(R.id.imgvShare_PlayGameAct);
		imgvShareClose = (ImageView)findViewById(R.id.imgvShareClose_PlayGameAct);
		
		shareDialog = (RelativeLayout)findViewById(R.id.shareDialog_PlayGameAct);
		relMain = (RelativeLayout)findViewById(R.id.relMain_PlayGameAct);
		wholeLinearLayout = (LinearLayout)findViewById(R.id.wholeLayout_PlayGameAct);
		
		txtShare = (TextView)findViewById(R.id.tvShare_PlayGameAct);
		txtShareSecond = (TextView)findViewById(R.id.tvShareSecond_PlayGameAct);
		txtFacebook = (TextView)findViewById(R.id.tvFacebook_PlayGameAct);
		txtSavetoLibrary = (TextView)findViewById(R.id.tvSavetoLibrary_PlayGameAct);
		linShare = (LinearLayout)findViewById(R.id.linearShare_PlayGameAct);
		linFacebook = (LinearLayout)findViewById(R.id.linearFacebook_PlayGameAct);
		linSavetoLibrary = (LinearLayout)findViewById(R.id.linearSavetoLibrary_PlayGameAct);
		linShare = (LinearLayout)findViewById(R.id.linearShare_PlayGameAct);
		linFacebook = (LinearLayout)findViewById(R.id.linearFacebook_PlayGameAct);
		linSavetoLibrary = (LinearLayout)findViewById(R.id.linearSavetoLibrary_PlayGameAct);
		
		linProgressDialog = (LinearLayout)findViewById(R.id.dialogLinearProgress_PlayGameAct);
		linSocialDialog = (LinearLayout)findViewById(R.id.dialogLinearSocial_PlayGameAct);
		mScrollView = (ScrollView)findViewById(R.id.scrollView_PlayGameAct);
		gifView = (GifMovieView)findViewById(R.id.gifView_PlayGameAct);
		

		// Starts with the "both" margin rows shown and the bust-only margin rows hidden.
		txtMarginForBust1.setVisibility(View.GONE);
		txtMarginForBust2.setVisibility(View.GONE);
		txtMarginForBoth1.setVisibility(View.VISIBLE);
		txtMarginForBoth2.setVisibility(View.VISIBLE);
		txtMarginForBoth3.setVisibility(View.VISIBLE);
	}

	ScrollView mScrollView;
	LinearLayout wholeLinearLayout;
	
}
