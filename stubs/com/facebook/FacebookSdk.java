// Stand-in for the Facebook SDK's com.facebook.FacebookSdk (not served): the request codes the SDK
// keeps for its own activities.
package com.facebook;

public final class FacebookSdk {
    private static final int REQUEST_CODE_OFFSET = 0xface;
    private static final int REQUEST_CODE_COUNT = 100;

    private FacebookSdk() {
    }

    public static boolean isFacebookRequestCode(int requestCode) {
        return requestCode >= REQUEST_CODE_OFFSET && requestCode < REQUEST_CODE_OFFSET + REQUEST_CODE_COUNT;
    }
}
