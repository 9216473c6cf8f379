/*
 * Runs the sign-in page of the intake flow, with email and password fields and buttons to sign in,
 * reset a password, register or skip. A TextWatcher is added in onViewCreated and removed in
 * preDestroyView; it enables sign-in only for a valid email and a non-empty password. On success,
 * sign-in takes the same path as skipping, which advances the intake or closes the activity. Both
 * sign-in and skip set PREF_SEEN_INTAKE in shared preferences.
 */
package com.briterio.identityproviders.tomorrowland.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import co.novemberfive.android.ui.util.onClick
import com.briterio.base.analytics.Analytics
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.core.viewBinding
import com.briterio.identityproviders.TomorrowlandIdentityProvider
import com.briterio.identityproviders.tomorrowland.CognitoUserProvider
import com.briterio.identityproviders.tomorrowland.R
import com.briterio.identityproviders.tomorrowland.databinding.CognitoIntroFragmentBinding
import com.briterio.intake.IntakeFragment
import com.briterio.webview.view.WebviewActivity
import java.util.Locale

class CognitoIntroFragment : IntakeFragment(), TextWatcher {

	private val binding by viewBinding { CognitoIntroFragmentBinding.bind(it) }

	private val cognitoProvider by lazy { DataProviders.from(this).get(CognitoUserProvider::class.java) }

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.cognito_intro_fragment, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.textInputEmail.addTextChangedListener(this)
		binding.textInputPassword.addTextChangedListener(this)
		// Called once with null to set the button's starting state from the fields; the argument
		// is never read.
		afterTextChanged(null)

		binding.btnSignIn.onClick { onSignInPressed() }
		binding.btnForgotPassword.onClick { onForgotPasswordPressed() }
		binding.btnRegister.onClick { onRegisterPressed() }
		binding.btnSkip.onClick { onSkipPressed() }

		// The keyboard's send action on the password field acts as a tap on the sign-in button.
		binding.textInputPassword.setOnEditorActionListener { v, actionId, event ->
			if (actionId == EditorInfo.IME_ACTION_SEND) {
				binding.btnSignIn.performClick()
				return@setOnEditorActionListener true
			}

			false
		}

		// On devices whose manufacturer name contains one particular value, register and
		// forgot-password are hidden; INVISIBLE keeps their layout space.
		if (Build.MANUFACTURER.lowercase(Locale.getDefault()).contains("huawei")) {
			binding.btnRegister.visibility = View.INVISIBLE
			binding.btnForgotPassword.visibility = View.INVISIBLE
		}

		Analytics.getAnalytics().trackAccountLoginView()
	}

	override fun preDestroyView() {
		super.preDestroyView()

		binding.textInputEmail.removeTextChangedListener(this)
		binding.textInputPassword.removeTextChangedListener(this)
	}

	override fun afterTextChanged(s: Editable?) {
		// Returns early when the fragment has no context, before the bound views are touched.
		val context = this.context ?: return

		val emailText = binding.textInputEmail.text
		val passwordText = binding.textInputPassword.text

		val enableBtn = Patterns.EMAIL_ADDRESS.matcher(emailText).matches()
				&& passwordText != null && passwordText.isNotEmpty()

		// Acts only when the state changes. If the layout starts with the button disabled and the
		// fields empty, the alpha defined in the layout is kept.
		if (enableBtn != binding.btnSignIn.isEnabled) {
			binding.btnSignIn.isEnabled = enableBtn

			if (enableBtn) {
				binding.btnSignIn.alpha = 1f
				binding.btnSignInText.alpha = 1f
			} else {
				binding.btnSignIn.alpha = 0.8f
				binding.btnSignInText.alpha = 0.8f
			}
		}
	}

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

	private fun onSignInPressed() {
		val context = this.context ?: return

		Analytics.getAnalytics().trackAccountLoginStart("cognito_native")

		val email = binding.textInputEmail.text.toString()
		val password = binding.textInputPassword.text.toString()

		// The result arrives in a callback. Success reuses onSkipPressed to leave the page, and
		// failure shows an alert.
		cognitoProvider.signIn(email, password) { result ->
			if (result) {
				onSkipPressed() // More or less the same as continue
				Analytics.getAnalytics().trackAccountLoginSuccess("cognito_native")
			}
			else {
				// requireContext throws if the fragment is no longer attached when the callback
				// runs; the catch then drops the alert, and the failure is still tracked.
				try {
					AlertDialog.Builder(ContextThemeWrapper(requireContext(), android.R.style.Theme_Material_Dialog_NoActionBar))
						.setTitle(com.briterio.base.R.string.authenticate_cognito_alert_wrong_credentials_title)
						.setMessage(com.briterio.base.R.string.authenticate_cognito_alert_wrong_credentials_body)
						.setPositiveButton(com.briterio.base.R.string.general_alert_btn_ok, null)
						.show()
				}
				catch (e: Exception) {
					// Can't show dialog sadly enough
				}

				// Every failed sign-in is reported as UNKNOWN_ERROR.
				Analytics.getAnalytics().trackAccountLoginFailed("cognito_native", BriterioAnalytics.AccountLoginFailedLoginError.UNKNOWN_ERROR)
			}
		}

		// Mark the intake as shown
		val prefs = context.getSharedPreferences(TomorrowlandIdentityProvider::class.java.name, Context.MODE_PRIVATE)
		// Written as soon as sign-in starts, without waiting for the result, so the intake counts
		// as seen even if the credentials are rejected.
		prefs.edit().putBoolean(TomorrowlandIdentityProvider.PREF_SEEN_INTAKE, true).apply()
	}

	private fun onForgotPasswordPressed() {
		val intent = Intent(context, WebviewActivity::class.java)
		intent.data = Uri.parse("https://my.festival.example/forgotpassword")
		startActivity(intent)
	}

	private fun onRegisterPressed() {
		val intent = Intent(context, WebviewActivity::class.java)
		intent.data = Uri.parse("https://my.festival.example/register")
		startActivity(intent)

		// Registering is tracked as a login start with the same source tag as native sign-in.
		Analytics.getAnalytics().trackAccountLoginStart("cognito_native")
	}

	private fun onSkipPressed() {
		// When moveToNextPage() returns false, the hosting activity is finished instead.
		if (!moveToNextPage()) {
			activity?.finish()
		}

		// Mark the intake as shown
		val context = this.context

		// The context can be null once the fragment is detached, and then the flag is not written.
		if (context != null) {
			val prefs = context.getSharedPreferences(TomorrowlandIdentityProvider::class.java.name, Context.MODE_PRIVATE)
			prefs.edit().putBoolean(TomorrowlandIdentityProvider.PREF_SEEN_INTAKE, true).apply()
		}

		Analytics.getAnalytics().trackAccountLoginViewClose()
	}
}
