/*
 * Creates the two strategy history tables when HistoryDatabase upgrades a database from version 1
 * or earlier.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class HistoryTableMigration {
    static void createStrategyHistoryTables(SQLiteDatabase db) {
        db.execSQL(TableSql.createStrategyReadHistoryTable());
        db.execSQL(TableSql.createStrategyRefreshHistoryTable());
    }
}
