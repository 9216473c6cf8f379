/*
 * Inflates its layout and places a SelectEditionIntakeFragment in the container view.
 */
package com.briterio.selectedition.view

import android.os.Bundle
import com.briterio.base.view.CoreActivity
import com.briterio.selectedition.databinding.SelecteditionIntakeActivityBinding

/**
 * The edition selection on its own, opened by the app's editionswitcher link.
 */
class SelectEditionIntakeActivity : CoreActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SelecteditionIntakeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // replacing again would create a new one and lose its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(binding.container.id, SelectEditionIntakeFragment())
                    .commit()
        }
    }
}
