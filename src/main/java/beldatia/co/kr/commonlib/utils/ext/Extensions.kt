/*
 * Kotlin extensions for LiveData observing, View visibility and opening a store listing.
 * JvmName-ed top-level versions of visible and openPlayStore serve Java callers.
 */
package beldatia.co.kr.commonlib.utils.ext

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Calls observer only with non-null values.
 */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    // it?.let skips the callback instead of passing null, so the lambda can treat its argument as
    // non-null.
    observe(owner, Observer { it?.let(observer) })
}

fun View.toggleVisibility(isVisible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view frees its layout space.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

@JvmName("visibleView")
fun visible(view: View) = view.visible()

/**
 * Opens the store listing of packageName, in the store app or else in the browser.
 */
fun Context.openPlayStore(packageName: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        // Reached when no app handles the market: scheme, so the https listing opens in whatever
        // handles web links.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
}

@JvmName("openPlayStoreFor")
fun openPlayStore(context: Context, packageName: String) = context.openPlayStore(packageName)
