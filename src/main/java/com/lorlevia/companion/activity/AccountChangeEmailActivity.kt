/*
 * Changes the signed-in user's email in three chained asynchronous steps. It reauthenticates with
 * the current email and the entered password, updates the email in Firebase, then reports the new
 * address through ApiClient.account.changeEmail. submitForm starts the chain only after the form
 * validator passes and its own checks succeed. Each step's callback reaches the activity only
 * through a WeakDelegate, so a collected activity silently ends the chain. The progress view is
 * shown before reauthentication and hidden on every failure and after the API reply.
 */
package com.lorlevia.companion.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import com.google.firebase.auth.FirebaseUser
import com.lorlevia.companion.R
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.photo.FormValidator
import com.lorlevia.companion.photo.TextFieldValidator
import com.lorlevia.companion.photo.TextValidator
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.repository.ApiFailure
import com.lorlevia.companion.util.ViewAnimations
import com.lorlevia.companion.util.hideKeyboard
import com.lorlevia.companion.util.setError
import com.lorlevia.companion.view.FloatHintEditText

class AccountChangeEmailActivity : BaseAppCompatActivity() {

    /**
     * Set by the form's busy callback, which also invalidates the options menu so it is rebuilt.
     */
    private var busy = false

    private lateinit var form: FormValidator

    private fun submitForm() {

        val user = FirebaseAuth.getInstance().currentUser

        val email = user?.email

        // Proceeds only when focusFirstInvalid returns true and the signed-in user has an email.
        // Otherwise nothing is submitted.
        if (form.focusFirstInvalid() && email != null) {

            val newEmail1 = form.getFieldValue(findViewById<FloatHintEditText>(R.id.newEmail1TextView))

            val newEmail2 = form.getFieldValue(findViewById<FloatHintEditText>(R.id.newEmail2TextView))

            val password = form.getFieldValue(findViewById<FloatHintEditText>(R.id.passwordTextView))

            if (newEmail1 != newEmail2) {
                setError(findViewById(R.id.newEmail2TextView),
                    getString(R.string.error_email_does_not_match))
                return
            }

            // Only matching entries reach this point, so testing the second entry is the same as
            // testing the first. Resubmitting the current address is rejected on the first field.
            if (email == newEmail2) {
                setError(findViewById(R.id.newEmail1TextView),
                    getString(R.string.error_email_same))
                return
            }

            // A password the multiline preset does not accept is reported with the weak-password
            // message before any network call.
            if (TextValidator.PRESETS.multiline.validate(password) != TextValidator.ValidationResult.VALID) {
                setError(findViewById(R.id.passwordTextView),
                    getString(R.string.error_signup_weak_password))
                return
            }

            reauthenticateAndChange(email, newEmail1, password)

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

    /**
     * Used when there is no Firebase user at submit time. It shows a short toast and signs out
     * through AccountSession.
     */
    fun redirectUnauthorized(){

        Toast.makeText(this.applicationContext, getString(R.string.prompt_unauthorized), Toast.LENGTH_SHORT).show()

        AccountSession.signOut(this)

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_account_change_email)

        setSupportActionBar(findViewById(R.id.toolbar))
        
        findViewById<ImageView>(R.id.backButton).setOnClickListener( this::onBackClicked )

        // Both email fields use the email preset and the password uses the multiline preset. The
        // last lambda lets the validator call submitForm itself.
        form = FormValidator(
            arrayOf(
                TextFieldValidator(findViewById(R.id.newEmail1TextView), TextValidator.PRESETS.email),
                TextFieldValidator(findViewById(R.id.newEmail2TextView), TextValidator.PRESETS.email),
                TextFieldValidator(findViewById(R.id.passwordTextView), TextValidator.PRESETS.multiline)
            ),
            { busy = it; invalidateOptionsMenu() },
            { submitForm() }
        )

        findViewById<Button>(R.id.submitButton).setOnClickListener( this::onSubmitClicked )

        findViewById<TextView>(R.id.currentEmailTextView).text = FirebaseAuth.getInstance().currentUser?.email ?: ""

    }

    /**
     * The completion handler ignores the reload's outcome, whether it succeeded or failed.
     */
    override fun onResume() {
        super.onResume()
        // reload the current user in the background
        FirebaseAuth.getInstance().currentUser?.reload()?.addOnCompleteListener (::onReloadComplete)
    }

    private fun onReloadComplete(@Suppress("UNUSED_PARAMETER") task: Task<Void?>) {

    }

    fun reauthenticateAndChange(email: String, newEmail: String, pass: String) {

        // If the user has signed out since submitForm ran, this takes the unauthorized path
        // instead.
        val user = FirebaseAuth.getInstance().currentUser ?: run {

            redirectUnauthorized()
            return

        }

        // Pairs the current email with the entered password, so a wrong password surfaces as a
        // failed task in onReauthComplete.
        val credential = EmailAuthProvider.getCredential(email, pass)

        hideKeyboard(this)

        showProgress(true)

        // Only this weak handle travels into the listeners. If the activity is gone when Firebase
        // answers, the handlers find null and do nothing.
        val weakThis = WeakDelegate(this)

        user.reauthenticateAndRetrieveData(credential)
            .addOnCompleteListener { onReauthComplete(weakThis, user, newEmail, it) }

    }

    /**
     * Keeping the handlers in the companion means their lambdas capture only the WeakDelegate,
     * never the activity instance.
     */
    companion object {

        private fun onReauthComplete(
            weakThis: WeakDelegate<AccountChangeEmailActivity>,
            user: FirebaseUser,
            newEmail: String,
            task: Task<AuthResult?>,
        ) {

            val activity by weakThis

            activity?.run {

                if (task.isSuccessful) {

                    user.updateEmail(newEmail).addOnCompleteListener { onUpdateEmailComplete(weakThis, newEmail, it) }

                } else {

                    // Every reauthentication failure, whatever its cause, is shown as an incorrect
                    // password.
                    showProgress(false)

                    setError(findViewById(R.id.passwordTextView),
                        getString(R.string.error_login_password_incorrect))

                }

            }

        }

        private fun onUpdateEmailComplete(
            weakThis: WeakDelegate<AccountChangeEmailActivity>,
            newEmail: String,
            task: Task<Void?>,
        ) {

            val activity by weakThis

            activity?.run {

                if (task.isSuccessful) {

                    // Firebase has accepted the new email. The progress view stays up while the
                    // API is told.
                    saveNewEmail(newEmail)

                } else {

                    showProgress(false)

                    val ex = task.exception

                    // Only a FirebaseAuthException with code ERROR_EMAIL_ALREADY_IN_USE gets the
                    // address-in-use message. Any other failure falls through to the generic
                    // change error below.
                    if (ex is FirebaseAuthWeakPasswordException ||
                        ex is FirebaseAuthException ) {

                        // error code for an address that is already in use
                        if ("ERROR_EMAIL_ALREADY_IN_USE" == (ex as? FirebaseAuthException)?.errorCode) {

                            setError(findViewById(R.id.newEmail1TextView),
                                getString(R.string.error_email_change_address_used))
                            return

                        }
                    }

                    setError(findViewById(R.id.newEmail1TextView),
                        getString(R.string.error_email_change))

                }

                return

            }

        }

    }

    /**
     * Called only after the Firebase update succeeds. The reply arrives in EmailChangeCallback,
     * which also holds only a weak handle.
     */
    fun saveNewEmail(email: String) {

        val weakThis = WeakDelegate(this)

        ApiClient.account.changeEmail(this,
            email,
            EmailChangeCallback(weakThis),
        )

    }

    /**
     * Implements the (ApiFailure?) -> Unit type so ApiClient can invoke it directly. A null
     * argument means success.
     */
    private class EmailChangeCallback(
        private val weak: WeakDelegate<AccountChangeEmailActivity>,
    ) : (ApiFailure?)->Unit {

        override fun invoke(failure: ApiFailure?){

            onChangeResult(failure)

        }

        private fun onChangeResult(failure: ApiFailure?) {

            val activity by weak

            activity?.run {

                // On success the caller receives RESULT_OK with CHANGE_EMAIL=true and the activity
                // finishes. On failure, the API's failure code is appended to the generic message
                // on the first email field.
                if (failure == null) {

                    setResult(Activity.RESULT_OK, Intent().apply { putExtra("CHANGE_EMAIL", true) })
                    finish()

                } else {

                    setError(findViewById(R.id.newEmail1TextView),
                        "${getString(R.string.error_email_change)} ${failure.code}")

                }

                // Runs on both paths, so the form comes back after a failure.
                showProgress(false)

            }

        }

    }

}
