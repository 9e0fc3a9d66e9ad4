/*
 * Lets a new user either continue to the main screen or pair a device first. Connect launches
 * DeviceCodeActivity with request code 56064. When it returns result 1, a connect-device toast is
 * shown and the user stays here to continue. Continue starts MainActivity from createIntent with
 * the flags true and false, and does not finish this activity.
 */
package com.lorlevia.companion.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.lorlevia.companion.R
import com.lorlevia.companion.view.ToastHelper

class DeviceOnboardingActivity : BaseAppCompatActivity() {

    private fun openMainScreen() {
        startActivity(MainActivity.createIntent(applicationContext, true, false))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 56064 && resultCode == 1) {
            ToastHelper().show(this, null, R.string.toast_message_connect_device)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_device_onboarding)

        val activity = this
        findViewById<Button>(R.id.continueButton).also { button ->
            button.setOnClickListener({ activity.openMainScreen() })
        }
        findViewById<Button>(R.id.connectButton).also { button ->
            button.setOnClickListener({
                activity.startActivityForResult(Intent(activity, DeviceCodeActivity::class.java), 56064)
            })
        }
    }
}
