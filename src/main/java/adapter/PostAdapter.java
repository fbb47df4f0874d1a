/*
 * Drives the RecyclerView of downloads in progress and finished. addItem appends and notifies the
 * insertion, and updateItem re-binds a post it finds in the list. Each bind shows user, progress
 * and status, and loads a cover only once status is 1. A row click passes the adapter position to
 * ItemClickListener. loadCover is static and also draws file covers for the media pager and the
 * saved-posts list.
 */
package adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bhanulab.instagramvideodownloader.R;

import java.util.ArrayList;

import app.instagram.PostInfo;
import listener.ItemClickListener;

/**
 * The download list. It shows the caller's own list, so a click position indexes that list too.
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ViewHolder> {

    private final ArrayList<PostInfo> posts;
    private final Activity activity;
    private final ItemClickListener listener;

    public PostAdapter(ArrayList<PostInfo> posts, Activity activity, ItemClickListener listener) {
        this.posts = posts;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Cover of a saved file: a frame for a video (.mp4), the decoded image otherwise; null when
     * there is no path or it cannot be read.
     */
    public static Bitmap loadCover(String path) {
        // A null path yields null, so setImageBitmap clears the view instead of failing.
        if (path == null) {
            return null;
        }
        // Only the exact, case-sensitive ".mp4" suffix takes the video-frame path; any other file
        // goes to BitmapFactory.
        if (path.endsWith(".mp4")) {
            return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        }
        return BitmapFactory.decodeFile(path);
    }

    public void addItem(PostInfo post) {
        posts.add(post);
        // The new item sits at the end, so its index is size minus one; a third post lands at
        // index 2.
        notifyItemInserted(posts.size() - 1);
    }

    public void updateItem(PostInfo post) {
        // PostInfo overrides no equals, so this finds the same object, not an equal copy. A post
        // not in the list is ignored.
        int index = posts.indexOf(post);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_post, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PostInfo post = posts.get(position);
        holder.username.setText(post.username);
        // Progress is a percentage, so 42 fills the bar to 42 and shows "42 %".
        holder.progressBar.setProgress(post.progress);
        holder.progressText.setText(post.progress + " %");
        // Any status other than 1 shows Downloading and clears the cover, so a recycled holder
        // does not keep another row's image.
        if (post.status == 1) {
            holder.statusText.setText("Completed");
            holder.cover.setImageBitmap(loadCover(post.coverPath));
        } else {
            holder.statusText.setText("Downloading");
            holder.cover.setImageBitmap(null);
        }
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView username, progressText, statusText;
        ProgressBar progressBar;
        ImageView cover;

        ViewHolder(View itemView) {
            super(itemView);
            username = itemView.findViewById(R.id.tvPostUser);
            progressText = itemView.findViewById(R.id.tvPostProgress);
            statusText = itemView.findViewById(R.id.tvPostStatus);
            progressBar = itemView.findViewById(R.id.pbPostProgress);
            cover = itemView.findViewById(R.id.imgPostCover);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while a row is being removed or before a layout
                    // pass after a change; such clicks are dropped.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(position);
                    }
                }
            });
        }
    }
}
