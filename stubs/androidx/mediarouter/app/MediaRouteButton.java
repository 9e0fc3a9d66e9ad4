// Stand-in for androidx.mediarouter's androidx.mediarouter.app.MediaRouteButton (the mediarouter AAR
// is not served): the cast button. No route is ever available here, so the button shows (a drawn
// cast icon) only when set always visible.
package androidx.mediarouter.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MediaRouteButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean alwaysVisible;

    public MediaRouteButton(Context context) {
        this(context, null);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        refreshVisibility();
    }

    public void setAlwaysVisible(boolean alwaysVisible) {
        this.alwaysVisible = alwaysVisible;
        refreshVisibility();
    }

    private void refreshVisibility() {
        setVisibility(alwaysVisible ? VISIBLE : GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = Math.min(getWidth(), getHeight());
        float left = (getWidth() - s) / 2 + s * 0.25f;
        float top = (getHeight() - s) / 2 + s * 0.3f;
        float w = s * 0.5f;
        float h = s * 0.4f;
        paint.setStrokeWidth(s / 24);
        // the screen, open at its lower left corner, and the waves that come out of that corner
        canvas.drawLine(left, top + h * 0.3f, left, top, paint);
        canvas.drawLine(left, top, left + w, top, paint);
        canvas.drawLine(left + w, top, left + w, top + h, paint);
        canvas.drawLine(left + w, top + h, left + w * 0.5f, top + h, paint);
        for (int i = 1; i <= 3; i++) {
            float r = h * 0.22f * i;
            canvas.drawArc(new RectF(left - r, top + h - r, left + r, top + h + r), 270, 90, false, paint);
        }
    }
}
