// Stand-in for com.bumptech.glide.Glide (with(Fragment)) and its RequestManager (load(String)) under the shrunk
// name com.bumptech.glide.b_2; hands on to the real Glide.
package com.bumptech.glide;

import androidx.fragment.app.Fragment;

public final class b_2 {
    private b_2() {
    }

    /** Glide.with(Fragment) */
    public static Manager u(Fragment fragment) {
        return new Manager(Glide.with(fragment));
    }

    /** the RequestManager that with() gives (never named by the callers) */
    public static final class Manager {
        private final RequestManager manager;

        Manager(RequestManager manager) {
            this.manager = manager;
        }

        /** load(String) */
        public j p(String url) {
            return new j(manager.load(url));
        }
    }
}
