package com.briterio.intake

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.briterio.intake.view.IntakeActivity

open class IntakeFragment(@LayoutRes layoutRes: Int = 0) : Fragment(layoutRes) {

    /**
     * Asks the hosting intake to show its next page. False when the fragment is not in an intake.
     */
    fun moveToNextPage(): Boolean = (activity as? IntakeActivity)?.moveToNextPage() ?: false

    /**
     * Runs at the start of onDestroyView, while the view and its binding still hold.
     */
    open fun preDestroyView() {}

    override fun onDestroyView() {
        preDestroyView()
        super.onDestroyView()
    }
}
