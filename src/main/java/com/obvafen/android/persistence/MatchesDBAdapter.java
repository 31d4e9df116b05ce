/*
 * Stores the list of matches as one serialized list of string maps in the app file
 * "gamematches.dat", and answers queries about a player by comparing the "pno" and "vspno" keys.
 * Every public method reads the whole list through readMatchInfoFromFile, and the methods that
 * change it write the whole list back through writeMatchInfoToFile, so each change is a
 * read-modify-write of the entire file. init must run first, because both file helpers pass the
 * static context to SerializeObject. New matches are appended, so the end of the list holds the
 * newest ones, which the "last N" queries rely on.
 */
package com.obvafen.android.persistence;

import android.content.Context;

import com.obvafen.android.model.MatchInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class MatchesDBAdapter
{
	/**
	 * Shared by every method in the class; it is null until init is called.
	 */
	static Context _context;
	
	public static void init(Context context)
	{
		_context = context;
	}
	
	
	public static void addMatchInfo(MatchInfo p_matchInfo)
	{
		
	    // The new list is at once replaced by the one read from the file; a missing or empty file
	    // gives an empty list, so the first match is simply appended.
	    ArrayList<HashMap<String, String>> arrMatchInfo = new ArrayList<HashMap<String, String>>(); 
		arrMatchInfo =readMatchInfoFromFile();	    
		// Appending at the end keeps the newest match last, which getLast20MatchInfo and both
		// last-10 queries depend on.
		arrMatchInfo.add(p_matchInfo.convert2Map());
		writeMatchInfoToFile(arrMatchInfo);
	
	}
	
	
	public static void deleteMatchInfo(int p_del_PlayerNo) 
	{
		
	    ArrayList<HashMap<String, String>> arrMatchInfo = new ArrayList<HashMap<String, String>>(); 
		arrMatchInfo =readMatchInfoFromFile();
		
		if (arrMatchInfo.size() == 0)
		{
			return;
		}
		int nSize = arrMatchInfo.size();
		
		// Walking from the end means remove(i) only shifts entries already visited; a forward loop
		// would skip the entry that slides into position i.
		for (int i = nSize-1;i>-1;i--)
		{
			MatchInfo tempMatchInfo = new MatchInfo(arrMatchInfo.get(i));
			int n1stPlayerNo = tempMatchInfo.get_n1stPlayerNo();
			int n2ndPlayerNo = tempMatchInfo.get_n2ndPlayerNo();
			
			// A match is removed if the player took either side, so deleting player 3 drops both a
			// 3-vs-5 match and a 5-vs-3 match.
			if ((p_del_PlayerNo == n1stPlayerNo) ||(p_del_PlayerNo == n2ndPlayerNo))
			{
				arrMatchInfo.remove(i);			 
			}
		}

		// The list is written back even when nothing was removed, rewriting the file with the same
		// content.
		writeMatchInfoToFile(arrMatchInfo);
	}
	
	
	/**
	 * Works on the raw maps without building MatchInfo objects; each of the two keys that equals
	 * the player number adds one to the count.
	 */
	public static int getMatchInfoCount (int p_playerNo)
	{
		ArrayList<HashMap<String, String>> arrMatchInfo = new ArrayList<HashMap<String, String>>(); 
		arrMatchInfo = readMatchInfoFromFile();
		int nCount = 0;
		
		for (int i = 0;i<arrMatchInfo.size();i++)
		{
			if (p_playerNo == Integer.parseInt(arrMatchInfo.get(i).get("pno")))
			{
				nCount++;
			}
			
			if (p_playerNo  == Integer.parseInt(arrMatchInfo.get(i).get("vspno")))
			{
				nCount++;
			}
		}
		return nCount;
	}
	
	
	/**
	 * Returns null when the file holds no matches at all, but an empty list when matches exist and
	 * none involve the player, so callers must handle both.
	 */
	public static ArrayList<MatchInfo> getPlayerMatchInfo1 (int p_playerNo)
	{
	    ArrayList<MatchInfo> arrMathInfo = new ArrayList<MatchInfo>();
	    ArrayList<HashMap<String, String>> arrMatchesMap = new ArrayList<HashMap<String, String>>(); 
	    
	    arrMatchesMap = readMatchInfoFromFile();
	    
	    if (arrMatchesMap.size() == 0)
	    {
	    	return null;
	    }
	    
		for (int i = 0;i<arrMatchesMap.size();i++)
		{
			
			if (p_playerNo == Integer.parseInt(arrMatchesMap.get(i).get("pno")))
			{
				 MatchInfo tempMatchInfo = new MatchInfo (arrMatchesMap.get(i));
				 arrMathInfo.add(tempMatchInfo);
			}
			
			if (p_playerNo  == Integer.parseInt(arrMatchesMap.get(i).get("vspno")))
			{
				 MatchInfo tempMatchInfo = new MatchInfo (arrMatchesMap.get(i));
				 arrMathInfo.add(tempMatchInfo);
			}
		}
	   
	    return arrMathInfo;
	}
	

	/**
	 * Wraps each stored map in a MatchInfo, in file order; returns null when there are no matches.
	 */
	public static ArrayList<MatchInfo> getAllPlayerMatchInfo1 ()
	{
	    ArrayList<MatchInfo> arrMathInfo = new ArrayList<MatchInfo>();
	    ArrayList<HashMap<String, String>> arrMatchesMap = new ArrayList<HashMap<String, String>>(); 
	    
	    arrMatchesMap = readMatchInfoFromFile();
	    
	    if (arrMatchesMap.size() == 0)
	    {
	    	return null;
	    }
	    
		for (int i = 0;i<arrMatchesMap.size();i++)
		{
			
			MatchInfo tempMatchInfo = new MatchInfo (arrMatchesMap.get(i));
		    arrMathInfo.add(tempMatchInfo);			
		}
	    return  arrMathInfo;
	}
	
	/**
	 * Returns at most the 20 newest matches in oldest-to-newest order, or null when the file is
	 * empty.
	 */
	public static ArrayList<MatchInfo> getLast20MatchInfo ()
	{
	    ArrayList<MatchInfo> arrMathInfo = new ArrayList<MatchInfo>();
	    ArrayList<MatchInfo> arrMathInfoLast20 = new ArrayList<MatchInfo>();
	    ArrayList<HashMap<String, String>> arrMatchesMap = new ArrayList<HashMap<String, String>>(); 
	    
	    
	    final int nLimit = 20;
	    arrMatchesMap = readMatchInfoFromFile();
	    
	    if (arrMatchesMap.size() == 0)
	    {
	    	return null;
	    }
	    
		for (int i = 0;i<arrMatchesMap.size();i++)
		{
			MatchInfo tempMatchInfo = new MatchInfo (arrMatchesMap.get(i));
		    arrMathInfo.add(tempMatchInfo);			
		}
	    
	    // Copies the tail of the list: with 25 matches the offset is 25 - 20 = 5, so indices 5
	    // through 24 are taken.
	    if (arrMathInfo.size() > nLimit)
	    {
	    	for (int i = 0;i<nLimit;i++)
	    	{
	    		arrMathInfoLast20.add(arrMathInfo.get(arrMathInfo.size() - nLimit + i));
	    	}
	    } else 
	    {
	    	// With 20 or fewer matches the whole list is returned unchanged.
	    	arrMathInfoLast20 = arrMathInfo;
	    }
	   
	    return arrMathInfoLast20;
	}	
	
	
	/**
	 * Tallies the player's outcomes in their 10 most recent matches as {won, lost, draw}; all
	 * zeros when the file is empty or the player has no matches.
	 */
	public static int[] getLast10MatchInfoForPlayer (int p_playerNo)
	{
		int[] matchResultLast10 = {0,0,0}; // won, lost, draw
		
	    ArrayList<MatchInfo> arrMathInfoLast10 = new ArrayList<MatchInfo>();
	    ArrayList<HashMap<String, String>> arrMatchesMap = new ArrayList<HashMap<String, String>>();
	    
	    final int nLimit = 10;
	    int nMainPlayerNo = 0;
	    int nVsPlayerNo = 0;
	    
	    
	    arrMatchesMap = readMatchInfoFromFile();
	    
	    if (arrMatchesMap.size() == 0)
	    {
	    	return matchResultLast10;
	    }
	    
	    // Scanning from the end visits the newest matches first, and the break at 10 hits keeps
	    // only the most recent ones.
	    for (int i = arrMatchesMap.size()-1;i>-1;i--)
	    {
	    	nMainPlayerNo = Integer.parseInt(arrMatchesMap.get(i).get("pno"));
	    	nVsPlayerNo = Integer.parseInt(arrMatchesMap.get(i).get("vspno"));
	    	
	    	if ((nMainPlayerNo == p_playerNo) ||(nVsPlayerNo == p_playerNo))
	    	{
				MatchInfo tempMatchInfo = new MatchInfo (arrMatchesMap.get(i));
				arrMathInfoLast10.add(tempMatchInfo);
				if (arrMathInfoLast10.size() == nLimit)
				{
					break;
				}
	    	}
	    }
	    
	    for (int i = 0;i<arrMathInfoLast10.size();i++)
	    {
	    	MatchInfo tempMatchInfo = arrMathInfoLast10.get(i);
	    	// One-set matches are decided by legs, others by sets; the counts are from the first
	    	// player's view, so a first-player win is a loss when the requested player was second.
	    	// For example, legs 3 to 1 with the requested player second adds one to lost.
	    	if (tempMatchInfo.get_nTotalSets() == 1)
	    	{
	    		int nWonLegs = tempMatchInfo.get_won1stPlayrLegs();
	    		int nLostLegs = tempMatchInfo.get_lost1stPlayerLegs();
	    		
	    		if (nWonLegs > nLostLegs)
	    		{
	    			if ((tempMatchInfo.get_n1stPlayerNo() == p_playerNo))
	    			{
	    				matchResultLast10[0]++;
	    			} else
	    			{
	    				matchResultLast10[1]++;
	    			}
	    		} else if (nWonLegs < nLostLegs)
	    		{
	    			if ((tempMatchInfo.get_n1stPlayerNo() == p_playerNo))
	    			{
	    				matchResultLast10[1]++;
	    			} else
	    			{
	    				matchResultLast10[0]++;
	    			}
	    		} else
	    		{
	    			// Equal counts are recorded as a draw whichever side the player was on.
	    			matchResultLast10[2]++;
	    		}
	    	} else
	    	{
	    		int nWonSets =  tempMatchInfo.get_won1stPlayerSets();
	    		tempMatchInfo.get_draw1stPlayerSets();
	    		int nLostSets = tempMatchInfo.get_lost1stPlayerSets();
	    		
	    		if (nWonSets > nLostSets)
	    		{
	    			if ((tempMatchInfo.get_n1stPlayerNo() == p_playerNo))
	    			{
	    				matchResultLast10[0]++;
	    			} else
	    			{
	    				matchResultLast10[1]++;
	    			}
	    		} else if (nWonSets < nLostSets)
	    		{
	    			if ((tempMatchInfo.get_n1stPlayerNo() == p_playerNo))
	    			{
	    				matchResultLast10[1]++;
	    			} else
	    			{
	    				matchResultLast10[0]++;
	    			}
	    		} else 
	    		{
	    			matchResultLast10[2]++;
	    		}
	    	}
	
	    }
	    
	    return  matchResultLast10;
	}	
	
	
	/**
	 * Same newest-first selection as getLast10MatchInfoForPlayer, but returns the MatchInfo
	 * objects instead of a tally; an empty list, not null, when nothing is stored.
	 */
	public static ArrayList<MatchInfo> getLast10MatchInfoDetailsForPlayer (int p_playerNo)
	{

	    ArrayList<MatchInfo> arrMathInfoLast10 = new ArrayList<MatchInfo>();
	    ArrayList<HashMap<String, String>> arrMatchesMap = new ArrayList<HashMap<String, String>>(); 
	    
	    final int nLimit = 10;
	    int nMainPlayerNo = 0;
	    int nVsPlayerNo = 0;
	    arrMatchesMap = readMatchInfoFromFile();
	    
	    if (arrMatchesMap.size() == 0)
	    {
	    	return arrMathInfoLast10;
	    }
	    
	    for (int i = arrMatchesMap.size()-1;i>-1;i--)
	    {
	    	nMainPlayerNo = Integer.parseInt(arrMatchesMap.get(i).get("pno"));
	    	nVsPlayerNo = Integer.parseInt(arrMatchesMap.get(i).get("vspno"));
	    	
	    	if ((nMainPlayerNo == p_playerNo) ||(nVsPlayerNo == p_playerNo))
	    	{
				MatchInfo tempMatchInfo = new MatchInfo (arrMatchesMap.get(i));
				arrMathInfoLast10.add(tempMatchInfo);
				if (arrMathInfoLast10.size() == nLimit)
				{
					break;
				}				
	    	}
	    }
	    return  arrMathInfoLast10;
	}	
		
	
	
	
	
	// ******************************************************
	// 		private methods
	// ******************************************************
	
	private static ArrayList<HashMap<String, String>> readMatchInfoFromFile () 
	{
		String fileName = "gamematches.dat";
		ArrayList<HashMap<String, String>> returnArrayList = new ArrayList<HashMap<String, String>>();
		
		Object o;
		
		String          ser =            	SerializeObject.ReadSettings(_context, fileName);
		
		// ReadSettings returns an empty string for a missing file, which keeps the empty list.
		if (ser != null && !ser.equalsIgnoreCase(""))
		{
			o =   SerializeObject.stringToObject (ser);		
			// The cast is unchecked; the file is expected to hold exactly what
			// writeMatchInfoToFile serialized.
			returnArrayList  = (ArrayList<HashMap<String, String>>) o;
		}
		return returnArrayList;
	}
	
	
	private static void writeMatchInfoToFile (ArrayList<HashMap<String, String>> p_matchList)
	{
		String fileName = "gamematches.dat";
		String ser =   SerializeObject.objectToString(p_matchList);
		
		// When serialization yields null or an empty string, an empty file is written, which
		// readMatchInfoFromFile later reads as an empty list.
		if (ser != null && !ser.equalsIgnoreCase(""))
		{
			SerializeObject.WriteSettings(_context, ser, fileName);
		}
		else
		{
			SerializeObject.WriteSettings(_context, "", fileName);
		}
	}
	
}
