/*
 * Holds a serializable, immutable promotion: two title strings, a subtitle, an int image value and
 * a URL. Equality, hash code and text form are all based on the five fields.
 */
package com.lorlevia.companion.extensions;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PromoModel implements Serializable {
    private final int image;
    private final String subtitle;
    private final String title;
    private final String titleGreen;
    private final String url;

    /**
     * A null titleGreen, title, subtitle or url makes Kotlin's null check throw. image is a
     * primitive int and needs no check.
     */
    public PromoModel(String titleGreen, String title, String subtitle, int image, String url) {
        Intrinsics.checkNotNullParameter(titleGreen, "titleGreen");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(url, "url");
        this.titleGreen = titleGreen;
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.url = url;
    }

    public final int getImage() {
        return this.image;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTitleGreen() {
        return this.titleGreen;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PromoModel)) {
            return false;
        }
        PromoModel promoModel = (PromoModel) obj;
        // Two models are equal only when all five fields match. Strings are compared with areEqual
        // and image by value.
        if (!Intrinsics.areEqual(this.titleGreen, promoModel.titleGreen) || !Intrinsics.areEqual(this.title, promoModel.title) || !Intrinsics.areEqual(this.subtitle, promoModel.subtitle) || this.image != promoModel.image || !Intrinsics.areEqual(this.url, promoModel.url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the five field hashes in constructor order with the multiply-by-31 scheme, so
        // equal models hash alike. The string fields cannot be null here because the constructor
        // checks them.
        return (((((((this.titleGreen.hashCode() * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode()) * 31) + this.image) * 31) + this.url.hashCode();
    }

    @Override
    public String toString() {
        return "PromoModel(titleGreen=" + this.titleGreen + ", title=" + this.title + ", subtitle=" + this.subtitle + ", image=" + this.image + ", url=" + this.url + ")";
    }
}
