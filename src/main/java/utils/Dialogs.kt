package utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

object Dialogs {
    private const val WHATSAPP = "com.whatsapp"

    interface MissingAppListener {
        fun onAppMissing()
    }

    /**
     * Sends the message, and the image at uri when one is given, to WhatsApp; tells the listener
     * when WhatsApp isn't installed.
     */
    fun share(activity: Activity, message: String, uri: Uri? = null, listener: MissingAppListener) {
        val intent = Intent(Intent.ACTION_SEND).setPackage(WHATSAPP).putExtra(Intent.EXTRA_TEXT, message)
        if (uri == null) {
            intent.type = "text/plain"
        } else {
            intent.type = "image/jpeg"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        if (intent.resolveActivity(activity.packageManager) == null) {
            listener.onAppMissing()
        } else {
            activity.startActivity(intent)
        }
    }
}
