/*
 * Lets Kotlin call ReportDialogs.showReportDialog on an Activity, with details defaulting to null.
 */
package com.lorlevia.companion.util

import android.app.Activity
import android.view.View

fun Activity.showReportDialog(showLoadingSpinner: View?, personaId: String, details: String? = null) =
    ReportDialogs.showReportDialog(this, showLoadingSpinner, personaId, details)
