/*
 * Builds the SQLiteOpenHelper once per application context and gives out its writable or readable
 * database; the search_info table is created the first time the file is opened. helper() is
 * synchronized so two threads cannot each build a helper. A different application context,
 * compared by identity, replaces the helper, so the stored context is always the application's.
 */
package ipd.zcalliance.merchant.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database, which holds the search history table search_info. One helper, and so
 * one connection, serves the whole application.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "merchant.db";
    /**
     * onUpgrade runs only once this rises above the version stored in the database file.
     */
    private static final int DB_VERSION = 1;

    private static DatabaseHelper helper;
    private final Context app;

    private DatabaseHelper(Context app) {
        super(app, DB_NAME, null, DB_VERSION);
        this.app = app;
    }

    private static synchronized DatabaseHelper helper(Context context) {
        if (helper == null || helper.app != context.getApplicationContext()) {
            helper = new DatabaseHelper(context.getApplicationContext());
        }
        return helper;
    }

    public static SQLiteDatabase getInstance(Context context) {
        return helper(context).getWritableDatabase();
    }

    public static SQLiteDatabase getRead(Context context) {
        return helper(context).getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table search_info (_id integer primary key autoincrement, SearchText text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
