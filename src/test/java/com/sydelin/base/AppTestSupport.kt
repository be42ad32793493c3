package com.sydelin.base

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.robolectric.Shadows.shadowOf

import standin.StandInServer

/**
 * The stand-in server, started once per test class loader, with the app's server settings
 * pointing at it.
 */
object AppTestSupport {
    val server: StandInServer by lazy {
        StandInServer().start().also {
            System.setProperty("gibo.server.url", it.url)
            System.setProperty("fortune.server.url", it.url)
            System.setProperty("saju.server.url", it.url.trimEnd('/'))
        }
    }

    // Runs the main looper until the condition holds; background work posts its results there.
    fun waitUntil(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    // The texts of every shown TextView under view, in layout order
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
