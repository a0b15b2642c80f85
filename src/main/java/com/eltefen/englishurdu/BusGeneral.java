/*
 * Static data access for the dictionary and bookmarks databases, all through one shared
 * SQLiteDatabase handle. Each method that reads or writes first closes any open handle, writes a
 * file name into the static DBACESS.DATABASE_NAME, builds a new DBACESS and reopens, so dictionary
 * lookups and bookmark or recent-word calls can follow each other in any order. Dictionary words
 * are kept in per-letter tables such as a_Group, picked by the lowercased first character. Only
 * Loadwords, LoadMeaning, Delete_bookmark, getVersionInfo and setVersionInfo store their Context;
 * the others open with whichever Context was stored last, so one of those five must run first.
 */
package com.eltefen.englishurdu;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class BusGeneral {
	/**
	 * Database
	 */
	private static String DATABASE_NAME = "dictionary.db";
	private static DBACESS mDbAccess = null;
	private static SQLiteDatabase mDB = null;
	/**
	 * Last Context handed in; every reopen builds DBACESS from it.
	 */
	public static Context context;
	public static int number;
	
	/**
	 * Opens the dictionary file only when no open handle exists. Callers close the handle before
	 * calling, so in practice it reopens every time, which also moves the handle away from
	 * bookmarks.db.
	 */
	public static void CheckConnectionState()
	{
		if(mDB == null || !mDB.isOpen())
		{
			// Set before the helper is built because the same static name is switched to
			// bookmarks.db by the bookmark methods.
			DBACESS.DATABASE_NAME = DATABASE_NAME;
			mDbAccess = new DBACESS(context);
			mDB = mDbAccess.getReadableDatabase();		

		}
	}

	/**
	 * Load Words from db file by matching the query
	 */

	public static List<String> Loadwords(Context ctx,String SearchQuery)
	{
		context=ctx;
		// Closing first makes CheckConnectionState reopen on the dictionary file instead of
		// reusing a handle left on bookmarks.db.
		if (mDB != null && mDB.isOpen())
		{
			mDB.close();
		}
		CheckConnectionState();	 
		List<String> LoadedWords = new ArrayList<String>();
		LoadedWords.clear();        
		Cursor cursor = null;
		// An empty query returns an empty list without touching the database.
		if(SearchQuery.length()<1)
		{                
			LoadedWords = new ArrayList<String>();
		}
		else
		{
			char ch2 = SearchQuery.toLowerCase().charAt(0);
			// 97 to 122 is 'a' to 'z' in ASCII; a query starting with a digit or symbol gives an
			// empty list. Example: "App" lowercases to 'a', so table a_Group is searched for word
			// LIKE 'App%', sorted by word.
			if(ch2>=97 && ch2<=122)
			{
				String tblName = ch2+"_Group";
				String[] Columns = {
						"word",
						"meaning"
				};
				// SQLite's LIKE ignores ASCII case by default, so "app" also matches "Apple"; the
				// query is a bound argument, so a % typed by the user acts as a wildcard.
				cursor = mDB.query(tblName, Columns, "word LIKE ?", new String[] { SearchQuery + "%" }, null,
						null, "word");
				if (cursor.moveToFirst())
				{
					do
					{
						LoadedWords.add(cursor.getString(0));

					} 
					while (cursor.moveToNext());
				}
				if ((cursor != null) && (!cursor.isClosed()))
				{
					cursor.close();
				}
			}
			else
			{
				
				LoadedWords = new ArrayList<String>();
			}

		}	       
		return LoadedWords;

	}
	public static String LoadMeaning(Context ctx,String word)
	{
		context=ctx;
		if (mDB != null && mDB.isOpen())
		{
			mDB.close();
		}
		CheckConnectionState();	
		String meaning = "";	      

		// An empty word gives an empty meaning without a query.
		if(word.length()<1)
			meaning="";
		else
		{
			char ch2 = word.toLowerCase().charAt(0);
			if(ch2>=97 && ch2<=122)
			{
				String tblName = ch2+"_Group";
				Cursor cursor = null;
				String[] Columns = {"meaning",};
				// Exact match in the first letter's table; if no row matches, meaning stays empty,
				// and if several do, the first in word order wins.
				cursor = mDB.query(tblName, Columns, "word = ?", new String[] { word }, null, null, "word");
				if (cursor.moveToFirst())
				{
					meaning= cursor.getString(0).toString();
				} 
				cursor.close();
			}
			else
				meaning="";
		}	       
		return meaning;
	}
	/**
	 * Removes every bookmark whose description equals word and returns true whenever delete does
	 * not throw, including when nothing matched.
	 */
	public static boolean Delete_bookmark(String word,Context ctx){
		context=ctx;
		if (mDB != null && mDB.isOpen())
		{
			mDB.close();
		}
		if(mDB == null || !mDB.isOpen())
		{
			DBACESS.DATABASE_NAME = "bookmarks.db";
			mDbAccess = new DBACESS(context);
			mDB = mDbAccess.getReadableDatabase();		
		}

		boolean deleted = false;
		try
		{	
			
			mDB.delete("bookmarks",  "description=?", new String[] { word });	
			
			deleted = true;
		}
		catch(Exception e)
		{
			deleted = false;
		}

		return deleted;
	}	
	/**
	 * *************************************************
	 * Version	 
	 ***************************************************
	 */

	public static String getVersionInfo(Context ctx)
	{
		context=ctx;
		if (mDB != null && mDB.isOpen())
		{
			mDB.close();
		}
		// Returns the version from the first versioninfo row, or an empty string when the table is
		// empty or the query throws.
		CheckConnectionState();
		Cursor reader = null;
		String szOutput = "";
		final String SQL = "SELECT version FROM versioninfo";
		try
		{
			reader = mDB.rawQuery(SQL, null);
			if(reader.moveToFirst())
			{
				szOutput = reader.getString(0);
			}
			if((reader != null) && (!reader.isClosed()))
			{
				reader.close();
			}
		}
		catch (Exception e) {			
			e.printStackTrace();
		}

		return szOutput;
	}
	/**
	 * Writes versionName into the version column of versioninfo in the current dictionary file;
	 * failures are only printed.
	 */
	public static void setVersionInfo(Context ctx,String versionName)
	{
		context=ctx;
		if(mDB != null && mDB.isOpen()){
			mDB.close();
		}
		if(mDB == null || !mDB.isOpen())
		{
			DBACESS.DATABASE_NAME = DATABASE_NAME;
			mDbAccess = new DBACESS(context);
			mDB = mDbAccess.getReadableDatabase();		

		}
		try{
			ContentValues ctVal = new ContentValues();
			ctVal.clear();
			ctVal.put("version", versionName);
			mDB.update("versioninfo", ctVal, "version", null);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * *************************************************
	 * Database Name	 
	 ***************************************************
	 */
	public static void Create_Db_Name(String Dbname)
	{	
		// Picks the dictionary file from the first letter, e.g. "Hello" gives h_dictionary.db.
		// Characters outside a to z leave the name unchanged, an empty string makes charAt(0)
		// throw, and the new name takes effect only at the next reopen.
		char ch = Dbname.toLowerCase().charAt(0);

		switch (ch) {
		case 'a':

			DATABASE_NAME = "a_dictionary.db";		

			break;
		case 'b':

			DATABASE_NAME = "b_dictionary.db";		

			break;
		case 'c':

			DATABASE_NAME = "c_dictionary.db";		

			break;
		case 'd':
			DATABASE_NAME = "d_dictionary.db";
			break;
		case 'e':
			DATABASE_NAME = "e_dictionary.db";
			break;
		case 'f':
			DATABASE_NAME = "f_dictionary.db";
			break;
		case 'g':
			DATABASE_NAME = "g_dictionary.db";
			break;
		case 'h':
			DATABASE_NAME = "h_dictionary.db";
			break;
		case 'i':
			DATABASE_NAME = "i_dictionary.db";
			break;
		case 'j':
			DATABASE_NAME = "j_dictionary.db";
			break;
		case 'k':
			DATABASE_NAME = "k_dictionary.db";
			break;
		case 'l':
			DATABASE_NAME = "l_dictionary.db";
			break;
		case 'm':
			DATABASE_NAME = "m_dictionary.db";
			break;
		case 'n':
			DATABASE_NAME = "n_dictionary.db";
			break;
		case 'o':
			DATABASE_NAME = "o_dictionary.db";
			break;
		case 'p':
			DATABASE_NAME = "p_dictionary.db";
			break;
		case 'q':
			DATABASE_NAME = "q_dictionary.db";
			break;
		case 'r':
			DATABASE_NAME = "r_dictionary.db";
			break;
		case 's':
			DATABASE_NAME = "s_dictionary.db";
			break;
		case 't':
			DATABASE_NAME = "t_dictionary.db";
			break;
		case 'u':
			DATABASE_NAME = "u_dictionary.db";
			break;
		case 'v':
			DATABASE_NAME = "v_dictionary.db";
			break;
		case 'w':
			DATABASE_NAME = "w_dictionary.db";
			break;
		case 'x':
			DATABASE_NAME = "x_dictionary.db";
			break;
		case 'y':
			DATABASE_NAME = "y_dictionary.db";
			break;
		case 'z':
			DATABASE_NAME = "z_dictionary.db";
			break;		
		}
	}
	/**
	 * *************************************************
	 * Save Bookmarks 
	 ***************************************************
	 */
	public static boolean save_bookmarks(Context ctx,String word)
	{
		if(mDB != null && mDB.isOpen())
		{
			mDB.close();
		}
		if(mDB == null || !mDB.isOpen())
		{
			DBACESS.DATABASE_NAME = "bookmarks.db";
			mDbAccess = new DBACESS(context);
			mDB = mDbAccess.getReadableDatabase();		

		}
		boolean saved;		
		try
		{
			// A row is inserted only when no bookmark has this description, so saving an existing
			// word adds nothing yet still returns true.
			Cursor csr = mDB.rawQuery("select * from bookmarks where description = ?;", new String[] { word });
			if(!csr.moveToFirst())
			{
				ContentValues cv=new ContentValues();
				cv.put("description", word);				
				mDB.insert("bookmarks", null, cv);

			}		
			csr.close();
			saved=true;

		}
		catch(Exception e)
		{		
			e.printStackTrace();
			saved=false;		
		}	
		return saved; 
	}
	
	/***************************************************************
	 * Get Bookmarks From Database (bookmarks.db)
	 ***************************************************************
	 */
	public static List<String> get_bookmarks()
	{
		List<String> bookmarks = new ArrayList<String>();
		if (mDB != null && mDB.isOpen())
		{
			mDB.close();
		}
		if(mDB == null || !mDB.isOpen())
		{
			DBACESS.DATABASE_NAME = "bookmarks.db";
			mDbAccess = new DBACESS(context);
			mDB = mDbAccess.getReadableDatabase();		

		}
		String[] columns={"description"};		
		// No orderBy is given, so bookmarks come back in the table's default order.
		Cursor csr = mDB.query("bookmarks", columns, null, null, null, null, null);		
		if (csr.moveToFirst())
		{
			do
			{
				bookmarks.add(csr.getString(0)); 

			} 
			while (csr.moveToNext());
		}
		if ((csr != null) && (!csr.isClosed()))
		{
			csr.close();
		}

		return bookmarks;		

	}
	
	
	/***************************************************************
	 * Get Recent From Database (bookmarks.db)
	 ***************************************************************
	 */
	public static List<String> get_recents()
	{
		List<String> recent = new ArrayList<String>();
		if (mDB != null && mDB.isOpen())
		{
			mDB.close();
		}
		if(mDB == null || !mDB.isOpen())
		{
			DBACESS.DATABASE_NAME = "bookmarks.db";
			mDbAccess = new DBACESS(context);
			mDB = mDbAccess.getReadableDatabase();		

		}
		String[] columns={"recent_words"};		
		// Reads the recent table of bookmarks.db, also without an orderBy.
		Cursor csr = mDB.query("recent", columns, null, null, null, null, null);		
		if (csr.moveToFirst())
		{
			do
			{
				recent.add(csr.getString(0)); 

			} 
			while (csr.moveToNext());
		}
		if ((csr != null) && (!csr.isClosed()))
		{
			csr.close();
		}

		return recent;		
	}
	/**
	 * *************************************************
	 * Save Recent 
	 ***************************************************
	 */
	public static boolean save_recent(Context ctx,String word)
	{
		if(mDB != null && mDB.isOpen())
		{
			mDB.close();
		}
		if(mDB == null || !mDB.isOpen())
		{
			DBACESS.DATABASE_NAME = "bookmarks.db";
			mDbAccess = new DBACESS(context);
			mDB = mDbAccess.getReadableDatabase();

		}
		boolean saved=false;
		try
		{
			// Same duplicate check as save_bookmarks, but here an exception is swallowed and false
			// is returned.
			Cursor csr = mDB.rawQuery("select * from recent where recent_words = ?;", new String[] { word });
			if(!csr.moveToFirst())
			{
				ContentValues cv=new ContentValues();
				cv.put("recent_words", word);
				mDB.insert("recent", null, cv);

			}		
			csr.close();
			saved=true;
		}catch (Exception e) {
			
		}		
		return saved; 
	}

	/***************************************************************
	 * Delete Bookmarks From Database (bookmarks.db)
	 ***************************************************************
	 */
	public static void delete_all_bookmarsk(){
		if(mDB != null && mDB.isOpen())
		{
			mDB.close();
		}
		if(mDB == null || !mDB.isOpen())
		{
			DBACESS.DATABASE_NAME = "bookmarks.db";
			mDbAccess = new DBACESS(context);
			mDB = mDbAccess.getReadableDatabase();
		}	
		// A null where clause deletes every bookmark row; the recent table is untouched.
		mDB.delete("bookmarks", null, null);
		
	}	
	
	/***************************************************************
	 * Delete Recent From Database (bookmarks.db)
	 ***************************************************************
	 */
	public static void delete_all_recent(){
		if(mDB != null && mDB.isOpen())
		{
			mDB.close();
		}
		if(mDB == null || !mDB.isOpen())
		{
			DBACESS.DATABASE_NAME = "bookmarks.db";
			mDbAccess = new DBACESS(context);
			mDB = mDbAccess.getReadableDatabase();
		}	
		// Clears every row of the recent table only, leaving bookmarks intact.
		mDB.delete("recent", null, null);	
		}	

}
