package com.lorlevia.companion.feed.model;

import com.lorlevia.companion.graphql.GetAudioForPlaylistQuery;

/**
 * An item of the recent list
 */
public abstract class RecentRow {

    /**
     * The constructor is private, so only the row types nested below can extend this class, and a
     * switch on the row kind can cover every case.
     */
    private RecentRow() {
    }

    /**
     * Title row of the recent list
     */
    public static final class RecentHeader extends RecentRow {

        private String title;

        public final String getTitle() {
            return title;
        }

        /**
         * The row classes are final and their constructors are protected, so rows can only be made
         * from this package or the outer class.
         */
        protected RecentHeader() {
        }
    }

    /**
     * Row with a heading and a subtitle
     */
    public static final class RecentTileRow extends RecentRow {

        private String heading;

        private String subtitle;

        public final String getSubtitle() {
            return subtitle;
        }

        public final String getHeading() {
            return heading;
        }

        protected RecentTileRow() {
        }
    }

    /**
     * Row holding an audio item
     */
    public static final class RecentPersonaRow extends RecentRow {

        private GetAudioForPlaylistQuery.AudioContent persona;

        public final GetAudioForPlaylistQuery.AudioContent getPersona() {
            return persona;
        }

        protected RecentPersonaRow() {
        }
    }
}
