/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package j0;

/** Stand-in file downloader: why a download failed. */
public class a_2 {
    public final String message;

    public a_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
