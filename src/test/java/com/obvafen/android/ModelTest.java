/*
 * Checks that players and matches come back intact from the string maps they convert to. It also
 * sends whole lists through SerializeObject's string form and a file, and it checks the sound file
 * names chosen for scores. player() and match() build fixtures with known field values. Each
 * round-trip test reads every field back, including a match's nested MatchProcessingState history.
 * The map form stores that history as JSON text under matchInfoArray.
 */
package com.obvafen.android;

import static org.junit.Assert.*;

import android.content.Context;

import com.obvafen.android.model.MatchInfo;
import com.obvafen.android.model.MatchProcessingState;
import com.obvafen.android.model.PlayerInfo;
import com.obvafen.android.model.PlayingPlayerInfo;
import com.obvafen.android.persistence.SerializeObject;
import com.obvafen.android.persistence.SoundsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

// Players and matches to and from their maps and files; score sound names.
@RunWith(RobolectricTestRunner.class)
public class ModelTest {

	/**
	 * Robolectric's application context gives the file reads and writes a place to store data.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	private static PlayerInfo player(String first, String last, int no) {
		// The third argument is read back as the avatar id, 7.
		PlayerInfo p = new PlayerInfo(first, last, 7);
		p.set_playerNo(no);
		p.set_handiCap(25);
		// These give an average of 1234 / 25 = 49.36, which comes back as 49.4.
		p.set_totalTurnScoresInputted(1234);
		p.set_totalTurnScoreAttempt(25);
		p.set_audioName("Phil");
		return p;
	}

	private static MatchInfo match() {
		MatchInfo m = new MatchInfo();
		m.set_n1stPlayerNo(3);
		m.set_n2ndPlayerNo(0);
		m.set_startScore(301);
		m.set_average_1stP(62.33f);
		m.set_matchIndex(12);
		m.set_monthName("March");
		m.set_suggestedShot1st("T20 D20");
		PlayingPlayerInfo first = new PlayingPlayerInfo();
		first.set_firstName("Anna");
		first.set_curPlayerScore(121);
		MatchProcessingState state = new MatchProcessingState();
		state.set_firstPlayerState(first);
		state.set_bfirstPlayerState(false);
		state.set_nTurnScore(60);
		// The history holds one state, so its nesting can be checked after the round trip.
		m.get_arrMatchStateHistory().add(state);
		return m;
	}

	@Test
	public void playerComesBackFromItsMap() {
		PlayerInfo p = new PlayerInfo(player("Anna", "Berg", 14).convert2Map());
		assertEquals(14, p.get_playerNo());
		assertEquals("Anna", p.get_firstName());
		assertEquals("Berg", p.get_lastName());
		assertEquals(7, p.get_avatarId());
		assertEquals(25, p.get_handiCap());
		assertEquals("Phil", p.get_audioName());
		assertEquals(49.4f, p.get_average(), 0);
	}

	@Test
	public void matchComesBackFromItsMapWithHistory() {
		HashMap<String, String> map = match().convert2Map();
		// The history is stored as JSON text inside the map, so its turn score appears in the
		// string.
		assertTrue(map.get("matchInfoArray").contains("\"_nTurnScore\":60"));
		MatchInfo m = new MatchInfo(map);
		assertEquals(3, m.get_n1stPlayerNo());
		assertEquals(301, m.get_startScore());
		assertEquals(62.33f, m.get_average_1stP(), 0);
		assertEquals(12, m.get_matchIndex());
		assertEquals("March", m.get_monthName());
		assertEquals("T20 D20", m.get_suggestedShot1st());
		assertEquals(1, m.get_arrMatchStateHistory().size());
		MatchProcessingState state = m.get_arrMatchStateHistory().get(0);
		assertEquals(60, state.get_nTurnScore());
		assertFalse(state.is_bfirstPlayerState());
		assertEquals("Anna", state.get_firstPlayerState().get_firstName());
		assertEquals(121, state.get_firstPlayerState().get_curPlayerScore());
	}

	@Test
	public void matchMapWithoutOptionalKeysLoadsDefaults() {
		HashMap<String, String> map = match().convert2Map();
		// With optional keys removed, and currentScore1st holding the text "null", the fields load
		// as 0 or as empty strings.
		for (String key : Arrays.asList("year", "matchIndex", "tleg", "monthName", "1stSuggestedShot", "matchInfoArray", "ttsa1"))
			map.remove(key);
		map.put("currentScore1st", "null");
		MatchInfo m = new MatchInfo(map);
		assertEquals(0, m.get_year());
		assertEquals(0, m.get_matchIndex());
		assertEquals(0, m.get_curScore1st());
		assertEquals("", m.get_monthName());
		assertEquals("", m.get_suggestedShot1st());
		assertTrue(m.get_arrMatchStateHistory().isEmpty());
	}

	@Test(expected = NumberFormatException.class)
	public void matchMapWithoutARequiredKeyFails() {
		HashMap<String, String> map = match().convert2Map();
		// Without the sscore key the constructor throws a NumberFormatException.
		map.remove("sscore");
		new MatchInfo(map);
	}

	@SuppressWarnings("unchecked")
	private ArrayList<HashMap<String, String>> writeAndRead(ArrayList<HashMap<String, String>> list, String file) {
		// The list goes to a string, then to the file, then back from the file, and is
		// deserialized again; the cast is unchecked.
		SerializeObject.WriteSettings(context, SerializeObject.objectToString(list), file);
		return (ArrayList<HashMap<String, String>>) SerializeObject.stringToObject(SerializeObject.ReadSettings(context, file));
	}

	@Test
	public void playerListSurvivesTheFile() {
		ArrayList<HashMap<String, String>> players = new ArrayList<HashMap<String, String>>();
		players.add(player("Anna", "Berg", 11).convert2Map());
		players.add(player("Ben", "Cole", 12).convert2Map());
		ArrayList<HashMap<String, String>> read = writeAndRead(players, "gameplayers.dat");
		// Every map entry must survive the round trip, so the lists compare equal.
		assertEquals(players, read);
		assertEquals("Ben", new PlayerInfo(read.get(1)).get_firstName());
	}

	@Test
	public void matchListSurvivesTheFile() {
		ArrayList<HashMap<String, String>> matches = new ArrayList<HashMap<String, String>>();
		matches.add(match().convert2Map());
		ArrayList<HashMap<String, String>> read = writeAndRead(matches, "gamematches.dat");
		assertEquals(matches, read);
		assertEquals(60, new MatchInfo(read.get(0)).get_arrMatchStateHistory().get(0).get_nTurnScore());
	}

	@Test
	public void missingFileReadsEmpty() {
		// Reading a file that does not exist gives an empty string.
		assertEquals("", SerializeObject.ReadSettings(context, "nothing.dat"));
	}

	@Test
	public void scoresNameTheirSoundFiles() {
		SoundsAdapter.init(context);
		// Scores below 10 get two digits, and a letter suffix names the variant.
		assertEquals("05_a.mp3", SoundsAdapter.getRandomSoundsNameFromScore(5));
		assertEquals("42_a.mp3", SoundsAdapter.getRandomSoundsNameFromScore(42));
		// Scores that have several recordings pick one of them at random, so any allowed name is
		// accepted.
		assertTrue(Arrays.asList("01_a.mp3", "01_b.mp3").contains(SoundsAdapter.getRandomSoundsNameFromScore(1)));
		assertTrue(Arrays.asList("100_a.mp3", "100_b.mp3", "100_c.mp3").contains(SoundsAdapter.getRandomSoundsNameFromScore(100)));
		assertEquals("177_a.mp3", SoundsAdapter.getRandomSoundsNameFromScore(177));
		assertTrue(SoundsAdapter.getRandomSoundsNameFromScore(180).matches("180_[a-e]\\.mp3"));
	}

	@Test
	public void scoresWithoutSoundGiveEmptyName() {
		SoundsAdapter.init(context);
		// Scores with no recording give an empty name, including 0.
		assertEquals("", SoundsAdapter.getRandomSoundsNameFromScore(163));
		assertEquals("", SoundsAdapter.getRandomSoundsNameFromScore(179));
		assertEquals("", SoundsAdapter.getRandomSoundsNameFromScore(0));
	}
}
