// Stand-in for com.squareup.picasso.Picasso (setSingletonInstance, Builder) under its shrunk name
// com.squareup.picasso.t; hands on to the real Picasso.
package com.squareup.picasso;

import android.content.Context;

public final class t {
    private t() {
    }

    /** Picasso.setSingletonInstance */
    public static void n(Picasso picasso) {
        Picasso.setSingletonInstance(picasso);
    }

    /** Picasso.Builder */
    public static final class b_2 {
        private final Picasso.Builder builder;

        public b_2(Context context) {
            builder = new Picasso.Builder(context);
        }

        /** downloader(Downloader) */
        public b_2 b(s downloader) {
            builder.downloader(downloader);
            return this;
        }

        /** build() */
        public Picasso a() {
            return builder.build();
        }
    }
}
