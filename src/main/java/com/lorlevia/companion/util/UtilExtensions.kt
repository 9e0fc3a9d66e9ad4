/*
 * Wraps helpers from ViewAnimations, FileUtilsKt, EditTextKt, HtmlLinkifier and the Activity and
 * Context extensions of this package. Several names map to the same call: crossfadeViews and
 * showProgress; setError, setInputError and showError; openActivity and navigateTo. A plain
 * function and a receiver function with one name compile to the same static signature here, which
 * is why the receiver twins carry @JvmName.
 */
package com.lorlevia.companion.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import java.io.File
import kotlin.reflect.KClass

// Kotlin call forms (plain and receiver) of the helpers the Java ...Kt / Utils classes of this
// package implement.

fun crossfadeViews(context: Context, formView: View, progressView: View, showProgress: Boolean) =
    ViewAnimations.crossfadeViews(context, formView, progressView, showProgress)

/**
 * Without this name the receiver form would clash on the JVM with crossfadeViews(Context, View,
 * View, Boolean) above.
 */
@JvmName("crossfadeViewsOf")
fun Context.crossfadeViews(formView: View, progressView: View, showProgress: Boolean) =
    ViewAnimations.crossfadeViews(this, formView, progressView, showProgress)

/**
 * A second name for crossfadeViews, with the same arguments passed through.
 */
fun Context.showProgress(formView: View, progressView: View, showProgress: Boolean) =
    ViewAnimations.crossfadeViews(this, formView, progressView, showProgress)

fun createTimestampedTempFile(directory: File, prefix: String): File? =
    FileUtilsKt.createTimestampedTempFile(directory, prefix)

@JvmName("createTimestampedTempFileIn")
fun File.createTimestampedTempFile(prefix: String): File? = FileUtilsKt.createTimestampedTempFile(this, prefix)

fun deleteAsync(file: File) = FileUtilsKt.deleteAsync(file)

@JvmName("deleteAsyncOf")
fun File.deleteAsync() = FileUtilsKt.deleteAsync(this)

fun setError(editText: EditText, error: CharSequence?) = EditTextKt.setError(editText, error)

@JvmName("setErrorOf")
fun EditText.setError(error: CharSequence?) = EditTextKt.setError(this, error)

fun EditText.setInputError(error: CharSequence?) = EditTextKt.setError(this, error)

fun EditText.showError(error: CharSequence?) = EditTextKt.setError(this, error)

fun EditText.errorText(): CharSequence? = EditTextKt.getError(this)

fun getHint(editText: EditText): CharSequence? = EditTextKt.getHint(editText)

fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

fun getPackageInfo(context: Context): PackageInfo? = context.getPackageInfo2()

/**
 * Without packageInfoOf the getter would compile to getPackageInfo(Context), the same signature as
 * the function above.
 */
val Context.packageInfo: PackageInfo?
    @JvmName("packageInfoOf")
    get() = getPackageInfo2()

fun openActivity(activity: Activity, kclass: KClass<out Activity>) = activity.openActivity(kclass)

/**
 * Another name for the openActivity extension, which the implicit this receiver selects.
 */
fun Activity.navigateTo(kclass: KClass<out Activity>) = openActivity(kclass)

fun TextView.linkifyHtml(html: String, onClick: (String) -> Unit) = HtmlLinkifier.linkifyHtml(this, html, onClick)

fun getCountryCode(context: Context): String? = context.getCountryCode()
