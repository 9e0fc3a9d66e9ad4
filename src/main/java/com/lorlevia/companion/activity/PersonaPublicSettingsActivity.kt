package com.lorlevia.companion.activity

import android.os.Bundle
import com.lorlevia.companion.R
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.model.Visibility
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.util.openActivity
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
        // The update result is ignored; the switch stays as toggled whether or not the request
        // succeeds.
        publicSwitch.setOnCheckedChangeListener { _, isChecked ->
            ApiClient.account.updatePersona(this,
                    visibility = if (isChecked) Visibility.PUBLIC else Visibility.PRIVATE) { _, _ -> }
        }
    }
}
