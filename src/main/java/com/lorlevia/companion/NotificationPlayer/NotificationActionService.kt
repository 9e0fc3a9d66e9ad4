/*
 * Relays each notification action as a new "TRACKS_TRACKS" broadcast, passing the received
 * intent's action in the "actionName" extra.
 */
package com.lorlevia.companion.NotificationPlayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationActionService : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {


        // Nothing is sent when context is null, and a null intent gives a null actionName extra.
        context?.sendBroadcast(
            Intent("TRACKS_TRACKS").putExtra(
                "actionName", intent?.action
            )

        )


    }
}
