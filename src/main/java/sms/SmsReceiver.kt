package sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS retriever's broadcast and passes on the message, a timeout or an error.
 */
class SmsReceiver(
    private val onOtp: (String) -> Unit,
    private val onTimeout: () -> Unit,
    private val onError: () -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
        when (status?.statusCode) {
            CommonStatusCodes.SUCCESS -> onOtp(intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE).orEmpty())
            CommonStatusCodes.TIMEOUT -> onTimeout()
            else -> onError()
        }
    }
}
