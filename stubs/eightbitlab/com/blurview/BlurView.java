// Stand-in for BlurView's eightbitlab.com.blurview.BlurView (BlurView is not served): a FrameLayout
// that draws, behind its children, a blurred copy of what the root view shows under it. The copy is
// taken at a quarter of the size (that also blurs) and passed to the blur algorithm.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private static final int SCALE = 4;

    BlurAlgorithm algorithm;
    float radius = 16f;
    boolean autoUpdate = true;
    boolean fixedTransformation;
    private ViewGroup root;
    private Bitmap blurred;
    private boolean drawingRoot;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BlurViewFacade setupWith(ViewGroup rootView) {
        root = rootView;
        blurred = null;
        setWillNotDraw(false);
        invalidate();
        return new BlurViewFacade(this);
    }

    @Override
    public void draw(Canvas canvas) {
        // While the root draws itself into the copy, this view (and what it holds) stays out of it.
        if (drawingRoot) {
            return;
        }
        if (root != null && algorithm != null && getWidth() > 0 && getHeight() > 0 && (autoUpdate || blurred == null)) {
            blurred = blurRoot();
        }
        if (blurred != null) {
            canvas.drawBitmap(blurred, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        super.draw(canvas);
    }

    private Bitmap blurRoot() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth() / SCALE), Math.max(1, getHeight() / SCALE), Bitmap.Config.ARGB_8888);
        int[] rootAt = new int[2];
        int[] viewAt = new int[2];
        root.getLocationInWindow(rootAt);
        getLocationInWindow(viewAt);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / SCALE, 1f / SCALE);
        canvas.translate(rootAt[0] - viewAt[0], rootAt[1] - viewAt[1]);
        drawingRoot = true;
        try {
            root.draw(canvas);
        } finally {
            drawingRoot = false;
        }
        return algorithm.blur(bitmap, radius / SCALE);
    }
}
