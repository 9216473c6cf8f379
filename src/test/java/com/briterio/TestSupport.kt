package com.briterio

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.briterio.base.CoreApp
import com.briterio.intake.view.IntakeActivity
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

val app: CoreApp get() = RuntimeEnvironment.getApplication() as CoreApp

/** Runs the main looper until [condition] holds: the SDK, the sync and Picasso answer from threads. */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
    assertTrue("condition not met in time", condition())
}

/** Android creates the manifest's providers before the app runs; Robolectric leaves Picasso's out. */
fun installPicassoProvider() {
    Robolectric.setupContentProvider(PicassoProvider::class.java, app.packageName + ".com.squareup.picasso")
}

/** Starts the app as Android does, through the manifest's launch intent. */
fun launchApp(): IntakeActivity {
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return Robolectric.buildActivity(IntakeActivity::class.java, launch).setup().get()
}

/** The intake page that is shown. */
fun visiblePage(activity: FragmentActivity) = activity.supportFragmentManager.fragments.first { it.userVisibleHint }
