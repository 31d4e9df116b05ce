/*
 * Tests the match list, the match details and the deletion of a match. Matches are stored through
 * HomeActivity as the game stores them, so player totals and match records agree. store() builds a
 * match with fixed stats and raises both players' counters, and twoPlayers() sets up Ann and Bob.
 * openList and delete then drive the list and details screens by clicks. The deletion tests check
 * that each player's totals fall back to what the remaining match alone accounts for.
 */
package com.obvafen.android;

import static org.junit.Assert.*;
import static com.obvafen.android.utils.GlobalVariableConst.BEGINNING_MATCHITEM_ID;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.obvafen.android.model.MatchInfo;
import com.obvafen.android.model.PlayerInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MatchesTest extends AppTest {

	/**
	 * These are set by twoPlayers, which every test calls first.
	 */
	HomeActivity home;
	PlayerInfo ann, bob;

	/** Home with two players, added as AddPlayerActivity adds them. */
	private void twoPlayers() {
		home = startHome();
		// The third argument is the avatar id.
		ann = new PlayerInfo("Ann", "Lee", 12);
		home.addPlayer(ann);
		bob = new PlayerInfo("Bob", "Ray", 13);
		home.addPlayer(bob);
	}

	/**
	 * Stores a match as the game does: both players counted with their doubles at its start, the match
	 * saved with addMatchInfo, and, once it is over, won/lost by sets (legs of the last set only).
	 */
	private void store(int id, PlayerInfo p1, PlayerInfo p2, int sets, int wonSets, int lostSets, int wonLegs, int lostLegs,
			boolean inProgress) {
		MatchInfo m = new MatchInfo();
		m.set_matchIndex(id);
		m.set_n1stPlayerNo(p1.get_playerNo());
		m.set_n2ndPlayerNo(p2.get_playerNo());
		m.set_nTotalSets(sets);
		m.set_nTotalLegs(3);
		m.set_won1stPlayerSets(wonSets);
		m.set_lost1stPlayerSets(lostSets);
		m.set_won1stPlayrLegs(wonLegs);
		m.set_lost1stPlayerLegs(lostLegs);
		m.set_average_1stP(45.5f);
		m.set_average_2ndP(60f);
		m.set_doublesScoreY_1stP(1);
		m.set_doublesAttempt_1stP(4);
		m.set_doublesPercent_1stP(25f);
		m.set_doublesScoreY_2ndP(2);
		m.set_doublesAttempt_2ndP(5);
		m.set_highest_1stP(100);
		// A best leg this large is shown as "-" on the details screen.
		m.set_bestLeg_1stP(99999999);
		m.set_bestLeg_2ndP(18);
		// The first player's handicap is left at 0 and the second's is 50, so both handicap values
		// can be checked.
		m.set_hCap_2ndP(50);
		m.set_monthName("Mar");
		m.set_day(5);
		m.set_year(2015);
		// These scores are the ones a continued game reopens with.
		m.set_curScore1st(301);
		m.set_curScore2nd(140);
		m.set_1stPlayerActivated(1);
		m.set_matchInProgress(inProgress ? 1 : 0);
		home.addMatchInfo(m);
		// Each player gets one more match and their own doubles from this match: 1 of 4 for the
		// first slot, 2 of 5 for the second.
		for (PlayerInfo p : new PlayerInfo[] { p1, p2 }) {
			PlayerInfo stored = home.getPlayerInfo(p.get_playerNo());
			boolean first = p == p1;
			stored.set_totalMatches(stored.get_totalMatches() + 1);
			stored.set_totalDoublesScoreY(stored.get_totalDoublesScoreY() + (first ? 1 : 2));
			stored.set_totalDoublesAttempt(stored.get_totalDoublesAttempt() + (first ? 4 : 5));
			// A match still in progress, or one with equal sets, counts as neither won nor lost.
			if (!inProgress && wonSets != lostSets) {
				// The first player wins when won sets exceed lost sets, and the second gets the
				// opposite result: with 1 to 0, p1 gains a win and p2 a loss.
				if (first == wonSets > lostSets)
					stored.set_totalWon(stored.get_totalWon() + 1);
				else
					stored.set_totalLost(stored.get_totalLost() + 1);
			}
			// The changed copy is written back so that the totals persist.
			home.updatePlayer(stored);
		}
	}

	private Matches1Activity openList() {
		return openListController().get();
	}

	/** As AppTest.next, keeping the controller so the list can be resumed as on return to it. */
	private ActivityController<Matches1Activity> openListController() {
		click(home, R.id.imgvMatches_HomeAct);
		Intent intent = shadowOf(home).getNextStartedActivity();
		// The controller is kept so a test can pause and resume the list to rebuild it.
		ActivityController<Matches1Activity> controller = Robolectric.buildActivity(Matches1Activity.class, intent).setup();
		idle();
		return controller;
	}

	/** Opens the list's card at position and deletes that match. */
	private MatchesDetailsActivity delete(Matches1Activity list, int position) {
		// Cards take ids from BEGINNING_MATCHITEM_ID upward in list order, oldest first.
		click(list, BEGINNING_MATCHITEM_ID + position);
		MatchesDetailsActivity details = next(list, MatchesDetailsActivity.class);
		click(details, R.id.imgvDelete_MatchDetailsAct);
		// Confirming the dialog deletes the match and closes the details screen.
		click(dialog(), R.id.txtOK_DialogGeneralOKCancel);
		return details;
	}

	@Test
	public void listShowsTheLast20WithScoreAndProgressAndATapOpensThatMatch() {
		twoPlayers();
		// With no matches yet, the list shows its empty text.
		assertEquals(View.VISIBLE, shown(openList(), R.id.txtNoMatches_Matches1Act));

		// 20 finished one-set matches, which Ann loses 0 to 1 in sets, with legs of i % 3 against
		// 3.
		for (int i = 1; i <= 20; i++)
			store(i, ann, bob, 1, 0, 1, i % 3, 3, false);
		// The 21st match has three sets, is still in progress, and has Bob in the first slot.
		store(21, bob, ann, 3, 1, 0, 2, 1, true);
		Matches1Activity from = openList();
		View list = from.getWindow().getDecorView();
		assertEquals(View.GONE, shown(list, R.id.txtNoMatches_Matches1Act));
		ViewGroup cards = (ViewGroup) list.findViewById(R.id.linMatches_Matches1Act);
		assertEquals(40, cards.getChildCount()); // 20 cards, each with its spacer
		// Children alternate card and spacer, so child 0 is the oldest card shown and child 38 the
		// newest.
		View oldest = cards.getChildAt(0), newest = cards.getChildAt(38);
		// the first stored match is gone; the second (2 legs to 3) leads
		assertEquals("Ann", text(oldest, R.id.txt1stPlayer_MatchItem));
		assertEquals("Bob", text(oldest, R.id.txt2ndPlayer_MatchItem));
		assertEquals("2 - 3 (Legs)", text(oldest, R.id.txtScore_MatchItem));
		assertEquals(View.GONE, shown(oldest, R.id.imgvInProgress_MatchItem));
		assertEquals("Bob", text(newest, R.id.txt1stPlayer_MatchItem));
		// A match of more than one set shows its sets rather than its legs.
		assertEquals("1 - 0 (Sets)", text(newest, R.id.txtScore_MatchItem));
		assertEquals(View.VISIBLE, shown(newest, R.id.imgvInProgress_MatchItem));

		click(newest);
		MatchesDetailsActivity details = next(from, MatchesDetailsActivity.class);
		assertEquals("Bob", text(details, R.id.txt1stPFirstName_MatchDetailsAct));
	}

	@Test
	public void detailsShowBothPlayersStatsTheWinnersSideDateAndHandicapsAndBackReturns() {
		twoPlayers();
		// Match 1 is one set that Ann wins with 3 legs to 1; match 2 is three sets that Ann loses
		// 1 to 2.
		store(1, ann, bob, 1, 1, 0, 3, 1, false);
		store(2, ann, bob, 3, 1, 2, 1, 2, false);
		Matches1Activity list = openList();
		// Position 1 is the second card, match 2.
		click(list, BEGINNING_MATCHITEM_ID + 1);
		MatchesDetailsActivity details = next(list, MatchesDetailsActivity.class);
		View d = details.getWindow().getDecorView();
		assertEquals("Ann", text(d, R.id.txt1stPFirstName_MatchDetailsAct));
		assertEquals("Ray", text(d, R.id.txt2ndPLastName_MatchDetailsAct));
		assertEquals("Sets\n(501)", text(d, R.id.txtMatchType_MatchDetailsAct));
		assertEquals("1", text(d, R.id.txt1stPPrize_MatchDetailsAct));
		// For a match of sets, the prize figures are the sets: Ann's 1 against Bob's 2, so only
		// Bob's wreath shows.
		assertEquals("2", text(d, R.id.txt2ndPPrize_MatchDetailsAct));
		assertEquals(View.INVISIBLE, shown(d, R.id.imageViewMatchType_MatchDetails1stPlayerWreaths));
		assertEquals(View.VISIBLE, shown(d, R.id.imageViewMatchType_MatchDetails2ndPlayerWreaths));
		assertEquals("45.5", text(d, R.id.txt1stPAverage_MatchDetailsAct));
		// The doubles line joins the stored 25 percent with 1 hit of 4 attempts.
		assertEquals("25.0%  1/4", text(d, R.id.txt1stPDoubles_MatchDetailsAct));
		assertEquals("100", text(d, R.id.txt1stPHighest_MatchDetailsAct));
		assertEquals("-", text(d, R.id.txt1stPBestLeg_MatchDetailsAct));
		assertEquals("18 turns", text(d, R.id.txt2ndPBestLeg_MatchDetailsAct));
		assertEquals("Mar. 5, 2015", text(d, R.id.txtBestDate_MatchDetailsAct));
		assertEquals("0", text(d, R.id.txt1stPHCapValue_MatchDetailsAct));
		assertEquals("50", text(d, R.id.txt2ndPHCapValue_MatchDetailsAct));
		assertEquals(View.VISIBLE, shown(d, R.id.linHandiCap2ndP_MatchDetailsAct));
		// A finished match hides the continue button.
		assertEquals(View.INVISIBLE, shown(d, R.id.imgvContinue_MatchDetailsAct));
		click(details, R.id.imgvBack_MatchDetailsAct);
		assertTrue(details.isFinishing());

		// a match of one set shows its legs, and the first player's side won
		click(list, BEGINNING_MATCHITEM_ID);
		d = next(list, MatchesDetailsActivity.class).getWindow().getDecorView();
		assertEquals("Legs\n(501)", text(d, R.id.txtMatchType_MatchDetailsAct));
		// For one set the prize is the first player's 3 legs, and Ann's side gets the wreath.
		assertEquals("3", text(d, R.id.txt1stPPrize_MatchDetailsAct));
		assertEquals(View.VISIBLE, shown(d, R.id.imageViewMatchType_MatchDetails1stPlayerWreaths));
		assertEquals(View.INVISIBLE, shown(d, R.id.imageViewMatchType_MatchDetails2ndPlayerWreaths));
	}

	@Test
	public void playerDetailsOpenThatPlayersMatch() {
		twoPlayers();
		store(1, ann, bob, 1, 1, 0, 3, 1, false);
		store(2, bob, ann, 1, 0, 1, 0, 3, false);
		PlayersActivity players = PlayersTest.openPlayers(home);
		// The first item opens a player who played both matches.
		click(players, 10000);
		PlayerDetailsActivity player = next(players, PlayerDetailsActivity.class);
		click(player, 10000); // newest first
		View d = next(player, MatchesDetailsActivity.class).getWindow().getDecorView();
		// Match 2, stored last, leads the player's list and has Bob in the first slot.
		assertEquals("Bob", text(d, R.id.txt1stPFirstName_MatchDetailsAct));
		assertEquals("Ann", text(d, R.id.txt2ndPFirstName_MatchDetailsAct));
	}

	@Test
	public void continueAndTheBadgeReopenTheGameAtTheStoredScores() {
		twoPlayers();
		store(7, ann, bob, 1, 0, 0, 1, 0, true);
		// Both the continue button and the in-progress badge are tried, each from a freshly opened
		// list.
		for (int button : new int[] { R.id.imgvContinue_MatchDetailsAct, R.id.imgvMatchInProgress_MatchDetailsAct }) {
			Matches1Activity list = openList();
			click(list, BEGINNING_MATCHITEM_ID);
			MatchesDetailsActivity details = next(list, MatchesDetailsActivity.class);
			assertEquals(View.VISIBLE, shown(details, button));
			click(details, button);
			assertTrue(details.isFinishing());
			View game = next(details, PlayGameActivity1.class).getWindow().getDecorView();
			// The game screen shows the first name in upper case.
			assertEquals("ANN", text(game, R.id.txt1stPlayer_F_Name_PlayGameAct));
			assertEquals("301", text(game, R.id.txt1stPlayerScore_PlayGameAct));
			assertEquals("140", text(game, R.id.txt2ndPlayerScore_PlayGameAct));
		}
	}

	@Test
	public void deleteTakesTheMatchOffBothPlayersAndTheList() {
		twoPlayers();
		store(1, ann, bob, 1, 1, 0, 3, 1, false);
		store(2, ann, bob, 3, 2, 1, 2, 0, false);
		ActivityController<Matches1Activity> controller = openListController();
		Matches1Activity list = controller.get();
		// The card at position 1 is match 2, which Ann won 2 sets to 1.
		assertTrue(delete(list, 1).isFinishing());
		PlayerInfo a = home.getPlayerInfo(ann.get_playerNo()), b = home.getPlayerInfo(bob.get_playerNo());
		// Ann is left with only match 1: one match, one win and doubles of 1 of 4.
		assertEquals(1, a.get_totalMatches());
		assertEquals(1, a.get_totalWon());
		assertEquals(1, a.get_totalDoublesScoreY());
		assertEquals(4, a.get_totalDoublesAttempt());
		assertEquals(1, b.get_totalMatches());
		assertEquals(1, b.get_totalLost());
		// Bob is left with only match 1's loss and its 5 double attempts.
		assertEquals(5, b.get_totalDoublesAttempt());
		// Resuming rebuilds the list, which now has one card and its spacer.
		controller.pause().resume();
		assertEquals(2, ((ViewGroup) list.findViewById(R.id.linMatches_Matches1Act)).getChildCount());
	}

	@Test
	public void deletingADrawnMatchOfSetsLeavesWonAndLostAsTheyWere() {
		twoPlayers();
		store(1, ann, bob, 1, 1, 0, 3, 1, false);
		// one set each: a draw, though Bob took the last set's legs
		store(2, ann, bob, 2, 1, 1, 0, 2, false);
		delete(openList(), 1);
		PlayerInfo a = home.getPlayerInfo(ann.get_playerNo()), b = home.getPlayerInfo(bob.get_playerNo());
		assertEquals(1, a.get_totalWon());
		assertEquals(0, a.get_totalLost());
		assertEquals(0, b.get_totalWon());
		assertEquals(1, b.get_totalLost());
	}
}
