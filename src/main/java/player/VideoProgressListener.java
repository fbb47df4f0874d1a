package player;

/** Hears the playing position and the duration of a video, in milliseconds. */
public interface VideoProgressListener {
    void onProgress(int position, int duration);
}
