import android.content.Context
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import com.garlatro.android.R
import com.garlatro.android.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

val context: Context get() = RuntimeEnvironment.getApplication()

fun launcherIntent(): Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!

// Runs the main looper until the condition holds; device registration ends on a background thread.
fun await(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

val MainActivity.webView: WebView get() = findViewById<WebView>(R.id.act_main_web_view)!!

// Starts MainActivity as the system would for the intent and waits for its first page.
fun startMain(intent: Intent = launcherIntent()): ActivityController<MainActivity> {
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    await { shadowOf(controller.get().webView).lastLoadedUrl != null }
    return controller
}

val MainActivity.bridge: MainActivity.JsBridge
    get() = shadowOf(webView).getJavascriptInterface("fsNativeApp") as MainActivity.JsBridge
