/*
 * Supplies the Cast framework's options: a CastOptions built around a fixed receiver application
 * id. No additional session providers are registered.
 */
package com.lorlevia.companion.Cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

class CastOptionsProvider: OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {

        val supportedNamespaces: MutableList<String> = ArrayList()
        supportedNamespaces.add("urn:x-cast:custom_namespace")

        // default media receiver
        return CastOptions.Builder()
            .setReceiverApplicationId("CC1AD845")
            .build()

    }

    /**
     * Returning null registers no session providers beyond the framework's own.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }

    companion object

}
