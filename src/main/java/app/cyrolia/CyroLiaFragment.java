/*
 * Shows a paged list of posts with their media in a RecyclerView and opens a viewer when one is
 * tapped. onCreateView inflates the layout, looks up the list and text views, and wires the
 * adapter before giving the list its layout manager. setupAdapter builds the adapter with a click
 * handler that chooses between a fullscreen video player and a post viewer. It then feeds the
 * adapter each PagedList the view model emits. Both activities are started through a helper that
 * logs the call first.
 */
package app.cyrolia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhanulab.instagramvideodownloader.R;
import com.example.videodownloader.tik.activity.PlayVideoFullscreenActivity;
import com.example.videodownloader.tik.activity.ViewPostActivity;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

import app.viewmodel.CyroLiaViewModel;
import app.adapter.VideoListAdapter;
import model.PostWithMedia;
import app.listener.PostClickListener;

public class CyroLiaFragment extends Fragment {

    private RecyclerView recyclerView;
    private TextView noAudioView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_saved_video, container, false);
        recyclerView = root.findViewById(R.id.rViewVideos);
        noAudioView = root.findViewById(R.id.tvNoAudio);
        // Must run after recyclerView is assigned above, because setupAdapter ends by calling
        // recyclerView.setAdapter and would throw on a null field.
        setupAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return root;
    }

    private void setupAdapter() {

        // define adapter
        final VideoListAdapter adapter = new VideoListAdapter(getContext(), new PostClickListener() {
            // Picks the screen from the post's media list, then applies the same enter and exit
            // animations whichever activity was started.
            @Override
            public void onPostClick(PostWithMedia post) {

                // Only a post with exactly one item, a video, goes to the fullscreen player;
                // an empty list fails the size check before get(0), so it opens the post viewer.
                if (post.medias.size() == 1 && post.medias.get(0).isVideo == 1) {
                    Intent intent = new Intent(getContext(), PlayVideoFullscreenActivity.class);
                    // The single media item travels under the key held in the vid_data string
                    // resource, so the player has to read that same key.
                    intent.putExtra(getResources().getString(R.string.vid_data), post.medias.get(0));
                    startActivityLogged(CyroLiaFragment.this, intent);
                } else {
                    Intent intent = new Intent(getActivity(), ViewPostActivity.class);
                    // Copied into an ArrayList because putParcelableArrayListExtra accepts only
                    // ArrayList, whatever list type medias is.
                    intent.putParcelableArrayListExtra("mediaList", new ArrayList<>(post.medias));
                    // The viewer is told to start at the first item of the list.
                    intent.putExtra("pos", 0);
                    intent.putExtra("post", post.post);
                    startActivityLogged(CyroLiaFragment.this, intent);
                }
                // getActivity() is called without a null check, so this assumes the fragment is
                // still attached when the click arrives.
                getActivity().overridePendingTransition(R.anim.enter_main, R.anim.exit_splash);
            }
        });

        // pass data to adapter, whenever fresh data is available
        CyroLiaViewModel viewModel = new ViewModelProvider(this).get(CyroLiaViewModel.class);
        // The view lifecycle owner drops this observer in onDestroyView, so recreating the view
        // does not stack up duplicate observers on posts.
        viewModel.posts.observe(getViewLifecycleOwner(), new Observer<PagedList<PostWithMedia>>() {
            @Override
            public void onChanged(PagedList<PostWithMedia> postWithMedia) {
                // Each emitted PagedList replaces the list the adapter currently shows.
                adapter.submitList(postWithMedia);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    // Logs the call, then starts the activity unless the intent is null
    private static void startActivityLogged(Fragment fragment, Intent intent) {
        // The log line is written even when the intent is null, since it comes before the check.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    /**
     * Only delegates to the superclass and adds no setup of its own.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
