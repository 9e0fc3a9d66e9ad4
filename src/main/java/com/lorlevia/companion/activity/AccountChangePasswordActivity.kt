/*
 * Changes the signed-in user's password. submitForm checks that both new entries match, then
 * reauthenticates with the current email and the old password, and updatePassword sends the new
 * one to Firebase. The reauthentication result reaches the activity only through a WeakDelegate
 * and a companion handler, while the update result arrives through a reference bound to the
 * activity. Success returns RESULT_OK with CHANGE_PASSWORD=true and finishes. Failures hide the
 * progress view and show an error on a field or in a snackbar.
 */
package com.lorlevia.companion.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import com.google.firebase.auth.FirebaseUser
import com.lorlevia.companion.R
import com.lorlevia.companion.photo.FormValidator
import com.lorlevia.companion.photo.TextFieldValidator
import com.lorlevia.companion.photo.TextValidator
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.util.ViewAnimations
import com.lorlevia.companion.util.hideKeyboard
import com.lorlevia.companion.util.setError
import com.lorlevia.companion.util.showSnackbarText
import com.lorlevia.companion.view.FloatHintEditText

class AccountChangePasswordActivity : BaseAppCompatActivity() {

    private var busy = false

    private lateinit var form: FormValidator

    private fun submitForm(){

        val user = FirebaseAuth.getInstance().currentUser
        val email = user?.email

        // Submission needs a true result from focusFirstInvalid, a signed-in user and an email on
        // that user.
        if (form.focusFirstInvalid() && user != null && email != null) {

            val oldPassword = form.getFieldValue(findViewById<FloatHintEditText>(R.id.oldPasswordTextView))

            val newPassword1 = form.getFieldValue(findViewById<FloatHintEditText>(R.id.newPassword1TextView))

            // Checked before any network call. For example, "abc123" against "abc124" marks the
            // confirmation field.
            if (newPassword1 != form.getFieldValue(findViewById<FloatHintEditText>(R.id.newPassword2TextView))) {

                setError(findViewById(R.id.newPassword2TextView),
                    getString(R.string.error_password_does_not_match))
                return

            }

            // The old password proves identity here, so a wrong one shows up as a failed
            // reauthentication.
            val credential = EmailAuthProvider.getCredential(email, oldPassword)

            hideKeyboard(this)

            showProgress(true)

            val weakThis = WeakDelegate(this)

            user.reauthenticateAndRetrieveData(credential).addOnCompleteListener{

                onReauthComplete(weakThis, user, newPassword1, it)

            }

        }

    }

    /**
     * Called only after reauthentication succeeds.
     */
    private fun updatePassword(user: FirebaseUser, password1: String){

        user.updatePassword(password1)
            .addOnCompleteListener( ::onUpdatePasswordComplete )

    }

    /**
     * The handler sits in the companion so the reauthentication listener captures only the weak
     * handle, not the activity.
     */
    companion object {

        private fun onReauthComplete(
            weakThis: WeakDelegate<AccountChangePasswordActivity>,
            user: FirebaseUser,
            newPassword1: String,
            task: Task<AuthResult?>,
        ) {

            val activity by weakThis

            activity?.run {

                if (task.isSuccessful) {

                    updatePassword(user, newPassword1)

                } else {

                    // Any reauthentication failure is reported as an incorrect old password.
                    showProgress(false)

                    setError(findViewById(R.id.oldPasswordTextView),
                        getString(R.string.error_login_password_incorrect))

                }

            }

        }

    }

    private fun onUpdatePasswordComplete(task: Task<Void?>) {

        if (task.isSuccessful) {

            setResult(Activity.RESULT_OK, Intent().apply { putExtra("CHANGE_PASSWORD", true) })
            finish()

        } else {

            // A weak-password failure puts Firebase's reason on the first new-password field and
            // focuses it, falling back to the default weak-password text when the reason is null
            // or empty. Any other failure yields null, so the elvis branch shows a snackbar with
            // the exception's localized message or a generic error.
            showProgress(false)

            (if (task.exception is FirebaseAuthWeakPasswordException) (task.exception as? FirebaseAuthWeakPasswordException)?.reason?.takeIf { it.isNotEmpty() }
                ?: getString(R.string.error_signup_weak_password) else null)?.let {

                    setError(findViewById(R.id.newPassword1TextView), it)
                    findViewById<FloatHintEditText>(R.id.newPassword1TextView).requestFocus()

            } ?: showSnackbarText(this,
                task.exception?.localizedMessage ?: getString(R.string.error_change_password),
                0,
                true,
            )

        }

    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View){

        onBackPressed()

    }

    private fun onSubmitClicked(@Suppress("UNUSED_PARAMETER") view: View){

        submitForm()

    }

    private fun showProgress(show: Boolean) {

        ViewAnimations.crossfadeViews(this,
            findViewById(R.id.formView),
            findViewById(R.id.progressView),
            show,
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_account_change_password)

        setSupportActionBar(findViewById(R.id.toolbar))

        findViewById<ImageView>(R.id.backButton).setOnClickListener( this::onBackClicked )

        // The old password uses the standard preset and the new entries use the multiline preset.
        // The last lambda lets the form call submitForm itself.
        form = FormValidator(
            arrayOf(
                TextFieldValidator(findViewById(R.id.oldPasswordTextView), TextValidator.PRESETS.standard),
                TextFieldValidator(findViewById(R.id.newPassword1TextView), TextValidator.PRESETS.multiline),
                TextFieldValidator(findViewById(R.id.newPassword2TextView), TextValidator.PRESETS.multiline)
            ),
            { busy = it; invalidateOptionsMenu() },
            { submitForm() }
        )

        findViewById<Button>(R.id.submitButton).setOnClickListener( this::onSubmitClicked )

    }

}
