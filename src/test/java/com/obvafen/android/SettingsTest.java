/*
 * Robolectric tests for the settings screens and the app-wide behaviour they control: the
 * key-tone, announcer and suggestion toggles and the GenieBot speed as a game sees them, rating
 * and the rate prompt, the gold upgrade, push channels, the Facebook dialog, crash reports mailed
 * over SMTP, and the dart-throw animation. The tests drive screens through the inherited AppTest
 * helpers and reuse GameTest and GenieBotTest to set up a game. They read app state from
 * BaseActivity and GlobalVariableConst statics, from shared preferences and from the current
 * ParseInstallation. A restart is modelled either by freshApp or by resetting a stored pause time
 * before startHome.
 */
package com.obvafen.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.NumberPicker;

import com.obvafen.android.utils.GlobalVariableConst;
import com.obvafen.android.utils.Utils;
import com.parse.ParseInstallation;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.subethamail.wiser.Wiser;
import org.subethamail.wiser.WiserMessage;

public class SettingsTest extends AppTest {

	static Test_SettingsActivity openSettings(HomeActivity home) {
		click(home, R.id.imgvSettings_HomeAct);
		return next(home, Test_SettingsActivity.class);
	}

	/** Home, Play game: Ann (a player added before) against GenieBot level 1, from 101, Game on. */
	static PlayGameActivity1 playFrom101(HomeActivity home) {
		GameSettingActivity setting = GameTest.settings(home);
		GenieBotTest.pick(setting, GameTest.FIRST, 11);
		GenieBotTest.pick(setting, GameTest.SECOND, 0);
		GameTest.choose(setting, R.id.txtPickerStartScore_GameSettingAct, "101");
		return GameTest.gameOn(setting);
	}

	/**
	 * The picker's value is set in code before Set is clicked, so the dialog takes the given
	 * position without any scrolling.
	 */
	static void pickSpeed(Test_SettingsActivity settings, int position) {
		click(settings, R.id.txtGenieBotPicker_GameSettingAct);
		((NumberPicker) dialog().findViewById(R.id.numberPicker1_DialogNumber)).setValue(position);
		click(dialog(), R.id.txtSet_DialogNumber);
	}

	@Test
	public void settingsChangeWhatTheGameDoes() {
		HomeActivity home = GameTest.homeWith("Ann");
		Test_SettingsActivity settings = openSettings(home);
		// Key tones go off here; clearing mpKeyTone after this click lets the null checks below
		// show that no later key played a tone.
		click(settings, R.id.imgvKeyTones_TestSettingsAct);
		BaseActivity.mpKeyTone = null;
		click(settings, R.id.imgvAnnouncer_TestSettingsAct);
		click(settings, R.id.imgvSuggested_TestSettingsAct);
		// Speed position 2 reads VERY SLOW and, in the game below, gives a timer interval of
		// 15000.
		pickSpeed(settings, 2);
		assertNull(BaseActivity.mpKeyTone);
		assertEquals(R.drawable.play_game_slider_off, image(settings.findViewById(R.id.imgvSuggested_TestSettingsAct)));
		assertEquals("VERY SLOW", text(settings, R.id.txtGenieBotPicker_GameSettingAct));
		click(settings, R.id.imgvBack_TestSettingsAct);
		assertTrue(settings.isFinishing());

		// With the announcer off, nothing creates BaseActivity.mp during a second of play; with
		// suggestions off, the first player's TNoDNo text and flag stay invisible.
		BaseActivity.mp = null;
		PlayGameActivity1 game = playFrom101(home);
		wait(1000);
		assertNull(BaseActivity.mp);
		assertNull(BaseActivity.mpKeyTone);
		assertEquals(View.INVISIBLE, shown(game, R.id.txt1stPlayerTNoDNo_PlayGameAct));
		assertEquals(View.INVISIBLE, shown(game, R.id.imgv1stPlayerFlag_PlayGameAct));
		assertEquals(15000, game._nTimerInterval);
	}

	@Test
	public void settingsShowTheEditionAndOpenRateAndMoreSettings() {
		Test_SettingsActivity settings = openSettings(startHome());
		// A fresh install is Standard at speed FAST; position 1 is stored in genieBotSpeed, and
		// the picker reopens on it.
		assertEquals("Standard", text(settings, R.id.txtEditionValue1_TestSettingsAct));
		assertEquals("FAST", text(settings, R.id.txtGenieBotPicker_GameSettingAct));
		pickSpeed(settings, 1);
		assertEquals(1, GlobalVariableConst.genieBotSpeed);
		click(settings, R.id.txtGenieBotPicker_GameSettingAct);
		assertEquals(1, ((NumberPicker) dialog().findViewById(R.id.numberPicker1_DialogNumber)).getValue());
		dialog().dismiss();

		click(settings, R.id.imgvRate_TestSettingsAct);
		// Rate first asks for the app's page through a market URI.
		assertEquals("market://details?id=com.obvafen.android", shadowOf(settings).getNextStartedActivity().getDataString());
		click(settings, R.id.moreSettings_TestSettingsAct);
		next(settings, Test_SettingsDetailActivity.class);
	}

	@Test
	public void rateFallsBackToTheWebPageThenToTheToast() {
		Test_SettingsActivity settings = openSettings(startHome());
		// checkActivities(true) makes Robolectric refuse intents that nothing installed can
		// handle, so the app's fallbacks run rather than every start succeeding.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(settings).clearNextStartedActivities();
		// neither a store app nor a browser: the toast
		click(settings, R.id.imgvRate_TestSettingsAct);
		assertNull(shadowOf(settings).getNextStartedActivity());
		assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());

		// a browser is installed: the web page opens
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addDataScheme("https");
		web.addCategory(Intent.CATEGORY_DEFAULT);
		ComponentName browser = new ComponentName("browser", "browser.Main");
		// An activity with a VIEW filter for https in the default category lets the web fallback
		// resolve while the market intent still fails.
		shadowOf(settings.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(settings.getPackageManager()).addIntentFilterForActivity(browser, web);
		click(settings, R.id.imgvRate_TestSettingsAct);
		assertEquals("https://play.google.com/store/apps/details?id=com.obvafen.android", shadowOf(settings).getNextStartedActivity().getDataString());
	}

	/** Start score 501 in Play game's picker: true when it is taken, false when the upgrade offer shows instead. */
	static boolean takes501(HomeActivity home) {
		GameSettingActivity setting = GameTest.settings(home);
		GameTest.choose(setting, R.id.txtPickerStartScore_GameSettingAct, "501");
		// The picker keeps its old text when 501 is refused, and that is how false is read.
		return text(setting, R.id.txtPickerStartScore_GameSettingAct).equals("501");
	}

	@Test
	public void upgradeAnsweredUnpaidKeepsTheStandardEdition() {
		HomeActivity home = startHome();
		Test_SettingsActivity settings = openSettings(home);
		// Upgrade asks first; OK without a purchase shows a message about the standard edition and
		// changes nothing.
		click(settings, R.id.imgvUpgrade_TestSettingsAct);
		click(dialog(), R.id.txtOK_DialogGeneralOKCancel);
		assertTrue(text(dialog(), R.id.txtMessage_DialogGeneral).contains("standard edition"));
		assertEquals("Standard", text(settings, R.id.txtEditionValue1_TestSettingsAct));
		assertEquals(View.VISIBLE, shown(settings, R.id.imgvUpgrade_TestSettingsAct));
		assertEquals(View.VISIBLE, shown(home, R.id.linGoldMedal_HomeAct));
		// 501 is refused, and the offer shown in its place is an OK/Cancel dialog.
		assertFalse(takes501(home));
		assertNotNull(dialog().findViewById(R.id.txtCancel_DialogGeneralOKCancel));
	}

	@Test
	public void paidUpgradeGoesGoldLiftsTheLimitsAndSurvivesARestart() {
		// paid() comes before startHome, so the purchase succeeds from the first tap.
		paid();
		HomeActivity home = startHome();
		Test_SettingsActivity settings = openSettings(home);
		click(settings, R.id.imgvUpgrade_TestSettingsAct);
		click(dialog(), R.id.txtOK_DialogGeneralOKCancel);
		assertEquals("Gold", text(settings, R.id.txtEditionValue1_TestSettingsAct));
		assertEquals(View.INVISIBLE, shown(settings, R.id.imgvUpgrade_TestSettingsAct));
		// Gold hides the upgrade button and the home gold medal, and 501 is taken.
		assertEquals(View.GONE, shown(home, R.id.linGoldMedal_HomeAct));
		assertTrue(takes501(home));

		freshApp(); // a restart: the static state starts fresh, the stored one stays
		home = startHome();
		assertTrue(GlobalVariableConst.bGoldEdition);
		assertEquals(View.GONE, shown(home, R.id.linGoldMedal_HomeAct));
		assertEquals("Gold", text(openSettings(home), R.id.txtEditionValue1_TestSettingsAct));
	}

	@Test
	public void notificationsSwitchStoresTheChoiceAndTheChannels() {
		// The channel list is read once, before any screen opens, and checked after each toggle,
		// so these asserts rely on the app changing that same list in place.
		List<String> channels = ParseInstallation.getCurrentInstallation().getList("channels");
		Test_SettingsActivity settings = openSettings(startHome());
		click(settings, R.id.moreSettings_TestSettingsAct);
		Test_SettingsDetailActivity more = next(settings, Test_SettingsDetailActivity.class);
		// A standard install starts with both channels; switching notifications off empties the
		// list and stores notificationToggle as no.
		assertEquals(Arrays.asList("all-dartgenie", "ed-standard"), channels);
		click(more, R.id.imgvNotification_TestSettingsDetailAct);
		assertFalse(Utils.getNotification(more));
		assertTrue(channels.isEmpty());
		assertEquals("no", ParseInstallation.getCurrentInstallation().getString("notificationToggle"));
		click(more, R.id.imgvBack_TestSettingsDetailsAct);
		assertTrue(more.isFinishing());

		click(settings, R.id.moreSettings_TestSettingsAct);
		more = next(settings, Test_SettingsDetailActivity.class);
		assertEquals(R.drawable.play_game_slider_off, image(more.findViewById(R.id.imgvNotification_TestSettingsDetailAct)));
		assertTrue(channels.isEmpty());
		// Switching back on restores both channels.
		click(more, R.id.imgvNotification_TestSettingsDetailAct);
		assertTrue(Utils.getNotification(more));
		assertEquals(Arrays.asList("all-dartgenie", "ed-standard"), channels);
	}

	@Test
	public void facebookConnectsAndLogsOutAndWarnsWithoutNetwork() {
		Test_SettingsActivity settings = openSettings(startHome());
		click(settings, R.id.moreSettings_TestSettingsAct);
		Test_SettingsDetailActivity more = next(settings, Test_SettingsDetailActivity.class);
		click(more, R.id.imgvSocialMedia_TestSettingsDetailAct);
		Dialog facebook = dialog();
		// Before connecting only connect shows; connect stores an access token and the connected
		// flag, then swaps the buttons.
		assertEquals(View.GONE, shown(facebook, R.id.logout_DialogFacbook));
		click(facebook, R.id.connect_DialogFacbook);
		assertNotNull(Utils.getAccessToken(more));
		assertTrue(Utils.getFacebookConnect(more));
		assertEquals(View.VISIBLE, shown(facebook, R.id.logout_DialogFacbook));
		assertEquals(View.GONE, shown(facebook, R.id.connect_DialogFacbook));

		// Logout asks first, then clears the token and the flag, shows a toast and brings connect
		// back.
		click(facebook, R.id.logout_DialogFacbook);
		click(dialog(), R.id.txtOK_DialogGeneralOKCancel);
		assertNull(Utils.getAccessToken(more));
		assertFalse(Utils.getFacebookConnect(more));
		assertEquals("Logged out successfully!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, shown(facebook, R.id.connect_DialogFacbook));

		// With no active network, the dialog opens with a Network Error question; OK leads to
		// another dialog that stays shown until Cancel.
		shadowOf((ConnectivityManager) more.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(more, R.id.imgvSocialMedia_TestSettingsDetailAct);
		Dialog warning = dialog();
		assertTrue(text(warning, R.id.txtMessage_DialogGeneralOKCancel).startsWith("Network Error"));
		click(warning, R.id.txtOK_DialogGeneralOKCancel);
		assertNotSame(warning, dialog());
		assertTrue(dialog().isShowing());
		click(dialog(), R.id.txtCancel_DialogGeneralOKCancel);
		assertFalse(dialog().isShowing());
	}

	/** Opens the app once more, its last pause long ago (the app reads the wall clock). */
	static HomeActivity reopen() {
		// Zeroing ptime makes the last pause look long past, so startHome counts a new opening.
		RuntimeEnvironment.getApplication().getSharedPreferences("DARTS_WENTTOBG1", 0).edit().putLong("ptime", 0).commit();
		return startHome();
	}

	static boolean asksToRate() {
		// Only the three-button rate dialog has txtRateNow, so other dialogs do not count.
		return dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.txtRateNow_ThreeBtnDlg) != null;
	}

	@Test
	public void ratePromptLaterAsksAgain30OpeningsOnAndRateNowOpensTheStore() {
		// a new install's stored count starts at 1, so the 29th opening reaches 30
		for (int n = 1; n < 29; n++) {
			reopen();
			assertFalse(asksToRate());
		}
		reopen();
		assertTrue(asksToRate());
		// Later starts the wait over: 29 more openings pass, and the 30th asks again.
		click(dialog(), R.id.txtLater_ThreeBtnDlg);
		for (int n = 1; n < 30; n++) {
			reopen();
			assertFalse(asksToRate());
		}
		HomeActivity home = reopen();
		assertTrue(asksToRate());
		shadowOf(home).clearNextStartedActivities();
		// Rate Now closes the dialog and opens the store page.
		click(dialog(), R.id.txtRateNow_ThreeBtnDlg);
		assertFalse(dialog().isShowing());
		assertEquals("market://details?id=com.obvafen.android", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void ratePromptNoThanksStopsIt() {
		// A stored count of 29 makes this first start reach 30 and ask.
		RuntimeEnvironment.getApplication().getSharedPreferences("DARTS_OPENCOUNT", 0).edit().putInt("logincount", 29).commit();
		startHome();
		assertTrue(asksToRate());
		// No Thanks ends the prompt: 31 more openings, past the next 30, never ask.
		click(dialog(), R.id.txtNoThanks_ThreeBtnDlg);
		for (int n = 0; n < 31; n++) {
			reopen();
			assertFalse(asksToRate());
		}
	}

	@Test
	public void crashInAScreenMailsTheReport() throws Exception {
		int port;
		// Binding port 0 gets a free port from the system, and closing the socket releases it for
		// the SMTP server below.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// Wiser receives mail on loopback, and the mail.smtp properties point the app's sender at
		// it.
		Wiser server = new Wiser(port);
		server.getServer().setBindAddress(InetAddress.getLoopbackAddress());
		server.start();
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(port));
		System.setProperty("mail.smtp.password", "app password");
		// A one-slot array lets the lambda record the throwable that reaches this handler.
		Throwable[] passedOn = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn[0] = e);	// the system's, which ends the app
		try {
			// Once these screens start, the default handler must be the app's: calling it with
			// crash has to mail two reports and still pass crash on to the handler set above.
			openSettings(startHome());
			IllegalStateException crash = new IllegalStateException("board lost");
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			assertSame(crash, passedOn[0]);

			List<WiserMessage> got = server.getMessages();
			// One message goes to each recipient; the report begins with the exception message and
			// includes the stack trace, which names this test method because crash was created
			// here.
			assertEquals(2, got.size());
			assertEquals("crashreports@example.com", got.get(0).getEnvelopeReceiver());
			assertEquals("support@example.com", got.get(1).getEnvelopeReceiver());
			MimeMessage mail = got.get(0).getMimeMessage();
			assertEquals("Dart Genie Report", mail.getSubject());
			String report = mail.getContent().toString();
			assertTrue(report.startsWith("board lost"));
			assertTrue(report.contains("SettingsTest.crashInAScreenMailsTheReport"));
		} finally {
			// Properties and the default handler are reset even on failure, so later tests neither
			// send mail nor lose crashes.
			System.clearProperty("mail.smtp.host");
			System.clearProperty("mail.smtp.port");
			System.clearProperty("mail.smtp.password");
			Thread.setDefaultUncaughtExceptionHandler(null);
			server.stop();
		}
	}

	/** Where the dart's tip sits on the board: {radius in % of the board's, angle in degrees (0 east, -90 up)}. */
	static double[] hit(AnimationActivity animation, int dartId) {
		View dart = animation.findViewById(dartId);
		// x is the dart's horizontal middle and y its bottom edge, where the tip sits, both taken
		// from the board centre. Screen y grows downward, so a tip 50 px above the centre of a
		// board with a 100 px radius gives {50, -90}.
		double x = dart.getX() + dart.getWidth() / 2.0 - animation._pCenter_DartBoard.x;
		double y = dart.getY() + dart.getHeight() - animation._pCenter_DartBoard.y;
		return new double[] { 100 * Math.hypot(x, y) / animation._nRaidusDartBoard, Math.toDegrees(Math.atan2(y, x)) };
	}

	/** Home → Animation, shown with its board measured. */
	static AnimationActivity openAnimation() {
		HomeActivity home = startHome();
		click(home, R.id.imgvAnimation_HomeAct);
		AnimationActivity animation = next(home, AnimationActivity.class);
		// hit reads _pCenter_DartBoard and _nRaidusDartBoard, which this call sets, so it has to
		// run before any throw.
		animation.onWindowFocusChanged(true);
		return animation;
	}

	/**
	 * Picks a ring mark and a number, throws, then waits 300 ms for the dart to land.
	 */
	static void throwAt(AnimationActivity animation, int markId, int numberId) {
		click(animation, markId);
		click(animation, numberId);
		click(animation, R.id.txt_throw_AnimationAct);
		wait(300);
	}

	@Test
	public void animationThrowsDartsWhereChosen() {
		AnimationActivity animation = openAnimation();

		// Choosing T hides the 21 button, and T20 lands about 44% out, straight up.
		throwAt(animation, R.id.txt_T_AnimationAct, R.id.txt_20_AnimationAct);
		assertEquals(View.GONE, shown(animation, R.id.txt_21_AnimationAct));
		double[] t20 = hit(animation, R.id.imgvDart1_AnimationAct);
		assertEquals(44, t20[0], 1.5);
		assertEquals(-90, t20[1], 9);

		// D with 21 lands within 4% of the centre.
		throwAt(animation, R.id.txt_D_AnimationAct, R.id.txt_21_AnimationAct);
		assertTrue(hit(animation, R.id.imgvDart2_AnimationAct)[0] < 4);

		// N6 lands about 77.5% out to the east, and the third dart shows.
		throwAt(animation, R.id.txt_N_AnimationAct, R.id.txt_6_AnimationAct);
		double[] n6 = hit(animation, R.id.imgvDart3_AnimationAct);
		assertEquals(77.5, n6[0], 2);
		assertEquals(0, n6[1], 9);
		assertEquals(View.VISIBLE, shown(animation, R.id.imgvDart3_AnimationAct));

		// A fourth throw clears darts 2 and 3 and reuses dart 1; 3 lands straight down, between 8%
		// and 41% out.
		throwAt(animation, R.id.txt_i_AnimationAct, R.id.txt_3_AnimationAct);
		assertEquals(View.GONE, shown(animation, R.id.imgvDart2_AnimationAct));
		assertEquals(View.GONE, shown(animation, R.id.imgvDart3_AnimationAct));
		double[] i3 = hit(animation, R.id.imgvDart1_AnimationAct);
		assertTrue(i3[0] > 8 && i3[0] < 41);
		assertEquals(90, i3[1], 9);

		click(animation, R.id.imgvBack_AnimationAct);
		assertTrue(animation.isFinishing());
	}

	@Test
	public void animationForgetsTheBullOnceHidden() {
		AnimationActivity animation = openAnimation();

		// T chosen after 21 hides the bull and drops it, so the throw has no number and dart 1
		// stays invisible.
		click(animation, R.id.txt_D_AnimationAct);
		throwAt(animation, R.id.txt_21_AnimationAct, R.id.txt_T_AnimationAct); // D, BULL, T, THROW
		assertEquals(View.INVISIBLE, shown(animation, R.id.imgvDart1_AnimationAct));

		// Choosing the bull again afterwards throws as usual.
		throwAt(animation, R.id.txt_D_AnimationAct, R.id.txt_21_AnimationAct);
		assertEquals(View.VISIBLE, shown(animation, R.id.imgvDart1_AnimationAct));
		assertTrue(hit(animation, R.id.imgvDart1_AnimationAct)[0] < 4);
	}
}
