/*
 * Builds and runs the platform's networking core. initialize creates a worker pool, the system
 * services (registrar, discovery, device manager) and up to two routers per channel. start and
 * stop then bring services and routers up and down in roughly mirrored order. findService maps a
 * service entry to a transport's service, sending names hosted in this process to the "cache"
 * transport. onNetworkEvent passes a connectivity change to channels, listeners and the
 * registrar's discovery objects, then evicts cached sockets and keys for transports that went
 * down. Fields are filled during initialize, so it must run before start, stop or findService.
 */
package app.platform;

import common.Checks;

import discovery.DeviceManagerService;
import app.discovery.DiscoveryHandler;
import discovery.DiscoveryPlugin;
import app.discovery.EndpointDiscoveryService;
import discovery.ServiceCache;
import discovery.ServiceRegistrar;
import app.discovery.TransportContext;

import connection.KeyCache;
import connection.SocketPool;
import connection.TransportCache;
import connection.TransportKey;
import connection.TransportSocket;

import network.NetworkManager;
import network.NetworkSettings;

import ad.bridge.ModuleHolder;

import settings.BaseSettings;

import core.ListenerNotifier;
import core.ServiceEntry;

import transport.PlatformService;
import transport.ServerChannel;
import transport.ServerTransport;
import transport.ServiceFactory;

import channel.ChannelTransport;

import config.ServiceConfig;

import secure.SecureChannelTransport;

import sync.SyncHolder;

import app.bridge.DispatchTask;

import text.Strings;

import util.Log2;
import util.NetworkChangeEvent;
import util.ServiceIds;
import util.TransportThreads;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import events.AdSessionRegistry;

import app.ads.AdsProvider;

/**
 * Platform implementation of the core manager.
 */
public final class PlatformCoreManager extends NetworkManager {
    // logger tag
    private static final String TAG = "PlatformCoreManager";

    public static final int DEFAULT_STATE = 0;

    // channel routers for external connections
    public ArrayList routers;

    /**
     * Worker pool created in initialize. Router start tasks run on it, and each TransportContext
     * built by createRouter receives it.
     */
    public TransportThreads transportThreads;
    public HashMap channelMap;
    /**
     * System services hosted in this process, keyed by service name. loadSystemServices sets it;
     * findService and getRegistrar read it.
     */
    public ServiceRegistry systemServices;
    /**
     * May be null; every reader here checks for null before iterating.
     */
    public LinkedList serviceHolders;
    public SettingsHolder settings;

    /**
     * Set by start and cleared by stop. Volatile so threads outside the monitor read the current
     * value.
     */
    public volatile boolean started;

    /**
     * Reads the static instance under the class lock.
     */
    public static synchronized PlatformCoreManager getInstance() {
        return instance;
    }

    /**
     * Initializes the core manager with the specified settings. The core manager is not started
     * until start is called.
     *
     * @param networkSettings     The network networkSettings instance for the core manager.
     */
    @Override
    public final synchronized void initialize(NetworkSettings networkSettings) {
        // The settings must be a SettingsHolder, otherwise this cast throws ClassCastException
        // before anything is built.
        this.settings = (SettingsHolder) networkSettings;

        // create the shared task manager
        transportThreads = new TransportThreads("ExternalConnectionPool");

        transportThreads.configure(100, true);

        // Call the parent initialize method to continue initialization.
        super.initialize(networkSettings);

        // create the system services
        loadSystemServices();

        channelMap = ((NetworkSettings) settings).getChannels();

        // a registered discovery plugin cannot be handled here and ends in an exception
        Iterator points = BaseSettings.extensions.findAll(DiscoveryPlugin.class).iterator();
        if (points.hasNext()) {
            ListenerNotifier.checkCast(points.next());
            throw null;
        }

        // Routers are built last. createRouter needs the registrar from loadSystemServices and the
        // worker pool created above.
        loadRouters();
    }

    /**
     * Decides which transport's service handles an entry. If the entry's name is hosted by the
     * system services or by any service holder, the requested id becomes "cache"; otherwise the
     * caller's id is kept. With a null entry the name checks are skipped. The result comes from
     * serviceMap and is null when nothing is registered under that id.
     */
    @Override
    public final PlatformService findService(ServiceEntry entry, String id) {
        PlatformService service = null;
        if (entry != null) {
            // 1) check system services
            // 2) check client services
            // 3) check standard services
            String name = entry.name;

            if (systemServices.services.containsKey(name)) {
                id = "cache";
            }
            else if (serviceHolders != null) {
                // The scan stops at the first holder hosting the name. Every match yields the same
                // id, so holder order does not change the result.
                for (Iterator i = serviceHolders.iterator(); i.hasNext();) {
                    ServiceRegistry holder = (ServiceRegistry) i.next();

                    if (holder.services.containsKey(name)) {
                        id = "cache";
                        break;
                    }
                }
            }
        }

        // Example: entry name found in systemServices, id passed as "inet", so the lookup uses
        // "cache".
        service = (PlatformService) serviceMap.get(id);

        return service;
    }

    /**
     * Notification that the network state has changed from when the manager last checked.
     *
     * @param event The network change event with the updated connectivity states.
     */
    @Override
    public final void onNetworkEvent(NetworkChangeEvent event) {
        Log2.info("PlatformManager", "onNetworkEvent " + event.toString(), null);

        // send event to channels so they can decide whether to do
        // anything (e.g. re-start) with their routers.
        Collection values = channels.values();
        // Nothing here catches exceptions, so a channel that throws stops the rest of this method,
        // including discovery cleanup.
        for (Iterator i = values.iterator(); i.hasNext();) {
            ServerChannel channel = (ServerChannel) i.next();
            channel.onNetworkChanged(event);
        }

        // call the network event listeners; each call fails and is logged
        AdSessionRegistry sessions = adSessionRegistry;
        synchronized ((Set) sessions.listeners) {
            for (Object listener : (Set) sessions.listeners) {
                ListenerNotifier.checkCast(listener);
                try {
                    throw null;
                } catch (Exception ex) {
                    Log2.error("EventManager", "Exception when calling listener :" + (Object) null, null);
                }
            }
        }

        // also let the discovery service handle the state change
        ServiceRegistrar registrar = getRegistrar();
        // Without a registrar (system services not yet loaded) discovery state is left untouched.
        if (registrar != null) {
            ModuleHolder explorer = registrar.explorer;
            Log2.debug("DiscoveryManager", "onNetworkEvent " + event.toString(), null);
            // A set, so a transport served by several handlers is evicted only once.
            HashSet unavailable = new HashSet<>();
            Collection handlers = ModuleHolder.getDiscoveryHandlers();

            ModuleHolder manager = (ModuleHolder) explorer.delegate;
            Log2.debug("DiscoveryManager2", "onNetworkEvent: " + event, null);
            // The excluded-transport list is cleared, refilled and refreshed under one lock, so
            // code locking the same object never sees it half built. Cloud down gives "inet" and
            // "cloud", even if inet is up. Cloud up with inet down gives "inet" only. Both up
            // gives an empty list. Bluetooth state is not considered here.
            synchronized (manager.lock) {
                ((ArrayList) manager.data).clear();
                if (!event.cloudAvailable) {
                    ((ArrayList) manager.data).add("inet");
                    ((ArrayList) manager.data).add("cloud");
                } else if (!event.inetAvailable) {
                    ((ArrayList) manager.data).add("inet");
                }
                manager.refresh();
            }

            // collect the transports that are no longer available
            for (Iterator i = handlers.iterator(); i.hasNext();) {
                DiscoveryHandler handler = (DiscoveryHandler) i.next();
                handler.onNetworkEvent(event);
                String transportId = handler.getTransportId();
                // A cloud, inet or bt handler counts as unavailable when its flag is false. A
                // handler with any other transport id always counts as unavailable. Example: a
                // "bt" handler with btAvailable false is added; with btAvailable true it is not.
                if ("cloud".equals(transportId) ? !event.cloudAvailable
                        : "inet".equals(transportId) ? !event.inetAvailable
                        : "bt".equals(transportId) ? !event.btAvailable : true) {
                    unavailable.add(handler.getTransportId());
                }
            }

            // drop the cached connections of those transports
            for (Iterator i = unavailable.iterator(); i.hasNext();) {
                String transportId = (String) i.next();
                TransportCache cache = (TransportCache) explorer.data;
                // An id that Log2.isEmpty reports as empty throws IllegalArgumentException, which
                // also skips eviction for any ids not yet processed.
                if (Log2.isEmpty(transportId)) {
                    throw new IllegalArgumentException(Strings.concat("Invalid transport id=", transportId));
                }

                SocketPool pool = cache.socketPool;
                // Sockets are removed through the iterator while holding the pool lock. This
                // avoids ConcurrentModificationException during the loop and stops other lock
                // holders from seeing a partly purged pool.
                synchronized (pool) {
                    Iterator sockets = pool.sockets.iterator();
                    while (sockets.hasNext()) {
                        if (transportId.equals(((TransportSocket) sockets.next()).transportId)) {
                            sockets.remove();
                        }
                    }
                }

                KeyCache keyCache = cache.keyCache;
                // The key list and the key-to-entry map are purged under the same lock so they
                // stay consistent. Map entries are matched by their key's transportId.
                synchronized (keyCache) {
                    Iterator keys = keyCache.keys.iterator();
                    while (keys.hasNext()) {
                        if (transportId.equals(((TransportKey) keys.next()).transportId)) {
                            keys.remove();
                        }
                    }
                    Iterator entries = keyCache.entries.entrySet().iterator();
                    while (entries.hasNext()) {
                        if (transportId.equals(((TransportKey) ((Map.Entry) entries.next()).getKey()).transportId)) {
                            entries.remove();
                        }
                    }
                }
            }
        } else {
            Log2.warn(TAG, "Explorer onNetworkEvent change ignored since registrar is null", null);
        }
    }

    /**
     * Start the service routers.
     */
    @Override
    public final synchronized void start() {
        // A second start is ignored, so services and routers are never started twice. The order is
        // base services, then service holders, then system services, then routers.
        if (!started) {
            started = true;

            // start services
            super.start();

            // start system service hosts
            Log2.info(TAG, "Starting system servers...", null);
            if (serviceHolders != null) {
                Iterator it = serviceHolders.iterator();
                while (it.hasNext()) {
                    ServiceRegistry holder = (ServiceRegistry) it.next();
                    holder.manager.start();
                }
            }

            systemServices.manager.start();

            Log2.debug(TAG, "Start listening on external connections", null);
            TransportContext router;
            for (Iterator i = routers.iterator(); i.hasNext();) {
                router = (TransportContext) i.next();
                TransportThreads tasks = transportThreads;
                // Each router is started as a pool task, so start returns without waiting for
                // routers to begin listening.
                tasks.execute(new DispatchTask(this, false, router, 2), "startRouter");
            }

            Log2.info(TAG, "Started.", null);
        } else {
            Log2.info(TAG, "Start request ignored; already started.", null);
        }
    }

    /**
     * Stop the service routers.
     */
    @Override
    public final synchronized void stop() {
        // Unlike start, stop has no guard. Each call closes the routers and stops every service
        // again.
        started = false;

        Log2.debug(TAG, "Stopping routers.", null);

        // stop listening on external connections
        for (Iterator i = routers.iterator(); i.hasNext();) {
            TransportContext router = (TransportContext) i.next();
            router.close();
        }

        Log2.debug(TAG, "Stopping discovery.", null);

        // stop registrar
        ServiceRegistrar registrar = getRegistrar();
        if (registrar != null) {
            registrar.stopDiscovery();
        }

        // stop other services
        super.stop();

        Log2.debug(TAG, "Stopping system servers.", null);

        // stop system service hosts last after all other servers
        if (serviceHolders != null) {
            Iterator it = serviceHolders.iterator();
            while (it.hasNext()) {
                ServiceRegistry holder = (ServiceRegistry) it.next();
                holder.manager.stop();
            }
        }

        systemServices.manager.stop();

        Log2.debug(TAG, "Stopped.", null);
    }

    /**
     * Tries up to three times and stops at the first non-null transport. A thrown exception is
     * logged with the attempt index (0, 1 or 2) and retried, and so is a null return. Example:
     * attempt 0 throws and attempt 1 returns a transport, so two attempts are made. Returns null
     * if all three fail.
     */
    public static ChannelTransport createServerTransport(ServerChannel channel, boolean secure) {
        int attempts = 3;

        ChannelTransport transport = null;
        for (int i = 0; transport == null && i < attempts; i++) {
            try {
                if (secure) {
                    transport = channel.createSecureTransport();
                    Log2.info(TAG, "Created secure transport:" + transport, null);

                    if (transport instanceof SecureChannelTransport) {
                        SecureChannelTransport ssl = (SecureChannelTransport) transport;

                        Log2.debug(TAG, "  A ServerSocket with non-null content?" + (ssl.content != null), null);
                    }
                }
                else {
                    transport = channel.createTransport();
                }
            } catch (Exception ex) {
                Log2.warn(TAG, "Exception when creating server transport for channel :" + channel.getTransportId() + ": is secure? :"
                                + (secure) + ", retries=" + i, ex);
            }
        }

        return transport;
    }

    /**
     * Returns a router for the channel, or null on any failure. Exceptions are caught here, so
     * callers only see null, and the failure is logged once below. The insecure path wraps the
     * transport in a ServerTransport and a TransportContext that share this manager's registrar
     * and worker pool.
     */
    public final TransportContext createRouter(ServerChannel channel, boolean secure) {
        TransportContext router = null;

        String id = channel.getTransportId();
        try {
            ChannelTransport transport = createServerTransport(channel, secure);

            ServiceRegistrar registrar = getRegistrar();

            if (transport != null) {
                if (secure) {
                    // a secure router ends here with an exception and is reported as failed
                    Checks.verify(getService(ServiceFactory.class));
                    throw null;
                }

                ServerTransport transporter = new ServerTransport(transport, id, false);

                router = new TransportContext(transporter, registrar, secure, transportThreads, id);

                Log2.info(TAG, "Loaded Service router for external transport=" + id + ", secure=" + secure, null);
            } else {
                Log2.error(TAG, "Failed to create ServerTransport" , null);
            }
        } catch (Exception ex) {
            // Closes a router that was already built before the exception, so a failed call leaves
            // no open router behind.
            if (router != null) {
                router.close();
                router = null;
            }
        }

        if (router == null) {
            Log2.error(TAG, "Failed to start service router for " + id + ", secure=" + secure, null);
        }

        return router;
    }

    /**
     * Returns null until loadSystemServices has set systemServices. Afterwards it returns whatever
     * is stored under the registrar's key. Synchronized on the manager, the same lock used by
     * initialize, start and stop.
     */
    public final synchronized ServiceRegistrar getRegistrar() {
        ServiceRegistrar registrar = null;

        if (systemServices != null) {
            ArrayList ids = ServiceIds.ids;
            registrar = (ServiceRegistrar) systemServices.services.get("amzn.reg");
        }

        return registrar;
    }

    public final void loadRouters() {
        Log2.info(TAG, "loading routers", null);
        // Capacity of two per channel, because each channel can yield a secure and an insecure
        // router.
        routers = new ArrayList<>(channels.size() * 2);

        ServerChannel channel;
        TransportContext secureRouter;
        TransportContext router;
        // Checked once and applied to every channel.
        boolean secure = hasService(ServiceFactory.class);
        for (Iterator i = channels.values().iterator(); i.hasNext();) {
            channel = (ServerChannel) i.next();
            secureRouter = null;

            // only load secure routers if secure services are supported
            if (secure) {
                secureRouter = createRouter(channel, true);
                if (secureRouter != null) {
                    routers.add(secureRouter);
                }
            }

            // always try to load an insecure router
            router = createRouter(channel, false);
            if (router != null) {
                routers.add(router);
            }

            // When secure routers are disabled, this happens exactly when the insecure router
            // fails.
            if (secureRouter == null && router == null) {
                // no server transport could be created from the channel
                channel.stop();
            }
        }
    }

    /**
     * Builds the registrar and wires its fields before creating the objects that depend on it. The
     * publisher takes the registrar's service classes, discovery takes the registrar and
     * publisher, the explorer takes discovery, and the device manager takes the explorer. Hosts
     * are keyed by each service's cache name, so a repeated name replaces the earlier host.
     */
    public final void loadSystemServices() {
        Log2.info(TAG, "Loading system services:", null);
        HashMap hosts = new HashMap<>();

        // setup registry
        ServiceRegistrar registry = new ServiceRegistrar();
        SyncHolder syncHolder = new SyncHolder(1);
        // Both syncHolder fields are written under its own lock, so code that locks it sees the
        // provider and flag together.
        synchronized (syncHolder) {
            syncHolder.value = new AdsProvider(2);
            syncHolder.flag = false;
        }
        registry.syncHolder = syncHolder;
        registry.serviceCache = new ServiceCache();
        registry.services = new ConcurrentHashMap<>();
        registry.endpoints = new ConcurrentHashMap<>();
        registry.devices = new ConcurrentHashMap<>();
        registry.listeners = new ConcurrentHashMap<>();
        registry.callbacks = new ConcurrentHashMap<>();
        registry.subscribers = new HashSet<>();
        com.smaato.sdk.core.remoteconfig.publisher.b_2 publisher = registry.publisher =
            new com.smaato.sdk.core.remoteconfig.publisher.b_2(registry.getServiceClasses());

        // setup discovery
        EndpointDiscoveryService discovery =
            new EndpointDiscoveryService(registry, publisher);
        registry.discovery = discovery;

        // setup Module Explorer
        ModuleHolder explorer = registry.explorer = new ModuleHolder(registry, discovery);
        // The registrar is marked not running; the system host is started later by start.
        registry.running = false;

        // setup Device Manager
        DeviceManagerService deviceManager =
            new DeviceManagerService(explorer);

        // add to service maps that are hosted locally
        hosts.put(registry.cache.name, registry);
        Log2.info(TAG, "Registrar loaded.", null);
        hosts.put(discovery.cache.name, discovery);
        Log2.info(TAG, "ServiceDiscovery loaded.", null);
        hosts.put(deviceManager.cache.name, deviceManager);
        Log2.info(TAG, "DeviceManagerService loaded", null);
        hosts.putAll(new HashMap<>());

        // create the system service manager for the system service hosts
        ServiceRegistry system = new
            ServiceRegistry();

        // This is the same map that findService and getRegistrar query by name.
        system.services = hosts;

        // create the service host wrapper for the services
        ArrayList services = new ArrayList<>(hosts.values());

        ServiceConfig config = new ServiceConfig(services);
        config.timeout = 30;
        config.name = "SystemServices";
        system.manager = new SystemServiceHost(config);
        // The host returns this registrar for every connector.
        system.manager.registrar = registry;

        // Published only after the host and registrar are fully wired, so getRegistrar never
        // returns a partly built registry.
        systemServices = system;

        // load factory system services last
        Log2.info(TAG, "Loading factory system services:", null);

        List factories = BaseSettings.extensions.findAll(FactoryService.class);
        // Factory loading is wrapped so its failure is only logged and initialize still goes on to
        // load routers.
        try {
            Iterator i = factories.iterator();
            if (i.hasNext()) {
                // a registered factory service ends in an exception that is logged below
                ListenerNotifier.checkCast(i.next());
                throw null;
            }
        } catch (Exception ex) {
            Log2.warn(TAG, "Failed to load factory services", ex);
        }
    }
}
