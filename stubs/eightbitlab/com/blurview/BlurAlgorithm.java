// Stand-in for BlurView's eightbitlab.com.blurview.BlurAlgorithm (BlurView is not served): blurs a
// bitmap by a radius, in place.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public interface BlurAlgorithm {
    Bitmap blur(Bitmap bitmap, float blurRadius);
}
