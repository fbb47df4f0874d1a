/*
 * Declares writes to the Media table: insert one row, delete one row by its key, or delete every
 * row of one post.
 */
package database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import entity.HistoryEntity;

@Dao
public interface MediaDao {

    @Insert
    public void insert(HistoryEntity media);

    @Delete
    public void delete(HistoryEntity media);

    @Query("DELETE FROM Media WHERE post_id = :postId")
    public void deleteByPostId(long postId);

}
