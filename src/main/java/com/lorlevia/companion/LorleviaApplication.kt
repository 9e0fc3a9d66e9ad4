/*
 * Initializes the API client, then analytics, with the application when the process starts.
 */
package com.lorlevia.companion

import android.app.Application
import com.lorlevia.companion.repository.ApiClient

open class LorleviaApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ApiClient.initialize(this)
        LorleviaAnalytics.init(this)
    }
}
