/*
 * Wraps a discovered device as a remote install service whose identity is the device uuid alone.
 * Equality and hashing compare only the uuid, and the text form pairs the friendly name with the
 * uuid.
 */
package app.fire.install;

import registrar.DiscoveredDevice;

public final class DiscoveredInstallService implements api.RemoteInstallService {
    public static final int NO_FLAGS = 0;
    public final DiscoveredDevice device;
    public final event.ListenerSet listenerSet;

    public DiscoveredInstallService(DiscoveredDevice device) {
        this.device = device;
        // Each instance gets its own listener set, bound to this service.
        this.listenerSet = new event.ListenerSet(this);
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof api.RemoteInstallService) {
            return this.device.uuid.equals(((DiscoveredInstallService) ((api.RemoteInstallService) object)).device.uuid);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.device.uuid.hashCode();
    }

    @Override
    public final String toString() {
        return this.device.friendlyName + " (" + this.device.uuid + ")";
    }
}
