/*
 * Runs one queued unit of work selected by an integer kind, applying it to two untyped operands
 * that run() casts to whatever that branch expects. A caller must pair each kind with operands of
 * the matching types, or run() fails with a ClassCastException. The branches cover several jobs:
 * reading framed messages from a bridge session and answering its authentication challenges;
 * building and tearing down ad containers, web modules and sessions from JSON messages; and
 * routing an incoming transport connection to a registered service through resolveService,
 * launchService or requireCallback, and then forwardConnection. Other branches keep a server
 * router serving with retries or deliver results to callbacks and listeners. All shared state
 * lives in the operand objects (sessions, registries, containers, monitors), so the task itself
 * holds nothing mutable.
 */
package app.bridge;

import guards.Guards;

import app.transport.tasks.BackgroundTask;

import app.discovery.DelayedAction;
import app.discovery.ServiceRegistry;
import app.discovery.TransportContext;

import dispatch.Dispatcher;
import dispatch.PendingTask;

import ad.bridge.AdContainer;
import ad.bridge.AdContext;
import ad.bridge.AdListener2;
import ad.bridge.AdMessage;
import ad.bridge.AdModule;
import ad.bridge.AdResultHandler;
import ad.bridge.AdSession;
import ad.bridge.AdSessionInfo;
import ad.bridge.AdcModule;
import ad.bridge.AdcSdk;
import ad.bridge.AdcWebModule;
import ad.bridge.BannerAd2;
import ad.bridge.BannerCloser;
import ad.bridge.Completion;
import ad.bridge.JsonMessage;
import ad.bridge.LaunchRequest;
import ad.bridge.ModuleCallback;
import ad.bridge.ModuleHolder;
import ad.bridge.ModuleRegistry;
import ad.bridge.NativeViewHandler;
import ad.bridge.OmidManager;
import ad.bridge.ReplyTask;
import ad.bridge.Strings;
import ad.bridge.WebViewInit;
import ad.bridge.Zone;

import adb.AuthKeys;
import adb.BridgeFrame;
import adb.BridgeSession;
import adb.FrameCodec;
import adb.PendingRequest;

import adsdk.AdSdkHolder;

import auth.AuthResult;

import builders.MessageBuilder;

import app.platform.PlatformCoreManager;

import app.dialog.ConnectionHelper;

import dns.ResultCallback;

import errors.SearchException;

import fonts.TypefaceHolder;

import functions.Consumer2;

import ignite.AuthComponent;

import json.JsonUtils2;

import listeners.ZoneListener;

import locks.GlobalLock;

import logging.Log;

import logs.AdcLog;

import mediation.RewardController;
import mediation.RewardRecord;

import model.ServiceEntry;
import model.ServiceFlags;
import model.StringUtil;

import network.NetworkManager;
import network.NetworkMonitor;

import parsers.AuthParser;

import platform.EndpointFormatter;
import platform.Log2;
import platform.NetworkChangeEvent;
import platform.TransportThreads;

import reporting.ErrorCode;
import reporting.ErrorReporter;

import requests.AdRequestInfo;

import rewards.RewardInfo;

import routing.RoutingException;

import server.ServerDelegate;

import services.ServiceHolder;

import signals.SignalHolder;

import streams.ErrorSink;

import strings.Concat;

import threading.MainThread;

import transport.Transport;
import transport.TransportException;

import typeface.TypefaceCallback;

import whisperlink.ClientTransport;
import whisperlink.SecureTransportFactory;
import whisperlink.ServerChannel;
import whisperlink.ServerTransport;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;

import org.json.JSONObject;

import registry.AdSessionRegistry;

public final class DispatchTask implements Runnable {

    /**
     * Selects the branch of run(); values 0 to 28 have their own cases, and any other value falls
     * to the default, which registers a module callback.
     */
    public final int kind;
    /**
     * First operand; its type depends on kind, e.g. the reading session for kind 4 or the incoming
     * transport for kind 3.
     */
    public final Object first;
    /**
     * Second operand; its type depends on kind, e.g. the authenticating session for kind 4 or the
     * shared transport context for routing kinds.
     */
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Uses first as the session whose input is read and whose pending map tracks open channels,
     * and second as the session that holds the auth state, keys, output stream and running flag.
     * Frames are read until the reading thread is interrupted or any exception leaves the loop,
     * and then every pending request is closed.
     */
    private void readLoop () {
        BridgeSession session = (BridgeSession) DispatchTask.this.first;
        // The interrupt flag is checked only between frames, so a blocked read ends the loop only
        // when it throws.
        while (! session.thread.isInterrupted()) {
            try {
                BridgeFrame frame = BridgeFrame.read(session.input);
                // A frame is dropped silently when its header is not the bitwise complement of its
                // checksum, or when flags is non-zero and the unsigned byte sum of the payload
                // differs from sum. For example, payload {1, -1} sums to 1 + 255 = 256.
                if ((frame.header != ~ frame.checksum) || ((frame.flags != 0) && (computeSum(frame.payload) != frame.sum))) {
                    continue;
                }
                // Only the five headers named in the case labels are acted on; any other header is
                // skipped by the default case.
                switch (frame.header) {
                case 1163086915: // CLSE
                case 1163154007: // WRTE
                case 1497451343: { // OKAY
                    // Data frames are ignored until a CNXN frame has marked the second session
                    // authenticated.
                    if (((BridgeSession) DispatchTask.this.second).authenticated == false) {
                        continue;
                    }
                    // Requests are keyed by the frame's channel; a frame for a channel with no
                    // pending request is dropped.
                    PendingRequest req = (PendingRequest) ((BridgeSession) DispatchTask.this.first).pending.get(frame.channel);
                    if (req == null) {
                        continue;
                    }
                    // Holding the request's monitor makes the status and ready updates visible to
                    // a thread waiting on it before notify wakes that thread.
                    synchronized (req) {
                        // An OKAY frame stores the frame's value as the request status, sets
                        // ready, and wakes one waiter.
                        if (frame.header == 1497451343) {
                            req.status = frame.value;
                            req.ready.set(true);
                            req.notify();
                        } else if (frame.header == 1163154007) {
                            // A WRTE frame's payload is queued under the chunks list's own lock,
                            // and notifyAll wakes every reader waiting for data.
                            byte payload[] = frame.payload;
                            synchronized (req.chunks) {
                                req.chunks.add(payload);
                                req.chunks.notifyAll();
                            }
                            // Each WRTE is acknowledged with an OKAY that carries the request's
                            // own id and status, written on the request's connection rather than
                            // on either session of this task.
                            byte reply[] = FrameCodec.encode(1497451343, req.requestId, req.status, null);
                            BridgeSession owner = req.connection;
                            owner.output.write(reply);
                            owner.output.flush();
                        } else if (frame.header == 1163086915) {
                            ((BridgeSession) DispatchTask.this.first).pending.remove(frame.channel);
                            // A CLSE frame removes the channel before closing the request, so any
                            // later frame on that channel is dropped at the lookup above.
                            req.markClosed();
                        }
                        // Without this continue, control would fall through into the AUTH case
                        // after the data frame is handled.
                        continue;
                    }
                }
                case 1213486401: { // AUTH
                    // Only AUTH frames whose value is 1 get an answer; other AUTH values are
                    // ignored.
                    if ( frame.value != 1 ) {
                        continue;
                    }
                    BridgeSession authSession = (BridgeSession) DispatchTask.this.second;
                    byte reply[];
                    // The first challenge is answered with type 2, raw RSA over the fixed padding
                    // followed by the challenge payload, using the private key. keysSent then
                    // makes every later challenge get type 3, which carries the encoded public
                    // key.
                    if (authSession.keysSent) {
                        reply = FrameCodec.encode(1213486401, 3, 0, authSession.keys.encodedPublicKey());
                    } else {
                        AuthKeys keys = authSession.keys;
                        Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
                        cipher.init(Cipher.ENCRYPT_MODE, keys.keyPair.getPrivate());
                        cipher.update(AuthKeys.signaturePadding);
                        reply = FrameCodec.encode(1213486401, 2, 0, cipher.doFinal(frame.payload));
                        ((BridgeSession) DispatchTask.this.second).keysSent = true;
                    }
                    ((BridgeSession) DispatchTask.this.second).output.write(reply);
                    ((BridgeSession) DispatchTask.this.second).output.flush();
                    continue;
                }
                case 1314410051: { // CNXN
                    // CNXN completes the handshake: the flag is set and every thread waiting on
                    // the second session is woken under its lock, so waiters see authenticated as
                    // true.
                    BridgeSession session_login_ready = (BridgeSession) DispatchTask.this.second;
                    synchronized (session_login_ready) {
                        session_login_ready.authenticated = true;
                        session_login_ready.notifyAll();
                        continue;
                    }
                }
                default:
                    continue;
                }
            } catch (Exception e) {
                // Any exception ends reading for good, including read, cipher or write failures;
                // there is no reconnect here.
                break;
            }
        }
        // Cleanup runs under the second session's monitor, so woken waiters can only observe the
        // state after both the map is cleared and running is false. Close failures are ignored so
        // that one bad request does not stop the others from closing.
        synchronized ((BridgeSession) DispatchTask.this.second) {
            HashMap pending = ((BridgeSession) DispatchTask.this.first).pending;
            for (PendingRequest request : (Collection<PendingRequest>) pending.values()) {
                try {
                    request.close();
                } catch (IOException e) {
                }
            }
            pending.clear();
            BridgeSession shutdown = (BridgeSession) DispatchTask.this.second;
            shutdown.notifyAll();
            shutdown.running = false;
        }
    }

    /**
     * Looks up the session info by the message's "id" in the registry's concurrent map; a missing
     * session or listener makes the call a no-op.
     */
    private void releaseAdView() {
        AdSessionInfo ad_session = (AdSessionInfo) ((ConcurrentHashMap) ((AdContext) DispatchTask.this.second).sessions.infos).get(((AdMessage) DispatchTask.this.first).message.getString("id"));
        if (ad_session != null) {
            ZoneListener listener = ad_session.listener;
            if (listener != null) {
                // the listener has nothing to do for this event
            }
        }
    }

    /**
     * Does the same lookup by the message's "id" as releaseAdView and has no other effect.
     */
    private void releaseAdViewById() {
        AdSessionInfo ad_session = (AdSessionInfo) ((ConcurrentHashMap) ((AdContext) DispatchTask.this.second).sessions.infos).get(((AdMessage) DispatchTask.this.first).message.getString("id"));
        if (ad_session != null) {
            ZoneListener listener = ad_session.listener;
            if (listener != null) {
                // the listener has nothing to do for this event
            }
        }
    }

    /**
     * Builds an ad container from the JSON message in first and registers it in the session
     * registry of second. Nothing happens and no reply is sent when the SDK has no application
     * context.
     */
    private void createVideoAd(){
        AdSessionRegistry ad_session_registry = ((AdContext)this.second).sessions;
        final Context context = AdSdkHolder.appContext;
        if (context != null) {
            AdMessage ad_message = (AdMessage) this.first;
            JsonMessage ad_session_info = ad_message.message;
            final String ad_session_id = ad_session_info.getString("ad_session_id");
            Context applicationContext = context.getApplicationContext();
            AdContainer container = new AdContainer(applicationContext);
            // The viewability fields start at zero, and every view and listener collection starts
            // empty before the message fields are applied.
            container.viewableRatio = 0.0F;
            container.viewableTime = 0.0;
            container.viewableWidth = 0;
            container.viewableHeight = 0;
            container.context = applicationContext;
            container.adSessionId = ad_session_id;
            container.setBackgroundColor(Color.BLACK);
            container.videoViews = new HashMap<>();
            container.textViews = new HashMap<>();
            container.moduleMap = new HashMap<>();
            container.imageViews = new HashMap<>();
            container.webViews = new HashMap<>();
            container.nativeViews = new HashMap<>();
            container.viewMap = new HashMap<>();
            container.listeners = new ArrayList<>();
            container.viewNames = new ArrayList<>();
            JsonMessage message_js = ad_message.message;
            // The default black background is replaced by colour 0, fully transparent, only when
            // the message asks for transparency.
            if (message_js.getBoolean("transparent")) {
                container.setBackgroundColor(0);
            }

            container.id = message_js.getInt("id");
            container.width = message_js.getInt("width");
            container.height = message_js.getInt("height");
            container.moduleId = message_js.getInt("module_id");
            container.viewabilityEnabled = message_js.getBoolean("viewability_enabled");
            // A container counts as primary when its id is 1; this can be cleared further down.
            container.primary = container.id == 1;
            AdSession session = AdSdkHolder.getSession();
            // Explicit layout params are set when either dimension is non-zero. Only when both are
            // 0 does the size come from the screen: the full screen rectangle when useDeviceSize
            // is set, else the visible rectangle.
            if ( container.width != 0 || container.height != 0 ){
                container.setLayoutParams(new FrameLayout.LayoutParams(container.width, container.height));
            } else {
                Rect screen_rect;
                if (container.useDeviceSize) {
                    session.getScreen();
                    screen_rect = LaunchRequest.fullScreenRect();
                } else {
                    session.getScreen();
                    screen_rect = LaunchRequest.visibleRect();
                }
                container.width = screen_rect.width();
                container.height = screen_rect.height();
            }

            // Eight handlers with indices 0 to 7 are registered under the view create and destroy
            // names. listeners and viewNames receive them in the same order, so position i in one
            // list matches position i in the other.
            NativeViewHandler nativeViewHandler = new NativeViewHandler(container,0);
            AdSdkHolder.registerHandler("VideoView.create", nativeViewHandler);
            container.listeners.add(nativeViewHandler);

            NativeViewHandler nativeViewHandler1 = new NativeViewHandler(container,1);
            AdSdkHolder.registerHandler("VideoView.destroy", nativeViewHandler1);
            container.listeners.add(nativeViewHandler1);

            NativeViewHandler nativeViewHandler2 = new NativeViewHandler(container,2);
            AdSdkHolder.registerHandler("WebView.create", nativeViewHandler2);
            container.listeners.add(nativeViewHandler2);

            NativeViewHandler nativeViewHandler3 = new NativeViewHandler(container,3);
            AdSdkHolder.registerHandler("WebView.destroy", nativeViewHandler3);
            container.listeners.add(nativeViewHandler3);

            NativeViewHandler nativeViewHandler4 = new NativeViewHandler(container,4);
            AdSdkHolder.registerHandler("TextView.create", nativeViewHandler4);
            container.listeners.add(nativeViewHandler4);

            NativeViewHandler nativeViewHandler5 = new NativeViewHandler(container,5);
            AdSdkHolder.registerHandler("TextView.destroy", nativeViewHandler5);
            container.listeners.add(nativeViewHandler5);

            NativeViewHandler nativeViewHandler6 = new NativeViewHandler(container,6);
            AdSdkHolder.registerHandler("ImageView.create", nativeViewHandler6);
            container.listeners.add(nativeViewHandler6);

            NativeViewHandler nativeViewHandler7 = new NativeViewHandler(container,7);
            AdSdkHolder.registerHandler("ImageView.destroy", nativeViewHandler7);
            container.listeners.add(nativeViewHandler7);

            container.viewNames.add("VideoView.create");
            container.viewNames.add("VideoView.destroy");
            container.viewNames.add("WebView.create");
            container.viewNames.add("WebView.destroy");
            container.viewNames.add("TextView.create");
            container.viewNames.add("TextView.destroy");
            container.viewNames.add("ImageView.create");
            container.viewNames.add("ImageView.destroy");

            // A hidden VideoView is added as a child straight away, before any VideoView.create
            // message arrives.
            container.videoView = new VideoView(container.context);
            container.videoView.setVisibility(View.GONE);
            container.addView(container.videoView);
            container.setClipToPadding(false);
            // When viewability is enabled, the first check is scheduled 200 ms later through a
            // kind-1 DelayedAction that carries the advanced flag from the message.
            if (container.viewabilityEnabled) {
                final boolean advanced_viewability = ((AdMessage)this.first).message.getBoolean("advanced_viewability");
                Strings.runDelayed(new DelayedAction(1, container, advanced_viewability), 200L);
            }

            ((HashMap) ad_session_registry.containers).put(ad_session_id, container);
            // The container is already stored by session id at this point. If a zero-width
            // container has no session info, the missing session is reported to the message's
            // origin and the method returns without a success reply, leaving the container
            // registered.
            if (ad_session_info.getInt("width") == 0) {
                AdSessionInfo adSessionInfo = (AdSessionInfo) ((ConcurrentHashMap) ad_session_registry.infos).get(ad_session_id);
                if ( adSessionInfo == null) {
                    AdSessionRegistry.reportMissing(ad_message.origin, ad_session_id);
                    return;
                }
                adSessionInfo.container = container;
            } else {
                // A container with a non-zero width in the message is never primary, even when its
                // id is 1.
                container.primary = false;
            }

            // The success reply is sent only after the container is registered and, for zero
            // width, attached to its session info.
            JsonMessage reply = new JsonMessage();
            JsonUtils2.putBoolean(reply, "success", true);
            ad_message.reply(reply).send();
        }
    }

    /**
     * Closes the container stored under the message's ad_session_id; an unknown id is reported
     * back to the message's origin instead.
     */
    private void closeAdSession(){
        AdSessionRegistry adSessionRegistry = ((AdContext) this.second).sessions;
        AdMessage adMessage = (AdMessage) this.first;
        String ad_session_id = adMessage.message.getString("ad_session_id");
        AdContainer container = (AdContainer) ((HashMap) adSessionRegistry.containers).get(ad_session_id);
        if (container == null) {
            AdSessionRegistry.reportMissing(adMessage.origin, ad_session_id);
        } else {
            adSessionRegistry.close(container);
        }
    }

    /**
     * Builds a Controller.create message and runs WebView initialisation for it synchronously,
     * using first as the Context and second as the module registry that supplies ids.
     */
    private void initController(){
        JsonMessage info = AdSdkHolder.getSession().getDeviceInfo().message;
        final JsonMessage js_filepath = new JsonMessage();
        JsonUtils2.putString(info, "os_name", "android");
        // The file path is the storage root path with a fixed name appended directly, with no
        // separator added here.
        JsonUtils2.putString(js_filepath, "filepath", (String) AdSdkHolder.getSession().getStorage().rootPath + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
        JsonUtils2.putObject(js_filepath, "info", info);
        JsonUtils2.putInt(0, js_filepath, "m_origin");
        // The post-increment gives this message the current id and advances the counter, so two
        // calls use different m_id values.
        JsonUtils2.putInt(((ModuleRegistry) this.second).nextId++, js_filepath, "m_id");
        JsonUtils2.putString(js_filepath, "m_type", "Controller.create");
        final AdMessage message = new AdMessage(js_filepath);

        try{
            new WebViewInit((Context) this.first, 1, message).run();
        } catch (RuntimeException e) {
            String failure = e.toString() + ": during WebView initialization.";
            String logMessage = failure + " Disabling AdColony.";
            AdSdkHolder.getSession().logs().record(0, 0, logMessage, false);
            AdcSdk.disable();
        }
    }

    /**
     * Delivers a reward result from the message to the mediation callback that is registered for
     * the message's zone.
     */
    private void onRewardReceived(){
        JsonMessage js_msg = ((AdMessage) this.first).message;
        int reward_amount = js_msg.getInt("reward_amount");
        String reward_name = js_msg.getString("reward_name");
        boolean reward_succeeded = js_msg.getBoolean("success");
        String zone_id = js_msg.getString("zone_id");

        RewardRecord record = RewardController.findRecord(zone_id);
        if (record != null) {
            MediationRewardedAdCallback rewardedAdCallback = record.callback;
            // Video completion is reported whenever a callback exists; the reward itself is
            // granted only when success is true. For example, success false with reward_amount 10
            // calls onVideoComplete only.
            if ( rewardedAdCallback != null) {
                rewardedAdCallback.onVideoComplete();
                if (reward_succeeded) {
                    RewardInfo rewardInfo = new RewardInfo(reward_name, reward_amount);
                    record.callback.onUserEarnedReward(rewardInfo);
                }
            }
        }
    }

    /**
     * Uses first as the zone id and second as the ad URL, and notifies the listener registered for
     * that zone.
     */
    private void notifyListener(){
        String zoneid = (String) this.first;
        try {
            AdListener2 listener = (AdListener2) AdSdkHolder.getSession().listeners.get(zoneid);
            if ( listener != null) {
                String adURL = (String) this.second;
                AdRequestInfo adInfo = new AdRequestInfo();
                // The URL is copied when either the zone id or the URL passes Strings.isValid;
                // otherwise the result carries no URL.
                if (Strings.isValid(zoneid) || Strings.isValid(adURL)) {
                    adInfo.url = adURL;
                }

                listener.onResult(adInfo);
            }
        } catch (RuntimeException e) {
        }
    }

    /**
     * The event name in first and the session type and id from the manager in second are
     * serialised to a string. That string is nested as the "message" field of an "iab_hook" custom
     * message sent from origin 0.
     */
    private void sendIabHookMessage(){
        final JsonMessage iabData = new JsonMessage();
        final JsonMessage messages = new JsonMessage();
        OmidManager iabManager = (OmidManager) this.second;
        JsonUtils2.putInt(iabManager.type, messages, "session_type");
        JsonUtils2.putString(messages, "session_id", iabManager.sessionId);
        JsonUtils2.putString(messages,"event", (String)this.first);
        JsonUtils2.putString(iabData, "type", "iab_hook");
        // The inner object is stored as a JSON string, not as a nested object, so the receiver
        // must parse it a second time.
        JsonUtils2.putString(iabData, "message", messages.toString());
        AdMessage adMessage = new AdMessage(0, iabData, "CustomMessage.controller_send");
        adMessage.send();
    }

    private void sendOnAdcMessage(){
        ((ReplyTask) this.second).bridge.reply((JsonMessage)this.first).send();
    }

    // Sum of the payload bytes, each read as an unsigned value.
    private static int computeSum(byte input[] ) {
        // Each byte is read as unsigned: {0x10, (byte) 0xF0} gives 16 + 240 = 256. Every byte adds
        // at most 255, so the int total cannot overflow below about 8.4 million bytes.
        int acc = 0;
        for (byte b : input) {
            if (b >= 0) {
                acc += b;
            } else {
                acc += (256 + b);
            }
        }
        return acc;
    }

    /**
     * Marks the helper as shown before show() returns, then keeps the resulting dialog on the
     * helper.
     */
    private void showAlertDialog(){
        ConnectionHelper helper = (ConnectionHelper) this.second;
        helper.shown = true;
        helper.dialog = ((AlertDialog.Builder)this.first).show();
    }

    /**
     * Links an accepted client transport with the transport of the target service. It copies the
     * routing headers onto the remote side, starts the remote, and submits one background pump for
     * each direction, plus an optional pump for an associated transport.
     */
    public void forwardConnection ( final ClientTransport client, final Transport remoteClient , final Transport associatedClient ) throws TransportException, RoutingException {
        final TransportContext registry = (TransportContext) this.second;
        String label;
        boolean isClientTransport = remoteClient instanceof ClientTransport;
        if (isClientTransport) {
            final ClientTransport remote = (ClientTransport)remoteClient;
            // The header copy happens only when the remote transport supports the authentication
            // feature. Otherwise an error is logged, and the remote is still started with its own
            // header values.
            if ( remote.authFeature ) {
                remote.route.name = client.route.name;

                remote.device.id = client.device.id;
                remote.device.name = client.device.name;
                remote.device.setTag(client.device.tag);
                remote.device.setLabel(client.device.label);
                remote.secure = client.secure;
                remote.channel = client.channel;
                remote.protocolVersion = client.protocolVersion;
                remote.callbackId = client.callbackId;
                // pendingData is cleared, not copied, so none of the client's buffered data is
                // carried onto the remote.
                remote.pendingData = null;
                remote.connectionId = client.connectionId;
                remote.sourceAppId = client.sourceAppId;
                remote.targetAppId = client.targetAppId;
                remote.clientFlag = client.clientFlag;
                remote.accountId = client.accountId;
                remote.accessLevel = client.accessLevel;
                remote.sourceDeviceUuid = client.sourceDeviceUuid;
                remote.targetDeviceUuid = client.targetDeviceUuid;
                remote.extra = client.extra;
                remote.appConnInfo = client.appConnInfo;
                remote.directApp = client.directApp;
                Log2.debug("TWhisperLinkTransport", "isAuthenticationFeatureTransport - transport:" + remote.name, null);
            } else {
                Log2.error("TWhisperLinkTransport", "Attempting to change header values incorrectly.", null);
            }
        }
        remoteClient.start();
        if (isClientTransport) {
            final ClientTransport remote = (ClientTransport)remoteClient;
            // For a direct application connection, the remote's appConnInfo is read after start()
            // and put into the client's headers. The map is created lazily with room for this
            // single entry.
            if (client.directApp) {
                final String appConnInfo = remote.appConnInfo;
                if (client.headers == null) {
                    client.headers = new HashMap<>(1);
                }
                client.headers.put("x-amzn-app-conn-info", appConnInfo);
            }
        }
        try {
            label = "Ext-Svc:" + client.connectionId;
            // Each pump copies from its first transport to its second, so the two submissions
            // cover External to Service and Service to External for the same connection id.
            BackgroundTask task = new BackgroundTask(client, remoteClient, "External->Service Connection Id: " + client.connectionId);
            registry.threads.submit(task, label);
            label = "Svc-Ext:" + client.connectionId;
            task = new BackgroundTask(remoteClient, client, "Service->External Connection Id: " + client.connectionId);
            registry.threads.submit(task, label);
            // The third pump starts the associated transport first and runs only when both the
            // associated argument and the client's own associated transport are non-null.
            if (associatedClient != null && client.associated != null) {
                associatedClient.start();
                label = "Assoc-Svc:" + client.connectionId;
                task = new BackgroundTask(client.associated, associatedClient, "External(Associated)->Service");
                registry.threads.submit(task, label);
            }
        } catch (RejectedExecutionException e) {
            Log2.error(registry.label, "Transport bridge thread pool full. Connection Id: " + client.connectionId + " Cannot execute connection :" + e.getMessage(), null);
            throw new RoutingException(1001);
        }
    }

    /**
     * Makes sure the service is running before a connection is routed to it, starting it and
     * waiting for it when needed, then returns its transport. A 404 status and an exception result
     * when no transport is registered afterwards.
     */
    public Transport launchService ( final ClientTransport transport,  final String serviceId , int flag ) throws TransportException, InterruptedException {
        final ServiceRegistry registry = ((TransportContext) this.second).registry;
        final long TIMEOUT = TransportContext.LAUNCH_TIMEOUT;
        final ServiceHolder holder = (ServiceHolder) registry.starting.get(serviceId);

        final boolean hasInstance = registry.instances.containsKey(serviceId);

        launch:
        {
            // With no starter holder, the code only logs an error when neither an instance nor a
            // system service exists, and still goes on to the transport lookup below.
            if (holder == null) {
                if (!hasInstance && !EndpointFormatter.isSystemService(serviceId)) {
                    Log2.error("RegistrarService", "Expected startAndWait to launch a service, service not found for: " + serviceId, null);
                }
            } else if (!hasInstance && !EndpointFormatter.isSystemService(serviceId)) {
                // The holder's monitor serialises launch attempts for one service, and the
                // launching set's own lock is nested inside it. Of several callers, only the one
                // whose add() succeeds calls start(); the others just wait.
                synchronized (holder) {
                    if (registry.launched.containsKey(serviceId)) {
                        Log2.debug("RegistrarService", serviceId + " is already running. Not starting it again.", null);
                        // A service that is already launched skips the wait entirely and goes
                        // straight to the transport lookup.
                        break launch;
                    }
                    synchronized (registry.launching) {
                        if (registry.launching.add(serviceId)) {
                            holder.start();
                        } else {
                            Log2.debug("RegistrarService", serviceId + " is already being started. Waiting for it to start.", null);
                        }
                    }
                    Log2.flush();
                    try {
                        long startTimeMillis = System.currentTimeMillis();
                        Log2.metric("SERVICE_LAUNCH_TIME_" + serviceId, 2, 0.0);

                        long remainingTimeout = TIMEOUT;
                        // The wait loop ends when the service appears in launched, when the
                        // remaining time drops to 0 or below, or when it rises above TIMEOUT,
                        // which a backwards clock step would cause. With TIMEOUT 10000, waits of
                        // 4000 and then 7000 leave 6000 and then -1000, and the loop stops.
                        while (remainingTimeout > 0L && remainingTimeout <= TIMEOUT && !registry.launched.containsKey(serviceId)) {
                            Log2.debug("RegistrarService", "Waiting on service " + serviceId + " to launch", null);
                            // wait() releases the holder's monitor while it sleeps, and the loop
                            // re-checks launched after every wake-up, whether from a notify, a
                            // timeout or a spurious wake.
                            holder.wait(remainingTimeout);
                            long currentTimeMillis = System.currentTimeMillis();
                            long timeDiff = currentTimeMillis - startTimeMillis;
                            remainingTimeout -= timeDiff;
                            Log2.debug("RegistrarService", "diff=" + timeDiff + ", remaining timeout=" + remainingTimeout, null);
                            startTimeMillis = currentTimeMillis;
                        }

                        if (!registry.launched.containsKey(serviceId)) {
                            Log2.metric("SERVICE_LAUNCH_TIME_" + serviceId, 4, 0.0);
                            Log2.metric("SERVICE_LAUNCH_TIMED_OUT_" + serviceId, 1, 1.0);
                            Log2.error("RegistrarService", serviceId + " timed out trying to launch.", null);
                            throw new TransportException(serviceId + " timed out trying to launch.");
                        }

                        Log2.metric("SERVICE_LAUNCH_TIME_" + serviceId, 3, 0.0);
                        Log2.debug("RegistrarService", serviceId + " successfully launched, continuing", null);
                    } finally {
                        synchronized (registry.launching) {
                            registry.launching.remove(serviceId);
                        }
                    }
                }

                Log2.debug("RegistrarService", "Service " + serviceId + " has launched, continuing to process connection", null);
            } else {
                Log2.error("RegistrarService", "Bad SID found attempting to start system service: " + serviceId, null);
            }
        }

        final Transport foundTransport = ((TransportContext) this.second).registry.findTransport(serviceId);
        if (foundTransport == null) {
            Log2.warn(((TransportContext) this.second).label, "Service is null: " + serviceId, null);
            transport.status = 404;
            throw new TransportException(Concat.concat("No running service found for connection, sid=", serviceId));
        }
        return foundTransport;
    }

    /**
     * Returns the registered transport for a callback service. When none is found, the stale
     * registration is removed, the client gets status 404, and an exception is thrown.
     */
    public Transport requireCallback ( final ClientTransport transport, final String serviceId, final int serviceInfo) throws TransportException {
        final TransportContext registry = (TransportContext) this.second;
        final Transport serviceTransport = registry.registry.findTransport(serviceId);
        if (serviceTransport == null) {
            registry.registry.removeTransport(serviceId);
            transport.status = 404;
            throw new TransportException(Concat.concat("No running callback found for connection, sid=", serviceId));
        }

        return serviceTransport;
    }

    /**
     * Looks the service up on the local device and applies the access checks in a fixed order, so
     * the first failing check decides the status. An unknown service gets a placeholder entry
     * named SERVICE_UNKNOWN that still goes through the same flag checks.
     */
    public ServiceEntry resolveService(final String serviceId, final ClientTransport transport) throws TransportException {
        final TransportContext registry = (TransportContext) this.second;

        ServiceEntry service = registry.registry.lookup.find(EndpointFormatter.localDevice(), serviceId);
        if (service == null) {
            service = new ServiceEntry();
            service.name = "SERVICE_UNKNOWN";
        }
        String deviceId = transport.device.id;
        boolean symmetricFlag = Log2.hasFlag(service.flags, ServiceFlags.SYMMETRIC);
        Log2.debug(registry.label, "Service: " + service.name + " requires symmetric discovery=" + symmetricFlag, null);
        // Symmetric discovery needs the calling device to be known already; otherwise the status
        // is 505.
        if (symmetricFlag && EndpointFormatter.findDevice(deviceId) == null) {
            transport.status = 505;
            throw new TransportException(Concat.concat("Incoming connection is from unknown device=", deviceId));
        }
        if (Log2.hasFlag(service.visibility, ServiceFlags.LOCAL_ONLY)) {
            transport.status = 404;
            throw new TransportException(StringUtil.concat("Local service ", serviceId, " can't be executed from remote device!"));
        }
        // The secure flag must match the channel exactly in both directions, so a non-secure
        // service is refused on a secure channel as well.
        if (Log2.hasFlag(service.security, ServiceFlags.SECURE) != registry.secure) {
            transport.status = 404;
            throw new TransportException("This service requires a secure connection.");
        }
        // Direct application connections need the DIRECT flag on the service; otherwise the status
        // is 506.
        if (transport.directApp && !Log2.hasFlag(service.flags, ServiceFlags.DIRECT)) {
            transport.status = 506;
            throw new TransportException("Service does not allow direct application connection");
        }
        return service;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The typeface is delivered only when the holder has a callback set; a null
                // callback drops it.
                TypefaceCallback callback = (TypefaceCallback) ((TypefaceHolder) this.first).callback;
                if (callback != null) {
                    callback.onTypefaceReady((Typeface) this.second);
                }
                break;
            }

            case 1:
                ((Consumer2) this.first).accept(this.second);
                break;

            case 2:
                // Makes up to four passes to keep the router serving. Each pass stops early if the
                // manager is no longer started, and a failed re-creation uses up a pass without
                // serving.
                for (int retry = 0; retry < 4; retry++) {
                    final PlatformCoreManager platformCoreManager = (PlatformCoreManager) this.second;
                    boolean isPlatformCoreManagerStarted;
                    // The started flag is read under the manager's monitor so that a concurrent
                    // stop is seen before the next pass.
                    synchronized (platformCoreManager) {
                        isPlatformCoreManagerStarted = platformCoreManager.started;
                    }
                    if (!isPlatformCoreManagerStarted) {
                        Log2.info("PlatformCoreManager", "Platform is not started, no need to serve thread pool router anymore", null);
                        break;
                    }

                    // Only passes after the first rebuild the server transport, replacing the
                    // context's transport with one made on the same channel before serving again.
                    if (retry != 0) {
                        final PlatformCoreManager mgr = (PlatformCoreManager) this.second;
                        final TransportContext context = (TransportContext) this.first;
                        boolean recreated;
                        try {
                            if (context.transport instanceof ServerTransport) {
                                String channel = context.channel;
                                ServerChannel serverChannel = (ServerChannel) mgr.serverHolders.get(channel);
                                if (serverChannel != null) {
                                    boolean secure = context.secure;
                                    ServerDelegate delegate = PlatformCoreManager.createServerTransport(serverChannel, secure);
                                    if (delegate != null) {
                                        if (secure) {
                                            // a secure router is never re-created here; this path always throws
                                            Guards.check(mgr.createService(SecureTransportFactory.class));
                                            throw new NullPointerException();
                                        }
                                        context.setTransport(new ServerTransport(delegate, channel, false));
                                        serverChannel.start();
                                        mgr.getRegistrar().refresh();
                                        recreated = true;
                                    } else {
                                        Log2.error("PlatformCoreManager", "Fail to get a delegate server transport after retries. ", null);
                                        recreated = false;
                                    }
                                } else {
                                    Log2.error("PlatformCoreManager", "Invalid external communication channel factory", null);
                                    recreated = false;
                                }
                            } else {
                                Log2.error("PlatformCoreManager", "The server transport is not a valid TWhisperLinkServerTransport", null);
                                recreated = false;
                            }
                        } catch (SearchException e) {
                            Log2.error("PlatformCoreManager", "Could not re-create server transport:" + e.getMessage(), null);
                            recreated = false;
                        }

                        Log2.info("PlatformCoreManager", "Result of re-initializing router :" + recreated + ", on channel :" + ((TransportContext) this.first).channel + ", isSecure :" + ((TransportContext) this.first).secure, null);
                        if (!recreated) {
                            Log2.info("PlatformCoreManager", "Fail to recreate thread pool router, try again", null);
                            continue;
                        }
                    }

                    try {
                        AtomicBoolean stopped = ((TransportContext) this.first).stopped;
                        // A stopped flag left over from an earlier pass is reset before serving,
                        // so the check after serve() reflects only a stop during this pass.
                        stopped.compareAndSet(true, false);
                        Log2.info("PlatformCoreManager", "Started router on channel :" + ((TransportContext) this.first).channel + ", isSecure :" + ((TransportContext) this.first).secure + ". Attempting to serve", null);
                        ((TransportContext) this.first).serve();
                    } catch (TransportException e) {
                        // A serve failure is only logged; the pass then goes on to the stopped
                        // check and a restart.
                        Log2.warn("PlatformCoreManager", MessageBuilder.wrapInt(retry, "Thread pool serve failed, retry=", ", channel=").append(((TransportContext) this.first).channel).append(", isSecure=").append(((TransportContext) this.first).secure).toString(), e);
                    }

                    // A stop requested while serving ends the task without a restart.
                    if (((TransportContext) this.first).stopped.get()) {
                        Log2.info("PlatformCoreManager", "Thread pool is stopped normally, don't need to retry anymore", null);
                        return;
                    }

                    ((TransportContext) this.first).restart();
                }
                break;

            case 3: {
                // Handles one accepted connection: it checks the transport type, registers the
                // connection, resolves and then starts or finds the target service, and forwards
                // traffic to it. Any exception closes both ends.
                final String timerName = TransportContext.timerName((Transport) this.first, "SERVER_CONNECTION_SETUP_TIME_");

                Transport remote = null;

                try {
                    final Transport incoming = (Transport) this.first;
                    if (!(incoming instanceof ClientTransport)) {
                        throw new TransportException("Wrong TTransport returned from server.  Does not implement TWhisperLinkTransport.");
                    }

                    final ClientTransport client = (ClientTransport) incoming;
                    ((TransportContext) this.second).registry.registerConnection(client.serviceName(), client.clientFlag);

                    final String serviceId = client.route.name;
                    TransportThreads threads = ((TransportContext) this.second).threads;
                    int threadCount;
                    // The active thread count is read under the thread pool's lock and used only
                    // in the log line.
                    synchronized (threads) {
                        threadCount = threads.activeCount.get();
                    }
                    Log2.info(((TransportContext) this.second).label,
                            String.format("Forwarding connection to Service: %s from Device: %s Connection Id: %s Channel: %s Threads: %d",
                            serviceId, client.device.id, client.connectionId, client.channel, threadCount),
                            null);

                    ServiceEntry entry = this.resolveService(serviceId, client);
                    // At most two attempts are made. Only a TransportException with code 1 leads
                    // to a retry, after the dead service or callback has been deregistered.
                    int attemptsLeft = 2;
                    boolean launched = false;
                    Transport assoc = null;

                    while (attemptsLeft > 0 && !launched) {
                        --attemptsLeft;
                        final int serviceInfo = entry.flags;

                        // A callback service sets launched, so even after a code-1 failure the
                        // loop ends after one attempt and falls through to the status 500
                        // exception.
                        if (EndpointFormatter.isCallbackPresent(entry)) {
                            remote = this.requireCallback(client, serviceId, serviceInfo);
                            launched = true;
                        } else {
                            remote = launchService(client, serviceId, serviceInfo);

                            // The associated transport is looked up only for clients that have an
                            // associated transport, and only for launched services.
                            if (client.associated != null) {
                                assoc = ((TransportContext) this.second).registry.findTransport(serviceId);
                            }
                        }

                        try {
                            this.forwardConnection(client, remote, assoc);
                            client.complete();
                            Log2.metric(timerName, 3, 0.0);
                        } catch (RoutingException router) {
                            Log2.metric("ROUTER_WPTE_ERROR_CODE_" + router.code + "_" + ((TransportContext) this.second).channel, 1, 1.0);
                            Log2.metric(timerName, 4, 0.0);
                            // Routing code 1002 maps to status 503, and every other routing code
                            // maps to 500, before the exception is rethrown.
                            if (router.code != 1002) {
                                client.status = 500;
                            } else {
                                client.status = 503;
                            }

                            throw router;
                        } catch (TransportException te) {
                            Log2.metric(timerName, 4, 0.0);
                            int code = te.code;
                            // Any transport error code other than 1 is final: the status is set to
                            // 500 and the exception is rethrown.
                            if (code != 1) {
                                Log2.metric("ROUTER_TTE_ERROR_CODE_" + code + "_" + ((TransportContext) this.second).channel, 1, 1.0);
                                client.status = 500;
                                throw te;
                            }

                            // Service gone, dump it
                            Log2.info(((TransportContext) this.second).label, "Unable to connect to service, deregistering: " + entry, null);
                            if (EndpointFormatter.isCallbackPresent(entry)) {
                                Log2.metric("ROUTER_TTE_ERROR_CODE_CALLBACK_NOT_PRESENT_" + ((TransportContext) this.second).channel, 1, 1.0);
                                ((TransportContext) this.second).registry.removeTransport(entry.name);
                            } else {
                                Log2.metric("ROUTER_TTE_ERROR_CODE_SERVICE_NOT_PRESENT_" + ((TransportContext) this.second).channel, 1, 1.0);
                                ((TransportContext) this.second).registry.deregisterService(entry);
                            }
                            continue;
                        }
                        // Success returns at once, skipping the exhausted-retries exception below.
                        return;
                    }
                    client.status = 500;
                    throw new TransportException("Can't connect to the service after retry, sid=" + serviceId);
                } catch (Exception err1) {
                    Log2.info(((TransportContext) this.second).label, "Connection received but execution failed", err1);
                    if (remote != null) {
                        remote.close();
                    }

                    Transport incoming = (Transport) this.first;
                    if (incoming != null) {
                        incoming.close();
                    }
                }
                break;
            }

            case 4:
                readLoop();
                break;

            case 5: {
                // Resolves the signed service version when the component is connected, and falls
                // back to AuthResult(1, "", false) when it is not connected or parsing fails.
                final AuthComponent component = (AuthComponent) this.second;

                AuthResult mCmsSignedServiceVersion;
                if (component.isConnected()) {
                    try {
                        String version = component.service.version();
                        mCmsSignedServiceVersion = AuthParser.parse(new JSONObject(version));
                    } catch (Exception exception) {
                        ErrorReporter.report(ErrorCode.ONE_DT_GENERAL_ERROR, exception);
                        Log.warn(
                                "%s: resolveIgniteServiceVersion : unable to resolve version : %s",
                                new Object[] {"IgniteAuthenticationComponent", exception.toString()});
                        mCmsSignedServiceVersion = new AuthResult(1, "", false);
                    }
                } else {
                    mCmsSignedServiceVersion = new AuthResult(1, "", false);
                }

                // The version is stored before the request in first is posted to the main thread,
                // so the posted code sees the new value.
                component.serviceVersion = mCmsSignedServiceVersion;
                MainThread.handler.post((LookupRequest) this.first);
                break;
            }

            case 6:
                ((Dispatcher) this.second).dispatch((PendingTask) this.first);
                break;

            // The semaphore is released once the runnable returns or throws.
            case 7:
                try {
                    ((Runnable) this.first).run();
                } finally {
                    ((Semaphore) this.second).release();
                }
                break;

            case 8:
                ((ResultCallback) ((LookupRequest) this.second).callback).deliver(null, (InetAddress[]) this.first);
                break;

            case 9:
                ((ResultCallback) ((LookupRequest) this.second).callback).deliver((Exception) this.first, null);
                break;

            case 10: {
                final NetworkMonitor monitor = (NetworkMonitor) this.second;
                final NetworkChangeEvent event = (NetworkChangeEvent) this.first;
                // The state is logged and the event forwarded to the network manager while the
                // monitor's lock is held, so concurrent events are handled one at a time.
                synchronized (monitor) {
                    Log2.debug("NetworkStateChangeListener", monitor.state.toString(), null);
                    NetworkManager.getInstance().onNetworkChanged(event);
                    // waits until the shared lock is free
                    synchronized (GlobalLock.lock) {
                    }
                }
                break;
            }

            case 11:
                ((ErrorSink) this.first).onError((Exception) this.second);
                break;

            case 12: {
                String signalString = (String) this.first;
                boolean empty = signalString.isEmpty();
                LookupRequest request = (LookupRequest) this.second;
                // A non-empty signal string goes to onSuccess; an empty string calls
                // onEmptySignals instead.
                if (!empty) {
                    ((SignalCallbacks) ((SignalHolder) request.signalHolder).callback).onSuccess(signalString);
                } else {
                    ((SignalHolder) request.signalHolder).onEmptySignals();
                }
                break;
            }

            case 13: {
                // Parses the zone from the JSON string in second and hands the result to the
                // handler in first.
                Zone parsedZone = AdcSdk.zoneFromJson((String) this.second);
                ((AdResultHandler) this.first).handleZone(parsedZone);
                break;
            }

            case 14: {
                // Same parsing as kind 13, delivered to a zone listener.
                Zone parsedZone2 = AdcSdk.zoneFromJson((String) this.second);
                ((ZoneListener) this.first).onZone(parsedZone2);
                break;
            }

            case 15: {
                Context context = (Context) this.first;
                BannerAd2 banner = (BannerAd2) this.second;

                // The close button is a square of 4 times the scale, truncated to pixels; its top
                // margin of container height minus that size puts it at the bottom-left corner.
                // With scale 2.0 and height 250 it is 8 pixels square with a top margin of 242.
                banner.closeButton = new BannerCloser(banner, context);
                float scale = banner.scale;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (scale * 4.0F), (int) (scale * 4.0F));
                params.setMargins(0, banner.container.height - (int) (banner.scale * 4.0F), 0, 0);
                params.gravity = 0;
                banner.container.addView(banner.closeButton, params);
                break;
            }

            case 16: {
                // Creates or reuses a WebView module for the id in the message, stores it in the
                // handler's container, replies with its module ids, and registers it as a friendly
                // obstruction.
                final AdContainer container = ((NativeViewHandler) this.second).container;
                AdMessage adMessage = (AdMessage) this.first;

                JsonMessage jsonMessage = adMessage.message;
                int id = jsonMessage.getInt("id");
                boolean is_module = jsonMessage.getBoolean("is_module");

                AdSession session = AdSdkHolder.getSession();

                AdModule module;
                if (is_module) {
                    // With is_module set, an existing module is fetched by module_id and updated
                    // in place. An unknown id is logged, a null obstruction is added, and no reply
                    // is sent.
                    module = (AdModule) session.views.get(jsonMessage.getInt("module_id"));
                    if (module == null) {
                        AdcLog.log(0, 0, "Module WebView created with invalid id", false);
                        container.addFriendlyObstruction(null, FriendlyObstructionPurpose.OTHER);
                        return;
                    }

                    module.update(adMessage, id, container);
                    module.show();
                } else {
                    try {
                        module = AdModule.create(container.context, adMessage, id, container);
                    } catch (RuntimeException e) {
                        String failure = e.toString() + ": during WebView initialization.";
                        String logMessage = failure + " Disabling AdColony.";
                        AdSdkHolder.getSession().logs().record(0, 0, logMessage, false);
                        AdcSdk.disable();
                        container.addFriendlyObstruction(null, FriendlyObstructionPurpose.OTHER);
                        return;
                    }
                }

                // Both maps are keyed by the message id, so a second create with the same id
                // replaces the earlier entry.
                container.moduleMap.put(id, module);
                container.viewMap.put(id, module);
                JsonMessage reply = new JsonMessage();
                JsonUtils2.putInt(module.getWebViewModuleId(), reply, "module_id");
                // mraid_module_id is added only for AdcModule instances.
                if (module instanceof AdcModule) {
                    JsonUtils2.putInt(((AdcModule) module).getAdcModuleId(), reply, "mraid_module_id");
                }

                adMessage.reply(reply).send();
                // The obstruction is registered after the reply has been sent.
                container.addFriendlyObstruction(module, FriendlyObstructionPurpose.OTHER);
                break;
            }

            case 17: {
                AdContainer container2 = ((NativeViewHandler) this.second).container;
                AdMessage adMessage2 = (AdMessage) this.first;
                int id2 = adMessage2.message.getInt("id");
                AdSession session2 = AdSdkHolder.getSession();
                // The id is removed from both maps before the check. The view is detached only
                // when both entries existed; if only one existed, that entry is still removed and
                // the id is reported missing.
                View view = (View) container2.viewMap.remove(id2);
                AdModule adModule = (AdModule) container2.moduleMap.remove(id2);
                if (adModule != null && view != null) {
                    // Completion modules are also dropped from the session's module registry under
                    // their own module id.
                    if (adModule instanceof Completion) {
                        ModuleRegistry modules = session2.modules();
                        modules.remove(((AdcWebModule) (Completion) adModule).getAdcModuleId());
                    }
                    container2.removeView(adModule);
                } else {
                    session2.registry().reportMissing(adMessage2.origin, Concat.ofInt(id2, ""));
                }
                break;
            }

            case 18: {
                AdcWebModule webModule = (AdcWebModule) this.first;
                // Messages are pushed only while the module accepts them. second is inserted
                // verbatim as the argument of ADC3_update, so it must already be a valid script
                // expression, and the bridge name is wrapped in single quotes.
                if (webModule.getEnableMessages()) {
                    webModule.evaluate("NativeLayer.dispatch_messages(ADC3_update(" + (String) this.second + "), '" + webModule.bridgeName + "');");
                }
                break;
            }

            // Kinds 19 through 28 each call one private helper, which reads first and second
            // itself.
            case 19:
                this.releaseAdView();
                break;

            case 20:
                this.releaseAdViewById();
                break;

            case 21:
                this.createVideoAd();
                break;

            case 22:
                this.closeAdSession();
                break;

            case 23:
                this.initController();
                break;

            case 24:
                this.onRewardReceived();
                break;

            case 25:
                this.notifyListener();
                break;

            case 26:
                this.sendIabHookMessage();
                break;

            case 27:
                this.sendOnAdcMessage();
                break;

            case 28:
                this.showAlertDialog();
                break;

            default:
                ((ArrayList) ((ModuleHolder) this.second).callbacks).add((ModuleCallback) this.first);
                break;
        }
    }

    // Takes its arguments in a different order than the main constructor; the flag is not used.
    public DispatchTask(Object second, boolean flag, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

}
