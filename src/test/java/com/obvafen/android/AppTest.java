package com.obvafen.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.billing.BillingService;
import com.obvafen.android.utils.GlobalVariableConst;
import com.parse.ParseInstallation;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's part for the screen tests: sounds play, the app's static state starts fresh, screens start as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void freshApp() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
		BaseActivity._arrSharedPlayersHashMap.clear();
		BaseActivity._arrSharedMatchInfo.clear();
		BaseActivity.listeners.clear();
		IAP_BaseActivity.upgradeListeners.clear();
		BillingService.service = new BillingService();
		GlobalVariableConst.bGoldEdition = false;
		GlobalVariableConst.bPlayKeyTone = true;
		GlobalVariableConst.bPlayAnnounce = true;
		GlobalVariableConst.bShowSuggestedShots = true;
		GlobalVariableConst.genieBotSpeed = 0;
		GlobalVariableConst.bNotification = true;
		ParseInstallation.getCurrentInstallation().getList("channels").clear();
	}

	/** Home, started from the launcher's MAIN intent. */
	static HomeActivity startHome() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, main).setup().get();
		idle();
		return home;
	}

	/** Starts the screen that `from` asked for last, with the intent it put. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the app's timers run, e.g. the click guard or the bot's darts. */
	static void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	static void click(Dialog dialog, int id) {
		click(dialog.findViewById(id));
	}

	static void click(View view) {
		view.performClick();
		wait(GlobalVariableConst.timeDelayForClickButton + 10);
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static String text(Dialog dialog, int id) {
		return text(dialog.getWindow().getDecorView(), id);
	}

	/** The visibility of the view with this id. */
	static int shown(View root, int id) {
		return root.findViewById(id).getVisibility();
	}

	static int shown(Activity activity, int id) {
		return shown(activity.getWindow().getDecorView(), id);
	}

	static int shown(Dialog dialog, int id) {
		return shown(dialog.getWindow().getDecorView(), id);
	}

	/** The resource an ImageView's drawable was made from. */
	static int image(View view) {
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	/** From now on a purchase goes through, paid. */
	static void paid() {
		BillingService.service = new BillingService() {
			@Override
			public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener) {
				listener.onPurchaseFinished(sku, true);
			}
		};
	}
}
