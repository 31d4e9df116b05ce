/*
 * Plays one-leg 501 matches in which a GenieBot throws first against Ann, letting time pass so the
 * bot's timed turns run. Each test starts the match through match() and waits past the bot's
 * delays. It then checks the dart dialog, the score texts or the activity started next. Ann's
 * turns are entered with GameTest.turn as 60 each, so every bot score can be traced turn by turn
 * from 501.
 */
package com.obvafen.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class GenieBotTest extends AppTest {

	/**
	 * LEVEL1 and PERFECT are passed as first_player_no to choose the bot, and ANN as
	 * second_player_no for Ann; ANN + 1 is picked for the second person added by homeWith("Ann",
	 * "Bob").
	 */
	static final int LEVEL1 = 0, PERFECT = 10, ANN = 11;

	@Test
	public void perfectBotThrowsItsTurnsAndFinishesTheMatchOnADouble() {
		// Handicap 0 leaves the bot starting from the full 501.
		PlayGameActivity1 game = match(GameTest.homeWith("Ann"), PERFECT, 0);
		wait(9000 + 488 + 3 * 1500 + 200);	// the board opens after 9 s, a dart flies every 1.5 s
		Dialog board = dialog();
		assertTrue(board.isShowing());
		// All three darts of the first turn must be showing, which proves the wait reached past
		// the third throw.
		for (int id : new int[] { R.id.imgvDart1_DartAnimPlayGameDlg, R.id.imgvDart2_DartAnimPlayGameDlg, R.id.imgvDart3_DartAnimPlayGameDlg })
			assertEquals(View.VISIBLE, shown(board, id));
		// T20: the dart's tip sits in the treble ring, in the 20 at the top
		View dart = board.findViewById(R.id.imgvDart1_DartAnimPlayGameDlg);
		// The tip is taken as the dart view's horizontal middle and bottom edge, measured from the
		// board's centre.
		float dx = dart.getX() + game._nDartWidth / 2f - game._pCenter_DartBoard.x;
		float dy = dart.getY() + game._nDartHeight - game._pCenter_DartBoard.y;
		// Dividing by the board radius makes the 0.42 to 0.46 band hold at any screen size.
		double r = Math.hypot(dx, dy) / game._nRaidusDartBoard;
		assertTrue(r > 0.42 && r < 0.46);
		// Screen y grows downward, so a point straight above the centre has atan2 of -90 degrees;
		// adding 90 gives the offset from the top, and 9 degrees is half of an 18 degree segment.
		assertTrue(Math.abs(Math.toDegrees(Math.atan2(dy, dx)) + 90) < 9);
		wait(2500);
		assertFalse(board.isShowing());
		// Three trebles of 20 take the bot from 501 to 321 once the board has closed.
		assertEquals("321", score(game, 1));
		GameTest.turn(game, 60);
		// Ann's 60 takes her from 501 to 441.
		assertEquals("441", score(game, 2));
		wait(8000);
		// A second 180 takes the bot from 321 to 141.
		assertEquals("141", score(game, 1));
		GameTest.turn(game, 60);
		wait(8000);	// T20 T20 1
		// From 141, the darts T20 T20 1 score 121 and leave 20.
		assertEquals("20", score(game, 1));
		GameTest.turn(game, 60);
		wait(8000);	// D10 with the first dart
		MatchesDetailsEndActivity end = next(game, MatchesDetailsEndActivity.class);
		// The newest stored match records the 20 checked out with D10 as the first player's best
		// finish.
		assertEquals(20, end.getLast20MatchInfo().get(0).get_bestFinish_1stP());
	}

	@Test
	public void aBotOnTwoBustsOrMissesUntilItsD1FinishesTheMatch() {
		// level 1 from 2: D1 finishes; 1, 20, 18 and most random darts bust
		PlayGameActivity1 game = match(GameTest.homeWith("Ann"), LEVEL1, 499);
		// A handicap of 499 makes the bot start at 2, and the wait covers the bot's first turn.
		wait(17000);
		// The loop ends early once the match has started another activity; otherwise it runs for
		// at most 8 bot turns.
		for (int turn = 0; turn < 8 && shadowOf(game).peekNextStartedActivity() == null; turn++) {
			// A bust or a miss leaves the bot on 2 for the next turn.
			assertEquals("2", score(game, 1));
			GameTest.turn(game, 60);
			wait(8000);
		}
	}

	@Test
	public void aHigherLevelScoresMoreOnAverage() {
		// Two turns of 180 each give the perfect bot an average of exactly 180.0.
		assertEquals("180.0", averageAfterTwoTurns(PERFECT));
		assertTrue(Float.parseFloat(averageAfterTwoTurns(LEVEL1)) < 180);
	}

	@Test
	public void theSlowSpeedSetInSettingsSpacesTheDartsFiveSecondsApart() {
		HomeActivity home = GameTest.homeWith("Ann");
		Test_SettingsActivity settings = SettingsTest.openSettings(home);
		// Speed choice 1 is the one the picker shows as SLOW.
		SettingsTest.pickSpeed(settings, 1);
		assertEquals("SLOW", ((TextView) settings.findViewById(R.id.txtGenieBotPicker_GameSettingAct)).getText());
		PlayGameActivity1 game = match(home, PERFECT, 0);
		// This is the time at which the first dart shows at normal speed; at slow speed it is
		// still hidden.
		wait(9000 + 488 + 1500 + 200);
		View dart = dialog().findViewById(R.id.imgvDart1_DartAnimPlayGameDlg);
		assertEquals(View.INVISIBLE, dart.getVisibility());
		wait(3500);
		// After 3500 ms more, the first dart is showing, and the turn has not yet been scored, so
		// the bot is still on 501.
		assertEquals(View.VISIBLE, dart.getVisibility());
		assertEquals("501", score(game, 1));
	}

	@Test
	public void testRunPlaysABotMatchByItselfAndEachRunAddsAMatch() {
		Test_SettingsActivity settings = SettingsTest.openSettings(GameTest.homeWith("Ann", "Bob"));
		click(settings, R.id.imgvTestRun_TestSettingsAct);
		Test_GameSettingActivity setup = next(settings, Test_GameSettingActivity.class);
		// Ann takes the first slot, and the second slot is marked to throw first while it is still
		// empty.
		pick(setup, R.id.txtFirstPlayer_TestGameSettingAct, ANN);
		click(setup, R.id.imgvOptionSecondPlayer_TestGameSettingAct);
		// With one slot empty, Game On refuses to start and asks for two players.
		assertEquals("Please select 2 players to start a game.", gameOn(setup));
		pick(setup, R.id.txtSecondPlayer_TestGameSettingAct, ANN + 1);
		// Two people and no bot give the GenieBot message.
		assertEquals("Please select a GenieBot to test with.", gameOn(setup));
		click(setup, R.id.imgvOptionFirstPlayer_TestGameSettingAct);
		pick(setup, R.id.txtSecondPlayer_TestGameSettingAct, PERFECT);
		// The bot is now in the second slot but the first slot is marked to throw first, so Game
		// On still refuses.
		assertEquals("Please select the GenieBot to throw first.", gameOn(setup));
		click(setup, R.id.imgvOptionSecondPlayer_TestGameSettingAct);
		// Each run starts a new test match, so the shared match list grows by one each time.
		for (int run = 1; run <= 2; run++) {
			click(setup, R.id.imgvGameOn_TestGameSettingAct);
			// The started intent is built into a Test_PlayGameActivity1 here, because the activity
			// does not start by itself in the test.
			ActivityController<Test_PlayGameActivity1> test = Robolectric.buildActivity(Test_PlayGameActivity1.class, shadowOf(setup).getNextStartedActivity()).setup();
			// One second is enough for the bot match to end and open the details screen.
			wait(1000);
			MatchesDetailsActivity details = next(test.get(), MatchesDetailsActivity.class);
			assertEquals(run, BaseActivity._arrSharedMatchInfo.size());
			// The details screen shows the perfect bot's last name in the first slot, since it
			// threw first.
			assertEquals("PERFECT", ((TextView) details.findViewById(R.id.txt1stPLastName_MatchDetailsAct)).getText());
			test.pause().resume();	// back from the details: the screen takes touches again
			assertFalse(dialog().isShowing());
		}
	}

	@Test
	public void aGameClosedBeforeTheBotsFirstTurnOpensNoBoard() {
		PlayGameActivity1 game = match(GameTest.homeWith("Ann"), PERFECT, 0);
		game.finish();	// as a Home with CLEAR_TOP closes it
		// The wait runs past the 9 seconds after which the board would otherwise open.
		wait(9500);
		assertTrue(dialog() == null || !dialog().isShowing());
	}

	/** Starts the match the Game On button starts against Ann (added before): the bot throws first, one leg of 501. */
	static PlayGameActivity1 match(HomeActivity home, int bot, int botHandicap) {
		Intent intent = new Intent(home, PlayGameActivity1.class);
		// The first slot is the bot and is marked to throw first.
		intent.putExtra("firstplayer_thorwfirst", true);
		intent.putExtra("first_player_no", bot);
		intent.putExtra("second_player_no", ANN);
		intent.putExtra("start_score", 501);
		intent.putExtra("sets", 1);
		intent.putExtra("legs", 1);
		// The bot's handicap is taken off its start score: 499 leaves it on 2.
		intent.putExtra("first_player_handicap", botHandicap);
		intent.putExtra("second_player_handicap", 0);
		intent.putExtra("fromGameSetting", true);
		// setup() runs the activity through create, start and resume, and idle() then runs any
		// work that was posted.
		PlayGameActivity1 game = Robolectric.buildActivity(PlayGameActivity1.class, intent).setup().get();
		idle();
		while (shadowOf(game).getNextStartedActivity() != null);	// Home, started as after any first start
		return game;
	}

	static String averageAfterTwoTurns(int bot) {
		PlayGameActivity1 game = match(GameTest.homeWith("Ann"), bot, 0);
		// The wait covers the bot's first turn before Ann throws.
		wait(17000);
		GameTest.turn(game, 60);
		// Ann's 60 is followed by the bot's second turn, so the average is taken over two bot
		// turns.
		wait(8000);
		return text(game, R.id.txt1stPlayerAverageValue_PlayGameAct);
	}

	static String score(PlayGameActivity1 game, int player) {
		// Player 1 is the bot's slot; any other value reads Ann's score.
		return text(game, player == 1 ? R.id.txt1stPlayerScore_PlayGameAct : R.id.txt2ndPlayerScore_PlayGameAct);
	}

	/** Taps a player slot of the (test) game settings and hands back the Players screen's choice of this player. */
	static void pick(Activity setup, int slot, int player) {
		click(setup, slot);
		Intent players = shadowOf(setup).getNextStartedActivityForResult().intent;
		// The result carries the chosen player number under selected_player_id, as the Players
		// screen would return it.
		shadowOf(setup).receiveResult(players, 2, new Intent().putExtra("selected_player_id", player));
	}

	static String gameOn(Test_GameSettingActivity setup) {
		// When Game On refuses to start, the reason is returned as the text GameTest.message
		// reads.
		click(setup, R.id.imgvGameOn_TestGameSettingAct);
		return GameTest.message();
	}
}
