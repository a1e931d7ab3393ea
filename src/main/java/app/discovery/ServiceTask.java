/*
 * Runnable that carries up to five objects and dispatches on kind, which each of the four
 * constructors fixes. Kind 0 exchanges services with a discovered device, kind 1 fails a timed-out
 * request, kind 2 sends a fullscreen ad request for a zone, and kind 3 finishes creating a view
 * for a pending request id. The generic fields mean different things per kind and run casts them
 * back, so each constructor must stay in step with its branch. Kind 0 blocks overlapping work
 * through the holder's exchangingUuids set, while kinds 2 and 3 use registry maps keyed by request
 * id.
 */
package app.discovery;

import app.transport.tasks.BackgroundTask;

import LogHelper.Logger2;

import ad.bridge.AdContext2;
import ad.bridge.AdModule;
import ad.bridge.AdOptions;
import ad.bridge.AdResultHandler;
import ad.bridge.AdSessionInfo;
import ad.bridge.LaunchRequest;
import ad.bridge.OmidCallback;
import ad.bridge.OmidProvider;
import ad.bridge.FailureTask;
import ad.bridge.ModuleHolder;
import ad.bridge.AdMessage;
import ad.bridge.JsonMessage;
import ad.bridge.AdSessionHandle;
import ad.bridge.AdExecutor;
import ad.bridge.AdSession;
import ad.bridge.Zone;

import android.content.Context;
import android.graphics.Rect;

import callbacks.RequestCallback;

import calls.PendingTask;

import common.Timeout;

import devices.DiscoveredDevice;
import devices.NetworkState;

import exchange.ServiceExchange;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeoutException;

import json.JsonUtils2;

import listeners.AdRequestListener;

import logging.Log2;

import requests.RequestKey;
import requests.RequestOptions;
import requests.RequestState;

import resources.ResourceHandle;

import app.dispatch.TaskRunnable;

import runtime.AdRuntime;

import sessions.AdSessionRegistry;

import app.ads.RequestDispatcher;

public final class ServiceTask implements Runnable {
	/**
	 * Set to 0 to 3 by the constructors; any value other than 0, 1 or 2 runs the view-creation
	 * branch.
	 */
	public final int kind;
	public final Object target;
	public final Object source;
	public final Object key;
	public final Object data;
	public final Object extra;

	public ServiceTask(ModuleHolder manager, DiscoveredDevice device, DiscoveryHandler listener, String route, String service) {
		kind = 0;
		target = manager;
		source = listener;
		extra = device;
		key = route;
		data = service;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				ModuleHolder manager = (ModuleHolder) target;
				DiscoveredDevice device = (DiscoveredDevice) extra;
				Set exchanging = (Set) manager.exchangingUuids;
				Set exchangingSet = (Set) manager.exchangingUuids;
				// add returns false when the uuid is already present, so a second task for the
				// same device logs a warning and returns while the first is still working.
				if (!exchanging.add(device.uuid)) {
					Log2.warn("DiscoveryManager", "Services already being exchanged for :" + device.uuid, null);
					return;
				}

				NetworkState acc;
				try {
					// Any throw releases the uuid before rethrowing, so later exchanges for this
					// device are not blocked.
					acc = ServiceExchange.exchangeServices((DiscoveredDevice) extra, (String) key, (DiscoveryCache) manager.cache, manager, (DiscoveryHandler) source, false);
				} catch (Throwable throwable) {
					exchangingSet.remove(device.uuid);
					throw throwable;
				}
				
				String name = (String) data;
				try {
					if (acc == null) {
						// Falls back to fetching services when the exchange produced no state.
						acc = ServiceExchange.fetchServices(device, manager, name, (DiscoveryHandler) source, (DiscoveryCache) manager.cache);
					}

					if (acc != null) {
						NamedDiscoveryHandler chan = null;
						ModuleHolder entry = (ModuleHolder) manager.dispatcher;
						Iterator iterator = ((Collection) ModuleHolder.handlers()).iterator();

						// Find the handler registered under the requested name
						while (iterator.hasNext()) {
							DiscoveryHandler item = (DiscoveryHandler) iterator.next();
							if (item instanceof NamedDiscoveryHandler && ((NamedDiscoveryHandler) item).name.equals(name)) {
								chan = (NamedDiscoveryHandler) item;
								break;
							}
						}

						// If no handler has the requested name, chan stays null and dispatch
						// receives null.
						entry.dispatch(chan, acc);
					}
				} catch (Throwable throwable) {
					exchangingSet.remove(device.uuid);
					throw throwable;
				}

				// The normal path also releases the uuid, so each exit after a successful add
				// removes it.
				exchangingSet.remove(device.uuid);
				return;
			}
			case 1: {
				RequestState state = (RequestState) source;
				PendingTask pending = state.pendingTask;
				// The resource is closed only when a pending task existed, and only after that
				// task is cancelled.
				if (pending != null) {
					pending.cancel();
					ResourceHandle resource = state.resource;
					if (resource != null) {
						resource.close();
					}
				}

				// The failure is reported as a TimeoutException whether or not anything was
				// cancelled.
				TimeoutException timeoutException = new TimeoutException();
				((RequestDispatcher) target).onRequestFailed((RequestKey) key, timeoutException, null, (RequestOptions) data, (RequestCallback) extra);
				return;
			}
			case 2: {
				AdSession currentSession = AdRuntime.controller();
				AdSessionHandle session2 = (AdSessionHandle) source;
				// A disabled or shut-down controller reports not-filled at once, without waiting
				// for initialization.
				if (currentSession.disabled || currentSession.shutdown) {
					AdRuntime.controller().logger().log(0, 0, "The AdColony API is not available while AdColony is disabled.", false);
					AdExecutor.notifyRequestNotFilled(session2);
					return;
				}

				// Wait up to 15 seconds for initialization to finish
				AdSession readySession = AdRuntime.controller();
				readySession.initSignal.await(15000L);
				// Continues if the signal fired during the wait or initialization is no longer in
				// progress; otherwise the request is reported as not filled.
				if (readySession.initSignal.signalled || !AdRuntime.isInitializing()) {
					HashMap zones = currentSession.zones;
					String zoneKey = (String) key;
					Zone info = (Zone) zones.get(zoneKey);
					// An unknown zone id gets a fresh Zone, so a missing entry is not treated as
					// an error.
					if (info == null) {
						info = new Zone(zoneKey);
					}

					// Zone types 1 and 2 are answered as not filled; every other type goes on to
					// send a request.
					switch (info.type) {
						case 1:
						case 2:
							AdExecutor.notifyRequestNotFilled(session2);
							return;
						default:
							AdExecutor.trackRequest(session2);
							// Checked after trackRequest, so a handle destroyed in the meantime
							// sends nothing.
							if (session2.isDestroyed()) {
								return;
							}

							AdSessionRegistry regitsry = currentSession.sessionRegistry();
							long timeoutMillis = ((Timeout) target).millis();
							regitsry.getClass();
							// One fresh id keys the session, its timeout task and the outgoing
							// message, which ties the reply and the timeout to this request.
							String requestId = AdExecutor.createRequestId();
							AdSession serviceSession = AdRuntime.controller();
							String zoneId = (String) key;
							AdSessionInfo session = new AdSessionInfo(requestId, (AdRequestListener) data, zoneId);
							JsonMessage adsMessage = new JsonMessage();
							JsonUtils2.putString(adsMessage, "zone_id", zoneId);
							JsonUtils2.putBoolean(adsMessage, "fullscreen", true);
							serviceSession.deviceInfo().getClass();
							Rect screen = LaunchRequest.screenBounds();
							JsonUtils2.putInt(screen.width(), adsMessage, "width");
							JsonUtils2.putInt(screen.height(), adsMessage, "height");
							JsonUtils2.putInt(0, adsMessage, "type");
							JsonUtils2.putString(adsMessage, "id", requestId);
							AdOptions adOptions = (AdOptions) extra;
							// Options are attached only when they carry JSON; otherwise the
							// message has no options key.
							if (adOptions != null) {
								JsonMessage optMessage = adOptions.json;
								if (optMessage != null) {
									session.options = adOptions;
									JsonUtils2.putObject(adsMessage, "options", optMessage);
								}
							}
							((ConcurrentHashMap) regitsry.sessions).put(requestId, session);
							((ConcurrentHashMap) regitsry.timeouts).put(requestId, new FailureTask(regitsry, requestId, zoneId, timeoutMillis, 1));
							(new AdMessage(1, adsMessage, "AdSession.on_request")).send();
							// The timeout task is stored before the message is sent and is then
							// looked up again by id and scheduled to run after the Timeout's
							// milliseconds.
							AdExecutor.postDelayed((Runnable) ((ConcurrentHashMap) regitsry.timeouts).get(requestId), timeoutMillis);
							return;
					}
				} else {
					AdExecutor.notifyRequestNotFilled(session2);
					return;
				}
			}
			default: {
				OmidProvider omidProvider;
				try {
					// A RuntimeException while building the provider is logged and leaves it null;
					// that case is handled below under the lock.
					omidProvider = new OmidProvider((Context) source, (AdMessage) data, (AdResultHandler) extra);
				} catch (RuntimeException throwable) {
					Logger2.log(0, 0, "" + throwable.toString(), true);
					omidProvider = null;
				}

				Object lock;
				lock = ((AdSessionRegistry) target).lock;
				synchronized (lock) {
					// Removing the id from pendingViews under the lock claims it. If the id was
					// already gone the task stops, so code that uses this lock handles each id at
					// most once.
					if (((ConcurrentHashMap) ((AdSessionRegistry) target).pendingViews).remove((String) key) == null) {
						return;
					}

					// When creation failed, the handler is notified on the main thread and nothing
					// is stored in views.
					if (omidProvider == null) {
						AdSessionRegistry reg = (AdSessionRegistry) target;
						AdResultHandler provider = (AdResultHandler) extra;
						reg.getClass();
						AdExecutor.runOnMainThread(new TaskRunnable(provider, 21));
						return;
					}

					((Map) ((AdSessionRegistry) target).views).put((String) key, omidProvider);
				}

				omidProvider.setOmidManager(((AdResultHandler) extra).omidManager);
				AdModule adModule = omidProvider.getWebView();
				// The extra main-thread task is posted only when both an OMID session and a web
				// view exist.
				if (omidProvider.omidSession != null && adModule != null) {
					AdSession currentSession = AdRuntime.controller();
					AdSessionRegistry manager = currentSession.sessionRegistry();
					String baseUrl = adModule.baseUrl;
					OmidCallback omidCallback = adModule.omidCallback;
					manager.getClass();
					AdExecutor.runOnMainThread(new BackgroundTask(6, manager, baseUrl, adModule, omidCallback, false));
				}

				AdResultHandler startTask = (AdResultHandler) extra;
				// The handler's manager is cleared after it has been passed to the provider, and
				// only then is the provider delivered.
				startTask.omidManager = null;
				startTask.deliver(omidProvider);
			}
		}
	}

	public ServiceTask(RequestDispatcher provider, RequestState state, RequestKey request, RequestOptions options, RequestCallback callback) {
		kind = 1;
		target = provider;
		source = state;
		key = request;
		data = options;
		extra = callback;
	}

	public ServiceTask(AdContext2 session, String zoneId, AdRequestListener url, AdOptions options, Timeout timeout) {
		kind = 2;
		source = session;
		key = zoneId;
		data = url;
		extra = options;
		target = timeout;
	}

	public ServiceTask(AdSessionRegistry registry, Context context, AdMessage message, AdResultHandler handler, String requestId) {
		kind = 3;
		target = registry;
		source = context;
		data = message;
		extra = handler;
		key = requestId;
	}
}
