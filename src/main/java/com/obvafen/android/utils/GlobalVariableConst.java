/*
 * Holds the app's shared constants and a few process-wide settings as static fields: request codes
 * for activity results, data file and preference names, string keys for stored or passed values,
 * option lists for start score, sets and legs, base numbers for view and dialog ids, and layout
 * weights and width-to-height ratios. The class runs no logic. Other code reads these fields
 * directly, so a changed value takes effect everywhere it is read. The non-final static fields are
 * mutable state shared across the whole process, reset to the defaults written here each time the
 * class is loaded.
 */
package com.obvafen.android.utils;

/**
 * Has only static members and the default public constructor, so an instance offers nothing beyond
 * what the class name already gives.
 */
public class GlobalVariableConst {

	//request code for startActivityForResult
    public static final int REQUEST_EDITAVATAR = 1;
    /**
     * Together with REQUEST_EDITAVATAR these six codes run from 1 to 6 and are distinct, so a
     * result handler can tell which started activity answered; a new code must avoid these values
     * and RC_PURCHASE_REQUEST.
     */
    public static final int REQUEST_SELECTPLAYER = 2;
    public static final int REQUEST_PAYGAME = 3;
    public static final int REQUEST_MATCHDETAILS = 4;
    public static final int REQUEST_SELECTAUDIONAME = 5;
    public static final int REQUEST_SELECTEDITPLAYER = 6;
    
    //file name
    public static final String PlayerFileName = "gameplayers.dat";
    /**
     * The three file names differ, so players, matches and sounds are kept apart; renaming one
     * means data written under the old name is no longer found under the new one.
     */
    public static final String MatchesFileName = "gamematches.dat";
    public static final String SoundsFileName = "gamesounds.dat";
    
    
    //preference name
    public static final String PrefNamePrevGameSetting = "DARTS_PREVIOUSGAMESETTING";
    /**
     * The normal and test previous-game settings use two distinct preference names; changing
     * either text leaves any values saved under the old name behind.
     */
    public static final String PrefNamePrevTestGameSetting = "DARTS_TESTPREVIOUSGAMESETTING";
   
    
    //const
    public static final int  AVATAR_AMOUNT = 39;
    public static final int  AUDIONAMES_SHOWAMOUNT = 20;
    public static final int  GENIETBOT_LEVELS = 11;
    
    /**
     * The options are strings, so a caller that needs a score as a number must parse it, for
     * example "501" to 501. Final fixes only the array reference, so an element written by any
     * code changes the list for every reader.
     */
    public static final String[] StartScore_Options = { "101", "201", "301", "501", "601", "701", "1001"};
    /**
     * Eleven odd counts from 1 to 21, each two more than the one before.
     */
    public static final String[] Sets_Options = {  "1", "3", "5", "7", "9", "11", "13", "15", "17", "19", "21"};
    /**
     * Eighteen odd counts from 1 to 35; Java allows the comma after the last entry, and it adds no
     * element.
     */
    public static final String[] Legs_Options = {  "1", "3", "5", "7", "9", "11", "13", "15", "17", "19", "21", "23", "25", "27", "29", "31", "33", "35", };
        
    /**
     * Three distinct codes, 1, 2 and 3, whose suffixes match the three option arrays above, so one
     * handler can switch on which list is being picked.
     */
    public static final int SELECTION_StartScore = 1;
    public static final int SELECTION_Sets = 2;
    public static final int SELECTION_Legs = 3;
    
    /**
     * Keys match by their text, so two constants with the same text would read and write the same
     * entry; if a key's text changes, values stored under the old text no longer match it.
     */
    public static final String KEY_VSPLAYER_NO = "vspno";
    public static final String KEY_PLAYER_NO = "pno";
    public static final String KEY_AVATAR_ID = "avaid";
    public static final String KEY_FIRST_NAME = "fname";
    public static final String KEY_LAST_NAME = "lname";
    public static final String KEY_MONTH_NAME = "monthName";
    public static final String KEY_DAY = "day";
    public static final String KEY_YEAR = "year";
    public static final String KEY_HOUR = "hour";
    public static final String KEY_MINUTE = "minute";
    public static final String KEY_SECOND = "second";
    public static final String KEY_START_SCORE = "sscore";
    public static final String KEY_TOTAL_SETS = "tset";
    public static final String KEY_WON_SETS = "wset";
    public static final String KEY_LOST_SETS = "lset";
    public static final String KEY_DRAW_SETS = "dset";
    
    public static final String KEY_MATCHINDEX = "matchIndex";
    
    
    //========Key define for MatchInfo values
    public static final String KEY_TOTAL_LEGS = "tleg";
    public static final String KEY_WON_LEGS = "wleg";
    public static final String KEY_LOST_LEGS = "lleg";
    public static final String KEY_BEST_LEG = "bleg";
    public static final String KEY_AVERAGE = "avg";
    public static final String KEY_HIGHEST = "hst";
    public static final String KEY_LAST10_WON = "l10w";
    public static final String KEY_LAST10_LOST = "l10l";
    public static final String KEY_LAST10_DRAW = "l10d";
    public static final String KEY_BESTFINISH = "bfin";
    public static final String KEY_PLUS180 = "p180";
    public static final String KEY_PLUS140 = "p140";
    public static final String KEY_PLUS100 = "p100";
    public static final String KEY_PLUS60 = "p60";
    /**
     * KEY_F1 to KEY_F30 are thirty keys whose text is f followed by a number from 1 to 30, so "f"
     * + i for i from 1 to 30 gives the same text as the matching constant; for example, i = 12
     * gives "f12", equal to KEY_F12.
     */
    public static final String KEY_F1 = "f1";
    public static final String KEY_F2 = "f2";
    public static final String KEY_F3 = "f3";
    public static final String KEY_F4 = "f4";
    public static final String KEY_F5 = "f5";
    public static final String KEY_F6 = "f6";
    public static final String KEY_F7 = "f7";
    public static final String KEY_F8 = "f8";
    public static final String KEY_F9 = "f9";
    public static final String KEY_F10 = "f10";
    public static final String KEY_F11 = "f11";
    public static final String KEY_F12 = "f12";
    public static final String KEY_F13 = "f13";
    public static final String KEY_F14 = "f14";
    public static final String KEY_F15 = "f15";
    public static final String KEY_F16 = "f16";
    public static final String KEY_F17 = "f17";
    public static final String KEY_F18 = "f18";
    public static final String KEY_F19 = "f19";
    public static final String KEY_F20 = "f20";
    public static final String KEY_F21 = "f21";
    public static final String KEY_F22 = "f22";
    public static final String KEY_F23 = "f23";
    public static final String KEY_F24 = "f24";
    public static final String KEY_F25 = "f25";
    public static final String KEY_F26 = "f26";
    public static final String KEY_F27 = "f27";
    public static final String KEY_F28 = "f28";
    public static final String KEY_F29 = "f29";
    public static final String KEY_F30 = "f30";
    /**
     * Thirty keys with the same numbering as the f keys but the prefix n, so index 7 gives "n7".
     */
    public static final String KEY_N1 = "n1";
    public static final String KEY_N2 = "n2";
    public static final String KEY_N3 = "n3";
    public static final String KEY_N4 = "n4";
    public static final String KEY_N5 = "n5";
    public static final String KEY_N6 = "n6";
    public static final String KEY_N7 = "n7";
    public static final String KEY_N8 = "n8";
    public static final String KEY_N9 = "n9";
    public static final String KEY_N10 = "n10";
    public static final String KEY_N11 = "n11";
    public static final String KEY_N12 = "n12";
    public static final String KEY_N13 = "n13";
    public static final String KEY_N14 = "n14";
    public static final String KEY_N15 = "n15";
    public static final String KEY_N16 = "n16";
    public static final String KEY_N17 = "n17";
    public static final String KEY_N18 = "n18";
    public static final String KEY_N19 = "n19";
    public static final String KEY_N20 = "n20";
    public static final String KEY_N21 = "n21";
    public static final String KEY_N22 = "n22";
    public static final String KEY_N23 = "n23";
    public static final String KEY_N24 = "n24";
    public static final String KEY_N25 = "n25";
    public static final String KEY_N26 = "n26";
    public static final String KEY_N27 = "n27";
    public static final String KEY_N28 = "n28";
    public static final String KEY_N29 = "n29";
    public static final String KEY_N30 = "n30";
    /**
     * Thirty keys with the same numbering again, this time with the prefix s, from "s1" to "s30".
     */
    public static final String KEY_S1 = "s1";
    public static final String KEY_S2 = "s2";
    public static final String KEY_S3 = "s3";
    public static final String KEY_S4 = "s4";
    public static final String KEY_S5 = "s5";
    public static final String KEY_S6 = "s6";
    public static final String KEY_S7 = "s7";
    public static final String KEY_S8 = "s8";
    public static final String KEY_S9 = "s9";
    public static final String KEY_S10 = "s10";
    public static final String KEY_S11 = "s11";
    public static final String KEY_S12 = "s12";
    public static final String KEY_S13 = "s13";
    public static final String KEY_S14 = "s14";
    public static final String KEY_S15 = "s15";
    public static final String KEY_S16 = "s16";
    public static final String KEY_S17 = "s17";
    public static final String KEY_S18 = "s18";
    public static final String KEY_S19 = "s19";
    public static final String KEY_S20 = "s20";
    public static final String KEY_S21 = "s21";
    public static final String KEY_S22 = "s22";
    public static final String KEY_S23 = "s23";
    public static final String KEY_S24 = "s24";
    public static final String KEY_S25 = "s25";
    public static final String KEY_S26 = "s26";
    public static final String KEY_S27 = "s27";
    public static final String KEY_S28 = "s28";
    public static final String KEY_S29 = "s29";
    public static final String KEY_S30 = "s30";
    public static final String KEY_DOUBLES = "dbl";
    /**
     * Each 1st9 key is its base key's text with 19 appended: avg becomes avg19, ttss becomes
     * ttss19 and, further down, ttsa becomes ttsa19, so the first-nine figures never collide with
     * the full totals.
     */
    public static final String KEY_AVERAGE_1st9 = "avg19";
    public static final String KEY_TOTAL_TURNSCORES_1st9 = "ttss19";
    public static final String KEY_TOTAL_TURNSCORES = "ttss";
    
    /**
     * The first player's turn state uses the 1st forms and the second player's the 2nd forms. Code
     * that handles both players must pick the key by side rather than share one key.
     */
    public static final String KEY_1STPLAYERACTIVATED = "1stPlayerActivated";
    public static final String KEY_CURRENTSCORE1ST = "currentScore1st";
    public static final String KEY_SUGGESTEDSHOT1ST = "1stSuggestedShot";
    
    public static final String KEY_CURRENTSCORE2ND = "currentScore2nd";
    public static final String KEY_SUGGESTEDSHOT2ND = "2ndSuggestedShot";
    
    public static final String KEY_AUDIO_NAME = "aun";
    public static final String KEY_AUDIO_FILE_NAME = "aufnn";
    
    
    public static final String KEY_MATCHINPROGRESS = "matchInProgress";
    public static final String KEY_MATCHINFOARRAY = "matchInfoArray";
    
    
    public static final String KEY_HANDICAP = "hcap";
    
    /**
     * Doubles score and doubles attempts are kept under two separate keys, tds and tdn, so each
     * total can be read or updated on its own.
     */
    public static final String KEY_TOTAL_DOUBLES_SCORE = "tds";
    public static final String KEY_TOTAL_DOUBLES_ATTEMPT = "tdn";
    
    public static final String KEY_TOTAL_TURNSCORE_ATTEMPT = "ttsa";
    public static final String KEY_TOTAL_TURNSCORE_ATTEMPT_1st9 = "ttsa19";
    
    /**
     * Match totals use short keys of their own (tm, twm, tlm, tdm), kept apart from the set and
     * leg keys above.
     */
    public static final String KEY_TOTAL_MATCHES = "tm";  
    public static final String KEY_TOTAL_WON_MATCHES = "twm"; 
    public static final String KEY_TOTAL_LOST_MATCHES = "tlm"; 
    public static final String KEY_TOTAL_DRAW_MATCHES = "tdm"; 
    
    /**
     * The current leg and set numbers have their own keys, separate from the totals keys tleg and
     * tset.
     */
    public static final String KEY_CUR_LEGNO = "curlegno";
    public static final String KEY_CUR_SETNO = "cursetno";
    
    //audio id
    public static final int BEGINNING_SELECTAUDIO = 90000;    
    /**
     * The two audio bases are 5000 apart, 90000 and 95000, so any index below 5000 added to each
     * gives ids that do not overlap.
     */
    public static final int BEGINNING_PLAYAUDIO = 95000;
    
    public static final int BEGINNING_VSPLAYERITEM_ID = 10000;
    /**
     * Both this base and BEGINNING_VSPLAYERITEM_ID are 10000, so ids built from them with the same
     * offset come out equal.
     */
    public static final int BEGINNING_PALEYITEM_ID = 10000;
    
    public static final int BEGINNING_PLAYEREDIT_ID = 15000;
    public static final int BEGINNING_EDTIAVATAR_AVATARID = 30000;
    public static final int BEGINNING_PICKERDLG_SET_ID = 20000;
    public static final int BEGINNING_PLAYGAME_BUSTDLG = 50000;
    public static final int BEGINNING_PLAYGAME_BUSTWONLEGDLG = 60000;
    public static final int BEGINNING_OK_DELETETURNDLG = 70000;
    public static final int BEGINNING_MATCHITEM_ID = 80000;
    /**
     * Holds 30000, the same value as BEGINNING_EDTIAVATAR_AVATARID; the other bases in this group
     * are 15000, 20000, 50000, 60000, 70000 and 80000.
     */
    public static final int REQUEST_DIALOG_STARTSCORE = 30000;
    
    public static final int DART_ANIMATION_DURATION = 150;
    
    // game variable
    public static int  nOpenCount = 1;
    /**
     * nOpenCount starts at 1 on every class load and, not being final, can be changed by any code
     * for the whole process. The three outcome codes 0, 1 and 2 are distinct and are read from the
     * first player's side.
     */
    public static final int FIRST_PLAYER_WON = 0;
    public static final int FIRST_PLAYER_LOST = 1;
    public static final int FIRST_PLAYER_DRAW = 2;
    
    // score 
    public static final int  ScoreSteps [] = { 164, 165, 167, 168, 170, 171, 174, 177, 180 };
    /**
     * ScoreSteps holds nine values and CloseableScore five, each in ascending order; as with the
     * option lists, their elements stay writable.
     */
    public static final int CloseableScore[] = { 160, 161, 164, 167, 170 };
    
   
    /**
     * Non-final settings start with the value written here when the class loads and keep any
     * run-time change until the process ends. Nothing in this class saves them.
     */
    public static int timeDelayForClickButton = 500;

    public static boolean bNotification = true;

    /**
     * The key tone, announcement and suggested-shot switches all start on.
     */
    public static boolean bPlayKeyTone = true;
    public static boolean bPlayAnnounce = true;
    public static boolean bShowSuggestedShots = true;

    /**
     * bGoldEdition starts false and genieBotSpeed starts at 0 in every new process, so any value
     * that must survive a restart has to be set again after the class loads.
     */
    public static boolean bGoldEdition = false;
    public static int genieBotSpeed = 0;

    // forum link
    public static final String FORUM_URL = "http://www.forum.example/forums/";

    // in-app purchase
    public static final String SKU_GOLD = "dartgenie_alpha_iab";
    public static final String LOG_IAB = "Trivial Drive IAB";

    // request code for the purchase flow
    public static final int RC_PURCHASE_REQUEST = 10001;

    //In app billing error key
    public static final int IAB_PURCHASE_FAILED = 101;
    /**
     * The two billing error codes, 101 and 102, differ from each other and from the purchase
     * request code 10001, which is below 65536 and so fits the 16-bit request codes that Android
     * support activities accept.
     */
    public static final int IAB_PURCHASE_FAILED_PAYLOAD_PROBLEM = 102;
    
    
    //--------------Ratio
    //start activity
    public static final float WEIGHT_TOP_BAR = 0.15625f;
    //select activity
    public static final float WEIGHT_PLAYERITEMHEIGHT = 0.6375f;
    /**
     * Each weight is a fraction that scales a measured size; for example, 0.08333 of a 480-pixel
     * height gives about 40 pixels.
     */
    public static final float WEIGHT_EDITPENCIL_PLAYERS = 0.08333f;
    //edit player activity
    public static final float WEIGHT_AVATARITEMHEIGHT = 0.35417f;
    //play game activity 
    public static final float WEIGHT_FLAG_PLAYGAME = 0.07786f;
    /**
     * The play-game weights are each below 1 but together add up to about 1.104, so they are not
     * all shares of one single length.
     */
    public static final float WEIGHT_PLAYGAME_MATCHES = 0.32951f;
    public static final float WEIGHT_DELETESCORE_PLAYGAME =  0.13958f;
    public static final float WEIGHT_BUSTBTN_PLAYGAME = 0.09583f;
    public static final float WEIGHT_ENTERSCORE_PLAYGAME = 0.20793f;
    public static final float WEIGHT_HELP_PLAYGAME = 0.122943f;
    public static final float WEIGHT_FORUM_PLAYGAME = 0.13f;
    
    
    public static final float WEIGHT_ABOVEMARGIN_OF_DARTBOARD_PLAYGAME = 0.02381f;
    public static final float WEIGHT_LEFTMARGIN_OF_DARTBOARD  = 0.028f;
    
    /**
     * If applied to the same height, a margin of 0.02381 above plus a board of 0.95238 leaves
     * 0.02381 below, since 2 × 0.02381 + 0.95238 = 1.0.
     */
    public static final float WEIGHT_HEIGHT_DARTBOARD_PLAYGAME = 0.95238f;
    //game setting activity 
    public static final float WEIGHT_OPTION_GAMESETTING_ACT = 0.09583287f;
    public static final float WEIGHT_GAMEON_GAMESETTING_ACT = 0.281247f;
    //add player activity
    public static final float WEIGHT_IMAGES_ADDPLAYER_ACT = 0.279163f;
//    edit player details
    public static final float WEIGHT_HEIGHT_PLAYERDETAILS_VS = 0.504966f;
//    Dart board
    public static final float WEIGHT_DARTBOARD = 0.86473f;
    public static final float WEIGHT_ABOVEMARGIN_OF_DARTBOARD = 0.02469f;
    public static final float WEIGHT_TURNSCORE = 0.29375f;
    public static final float WEIGHT_DARTLAYOUT = 0.84375f;
//    Won Leg buttons
    public static final float WEIGHT_DARTSBUTTONS_WONLEGDLG = 0.3814f;
    public static final float WEIGHT_OK_BTN_WONLEGDLG = 0.17231843f;
    public static final float WEIGHT_SUB_DOUBLESBUTTONS_WONLEGDLG = 0.345f;
    public static final float WEIGHT_DOUBLESBUTTONS_TO_DARTSBUTTONS_WONLEGDLG = 0.674074f;
//    Bust dialog
    public static final float WEIGHT_DOUBLESBTNAREA_BUSTDLG = 0.37853f;
    
    
    /**
     * RATIO_W_H values are width divided by height, so 0.708333 gives an area taller than it is
     * wide: a 300-pixel width needs about 424 pixels of height.
     */
    public static final float RATIO_W_H_PLAYERDETAILS_VS = 0.708333f;   
    public static final float RATIO_W_H_MATCH_DETAILS_ITEM = 1.08254f;
    public static final float WEIGHT_HEIGHT_MATCH_DETAILS_ITEM = 0.70625f;
    public static final float WEIGHT_AUDIONAMESCROLL = 0.525f;
    public static final float WEIGHT_AUDIONAMEPLAY_OF_ITEM = 0.19841f;
    public static final float WEIGHT_AUDIONAMESELECT_OF_ITEM = 0.31349f;
    public static final float RATIO_AUDIONAME_SELECT = 1.32051f;
    public static final float RATIO_AUDIONAMEITEM = 0.674603f;
    public static final float WEIGHT_PLAYGAME_HOMEACT = 0.24f;
    
    //RATIO
    public static final float RATIO_PLAYGAME = 3.18103f;
    public static final float RATIO_FLAG_PLAYGAME = 0.88095f;
    public static final float RATIO_BUSTBTN_PLAYGAME = 1.95652f;
    public static final float RATIO_DELETESCORE_PLAYGAME = 1.14706f;
    public static final float RATIO_FORUM_PLAYGAME = 3.73846f;
    /**
     * The match-stats and won-leg cancel buttons share the ratio 0.75; changing one alone makes
     * them differ.
     */
    public static final float RATIO_W_HCANCEL_BTN_MATCHSTATSDLG =  0.75f;
    public static final float RATIO_W_HCANCEL_BTN_WONLEGDLG = 0.75f;
    
    public static final float WEIGHT_HEIGHT_CANCEL_BTN_MATCHSTATSDLG = 0.14286f;
    public static final float RATIO_W_H_MATCHSTATSDLG = 1.54762f;
    /**
     * With 0.875 applied to a 480-pixel height, the match-stats dialog is 420 pixels high, and
     * RATIO_W_H_MATCHSTATSDLG of 1.54762 then gives a width of about 650.
     */
    public static final float WEIGHT_HEIGHT_MATCHSTATSDLG = 0.875f;
    public static final float WEIGHT_HEIGHT_CANCEL_BTN_ENTERSCOREDLG = 0.14664f;
    
    public static final float RATIO_PLAYERITEM = 0.5541f;
    
    public static final float RATIO_PLAY_AGAIN = 2.484375f;
    
    public static final float RATIO_OK_BTN_WONLEGDLG = 1.3448277f;
    
    public static final float RATIO_W_H_BTN_WONLEGDLG = 1.478261f;
    public static final float RATIO_W_H_WONLEGDLG = 1.41243f;
    
    /**
     * At 0.7375 of a 480-pixel height, the won-leg dialog is 354 pixels high, and
     * RATIO_W_H_WONLEGDLG of 1.41243 makes it about 500 wide.
     */
    public static final float WEIGHT_HEIGHT_WONLEGDLG = 0.7375f;
    public static final float WEIGHT_HEIGHT_CANCEL_BTN_WONLEGDLG = 0.1667f;
    
    /**
     * The GenieBot level chooser uses the same 1.54762 ratio and 0.875 height weight as the
     * match-stats dialog, so both come out the same size unless one pair is changed without the
     * other.
     */
    public static final float RATIO_W_H_SELECT_GENIEBOTLEVEL = 1.54762f;
    public static final float WEIGHT_HEIGHT_SELECT_GENIEBOTLEVEL = 0.875f;
    
    public static final float RATIO_DELETE_BTN_DELETETURNGDLG = 1.33899f;
    /**
     * 0.16667 of a 480-pixel height makes the delete button about 80 pixels high, and the ratio of
     * 1.33899 above it gives a width of about 107.
     */
    public static final float WEIGHT_HEIGHT_DELETE_BTN_DELETETURNDLG = 0.16667f;
    
}
