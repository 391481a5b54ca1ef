/*
 * Checks, under Robolectric, that a push message handed to FcmService ends up as a posted
 * notification whose title, text, icon and buttons come from the message's data, and that its tap
 * and buttons open their URLs in the main activity's web view. deliver turns the pairs into intent
 * extras, starts FcmService, checks that it started NotificationPushWrapper, runs that service
 * until it stops itself, then returns what the shadow NotificationManager holds. Both tests spread
 * the shared message pairs and add an actions entry where needed.
 */
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.resources.ResourceIds
import com.garlatro.android.R
import com.garlatro.android.service.fcm.FcmService
import com.garlatro.android.service.fcm.NotificationPushWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * A getter, so the system service is looked up on each use rather than once when the test
     * class is built.
     */
    private val manager get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Delivers the message as the Firebase stand-in does and runs the wrapper that FcmService starts,
    // until its worker thread has finished and stopped the service.
    private fun deliver(vararg data: Pair<String, String>): List<Notification> {
        val message = Intent()
        data.forEach { (key, value) -> message.putExtra(key, value) }
        // FcmService is expected only to hand the work on to another service, which the next lines
        // check and then run by hand.
        Robolectric.buildService(FcmService::class.java, message).create().startCommand(0, 1)
        val started = shadowOf(context as Application).nextStartedService
        assertEquals(NotificationPushWrapper::class.java.name, started.component!!.className)
        // Built from the very intent FcmService sent, so its extras carry the message data
        // through.
        val wrapper = Robolectric.buildService(NotificationPushWrapper::class.java, started).create().startCommand(0, 1).get()
        await { shadowOf(wrapper).isStoppedBySelf }
        // Notifications are not cleared between calls, so a second deliver in one test also sees
        // whatever the first one posted.
        return shadowOf(manager).allNotifications
    }

    private val message = arrayOf(
        "title" to "New match", "message" to "Asha viewed your profile",
        "landing_url" to "https://app.matrimony.example/matches", "notification_type" to "match", "notification_type_id" to "5"
    )

    @Test
    fun aPushIsPostedAndItsTapAndButtonsLandInTheApp() {
        // Both actions have empty images; the posted buttons keep this order, so actions[1] is the
        // Chat button.
        val actions = """[{"label":"View","action_image":"","url":"https://app.matrimony.example/profile/9"},
            {"label":"Chat","action_image":"","url":"https://app.matrimony.example/chat/9"}]"""
        val posted = deliver(*message, "actions" to actions).single()
        assertEquals("New match", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Asha viewed your profile", posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(R.drawable.notification_icon_imp, ResourceIds.iconResId)
        assertEquals(ResourceIds.iconResId, posted.smallIcon.resId)
        assertEquals(listOf("View", "Chat"), posted.actions.map { it.title })

        // The content intent's saved intent starts the main activity, which is expected to load
        // the message's landing URL.
        val controller = startMain(shadowOf(posted.contentIntent).savedIntent)
        val webView = shadowOf(controller.get().webView)
        assertEquals("https://app.matrimony.example/matches", webView.lastLoadedUrl)
        // Handing the second button's intent to the running activity replaces the page with that
        // action's URL.
        controller.newIntent(shadowOf(posted.actions[1].actionIntent).savedIntent)
        assertEquals("https://app.matrimony.example/chat/9", webView.lastLoadedUrl)
        // The test expects no notification to be left once the button's intent has been handled.
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    @Test
    fun aPushWithoutActionsHasNoButtonsAndOneWithBrokenActionsIsDropped() {
        // Actions that are not valid JSON drop the whole push rather than posting it without
        // buttons; this also leaves nothing behind for the next call.
        assertTrue(deliver(*message, "actions" to "[{").isEmpty())
        // actions can be null when the message has none, so a missing array counts as zero
        // buttons.
        assertEquals(0, deliver(*message).single().actions?.size ?: 0)
    }
}
