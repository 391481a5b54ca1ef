package prefs

import android.content.Context
import storage.UidStore

/**
 * The member's session and landing state, in the same SharedPreferences file as UidStore, which
 * keeps the device id and the push token.
 */
class Prefs private constructor(private val context: Context) {
    private val prefs = context.getSharedPreferences(UidStore.PREFS_NAME, Context.MODE_PRIVATE)

    fun isLoggedIn() = !prefs.getString(KEY_MEMBER_LOGIN, null).isNullOrEmpty()

    fun setMemberLogin(memberLogin: String) = prefs.edit().putString(KEY_MEMBER_LOGIN, memberLogin).apply()

    fun setGender(gender: String) = prefs.edit().putString(KEY_GENDER, gender).apply()

    fun deviceId() = UidStore.getInstance(context).uid

    fun gcmToken() = UidStore.getInstance(context).firebaseToken

    // The stored landing URL, only while a landing is pending.
    fun landingUrl(): String? =
        if (prefs.getBoolean(KEY_PENDING_LANDING, false)) prefs.getString(KEY_LANDING_URL, null) else null

    fun setPendingLanding(pending: Boolean) = prefs.edit().putBoolean(KEY_PENDING_LANDING, pending).apply()

    companion object {
        private const val KEY_MEMBER_LOGIN = "memberlogin"
        private const val KEY_GENDER = "gender"
        const val KEY_LANDING_URL = "landing_url"
        private const val KEY_PENDING_LANDING = "pending_landing"

        operator fun get(context: Context) = Prefs(context.applicationContext)
    }
}
