/*
 * Every call builds a new notification and posts it under one fixed id, so it replaces the one
 * shown before. The channel is made on the first call where the system supports channels.
 * cancelUpdateNotification removes whichever notification is showing.
 */
package schema.shangkao.lib_base.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import schema.shangkao.lib_base.app.BaseApplication

/** The one notification that shows the app update's download: progress, then the outcome. */
object UpdateNotificationManager {

    private const val CHANNEL_ID = "app_update"
    /**
     * Reusing this id makes each progress update replace the last notification instead of adding
     * another.
     */
    private const val NOTIFICATION_ID = 1001

    private val manager: NotificationManager
        get() = BaseApplication.application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Shows or updates the notification with [progress] (0–100) and [text]. */
    fun showUpdateNotification(progress: Int, text: String) {
        val context = BaseApplication.application
        // Channels exist only from Android O, and the channel is made just once; later calls find
        // it already there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(context.applicationInfo.loadLabel(context.packageManager))
            .setContentText(text)
            .setProgress(100, progress.coerceIn(0, 100), false)
            .setOnlyAlertOnce(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }

    fun cancelUpdateNotification() {
        manager.cancel(NOTIFICATION_ID)
    }
}
