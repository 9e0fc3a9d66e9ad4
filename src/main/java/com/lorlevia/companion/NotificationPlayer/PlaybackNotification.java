/*
 * Builds and posts a media-style notification for the current track, with previous, play and next
 * buttons that send broadcasts to NotificationActionService. The static fields hold state shared
 * across calls: the session from the last call and the last notification built. Each
 * showNotification call releases the old session, makes a new one with the track's metadata, and
 * builds the notification. It stores the notification and posts it under the fixed id 1, so every
 * call replaces the one already shown. The Companion getters expose the action strings so the
 * receiving side can match the same values.
 */
package com.lorlevia.companion.NotificationPlayer;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationManagerCompat;
import androidx.media.app.NotificationCompat;

import com.lorlevia.companion.R;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackNotification {
    /**
     * The one instance through which callers reach the static state. The Companion constructor is
     * private, so no other instance can be made.
     */
    public static final Companion companion = new Companion();
    /**
     * Channel the builder posts to. showNotification reads it through getChannelId.
     */
    private static final String CHANNEL_ID = "channel_1";
    /**
     * These three action strings are set on the broadcast intents. The receiver tells the buttons
     * apart only by these values, so changing one here means changing its match on the receiving
     * side.
     */
    private static final String ACTION_PREVIOUS = "action_previous";
    private static final String ACTION_PLAY = "channel_play";
    private static final String ACTION_NEXT = "channel_next";
    /**
     * Replaced each time a build succeeds, so it holds the notification most recently posted.
     */
    private static Notification currentNotification = null;
    /**
     * Released at the start of the next showNotification call, so at most one session is held at a
     * time.
     */
    private static MediaSessionCompat currentMediaSession = null;

    public static final class Companion {
        private Companion() {
        }

        public final String getChannelId() {
            return PlaybackNotification.CHANNEL_ID;
        }

        public final String getActionPrevious() {
            return PlaybackNotification.ACTION_PREVIOUS;
        }

        public final String getActionPlay() {
            return PlaybackNotification.ACTION_PLAY;
        }

        public final String getActionNext() {
            return PlaybackNotification.ACTION_NEXT;
        }

        public final Notification getCurrentNotification() {
            return PlaybackNotification.currentNotification;
        }

        public final void setCurrentNotification(Notification notification) {
            PlaybackNotification.currentNotification = notification;
        }

        /**
         * playButtonId is the drawable for the middle action, so the caller picks the icon.
         * isFirstInQueue and isLastInQueue are ints that decide which arrows are enabled.
         * currentBitmap may be null.
         */
        public final void showNotification(Context context, String trackAuthor, String trackTitle, int playButtonId, int isFirstInQueue, int isLastInQueue, Bitmap currentBitmap) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(trackAuthor, "trackAuthor");
            Intrinsics.checkNotNullParameter(trackTitle, "trackTitle");
            try {
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                Intrinsics.checkNotNullExpressionValue(notificationManager, "from(context)");
                // A new session is made on every call and the previous one is released. Its token
                // ties the MediaStyle to the title and artist set here.
                if (PlaybackNotification.currentMediaSession != null) {
                    PlaybackNotification.currentMediaSession.release();
                    PlaybackNotification.currentMediaSession = null;
                }
                MediaSessionCompat mediaSessionCompat = new MediaSessionCompat(context, "MediaNotification");
                PlaybackNotification.currentMediaSession = mediaSessionCompat;
                mediaSessionCompat.setMetadata(new MediaMetadataCompat.Builder().putString("android.media.metadata.TITLE", trackTitle).putString("android.media.metadata.ARTIST", trackAuthor).build());
                Bitmap currentBitmapRef = currentBitmap;
                // A null bitmap falls back to the placeholder drawable, so the large-icon step
                // always has a bitmap to try.
                if (currentBitmapRef == null) {
                    currentBitmapRef = BitmapFactory.decodeResource(context.getResources(), R.drawable.placeholder);
                }
                Integer drwPrev = null;
                PendingIntent pendingIntentPrev = null;
                // A value of 0 gives a disabled arrow with no PendingIntent attached. Any other
                // value, such as 1, enables the previous button.
                if (isFirstInQueue == 0) {
                    drwPrev = Integer.valueOf((int) R.drawable.ic_arrow_left_pre_track_disable);
                    pendingIntentPrev = null;
                } else {
                    Intent intentPrevious = new Intent(context, NotificationActionService.class).setAction(PlaybackNotification.ACTION_PREVIOUS);
                    Intrinsics.checkNotNullExpressionValue(intentPrevious, "Intent(\n                        context,\n                        NotificationActionService::class.java\n                    ).setAction(ACTION_PREVIUOS)");
                    // All three PendingIntents share request code 0. They still stay distinct
                    // because their intent actions differ. FLAG_UPDATE_CURRENT reuses a matching
                    // PendingIntent and updates its extras.
                    pendingIntentPrev = PendingIntent.getBroadcast(context, 0, intentPrevious, PendingIntent.FLAG_UPDATE_CURRENT);
                    drwPrev = Integer.valueOf((int) R.drawable.ic_arrow_left_previous_track);
                }
                Intent intentPlay = new Intent(context, NotificationActionService.class).setAction(PlaybackNotification.ACTION_PLAY);
                Intrinsics.checkNotNullExpressionValue(intentPlay, "Intent(context, NotificationActionService::class.java).setAction(ACTION_PLAY)");
                PendingIntent pendingIntentPlay = PendingIntent.getBroadcast(context, 0, intentPlay, PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent pendingIntentNext = null;
                // Next is disabled only when the two queue flags are equal. For example, 1 and 1
                // give the disabled icon and no intent, while 0 and 1 enable it. The icon and the
                // intent below are both chosen from this same comparison.
                Integer drwNext = Integer.valueOf(isLastInQueue == isFirstInQueue ? R.drawable.ic_arrow_right_next_track_disable : R.drawable.ic_arrow_right_next_track);
                if (isLastInQueue != isFirstInQueue) {
                    Intent intentNext = new Intent(context, NotificationActionService.class).setAction(PlaybackNotification.ACTION_NEXT);
                    Intrinsics.checkNotNullExpressionValue(intentNext, "Intent(\n                            context,\n                            NotificationActionService::class.java\n                        ).setAction(ACTION_NEXT)");
                    pendingIntentNext = PendingIntent.getBroadcast(context, 0, intentNext, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                // The indexes 0, 1 and 2 refer to the addAction calls in the order Prev, Play,
                // Next. Adding or reordering actions changes which buttons show in the collapsed
                // view. The session token links the style to the metadata set above.
                NotificationCompat.MediaStyle style = new NotificationCompat.MediaStyle().setShowActionsInCompactView(0, 1, 2).setMediaSession(mediaSessionCompat.getSessionToken());
                // setOngoing(true) keeps the notification from being swiped away by the user.
                androidx.core.app.NotificationCompat.Builder notificationCompat = new androidx.core.app.NotificationCompat.Builder(context, companion.getChannelId()).setSmallIcon(R.drawable.ic_lorlevia_logo_small_without_text).setContentTitle(trackTitle).setContentText(trackAuthor).setPriority(androidx.core.app.NotificationCompat.PRIORITY_HIGH).setAutoCancel(true).addAction(drwPrev.intValue(), "Prev", pendingIntentPrev).addAction(playButtonId, "Play", pendingIntentPlay).addAction(drwNext.intValue(), "Next", pendingIntentNext).setStyle(style).setOngoing(true);
                Intrinsics.checkNotNullExpressionValue(notificationCompat, "Builder(context, CHANNEL_ID)\n                    .setSmallIcon(R.drawable.ic_lorlevia_logo_small_without_text)\n                    .setContentTitle(trackTitle)\n                    .setContentText(trackAuthor)\n                    .setPriority(NotificationCompat.PRIORITY_HIGH)\n                    .setAutoCancel(true)\n\n                    .addAction(drwPrev, \"Prev\", pendingIntentPrev)\n                    .addAction(playBtn, \"Play\", pendingIntentPlay)\n                    .addAction(drwNext, \"Next\", pendingIntentNext)\n                    .setStyle(style)\n                    .setOngoing(true)");
                try {
                    // A recycled bitmap cannot be drawn, so it is skipped. Any exception in this
                    // step is only printed, and the notification is still built without a large
                    // icon.
                    if (!currentBitmapRef.isRecycled()) {
                        notificationCompat.setLargeIcon(currentBitmapRef);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The notification is stored before it is posted, so getCurrentNotification
                // returns the same object that was shown.
                setCurrentNotification(notificationCompat.build());
                Notification notification = getCurrentNotification();
                Intrinsics.checkNotNull(notification);
                // The fixed id 1 makes each post replace the previous notification instead of
                // adding a new one.
                notificationManager.notify(1, notification);
            } catch (Exception e) {
                // Any failure is printed and nothing is posted. The session may already have been
                // replaced by this point.
                e.printStackTrace();
            }
        }
    }
}
