/*
 * A SQLite helper for one table, ad_result, which is created the first time the database opens.
 * save inserts one item's ids, creative texts and request time. The instance is rebuilt whenever
 * the app context returned by CommonApplication changes.
 */
package com.seldeno.adlibrary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.seldeno.adlibrary.bean.AdResultItem;

/** The loaded ad results kept in the database "ad_cache.db", one row per ad. */
public class AdCacheManager extends SQLiteOpenHelper {
    private static AdCacheManager instance;
    private final Context context;

    private AdCacheManager(Context context) {
        super(context, "ad_cache.db", null, 1);
        this.context = context;
    }

    /** The manager of the running Application's database. */
    public static synchronized AdCacheManager getInstance() {
        Context context = CommonApplication.getAppContext();
        // Contexts are compared by reference, so a different Application object gets a new helper.
        if (instance == null || instance.context != context) {
            instance = new AdCacheManager(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ad_result (id INTEGER PRIMARY KEY AUTOINCREMENT, ads_id TEXT, ads_code TEXT,"
                + " title TEXT, description TEXT, request_time INTEGER)");
    }

    /**
     * The database version is 1 and onUpgrade does nothing, so changing only the CREATE statement
     * leaves existing installs with the old table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** True when the ad was stored. */
    public boolean save(AdResultItem item) {
        ContentValues values = new ContentValues();
        values.put("ads_id", item.getAdParam().getAdsId());
        values.put("ads_code", item.getAdParam().getAdsCode());
        values.put("title", item.getTitle());
        values.put("description", item.getDesc());
        values.put("request_time", item.getRequestTime());
        // insert returns the new row id, or -1 on error, so true means a row was written.
        // getWritableDatabase opens or creates the file on the calling thread.
        return getWritableDatabase().insert("ad_result", null, values) != -1;
    }
}
