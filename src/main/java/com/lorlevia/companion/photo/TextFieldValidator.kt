package com.lorlevia.companion.photo

import android.widget.EditText
import androidx.annotation.StringRes
import com.lorlevia.companion.R
import com.lorlevia.companion.util.getHint
import com.lorlevia.companion.util.setError

/**
 * Validates the text of an EditText with the given TextValidator and shows
 * errors on the EditText.
 *
 * If a label string is passed, it will be used in error messages for validation, otherwise the
 * EditText's hint value is used in error strings.
 */
class TextFieldValidator(
        val editText: EditText,
        val validator: TextValidator,
        private val required: Boolean = true,
        label: String? = null) {

    /**
     * The most recent value validated. Set when validation occurs, do not edit directly.
     */
    var value: String = editText.text.toString()
        private set

    /*
     * Label used in error messages.
     */
    val label = label ?: getHint(editText)

    /*
    * Optional resource IDs of error strings. When one is not set, the
    * matching generic error string is used.
    */
    @StringRes private var requiredErrorRes: Int? = null
    @StringRes private var tooShortErrorRes: Int? = null
    @StringRes private var tooLongErrorRes: Int? = null
    @StringRes @set:JvmName("assignInvalidErrorRes") var invalidErrorRes: Int? = null

    /**
     * Updates the resource string ID used for the invalid value error. Setting this to `null`
     * will cause a default error message to be used.
     *
     * @param errorRes The resource ID
     */
    fun setInvalidErrorRes(@StringRes errorRes: Int?) {
        invalidErrorRes = errorRes
    }

    /**
     * Validates the TextField
     *
     * If the field is empty, an error is shown and false returned only when
     * markErrors is true and the field is required; otherwise the error is
     * cleared and true returned.
     *
     * If the field is not empty, it is checked with the validator. A valid value
     * clears the error and returns true, anything else shows the matching error
     * and returns false.
     *
     * @param markErrors Causes an error to be shown if a required field is empty.
     *
     * @return Whether the field validates or not.
     */
    fun validate(markErrors: Boolean = true) : Boolean {
        // Check whether the field must not be empty.
        val requireValue = markErrors && required

        // Setting Text

        value = editText.text.toString().trim()

        //If the field is empty...
        if (value.isEmpty()) {
            if (requireValue) {

                // If there is a resource ID for the error, use it.
                if (requiredErrorRes != null) {
                    setError(editText, editText.context.getString(requiredErrorRes!!))

                    // Otherwise, use the generic error string.
                } else {
                    setError(editText, editText.context.getString(R.string.error_generic_field_required, label))
                }
                return false
            }
            setError(editText, null)
            return true
        }

        val validationResult = validator.validate(value)

        when (validationResult) {
            TextValidator.ValidationResult.VALID -> setError(editText, null)
            TextValidator.ValidationResult.TOO_SHORT ->
                if (tooShortErrorRes != null) {
                    setError(editText, editText.context.getString(tooShortErrorRes!!))
                } else {
                    setError(editText, editText.context.getString(R.string.error_generic_field_too_short, label, validator.minLength))
                }
            TextValidator.ValidationResult.TOO_LONG ->
                if (tooLongErrorRes != null) {
                    setError(editText, editText.context.getString(tooLongErrorRes!!))
                } else {
                    setError(editText, editText.context.getString(R.string.error_generic_field_too_long, label, validator.maxLength))
                }

            TextValidator.ValidationResult.INVALID ->
                if (invalidErrorRes != null) {
                    setError(editText, editText.context.getString(invalidErrorRes!!))
                } else {
                    setError(editText, editText.context.getString(R.string.error_generic_field_invalid, label))
                }
        }

        // Valid is true
        return (validationResult == TextValidator.ValidationResult.VALID)
    }

    val isValid: Boolean get() {
        // Setting Text

        value = editText.text.toString().trim()

        //If the field is empty...
        if (value.isEmpty()) {
            return !required
        }

        return (validator.validate(value) == TextValidator.ValidationResult.VALID)
    }
}
