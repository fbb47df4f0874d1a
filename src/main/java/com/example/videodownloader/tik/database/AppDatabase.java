package com.example.videodownloader.tik.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import database.MediaDao;
import database.PostDao;

/**
 * The app's database: tables Post and Media. Room finds AppDatabase_Impl by name. Queries may run
 * on the main thread.
 */
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "downloads.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract PostDao postDao();

    public abstract MediaDao mediaDao();
}
