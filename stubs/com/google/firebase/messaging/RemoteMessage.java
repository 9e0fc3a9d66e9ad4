// Stand-in for Firebase Messaging's com.google.firebase.messaging.RemoteMessage (not served): a push
// message; a test makes one to hand to a FirebaseMessagingService's onMessageReceived.
package com.google.firebase.messaging;

public class RemoteMessage {
    private final Notification notification;
    private final long sentTime;

    /** notification may be null (a data-only message); sentTime in milliseconds. */
    public RemoteMessage(Notification notification, long sentTime) {
        this.notification = notification;
        this.sentTime = sentTime;
    }

    public Notification getNotification() {
        return notification;
    }

    public long getSentTime() {
        return sentTime;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
