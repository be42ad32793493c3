package com.sydelin.base

import android.graphics.Bitmap
import android.graphics.Canvas

import androidx.recyclerview.widget.RecyclerView

import com.sydelin.base.AppTestSupport.texts
import com.sydelin.base.AppTestSupport.waitUntil
import com.sydelin.base.main.ListActivity

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

import java.io.File

/**
 * The start: the host's part only. Starts the stand-in server, points the app at it, starts
 * BaseApplicationWrapper and ListActivity as a phone would, waits for the list, prints the
 * screen's texts and writes target/screenshots/list.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun start() {
        println("stand-in server: " + AppTestSupport.server.url)
        val activity = Robolectric.buildActivity(ListActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitUntil("the game list") {
            (root.findViewById<RecyclerView>(R.id.list_game)?.childCount ?: 0) > 0
        }

        texts(root).forEach { println(it) }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screenshots/list.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(out.length() > 0)
    }
}
