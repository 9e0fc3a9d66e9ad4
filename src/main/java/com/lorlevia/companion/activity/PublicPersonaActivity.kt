/*
 * Displays another user's public persona, decoded from a JSON string extra, showing its avatar,
 * mantra and username. If the extra cannot be turned into a persona, the screen closes before any
 * view is filled. The options menu offers a report action only when the displayed persona is not
 * the one signed in to this device.
 */
package com.lorlevia.companion.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ProgressBar
import android.widget.TextView
import com.lorlevia.companion.R
import com.lorlevia.companion.ResourceIds
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.extensions.primaryPersona
import com.lorlevia.companion.fragment.PublicPersonaFragment
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.util.showReportDialog
import com.lorlevia.companion.view.AvatarView

class PublicPersonaActivity : BaseAppCompatActivity() {

    companion object

    /**
     * Set in onCreate once the extra is decoded; the menu callbacks read its id.
     */
    private lateinit var persona: PublicPersonaFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_public_persona)

        // A missing or unparseable extra yields null here, and the activity closes immediately.
        val p = ApiClient.fromJson(
            PublicPersonaFragment.Mapper(),
            intent?.getStringExtra("com.lorlevia.companion.public-persona")
        ) ?: run {
            super.finish()
            return
        }

        persona = p

        findViewById<AvatarView>(ResourceIds.avatarImageView).setPersonaAvatar(p.primaryPersona)

        findViewById<TextView>(ResourceIds.mantraTextView).text = p.mantra

        supportActionBar?.title = p.username
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // When no persona is stored in the session, the ids differ and the report item is shown.
        // Returning false keeps the menu hidden when viewing your own persona.
        return if (persona.id != AccountSession.getPersona(this)?.id) {
            menuInflater.inflate(R.menu.report, menu)
            true
        } else {
            false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionReport -> {
                // The report dialog receives this screen's progress bar and the displayed
                // persona's id.
                showReportDialog(findViewById<ProgressBar>(ResourceIds.progressBar), persona.id)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
