/*
 * Starts install-service discovery on the registrar and reports matching devices to a static
 * client callback. When the platform service is bound, the connection callback copies the service
 * id from discoveryConfig into InstallServiceListener, hosts that listener and calls
 * discoverInitialDevices. That method registers the listener, starts a search and pushes the
 * supported devices already known to clientCallback. discoveryConfig and clientCallback must be
 * set before the callback runs. Later route changes reach the client through the listener, which
 * reads the same static clientCallback.
 */
package app.fire.install;

import registrar.DiscoveredDevice;
import registrar.Registrar;
import registrar.ServiceEntry;

import callback.CallbackHost;

import android.util.Log;

import org.apache.thrift.TException;

import util.ClientConnector;
import util.DiscoveryTarget;
import util.EndpointFormatter;

import concurrent.ConcurrencyGate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class InstallDiscovery {
    public static DiscoveryTarget discoveryConfig;
    public static CallbackHost callbackHandler;
    public static api.DiscoveryListener clientCallback;
    public static final Object lock = new Object();
    public static final ConcurrencyGate serialExecutor = new ConcurrencyGate(1);

    /**
     * Once the platform service is bound: hosts the registrar callback, forwarding the service the
     * discovery looks for, and reports the devices found so far.
     */
    public static final binding.ConnectionCallback connectionCallback = () -> {
        // The service id is set before the listener is hosted and registered, so every added or
        // removed event is filtered against the right id.
        InstallServiceListener.serviceType = discoveryConfig.serviceId;
        callbackHandler = new CallbackHost(new InstallServiceListener());
        discoverInitialDevices();
    };

    public static void discoverInitialDevices() {
        // Declared outside the try so the finally block can close it; it stays null if opening the
        // connection throws.
        ClientConnector registrarConn = null;
        try {
            try {
                registrarConn = EndpointFormatter.openRegistrarConnection();
                Registrar registrar = (Registrar) registrarConn.getClient();
                // With no hosted listener, nothing is registered or searched, and control falls
                // through to the error log and the close.
                if (callbackHandler != null) {
                    // Holding the lock keeps registration, search and the initial report together
                    // as one step.
                    synchronized (lock) {
                        registrar.registerCallback(((callback.ListenerBase) callbackHandler.getCallback(InstallServiceListener.class)).description);
                        Log.i("h5.f", "initRegistrarListener - searchAll");
                        // Search on every explorer except tcomm.
                        List<String> sourceDevices = registrar.getExplorerIds();
                        if (sourceDevices != null) {
                            sourceDevices.remove("tcomm");
                        } else {
                            // A null explorer list becomes an empty list, so searchAll still gets
                            // a list.
                            sourceDevices = new ArrayList<>();
                        }
                        registrar.searchAll(null, sourceDevices, false);
                        ArrayList initialSupportedDeviceList = filterSupportedDevices(registrar, discoveryConfig);
                        Iterator it = initialSupportedDeviceList.iterator();
                        while (it.hasNext()) {
                            // Each device gets its own try, so an exception from one client
                            // callback does not stop the remaining devices from being reported.
                            try {
                                clientCallback.installServiceDiscovered(new DiscoveredInstallService((DiscoveredDevice) it.next()));
                            } catch (Exception exc) {
                                Log.e("h5.f", "Exception in client discovery callback", exc);
                            }
                        }
                        Log.i("h5.f", new StringBuilder("Number of initial devices supporting:").append(initialSupportedDeviceList.size()).toString());
                        // Returning skips the error log below; the finally block still closes the
                        // connection.
                        return;
                    }
                }
                Log.e("h5.f", "initRegistrar - CallbackHandler was null");
            } catch (TException e2) {
                // The failure is only logged, so the caller gets no signal that discovery did not
                // start.
                Log.e("h5.f", "TException connecting to registrar", e2);
            }
        } finally {
            if (registrarConn != null) {
                registrarConn.close();
            }
        }
    }

    /**
     * Keeps devices that have at least one route, unless their only route is "cloud". For example,
     * routes {cloud, inet} are kept, {cloud} is dropped, and a null or empty route map is dropped.
     */
    public static ArrayList filterSupportedDevices(Registrar registrar, DiscoveryTarget filter) {
        List<DiscoveredDevice> results = registrar.getDevices(filter);
        ArrayList<DiscoveredDevice> devices = new ArrayList<>();
        for (DiscoveredDevice d : results) {
            Map<String, ServiceEntry> routes = d.routes;
            if (routes != null) {
                Log.d("h5.f", new StringBuilder("device=").append(d.uuid).append(" routes=").append(routes.keySet().toString()).toString());
                // Devices reachable only through the cloud route are skipped.
                if (routes.size() > 0) {
                    boolean isCloud = false;
                    if (!routes.containsKey("cloud")) {
                        devices.add(d);
                    } else {
                        if (routes.size() == 1) {
                            isCloud = true;
                        }
                        if (!isCloud) {
                            devices.add(d);
                        }
                    }
                }
            }
        }
        return devices;
    }
}
