/*
 * Sizes the pager to its tallest page by measuring each child with no height limit, then handing
 * ViewPager's own measuring an exact height spec.
 */
package com.lorlevia.companion.activity

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RequiresApi
import androidx.viewpager.widget.ViewPager

/**
 * A [ViewPager] that measures all its children and sets its own height to the
 * height of the tallest child.
 */
class DynamicViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    @RequiresApi(24)
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // This spec is passed as the child's height spec, so UNSPECIFIED lets each child
            // report its full height, while the width uses the pager's own spec.
            val childWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            child.measure(widthMeasureSpec, childWidthSpec)
            val childHeight = child.measuredHeight
            height = Math.max(height, childHeight)
        }

        // With no children, or only zero-height ones, the incoming height spec is used unchanged.
        // For example, pages 120 and 300 pixels tall give an EXACTLY spec of 300.
        if (height > 0) {
            val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, heightSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
