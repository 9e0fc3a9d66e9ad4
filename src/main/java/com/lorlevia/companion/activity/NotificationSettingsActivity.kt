/*
 * Shows the notification preference screen: after the account check it enables the up arrow and
 * installs SettingsFragment. The fragment loads its preferences from R.xml.settings, then pads and
 * restyles the list view that the framework builds. onOptionsItemSelected treats the up arrow as a
 * plain back press.
 */
package com.lorlevia.companion.activity

import android.os.Bundle
import android.preference.PreferenceFragment
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.lorlevia.companion.R
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.util.openActivity

class NotificationSettingsActivity : DelegatingPreferenceActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (AccountSession.getAccount(this) == null) {
            openActivity(LaunchActivity::class)
            return
        }

        // The call is skipped when no action bar is available, which leaves no up arrow.
        getActionBarCompat()?.setDisplayHomeAsUpEnabled(true)

        // Replacing the root content view shows the fragment full-screen, and a new fragment is
        // created on each onCreate.
        fragmentManager.beginTransaction().replace(android.R.id.content, SettingsFragment()).commit()
    }

    class SettingsFragment : PreferenceFragment() {
        override fun onCreate(bundle: Bundle?) {
            super.onCreate(bundle)
            addPreferencesFromResource(R.xml.settings)
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val view = super.onCreateView(inflater, container, savedInstanceState)

            // Adds 48 dp, converted to px, to the value from getDimension, which is already in px.
            // For example, a 32 dp margin at density 2 gives 64 + 96 = 160 px.
            var sizeToUpdate = resources.getDimension(R.dimen.activity_vertical_margin).toInt() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics).toInt()
            // Only the top padding grows; the existing start, end and bottom padding is kept.
            view!!.setPadding(view.paddingStart, view.paddingTop + sizeToUpdate, view.paddingEnd, view.paddingBottom)
            view.background = context.resources.getDrawable(R.drawable.ic_background_main_gradient)
            return view
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home item is consumed here; every other item goes to the superclass.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        }
        else
            super.onOptionsItemSelected(item)
    }
}
