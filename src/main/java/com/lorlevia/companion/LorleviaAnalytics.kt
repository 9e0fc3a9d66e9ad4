/*
 * Collects app analytics events in an in-memory queue and sends them in batches through ApiClient.
 * enqueueEvent captures the current account, persona and session id into an Event. flushPending
 * turns the queued Events into AnalyticsEvent requests when ten or more are queued, when a caller
 * asks for an immediate send, or when the process moves to the background. init must run first to
 * register the lifecycle observer and set the session and device ids. The app version and device
 * id are cached in fields once computed, and the device id is also kept in default shared
 * preferences.
 */
package com.lorlevia.companion

import android.content.Context
import android.os.Build
import android.preference.PreferenceManager
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.model.AnalyticsEvent
import com.lorlevia.companion.model.EntityType
import com.lorlevia.companion.model.EventName
import com.lorlevia.companion.model.PlanType
import com.lorlevia.companion.model.Platform
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.util.getPackageInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

object LorleviaAnalytics {
    private data class Event constructor(
        val type: EventName,
        val date: Date,
        val accountId: String?,
        val personaId: String?,
        val username: String?,
        val sessionId: String?,
        val accountType: PlanType?
    ) {
        /**
         * The four session-related names (registration, device installation, login, logout) map to
         * SESSION, and every other event name maps to ACCOUNT.
         */
        private val category: EntityType
            get() = when (type) {
                EventName.COMPANIONUSERREGISTRATION,
                EventName.COMPANIONDEVICEINSTALLATION,
                EventName.COMPANIONLOGIN,
                EventName.COMPANIONLOGOUT -> EntityType.SESSION

                else -> EntityType.ACCOUNT
            }

        /**
         * Runs at flush time, so the event id, timezone, app version and device id reflect that
         * moment, while the date and the account and session fields were fixed when the event was
         * queued.
         */
        fun toRequest(context: Context): AnalyticsEvent {
            // Milliseconds since epoch padded to microseconds
            val seconds = date.time.toString() + "000"
            val dateString = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
            // rawOffset leaves out daylight saving, and integer division truncates, so a +5:30
            // zone (19,800,000 ms) gives 5.
            val timezone =
                Calendar.getInstance().timeZone.rawOffset / (1000 * 60 * 60)
            return AnalyticsEvent.builder()
                .eventId(UUID.randomUUID().toString())
                .category(category)
                .type(type)
                .timestamp(seconds)
                .date(dateString)
                .localTimezone(timezone)
                .accountId(accountId)
                .personaId(personaId)
                .username(username)
                .platform(Platform.ANDROID)
                .appVersion(computeAppVersion(context))
                .apiVersion("1")
                .deviceId(loadDeviceId(context))
                .deviceModel(buildDeviceName())
                .lorleviaSessionId(sessionId)
                .accountType(accountType)
                .build()
        }
    }

    internal class AppLifecycleObserver(context: Context) : LifecycleObserver {
        private val context = context.applicationContext

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        @Suppress("unused")
        fun onEnterBackground() {
            // When the whole process stops, queued events are sent and a new session id is issued
            // for later events.
            flushPending(context)
            resetSessionId()
        }
    }

    var sessionId: String? = null
        private set
    private var appVersion: String? = null
    private var deviceId: String? = null
    /**
     * flushPending swaps in a new list rather than clearing this one, so the batch in flight stays
     * separate from events queued afterwards.
     */
    private var pendingEvents: MutableList<Event> = mutableListOf()

    fun init(context: Context) {
        val lifecycleObserver = AppLifecycleObserver(context)
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(lifecycleObserver)
        // The session id must be set before loadDeviceId runs, because on a first install it
        // queues an event that captures sessionId.
        resetSessionId()
        loadDeviceId(context)
    }

    fun resetSessionId() {
        sessionId = UUID.randomUUID().toString()
    }

    private fun computeAppVersion(context: Context): String {
        appVersion?.let { return it }
        val appInfo = getPackageInfo(context)
        // For example, versionName "2.1" with version code 42 gives "2.1-42". Missing package info
        // or a missing versionName gives "Unknown".
        val result = if (appInfo?.versionName != null) {
            "${appInfo.versionName}-${PackageInfoCompat.getLongVersionCode(appInfo)}"
        } else {
            "Unknown"
        }
        appVersion = result
        return result
    }

    private fun loadDeviceId(context: Context): String {
        deviceId?.let { return it }
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // A stored id is reused across launches. A new UUID is made only when none is stored.
        prefs.getString("deviceId", null)?.let {
            deviceId = it
            return it
        }
        val result = UUID.randomUUID().toString()
        // The id is cached before the installation event is queued, so a flush triggered by that
        // enqueue finds it and does not create a second id.
        deviceId = result
        val editor = prefs.edit()
        editor.putString("deviceId", result)
        editor.apply()
        enqueueEvent(context, EventName.COMPANIONDEVICEINSTALLATION)
        return result
    }

    private fun buildDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        var model = Build.MODEL
        // For example, "Google" with "Pixel 7" becomes "Google Pixel 7", while "samsung" with
        // "samsung SM-G991B" keeps the model, which is then capitalised.
        if (!model.lowercase(Locale.getDefault()).contains(manufacturer.lowercase(Locale.getDefault()))) {
            model = "$manufacturer $model"
        }
        if (model.isNotEmpty() && !model[0].isUpperCase()) {
            model = model[0].uppercaseChar() + model.substring(1)
        }
        return model
    }

    private fun flushPending(context: Context) {
        // With no access token, queued events stay in the queue until a later flush.
        if (!ApiClient.hasAccessToken() || pendingEvents.isEmpty()) return
        val events = pendingEvents
        pendingEvents = mutableListOf()
        val requests = events.map { event -> event.toRequest(context) }
        ApiClient.analytics.trackEvents(requests) { error ->
            // Put the events back so they are sent with the next flush
            if (error?.isAuthorizationFailure == true) {
                // Only authorization failures re-queue the batch, appended after any events queued
                // since. Other errors drop it.
                pendingEvents.addAll(events)
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun enqueueEvent(context: Context, type: EventName, immediate: Boolean = false) {
        val account = AccountSession.getAccount(context)
        val persona = AccountSession.getPersona(context)
        val event = Event(
            type,
            Date(),
            account?.id,
            persona?.id,
            persona?.username,
            sessionId,
            account?.type
        )
        pendingEvents.add(event)
        // The batch threshold is ten queued events.
        if (immediate || pendingEvents.size >= 10) flushPending(context)
    }

}
