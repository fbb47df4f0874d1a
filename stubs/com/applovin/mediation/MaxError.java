/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package com.applovin.mediation;

/** Stand-in ad SDK: why an ad failed to load or show. */
public class MaxError {
    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
