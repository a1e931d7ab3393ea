/*
 * Tracks which callbacks want which services and keeps each one informed. addListener stores a
 * route under a SearchParams filter, getServicesForFilter queries the module's service table, and
 * notifyListeners caches the matches and sends them through invokeCallback to every registered
 * route. updateServicesForFilters later patches each cached list from MergeResult changes,
 * re-running filterDevice for each touched device. Timed searches live in refreshingExplorerIds
 * and timedSearches, both guarded by the refreshingExplorerIds monitor, and searchComplete fires
 * action-2 callbacks once a search has no explorers left. Where locks nest, the module lock comes
 * before listenerRegistry, and listenerRegistry comes before refreshingExplorerIds.
 */
package app.discovery;

import app.transport.tasks.BackgroundTask;

import ad.bridge.EventRegistry;
import ad.bridge.ModuleHolder;

import app.model.DeviceServices;
import app.model.DiscoveredDevice;
import app.model.DiscoveryListener;
import app.model.EndpointDiscoveryApi;
import app.model.RegistrarInstallProcessor;
import app.model.RouteDetails;
import app.model.ServiceEndpoint;
import app.model.ServiceEntry;

import app.platform.CacheService;
import app.ads.ServiceTable;
import app.common.RetryPolicy;
import app.work.data.ObjectHolder;

import app.util.EndpointFormatter;
import app.util.Log2;
import app.util.ThreadUtils;

import app.filter.SearchParams;

import app.rpc.InstallProcessor;
import app.rpc.SearchException;

import com.smaato.sdk.core.remoteconfig.publisher.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionException;

public final class EndpointDiscoveryService extends CacheService implements EndpointDiscoveryApi {
    public static final ServiceEntry ENDPOINT_TYPE;
    public static final RetryPolicy listenerCache;
    /**
     * Delay before the one-shot SearchTimeoutTask runs: 60000 ms, one minute.
     */
    public static final int SEARCH_INTERVAL_MS = 60000;
    public final b_2 callbackCache;
    /**
     * Explorer ids whose timed search is still running, kept free of duplicates; its monitor also
     * guards timedSearches.
     */
    public final ArrayList refreshingExplorerIds;
    /**
     * Two ConcurrentHashMaps keyed by SearchParams: callbacks maps a filter to its registered
     * RouteDetails, and results maps it to the last ServiceEndpoint list sent. Compound updates
     * still synchronize on this object.
     */
    public final ObjectHolder listenerRegistry;
    public DiscoveredDevice localDevice;
    public Timer searchTimer;
    /**
     * One ResultBundle per pending timed search: the filter, the route to call back and the
     * explorer ids it still waits on.
     */
    public final ArrayList timedSearches;

    public final ServiceRegistry registrarClient;

    static {
        ENDPOINT_TYPE = new ServiceEntry("amzn.endpoint", 3, (short) 1);

        listenerCache = new RetryPolicy(28);
    }

    public EndpointDiscoveryService(ServiceRegistry registrarClient, b_2 callbackCache) {
        this.refreshingExplorerIds = new ArrayList();
        this.timedSearches = new ArrayList();
        this.searchTimer = null;
        this.registrarClient = registrarClient;
        this.callbackCache = callbackCache;
        ObjectHolder registry = new ObjectHolder(2, false);
        registry.callbacks = new ConcurrentHashMap();
        registry.results = new ConcurrentHashMap();
        this.listenerRegistry = registry;
    }

    /**
     * Copies the transports into a fresh list, so searchComplete can strip ids from bundle.items
     * without touching the caller's list.
     */
    public static void addTimedSearch(EndpointDiscoveryService session, SearchParams filter, RouteDetails route, ArrayList activeTransports) {
        synchronized (session.refreshingExplorerIds) {
            ResultBundle bundle = new ResultBundle();
            bundle.items = new ArrayList();
            bundle.header = filter;
            bundle.details = route;
            bundle.items.addAll(activeTransports);
            session.timedSearches.add(bundle);
        }
    }

    /**
     * Cancels any earlier timer so its pending task won't run, then schedules a single
     * SearchTimeoutTask SEARCH_INTERVAL_MS later on a new thread.
     */
    public static void scheduleSearchTimer(EndpointDiscoveryService service) {
        if (service.searchTimer != null) {
            service.searchTimer.cancel();
        }
        service.searchTimer = new Timer("ServiceDiscoveryTimer");
        service.searchTimer.schedule(new SearchTimeoutTask(service, 0), (long) SEARCH_INTERVAL_MS);
        Object[] objArr = new Object[]{Integer.valueOf(SEARCH_INTERVAL_MS)};
        Log2.debug("EndpointDiscoveryService", String.format("scheduled search complete, %d", objArr), null);
    }

    /**
     * Removes and returns only the first entry whose device uuid equals id, or null when none
     * matches. Callers use the return value to tell whether the list changed. id must be non-null.
     */
    public static ServiceEndpoint removeDeviceById(String id, ArrayList devices) {
        for (int i = 0; i < devices.size(); i++) {
            if (id.equals(((ServiceEndpoint) devices.get(i)).device.uuid)) {
                return (ServiceEndpoint) devices.remove(i);
            }
        }
        return null;
    }

    @Override
    public final InstallProcessor createProcessor() {
        RegistrarInstallProcessor processor = new RegistrarInstallProcessor(1);
        processor.service = this;
        return processor;
    }

    @Override
    public final Object getService() {
        return this;
    }

    @Override
    public final Class[] getServiceInterfaces() {
        return new Class[]{DiscoveryListener.class};
    }

    @Override
    public final ServiceEntry getServiceDescription() {
        return this.ENDPOINT_TYPE;
    }

    /**
     * An IllegalArgumentException from callbackCache is logged and swallowed, so addListener still
     * records the route in listenerRegistry.
     */
    public final void registerCallback(RouteDetails route) {
        try {
            this.callbackCache.r(route, this.listenerCache, DiscoveryListener.class);
        } catch (IllegalArgumentException e) {
            Log2.warning("EndpointDiscoveryService", "Illegal add listener argument: " + EndpointFormatter.formatCallback(route) + " Reason:" + e.getMessage(), (Throwable) null);
        }
    }

    /**
     * Even when the pair is already registered, this restarts the any-account and timed searches
     * and resends the current matches, so a duplicate call acts as a refresh. A null params or
     * route throws before any lock is taken.
     */
    public final void addListener(HashMap params, RouteDetails route) {
        if (params == null) {
            throw new IllegalArgumentException("filter cannot be null.");
        }
        if (route == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        // Same lock order as refresh; getServicesForFilter re-enters the module lock on this
        // thread.
        synchronized (((ModuleHolder) this.registrarClient.context.module).lock) {
            synchronized (this.listenerRegistry) {
                SearchParams filter = new SearchParams(params);
                List listeners = (List) ((ConcurrentHashMap) this.listenerRegistry.callbacks).get(filter);
                // A filter with no entry counts as having no listeners, so each route is
                // registered once per filter.
                if (!(listeners == null ? Collections.emptyList() : listeners).contains(route)) {
                    registerCallback(route);
                    this.listenerRegistry.addCallback(filter, route);
                }
                turnOnAnyAccountSearch(filter);
                turnOnTimedSearch(filter, route);
                notifyListeners(filter, getServicesForFilter(filter));
            }
        }
    }

    /**
     * Returns an empty list for an empty service id without touching the table. Each table entry
     * that passes filterDevice becomes one ServiceEndpoint, using its first service description
     * and the filter's reordered channels. Each matching device is collected once for the
     * connectivity check.
     */
    public final List getServicesForFilter(SearchParams filter) {
        String serviceName = filter.getServiceId();
        if (Log2.isEmpty(serviceName)) {
            return Collections.emptyList();
        }

        ModuleHolder mdp = (ModuleHolder) this.registrarClient.context.module;
        ArrayList deviceServices;
        synchronized (mdp.lock) {
            // Only the lookup holds the module lock; filtering works on the returned list.
            deviceServices = ((ServiceTable) mdp.table).findServices(serviceName);
        }
        ArrayList discoveredDevices = new ArrayList();
        ArrayList devices = new ArrayList();
        for (Object entry : deviceServices) {
            DeviceServices nre = (DeviceServices) entry;
            DiscoveredDevice device = nre.device;
            ServiceEntry serviceDescription = (ServiceEntry) nre.services.get(0);
            EventRegistry deviceResult = filterDevice(filter, device, Collections.emptyList(), false);
            if (EventRegistry.isPassed(deviceResult)) {
                Object[] objArr = new Object[]{EndpointFormatter.formatDevice(device), serviceDescription, (List) deviceResult.channels};
                Log2.debug("EndpointDiscoveryService", String.format("getServicesForFilter: adding: Device: %s, Description: %s, channel: %s", objArr), null);
                discoveredDevices.add(new ServiceEndpoint(device, serviceDescription, (List) deviceResult.channels));
                if (!devices.contains(device)) {
                    devices.add(device);
                }
                continue;
            }
            Log2.debug("EndpointDiscoveryService", "getServicesForFilter: did not pass filter, uuid=" + device.uuid, null);
        }
        try {
            // Keeps the checked exception catchable for the compiler
            if (false) {
                throw (SearchException) null;
            }
            // A SearchException here is only logged; the matches built above are still returned.
            this.registrarClient.verifyConnectivity(devices);
        } catch (SearchException exc) {
            Log2.error("EndpointDiscoveryService", "Exception in verifying connectivity with registrar", exc);
        }
        return discoveredDevices;
    }

    /**
     * Deep-copies route and swaps in the Registrar's current device record when one exists, so the
     * stored route stays unchanged. result is 1 when the task is queued on the connection's
     * executor, 2 when the executor rejects it, and 3 when callbackCache has no ConnectionData.
     * notifyListeners passes action 1 with services; searchComplete passes action 2 with null.
     */
    public final void invokeCallback(RouteDetails route, SearchParams filter, int action, List services) {
        RouteDetails copy = route.deepCopy();
        DiscoveredDevice device = EndpointFormatter.findDevice(copy.device.uuid);
        if (device == null) {
            Log2.debug("WhisperLinkUtil", "Cannot refresh device " + EndpointFormatter.formatDevice(copy.device) + " as it is not present in Registrar.", null);
        } else {
            copy.device = device;
        }
        b_2 cCache = this.callbackCache;
        DiscoveryCallback action2 = new DiscoveryCallback(this, action, copy, filter, services, route);
        ConnectionData cData = cCache.M(copy);
        int result;
        if (cData != null) {
            try {
                cData.executor.execute(new BackgroundTask(2, cCache, copy, action2, cData, false));
                result = 1;
            } catch (RejectedExecutionException e) {
                Log2.info("CallbackConnectionCache", "couldn't invoke callback on executor. reason: " + e.getMessage(), null);
                result = 2;
            }
        } else {
            Log2.info("CallbackConnectionCache", "No callback data found when trying to invoke callback: " + EndpointFormatter.formatCallback(copy), null);
            result = 3;
        }
        // Without connection data the listener is removed, using the original route that
        // listenerRegistry holds. A rejected task only logs and keeps the listener.
        if (result == 3) {
            removeListener(filter, route);
        } else if (result == 2) {
            Log2.warning("EndpointDiscoveryService", "RejectedExecutionException when invokeCachedCallbackForDevice for " + EndpointFormatter.formatCallback(route), null);
        }

    }

    /**
     * A null id finishes every timed search; a non-null id is ignored unless it was in
     * refreshingExplorerIds. Example: a bundle waiting on [a, b] keeps waiting after
     * searchComplete("a"); after searchComplete("b") it is empty, removed and reported.
     */
    public final void searchComplete(String explorerId) {
        ArrayList completedSearches = new ArrayList();
        synchronized (this.refreshingExplorerIds) {
            if (explorerId == null || this.refreshingExplorerIds.remove(explorerId)) {
                Log2.debug("EndpointDiscoveryService", String.format("searchComplete with %s, refreshingExplorerIds is now: %s", explorerId, this.refreshingExplorerIds), (Throwable) null);
                Iterator it = this.timedSearches.iterator();
                while (it.hasNext()) {
                    ResultBundle bundle = (ResultBundle) it.next();
                    if (explorerId == null) {
                        bundle.items.clear();
                    } else {
                        bundle.items.remove(explorerId);
                    }
                    Log2.debug("EndpointDiscoveryService", String.format("updated activeExplorerIds to %s for filter %s", bundle.items, bundle.header), (Throwable) null);
                    if (bundle.items.isEmpty()) {
                        completedSearches.add(bundle);
                        it.remove();
                    }
                }
            } else {
                return;
            }
        }
        // Reporting runs after the lock is released, so this thread never takes listenerRegistry
        // (through removeListener) while holding refreshingExplorerIds.
        Iterator it2 = completedSearches.iterator();
        while (it2.hasNext()) {
            ResultBundle bundle2 = (ResultBundle) it2.next();
            invokeCallback(bundle2.details, bundle2.header, 2, null);
        }
    }

    /**
     * Account checks come first; a failing device gets a result whose passed flag is left unset. A
     * passing result carries channels, which is the filter's list with the first channel the
     * device supports moved to the front, and deviceChannels, which holds the filter's channels
     * the device has routes for (or all route keys if the filter names none).
     */
    public final EventRegistry filterDevice(SearchParams filter, DiscoveredDevice device, List knownChannels, boolean computeNewChannels) {
        Boolean sameAccountOrCloud = filter.sameAccountOrCloud;
        if (sameAccountOrCloud) {
            DiscoveredDevice local = this.localDevice;
            // With sameAccountOrCloud, a device with a cloud route passes whatever its account;
            // other devices must match localDevice by EndpointFormatter.compareAccount.
            if (sameAccountOrCloud && !device.routes.containsKey("cloud") && 1337 != EndpointFormatter.compareAccount(device, local)) {
                return new EventRegistry((byte) 0, 2);
            }
        } else {
            DiscoveredDevice local = this.localDevice;
            if (filter.sameAccount && 1337 != EndpointFormatter.compareAccount(device, local)) {
                return new EventRegistry((byte) 0, 2);
            }
        }
        List channels = SearchParams.parseChannels((String) filter.params.get("Channels"));
        ArrayList deviceChannels;
        if (channels.isEmpty()) {
            deviceChannels = new ArrayList(device.routes.keySet());
        } else {
            deviceChannels = new ArrayList(channels);
            // Walks backwards so removals don't shift unvisited indexes; deviceChannels keeps the
            // filter's order.
            for (int i = deviceChannels.size() - 1; i >= 0; i--) {
                if (!device.routes.containsKey(deviceChannels.get(i))) {
                    deviceChannels.remove(i);
                }
            }
            // Moves the first channel the device supports to the front
            if (channels.size() > 1 && !deviceChannels.isEmpty()) {
                // Example: filter channels [A, B, C] on a device with routes C and B give
                // deviceChannels [B, C] and channels [B, A, C].
                channels.remove(deviceChannels.get(0));
                channels.add(0, deviceChannels.get(0));
            }
        }
        EventRegistry deviceResult = new EventRegistry((byte) 0, 2);
        deviceResult.passed = true;
        deviceResult.channels = channels;
        deviceResult.deviceChannels = deviceChannels;
        // newChannels holds the deviceChannels absent from knownChannels and is set only when
        // requested, so callers read it only after passing true.
        if (computeNewChannels) {
            ArrayList newChannels = new ArrayList(deviceChannels);
            deviceResult.newChannels = newChannels;
            for (int i = newChannels.size() - 1; i >= 0; i--) {
                if (knownChannels.contains(((List) deviceResult.newChannels).get(i))) {
                    ((List) deviceResult.newChannels).remove(i);
                }
            }
        }
        return deviceResult;
    }

    /**
     * For each filter, starts from its cached list and applies every MergeResult. A removed
     * service drops the device's entry, and an added service is filtered and appended. A changed
     * device, changed routes or an updated service re-evaluates the device after removing its old
     * entry. Relies on each registered filter having a results entry, which addListener's
     * notifyListeners call stores.
     */
    public final void updateServicesForFilters(ArrayList removedServices) {
        synchronized (this.listenerRegistry) {
            Iterator oit = ((ConcurrentHashMap) this.listenerRegistry.callbacks).keySet().iterator();
            while (oit.hasNext()) {
                SearchParams filter = (SearchParams) oit.next();
                ArrayList services = new ArrayList();
                // Works on a copy so the cached list changes only through notifyListeners.
                services.addAll((List) ((ConcurrentHashMap) this.listenerRegistry.results).get(filter));
                ArrayList resub = new ArrayList();
                boolean updated = false;
                Iterator rit = removedServices.iterator();
                while (rit.hasNext()) {
                    MergeResult rm = (MergeResult) rit.next();
                    Map removedMap = rm.removedServices != null ? (Map) rm.removedServices : Collections.emptyMap();
                    boolean contains = removedMap.containsKey(filter.getServiceId());
                    boolean wereContained = true;
                    if (contains) {
                        String filterId = rm.deviceServices.device.uuid;
                        ServiceEndpoint removed = removeDeviceById(filterId, services);
                        if (removed == null) {
                            wereContained = false;
                        }
                        // updated turns true only if the device actually had an entry.
                        updated |= wereContained;
                        continue;
                    }
                    Map addedMap = rm.addedServices;
                    if (addedMap == null) {
                        addedMap = Collections.emptyMap();
                    }
                    ServiceEntry description = (ServiceEntry) addedMap.get(filter.getServiceId());
                    if (description == null) {
                        // With no added description, the device is revisited only if it changed,
                        // has changed routes or has an update for this service; otherwise this
                        // MergeResult is skipped.
                        if (!rm.deviceChanged) {
                            List changed = rm.changedRoutes != null ? (List) rm.changedRoutes : Collections.emptyList();
                            if (changed.isEmpty()) {
                                Map updatedMap = rm.updatedServices != null ? (Map) rm.updatedServices : Collections.emptyMap();
                                if (!updatedMap.containsKey(filter.getServiceId())) {
                                    continue;
                                }
                            }
                        }
                        // A device that no longer lists the service is skipped before removal, so
                        // any old entry stays.
                        for (ServiceEntry sd : (List<ServiceEntry>) rm.deviceServices.services) {
                            if (sd.serviceId.equals(filter.getServiceId())) {
                                description = sd;
                                break;
                            }
                        }
                        if (description == null) {
                            continue;
                        }
                        // Removing first means a device that now fails filterDevice drops out, and
                        // updated records that removal.
                        ServiceEndpoint removed2 = removeDeviceById(rm.deviceServices.device.uuid, services);
                        boolean isReAdd = removed2 != null;
                        updated |= isReAdd;
                        DiscoveredDevice device = rm.deviceServices.device;
                        List channels = rm.changedRoutes != null ? (List) rm.changedRoutes : Collections.emptyList();
                        // changedRoutes act as the known channels; newChannels is computed only
                        // for a re-add, the only branch that reads it.
                        EventRegistry deviceResult = filterDevice(filter, device, channels, isReAdd);
                        if (!EventRegistry.isPassed(deviceResult)) {
                            continue;
                        }
                        ServiceEndpoint service = new ServiceEndpoint(rm.deviceServices.device, description, (List) deviceResult.channels);
                        if (removed2 != null) {
                            // A re-added device with channels outside changedRoutes and no update
                            // to this service goes straight back in. Otherwise it goes to resub,
                            // so listeners see the list without it and then with it.
                            if (!((List) deviceResult.newChannels).isEmpty()) {
                                Map updatedMap = rm.updatedServices != null ? (Map) rm.updatedServices : Collections.emptyMap();
                                if (!updatedMap.containsKey(filter.getServiceId())) {
                                    services.add(service);
                                } else {
                                    resub.add(service);
                                }
                            } else {
                                resub.add(service);
                            }
                        } else {
                            services.add(service);
                        }
                    } else {
                        List channels = rm.changedRoutes != null ? (List) rm.changedRoutes : Collections.emptyList();
                        EventRegistry deviceResult = filterDevice(filter, rm.deviceServices.device, channels, false);
                        if (!EventRegistry.isPassed(deviceResult)) {
                            continue;
                        }
                        services.add(new ServiceEndpoint(rm.deviceServices.device, description, (List) deviceResult.channels));
                    }
                    updated = true;
                }
                if (updated) {
                    // The copy keeps the first notified list, which notifyListeners stores as the
                    // cached result, apart from the list that resub is appended to afterwards.
                    if (!resub.isEmpty()) {
                        ArrayList servicesCopy = new ArrayList();
                        servicesCopy.addAll(services);
                        notifyListeners(filter, servicesCopy);
                        services.addAll(resub);
                    }
                    notifyListeners(filter, services);
                }
            }
        }
    }

    /**
     * The result is cached before the listener check, so it updates even when no callback is
     * registered.
     */
    public final void notifyListeners(SearchParams filter, List services) {
        ObjectHolder registry = this.listenerRegistry;
        ((ConcurrentHashMap) registry.results).put(filter, services);
        List listeners = (List) ((ConcurrentHashMap) registry.callbacks).get(filter);
        if (listeners == null) {
            listeners = Collections.emptyList();
        }
        if (listeners.isEmpty()) {
            Log2.warning("EndpointDiscoveryService", "There is no callback for filter:" + filter, null);
            return;
        }
        Object[] objArr = new Object[]{filter, Integer.valueOf(listeners.size())};
        Log2.debug("EndpointDiscoveryService", String.format("Listener count for %s is %d", objArr), null);
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            invokeCallback((RouteDetails) it.next(), filter, 1, services);
        }
    }

    /**
     * Returns true only for a filter/route pair that is already registered, after restarting its
     * timed search and resending matches. A filter with neither a Proximity key nor transports
     * returns false without locking.
     */
    public final boolean refresh(HashMap params, RouteDetails route) {
        Log2.info("EndpointDiscoveryService", String.format("refresh: %s", params), null);
        if (params == null) {
            throw new IllegalArgumentException("filter cannot be null.");
        } else if (route == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        } else {
            SearchParams searchParams = new SearchParams(params);
            if (!(searchParams.params.containsKey("Proximity") || ((searchParams.getTransports() == null || searchParams.getTransports().isEmpty()) ? false : true))) {
                Log2.debug("EndpointDiscoveryService", "Skip refresh. Not a timed search", null);
                return false;
            }
            synchronized (((ModuleHolder) this.registrarClient.context.module).lock) {
                synchronized (this.listenerRegistry) {
                    List listeners = (List) ((ConcurrentHashMap) this.listenerRegistry.callbacks).get(searchParams);
                    if ((listeners == null ? Collections.emptyList() : listeners).contains(route)) {
                        ((ConcurrentHashMap) this.listenerRegistry.results).remove(searchParams);
                        turnOnTimedSearch(searchParams, route);
                        notifyListeners(searchParams, getServicesForFilter(searchParams));
                        return true;
                    }
                    Log2.debug("EndpointDiscoveryService", "Skip refresh. Do not know the filter/callback", null);
                }
                return false;
            }
        }
    }

    /**
     * Releases route from callbackCache only once no filter lists it. Drops timed searches for
     * this filter and route, so searchComplete won't report them.
     */
    public final void removeListener(SearchParams filter, RouteDetails route) {
        if (route == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        synchronized (this.listenerRegistry) {
            this.listenerRegistry.removeCallback(filter, route);
            boolean stillRegistered = false;
            for (Object list : ((ConcurrentHashMap) this.listenerRegistry.callbacks).values()) {
                if (((List) list).contains(route)) {
                    stillRegistered = true;
                    break;
                }
            }
            // The callback is dropped only when no filter uses it anymore
            if (!stillRegistered) {
                try {
                    this.callbackCache.l0(route);
                } catch (IllegalArgumentException e) {
                    Log2.warning("EndpointDiscoveryService", "Illegal remove listener argument: " + EndpointFormatter.formatCallback(route) + " Reason:" + e.getMessage(), (Throwable) null);
                }
            }
        }
        synchronized (this.refreshingExplorerIds) {
            Iterator sit = this.timedSearches.iterator();
            while (sit.hasNext()) {
                ResultBundle search = (ResultBundle) sit.next();
                if (search.header.equals(filter) && route.sameAs(search.details)) {
                    sit.remove();
                }
            }
        }
    }

    /**
     * Skipped when the filter names channels and none of them is in SearchParams.passiveChannels;
     * a filter naming no channels goes ahead. The any-account check then scans every registered
     * filter, not only this one.
     */
    public final void turnOnAnyAccountSearch(final SearchParams filter) {
        List filterChannels = SearchParams.parseChannels((String) filter.params.get("Channels"));
        Object[] objArr = new Object[]{filterChannels};
        Log2.debug("FilterMatcher", String.format("isActiveSearchOnly gets channels: %s", objArr), null);
        boolean anyAccount = false;
        // removeAll returns false when no passive channel was present, which is what triggers the
        // skip.
        if (filterChannels != null && !filterChannels.isEmpty() ? !filterChannels.removeAll(SearchParams.passiveChannels) : false) {
            Log2.debug("EndpointDiscoveryService", "skip passive all account search: " + filter, null);
            return;
        }
        synchronized (this.listenerRegistry) {
            Iterator it = ((ConcurrentHashMap) this.listenerRegistry.callbacks).keySet().iterator();
            while (it.hasNext()) {
                SearchParams filterFromEntry = (SearchParams) it.next();
                if (!filterFromEntry.sameAccount) {
                    anyAccount = true;
                    break;
                }
            }
        }
        Log2.debug("EndpointDiscoveryService", "turnOnAnyAccountSearch, any account: " + anyAccount, null);
        if (anyAccount) {
            ThreadUtils.runInBackground(new DelayedAction(0, this, anyAccount), "EndpointDiscoveryService_acctOn");
        }
    }

    /**
     * A filter counts as timed when it has a Proximity key or a non-empty transport list. Each
     * transport becomes an explorer id that is added to refreshingExplorerIds unless already
     * present, for searchComplete to count down. With Proximity but no transports, the id list is
     * empty.
     */
    public final void turnOnTimedSearch(SearchParams filter, RouteDetails route) {
        boolean hasTimedSearch = true;
        if (!filter.params.containsKey("Proximity")) {
            List activeTransports = filter.getTransports();
            if (activeTransports == null || activeTransports.isEmpty()) {
                hasTimedSearch = false;
            }
        }
        List transports = filter.getTransports();
        Log2.debug("EndpointDiscoveryService", String.format("turn on timed search, filter: %s, isTimedSearch %b, activeTransports %s", filter, hasTimedSearch, transports), (Throwable) null);
        if (hasTimedSearch || (transports != null && !transports.isEmpty())) {
            List cleanTransports;
            if (transports != null && !transports.isEmpty()) {
                ArrayList explorerIds = new ArrayList(transports.size());
                for (Object aX : transports) {
                    String str = (String) aX;
                    explorerIds.add(Log2.toExplorerId(str));
                }
                cleanTransports = explorerIds;
            } else {
                cleanTransports = Collections.emptyList();
            }

            ArrayList items = new ArrayList(cleanTransports);
            // The ids are registered before the background task is started.
            synchronized (this.refreshingExplorerIds) {
                Iterator iterator2 = items.iterator();
                while (iterator2.hasNext()) {
                    String value = (String) iterator2.next();
                    if (!this.refreshingExplorerIds.contains(value)) {
                        this.refreshingExplorerIds.add(value);
                    }
                }
            }
            ThreadUtils.runInBackground(new BackgroundTask(3, this, items, filter, route, false), "EndpointDiscoveryService_tmdOn");
        }
    }
}
