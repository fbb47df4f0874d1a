/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package f1;

/** Stand-in update checker: why a check failed. */
public class UpdateError {
    private final String message;

    public UpdateError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
