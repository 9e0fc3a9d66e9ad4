/*
 * An immutable record for one subcategory section. It keeps the section's title, id and type name,
 * plus the RecentEntry list that SubcategoryHolder shows as artists.
 */
package app.category.model;

import com.lorlevia.companion.feed.model.RecentEntry;

import java.io.Serializable;
import java.util.List;

public final class Subcategory implements Serializable {

    private final String title;

    /**
     * Serializing this object also requires the list and its RecentEntry items to be serializable.
     */
    private final List<RecentEntry> artists;

    private final String id;

    private final String typeName;

    public Subcategory(String title, List<RecentEntry> listArtists, String id, String typeName) {
        this.title = title;
        this.artists = listArtists;
        this.id = id;
        this.typeName = typeName;
    }

    public List<RecentEntry> getArtists() {
        return artists;
    }

    public String getTitle() {
        return title;
    }



}
