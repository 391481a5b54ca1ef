/*
 * Hosts the app's web pages in a WebView and links them to native features. Once the base activity
 * reports that registration is complete, the WebView is set up with a JsBridge exposed as
 * fsNativeApp, device cookies are written, and a start page is chosen from saved prefs, a VIEW
 * intent, a notification or a default. The page drives native work through the bridge: login and
 * logout state, sharing, SMS code reading, event tracking and review prompts. Native code answers
 * by running JavaScript functions in the page. Back handling combines page history, a payment-exit
 * prompt and a double-press exit dialog.
 */
package com.garlatro.android.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.LOLLIPOP
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.deviceid.DeviceIdActivity
import databinding.ActivityMainBinding
import sms.SmsReceiver
import notification.NotificationKeys
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garlatro.android.data.models.DataSharingModel
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import utils.CookieBuilder
import utils.Dialogs
import webview.ChromeClient
import webview.WebHost
import webview.WebSetup
import java.io.File
import java.io.FileOutputStream
import java.net.URI
import java.net.URISyntaxException
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject
import analytics.Analytics
import analytics.ClickTracker
import analytics.EventTracker
import prefs.Prefs

class MainActivity : DeviceIdActivity(), WebHost.Listener {
    companion object {
        private val LOG_TAG = MainActivity::class.java.simpleName
    }

    /**
     * Set in onCreate before super.onCreate, so every later callback can use the views.
     */
    private lateinit var bindingMain: ActivityMainBinding
    /**
     * Created only in onRegistrationComplete, so onActivityResult needs registration to have
     * finished first, or reading this lateinit throws.
     */
    private lateinit var chromeClient: ChromeClient
    /**
     * Counts back presses inside a one-second window. handleBackPress resets it to 0 after 1000
     * ms.
     */
    private var backPressCount = 0

    private val smsClient by lazy { SmsRetriever.getClient(this) }
    /**
     * Created lazily, so registering and unregistering always use the same receiver instance. It
     * reports a message, a timeout or an error through the three callbacks below.
     */
    private val smsReceiver by lazy {
        SmsReceiver(::showOtp, ::otpTimedOut, ::otpError)
    }

    /**
     * A failed read and a timeout both end the listening session, so the receiver does not stay
     * registered after SMS retrieval stops.
     */
    private fun otpError() {
        Analytics.logEvent("SMS_AUTO_READ_FAIL")
        unregisterSmsReceiver()
    }

    private fun otpTimedOut() {
        Analytics.logEvent("SMS_AUTO_READ_TIMEOUT")
        unregisterSmsReceiver()
    }

    /**
     * Cancels the notification only when the button-flag extra is true. A missing id gives -1.
     */
    private fun cancelNotification(intent: Intent) {
        if (intent.getBooleanExtra(NotificationKeys.buttonFlagExtra(), false)) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(
                intent.getIntExtra(
                    NotificationKeys.idExtra(),
                    -1
                )
            )
        }
    }

    // Keeps the last 4-digit group found in the SMS text
    private fun extractOtpCode(message: String): String = try {
        // Every match of four digits in a row is visited and the last one wins, so "Code 1234, ref
        // 5678" yields 5678. No match leaves the result empty and is logged as a parse error.
        val matcher = Pattern.compile("(|^)\\d{4}").matcher(message)
        var otp = ""
        while (matcher.find()) {
            otp = matcher.group(0)
        }
        Analytics.logEvent(if (otp.isEmpty()) "SMS_AUTO_READ_PARSE_ERROR" else "SMS_AUTO_READ_SUCCESS")
        otp
    } catch (e: Exception) {
        Analytics.logEvent("SMS_AUTO_READ_PARSE_ERROR")
        // On an exception the whole SMS text is returned in place of a code, and showOtp passes it
        // to the page as is.
        message
    }

    private fun setWebCookies() {
        // Each entry built by CookieBuilder gets " path=/" appended and is stored for the same
        // cookie domain. This is called again after logout to restore the device cookies.
        buildCookieList().forEach { cookie ->
            val url  = ".matrimony.example"
            CookieManager.getInstance()
                .setCookie(url, "$cookie path=/")
        }
        Log.d(LOG_TAG, "cookies ->> ${CookieManager.getInstance().getCookie(".matrimony.example")}")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(chromeClient: ChromeClient) {
        val bridge = JsBridge()
        // The bridge methods marked @JavascriptInterface become callable from page scripts under
        // the name given to attach.
        WebSetup(bindingMain.actMainWebView, WebHost(this, this), chromeClient)
            .attach(bridge, "fsNativeApp")
    }

    private fun showExitDialog() {
        // Declared lateinit before it is built so the NO button's lambda can refer to the dialog
        // it belongs to.
        lateinit var dialog: AlertDialog
        dialog = AlertDialog.Builder(this).apply {
            setTitle("Confirm exit?")
            setMessage("Are you sure you want to exit?")
            // YES closes the activity. The which check only lets a positive-button click through.
            setPositiveButton("YES") { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    finish()
                }
            }
            setNegativeButton("NO") { _, which ->
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.dismiss()
                }
            }
        }.create()
        dialog.show()
    }

    private fun showOtp(message: String) {
        // The code reaches the page as a quoted string, so leading zeros are kept and an empty
        // result is still passed as an argument.
        bindingMain.actMainWebView.loadUrl("javascript:onOTPRecieved(${JSONObject.quote(extractOtpCode(message))})")
    }

    private fun showPaymentCancelDialog() {
        Analytics.logEvent("PAYMENT_EXIT_CONFIRMATION_SHOWN")
        lateinit var dialog: AlertDialog
        dialog = AlertDialog.Builder(this).apply {
            setTitle("Cancel Payment?")
            setMessage("Are you sure you want to cancel the payment?")
            setPositiveButton("YES") { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    Analytics.logEvent("PAYMENT_EXIT_CONFIRMATION_CONFIRM")
                    // Confirming steps the WebView back one entry, off the payment page.
                    // Dismissing leaves the page as it is.
                    bindingMain.actMainWebView.goBack()
                }
            }
            setNegativeButton("NO") { _, which ->
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    Analytics.logEvent("PAYMENT_EXIT_CONFIRMATION_DISMISS")
                    dialog.dismiss()
                }
            }
        }.create()
        dialog.show()
    }

    private fun unregisterSmsReceiver() {
        // unregisterReceiver throws when the receiver is not registered. That happens after a
        // timeout or error has already unregistered it and onDestroy runs, so the exception is
        // caught here.
        try {
            applicationContext.unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun registerSmsListener() {
        // The receiver is registered on the application context, so it is not tied to this
        // activity's window. It is registered before the retriever starts so a message that
        // arrives early is still received.
        applicationContext.registerReceiver(
            smsReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        )
        val task = smsClient.startSmsRetriever()
        task.addOnSuccessListener {
        }
        task.addOnFailureListener { e ->
            e.printStackTrace()
        }
    }

    override fun onRegistrationComplete() {
        // The order matters: the WebView is configured and the cookies are set before the first
        // page is loaded in handleLandingIntent.
        chromeClient = ChromeClient(this)
        setupWebView(chromeClient)
        setWebCookies()
        handleLandingIntent(intent)

        // Only logs and records the state. No exemption is requested here.
        if (needsBatteryOptimizationExemption()) {
            Log.d(LOG_TAG, "Battery opt in ")
            Analytics.logEvent("POWER_OPTIMISE_MODE")
        } else {
            Log.d(LOG_TAG, "Battery opt out ")
        }
    }

    override fun showProgress() {
        bindingMain.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        bindingMain.progress.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        chromeClient.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        handleBackPress()
        // Steps back through page history while there is any. Otherwise the default back behaviour
        // runs.
        if (bindingMain.actMainWebView.canGoBack()) {
            bindingMain.actMainWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate, so the lateinit views already exist for
        // any callback the base class makes during its own onCreate.
        bindingMain = ActivityMainBinding.inflate(layoutInflater)
        setContentView(bindingMain.root)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterSmsReceiver()
    }

    private fun handleLandingIntent(intent: Intent) {
        Log.d(LOG_TAG, "in landing")
        // Sources are checked in priority order: a saved landing URL for a logged-in user, then a
        // VIEW intent, then a notification, then the default home page. Only the first match
        // loads.
        if (Prefs[applicationContext].isLoggedIn() && !Prefs[applicationContext].landingUrl()
                .isNullOrBlank()
        ) {
            Log.d(LOG_TAG, "Aps landing ${Prefs[applicationContext].landingUrl()}")
            Prefs[applicationContext].landingUrl()?.let { bindingMain.actMainWebView.loadUrl(it) }
            // The pending flag is cleared after the saved URL loads. The URL itself stays in
            // prefs.
            Prefs[applicationContext].setPendingLanding(false)
        } else if (isViewIntent(intent)) {
            val url = intent.data?.toString()
            Log.d(LOG_TAG, "deep landing $url")
            // A deep link is loaded only if isAppUrl accepts it. A missing or foreign URL falls
            // back to the home page.
            bindingMain.actMainWebView.loadUrl(url?.takeIf { isAppUrl(it) } ?: "https://app.matrimony.example/")
        } else if (intent.hasExtra("notification_type_id")) {
            Log.d(
                LOG_TAG,
                "notification landing ${intent.getStringExtra(NotificationKeys.urlExtra())}"
            )
            // When the notification has no URL extra, nothing new is loaded, but the analytics,
            // cancel and click-tracking steps below still run.
            intent.getStringExtra(NotificationKeys.urlExtra())?.let {
                bindingMain.actMainWebView.loadUrl(
                    if (isAppUrl(it)) it else "https://app.matrimony.example/"
                )
            }
            val params = Bundle().apply {
                putString("notificaton_type", intent.getStringExtra("notification_type"))
            }
            Analytics.logEvent("notification_opened", params)

            cancelNotification(intent)

            // Forwards all of the intent's extras as a click event.
            ClickTracker(applicationContext).send("click", intent.extras)

        } else {
            Log.d(LOG_TAG, "default landing https://app.matrimony.example/")
            bindingMain.actMainWebView.loadUrl("https://app.matrimony.example/")
        }
    }

    private fun isViewIntent(intent: Intent?): Boolean {
        // A null intent or a null action gives false.
        return intent?.action?.equals(Intent.ACTION_VIEW, ignoreCase = true) ?: false

    }

    private fun isAppUrl(url: String): Boolean {
        // Returns false for a string that will not parse, a URI with no host, a scheme other than
        // https, or a host outside the app domain.
        val uri = try {
            URI(url)
        } catch (e: URISyntaxException) {
            return false
        }
        val host = uri.host ?: return false
        // The host must equal the domain or end with a dot plus the domain. A host that merely
        // ends in the domain's letters, with no dot in front, is rejected.
        return "https".equals(uri.scheme, ignoreCase = true) &&
                (host.equals("matrimony.example", ignoreCase = true) ||
                        host.endsWith(".matrimony.example", ignoreCase = true))
    }

    private fun needsBatteryOptimizationExemption() =
        (applicationContext.getSystemService(POWER_SERVICE) as PowerManager).run {
            // The battery optimisation whitelist exists from API 23 on. Older devices always
            // report that no exemption is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                !isIgnoringBatteryOptimizations(applicationContext.packageName)
            } else {
                false
            }
        }

    /**
     * Holds the same seven fields that getData returns to the page as JSON.
     */
    private fun buildCookieList() = CookieBuilder().apply {
        add("appVersion", "3.0.0")
        add("manufacturer", Build.MANUFACTURER)
        add("model", Build.MODEL)
        add("os", "android")
        add("deviceId", Prefs[this@MainActivity].deviceId())
        add("gcmToken", Prefs[this@MainActivity].gcmToken())
        add("os_version", Build.VERSION.RELEASE)
    }.build()

    inner class JsBridge {

        // Expects JSON with a string "msg" and, when withImage is true, an "img" source for Glide.
        // A non-string "msg" fails the cast.
        private fun sendWhatsappData(whatsappData: String, withImage: Boolean = false) {
            Log.d(LOG_TAG, "Whatsapp $whatsappData")
            // Parse errors in whatsappData are not caught here, so they reach the caller.
            val whatsappObject = JSONObject(whatsappData)
            if (withImage) {
                //with image
                Glide.with(this@MainActivity)
                    .asBitmap()
                    .load(whatsappObject["img"])
                    .into(object : CustomTarget<Bitmap>() {
                        // An image that fails to load falls back to the text-only share.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            Dialogs.share(
                                this@MainActivity,
                                whatsappObject["msg"] as String,
                                listener = object : Dialogs.MissingAppListener {
                                    override fun onAppMissing() {
                                        // Calls whatsappNotFound in the page when no app can take
                                        // the share.
                                        bindingMain.actMainWebView.evaluateJavascript(
                                            "javascript: whatsappNotFound()",
                                            null
                                        )
                                    }
                                })
                        }

                        // Nothing holds the bitmap after it is written, so there is nothing to
                        // release.
                        override fun onLoadCleared(placeholder: Drawable?) {}

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            try {
                                // A failed write is logged and the text is shared alone, so no stale
                                // file at this path is sent.
                                val imageFolder = File(cacheDir, "cache")
                                imageFolder.mkdirs()
                                // Each share overwrites the same cache file at JPEG quality 90.
                                val file = FileOutputStream("$imageFolder/ProfilePic.JPEG")
                                resource.compress(Bitmap.CompressFormat.JPEG, 90, file)
                                file.close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                onLoadFailed(null)
                                return
                            }

                            val imageFolder = File(cacheDir, "cache")
                            val imageFile = File(imageFolder, "ProfilePic.JPEG")

                            // The authority must match a FileProvider declared for this app. The
                            // receiving app reads the image through this content URI, not through
                            // a file path.
                            val contentUri: Uri = FileProvider.getUriForFile(
                                this@MainActivity,
                                "com.sangam.arora.fileprovider", imageFile
                            )
                            Dialogs.share(
                                this@MainActivity,
                                whatsappObject["msg"] as String,
                                contentUri, object : Dialogs.MissingAppListener {
                                    override fun onAppMissing() {
                                        Log.d("thread", "Thread ${Thread.currentThread()}")
                                        bindingMain.actMainWebView.evaluateJavascript(
                                            "javascript: whatsappNotFound()",
                                            null
                                        )
                                    }
                                })
                        }
                    })
            } else {
                Log.d("thread", "empty")
                Dialogs.share(
                    this@MainActivity,
                    whatsappObject["msg"] as String, listener = object : Dialogs.MissingAppListener {
                        override fun onAppMissing() {
                            // This path runs on the bridge thread, so the JavaScript call is
                            // posted to the WebView's thread before it runs.
                            bindingMain.actMainWebView.post {
                                bindingMain.actMainWebView.evaluateJavascript(
                                    "javascript: whatsappNotFound()",
                                    null
                                )
                            }
                        }

                    })
            }
        }

        @JavascriptInterface
        fun logout() {
            // Clears the stored member login and gender by setting them to empty strings.
            Prefs[applicationContext].setMemberLogin("")
            Prefs[applicationContext].setGender("")
            Log.d(LOG_TAG, "logout event called")
            if (SDK_INT >= LOLLIPOP) {
                // From Lollipop on, cookie removal finishes asynchronously, so the device cookies
                // are written again only inside the completion callback. Otherwise they could be
                // erased right after they are set.
                CookieManager.getInstance().removeAllCookies { _ ->
                    setWebCookies()
                    Log.d(
                        LOG_TAG,
                        "cokies " + CookieManager.getInstance().getCookie(".matrimony.example")
                    )
                }
            } else {
                // On older versions removal is synchronous, so the cookies can be restored right
                // away.
                CookieManager.getInstance().removeAllCookie()
                setWebCookies()
                Log.d(
                    LOG_TAG,
                    "cokies " + CookieManager.getInstance().getCookie(".matrimony.example")
                )
            }
        }

        @JavascriptInterface
        fun getData(): String {
            val data = DataSharingModel().apply {
                appVersion = "3.0.0"
                manufacturer = Build.MANUFACTURER
                model = Build.MODEL
                os = "android"
                deviceId = Prefs[this@MainActivity].deviceId()
                gcmToken = Prefs[this@MainActivity].gcmToken()
                osVersion = Build.VERSION.RELEASE
            }
            Log.d(LOG_TAG, Gson().toJson(data))
            // Serialised with Gson, so the field names of DataSharingModel become the JSON keys
            // the page reads.
            return Gson().toJson(data)
        }

        @JavascriptInterface
        @Throws(JSONException::class)
        fun onLogin(loginData: String) {
            Log.d(LOG_TAG, "on Login")
            // Malformed JSON throws before the try, out to the caller. A missing "memberlogin" or
            // "gender" key is caught and only logged.
            val jsonObject = JSONObject(loginData)
            try {
                Prefs[applicationContext].setMemberLogin(jsonObject["memberlogin"].toString())
                Prefs[applicationContext].setGender(jsonObject["gender"].toString())
            } catch (e: Exception) {
                Log.d(LOG_TAG, "Error $e")
            }
        }

        @JavascriptInterface
        @Throws(JSONException::class)
        fun shareProfileOverWhatsapp(whatsappData: String) {
            val whatsappObject = JSONObject(whatsappData)
            // No image means a text-only share with no permission request. A missing "img" key
            // throws from this lookup.
            if (whatsappObject["img"].toString().isEmpty()) {
                sendWhatsappData(whatsappData)
            } else {
                // Storage read permission decides the path: granted shares with the image, while
                // denied or a Dexter error shares the text only.
                Dexter.withContext(this@MainActivity)
                    .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(object : PermissionListener {
                        override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                            sendWhatsappData(whatsappData, true)
                        }

                        override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                            sendWhatsappData(whatsappData)
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permission: PermissionRequest?,
                            token: PermissionToken?
                        ) {
                            // Continues the request without showing a rationale, so the system
                            // prompt still appears.
                            token?.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { dexterError ->
                        sendWhatsappData(whatsappData)
                        Log.e(LOG_TAG, "Error $dexterError")
                    }
                    .check()
            }
        }

        @JavascriptInterface
        fun makeToast(message: String?, isLong: Boolean) {
            Toast.makeText(
                this@MainActivity, message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            ).show()
        }

        @JavascriptInterface
        fun startSmsListener() {
            registerSmsListener()
        }

        @JavascriptInterface
        fun trackEvent(eventName: String, eventTypes: String) {
            Log.d("aps", "evet $eventName event types $eventTypes")
            try {
                // The JSON is parsed once for each tracker. If EventTracker throws a
                // JSONException, the Analytics event is skipped as well.
                EventTracker.track(
                    eventName,
                    JSONObject(eventTypes),
                    applicationContext
                )
                Analytics.logEvent(eventName, Analytics.toBundle(JSONObject(eventTypes)))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun askForInAppReview() {
            // Two async steps: get ReviewInfo first, then launch the flow with it. A failed
            // request only logs a warning.
            val manager = ReviewManagerFactory.create(this@MainActivity)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    val flow = manager.launchReviewFlow(this@MainActivity, reviewInfo)
                    flow.addOnSuccessListener {
                        Log.i(LOG_TAG, "askForInAppReview: Launch review flow successful")
                    }
                    flow.addOnFailureListener {
                        Log.e(
                            LOG_TAG,
                            "askForInAppReview: Launch review flow failed \n ${it.message}",
                            it
                        )
                    }
                } else {
                    Log.w(LOG_TAG, "askForInAppReview: Request review flow failed")
                }
            }
        }

    }

    /**
     * First press: count 0, so a reset to 0 is scheduled 1000 ms later and count becomes 1. A
     * second press within that second sees count 1 and shows the exit dialog.
     */
    fun handleBackPress() {
        Log.d("test", "backpress $backPressCount")
        if (backPressCount > 0) {
            showExitDialog()
        } else {
            // Handler() binds to the current thread's looper, so the reset runs on the same thread
            // that handled the press.
            Handler().postDelayed({
                backPressCount = 0
            }, 1000)
        }
        backPressCount += 1
    }

    override fun onStop() {
        super.onStop()
        // Writes in-memory cookies to storage when the activity stops, with flush from Lollipop on
        // and CookieSyncManager before it.
        if (SDK_INT >= LOLLIPOP) {
            CookieManager.getInstance().flush()
        } else {
            CookieSyncManager.getInstance().sync()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Every back key-down is consumed and returns true. Other keys and key-up events go to the
        // default handling.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress()
            // The payment check reads the entry just before the current one, so canGoBack() must
            // be checked first; without it, index -1 has no entry to read.
            return if (bindingMain.actMainWebView.canGoBack() && isPaymentPage()) {
                showPaymentCancelDialog()
                true
            } else if (bindingMain.actMainWebView.canGoBack() && !isAtHomePage()) {
                bindingMain.actMainWebView.goBack()
                true
            } else {
                showExitDialog()
                true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun isAtHomePage(): Boolean {
        val history = bindingMain.actMainWebView.copyBackForwardList()
        val currentItemUrl = history.getItemAtIndex(history.currentIndex).url
        // Compares the whole URL, ignoring case, so a different path or query string does not
        // count as the home page.
        return "https://app.matrimony.example/".equals(currentItemUrl, ignoreCase = true)
    }

    private fun isPaymentPage(): Boolean {
        val history = bindingMain.actMainWebView.copyBackForwardList()
        val previousItemUrl = history.getItemAtIndex(history.currentIndex - 1).url
        // Matches a previous entry whose URL contains "/payment", ignoring case, but not
        // "/payment-request". For example, a path like "/payment/status" matches and
        // "/payment-request" does not.
        return previousItemUrl.contains("/payment", ignoreCase = true)
                && !previousItemUrl.contains("/payment-request")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent to this running activity goes through the same landing choice as the first
        // launch.
        handleLandingIntent(intent)
    }
}
