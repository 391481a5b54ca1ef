package analytics

import android.os.Bundle
import android.util.Log
import org.json.JSONObject

/**
 * The app's event logger: each event is written to the log.
 */
object Analytics {
    private const val TAG = "Analytics"

    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, params: Bundle? = null) {
        Log.i(TAG, if (params == null) name else "$name ${entries(params)}")
    }

    // A bundle's entries, readable in the log.
    internal fun entries(bundle: Bundle) = bundle.keySet().associateWith { bundle.get(it) }

    // Strings, numbers and booleans keep their type; anything else is kept as its JSON text.
    fun toBundle(json: JSONObject) = Bundle().apply {
        for (key in json.keys()) {
            when (val value = json.get(key)) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Double -> putDouble(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value.toString())
            }
        }
    }
}
