/*
 * Holds one Run record as a value with final fields: a type name, an id, the list of gifts seen
 * and an optional review. It is converted to and from the q writer and p reader through the shared
 * fields table. RunMetadataMapper reads the four table entries in order, hands each list item to
 * GiftMapper and the review to ReviewMapper, and those pass the nested data on to the fragment
 * mappers. a() walks the same path outward through each nested marshaller. Gift and Review each
 * wrap one fragment in the same way, and each value class caches its hashCode and toString result
 * after the first call.
 */
package com.lorlevia.companion.fragment;

import b.b.a.h.m;
import b.b.a.h.n;
import b.b.a.h.o;
import b.b.a.h.p;
import b.b.a.h.q;
import b.b.a.h.t.g_2;
import com.lorlevia.companion.model.CustomScalar;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RunMetadata implements b.b.a.h.c_2 {
    /**
     * The table is addressed by position: 0 is the type name, 1 the id, 2 the gift list and 3 the
     * review. Both a() and RunMetadataMapper.a use these indexes, so any reordering or insertion
     * must be matched in both places. Only the review entry has true as its fourth argument. That
     * matches the constructor, which stores review directly while the other three values go
     * through g_2.b.
     */
    static final m[] fields = {m.l("__typename", "__typename", null, false, Collections.emptyList()), m.e("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList()), m.j("giftsSeen", "giftsSeen", null, false, Collections.emptyList()), m.k("review", "review", null, true, Collections.emptyList())};
    /**
     * Names the single type this fragment applies to; the static block wraps it as an unmodifiable
     * list, so callers cannot add entries.
     */
    public static final List<String> possibleTypes;
    /**
     * Holds the toString result once built; transient keeps it out of Java serialization, and
     * volatile makes the written string visible to other threads.
     */
    private volatile transient String cachedToString;
    /**
     * Valid only once hashCodeComputed is true. hashCode writes this value before setting the
     * flag, and both are volatile, so a thread that reads the flag as true also sees this value.
     */
    private volatile transient int hashCodeValue;
    private volatile transient boolean hashCodeComputed;
    /**
     * The cached hashCode and toString reflect the list contents as they were when each was first
     * called, because neither is recomputed later.
     */
    final List<Gift> giftsSeen;
    final String id;
    /**
     * The only field the constructor does not pass through g_2.b; equals, hashCode and the
     * marshaller each handle null here explicitly.
     */
    final Review review;
    final String typename;

    static {
        possibleTypes = Collections.unmodifiableList(Arrays.asList(new String[]{"Run"}));
    }

    /**
     * Type name, id and gift list each go through g_2.b with a message naming the field, while
     * review is stored as given, so a run without a review can be built.
     */
    public RunMetadata(String __typename, String id, List<Gift> giftsSeen, Review review) {
        this.typename = g_2.b(__typename, "__typename == null");
        this.id = g_2.b(id, "id == null");
        this.giftsSeen = g_2.b(giftsSeen, "giftsSeen == null");
        this.review = review;
    }

    @Override
    public o a() {
        return new o() {
            @Override
            public void a(q writer) {
                writer.e(RunMetadata.fields[0], RunMetadata.this.typename);
                writer.b((m.c_2) RunMetadata.fields[1], RunMetadata.this.id);
                // Each Gift is written by handing its own marshaller to the list item writer, so
                // every entry is serialized through Gift.marshaller and then its fragments.
                writer.c(RunMetadata.fields[2], RunMetadata.this.giftsSeen, new q.b_2() {
                    @Override
                    public void a(List items, q.a_2 listItemWriter) {
                        for (Gift gift : (List<Gift>) items) {
                            listItemWriter.b(gift.marshaller());
                        }
                    }
                });
                m reviewField = RunMetadata.fields[3];
                Review review = RunMetadata.this.review;
                // A null review is not skipped: writer.g is still called for the review entry,
                // with a null marshaller.
                writer.g(reviewField, review != null ? review.marshaller() : null);
            }
        };
    }

    public List<Gift> getGiftsSeen() {
        return this.giftsSeen;
    }

    public Review getReview() {
        return this.review;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        Review review;
        if (o instanceof RunMetadata) {
            RunMetadata that = (RunMetadata) o;
            if (this.typename.equals(that.typename) && this.id.equals(that.id) && this.giftsSeen.equals(that.giftsSeen)) {
                review = this.review;
                if (review == null) {
                    if (that.review == null) {
                        return true;
                    }
                } else if (review.equals(that.review)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            int result = (((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003) ^ this.giftsSeen.hashCode()) * 1000003;
            Review review = this.review;
            this.hashCodeValue = result ^ (review == null ? 0 : review.hashCode());
            this.hashCodeComputed = true;
        }
        return this.hashCodeValue;
    }

    @Override
    public String toString() {
        // Builds the text on the first call and reuses it afterwards; the prefix is
        // RunMetadataFragment{ regardless of the class name.
        if (this.cachedToString == null) {
            StringBuilder append = new StringBuilder().append("RunMetadataFragment{__typename=").append(this.typename).append(", id=").append(this.id).append(", giftsSeen=").append(this.giftsSeen).append(", review=").append(this.review);
            append = append.append("}");
            this.cachedToString = append.toString();
        }
        return this.cachedToString;
    }

    /**
     * Creates a RunMetadata from a reader. Its GiftMapper and ReviewMapper are created once per
     * mapper instance and reused for every gift and review that mapper reads.
     */
    public static final class RunMetadataMapper implements n<RunMetadata> {
        final Gift.GiftMapper giftMapper = new Gift.GiftMapper();
        final Review.ReviewMapper reviewMapper = new Review.ReviewMapper();

        @Override
        public RunMetadata a(p reader) {
            // Values are read in table order 0 to 3 and passed straight to the constructor, so a
            // null type name, id or list from the reader reaches g_2.b there. Each list item is
            // read through listItemReader.b with a nested callback that delegates to giftMapper,
            // and the review is read through reader.b with reviewMapper.
            return new RunMetadata(reader.h(RunMetadata.fields[0]), (String) reader.a((m.c_2) RunMetadata.fields[1]), reader.d(RunMetadata.fields[2], new p.c_2<Gift>() {
                @Override
                public Gift a(p.b_2 listItemReader) {
                    return listItemReader.b(new p.d_2<Gift>() {
                        @Override
                        public Gift a(p reader) {
                            return RunMetadataMapper.this.giftMapper.a(reader);
                        }
                    });
                }
            }), reader.b(RunMetadata.fields[3], new p.d_2<Review>() {
                @Override
                public Review a(p reader) {
                    return RunMetadataMapper.this.reviewMapper.a(reader);
                }
            }));
        }
    }

    /**
     * One entry of the gift list: a type name plus GiftFragments, which holds the gifted photo
     * fragment. It is read by GiftMapper and written by marshaller().
     */
    public static class Gift {
        /**
         * Index 0 is read and written as the type name. Index 1 carries the type list {"Gift"} and
         * is passed to reader.e when the fragments are read.
         */
        static final m[] fields = {m.l("__typename", "__typename", null, false, Collections.emptyList()), m.g("__typename", "__typename", Arrays.asList(new String[]{"Gift"}))};
        private volatile transient String $stringCache;
        /**
         * Despite the names, $toStringCode and $toStringCodeComputed cache the hash code;
         * $stringCache caches the toString text.
         */
        private volatile transient int $toStringCode;
        private volatile transient boolean $toStringCodeComputed;
        private final GiftFragments fragments;
        final String typename;

        public static final class GiftMapper implements n<Gift> {
            final GiftFragments.GiftFragmentsMapper fragmentsMapper = new GiftFragments.GiftFragmentsMapper();

            @Override
            public Gift a(p reader) {
                return new Gift(reader.h(Gift.fields[0]), reader.e(Gift.fields[1], new p.a_2<GiftFragments>() {
                    @Override
                    public GiftFragments a(String conditionalType, p reader) {
                        return GiftMapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                }));
            }
        }

        public static class GiftFragments {
            final GiftedPhotoFragment giftedPhotoFragment;
            private volatile transient String stringCache;
            private volatile transient int hashCodeValue;
            private volatile transient boolean hashCodeComputed;

            public static final class GiftFragmentsMapper {
                final GiftedPhotoFragment.GiftedPhotoFragmentMapper giftedPhotoFragmentMapper = new GiftedPhotoFragment.GiftedPhotoFragmentMapper();

                /**
                 * Maps the photo fragment from the same reader and passes it through g_2.b before
                 * the GiftFragments constructor repeats that step.
                 */
                public GiftFragments map(p reader, String conditionalType) {
                    return new GiftFragments(g_2.b(this.giftedPhotoFragmentMapper.map(reader), "giftedPhotoFragment == null"));
                }
            }

            public GiftFragments(GiftedPhotoFragment giftedPhotoFragment) {
                this.giftedPhotoFragment = g_2.b(giftedPhotoFragment, "giftedPhotoFragment == null");
            }

            public GiftedPhotoFragment getGiftedPhotoFragment() {
                return this.giftedPhotoFragment;
            }

            /**
             * Delegates all writing to the photo fragment's own marshaller on the same writer,
             * adding no entry of its own.
             */
            public o marshaller() {
                return new o() {
                    @Override
                    public void a(q writer) {
                        if (GiftFragments.this.giftedPhotoFragment != null) {
                            GiftFragments.this.giftedPhotoFragment.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof GiftFragments) {
                    return this.giftedPhotoFragment.equals(((GiftFragments) o).giftedPhotoFragment);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    // Single-field hash, computed once. Example: a fragment hash of 3 gives
                    // 1000003 ^ 3 = 1000000, since the low six bits of 1000003 are 000011.
                    this.hashCodeValue = 1000003 ^ this.giftedPhotoFragment.hashCode();
                    this.hashCodeComputed = true;
                }
                return this.hashCodeValue;
            }

            @Override
            public String toString() {
                if (this.stringCache == null) {
                    StringBuilder append = new StringBuilder().append("Fragments{giftedPhotoFragment=").append(this.giftedPhotoFragment);
                    append = append.append("}");
                    this.stringCache = append.toString();
                }
                return this.stringCache;
            }
        }

        /**
         * Both values are required: each goes through g_2.b with a message naming it.
         */
        public Gift(String __typename, GiftFragments fragments) {
            this.typename = g_2.b(__typename, "__typename == null");
            this.fragments = g_2.b(fragments, "fragments == null");
        }

        public GiftFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes the type name, then lets the fragments marshaller write into the same writer,
         * with no separate entry for the fragments.
         */
        public o marshaller() {
            return new o() {
                @Override
                public void a(q writer) {
                    writer.e(Gift.fields[0], Gift.this.typename);
                    Gift.this.fragments.marshaller().a(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Gift) {
                Gift that = (Gift) o;
                if (!(this.typename.equals(that.typename) && this.fragments.equals(that.fragments))) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$toStringCodeComputed) {
                // Uses the same multiply-XOR step as RunMetadata over type name and fragments,
                // stored in $toStringCode.
                this.$toStringCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$toStringCodeComputed = true;
            }
            return this.$toStringCode;
        }

        @Override
        public String toString() {
            if (this.$stringCache == null) {
                // The cached text starts with GiftsSeen{, the name of the list entry rather than
                // of the class.
                this.$stringCache = "GiftsSeen{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.$stringCache;
        }
    }

    /**
     * Follows the same pattern as Gift for the optional review: a type name plus ReviewFragments
     * wrapping one ReviewFragment. It is read through ReviewMapper and written through
     * marshaller().
     */
    public static class Review {
        static final m[] fields = {m.l("__typename", "__typename", null, false, Collections.emptyList()), m.g("__typename", "__typename", Arrays.asList(new String[]{"Review"}))};
        private volatile transient String $stringCache;
        private volatile transient int $toStringCode;
        private volatile transient boolean $toStringCodeComputed;
        private final ReviewFragments fragments;
        final String typename;

        public static final class ReviewMapper implements n<Review> {
            final ReviewFragments.ReviewFragmentsMapper fragmentsMapper = new ReviewFragments.ReviewFragmentsMapper();

            @Override
            public Review a(p reader) {
                return new Review(reader.h(Review.fields[0]), reader.e(Review.fields[1], new p.a_2<ReviewFragments>() {
                    @Override
                    public ReviewFragments a(String conditionalType, p reader) {
                        return ReviewMapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                }));
            }
        }

        public static class ReviewFragments {
            final ReviewFragment reviewFragment;
            private volatile transient String stringCache;
            private volatile transient int hashCodeValue;
            private volatile transient boolean hashCodeComputed;

            public static final class ReviewFragmentsMapper {
                final ReviewFragment.Mapper reviewFragmentMapper = new ReviewFragment.Mapper();

                public ReviewFragments map(p reader, String conditionalType) {
                    // Builds the ReviewFragment with its own Mapper from the same reader and
                    // passes it through g_2.b before wrapping it.
                    return new ReviewFragments(g_2.b(this.reviewFragmentMapper.a(reader), "reviewFragment == null"));
                }
            }

            public ReviewFragments(ReviewFragment reviewFragment) {
                this.reviewFragment = g_2.b(reviewFragment, "reviewFragment == null");
            }

            public ReviewFragment getReviewFragment() {
                return this.reviewFragment;
            }

            /**
             * Delegates writing to the marshaller returned by the review fragment's a(), on the
             * same writer.
             */
            public o marshaller() {
                return new o() {
                    @Override
                    public void a(q writer) {
                        if (ReviewFragments.this.reviewFragment != null) {
                            ReviewFragments.this.reviewFragment.a().a(writer);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof ReviewFragments) {
                    return this.reviewFragment.equals(((ReviewFragments) o).reviewFragment);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    // Caches 1000003 XOR the fragment hash, the same single-field scheme as
                    // GiftFragments.
                    this.hashCodeValue = 1000003 ^ this.reviewFragment.hashCode();
                    this.hashCodeComputed = true;
                }
                return this.hashCodeValue;
            }

            @Override
            public String toString() {
                if (this.stringCache == null) {
                    StringBuilder append = new StringBuilder().append("Fragments{reviewFragment=").append(this.reviewFragment);
                    append = append.append("}");
                    this.stringCache = append.toString();
                }
                return this.stringCache;
            }
        }

        /**
         * Both values go through g_2.b with a message naming the field.
         */
        public Review(String __typename, ReviewFragments fragments) {
            this.typename = g_2.b(__typename, "__typename == null");
            this.fragments = g_2.b(fragments, "fragments == null");
        }

        public ReviewFragments getFragments() {
            return this.fragments;
        }

        public o marshaller() {
            return new o() {
                @Override
                public void a(q writer) {
                    // Writes the type name first, then the review fragment's entries into the same
                    // writer.
                    writer.e(Review.fields[0], Review.this.typename);
                    Review.this.fragments.marshaller().a(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Review) {
                Review that = (Review) o;
                if (!(this.typename.equals(that.typename) && this.fragments.equals(that.fragments))) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$toStringCodeComputed) {
                // Combines the type name and fragments hashes with the 1000003 step and caches the
                // result in $toStringCode.
                this.$toStringCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$toStringCodeComputed = true;
            }
            return this.$toStringCode;
        }

        @Override
        public String toString() {
            if (this.$stringCache == null) {
                this.$stringCache = "Review{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.$stringCache;
        }
    }
}
