package ipd.zcalliance.merchant.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database, which holds the search history table search_info.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "merchant.db";
    private static final int DB_VERSION = 1;

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static SQLiteDatabase getInstance(Context context) {
        return new DatabaseHelper(context).getWritableDatabase();
    }

    public static SQLiteDatabase getRead(Context context) {
        return new DatabaseHelper(context).getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table search_info (_id integer primary key autoincrement, SearchText text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
