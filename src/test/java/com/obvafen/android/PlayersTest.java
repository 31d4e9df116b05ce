/*
 * Robolectric tests that drive the players screens through taps and typing: the players list and
 * its search, adding and editing a player, choosing an avatar or an audio name, a player's
 * details, and deleting. Each test builds its data on a HomeActivity from startHome, opens each
 * screen with the inherited click and next helpers, and comes back from a finished screen through
 * back, which hands over any result and resumes the screen below by hand. The static helpers read
 * the list strips and build one-set matches counted in legs.
 */
package com.obvafen.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obvafen.android.model.MatchInfo;
import com.obvafen.android.model.PlayerInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Player numbers follow the order players are added: here the first added player is 11 and the
 * next 12, as getPlayerInfo(11) and the match records show.
 */
public class PlayersTest extends AppTest {

	/** Back on `from` once `to` has finished: the result it asked for (if it did) arrives, then `from` resumes. */
	static void back(BaseActivity from, Activity to, boolean forResult) {
		// Asserting first makes a screen that did not close fail here, instead of the test going
		// on with stale state.
		assertTrue(to.isFinishing());
		// Robolectric does not carry a finished activity's result back by itself, so it is
		// delivered here with the request intent and the code and data that `to` set; screens
		// opened without a result request skip this.
		if (forResult)
			shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
		// Resuming by hand lets the screen below refresh its lists as after a real return, and
		// idle then runs whatever that posted.
		from.onResume();
		idle();
	}

	/** Types one key at a time, as the keyboard does. */
	static void type(Activity activity, int id, String text) {
		EditText edit = activity.findViewById(id);
		// Appending keeps the existing text, so calls add to what is there: typing X into LEE
		// gives LEEX, and the handicap field's limit is met key by key.
		for (char c : text.toCharArray())
			edit.append(String.valueOf(c));
	}

	/** The strip's cards: every other child, margins between. */
	static View card(Activity activity, int strip, int n) {
		// The nth card is child 2n: n = 3 reads child 6, skipping the margins at 1, 3 and 5.
		return ((ViewGroup) activity.findViewById(strip)).getChildAt(2 * n);
	}

	static int cards(Activity activity, int strip) {
		// Integer division drops an unpaired last child, so 31 children count as 15 cards.
		return ((ViewGroup) activity.findViewById(strip)).getChildCount() / 2;
	}

	static void scrollToEnd(Activity activity, int scroll) {
		View view = activity.findViewById(scroll);
		// An x offset far past any strip's width asks for the end; idle then lets the screen react
		// to the scroll, which is how the players strip comes to show its 16th card.
		view.scrollTo(100000, 0);
		idle();
	}

	/**
	 * Builds a one-set match that holds only the legs of p1 (won1st) against p2 (lost1st):
	 * legsMatch(10001, 11, 12, 3, 1) is a 3-1 win for player 11.
	 */
	static MatchInfo legsMatch(int index, int p1, int p2, int won1st, int lost1st) {
		MatchInfo m = new MatchInfo();
		m.set_matchIndex(index);
		m.set_n1stPlayerNo(p1);
		m.set_n2ndPlayerNo(p2);
		m.set_nTotalSets(1);
		m.set_won1stPlayrLegs(won1st);
		m.set_lost1stPlayerLegs(lost1st);
		return m;
	}

	static PlayersActivity openPlayers(HomeActivity home) {
		click(home, R.id.imgvPlayers_HomeAct);
		return next(home, PlayersActivity.class);
	}

	@Test
	public void browseShowsTheHumanPlayersSortedAndMoreAtTheStripsEnd() {
		HomeActivity home = startHome();
		PlayersActivity players = openPlayers(home);
		// With no players the strip is empty and the comment panel shows; once players exist it is
		// hidden.
		assertEquals(View.VISIBLE, shown(players, R.id.linComment_PlayersAct));
		assertEquals(0, cards(players, R.id.linPlayers_PlayersAct));
		click(players, R.id.imgvBack_PlayersAct);
		assertTrue(players.isFinishing());

		// Sixteen players named PZ down to PK, with last names L0 to L15 and avatar 5; PZ, added
		// first, is number 11 and PY is 12.
		for (int i = 0; i < 16; i++)
			home.addPlayer(new PlayerInfo("P" + (char) ('Z' - i), "L" + i, 5));
		// PZ beats PY 3-1 in the only match.
		home.addMatchInfo(legsMatch(10001, 11, 12, 3, 1));
		players = openPlayers(home);
		assertEquals(View.INVISIBLE, shown(players, R.id.linComment_PlayersAct));
		// The list sorts by first name and fills 15 cards at first: PK through PY, with PZ not yet
		// shown.
		assertEquals(15, cards(players, R.id.linPlayers_PlayersAct));
		View first = card(players, R.id.linPlayers_PlayersAct, 0);
		assertEquals("PK", text(first, R.id.txtFirstName_PlayerItem));
		assertEquals("L15", text(first, R.id.txtLastName_PlayerItem));
		assertEquals("0.0", text(first, R.id.txtAverageValue_PlayerItem));
		assertEquals("0.0%", text(first, R.id.txtDoubleValue_PlayerItem));
		assertEquals(R.drawable.avatars_larger_einstein, image(first.findViewById(R.id.imgvAvatar_PlayerItem)));
		// Card 14 is PY, whose only match is a loss, so its last-10 record reads 0-1.
		assertEquals("0-1", text(card(players, R.id.linPlayers_PlayersAct, 14), R.id.txtLast10Value_PlayerItem));

		// Scrolling to the end loads the remaining card, PZ, with its 1-0 record.
		scrollToEnd(players, R.id.scrollPlayers_PlayersAct);
		assertEquals(16, cards(players, R.id.linPlayers_PlayersAct));
		View last = card(players, R.id.linPlayers_PlayersAct, 15);
		assertEquals("PZ", text(last, R.id.txtFirstName_PlayerItem));
		assertEquals("1-0", text(last, R.id.txtLast10Value_PlayerItem));
	}

	@Test
	public void searchFiltersByFirstAndLastNameAndATapOpensThatPlayer() {
		HomeActivity home = startHome();
		home.addPlayer(new PlayerInfo("ANN", "SMITH", 1));
		home.addPlayer(new PlayerInfo("JOHN", "SMITH", 2));
		home.addPlayer(new PlayerInfo("JOHN", "BROWN", 3));
		PlayersActivity players = openPlayers(home);
		// The query is matched anywhere inside first and last name joined by a space: N SMITH hits
		// ANN SMITH and JOHN SMITH but not JOHN BROWN.
		type(players, R.id.editSearch_PlayersAct, "N SMITH");
		assertEquals(2, cards(players, R.id.linPlayers_PlayersAct));
		// Appending x makes N SMITHx, which matches nobody.
		type(players, R.id.editSearch_PlayersAct, "x");
		assertEquals(0, cards(players, R.id.linPlayers_PlayersAct));
		((EditText) players.findViewById(R.id.editSearch_PlayersAct)).setText("");
		// Matching ignores case: john s finds JOHN SMITH only.
		type(players, R.id.editSearch_PlayersAct, "john s");
		assertEquals(1, cards(players, R.id.linPlayers_PlayersAct));

		click(card(players, R.id.linPlayers_PlayersAct, 0));
		PlayerDetailsActivity details = next(players, PlayerDetailsActivity.class);
		assertEquals("JOHN SMITH", text(details, R.id.txtTitle_PlayerDetailsAct));
	}

	@Test
	public void addStoresThePlayerWithAnAvatarAndTheFirstNamesAudioName() {
		HomeActivity home = startHome();
		PlayersActivity players = openPlayers(home);
		click(players, R.id.imgvAddNew_PlayersAct);
		AddPlayerActivity add = next(players, AddPlayerActivity.class);

		// Saving with no first name shows an error dialog; a first name of only spaces is refused
		// the same way, and the screen stays open.
		click(add, R.id.imgVSave_AddPlayerAct);
		assertEquals("Please enter a 'First Name'.", text(dialog(), R.id.txtMessage_DialogGeneral));
		click(dialog(), R.id.txtOK_DialogGeneral);
		type(add, R.id.editFirstName_AddPlayerAct, "  ");
		click(add, R.id.imgVSave_AddPlayerAct);
		assertFalse(add.isFinishing());
		click(dialog(), R.id.txtOK_DialogGeneral);

		click(add, R.id.editFirstName_AddPlayerAct);
		((EditText) add.findViewById(R.id.editFirstName_AddPlayerAct)).setText("");
		type(add, R.id.editFirstName_AddPlayerAct, "dave");
		type(add, R.id.editLastName_AddPlayerAct, "Jones");
		// Typing key by key shows the handicap field keeps three digits, so 1234 ends as 123.
		type(add, R.id.editHandicap_AddPlayerAct, "1234");
		assertEquals("123", text(add, R.id.editHandicap_AddPlayerAct));

		click(add, R.id.imgvEditAvatar_AddPlayerAct);
		EditAvatarActivity avatars = next(add, EditAvatarActivity.class);
		// Cards are in avatar id order from 1, so card 11 is avatar 12, as the stored avatar id
		// checks below.
		click(card(avatars, R.id.linAvatar_EditAvatarAct, 11));
		back(add, avatars, true);
		assertEquals(R.drawable.avatars_larger_caveman, image(add.findViewById(R.id.imgvAvatar_AddPlayerAct)));

		// Saving stores the names in upper case and derives the audio name Dave and the file
		// dave.mp3 from the first name.
		click(add, R.id.imgVSave_AddPlayerAct);
		back(players, add, false);
		assertEquals(1, cards(players, R.id.linPlayers_PlayersAct));
		assertEquals("DAVE", text(card(players, R.id.linPlayers_PlayersAct, 0), R.id.txtFirstName_PlayerItem));
		PlayerInfo dave = home.getAllPlayerInfo().get(0);
		assertEquals("JONES", dave.get_lastName());
		assertEquals(123, dave.get_handiCap());
		assertEquals(12, dave.get_avatarId());
		assertEquals("Dave", dave.get_audioName());
		assertEquals("dave.mp3", dave.get_audioFileName());
	}

	@Test
	public void aThirdPlayerNeedsTheGoldEdition() {
		// With two players already stored, a third first shows an OK/Cancel offer; OK starts a
		// purchase that fails while unpaid, and no screen opens.
		PlayersActivity players = openPlayers(GameTest.homeWith("ANN", "BOB"));
		// Taking the next started intent before the tap lets assertSame prove the tap started no
		// activity.
		Intent started = shadowOf(players).peekNextStartedActivity();
		click(players, R.id.imgvAddNew_PlayersAct);
		click(dialog(), R.id.txtOK_DialogGeneralOKCancel);
		assertTrue(text(dialog(), R.id.txtMessage_DialogGeneral).contains("purchase failed"));
		assertSame(started, shadowOf(players).peekNextStartedActivity());

		// Once paid, OK completes the purchase, and the next tap on add opens AddPlayerActivity
		// without an offer.
		paid();
		click(players, R.id.imgvAddNew_PlayersAct);
		click(dialog(), R.id.txtOK_DialogGeneralOKCancel);
		click(players, R.id.imgvAddNew_PlayersAct);
		next(players, AddPlayerActivity.class);
	}

	@Test
	public void editFromThePencilSavesAndAsksBeforeLosingChanges() {
		HomeActivity home = startHome();
		home.addPlayer(new PlayerInfo("ANN", "LEE", 3));
		PlayersActivity players = openPlayers(home);
		// The card's child with id 15000 opens the edit screen for that player.
		click(card(players, R.id.linPlayers_PlayersAct, 0).findViewById(15000));
		EditPlayerActivity edit = next(players, EditPlayerActivity.class);
		assertEquals("ANN", text(edit, R.id.editFirstName_EditPlayerAct));
		// Back with nothing changed closes the screen without asking.
		click(edit, R.id.imgvBack_EditPlayerAct);
		back(players, edit, false);

		click(card(players, R.id.linPlayers_PlayersAct, 0).findViewById(15000));
		edit = next(players, EditPlayerActivity.class);
		// A change makes back ask first; Cancel keeps the screen open so the change can still be
		// saved, and LEE plus X becomes LEEX.
		type(edit, R.id.editLastName_EditPlayerAct, "X");
		click(edit, R.id.imgvBack_EditPlayerAct);
		assertEquals("Leave", text(dialog(), R.id.txtOK_DialogGeneralOKCancel));
		click(dialog(), R.id.txtCancel_DialogGeneralOKCancel);
		assertFalse(edit.isFinishing());
		click(edit, R.id.imgVSave_EditPlayerAct);
		back(players, edit, false);
		assertEquals("LEEX", text(card(players, R.id.linPlayers_PlayersAct, 0), R.id.txtLastName_PlayerItem));
	}

	@Test
	public void chooseAvatarShowsTheCurrentOneCheckedAndATapReturnsIt() {
		HomeActivity home = startHome();
		home.addPlayer(new PlayerInfo("ANN", "LEE", 3));
		PlayersActivity players = openPlayers(home);
		click(card(players, R.id.linPlayers_PlayersAct, 0).findViewById(15000));
		EditPlayerActivity edit = next(players, EditPlayerActivity.class);
		click(edit, R.id.imgvAvatar_EditPlayerAct);
		EditAvatarActivity avatars = next(edit, EditAvatarActivity.class);
		// There are 38 avatars, and only index 2 shows its check mark: that is avatar id 3, ANN's,
		// since index i holds id i+1.
		assertEquals(38, cards(avatars, R.id.linAvatar_EditAvatarAct));
		for (int i = 0; i < 38; i++)
			assertEquals(i == 2 ? View.VISIBLE : View.GONE, shown(card(avatars, R.id.linAvatar_EditAvatarAct, i), R.id.imgvCheckMark_AvatarItem));
		// Index 4 returns id 5, which Save then stores on player 11, ANN.
		click(card(avatars, R.id.linAvatar_EditAvatarAct, 4));
		back(edit, avatars, true);
		click(edit, R.id.imgVSave_EditPlayerAct);
		assertEquals(5, home.getPlayerInfo(11).get_avatarId());
	}

	@Test
	public void chooseAudioNameListsSortedNamesSearchesPlaysAndReturnsOne() {
		HomeActivity home = startHome();
		PlayersActivity players = openPlayers(home);
		click(players, R.id.imgvAddNew_PlayersAct);
		AddPlayerActivity add = next(players, AddPlayerActivity.class);
		// A touch-down on the audio-name field, not a click, opens the name list.
		add.findViewById(R.id.editAudioNameValue_AddPlayerAct).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		PlayerAudioNameActivity names = next(add, PlayerAudioNameActivity.class);
		// The list shows 20 names at first and more after scrolling; the loop checks that each
		// neighbouring pair rises strictly, ignoring case, so no name repeats.
		assertEquals(20, cards(names, R.id.linAudioNames_SelectANAct));
		scrollToEnd(names, R.id.scrollAudioNames_SelectANAct);
		int all = cards(names, R.id.linAudioNames_SelectANAct);
		assertTrue(all > 20);
		for (int i = 1; i < all; i++)
			assertTrue(text(card(names, R.id.linAudioNames_SelectANAct, i - 1), R.id.txtAudioName_AudioNItem)
				.compareToIgnoreCase(text(card(names, R.id.linAudioNames_SelectANAct, i), R.id.txtAudioName_AudioNItem)) < 0);

		// The search ignores case and matches inside names, so LA finds Alan first.
		type(names, R.id.editSearch_SelectANAct, "LA");
		View alan = card(names, R.id.linAudioNames_SelectANAct, 0);
		assertEquals("Alan", text(alan, R.id.txtAudioName_AudioNItem));
		// Keeping the old player shows that a tap on child 95000 creates a new MediaPlayer, which
		// plays to completion.
		MediaPlayer before = BaseActivity.mp;
		click(alan.findViewById(95000));
		assertNotSame(before, BaseActivity.mp);
		assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(BaseActivity.mp).getState());
		// Child 90000 picks the name, and the result carries it back into the field.
		click(alan.findViewById(90000));
		back(add, names, true);
		assertEquals("Alan", text(add, R.id.editAudioNameValue_AddPlayerAct));

		// a name picked by hand stays when the first name has a sound of its own
		click(add, R.id.editFirstName_AddPlayerAct);
		type(add, R.id.editFirstName_AddPlayerAct, "dave");
		click(add, R.id.imgVSave_AddPlayerAct);
		assertEquals("alan.mp3", home.getAllPlayerInfo().get(0).get_audioFileName());
	}

	@Test
	public void detailsShowTheLast10MatchesEachOpeningItsDetailsAndDeleteRemovesThePlayersMatches() {
		HomeActivity home = startHome();
		PlayerInfo ann = new PlayerInfo("ANN", "LEE", 3);
		ann.set_totalMatches(12);
		ann.set_totalWon(11);
		ann.set_totalLost(1);
		home.addPlayer(ann);
		home.addPlayer(new PlayerInfo("BOB", "RAY", 5));
		home.addPlayer(new PlayerInfo("CAL", "DOE", 7));
		for (int i = 0; i < 11; i++)
			home.addMatchInfo(legsMatch(10000 + i, 11, 12, 3, 1));
		home.addMatchInfo(legsMatch(10011, 12, 11, 3, 2));
		home.addMatchInfo(legsMatch(10012, 12, 13, 3, 0));
		PlayersActivity players = openPlayers(home);
		click(card(players, R.id.linPlayers_PlayersAct, 0));
		PlayerDetailsActivity details = next(players, PlayerDetailsActivity.class);
		assertEquals("ANN LEE", text(details, R.id.txtTitle_PlayerDetailsAct));
		assertEquals("12", text(details, R.id.txtMatchesValue_PlayerDetailsAct));
		assertEquals("9-1", text(details, R.id.txtLast10Value_PlayerDetailsAct));
		assertEquals(10, cards(details, R.id.linPlayers_PlayerDetailsAct));
		View newest = card(details, R.id.linPlayers_PlayerDetailsAct, 0);
		assertEquals("BOB", text(newest, R.id.txtFirstName_VsMatchPlayerItem));
		assertEquals("L", text(newest, R.id.txtWKey_VsMatchPlayerItem));
		assertEquals("2-3 (Legs)", text(newest, R.id.txtWValue_VsMatchPlayerItem));

		click(newest);
		MatchesDetailsActivity match = next(details, MatchesDetailsActivity.class);
		assertEquals("BOB", text(match, R.id.txt1stPFirstName_MatchDetailsAct));
		click(match, R.id.imgvBack_MatchDetailsAct);
		back(details, match, false);

		click(details, R.id.imgvDelete_PlayerDetailsAct);
		click(dialog(), R.id.txtOK_DialogGeneralOKCancel);
		assertEquals("Player successfully deleted!", ShadowToast.getTextOfLatestToast());
		back(players, details, false);
		assertEquals("BOB", text(card(players, R.id.linPlayers_PlayersAct, 0), R.id.txtFirstName_PlayerItem));
		assertEquals(1, BaseActivity._arrSharedMatchInfo.size());
	}

	@Test
	public void editFromDetailsAndDeleteFromEdit() {
		HomeActivity home = startHome();
		home.addPlayer(new PlayerInfo("ANN", "LEE", 3));
		home.addPlayer(new PlayerInfo("BOB", "RAY", 5));
		home.addMatchInfo(legsMatch(10001, 11, 12, 3, 1));
		PlayersActivity players = openPlayers(home);
		click(card(players, R.id.linPlayers_PlayersAct, 1));
		PlayerDetailsActivity details = next(players, PlayerDetailsActivity.class);
		click(details, R.id.imgvEdit_PlayerDetailsAct);
		EditPlayerActivity edit = next(details, EditPlayerActivity.class);
		((EditText) edit.findViewById(R.id.editFirstName_EditPlayerAct)).setText("ROB");
		click(edit, R.id.imgVSave_EditPlayerAct);
		back(details, edit, true);
		assertEquals("ROB RAY", text(details, R.id.txtTitle_PlayerDetailsAct));

		click(details, R.id.imgvEdit_PlayerDetailsAct);
		edit = next(details, EditPlayerActivity.class);
		click(edit, R.id.imgVDelete_EditPlayerAct);
		click(dialog(), R.id.txtOK_DialogGeneralOKCancel);
		back(details, edit, true);
		assertTrue(details.isFinishing());
		back(players, details, false);
		assertEquals(1, cards(players, R.id.linPlayers_PlayersAct));
		assertEquals(0, BaseActivity._arrSharedMatchInfo.size());
	}
}
