package com.zalvara.notificationdelegate

import android.content.Context

/**
 * Hands a push message's data to each delegate.
 */
class DelegateManager(private val delegates: List<NotificationDelegate>) {

    fun invoke(data: NotificationData, context: Context) {
        delegates.forEach { it.onNotification(data, context) }
    }
}

interface NotificationDelegate {
    fun onNotification(data: NotificationData, context: Context)
}
