/*
 * Runs the app's start as a JUnit test under Robolectric: main starts BackendStandIn and
 * CognitoStandIn, runs start through JUnitCore and exits with 0 only when it passes. start
 * registers Picasso's provider, launches the app's launch activity, drains the main looper, prints
 * the visible texts of the window and writes its pixels to a PNG file.
 */
package com.briterio.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.briterio.installPicassoProvider
import com.briterio.launchApp
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.BackendStandIn
import standin.CognitoStandIn
import java.io.File
import kotlin.system.exitProcess

/**
 * The start (see README): runs the app under Robolectric as Android starts it, through the manifest's
 * launch intent, with the stand-ins up on loopback; prints the first screen's texts and saves a
 * screenshot of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            BackendStandIn.start()
            CognitoStandIn.start()
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }

    @Test
    fun start() {
        installPicassoProvider()
        val activity = launchApp()
        // Idling runs the tasks posted during setup, so the screen printed is the one after them.
        shadowOf(Looper.getMainLooper()).idle()

        val screen = activity.window.decorView
        println("First screen of ${activity.javaClass.simpleName}:")
        printTexts(screen)

        // The bitmap takes the decor view's laid-out size, which follows the class's qualifiers of
        // a 360 by 640 dp screen at xhdpi.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // A view that is hidden or has no on-screen area is skipped together with all its
        // children.
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && (view.text.isNotEmpty() || view.hint != null)) {
            // An empty field prints its hint in brackets instead.
            println("  " + view.text.ifEmpty { "[${view.hint}]" })
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
