// Stand-in for BlurView's eightbitlab.com.blurview.BlurViewFacade (BlurView is not served): the
// settings of a BlurView, chained. `b(boolean)` and `c(boolean)` are the shrunk names the app calls:
// b - blur again at every draw (else once, then reuse), c - the view's transformation is fixed (kept
// only: the stand-in works out its position at each blur anyway).
package eightbitlab.com.blurview;

public class BlurViewFacade {
    private final BlurView view;

    BlurViewFacade(BlurView view) {
        this.view = view;
    }

    public BlurViewFacade setBlurAlgorithm(BlurAlgorithm algorithm) {
        view.algorithm = algorithm;
        view.invalidate();
        return this;
    }

    public BlurViewFacade setBlurRadius(float radius) {
        view.radius = radius;
        view.invalidate();
        return this;
    }

    public BlurViewFacade b(boolean autoUpdate) {
        view.autoUpdate = autoUpdate;
        return this;
    }

    public BlurViewFacade c(boolean hasFixedTransformationMatrix) {
        view.fixedTransformation = hasFixedTransformationMatrix;
        return this;
    }
}
