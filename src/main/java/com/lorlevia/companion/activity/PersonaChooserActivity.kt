/*
 * Shows the stored account's personas in a two-column grid, and tapping one makes it the current
 * persona. bindPersonas rereads the account from AccountSession on every start and after each
 * pull-to-refresh, and picks one of three paths. With no account it restarts the task at the
 * launch screen. With no personas it opens account onboarding. Otherwise it installs a new
 * adapter. The refresh callback holds the activity only weakly, so a closed screen is never
 * touched.
 */
package com.lorlevia.companion.activity

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlevia.companion.R
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.extensions.toPersonaList
import com.lorlevia.companion.extensions.toPrimaryPersona
import com.lorlevia.companion.fragment.PersonaFragment
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.util.openActivity
import com.lorlevia.companion.util.restartTask
import kotlinx.android.synthetic.main.activity_persona_chooser.*
import kotlinx.android.synthetic.main.item_profile.view.*

class PersonaChooserActivity : BaseAppCompatActivity() {
    private fun bindPersonas() {
        val account = AccountSession.getAccount(this)
        // The safe call makes personas null when the account is null, which is why the account is
        // checked first.
        val personas = account?.toPersonaList()
        if (account == null) {
            restartTask(LaunchActivity::class)
        } else if (personas == null || personas.isEmpty()) {
            openActivity(AccountOnboardingActivity::class)
        } else
            personasRecycler.adapter = PersonaAdapter(this, personas)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_persona_chooser)
        personasRecycler.layoutManager = GridLayoutManager(this, 2)
        onRefresh.setOnRefreshListener {
            val weakThis by WeakDelegate(this)
            // The result arguments are ignored, so the grid is rebound from AccountSession whether
            // the request succeeded or failed.
            ApiClient.account.getAccount(this) { _, _ ->
                weakThis?.let { activity ->
                    activity.onRefresh.isRefreshing = false
                    activity.bindPersonas()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Rebinding on every start picks up personas added or changed on other screens while this
        // one was stopped.
        bindPersonas()
    }

    private class PersonaViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        fun bind(persona: PersonaFragment) {
            containerView.personaName.text = persona.firstname
            containerView.profileImageView
                    .setPersonaAvatar(persona.toPrimaryPersona(), showPlaceholder = true)
        }
    }

    private class PersonaAdapter(private val activity: Activity, private val personas: List<PersonaFragment>) :
        RecyclerView.Adapter<PersonaViewHolder>() {
        override fun onBindViewHolder(holder: PersonaViewHolder, position: Int) {
            personas[position].let { persona ->
                holder.bind(persona)
                // Holders are recycled, so the listener is reattached on every bind to capture the
                // persona now at this position.
                holder.containerView.setOnClickListener {
                    AccountSession.savePersona(activity, persona)
                    // As task root there is no screen underneath to return to, so the main screen
                    // is opened instead of finishing.
                    if (activity.isTaskRoot) {
                        activity.openActivity(MainActivity::class)
                    } else
                        activity.finish()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonaViewHolder {
            return PersonaViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_profile, parent, false))
        }

        override fun getItemCount(): Int {
            return personas.size
        }
    }
}
