/*
 * Stores favourite wallpapers in one SQLite table: the helper creates the table on first open,
 * rebuilds it on a version change, and offers insert, read-all and delete-by-url calls. A failed
 * insert is reported to the user as a short toast on the stored context.
 */
package com.hd.wallpapers.macro.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class DatabaseHelper extends SQLiteOpenHelper {

    private final Context context;
    private static final String DATABASE_NAME = "Niagara.db";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops every stored
     * favourite.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "favorite_table";

    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_WALL_NAME = "wallpaper_name";
    private static final String COLUMN_AUTHOR_NAME = "author";
    private static final String COLUMN_THUMB_URL = "thumb_url";
    private static final String COLUMN_URL = "url";
    private static final String COLUMN_FEATURED = "is_featured";
    private static final String COLUMN_CATEGORY = "category";


    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Every column except the autoincrement id has TEXT type, the featured flag included.
        String query = "CREATE TABLE " + TABLE_NAME + " (" +
                COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_WALL_NAME + " TEXT, " +
                COLUMN_AUTHOR_NAME + " TEXT, " +
                COLUMN_THUMB_URL + " TEXT, " +
                COLUMN_URL + " TEXT, " +
                COLUMN_FEATURED + " TEXT, " +
                COLUMN_CATEGORY + " TEXT);";
        db.execSQL(query);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table and its rows are dropped before onCreate rebuilds it, so an upgrade keeps no
        // favourites.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);

    }

    public void addWallpaper(String name, String author, String thumb, String url, Boolean feat, String category) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_WALL_NAME, name);
        cv.put(COLUMN_AUTHOR_NAME, author);
        cv.put(COLUMN_THUMB_URL, thumb);
        cv.put(COLUMN_URL, url);
        cv.put(COLUMN_FEATURED, feat);
        cv.put(COLUMN_CATEGORY, category);
        // insert returns the new row id, or -1 when the row could not be written; only that case
        // shows the toast.
        long result = db.insert(TABLE_NAME, null, cv);
        if (result == -1) {
            Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns a cursor over all columns of every row, with no ORDER BY, or null if no database
     * came back; the caller owns the cursor and must close it.
     */
    public Cursor readAllData() {
        String query = "SELECT * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = null;
        if (db != null) {
            cursor = db.rawQuery(query, null);
        }
        return cursor;
    }

    public void deleteOneRowByUrl(String url) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row whose url equals the argument, bound as a parameter, so copies saved
        // with the same url all go at once.
        long result = db.delete(TABLE_NAME, "url=?", new String[]{url});
        if (result == -1) {
            Toast.makeText(context, "Failed to Delete.", Toast.LENGTH_SHORT).show();
        }
    }

}
