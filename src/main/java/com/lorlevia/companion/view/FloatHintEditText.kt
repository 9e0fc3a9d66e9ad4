package com.lorlevia.companion.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.lorlevia.companion.R

/**
 * Edit text whose hint, once there is text, floats small above it instead of vanishing. The hint
 * is purple while focused, 40% white otherwise, and the error colour while errorState is set
 * (OutlineTextInputLayout sets errorState and the colour).
 */
class FloatHintEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var errorState: Boolean = false

    val hintPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = this@FloatHintEditText.textSize * 0.7f
        typeface = this@FloatHintEditText.typeface
        color = ContextCompat.getColor(context, R.color.white_40)
    }

    /**
     * The floating hint is drawn only when there is a hint and some text (without text the
     * normal hint shows).
     */
    val drawsHint: Boolean
        get() = !hint.isNullOrEmpty() && !text.isNullOrEmpty()

    val highlighted: Boolean
        get() = isFocused

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (!errorState) {
            hintPaint.color = ContextCompat.getColor(context, if (focused) R.color.lorlevia_purple else R.color.white_40)
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawsHint) {
            canvas.drawText(hint.toString(), (scrollX + compoundPaddingLeft).toFloat(),
                scrollY + paddingTop - hintPaint.ascent() / 2, hintPaint)
        }
    }
}
