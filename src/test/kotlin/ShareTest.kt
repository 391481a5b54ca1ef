/*
 * Checks, under Robolectric, the page's share bridge: shareProfileOverWhatsapp takes a JSON string
 * with a message and an image path and either starts a send intent aimed at the com.whatsapp
 * package or tells the page that app is missing. With an image path, sharing first goes through
 * Dexter's permission activity, which the tests build and answer by hand. A grant leads to the
 * image being saved in the cache and shared through a file provider. A denial, or an image that
 * fails to load, sends the text alone.
 */
import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import com.garlatro.android.ui.main.MainActivity
import com.karumi.dexter.DexterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    /**
     * A real PNG from the app's resources, resolved against the working directory, so the image
     * load has an existing file to read.
     */
    private val image = File("src/main/res/drawable/notification_icon_imp.png").absolutePath

    private fun installWhatsapp() {
        val component = ComponentName("com.whatsapp", "com.whatsapp.ContactPicker")
        // The activity is registered first so the filter below has a component to attach to; with
        // it, ACTION_SEND with any data type resolves there.
        shadowOf(context.packageManager).addActivityIfNotPresent(component)
        shadowOf(context.packageManager).addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_SEND).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("*/*")
        })
    }

    /**
     * An empty img skips the permission step. The result is the next activity the main activity
     * started, or null when none was started.
     */
    private fun MainActivity.share(img: String): Intent? {
        bridge.shareProfileOverWhatsapp("""{"msg":"See my profile","img":"$img"}""")
        // Anything the bridge posted to the main looper runs here, before the started activity is
        // read.
        ShadowLooper.idleMainLooper()
        return shadowOf(this).nextStartedActivity
    }

    // Dexter asks for the permission from its own activity, which the system would start.
    private fun MainActivity.shareImage(granted: Boolean, img: String = image) {
        // With an image path, the first activity started is Dexter's, not the send.
        assertEquals(DexterActivity::class.java.name, share(img)!!.component!!.className)
        val dexter = Robolectric.buildActivity(DexterActivity::class.java).setup().get()
        val asked = shadowOf(dexter).lastRequestedPermission
        // Exactly one permission is asked for, read access to external storage.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions.single())
        // Takes the activity Dexter started off the queue and drops it, so a later read does not
        // return it.
        shadowOf(dexter).nextStartedActivity
        // Answers with the same request code and permissions, granted or denied according to the
        // argument.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
    }

    @Test
    fun textGoesToWhatsappOrThePageHearsItIsMissing() {
        val activity = startMain().get()
        // With nothing able to handle the send, no activity is started and the page's
        // whatsappNotFound function is called instead.
        assertNull(activity.share(""))
        assertEquals("javascript: whatsappNotFound()", shadowOf(activity.webView).lastEvaluatedJavascript)

        installWhatsapp()
        val sent = activity.share("")!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.whatsapp", sent.`package`)
        assertEquals("See my profile", sent.getStringExtra(Intent.EXTRA_TEXT))
        // No image path was given, so no stream is attached.
        assertNull(sent.extras!!.getParcelable<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun anImageIsLoadedSavedAndSharedThroughTheFileProvider() {
        installWhatsapp()
        val activity = startMain().get()
        activity.shareImage(true)
        var sent: Intent? = null
        // The send can arrive after shareImage returns, so this polls for it. also keeps the
        // intent, because each read takes it off the queue.
        await { shadowOf(activity).nextStartedActivity?.also { sent = it } != null }
        val uri = sent!!.extras!!.getParcelable<Uri>(Intent.EXTRA_STREAM)!!
        // The stream URI carries the file provider's authority, and the read grant lets the
        // receiving app open it.
        assertEquals("com.sangam.arora.fileprovider", uri.authority)
        assertTrue(sent!!.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The saved copy has a fixed name under a cache subfolder of the cache directory and must
        // not be empty.
        assertTrue(File(activity.cacheDir, "cache/ProfilePic.JPEG").length() > 0)
    }

    @Test
    fun anImageThatFailsToLoadSharesTheTextAlone() {
        installWhatsapp()
        val activity = startMain().get()
        // A path that does not exist makes the load fail, yet the send still goes out with text
        // only.
        activity.shareImage(true, "$image.missing")
        var sent: Intent? = null
        await { shadowOf(activity).nextStartedActivity?.also { sent = it } != null }
        assertEquals("See my profile", sent!!.getStringExtra(Intent.EXTRA_TEXT))
        assertNull(sent!!.extras!!.getParcelable<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun aDeniedPermissionSharesTheTextAlone() {
        installWhatsapp()
        val activity = startMain().get()
        activity.shareImage(false)
        // After a denial, draining the looper is enough for the text-only send to be there; no
        // polling is needed.
        ShadowLooper.idleMainLooper()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals("See my profile", sent.getStringExtra(Intent.EXTRA_TEXT))
        assertNull(sent.extras!!.getParcelable<Uri>(Intent.EXTRA_STREAM))
    }
}
