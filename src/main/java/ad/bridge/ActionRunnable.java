/*
 * Runs one of several AdSession tasks, chosen by an integer kind, usually on a thread. Kind 0
 * activates OMID and creates its partner, each only once. Kind 1 builds launch metadata from
 * device and app info and queues it as a WebServices.post message on the session's request queue.
 * Kind 2 starts kind 1 on a new thread when the container config is enabled, and any other kind
 * fires the session's completion callback. All state is shared through the owning AdSession:
 * omidActivated, partner, requests, dictionariesEnabled and completion.
 */
package ad.bridge;

import android.content.Context;

import com.iab.omid.library.adcolony.Omid;
import com.iab.omid.library.adcolony.adsession.Partner;

import core.SdkState;
import json.JsonUtils2;
import logging.Logger2;
import sync.TimedLatch;
import app.ads.ActionCallback;

public final class ActionRunnable implements Runnable {
    public final AdSession owner;
    /**
     * Selects the branch in run: 0, 1 or 2, with any other value firing completion.
     */
    public final int kind;

    public ActionRunnable(AdSession adSession, int value) {
        this.kind = value;
        this.owner = adSession;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                Context context = SdkState.context;
                AdSession session = this.owner;
                // omidActivated stops a second activation, and a failed activation leaves it false
                // so a later kind-0 run tries again.
                if(!session.omidActivated && context != null) {
                    try {
                        Omid.activate(context.getApplicationContext());
                        session.omidActivated = true;
                    }
                    catch(IllegalArgumentException e) {
                        Logger2.log(0, 0, "IllegalArgumentException when activating Omid", true);
                        session.omidActivated = false;
                    }
                }
                if(session.omidActivated && session.partner == null) {
                    try {
                        session.partner = Partner.createPartner("AdColony", "4.8.0");
                    }
                    catch(IllegalArgumentException e) {
                        Logger2.log(0, 0, "IllegalArgumentException when creating Omid Partner", true);
                        // Clearing the flag when the partner fails means the next kind-0 run calls
                        // activate again before it retries the partner.
                        session.omidActivated = false;
                    }
                }
                return;
            }
            case 1: {
                JsonData request = new JsonData();
                JsonUtils2.put(request, "url", AdSession.url);
                JsonUtils2.put(request, "content_type", "application/json");
                AdSession session = this.owner;
                DisplayUtil displayUtil = session.getDisplayUtil();
                TimedLatch latch = displayUtil.latch;
                JsonData launchMetadata;
                collect: {
                    // Give device info collection up to two seconds; on failure collect it again directly
                    if(!latch.opened) {
                        // If the latch is already open, the try is skipped and info is collected
                        // once at the fallback below; an exception from collection or the wait
                        // also lands there, so device info is gathered again with no wait.
                        try {
                            JsonData deviceInfo = displayUtil.createDeviceInfo();
                            if(!latch.opened) {
                                latch.await(2000L);
                            }
                            launchMetadata = JsonUtils2.merge(deviceInfo, displayUtil.createAppInfo());
                            launchMetadata.setKind("launch_metadata");
                            break collect;
                        }
                        catch(Exception ignored) {
                        }
                    }
                    launchMetadata = JsonUtils2.merge(displayUtil.createDeviceInfo(), displayUtil.createAppInfo());
                    launchMetadata.setKind("launch_metadata");
                }
                JsonUtils2.put(request, "content", launchMetadata.toString());
                JsonUtils2.put(request, "url", AdSession.url);
                // Request and response dictionary ids are added only when the session enables
                // dictionaries.
                if(session.dictionariesEnabled) {
                    JsonData mapping = new JsonData();
                    JsonUtils2.put(mapping, "request", "la-req-01");
                    JsonUtils2.put(mapping, "response", "la-res-01");
                    JsonUtils2.putObject(request, "dictionaries_mapping", mapping);
                }
                // The message is queued rather than sent here, and the ActionCallback with code 21
                // gets the post's result.
                session.requests.enqueue(new RequestTask(new BridgeMessage(0, request, "WebServices.post"), new ActionCallback(this, 21)));
                return;
            }
            case 2: {
                if(SdkState.getContainer().getConfig().enabled) {
                    AdSession session = this.owner;
                    // The possible two-second latch wait in kind 1 then happens on a fresh thread
                    // instead of the caller's.
                    new Thread(new ActionRunnable(session, 1)).start();
                }
                return;
            }
            default: {
                this.owner.completion.onComplete();
                return;
            }
        }
    }
}
