package adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import entity.HistoryEntity;

/**
 * One MediaPageFragment per media, over its own copy of the list (the same objects as the
 * caller's list, so the caller can remove a page's media by identity).
 */
public class MediaPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<HistoryEntity> mediaList;

    public MediaPagerAdapter(FragmentManager fm, ArrayList<HistoryEntity> mediaList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mediaList = new ArrayList<>(mediaList);
    }

    @Override
    public Fragment getItem(int position) {
        return MediaPageFragment.newInstance(mediaList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MediaPageFragment page = (MediaPageFragment) super.instantiateItem(container, position);
        // Pages hold this list's object rather than their parcelled argument copy, also after
        // a restore.
        page.media = mediaList.get(position);
        return page;
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is rebuilt on a change, so a removed media's page goes away.
        return POSITION_NONE;
    }

    public void removeItem(int index) {
        mediaList.remove(index);
        notifyDataSetChanged();
    }
}
