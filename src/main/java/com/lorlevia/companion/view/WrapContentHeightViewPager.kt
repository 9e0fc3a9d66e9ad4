/*
 * Makes a ViewPager as tall as its tallest child page, instead of using the height its parent
 * offers.
 */
package com.lorlevia.companion.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class WrapContentHeightViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childCount = this.childCount
        var maxHeight = 0
        if (childCount > 0) {
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                // Measuring with an unspecified height makes each child report its natural height;
                // with no children, maxHeight stays 0.
                child.measure(
                    widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val height = child.measuredHeight
                if (height > maxHeight) {
                    maxHeight = height
                }
            }
        }
        // The tallest height is passed as an exact spec, replacing the parent's height constraint.
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY)
        )
    }
}
