/*
 * Draws a list of weighted words in white averta_bold text, scaling each word's size between 11dp
 * and 40dp by its normalized weight. WordCloudLayout holds the words and their positions. Setting
 * words measures each one at its final size, asks the layout to place them within the current view
 * size with 4dp padding, and redraws. onDraw paints each word at its stored offset, and
 * onSizeChanged repeats the placement whenever the view size changes.
 */
package com.lorlevia.companion.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.utils.Utils
import com.lorlevia.companion.R

class WordCloudView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val MIN_FONT_SIZE_DP = 11f
        const val MAX_FONT_SIZE_DP = 40f
        const val PADDING_BETWEEN_WORDS_DP = 4f
    }

    private var minTextSize = 0f
    private var maxTextSize = 0f
    private var padding = 0f
    private lateinit var paint: Paint

    private val wordCloudLayout = WordCloudLayout()

    init {
        initPaint()
    }

    private fun initPaint() {
        minTextSize = Utils.convertDpToPixel(MIN_FONT_SIZE_DP)
        maxTextSize = Utils.convertDpToPixel(MAX_FONT_SIZE_DP)
        padding = Utils.convertDpToPixel(PADDING_BETWEEN_WORDS_DP)
        paint = Paint().apply {
            typeface = ResourcesCompat.getFont(context, R.font.averta_bold)
            color = ContextCompat.getColor(context, android.R.color.white)
        }
    }

    /**
     * Gives the layout a measuring callback that sets the size the word will be drawn at and
     * returns its tight text bounds, so placement and onDraw use the same size. The Rect is
     * reused, and each call returns a new RectF.
     */
    private fun measureWords() {
        val bounds = Rect()
        wordCloudLayout.measureWords { word, weight ->
            paint.textSize = weight.normalizedWeightToTextSize()
            paint.getTextBounds(word, 0, word.length, bounds)
            RectF(bounds)
        }
    }

    /**
     * Linear map from weight to pixels: 0 gives minTextSize and 1 gives maxTextSize; for example,
     * 0.5 gives 11 + 0.5 × 29 = 25.5dp, converted to pixels.
     */
    private fun Float.normalizedWeightToTextSize() =
        this * (maxTextSize - minTextSize) + minTextSize

    var words: List<WordItem>
        get() = wordCloudLayout.words
        set(value) {
            wordCloudLayout.words = value
            measureWords()
            // Before the first layout pass width and height are 0, so onSizeChanged places the
            // words again once the real size is known.
            wordCloudLayout.layout(width.toFloat(), height.toFloat(), padding)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        words.forEach {
            // The paint is shared across words, so its size is reset for each word.
            paint.textSize = it.normalizedWeight.normalizedWeightToTextSize()
            canvas.drawText(it.word, it.offset.x, it.offset.y, paint)
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        wordCloudLayout.layout(width.toFloat(), height.toFloat(), padding)
    }
}
