/*
 * Holds settings for one named ad zone, with static checks that pass a zone id or name through
 * only while the SDK is ready, not disabled and not paused.
 */
package ad.bridge;

import core.SdkState;
import logging.Logger2;

public final class Zone {
    public int capacity;
    public String displayName;
    public boolean active;
    public int maxPlays;
    public String name;
    public int priority;
    public int type;

    public Zone(String name) {
        this.name = name;
    }

    /**
     * If any of these conditions fails, it logs and returns 0.
     */
    public static int validateZoneId(int value) {
        if(SdkState.isReady() && !SdkState.getContainer().disabled && !SdkState.getContainer().paused) {
            return value;
        }
        Logger2.log(0, 0, "The AdColonyZone API is not available while AdColony is disabled.", false);
        return 0;
    }

    public static String validateZoneName(String value) {
        // It uses the same three conditions as the id check, but returns an empty name instead of
        // 0.
        if(!SdkState.isReady() || SdkState.getContainer().disabled || SdkState.getContainer().paused) {
            Logger2.log(0, 0, "The AdColonyZone API is not available while AdColony is disabled.", false);
            value = "";
        }
        return value;
    }
}
