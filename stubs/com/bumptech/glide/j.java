// Stand-in for com.bumptech.glide.RequestBuilder<Drawable> under its shrunk name com.bumptech.glide.j; wraps the
// real RequestBuilder.
package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class j {
    private final RequestBuilder<Drawable> builder;

    j(RequestBuilder<Drawable> builder) {
        this.builder = builder;
    }

    /** centerCrop() */
    public j c() {
        return new j(builder.centerCrop());
    }

    /** into(ImageView) */
    public Object r0(ImageView view) {
        return builder.into(view);
    }
}
