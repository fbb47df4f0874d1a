/*
 * Declares access to the Post table: insert or replace a post and get its row id, delete a post,
 * and read posts with their media lists, either one by id or as a paged list with the newest id
 * first.
 */
package database;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import entity.DownloadEntity;
import model.PostWithMedia;

@Dao
public interface PostDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(DownloadEntity post);

    @Delete
    public void delete(DownloadEntity post);

    @Transaction
    @Query("SELECT * FROM Post where id = :id")
    public PostWithMedia getPostWithMediaById(long id);

    @Transaction
    @Query("SELECT * FROM Post order by id desc")
    public DataSource.Factory<Integer, PostWithMedia> getAllPosts();

}
