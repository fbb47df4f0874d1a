package app.listener;

import model.PostWithMedia;

/**
 * Called when a saved post in the list is tapped.
 */
public interface PostClickListener {
    void onPostClick(PostWithMedia post);
}
