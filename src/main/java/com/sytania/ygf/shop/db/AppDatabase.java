package com.sytania.ygf.shop.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.db.dao.CompleteItemDao;
import com.sytania.ygf.shop.db.dao.DistrictDao;

/**
 * Room database of the shop over t_complete and t_address_district: the district list fetched for
 * the address screens and the marker that it was stored. One shared instance is built lazily by
 * getDatabase() and kept until onDestroy().
 */
public abstract class AppDatabase extends RoomDatabase {

    private static volatile AppDatabase sInstance = null;

    public abstract CompleteItemDao CompleteItemDao();

    public abstract DistrictDao DistrictDao();

    /**
     * The address screens read districts on the main thread, so main-thread queries are allowed.
     */
    public static AppDatabase getDatabase() {
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                if (sInstance == null) {
                    sInstance = Room.databaseBuilder(YGFShopMVPApplication.myApplication,
                            AppDatabase.class, "YGFShop.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return sInstance;
    }

    /**
     * Closes and drops the cached instance, so the next getDatabase() builds a fresh instance.
     */
    public static void onDestroy() {
        synchronized (AppDatabase.class) {
            if (sInstance != null) {
                sInstance.close();
            }
            sInstance = null;
        }
    }
}
