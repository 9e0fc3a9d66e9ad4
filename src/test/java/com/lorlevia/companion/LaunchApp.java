/*
 * Runs the app's launcher screen inside one Robolectric test method and reports through standard
 * output. It prints the activity's class name, each visible non-empty text, and the absolute path
 * of a 480×800 PNG drawn from the window's view tree. NATIVE graphics mode makes that draw produce
 * real pixels.
 */
package com.lorlevia.companion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): Robolectric is the host. Starts the backend stand-in, resolves the
 * LAUNCHER activity from the manifest, starts it, prints the texts it shows and saves a PNG.
 * Not a test: surefire runs it only when asked with -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // The backend is started first so that requests the activity sends while starting find it
        // running.
        backend.BackendServer.start();
        Context ctx = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        // Takes the first match. If the manifest declared no launcher activity, get(0) throws
        // IndexOutOfBoundsException.
        String name = found.get(0).activityInfo.name;
        System.out.println("launcher activity: " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setup() takes the activity through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        // Runs main-looper tasks due within the next three seconds of Robolectric's clock, so
        // delayed work posted at start has happened before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View root = activity.getWindow().getDecorView();
        // Sizing the tree exactly to the bitmap's 480×800 lets the draw fill the whole image.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println("the screen shows:");
        printTexts(root);
        Bitmap bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File png = new File("target/launch.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    private static void printTexts(View v) {
        // isShown is false when this view or any ancestor is hidden, so hidden subtrees are
        // skipped whole.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }
}
