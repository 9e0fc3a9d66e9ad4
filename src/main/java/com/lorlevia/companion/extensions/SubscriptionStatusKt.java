/*
 * Maps a SubscriptionStatus to the string resource, color resource and visibility flag used to
 * show it. The three functions are independent switches over the enum.
 */
package com.lorlevia.companion.extensions;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.lorlevia.companion.R;
import com.lorlevia.companion.model.SubscriptionStatus;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionStatusKt {
    @StringRes
    public static final int statusDescription(@NotNull SubscriptionStatus status) {
        Intrinsics.checkNotNullParameter(status, "<this>");
        switch (status) {
            case ACTIVE:
                return R.string.description_subscription_status_active;
            case INACTIVE:
                return R.string.description_subscription_status_inactive;
            case PAYMENTFAILED:
                return R.string.description_subscription_status_paymentfailed;
            case PENDING:
                return R.string.description_subscription_status_pending;
            // Any other status returns 0, which is not a valid resource id, so callers should not
            // resolve it as a string.
            default:
                return 0;
        }
    }

    @ColorRes
    public static final int statusColor(@NotNull SubscriptionStatus status) {
        Intrinsics.checkNotNullParameter(status, "<this>");
        switch (status) {
            case ACTIVE:
                return R.color.statusGreen;
            // Only ACTIVE gets green. Every other status, including failed or pending payment, is
            // shown in yellow.
            default:
                return R.color.statusYellow;
        }
    }

    public static final boolean isVisibleStatus(@NotNull SubscriptionStatus status) {
        Intrinsics.checkNotNullParameter(status, "<this>");
        switch (status) {
            case ACTIVE:
            case PAYMENTFAILED:
            case PENDING:
                // ACTIVE, PAYMENTFAILED and PENDING are shown. INACTIVE and any other value return
                // false.
                return true;
            default:
                return false;
        }
    }
}
