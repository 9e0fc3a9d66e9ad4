/*
 * Shows a toast built from a custom layout with a required subtitle, an optional title and an
 * optional image, all given as resource ids. A static reference to the last toast lets each new
 * show cancel the previous toast, so toasts replace one another instead of queueing.
 */
package com.lorlevia.companion.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlevia.companion.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ToastHelper extends AppCompatActivity {
    private static Toast lastToast;
    public static final Companion companion = new Companion(null);

    public final void show(final Activity activity, Integer title, int subtitle, Integer image) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Inflation and the toast both use the application context rather than the activity.
        final LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
        ViewGroup v = null;
        final View customView = inflater.inflate(R.layout.custom_toast_message, (ViewGroup) v);
        final TextView textTitleView = customView.findViewById(R.id.title);
        final TextView textSubtitleView = customView.findViewById(R.id.subtitle);
        final ImageView toastImage = customView.findViewById(R.id.image);
        textSubtitleView.setText(subtitle);
        if (title != null) {
            int it = title;
            textTitleView.setText(it);
            textTitleView.setVisibility(View.VISIBLE);
        } else {
            textTitleView.setVisibility(View.GONE);
        }

        // A null image leaves the image view as the layout defines it rather than hiding it.
        if (image != null) {
            int it = image;
            toastImage.setImageResource(it);
        }

        // lastToast is static, so the cancel reaches a toast started by any ToastHelper instance.
        if (ToastHelper.lastToast != null) {
            Toast previousToast = ToastHelper.lastToast;
            Intrinsics.checkNotNull(previousToast);
            previousToast.cancel();
        }

        Toast toast = new Toast(activity.getApplicationContext());
        ToastHelper.lastToast = toast;
        toast.setGravity(87, 0, 0);
        toast.setDuration(1);
        toast.setView(customView);
        toast.show();
    }

    /**
     * Same as the four-argument show, with no image.
     */
    public final void show(Activity activity, Integer title, int subtitle) { show(activity, title, subtitle, null); }

    // Bit 2 of the mask drops the title, bit 8 drops the image
    public static void showDefaults(final ToastHelper helper, Activity activity, Integer title, final int subtitle, Integer image, final int mask, final Object marker) {
        // Example: mask 10 sets both bits, so title and image both become null; mask 0 passes
        // every argument through.
        if ((mask & 2) != 0) {
            title = null;
        }

        if ((mask & 8) != 0) {
            image = null;
        }

        helper.show(activity, title, subtitle, image);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
