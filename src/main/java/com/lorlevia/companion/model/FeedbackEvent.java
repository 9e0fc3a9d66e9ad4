/*
 * Value of three d_2-wrapped fields (rating, published and description), built through Builder and
 * written by the object that a() returns. Each field reaches the writer only when its b flag is
 * true: rating goes to writer.b, published to writer.g and description to writer.a. equals and
 * hashCode delegate to each wrapper's own equals and hashCode, over all three fields in the same
 * order.
 */
package com.lorlevia.companion.model;

public final class FeedbackEvent implements b.b.a.h.g_2 {
    private final b.b.a.h.d_2<Integer> rating;
    private final b.b.a.h.d_2<Boolean> published;
    private final b.b.a.h.d_2<String> description;

    /**
     * Stores the wrappers as given; equals, hashCode and the write step all dereference them, so
     * none may be null.
     */
    FeedbackEvent(b.b.a.h.d_2<Integer> rating, b.b.a.h.d_2<Boolean> published, b.b.a.h.d_2<String> description) {
        this.rating = rating;
        this.published = published;
        this.description = description;
    }

    @Override
    public b.b.a.h.e_2 a() {
        return new b.b.a.h.e_2() {
            @Override
            public void a(b.b.a.h.f_2 writer) {
                // A field whose b is false is left out entirely, and its a value is then never
                // read.
                if (rating.b) {
                    writer.b("rating", rating.a);
                }
                if (published.b) {
                    writer.g("published", published.a);
                }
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
        if (!(o instanceof com.lorlevia.companion.model.FeedbackEvent)) {
            return false;
        }
        com.lorlevia.companion.model.FeedbackEvent that = (com.lorlevia.companion.model.FeedbackEvent) o;
        return this.rating.equals(that.rating)
                && this.published.equals(that.published)
                && this.description.equals(that.description);
    }

    @Override
    public int hashCode() {
        // The hash is built once and cached, and the final fields keep it valid. hashCode is
        // assigned before the volatile flag is set, so a thread that sees the flag as true also
        // sees the hash.
        if (!$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= rating.hashCode();
            h *= 1000003;
            h ^= published.hashCode();
            h *= 1000003;
            h ^= description.hashCode();
            hashCode = h;
            $hashCodeMemoized = true;
        }
        return hashCode;
    }

    public static final class Builder {
        /**
         * Each field starts as the value from d_2.a(), so build() needs no setter calls and checks
         * nothing.
         */
        private b.b.a.h.d_2<Integer> rating = b.b.a.h.d_2.a();
        private b.b.a.h.d_2<Boolean> published = b.b.a.h.d_2.a();
        private b.b.a.h.d_2<String> description = b.b.a.h.d_2.a();

        Builder() {
        }

        public Builder rating(b.b.a.h.d_2<Integer> rating) {
            this.rating = b.b.a.h.t.g_2.b(rating, "rating == null");
            return this;
        }

        public Builder description(b.b.a.h.d_2<String> description) {
            this.description = b.b.a.h.t.g_2.b(description, "description == null");
            return this;
        }

        public com.lorlevia.companion.model.FeedbackEvent build() {
            return new com.lorlevia.companion.model.FeedbackEvent(rating, published, description);
        }
    }
}
