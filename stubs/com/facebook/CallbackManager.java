// Stand-in for the Facebook SDK's com.facebook.CallbackManager (not served). The LoginManager
// stand-in answers without an activity, so no activity result is ever Facebook's: onActivityResult
// handles nothing.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
