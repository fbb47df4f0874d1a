/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package d0;

/** Stand-in video player: player event callback (no member is called). */
public interface PlayerCallback {
}
