/*
 * Applies a static, time-based throttle keyed by request kind. Kind 0 uses one global five-second
 * gap, kind 1 allows three requests per zone in a short window, and any other kind is never
 * throttled.
 */
package ad.bridge;

import android.os.Bundle;

import java.util.HashMap;

public abstract class RequestThrottle {
    public static int lastRequestTime;
    public static final HashMap requestTimes = new HashMap();
    public static final HashMap requestCounts = new HashMap();

    public static boolean isThrottled(int kind, Bundle extras) {
        boolean bool = false;
        int i = (int)(System.currentTimeMillis() / 1000L);
        if (kind != 0) {
            if (kind != 1)
                return false;
            if (extras == null)
                return false;
            String str = extras.getString("zone_id");
            if (requestTimes.get(str) == null)
                requestTimes.put(str, i);
            if (requestCounts.get(str) == null)
                requestCounts.put(str, 0);
            // A new window starts when more than a second has passed
            if (i - (Integer)requestTimes.get(str) > 1) {
                requestCounts.put(str, 1);
                requestTimes.put(str, i);
                return false;
            }
            // Example: five calls for one zone in the same second give counts 1 to 5, so the
            // fourth and fifth are throttled; throttled calls still raise the count.
            int j = (Integer)requestCounts.get(str) + 1;
            requestCounts.put(str, j);
            if (j > 3)
                bool = true;
            return bool;
        }
        // Seconds since the last allowed kind-0 request; a throttled call leaves lastRequestTime
        // unchanged.
        if (i - lastRequestTime < 5)
            bool = true;
        else
            lastRequestTime = i;
        return bool;
    }
}
