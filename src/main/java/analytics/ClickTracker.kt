package analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

/**
 * Tracks clicks on notifications; each is written to the log.
 */
class ClickTracker(private val context: Context) {

    fun send(type: String, extras: Bundle?) {
        Log.i(TAG, "$type ${extras?.let(Analytics::entries)} (${context.packageName})")
    }

    companion object {
        private const val TAG = "ClickTracker"
    }
}
