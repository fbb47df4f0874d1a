/*
 * Entry screen. On first creation it adds a VideoDownloadFragment and commits it synchronously; on
 * re-creation it finds the restored one. It then wires the two buttons and starts an update check.
 * Each launch or new intent goes through withSharedLink and then to the fragment's
 * handleShareIntent, so the fragment field must be set in onCreate before onPostCreate or
 * onNewIntent use it.
 */
package com.example.videodownloader.tik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bhanulab.instagramvideodownloader.R;

import java.util.ArrayList;

import app.cyrolia.VideoDownloadFragment;
import app.instagram.LinkUtils;
import app.instagram.UpdateChecker;

/**
 * The launcher: hosts the download screen, hands it shared links, and opens My Downloads and the
 * how-to intro.
 */
public class MainActivity extends AppCompatActivity {

    private VideoDownloadFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            fragment = new VideoDownloadFragment();
            // commitNow attaches the fragment before onCreate returns, so later calls do not
            // depend on a pending transaction.
            getSupportFragmentManager().beginTransaction().add(R.id.mainFragmentContainer, fragment).commitNow();
        } else {
            // After a restore the manager has already re-created the fragment, so it is looked up
            // instead of being added a second time.
            fragment = (VideoDownloadFragment) getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
        }
        findViewById(R.id.btnMyDownloads).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyCreationActivity.class));
            }
        });
        findViewById(R.id.btnHowTo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, IntroScreenActivity.class));
            }
        });
        UpdateChecker.checkForUpdate(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The fragment's view is made in onStart, so the intent and the switch sync wait until here.
        fragment.handleShareIntent(withSharedLink(getIntent()));
        // mainHandler is static and may be null, so message 200 is sent only when the fragment's
        // handler exists.
        if (VideoDownloadFragment.mainHandler != null) {
            VideoDownloadFragment.mainHandler.sendEmptyMessage(200);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent stores the newest intent, so later getIntent calls see it instead of the
        // launch intent.
        setIntent(intent);
        fragment.handleShareIntent(withSharedLink(intent));
    }

    // Text shared from another app: its first link goes under "EXTRA-SHARE-URL".
    private static Intent withSharedLink(Intent intent) {
        // Only ACTION_SEND with type exactly "text/plain" and non-null text qualifies. Other
        // intents pass through unchanged, including ones from the auto-save service that already
        // carry the extra. Text with no link adds no extra.
        if (intent != null && Intent.ACTION_SEND.equals(intent.getAction()) && "text/plain".equals(intent.getType())
                && intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
            ArrayList<String> links = LinkUtils.extractLinks(intent.getStringExtra(Intent.EXTRA_TEXT));
            if (links.size() > 0) {
                intent.putExtra("EXTRA-SHARE-URL", links.get(0));
            }
        }
        return intent;
    }
}
