import android.webkit.CookieManager
import android.widget.Toast
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import prefs.Prefs

@RunWith(RobolectricTestRunner::class)
class BridgeTest {
    private fun cookies() = CookieManager.getInstance().getCookie(".matrimony.example")

    @Test
    fun loginStoresTheMemberAndLogoutClearsItAndResetsTheCookies() {
        val bridge = startMain().get().bridge
        assertThrows(JSONException::class.java) { bridge.onLogin("{not json") }
        assertFalse(Prefs[context].isLoggedIn())
        bridge.onLogin("""{"memberlogin":"M123","gender":"F"}""")
        assertTrue(Prefs[context].isLoggedIn())

        CookieManager.getInstance().setCookie(".matrimony.example", "session=abc; path=/")
        bridge.logout()
        ShadowLooper.idleMainLooper()
        assertFalse(Prefs[context].isLoggedIn())
        assertFalse(cookies(), cookies().contains("session=abc"))
        assertTrue(cookies(), cookies().contains("deviceId=${Prefs[context].deviceId()}"))
    }

    @Test
    fun getDataReportsTheCookieValues() {
        val data = JSONObject(startMain().get().bridge.getData())
        val cookieValues = cookies().split("; ").associate { it.substringBefore('=') to it.substringAfter('=') }
        for (key in listOf("appVersion", "manufacturer", "model", "os", "deviceId", "gcmToken", "os_version")) {
            assertEquals(key, cookieValues[key], data.getString(key))
        }
    }

    @Test
    fun toastsHaveTheAskedLength() {
        val bridge = startMain().get().bridge
        bridge.makeToast("Saved", true)
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
        bridge.makeToast("Sent", false)
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().duration)
    }

    @Test
    fun eventsReachBothTrackersOnlyWithValidJson() {
        val bridge = startMain().get().bridge
        ShadowLog.clear()
        bridge.trackEvent("profile_view", """{"id":7,"premium":true,"score":1.5,"tags":["a"]}""")
        assertTrue(ShadowLog.getLogsForTag("EventTracker").single().msg.startsWith("profile_view {\"id\":7"))
        val logged = ShadowLog.getLogsForTag("Analytics").single().msg
        for (entry in listOf("id=7", "premium=true", "score=1.5", "tags=[\"a\"]")) assertTrue(logged, logged.contains(entry))

        ShadowLog.clear()
        bridge.trackEvent("broken", "{")
        assertTrue(ShadowLog.getLogsForTag("EventTracker").isEmpty() && ShadowLog.getLogsForTag("Analytics").isEmpty())
    }

    @Test
    fun inAppReviewWithoutThePlayStoreEndsInItsFailureBranch() {
        val activity = startMain().get()
        activity.bridge.askForInAppReview()
        await { ShadowLog.getLogsForTag("MainActivity").any { it.msg.startsWith("askForInAppReview") } }
        assertEquals("askForInAppReview: Request review flow failed",
            ShadowLog.getLogsForTag("MainActivity").last { it.msg.startsWith("askForInAppReview") }.msg)
    }
}
