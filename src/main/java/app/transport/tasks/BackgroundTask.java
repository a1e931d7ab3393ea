/*
 * Runs one of several unrelated background jobs, chosen by the integer kind, using up to four
 * untyped references that each branch casts to the types it expects. The jobs include starting a
 * view animation, connecting a callback client, delivering a service-found callback with retries,
 * scheduling timed endpoint searches, copying bytes between two transports, starting a
 * non-blocking socket connect, wiring a module into an ad session manager, running stored SQL
 * queries, saving an event batch, reopening a sub-menu and requesting an mDNS resolve. The
 * constructor used must place each object where the chosen kind's casts expect it. The connect
 * paths share the ServiceHolder in target: they lock it and its connector, replace the connector
 * after failures, and report final failures through notifyConnectFailure, which also branches on
 * kind.
 */
package app.transport.tasks;

import ad.bridge.AdModule;
import ad.bridge.AdSessionInfo;
import ad.bridge.ColumnInfo;
import ad.bridge.EventBatch;
import ad.bridge.EventDatabaseHolder;
import ad.bridge.EventQuery;
import ad.bridge.EventRegistry;
import ad.bridge.EventSender;
import ad.bridge.JsonMessage;
import ad.bridge.OmidCallback;
import ad.bridge.OmidManager;
import ad.bridge.OmidProvider;
import ad.bridge.QueryRegistry;
import ad.bridge.QueryResult;
import ad.core.AdContext;
import ad.log.Logger2;
import ad.session.AdSessionRegistry;
import app.channel.ChannelHandler;
import app.core.ClientConnector;
import app.core.ConnectResultHandler;
import app.core.Log2;
import app.core.RouteFormatter;
import app.discovery.DiscoveryCallback;
import app.discovery.EndpointDiscoveryService;
import app.discovery.ServiceHolder;
import app.discovery.TransportContext;
import app.dns.MdnsResolver;
import app.errors.ConnectFailedException;
import app.io.IoUtils;
import app.mdns.MdnsLookup;
import app.menu.MenuHolder;
import app.menu.MenuPresenter;
import app.menu.SubMenuPresenter;
import app.net.ConnectFuture;
import app.net.Connector;
import app.policy.RetryPolicy;
import app.remote.SearchException;
import app.resolve.ResolveTask;
import app.routing.RoutingException;
import app.rpc.RouteDetails;
import app.rpc.ServiceClient;
import app.search.SearchParams;
import app.transport.Transport;
import app.transport.TransportException;
import app.ui.MenuBinding;
import app.work.data.CursorCallback;
import app.work.data.CursorRow;
import com.smaato.sdk.core.remoteconfig.publisher.b_2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.view.MenuItem;
import android.view.View;

import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch taken in run() and, for failures, whether notifyConnectFailure reports to
     * a ConnectResultHandler (kind 1) or a DiscoveryCallback (any other kind).
     */
    public final int kind;
    public final Object payload;
    public final Object handler;
    public final Object owner;
    public final Object target;

    /**
     * Stores the arguments in a different order from the five-argument constructor below: here the
     * object arguments fill payload, handler, owner and target in that order.
     */
    public BackgroundTask(int i, Object obj, Object obj2, Object obj3, Object obj4, boolean z) {
        this.kind = i;
        this.payload = obj;
        this.handler = obj2;
        this.owner = obj3;
        this.target = obj4;
    }

    // Logs why connecting to a callback route failed.
    public static void reportConnectError(Exception exception, RouteDetails routeDetails) {
        // RoutingException and TransportException are logged with their type code and message and
        // no throwable attached; any other exception is passed to the logger as the throwable, so
        // its stack trace is kept.
        if (exception instanceof RoutingException) {
            Log2.error("CallbackConnectionCache",
                    "Exception (WPTException), when attempting to connect to callback:" + RouteFormatter.describe(routeDetails) + ", reason="
                    + ((RoutingException) exception).type + ", message=" + exception.getMessage(), null);
        } else if (exception instanceof TransportException) {
            Log2.error("CallbackConnectionCache",
                    "Exception (TTransportException), when attempting to connect to callback:" + RouteFormatter.describe(routeDetails)
                    + ", reason=" + ((TransportException) exception).type + ", message=" + exception.getMessage(), null);
        } else {
            Log2.error("CallbackConnectionCache", "Failed to connect to callback: " + RouteFormatter.describe(routeDetails), exception);
        }
    }

    // Logs why connecting to a callback route failed.
    public static void reportCallbackError(Exception exception, RouteDetails routeDetails) {
        // Formats messages exactly as reportConnectError does; the retrying paths, connectClient
        // and run kind 2, call this one.
        if (exception instanceof RoutingException) {
            Log2.error("CallbackConnectionCache",
                    "Exception (WPTException), when attempting to connect to callback:" + RouteFormatter.describe(routeDetails) + ", reason="
                    + ((RoutingException) exception).type + ", message=" + exception.getMessage(), null);
        } else if (exception instanceof TransportException) {
            Log2.error("CallbackConnectionCache",
                    "Exception (TTransportException), when attempting to connect to callback:" + RouteFormatter.describe(routeDetails)
                    + ", reason=" + ((TransportException) exception).type + ", message=" + exception.getMessage(), null);
        } else {
            Log2.error("CallbackConnectionCache", "Failed to connect to callback: " + RouteFormatter.describe(routeDetails), exception);
        }
    }

    // Tries up to three times to create a client, replacing the connector after each failure.
    public ServiceClient connectClient(ClientConnector connector) {
        ServiceClient client;
        // The lock is held on the connector passed in for the whole loop; replacement connectors
        // created below are not locked by this method.
        synchronized (connector) {
            int i = 0;
            ClientConnector current = connector;
            client = null;
            ConnectFailedException lastError = null;
            // Stops at the first successful connect or after three failures, with each connect
            // called with a 2000 timeout. For example, fail, fail, succeed leaves i at 2 and
            // returns the client without any failure notification.
            while (i < 3 && client == null) {
                try {
                    Log2.info("CallbackConnectionCache", "Create client for service discovery callback: Retry= " + i,
                            null);
                    client = (ServiceClient) current.connect(2000);
                } catch (ConnectFailedException e) {
                    lastError = e;
                    reportCallbackError(lastError, (RouteDetails) this.handler);
                    i++;
                    current.close();
                    // Each retry gets a new connector for the same route, and it is written back
                    // to the holder in place of the closed one.
                    current = new ClientConnector((RouteDetails) this.handler, new RetryPolicy(28));
                    ((ServiceHolder) this.target).connector = current;
                }
            }
            // Reached with a null client only after all three attempts threw, so lastError holds
            // the third exception.
            if (client == null) {
                notifyConnectFailure(lastError);
            }
        }
        return client;
    }

    /**
     * Returns null without trying to connect when the holder is inactive. Otherwise it locks the
     * holder and then its connector, the same order run kind 1 uses.
     */
    public ServiceClient getClient() {
        ServiceClient client;
        final ServiceHolder serviceHolder = (ServiceHolder) this.target;
        synchronized (serviceHolder) {
            client = serviceHolder.active ? connectClient(serviceHolder.connector) : null;
        }
        return client;
    }

    /**
     * Before notifying, a RoutingException of type 1006 or a TransportException of type 1 causes
     * l0 to be called on the payload with the route. Any other exception class, including null,
     * produces no notification at all.
     */
    public void notifyConnectFailure(Exception exception) {
        switch (this.kind) {
            case 1: {
                ConnectResultHandler connectResultHandler = (ConnectResultHandler) this.owner;
                RouteDetails routeDetails = (RouteDetails) this.handler;
                b_2 remoteConfig = (b_2) this.payload;
                if (exception instanceof RoutingException) {
                    RoutingException routingException = (RoutingException) exception;
                    if (routingException.type == 1006) {
                        remoteConfig.l0(routeDetails);
                    }
                    try {
                        connectResultHandler.onConnectFailed(routingException.type);
                    } catch (ConnectFailedException e) {
                        Log2.error("CallbackConnectionCache", "handler.connectFail() throw exception", e);
                    }
                } else if (exception instanceof TransportException) {
                    TransportException transportException = (TransportException) exception;
                    if (transportException.type == 1) {
                        remoteConfig.l0(routeDetails);
                    }
                    try {
                        connectResultHandler.onConnectFailed(transportException.type);
                    } catch (ConnectFailedException e) {
                        Log2.error("CallbackConnectionCache", "handler.connectFail() throw exception", e);
                    }
                }
                return;
            }
            default: {
                DiscoveryCallback discoveryCallback = (DiscoveryCallback) this.owner;
                RouteDetails routeDetails = (RouteDetails) this.handler;
                b_2 remoteConfig = (b_2) this.payload;
                if (exception instanceof RoutingException) {
                    RoutingException routingException = (RoutingException) exception;
                    if (routingException.type == 1006) {
                        remoteConfig.l0(routeDetails);
                    }
                    try {
                        discoveryCallback.onDiscoveryFailed(routingException.type);
                    } catch (ConnectFailedException e) {
                        Log2.error("CallbackConnectionCache", "handler.connectFail() throw exception", e);
                    }
                } else if (exception instanceof TransportException) {
                    TransportException transportException = (TransportException) exception;
                    if (transportException.type == 1) {
                        remoteConfig.l0(routeDetails);
                    }
                    try {
                        discoveryCallback.onDiscoveryFailed(transportException.type);
                    } catch (ConnectFailedException e) {
                        Log2.error("CallbackConnectionCache", "handler.connectFail() throw exception", e);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void run() {
        // Declared before the switch because kind 1 tests client after leaving its locks and kind
        // 6 fills omidManager from either of two sources.
        Object client = null;
        OmidManager omidManager = null;
        switch (this.kind) {
            case 0:
                final ViewAnimator viewAnimator = (ViewAnimator) this.owner;
                final CursorCallback cursorCallback = (CursorCallback) this.target;
                // The start notification is dispatched before the animator is started.
                ViewAnimations.dispatchStart((View) this.handler, viewAnimator, cursorCallback);
                ((ValueAnimator) this.payload).start();
                return;
            case 1:
                final ServiceHolder serviceHolder = (ServiceHolder) this.target;
                // An inactive holder makes this kind do nothing at all, with no connect attempt
                // and no failure notification.
                synchronized (serviceHolder) {
                    if (serviceHolder.active) {
                        final ClientConnector clientConnector = serviceHolder.connector;
                        synchronized (clientConnector) {
                            try {
                                // Kind 1 makes a single attempt, unlike connectClient's three.
                                client = clientConnector.connect(2000);
                            } catch (ConnectFailedException e) {
                                reportConnectError(e, (RouteDetails) this.handler);
                                notifyConnectFailure(e);
                                // The failed connector is closed but stays in the holder; nothing
                                // here replaces it.
                                clientConnector.close();
                            }
                        }
                    }
                }
                // The result handler runs outside the holder's lock but under the client's
                // monitor. Any exception it throws is reported as a connect failure for this
                // route.
                if (client != null) {
                    try {
                        synchronized (client) {
                            ((ConnectResultHandler) this.owner).onConnected(client);
                        }
                        return;
                    } catch (Exception e2) {
                        reportConnectError(e2, (RouteDetails) this.handler);
                        notifyConnectFailure(e2);
                        return;
                    }
                }
                return;
            case 2:
                final ServiceHolder serviceHolder2 = (ServiceHolder) this.target;
                // getClient may already have made up to three connect attempts. A null result
                // means they all failed or the holder is inactive, and their failure has already
                // been reported.
                ServiceClient serviceClient = getClient();
                if (serviceClient == null) {
                    return;
                }
                boolean z = false;
                int i = 0;
                Exception e3 = null;
                // A false return from onServiceFound counts as an attempt but keeps the same
                // client, while an exception also replaces the connector and fetches a new client.
                // If onServiceFound returns false three times without throwing, i reaches 3 with
                // e3 still null, so the notifyConnectFailure call below reports nothing.
                while (i < 3 && serviceClient != null && !z) {
                    try {
                        synchronized (serviceClient) {
                            z = ((DiscoveryCallback) this.owner).onServiceFound(serviceClient);
                            if (!z) {
                                i++;
                            }
                            // This info message is logged after every call, including calls that
                            // returned false.
                            Log2.info("CallbackConnectionCache", "Service discovery callback invokes successfully", null);
                        }
                    } catch (Exception e4) {
                        e3 = e4;
                        reportCallbackError(e3, (RouteDetails) this.handler);
                        i++;
                        // The broken connector is closed and replaced before getClient runs again.
                        // If getClient returns null, the loop condition ends the retries.
                        serviceHolder2.connector.close();
                        serviceHolder2.connector = new ClientConnector((RouteDetails) this.handler, new RetryPolicy(28));
                        serviceClient = getClient();
                    }
                }
                if (!z) {
                    notifyConnectFailure(e3);
                }
                return;
            case 3:
                // The explorer list is searched at once only if it is non-empty, but the timed
                // search is registered and the timer scheduled in both cases. A SearchException
                // from the immediate search skips both steps.
                final List list = (List) this.handler;
                try {
                    boolean isEmpty = list.isEmpty();
                    EndpointDiscoveryService endpointDiscoveryService = (EndpointDiscoveryService) this.payload;
                    SearchParams searchParams = (SearchParams) this.owner;
                    if (!isEmpty) {
                        Log2.info("EndpointDiscoveryService", String.format("turn on timed active transport searches, same account: %b, explorers: %s", new Object[]{searchParams.sameAccount, list}), null);
                        endpointDiscoveryService.registrarClient.search(null, list, searchParams.sameAccount);
                    }
                    // The list is cast to ArrayList here, so callers must pass that concrete type.
                    EndpointDiscoveryService.addTimedSearch(endpointDiscoveryService, searchParams, (RouteDetails) this.target, (ArrayList) list);
                    EndpointDiscoveryService.scheduleSearchTimer(endpointDiscoveryService);
                    return;
                } catch (SearchException e5) {
                    Log2.error("EndpointDiscoveryService", "Exception in making specific searches", e5);
                    return;
                }
            case 4:
                // payload holds the metric name built by the three-argument constructor and target
                // holds a label used only in log messages.
                String str = (String) this.payload;
                String str2 = (String) this.target;
                Transport transport = (Transport) this.handler;
                String valueOf = String.valueOf(transport);
                Transport transport2 = (Transport) this.owner;
                Log2.info("TThreadPoolServiceRouter.TransportBridge", "Starting bridge " + str2 + ", in=" + valueOf + ", out_=" + transport2, null);
                // With either transport null, nothing is copied or closed.
                if (transport != null) {
                    if (transport2 != null) {
                        try {
                            // Copies in chunks of at most 4096 bytes and flushes after each write,
                            // so every chunk is passed on before the next read. A read of zero or
                            // fewer bytes ends the copy.
                            byte[] bArr = new byte[4096];
                            while (true) {
                                int read = transport.read(bArr, 0, 4096);
                                if (read <= 0) {
                                    break;
                                }
                                Log2.trace(str, 2, 0.0d);
                                transport2.write(bArr, 0, read);
                                transport2.flush();
                                Log2.trace(str, 3, 0.0d);
                            }
                        } catch (TransportException e6) {
                            Log2.trace(str, 4, 0.0d);
                            int i2 = e6.type;
                            // Type 4 and type 1 mean the peer side closed, as the messages state,
                            // and are logged at info level. Every other transport error is logged
                            // as an error.
                            if (i2 == 4) {
                                Log2.info("TThreadPoolServiceRouter.TransportBridge", str2 + " closed connection. EOF Reached. Message : " + e6.getMessage(), null);
                            } else if (i2 == 1) {
                                Log2.info("TThreadPoolServiceRouter.TransportBridge", str2 + " closed connection. Socket Not Open. Message : " + e6.getMessage(), null);
                            } else {
                                Log2.error("TThreadPoolServiceRouter.TransportBridge", "Transport error on " + str2, e6);
                            }
                        } catch (Exception e7) {
                            Log2.trace(str, 4, 0.0d);
                            Log2.error("TThreadPoolServiceRouter.TransportBridge", "Error occurred during processing of message in " + str2 + " message:" + e7.getMessage(), e7);
                        } finally {
                            // Both transports are closed on every exit from the copy, the output
                            // one first.
                            transport2.close();
                            transport.close();
                        }
                    }
                }
                return;
            case 5:
                ConnectFuture connectFuture = (ConnectFuture) this.handler;
                // A future cancelled before this runs gets no channel and no failure.
                if (!connectFuture.isCancelled()) {
                    connectFuture.channelHandler = (ChannelHandler) this.owner;
                    SocketChannel open = null;
                    SelectionKey selectionKey = null;
                    try {
                        open = SocketChannel.open();
                        // The channel is stored on the future before registration so later
                        // handling of the future can reach it.
                        connectFuture.channel = open;
                        open.configureBlocking(false);
                        Connector connector = (Connector) this.payload;
                        // Interest set 8 is SelectionKey.OP_CONNECT, so the selector reports when
                        // the non-blocking connect finishes. The attached future lets whatever
                        // processes that key find the request.
                        selectionKey = open.register((Selector) connector.selectorHolder.selector, 8);
                        selectionKey.attach(connectFuture);
                        // In non-blocking mode this call only starts the connect and returns, so
                        // completion is handled through the selector.
                        open.connect((InetSocketAddress) this.target);
                        return;
                    } catch (Throwable th) {
                        // On any failure the key is cancelled if it was created, the channel is
                        // closed and the future is failed with the cause wrapped in a
                        // RuntimeException.
                        if (selectionKey != null) {
                            selectionKey.cancel();
                        }
                        IoUtils.closeQuietly(open);
                        connectFuture.fail(new RuntimeException(th), null);
                        return;
                    }
                }
                return;
            case 6:
                String str3 = (String) this.handler;
                AdSessionRegistry adSessionRegistry = (AdSessionRegistry) this.payload;
                try {
                    AdSessionInfo adSessionInfo = (AdSessionInfo) ((ConcurrentHashMap) adSessionRegistry.sessions).get(str3);
                    OmidProvider omidProvider = (OmidProvider) ((Map) adSessionRegistry.providers).get(str3);
                    // The manager stored on the session is preferred, and the provider's manager
                    // is used only when the session has none.
                    if (adSessionInfo != null) {
                        omidManager = adSessionInfo.omidManager;
                    }
                    if (omidManager == null && omidProvider != null) {
                        omidManager = omidProvider.getOmidManager();
                    }
                    // Only a manager of type 2 receives the module and callback. A missing manager
                    // maps to -1 and is skipped like any other type.
                    int i3 = omidManager == null ? -1 : omidManager.type;
                    if (omidManager != null && i3 == 2) {
                        omidManager.setAdModule((AdModule) this.owner);
                        OmidCallback omidCallback = (OmidCallback) this.target;
                        omidManager.setCallback(omidCallback);
                        return;
                    }
                    return;
                } catch (IllegalArgumentException unused) {
                    Logger2.log(0, 0, "IllegalArgumentException when creating omid session", true);
                    return;
                }
            case 7:
                // In each event query, every map value is SQL text and its key names the result. A
                // null cursor or an empty result leaves cursorRow2 null, so nothing is stored for
                // that entry.
                Iterator it = ((EventBatch) this.handler).events.iterator();
                QueryRegistry queryRegistry = (QueryRegistry) this.target;
                while (it.hasNext()) {
                    EventQuery eventQuery = (EventQuery) it.next();
                    for (Map.Entry entry : (Set<Map.Entry>) eventQuery.queries.entrySet()) {
                        String str4 = (String) entry.getValue();
                        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) this.owner;
                        CursorRow cursorRow2 = null;
                        try {
                            Cursor cursor = sQLiteDatabase.rawQuery(str4, null);
                            try {
                                if (cursor != null && cursor.moveToFirst()) {
                                    // Column names and types are captured once from the cursor,
                                    // then readRow adds every row, starting at the first.
                                    cursorRow2 = new CursorRow(7);
                                    for (int i4 = 0; i4 < cursor.getColumnCount(); i4++) {
                                        ((ArrayList) cursorRow2.values).add(new ColumnInfo(i4, cursor.getColumnName(i4), cursor.getType(i4)));
                                    }
                                    do {
                                        CursorRow.readRow(cursorRow2, cursor);
                                    } while (cursor.moveToNext());
                                }
                            } catch (Throwable th2) {
                                // The cursor is closed on the failure path as well. An exception
                                // thrown by close is attached as suppressed so the original error
                                // is the one rethrown.
                                if (cursor != null) {
                                    try {
                                        cursor.close();
                                    } catch (Throwable th3) {
                                        th2.addSuppressed(th3);
                                    }
                                }
                                throw th2;
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                        } catch (SQLException e8) {
                            Logger2.log(0, 0, "SQLException on execute query: " + e8.toString(), true);
                        } catch (Throwable th4) {
                            Logger2.log(0, 0, "Error on execute query: " + th4.toString(), true);
                        }
                        if (cursorRow2 != null) {
                            String str5 = (String) entry.getKey();
                            QueryResult queryResult = new QueryResult(cursorRow2, str5);
                            ConcurrentHashMap concurrentHashMap = queryRegistry.results;
                            String str6 = eventQuery.name;
                            // Results are grouped under the event query's name. For example, two
                            // entries of query "a" that both return rows end up as a two-element
                            // list under "a", because the second is appended and continue skips
                            // the put.
                            if (concurrentHashMap.containsKey(str6)) {
                                ArrayList arrayList = (ArrayList) concurrentHashMap.get(str6);
                                if (arrayList != null) {
                                    arrayList.add(queryResult);
                                    continue;
                                }
                            }
                            concurrentHashMap.put(str6, new ArrayList(Collections.singletonList(queryResult)));
                        }
                    }
                }
                // The registry is published and marked ready before the latch is counted down, so
                // a thread waiting on the latch sees the finished results.
                EventRegistry eventRegistry = EventRegistry.getInstance();
                eventRegistry.queryRegistry = queryRegistry;
                eventRegistry.ready = true;
                ((CountDownLatch) this.payload).countDown();
                return;
            case 8:
                saveEvents();
                return;
            case 9:
                MenuHolder menuHolder = (MenuHolder) this.handler;
                if (menuHolder != null) {
                    final MenuBinding menuBinding = (MenuBinding) this.payload;
                    ((MenuPresenter) menuBinding.presenter).updating = true;
                    menuHolder.menu.close(false);
                    ((MenuPresenter) menuBinding.presenter).updating = false;
                }
                MenuItem menuItem = (MenuItem) this.owner;
                // The sub-menu is reopened only for an item that is enabled and has a sub-menu;
                // the 4 is passed through as is.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((SubMenuPresenter) this.target).openSubMenu(menuItem, null, 4);
                    return;
                }
                return;
            default:
                // Any kind not listed above ends up here. The resolve request is sent only while
                // the resolve task is enabled.
                Object obj = this.payload;
                Object obj2 = this.handler;
                ResolveTask resolveTask = (ResolveTask) obj;
                if (resolveTask.enabled) {
                    MdnsLookup mdnsLookup = (MdnsLookup) resolveTask.manager;
                    String str7 = (String) obj2;
                    String str8 = (String) this.owner;
                    Log2.debug("JmdnsManager", "Requesting to resolve service Service Type: " + str7 + " Service Name: " + str8 + " Subtype: " + ((String) this.target), null);
                    MdnsResolver mdnsResolver = mdnsLookup.resolver;
                    // The resolver is initialised and given the service type before the request is
                    // built from type, name and subtype.
                    mdnsResolver.init();
                    mdnsResolver.setServiceType(str7);
                    String str9 = (String) this.target;
                    mdnsResolver.requestResolve(mdnsResolver.buildRequest(str7, str8, str9));
                    return;
                }
                return;
        }
    }

    /**
     * Maps its arguments positionally to handler, owner, target and payload, with the kind last.
     */
    public BackgroundTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.handler = obj;
        this.owner = obj2;
        this.target = obj3;
        this.payload = obj4;
    }

    /**
     * Parses the message into an EventBatch, then, while holding the database holder's lock, opens
     * the event database if it is missing or closed. It upgrades the database when the batch
     * version requires it and passes the batch to the sender only if the database is marked
     * usable.
     */
    private void saveEvents() {
        JsonMessage jsonMessage = (JsonMessage) this.handler;
        EventBatch eventBatch = null;
        try {
            eventBatch = new EventBatch(jsonMessage);
        } catch (JSONException e) {
            // an unparsable message leaves nothing to store
        }
        if (eventBatch != null) {
            EventDatabaseHolder eventDatabaseHolder = (EventDatabaseHolder) this.payload;
            EventSender eventSender = (EventSender) this.owner;
            Context context = (Context) this.target;
            synchronized (eventDatabaseHolder) {
                try {
                    SQLiteDatabase database = (SQLiteDatabase) eventDatabaseHolder.database;
                    if (database == null || !database.isOpen()) {
                        // A null or closed database is replaced by opening or creating
                        // "adc_events_db" in private mode.
                        eventDatabaseHolder.database = context.openOrCreateDatabase("adc_events_db", 0, null);
                    }
                    if (((SQLiteDatabase) eventDatabaseHolder.database).needUpgrade(eventBatch.version)) {
                        // upgrade runs first, and a null upgradeHandler only changes the result. A
                        // successful upgrade marks the shared EventRegistry not ready.
                        boolean upgraded = eventDatabaseHolder.upgrade(eventBatch) && eventDatabaseHolder.upgradeHandler != null;
                        eventDatabaseHolder.usable = upgraded;
                        if (upgraded) {
                            EventRegistry.getInstance().ready = false;
                        }
                    } else {
                        eventDatabaseHolder.usable = true;
                    }
                    if (eventDatabaseHolder.usable) {
                        eventSender.send(eventBatch);
                    }
                } catch (SQLiteException e) {
                    String message = "Database cannot be opened" + e.toString();
                    AdContext.getInstance().getLogger().log(0, 1, message, true);
                }
            }
        }
    }

    /**
     * Builds a kind 4 task that copies from the first transport to the second. The payload metric
     * name is derived from the input transport with the given prefix, and Log2.init runs after
     * every field is set.
     */
    public BackgroundTask(Transport transport, Transport transport2, String str) {
        this.kind = 4;
        this.handler = transport;
        this.owner = transport2;
        this.target = str;
        this.payload = TransportContext.buildMetricName(transport, "SERVER_METHOD_CALL_PROCESSING_TIME_");
        Log2.init();
    }
}
