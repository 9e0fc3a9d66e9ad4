/*
 * Keeps a signed-in user on this screen until their email is verified, reloading the Firebase user
 * on each resume and on the button press. Once isEmailVerified is true, it moves on to
 * AccountSession's start destination. reloadAndCheck drives each pass: after the reload it
 * proceeds, sends an email via sendVerificationEmail, offers a resend dialog, or calls
 * updateViewState to set the texts. The companion fields are shared by every instance, while
 * emailSent belongs to this one. Each step restarts the task at LaunchActivity when no user is
 * signed in.
 */
package com.lorlevia.companion.activity

import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.auth.FirebaseAuth
import com.lorlevia.companion.R
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.util.crossfadeViews
import com.lorlevia.companion.util.openActivity
import com.lorlevia.companion.util.restartTask

class AccountEmailVerifyActivity : BaseAppCompatActivity() {
    /**
     * Set once this instance has tried to send an email, whether or not the send succeeded;
     * updateViewState uses it to choose its texts.
     */
    private var emailSent: Boolean = false
    /**
     * True from the start of a reload until its callback runs; while it is set, onResume does not
     * start another reload.
     */
    private var reloading: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_email_verify)

        val user = FirebaseAuth.getInstance().currentUser
        if (user == null) {
            restartTask(LaunchActivity::class)
            return
        }
        // The first press sends an email if none is recorded for the address. Later presses only
        // reload and, if the user is still unverified, offer the resend dialog.
        findViewById<Button>(R.id.resendEmail).setOnClickListener { _ ->
            reloadAndCheck(!wasEmailSent(user.email), promptToResend = true)
        }
        findViewById<Button>(R.id.quit).setOnClickListener { _ ->
            AlertDialog.Builder(this).apply {
                setMessage(R.string.confirmation_signup_quit)
                setNeutralButton(R.string.action_signup_continue, null)
                setNegativeButton(R.string.action_signup_quit) { _, _ ->
                    AccountSession.signOut2(this@AccountEmailVerifyActivity)
                }
            }.show()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!reloading) {
            // For example, with pendingCheck true and no email recorded, an unverified user gets
            // an email on resume. Because sendVerificationEmail clears pendingCheck, later resumes
            // only recheck the status and refresh the texts.
            reloadAndCheck(pendingCheck && !wasEmailSent(FirebaseAuth.getInstance().currentUser?.email))
        }
    }

    private fun reloadAndCheck(sendEmailIfUnverified: Boolean, promptToResend: Boolean = false) {
        val user = FirebaseAuth.getInstance().currentUser
        if (user == null) {
            restartTask(LaunchActivity::class)
            return
        }
        reloading = true
        crossfadeViews(findViewById<ConstraintLayout>(R.id.formView), findViewById<ProgressBar>(R.id.progressView), true)

        val weakThis by WeakDelegate(this)
        // The branches are tested in order, so a verified user always moves on, even when sending
        // or prompting was requested.
        user.reload().addOnCompleteListener { task ->
            val activity = weakThis ?: return@addOnCompleteListener
            activity.reloading = false

            val reloadedUser = FirebaseAuth.getInstance().currentUser
            if (reloadedUser?.isEmailVerified == true) {
                Toast.makeText(activity, R.string.confirmation_email_verified, Toast.LENGTH_LONG).show()
                activity.openActivity(AccountSession.getStartDestination(activity))
            } else if (sendEmailIfUnverified) {
                activity.sendVerificationEmail()
            } else if (promptToResend) {
                AlertDialog.Builder(activity).apply {
                    setMessage(activity.getString(R.string.confirmation_email_verify_resend, user.email))
                    setNeutralButton(R.string.action_cancel) { _, _ ->
                        activity.updateViewState()
                    }
                    setNegativeButton(R.string.action_email_verify_resend) { _, _ ->
                        activity.reloadAndCheck(sendEmailIfUnverified = true)
                    }
                }.show()
            } else {
                activity.updateViewState()
            }
        }
    }

    private fun sendVerificationEmail() {
        val user = FirebaseAuth.getInstance().currentUser
        if (user == null) {
            restartTask(LaunchActivity::class)
            return
        }
        // pendingCheck is cleared before the request, so a later resume does not send again even
        // if this send fails.
        emailSent = true
        pendingCheck = false
        crossfadeViews(findViewById<ConstraintLayout>(R.id.formView), findViewById<ProgressBar>(R.id.progressView), true)

        val weakThis by WeakDelegate(this)
        user.sendEmailVerification().addOnCompleteListener { task ->
            val activity = weakThis ?: return@addOnCompleteListener
            // Only a successful send records the address, so after a failed send updateViewState
            // shows the failure text.
            if (task.isSuccessful) {
                // Track that we sent an e-mail to this address so we can report its status after.
                user.email?.let { sentEmails.add(it) }
            }
            activity.updateViewState()
        }
    }

    private fun updateViewState() {
        val user = FirebaseAuth.getInstance().currentUser
        if (user == null) {
            restartTask(LaunchActivity::class)
            return
        }
        crossfadeViews(findViewById<ConstraintLayout>(R.id.formView), findViewById<ProgressBar>(R.id.progressView), false)

        // Three cases: this instance sent nothing; a send was recorded for the current address; or
        // a send was attempted but not recorded, because it failed or the address has since
        // changed.
        if (emailSent) {
            if (wasEmailSent(user.email)) {
                findViewById<TextView>(R.id.description).text = getString(R.string.description_email_verify, user.email)
                findViewById<Button>(R.id.resendEmail)
                        .setText(getString(R.string.action_email_verify_check_status))
            } else {
                findViewById<TextView>(R.id.description).text = getString(R.string.description_email_verify_fail)
                findViewById<Button>(R.id.resendEmail)
                        .setText(getString(R.string.action_email_verify_resend))
            }
        } else {
            findViewById<TextView>(R.id.description).text = getString(R.string.description_email_verify_not_yet)
            findViewById<Button>(R.id.resendEmail)
                    .setText(getString(R.string.action_email_verify_or_send))
        }
    }

    /**
     * Check if a verification e-mail was sent to this address.
     */
    private fun wasEmailSent(email: String?) = email != null && sentEmails.contains(email)

    /**
     * Kept in the companion, these values persist across new instances of the activity for the
     * life of the process.
     */
    companion object {
        // If set, a verification e-mail is sent on resume when none was sent to the address yet.
        private var pendingCheck: Boolean = false
        // Keeps track of e-mails which we have asked to verify.
        private var sentEmails: MutableSet<String> = mutableSetOf<String>()

        /**
         * Defines if a verification e-mail should be sent when the activity resumes
         * and none was sent to the current address yet.
         *
         * @param value True to send when resumed. False to only check the verification status.
         */
        fun setCheckOnResume(value: Boolean) {
            // On resume this is combined with wasEmailSent, so true has no effect for an address
            // already in sentEmails.
            pendingCheck = value
        }
    }
}
