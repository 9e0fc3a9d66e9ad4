/*
 * Unwraps a pairing's device into its DeviceFragment and fails the not-null check when that
 * fragment is absent.
 */
package com.lorlevia.companion.extensions;

import com.lorlevia.companion.fragment.DeviceFragment;
import com.lorlevia.companion.fragment.PairingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceKt {
    public static final DeviceFragment getDeviceFragment(PairingFragment pairing) {
        Intrinsics.checkNotNullParameter(pairing, "<this>");
        // Expects both the device and its fragments to be present on the pairing.
        DeviceFragment deviceFragment = pairing.getDevice().getFragments().getDeviceFragment();
        Intrinsics.checkNotNullExpressionValue(deviceFragment, "device.fragments.deviceFragment");
        return deviceFragment;
    }
}
