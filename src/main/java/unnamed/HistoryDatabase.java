/*
 * Lazily created singleton over DatabaseHelper that names the database file, declares schema
 * version 2 and supplies the table hooks. A fresh database gets all five tables, while an upgrade
 * from version 1 or earlier adds only the two strategy tables. getInstance binds it to the
 * application instance, so every HistoryDao call shares one helper.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evnenor.travel.Application;

public class HistoryDatabase extends DatabaseHelper {
    private static final byte[] mLock;
    private static HistoryDatabase instance;

    static {
        mLock = new byte[0];
        instance = null;
    }

    protected HistoryDatabase(Context context) {
        super(context);
    }

    public static final HistoryDatabase getInstance() {
        synchronized (mLock) {
            if (instance == null) {
                instance = new HistoryDatabase(Application.getInstance());
            }
            HistoryDatabase historyDatabase = instance;
            return historyDatabase;
        }
    }

    @Override
    protected int getDatabaseVersion() {
        return 2;
    }

    @Override
    protected void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both statements run by the migration use IF NOT EXISTS, so they do nothing where those
        // tables already exist.
        if (oldVersion <= 1) {
            HistoryTableMigration.createStrategyHistoryTables(db);
        }
    }

    @Override
    protected void createTables(SQLiteDatabase db) {
        // An exception stops the remaining CREATE statements and is only printed, not rethrown.
        try {
            db.execSQL(TableSql.createSearchHistoryTable());
            db.execSQL(TableSql.createNavigateLocationTable());
            db.execSQL(TableSql.createNavigateHistoryTable());
            db.execSQL(TableSql.createStrategyReadHistoryTable());
            db.execSQL(TableSql.createStrategyRefreshHistoryTable());
            Log.i("mlj", "db succ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dropHistoryTables(SQLiteDatabase db) {
        // Only these three tables are listed; the two strategy tables are not dropped by this
        // hook.
        String[] dropSql = new String[]{"t_searchhistory", "t_navigate_location", "t_navigate_history"};
        for (String tablename : dropSql) {
            dropTable(db, tablename);
        }
    }

    @Override
    protected String getDatabaseFileName() {
        return "database.db";
    }
}
