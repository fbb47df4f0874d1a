/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package j0;

/** Stand-in file downloader: pause listener (this downloader never pauses). */
public interface d_2 {
    void onPause();
}
