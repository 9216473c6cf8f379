package com.briterio.base

import android.content.Context
import com.briterio.intake.IntakeStep

/**
 * A part of the app that the app creates at start. It can add pages to the intake.
 */
interface IModule {

    fun getIntakeSteps(context: Context): List<IntakeStep> = emptyList()
}
