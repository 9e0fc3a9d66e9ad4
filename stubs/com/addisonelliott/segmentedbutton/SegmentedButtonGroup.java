// Stand-in for SegmentedButton's com.addisonelliott.segmentedbutton.SegmentedButtonGroup (the library
// is not served): a horizontal row of segments - the child views the layout puts in it. Tapping a
// segment selects it (the child is set selected and a highlight is drawn behind it) and tells the
// listener its position. It moves the highlight without animation; the duration is only kept.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {
    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private final Paint highlight = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int position;
    private int selectionAnimationDuration;
    private OnPositionChangedListener listener;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        highlight.setColor(0x40FFFFFF);
    }

    public int getPosition() {
        return position;
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.listener = listener;
    }

    public void setSelectionAnimationDuration(int duration) {
        selectionAnimationDuration = duration;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(this::select);
        child.setSelected(indexOfChild(child) == position);
    }

    private void select(View child) {
        int index = indexOfChild(child);
        if (index < 0 || index == position) {
            return;
        }
        position = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        invalidate();
        if (listener != null) {
            listener.onPositionChanged(position);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View selected = getChildAt(position);
        if (selected != null) {
            float radius = selected.getHeight() / 2f;
            canvas.drawRoundRect(new RectF(selected.getLeft(), selected.getTop(), selected.getRight(), selected.getBottom()), radius, radius, highlight);
        }
    }
}
