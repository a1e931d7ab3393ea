/*
 * Serves one of two jobs chosen by kind: kind 0 sends the stored message's own json back as its
 * reply, and any other kind assembles device info and posts it in a DispatchTask. Base info is
 * always included. The primary and secondary sources are read directly when ready; otherwise they
 * are queued as DisplayTasks with a 2000 ms argument, and their results are awaited and appended.
 */
package ad.bridge;

import app.bridge.DispatchTask;
import app.concurrent.PendingQueue;
import app.json.JSONUtils;
import app.sdk.AdSdkHolder;

import java.util.ArrayList;
import java.util.Collections;

public final class ReplyTask implements Runnable {
    public final int kind;
    public final BridgeMessage reply;

    public ReplyTask(BridgeMessage reply, int kind) {
        this.kind = kind;
        this.reply = reply;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BridgeMessage bridgeMessage = this.reply;
                bridgeMessage.wrap(bridgeMessage.json).send();
                return;
        }

        // Collects device info, waiting for the sources that are not ready yet
        DisplayUtil displayUtil = AdSdkHolder.controller().deviceInfo();
        JsonPayload baseInfo = displayUtil.baseInfo();
        ArrayList infos = new ArrayList(Collections.singletonList(baseInfo));
        PendingQueue pending = new PendingQueue(1);
        if (displayUtil.primarySource.ready) {
            infos.add(displayUtil.primaryInfo());
        } else {
            pending.submit(new DisplayTask(displayUtil, 2000L, 0));
        }
        if (displayUtil.secondarySource.ready) {
            infos.add(displayUtil.secondaryInfo());
        } else {
            pending.submit(new DisplayTask(displayUtil, 2000L, 1));
        }
        // Merge order is base, then ready sources, then awaited results, so a late source lands
        // after the ready ones.
        if (!pending.tasks.isEmpty())
            infos.addAll(pending.awaitResults());
        JsonPayload merged = JSONUtils.merge((JsonPayload[]) infos.toArray(new JsonPayload[0]));
        DispatchTask dispatchTask = new DispatchTask(this, false, merged, 27);
        AdExecutor.post(dispatchTask);
    }
}
