/*
 * Builds one intro slide fragment. newInstance stores the texts, colours and image resource in the
 * argument Bundle, and onCreateView inflates the slide layout and reads them back under the same
 * keys, so the keys in both methods must match. Because the values live in the arguments rather
 * than in fields, a recreated fragment rebuilds the same slide.
 */
package intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bhanulab.instagramvideodownloader.R;

/**
 * One intro slide: title, image and description, text in the given colours (-1 is white).
 * There is one slide layout, whatever layoutStyle says.
 */
public class IntroSlideBuilder extends Fragment {

    public static IntroSlideBuilder newInstance(String title, int titleColor, String description, int descriptionColor,
                                                int imageRes, int layoutStyle) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("titleColor", titleColor);
        args.putString("description", description);
        args.putInt("descriptionColor", descriptionColor);
        args.putInt("imageRes", imageRes);
        IntroSlideBuilder slide = new IntroSlideBuilder();
        slide.setArguments(args);
        return slide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro_slide, container, false);
        // Throws if the fragment was made without newInstance and so has no arguments.
        Bundle args = requireArguments();
        TextView title = view.findViewById(R.id.slideTitle);
        TextView description = view.findViewById(R.id.slideDescription);
        title.setText(args.getString("title"));
        // The colour ints go to setTextColor unchanged, so they are packed colour values, not
        // resource ids.
        title.setTextColor(args.getInt("titleColor"));
        description.setText(args.getString("description"));
        description.setTextColor(args.getInt("descriptionColor"));
        ((ImageView) view.findViewById(R.id.slideImage)).setImageResource(args.getInt("imageRes"));
        return view;
    }
}
