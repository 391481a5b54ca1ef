package com.zalvara.notificationdelegate

import org.json.JSONArray

/**
 * A push message's data: title, text, landing URL, type and the action buttons.
 */
data class NotificationData(
    val title: String?,
    val message: String?,
    val landingUrl: String?,
    val type: String?,
    val typeId: String?,
    val actions: List<Action>
) {
    // Makes each action's bundle.
    fun make() {
        actions.forEach { it.make() }
    }

    companion object {
        // Invalid "actions" JSON throws, so no notification is made from it.
        fun parser(data: Map<String, String>): NotificationData {
            val actions = data["actions"]?.let { json ->
                val array = JSONArray(json)
                (0 until array.length()).map {
                    val action = array.getJSONObject(it)
                    Action(action.getString("label"), action.optString("action_image"), action.getString("url"))
                }
            }
            return NotificationData(
                data["title"],
                data["message"],
                data["landing_url"],
                data["notification_type"],
                data["notification_type_id"],
                actions.orEmpty()
            )
        }
    }
}
