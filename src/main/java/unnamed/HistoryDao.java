/*
 * Stores and reads per-user history in the shared SQLite history database: navigation trips,
 * recorded GPS locations, strategy read and refresh marks, and search keywords. Every method goes
 * through the HistoryDatabase singleton, writing rows with ContentValues. Reads open a Cursor, map
 * each row to a model object, and close the cursor on each path, returning an empty list, 0, false
 * or "" when the query throws. Navigation and strategy rows are keyed by UserSession.get().userid,
 * search rows by getUniqueId(), and location rows by an id column holding the caller's userid.
 * saveSearchHistory and both strategy save methods delete the matching row before inserting, so
 * each key keeps a single row.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;

public class HistoryDao {
    /**
     * Monitor used only to make lazy creation in getInstance one-time.
     */
    private static final byte[] mLock = new byte[0];
    private static HistoryDao instance = null;

    private HistoryDao() {
    }

    public static final HistoryDao getInstance() {
        synchronized (mLock) {
            if (instance == null) {
                instance = new HistoryDao();
            }
            return instance;
        }
    }

    /**
     * A null point on either side makes this a no-op. Otherwise each call appends a row with no
     * deduplication, so repeating a trip adds another row. The millisecond time stored here is the
     * key deleteNavigateHistory matches on.
     */
    public void saveNavigateHistory(Navigation.TrackPoint from, Navigation.TrackPoint to) {
        if (from == null || to == null) {
            return;
        }
        Gson gson = new Gson();
        ContentValues values = new ContentValues();
        values.put("userid", UserSession.get().userid);
        // Both points are stored as Gson JSON and read back as Navigation.TrackPoint in
        // getNavigateHistory, so renaming its fields changes how stored rows are read back.
        values.put("frompoint", gson.toJson(from));
        values.put("topoint", gson.toJson(to));
        values.put("time", Long.valueOf(System.currentTimeMillis()));
        HistoryDatabase.getInstance().insert("t_navigate_history", null, values);
    }

    /**
     * Matches the id column, which saveNavigateLocation fills with the userid, so all of that
     * user's stored locations are deleted; true means at least one row went.
     */
    public boolean deleteNavigateLocation(String userid) {
        String sql = "id=?";
        int n = HistoryDatabase.getInstance().delete("t_navigate_location", sql, new String[]{String.valueOf(userid)});
        return n > 0;
    }

    /**
     * Counts that id's location rows; the result is 0 when the cursor is null, the result is empty
     * or an exception is thrown. Other throwables close the cursor and are rethrown.
     */
    public int countNavigateLocation(String userid) {
        Cursor c = null;
        int count = 0;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("select count(*) from ").append("t_navigate_location");
            sb.append(" where ").append("id").append("=?");
            c = HistoryDatabase.getInstance().rawQuery(sb.toString(), new String[]{String.valueOf(userid)});
            if (c != null && c.moveToNext()) {
                count = c.getInt(0);
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (c != null) {
                c.close();
            }
        } catch (Throwable th) {
            if (c != null) {
                c.close();
            }
            throw th;
        }
        return count;
    }

    /**
     * Empty ids are ignored; deleting first keeps at most one read mark per user and strategy,
     * stamped with the newest time.
     */
    public void saveStrategyReadHistory(String strategyId) {
        if (!StringUtils.isEmpty(strategyId)) {
            deleteStrategyReadHistory(strategyId);
            ContentValues values = new ContentValues();
            values.put("userid", UserSession.get().userid);
            values.put("strategyid", strategyId);
            values.put("time", Long.valueOf(System.currentTimeMillis()));
            HistoryDatabase.getInstance().insert("t_strategy_readhistory", null, values);
        }
    }

    /**
     * The user comes from the current session, not a parameter, so only the signed-in user's marks
     * are affected.
     */
    public boolean deleteStrategyReadHistory(String strategyId) {
        String sql = "userid=? and strategyid=?";
        int n = HistoryDatabase.getInstance().delete("t_strategy_readhistory", sql, new String[]{String.valueOf(UserSession.get().userid), String.valueOf(strategyId)});
        return n > 0;
    }

    /**
     * p is read field by field with no null check, so it must be non-null whenever userid is
     * non-empty; rows are appended without deduplication.
     */
    public void saveNavigateLocation(String userid, GpsPoint p) {
        if (!StringUtils.isEmpty(userid)) {
            ContentValues values = new ContentValues();
            values.put("id", userid);
            values.put("lat", Double.valueOf(p.lat));
            values.put("lng", Double.valueOf(p.lng));
            values.put("altitude", Double.valueOf(p.altitude));
            values.put("distance", Double.valueOf(p.distance));
            values.put("speed", Double.valueOf(p.speed));
            values.put("bending", Integer.valueOf(p.bending));
            values.put("time", Long.valueOf(p.time));
            HistoryDatabase.getInstance().insert("t_navigate_location", null, values);
        }
    }

    /**
     * Only existence matters: finding any first row returns true, so the time ordering does not
     * change the answer, and a failed query reports false.
     */
    public boolean isStrategyRead(String strategyId) {
        Cursor c = null;
        try {
            String selection = "userid=? and strategyid=?";
            String[] selectionArgs = new String[]{String.valueOf(UserSession.get().userid), String.valueOf(strategyId)};
            c = HistoryDatabase.getInstance().query("t_strategy_readhistory", null, selection, selectionArgs, null, null, "time Desc");
            if (c != null && c.moveToNext()) {
                if (c != null) {
                    c.close();
                }
                return true;
            }
            if (c != null) {
                c.close();
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            if (c != null) {
                c.close();
            }
            return false;
        } catch (Throwable th) {
            if (c != null) {
                c.close();
            }
            throw th;
        }
    }

    /**
     * Clears the current user's refresh mark for one category; saveStrategyRefreshHistory calls it
     * before inserting the replacement.
     */
    public boolean deleteStrategyRefreshHistory(String categoryId) {
        String sql = "userid=? and categoryid=?";
        int n = HistoryDatabase.getInstance().delete("t_strategy_refreshhistory", sql, new String[]{String.valueOf(UserSession.get().userid), String.valueOf(categoryId)});
        return n > 0;
    }

    /**
     * Returns strategyid from the newest row for the category, or "" when there is none. If
     * reading the column throws, the inner catch falls through to close the cursor and return "".
     */
    public String getRefreshedStrategyId(String categoryId) {
        Cursor c = null;
        try {
            String selection = "userid=? and categoryid=?";
            String[] selectionArgs = new String[]{String.valueOf(UserSession.get().userid), String.valueOf(categoryId)};
            c = HistoryDatabase.getInstance().query("t_strategy_refreshhistory", null, selection, selectionArgs, null, null, "time Desc");
            if (c != null && c.moveToNext()) {
                try {
                    String string = c.getString(c.getColumnIndex("strategyid"));
                    if (c != null) {
                        c.close();
                    }
                    return string;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (c != null) {
                c.close();
            }
            return "";
        } catch (Exception e2) {
            e2.printStackTrace();
            if (c != null) {
                c.close();
            }
            return "";
        } catch (Throwable th) {
            if (c != null) {
                c.close();
            }
            throw th;
        }
    }

    /**
     * Returns at most amount rows for the id, oldest first because the time order has no DESC.
     * Example: with 5 stored points and amount 3, the three earliest come back. A row that fails
     * to map is skipped and the rest are still returned.
     */
    public ArrayList<GpsPoint> getNavigateLocations(String userid, int amount) {
        Cursor c = null;
        ArrayList<GpsPoint> gpsPoints = new ArrayList<>();
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("select * from ").append("t_navigate_location");
            sb.append(" where ").append("id").append("=?");
            sb.append(" order by ").append("time").append(" limit ").append(amount);
            c = HistoryDatabase.getInstance().rawQuery(sb.toString(), new String[]{String.valueOf(userid)});
            if (c != null) {
                while (c.moveToNext()) {
                    try {
                        GpsPoint p = new GpsPoint();
                        p.lat = c.getDouble(c.getColumnIndex("lat"));
                        p.lng = c.getDouble(c.getColumnIndex("lng"));
                        p.altitude = c.getDouble(c.getColumnIndex("altitude"));
                        p.distance = c.getDouble(c.getColumnIndex("distance"));
                        p.speed = c.getDouble(c.getColumnIndex("speed"));
                        p.bending = c.getInt(c.getColumnIndex("bending"));
                        p.time = c.getLong(c.getColumnIndex("time"));
                        gpsPoints.add(p);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            if (c != null) {
                c.close();
            }
        } catch (Throwable th) {
            if (c != null) {
                c.close();
            }
            throw th;
        }
        return gpsPoints;
    }

    /**
     * Deleting the same user, poiid and keyword first makes a repeated search reappear at the top
     * of getSearchHistory's newest-first list. keyword must be non-null because replace is called
     * on it.
     */
    public void saveSearchHistory(String city, String pid, String keyword) {
        deleteSearchHistory(pid, keyword);
        ContentValues values = new ContentValues();
        values.put("userid", UserSession.get().getUniqueId());
        values.put("city", city);
        values.put("poiid", pid);
        // deleteSearchHistory applies the same quote doubling to its bound value, so both methods
        // must change together for saved rows to keep matching.
        values.put("keyword", keyword.replace("'", "''"));
        values.put("time", Long.valueOf(System.currentTimeMillis()));
        HistoryDatabase.getInstance().insert("t_searchhistory", null, values);
    }

    /**
     * Deletes this id's locations stamped at or before the given millisecond time. The time is
     * concatenated into the SQL text, while the id is bound.
     */
    public boolean deleteNavigateLocationBefore(String userid, long time) {
        String sql = "id=? And time<=" + time;
        int n = HistoryDatabase.getInstance().delete("t_navigate_location", sql, new String[]{String.valueOf(userid)});
        return n > 0;
    }

    /**
     * Removes every search row for the current unique id; true means at least one row was deleted.
     */
    public boolean clearSearchHistory() {
        String sql = "userid=?";
        int n = HistoryDatabase.getInstance().delete("t_searchhistory", sql, new String[]{String.valueOf(UserSession.get().getUniqueId())});
        return n > 0;
    }

    /**
     * Rows come back newest first, and one that fails to map is skipped without ending the loop.
     */
    public ArrayList<SearchRecord> getSearchHistory() {
        ArrayList<SearchRecord> list = new ArrayList<>();
        Cursor c = null;
        try {
            String selection = "userid=?";
            String[] selectionArgs = new String[]{String.valueOf(UserSession.get().getUniqueId())};
            c = HistoryDatabase.getInstance().query("t_searchhistory", null, selection, selectionArgs, null, null, "time Desc");
            if (c != null) {
                while (c.moveToNext()) {
                    try {
                        SearchRecord item = new SearchRecord();
                        item.userid = c.getString(c.getColumnIndex("userid"));
                        item.city = c.getString(c.getColumnIndex("city"));
                        item.poiid = c.getString(c.getColumnIndex("poiid"));
                        item.keyword = c.getString(c.getColumnIndex("keyword"));
                        item.time = c.getLong(c.getColumnIndex("time"));
                        list.add(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            if (c != null) {
                c.close();
            }
        } catch (Throwable th) {
            if (c != null) {
                c.close();
            }
            throw th;
        }
        return list;
    }

    /**
     * Removes every navigation trip row for the current session userid.
     */
    public boolean clearNavigateHistory() {
        String sql = "userid=?";
        int n = HistoryDatabase.getInstance().delete("t_navigate_history", sql, new String[]{String.valueOf(UserSession.get().userid)});
        return n > 0;
    }

    /**
     * Each stored point is parsed back with Gson into Navigation.TrackPoint, newest first. A row
     * whose JSON or columns fail to read is skipped by the inner catch.
     */
    public ArrayList<TripFilter> getNavigateHistory() {
        ArrayList<TripFilter> list = new ArrayList<>();
        Cursor c = null;
        try {
            String selection = "userid=?";
            String[] selectionArgs = new String[]{String.valueOf(UserSession.get().userid)};
            c = HistoryDatabase.getInstance().query("t_navigate_history", null, selection, selectionArgs, null, null, "time Desc");
            if (c != null) {
                Gson gson = new Gson();
                while (c.moveToNext()) {
                    try {
                        TripFilter item = new TripFilter();
                        item.userid = c.getString(c.getColumnIndex("userid"));
                        item.from = gson.fromJson(c.getString(c.getColumnIndex("frompoint")), Navigation.TrackPoint.class);
                        item.to = gson.fromJson(c.getString(c.getColumnIndex("topoint")), Navigation.TrackPoint.class);
                        item.time = c.getLong(c.getColumnIndex("time"));
                        list.add(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            if (c != null) {
                c.close();
            }
        } catch (Throwable th) {
            if (c != null) {
                c.close();
            }
            throw th;
        }
        return list;
    }

    public boolean clearExpiredStrategyReadHistory() {
        // entries older than 30 days
        long expiredTime = System.currentTimeMillis() - 2592000000L;
        // Worked example: at now = 3,000,000,000 ms the cutoff is 408,000,000, so this user's read
        // marks stamped at or before that instant are deleted.
        String sql = "userid=? and time<=" + expiredTime;
        int n = HistoryDatabase.getInstance().delete("t_strategy_readhistory", sql, new String[]{String.valueOf(UserSession.get().userid)});
        return n > 0;
    }

    /**
     * Matches the exact stored millisecond time, so callers pass the time read back from
     * getNavigateHistory; every row of this user with that time is deleted.
     */
    public boolean deleteNavigateHistory(long time) {
        String sql = "userid=? And time=" + time;
        int n = HistoryDatabase.getInstance().delete("t_navigate_history", sql, new String[]{String.valueOf(UserSession.get().userid)});
        return n > 0;
    }

    /**
     * Stored with an empty poiid, so saveSearchHistory's delete deduplicates it only against other
     * keyword-only entries with the same text.
     */
    public void saveSearchKeyword(String city, String keyword) {
        saveSearchHistory(city, "", keyword);
    }

    /**
     * A null pid is bound as the text "null" through String.valueOf, while a null keyword throws
     * from replace.
     */
    public boolean deleteSearchHistory(String pid, String keyword) {
        String sql = "userid=? And poiid=? And keyword=?";
        String[] whereArgs = new String[]{String.valueOf(UserSession.get().getUniqueId()), String.valueOf(pid), keyword.replace("'", "''")};
        int n = HistoryDatabase.getInstance().delete("t_searchhistory", sql, whereArgs);
        return n > 0;
    }

    /**
     * An empty strategyId is ignored; replacing the category's previous row leaves
     * getRefreshedStrategyId one row per user and category.
     */
    public void saveStrategyRefreshHistory(String categoryId, String strategyId) {
        if (!StringUtils.isEmpty(strategyId)) {
            deleteStrategyRefreshHistory(categoryId);
            ContentValues values = new ContentValues();
            values.put("userid", UserSession.get().userid);
            values.put("categoryid", categoryId);
            values.put("strategyid", strategyId);
            values.put("time", Long.valueOf(System.currentTimeMillis()));
            HistoryDatabase.getInstance().insert("t_strategy_refreshhistory", null, values);
        }
    }
}
