/*
 * Holds a readable message for an ad error, using "UNKNOWN" when no detail is given or the detail
 * is null.
 */
package app.ads;

import java.util.HashMap;

import m4.AdErrorDetail;

public class AdErrorInfo {
    public final String message;

    public AdErrorInfo() {
        message = "UNKNOWN";
        new HashMap<>();
    }
    public AdErrorInfo(AdErrorDetail detail) {
        message = detail != null ? detail.toString() : "UNKNOWN";
        new HashMap<>();
    }
}
