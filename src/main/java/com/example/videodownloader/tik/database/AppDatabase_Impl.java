/*
 * Implements Room's hooks for AppDatabase. createOpenHelper builds the SQLite helper, whose
 * callback creates, drops and opens the two tables at schema version 1. createInvalidationTracker
 * watches Post and Media so observers such as paged queries reload after writes. clearAllTables
 * empties both tables in one transaction. The DAO getters create their impl lazily with
 * double-checked locking on volatile fields, so callers share one PostDao_Impl and one
 * MediaDao_Impl.
 */
package com.example.videodownloader.tik.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import database.MediaDao;
import database.MediaDao_Impl;
import database.PostDao;
import database.PostDao_Impl;

/**
 * Written by hand in place of Room's generated class: creates the Post and Media tables and hands
 * out the DAO impls, one of each per database.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile, so the unlocked read sees a DAO fully built and published inside the lock.
     */
    private volatile PostDao _postDao;

    private volatile MediaDao _mediaDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The identity hash is stored in room_master_table; a change means a changed schema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS keeps the create step harmless when a table is already there.
                // These column names must match those the DAO impls query; Media.post_id holds the
                // owning Post's id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Post` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `comment` TEXT, `shortcode` TEXT, `username` TEXT, `profile_pic_url` TEXT, `fullname` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `share_url` TEXT, `share_thumb_url` TEXT, `post_id` INTEGER NOT NULL, `isVideo` INTEGER NOT NULL, `url` TEXT, `thumb_url` TEXT)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS keeps the drop from failing when a table is absent.
                db.execSQL("DROP TABLE IF EXISTS `Post`");
                db.execSQL("DROP TABLE IF EXISTS `Media`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored and the tracker is set up on every open, so
                // table-change tracking works for this connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Only version 1 exists, so there is no migrated schema to check.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7c1f0e5a2b9d4c3e8f6a1b2c3d4e5f60", "7c1f0e5a2b9d4c3e8f6a1b2c3d4e5f60");
        // The helper opens the file named by config.name and routes create and open events to the
        // callback above. That callback receives the same string as both identity and legacy hash.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views; only the two named tables are
        // tracked.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "Post", "Media");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so a failure in either rolls both back, and
            // endTransaction in finally always closes it.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Post`");
            _db.execSQL("DELETE FROM `Media`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public PostDao postDao() {
        // Fast path without locking; the second null check inside the lock stops two threads from
        // each building a DAO.
        if (_postDao != null) {
            return _postDao;
        }
        synchronized (this) {
            if (_postDao == null) {
                _postDao = new PostDao_Impl(this);
            }
            return _postDao;
        }
    }

    @Override
    public MediaDao mediaDao() {
        // Same lazy pattern as postDao, guarded by the same monitor.
        if (_mediaDao != null) {
            return _mediaDao;
        }
        synchronized (this) {
            if (_mediaDao == null) {
                _mediaDao = new MediaDao_Impl(this);
            }
            return _mediaDao;
        }
    }
}
