package com.briterio

import android.os.Looper
import com.briterio.base.CoreApp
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
