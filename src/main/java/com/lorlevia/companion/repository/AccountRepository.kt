/*
 * Each method builds one request from the caller's arguments and an id from AccountSession or the
 * Firebase user, sends it through ApiRequests, and reports to the caller's callback. Account
 * creation and updates are followed by observe, which refetches and stores the account. Their
 * callers therefore hear the refetch's error, not only the mutation's. Persona changes instead
 * patch the stored account locally through PersonaListKt. The catalog and legal-text reads need no
 * user at all.
 */
package com.lorlevia.companion.repository

import android.app.Activity
import android.content.Context
import b.b.a.b_2
import b.b.a.h.d_2
import com.google.firebase.auth.FirebaseAuth
import com.lorlevia.companion.activity.LaunchActivity
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.extensions.PersonaListKt
import com.lorlevia.companion.fragment.AccountFragment
import com.lorlevia.companion.fragment.CatalogEntryFragment
import com.lorlevia.companion.fragment.PersonaFragment
import com.lorlevia.companion.graphql.AccountCreateMutation
import com.lorlevia.companion.graphql.AccountDeleteMutation
import com.lorlevia.companion.graphql.AccountGetQuery
import com.lorlevia.companion.graphql.AccountUpdateMutation
import com.lorlevia.companion.graphql.CatalogGetQuery
import com.lorlevia.companion.graphql.PersonaAddMutation
import com.lorlevia.companion.graphql.PersonaDeleteMutation
import com.lorlevia.companion.graphql.PersonaReportMutation
import com.lorlevia.companion.graphql.PersonaUpdateMutation
import com.lorlevia.companion.graphql.PrivacyPolicyGetQuery
import com.lorlevia.companion.graphql.SubscriptionStatusQuery
import com.lorlevia.companion.graphql.TermsOfServiceQuery
import com.lorlevia.companion.model.Gender
import com.lorlevia.companion.model.PersonaInput
import com.lorlevia.companion.model.ProfileInput
import com.lorlevia.companion.model.ProfileInput2
import com.lorlevia.companion.model.ProfileUpdateInput
import com.lorlevia.companion.model.ReportInput
import com.lorlevia.companion.model.ReportReason
import com.lorlevia.companion.model.SubscriptionStatus
import com.lorlevia.companion.model.Visibility
import com.lorlevia.companion.remote.support.ApiRequests
import com.lorlevia.companion.util.restartTask
import java.util.Date

/**
 * The signed-in account and its personas, plus the catalog and legal texts. Every change that
 * succeeds is written back into AccountSession before the caller is told.
 */
class AccountRepository(private val apolloClient: b_2) {

    /**
     * Without a Firebase user an Activity restarts at the launch screen and null is returned,
     * otherwise null is returned after the caller was told NotAuthorized.
     */
    private fun accountId(context: Context, onMissing: (ApiFailure) -> Unit): String? {
        // The uid is returned even when it is null, after the side effect below, so every caller
        // ends with ?: return.
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        if (uid == null) {
            // With an Activity, onMissing is not called; the task restart takes the place of the
            // callback.
            if (context is Activity) context.restartTask(LaunchActivity::class)
            else onMissing(notAuthorized())
        }
        return uid
    }

    /**
     * This is a NotAuthorized failure with every other field null.
     */
    private fun notAuthorized() = ApiFailure(null, ErrorCode.NotAuthorized, null, null, null)

    /**
     * Loads the account of the signed-in user and stores it in the session. A missing account
     * clears the stored one and reports UserDoesNotExist.
     */
    fun observe(context: Context, result: (AccountFragment?, ApiFailure?) -> Unit) {
        // The response callback uses only the application context.
        val appContext = context.applicationContext
        // Unlike accountId, this check never restarts the task, even for an Activity; it just
        // reports NotAuthorized.
        if (FirebaseAuth.getInstance().currentUser == null) {
            result(null, notAuthorized())
            return
        }
        ApiRequests.fetchWithCachePolicy(apolloClient.e(AccountGetQuery()), true, b.b.a.k.a_2.b) { response, failure ->
            val account = response?.b()?.sessionAccount?.fragments?.accountFragment
            var error = failure
            // Case table: an account present is stored. A UserDoesNotExist failure, or a response
            // with no account and no failure, clears the stored account and reports
            // UserDoesNotExist. Any other failure, such as a network error, leaves the stored
            // account untouched and passes the failure on.
            if (account != null) {
                AccountSession.refreshAccount(appContext, account)
            } else if (error?.code == ErrorCode.UserDoesNotExist || (error == null && response != null)) {
                AccountSession.refreshAccount(appContext, null)
                error = error ?: ApiFailure(null, ErrorCode.UserDoesNotExist, null, null, null)
            }
            result(account, error)
        }
    }

    /**
     * This is the same call as observe, under another name.
     */
    fun getAccount(context: Context, result: (AccountFragment?, ApiFailure?) -> Unit) = observe(context, result)

    fun createAccount(context: Context, newsletterOptIn: Boolean, country: String, region: String?, dob: Date,
                      result: (ApiFailure?) -> Unit) {
        // result already has the (ApiFailure?) -> Unit shape, so it serves directly as onMissing.
        val uid = accountId(context, result) ?: return
        val input = ProfileInput.builder().setUid(uid).setCountry(country).setRegion(region).setDob(dob)
            .setNewsletterOptIn(newsletterOptIn).build()
        // On success the account is refetched, so result(null) arrives only once the new account
        // is stored. A refetch failure is reported even though the creation itself succeeded.
        ApiRequests.fetchWithAuth(apolloClient.c(AccountCreateMutation(input)), true) { _, failure ->
            if (failure != null) result(failure) else observe(context) { _, error -> result(error) }
        }
    }

    /**
     * Null arguments are left unchanged on the server.
     */
    fun updateAccount(context: Context, newsletterOptIn: Boolean?, country: String?, region: String?, dob: Date?,
                      result: (ApiFailure?) -> Unit) {
        val input = ProfileInput2.builder().newsletterOptIn(d_2.c(newsletterOptIn)).country(d_2.c(country))
            .region(d_2.c(region)).dob(d_2.c(dob)).build()
        updateAccount(context, input, result)
    }

    /**
     * The username belongs to the persona, so this updates the current persona.
     */
    fun updateAccount(context: Context, username: String, result: (PersonaFragment?, ApiFailure?) -> Unit) =
        updatePersona(context, username = username, result = result)

    /**
     * Only the e-mail is set in this input.
     */
    fun changeEmail(context: Context, email: String, result: (ApiFailure?) -> Unit) {
        updateAccount(context, ProfileInput2.builder().email(email).build(), result)
    }

    private fun updateAccount(context: Context, input: ProfileInput2, result: (ApiFailure?) -> Unit) {
        // The stored account's id comes first. When no account is stored, the Firebase uid is used
        // instead.
        val id = AccountSession.getAccount(context)?.id ?: accountId(context, result) ?: return
        ApiRequests.fetchWithAuth(apolloClient.c(AccountUpdateMutation(id, input)), true) { _, failure ->
            if (failure != null) result(failure) else observe(context) { _, error -> result(error) }
        }
    }

    /**
     * Deletes the account of the signed-in user.
     */
    fun delete(context: Context, result: (ApiFailure?) -> Unit) {
        val id = AccountSession.getAccount(context)?.id ?: accountId(context, result) ?: return
        // There is no refetch here; result gets the mutation's failure directly.
        ApiRequests.fetchWithAuth(apolloClient.c(AccountDeleteMutation(id)), true) { _, failure -> result(failure) }
    }

    fun getMe(context: Context, result: (SubscriptionStatus?, ApiFailure?) -> Unit) {
        // accountId is called only for its check; its uid is not used, since the query carries no
        // id.
        accountId(context) { result(null, it) } ?: return
        ApiRequests.fetchWithCachePolicy(apolloClient.e(SubscriptionStatusQuery()), true, b.b.a.k.a_2.b) { response, failure ->
            result(response?.b()?.sessionAccount?.subscriptionStatus, failure)
        }
    }

    /**
     * Adds a persona to the account and makes it the chosen one.
     */
    fun createPersona(context: Context, firstname: String, lastname: String, username: String, mantra: String,
                      gender: Gender, result: (PersonaFragment?, ApiFailure?) -> Unit) {
        val appContext = context.applicationContext
        val id = AccountSession.getAccount(context)?.id ?: accountId(context) { result(null, it) } ?: return
        val input = PersonaInput.builder().setFirstname(firstname).setLastname(lastname).setUsername(username)
            .setMantra(mantra).setGender(gender).build()
        ApiRequests.fetchWithAuth(apolloClient.c(PersonaAddMutation(id, input)), true) { response, failure ->
            val persona = response?.b()?.addPersona?.fragments?.personaFragment
            // The persona is appended to the stored account and saved as the chosen one only when
            // both exist. The callback still receives the persona when no account is stored.
            val account = AccountSession.getAccount(appContext)
            if (persona != null && account != null) {
                AccountSession.refreshAccount(appContext, PersonaListKt.addPersona(account, persona).build())
                AccountSession.savePersona(appContext, persona)
            }
            result(persona, failure)
        }
    }

    /**
     * Changes the given fields of the current persona; null fields stay as they are.
     */
    fun updatePersona(context: Context, firstname: String? = null, lastname: String? = null, username: String? = null,
                      mantra: String? = null, gender: Gender? = null, visibility: Visibility? = null,
                      result: (PersonaFragment?, ApiFailure?) -> Unit) {
        val appContext = context.applicationContext
        val persona = AccountSession.getPersona(context)
        // With no chosen persona, accountId handles the case with no Firebase user. With a
        // signed-in user, NotAuthorized is reported because there is no persona to update.
        if (persona == null) {
            accountId(context) { result(null, it) } ?: return
            result(null, notAuthorized())
            return
        }
        val input = ProfileUpdateInput.builder().firstname(d_2.c(firstname)).lastname(d_2.c(lastname))
            .username(d_2.c(username)).mantra(d_2.c(mantra)).gender(d_2.c(gender))
            .visibility(d_2.c(visibility)).build()
        ApiRequests.fetchWithAuth(apolloClient.c(PersonaUpdateMutation(persona.id(), input)), true) { _, failure ->
            var updated: PersonaFragment? = null
            if (failure == null) {
                // The server is not re-read. The persona captured before the request is copied,
                // and only the non-null arguments are applied, mirroring what was sent. For
                // example, updatePersona(ctx, mantra = "x") yields the old persona with only its
                // mantra changed.
                val builder = persona.toBuilder()
                firstname?.let { builder.setFirstname(it) }
                lastname?.let { builder.setLastname(it) }
                username?.let { builder.setUsername(it) }
                mantra?.let { builder.setMantra(it) }
                gender?.let { builder.setGender(it) }
                visibility?.let { builder.setVisibility(it) }
                updated = builder.build()
                // The stored account gets the patched persona through replacePersona. With no
                // stored account, only the callback sees it.
                AccountSession.getAccount(appContext)?.let {
                    AccountSession.refreshAccount(appContext, PersonaListKt.replacePersona(it, updated).build())
                }
            }
            result(updated, failure)
        }
    }

    fun deletePersona(context: Context, personaId: String, result: (ApiFailure?) -> Unit) {
        val appContext = context.applicationContext
        // Only the signed-in check is needed; the persona id comes from the caller.
        accountId(context, result) ?: return
        ApiRequests.fetchWithAuth(apolloClient.c(PersonaDeleteMutation(personaId)), true) { _, failure ->
            if (failure == null) {
                // The saved persona id is left as is. If it named the deleted persona, getPersona
                // finds no match and falls back to the single remaining persona, or to null.
                AccountSession.getAccount(appContext)?.let {
                    AccountSession.refreshAccount(appContext, PersonaListKt.removePersona(it, personaId).build())
                }
            }
            result(failure)
        }
    }

    /**
     * Reports another persona; the current persona is the reporter.
     */
    fun reportPersona(context: Context, personaId: String, reason: ReportReason, details: String?,
                      result: (ApiFailure?) -> Unit) {
        // The reporter is always the chosen persona, so no report is sent without one.
        val reporter = AccountSession.getPersona(context)?.id()
        if (reporter == null) {
            accountId(context, result) ?: return
            result(notAuthorized())
            return
        }
        // details is sent as the objectId field.
        val input = ReportInput.builder().personaId(personaId).reporterId(reporter).reason(reason).objectId(details).build()
        ApiRequests.fetchWithAuth(apolloClient.c(PersonaReportMutation(input)), true) { _, failure -> result(failure) }
    }

    /**
     * cached reads the local cache only (no request); otherwise the catalog comes from the network.
     */
    fun getCatalog(locale: String?, cached: Boolean, result: (List<CatalogEntryFragment>?, ApiFailure?) -> Unit) {
        val policy = if (cached) b.b.a.k.a_2.a else b.b.a.k.a_2.b
        ApiRequests.fetchWithCachePolicy(apolloClient.e(CatalogGetQuery(d_2.c(locale))), false, policy) { response, failure ->
            result(response?.b()?.listCatalogEntries?.map { it.fragments.catalogEntryFragment }, failure)
        }
    }

    /**
     * The callback gets the terms text as the response holds it, or null together with the
     * failure.
     */
    fun getTerms(result: (String?, ApiFailure?) -> Unit) {
        ApiRequests.fetchWithCachePolicy(apolloClient.e(TermsOfServiceQuery()), false, b.b.a.k.a_2.b) { response, failure ->
            result(response?.b()?.termsOfService, failure)
        }
    }

    /**
     * Like getTerms, this passes on the privacy policy text or null together with the failure.
     */
    fun getPrivacy(result: (String?, ApiFailure?) -> Unit) {
        ApiRequests.fetchWithCachePolicy(apolloClient.e(PrivacyPolicyGetQuery()), false, b.b.a.k.a_2.b) { response, failure ->
            result(response?.b()?.privacyPolicy, failure)
        }
    }
}
