/*
 * Immutable value with three required fields, built through Builder. Its a() hands back an object
 * that writes personaId, type and favoritedId, in that order, to the given f_2 writer. personaId
 * and favoritedId go to writer.c with CustomScalar.COMPOUNDID and CustomScalar.FIRESTOREID, and
 * type goes to writer.a as its enum string. equals and hashCode both use all three fields, so
 * equal instances hash alike.
 */
package com.lorlevia.companion.model;

public final class FavoriteEvent implements b.b.a.h.g_2 {
    private final String personaId;
    private final MediaSource type;
    private final String favoritedId;

    /**
     * Package-private, so code outside the package gets instances only from Builder.build, which
     * first passes each field through g_2.b.
     */
    FavoriteEvent(String personaId, MediaSource type, String favoritedId) {
        this.personaId = personaId;
        this.type = type;
        this.favoritedId = favoritedId;
    }

    @Override
    public b.b.a.h.e_2 a() {
        return new b.b.a.h.e_2() {
            @Override
            public void a(b.b.a.h.f_2 writer) {
                writer.c("personaId", CustomScalar.COMPOUNDID, personaId);
                // The enum's string is written, so MOBILEAUDIO goes out as "MobileAudio" and
                // $UNKNOWN as "$UNKNOWN".
                writer.a("type", type.getValue());
                writer.c("favoritedId", CustomScalar.FIRESTOREID, favoritedId);
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    private transient volatile int hashCode;
    private transient volatile boolean $hashCodeMemoized;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof com.lorlevia.companion.model.FavoriteEvent)) {
            return false;
        }
        com.lorlevia.companion.model.FavoriteEvent that = (com.lorlevia.companion.model.FavoriteEvent) o;
        return this.personaId.equals(that.personaId)
                && this.type.equals(that.type)
                && this.favoritedId.equals(that.favoritedId);
    }

    @Override
    public int hashCode() {
        // Computed once and then cached, and the fields are final, so the cached value stays
        // valid. First step: 1 * 1000003 = 1000003, and XOR with "a".hashCode() (97) gives 999970;
        // int overflow in the later multiplications wraps silently.
        if (!$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= personaId.hashCode();
            h *= 1000003;
            h ^= type.hashCode();
            h *= 1000003;
            h ^= favoritedId.hashCode();
            hashCode = h;
            $hashCodeMemoized = true;
        }
        return hashCode;
    }

    public static final class Builder {
        private String personaId;
        private MediaSource type;
        private String favoritedId;

        Builder() {
        }

        public Builder personaId(String personaId) {
            this.personaId = personaId;
            return this;
        }

        public Builder type(MediaSource type) {
            this.type = type;
            return this;
        }

        public Builder favoritedId(String favoritedId) {
            this.favoritedId = favoritedId;
            return this;
        }

        public com.lorlevia.companion.model.FavoriteEvent build() {
            b.b.a.h.t.g_2.b(personaId, "personaId == null");
            b.b.a.h.t.g_2.b(type, "type == null");
            b.b.a.h.t.g_2.b(favoritedId, "favoritedId == null");
            return new com.lorlevia.companion.model.FavoriteEvent(personaId, type, favoritedId);
        }
    }
}
