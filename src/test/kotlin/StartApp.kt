import android.webkit.CookieManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.Prefs

/**
 * Starts the app in Robolectric from the manifest's launcher intent and prints what it loaded.
 * Left out of the test run; run it with `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // Prints only; it asserts nothing and passes whatever loads.
        val activity = startMain().get()
        println("Loaded URL: ${shadowOf(activity.webView).lastLoadedUrl}")
        // Null when no cookie is set for that domain.
        println("Cookies for .matrimony.example: ${CookieManager.getInstance().getCookie(".matrimony.example")}")
        println("Device id: ${Prefs[activity].deviceId()}")
    }
}
