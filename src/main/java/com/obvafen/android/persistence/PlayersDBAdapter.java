/*
 * Keeps players as a serialized list of string maps in "gameplayers.dat", using the same
 * whole-file read-modify-write pattern as MatchesDBAdapter through SerializeObject. Players are
 * identified by the "pno" key, which addPlayer assigns. Deleting a player also removes that
 * player's matches through MatchesDBAdapter, so both adapters need init before deletePlayer is
 * used.
 */
package com.obvafen.android.persistence;

import android.content.Context;

import com.obvafen.android.model.PlayerInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayersDBAdapter
{
	static Context _context;
	
	public static void init(Context context)
	{
		_context = context;
	}
	
	
	/**
	 * Assigns the player number itself, overwriting whatever number p_playerInfo carried.
	 */
	public static void addPlayer(PlayerInfo p_playerInfo)
	{
	    ArrayList<HashMap<String, String>> arrPlayers = new ArrayList<HashMap<String, String>>(); 

		arrPlayers =readPlayersFromFile();	    

		int nNewPlayerNo = 0;
		
		if (arrPlayers.size() == 0)
		{
			nNewPlayerNo = 0;
		} else 
		{
			// The new number is one above the last entry's number, so entries numbered 0, 1, 4
			// give 5; the first player gets 0.
			nNewPlayerNo = Integer.parseInt((arrPlayers.get(arrPlayers.size()-1)).get("pno")) + 1;
		}
		p_playerInfo.set_playerNo(nNewPlayerNo);
		
		arrPlayers.add(p_playerInfo.convert2Map());
		
		writePlayerInfoToFile(arrPlayers);
	}
	
	
	public static void updatePlayer(PlayerInfo p_playerInfo) 
	{
	    ArrayList<HashMap<String, String>> arrPlayers = new ArrayList<HashMap<String, String>>(); 
		arrPlayers =readPlayersFromFile();
		
		int nIndex = 0;
		int nPlayerNo = p_playerInfo.get_playerNo();
		
		// Finds the list position by "pno"; the map at that position is replaced whole by the new
		// map.
		for (int i = 0;i<arrPlayers.size();i++)
		{
			if (Integer.parseInt((arrPlayers.get(i)).get("pno")) == nPlayerNo)
			{
				nIndex = i;							
				break;
			}
		}
		arrPlayers.set(nIndex  , p_playerInfo.convert2Map());
		
		writePlayerInfoToFile(arrPlayers);
	}
	// ***************************************************************
	//			public methods
	// ***************************************************************
	

	
	public static void deletePlayer (int p_playerNo) {
	    ArrayList<HashMap<String, String>> arrPlayers = new ArrayList<HashMap<String, String>>(); 

		arrPlayers =readPlayersFromFile();
		
		int nIndex = -1;
		for (int i = 0;i<arrPlayers.size();i++)
		{
			if (Integer.parseInt((arrPlayers.get(i)).get("pno")) == p_playerNo)
			{
				nIndex = i;

				break;
			}
		}
		
		// An unknown number leaves the list unchanged, but the file is still rewritten and the
		// match cleanup still runs.
		if (nIndex != -1)
		{
			arrPlayers.remove(nIndex);
		}		
      
        writePlayerInfoToFile(arrPlayers);
        
        // Runs after the players file is written and removes every match where the player appears
        // on either side.
        MatchesDBAdapter.deleteMatchInfo(p_playerNo);
	}	
	

	/**
	 * Counts every stored entry, including the first 11 that getAllPlayerInfo leaves out.
	 */
	public static int getPlayerCount()
	{
	    ArrayList<HashMap<String, String>> arrPlayers = new ArrayList<HashMap<String, String>>(); 
	    arrPlayers = readPlayersFromFile();
	    
	   return arrPlayers.size();
	}
	
	
	public static PlayerInfo getPlayerInfo(int p_playerNo)
	{
	    ArrayList<HashMap<String, String>> arrPlayers = new ArrayList<HashMap<String, String>>(); 

	    arrPlayers = readPlayersFromFile();
 
	 
	    
	    if (arrPlayers.size() == 0)
	    {
	    	// Returns null only when no players are stored.
	    	return null;
	    }
	    
	    int nIndex = 0;
	    for (int i = 0;i< arrPlayers.size();i++)
	    {
	    	if (Integer.parseInt((arrPlayers.get(i)).get("pno")) == p_playerNo)
	    	{
	    		nIndex = i;
	    		break;
	    	}
	    }

	    PlayerInfo playerInfo = new PlayerInfo(arrPlayers.get(nIndex));
 
	    return playerInfo;
	}
	

	
	public static ArrayList<PlayerInfo> getAllPlayerInfo()
	{
		ArrayList<PlayerInfo> arrPlayerInfo = new ArrayList<PlayerInfo>(); 
	    ArrayList<HashMap<String, String>> arrPlayers = new ArrayList<HashMap<String, String>>(); 

	    PlayerInfo tempPlayerInfo;
	    
	    arrPlayers = readPlayersFromFile();
	    
	    
	    // Entries at indices 0 to 10 are never returned, and with 11 or fewer entries the result
	    // is null rather than an empty list; 14 entries give a list of 3, built from indices 11,
	    // 12 and 13.
	    if (arrPlayers.size() <= 11) {
	    	arrPlayerInfo = null;
	    } else {
			for (int i = 11;i<arrPlayers.size();i++)
			{
				tempPlayerInfo = new PlayerInfo(arrPlayers.get(i));
				arrPlayerInfo.add(tempPlayerInfo);
			}		    	
	    }

	    return arrPlayerInfo;
	}

	
	/**
	 * First name, last name and avatar id must all be equal; since the list comes from
	 * getAllPlayerInfo, only entries from index 11 onward are compared.
	 */
	public static boolean isExistPlayerWith (String p_firstName, String p_lastName, int p_avatarId)
	{
		boolean bExist = false;
		
		ArrayList<PlayerInfo> arrPlayerInfo = new ArrayList<PlayerInfo>(); 
		arrPlayerInfo = getAllPlayerInfo();
		
		if (arrPlayerInfo == null)
		{
			return bExist;
		}
		
		for (int i = 0 ;i < arrPlayerInfo.size();i++)
		{
			if (arrPlayerInfo.get(i).get_firstName().equals(p_firstName) && arrPlayerInfo.get(i).get_lastName().equals(p_lastName) && arrPlayerInfo.get(i).get_avatarId()==p_avatarId)
			{
				bExist = true;
				break;
			}
		}
		return bExist;
	}
	
	
	// ******************************************************
	// 		private methods
	// ******************************************************
	
	private static ArrayList<HashMap<String, String>> readPlayersFromFile () 
	{
		ArrayList<HashMap<String, String>> returnArrayList = new ArrayList<HashMap<String, String>>();
		
		Object o;
		
		String          ser =            	SerializeObject.ReadSettings(_context, "gameplayers.dat");
		
		if (ser != null && !ser.equalsIgnoreCase(""))
		{
			o =   SerializeObject.stringToObject (ser);		
			returnArrayList  = (ArrayList<HashMap<String, String>>) o;
		}
		return returnArrayList;
	}
	
	
	private static void writePlayerInfoToFile (ArrayList<HashMap<String, String>> p_playerList)
	{
		String ser =   SerializeObject.objectToString(p_playerList);
		
		if (ser != null && !ser.equalsIgnoreCase(""))
		{
			SerializeObject.WriteSettings(_context, ser, "gameplayers.dat");
		}
		else
		{
			SerializeObject.WriteSettings(_context, "", "gameplayers.dat");
		}
	}
}
