/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package com.halilibo.bettervideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import player.VideoProgressListener;

/**
 * Stand-in video player: a FrameLayout around the platform VideoView. A() is playing?, C() pause,
 * I() start, J() stop. While playing with a known duration, the progress callback hears position
 * and duration every PROGRESS_INTERVAL_MS, and (duration, duration) on completion.
 */
public class BetterVideoPlayer extends FrameLayout {
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final VideoView videoView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoPlay;
    private VideoProgressListener progressCallback;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            int duration = videoView.getDuration();
            if (videoView.isPlaying() && progressCallback != null && duration > 0) {
                progressCallback.onProgress(videoView.getCurrentPosition(), duration);
            }
            // The callback may have paused or stopped the player.
            if (videoView.isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public BetterVideoPlayer(Context context) {
        this(context, null);
    }

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (autoPlay) {
                    I();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progressTick);
                if (progressCallback != null) {
                    int duration = videoView.getDuration();
                    progressCallback.onProgress(duration, duration);
                }
            }
        });
    }

    public void setSource(Uri source) {
        videoView.setVideoURI(source);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setProgressCallback(VideoProgressListener callback) {
        progressCallback = callback;
    }

    /** Whether the video is playing. */
    public boolean A() {
        return videoView.isPlaying();
    }

    /** Pauses. */
    public void C() {
        videoView.pause();
        handler.removeCallbacks(progressTick);
    }

    /** Starts or resumes playing. */
    public void I() {
        videoView.start();
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
    }

    /** Stops playing and releases the media. */
    public void J() {
        handler.removeCallbacks(progressTick);
        videoView.stopPlayback();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(progressTick);
        super.onDetachedFromWindow();
    }
}
