/*
 * Plays two-person matches end to end under Robolectric. The helpers walk from Home through the
 * game settings and the Players screen to the match screen, enter turns on the keypad dialog and
 * answer the bust/won-leg dialogs, with each tap followed by a timer wait. The tests then read
 * displayed texts, visibilities and the announcer's queue to check scoring, averages, checkout
 * hints, handicaps, Gold-only options, resuming, deleting and end-of-match results. A choice on
 * the Players screen is handed back to the settings by hand, because the activities are built
 * separately.
 */
package com.obvafen.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.obvafen.android.model.PlayerInfo;
import com.obvafen.android.model.SoundInfo;
import com.obvafen.android.utils.GlobalVariableConst;
import com.obvafen.android.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** A match between two people, from Home's Play Game button. The helpers (homeWith, match, turn, checkout) play one quickly. */
public class GameTest extends AppTest {

	/**
	 * The two player slots on the settings screen; pick taps one of them before choosing a card.
	 */
	static final int FIRST = R.id.txtFirstPlayer_GameSettingAct, SECOND = R.id.txtSecondPlayer_GameSettingAct;
	/**
	 * Indexed by digit, so KEYS[c - '0'] maps the character '7' to the 7 key.
	 */
	static final int[] KEYS = {R.id.imgvKey0_EnterScoreDlg, R.id.imgvKey1_EnterScoreDlg, R.id.imgvKey2_EnterScoreDlg,
			R.id.imgvKey3_EnterScoreDlg, R.id.imgvKey4_EnterScoreDlg, R.id.imgvKey5_EnterScoreDlg, R.id.imgvKey6_EnterScoreDlg,
			R.id.imgvKey7_EnterScoreDlg, R.id.imgvKey8_EnterScoreDlg, R.id.imgvKey9_EnterScoreDlg};

	/** Home with these people added (the Players screen lists them by first name, cards 10000, 10001, ...). */
	static HomeActivity homeWith(String... firstNames) {
		HomeActivity home = startHome();
		// Players are added straight through HomeActivity.addPlayer, skipping the add-player
		// screen. Every last name is Smith, so the settings show e.g. "Ann Smith".
		for (String name : firstNames)
			home.addPlayer(new PlayerInfo(name, "Smith", 1));
		return home;
	}

	static GameSettingActivity settings(HomeActivity home) {
		click(home, R.id.imgvPlayGame_HomeAct);
		return next(home, GameSettingActivity.class);
	}

	/** Taps a player slot, then the card with that view id on the Players screen (the GenieBot card is linPlayers' child 0); a choice goes back to the settings. */
	static PlayersActivity pick(GameSettingActivity settings, int slot, int card) {
		click(settings, slot);
		PlayersActivity players = next(settings, PlayersActivity.class);
		// Card 0 is not a view id. It selects linPlayers' first child instead of a view found by
		// id.
		click(card == 0 ? ((ViewGroup) players.findViewById(R.id.linPlayers_PlayersAct)).getChildAt(0) : players.findViewById(card));
		return players;
	}

	/** Hands the Players screen's choice back to the settings. */
	static void chosen(GameSettingActivity settings, PlayersActivity players) {
		// A valid choice finishes the Players screen. A rejected one leaves it open behind an
		// alert, and then this assert fails.
		assertTrue(players.isFinishing());
		// Separately built activities get no result from each other on their own, so the Players
		// screen's result code and intent are passed to the settings' onActivityResult here.
		shadowOf(settings).receiveResult(players.getIntent(), shadowOf(players).getResultCode(), shadowOf(players).getResultIntent());
	}

	/** From Home: the settings with the first two people picked as first and second player. */
	static GameSettingActivity settingsForTwo(HomeActivity home) {
		GameSettingActivity settings = settings(home);
		// Ann (card 10000) takes the first slot and Bob (card 10001) the second.
		chosen(settings, pick(settings, FIRST, 10000));
		chosen(settings, pick(settings, SECOND, 10001));
		return settings;
	}

	/** From Home: the first two people picked as first and second player, Game On. */
	static PlayGameActivity1 match(HomeActivity home) {
		return gameOn(settingsForTwo(home));
	}

	static PlayGameActivity1 gameOn(GameSettingActivity settings) {
		click(settings, R.id.imgvGameOn_GameSettingAct);
		// next also asserts that the match screen was the last activity started.
		return next(settings, PlayGameActivity1.class);
	}

	/** Picks `value` in a number picker of the settings and taps Set. */
	static void choose(GameSettingActivity settings, int picker, String value) {
		click(settings, picker);
		Dialog d = dialog();
		NumberPicker np = d.findViewById(R.id.numberPicker1_DialogNumber);
		// The picker's value is an index into its displayed strings, so "201" is found by its
		// position in getDisplayedValues, not by its number. A value that isn't offered gives -1.
		np.setValue(Arrays.asList(np.getDisplayedValues()).indexOf(value));
		// Every id from 20001 to 20003 present in the dialog is tapped, so the helper need not
		// know which one this picker's Set button uses.
		for (int mode = 1; mode <= 3; mode++)
			if (d.findViewById(20000 + mode) != null)
				click(d, 20000 + mode);
	}

	/** Enters one turn on the keypad dialog and presses OK. */
	static void turn(PlayGameActivity1 game, int score) {
		click(game, R.id.imgvEnterScore_PlayGameAct);
		Dialog keypad = dialog();
		// Digits are pressed one by one, so 141 is 1, 4, 1 and 0 is a single press of key 0.
		for (char c : String.valueOf(score).toCharArray())
			click(keypad, KEYS[c - '0']);
		click(keypad, R.id.imgvKeyOK_EnterScoreDlg);
		// The extra 300 ms lets updates delayed after OK finish before the next turn.
		wait(300);
	}

	/** Checks out the remaining score: "bust or won leg?", Won Leg, OK with the preset darts. */
	static void checkout(PlayGameActivity1 game, int remaining) {
		// Entering exactly the remaining score brings up the bust-or-won dialog. Won Leg then
		// opens the darts dialog, which is accepted with its preset choices.
		turn(game, remaining);
		click(dialog(), R.id.imgvWonLeg_BustWonDlg);
		click(dialog(), R.id.imgvOK_WonLegDlg);
	}

	/** The latest alert's message. */
	static String message() {
		return text(dialog(), R.id.txtMessage_DialogGeneral);
	}

	static String scores(PlayGameActivity1 game) {
		// The first player's remaining score, a dash, then the second's, e.g. "301-251".
		return text(game, R.id.txt1stPlayerScore_PlayGameAct) + "-" + text(game, R.id.txt2ndPlayerScore_PlayGameAct);
	}

	static List<String> queue() {
		List<String> names = new ArrayList<String>();
		// The announcer's pending clips, in play order.
		for (SoundInfo s : BaseActivity.arrAudioNames)
			names.add(s.get_strSoundName());
		return names;
	}

	/** The announcer's queue, the random variant (a, b, ...) cut off where the code picks one. */
	static List<String> prefixes() {
		List<String> names = new ArrayList<String>();
		for (String name : queue())
			names.add(name.matches(".*_[abcdf]\\.mp3") && !name.matches("(game_shot_and_the_\\d|\\d).*") ? name.substring(0, name.lastIndexOf('_') + 1) : name);
		return names;
	}

	static void touch(View v) {
		// Sends only an ACTION_DOWN at (0, 0). The handicap alerts these tests expect appear on
		// this event alone, with no typing.
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	@Test
	public void settingsTakeTwoPlayersWhoThrowsFirstAndTheLegsThenGameOnOpensTheMatch() {
		GameSettingActivity settings = settings(homeWith("Ann", "Bob"));
		// Game On with an empty slot is refused with an alert.
		click(settings, R.id.imgvGameOn_GameSettingAct);
		assertEquals("Please select 2 players to start a game.", message());
		click(dialog(), R.id.txtOK_DialogGeneral);
		chosen(settings, pick(settings, FIRST, 10000));
		// Choosing Ann for the second slot too keeps the Players screen open and explains why.
		PlayersActivity players = pick(settings, SECOND, 10000);
		assertFalse(players.isFinishing());
		assertTrue(message().startsWith("You’ve already selected Ann."));
		chosen(settings, pick(settings, SECOND, 10001));
		assertEquals("Ann Smith", text(settings, FIRST));
		assertEquals("Bob Smith", text(settings, SECOND));
		// Makes the second slot throw first, so the match screen lists Bob as first player and Ann
		// as second.
		click(settings, R.id.imgvOptionSecondPlayer_GameSettingAct);
		choose(settings, R.id.txtPickerLegs_GameSettingAct, "5");
		// A 5-leg, 201-point match shows "Best of 5 Legs" and 201-201, and is marked in progress
		// in the preferences.
		choose(settings, R.id.txtPickerStartScore_GameSettingAct, "201");

		PlayGameActivity1 game = gameOn(settings);
		assertTrue(settings.isFinishing());
		assertEquals("BOB", text(game, R.id.txt1stPlayer_F_Name_PlayGameAct));
		assertEquals("ANN", text(game, R.id.txt2ndPlayer_F_Name_PlayGameAct));
		assertEquals("201-201", scores(game));
		assertEquals("Best of 5 Legs", text(game, R.id.txtFirstTo3Sets_PlayGameAct));
		assertTrue(Utils.getInProgress(game));
	}

	@Test
	public void theStandardEditionOffersTheUpgradeForGoldSettingsAndGenieBotLevels() {
		GameSettingActivity settings = settings(homeWith("Ann"));
		int[] pickers = {R.id.txtPickerStartScore_GameSettingAct, R.id.txtPickerSets_GameSettingAct, R.id.txtPickerLegs_GameSettingAct};
		String[] gold = {"501", "3", "7"};
		for (int i = 0; i < 3; i++) {
			// Each Gold value (501 start, 3 sets, 7 legs) brings up the upgrade dialog. The fresh
			// BillingService reports the purchase unpaid, so the failure alert follows and the
			// pickers keep 301, 1 and 3.
			choose(settings, pickers[i], gold[i]);
			click(dialog(), R.id.txtOK_DialogGeneralOKCancel);
			assertTrue(message().contains("purchase failed"));
		}
		assertEquals("301 1 3", text(settings, R.id.txtPickerStartScore_GameSettingAct) + " "
				+ text(settings, R.id.txtPickerSets_GameSettingAct) + " " + text(settings, R.id.txtPickerLegs_GameSettingAct));

		PlayersActivity players = pick(settings, FIRST, 0);
		Dialog levels = dialog();
		// GenieBot level 3 is Gold-only: it brings up the upgrade dialog and leaves the Players
		// screen open. Level 2 is then accepted.
		click(levels, R.id.imgvLevel3_GenieBotLevelDlg);
		assertEquals("Upgrade", text(dialog(), R.id.txtOK_DialogGeneralOKCancel));
		assertFalse(players.isFinishing());
		click(levels, R.id.imgvLevel2_GenieBotLevelDlg);
		chosen(settings, players);
		assertEquals("GenieBot LEVEL 2", text(settings, FIRST));
		players = pick(settings, FIRST, 0);
		// The Perfect level is open to the standard edition.
		click(dialog(), R.id.imgvPerfect_GenieBotLevelDlg);
		chosen(settings, players);
		assertEquals("GenieBot PERFECT", text(settings, FIRST));
		// Only one GenieBot may play, so the second slot refuses it.
		assertFalse(pick(settings, SECOND, 0).isFinishing());
		assertTrue(message().contains("already selected a GenieBot"));
		click(settings, R.id.imgvHandiCap_GameSettingAct);
		// With a GenieBot chosen, touching the handicap field gives an alert instead.
		touch(settings.findViewById(R.id.edit1stPHCap_GameSettingAct));
		assertEquals("Handicaps cannot be entered for GenieBots.", message());
	}

	@Test
	public void handicapsTurnOnForPeopleOnlyAndStayUnderTheStartScore() {
		GameSettingActivity settings = settings(homeWith("Ann", "Bob"));
		EditText first = settings.findViewById(R.id.edit1stPHCap_GameSettingAct);
		click(settings, R.id.imgvHandiCap_GameSettingAct);
		assertEquals(View.VISIBLE, shown(settings, R.id.linHandiCap_GameSettingAct));
		// Handicaps need a chosen player first.
		touch(first);
		assertEquals("Please select a player to enter a handicap.", message());
		click(dialog(), R.id.txtOK_DialogGeneral);
		chosen(settings, pick(settings, FIRST, 10000));
		// 400 on a 301 start is capped at 299 with an alert, and the field is rewritten to "299".
		first.setText("400");
		assertEquals("You cannot set more than 299", message());
		assertEquals("299", first.getText().toString());
		click(dialog(), R.id.txtOK_DialogGeneral);
		// Turning handicaps off hides the row, and the 299 is dropped: the match starts 301-301.
		click(settings, R.id.imgvHandiCap_GameSettingAct);
		assertEquals(View.GONE, shown(settings, R.id.linHandiCap_GameSettingAct));
		chosen(settings, pick(settings, SECOND, 10001));
		assertEquals("301-301", scores(gameOn(settings)));
	}

	@Test
	public void turnsOnTheKeypadUpdateScoresTurnsAveragesAndTheSuggestedCheckout() {
		PlayGameActivity1 game = match(homeWith("Ann", "Bob"));
		assertEquals("-", text(game, R.id.txt1stPlayerAverageValue_PlayGameAct));
		// 179 can't be scored with three darts, so it is refused and both scores stay at 301.
		turn(game, 179);
		assertEquals("Please enter a valid 3-dart score. (You entered '179').", message());
		click(dialog(), R.id.txtOK_DialogGeneral);
		assertEquals("301-301", scores(game));
		// Turns alternate starting with Ann. Ann scores 100+31+0+40 = 171 and is left with 130;
		// Bob scores 41+60+60 = 161 and is left with 140.
		for (int score : new int[] {100, 41, 31, 60, 0, 60, 40})
			turn(game, score);
		assertEquals("130-140", scores(game));
		ViewGroup rows = game.findViewById(R.id.linTurnScore_PlayGameAct);
		// The newest round is child 0: round 4 holds Ann's 40 and an empty cell for Bob.
		View newest = rows.getChildAt(0);
		assertEquals("4 40 ", text(newest, R.id.txtTS_No_TSItem) + " " + text(newest, R.id.txt1stPlayerTS_TSItem) + " " + text(newest, R.id.txt2ndPlayerTS_TSItem));
		// Ann's average is 171/4 = 42.75, shown as 42.8. Her first-9 average covers her first
		// three turns: 131/3 = 43.67, shown as 43.7. Bob's is 161/3 = 53.67, shown as 53.7. Bob's
		// 140 is suggested as 60+60+20.
		assertEquals("42.8", text(game, R.id.txt1stPlayerAverageValue_PlayGameAct));
		assertEquals("43.7", text(game, R.id.txt1stPlayerAverageFisrt9Value_PlayGameAct));
		assertEquals("53.7", text(game, R.id.txt2ndPlayerAverageValue_PlayGameAct));
		assertEquals("T20 T20 D10", text(game, R.id.txt2ndPlayerTNoDNo_PlayGameAct));
		assertEquals(View.VISIBLE, shown(game, R.id.imgv2ndPlayerFlag_PlayGameAct));
		GlobalVariableConst.bShowSuggestedShots = false;
		// With suggestions off, Bob's next turn (140 to 130) hides his checkout text and flag.
		turn(game, 10);
		assertEquals(View.INVISIBLE, shown(game, R.id.txt2ndPlayerTNoDNo_PlayGameAct));
		assertEquals(View.INVISIBLE, shown(game, R.id.imgv2ndPlayerFlag_PlayGameAct));
	}

	@Test
	public void bustWonLegAndClosablePromptsOfferTheDartsAndDoublesTheirTablesAllow() {
		PlayGameActivity1 game = match(homeWith("Ann", "Bob"));
		// Both shortcut buttons start hidden; after Ann leaves 121 and Bob 160 they show.
		assertEquals(View.GONE, shown(game, R.id.imgvBust_PlayGameAct));
		assertEquals(View.GONE, shown(game, R.id.imgvWonLeg_PlayGameAct));
		turn(game, 180);
		turn(game, 141);
		assertEquals(View.VISIBLE, shown(game, R.id.imgvBust_PlayGameAct));
		assertEquals(View.VISIBLE, shown(game, R.id.imgvWonLeg_PlayGameAct));

		turn(game, 130);	// more than the 121 left: bust, 111-158 offers 0 or 1 missed doubles
		Dialog bust = dialog();
		// Only 0 or 1 missed double is offered, so the second button can't be tapped. After OK,
		// Ann keeps 121 and her doubles read 0/1.
		assertFalse(bust.findViewById(R.id.imgvDoublesBtn2_vertical_BustDlg).isClickable());
		click(bust, R.id.imgvDoublesBtn1_vertical_BustDlg);
		click(bust, R.id.imgvOK_BustDlg);
		assertEquals("121-160", scores(game));
		assertEquals("0/1", text(game, R.id.txt1stPlayerWinRounds_PlayGameAct));

		turn(game, 60);		// 160 left: not closable, banked at once
		// Ann leaves 40 from 121, and choosing 1 missed double moves her to 0/2. Bob stays at 100.
		turn(game, 81);		// leaves 40: the closable prompt
		Dialog closable = dialog();
		assertFalse(closable.findViewById(R.id.imgvDoublesBtn2_vertical_BustDlg).isClickable());
		click(closable, R.id.imgvDoublesBtn1_vertical_BustDlg);
		click(closable, R.id.imgvOK_BustDlg);
		assertEquals("40-100", scores(game));
		assertEquals("0/2", text(game, R.id.txt1stPlayerWinRounds_PlayGameAct));

		// Bob's 100 is his whole remainder. Bust keeps him at 100, and the next dialog allows up
		// to 2 missed doubles.
		turn(game, 100);	// all that is left: bust or won leg?
		click(dialog(), R.id.imgvBust_BustWonDlg);
		assertTrue(dialog().findViewById(R.id.imgvDoublesBtn2_vertical_BustDlg).isClickable());	// 100-101 offers 0, 1 or 2
		click(dialog(), R.id.imgvOK_BustDlg);
		assertEquals("40-100", scores(game));

		// Ann wins from 40 with the Won Leg button. The 3-darts button starts tagged 1, and
		// choosing 2 darts disables the second doubles button. Both scores reset to 301, Ann has
		// one leg, and her doubles read 1/4, shown as 25.0%.
		click(game, R.id.imgvWonLeg_PlayGameAct);	// 40: one, two or three darts
		Dialog won = dialog();
		assertEquals(1, won.findViewById(R.id.imgvDartsBtn3_WonLegDlg).getTag());
		click(won, R.id.imgvDartsBtn2_WonLegDlg);
		assertFalse(won.findViewById(R.id.imgvDoublesBtn2_WonLegDlg).isClickable());
		click(won, R.id.imgvDoublesBtn1_WonLegDlg);
		click(won, R.id.imgvOK_WonLegDlg);
		assertEquals("301-301", scores(game));
		assertEquals("Sets: 0   Legs: 1", text(game, R.id.txt1stPlayerSetNoLegNo_PlayGameAct));
		assertEquals("1/4", text(game, R.id.txt1stPlayerWinRounds_PlayGameAct));
		assertEquals("25.0%", text(game, R.id.txt1stPlayerDoublesValue_PlayGameAct));
	}

	@Test
	public void theMatchGoesToFirstToTwoLegsThenPlayAgainKeepsPlayersSettingsAndHandicaps() {
		HomeActivity home = homeWith("Ann", "Bob");
		GameSettingActivity settings = settingsForTwo(home);
		click(settings, R.id.imgvHandiCap_GameSettingAct);
		((EditText) settings.findViewById(R.id.edit1stPHCap_GameSettingAct)).setText("50");
		click(settings, R.id.imgvOptionSecondPlayer_GameSettingAct);
		PlayGameActivity1 game = gameOn(settings);
		assertEquals("BOB ANN 301-251", text(game, R.id.txt1stPlayer_F_Name_PlayGameAct) + " "
				+ text(game, R.id.txt2ndPlayer_F_Name_PlayGameAct) + " " + scores(game));
		// Leg 1: Bob goes 301 to 121, Ann 251 to 191, and Bob checks out 121.
		turn(game, 180);
		turn(game, 60);
		checkout(game, 121);	// Bob's leg; Ann throws first in the second
		assertEquals("301-251", scores(game));
		// Leg 2, with Ann first: 251 − 180 leaves 71, which she checks out. Bob had 301 − 60 =
		// 241.
		turn(game, 180);
		turn(game, 60);
		checkout(game, 71);
		assertEquals("Sets: 0   Legs: 1", text(game, R.id.txt2ndPlayerSetNoLegNo_PlayGameAct));
		turn(game, 180);
		turn(game, 60);
		// Bob takes the third leg 2-1, which ends this best-of-3-legs match.
		checkout(game, 121);

		MatchesDetailsEndActivity end = next(game, MatchesDetailsEndActivity.class);
		// The end screen shows Bob with 2 legs and no handicap, and Ann with 1 leg and her 50.
		assertEquals("Bob 2 0 / Ann 1 50", text(end, R.id.txt1stPFirstName_MatchDetailsEndAct) + " "
				+ text(end, R.id.txt1stPPrize_MatchDetailsEndAct) + " " + text(end, R.id.txt1stPHCapValue_MatchDetailsEndAct) + " / "
				+ text(end, R.id.txt2ndPFirstName_MatchDetailsEndAct) + " " + text(end, R.id.txt2ndPPrize_MatchDetailsEndAct) + " "
				+ text(end, R.id.txt2ndPHCapValue_MatchDetailsEndAct));
		assertFalse(Utils.getInProgress(end));
		// Play Again keeps the player order and the handicap: BOB ANN 301-251.
		click(end, R.id.imgvPlayAgain_MatchDetailsEndAct);
		PlayGameActivity1 again = next(end, PlayGameActivity1.class);
		assertEquals("BOB ANN 301-251", text(again, R.id.txt1stPlayer_F_Name_PlayGameAct) + " "
				+ text(again, R.id.txt2ndPlayer_F_Name_PlayGameAct) + " " + scores(again));
		click(end, R.id.imgvGoHome_MatchDetailsEndAct);
		next(end, HomeActivity.class);

		PlayersActivity players = PlayersTest.openPlayers(home);
		click(players, 10000);
		PlayerDetailsActivity ann = next(players, PlayerDetailsActivity.class);
		// Ann's record now shows 1 match, 0 won, 1 lost.
		assertEquals("1 0 1", text(ann, R.id.txtMatchesValue_PlayerDetailsAct) + " " + text(ann, R.id.txtWValue_PlayerDetailsAct)
				+ " " + text(ann, R.id.txtLValue_PlayerDetailsAct));
		click(home, R.id.imgvMatches_HomeAct);
		Matches1Activity matches = next(home, Matches1Activity.class);
		// The list's first card shows legs, because this match had one set: Bob's 2 against 1.
		assertEquals("2 - 1 (Legs)", text(matches, R.id.txtScore_MatchItem));
	}

	@Test
	public void setsGoToFirstToTheirLegsAndTheMatchToFirstToTheSets() {
		HomeActivity home = homeWith("Ann", "Bob");
		// Set on before the settings open, so 3 sets needs no upgrade.
		GlobalVariableConst.bGoldEdition = true;
		GameSettingActivity settings = settingsForTwo(home);
		choose(settings, R.id.txtPickerStartScore_GameSettingAct, "101");
		choose(settings, R.id.txtPickerSets_GameSettingAct, "3");
		choose(settings, R.id.txtPickerLegs_GameSettingAct, "1");
		PlayGameActivity1 game = gameOn(settings);
		assertEquals("Best of 3 Sets", text(game, R.id.txtFirstTo3Sets_PlayGameAct));
		turn(game, 101);
		click(dialog(), R.id.imgvWonLeg_BustWonDlg);
		// Pressed without the timer wait, so the queue is read before any clip plays. With one leg
		// a set, Ann's 101 wins set 1, and the set call comes before the set 2 intro with Bob to
		// throw.
		dialog().findViewById(R.id.imgvOK_WonLegDlg).performClick();
		assertEquals(Arrays.asList("game_shot_and_the_1_set_to_a.mp3", "player_1_", "02_set_intro_a.mp3", "player_2_", "to_throw_", "game_on_"), prefixes());
		// The 2000 ms lets the calls play out before the scoreboard is read.
		wait(2000);
		assertEquals("Sets: 1   Legs: 0", text(game, R.id.txt1stPlayerSetNoLegNo_PlayGameAct));
		checkout(game, 101);	// Bob opens the second set
		assertEquals("Sets: 1   Legs: 0", text(game, R.id.txt2ndPlayerSetNoLegNo_PlayGameAct));
		// Ann opens set 3 and wins it, so the match goes to her 2-1.
		turn(game, 101);
		click(dialog(), R.id.imgvWonLeg_BustWonDlg);
		dialog().findViewById(R.id.imgvOK_WonLegDlg).performClick();
		assertEquals(Arrays.asList("game_shot_and_the_match_", "to_", "player_1_"), prefixes());
		MatchesDetailsEndActivity end = next(game, MatchesDetailsEndActivity.class);
		// The end screen shows the match type with its line break turned into a space, then the
		// sets won.
		assertEquals("Sets (101) 2-1", text(end, R.id.txtMatchType_MatchDetailsEndAct).replace('\n', ' ') + " "
				+ text(end, R.id.txt1stPPrize_MatchDetailsEndAct) + "-" + text(end, R.id.txt2ndPPrize_MatchDetailsEndAct));
	}

	@Test
	public void deleteTurnsMatchStatsHelpAndEnd() {
		HomeActivity home = homeWith("Ann", "Bob");
		PlayGameActivity1 game = match(home);
		// With no turns entered, End Match asks no question and the match is no longer in
		// progress.
		click(game, R.id.imgvEndMatch_PlayGameAct);	// untouched: ends at once
		next(game, HomeActivity.class);
		assertFalse(Utils.getInProgress(game));

		// Only the settings screen opens: the two players are still chosen.
		game = gameOn(settings(home));	// the settings kept both players
		click(game, R.id.imgvDeleteTurn_PlayGameAct);
		assertEquals("There are not yet any scores to be deleted!", message());
		// Ann scores 100, Bob 60, Ann 45.
		turn(game, 100);
		turn(game, 60);
		turn(game, 45);
		click(game, R.id.imgvDeleteTurn_PlayGameAct);
		Dialog delete = dialog();
		click(delete, R.id.txtDeleteAmount_DeleteTurnDlg);
		Dialog picker = dialog();
		((NumberPicker) picker.findViewById(R.id.numberPicker1_DialogNumber)).setValue(1);
		click(picker, R.id.txtSet_DialogNumber);
		click(delete, R.id.imgvDelete_DeleteTurnDlg);
		click(dialog(), 70002);
		assertEquals("201-301", scores(game));
		turn(game, 20);		// Bob's turn again
		assertEquals("201-281", scores(game));

		click(game, R.id.imgvMatchStats_PlayGameAct);
		// Each average counts only the turns left: Ann's 100 over one turn, and Bob's 20 over one
		// turn with his deleted 60 gone.
		assertEquals("ANN 100.0 BOB 20.0", text(dialog(), R.id.txt1stPFirstName_MatchStatsDlg) + " " + text(dialog(), R.id.txt1stPAverage_MatchStatsDlg)
				+ " " + text(dialog(), R.id.txt2ndPFirstName_MatchStatsDlg) + " " + text(dialog(), R.id.txt2ndPAverage_MatchStatsDlg));
		click(dialog(), R.id.imgvCancel_MatchStatsDlg);

		click(game, R.id.imgvHelp_PlayGameAct);
		ViewGroup help = dialog().findViewById(R.id.linScroll_HelpDlg);
		// The help list has 7 items, and the last one opens an http link in the browser.
		assertEquals(7, help.getChildCount());
		click(help.getChildAt(6).findViewById(R.id.imgvHelpItem_HelpItem));
		Intent browser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString().startsWith("http"));
		click(dialog(), R.id.imgvCancel_HelpDlg);

		click(game, R.id.imgvEndMatch_PlayGameAct);
		// With scores entered, End Match asks first. OK goes home and clears the in-progress flag.
		assertTrue(text(dialog(), R.id.txtMessage_DialogGeneralOKCancel).startsWith("This match will be ended now."));
		click(dialog(), R.id.txtOK_DialogGeneralOKCancel);
		next(game, HomeActivity.class);
		assertFalse(Utils.getInProgress(game));
	}

	@Test
	public void anUnfinishedMatchReopensFromHomesResumeDialogAtTheSameScores() {
		PlayGameActivity1 game = match(homeWith("Ann", "Bob"));
		// Ann goes 301 to 201 to 156, and Bob goes 301 to 241 to 200.
		turn(game, 100);
		turn(game, 60);
		turn(game, 45);
		turn(game, 41);
		// Starting Home again finds the in-progress match and offers to resume it.
		HomeActivity home = startHome();	// the app opened again
		click(dialog(), R.id.imgvResumeMatch_dlg_ResumeMatch);
		PlayGameActivity1 resumed = next(home, PlayGameActivity1.class);
		assertEquals("156-200", scores(resumed));
		// The rebuilt list holds round 2 (Ann's 45, Bob's 41) at child 2.
		View newest = ((ViewGroup) resumed.findViewById(R.id.linTurnScore_PlayGameAct)).getChildAt(2);
		assertEquals("2 45 41", text(newest, R.id.txtTS_No_TSItem) + " " + text(newest, R.id.txt1stPlayerTS_TSItem) + " " + text(newest, R.id.txt2ndPlayerTS_TSItem));
		turn(resumed, 56);	// Ann's turn
		assertEquals("100-200", scores(resumed));
	}

	@Test
	public void theAnnouncerPlaysTheIntroYouRequireAndLegCallsOneAfterAnother() {
		PlayGameActivity1 game = match(homeWith("Ann", "Bob"));
		// The opening call queues thanks, leg 1 intro, player 1 to throw and game on, and its
		// first clip is already playing.
		assertEquals(Arrays.asList("thank_you_ladies_and_gentlemen_", "01_leg_intro_a.mp3", "player_1_", "to_throw_", "game_on_"), prefixes());
		assertTrue(BaseActivity.mp.isPlaying());
		// AppTest gives every clip 100 ms, so 600 ms drains these five clips.
		wait(600);	// 100 ms a clip; each completion starts the next
		assertEquals(0, queue().size());
		// Ann is left with 170 and Bob with 241, so Ann's next turn is announced as requiring 170.
		turn(game, 131);
		turn(game, 60);
		assertEquals(Arrays.asList("player_1_", "you_require_", "170_you_require_a.mp3"), prefixes());
		wait(1500);
		assertEquals(0, queue().size());
		// Ann checks out 170. The leg call comes before the leg 2 intro, where player 2 throws
		// first.
		turn(game, 170);
		click(dialog(), R.id.imgvWonLeg_BustWonDlg);
		dialog().findViewById(R.id.imgvOK_WonLegDlg).performClick();
		assertEquals(Arrays.asList("game_shot_and_the_1_leg_to_a.mp3", "player_1_", "02_leg_intro_a.mp3", "player_2_", "to_throw_", "game_on_"), prefixes());
		wait(1500);
		assertEquals(0, queue().size());
		// Once the queue is empty, playback stops.
		assertFalse(BaseActivity.mp.isPlaying());
	}

	@Test
	public void aFinishedMatchCountsEachTurnOnceInThePlayersAverage() {
		HomeActivity home = homeWith("Ann", "Bob");
		GameSettingActivity settings = settingsForTwo(home);
		// One leg, so one checkout ends the match.
		choose(settings, R.id.txtPickerLegs_GameSettingAct, "1");
		PlayGameActivity1 game = gameOn(settings);
		// Ann scores 140 and 60, then checks out 101: 301 points over 3 turns = 100.33, shown as
		// 100.3 on both the end screen and her player page.
		for (int score : new int[] {140, 60, 60, 60})
			turn(game, score);
		checkout(game, 101);
		MatchesDetailsEndActivity end = next(game, MatchesDetailsEndActivity.class);
		assertEquals("Ann 100.3", text(end, R.id.txt1stPFirstName_MatchDetailsEndAct) + " " + text(end, R.id.txt1stPAverage_MatchDetailsEndAct));

		PlayersActivity players = PlayersTest.openPlayers(home);
		click(players, 10000);
		assertEquals("100.3", text(next(players, PlayerDetailsActivity.class), R.id.txtAverageValue_PlayerDetailsAct));
	}

	@Test
	public void okOnABustThatOffersOneToThreeMissedDoublesRecordsTheOneMarkedChosen() {
		PlayGameActivity1 game = match(homeWith("Ann", "Bob"));
		turn(game, 180);
		turn(game, 0);
		// From 121 Ann scores 89 and leaves 32. OK with nothing chosen records 0 missed doubles.
		turn(game, 89);		// leaves 32: the closable prompt, 0 missed
		click(dialog(), R.id.imgvOK_BustDlg);
		turn(game, 0);
		// 40 is more than her 32, so this is a bust. OK with nothing chosen records 1 missed
		// double, so her doubles read 0/1 and the scores stay 32-301.
		turn(game, 40);		// more than the 32 left: bust, 1, 2 or 3 missed doubles
		click(dialog(), R.id.imgvOK_BustDlg);
		assertEquals("32-301", scores(game));
		assertEquals("0/1", text(game, R.id.txt1stPlayerWinRounds_PlayGameAct));
	}

	@Test
	public void scoresWithoutACheckoutSayNoCheckout() {
		PlayGameActivity1 game = match(homeWith("Ann", "Bob"));
		// 301 is above any three-dart checkout.
		assertEquals("No checkout", text(game, R.id.txt1stPlayerTNoDNo_PlayGameAct));
		turn(game, 132);
		turn(game, 131);
		assertEquals("No checkout", text(game, R.id.txt1stPlayerTNoDNo_PlayGameAct));	// 169
		// Bob's 170 is suggested as 60+60+50 with the bull.
		assertEquals("T20 T20 D25", text(game, R.id.txt2ndPlayerTNoDNo_PlayGameAct));	// 170
		turn(game, 137);
		// Ann's 169 − 137 = 32 is a single D16.
		assertEquals("D16", text(game, R.id.txt1stPlayerTNoDNo_PlayGameAct));
	}
}
