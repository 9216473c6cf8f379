package com.briterio.intake

import androidx.fragment.app.Fragment

/**
 * One intake page. Steps are shown by [order], lowest first; the two flags are kept as the module
 * gives them.
 */
data class IntakeStep(
        val order: Int,
        val showOnFirstStart: Boolean,
        val required: Boolean,
        val fragmentClass: Class<out Fragment>
)
