/*
 * Reports a failed or timed-out ad request on the path its kind selects. The response constructor
 * sets kind 2, which takes the default branch: it builds an ErrorInfo from an error map or, when
 * the map is null, from an HTTP response, and passes it to the holder's error listener. The
 * registry constructor takes kind from the caller. Kind 1 handles an interstitial timeout and kind
 * 0 an AdView timeout. Each removes the session from the registry's maps, tells the stored
 * callback the request was not filled, sends an AdSession.on_request_failure bridge message and
 * logs the timeout.
 */
package ad.bridge;

import app.ads.AdListenerHolder;
import app.errors.ErrorInfo;
import app.errors.ErrorListener;
import app.http.Response;
import app.interstitial.RequestCallback;
import app.json.JSONUtils;
import app.logging.AdLog;
import app.sdk.AdSdkHolder;
import app.session.AdSessionRegistry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FailureTask implements Runnable {
    /**
     * Selects the branch in run; 2 is set by the response constructor, and any value other than 0
     * or 1 takes the default branch.
     */
    public final int kind;
    /**
     * For kinds 0 and 1 this is the allowed request time quoted in the log; in the default branch
     * it is the ErrorInfo's first argument when an error map is present.
     */
    public final long timeoutMillis;
    /**
     * Holds the error map for kind 2, or the adSessionId string for kinds 0 and 1; run casts it to
     * match.
     */
    public final Object key;
    public final Object value;
    public final Object owner;

    public FailureTask(AdListenerHolder owner, Map key, long timeoutMillis, Response response) {
        this.kind = 2;
        this.owner = owner;
        this.key = key;
        this.timeoutMillis = timeoutMillis;
        this.value = response;
    }

    public FailureTask(AdSessionRegistry registry, String adSessionId, String zoneId, long timeoutMillis, int kind) {
        this.kind = kind;
        this.owner = registry;
        this.key = adSessionId;
        this.value = zoneId;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                // Reports an error either from the given map or from the HTTP response
                Map map = (Map)this.key;
                ErrorInfo errorInfo;
                if (map != null) {
                    String name = (String)map.get("name");
                    String errorName = name;
                    // Example: a map holding only a message "x" yields an ErrorInfo named "error"
                    // with message "x".
                    if (name == null)
                        errorName = "error";
                    errorInfo = new ErrorInfo(this.timeoutMillis, errorName, (String)map.get("message"));
                } else {
                    Response response = (Response)this.value;
                    errorInfo = new ErrorInfo(response.code, "http error", response.text);
                }
                ((ErrorListener)((AdListenerHolder)this.owner).listener).onError(errorInfo);
                return;
            case 1:
                ((ConcurrentHashMap)((AdSessionRegistry)this.owner).requests).remove((String)this.key);
                // The request entry is removed whether or not a session exists; a missing session,
                // or one without a callback, skips the notification, message and log.
                AdSessionInfo sessionInfo = (AdSessionInfo)((ConcurrentHashMap)((AdSessionRegistry)this.owner).interstitials).remove((String)this.key);
                RequestCallback callback;
                if (sessionInfo == null) {
                    callback = null;
                } else {
                    callback = sessionInfo.callback;
                }
                if (callback != null) {
                    String zoneId = (String)this.value;
                    callback.onRequestNotFilled(SdkCore.zoneFor(zoneId));
                    JsonPayload json = new JsonPayload();
                    JSONUtils.putString(json, "id", (String)this.key);
                    JSONUtils.putString(json, "zone_id", zoneId);
                    // Type 0 is sent from the interstitial branch and type 1 from the AdView
                    // branch; both report failure reason 26.
                    JSONUtils.putInt(0, json, "type");
                    JSONUtils.putInt(26, json, "request_fail_reason");
                    (new BridgeMessage(1, json, "AdSession.on_request_failure")).send();
                    String timeoutText = "Timeout set to: " + AdSdkHolder.controller().timeoutMs + " ms. ";
                    String allowedText = "Interstitial request time allowed: " + this.timeoutMillis + " ms. ";
                    String sessionText = "Interstitial with adSessionId(" + (String)this.key + ") - request failed.";
                    AdLog.log(0, 0, "RequestNotFilled called due to a native timeout. " + timeoutText + allowedText + sessionText, true);
                }
                return;
            case 0:
                break;
        }
        ((ConcurrentHashMap)((AdSessionRegistry)this.owner).requests).remove((String)this.key);
        AdViewListener listener = (AdViewListener)((ConcurrentHashMap)((AdSessionRegistry)this.owner).resultHandlers).remove((String)this.key);
        if (listener != null) {
            String zoneId = (String)this.value;
            listener.onRequestNotFilled(SdkCore.zoneFor(zoneId));
            JsonPayload json = new JsonPayload();
            JSONUtils.putString(json, "id", (String)this.key);
            JSONUtils.putString(json, "zone_id", zoneId);
            JSONUtils.putInt(1, json, "type");
            JSONUtils.putInt(26, json, "request_fail_reason");
            (new BridgeMessage(1, json, "AdSession.on_request_failure")).send();
            String timeoutText = "Timeout set to: " + AdSdkHolder.controller().timeoutMs + " ms. ";
            String allowedText = "AdView request time allowed: " + this.timeoutMillis + " ms. ";
            String sessionText = "AdView with adSessionId(" + (String)this.key + ") - request failed.";
            AdLog.log(0, 0, "RequestNotFilled called due to a native timeout. " + timeoutText + allowedText + sessionText, true);
        }
    }
}
