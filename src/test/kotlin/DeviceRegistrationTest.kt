import android.webkit.CookieManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import prefs.Prefs

@RunWith(RobolectricTestRunner::class)
class DeviceRegistrationTest {
    private fun events() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    @Test
    fun firstLaunchRegistersTheDeviceAndLaterLaunchesReuseIt() {
        val activity = startMain().get()
        val prefs = Prefs[activity]
        val uid = prefs.deviceId()!!
        assertFalse(prefs.gcmToken().isNullOrEmpty())
        assertFalse(uid.isEmpty())
        assertTrue("DEVICE_ID_GENERATED_UNIQUE" in events())
        assertEquals("https://app.matrimony.example/", shadowOf(activity.webView).lastLoadedUrl)
        val cookies = CookieManager.getInstance().getCookie(".matrimony.example")
        assertTrue(cookies, cookies.contains("deviceId=$uid") && cookies.contains("gcmToken=${prefs.gcmToken()}"))

        ShadowLog.clear()
        startMain()
        assertTrue("DEVICE_ID_SET__PREVIOUSLY" in events())
        assertEquals(uid, prefs.deviceId())
    }
}
