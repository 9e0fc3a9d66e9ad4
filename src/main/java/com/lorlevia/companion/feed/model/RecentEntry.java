package com.lorlevia.companion.feed.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * A single entry of the recent list
 */
public final class RecentEntry implements Serializable {

    /**
     * Serializable, so every field type must stay serializable; all of them are currently Strings
     * and one boolean. Nothing can change after construction.
     */
    private final String category;

    private final String id;

    private final String title;

    private final String description;

    private final String typeName;

    private final boolean pinned;

    private final String time;


    /**
     * @param title the heading text of the entry
     * @param id the id of the entry
     * @param description the description of the entry
     * @param typeName the type name of the entry
     * @param category the category of the entry
     * @param time the time string for the entry
     */
    public RecentEntry(@NonNull String title, @NonNull String id, String description, @NonNull String typeName, boolean pinned,@NonNull String category, @NonNull String time) {
        // Only description may be null. The @NonNull marks on the other parameters are not checked
        // here, so a null passes straight into the field.
        this.title = title;
        this.id = id;
        this.description = description;
        this.typeName = typeName;
        this.category = category;
        this.pinned = pinned;
        this.time = time;
    }


    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }


    public boolean isPinned() {
        return pinned;
    }


    public String getTime() {
        return time;
    }

}
