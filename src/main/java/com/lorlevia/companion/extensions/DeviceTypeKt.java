/*
 * Maps a DeviceType to the string resource that describes it.
 */
package com.lorlevia.companion.extensions;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.lorlevia.companion.R;
import com.lorlevia.companion.model.DeviceType;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceTypeKt {
    @StringRes
    public static final int getDescriptionRes(@NonNull DeviceType deviceType) {
        Intrinsics.checkNotNullParameter(deviceType, "<this>");
        int descriptionRes;
        switch (deviceType) {
            case PC_HMD:
                descriptionRes = R.string.description_device_pc;
                break;
            case MOBILE:
                descriptionRes = R.string.description_device_mobile;
                break;
            case STANDALONE_HMD:
                descriptionRes = R.string.description_device_standalone;
                break;
            // Any constant other than the three above yields 0, which is never a valid resource
            // id, so callers must check for it before passing it to getString.
            default:
                descriptionRes = 0;
                break;
        }

        return descriptionRes;
    }
}
