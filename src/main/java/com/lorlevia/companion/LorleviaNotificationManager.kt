/*
 * Builds the app's notification channels, posts notifications that open LaunchActivity, and keeps
 * two local reminders on exact daily alarms. initChannels fills the shared channels list, creates
 * the system channels on Android O and later, then calls scheduleAlarms; every other step reads
 * that list, so it must run first. scheduleAlarms sets one alarm per enabled local channel while a
 * Firebase user is signed in. When an alarm fires, ReminderReceiver posts the reminder and calls
 * initChannels again to set the next one; it does the same after boot. Push messages arrive
 * through MessagingService and are posted to the community channel.
 */
package com.lorlevia.companion

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.preference.PreferenceManager
import androidx.annotation.RequiresApi
import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lorlevia.companion.activity.LaunchActivity
import java.util.Calendar
import java.util.Date

/**
 * A process-wide singleton: channels stays empty until initChannels runs, so calling
 * scheduleAlarms before that sets no alarms.
 */
object LorleviaNotificationManager {
    data class Channel(
        val id: String,
        val title: String,
        val description: String,
        val isLocal: Boolean
    )

    private val enabled: Boolean = false
    private var channels: List<Channel> = listOf()
    private val channelIds: MutableSet<String> = mutableSetOf()
    /**
     * Set once, on the first scheduleAlarms call before Android O, and never replaced afterwards.
     */
    private var preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    private data class TimeOfDay(val hour: Int, val minute: Int)

    /**
     * Returns the first listed time today that is more than five minutes away, so the list must be
     * in ascending order. If no time qualifies, the first entry is used for tomorrow. At 16:00 with
     * [9:30, 16:00] this gives 9:30 tomorrow, and at 9:00 it gives 9:30 today. An empty list
     * throws at first().
     */
    private fun nextTimeAfter(list: List<TimeOfDay>): Date {
        list.forEach {
            val cal = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, it.hour)
                set(Calendar.MINUTE, it.minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // The five-minute margin matters because ReminderReceiver reschedules right after an
            // alarm fires. With a 9:30 alarm running at 9:30, the same slot is skipped and the
            // next time is picked.
            val now = Calendar.getInstance().apply {
                add(Calendar.MINUTE, 5)
            }

            if (cal.timeInMillis > now.timeInMillis) {
                return cal.time
            }
        }

        val first = list.first()
        return Calendar.getInstance().run {
            set(Calendar.HOUR_OF_DAY, first.hour)
            set(Calendar.MINUTE, first.minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // Adding a day through Calendar carries correctly across month and year ends.
            add(Calendar.DATE, 1)
            time
        }
    }

    /**
     * A local channel with no case here returns null, so scheduleAlarms cancels its alarm instead
     * of setting one.
     */
    private fun nextTriggerTime(context: Context, channelId: String): Date? {
        return when (channelId) {
            context.getString(R.string.notification_lorlevia_reminder_channel_id) -> {
                nextTimeAfter(listOf(
                    TimeOfDay(11, 11)
                ))
            }
            context.getString(R.string.notification_mood_reminder_channel_id) -> {
                nextTimeAfter(listOf(
                    TimeOfDay(9, 30),
                    TimeOfDay(16, 0)
                ))
            }
            else -> {
                null
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun isChannelEnabledO(context: Context, channelId: String): Boolean {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = manager.getNotificationChannel(channelId)
        // A channel that was never created counts as disabled. This is why initChannels creates
        // channels before it schedules.
        return channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    private fun isChannelEnabled(context: Context, channelId: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isChannelEnabledO(context, channelId)
        } else {
            // Before O there are no channels, so a channel is on when app notifications are
            // allowed and its boolean preference, keyed by channel id, is not false. A missing key
            // counts as on.
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val manager = NotificationManagerCompat.from(context)
            manager.areNotificationsEnabled() && preferences.getBoolean(channelId, true)
        }
    }

    private fun showNotification(context: Context,
                                 channelId: String,
                                 notificationId: Int,
                                 title: String,
                                 text: String,
                                 deepLink: String? = null) {
        // CLEAR_TASK means a tap restarts the task at LaunchActivity instead of resuming an
        // existing screen.
        val intent = Intent(context, LaunchActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

        deepLink?.let {
            intent.putExtra("com.lorlevia.companion.deep_link", it)
        }

        // Every notification uses request code 0 and the same target intent. FLAG_UPDATE_CURRENT
        // therefore rewrites the extras of the one shared PendingIntent, so the newest deep link
        // applies to any notification that is tapped.
        val pendingIntent = PendingIntent.getActivity(context,
            0, intent, PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification = NotificationCompat.Builder(context, channelId)
            .setContentIntent(pendingIntent)
            .setContentTitle(title)
            .setContentText(text)
            .setDefaults(NotificationCompat.DEFAULT_LIGHTS or NotificationCompat.DEFAULT_SOUND)
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.notification)
            .build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting with an id that is already showing replaces that notification rather than adding
        // a second one.
        manager.notify(notificationId, notification)
    }

    private fun scheduleAlarms(context: Context) {
        // The application context is used so the alarms and the receiver are not tied to a
        // short-lived caller.
        val appContext = context.applicationContext ?: context
        val manager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        var isScheduled = false
        channels.filter { it.isLocal }.forEach {
            val intent = Intent(appContext, ReminderReceiver::class.java).apply {
                // The action carries the channel id, and ReminderReceiver strips the same prefix
                // to read it back. Because the actions differ, each channel gets its own
                // PendingIntent even though all use request code 0.
                action = "com.lorlevia.companion.intent.action.${it.id}"
            }

            // Reminders need both an enabled channel and a signed-in user. Signing out takes
            // effect only at the next scheduleAlarms call.
            val shouldNotify = isChannelEnabled(appContext, it.id) && FirebaseAuth.getInstance().currentUser != null
            val triggerTime = nextTriggerTime(appContext, it.id)
            if (shouldNotify && triggerTime != null) {
                val pendingIntent = PendingIntent.getBroadcast(appContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )

                // The alarm fires at the exact wall-clock time and still fires in idle mode. Only
                // one alarm is pending per channel; the next one is set after it fires.
                AlarmManagerCompat.setExactAndAllowWhileIdle(manager,
                    AlarmManager.RTC_WAKEUP, triggerTime.time, pendingIntent)

                isScheduled = true
            } else {
                // FLAG_NO_CREATE returns null when no alarm exists, so cancelling never creates a
                // new PendingIntent.
                val pendingIntent = PendingIntent.getBroadcast(appContext, 0, intent,
                    PendingIntent.FLAG_NO_CREATE)

                if (pendingIntent != null) {
                    manager.cancel(pendingIntent)
                    pendingIntent.cancel()
                }
            }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The key list is captured when the listener is first built and is not refreshed
            // later.
            val localNotifications = channels.mapNotNull { if (it.isLocal) { it.id } else { null } }

            // The check against null keeps repeated scheduleAlarms calls from registering more
            // than one listener.
            if (preferenceListener == null && context.applicationContext != null) {
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { pref, key ->
                    if (localNotifications.contains(key)) {
                        scheduleAlarms(context.applicationContext)
                    }
                }

                preferenceListener = listener
                PreferenceManager.getDefaultSharedPreferences(appContext)
                    .registerOnSharedPreferenceChangeListener(listener)
            }
        }

        // The receiver is enabled only while at least one alarm is set. While it is disabled it
        // also misses the boot broadcast, which is acceptable because no reminder would be due.
        val receiver = ComponentName(appContext, ReminderReceiver::class.java)
        val enabledState = appContext.packageManager.getComponentEnabledSetting(receiver)
        // The receiver's default state does not equal ENABLED. So when nothing is scheduled, the
        // state is written once as DISABLED, and after that it is written only when it changes.
        if ((enabledState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) != isScheduled) {
            val newState = if (isScheduled) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }

            appContext.packageManager.setComponentEnabledSetting(receiver, newState, PackageManager.DONT_KILL_APP)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannels(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannels = channels.map {
            // Creating a channel that already exists updates its name and description. Any
            // importance the user has changed is kept.
            val channel = NotificationChannel(it.id, it.title, NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = it.description
            return@map channel
        }

        manager.createNotificationChannels(notificationChannels)

        val currentIds = channels.map { it.id }.toSet()
        val existingChannels = manager.notificationChannels
        // Any system channel whose id is no longer in channels is deleted, so renaming an id drops
        // the old channel and the user's settings for it.
        for (channel in existingChannels) {
            if (!currentIds.contains(channel.id)) {
                manager.deleteNotificationChannel(channel.id)
            }
        }
    }

    class MessagingService : FirebaseMessagingService() {
        override fun onMessageReceived(remoteMessage: RemoteMessage) {
            super.onMessageReceived(remoteMessage)

            // Only messages with a notification payload that has a body are shown. The title is
            // always the app name, not the message's own title.
            val notification = remoteMessage.notification
            val body = notification?.body
            if (notification != null && body != null) {
                showNotification(this@MessagingService,
                    getString(R.string.notification_community_channel_id),
                    remoteMessage.sentTime.toInt(),
                    getString(R.string.app_name),
                    body
                )
            }
        }
    }

    class ReminderReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without an action are ignored.
            val action = intent.action ?: return

            if (action == Intent.ACTION_BOOT_COMPLETED) {
                // Alarms do not survive a reboot, so everything is rebuilt at boot, including the
                // channels list, which is empty in a fresh process.
                initChannels(context)
            } else if (action.startsWith("com.lorlevia.companion.intent.action.")) {
                val channelId = action.substring("com.lorlevia.companion.intent.action.".length)
                showReminder(context, channelId)
                // The reminder is posted first, then the next alarm is set; nextTimeAfter's margin
                // keeps the slot that just fired from being chosen again.
                initChannels(context)
            }
        }
    }

    private fun showReminder(context: Context, channelId: String) {
        when (channelId) {
            context.getString(R.string.notification_lorlevia_reminder_channel_id) -> {
                // Both reminders use id 1111, so a new reminder replaces whichever one is still
                // showing.
                showNotification(
                    context,
                    channelId, 1111,
                    context.getString(R.string.notification_lorlevia_reminder_title),
                    context.getString(R.string.notification_lorlevia_reminder_text)
                )
            }
            context.getString(R.string.notification_mood_reminder_channel_id) -> {
                // Only the hour is changed, so the comparison is noon today plus the current
                // minutes and seconds. In effect, the check asks whether the time is before noon.
                val now = Calendar.getInstance()
                val comparison = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 12)
                }

                // The 9:30 alarm falls before noon and gets the first text; the 16:00 alarm gets
                // the second. Both open the mood log through the deep link.
                if (now.timeInMillis < comparison.timeInMillis) {
                    showNotification(
                        context,
                        channelId, 1111,
                        context.getString(R.string.notification_mood_reminder_1_title),
                        context.getString(R.string.notification_mood_reminder_1_text),
                        "DEEP_LINK_LOG_MOOD"
                    )
                } else {
                    showNotification(
                        context,
                        channelId, 1111,
                        context.getString(R.string.notification_mood_reminder_2_title),
                        context.getString(R.string.notification_mood_reminder_2_text),
                        "DEEP_LINK_LOG_MOOD"
                    )
                }

            }
            else -> {

            }
        }
    }

    fun initChannels(context: Context) {
        // The list is rebuilt from string resources on each call, so it always matches the current
        // resources. The third channel is push-only and gets no alarm.
        channels = listOf(
            Channel(
                context.getString(R.string.notification_lorlevia_reminder_channel_id),
                context.getString(R.string.notification_lorlevia_reminder_channel_title),
                context.getString(R.string.notification_lorlevia_reminder_channel_description),
                true
            ),
            Channel(
                context.getString(R.string.notification_mood_reminder_channel_id),
                context.getString(R.string.notification_mood_reminder_channel_title),
                context.getString(R.string.notification_mood_reminder_channel_description),
                true
            ),
            Channel(
                context.getString(R.string.notification_community_channel_id),
                context.getString(R.string.notification_community_channel_title),
                context.getString(R.string.notification_community_channel_description),
                false
            ))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels(context)
        }

        // Scheduling runs last, after channels exist, because isChannelEnabledO treats a missing
        // channel as disabled.
        scheduleAlarms(context)
    }

}
