/*
 * Robolectric tests of the edition-selection page, both as the intake step after the sign-in page
 * and as a standalone screen opened by a deep link, with editions and icons loaded over HTTP from
 * BackendStandIn. SelectEditionTest starts that server once per class and, before each test, waits
 * until EditionDataProvider holds the parent edition. SelectEditionOfflineTest stops the server to
 * show the error state, then restarts it. The helpers wait for the grid and every bound item view
 * before reading names and the marked item. A choice is checked in the provider, the analytics
 * environment, the log and the next activity started.
 */
package com.briterio.selectedition

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.fragment.app.Fragment
import com.briterio.app
import com.briterio.base.analytics.Analytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.idleUntil
import com.briterio.installPicassoProvider
import com.briterio.launchApp
import com.briterio.intake.view.IntakeActivity
import com.briterio.selectedition.databinding.SelecteditionBtnFeaturetoggleBinding
import com.briterio.selectedition.databinding.SelecteditionIntakeFragmentBinding
import com.briterio.selectedition.databinding.SelecteditionIntakeLiEditionBinding
import com.briterio.selectedition.view.SelectEditionIntakeActivity
import com.briterio.selectedition.view.SelectEditionIntakeFragment
import com.briterio.visiblePage
import com.briterio.webview.view.WebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.BackendStandIn

/**
 * Looked up from the current app on each access, since each test gets its own app.
 */
private val editions get() = DataProviders.from(app).get(EditionDataProvider::class.java)

/** The edition page's views, once its grid shows [count] editions. */
private fun editionPage(fragment: Fragment, count: Int = 3): SelecteditionIntakeFragmentBinding {
    val page = SelecteditionIntakeFragmentBinding.bind(fragment.requireView())
    // Waits until the list is shown and the grid holds count children; the default of 3 matches
    // the Autumn, Summer and Winter editions served.
    idleUntil { page.scrollView.visibility == View.VISIBLE && page.editionsRecyclerView.childCount == count }
    return page
}

private fun items(page: SelecteditionIntakeFragmentBinding): List<SelecteditionIntakeLiEditionBinding> {
    val grid = page.editionsRecyclerView
    val positions = 0 until grid.adapter!!.itemCount
    // A RecyclerView has view holders only for laid-out rows, so this waits until every adapter
    // position has one before binding them.
    idleUntil { positions.all { grid.findViewHolderForAdapterPosition(it) != null } }
    return positions.map { SelecteditionIntakeLiEditionBinding.bind(grid.findViewHolderForAdapterPosition(it)!!.itemView) }
}

private fun names(page: SelecteditionIntakeFragmentBinding) = items(page).map { it.txtName.text.toString() }

/**
 * An item counts as chosen when its root view is selected.
 */
private fun marked(page: SelecteditionIntakeFragmentBinding) = items(page).filter { it.root.isSelected }.map { it.txtName.text.toString() }

@RunWith(RobolectricTestRunner::class)
class SelectEditionTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backendUp() = BackendStandIn.start()
    }

    @Before
    fun startUpSync() {
        installPicassoProvider()
        // The start-up sync fills the provider, and the tests read its children, so each test
        // first waits for the parent edition.
        idleUntil { editions.parentEdition != null }
    }

    @Test
    fun intakeEditionPageStoresTheChoiceAndEndsTheIntake() {
        val activity = launchApp()
        // Skip on the sign-in page moves on to the edition page without signing in.
        visiblePage(activity).requireView().findViewById<View>(com.briterio.identityproviders.tomorrowland.R.id.btnSkip)!!.performClick()
        idleUntil { visiblePage(activity) is SelectEditionIntakeFragment }

        val page = editionPage(visiblePage(activity))
        // Items come in the order Autumn, Summer, Winter, and with no earlier choice Summer is the
        // one marked.
        assertEquals(listOf("Autumn", "Summer", "Winter"), names(page))
        assertEquals(listOf("Summer"), marked(page))
        // Clicking the third item moves the mark to Winter alone.
        items(page)[2].root.performClick()
        assertEquals(listOf("Winter"), marked(page))
        val winter = items(page)[2]
        assertEquals(app.getColor(com.briterio.base.R.color.edition_name_selected), winter.txtName.currentTextColor)
        // Only the chosen item gets the selected name colour and a background behind its image;
        // Summer, at index 1, has no background.
        assertTrue(winter.imageContainer.background != null && items(page)[1].imageContainer.background == null)

        // Confirming stores the choice, sets it in the analytics environment, logs an
        // edition_select event, closes the page and starts the launch activity again.
        page.btnSelectEdition.performClick()
        assertEquals("winter", editions.edition!!.route_identifier)
        assertEquals("winter", Analytics.getAnalyticsEnvironment().selectedEditionRouteIdentifier)
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("edition_select {edition=winter") })
        assertTrue(activity.isFinishing)
        assertEquals(activity.intent.component, shadowOf(activity).nextStartedActivity.component)

        // On the next start the choice holds and no edition step is offered.
        assertEquals("winter", EditionDataProvider().apply { onCreate(app) }.edition!!.route_identifier)
        assertTrue(Module().getIntakeSteps(app).isEmpty())
    }

    @Test
    fun toggleOpensTheEditionSwitcherWhoseDoneGoesHome() {
        val host = Robolectric.buildActivity(WebviewActivity::class.java).setup().get()
        // The toggle button starts a deep link, which the package manager resolves to
        // SelectEditionIntakeActivity.
        SelecteditionBtnFeaturetoggleBinding.inflate(host.layoutInflater).root.performClick()
        val link = shadowOf(host).nextStartedActivity
        assertEquals("briterio://editionswitcher", link.dataString)
        assertEquals(SelectEditionIntakeActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)

        val screen = Robolectric.buildActivity(SelectEditionIntakeActivity::class.java, link).setup().get()
        val page = editionPage(screen.supportFragmentManager.fragments.single())
        // Confirming without touching the grid keeps the default, Summer, closes the screen and
        // moves on to IntakeActivity.
        page.btnSelectEdition.performClick()
        assertEquals("summer", editions.edition!!.route_identifier)
        assertTrue(screen.isFinishing)
        assertEquals(IntakeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPreviousChoiceIsMarkedAndKeepingItTracksNoChange() {
        // Stores Autumn beforehand, so the page opens with Autumn marked.
        editions.selectEdition(editions.parentEdition!!.getActiveChildren(app).first { it.id == "autumn" })
        val screen = Robolectric.buildActivity(SelectEditionIntakeActivity::class.java).setup().get()
        val page = editionPage(screen.supportFragmentManager.fragments.single())
        assertEquals(listOf("Autumn"), marked(page))

        // Confirming the edition already stored keeps it, and no edition_select event is logged.
        page.btnSelectEdition.performClick()
        assertEquals("autumn", editions.edition!!.route_identifier)
        assertFalse(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("edition_select {") })
    }

    @Test
    fun anIconIsTheSmallestImageAtLeastThatWideElseTheLargest() {
        // Winter's icon files are named for widths 120 and 240. A width of 100 gets the 120 file
        // and 121 gets the 240 file. At 480, which is wider than any file, the largest (240) is
        // used. The parent edition has no icon.
        val icon = editions.parentEdition!!.getActiveChildren(app).first { it.id == "winter" }.app_icon!!
        assertTrue(icon.getUrl(100)!!.endsWith("/icons/winter-120.png"))
        assertTrue(icon.getUrl(121)!!.endsWith("/icons/winter-240.png"))
        assertTrue(icon.getUrl(480)!!.endsWith("/icons/winter-240.png"))
        assertNull(editions.parentEdition!!.app_icon)
    }
}

@RunWith(RobolectricTestRunner::class)
class SelectEditionOfflineTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backendDown() = BackendStandIn.stop()
    }

    @Test
    fun withoutEditionsTheErrorShowsUntilTheNetworkBringsThem() {
        installPicassoProvider()
        val screen = Robolectric.buildActivity(SelectEditionIntakeActivity::class.java).setup().get()
        val page = SelecteditionIntakeFragmentBinding.bind(screen.supportFragmentManager.fragments.single().requireView())
        // Forces a sync while the backend is down; the page then shows its error, hides the list
        // and disables the button.
        app.refresh(true)
        idleUntil { page.txtError.visibility == View.VISIBLE }
        assertEquals(View.GONE, page.scrollView.visibility)
        assertFalse(page.btnSelectEdition.isEnabled)

        // With the backend back, every registered network callback is told that a network is
        // available; the test then waits for the three editions and checks that the button is
        // enabled.
        BackendStandIn.start()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        editionPage(screen.supportFragmentManager.fragments.single())
        assertTrue(page.btnSelectEdition.isEnabled)
    }
}
