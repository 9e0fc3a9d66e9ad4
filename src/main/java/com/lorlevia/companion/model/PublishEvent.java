/*
 * Value holding a required ContentKind type, a primitive published flag and four d_2-wrapped
 * fields, built through Builder and written by the object that a() returns. The writer receives
 * type first, then runId, personaId, rating, published and description; the wrapped fields are
 * written only when their b flag is true. equals and hashCode cover all six fields in that same
 * order.
 */
package com.lorlevia.companion.model;

public final class PublishEvent implements b.b.a.h.g_2 {
    private final ContentKind type;
    private final b.b.a.h.d_2<String> runId;
    private final b.b.a.h.d_2<String> personaId;
    private final b.b.a.h.d_2<Integer> rating;
    /**
     * A primitive, so it can never be absent: the writer always receives it, and a Builder whose
     * published() was never called yields false.
     */
    private final boolean published;
    private final b.b.a.h.d_2<String> description;

    PublishEvent(ContentKind type, b.b.a.h.d_2<String> runId, b.b.a.h.d_2<String> personaId, b.b.a.h.d_2<Integer> rating, boolean published, b.b.a.h.d_2<String> description) {
        this.type = type;
        this.runId = runId;
        this.personaId = personaId;
        this.rating = rating;
        this.published = published;
        this.description = description;
    }

    @Override
    public b.b.a.h.e_2 a() {
        return new b.b.a.h.e_2() {
            @Override
            public void a(b.b.a.h.f_2 writer) {
                // type is dereferenced unconditionally, and build() passes type, and only type,
                // through g_2.b.
                writer.a("type", type.getValue());
                if (runId.b) {
                    // runId and personaId go through writer.c with different CustomScalar tags,
                    // FIRESTOREID and COMPOUNDID, matching the same-named fields in FavoriteEvent.
                    writer.c("runId", CustomScalar.FIRESTOREID, runId.a != null ? runId.a : null);
                }
                if (personaId.b) {
                    writer.c("personaId", CustomScalar.COMPOUNDID, personaId.a != null ? personaId.a : null);
                }
                if (rating.b) {
                    writer.b("rating", rating.a);
                }
                writer.g("published", published);
                if (description.b) {
                    writer.a("description", description.a);
                }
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
        if (!(o instanceof com.lorlevia.companion.model.PublishEvent)) {
            return false;
        }
        com.lorlevia.companion.model.PublishEvent that = (com.lorlevia.companion.model.PublishEvent) o;
        return this.type.equals(that.type)
                && this.runId.equals(that.runId)
                && this.personaId.equals(that.personaId)
                && this.rating.equals(that.rating)
                && this.published == that.published
                && this.description.equals(that.description);
    }

    @Override
    public int hashCode() {
        // Cached after the first computation; all six fields are final, so the value cannot go
        // stale.
        if (!$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= type.hashCode();
            h *= 1000003;
            h ^= runId.hashCode();
            h *= 1000003;
            h ^= personaId.hashCode();
            h *= 1000003;
            h ^= rating.hashCode();
            h *= 1000003;
            // Boxes published to reuse Boolean.hashCode, which is 1231 for true and 1237 for
            // false.
            h ^= Boolean.valueOf(published).hashCode();
            h *= 1000003;
            h ^= description.hashCode();
            hashCode = h;
            $hashCodeMemoized = true;
        }
        return hashCode;
    }

    public static final class Builder {
        private ContentKind type;
        /**
         * Wrapped fields start as d_2.a() and keep that value unless their setter is called.
         */
        private b.b.a.h.d_2<String> runId = b.b.a.h.d_2.a();
        private b.b.a.h.d_2<String> personaId = b.b.a.h.d_2.a();
        private b.b.a.h.d_2<Integer> rating = b.b.a.h.d_2.a();
        private boolean published;
        private b.b.a.h.d_2<String> description = b.b.a.h.d_2.a();

        Builder() {
        }

        public Builder type(ContentKind type) {
            this.type = type;
            return this;
        }

        public Builder runId(String runId) {
            // Each setter wraps the plain value with d_2.b, so callers pass raw values rather than
            // wrappers, unlike FeedbackEvent.Builder.
            this.runId = b.b.a.h.d_2.b(runId);
            return this;
        }

        public Builder personaId(String personaId) {
            this.personaId = b.b.a.h.d_2.b(personaId);
            return this;
        }

        public Builder rating(Integer rating) {
            this.rating = b.b.a.h.d_2.b(rating);
            return this;
        }

        public Builder published(boolean published) {
            this.published = published;
            return this;
        }

        public Builder description(String description) {
            this.description = b.b.a.h.d_2.b(description);
            return this;
        }

        /**
         * Only type is checked here; calling build() twice gives two instances that share the same
         * wrapper objects.
         */
        public com.lorlevia.companion.model.PublishEvent build() {
            b.b.a.h.t.g_2.b(type, "type == null");
            return new com.lorlevia.companion.model.PublishEvent(type, runId, personaId, rating, published, description);
        }
    }
}
