/*
 * Handles each incoming push intent: on Android O and later it first promotes itself to a
 * foreground service with a placeholder notification. It then copies the intent's string extras
 * into a map, parses them into NotificationData and hands that to a DelegateManager holding one
 * NotificationHandler. buildNotification depends on createChannelBuilder to register the channel
 * and choose the builder constructor for the running API level. Parsing or delivery failures are
 * logged, not rethrown.
 */
package com.garlatro.android.service.fcm

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import com.garlatro.android.R
import handler.NotificationHandler
import com.zalvara.notificationdelegate.DelegateManager
import com.zalvara.notificationdelegate.NotificationData
import java.util.Random

class NotificationPushWrapper : IntentService("NPushWrapper") {
    /**
     * Converts the Bundle data of the notification received in FCM to a Map<String, String>.
     * @param bundle Bundle object in the push notification
     * @return mapData the Map<String, String> object containing notification data
     */
    private fun bundleToMap(bundle: Bundle?): Map<String, String> {
        // Only String-valued extras survive, since getString yields null for keys holding other
        // types; a null bundle gives an empty map.
        val mapData = mutableMapOf<String, String>()
        if (bundle != null) {
            bundle.keySet()?.run {
                for (key in this) {
                    val value = bundle.getString(key)
                    value?.let { mapData[key] = value }
                }
                // This returns from bundleToMap itself, not just the run block, so the final
                // return is reached only when the bundle or its key set is null.
                return mapData
            }
        }
        return mapData
    }

    fun buildNotification(title: String, manager: NotificationManager, context: Context): Notification {
        val channelBuilder: NotificationCompat.Builder = createChannelBuilder(context, manager, "Sangam", "Sangam Notifications", "min")
        // Auto-cancel is off, so tapping the placeholder does not dismiss it; it is removed by
        // stopForeground instead.
        channelBuilder.setAutoCancel(false).setContentTitle(title).setSmallIcon(R.drawable.notification_icon_imp)
        return channelBuilder.build()
    }

    fun createChannelBuilder(applicationContext: Context, mNotificationManager: NotificationManager, channelID: String, channelName: String, channelPriority: String): NotificationCompat.Builder {
        val ChannelID = if (TextUtils.isEmpty(channelID)) "Sangam" else channelID
        val ChannelName = if (TextUtils.isEmpty(channelName)) "Sangam Notifications" else channelName
        val channelBuilder: NotificationCompat.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importanceLevel = NotificationManager.IMPORTANCE_HIGH
            // The channel is created with high importance; repeating this for an existing ID does
            // not change that channel's importance.
            mNotificationManager.createNotificationChannel(NotificationChannel(ChannelID, ChannelName, importanceLevel))
            channelBuilder = NotificationCompat.Builder(applicationContext, ChannelID)
        } else {
            channelBuilder = NotificationCompat.Builder(applicationContext)
        }
        channelBuilder.setPriority(5)
        return channelBuilder
    }

    override fun onHandleIntent(intent: Intent?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // The ID is random per intent, and any failure here is only printed, so parsing
                // still proceeds without foreground status.
                val id: Int = Random().nextInt()
                val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                startForeground(id, buildNotification("Notifications", notificationManager, applicationContext))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Log.d(FcmService::class.java.getSimpleName(), "building data")
        try {
            val bundle: Bundle? = intent?.extras
            val map = bundleToMap(bundle)
            val notificationData = NotificationData.parser(map)
            // A fresh DelegateManager with one NotificationHandler is built per intent, so no
            // delegate state carries over between pushes.
            val delegateManager = DelegateManager(listOf(NotificationHandler()))
            notificationData.make()
            delegateManager.invoke(notificationData, applicationContext)
        } catch (e: Exception) {
            Log.e(FcmService::class.java.getSimpleName(), "notification not delivered", e)
        }
        // Runs even when parsing or delivery threw, because the exception above is logged and
        // dropped, so the placeholder notification is always taken down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                stopForeground(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
