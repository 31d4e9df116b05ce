package com.obvafen.android;

import static org.junit.Assert.*;

import android.view.View;

import com.obvafen.android.utils.GlobalVariableConst;

import org.junit.Test;

public class HomeTest extends AppTest {

	@Test
	public void opensWithTheBotsSeededOnceAndTheGoldMedal() {
		HomeActivity home = startHome();
		assertEquals(11, BaseActivity._arrSharedPlayersHashMap.size());
		home.onPause();
		home.onResume();
		assertEquals(11, BaseActivity._arrSharedPlayersHashMap.size());
		assertEquals(View.VISIBLE, home.findViewById(R.id.linGoldMedal_HomeAct).getVisibility());
	}

	@Test
	public void eachButtonOpensItsScreen() {
		HomeActivity home = startHome();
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
}
