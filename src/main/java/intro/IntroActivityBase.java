/*
 * Runs an intro pager. onCreate finds the views and calls setupSlides, where the subclass fills
 * the parallel slide and colour lists through addSlide, and then gives the pager an adapter over
 * those lists. The first page and each later page change go through showPage, which paints the
 * background, writes the indicator and swaps Next for Done on the last page; after a page change
 * the subclass then hears onSlideChanged. The view setters work only from setupSlides onward,
 * because the views are found just before it runs.
 */
package intro;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bhanulab.instagramvideodownloader.R;

import java.util.ArrayList;

/**
 * A pager of slides, each with its background colour, with Skip, Next and Done buttons and an "n/m"
 * indicator. Subclasses add the slides in setupSlides().
 */
public abstract class IntroActivityBase extends AppCompatActivity {

    /**
     * Parallel to colors: addSlide appends to both, so index i in each list belongs to the same
     * page.
     */
    private final ArrayList<Fragment> slides = new ArrayList<>();
    private final ArrayList<Integer> colors = new ArrayList<>();
    private View root;
    private ViewPager pager;
    private Button skipButton, nextButton, doneButton;
    private TextView indicator;
    /**
     * Only showPage reads this, so showDoneButton takes effect on the next page shown. Set from
     * setupSlides, it also covers the first page.
     */
    private boolean doneEnabled = true;

    protected abstract void setupSlides();

    protected abstract void onSlideChanged(int position);

    protected abstract void onDonePressed();

    protected abstract void onSkipPressed();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        root = findViewById(R.id.introRoot);
        pager = findViewById(R.id.introPager);
        skipButton = findViewById(R.id.introSkip);
        nextButton = findViewById(R.id.introNext);
        doneButton = findViewById(R.id.introDone);
        indicator = findViewById(R.id.introIndicator);
        // Must run before setAdapter, because getCount and getItem read the slides list that this
        // call fills.
        setupSlides();
        // With this behaviour only the current slide is resumed and the others stay started.
        // getItem hands back the instances held in slides rather than building new ones.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
                onSlideChanged(position);
            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onSkipPressed();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // There is no bound check here; showPage hides this button on the last page.
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onDonePressed();
            }
        });
        // The listener above fires on page changes, so the opening page gets its colour, indicator
        // and buttons from this call.
        showPage(pager.getCurrentItem());
    }

    private void showPage(int position) {
        // Guards the colour lookup; addSlide keeps both lists the same length.
        if (position < colors.size()) {
            root.setBackgroundColor(colors.get(position));
        }
        // The indicator is one-based: position 0 of 3 slides reads 1/3.
        indicator.setText((position + 1) + "/" + slides.size());
        // With 3 slides, position 2 is last, so Next goes and Done shows if it is enabled. With no
        // slides, size - 1 is -1, so position 0 also counts as last.
        boolean last = position >= slides.size() - 1;
        nextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(last && doneEnabled ? View.VISIBLE : View.GONE);
    }

    public void addSlide(Fragment slide, int backgroundColor) {
        slides.add(slide);
        colors.add(backgroundColor);
    }

    public void showSkipButton(boolean show) {
        skipButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showDoneButton(boolean show) {
        doneEnabled = show;
    }

    public void setIndicatorColor(int color) {
        indicator.setTextColor(color);
    }

    public void setNextButtonColor(int color) {
        nextButton.setTextColor(color);
    }

    public void setSkipButtonColor(int color) {
        skipButton.setTextColor(color);
    }

    public void setDoneButtonColor(int color) {
        doneButton.setTextColor(color);
    }
}
