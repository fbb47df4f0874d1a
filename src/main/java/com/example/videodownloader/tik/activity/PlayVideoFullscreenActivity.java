/*
 * Plays one downloaded video passed in the starting intent and lets the user share it or delete
 * it. onCreate reads the video record from the extras and, when it is present, hands the file to
 * the player on a posted runnable and registers a progress callback. Deletion runs on a worker
 * thread that removes the file and the database record, then returns RESULT_OK to the caller when
 * a file delete succeeds. An interstitial ad starts loading one second after creation and is shown
 * on back press if it is ready.
 */
package com.example.videodownloader.tik.activity;

import player.VideoProgressListener;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bhanulab.instagramvideodownloader.R;
import com.example.videodownloader.tik.database.AppDatabase;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;

import java.io.File;
import java.util.ArrayList;

import entity.HistoryEntity;

public class PlayVideoFullscreenActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    /**
     * Set from the intent extras in onCreate; the share and delete actions both read its file
     * path.
     */
    HistoryEntity videoItem;
    ImageButton backButton, shareButton, deleteButton;
    BetterVideoPlayer videoPlayer;
    MediaPlayer mediaPlayer;
    private MaxInterstitialAd interstitialAd;
    private void initViews(){
        backButton = findViewById(R.id.imgBack);
        shareButton = findViewById(R.id.imgShare);
        deleteButton = findViewById(R.id.imgVideoDelete);
        videoPlayer = findViewById(R.id.betterVideoPlay);
    }

    void loadInterstitialAd(){
        interstitialAd = new MaxInterstitialAd(getString(R.string.fbInterstitial_playvideo), this);
        interstitialAd.loadAd();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        mediaPlayer.setDisplay(holder);

    }

    /**
     * The stored path is parsed as a Uri and its path reused; for a plain absolute path such as
     * /storage/v/a.mp4 getPath returns the same string, so the File points at the saved video.
     */
    public void shareVideo() {
        Uri fileUri = Uri.parse(videoItem.getFilePath());
        try {

            Intent intent = new Intent();

            intent.setAction(Intent.ACTION_SEND);

            // The read grant lets the receiving app open the content Uri created below.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("video/*");

          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              Uri contentUri = FileProvider.getUriForFile(PlayVideoFullscreenActivity.this, getApplicationContext().getPackageName() + ".provider", new File(fileUri.getPath()));
              intent.putExtra(Intent.EXTRA_STREAM, contentUri);
          } else {
              intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(fileUri.getPath())));
          }

            // The text adds a store link built from this app's package name alongside the video.
            intent.putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    "\nshare via:-\n\nhttps://play.google.com/store/apps/details?id="
                            + getPackageName() + "\n\n");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteVideo() {
        // File and database work run on a background thread; only the toast and finish are sent
        // back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean delete = false;
                final ArrayList<File> filesToDeleteList = new ArrayList<>();
                filesToDeleteList.clear();
                filesToDeleteList.add(new File(videoItem.getFilePath()));

                for (int i = 0; i < filesToDeleteList.size(); i++) {
                    // Tries the absolute file twice; delete holds the result of the last attempt
                    // for the last file, and the list holds exactly one entry.
                    delete = filesToDeleteList.get(i).getAbsoluteFile().delete();
                    if (!delete) {
                        delete = filesToDeleteList.get(i).getAbsoluteFile().delete();
                        if (!delete) {
                            // As a last attempt, deleteFile looks up only the bare name in the
                            // app's private files directory, so /storage/v/a.mp4 becomes a.mp4
                            // there.
                            delete = getApplicationContext().deleteFile(filesToDeleteList.get(i).getName());
                        }
                    }
                }

                // The database record is removed whatever the file attempts returned.
                AppDatabase.getInstance(getApplicationContext()).mediaDao().delete(videoItem);

                // Any successful attempt closes the activity with RESULT_OK. If all attempts
                // failed, it stays open and shows no message.
                if (delete) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Video Delete", Toast.LENGTH_SHORT).show();
                           // The empty intent is attached so the caller receives RESULT_OK with
                           // non-null data.
                           Intent intent=new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        try {
            // The ad is shown first if ready; exceptions are swallowed so super.onBackPressed
            // always runs and the activity closes.
            if (interstitialAd != null && interstitialAd.isReady()) {
                interstitialAd.showAd();
            }

            if(videoPlayer.A()){
                if(videoPlayer != null){
                    videoPlayer.C();
                }
            }
        }catch (Exception e){

        }

        super.onBackPressed();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, otherwise requesting the feature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_play_video_fullscreen);
        initViews();

        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The extra key comes from a string resource, so the caller must use the same
                // resource string; a failed read is printed and leaves videoItem null, which skips
                // all player setup.
                videoItem = extras.getParcelable(getResources().getString(R.string.vid_data));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if( videoItem != null) {

            final File videoFile = new File(videoItem.getFilePath());

            getWindow().setFormat(PixelFormat.UNKNOWN);

            // post puts the source setup on the UI message queue, so it runs after onCreate
            // returns; the progress callback below is therefore registered before the source is
            // set.
            videoPlayer.post(new Runnable(){
                @Override
                public void run() {

                    // Set the source of the video.
                    videoPlayer.setSource(Uri.fromFile(videoFile));

                    // Start playing automatically when ready.
                    videoPlayer.setAutoPlay(true);

                    videoPlayer.I();
                }
            });

              // Only an exact match triggers J: position 10000 with duration 10000 calls it when A
              // returns true, but 9999 with duration 10000 does not.
              videoPlayer.setProgressCallback(new VideoProgressListener(){
                  @Override
                  public void onProgress(int position, int duration) {
                      if (position == duration){
                          if (videoPlayer.A())
                              videoPlayer.J();
                      }
                  }

              });

        }

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One listener serves both dialog buttons: Yes starts deleteVideo, and No only
                // dismisses the dialog.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dialog.dismiss();
                        } else if (which == DialogInterface.BUTTON_POSITIVE) {
                            deleteVideo();
                            //Yes button clicked
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(PlayVideoFullscreenActivity.this);
                builder.setMessage("Are you sure want to delete?")
                        .setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareVideo();
            }
        });

        // The toolbar back button goes through onBackPressed, so the ad and player steps there
        // also run before the activity closes.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFinishing()) {
                    onBackPressed();
                }
            }
        });

        // The no-argument Handler uses the main looper here, and the ad starts loading 1000 ms
        // after creation; a back press before then finds interstitialAd null and shows no ad.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadInterstitialAd();
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(videoPlayer.A()){
            if(videoPlayer != null){
                videoPlayer.C();
            }
        }
    }
}
