/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package j0;

/** Stand-in file downloader: progress of one download. */
public class j_2 {
    /** Bytes received so far. */
    public long a;
    /** Total bytes expected. */
    public long b;

    public j_2(long a, long b) {
        this.a = a;
        this.b = b;
    }
}
