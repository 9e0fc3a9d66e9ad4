/*
 * Recolours the title of a menu item by wrapping it in a foreground colour span resolved from a
 * colour resource.
 */
package com.lorlevia.companion.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.core.view.MenuKt;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class MenuUtils {
    public static final void tintMenuItem(Menu menu, Context context, int i, int i2) {
        Intrinsics.checkNotNullParameter(menu, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // The loop visits only the direct items of this menu, not items inside submenus. Every
        // item whose id equals i is recoloured, so all items sharing that id are tinted and an
        // absent id changes nothing.
        Iterator<MenuItem> iterator = MenuKt.iterator(menu);
        while (iterator.hasNext()) {
            MenuItem menuItem = iterator.next();
            if (menuItem.getItemId() == i) {
                SpannableString spannableString = new SpannableString(menuItem.getTitle());
                // i2 is a colour resource id resolved through ContextCompat, not a colour value,
                // and the span covers the whole title.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, i2)), 0, spannableString.length(), 0);
                menuItem.setTitle(spannableString);
            }
        }
    }
}
