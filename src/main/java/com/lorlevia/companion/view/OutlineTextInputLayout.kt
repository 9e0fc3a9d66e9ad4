/*
 * Swaps a FloatHintEditText's background, cursor drawable and hint colour between a normal look
 * and an error look. setError drives the switch: a non-empty message applies the error look, and
 * an empty one restores the normal look and the hint colour. drawableStateChanged reapplies the
 * normal look on every state change, but only while the field's errorText() is empty, so an error
 * look survives focus and press changes. Both style methods cast editText to FloatHintEditText, so
 * the child must be that type.
 */
package com.lorlevia.companion.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import com.lorlevia.companion.R
import com.lorlevia.companion.util.errorText

/**
 * Text input layout that switches its FloatHintEditText between normal and error drawables.
 */
class OutlineTextInputLayout : TextInputLayout {

    /**
     * Only this two-argument constructor exists, so the view can be inflated from XML but not
     * built from a Context alone.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        disableErrorState()
    }

    private fun disableErrorState() {
        isErrorEnabled = false
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun applyNormalStyle() {
        editText?.let {
            if (it.background != null) {
                // Keeps the error look while errorText() still returns text; only an empty or null
                // value restores the normal drawables.
                if (it.errorText().isNullOrEmpty()) {
                    it.background.colorFilter = null
                    (editText as FloatHintEditText).errorState = false
                    it.background = resources.getDrawable(R.drawable.background_input_field)
                    // The textCursorDrawable setter exists only from API 29, so older devices keep
                    // their current cursor.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        it.textCursorDrawable =
                            resources.getDrawable(R.drawable.custom_cursor)
                    }
                }
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "ResourceAsColor")
    private fun applyErrorStyle() {
        editText?.let {
            if (it.background != null) {
                it.background.colorFilter = null
                val floatHintEditText = editText as FloatHintEditText
                floatHintEditText.errorState = true
                // The hint colour is only changed when the field draws its own hint.
                if (floatHintEditText.drawsHint)
                    floatHintEditText.hintPaint.color = resources.getColor(R.color.errorColor)
                it.background = resources.getDrawable(R.drawable.background_input_field_error)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    it.textCursorDrawable =
                        resources.getDrawable(R.drawable.custom_cursor_error)
                }
            }
        }
    }

    /**
     * Runs on focus, press and other state changes, resetting to the normal look unless an error
     * text is present.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        applyNormalStyle()
    }

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        if (errorText.isNullOrEmpty()) {
            // Turns off TextInputLayout's own error line before the normal drawables are restored.
            isErrorEnabled = false
            applyNormalStyle()
            val floatHintEditText = editText as FloatHintEditText
            if (floatHintEditText.drawsHint) {
                // Restores the hint colour: purple while highlighted, white_40 otherwise.
                if (floatHintEditText.highlighted)
                    floatHintEditText.hintPaint.color = resources.getColor(R.color.lorlevia_purple)
                else
                    floatHintEditText.hintPaint.color = resources.getColor(R.color.white_40)
            }
        } else {
            applyErrorStyle()
        }
    }

}
