/*
 * Tests the share panel on four screens: the player's details, the game, a match's details and the
 * match end screen. Each test loops over those screens, indexed 0 to 3, using one HomeActivity
 * that holds players 11 and 12 and match 4242. Row s of IDS holds that screen's view ids, the
 * constants name the column for each part, and LINKS[s] is the link the feed dialog must carry.
 * The Facebook tests read what the Facebook class logs under the tag "Facebook". They clear that
 * log at the end of each iteration so the next screen starts with none.
 */
package com.obvafen.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimatedImageDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.obvafen.android.model.MatchInfo;
import com.obvafen.android.utils.GlobalVariableConst;
import com.obvafen.android.utils.Utils;
import com.parse.ParseInstallation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The share panel of Player details, the game, Match details and the match end screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends AppTest {

	// Per screen: share button, close icon, panel, the page behind it, Facebook, Save to library, progress, spinner, captured area
	static final int[][] IDS = {
		{ R.id.imgvShare_PlayerDetailsAct, R.id.imgvShareClose_PlayerDetailsAct, R.id.shareDialog_PlayerDetailsAct, R.id.wholeLayout_PlayerDetailsAct,
			R.id.linearFacebook_PlayerDetailsAct, R.id.linearSavetoLibrary_PlayerDetailsAct, R.id.dialogLinearProgress_PlayerDetailsAct, R.id.gifView_PlayerDetailsAct, R.id.relMain_PlayerDetailsAct },
		{ R.id.imgvShare_PlayGameAct, R.id.imgvShareClose_PlayGameAct, R.id.shareDialog_PlayGameAct, R.id.wholeLayout_PlayGameAct,
			R.id.linearFacebook_PlayGameAct, R.id.linearSavetoLibrary_PlayGameAct, R.id.dialogLinearProgress_PlayGameAct, R.id.gifView_PlayGameAct, R.id.relMain_PlayGameAct },
		{ R.id.imgvShare_MatchDetailsAct, R.id.imgvShareClose_MatchDetailsAct, R.id.shareDialog_MatchDetailsAct, R.id.mainWholeLayout_MatchDetailAct,
			R.id.linearFacebook_MatchDetailsAct, R.id.linearSavetoLibrary_MatchDetailsAct, R.id.dialogLinearProgress_MatchDetailAct, R.id.gifView_MatchDetailAct, R.id.relMain_MatchAct },
		{ R.id.imgvShare_MatchDetailsEndAct, R.id.imgvShareClose_MatchDetailsEndAct, R.id.shareDialog_MatchDetailsEndAct, R.id.mainWholeLayout_MatchDetailEndAct,
			R.id.linearFacebook_MatchDetailsEndAct, R.id.linearSavetoLibrary_MatchDetailsEndAct, R.id.dialogLinearProgress_MatchDetailEndAct, R.id.gifView_MatchDetailEndAct, R.id.relMain_MatchEndAct } };
	/**
	 * Column indexes into each IDS row; they must follow the order given in the comment above IDS.
	 */
	static final int SHARE = 0, CLOSE = 1, PANEL = 2, OUTSIDE = 3, FACEBOOK = 4, SAVE = 5, PROGRESS = 6, GIF = 7, MAIN = 8;
	/**
	 * Ordered like the IDS rows, so LINKS[2] is the link expected when sharing from a match's
	 * details.
	 */
	static final String[] LINKS = { "darts.example", "app-site.example", "bullseye.example", "scoreboard.example" };

	/** Home with the players Ann (11) and Bob (12) and their finished match 4242, stored as the game stores it. */
	static HomeActivity homeWithMatch() {
		HomeActivity home = GameTest.homeWith("Ann", "Bob");
		MatchInfo match = PlayersTest.legsMatch(4242, 11, 12, 2, 1);
		match.set_nTotalLegs(3);
		match.set_startScore(501);
		// Stored so screens 2 and 3 can find the match: screen 3 names it by the string "4242" in
		// its extras.
		home.addMatchInfo(match);
		return home;
	}

	/** Screen s opened with the extras its starter puts: the Players list, Game On, the Matches list, the game's end. */
	static Activity open(HomeActivity home, int s) {
		// Screen 2 is not started by intent; the test taps the Matches list item with id
		// BEGINNING_MATCHITEM_ID, so the list builds the extras itself from the stored match.
		if (s == 2) {
			click(home, R.id.imgvMatches_HomeAct);
			Matches1Activity matches = next(home, Matches1Activity.class);
			click(matches, GlobalVariableConst.BEGINNING_MATCHITEM_ID);
			return next(matches, MatchesDetailsActivity.class);
		}
		// Screen 0 only needs the player number. Screens 1 and 3 share the game settings: player
		// 11 throws first against 12, 501 to start, 1 set of 3 legs, no handicaps. The keys must
		// match the app's spelling exactly.
		Intent intent = s == 0 ? new Intent().putExtra("current_player_no", 11) : new Intent()
				.putExtra("firstplayer_thorwfirst", true).putExtra("first_player_no", 11).putExtra("second_player_no", 12)
				.putExtra("start_score", 501).putExtra("sets", 1).putExtra("legs", 3)
				.putExtra("first_player_handicap", 0).putExtra("second_player_handicap", 0);
		if (s == 1)
			intent.putExtra("fromGameSetting", true);
		if (s == 3)
			intent.putExtra("matchinfo_index", "4242").putExtra("bEndMatch", true);
		// Here s is 0, 1 or 3, because 2 returned above; any other value would also open the end
		// screen.
		Class<? extends Activity> screen = s == 0 ? PlayerDetailsActivity.class : s == 1 ? PlayGameActivity1.class : MatchesDetailsEndActivity.class;
		// setClass aims the intent at the chosen screen, and setup() takes the activity through
		// create, start and resume.
		Activity activity = Robolectric.buildActivity(screen, intent.setClass(home, screen)).setup().get();
		idle();
		return activity;
	}

	/**
	 * Gives null when the screen's layout has no view with that id, as findViewById does.
	 */
	static View v(Activity screen, int s, int part) {
		return screen.findViewById(IDS[s][part]);
	}

	/** Opens the panel with the share button. */
	static void openPanel(Activity screen, int s) {
		click(v(screen, s, SHARE));
		// The check runs on every opening, so a share button that fails to show the panel fails
		// the test at that step.
		assertEquals(View.VISIBLE, v(screen, s, PANEL).getVisibility());
	}

	static void setNetwork(Context context, boolean connected) {
		// Connection is set both as the detailed state and as the isConnected flag; availability
		// stays true either way.
		NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, connected);
		// Sets the active network the screen's ConnectivityManager reports, so the next
		// connectivity check the app makes sees it.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	/** The last feed dialog's parameters, as the Facebook stand-in logs them. */
	static String feedDialog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Facebook");
		// Null means nothing was logged since the last ShadowLog.clear(), which is how the tests
		// assert that no feed dialog opened.
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	@Test
	public void shareButtonOpensThePanelAndTheCloseIconOrATapOutsideClosesIt() {
		HomeActivity home = homeWithMatch();
		for (int s = 0; s < 4; s++) {
			Activity screen = open(home, s);
			// The panel starts INVISIBLE, not GONE, and both ways of closing must return it to
			// INVISIBLE.
			assertEquals(View.INVISIBLE, v(screen, s, PANEL).getVisibility());
			openPanel(screen, s);
			click(v(screen, s, CLOSE));
			assertEquals(View.INVISIBLE, v(screen, s, PANEL).getVisibility());
			openPanel(screen, s);
			click(v(screen, s, OUTSIDE));
			assertEquals(View.INVISIBLE, v(screen, s, PANEL).getVisibility());
		}
	}

	@Test
	public void saveToLibraryPutsTheScreenInTheGalleryWithTheSpinnerThenSaysSo() {
		HomeActivity home = homeWithMatch();
		for (int s = 0; s < 4; s++) {
			Activity screen = open(home, s);
			// The gallery numbers its pictures from 1; the test takes the picture's bytes as they are written
			Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, s + 1);
			ByteArrayOutputStream picture = new ByteArrayOutputStream();
			// Registered before the click so the bytes the app writes to this URI land in picture.
			shadowOf(screen.getContentResolver()).registerOutputStream(uri, picture);
			openPanel(screen, s);
			click(v(screen, s, SAVE));

			Cursor row = screen.getContentResolver().query(uri, null, null, null, null);
			assertTrue(row.moveToFirst());
			assertTrue(row.getString(row.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)).startsWith("darts_"));
			row.close();
			Bitmap saved = BitmapFactory.decodeByteArray(picture.toByteArray(), 0, picture.size());
			View main = v(screen, s, MAIN);
			// Matching the MAIN view's width and height shows the capture covers only that area,
			// not the whole window.
			assertEquals(main.getWidth(), saved.getWidth());
			assertEquals(main.getHeight(), saved.getHeight());
			// Right after the click the panel and progress stay up with the spinner running; they
			// hide only after the delay checked below.
			assertEquals(View.VISIBLE, v(screen, s, PANEL).getVisibility());
			assertEquals(View.VISIBLE, v(screen, s, PROGRESS).getVisibility());
			AnimatedImageDrawable spinner = (AnimatedImageDrawable) v(screen, s, GIF).getBackground();
			assertTrue(spinner.isRunning());
			assertEquals(R.drawable.ajax_loader, shadowOf(spinner).getCreatedFromResId());

			// After 3000 ms the panel and progress must both be hidden and the toast shown.
			wait(3000);
			assertEquals(View.INVISIBLE, v(screen, s, PANEL).getVisibility());
			assertEquals(View.INVISIBLE, v(screen, s, PROGRESS).getVisibility());
			assertEquals("Saved to Camera Roll!", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void facebookWithoutNetworkWarnsAndRetryTriesAgain() {
		HomeActivity home = homeWithMatch();
		for (int s = 0; s < 4; s++) {
			Activity screen = open(home, s);
			setNetwork(screen, false);
			openPanel(screen, s);
			click(v(screen, s, FACEBOOK));
			// Without network the panel closes before the warning dialog appears.
			assertEquals(View.INVISIBLE, v(screen, s, PANEL).getVisibility());
			assertEquals("Warning!", shadowOf(dialog()).getTitle());
			assertTrue(text(dialog(), R.id.txtMessage_DialogGeneralOKCancel).startsWith("Network Error"));
			click(dialog(), R.id.txtCancel_DialogGeneralOKCancel);
			assertFalse(dialog().isShowing());

			openPanel(screen, s);
			click(v(screen, s, FACEBOOK));
			TextView retry = dialog().findViewById(R.id.txtOK_DialogGeneralOKCancel);
			assertEquals("Retry", retry.getText().toString());
			// The network comes back before Retry is tapped, so the retry passes the check and
			// reaches the connect dialog.
			setNetwork(screen, true);
			click(retry);
			assertNotNull(dialog().findViewById(R.id.imgvconnectToFacebook_dlg_ContinueBtn));
			dialog().dismiss();
		}
	}

	@Test
	public void facebookWithoutSessionAsksToConnectAndContinueSignsIn() {
		HomeActivity home = homeWithMatch();
		ParseInstallation installation = ParseInstallation.getCurrentInstallation();
		for (int s = 0; s < 4; s++) {
			Activity screen = open(home, s);
			// Reset on each screen because the previous iteration's Continue signed in and stored
			// a token, an expiry and both connect flags.
			Utils.setAccessToken(screen, null);
			Utils.setAccessExpires(screen, 0);
			Utils.setFacebookConnect(screen, false);
			installation.put("facebookConnect", null);
			openPanel(screen, s);
			click(v(screen, s, FACEBOOK));
			assertTrue(dialog().isShowing());
			assertNotNull(dialog().findViewById(R.id.imgvconnectToFacebook_dlg_ContinueBtn));
			assertNull(feedDialog());

			// Continue signs in: the Facebook class hands out "local-token" valid for 60 days. The
			// app must store it, set both connect flags and then open the feed dialog.
			click(dialog(), R.id.imgvconnectToFacebook_dlg_ContinueBtn);
			assertEquals("local-token", Utils.getAccessToken(screen));
			assertTrue(Utils.getAccessExpires(screen) > System.currentTimeMillis());
			assertTrue(Utils.getFacebookConnect(screen));
			assertEquals("yes", installation.getString("facebookConnect"));
			assertTrue(feedDialog().contains("link=" + LINKS[s]));
			ShadowLog.clear();
		}
	}

	@Test
	public void facebookWithSessionUploadsTheScreenAndOpensTheFeedDialog() throws Exception {
		HomeActivity home = homeWithMatch();
		// Stored through home and expected to hold for every screen opened from it; it expires one
		// hour (3600000 ms) from now.
		Utils.setAccessToken(home, "stored-token");
		Utils.setAccessExpires(home, System.currentTimeMillis() + 3600000);
		// Captures the picture value in the logged Bundle text up to the next comma or closing
		// brace. The value is a file URI, which is read back from disk below.
		Pattern picture = Pattern.compile("picture=([^,}]+)");
		for (int s = 0; s < 4; s++) {
			Activity screen = open(home, s);
			openPanel(screen, s);
			click(v(screen, s, FACEBOOK));

			String feed = feedDialog();
			// The logged line is the assertion message, so a failure shows the whole feed dialog
			// text.
			assertTrue(feed, feed.startsWith("dialog stream.publish") && feed.contains("link=" + LINKS[s]));
			assertTrue(feed, feed.contains("name=Check out ") && feed.contains("description=via "));
			Matcher url = picture.matcher(feed);
			assertTrue(feed, url.find());
			byte[] png = Files.readAllBytes(new File(URI.create(url.group(1))).toPath());
			Bitmap uploaded = BitmapFactory.decodeByteArray(png, 0, png.length);
			assertEquals(v(screen, s, MAIN).getWidth(), uploaded.getWidth());
			assertFalse(dialog().isShowing()); // "Please Wait..." is gone
			ShadowLog.clear();
		}
	}

	@Test
	public void anExpiredSessionAsksToConnectAgainAndClosingTheDialogSharesNothing() {
		HomeActivity home = homeWithMatch();
		Utils.setAccessToken(home, "old-token");
		// Expired 1000 ms ago, so the session is not valid and the connect dialog appears instead
		// of the upload.
		Utils.setAccessExpires(home, System.currentTimeMillis() - 1000);
		for (int s = 0; s < 4; s++) {
			Activity screen = open(home, s);
			openPanel(screen, s);
			click(v(screen, s, FACEBOOK));
			// Closing the connect dialog must share nothing and leave the old token and the false
			// connect flag in place.
			click(dialog(), R.id.imgvCancel_RulesDlg);
			assertFalse(dialog().isShowing());
			assertNull(feedDialog());
			assertEquals("old-token", Utils.getAccessToken(screen));
			assertFalse(Utils.getFacebookConnect(screen));
		}
	}
}
