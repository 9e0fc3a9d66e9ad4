/*
 * Builds the account and persona settings screen. onCreate wires each button to a handler that
 * opens another activity, a system screen, a dialog or a web page, and shows the email/password
 * block only to users who pass isPasswordOnlyUser. onStart asks ApiClient.account.getMe for the
 * subscription status, which sets isSubscribed (read later by openSubscriptionPage) and the
 * account badge, then rebinds the fitness switch. pendingRefresh links the switch to onStart:
 * switching on marks a refresh, and the next onStart re-saves the enabled flag from
 * hasFitPermissions. Edit screens report back through onActivityResult, which picks a toast from
 * the boolean extra they return.
 */
package com.lorlevia.companion.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.lorlevia.companion.R
import com.lorlevia.companion.ResourceIds
import com.lorlevia.companion.extensions.isPasswordOnlyUser
import com.lorlevia.companion.extensions.isVisibleStatus
import com.lorlevia.companion.extensions.signOut
import com.lorlevia.companion.extensions.statusColor
import com.lorlevia.companion.extensions.statusDescription
import com.lorlevia.companion.photo.GoogleFitManager
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.util.packageInfo
import com.lorlevia.companion.util.showSnackbar
import com.lorlevia.companion.view.AlertDialogHelper
import com.lorlevia.companion.view.ToastHelper

/**
 * Activity for settings related to the user's
 * persona and account.
 *
 * This activity also handles settings related to
 * 3rd party integrations with the app.
 *
 */
class PersonaSettingsActivity : SocialLoginActivity() {

    /**
     * Stays false until the getMe callback in onStart reports a status, so a tap on the
     * subscription button before then opens the needs-subscription URL.
     */
    private var isSubscribed = false

    override fun setProgressVisible(visible: Boolean) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every findViewById below depends on this layout being set first; the results are used as
        // non-null, so an id missing from the layout would throw here.
        setContentView(R.layout.activity_persona_settings)

        val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)
        setSupportActionBar(toolbar)

        findViewById<ImageView>(ResourceIds.imageViewBackButton).setOnClickListener {
            onBackPressed()
        }

        findViewById<Button>(ResourceIds.buttonEditProfile).setOnClickListener {
            openPersonaEdit(it)
        }

        findViewById<Button>(ResourceIds.buttonChangeUsername).setOnClickListener {
            openChangeUsername(it)
        }

        findViewById<Button>(ResourceIds.buttonDeviceList).setOnClickListener {
            openDeviceList(it)
        }

        findViewById<Button>(ResourceIds.buttonLogOut).setOnClickListener {
            onLogoutClicked(it)
        }

        findViewById<Button>(ResourceIds.buttonNotificationSettings).setOnClickListener {
            openNotificationSettings(it)
        }

        findViewById<Button>(ResourceIds.buttonSubscription).setOnClickListener {
            openSubscriptionPage(it)
        }

        findViewById<Button>(ResourceIds.buttonContact).setOnClickListener {
            showContactDialog(it)
        }

        findViewById<Button>(ResourceIds.buttonFAQ).setOnClickListener {
            openFaq(it)
        }

        findViewById<Button>(ResourceIds.buttonTermsOfService).setOnClickListener {
            openTermsOfService(it)
        }

        findViewById<Button>(ResourceIds.buttonPrivacyPolicy).setOnClickListener {
            openPrivacyPolicy(it)
        }

        val deleteAccountButton = findViewById<Button>(ResourceIds.buttonDeleteAccount)
        // Forced visible on every creation, whatever the layout's default visibility is.
        deleteAccountButton.visibility = View.VISIBLE
        deleteAccountButton.setOnClickListener {
            onDeleteAccountClicked(it)
        }

        val currentUser: FirebaseUser? = FirebaseAuth.getInstance().currentUser
        // A null user, a user without an email, or one who fails isPasswordOnlyUser falls to the
        // else branch. The change-password and change-email handlers are attached only in this
        // branch, so the hidden buttons never get listeners.
        if (currentUser?.email != null && currentUser.isPasswordOnlyUser) {
            findViewById<LinearLayout>(ResourceIds.linearLayoutEmailPassword).visibility = View.VISIBLE
            findViewById<Button>(ResourceIds.buttonChangePassword).setOnClickListener {
                openChangePassword(it)
            }
            findViewById<Button>(ResourceIds.buttonChangeEmail).setOnClickListener {
                openChangeEmail(it)
            }
        } else {
            findViewById<LinearLayout>(ResourceIds.linearLayoutEmailPassword).visibility = View.GONE
        }

        // If packageInfo or versionName is null, the text view keeps whatever the layout gave it.
        // Otherwise, with versionName "2.3.1" and versionCode 45, the label reads "<app name>
        // 2.3.1 (45)".
        packageInfo?.let { info ->
            if (info.versionName != null) {
                val versionString = buildString {
                    append(getString(R.string.app_name))
                    append(" ")
                    append(info.versionName)

                    val versionCode = info.versionCode
                    append(" (")
                    append(versionCode)
                    append(")")
                }

                findViewById<TextView>(ResourceIds.textViewVersionNumber).text = versionString
            }
        }
    }

    /**
     * All four edit screens use request code 1, so requestCode is ignored and the returned extras
     * tell them apart. The extras are checked in a fixed order and only the first true one shows a
     * toast. A null data or a result other than RESULT_OK shows nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            if (data?.getBooleanExtra("EDIT_PROFILE", false) == true) {
                ToastHelper().show(this, null, R.string.toast_message_profile_updated)
            } else if (data?.getBooleanExtra("CHANGE_PASSWORD", false) == true) {
                ToastHelper().show(this, null, R.string.toast_message_password_updated)
            } else if (data?.getBooleanExtra("CHANGE_USERNAME", false) == true) {
                ToastHelper().show(this, null, R.string.toast_message_username_updated)
            } else if (data?.getBooleanExtra("CHANGE_EMAIL", false) == true) {
                ToastHelper().show(this, null, R.string.toast_message_email_updated)
            }
        }
    }

    /**
     * Runs each time the screen becomes visible again, so the badge and switch are refreshed after
     * returning from another screen or app.
     */
    override fun onStart() {
        super.onStart()

        // Weak reference so the callback does not keep the activity alive
        val weakThis by WeakDelegate(this)

        // If weakThis is null when the reply arrives, the callback does nothing. A null status
        // hides the badge. A description of 0 means there is no text resource, so the badge is
        // hidden. Any other value fills the badge, tints it and shows it.
        ApiClient.account.getMe(this) { status, _ ->
            weakThis?.let { activity ->
                status?.let { subscriptionStatus ->
                    weakThis?.isSubscribed = subscriptionStatus.isVisibleStatus

                    val description = subscriptionStatus.statusDescription

                    if (description != 0) {
                        activity.findViewById<TextView>(ResourceIds.textViewAccount).apply {
                            text = activity.getString(description)

                            // SRC_ATOP recolours the existing background drawable only where it is
                            // already drawn, so the badge keeps its shape and takes the colour
                            // from statusColor.
                            background.setColorFilter(
                                ContextCompat.getColor(activity, subscriptionStatus.statusColor),
                                PorterDuff.Mode.SRC_ATOP
                            )

                            visibility = View.VISIBLE
                        }
                    } else {
                        activity.findViewById<TextView>(ResourceIds.textViewAccount).visibility =
                            View.GONE
                    }
                } ?: run {
                    activity.findViewById<TextView>(ResourceIds.textViewAccount).visibility =
                        View.GONE
                }
            }
        }

        // The flag is set by the switch's connect callback. Here the stored enabled state is
        // rewritten to match hasFitPermissions, so a switch turned on without the permissions ends
        // up stored as false. Clearing the flag first makes this happen once per connect.
        if (pendingRefresh) {
            pendingRefresh = false
            googleFit.setGoogleFitEnabled(this, googleFit.hasFitPermissions(this))
        }

        // Bound after the refresh above so the switch shows the stored state as just corrected.
        bindGoogleFitSwitch()
    }

    /**
     * Only the confirm action leads to deletion; the empty cancel lambda simply lets the dialog
     * close.
     */
    private fun onDeleteAccountClicked(view: View) {
        val alertDialogHelper = AlertDialogHelper()
        alertDialogHelper.show(
            this,
            R.string.alert_title_delete_account,
            null,
            R.string.alert_subtitle_delete_account,
            R.drawable.ic_alert_danger,
            R.string.alert_action_yes_delete,
            R.string.alert_action_cancel,
            { confirmDeleteAccount(it) },
            { }
        )
    }

    private fun confirmDeleteAccount(view: View) {
        // On success the user is signed out through signOut. On any error a snackbar is shown and
        // the user stays signed in on this screen.
        ApiClient.account.delete(this) { error ->
            if (error == null) {
                signOut(this)
            } else {
                showSnackbar(this, R.string.error_account_delete, 0, true)
            }
        }
    }

    private fun openPersonaEdit(view: View) {
        // Launched for a result so onActivityResult can show the matching toast; the same applies
        // to the other three edit screens that use request code 1.
        startActivityForResult(Intent(this, PersonaEditActivity::class.java), 1)
    }

    private fun openChangePassword(view: View) {
        startActivityForResult(Intent(this, AccountChangePasswordActivity::class.java), 1)
    }

    private fun openChangeEmail(view: View) {
        startActivityForResult(Intent(this, AccountChangeEmailActivity::class.java), 1)
    }

    private fun openChangeUsername(view: View) {
        startActivityForResult(Intent(this, AccountChangeUsernameActivity::class.java), 1)
    }

    private fun openDeviceList(view: View) {
        val intent = Intent(this, DeviceListActivity::class.java)
        // Started without a result, so nothing is shown on return.
        startActivity(intent)
    }

    private fun onLogoutClicked(view: View) {
        showLogoutDialog()
    }

    private fun openNotificationSettings(view: View) {
        // On API 26 and above the system's per-app notification settings open, with the package
        // named through EXTRA_APP_PACKAGE. Older versions open the in-app
        // NotificationSettingsActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent()

            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)

            startActivity(intent)
        } else {
            val intent = Intent(this, NotificationSettingsActivity::class.java)
            startActivity(intent)
        }
    }

    private fun openSubscriptionPage(view: View) {
        // The choice depends on isSubscribed as last set by getMe in onStart. The page opens in
        // whichever app handles ACTION_VIEW for that URI.
        val url = if (isSubscribed) R.string.url_lorlevia_manage_subscription else R.string.url_lorlevia_needs_subscription
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(url))))
    }

    private fun showContactDialog(view: View) {
        val alertBuilder = AlertDialog.Builder(this)
        alertBuilder.setTitle(R.string.action_contact)
        // The support address string is formatted into the prompt, so both strings must stay in
        // step with that format argument.
        alertBuilder.setMessage(getString(R.string.prompt_contact_via_email, getString(R.string.support_email)))
        // A null listener just dismisses the dialog; only the negative button goes on to
        // sendSupportEmail.
        alertBuilder.setNeutralButton(android.R.string.cancel, null)
        alertBuilder.setNegativeButton(R.string.action_contact_via_email, this::sendSupportEmail)
        alertBuilder.show()
    }

    private fun sendSupportEmail(dialog: DialogInterface, which: Int) {
        val supportEmail = getString(R.string.support_email)

        // ACTION_SENDTO with a mailto URI limits the handlers to email apps, and the chooser uses
        // the same label as the dialog button.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", supportEmail, null))

        startActivity(
            Intent.createChooser(
                intent,
                getString(R.string.action_contact_via_email)
            )
        )
    }

    private fun openFaq(view: View) {
        // WebViewActivity gets its target through the uri extra and an optional title extra. The
        // FAQ sets both, while terms and privacy below pass only a scheme-style uri.
        val intentToWebView = Intent(this, WebViewActivity::class.java).apply {
            putExtra("com.lorlevia.companion.uri", "https://help.vendor.example")
            putExtra("com.lorlevia.companion.title", getString(R.string.action_faq))
        }
        startActivity(intentToWebView)
    }

    private fun openTermsOfService(view: View) {
        val intentToWebView = Intent(this, WebViewActivity::class.java).apply {
            putExtra("com.lorlevia.companion.uri", "terms://")
        }
        startActivity(intentToWebView)
    }

    private fun openPrivacyPolicy(view: View) {
        val intentToWebView = Intent(this, WebViewActivity::class.java).apply {
            putExtra("com.lorlevia.companion.uri", "privacy://")
        }
        startActivity(intentToWebView)
    }

    companion object

    /**
     * Set only in the switch's connect callback and cleared in onStart once it has been acted on.
     */
    private var pendingRefresh = false
    /**
     * One manager per activity instance, shared by onStart and the switch listener.
     */
    private var googleFit: GoogleFitManager = GoogleFitManager()

    /**
     * Confirming signs out through onLogoutConfirmed; cancelling calls a no-op, so the user stays
     * on this screen.
     */
    private fun showLogoutDialog() {
        val alertDialogHelper = AlertDialogHelper()
        alertDialogHelper.show(
            this,
            R.string.alert_title_log_out,
            null,
            R.string.alert_subtitle_log_out,
            R.drawable.ic_alert_log_out,
            R.string.alert_action_log_out,
            R.string.alert_action_cancel,
            { onLogoutConfirmed(it) },
            { onLogoutCancelled(it) }
        )
    }

    private fun onLogoutConfirmed(view: View) {
        signOut(this)
    }

    private fun onLogoutCancelled(view: View) {
        // Nothing to do.
    }

    fun bindGoogleFitSwitch() {
        val onOff = findViewById<Switch>(R.id.switchGoogleFit)
        // Detaching the listener before setting isChecked keeps the programmatic update from
        // firing it. Otherwise every onStart could open the connect dialog or disable the
        // integration.
        onOff.setOnCheckedChangeListener(null)
        onOff.isChecked = googleFit.isGoogleFitEnabled(this)
        onOff.setOnCheckedChangeListener { _, on ->
            if (on) {
                // Turning on goes through the connect dialog, and the stored state changes only
                // when its callback runs. The callback also sets pendingRefresh and starts a sync
                // with an empty list.
                googleFit.showConnectDialog(this) {
                    googleFit.setGoogleFitEnabled(this, true)
                    pendingRefresh = true
                    googleFit.syncRuns(activity = this, runs = ArrayList())
                }
            } else {
                // Turning off disables the integration at once, with no dialog.
                googleFit.setGoogleFitEnabled(this, false)
            }
        }
    }
}
