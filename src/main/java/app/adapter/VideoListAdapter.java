/*
 * Shows saved posts from a PagedList of PostWithMedia in a RecyclerView. Each bound row gets the
 * user name, a media count and a cover read from the first media's file through
 * PostAdapter.loadCover. DIFF lets the paging library match old and new items by post id, so rows
 * move or update instead of being rebuilt. A tap looks up the current item at the adapter position
 * and hands it to PostClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bhanulab.instagramvideodownloader.R;

import adapter.PostAdapter;
import app.listener.PostClickListener;
import model.PostWithMedia;

/**
 * Paged list of saved posts: user name, number of media and the first media file as cover.
 */
public class VideoListAdapter extends PagedListAdapter<PostWithMedia, VideoListAdapter.ViewHolder> {

    private static final DiffUtil.ItemCallback<PostWithMedia> DIFF = new DiffUtil.ItemCallback<PostWithMedia>() {
        @Override
        public boolean areItemsTheSame(PostWithMedia oldItem, PostWithMedia newItem) {
            // The same id means the same Post row, even if its media list changed.
            return oldItem.post.id == newItem.post.id;
        }

        @Override
        public boolean areContentsTheSame(PostWithMedia oldItem, PostWithMedia newItem) {
            // Only the media count is compared beyond the id, so a row re-binds when media are
            // added or removed.
            return oldItem.post.id == newItem.post.id && oldItem.medias.size() == newItem.medias.size();
        }
    };

    private final Context context;
    private final PostClickListener listener;

    public VideoListAdapter(Context context, PostClickListener listener) {
        super(DIFF);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_saved_post, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PostWithMedia item = getItem(position);
        // A placeholder (not loaded yet) is null.
        if (item == null) {
            holder.username.setText("");
            holder.count.setText("");
            holder.cover.setImageBitmap(null);
            return;
        }
        holder.username.setText(item.post.username);
        // Three media show as "3 Media".
        holder.count.setText(item.medias.size() + " Media");
        // A post with no media rows gets no cover instead of an index error.
        holder.cover.setImageBitmap(item.medias.isEmpty() ? null : PostAdapter.loadCover(item.medias.get(0).getFilePath()));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView username, count;
        ImageView cover;

        ViewHolder(View itemView) {
            super(itemView);
            username = itemView.findViewById(R.id.tvSavedPostUser);
            count = itemView.findViewById(R.id.tvSavedPostCount);
            cover = itemView.findViewById(R.id.imgSavedPostCover);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // getItem returns null for a position whose page is not loaded yet, so a tap
                    // on a placeholder or an unplaced row never reaches the listener.
                    PostWithMedia item = position == RecyclerView.NO_POSITION ? null : getItem(position);
                    if (item != null) {
                        listener.onPostClick(item);
                    }
                }
            });
        }
    }
}
