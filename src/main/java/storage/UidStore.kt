package storage

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the install's Firebase token and device UID in the app's SharedPreferences.
 */
class UidStore private constructor(private val prefs: SharedPreferences) {

    var firebaseToken: String?
        get() = prefs.getString(KEY_FIREBASE_TOKEN, null)
        set(value) = prefs.edit().putString(KEY_FIREBASE_TOKEN, value).apply()

    var uid: String?
        get() = prefs.getString(KEY_UID, null)
        set(value) = prefs.edit().putString(KEY_UID, value).apply()

    companion object {
        const val PREFS_NAME = "app_prefs"
        private const val KEY_FIREBASE_TOKEN = "firebase_token"
        private const val KEY_UID = "uid"

        fun getInstance(context: Context) =
            UidStore(context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))
    }
}
