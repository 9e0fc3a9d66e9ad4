/*
 * Gives typed access to the five views of the promo page card layout, with the CardView as the
 * root. inflate creates the layout and hands it to bind. bind finds each child by id in a fixed
 * order, and a missing child raises NullPointerException naming that id. Because bind takes any
 * view, it can also wrap a layout inflated elsewhere, provided its root is a CardView.
 */
package com.lorlevia.companion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorlevia.companion.R;

public final class PromoViewPagerBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button buttonPage;

    @NonNull
    public final ImageView imagePage;

    @NonNull
    public final TextView subtitlePage;

    @NonNull
    public final TextView titlePage;

    @NonNull
    public final TextView titleV2Page;

    /**
     * Private, so instances only come from bind, after every child lookup has succeeded.
     */
    private PromoViewPagerBinding(@NonNull CardView rootView, @NonNull Button buttonPage,
            @NonNull ImageView imagePage, @NonNull TextView subtitlePage,
            @NonNull TextView titlePage, @NonNull TextView titleV2Page) {
        this.rootView = rootView;
        this.buttonPage = buttonPage;
        this.imagePage = imagePage;
        this.subtitlePage = subtitlePage;
        this.titlePage = titlePage;
        this.titleV2Page = titleV2Page;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PromoViewPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from the parent without adding it. When attachToParent is true, parent is
        // dereferenced below, so it must be non-null in that case.
        View root = inflater.inflate(R.layout.promo_view_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root whether or not it was attached, so a layout missing one of the
        // ids fails here at inflation time.
        return bind(root);
    }

    @NonNull
    public static PromoViewPagerBinding bind(@NonNull View rootView) {
        int id;
        // Every break jumps to the throw after this block, and id still holds the id whose lookup
        // returned null, which becomes the error message.
        missingId: {
            id = R.id.button_page;
            Button buttonPage = (Button) rootView.findViewById(id);
            if (buttonPage == null) {
                break missingId;
            }

            id = R.id.image_page;
            ImageView imagePage = (ImageView) rootView.findViewById(id);
            if (imagePage == null) {
                break missingId;
            }

            id = R.id.subtitle_page;
            TextView subtitlePage = (TextView) rootView.findViewById(id);
            if (subtitlePage == null) {
                break missingId;
            }

            id = R.id.title_page;
            TextView titlePage = (TextView) rootView.findViewById(id);
            if (titlePage == null) {
                break missingId;
            }

            id = R.id.title_v2_page;
            TextView titleV2Page = (TextView) rootView.findViewById(id);
            if (titleV2Page == null) {
                break missingId;
            }

            // The root is cast to CardView, so a layout whose root is another type throws
            // ClassCastException here.
            return new PromoViewPagerBinding((CardView) rootView, buttonPage, imagePage,
                    subtitlePage, titlePage, titleV2Page);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
