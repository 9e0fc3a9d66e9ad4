/*
 * Collects a mantra and saves it to the persona before continuing to device onboarding. A
 * FormValidator watches the single text field, reports validity changes through the first lambda
 * and calls submitMantra through the second, which the save button also calls. Submission
 * validates, skips the network call when the text equals the stored persona mantra, and otherwise
 * crossfades from the form to a progress view while updatePersona runs, crossfading back on
 * failure.
 */
package com.lorlevia.companion.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.lorlevia.companion.R
import com.lorlevia.companion.ResourceIds
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.photo.FormValidator
import com.lorlevia.companion.photo.TextFieldValidator
import com.lorlevia.companion.photo.TextValidator
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.repository.ErrorCode
import com.lorlevia.companion.util.ViewAnimations
import com.lorlevia.companion.util.hideKeyboard
import com.lorlevia.companion.util.setError
import com.lorlevia.companion.util.showSnackbar
import com.lorlevia.companion.view.FloatHintEditText

class PersonaAddMantraActivity : BaseAppCompatActivity() {

    private lateinit var form: FormValidator
    /**
     * Holds the last validity reported by the form; it starts as true.
     */
    private var submitEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_persona_add_mantra)

        (findViewById<Button>(ResourceIds.saveButton)).apply {
            setOnClickListener { onSaveClicked(it) }
        }

        form = FormValidator(arrayOf(
                TextFieldValidator(findViewById<FloatHintEditText>(ResourceIds.mantraTextView), TextValidator.medium, false, "")
        ), { valid ->
            if (submitEnabled != valid) {
                submitEnabled = valid
                invalidateOptionsMenu()
            }
        }, { submitMantra() })
    }

    private fun openDeviceOnboarding() {
        startActivity(Intent(this, DeviceOnboardingActivity::class.java))
    }

    // Event handlers

    private fun onSaveClicked(view: View) {
        submitMantra()
    }

    private fun submitMantra() {
        // Stops here when the form reports an invalid field.
        if (!form.focusFirstInvalid()) return
        hideKeyboard(this)

        val mantra = form.getFieldValue(findViewById<FloatHintEditText>(ResourceIds.mantraTextView))

        // An unchanged mantra goes straight to onboarding, with no request and no progress view.
        if (mantra == AccountSession.getPersona(this)?.mantra) {
            openDeviceOnboarding()
            return
        }

        // Called with true here and with false in the failure branch, which reverses this
        // crossfade.
        ViewAnimations.crossfadeViews(this, findViewById<LinearLayout>(ResourceIds.formView), findViewById<ProgressBar>(ResourceIds.progressView), true)
        invalidateOptionsMenu()

        // Weak reference so the pending request does not keep the activity alive
        val weakThis by WeakDelegate(this)
        ApiClient.account.updatePersona(this, mantra = mantra) { persona, error ->
            weakThis?.let { activity ->
                if (persona != null) {
                    activity.openDeviceOnboarding()
                } else {
                    ViewAnimations.crossfadeViews(activity, activity.findViewById<LinearLayout>(ResourceIds.formView), activity.findViewById<ProgressBar>(ResourceIds.progressView), false)
                    activity.invalidateOptionsMenu()

                    // A profanity rejection is shown on the field itself; every other failure,
                    // including a null error, gets a generic snackbar.
                    if (error?.code == ErrorCode.Profanity) {
                        setError(activity.findViewById<FloatHintEditText>(ResourceIds.mantraTextView), activity.getString(R.string.error_profane))
                    } else {
                        showSnackbar(activity, R.string.error_mantra, 0, true)
                    }
                }
            }
        }
    }
}
