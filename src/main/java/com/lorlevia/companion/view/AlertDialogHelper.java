/*
 * Shows a non-cancelable custom alert dialog with a title, an optional image and subtitle, a
 * required purple action and an optional dark action. Each action runs its caller-supplied
 * listener and then closes the dialog. show inflates the layout and binds the two buttons into
 * this helper's public fields. It then fills or hides each optional view depending on which
 * arguments are null, and wires the clicks to the two static handlers. The button fields are
 * shared state overwritten on every show call, so they refer to the buttons of the most recently
 * shown dialog.
 */
package com.lorlevia.companion.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlevia.companion.R;

import kotlin.jvm.internal.Intrinsics;

public final class AlertDialogHelper {
    /**
     * Set by show on each call and null until then, when their getters throw.
     */
    public Button darkButton;
    public Button purpleButton;

    /**
     * Throws the Kotlin uninitialized-property exception if read before show has run.
     */
    public final Button getDarkButton() {
        Button button = this.darkButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("darkButton");
        }

        return button;
    }

    public final void setDarkButton(Button button) {
        Intrinsics.checkNotNullParameter(button, "<set-?>");
        this.darkButton = button;
    }

    public final Button getPurpleButton() {
        Button button = this.purpleButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("purpleButton");
        }

        return button;
    }

    public final void setPurpleButton(Button button) {
        Intrinsics.checkNotNullParameter(button, "<set-?>");
        this.purpleButton = button;
    }

    /**
     * The title and purple button text are resource ids. A null imageId or darkButtonId, or null
     * for both subtitle arguments, hides the matching view.
     */
    public final void show(Activity activity, int titleId, String subtitle, Integer subtitleId, Integer imageId, int purpleButtonId, Integer darkButtonId, final View.OnClickListener onContinueClickPurple, final View.OnClickListener onContinueClickDark) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onContinueClickPurple, "onContinueClickPurple");
        Intrinsics.checkNotNullParameter(onContinueClickDark, "onContinueClickDark");
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(1);
        // Back press and outside touches cannot close the dialog, so the two buttons are the way
        // out of it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The right-hand button is treated as the purple one and the left-hand one as the dark
        // one.
        View buttonView = dialog.findViewById(R.id.right_button);
        Intrinsics.checkNotNullExpressionValue(buttonView, "dialog.findViewById(R.id.right_button)");
        this.setPurpleButton((Button) buttonView);
        buttonView = dialog.findViewById(R.id.left_button);
        Intrinsics.checkNotNullExpressionValue(buttonView, "dialog.findViewById(R.id.left_button)");
        this.setDarkButton((Button) buttonView);
        final ImageView image = dialog.findViewById(R.id.image);
        final TextView title = dialog.findViewById(R.id.title);
        final TextView subtitleText = dialog.findViewById(R.id.subtitle);
        final View separatorButton = dialog.findViewById(R.id.separator_button);
        if (imageId != null) {
            int it = imageId;
            image.setImageResource(it);
        } else {
            image.setVisibility(View.GONE);
        }

        title.setText(titleId);
        // A literal subtitle string wins over subtitleId; for example, subtitle "Hi" with
        // subtitleId also set still shows "Hi".
        if (subtitle != null) {
            subtitleText.setText(subtitle);
        } else if (subtitleId != null) {
            int it = ((Number) subtitleId).intValue();
            subtitleText.setText(it);
        } else {
            subtitleText.setVisibility(View.GONE);
        }

        this.getPurpleButton().setText(purpleButtonId);
        if (darkButtonId != null) {
            int it = ((Number) darkButtonId).intValue();
            this.getDarkButton().setText(it);
            this.getDarkButton().setVisibility(View.VISIBLE);
        } else {
            // With no dark button the separator view is hidden too, leaving the purple button on
            // its own.
            this.getDarkButton().setVisibility(View.GONE);
            separatorButton.setVisibility(View.GONE);
        }

        this.getPurpleButton().setOnClickListener(
                (view) -> {
                    onPurpleClick(onContinueClickPurple, dialog, view);
                }
        );

        // The dark listener is attached even when the button is hidden; a hidden button gets no
        // taps.
        this.getDarkButton().setOnClickListener(
                (view) -> {
                    onDarkClick(onContinueClickDark, dialog, view);
                }
        );

        dialog.show();
    }

    /**
     * The callback runs before dismiss, so if it throws, the dialog stays open.
     */
    private static final void onPurpleClick(final View.OnClickListener onContinueClickPurple, final Dialog dialog, final View it) {
        Intrinsics.checkNotNullParameter(onContinueClickPurple, "$onContinueClickPurple");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        onContinueClickPurple.onClick(it);
        dialog.dismiss();
    }

    private static final void onDarkClick(final View.OnClickListener onContinueClickDark, final Dialog dialog, final View it) {
        Intrinsics.checkNotNullParameter(onContinueClickDark, "$onContinueClickDark");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        onContinueClickDark.onClick(it);
        dialog.dismiss();
    }
}
