/*
 * Runs the account sign-up screen. The email and password fields are wrapped in a FormValidator.
 * Its validity callback stores formValid and rebuilds the options menu, and its submit callback
 * calls signUp, as the sign-up button does. signUp creates a Firebase user. On success it routes
 * through AccountSession to the launch screen, the start destination or onboarding; on failure it
 * maps the Firebase exception to a field error or a snackbar. The Facebook and Google buttons use
 * the inherited login helpers, and handleSocialLogin routes their result the same way, passing the
 * marketing checkbox state to onboarding.
 */
package com.lorlevia.companion.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import com.lorlevia.companion.R
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.extensions.isComplete
import com.lorlevia.companion.extensions.toPersonaList
import com.lorlevia.companion.photo.FormValidator
import com.lorlevia.companion.photo.TextFieldValidator
import com.lorlevia.companion.photo.TextValidator
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.util.hideKeyboard
import com.lorlevia.companion.util.linkifyHtml
import com.lorlevia.companion.util.restartTask
import com.lorlevia.companion.util.showError
import com.lorlevia.companion.util.showProgress
import com.lorlevia.companion.util.showSnackbarText
import com.lorlevia.companion.view.FloatHintEditText
import java.util.Locale

class AccountSignupActivity : SocialLoginActivity() {
	/**
	 * Holds the last validity reported by the form; each change also invalidates the options menu
	 * so the menu is rebuilt against it.
	 */
	private var formValid = false
	private lateinit var form: FormValidator

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_account_signup)

		setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
		findViewById<ImageView>(R.id.backButton).setOnClickListener { onBackPressed() }
		findViewById<Button>(R.id.facebookButton).setOnClickListener {
			loginWithFacebook { status ->
				handleSocialLogin(status)
			}
		}
		findViewById<Button>(R.id.googleButton).setOnClickListener {
			loginWithGoogle { status ->
				handleSocialLogin(status)
			}
		}
		// The checkbox is forced visible here. Only the country check below changes its checked
		// state, so any other country keeps the layout's default.
		findViewById<AppCompatCheckBox>(R.id.marketingCheckBox).visibility = View.VISIBLE

		val country = Locale.getDefault().country
		// The device country is compared with two string resources, so the default opt-in depends
		// on their contents rather than on fixed codes.
		if (country == getString(R.string.uk) || country == getString(R.string.us)) {
			findViewById<AppCompatCheckBox>(R.id.marketingCheckBox).isChecked = true
		}

		findViewById<TextView>(R.id.legalTextView).apply {
			val html = getString(R.string.label_signup_legal)
			// Each tapped link in the legal text opens WebViewActivity, with the tapped uri passed
			// under the extra key the viewer reads.
			linkifyHtml(html) { uri ->
				val intent = Intent(this@AccountSignupActivity, WebViewActivity::class.java).apply {
					putExtra("com.lorlevia.companion.uri", uri)
				}
				startActivity(intent)
			}
			setLinkTextColor(ResourcesCompat.getColor(this@AccountSignupActivity.resources, R.color.lorlevia_purple, null))
		}

		val emailField = TextFieldValidator(findViewById<FloatHintEditText>(R.id.emailTextView), TextValidator.email())
		val passwordField = TextFieldValidator(findViewById<FloatHintEditText>(R.id.passwordTextView), TextValidator.password())
		// Only the email field gets a custom invalid message; the password field keeps whatever
		// its validator supplies.
		emailField.invalidErrorRes = R.string.error_email_invalid
		form = FormValidator(
			arrayOf(emailField, passwordField),
			{ valid ->
				formValid = valid
				invalidateOptionsMenu()
			},
			{ signUp() }
		)

		findViewById<Button>(R.id.signUpButton).setOnClickListener { signUp() }
		findViewById<TextView>(R.id.titleTextView).text = getString(R.string.action_sign_up_for_lorlevia)
		findViewById<TextView>(R.id.subtitleTextView).visibility = View.GONE
	}

	/**
	 * The menu is invalidated first so it can reflect the busy state; showProgress then switches
	 * between formView and the spinner.
	 */
	override fun setProgressVisible(visible: Boolean) {
		invalidateOptionsMenu()
		showProgress(findViewById<LinearLayout>(R.id.formView), findViewById<ProgressBar>(R.id.progressView), visible)
	}

	private fun signUp() {
		// The Firebase request is sent only when focusFirstInvalid returns true; a false result
		// leaves the screen as it is, with no network call.
		if (form.focusFirstInvalid()) {
			val email = form.getFieldValue(findViewById<FloatHintEditText>(R.id.emailTextView))
			val password = form.getFieldValue(findViewById<FloatHintEditText>(R.id.passwordTextView))
			hideKeyboard()
			setProgressVisible(true)

			// The completion listener holds the activity only weakly. If the activity is gone when
			// Firebase answers, weakThis is null and the result is dropped.
			val weakThis by WeakDelegate(this)
			FirebaseAuth.getInstance().createUserWithEmailAndPassword(
				email, password
			).addOnCompleteListener { task ->
				weakThis?.run {
					if (task.isSuccessful) {
						// This is set before any navigation, so the verify screen runs its check
						// on its next resume whichever branch is taken.
						AccountEmailVerifyActivity.setCheckOnResume(true)
						val user = FirebaseAuth.getInstance().currentUser
						val account = AccountSession.getAccount(this)
						AccountSession.getPersona(this)
						val personaList = account?.toPersonaList()
						// There are three outcomes: no signed-in user restarts from
						// LaunchActivity, a complete account with at least one persona goes to the
						// start destination, and anything else goes to onboarding.
						if (user == null) {
							// We were auth'd, but not anymore
							restartTask(LaunchActivity::class)
						} else if (account != null && account.isComplete && personaList != null && personaList.isNotEmpty()) {
							// Go straight to the start destination
							restartTask(AccountSession.getStartDestination(this))
						} else {
							// Onboarding is still needed
							val isChecked: Boolean = findViewById<AppCompatCheckBox>(R.id.marketingCheckBox).isChecked
							val intent = Intent(this, AccountOnboardingActivity::class.java).apply {
								// Clearing the task makes onboarding the only activity, and finish
								// ensures this screen is not left behind.
								addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
								putExtra("MARKETING_CHECKED", isChecked)
							}
							startActivity(intent)
							finish()
						}
					} else {
						// The form is shown again before any error is set, so the message and the
						// focus land on visible fields.
						setProgressVisible(false)
						if (task.exception is FirebaseAuthWeakPasswordException) {
							val reason = (task.exception as? FirebaseAuthWeakPasswordException)?.reason
							// Firebase's own reason is shown when present; a null or empty reason
							// falls back to the generic weak-password text.
							findViewById<FloatHintEditText>(R.id.passwordTextView).showError(if (reason.isNullOrEmpty()) {
								getString(R.string.error_signup_weak_password)
							} else {
								reason
							})
							findViewById<FloatHintEditText>(R.id.passwordTextView).requestFocus()
						} else if (task.exception is FirebaseAuthUserCollisionException) {
							findViewById<FloatHintEditText>(R.id.emailTextView).showError(getString(R.string.error_signup_email_collision))
							findViewById<FloatHintEditText>(R.id.emailTextView).requestFocus()
						} else if (task.exception is FirebaseAuthInvalidCredentialsException) {
							// This is thrown when the email field only is invalid
							findViewById<FloatHintEditText>(R.id.emailTextView).showError(getString(R.string.error_email_invalid))
							findViewById<FloatHintEditText>(R.id.emailTextView).requestFocus()
						} else {
							// Any other failure ends up here, and a missing exception or message
							// uses the generic sign-up error.
							val errorMessage = task.exception?.localizedMessage ?: getString(R.string.error_signup_generic)
							showSnackbarText(errorMessage,
								0,
								true
							)
						}
					}
				}
			}
		}
	}

	/**
	 * New social users go to onboarding with the marketing flag, as in the email path, and
	 * existing users go to the start destination. Every other result is ignored, so the screen
	 * stays as it is.
	 */
	private fun handleSocialLogin(loginResult: LoginResult) {
		when (loginResult) {
			LoginResult.SUCCESS_NEW_USER -> {
				val isChecked: Boolean = findViewById<AppCompatCheckBox>(R.id.marketingCheckBox).isChecked
				val intent = Intent(this, AccountOnboardingActivity::class.java).apply {
					addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
					putExtra("MARKETING_CHECKED", isChecked)
				}
				startActivity(intent)
				finish()
			}
			LoginResult.SUCCESS_EXISTING_USER -> {
				AccountSession.showStartDestination(this)
			}
			else -> {}
		}
	}
}
