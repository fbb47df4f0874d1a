/*
 * Runs the PostDao operations on the Post table and attaches each post's rows from the Media
 * table. Writes go through adapters built in the constructor, each inside a transaction of its
 * own. Both reads use the same two-pass shape. They scan the Post cursor to collect distinct post
 * ids as keys of a LongSparseArray and rewind. loadMediaForPosts then fills each key's list from
 * Media with one IN query per chunk. Finally the cursor is walked again to build PostWithMedia
 * objects that pick up those lists by id.
 */
package database;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import entity.DownloadEntity;
import entity.HistoryEntity;
import model.PostWithMedia;

@SuppressWarnings("unchecked")
public final class PostDao_Impl implements PostDao {
    /**
     * Database that every adapter, query and paged source here runs on; the single-post read and
     * the media load both go through it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DownloadEntity> __insertionAdapterOfPost;

    private final EntityDeletionOrUpdateAdapter<DownloadEntity> __deletionAdapterOfPost;

    private final EntityDeletionOrUpdateAdapter<DownloadEntity> __updateAdapterOfPost;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public PostDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPost = new EntityInsertionAdapter<DownloadEntity>(__db) {
            @Override
            public String createQuery() {
                // REPLACE means a row with the same id is deleted and the new one inserted instead
                // of failing. nullif maps id 0 to NULL, so a new post lets the table pick its id.
                return "INSERT OR REPLACE INTO `Post` (`id`,`comment`,`shortcode`,`username`,`profile_pic_url`,`fullname`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
                stmt.bindLong(1, value.id);
                if (value.comment == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.comment);
                }
                if (value.shortcode == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.shortcode);
                }
                if (value.username == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.username);
                }
                if (value.profilePicUrl == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.profilePicUrl);
                }
                if (value.fullname == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.fullname);
                }
            }
        };
        this.__deletionAdapterOfPost = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Post` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
                // Deletion matches on the id alone. The other fields of the passed post are
                // ignored, and an unknown id deletes nothing.
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfPost = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Post` SET `id` = ?,`comment` = ?,`shortcode` = ?,`username` = ?,`profile_pic_url` = ?,`fullname` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
                stmt.bindLong(1, value.id);
                if (value.comment == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.comment);
                }
                if (value.shortcode == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.shortcode);
                }
                if (value.username == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.username);
                }
                if (value.profilePicUrl == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.profilePicUrl);
                }
                if (value.fullname == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.fullname);
                }
                // The id is bound twice, as the new value in slot 1 and as the WHERE key in slot
                // 7.
                stmt.bindLong(7, value.id);
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Post WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public long insert(DownloadEntity post) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId returns the row id of the row just written. The value is captured
            // before the transaction is marked successful and returned after endTransaction runs
            // in finally.
            long _result = __insertionAdapterOfPost.insertAndReturnId(post);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(DownloadEntity post) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // On failure the transaction is never marked successful, so endTransaction rolls the
            // delete back.
            __deletionAdapterOfPost.handle(post);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public PostWithMedia getPostWithMediaById(long id) {
        final String _sql = "SELECT * FROM Post where id = ?";
        // Takes a pooled query object with room for one argument. It is released in the inner
        // finally after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        PostWithMedia _result = null;
        // The post row and its media rows are read in one transaction, so a write between the two
        // queries cannot pair a post with a different state of its media.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
                final int _cursorIndexOfShortcode = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcode");
                final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                final int _cursorIndexOfProfilePicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_pic_url");
                final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
                // Keys are post ids, and values are lists that loadMediaForPosts appends to. Each
                // distinct non-null id gets one empty list, so a repeated id does not get a second
                // list.
                final LongSparseArray<ArrayList<HistoryEntity>> _collectionMedia = new LongSparseArray<ArrayList<HistoryEntity>>();
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _key = _cursor.getLong(_cursorIndexOfId);
                        if (_collectionMedia.get(_key) == null) {
                            _collectionMedia.put(_key, new ArrayList<HistoryEntity>());
                        }
                    }
                }
                // Rewinds to before the first row, since the key scan left the cursor past the
                // end.
                _cursor.moveToPosition(-1);
                // Fills the lists in place; the PostWithMedia built below holds these same list
                // objects.
                loadMediaForPosts(_collectionMedia);
                // When no row has this id, _result stays null, and that null is what the method
                // returns for a missing post.
                if (_cursor.moveToFirst()) {
                    final DownloadEntity _tmpPost;
                    // The post object is null only when every Post column of the row is NULL; any
                    // one non-null column yields an object.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfShortcode) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfProfilePicUrl) && _cursor.isNull(_cursorIndexOfFullname))) {
                        _tmpPost = new DownloadEntity();
                        _tmpPost.id = _cursor.getLong(_cursorIndexOfId);
                        _tmpPost.comment = _cursor.getString(_cursorIndexOfComment);
                        _tmpPost.shortcode = _cursor.getString(_cursorIndexOfShortcode);
                        _tmpPost.username = _cursor.getString(_cursorIndexOfUsername);
                        _tmpPost.profilePicUrl = _cursor.getString(_cursorIndexOfProfilePicUrl);
                        _tmpPost.fullname = _cursor.getString(_cursorIndexOfFullname);
                    } else {
                        _tmpPost = null;
                    }
                    ArrayList<HistoryEntity> _tmpMediaCollection = null;
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        _tmpMediaCollection = _collectionMedia.get(_cursor.getLong(_cursorIndexOfId));
                    }
                    // A post with no media rows, or a row with a NULL id, gets an empty list, so
                    // medias is never null.
                    if (_tmpMediaCollection == null) {
                        _tmpMediaCollection = new ArrayList<HistoryEntity>();
                    }
                    // For id 7 with media rows A and B, the result holds post 7 and the list [A,
                    // B]. For id 7 with no media, it holds post 7 and an empty list.
                    _result = new PostWithMedia();
                    _result.post = _tmpPost;
                    _result.medias = _tmpMediaCollection;
                }
                // Marks success only after every row is read. If reading throws, the finally
                // blocks close the cursor, release the statement and roll back.
                __db.setTransactionSuccessful();
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
        return _result;
    }

    @Override
    public DataSource.Factory<Integer, PostWithMedia> getAllPosts() {
        final String _sql = "SELECT * FROM Post order by id desc";
        // The query is acquired once and shared by every data source this factory creates, since
        // it has no arguments to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, PostWithMedia>() {
            @Override
            public LimitOffsetDataSource<PostWithMedia> create() {
                // Media and Post are passed as the tables this source is tied to, so writes to
                // either table, not only Post, invalidate the paged data.
                return new LimitOffsetDataSource<PostWithMedia>(__db, _statement, true, new String[]{"Media","Post"}) {
                    @Override
                    protected List<PostWithMedia> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
                        final int _cursorIndexOfShortcode = CursorUtil.getColumnIndexOrThrow(cursor, "shortcode");
                        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
                        final int _cursorIndexOfProfilePicUrl = CursorUtil.getColumnIndexOrThrow(cursor, "profile_pic_url");
                        final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(cursor, "fullname");
                        // Same key pass as in getPostWithMediaById, but over this page only, so
                        // each page runs its own media query for just its posts.
                        final LongSparseArray<ArrayList<HistoryEntity>> _collectionMedia = new LongSparseArray<ArrayList<HistoryEntity>>();
                        while (cursor.moveToNext()) {
                            if (!cursor.isNull(_cursorIndexOfId)) {
                                final long _key = cursor.getLong(_cursorIndexOfId);
                                if (_collectionMedia.get(_key) == null) {
                                    _collectionMedia.put(_key, new ArrayList<HistoryEntity>());
                                }
                            }
                        }
                        // Rewinding is required: the second loop starts with moveToNext and would
                        // see no rows if the cursor were left past the end.
                        cursor.moveToPosition(-1);
                        loadMediaForPosts(_collectionMedia);
                        // Sized to the page's row count, one item per row.
                        final List<PostWithMedia> _result = new ArrayList<PostWithMedia>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final PostWithMedia _item;
                            final DownloadEntity _tmpPost;
                            if (!(cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfComment) && cursor.isNull(_cursorIndexOfShortcode) && cursor.isNull(_cursorIndexOfUsername) && cursor.isNull(_cursorIndexOfProfilePicUrl) && cursor.isNull(_cursorIndexOfFullname))) {
                                _tmpPost = new DownloadEntity();
                                _tmpPost.id = cursor.getLong(_cursorIndexOfId);
                                _tmpPost.comment = cursor.getString(_cursorIndexOfComment);
                                _tmpPost.shortcode = cursor.getString(_cursorIndexOfShortcode);
                                _tmpPost.username = cursor.getString(_cursorIndexOfUsername);
                                _tmpPost.profilePicUrl = cursor.getString(_cursorIndexOfProfilePicUrl);
                                _tmpPost.fullname = cursor.getString(_cursorIndexOfFullname);
                            } else {
                                _tmpPost = null;
                            }
                            ArrayList<HistoryEntity> _tmpMediaCollection = null;
                            if (!cursor.isNull(_cursorIndexOfId)) {
                                _tmpMediaCollection = _collectionMedia.get(cursor.getLong(_cursorIndexOfId));
                            }
                            // The empty-list fallback keeps medias non-null for posts without
                            // media.
                            if (_tmpMediaCollection == null) {
                                _tmpMediaCollection = new ArrayList<HistoryEntity>();
                            }
                            _item = new PostWithMedia();
                            _item.post = _tmpPost;
                            _item.medias = _tmpMediaCollection;
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Fills each list in _map with the Media rows whose post_id is that list's key. It returns
     * nothing and works only by appending to the lists the callers already hold.
     */
    private void loadMediaForPosts(LongSparseArray<ArrayList<HistoryEntity>> _map) {
        // An empty map runs no query at all.
        if (_map.isEmpty()) {
            return;
        }
        // One statement binds at most MAX_BIND_PARAMETER_CNT arguments, one per key here, so
        // larger maps are split. With a limit of 999, 2500 keys become calls of 999, 999 and 502
        // keys.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // recursively reach the real work, slicing it into 999 item chunks.
            LongSparseArray<ArrayList<HistoryEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<HistoryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The chunk map holds the same list objects as _map, so rows appended during the
                // recursive call land in the caller's lists.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadMediaForPosts(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<HistoryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Sends the last partial chunk. When the key count is an exact multiple of the limit,
            // the counter is 0 and nothing is left to send.
            if (_tmpIndex > 0) {
                loadMediaForPosts(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`share_url`,`share_thumb_url`,`post_id`,`isVideo`,`url`,`thumb_url` FROM `Media` WHERE `post_id` IN (");
        final int _inputSize = _map.size();
        // Appends one comma-separated ? per key, so three keys give WHERE post_id IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _inputSize_1 = _map.size();
        final int _argCount = 0 + _inputSize_1;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        int _mapIndex = 0;
        final int _limit = _map.size();
        // Binds keys in LongSparseArray index order, which is ascending key order, to slots 1
        // through the key count.
        while (_mapIndex < _limit) {
            final long _item = _map.keyAt(_mapIndex);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
            _mapIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // If the result has no post_id column, no row can be matched to a list, so the lists
            // stay empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "post_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // getColumnIndex returns -1 for a missing column. Each field below is set only when
            // its column exists; otherwise it keeps the value a new HistoryEntity starts with.
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndex(_cursor, "share_url");
            final int _cursorIndexOfShareThumbUrl = CursorUtil.getColumnIndex(_cursor, "share_thumb_url");
            final int _cursorIndexOfPostId = CursorUtil.getColumnIndex(_cursor, "post_id");
            final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndex(_cursor, "isVideo");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
            final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndex(_cursor, "thumb_url");
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // Rows with a NULL post_id, or with a post_id that has no list in the map, are
                    // skipped.
                    final ArrayList<HistoryEntity> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final HistoryEntity _item_1;
                        _item_1 = new HistoryEntity();
                        if (_cursorIndexOfId != -1) {
                            _item_1.id = _cursor.getInt(_cursorIndexOfId);
                        }
                        if (_cursorIndexOfShareUrl != -1) {
                            _item_1.shareUrl = _cursor.getString(_cursorIndexOfShareUrl);
                        }
                        if (_cursorIndexOfShareThumbUrl != -1) {
                            _item_1.shareThumbUrl = _cursor.getString(_cursorIndexOfShareThumbUrl);
                        }
                        if (_cursorIndexOfPostId != -1) {
                            _item_1.postId = _cursor.getLong(_cursorIndexOfPostId);
                        }
                        if (_cursorIndexOfIsVideo != -1) {
                            _item_1.isVideo = _cursor.getInt(_cursorIndexOfIsVideo);
                        }
                        if (_cursorIndexOfUrl != -1) {
                            _item_1.url = _cursor.getString(_cursorIndexOfUrl);
                        }
                        if (_cursorIndexOfThumbUrl != -1) {
                            _item_1.thumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                        }
                        // Appends in cursor order, and rows for the same post go into one list, so
                        // a post with three media rows ends with three entries.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // Closes the cursor even when reading a row throws, and also on the early return when
            // post_id is absent.
            _cursor.close();
        }
    }
}
