import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.garlatro.android.R
import com.garlatro.android.ui.main.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    @Test
    fun progressShowsWhileAPageLoads() {
        val activity = startMain().get()
        val client = shadowOf(activity.webView).webViewClient
        val progress = activity.findViewById<View>(R.id.progress)!!
        client.onPageStarted(activity.webView, "https://app.matrimony.example/a", null)
        assertEquals(View.VISIBLE, progress.visibility)
        client.onPageFinished(activity.webView, "https://app.matrimony.example/a")
        assertEquals(View.GONE, progress.visibility)
    }

    private fun MainActivity.pressBack(): AlertDialog? {
        ShadowDialog.reset()
        onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return ShadowDialog.getLatestDialog() as AlertDialog?
    }

    private fun AlertDialog.title() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text

    private fun AlertDialog.yes() {
        getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun MainActivity.history(vararg urls: String) = urls.forEach { shadowOf(webView).pushEntryToHistory(it) }

    @Test
    fun backAsksBeforeLeavingAPaymentGoesBackOrAsksToExit() {
        val activity = startMain().get()
        val webView = activity.webView
        activity.history("https://app.matrimony.example/payment/42", "https://app.matrimony.example/bank")
        val cancel = activity.pressBack()!!
        assertEquals("Cancel Payment?", cancel.title())
        cancel.yes()
        assertEquals("https://app.matrimony.example/payment/42", webView.url)

        activity.history("https://app.matrimony.example/payment-request", "https://app.matrimony.example/b")
        assertNull(activity.pressBack())
        assertEquals("https://app.matrimony.example/payment-request", webView.url)

        activity.history("https://app.matrimony.example/", "https://app.matrimony.example/c")
        assertNull(activity.pressBack())
        assertEquals("https://app.matrimony.example/", webView.url)
        val exit = activity.pressBack()!!
        assertEquals("Confirm exit?", exit.title())
        assertEquals("https://app.matrimony.example/", webView.url)
        exit.yes()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSecondBackWithinASecondAsksToExit() {
        val activity = startMain().get()
        activity.history("https://app.matrimony.example/a", "https://app.matrimony.example/b")
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        ShadowLooper.idleMainLooper()
        assertEquals("Confirm exit?", (ShadowDialog.getLatestDialog() as AlertDialog).title())
    }

    @Test
    fun chosenFilesReachThePageAndOtherResultsDoNot() {
        val activity = startMain().get()
        val chrome = shadowOf(activity.webView).webChromeClient
        val answers = mutableListOf<Array<Uri>?>()
        val callback = ValueCallback<Array<Uri>> { answers.add(it) }
        val picked = Uri.parse("content://files/photo.jpg")

        chrome.onShowFileChooser(activity.webView, callback, null)
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).callOnActivityResult(request.requestCode + 1, Activity.RESULT_OK, Intent().setData(picked))
        assertTrue(answers.isEmpty())
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        assertArrayEquals(arrayOf(picked), answers.single())

        chrome.onShowFileChooser(activity.webView, callback, null)
        val again = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_CANCELED, null)
        assertNull(answers.last())
    }
}
