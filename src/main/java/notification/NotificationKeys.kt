package notification

/**
 * Extra keys of the intents that notifications open; the url and button-flag keys are those that
 * Action.make() writes.
 */
object NotificationKeys {
    fun urlExtra() = "landing_url"

    fun buttonFlagExtra() = "is_button"

    fun idExtra() = "notification_id"
}
