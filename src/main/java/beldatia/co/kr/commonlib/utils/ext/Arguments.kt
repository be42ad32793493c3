/*
 * Attaches Serializable values to fragments, and reads fragment arguments or activity intent
 * extras only when the returned delegate is first accessed.
 */
package beldatia.co.kr.commonlib.utils.ext

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import java.io.Serializable

/**
 * Builds a fresh Bundle that replaces any existing arguments, and a repeated key keeps its last
 * value.
 */
fun Fragment.withArguments(vararg arguments: Pair<String, Serializable>): Fragment {
    val bundle = Bundle()
    arguments.forEach { bundle.putSerializable(it.first, it.second) }
    this.arguments = bundle
    return this
}

fun <T : Any> FragmentActivity.argument(key: String): Lazy<T> = lazy {
    // Throws if the intent carries no extras.
    this.intent.extras!![key] as T
}

fun <T> FragmentActivity.argument(key: String, defaultValue: T? = null): Lazy<T?> = lazy {
    this.intent.extras!![key] as? T ?: defaultValue
}

fun <T : Any> Fragment.argument(key: String): Lazy<T> = lazy {
    this.arguments?.get(key) as T
}

/**
 * Falls back to defaultValue when arguments are absent or the key maps to null.
 */
fun <T> Fragment.argument(key: String, defaultValue: T? = null): Lazy<T?> = lazy {
    this.arguments?.get(key) as? T ?: defaultValue
}
