/*
 * Runs a service that posts an ongoing notification with TV remote buttons and turns taps on those
 * buttons back into remote commands. start() leads to onCreate, which registers an in-process
 * broadcast receiver and sets IS_RUNNING. onStartCommand then builds the notification and posts it
 * under id 666. Each button carries a PendingIntent that broadcasts a plain action string, and the
 * Receiver matches that string, vibrates, and forwards the matching RemoteKey or power request to
 * WidgetStateHelper. stop() leads to onDestroy, which unregisters the receiver, removes the
 * notification and clears IS_RUNNING.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WidgetNotification : Hilt_WidgetNotification() {

    companion object {
        private const val TAG = "WidgetNotification"
        private const val CHANNEL_ID = "Notification channel 1"
        private const val CHANNEL_NAME = "Notification channel 1"
        /**
         * Set true in onCreate and false in onDestroy, so other code can check whether the service
         * is alive; it lives only in memory and resets when the process dies.
         */
        var IS_RUNNING = false

        /**
         * Repeated calls skip onCreate but reach onStartCommand again, which rebuilds the
         * notification and reposts it under the same id.
         */
        fun start(context: Context) {
            val intent = Intent(context, WidgetNotification::class.java)
            context.startService(intent)
        }

        fun stop(context: Context) {
            val stopIntent = Intent(context, WidgetNotification::class.java)
            context.stopService(stopIntent)
        }
    }

    inner class Receiver : BroadcastReceiver() {

        /**
         * The action strings must match those in createActionPendingIntent and initReceiver. POWER
         * goes to WidgetStateHelper.on instead of a key, and an unrecognised string still vibrates
         * but sends nothing.
         */
        private fun handleAction(context: Context?, action: String) {
            context?.let {
                vibrate(it, 200)
                when (action) {
                    "POWER" -> WidgetStateHelper.on(it)
                    "HOME" -> WidgetStateHelper.handleAction(it, RemoteKey.HOME)
                    "UP" -> WidgetStateHelper.handleAction(it, RemoteKey.UP)
                    "RIGHT" -> WidgetStateHelper.handleAction(it, RemoteKey.RIGHT)
                    "DOWN" -> WidgetStateHelper.handleAction(it, RemoteKey.DOWN)
                    "LEFT" -> WidgetStateHelper.handleAction(it, RemoteKey.LEFT)
                    "OK" -> WidgetStateHelper.handleAction(it, RemoteKey.OK)
                    "MUTE" -> WidgetStateHelper.handleAction(it, RemoteKey.MUTE)
                    "E_MANUAL" -> WidgetStateHelper.handleAction(it, RemoteKey.E_MANUAL)
                    "TTX" -> WidgetStateHelper.handleAction(it, RemoteKey.TTX)
                    "EXIT" -> WidgetStateHelper.handleAction(it, RemoteKey.EXIT)
                }
            }
        }

        /**
         * A null intent or action is ignored; a null context is passed on and then skipped inside
         * handleAction.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            println("QQQQQ onReceive")
            intent?.action?.let {
                println("QQQQQ onReceive $it")
                handleAction(context, it)
            }
        }
    }

    /**
     * A single instance, so the object registered in onCreate is the same one unregistered in
     * onDestroy.
     */
    private val receiver = Receiver()

    /**
     * Assigned only in initNotification, so reading it before the first onStartCommand would
     * throw.
     */
    private lateinit var notification: Notification

    /**
     * Channels exist only from Android O, so older versions skip straight to the log. Re-creating
     * an existing channel has no effect, which matters because this runs on every start command.
     */
    private fun createNotificationChannel(nm: NotificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WidgetSystemHelper.noOpFirst()
            val channel: NotificationChannel =
                WidgetSystemHelper.createDefaultNotificationChannel()
            nm.createNotificationChannel(channel)
        }
        println("WidgetNotification createNotificationChannel")
    }

    /**
     * Every button uses request code 0, but PendingIntents are told apart by intent action, so
     * each string still gets its own intent. The intent names no component, so delivery depends on
     * the filter registered in initReceiver.
     */
    private fun createActionPendingIntent(action: String): PendingIntent {
        val intent = Intent(action)
        val pendingFlags: Int =
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getBroadcast(
            applicationContext,
            0,
            intent,
            pendingFlags
        )
    }

    /**
     * Adding a button needs its action string here, in initReceiver's filter and in
     * Receiver.handleAction, or its taps go nowhere.
     */
    private fun handleAction(view: RemoteViews) {
        view.setOnClickPendingIntent(R.id.btn_on, createActionPendingIntent("POWER"))
        view.setOnClickPendingIntent(R.id.btn_home, createActionPendingIntent("HOME"))
        view.setOnClickPendingIntent(R.id.btn_ttx, createActionPendingIntent("TTX"))

        view.setOnClickPendingIntent(R.id.btn_up, createActionPendingIntent("UP"))
        view.setOnClickPendingIntent(R.id.btn_down, createActionPendingIntent("DOWN"))
        view.setOnClickPendingIntent(R.id.btn_left, createActionPendingIntent("LEFT"))
        view.setOnClickPendingIntent(R.id.btn_right, createActionPendingIntent("RIGHT"))
        view.setOnClickPendingIntent(R.id.btn_ok, createActionPendingIntent("OK"))

        view.setOnClickPendingIntent(R.id.btn_mute, createActionPendingIntent("MUTE"))
        view.setOnClickPendingIntent(R.id.btn_manual, createActionPendingIntent("E_MANUAL"))
        view.setOnClickPendingIntent(R.id.btn_exit, createActionPendingIntent("EXIT"))
    }

    /**
     * The decorated style keeps the system header around both custom layouts. Ongoing stops the
     * user from swiping the notification away, so only onDestroy's cancel removes it.
     */
    private fun initNotification() {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val smallView =
            RemoteViews(applicationContext.packageName, R.layout.widget_notification_small)
        val largeView =
            RemoteViews(applicationContext.packageName, R.layout.widget_notification_large)

        createNotificationChannel(notificationManager)

        val builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
        builder.setSmallIcon(R.mipmap.ic_launcher_foreground)
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        builder.setCustomContentView(smallView)
        builder.setCustomBigContentView(largeView)
        builder.priority = NotificationCompat.PRIORITY_HIGH
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setOngoing(true)

        // Only the expanded layout carries the remote buttons
        handleAction(largeView)

        notification = builder.build()

        // The fixed id makes each repost replace the previous notification instead of adding
        // another.
        notificationManager.notify(666, notification)
        println("WidgetNotification initNotification")
    }

    /**
     * Broadcasts whose action is missing here never reach the receiver. RECEIVER_NOT_EXPORTED
     * keeps other apps from sending these actions to it.
     */
    private fun initReceiver(context: Context) {
        val filter = IntentFilter()
        filter.addAction("POWER")
        filter.addAction("E_MANUAL")
        filter.addAction("HOME")

        filter.addAction("UP")
        filter.addAction("DOWN")
        filter.addAction("LEFT")
        filter.addAction("RIGHT")
        filter.addAction("OK")
        filter.addAction("TTX")
        filter.addAction("MUTE")
        filter.addAction("EXIT")

        ContextCompat.registerReceiver(
            context,
            receiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        println("WidgetNotification initReceiver")
    }

    override fun onCreate() {
        super.onCreate()
        // Registering before any notification is posted means the buttons work from the first
        // post.
        initReceiver(this)
        IS_RUNNING = true
        println("WidgetNotification onCreated")
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(666)
        IS_RUNNING = false
        println("WidgetNotification onDestroy")
    }

    /**
     * Returning null means the service cannot be bound, only started and stopped.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs on every start request, not just the first, so each start() posts the notification
        // again.
        initNotification()
        return super.onStartCommand(intent, flags, startId)
    }
}
