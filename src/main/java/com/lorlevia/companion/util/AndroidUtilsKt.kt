/*
 * Small Activity and Context helpers: reading this app's own package info, hiding the soft
 * keyboard, and moving to another activity. Both navigation helpers finish the calling activity
 * after starting the next one.
 */
@file:JvmName("AndroidUtilsKt")

package com.lorlevia.companion.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.inputmethod.InputMethodManager
import kotlin.reflect.KClass

/**
 * Returns null when the package manager cannot find this app's own package name.
 */
fun Context.getPackageInfo2(): PackageInfo? {
    return try {
        packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        return null
    }
}

fun Activity.hideKeyboard() {
    val view = currentFocus
    if (view != null) {
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun Activity.openActivity(kclass: KClass<out Activity>, animate: Boolean = true) {
    val intent = Intent(this, kclass.java)
    startActivity(intent)
    finish()
    if (!animate) {
        overridePendingTransition(0, 0)
    }
}

fun Activity.restartTask(kclass: KClass<out Activity>) {
    val intent = Intent(this, kclass.java)
    // Combined with NEW_TASK, CLEAR_TASK removes the existing task's activities, so the new
    // activity starts alone as the task root.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
    finish()
}
