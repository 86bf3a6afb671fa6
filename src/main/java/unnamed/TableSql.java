/*
 * Builds CREATE TABLE IF NOT EXISTS statements for the five history tables used by HistoryDatabase
 * and HistoryTableMigration. The column names here must match the strings HistoryDao uses in its
 * queries and ContentValues. No table declares a primary key or unique constraint, so duplicates
 * are held back only by HistoryDao deleting before it inserts.
 */
package unnamed;

public class TableSql {
    static String createSearchHistoryTable() {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE IF NOT EXISTS ").append("t_searchhistory").append(" ( ");
        sb.append("userid").append(" TEXT,");
        sb.append("city").append(" TEXT,");
        sb.append("poiid").append(" TEXT,");
        sb.append("keyword").append(" TEXT,");
        // SQLite gives the LONG type name NUMERIC affinity, so the millisecond times are stored
        // and compared as numbers in the time filters.
        sb.append("time").append(" LONG");
        sb.append(")");
        return sb.toString();
    }

    static String createNavigateLocationTable() {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE IF NOT EXISTS ").append("t_navigate_location").append(" ( ");
        // HistoryDao fills this with the userid for location rows and filters by it.
        sb.append("id").append(" TEXT,");
        sb.append("lat").append(" DOUBLE,");
        sb.append("lng").append(" DOUBLE,");
        sb.append("altitude").append(" DOUBLE,");
        sb.append("distance").append(" DOUBLE,");
        sb.append("speed").append(" DOUBLE,");
        sb.append("bending").append(" INTEGER,");
        sb.append("time").append(" LONG");
        sb.append(")");
        return sb.toString();
    }

    static String createNavigateHistoryTable() {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE IF NOT EXISTS ").append("t_navigate_history").append(" ( ");
        sb.append("userid").append(" TEXT,");
        // frompoint and topoint hold the Gson JSON text of Navigation.TrackPoint values written by
        // saveNavigateHistory.
        sb.append("frompoint").append(" TEXT,");
        sb.append("topoint").append(" TEXT,");
        sb.append("time").append(" LONG");
        sb.append(")");
        return sb.toString();
    }

    static String createStrategyReadHistoryTable() {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE IF NOT EXISTS ").append("t_strategy_readhistory").append(" ( ");
        sb.append("userid").append(" TEXT,");
        sb.append("strategyid").append(" TEXT,");
        sb.append("time").append(" LONG");
        sb.append(")");
        return sb.toString();
    }

    static String createStrategyRefreshHistoryTable() {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE IF NOT EXISTS ").append("t_strategy_refreshhistory").append(" ( ");
        sb.append("userid").append(" TEXT,");
        sb.append("categoryid").append(" TEXT,");
        sb.append("strategyid").append(" TEXT,");
        sb.append("time").append(" LONG");
        sb.append(")");
        return sb.toString();
    }
}
