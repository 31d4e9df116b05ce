/*
 * Checks the home screen's start-up and its controls. Start-up seeds the bot players and copes
 * with data files it cannot read. The buttons open their screens, and the rules and gold edition
 * dialogs work. The resume-match dialog can be cancelled, and a double back press leaves the app.
 * Every test begins from startHome and inspects BaseActivity's shared collections, the dialog on
 * show, or the intents the activity starts.
 */
package com.obvafen.android;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvafen.android.persistence.SerializeObject;
import com.obvafen.android.utils.Utils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.obvafen.android.utils.GlobalVariableConst;

import org.junit.Test;

public class HomeTest extends AppTest {

	@Test
	public void opensWithTheBotsSeededOnceAndTheGoldMedal() {
		HomeActivity home = startHome();
		// There are 11 seeded players at start, and a pause and resume must not add them again.
		assertEquals(11, BaseActivity._arrSharedPlayersHashMap.size());
		home.onPause();
		home.onResume();
		assertEquals(11, BaseActivity._arrSharedPlayersHashMap.size());
		assertEquals(View.VISIBLE, shown(home, R.id.linGoldMedal_HomeAct));
	}

	@Test
	public void unreadablePlayersAndMatchesFilesOpenAsEmpty() {
		// Strings that are not serialized lists are written under the players and matches file
		// names, so start-up has to fall back to the seeded bots and an empty match list.
		SerializeObject.WriteSettings(RuntimeEnvironment.getApplication(), "not a player list", "gameplayers.dat");
		SerializeObject.WriteSettings(RuntimeEnvironment.getApplication(), "not a match list", "gamematches.dat");
		startHome();
		assertEquals(11, BaseActivity._arrSharedPlayersHashMap.size());
		assertEquals(0, BaseActivity._arrSharedMatchInfo.size());
	}

	@Test
	public void matchIndexesDrawnAtOnceDiffer() {
		HomeActivity home = startHome();
		// Two indexes drawn one right after the other must not collide.
		assertNotEquals(home.gen(), home.gen());
	}

	@Test
	public void eachButtonOpensItsScreen() {
		HomeActivity home = startHome();
		// Each click is followed by a check that the expected screen was started next.
		click(home, R.id.imgvPlayers_HomeAct);
		next(home, PlayersActivity.class);
		click(home, R.id.imgvPlayGame_HomeAct);
		next(home, GameSettingActivity.class);
		click(home, R.id.imgvMatches_HomeAct);
		next(home, Matches1Activity.class);
		click(home, R.id.imgvAnimation_HomeAct);
		next(home, AnimationActivity.class);
		click(home, R.id.imgvSettings_HomeAct);
		next(home, Test_SettingsActivity.class);
	}

	@Test
	public void rulesShowEveryRuleAndTheForumItemAndCancelCloses() {
		HomeActivity home = startHome();
		click(home, R.id.imgvRules_HomeAct);
		Dialog rules = dialog();
		ViewGroup items = (ViewGroup) rules.findViewById(R.id.linScroll_RulesDlg);
		// The rules dialog holds rule1 to rule8 and then the help item, 9 children in all; the
		// first, eighth and last are checked.
		assertEquals(9, items.getChildCount());
		assertEquals(home.getString(R.string.rule1), ((TextView) items.getChildAt(0).findViewById(R.id.txtRuleEach_RuleItem)).getText());
		assertEquals(home.getString(R.string.rule8), ((TextView) items.getChildAt(7).findViewById(R.id.txtRuleEach_RuleItem)).getText());
		assertEquals(home.getString(R.string.help7), ((TextView) items.getChildAt(8).findViewById(R.id.txtHelpItem_HelpItem)).getText());
		click(rules, R.id.imgvCancel_RulesDlg);
		assertFalse(rules.isShowing());
	}

	@Test
	public void goldMedalOffersTheUpgradeAndUnpaidStaysStandard() {
		HomeActivity home = startHome();
		click(home, R.id.imgvGoldMedal_HomeAct);
		Dialog offer = dialog();
		// Confirming the offer replaces it with a new dialog that reports the failed purchase; the
		// gold flag stays off and the medal stays on show.
		click(offer, R.id.txtOK_DialogGeneralOKCancel);
		assertNotSame(offer, dialog());
		assertTrue(text(dialog(), R.id.txtMessage_DialogGeneral).contains("purchase failed"));
		assertFalse(GlobalVariableConst.bGoldEdition);
		assertEquals(View.VISIBLE, shown(home, R.id.linGoldMedal_HomeAct));
	}

	@Test
	public void cancellingTheResumeDialogDropsTheUnfinishedMatch() {
		HomeActivity home = startHome();
		// The stored in-progress flag and match id make the next resume open the resume dialog.
		Utils.setInProgress(home, true);
		Utils.setInProgressMatchId(home, "7");
		home.onPause();
		home.onResume();
		Dialog resume = dialog();
		assertNotNull(resume.findViewById(R.id.imgvResumeMatch_dlg_ResumeMatch));
		// The resume dialog's cancel button uses the id named for the rules dialog.
		click(resume, R.id.imgvCancel_RulesDlg);
		assertFalse(Utils.getInProgress(home));
		// Cancelling clears the flag and resets the stored match id to "0".
		assertEquals("0", Utils.getInProgressMatchId(home));
	}

	@Test
	public void backOnceWarnsAndTwiceLeavesToTheLauncher() {
		HomeActivity home = startHome();
		// Intents left over from start-up are cleared, so only those started by the back presses
		// are seen.
		shadowOf(home).clearNextStartedActivities();
		home.onBackPressed();
		assertEquals("Please click BACK again to exit.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
		home.onBackPressed();
		// The second press starts the launcher's home intent.
		assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}
}
