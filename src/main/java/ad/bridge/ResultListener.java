/*
 * Callback receiving a request task, its bridge message and a parameter map.
 */
package ad.bridge;

import java.util.Map;

public interface ResultListener {
    void onResult(RequestTask task, BridgeMessage message, Map params);
}
