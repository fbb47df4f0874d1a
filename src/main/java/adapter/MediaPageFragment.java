/*
 * Builds one pager page for a saved media item. It shows the item's cover through
 * PostAdapter.loadCover. For a video it adds a play button that opens the fullscreen player. A
 * delete button removes the file and the Media row, then tells the host activity. The media object
 * first arrives as a parcelled argument from newInstance. MediaPagerAdapter then overwrites the
 * field with its own list object, so the delete callback hands the host the same instance the host
 * holds.
 */
package adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bhanulab.instagramvideodownloader.R;
import com.example.videodownloader.tik.activity.PlayVideoFullscreenActivity;
import com.example.videodownloader.tik.database.AppDatabase;

import java.io.File;

import entity.HistoryEntity;
import listener.MediaDeleteListener;

/**
 * One page of the post viewer: the media's image (a video's frame with a play button) and a
 * delete button. The hosting activity must implement MediaDeleteListener.
 */
public class MediaPageFragment extends Fragment {

    /** Set by MediaPagerAdapter to its list's object; the argument copy until then. */
    HistoryEntity media;

    /**
     * Factory used by MediaPagerAdapter.getItem. The argument lets a recreated fragment rebuild
     * its media when the adapter has not set the field.
     */
    static MediaPageFragment newInstance(HistoryEntity media) {
        MediaPageFragment page = new MediaPageFragment();
        Bundle args = new Bundle();
        args.putParcelable("media", media);
        page.setArguments(args);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An object already set by MediaPagerAdapter is kept. Otherwise the parcelled copy is
        // read; it is equal in content but a different object.
        if (media == null) {
            media = getArguments().getParcelable("media");
        }
        View view = inflater.inflate(R.layout.fragment_media_page, container, false);
        ImageView image = view.findViewById(R.id.imgMediaPage);
        Button playButton = view.findViewById(R.id.btnMediaPagePlay);
        Button deleteButton = view.findViewById(R.id.btnMediaPageDelete);
        image.setImageBitmap(PostAdapter.loadCover(media.getFilePath()));
        // isVideo is an int column and 1 means video. Any other value leaves the play button as
        // the layout defines it.
        if (media.isVideo == 1) {
            playButton.setVisibility(View.VISIBLE);
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PlayVideoFullscreenActivity.class);
                    intent.putExtra(getString(R.string.vid_data), media);
                    // Through the activity, so its onActivityResult gets request 100.
                    getActivity().startActivityForResult(intent, 100);
                }
            });
        }
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is the file, then the Media row, then the host callback with true and
                // this same object, so the host can find it in its list by identity.
                new File(media.getFilePath()).delete();
                AppDatabase.getInstance(getActivity()).mediaDao().delete(media);
                ((MediaDeleteListener) getActivity()).onMediaDeleted(true, media);
            }
        });
        return view;
    }
}
