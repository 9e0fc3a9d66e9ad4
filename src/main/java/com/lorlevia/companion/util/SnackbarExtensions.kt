/*
 * Each plain wrapper takes the Activity first and has a receiver twin. Both compile to the same
 * static signature, so @JvmName renames the twins to showSnackbarOf and showSnackbarTextOf.
 * showMessage calls SnackbarUtils.showAlert with null as its last argument.
 */
package com.lorlevia.companion.util

import android.app.Activity
import androidx.annotation.StringRes

// Kotlin call forms (plain and receiver) of SnackbarUtils.

fun showSnackbar(activity: Activity, @StringRes messageRes: Int, duration: Int, shouldSnackError: Boolean) =
    SnackbarUtils.showSnackbar(activity, messageRes, duration, shouldSnackError)

/**
 * Only the receiver forms default shouldSnackError to false; the plain forms need it passed.
 */
@JvmName("showSnackbarOf")
fun Activity.showSnackbar(@StringRes messageRes: Int, duration: Int, shouldSnackError: Boolean = false) =
    SnackbarUtils.showSnackbar(this, messageRes, duration, shouldSnackError)

fun showSnackbarText(activity: Activity, text: CharSequence, duration: Int, shouldSnackError: Boolean) =
    SnackbarUtils.showSnackbarText(activity, text, duration, shouldSnackError)

@JvmName("showSnackbarTextOf")
fun Activity.showSnackbarText(text: CharSequence, duration: Int, shouldSnackError: Boolean = false) =
    SnackbarUtils.showSnackbarText(this, text, duration, shouldSnackError)

/**
 * A message the user must acknowledge.
 */
fun Activity.showMessage(@StringRes messageRes: Int) = SnackbarUtils.showAlert(this, messageRes, null)

