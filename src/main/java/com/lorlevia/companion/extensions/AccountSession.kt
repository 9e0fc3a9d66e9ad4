package com.lorlevia.companion.extensions

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.lorlevia.companion.R
import com.lorlevia.companion.activity.AccountEmailVerifyActivity
import com.lorlevia.companion.activity.AccountOnboardingActivity
import com.lorlevia.companion.activity.LaunchActivity
import com.lorlevia.companion.activity.MainActivity
import com.lorlevia.companion.activity.PersonaChooserActivity
import com.lorlevia.companion.fragment.AccountFragment
import com.lorlevia.companion.fragment.PersonaFragment
import com.lorlevia.companion.model.PlanType
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.util.restartTask
import com.lorlevia.companion.view.AlertDialogHelper
import kotlin.reflect.KClass

/**
 * The signed-in account and the chosen persona. Both are kept in memory and in the app's
 * preferences (the account as JSON, the persona by id), so they survive a restart.
 */
object AccountSession {
    private const val PREFS = "com.lorlevia.companion.account_session"
    private const val KEY_ACCOUNT = "account"
    private const val KEY_PERSONA_ID = "persona_id"
    private const val KEY_PENDING_TOKEN = "pending_token"

    private var account: AccountFragment? = null
    private var loaded = false

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun getAccount(context: Context): AccountFragment? {
        if (!loaded) {
            account = ApiClient.fromJson(AccountFragment.AccountFragmentMapper(), prefs(context).getString(KEY_ACCOUNT, null))
            loaded = true
        }
        return account
    }

    /**
     * Stores the account as the session's account; null clears it.
     */
    @JvmStatic
    fun refreshAccount(context: Context, newAccount: AccountFragment?) {
        account = newAccount
        loaded = true
        prefs(context).edit().putString(KEY_ACCOUNT, ApiClient.toJson(newAccount)).apply()
    }

    /**
     * The chosen persona of the account; an account with a single persona has it chosen.
     */
    @JvmStatic
    fun getPersona(context: Context): PersonaFragment? {
        val personas = getAccount(context)?.toPersonaList() ?: return null
        val id = prefs(context).getString(KEY_PERSONA_ID, null)
        return personas.firstOrNull { it.id() == id } ?: personas.singleOrNull()
    }

    @JvmStatic
    fun savePersona(context: Context, persona: PersonaFragment?) {
        prefs(context).edit().putString(KEY_PERSONA_ID, persona?.id()).apply()
    }

    /**
     * Any plan but the free one.
     */
    @JvmStatic
    fun hasPaidPersona(context: Context): Boolean {
        val type = getAccount(context)?.type ?: return false
        return type != PlanType.FREEPERSONAL
    }

    @JvmStatic
    fun setPendingToken(context: Context, token: String?) {
        prefs(context).edit().putString(KEY_PENDING_TOKEN, token).apply()
    }

    /**
     * Returns the pending deep-link token once and clears it.
     */
    @JvmStatic
    fun takePendingToken(context: Context): String? {
        val token = prefs(context).getString(KEY_PENDING_TOKEN, null)
        if (token != null) setPendingToken(context, null)
        return token
    }

    /**
     * Where a user in the current state goes: no Firebase user to the launch screen, an
     * unverified password user to e-mail verification, a missing or incomplete account (or one
     * without personas) to onboarding, several personas with none chosen to the chooser, else main.
     */
    @JvmStatic
    fun getStartDestination(context: Context): KClass<out Activity> {
        val user = FirebaseAuth.getInstance().currentUser ?: return LaunchActivity::class
        if (user.isPasswordOnlyUser && !user.isEmailVerified) return AccountEmailVerifyActivity::class
        val account = getAccount(context)
        if (account == null || !account.isComplete || account.toPersonaList().isEmpty()) return AccountOnboardingActivity::class
        if (getPersona(context) == null) return PersonaChooserActivity::class
        return MainActivity::class
    }

    /**
     * Loads the account of the user who has just signed in, then starts its start destination.
     */
    @JvmStatic
    fun showStartDestination(activity: Activity) {
        val weakActivity by WeakDelegate(activity)
        ApiClient.account.observe(activity) { _, _ ->
            weakActivity?.let { it.restartTask(getStartDestination(it)) }
        }
    }

    /**
     * Offline dialog: Retry and Continue, each dismissing it first.
     */
    @JvmStatic
    fun showOfflineDialog(activity: Activity, detail: String?, onRetry: () -> Unit, onContinue: () -> Unit) {
        AlertDialogHelper().show(activity, R.string.alert_title_offline, detail, R.string.alert_subtitle_offline, null,
            R.string.action_retry, R.string.action_signup_continue, { onRetry() }, { onContinue() })
    }

    private fun clear(context: Context) {
        account = null
        loaded = true
        prefs(context).edit().clear().apply()
    }

    /**
     * Clears the session and the API client's stores, signs out of Firebase and restarts at the
     * launch screen.
     */
    @JvmStatic
    fun signOut(activity: Activity) {
        clear(activity)
        ApiClient.logout()
        activity.restartTask(LaunchActivity::class)
    }

    @JvmStatic
    fun signOut2(activity: Activity) = signOut(activity)
}

fun getAccount(context: Context): AccountFragment? = AccountSession.getAccount(context)

@JvmName("getAccountOf")
fun Context.getAccount(): AccountFragment? = AccountSession.getAccount(this)

fun signOut(activity: Activity) = AccountSession.signOut(activity)

fun Activity.routeAfterSignIn() = AccountSession.showStartDestination(this)

/**
 * Signed in with e-mail and password only (no social provider linked).
 */
val FirebaseUser.isPasswordOnlyUser: Boolean
    get() = providerData.all { it.providerId == "password" || it.providerId == "firebase" }
