/*
 * Holds the app's fixed values in one place: string option lists, small integer codes, base
 * numbers for ID ranges, float layout factors, file and preference names, and string keys. Every
 * field is public static final, so callers read them through the class name without making an
 * instance. The class has no methods and no state beyond these constants.
 */
package com.obvafen.android.utils;

public class MyConst {
    /**
     * Six start scores as strings in ascending order. Each holds only digits, so Integer.parseInt
     * turns "501" into 501. Only the array reference is final, so the entries can still be
     * reassigned, and every reader sees such a change.
     */
    public static final String[] StartScore_Options = {"101", "201", "301", "501", "701", "1001"};
    /**
     * Twenty-one entries, "1" through "21", where each entry equals its index plus one, so index 4
     * holds "5".
     */
    public static final String[] Sets_Options = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21"};
    /**
     * Thirty-five entries built the same way, "1" through "35", so index i holds i + 1.
     */
    public static final String[] Legs_Options = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32", "33", "34", "35"};
    /**
     * Three distinct codes, 1, 2 and 3. As compile-time constants they are valid switch case
     * labels.
     */
    public static final int SELECTION_StartScore = 1;
    public static final int SELECTION_Sets = 2;
    public static final int SELECTION_Legs = 3;
    /**
     * The request codes 1 to 5 are all distinct, so each can be told apart by value alone.
     */
    public static final int REQUEST_EDITAVATAR = 1;
    public static final int REQUEST_SELECTPLAYER = 2;
    public static final int REQUEST_PAYGAME = 3;
    public static final int REQUEST_MATCHDETAILS = 4;
    public static final int REQUEST_SELECTAUDIONAME = 5;
    /**
     * This holds the same value, 30000, as BEGINNING_EDTIAVATAR_AVATARID further down, so the two
     * cannot be told apart by value.
     */
    public static final int REQUEST_DIALOG_STARTSCORE = 30000;
    /**
     * Base values spaced thousands apart. Adding a small offset stays inside a range as long as
     * the offset is under the gap to the next base: 10000 + 3 gives 10003, still below 20000.
     */
    public static final int BEGINNING_PALEYITEM_ID = 10000;
    /**
     * The f suffix makes these factors float, not double. Multiplying an int by one yields a
     * float: 400 * 0.5541f is about 221.64, which needs a cast back to int wherever a whole number
     * is needed.
     */
    public static final float RATIO_PLAYERITEM = 0.5541f;
    public static final float WEIGHT_PLAYERITEMHEIGHT = 0.6375f;
    public static final int BEGINNING_PICKERDLG_SET_ID = 20000;
    public static final int BEGINNING_OK_DELETETURNDLG = 70000;
    public static final float RATIO_DELETE_BTN_DELETETURNGDLG = 1.33899f;

    /**
     * The three file names differ from each other, so no two kinds of data share one name.
     */
    public static final String MatchesFileName = "gamematches.dat";
    public static final String PlayerFileName = "gameplayers.dat";
    public static final String SoundsFileName = "gamesounds.dat";
    /**
     * Only the literal value counts when a key is compared. Renaming a field leaves the key
     * unchanged, but editing a literal such as "avtar_id" changes the key itself.
     */
    public static final String KEY_PLAYER_NO = "player_no";
    public static final String KEY_VSPLAYER_NO = "vs_player_no";
    public static final String KEY_START_SCORE = "start_score";
    public static final String KEY_AVATAR_ID = "avtar_id";
    public static final String KEY_FIRST_NAME = "first_name";
    public static final String KEY_LAST_NAME = "last_name";
    public static final String KEY_DRAW_SETS = "draw_sets";
    public static final String KEY_LOST_SETS = "lost_sets";
    public static final String KEY_WON_LEGS = "won_legs";
    public static final String KEY_LOST_LEGS = "lost_legs";
    public static final String KEY_AVERAGE = "average";
    public static final String KEY_AVERAGE_1st9 = "average_firstnine";
    public static final String KEY_HIGHEST = "highest_score";
    public static final String KEY_BESTFINISH = "best_finish";
    public static final String KEY_WON_SETS = "won_sets";
    public static final String KEY_BEST_LEG = "best_leg";
    public static final String KEY_DOUBLES = "doubles";
    public static final String KEY_PLUS180 = "plus180";
    public static final String KEY_PLUS140 = "plus140";
    public static final String KEY_PLUS100 = "plus100";
    public static final String KEY_PLUS60 = "plus60";
    public static final String KEY_LAST10_WON = "last10_w";
    public static final String KEY_LAST10_LOST = "last10_l";
    public static final String KEY_LAST10_DRAW = "last10_d";
    public static final String KEY_TOTAL_MATCHES = "total_matches";
    public static final String KEY_TOTAL_WON_MATCHES = "total_won_matches";
    public static final String KEY_TOTAL_DRAW_MATCHES = "total_draw_matches";
    public static final String KEY_TOTAL_LOST_MATCHES = "total_lost_matches";
    public static final String KEY_TOTAL_LEGS = "total_legs";
    public static final String KEY_TOTAL_SETS = "total_sets";
    public static final String KEY_TOTAL_TURNSCORES = "total_turn_scores";
    public static final String KEY_TOTAL_TURNSCORES_1st9 = "total_turn_scores1st9";
    public static final String KEY_TOTAL_TURNSCORE_ATTEMPT_1st9 = "total_turn_score_attempt1st9";
    public static final String KEY_TOTAL_TURNSCORE_ATTEMPT = "total_turn_score_attempt";
    public static final String KEY_TOTAL_DOUBLES_SCORE = "total_dscore";
    public static final String KEY_TOTAL_DOUBLES_ATTEMPT = "total_dattempt";
    public static final String KEY_AUDIO_NAME = "audio_name";
    public static final String KEY_AUDIO_FILE_NAME = "audio_file_name";
    /**
     * Three distinct outcome codes, 0, 1 and 2, stated from the first player's side.
     */
    public static final int FIRST_PLAYER_WON = 0;
    public static final int FIRST_PLAYER_LOST = 1;
    public static final int FIRST_PLAYER_DRAW = 2;
    public static final float WEIGHT_ABOVEMARGIN_OF_DARTBOARD = 0.02469f;
    public static final float WEIGHT_DARTLAYOUT = 0.84375f;
    public static final float WEIGHT_TURNSCORE = 0.29375f;
    public static final float WEIGHT_GAMEON_GAMESETTING_ACT = 0.281247f;
    public static final float WEIGHT_IMAGES_ADDPLAYER_ACT = 0.279163f;
    public static final float WEIGHT_OPTION_GAMESETTING_ACT = 0.09583287f;
    /**
     * These two bases are 5000 apart, so up to 5000 consecutive offsets fit after
     * BEGINNING_SELECTAUDIO before reaching BEGINNING_PLAYAUDIO.
     */
    public static final int BEGINNING_SELECTAUDIO = 90000;
    public static final int BEGINNING_PLAYAUDIO = 95000;
    public static final float RATIO_AUDIONAME_SELECT = 1.32051f;
    public static final float WEIGHT_AUDIONAMEPLAY_OF_ITEM = 0.19841f;
    public static final float WEIGHT_AUDIONAMESCROLL = 0.525f;
    /**
     * A plain int count, 20, not a layout factor.
     */
    public static final int AUDIONAMES_SHOWAMOUNT = 20;
    public static final float RATIO_AUDIONAMEITEM = 0.674603f;
    public static final float WEIGHT_AUDIONAMESELECT_OF_ITEM = 0.31349f;

    /**
     * As with the keys above, the literal string is what identifies this preference name.
     */
    public static final String PrefNamePrevGameSetting = "DARTS_PREVIOUSGAMESETTING";
    public static final float WEIGHT_AVATARITEMHEIGHT = 0.35417f;
    public static final int BEGINNING_EDTIAVATAR_AVATARID = 30000;
    public static final int GENIETBOT_LEVELS = 11;

    /**
     * These hold the same values, 1.54762f and 0.875f, as RATIO_W_H_MATCHSTATSDLG and
     * WEIGHT_HEIGHT_MATCHSTATSDLG below. They are separate fields, so changing one pair leaves the
     * other as it is.
     */
    public static final float RATIO_W_H_SELECT_GENIEBOTLEVEL = 1.54762f;
    public static final float WEIGHT_HEIGHT_SELECT_GENIEBOTLEVEL = 0.875f;
    /**
     * Counting this one, the ID bases start at 10000, 20000, 30000, 50000, 60000, 70000, 80000,
     * 90000 and 95000.
     */
    public static final int BEGINNING_PLAYGAME_BUSTDLG = 50000;
    public static final float RATIO_W_H_PLAYERDETAILS_VS = 0.708333f;
    public static final float WEIGHT_HEIGHT_PLAYERDETAILS_VS = 0.504966f;
    public static final float WEIGHT_ABOVEMARGIN_OF_DARTBOARD_PLAYGAME = 0.02381f;
    public static final float WEIGHT_DARTBOARD = 0.86473f;
    public static final float WEIGHT_HEIGHT_DARTBOARD_PLAYGAME = 0.95238f;
    public static final float WEIGHT_LEFTMARGIN_OF_DARTBOARD = 0.028f;
    public static final int BEGINNING_MATCHITEM_ID = 80000;
    public static final float RATIO_W_H_MATCH_DETAILS_ITEM = 1.08254f;
    public static final float WEIGHT_HEIGHT_MATCH_DETAILS_ITEM = 0.65625f;
    public static final int BEGINNING_PLAYGAME_BUSTWONLEGDLG = 60000;
    public static final float RATIO_OK_BTN_WONLEGDLG = 1.3448277f;
    /**
     * Same value, 0.75f, as RATIO_W_HCANCEL_BTN_MATCHSTATSDLG below, kept as a separate field.
     */
    public static final float RATIO_W_HCANCEL_BTN_WONLEGDLG = 0.75f;
    public static final float RATIO_W_H_BTN_WONLEGDLG = 1.478261f;
    public static final float RATIO_W_H_WONLEGDLG = 1.41243f;
    public static final float WEIGHT_HEIGHT_WONLEGDLG = 0.7375f;
    public static final float WEIGHT_OK_BTN_WONLEGDLG = 0.16771065f;

    public static final float WEIGHT_HEIGHT_CANCEL_BTN_WONLEGDLG = 0.1667f;
    public static final float WEIGHT_DARTSBUTTONS_WONLEGDLG = 0.3814f;
    public static final float WEIGHT_DOUBLESBUTTONS_TO_DARTSBUTTONS_WONLEGDLG = 0.674074f;
    public static final float WEIGHT_SUB_DOUBLESBUTTONS_WONLEGDLG = 0.345f;
    public static final float RATIO_W_H_MATCHSTATSDLG = 1.54762f;
    public static final float WEIGHT_HEIGHT_MATCHSTATSDLG = 0.875f;
    public static final float RATIO_W_HCANCEL_BTN_MATCHSTATSDLG = 0.75f;
    public static final float WEIGHT_HEIGHT_CANCEL_BTN_MATCHSTATSDLG = 0.14286f;
    public static final int DART_ANIMATION_DURATION = 150;
    public static final float WEIGHT_HEIGHT_DELETE_BTN_DELETETURNDLG = 0.16667f;
    /**
     * Nine values in strictly ascending order from 164 to 180, so Arrays.binarySearch works on the
     * array as it stands.
     */
    public static final int[] ScoreSteps = {164, 165, 167, 168, 170, 171, 174, 177, 180};
    /**
     * Five ascending values. 164, 167 and 170 also appear in ScoreSteps, while 160 and 161 do not.
     */
    public static final int[] CloseableScore = {160, 161, 164, 167, 170};
}
