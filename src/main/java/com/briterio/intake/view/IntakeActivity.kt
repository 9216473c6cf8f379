package com.briterio.intake.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.view.CoreActivity

/**
 * The launcher: shows the intake steps of every module and identity provider as pages, in order.
 */
class IntakeActivity : CoreActivity() {

    private lateinit var pager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val app = CoreApp.from(this)
        val steps = (app.modules + app.identityProviders)
                .flatMap { it.getIntakeSteps(this) }
                .sortedBy { it.order }

        // Nothing to show: the intake is over, and this is already where home leads.
        if (steps.isEmpty()) {
            finish()
            return
        }

        pager = ViewPager(this).apply { id = R.id.intakePager }
        setContentView(pager)

        // This adapter form tells each page through setUserVisibleHint when it is shown.
        @Suppress("DEPRECATION")
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = steps.size

            override fun getItem(position: Int): Fragment = steps[position].fragmentClass.newInstance()
        }
    }

    /**
     * Shows the next page; after the last one the intake ends.
     */
    fun moveToNextPage(): Boolean {
        if (pager.currentItem + 1 < pager.adapter!!.count) {
            pager.currentItem = pager.currentItem + 1
        } else {
            goHome()
        }
        return true
    }
}
