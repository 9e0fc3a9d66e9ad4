/*
 * Wraps a list of playlist audio entries in a Serializable object.
 */
package app.category.model;

import com.lorlevia.companion.graphql.GetAudioForPlaylistQuery;

import java.io.Serializable;
import java.util.List;

public final class TrackList implements Serializable {

    private final List<GetAudioForPlaylistQuery.AudioContent> items;

    public List<GetAudioForPlaylistQuery.AudioContent> getItems() {
        return items;
    }

    public TrackList(List<? extends GetAudioForPlaylistQuery.AudioContent> list) {
        // The cast keeps the same list object rather than copying it, so the items are shared with
        // the caller.
        this.items = (List<GetAudioForPlaylistQuery.AudioContent>) list;
    }
}
