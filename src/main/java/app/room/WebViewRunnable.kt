/*
 * Performs one UI step picked by tag on the target, casting target to the type that branch needs.
 * The default branch configures the post's WebView, builds request headers, then either loads the
 * post URL or restores a saved state; any exception there marks the web view as failed and may
 * show a fallback.
 */
package app.room

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.prefs.AppPrefs
import com.zendania.android.R
import com.zendania.android.cardeditor.ui.CardResultFragment
import com.zendania.android.ui.StoryActivity
import com.zendania.android.ui.fragment.PostFragment
import com.zendania.android.util.text.HashHelper
import java.util.HashMap
import java.util.Locale

/**
 * Tag 1 toasts a failed save, 2 shows the story progress, any other value sets up and loads the
 * post web view (0, a library internal's, is in WebViewRunnableLibraryBranches).
 */
class WebViewRunnable(
    val tag: Int,
    val target: Any
) : Runnable {

    override fun run() {
        when (tag) {
            1 -> {
                val fragment: Fragment = target as CardResultFragment
                // Skips the toast when the fragment has no context, as when detached.
                if (fragment.context != null) {
                    Toast.makeText(fragment.context, R.string.text_not_saved_photo, Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                val activity = target as StoryActivity
                // Shows progress and drops any queued post of progressRunnable; any exception here
                // is swallowed.
                try {
                    activity.progress.visibility = View.VISIBLE
                    activity.progress.removeCallbacks(activity.progressRunnable)
                } catch (e: Exception) {
                }
            }
            else -> {
                val fragment = target as PostFragment
                try {
                    fragment.webView.settings.javaScriptEnabled = true
                    fragment.webView.settings.domStorageEnabled = true
                    fragment.webView.settings.cacheMode = -1
                    fragment.webView.settings.setSupportZoom(false)
                    fragment.webView.settings.setSupportMultipleWindows(false)
                    fragment.webView.settings.builtInZoomControls = false
                    fragment.webView.settings.displayZoomControls = false
                    fragment.webView.settings.disabledActionModeMenuItems = 4
                    fragment.webView.webViewClient = fragment.PostWebViewClient()
                    fragment.webView.overScrollMode = 2
                    val map = HashMap<String, String?>()
                    // These headers go only with the fresh load below; the restore path does not
                    // use them.
                    map["Accept-Language"] = Locale.getDefault().language
                    map["App-OS"] = "android"
                    map["App-Version"] = 28.toString()
                    map["App-Version-Name"] = "1.5.4"
                    map["App-Device-Token"] = AppPrefs.getDeviceToken(fragment.activity)
                    // Derived from the device token stored just above, so that line must come
                    // first.
                    map["App-Gen-Token"] = HashHelper.hash(map["App-Device-Token"])
                    map["App-Subs-Token"] = AppPrefs.getSubsToken(fragment.activity)
                    map["App-Theme"] = "light"
                    val model = Build.MODEL
                    // The same string feeds the header and the WebView user agent, with no
                    // separator: model "X" and build ID "Y" give "demoapp-android-XY".
                    map["User-Agent"] = "demoapp-android-" + model + Build.ID
                    fragment.webView.settings.userAgentString = "demoapp-android-" + model + Build.ID
                    // Set before loading; the catch resets it if loading or restoring throws.
                    fragment.webViewConfigured = true
                    val bundle: Bundle? = fragment.savedWebViewState
                    // A saved Bundle is restored in place of loading the post URL.
                    if (bundle == null) {
                        fragment.webView.loadUrl(fragment.post.url, map)
                    } else {
                        fragment.webView.restoreState(bundle)
                    }
                } catch (e: Exception) {
                    // Any failure in settings, headers or loading lands here; the fallback is
                    // shown only once both contentReady and viewReady hold.
                    fragment.webViewConfigured = false
                    fragment.webViewFailed = true
                    if (fragment.contentReady && fragment.viewReady) {
                        fragment.showFallback()
                    }
                }
            }
        }
    }
}
