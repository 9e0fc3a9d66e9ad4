package com.lorlevia.companion.feed.model;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * A tile display item for the app
 */
public final class Visualisation {

    /**
     * @param title the title of the visualisation for display
     * @param image the url for the image to be displayed on the tile
     * @param id the id of the visualisation
     * @param artistName the name of the creator of the visualisation
     */
    public Visualisation(@NonNull String title, boolean playable, @NonNull String image, boolean premium, @NonNull String id,
            @NonNull String mainId, boolean featured, @NonNull String artistName) {
        // These fail at once on a null string, so a missing value shows up here rather than later
        // when the tile is bound. The booleans need no check.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(mainId, "mainId");
        Intrinsics.checkNotNullParameter(artistName, "artistName");
        this.title = title;
        this.playable = playable;
        this.image = image;
        this.premium = premium;
        this.id = id;
        this.mainId = mainId;
        this.featured = featured;
        this.artistName = artistName;
    }

    /**
     * No field changes after construction. In TileHolder, playable shows the new badge, premium
     * sets the heart state and featured shows the card border.
     */
    @NonNull
    private final String title;

    private final boolean playable;

    @NonNull
    private final String image;

    private final boolean premium;

    @NonNull
    private final String id;

    @NonNull
    private final String mainId;

    private final boolean featured;

    @NonNull
    private final String artistName;


    public final boolean isFeatured() {
        return this.featured;
    }

    @NonNull
    public final String getArtistName() {
        return this.artistName;
    }

    public final boolean isPlayable() {
        return this.playable;
    }

    @NonNull
    public final String getId() {
        return this.id;
    }

    @NonNull
    public final String getImage() {
        return this.image;
    }

    @NonNull
    public final String getMainId() {
        return this.mainId;
    }

    @NonNull
    public final String getTitle() {
        return this.title;
    }

    public final boolean isPremium() {
        return this.premium;
    }
}
