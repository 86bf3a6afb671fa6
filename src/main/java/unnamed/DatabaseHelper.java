package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of the app's SQLite databases. The subclass names the file and version and creates or
 * upgrades its tables; this class opens the database on first use and offers the insert, delete
 * and query calls the DAOs make. A downgrade (an older app over a newer file) drops the history
 * tables and creates the tables again.
 */
public abstract class DatabaseHelper {

    private final Context context;
    private SQLiteOpenHelper openHelper;

    protected DatabaseHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    protected abstract int getDatabaseVersion();

    protected abstract String getDatabaseFileName();

    protected abstract void createTables(SQLiteDatabase db);

    protected abstract void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion);

    protected abstract void dropHistoryTables(SQLiteDatabase db);

    protected void dropTable(SQLiteDatabase db, String tableName) {
        try {
            db.execSQL("DROP TABLE IF EXISTS " + tableName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized SQLiteOpenHelper helper() {
        if (openHelper == null) {
            openHelper = new SQLiteOpenHelper(context, getDatabaseFileName(), null, getDatabaseVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    upgradeTables(db, oldVersion, newVersion);
                }

                @Override
                public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    dropHistoryTables(db);
                    createTables(db);
                }
            };
        }
        return openHelper;
    }

    public SQLiteDatabase getDatabase() {
        return helper().getWritableDatabase();
    }

    public synchronized long insert(String table, String nullColumnHack, ContentValues values) {
        return getDatabase().insert(table, nullColumnHack, values);
    }

    public synchronized int delete(String table, String whereClause, String[] whereArgs) {
        return getDatabase().delete(table, whereClause, whereArgs);
    }

    public synchronized int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return getDatabase().update(table, values, whereClause, whereArgs);
    }

    public synchronized Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                                     String groupBy, String having, String orderBy) {
        return getDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public synchronized Cursor rawQuery(String sql, String[] selectionArgs) {
        return getDatabase().rawQuery(sql, selectionArgs);
    }

    public synchronized void close() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }
}
