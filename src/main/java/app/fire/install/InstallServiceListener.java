/*
 * Receives registrar callbacks and turns added and removed routes for the configured service id
 * into installServiceDiscovered and installServiceLost calls on InstallDiscovery's static client
 * callback, each wrapping the device as a DiscoveredInstallService. Devices for which
 * EndpointFormatter.shouldIgnore returns true are dropped first. The completion callbacks only
 * log.
 */
package app.fire.install;

import registrar.DiscoveredDevice;
import registrar.RegistrarListener;
import registrar.RegistrarInstallProcessor;
import registrar.ServiceEntry;

import android.util.Log;

import org.apache.thrift.TProcessor;

import util.EndpointFormatter;

/* Registrar callback that forwards install service route changes to the client callback. */
public final class InstallServiceListener extends callback.ListenerBase implements RegistrarListener {
    /**
     * Shared static set by InstallDiscovery's connection callback; while it is null, equals
     * returns false, so no event is forwarded.
     */
    public static String serviceType;

    @Override
    public final void onInstallServiceRemoved(DiscoveredDevice device, ServiceEntry service, String filterId) {
        if (EndpointFormatter.shouldIgnore(device)) {
            return;
        }
        // Loss is reported whatever the filterId, unlike additions, which skip the tcomm channel.
        if (service.serviceId.equals(serviceType)) {
            Log.d("InstallServiceListener", new StringBuilder("RegistrarCb: install route removed - ").append(device.uuid).append(" [").append(filterId).append("] remain routes").append(device.routes.toString()).toString());
            if (InstallDiscovery.clientCallback != null) {
                // Client exceptions are caught and logged here, so they do not propagate back into
                // the registrar callback.
                try {
                    InstallDiscovery.clientCallback.installServiceLost(new DiscoveredInstallService(device));
                } catch (Exception exc) {
                    Log.e("h5.f", "Exception in client discovery (removed) callback", exc);
                }
            }
        }
    }

    @Override
    public final void onDiscoveryComplete(String filterId) {
        Log.d("InstallServiceListener", "RegistrarCb: install discovery complete");
    }

    @Override
    public final Object getSelf() {
        return this;
    }

    @Override
    public final TProcessor createProcessor() {
        Log.d("InstallServiceListener", "RegistrarCb: create install processor");
        // Returns the processor through which incoming registrar calls are dispatched to this
        // listener.
        return new RegistrarInstallProcessor(this);
    }

    @Override
    public final void onInstallServiceAdded(DiscoveredDevice device, ServiceEntry service, String filterId) {
        if (EndpointFormatter.shouldIgnore(device)) {
            return;
        }
        if (service.serviceId.equals(serviceType)) {
            // Services found over the tcomm channel are not reported.
            if (filterId.equals("tcomm")) {
                return;
            }
            Log.d("InstallServiceListener", new StringBuilder("RegistrarCb: install service added - ").append(device.uuid).append(" [").append(filterId).append("]").toString());
            if (InstallDiscovery.clientCallback != null) {
                try {
                    InstallDiscovery.clientCallback.installServiceDiscovered(new DiscoveredInstallService(device));
                } catch (Exception exc) {
                    Log.e("h5.f", "Exception in client discovery callback", exc);
                }
            }
        }
    }

    @Override
    public final void onSearchComplete(String filterId) {
        Log.d("InstallServiceListener", "RegistrarCb: search install complete");
    }
}
