/*
 * Exercises LorleviaNotificationManager with a user signed in by setUp. It covers channel setup
 * and alarm scheduling, ReminderReceiver posting a mood reminder and picking the next mood alarm,
 * boot-time rescheduling that depends on sign-in, and MessagingService turning a push into a
 * notification. Results are read from Robolectric's shadows of NotificationManager, AlarmManager
 * and PendingIntent.
 */
package com.lorlevia.companion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import backend.BackendServer;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.RemoteMessage;
import com.lorlevia.companion.activity.LaunchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class LorleviaNotificationManagerTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = ctx.getSystemService(NotificationManager.class);

    @Before
    public void setUp() {
        TestUtil.signedInUser();
    }

    @Test
    public void moodReminderIsScheduledAndLinksToTheMoodLog() {
        LorleviaNotificationManager.INSTANCE.initChannels(ctx);
        // initChannels both creates three channels and schedules two alarms.
        assertEquals(3, notifications.getNotificationChannels().size());
        assertEquals(2, shadowOf(ctx.getSystemService(AlarmManager.class)).getScheduledAlarms().size());

        String mood = ctx.getString(R.string.notification_mood_reminder_channel_id);
        // The receiver is driven directly with the action the alarms carry: the fixed prefix
        // followed by the mood reminder channel id.
        new LorleviaNotificationManager.ReminderReceiver().onReceive(ctx, new Intent("com.lorlevia.companion.intent.action." + mood));
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(mood, reminder.getChannelId());
        // the tap opens the launch screen with the mood log's deep link (MoodLogTest follows it on)
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("DEEP_LINK_LOG_MOOD", tap.getStringExtra("com.lorlevia.companion.deep_link"));
    }

    @Test
    public void afterTheDaysLastMoodReminderTheNextIsTomorrowsFirst() {
        // a time zone in which it is now 16:01, just after the last mood slot (16:00)
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // This is the offset in minutes that makes local time 16:01, kept within -720 to 719. With
        // UTC at 10:00: 961 - 600 + 720 = 1081, mod 1440 stays 1081, minus 720 gives 361, so
        // UTC+6:01. With UTC at 20:00: 961 - 1200 + 720 = 481, minus 720 gives -239, so UTC-3:59.
        int minutes = Math.floorMod(16 * 60 + 1 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE) + 720, 1440) - 720;
        TimeZone zone = TimeZone.getDefault();
        // The offset is given in milliseconds, and the Calendar.getInstance calls below use this
        // zone.
        TimeZone.setDefault(new SimpleTimeZone(minutes * 60_000, "test"));
        try {
            String mood = ctx.getString(R.string.notification_mood_reminder_channel_id);
            new LorleviaNotificationManager.ReminderReceiver().onReceive(ctx, new Intent("com.lorlevia.companion.intent.action." + mood));
            Calendar next = Calendar.getInstance();
            for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(ctx.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
                // Keeps the trigger time of the alarm whose action ends with the mood channel id.
                // If none matches, next stays at now and the date check fails.
                if (shadowOf(alarm.operation).getSavedIntent().getAction().endsWith(mood)) next.setTimeInMillis(alarm.getTriggerAtMs());
            }
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DATE, 1);
            // DAY_OF_YEAR also matches across a year end, since both Calendars use the same zone.
            assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), next.get(Calendar.DAY_OF_YEAR));
            assertEquals(9, next.get(Calendar.HOUR_OF_DAY));
            assertEquals(30, next.get(Calendar.MINUTE));
        } finally {
            // Restored so that later tests in the same JVM see the original zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void bootSchedulesRemindersAgainOnlyForASignedInUser() throws Exception {
        // a fresh process after a reboot: the channels have not been read yet
        java.lang.reflect.Field channels = LorleviaNotificationManager.class.getDeclaredField("channels");
        channels.setAccessible(true);
        // Reflection empties the static channels field before the boot broadcast.
        channels.set(null, java.util.Collections.emptyList());
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        new LorleviaNotificationManager.ReminderReceiver().onReceive(ctx, boot);
        assertEquals(2, shadowOf(ctx.getSystemService(AlarmManager.class)).getScheduledAlarms().size());

        FirebaseAuth.getInstance().signOut();
        new LorleviaNotificationManager.ReminderReceiver().onReceive(ctx, boot);
        // When signed out, the boot broadcast leaves no alarms and disables the ReminderReceiver
        // component, so later broadcasts no longer reach it.
        assertEquals(0, shadowOf(ctx.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, ctx.getPackageManager().getComponentEnabledSetting(
                new ComponentName(ctx, LorleviaNotificationManager.ReminderReceiver.class)));
    }

    @Test
    public void communityPushIsShown() {
        LorleviaNotificationManager.MessagingService service = Robolectric.setupService(LorleviaNotificationManager.MessagingService.class);
        // The message id 4242 is the id the notification is looked up by. The title is null and
        // only the body is checked.
        service.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification(null, "Ann liked your photo"), 4242L));
        Notification push = shadowOf(notifications).getNotification(4242);
        assertEquals(ctx.getString(R.string.notification_community_channel_id), push.getChannelId());
        assertEquals("Ann liked your photo", shadowOf(push).getContentText().toString());
    }
}
