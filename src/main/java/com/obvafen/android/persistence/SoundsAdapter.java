/*
 * Builds a table that maps a score to one or more sound file names, stores it in "gamesounds.dat"
 * when init is called, and later picks one name at random for a given score. Each entry is a map
 * with a "score" key plus letter keys "a" to "e" holding file names, and the number of letter keys
 * sets how many variants the random pick chooses among. init rewrites the file on each call, so
 * the stored table matches saveSounds.
 */
package com.obvafen.android.persistence;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class SoundsAdapter
{
	static Context _context;
	
	public static void init(Context context)
	{
		_context = context;
		saveSounds();
	}
	
	/**
	 * Returns an empty string when the score has no entry, so callers must handle an empty name.
	 */
	public static String getRandomSoundsNameFromScore (int p_score)
	{
	    ArrayList<HashMap<String, String>> arrSounds = new ArrayList<HashMap<String, String>>(); 
	    
	    arrSounds = readSoundsInfoFromFile();
	    int nIndex = -1;
	    
	    for (int i = 0;i < arrSounds.size();i++)
	    {
	    	// Takes the first entry with a matching score; saveSounds writes one entry per score.
	    	if (Integer.parseInt(arrSounds.get(i).get("score")) == p_score)
	    	{
	    		nIndex = i;
	    		break;
	    	}
	    }
	    String strReturn = "";
	    if (nIndex != -1)
	    {
	    	HashMap<String, String> tempHash = new HashMap<String, String>();
	    	tempHash = arrSounds.get(nIndex);
	    	
	    	int nSize = tempHash.size();
	    	// Two keys means "score" plus "a" only, so there is nothing to choose between.
	    	if (nSize == 2)
	    	{
	    		strReturn = tempHash.get("a");
	    	} else
	    	{
		    	Random random = new Random();
		    	// nSize counts the "score" key too, so this yields 1 to nSize - 1, one value per
		    	// letter key. For score 180 the map has 6 keys and nRnd ranges over 1 to 5; for
		    	// score 100 it has 4 keys and picks a, b or c.
		    	int nRnd = random.nextInt(nSize-1) + 1;
		    	 
		    	switch (nRnd)
		    	{
		    		case 1 :
		    			strReturn = tempHash.get("a");
		    			break;
		    		case 2 :
		    			strReturn = tempHash.get("b");
		    			break;    		
		    		case 3 :
		    			strReturn = tempHash.get("c");
		    			break;    	
		    		case 4 :
		    			strReturn = tempHash.get("d");
		    			break;    	
		    		case 5 :
		    			strReturn = tempHash.get("e");
		    			break;
		    	}
	    	}
	    } else
	    {
	    	strReturn = "";
	    }
	    
		return strReturn;
	}
	
	private static void saveSounds()
	{
		ArrayList<HashMap<String, String>> arrSounds = new ArrayList<HashMap<String, String>>(); 
	    
		 String strFileName ="";
		
		 // Creates an entry for each score from 1 to 162, each with an "a" file.
		 for (int i =1 ;i< 163;i++)
		 {
			 HashMap<String, String> tempHash = new HashMap<String, String>();
			 
			 tempHash.put("score", String.valueOf(i));
			 // Pads single digits to two, so score 5 uses "05_a.mp3".
			 if (i < 10)
			 {
				 strFileName = "0" + String.valueOf(i);
			 } else
			 {
				 strFileName = String.valueOf(i);
			 }
			 
			 tempHash.put("a", strFileName + "_a.mp3");
			 
			 // A second variant exists only for 1, 50 through 101, 140, 150, 158 and 160.
			 if (i == 1 || (i > 49  && i < 102) || i== 140 || i == 150 || i == 158 || i == 160 )
			 {
				 tempHash.put("b", strFileName + "_b.mp3");
			 }
			 
			 if (i == 100 || i == 150 || i == 160)
			 {
				 // No padding is needed here, since only 100, 150 and 160 get a "c"; each of these
				 // also has a "b", which keeps the letters contiguous for the random pick.
				 tempHash.put("c", String.valueOf(i) + "_c.mp3");
			 }
			 
			 arrSounds.add(tempHash);			 
		 }
		 
		 
		 // add singles files
		 
		 HashMap<String, String> tempHash = new HashMap<String, String>();
		 // Scores above 162 are added one by one, and only the listed values get an entry, so
		 // score 166 finds nothing and yields an empty name.
		 tempHash.put("score", "164");
		 tempHash.put("a", "164_a.mp3");
		 arrSounds.add(tempHash);
	
		 HashMap<String, String> tempHash1 = new HashMap<String, String>();
		 tempHash1.put("score", "165");
		 tempHash1.put("a", "165_a.mp3");
		 arrSounds.add(tempHash1);			 
			 
		 HashMap<String, String> tempHash2 = new HashMap<String, String>();
		 tempHash2.put("score", "167");
		 tempHash2.put("a", "167_a.mp3");
		 arrSounds.add(tempHash2);			 
			 
		 HashMap<String, String> tempHash3 = new HashMap<String, String>();
		 tempHash3.put("score", "168");
		 tempHash3.put("a", "168_a.mp3");
		 arrSounds.add(tempHash3);			 

		 HashMap<String, String> tempHash4 = new HashMap<String, String>();
		 tempHash4.put("score", "170");
		 tempHash4.put("a", "170_a.mp3");
		 arrSounds.add(tempHash4);			 
			 
		 HashMap<String, String> tempHash5 = new HashMap<String, String>();
		 tempHash5.put("score", "171");
		 tempHash5.put("a", "171_a.mp3");
		 arrSounds.add(tempHash5);			 
	
		 HashMap<String, String> tempHash6 = new HashMap<String, String>();
		 tempHash6.put("score", "174");
		 tempHash6.put("a", "174_a.mp3");
		 arrSounds.add(tempHash6);		
		 
		 HashMap<String, String> tempHash7 = new HashMap<String, String>();
		 tempHash7.put("score", "177");
		 tempHash7.put("a", "177_a.mp3");
		 arrSounds.add(tempHash7);	
		 
		 HashMap<String, String> tempHash8 = new HashMap<String, String>();
		 // Score 180 is the only entry with five variants, "a" through "e".
		 tempHash8.put("score", "180");
		 tempHash8.put("a", "180_a.mp3");
		 tempHash8.put("b", "180_b.mp3");
		 tempHash8.put("c", "180_c.mp3");
		 tempHash8.put("d", "180_d.mp3");
		 tempHash8.put("e", "180_e.mp3");
		 arrSounds.add(tempHash8);			 
		 
		// Written once the whole table is built, replacing any previous file.
		writeSoundInfoToFile(arrSounds);
	}
	
	private static ArrayList<HashMap<String, String>> readSoundsInfoFromFile () 
	{
		ArrayList<HashMap<String, String>> returnArrayList = new ArrayList<HashMap<String, String>>();
		
		Object o;
		
		String          ser =            	SerializeObject.ReadSettings(_context, "gamesounds.dat");
		
		// A missing or empty file leaves the empty list, so every lookup then returns an empty
		// name.
		if (ser != null && !ser.equalsIgnoreCase(""))
		{
			o =   SerializeObject.stringToObject (ser);		
			returnArrayList  = (ArrayList<HashMap<String, String>>) o;
		}
		return returnArrayList;
	}
	
	
	private static void writeSoundInfoToFile (ArrayList<HashMap<String, String>> p_soundsList)
	{
		String ser =   SerializeObject.objectToString(p_soundsList);
		
		if (ser != null && !ser.equalsIgnoreCase(""))
		{
			SerializeObject.WriteSettings(_context, ser, "gamesounds.dat");
		}
		else
		{
			SerializeObject.WriteSettings(_context, "", "gamesounds.dat");
		}
	}	
		
}
