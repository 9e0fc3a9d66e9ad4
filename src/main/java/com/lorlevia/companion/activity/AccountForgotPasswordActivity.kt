/*
 * Runs the password-reset screen: it prefills the email passed in by the caller, validates the
 * single email field, and asks Firebase Auth to send a reset email. The result comes back through
 * onResetComplete, which shows a confirmation dialog, marks the email field, or shows a snackbar.
 * Closing the dialog with its confirm action finishes the activity. The companion-object handlers
 * reach the activity only through the reference they are handed.
 */
package com.lorlevia.companion.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.lorlevia.companion.R
import com.lorlevia.companion.photo.FormValidator
import com.lorlevia.companion.photo.TextFieldValidator
import com.lorlevia.companion.photo.TextValidator
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.util.crossfadeViews
import com.lorlevia.companion.util.hideKeyboard
import com.lorlevia.companion.util.setError as showFieldError
import com.lorlevia.companion.util.showSnackbarText
import com.lorlevia.companion.view.AlertDialogHelper
import kotlinx.android.synthetic.main.activity_account_forgot_password.*

class AccountForgotPasswordActivity : BaseAppCompatActivity() {

    // Set in onCreate before any click can reach sendPasswordReset, which reads it.
    private lateinit var form: FormValidator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_forgot_password)
        setSupportActionBar(toolbar)
        val act = this
        backButton.setOnClickListener { onBackClicked(act, it) }
        // The extra key must match the one AccountLoginActivity puts in. A missing intent or extra
        // becomes "", which leaves the field as the layout defines it.
        val email = intent?.getStringExtra("com.lorlevia.companion.email") ?: ""
        if (!email.isNullOrEmpty()) {
            emailTextView.setText(email, TextView.BufferType.EDITABLE)
        }
        val emailField = TextFieldValidator(emailTextView, TextValidator.email())
        emailField.setInvalidErrorRes(R.string.error_email_invalid)
        // The first callback receives a boolean that drives whether the submit button is enabled.
        // The second callback starts the reset request.
        form = FormValidator(
            arrayOf(emailField),
            { submitButton.isEnabled = it },
            { sendPasswordReset() }
        )
        submitButton.setOnClickListener { onSubmitClicked(act, it) }
    }

    private fun sendPasswordReset() {
        // The request is sent only when focusFirstInvalid returns true; otherwise nothing is sent
        // and the loading state is unchanged.
        if (form.focusFirstInvalid()) {
            val email = form.getFieldValue(emailTextView)
            hideKeyboard()
            // The form is hidden behind the progress view until onResetComplete turns loading back
            // off.
            setLoading(true)
            // The activity is only held weakly while the request is running
            val weakThis by WeakDelegate(this)
            FirebaseAuth.getInstance().sendPasswordResetEmail(email).addOnCompleteListener { task ->
                onResetComplete(weakThis, email, task)
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        crossfadeViews(login_form, login_progress, loading)
    }

    private fun showResetSentDialog(email: String) {
        val act = this
        // The confirm callback finishes the screen, while the dismiss callback does nothing, so
        // the user stays here.
        AlertDialogHelper().show(this, R.string.alert_title_forgot, getString(R.string.confirmation_password_reset_request_sent, email), null, R.drawable.ic_alert_message, R.string.alert_action_ok, null, {
            onDialogConfirmed(act, it)
        }, {
            onDialogDismissed(it)
        })
    }

    companion object {
        private fun onBackClicked(act: AccountForgotPasswordActivity, view: View) {
            act.onBackPressed()
        }

        private fun onSubmitClicked(act: AccountForgotPasswordActivity, view: View) {
            act.sendPasswordReset()
        }

        /**
         * If the activity has already been released, act is null and the result is dropped, so no
         * view is touched. Otherwise loading is cleared first, whatever the outcome.
         */
        private fun onResetComplete(act: AccountForgotPasswordActivity?, email: String, task: Task<Void>) {
            if (act != null) {
                act.setLoading(false)
                if (task.isSuccessful) {
                    act.showResetSentDialog(email)
                } else if (task.exception is FirebaseAuthInvalidUserException) {
                    act.emailTextView.showFieldError(act.getString(R.string.error_login_email_unknown))
                    act.emailTextView.requestFocus()
                } else {
                    // Falls back to the generic connection message when the exception or its
                    // message is null.
                    val msg = task.exception?.localizedMessage ?: act.getString(R.string.error_connection)
                    act.showSnackbarText(msg, 0, true)
                }
            }
        }

        private fun onDialogConfirmed(act: AccountForgotPasswordActivity, view: View) {
            act.finish()
        }

        private fun onDialogDismissed(view: View) {
        }
    }
}
