/*
 * Adds an edition-selection intake step only while the edition data provider reports that no
 * edition is selected. Once an edition has been chosen, it returns the default steps from IModule.
 */
package com.briterio.selectedition

import android.content.Context
import com.briterio.base.IModule
import com.briterio.base.model.provider.DataProviders
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.intake.IntakeStep
import com.briterio.selectedition.view.SelectEditionIntakeFragment

class Module : IModule {

    override fun getIntakeSteps(context: Context): List<IntakeStep> {

        val dataProvider = DataProviders.from(context).get(EditionDataProvider::class.java)

        if (!dataProvider.hasSelectedEdition()) {
            return listOf(IntakeStep(150, true, true, SelectEditionIntakeFragment::class.java))
        }

        return super.getIntakeSteps(context)
    }
}
