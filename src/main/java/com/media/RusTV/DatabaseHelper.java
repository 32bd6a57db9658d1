/*
 * Opens the app's SQLite database at version 2, placing the file under external storage when that
 * storage is writable. Path pieces, SQL statements and log text sit in a static string table, each
 * entry built at class load by XOR-ing its characters with a five-value key cycle. onCreate runs
 * seven statements from that table. onUpgrade logs the versions, runs six more statements when the
 * new version is 2, and then re-runs onCreate.
 */
package com.media.RusTV;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;

class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Filled once in the static block; entries 0 and 1 build the path, entries 9 to 12 go to the
	 * log, and the others are passed to execSQL.
	 */
	private static final String[] strings;

	static {
		final String[] f = new String[16];
		/*  0 */f[0] = decode(toXorChars(new String("")));
		/*  1 */f[1] = decode(toXorChars(new String("")));
		/*  2 */f[2] = decode(toXorChars(new String("")));
		/*  3 */f[3] = decode(toXorChars(new String("")));
		/*  4 */f[4] = decode(toXorChars(new String("")));
		/*  5 */f[5] = decode(toXorChars(new String("")));
		/*  6 */f[6] = decode(toXorChars(new String("")));
		/*  7 */f[7] = decode(toXorChars(new String("")));
		/*  8 */f[8] = decode(toXorChars(new String("")));
		/*  9 */f[9] = decode(toXorChars(new String("")));
		/* 10 */f[10] = decode(toXorChars(new String("")));
		/* 11 */f[11] = decode(toXorChars(new String("")));
		/* 12 */f[12] = decode(toXorChars(new String("")));
		/* 13 */f[13] = decode(toXorChars(new String("")));
		/* 14 */f[14] = decode(toXorChars(new String("")));
		/* 15 */f[15] = decode(toXorChars(new String("")));

		strings = f;
	}

	public DatabaseHelper(Context context) {
		// Version 2 is passed to SQLiteOpenHelper, which calls onUpgrade when the file on disk
		// carries a lower version.
		super(context, getDatabasePath(context), null, 2);
	}

	/**
	 * The external path is the storage root, then strings[0] formatted with the package name, then
	 * strings[1]. When storage is missing or read-only, or the control flag is set, strings[1]
	 * alone is returned.
	 */
	public static String getDatabasePath(Context context) {
		String databaseFolder = strings[1];

		File externalStorage = Environment.getExternalStorageDirectory();
		if (externalStorage != null && externalStorage.canWrite()) {
			String filePath = String.format(strings[0], context.getPackageName());
			databaseFolder = externalStorage.getAbsolutePath() + filePath + strings[1];
			if (ChannelsActivity.controlFlag == 0)
				return databaseFolder;
		}

		return strings[1];
	}
	

	/**
	 * XORs each char in place with 112, 49, 102, 29 or 74, chosen by p % 5, so position 5 reuses
	 * 112; for example, 'A' (65) at position 0 becomes 65^112 = 49. The result is interned.
	 */
	private static String decode(char[] chars) {
		int d = chars.length;
		int v;

		for (int p = 0; d > p; p++) {
			int k;

			switch (p % 5) {
			case 0:
				k = 112;
				break;
			case 1:
				k = 49;
				break;
			case 2:
				k = 102;
				break;
			case 3:
				k = 29;
				break;
			default:
				k = 74;
			}
			v = chars[p] ^ k;
			chars[p] = (char) v;
		}

		return new String(chars).intern();
	}

	/**
	 * Only a one-char input is pre-XORed with 74, so that char ends up XORed with 74 here and then
	 * with 112 in decode; longer input passes through unchanged.
	 */
	private static char[] toXorChars(String s) {
		char[] c = s.toCharArray();
		if (c.length == 1)
			c[0] ^= 74;
		return c;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(strings[3]);	
		db.execSQL(strings[8]);
		db.execSQL(strings[5]);	
		db.execSQL(strings[2]);
		db.execSQL(strings[6]);		
		db.execSQL(strings[7]);
		db.execSQL(strings[4]);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.v(strings[10], strings[9] + oldVersion + strings[11] + newVersion + strings[12]);

		switch (newVersion) {
		case 2:
			db.execSQL(strings[14]);
			db.execSQL(strings[7]);	
			db.execSQL(strings[15]);
			db.execSQL(strings[6]);
			db.execSQL(strings[13]);
			db.execSQL(strings[2]);
			
		default:
			break;
		}

		// onCreate runs after the upgrade statements for any newVersion, including a version with
		// no case.
		onCreate(db);
	}

}
