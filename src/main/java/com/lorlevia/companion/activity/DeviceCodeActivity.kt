/*
 * Collects a six-character pairing code, sends it to the device API and reports success back to
 * the screen that opened it. onCreate wires the pin field so the submit button is enabled only
 * when exactly six characters are entered, and tapping submit reads the field and calls
 * submitCode. submitCode crossfades away from the form and starts the pairing request, whose
 * callback either finishes with result code 1 or crossfades back and shows an incorrect-code
 * alert. The callback reaches the activity only through a weak reference, so it does nothing once
 * the activity is gone.
 */
package com.lorlevia.companion.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.lorlevia.companion.R
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.repository.ApiFailure
import com.lorlevia.companion.util.crossfadeViews
import com.lorlevia.companion.util.hideKeyboard
import com.lorlevia.companion.view.AlertDialogHelper
import com.lorlevia.companion.view.PinEntryEditText

class DeviceCodeActivity : BaseAppCompatActivity() {

    companion object

    /**
     * Hides the keyboard and crossfades the form and progress views before the request starts. The
     * same two views are crossfaded with false on the failure path.
     */
    private fun submitCode(code: String) {
        hideKeyboard()

        val linearLayout = findViewById<LinearLayout>(R.id.formView)
        val progressBar = findViewById<ProgressBar>(R.id.progressView)

        crossfadeViews(this, linearLayout, progressBar, true)

        // Only a weak reference is held so the callback does not leak the activity
        val weakThis by WeakDelegate(this)
        ApiClient.device.pairDevice(this, code) { result: ApiFailure? ->
            val activity = weakThis
            if (activity != null) {
                // A null ApiFailure means pairing worked. Result code 1 is what DeviceListActivity
                // and DeviceOnboardingActivity check for request 56064 before showing the
                // connect-device toast.
                if (result == null) {
                    activity.setResult(1)
                    activity.finish()
                } else {
                    // Brings the form back so the user can retry. Any non-null failure shows the
                    // same incorrect-code alert, not only a rejected code.
                    val formView = activity.findViewById<LinearLayout>(R.id.formView)
                    val progressView = activity.findViewById<ProgressBar>(R.id.progressView)
                    crossfadeViews(activity, formView, progressView, false)
                    // Both trailing lambdas given to show are empty, so the alert's actions run no
                    // extra code here.
                    AlertDialogHelper().apply {
                        show(activity,
                                R.string.alert_title_incorrect_code,
                                null,
                                R.string.alert_subtitle_incorrect_code,
                                R.drawable.ic_alert_info_circle,
                                R.string.alert_action_ok,
                                null,
                                { },
                                { })
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_device_code)

        findViewById<PinEntryEditText>(R.id.codeEntry).also {
            // The six-character limit matches the exact length check that enables the submit
            // button.
            it.setMaxLength(6)
            it.addTextChangedListener(object : TextWatcher {
                // Submit is enabled only at exactly 6 characters. A null Editable gives a null
                // length, which is not 6, so the button stays disabled.
                override fun afterTextChanged(s: Editable?) {
                    val submitButton = findViewById<Button>(R.id.submitButton)
                    val codeLength = s?.length
                    submitButton.isEnabled = codeLength == 6
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
            // Clearing happens after the watcher is attached, and the submit button is also
            // disabled explicitly below, so the screen starts with no code and no way to submit.
            it.clear()
        }

        val activity = this
        // Tapping the field wipes any partial entry, so the whole code is always re-entered from
        // the start.
        findViewById<PinEntryEditText>(R.id.codeEntry).setOnClickListener({
            activity.findViewById<PinEntryEditText>(R.id.codeEntry).clear()
        })

        findViewById<Button>(R.id.submitButton).also {
            it.isEnabled = false
            it.setOnClickListener({
                val code = activity.findViewById<PinEntryEditText>(R.id.codeEntry).editableText.toString()
                activity.submitCode(code)
            })
        }

        setupToolbar()
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar).also{ toolbar -> setSupportActionBar(toolbar) }

        findViewById<ImageView>(R.id.backButton).also{ backButton ->
            backButton.setOnClickListener({
                super.onBackPressed()
            })
        }
    }
}
