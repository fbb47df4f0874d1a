/*
 * Renders the launcher screen at a fixed 360x640 dp, xhdpi size, with native graphics so that
 * drawing the view tree yields real pixels in the PNG.
 */
package com.example.videodownloader.tik.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): opens the launcher activity under Robolectric, prints the texts it
 * shows and writes a PNG of its screen to target/start.png. With -Dstart.link=URL the link is handed in
 * as a shared link and Download is pressed first. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Without start.link the screen is captured straight after setup. With it, the link goes into
     * the EXTRA-SHARE-URL extra and Download is clicked. Then 100 rounds of a 50 ms sleep plus a
     * looper idle give the download work about five seconds to post its results.
     */
    @Test
    public void start() throws Exception {
        Intent intent = new Intent();
        String link = System.getProperty("start.link");
        if (link != null) {
            intent.putExtra("EXTRA-SHARE-URL", link);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        if (link != null) {
            activity.findViewById(com.bhanulab.instagramvideodownloader.R.id.downloadBtn).performClick();
            for (int i = 0; i < 100; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // A last idle runs any pending UI work before the view tree is printed and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size; at xhdpi (2x), a decor view filling
        // 360x640 dp is 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so it resolves against the working directory. FileOutputStream
        // throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start.png");
    }

    /**
     * Walks the view tree depth-first and skips any view that is not VISIBLE, together with all
     * its children. A TextView prints its text, or its hint in parentheses when the text is empty,
     * and prints nothing when both are empty. Buttons and EditTexts extend TextView, so they print
     * too, tagged with their class name.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "(" + text.getHint() + ")" : "";
            if (!shown.isEmpty()) {
                System.out.println("[" + view.getClass().getSimpleName() + "] " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
