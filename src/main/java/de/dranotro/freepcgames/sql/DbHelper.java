/*
 * Opens the app's on-device SQLite database for DataSource and defines the freepcgames_claimed
 * table, with an autoincrement _id, required text and optional price.
 */
package de.dranotro.freepcgames.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {


	private static final String DBNAME="freepcgamesthegol";
	private static final int DBVERSION=3;

	private static final String TABLE="CREATE TABLE 'freepcgames_claimed' ('_id'	INTEGER PRIMARY KEY AUTOINCREMENT,'text'	TEXT NOT NULL,'price'	TEXT);";


	public DbHelper(Context context) {
		super(context, DBNAME, null, DBVERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper runs this only when the database file does not exist yet.
		db.execSQL(TABLE);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


	}

}
