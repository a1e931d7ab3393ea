/*
 * Base for named JSON properties that write themselves into a JSONObject. The class also builds
 * shared constants: one "state" property per state code and a "supports" object of feature flags.
 * These are built once, when the class loads.
 */
package app.ads;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

import q4.ErrorLogger;

public abstract class JsonProperty {
    public final String key;

    public abstract void writeTo(JSONObject putTo) throws JSONException;

    public JsonProperty(String key) {
        this.key = key;
    }

    /**
     * Each StateProperty keeps a numeric code that StateProperty.writeTo converts to text through
     * StateIndexer.ordinal. The labels on these constants rely on that mapping.
     */
    public static final StateProperty stateDefault = new StateProperty(1);
    public static final StateProperty stateExpanded = new StateProperty(2);
    public static final StateProperty stateLoading = new StateProperty(5);
    public static final StateProperty stateHidden = new StateProperty(4);
    public static final StateProperty stateResized = new StateProperty(3);
    public static final JsonObjectProperty supports = new JsonObjectProperty("supports");

    static {
        // This static block runs at class load and reads AppContextHolder.appContext through
        // isTelSupported. The context should be set before JsonProperty or a subclass is first
        // touched, or tel is reported as false.
        supports.value = new JSONObject();

        // If a put throws, the keys after it are skipped, and supports keeps only the entries
        // added before the failure.
        try {
            supports.value.put("tel", isTelSupported());
            supports.value.put("sms", false);
            supports.value.put("calendar", false);
            supports.value.put("storePicture", false);
            supports.value.put("inlineVideo", false);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    // Calls are supported only with the CALL_PHONE permission and a phone radio present
    private static boolean isTelSupported() {
        boolean isTelSupported = false;
        try {
            // A result of 0 is PackageManager.PERMISSION_GRANTED.
            if (AppContextHolder.appContext.checkSelfPermission(Manifest.permission.CALL_PHONE) == 0) {
                TelephonyManager manager = (TelephonyManager) AppContextHolder.appContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
                    isTelSupported = true;
                }
            }
        } catch (RuntimeException e) {
            ErrorLogger.log(2, 1, "Fail to execute isTelSupported method", e);
        }
        return isTelSupported;
    }
}
