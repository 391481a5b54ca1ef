import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import sms.SmsReceiver

@RunWith(RobolectricTestRunner::class)
class OtpTest {
    private fun smsReceivers() = shadowOf(context as android.app.Application).registeredReceivers.count { it.broadcastReceiver is SmsReceiver }

    private fun retrieved(status: Int, message: String? = null) {
        context.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(status))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message)
        )
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theLastFourDigitGroupOfTheSmsReachesThePage() {
        val activity = startMain().get()
        activity.bridge.startSmsListener()
        assertEquals(1, smsReceivers())
        retrieved(CommonStatusCodes.SUCCESS, "Code 1234, your code is 0482")
        assertEquals("javascript:onOTPRecieved(\"0482\")", shadowOf(activity.webView).lastLoadedUrl)
        activity.bridge.startSmsListener()
        retrieved(CommonStatusCodes.SUCCESS, "No code here")
        assertEquals("javascript:onOTPRecieved(\"\")", shadowOf(activity.webView).lastLoadedUrl)
    }

    @Test
    fun timeoutsAndErrorsAreLoggedAndStopListening() {
        val activity = startMain().get()
        for ((status, event) in listOf(CommonStatusCodes.TIMEOUT to "SMS_AUTO_READ_TIMEOUT", CommonStatusCodes.ERROR to "SMS_AUTO_READ_FAIL")) {
            activity.bridge.startSmsListener()
            ShadowLog.clear()
            retrieved(status)
            assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == event })
            assertEquals(0, smsReceivers())
        }
    }
}
