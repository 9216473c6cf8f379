/*
 * Runs the email and password sign-in step of the intake flow. Sign-in is enabled only while the
 * email matches Android's email pattern and the password is not empty. Sign-in goes through
 * CognitoUserProvider: on success the fragment moves on the same way as pressing skip, and on
 * failure it shows an alert. Forgot-password and register open their URLs in WebviewActivity. Both
 * sign-in and skip write a shared-preferences flag saying the intake was seen, and analytics
 * events follow each step.
 */
package com.briterio.identityproviders.tomorrowland.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.ContextThemeWrapper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.edit
import androidx.core.view.WindowInsetsCompat
import co.novemberfive.android.ui.util.onClick
import com.briterio.base.analytics.Analytics
import com.briterio.base.analytics.BriterioAnalytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.identityproviders.TomorrowlandIdentityProvider
import com.briterio.identityproviders.tomorrowland.CognitoUserProvider
import com.briterio.identityproviders.tomorrowland.R
import com.briterio.identityproviders.tomorrowland.databinding.TmlIntakeFragmentBinding
import com.briterio.intake.IntakeFragment
import com.briterio.webview.view.WebviewActivity
import dev.chrisbanes.insetter.Insetter

class CognitoIntakeFragment : IntakeFragment(R.layout.tml_intake_fragment) {

    private lateinit var binding: TmlIntakeFragmentBinding
    /**
     * The provider is looked up on first use, which is the first sign-in press, when the fragment
     * is attached.
     */
    private val cognitoProvider by lazy { DataProviders.from(this).get(CognitoUserProvider::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = TmlIntakeFragmentBinding.bind(view)

        setupFormValidation()

        binding.btnSignIn.onClick { onSignInPressed() }
        binding.btnForgotPassword.onClick { onForgotPasswordPressed() }
        binding.btnRegister.onClick { onRegisterPressed() }
        binding.btnSkip.onClick { onSkipPressed() }

        // Returning true consumes the keyboard's Send action and routes it through the sign-in
        // button's click handler; any other action returns false so default handling continues.
        binding.formFieldPassword.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                binding.btnSignIn.performClick()
                true
            } else {
                false
            }
        }

        Analytics.getAnalytics().trackAccountLoginView()

        // The top guideline moves down by the status-bar height, so a 24px status bar makes it
        // begin at 24px.
        Insetter.setOnApplyInsetsListener(view) { _, insets, _ ->
            val statusHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            binding.guidelineTop.setGuidelineBegin(statusHeight)
        }
    }

    private fun setupFormValidation() {
        // The button starts disabled and stays so until a text change calls validateInputs.
        updateSignInButtonState(isEnabled = false)

        // Each field re-checks both fields on every change, so the button state always reflects
        // the pair.
        binding.formFieldEmail.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateInputs()
            }
        })

        binding.formFieldPassword.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateInputs()
            }
        })
    }

    private fun validateInputs() {
        val emailValid = Patterns.EMAIL_ADDRESS.matcher(binding.formFieldEmail.text)
            .matches()
        val passwordValid = binding.formFieldPassword.text.isNotEmpty()

        updateSignInButtonState(emailValid && passwordValid)
    }

    private fun updateSignInButtonState(isEnabled: Boolean) {
        binding.btnSignIn.isEnabled = isEnabled
        // A disabled button and its label are dimmed to 0.8 alpha rather than hidden.
        val alpha = when (isEnabled) {
            true -> 1.0f
            false -> 0.8f
        }
        binding.btnSignIn.alpha = alpha
        binding.btnSignInText.alpha = alpha
    }

    private fun onSignInPressed() {
        // Does nothing if the fragment is no longer attached.
        val context = context ?: return

        Analytics.getAnalytics().trackAccountLoginStart("cognito_native")
        // The email is trimmed before sending while the password is sent exactly as typed; the
        // callback decides between moving on and showing the error alert.
        cognitoProvider.signIn(
            binding.formFieldEmail.text.trim(),
            binding.formFieldPassword.text
        ) { success ->
            if (success) {
                onSkipPressed()

                Analytics.getAnalytics().trackAccountLoginSuccess("cognito_native")

            } else {

                try {
                    // requireContext() throws if the fragment has detached before the callback
                    // runs; the catch prints that and skips the dialog, and the failure is still
                    // tracked below.
                    AlertDialog.Builder(
                        ContextThemeWrapper(
                            requireContext(),
                            android.R.style.Theme_Material_Dialog_NoActionBar
                        )
                    )
                        .setTitle(com.briterio.base.R.string.authenticate_cognito_alert_wrong_credentials_title)
                        .setMessage(com.briterio.base.R.string.authenticate_cognito_alert_wrong_credentials_body)
                        .setPositiveButton(com.briterio.base.R.string.general_alert_btn_ok, null)
                        .show()
                } catch (err: Exception) {
                    err.printStackTrace()
                }


                Analytics.getAnalytics().trackAccountLoginFailed(
                    "cognito_native",
                    BriterioAnalytics.AccountLoginFailedLoginError.UNKNOWN_ERROR
                )
            }
        }

        // The seen flag is written as soon as sign-in starts, without waiting for the result, so
        // the intake counts as seen even when sign-in fails.
        markIntakeAsShown(context)
    }

    private fun onForgotPasswordPressed() {
        startActivity(Intent(context, WebviewActivity::class.java).apply {
            data = Uri.parse(getString(com.briterio.base.R.string.accountForgotPasswordUrl))
        })
    }

    private fun onRegisterPressed() {
        startActivity(Intent(context, WebviewActivity::class.java).apply {
            data = Uri.parse(getString(com.briterio.base.R.string.accountRegisterUrl))
        })
        // Opening registration is recorded as a login start with the same method name as native
        // sign-in.
        Analytics.getAnalytics().trackAccountLoginStart("cognito_native")
    }

    private fun onSkipPressed() {
        // When moveToNextPage returns false, the hosting activity is finished instead.
        if (!moveToNextPage()) {
            activity?.finish()
        }
        // The flag is written only while a context is available.
        context?.let(::markIntakeAsShown)

        Analytics.getAnalytics().trackAccountLoginViewClose()
    }

    /**
     * The flag goes into a private preferences file named after TomorrowlandIdentityProvider's
     * class name; edit {} applies the change asynchronously.
     */
    private fun markIntakeAsShown(context: Context) {
        context
            .getSharedPreferences(
                TomorrowlandIdentityProvider::class.java.name,
                Context.MODE_PRIVATE
            ).edit {
                putBoolean(TomorrowlandIdentityProvider.PREF_SEEN_INTAKE, true)
            }
    }

    /**
     * Empty callbacks let each anonymous watcher override only onTextChanged.
     */
    private open class SimpleTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
}
