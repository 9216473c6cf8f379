/*
 * Sets the intake layout and places a new CognitoIntroFragment in its container on every onCreate,
 * replacing any fragment already there.
 */
package com.briterio.identityproviders.tomorrowland.view

import android.os.Bundle
import com.briterio.base.view.CoreActivity
import com.briterio.identityproviders.tomorrowland.R

class CognitoIntroActivity : CoreActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.cognito_intake_activity)

		supportFragmentManager
				.beginTransaction()
				.replace(R.id.container, CognitoIntroFragment())
				.commit()
	}
}
