package com.lorlevia.companion.activity

import android.os.Bundle
import com.google.android.material.snackbar.Snackbar
import com.lorlevia.companion.R
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.model.Visibility
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.util.openActivity
import com.lorlevia.companion.util.showSnackbar
import kotlinx.android.synthetic.main.activity_persona_public_settings.*

class PersonaPublicSettingsActivity : BaseAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val persona = AccountSession.getPersona(this)
        // Without a stored persona the screen leaves before its layout is set.
        if (persona == null) {
            openActivity(LaunchActivity::class)
            return
        }
        setContentView(R.layout.activity_persona_public_settings)
        // Set before the listener is attached, so the initial state sends no update.
        publicSwitch.isChecked = persona.visibility == Visibility.PUBLIC
        // A failed update shows an error and puts the switch back to the stored visibility. That
        // sends the stored value once more, and a second failure leaves the switch unchanged.
        publicSwitch.setOnCheckedChangeListener { _, isChecked ->
            ApiClient.account.updatePersona(this,
                    visibility = if (isChecked) Visibility.PUBLIC else Visibility.PRIVATE) { updated, _ ->
                if (updated == null) {
                    showSnackbar(this, R.string.error_profile_edit, Snackbar.LENGTH_SHORT, true)
                    publicSwitch.isChecked = AccountSession.getPersona(this)?.visibility == Visibility.PUBLIC
                }
            }
        }
    }
}
