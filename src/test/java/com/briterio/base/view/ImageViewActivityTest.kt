/*
 * Drives ImageViewActivity under Robolectric with the image URL passed in the URL extra:
 * BackendStandIn is started once for the class and Picasso's provider is registered before each
 * test. The tests check that a loaded image fills the view, that window insets pad the toolbar,
 * that sharing starts a chooser for a file written to the external cache, and that a tap, an empty
 * URL or a failed load each finish the activity.
 */
package com.briterio.base.view

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.briterio.app
import com.briterio.base.databinding.ImageviewActivityBinding
import com.briterio.idleUntil
import com.briterio.installPicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class ImageViewActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun serveImages() = BackendStandIn.start()
    }

    @Before
    fun picasso() = installPicassoProvider()

    private fun open(url: String) = Robolectric.buildActivity(ImageViewActivity::class.java,
            Intent(app, ImageViewActivity::class.java).putExtra("URL", url)).setup().get()

    @Test
    fun opensLoadsAndSharesTheImageAndATapCloses() {
        val activity = open("http://127.0.0.1:${BackendStandIn.PORT}/icons/summer-240.png")
        // Loading answers from other threads, so the test runs the looper until mAttacher is set,
        // then expects the drawable to be a bitmap.
        idleUntil { activity.mAttacher != null }
        val views = ImageviewActivityBinding.bind(activity.findViewById(com.briterio.base.R.id.imageviewRoot)!!)
        assertTrue(views.imageview.drawable is BitmapDrawable)
        // A 48-pixel top inset dispatched to the root is expected to become the toolbar's top
        // padding.
        ViewCompat.dispatchApplyWindowInsets(views.root, WindowInsetsCompat.Builder()
                .setSystemWindowInsets(Insets.of(0, 48, 0, 0)).build())
        assertEquals(48, activity.toolbar!!.paddingTop)

        views.btnShare.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(app.packageName + ".provider", uri.authority)
        // single() requires exactly one file in the external cache, so the directory must start
        // empty; that file's name must match the end of the shared URI's path.
        val shared = activity.externalCacheDir!!.listFiles()!!.single()
        assertTrue(shared.name.endsWith(".png") && shared.length() > 0)
        assertTrue(uri.path!!.endsWith(shared.name))

        activity.mAttacher!!.onViewTapListener.onViewTap(views.imageview, 10f, 10f)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anEmptyUrlClosesAtOnce() {
        assertTrue(open("").isFinishing)
    }

    @Test
    fun anImageThatFailsToLoadCloses() {
        val activity = open("http://127.0.0.1:${BackendStandIn.PORT}/icons/missing.png")
        idleUntil { activity.isFinishing }
    }
}
