/*
 * Runs the MediaDao writes against the Media table through statements built once in the
 * constructor. Each public method first checks that it is not inside a suspending transaction,
 * then wraps its statement in a transaction of its own. The work is committed only if
 * setTransactionSuccessful is reached; endTransaction in finally rolls it back when binding or SQL
 * throws. Insert and delete bind fields from a HistoryEntity, while deleteByPostId borrows a
 * shared statement and must hand it back after use.
 */
package database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.HistoryEntity;

public final class MediaDao_Impl implements MediaDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<HistoryEntity> __insertionAdapterOfMedia;

    private final EntityDeletionOrUpdateAdapter<HistoryEntity> __deletionAdapterOfMedia;

    private final EntityDeletionOrUpdateAdapter<HistoryEntity> __updateAdapterOfMedia;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByPostId;

    public MediaDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMedia = new EntityInsertionAdapter<HistoryEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an entity that was never given an id lets
                // the table assign one. OR ABORT makes a conflicting row throw, and the caller's
                // transaction then rolls back.
                return "INSERT OR ABORT INTO `Media` (`id`,`share_url`,`share_thumb_url`,`post_id`,`isVideo`,`url`,`thumb_url`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryEntity value) {
                // Binding order must match the column list in createQuery: id, share_url,
                // share_thumb_url, post_id, isVideo, url, thumb_url. Null strings are bound as SQL
                // NULL rather than passed to bindString.
                stmt.bindLong(1, value.id);
                if (value.shareUrl == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.shareUrl);
                }
                if (value.shareThumbUrl == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.shareThumbUrl);
                }
                stmt.bindLong(4, value.postId);
                stmt.bindLong(5, value.isVideo);
                if (value.url == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.url);
                }
                if (value.thumbUrl == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.thumbUrl);
                }
            }
        };
        this.__deletionAdapterOfMedia = new EntityDeletionOrUpdateAdapter<HistoryEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Media` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryEntity value) {
                // Only the id is bound, so the other fields of the entity do not matter. An id
                // with no matching row deletes nothing.
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfMedia = new EntityDeletionOrUpdateAdapter<HistoryEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Media` SET `id` = ?,`share_url` = ?,`share_thumb_url` = ?,`post_id` = ?,`isVideo` = ?,`url` = ?,`thumb_url` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryEntity value) {
                stmt.bindLong(1, value.id);
                if (value.shareUrl == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.shareUrl);
                }
                if (value.shareThumbUrl == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.shareThumbUrl);
                }
                stmt.bindLong(4, value.postId);
                stmt.bindLong(5, value.isVideo);
                if (value.url == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.url);
                }
                if (value.thumbUrl == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.thumbUrl);
                }
                // Slot 8 is the WHERE id, so the row is found by the entity's current id and its
                // id column is written back with the same value.
                stmt.bindLong(8, value.id);
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Media WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByPostId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Media WHERE post_id = ?";
                return _query;
            }
        };
    }

    @Override
    public void deleteByPostId(long postId) {
        __db.assertNotSuspendingTransaction();
        // Borrows the one compiled statement this field shares. It is bound before the transaction
        // opens and released in finally so the next call can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPostId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, postId);
        __db.beginTransaction();
        try {
            // Removes every Media row with this post_id. A post with no media rows simply changes
            // nothing, and the affected-row count is not returned.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByPostId.release(_stmt);
        }
    }

    @Override
    public void delete(HistoryEntity media) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfMedia.handle(media);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(HistoryEntity media) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A duplicate key aborts here and the exception leaves the transaction unmarked, so
            // endTransaction rolls back and the exception reaches the caller.
            __insertionAdapterOfMedia.insert(media);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
