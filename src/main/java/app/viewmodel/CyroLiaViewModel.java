/*
 * Exposes saved posts as LiveData of a paged list. It is built once per ViewModel from the post
 * DAO's data source, so it outlives configuration changes.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.example.videodownloader.tik.database.AppDatabase;

import model.PostWithMedia;

/**
 * Saved posts, newest first, loaded in pages of 10.
 */
public class CyroLiaViewModel extends AndroidViewModel {

    public final LiveData<PagedList<PostWithMedia>> posts;

    public CyroLiaViewModel(Application application) {
        super(application);
        // 10 is the page size: items load ten at a time as the list scrolls.
        posts = new LivePagedListBuilder<>(AppDatabase.getInstance(application).postDao().getAllPosts(), 10).build();
    }
}
