/*
 * An immutable category entry made of a title and a drawable resource id shown as its icon. It is
 * Serializable so it can travel in a Bundle or Intent.
 */
package app.category.model;

import java.io.Serializable;

public final class Category implements Serializable {

   private final String title;

   private final int iconRes;

    public Category(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }



}
