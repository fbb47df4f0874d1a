/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package j0;

/** Stand-in file downloader: progress listener. */
public interface e_2 {
    void a(j_2 progress);
}
