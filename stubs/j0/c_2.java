/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package j0;

/** Stand-in file downloader: told when a download completes (b) or fails (a). */
public interface c_2 {
    void b();

    void a(a_2 error);
}
