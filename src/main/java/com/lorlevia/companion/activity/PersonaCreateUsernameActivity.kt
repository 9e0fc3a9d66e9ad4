/*
 * Completes persona creation by taking a unique username and sending it, along with the names and
 * gender carried in a PartialPersona intent extra, to the server. On submit the name is validated
 * and a specific error is shown. The form is then swapped for a progress view, and createPersona
 * is called. On success the avatar, if present, is uploaded. abortPersonaCreation then deletes the
 * local avatar file and restarts the task at device onboarding. On failure the form returns with a
 * field error or a snackbar.
 */
package com.lorlevia.companion.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import com.lorlevia.companion.R
import com.lorlevia.companion.extensions.PartialPersona
import com.lorlevia.companion.model.Gender
import com.lorlevia.companion.photo.FormValidator
import com.lorlevia.companion.photo.TextFieldValidator
import com.lorlevia.companion.photo.Validators
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.photo.Validators.isValidUsername
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.repository.ErrorCode
import com.lorlevia.companion.util.crossfadeViews
import com.lorlevia.companion.util.deleteAsync
import com.lorlevia.companion.util.hideKeyboard
import com.lorlevia.companion.util.openActivity
import com.lorlevia.companion.util.restartTask
import com.lorlevia.companion.util.setError
import com.lorlevia.companion.util.showSnackbar
import kotlinx.android.synthetic.main.activity_persona_create_username.*

class PersonaCreateUsernameActivity : BaseAppCompatActivity() {
    // Stays null when the intent lacks the extra, and every later use goes through a safe call.
    private var partialPersona: PartialPersona? = null
    private lateinit var form: FormValidator
    // Remembers the last validation result, so the options menu is invalidated only when validity
    // flips.
    private var formValid = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_persona_create_username)
        submit.setOnClickListener { validateAndSubmit() }
        partialPersona = intent?.getParcelableExtra(intentExtraPartialPersona)
        // Without the partial persona there is nothing to create, so the user is sent back to
        // onboarding and the form setup below is skipped.
        if (partialPersona == null) {
            openActivity(AccountOnboardingActivity::class)
            return
        }
        val textValidator = TextFieldValidator(usernameTextView,
                Validators.username,
                label = getString(R.string.prompt_unique_name)) // shown in field error messages
        textValidator.invalidErrorRes = R.string.error_username_invalid
        form = FormValidator(arrayOf(textValidator), null) { validateAndSubmit() }
        usernameTextView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val validated = textValidator.isValid
                // While typing, errors are only cleared, never added: valid or empty text clears
                // the error, and invalid text keeps whatever the last submit showed.
                if (validated || textValidator.value.isEmpty())
                    usernameTextView.setError(null)
                // Submit is enabled for any non-empty text, even invalid text, so the detailed
                // messages come from validateAndSubmit.
                submit.isEnabled = textValidator.value.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        formView.setOnClickListener { hideKeyboard() }
        contents.setOnClickListener { hideKeyboard() }
        appbar.setOnClickListener { hideKeyboard() }
    }

    override fun onBackPressed() {
        // super is not called, so back never leaves this screen and only toggles the soft
        // keyboard.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    // Runs on the success path too, ending creation by removing the temporary avatar file in the
    // background and restarting the task.
    private fun abortPersonaCreation() {
        partialPersona?.let { persona ->
            persona.avatarFile?.deleteAsync()
        }
        restartTask(DeviceOnboardingActivity::class)
    }

    private fun uploadAvatar() {
        // With no avatar URI the upload is skipped and creation ends at once.
        partialPersona?.avatarUri?.let { uri ->
            val weakThis by WeakDelegate(this)
            // The upload result is ignored, so creation ends the same way whether the upload
            // worked or not.
            ApiClient.avatarUpload.changeAvatar(this, uri) { _, _ ->
                weakThis?.abortPersonaCreation()
            }
        } ?: abortPersonaCreation()
    }

    private fun validateAndSubmit() {
        // The validator and form are rebuilt on each submit, replacing those built in onCreate.
        val textValidator = TextFieldValidator(usernameTextView,
                Validators.username,
                label = getString(R.string.prompt_unique_name))
        textValidator.invalidErrorRes = R.string.error_username_invalid
        form = FormValidator(arrayOf(textValidator), null) { validateAndSubmit() }
        val valid = textValidator.isValid
        if (!valid) {
            // a name that would be valid without its whitespace fails only because of the spaces
            if (isValidUsername(Regex("\\s").replace(textValidator.value, ""))) {
                usernameTextView.setError(getString(R.string.error_username_spaces))
            } else if (textValidator.value.length < Validators.username.minLength) {
                // The error names the field through the validator's label, along with the required
                // minimum length.
                usernameTextView.setError(getString(R.string.error_generic_field_too_short, textValidator.label,
                        Validators.username.minLength))
            } else {
                usernameTextView.setError(getString(R.string.error_username_invalid))
            }
        }
        if (formValid != valid) {
            formValid = valid
            invalidateOptionsMenu()
        }
        val fieldValue = form.getFieldValue(usernameTextView)
        partialPersona?.let { partialPersona ->
            if (fieldValue.isEmpty() || !valid)
                return
            val firstName = partialPersona.firstName
            val lastName = partialPersona.lastName
            hideKeyboard()
            // The form is swapped for the progress view and the menu is refreshed while the
            // request runs.
            crossfadeViews(formView, progressView, true)
            invalidateOptionsMenu()
            val weakThis by WeakDelegate(this)
            // A persona with no gender is created with NOANSWER.
            ApiClient.account.createPersona(this, firstName, lastName, fieldValue, "",
                    partialPersona.gender ?: Gender.NOANSWER) { persona, apiFailure ->
                weakThis?.let { activity ->
                    if (persona != null) {
                        activity.uploadAvatar()
                    } else {
                        // The failure path puts the form back before reporting the error.
                        activity.crossfadeViews(activity.formView, activity.progressView, false)
                        activity.invalidateOptionsMenu()
                        // Username problems are shown on the field and profanity in a snackbar.
                        // Any other code, or a null failure, gets the generic creation error.
                        when (apiFailure?.code) {
                            ErrorCode.UsernameTaken -> activity.usernameTextView.setError(activity.getString(R.string.error_username_taken))
                            ErrorCode.UsernameProhibited -> activity.usernameTextView.setError(activity.getString(R.string.error_username_prohibited))
                            ErrorCode.UsernameProfane -> activity.usernameTextView.setError(activity.getString(R.string.error_profane))
                            ErrorCode.Profanity -> activity.showSnackbar(R.string.error_profane, -1, true)
                            else -> activity.showSnackbar(R.string.error_profile_create, -1, true)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The intent extra key under which callers must put the Parcelable PartialPersona read in
         * onCreate.
         */
        const val intentExtraPartialPersona = "com.lorlevia.companion.partial-persona"
    }
}
