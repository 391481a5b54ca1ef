package analytics

import android.content.Context
import android.util.Log
import org.json.JSONObject

/**
 * Tracks the page's events; each is written to the log.
 */
object EventTracker {
    private const val TAG = "EventTracker"

    fun track(name: String, properties: JSONObject, context: Context) {
        Log.i(TAG, "$name $properties (${context.packageName})")
    }
}
