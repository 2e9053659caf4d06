/*
 * Wraps the freepcgames_claimed table that DbHelper creates. open puts a writable database in
 * myDb, the other methods insert, update, delete, clear or read rows of text and price, and close
 * releases the helper. open must run before any of these, since myDb is set nowhere else.
 */
package de.dranotro.freepcgames.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class DataSource {

	/**
	 * Null until open is called; every read and change below goes through it.
	 */
	private SQLiteDatabase myDb;
	private String table = "freepcgames_claimed";
	private DbHelper dbHelper;

	public DataSource(Context context) {
		dbHelper = new DbHelper(context);

	}

	public void clearDatabase( )
	{
		String builder = new StringBuilder( "DELETE FROM " ).append( table ).toString();

		myDb.execSQL( builder );
	}

	public void close() {
		dbHelper.close();
	}

	public void deleteModellByText(String text) {
		// Removes each row whose text equals the argument exactly; the value is bound to the
		// placeholder, not pasted into the SQL.
		myDb.delete("freepcgames_claimed", "text=?", new String[]{text});

	}
	public void modellTextDelete(int id) {

		String clause = "_id=" + id;
		myDb.delete(table, clause, null);

	}
	public void modellTextUpdate(int id, String newtext, String price) {


		String clause = "_id=" + id;
		ContentValues cv = new ContentValues();
		cv.put("text", newtext);
		cv.put("price", price);
		myDb.update(table, cv, clause, null);

	}
	public void open() {
		myDb = dbHelper.getWritableDatabase();
	}

	/**
	 * condition is a WHERE clause without the keyword, such as "_id=4"; null returns all rows.
	 */
	public ArrayList<ModellText> readModell(String condition) {
		ArrayList<ModellText> modellList = new ArrayList<ModellText>();
		String[] selectionColumns = new String[]{"_id",
				"text","price"};
		Cursor cursor = myDb.query("freepcgames_claimed", selectionColumns, condition,
				null, null, null, null);
		int _id = cursor.getColumnIndex("_id");
		int text_index = cursor.getColumnIndex("text");
		int price_index = cursor.getColumnIndex("price");
		// On an empty result the cursor already sits after the last row, so the loop is skipped
		// and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ModellText mt = new ModellText();
			mt.set_id(cursor.getInt(_id));
			String ttext = cursor.getString(text_index);
			mt.setText(ttext);
			mt.setPrice(cursor.getString(price_index));
			cursor.moveToNext();
			modellList.add(mt);
		}
		cursor.close();
		return modellList;

	}

	public void writeDataModellText(ModellText modell) {

		ContentValues cv = new ContentValues();
		cv.put("text", modell.getText());
		cv.put("price", modell.getPrice());

		Log.i( "DATABASE",  modell.text + " added");
		// _id is not put in the values, so SQLite assigns the next AUTOINCREMENT key.
		myDb.insert(table, null, cv);

	}


}
