/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package h1;

/** Stand-in update checker: the latest version found. */
public class UpdateInfo {
    private final String version;

    public UpdateInfo(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
