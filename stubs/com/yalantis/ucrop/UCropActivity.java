// Stand-in for uCrop's com.yalantis.ucrop.UCropActivity (uCrop is not served in a version the code
// fits): shows the source image with the crop area - the largest centred area of the asked aspect
// ratio - and, on "Done", writes that area (scaled down to the maximum size, if one was asked) as a
// JPEG to the output Uri and returns RESULT_OK with it; "Cancel" or back returns RESULT_CANCELED. It
// has no bottom controls (the app always hides them).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike uCrop's own crop screen, where the user can move, zoom and rotate the image under the
 * crop frame, this activity reacts to no gestures: the crop is always the fixed centred area of
 * the asked aspect ratio.
 */
public class UCropActivity extends Activity {
    private Bitmap source;
    private Uri output;
    private float aspectX;
    private float aspectY;
    private int maxWidth;
    private int maxHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        output = extras.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        aspectX = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        aspectY = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        maxWidth = extras.getInt(UCrop.EXTRA_MAX_SIZE_X, 0);
        maxHeight = extras.getInt(UCrop.EXTRA_MAX_SIZE_Y, 0);
        Uri input = extras.getParcelable(UCrop.EXTRA_INPUT_URI);
        // The image is decoded whole, with no downsampling and no EXIF orientation applied, both
        // of which uCrop's own loader does.
        try (InputStream in = "file".equals(input.getScheme()) ? new FileInputStream(input.getPath()) : getContentResolver().openInputStream(input)) {
            source = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            source = null;
        }
        if (source == null || output == null) {
            // In uCrop an error result also carries the exception as an extra for UCrop.getError;
            // in this stub the RESULT_ERROR result carries no data.
            setResult(UCrop.RESULT_ERROR);
            finish();
            return;
        }

        int toolbarColor = extras.getInt(UCrop.Options.TOOLBAR_COLOR, Color.DKGRAY);
        int widgetColor = extras.getInt(UCrop.Options.ACTIVE_WIDGET_COLOR, Color.WHITE);
        getWindow().setStatusBarColor(extras.getInt(UCrop.Options.STATUS_BAR_COLOR, toolbarColor));

        // The HIDE_BOTTOM_CONTROLS option is never read: this stub has no bottom controls at all,
        // while uCrop shows its aspect ratio, rotate and scale controls unless that option hides
        // them.
        LinearLayout toolbar = new LinearLayout(this);
        toolbar.setBackgroundColor(toolbarColor);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button("Cancel", Color.WHITE);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        View space = new View(this);
        TextView done = button("Done", widgetColor);
        done.setOnClickListener(v -> crop());
        toolbar.addView(cancel);
        toolbar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        toolbar.addView(done);

        FrameLayout stage = new FrameLayout(this);
        stage.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(source);
        stage.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stage.addView(new CropOverlay(this, image, extras), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(stage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(content);
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    /** The largest centred area of the aspect ratio (the whole of `bounds` when none was asked). */
    RectF cropArea(RectF bounds) {
        if (aspectX <= 0 || aspectY <= 0) {
            return new RectF(bounds);
        }
        float ratio = aspectX / aspectY;
        float w = bounds.width();
        float h = w / ratio;
        if (h > bounds.height()) {
            h = bounds.height();
            w = h * ratio;
        }
        float left = bounds.centerX() - w / 2;
        float top = bounds.centerY() - h / 2;
        return new RectF(left, top, left + w, top + h);
    }

    private void crop() {
        RectF area = cropArea(new RectF(0, 0, source.getWidth(), source.getHeight()));
        Rect from = new Rect();
        area.round(from);
        int width = Math.max(1, from.width());
        int height = Math.max(1, from.height());
        float scale = 1f;
        if (maxWidth > 0 && width > maxWidth) {
            scale = (float) maxWidth / width;
        }
        if (maxHeight > 0 && height * scale > maxHeight) {
            scale = (float) maxHeight / height;
        }
        Bitmap result = Bitmap.createBitmap(Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, from, new Rect(0, 0, result.getWidth(), result.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
            if (out == null || !result.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Cannot write " + output);
            }
        } catch (IOException | RuntimeException e) {
            // As in onCreate, the error result carries no extras, unlike uCrop, which attaches the
            // exception.
            setResult(UCrop.RESULT_ERROR);
            finish();
            return;
        }
        // uCrop's success result also carries the crop's aspect ratio, the output image size and
        // its offsets; this stub puts only the output Uri in the result.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }

    /** Dims what lies outside the crop area; draws its frame and grid if asked. */
    private static final class CropOverlay extends View {
        private final ImageView image;
        private final boolean circle;
        private final boolean frame;
        private final boolean grid;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CropOverlay(Context context, ImageView image, Bundle options) {
            super(context);
            this.image = image;
            circle = options.getBoolean(UCrop.Options.CIRCLE_DIMMED_LAYER, false);
            frame = options.getBoolean(UCrop.Options.SHOW_CROP_FRAME, true);
            grid = options.getBoolean(UCrop.Options.SHOW_CROP_GRID, true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (image.getDrawable() == null) {
                return;
            }
            RectF shown = new RectF(image.getDrawable().getBounds());
            image.getImageMatrix().mapRect(shown);
            RectF area = ((UCropActivity) getContext()).cropArea(shown);
            Path outside = new Path();
            outside.setFillType(Path.FillType.EVEN_ODD);
            outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (circle) {
                outside.addOval(area, Path.Direction.CW);
            } else {
                outside.addRect(area, Path.Direction.CW);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x8C000000);
            canvas.drawPath(outside, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            if (grid) {
                paint.setStrokeWidth(1);
                for (int k = 1; k < 3; k++) {
                    float x = area.left + area.width() * k / 3;
                    float y = area.top + area.height() * k / 3;
                    canvas.drawLine(x, area.top, x, area.bottom, paint);
                    canvas.drawLine(area.left, y, area.right, y, paint);
                }
            }
            if (frame) {
                paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
                canvas.drawRect(area, paint);
            }
        }
    }
}
