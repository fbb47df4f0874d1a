/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package j0;

/** Stand-in file downloader: told when a download starts. */
public interface f_2 {
    void a();
}
