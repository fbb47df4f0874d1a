/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package c2;

/** Stand-in media player library: a media format. */
public class m_2 {
}
