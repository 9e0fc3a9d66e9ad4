/*
 * Page transformer that holds each ViewPager page in place and cross-fades between pages instead
 * of sliding them.
 */
package com.lorlevia.companion.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class DepthPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(final View page, float position) {
        Intrinsics.checkNotNullParameter(page, "page");
        // Shifting by minus position times the width cancels the pager's own scroll; position 0.3
        // on a 1000 px page moves it back 300 px.
        page.setTranslationX(-position * (float) page.getWidth());
        // Only a page within half a page of center is visible, so its alpha runs from 1 down to
        // 0.5; for example, position 0.3 gives alpha 0.7.
        if ((double) position < 0.5D && (double) position > -0.5D) {
            page.setVisibility(View.VISIBLE);
        } else {
            page.setVisibility(View.INVISIBLE);
        }

        if (position < -1.0F) {
            page.setAlpha(0.0F);
        } else if (position <= 0.0F) {
            page.setAlpha(Math.max(0.4F, 1 - Math.abs(position)));
        } else if (position <= 1.0F) {
            page.setAlpha(Math.max(0.4F, 1 - Math.abs(position)));
        } else {
            page.setAlpha(0.0F);
        }

    }
}
