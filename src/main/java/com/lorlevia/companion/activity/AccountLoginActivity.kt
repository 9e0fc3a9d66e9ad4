/*
 * Runs the email/password sign-in screen, built on the social sign-in support inherited from
 * SocialLoginActivity. The email and password fields are validated together, and submitForm sends
 * them to Firebase Auth. onSignInComplete either routes the signed-in user onward or maps the
 * failure to a field error or a snackbar. The two social buttons share socialLoginHandler, which
 * sends new users to onboarding through restartTask and existing users through routeAfterSignIn.
 * The forgot-password button opens AccountForgotPasswordActivity with whatever email is currently
 * typed.
 */
package com.lorlevia.companion.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.lorlevia.companion.R
import com.lorlevia.companion.extensions.routeAfterSignIn
import com.lorlevia.companion.photo.FormValidator
import com.lorlevia.companion.photo.TextFieldValidator
import com.lorlevia.companion.photo.TextValidator
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.util.crossfadeViews
import com.lorlevia.companion.util.hideKeyboard
import com.lorlevia.companion.util.restartTask
import com.lorlevia.companion.util.setError as showFieldError
import com.lorlevia.companion.util.showSnackbarText
import kotlinx.android.synthetic.main.activity_account_login.*

class AccountLoginActivity : SocialLoginActivity() {

    // Mirrors the boolean the form reports through its first callback, which also invalidates the
    // options menu.
    private var loading: Boolean = false
    private lateinit var form: FormValidator

    // Rebuilds the options menu on each switch as well as crossfading between the form and the
    // progress view.
    override fun setProgressVisible(progressVisible: Boolean) {
        invalidateOptionsMenu()
        crossfadeViews(formView, progressView, progressVisible)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_login)
        setSupportActionBar(toolbar)
        val act = this
        backButton.setOnClickListener { onBackClicked(act, it) }
        facebookButton.setOnClickListener { onSocialLoginAClicked(act, it) }
        googleButton.setOnClickListener { onSocialLoginBClicked(act, it) }
        // The bottom layout is always hidden on this screen.
        bottomLayout.visibility = View.GONE
        val emailField = TextFieldValidator(emailTextView, TextValidator.email())
        val passwordField = TextFieldValidator(passwordTextView, TextValidator.standard())
        emailField.setInvalidErrorRes(R.string.error_email_invalid)
        // The second callback submits the form through the same path as the login button.
        form = FormValidator(
            arrayOf(emailField, passwordField),
            {
                loading = it
                invalidateOptionsMenu()
            },
            { submitForm() }
        )
        forgotPasswordButton.setOnClickListener { onForgotPasswordClicked(act, it) }
        loginButton.setOnClickListener { onLoginClicked(act, it) }
        titleTextView.text = getString(R.string.action_log_in)
    }

    // Only the two success results lead anywhere. Any other result leaves the user on this screen.
    private fun socialLoginHandler(status: SocialLoginActivity.LoginResult) {
        if (status === SocialLoginActivity.LoginResult.SUCCESS_NEW_USER) {
            restartTask(AccountOnboardingActivity::class)
        } else if (status === SocialLoginActivity.LoginResult.SUCCESS_EXISTING_USER) {
            routeAfterSignIn()
        }
    }

    private fun submitForm() {
        // Nothing is sent unless focusFirstInvalid returns true.
        if (form.focusFirstInvalid()) {
            val email = form.getFieldValue(emailTextView)
            val password = form.getFieldValue(passwordTextView)
            hideKeyboard()
            // On success the progress view is not turned off again; the activity routes away while
            // it is still shown.
            setProgressVisible(true)
            // The activity is only held weakly while the request is running
            val weakThis by WeakDelegate(this)
            FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).addOnCompleteListener { task ->
                onSignInComplete(weakThis, task)
            }
        }
    }

    companion object {

        private fun onBackClicked(act: AccountLoginActivity, view: View) {
            act.onBackPressed()
        }

        private fun onLoginClicked(act: AccountLoginActivity, view: View) {
            act.submitForm()
        }

        private fun onSocialLoginAClicked(act: AccountLoginActivity, view: View) {
            act.loginWithFacebook(act::socialLoginHandler)
        }

        private fun onSocialLoginBClicked(act: AccountLoginActivity, view: View) {
            act.loginWithGoogle(act::socialLoginHandler)
        }

        private fun onForgotPasswordClicked(act: AccountLoginActivity, view: View) {
            val intent = Intent(act, AccountForgotPasswordActivity::class.java)
            // Passes the current text even when it is empty; the forgot-password screen then
            // leaves its field untouched.
            intent.putExtra("com.lorlevia.companion.email", act.emailTextView.text.toString())
            act.startActivity(intent)
        }

        /**
         * A null act means the activity was released during the request, so the result is ignored.
         */
        private fun onSignInComplete(act: AccountLoginActivity?, task: Task<out Any?>) {
            if (act != null) {
                if (task.isSuccessful) {
                    act.routeAfterSignIn()
                } else {
                    act.setProgressVisible(false)
                    // A wrong password is marked on the password field and an unknown account on
                    // the email field, each taking focus. Any other failure falls through to a
                    // snackbar.
                    if (task.exception is FirebaseAuthInvalidCredentialsException) {
                        act.passwordTextView.showFieldError(act.getString(R.string.error_login_password_incorrect))
                        act.passwordTextView.requestFocus()
                    } else if (task.exception is FirebaseAuthInvalidUserException) {
                        act.emailTextView.showFieldError(act.getString(R.string.error_login_email_unknown))
                        act.emailTextView.requestFocus()
                    } else {
                        // Uses the generic login error when the exception or its message is null.
                        val msg = task.exception?.localizedMessage ?: act.getString(R.string.error_login_generic)
                        act.showSnackbarText(msg, 0, true)
                    }
                }
            }
        }
    }
}
