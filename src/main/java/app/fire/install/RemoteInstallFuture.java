/*
 * A FutureTask that, once finished for any reason, notifies FireTVRemoteInstallService through
 * notifyOnComplete, passing the attached session's service and this future.
 */
package app.fire.install;

import co.garrebex.fluttv.service.firetv.FireTVRemoteInstallService;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class RemoteInstallFuture extends FutureTask implements api.Completable {
    /**
     * Attached after construction; if it is still null when the task finishes, no notification is
     * sent.
     */
    public co.garrebex.fluttv.service.firetv.RemoteInstallSession session;

    public RemoteInstallFuture(Callable callable) {
        super(callable);
    }

    @Override // java.util.concurrent.FutureTask
    public final synchronized void done() {
        co.garrebex.fluttv.service.firetv.RemoteInstallSession remoteInstallSession = this.session;
        if (remoteInstallSession != null) {
            FireTVRemoteInstallService.notifyOnComplete(remoteInstallSession.service, this);
        }
    }

    public RemoteInstallFuture(Runnable runnable, Object obj) {
        super(runnable, obj);
    }
}
