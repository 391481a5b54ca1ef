package uid

import android.content.Context
import android.provider.Settings
import java.util.UUID

object UidGenerator {
    /**
     * A new id for this install, never empty: made from the device's ANDROID_ID and the push token
     * when either is there, a random UUID when neither is.
     */
    fun generate(context: Context, token: String?): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (androidId.isNullOrEmpty() && token.isNullOrEmpty()) {
            return UUID.randomUUID().toString()
        }
        return UUID.nameUUIDFromBytes("${androidId.orEmpty()}:${token.orEmpty()}".toByteArray()).toString()
    }
}
