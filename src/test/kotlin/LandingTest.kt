import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import notification.NotificationKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import prefs.Prefs
import storage.UidStore

@RunWith(RobolectricTestRunner::class)
class LandingTest {
    private val home = "https://app.matrimony.example/"

    private fun view(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    @Test
    fun deepLinksLandInsideTheDomainOnly() {
        val controller = startMain(view("https://m.matrimony.example/profile/7"))
        val webView = shadowOf(controller.get().webView)
        assertEquals("https://m.matrimony.example/profile/7", webView.lastLoadedUrl)
        for (outside in listOf("https://evilmatrimony.example/x", "http://app.matrimony.example/x", "https://other.example/")) {
            controller.newIntent(view("https://app.matrimony.example/before"))
            controller.newIntent(view(outside))
            assertEquals(outside, home, webView.lastLoadedUrl)
        }
    }

    @Test
    fun notificationsLandOnTheirUrlLogTrackAndCancelOnlyWithTheShowFlag() {
        val controller = startMain()
        val webView = shadowOf(controller.get().webView)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(7, Notification())
        fun opened(url: String?, fromButton: Boolean) = controller.newIntent(
            Intent().putExtra("notification_type_id", "3").putExtra("notification_type", "match")
                .putExtra(NotificationKeys.urlExtra(), url).putExtra(NotificationKeys.idExtra(), 7)
                .putExtra(NotificationKeys.buttonFlagExtra(), fromButton)
        )

        ShadowLog.clear()
        opened("https://app.matrimony.example/matches", false)
        assertEquals("https://app.matrimony.example/matches", webView.lastLoadedUrl)
        assertEquals(1, shadowOf(manager).size())
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == "notification_opened {notificaton_type=match}" })
        assertTrue(ShadowLog.getLogsForTag("ClickTracker").single().msg.contains("landing_url=https://app.matrimony.example/matches"))

        opened("https://other.example/", false)
        assertEquals(home, webView.lastLoadedUrl)
        controller.newIntent(view("https://app.matrimony.example/before"))
        opened(null, true)
        assertEquals("https://app.matrimony.example/before", webView.lastLoadedUrl)
        assertEquals(0, shadowOf(manager).size())
    }

    @Test
    fun aPendingLandingUrlWinsOnceWhileLoggedIn() {
        val controller = startMain()
        val webView = shadowOf(controller.get().webView)
        context.getSharedPreferences(UidStore.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(Prefs.KEY_LANDING_URL, "https://app.matrimony.example/offer").apply()
        Prefs[context].setPendingLanding(true)
        controller.newIntent(Intent())
        assertEquals(home, webView.lastLoadedUrl)

        Prefs[context].setMemberLogin("M123")
        controller.newIntent(view("https://app.matrimony.example/inbox"))
        assertEquals("https://app.matrimony.example/offer", webView.lastLoadedUrl)
        controller.newIntent(view("https://app.matrimony.example/inbox"))
        assertEquals("https://app.matrimony.example/inbox", webView.lastLoadedUrl)
    }
}
