/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package j0;

/** Stand-in file downloader: cancel listener (this downloader never cancels). */
public interface b_2 {
}
