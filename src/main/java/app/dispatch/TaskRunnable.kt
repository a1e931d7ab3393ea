/*
 * Runs one of many small jobs on a shared target object, choosing the job by the integer opcode
 * and casting the target to the type that job expects, so a target that doesn't match its opcode
 * throws ClassCastException at run time. Several jobs schedule more work: the heartbeat branch
 * posts a ScheduledTask, the scroll step reposts this same runnable each animation frame, and
 * container teardown posts a new opcode 19 runnable for each web module it destroys. The target is
 * shared with other code, so branches that change its collections lock on the target's own
 * monitors first. Any opcode outside 0 to 28 starts the realtime stream.
 */
package app.dispatch

import collections.EmptySets
import collections.Sets
import common.AdLogger
import common.WebViewClientBase
import auth.AuthState
import auth.AuthTask
import builders.IdSet
import scroll.ScrollController
import room.InvalidationObserver
import room.InvalidationTracker
import query.AdRequestInfo
import net.Flusher
import net.ResponseHolder
import net.ResumableStream
import ad.bridge.AdController
import ad.bridge.AdMessage
import ad.bridge.AdModule
import ad.bridge.AdResultHandler
import ad.bridge.AdSessionInfo
import ad.bridge.AdcLogger
import ad.bridge.AdcWebModule
import ad.bridge.BridgeWebViewClient
import ad.bridge.EventRegistry
import ad.bridge.JsonMessage
import ad.bridge.MessageHandler
import ad.bridge.ModuleHolder
import ad.bridge.ModuleStarter
import ad.bridge.OmidCallback
import ad.bridge.OmidProvider
import ad.bridge.OptionsHolder
import ad.bridge.ScheduledTask
import ad.bridge.Strings
import app.dialog.ConnectionHelper
import app.dialog.WebPageFinishedTask
import app.transport.tasks.ViewStateStore
import config.ConfigWriter
import errors.ErrorWrapper
import netstate.NetLog
import netstate.NetworkChangeEvent
import monitor.NetworkMonitor
import sdk.AdSdkHolder
import json.JsonUtils
import functions.Action
import timing.Interval
import concurrency.ConcurrencyGate
import realtime.RealtimeClient
import installations.InstallationStore
import continuations.TaskContinuation
import handlers.TaskCallback
import app.ads.PayloadFormat
import results.Callback
import refresh.Refresher
import socket.FrameWriter
import frame.Frame
import service.AuthComponent
import ignite.IgniteSdk
import reporting.ErrorCategory
import reporting.ErrorCode
import reporting.ErrorReporter
import widget.Dispatcher
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import com.adcolony.sdk.AdColonyAdViewActivity
import com.adcolony.sdk.AdColonyInterstitialActivity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.TextInputLayout
import io.grpc.Status
import java.io.IOException
import java.util.Date
import org.json.JSONException

class TaskRunnable(
    @JvmField val target: Any,
    @JvmField val opcode: Int,
) : Runnable {

    /**
     * Runs exactly one branch per call and keeps no state of its own between calls, so the same
     * instance can be posted again, as the scroll and hover paths do with this.
     */
    override fun run() {
        when (opcode) {
            28 -> (target as ConcurrencyGate).release()
            27 -> {
                // The heartbeat message goes out on every run, but the next run is scheduled only
                // while the SDK is ready, so the chain stops as soon as readiness is lost.
                AdMessage("AdColony.heartbeat", 1).send()
                val registry = target as EventRegistry
                if (AdSdkHolder.isReady()) {
                    val interval = Interval(AdSdkHolder.controller().heartbeatInterval)
                    val task = ScheduledTask(registry, false, interval, 10)
                    // Keeps the newest scheduled task on the registry, replacing the previous one.
                    registry.pendingTask = task
                    // The delay is the controller's heartbeat interval converted to milliseconds,
                    // so changing that interval changes the period from the next run on.
                    Strings.postDelayed(task, interval.toMillis())
                }
            }
            26 -> {
                val msg = JsonMessage()
                JsonUtils.putString(msg, "type", "open_hook")
                // The target here must be the String that becomes the message body.
                JsonUtils.putString(msg, "message", target as String)
                AdMessage(0, msg, "CustomMessage.controller_send").send()
            }
            25 -> {
                // Sends all pending entries as one message
                val holder = target as ModuleHolder
                // Holding the holder's monitor stops other code that synchronizes on it from
                // changing the pending list between building, writing and clearing it.
                synchronized(holder) {
                    try {
                        // An empty list writes nothing; a failed build or write still clears the
                        // list below, so a bad batch is dropped instead of retried.
                        if ((holder.pending as ArrayList<*>).size > 0) {
                            val msg = holder.buildMessage(holder.format as PayloadFormat, holder.pending as ArrayList<*>)
                            (holder.writer as ConfigWriter).write(msg)
                            (holder.pending as ArrayList<*>).clear()
                        }
                    } catch (_: IOException) {
                        (holder.pending as ArrayList<*>).clear()
                    } catch (_: JSONException) {
                        (holder.pending as ArrayList<*>).clear()
                    }
                }
            }
            24 -> (target as com.smaato.sdk.core.remoteconfig.publisher.b_2).w()
            23 -> ModuleStarter.start(target as ModuleStarter)
            22 -> clearContainer()
            21 -> {
                val handler = target as AdResultHandler
                // The handler is always called first; the log below only records why the request
                // went unfilled when no context is present.
                handler.handle(AdcLogger.wrap(handler.request))
                if (!AdSdkHolder.hasContext()) {
                    AdLogger.log(
                        0,
                        0,
                        "RequestNotFilled called for AdView due to a missing context. ",
                        true,
                    )
                }
            }
            // Detaches the JavaScript bridge named "NativeLayer" from the web module.
            20 -> (target as AdcWebModule).removeJavascriptInterface("NativeLayer")
            19 -> {
                // Tears down a web module: the chrome client is cleared, the view client is
                // replaced, the cache and child views are dropped, and the page is reset to
                // about:blank. clearContainer posts this job for each module it destroys.
                val module = target as AdModule
                module.setWebChromeClient(null)
                module.setWebViewClient(BridgeWebViewClient(module, 1))
                module.clearCache(true)
                module.removeAllViews()
                module.loadUrl("about:blank")
            }
            18 -> (target as Action).invoke()
            17 -> {
                val active = AdSdkHolder.context
                // The session-ended callback is skipped while the current context is the
                // interstitial activity, and also when no listener is set.
                if (active !is AdColonyInterstitialActivity) {
                    val info = target as AdSessionInfo
                    val listener = info.listener
                    if (listener != null) listener.onSessionEnded(info)
                }
            }
            16 -> {
                val ctx = AdSdkHolder.context
                if (ctx is AdColonyAdViewActivity) ctx.e()
                val sess = AdSdkHolder.controller().sessionRegistry()
                val adId = (target as OmidProvider).adId
                // The session is removed from the registry map under its lock before the session
                // info is released and the destroy message is sent.
                synchronized(sess.lock) {
                    val removed = sess.sessions.remove(adId) as OmidProvider?
                }
                sess.release((target as OmidProvider).sessionInfo)
                val msg = JsonMessage()
                JsonUtils.putString(msg, "id", (target as OmidProvider).adId)
                AdMessage(1, msg, "AdSession.on_ad_view_destroyed").send()
                val handle = (target as OmidProvider).omidHandle
                if (handle != null) {
                    val owner = (handle as WebPageFinishedTask).owner as AdController
                    // Each destroyed view lowers the owner's live count by one, and only the view
                    // that brings it to zero fires onAllViewsDestroyed; with two live views, the
                    // second destroy triggers it.
                    if (--owner.liveViewCount == 0) {
                        owner.onAllViewsDestroyed()
                    }
                }
            }
            15 -> {
                val s = AdSdkHolder.controller()
                // Starts the options timer for 15000 ms (15 seconds) before the options are sent.
                s.optionsTimer.start(15000L)
                val expired = s.optionsTimer.expired
                val msg = JsonMessage()
                JsonUtils.putObject(msg, "options", (target as OptionsHolder).options)
                AdMessage(1, msg, "Options.set_options").send()
            }
            14 -> {
                NetLog.debug(
                    "NetworkStateChangeListener",
                    "IPv4 address availability confirmed - posting connectivity change",
                    null,
                )
                val monitor = target as NetworkMonitor
                val current = monitor.currentEvent
                // Wraps the monitor's current event in a new NetworkChangeEvent instead of passing
                // the stored object to listeners.
                monitor.notifyChange(NetworkChangeEvent(current))
            }
            13 -> (target as Flusher).flushAndReset()
            // Any exception from waking the waiting selector is swallowed and only logged.
            12 -> try {
                (target as ConnectionHelper).interruptWait()
            } catch (_: Exception) {
                Log.i("NIO", "Selector Exception? L Preview?")
            }
            11 -> {
                val f = (target as ResponseHolder).pendingTask
                // Cancels the pending task when there is one; with no pending task nothing
                // happens.
                if (f != null) f.cancel()
            }
            10 -> (target as ResumableStream).resume()
            9 -> (target as Dispatcher).setMode(0)
            8 -> refreshInvalidatedTables()
            7 -> onScroll()
            6 -> {
                val task = target as AuthTask
                // The task is reset to Initial with an OK status only when it already reports
                // ready.
                if (task.isReady()) {
                    task.setIsReady(AuthState.Initial, Status.OK)
                }
            }
            5 -> {
                val host = target as TextInputLayout
                val trailing = host.c.g
                // Jumping drawables right after the click makes the view show its final drawable
                // state with no transition animation.
                trailing.performClick(); trailing.jumpDrawablesToCurrentState()
            }
            4 -> run_Request()
            3 -> resendHoverEvent()
            2 -> onSendMessage()
            1 -> (target as Refresher).delegate.run()
            // Completes the callback with a null result.
            0 -> (target as Callback).onResult(null)
            else -> beginRealtimeStream()
        }
    }

    /**
     * Walks bindings and bindingNames in parallel by index, so bindingNames must hold at least as
     * many entries as bindings. Each handler is removed from the registry list for its name, and
     * names with no list are skipped. The container's own collections are cleared only after that.
     */
    private fun clearContainer() {
        val cb = target as OmidCallback
        var idx = 0
        while (idx < cb.bindings.size) {
            val name = cb.bindingNames.get(idx) as String
            val listener = cb.bindings.get(idx) as MessageHandler
            val registry = AdSdkHolder.controller().moduleRegistry()
            synchronized(registry.listeners) {
                val list = registry.listeners.get(name) as ArrayList<Any?>?
                if (list != null) {
                    list.remove(listener)
                }
                idx++
            }
        }
        cb.bindingNames.clear()
        cb.bindings.clear()
        cb.removeAllViews()
        cb.logger = null
        cb.command = null
        for (module in cb.events.values) {
            // ModuleStarter entries are left untouched, and AdcWebModule entries are only
            // deregistered from the controller by both of their ids.
            if (module is ModuleStarter) continue
            if (module is AdcWebModule) {
                val s = AdSdkHolder.controller()
                s.modulesById.remove(module.moduleId)
                s.registry.removeModule(module.adcModuleId)
                continue
            }
            // The destroyed flag keeps a module from getting a second teardown post; the teardown
            // itself runs later as an opcode 19 job.
            if (!module.destroyed) {
                module.destroyed = true
                Strings.post(TaskRunnable(module, 19))
            }
        }
        cb.videoViews.values.forEach { player ->
            player.destroy()
            player.released = true
        }
        cb.videoViews.clear()
        cb.listeners.clear()
        cb.events.clear()
        cb.interceptors.clear()
        cb.afterReadyCallbacks.clear()
        cb.callbacks.clear()
        cb.logs.clear()
        // Set last, after every collection has been emptied.
        cb.destroyed = true
    }

    private fun resendHoverEvent() {
        val host = target as WebViewClientBase
        // Removing this runnable from the host first keeps an earlier post of the same instance
        // from running again.
        host.removeCallbacks(this)
        val ev = host.pendingEvent ?: return
        val mouseTool = ev.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE
        val action = ev.getActionMasked()
        // For a mouse, hover exit or button up ends the gesture; for any other tool only ACTION_UP
        // does. For example, a mouse ACTION_HOVER_MOVE is redispatched with kind 7, while a finger
        // ACTION_MOVE is redispatched with kind 2.
        val okAction = if (mouseTool) {
            action == MotionEvent.ACTION_HOVER_EXIT || action == MotionEvent.ACTION_UP
        } else {
            action == MotionEvent.ACTION_UP
        }
        if (!okAction) {
            val kind = if (action == MotionEvent.ACTION_HOVER_MOVE || action == MotionEvent.ACTION_HOVER_ENTER) 7 else 2
            (target as WebViewClientBase).dispatchTouch(ev, kind, host.lastAnchor, false)
        }
    }

    /**
     * Works as a writer loop that holds the lock while waiting, and wait() releases the monitor
     * until another thread notifies. The signaled flag lets a signal that arrived before the wait
     * skip waiting, so a notify is not lost. The loop ends only when the socket is closed or a
     * write fails.
     */
    private fun onSendMessage() {
        val holder = target as FrameWriter
        synchronized(holder.lock) {
            while (true) {
                if (!holder.signaled) {
                    try {
                        (holder.lock as Object).wait()
                    } catch (_: InterruptedException) {}
                }
                holder.signaled = false
                if (holder.socket.isClosed()) return
                // Frames are written in queue order while the lock stays held, so code that
                // synchronizes on the same lock waits until the queue is drained.
                while (holder.queue.size > 0) {
                    val frame = holder.queue.removeFirst() as Frame
                    val type = frame.type
                    val payload = frame.payload
                    try {
                        FrameWriter.writeFrame(holder, type, payload)
                    } catch (_: IOException) {
                        return
                    }
                }
            }
        }
    }

    /**
     * Performs one auto-scroll step per animation frame and reposts itself until running is
     * cleared.
     */
    private fun onScroll() {
        val ctrl = target as ScrollController
        if (!ctrl.running) return
        val needsInit = ctrl.needsInit
        val state = ctrl.state
        if (needsInit) {
            ctrl.needsInit = false
            val now = AnimationUtils.currentAnimationTimeMillis()
            state.startTime = now
            // A deadline of -1 turns off the time-limit check until a positive deadline is stored.
            state.deadline = -1L
            state.lastTime = now
            state.velocity = 0.5f
        }
        val exhausted = state.deadline > 0 &&
            AnimationUtils.currentAnimationTimeMillis() > state.deadline + state.extra
        if (exhausted || !ctrl.canScroll()) {
            ctrl.running = false
            return
        }
        val canceledNeeded = ctrl.cancelPending
        val view = ctrl.view
        if (canceledNeeded) {
            ctrl.cancelPending = false
            val now = SystemClock.uptimeMillis()
            // A synthetic ACTION_CANCEL is sent once so the view drops any touch gesture in
            // progress before the list moves by itself.
            val ev = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
            view.onTouchEvent(ev)
            ev.recycle()
        }
        if (state.lastTime == 0L) {
            throw RuntimeException("Cannot compute scroll delta before calling start()")
        }
        val now = AnimationUtils.currentAnimationTimeMillis()
        val t = state.interpolate(now)
        val dt = now - state.lastTime
        state.lastTime = now
        // The factor 4t(1-t) is 0 at t = 0 and t = 1 and peaks at 1 when t = 0.5. With dt = 16 and
        // scale = 10, t = 0.5 gives 160 and t = 0.25 gives 120; toInt truncates the result.
        val dy = (dt * (t * 4f + -4f * t * t) * state.scale).toInt()
        ctrl.listView.scrollListBy(dy)
        val viewStates = ViewStateStore.states
        view.postOnAnimation(this)
    }

    /**
     * Holds the database read lock for the whole check and refresh. The atomic compareAndSet makes
     * sure only one caller handles a pending refresh, and the work is skipped while the writable
     * database is already inside a transaction.
     */
    private fun refreshInvalidatedTables() {
        val tracker = target as InvalidationTracker
        val db = tracker.database
        val rwLock = db.readWriteLock
        val readLock = rwLock.readLock()
        readLock.lock()
        var refreshed: Set<Int>
        try {
            // These early returns still run the finally block, so the read lock is always
            // released.
            if (!tracker.isStale() || !tracker.pendingFlag.compareAndSet(true, false)) return
            if (db.openHelper().getWritableDatabase().inTransaction()) return
            val wdb = db.openHelper().getWritableDatabase()
            wdb.beginTransaction()
            try {
                // Reading the invalidated ids and resetting them run in one transaction, so either
                // both take effect or neither does.
                refreshed = collectInvalidatedIds()
                wdb.setTransactionSuccessful()
            } finally {
                wdb.endTransaction()
            }
        } catch (e: IllegalStateException) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
            // If the database is unusable the result becomes an empty set, and observers are not
            // notified.
            refreshed = EmptySets.empty
        } catch (e: SQLiteException) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
            refreshed = EmptySets.empty
        } finally {
            readLock.unlock()
        }
        if (!refreshed.isEmpty()) {
            synchronized(tracker.observers) {
                // Every observer gets the same full set of refreshed ids while the observers map
                // is locked.
                for ((_, entry) in tracker.observers) {
                    (entry as InvalidationObserver).onInvalidated(refreshed)
                }
            }
        }
    }

    /**
     * Reads the first column of each row flagged invalidated as an integer id, and the cursor is
     * closed by use. The cleanup statement runs only when at least one id was found.
     */
    fun collectInvalidatedIds(): IdSet {
        val tracker = target as InvalidationTracker
        val ids = IdSet()
        tracker.database
            .query(AdRequestInfo("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 0), null)
            .use { cursor ->
                while (cursor.moveToNext()) ids.add(cursor.getInt(0))
            }
        val result = Sets.build(ids)
        if (!result.backing.isEmpty()) {
            checkNotNull(tracker.cleanupStatement)
            val statement = requireNotNull(tracker.cleanupStatement)
            statement.executeUpdateDelete()
        }
        return result
    }

    /**
     * Does nothing unless the client can connect, and before the backoff end time it only
     * reschedules through retryAfterBackoff.
     */
    private fun beginRealtimeStream() {
        val client = target as RealtimeClient
        if (client.canConnect()) {
            val backoff = client.metadata.backoffMetadata()
            val currentTimeMillis = client.clock.currentTimeMillis()
            if (Date(currentTimeMillis).before(backoff.backoffEnd)) {
                client.retryAfterBackoff()
            } else {
                val streamTasks = arrayOfNulls<Task<*>>(1)
                val authTasks = arrayOfNulls<Task<*>>(2)
                val store = client.installations as InstallationStore
                val idTask = store.fetchId()
                authTasks[0] = idTask
                val tokenTask = store.fetchToken()
                authTasks[1] = tokenTask
                // whenAllComplete finishes once both the id and token tasks finish, whether they
                // succeed or fail, so the continuation is what has to check their results.
                val allAuth = Tasks.whenAllComplete(*authTasks)
                val continuation = TaskContinuation(client, idTask, tokenTask, 6)
                val executor = client.executor
                val streamTask = allAuth.continueWithTask(executor, continuation)
                streamTasks[0] = streamTask
                // The final callback runs on the client executor after the stream task completes,
                // whatever its outcome.
                Tasks.whenAllComplete(*streamTasks).continueWith(executor, TaskCallback(11, client, streamTask))
            }
        }
    }

    private fun run_Request() {
        val component = target as AuthComponent
        // Binds the remote service under bindLock, and returns without binding when no context is
        // set. BIND_AUTO_CREATE starts the service if it isn't already running.
        synchronized(component.bindLock) {
            val action = Intent().also {
                it.setClassName(component.servicePackage, "com.digitalturbine.ignite.cl.IgniteRemoteService")
            }
            val ctx = component.context ?: return@synchronized
            try {
                ctx.bindService(action, component, Context.BIND_AUTO_CREATE)
            } catch (t: Throwable) {
                val exception = t
                val tag0: Array<out Any?> = arrayOf(exception)
                IgniteSdk.instance.logger?.e("Failed to bind IgniteRemoteService", *tag0)
                val msg = exception.message
                // Every failure is logged, but it is reported only when the message lacks "Too
                // many bind requests"; a null message is always reported.
                val tooMany = msg?.contains("Too many bind requests") == true
                if (!tooMany) {
                    ErrorReporter.report(
                        ErrorCategory.ONE_DT_GENERAL_ERROR,
                        ErrorWrapper.wrap(exception, ErrorCode.IGNITE_SERVICE_UNAVAILABLE),
                    )
                }
            }
        }
    }
}
