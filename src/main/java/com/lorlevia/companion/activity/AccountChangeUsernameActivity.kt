/*
 * Lets a signed-in user pick a new username. One field is checked by a FormValidator, and a valid
 * entry is sent to ApiClient.account.updateAccount while the form crossfades to a progress bar. On
 * success the cached name is reloaded, the caller gets a CHANGE_USERNAME=true extra and the screen
 * finishes. A username error code shows the matching message on the field; any other failure shows
 * a snackbar. The screen closes itself if AccountSession holds no persona.
 */
package com.lorlevia.companion.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.firebase.auth.FirebaseAuth
import com.lorlevia.companion.R
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.photo.FormValidator
import com.lorlevia.companion.photo.TextFieldValidator
import com.lorlevia.companion.photo.TextValidator
import com.lorlevia.companion.photo.Validators
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.repository.ErrorCode
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.util.crossfadeViews
import com.lorlevia.companion.util.showError
import com.lorlevia.companion.util.showSnackbar
import com.lorlevia.companion.view.FloatHintEditText

class AccountChangeUsernameActivity : BaseAppCompatActivity() {

    /**
     * Built in onCreate from the one username field and read by validateAndSubmit on every submit.
     */
    private lateinit var form: FormValidator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_change_username)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    
    findViewById<ImageView>(R.id.backButton).setOnClickListener { _ ->
        onBackPressed()
    }


        val username = findViewById<FloatHintEditText>(R.id.newUsernameTextView)
        // The TextValidator.username rules set here also supply the minLength used for the
        // too-short message in validateAndSubmit.
        val usernameField = TextFieldValidator(username, TextValidator.username,
            label = getString(R.string.prompt_unique_new_username)).apply {
            invalidErrorRes = R.string.error_username_invalid
        }

        // validateAndSubmit is passed as the trailing lambda, so the form holds the same submit
        // path the save button uses.
        form = FormValidator(arrayOf(usernameField), null) { validateAndSubmit() }

        findViewById<Button>(R.id.save).setOnClickListener { v ->
            validateAndSubmit()
        }

        username.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Errors are only raised on submit; this clears the shown error once the text becomes
            // valid again or is emptied, and otherwise leaves it in place.
            override fun afterTextChanged(s: Editable?) {
                if (usernameField.isValid || usernameField.value.isEmpty()) {
                    findViewById<FloatHintEditText>(R.id.newUsernameTextView).showError(null)
                }
            }
        })

        loadCurrentUsername()
    }

    override fun onResume() {
        super.onResume()
        // Only refreshes the cached user; the result is not used here.
        FirebaseAuth.getInstance().currentUser?.reload()?.addOnCompleteListener { }
    }

    private fun validateAndSubmit() {
        val rawUsername = findViewById<FloatHintEditText>(R.id.newUsernameTextView).editableText.toString()
        // The whitespace-stripped copy is only used to choose the error message below; the request
        // is built from rawUsername.
        val username = rawUsername.replace(Regex("\\s"), "")
        if (!form.validateAll()) {
            // If removing all whitespace would make the text valid, spaces are taken to be the
            // problem; for example, if "ab cd" fails but "abcd" passes, the spaces message is
            // shown. Otherwise text shorter than minLength gets the too-short message with the
            // text and limit, and anything else gets the generic one.
            if (Validators.isValidUsername(username)) {
                findViewById<FloatHintEditText>(R.id.newUsernameTextView).showError(getString(R.string.error_username_spaces))
            } else if (rawUsername.length < TextValidator.username.minLength) {
                findViewById<FloatHintEditText>(R.id.newUsernameTextView).showError(getString(R.string.error_generic_field_too_short, rawUsername, TextValidator.username.minLength))
            } else {
                findViewById<FloatHintEditText>(R.id.newUsernameTextView).showError(getString(R.string.error_username_invalid))
            }
            return
        }
        // The form stays hidden until the callback either finishes the screen or brings the form
        // back on failure.
        setProgressVisible(true)
        // The callback reads the activity through weakThis and does nothing once that yields null.
        val weakThis by WeakDelegate(this)
        ApiClient.account.updateAccount(this, username = rawUsername) { account, error ->
            val activity = weakThis ?: return@updateAccount
            if (account != null) {
                activity.loadCurrentUsername()
                val data = Intent().apply {
                    putExtra("CHANGE_USERNAME", true)
                }
                // -1 is Activity.RESULT_OK.
                activity.setResult(-1, data)
                activity.finish()
                return@updateAccount
            }
            activity.setProgressVisible(false)
            // The codes are compared on a nullable error, so a failure without an error object
            // falls through to the snackbar.
            if (error?.code == ErrorCode.UsernameTaken) {
                activity.findViewById<FloatHintEditText>(R.id.newUsernameTextView).showError(activity.getString(R.string.error_username_taken))
            } else if (error?.code == ErrorCode.UsernameProhibited) {
                activity.findViewById<FloatHintEditText>(R.id.newUsernameTextView).showError(activity.getString(R.string.error_username_prohibited))
            } else if (error?.code == ErrorCode.UsernameProfane) {
                activity.findViewById<FloatHintEditText>(R.id.newUsernameTextView).showError(activity.getString(R.string.error_profane))
            } else {
                activity.showSnackbar(R.string.error_profile_edit_username, -1, shouldSnackError = true)
            }
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        crossfadeViews(findViewById<LinearLayout>(R.id.formView), findViewById<ProgressBar>(R.id.progressView), visible)
    }

    /**
     * Also called after a successful update, just before finish; without a persona it finishes the
     * screen and returns early.
     */
    private fun loadCurrentUsername() {
        val account = AccountSession.getPersona(this) ?: run {
            finish()
            return
        }
        findViewById<TextView>(R.id.current_username).text = account.username ?: ""
    }
}
