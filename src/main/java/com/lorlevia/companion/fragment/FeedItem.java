/*
 * Holds one feed entry (its typename, id, action, timestamp, an optional list of attached objects
 * and an actor) and converts it to and from a field reader and writer. Each mapper class builds an
 * instance by reading its own FIELDS entries in order. The matching marshaller writes the same
 * entries back in the same order, so FIELDS indices, mapper reads and marshaller writes must stay
 * aligned. Attached objects are polymorphic: FeedObjectMapper checks Gift, Run and Achievement in
 * that order and falls back to a type-only object. Each value class caches its toString and
 * hashCode after the first call.
 */
package com.lorlevia.companion.fragment;

import b.b.a.h.q;
import com.lorlevia.companion.model.CustomScalar;
import com.lorlevia.companion.model.PersonaEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Top-level entry type; its mapper is FeedItemMapper and its writer comes from a(), and both index
 * into the FIELDS array below.
 */
public class FeedItem implements b.b.a.h.c_2 {
    /**
     * Index order is a contract: a() and FeedItemMapper address entries as FIELDS[0] to FIELDS[5],
     * so inserting or reordering an entry here silently shifts which value goes to which field.
     * The fourth argument is true only for objectList, the one value the constructor stores
     * without its null check.
     */
    static final b.b.a.h.m[] FIELDS = new b.b.a.h.m[] {
        b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.h.m.e("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList()),
        b.b.a.h.m.l("action", "action", null, false, Collections.emptyList()),
        b.b.a.h.m.e("timestamp", "timestamp", null, false, CustomScalar.MOMENT, Collections.emptyList()),
        b.b.a.h.m.j("objectList", "objects", null, true, Collections.emptyList()),
        b.b.a.h.m.k("actor", "actor", null, false, Collections.emptyList())
    };

    /**
     * Unmodifiable single-entry list naming the one typename this class stands for; callers cannot
     * add to it.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("FeedItem"));

    final String __typename;

    final String id;

    final PersonaEvent action;

    final Date timestamp;

    /**
     * Only nullable field of the entry; equals, hashCode and the writer callback all have to
     * tolerate null here.
     */
    final List<FeedObject> objectList;

    final Actor actor;

    /**
     * Built on the first toString call and reused after that; volatile so a string built by one
     * thread is seen fully by others.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Separate flag rather than testing $hashCode against zero, so a hash that really is 0 is
     * still cached and not recomputed on every call.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Every argument except objectList goes through the check carrying a "… == null" message, so a
     * mapper that gets nothing for a required field fails here at construction, not later on first
     * use.
     */
    public FeedItem(String __typename, String id, PersonaEvent action, Date timestamp, List<FeedObject> objectList, Actor actor) {
        this.__typename = b.b.a.h.t.g_2.b(__typename, "__typename == null");
        this.id = b.b.a.h.t.g_2.b(id, "id == null");
        this.action = b.b.a.h.t.g_2.b(action, "action == null");
        this.timestamp = b.b.a.h.t.g_2.b(timestamp, "timestamp == null");
        // Stored as passed, without a copy, so callers that keep the list share it with this
        // object.
        this.objectList = objectList;
        this.actor = b.b.a.h.t.g_2.b(actor, "actor == null");
    }

    public String getId() {
        return this.id;
    }

    public PersonaEvent getAction() {
        return this.action;
    }

    public Date getTimestamp() {
        return this.timestamp;
    }

    public List<FeedObject> getObjectList() {
        return this.objectList;
    }

    public Actor getActor() {
        return this.actor;
    }

    /**
     * Returns a fresh writer callback on each call; it reads the enclosing instance's fields at
     * the moment it runs, not when it is created.
     */
    @Override
    public b.b.a.h.o a() {
        return new b.b.a.h.o() {
            @Override
            public void a(q writer) {
                writer.e(FeedItem.FIELDS[0], FeedItem.this.__typename);
                writer.b((b.b.a.h.m.c_2) FeedItem.FIELDS[1], FeedItem.this.id);
                // The enum goes out as its raw string, the inverse of PersonaEvent.fromRawValue in
                // the mapper, so both sides must agree on the raw values.
                writer.e(FeedItem.FIELDS[2], FeedItem.this.action.getRawValue());
                writer.b((b.b.a.h.m.c_2) FeedItem.FIELDS[3], FeedItem.this.timestamp);
                // Each element contributes its own marshaller to the list-item writer, so a Gift,
                // Run, Achievement or plain object is written by its own class without this code
                // knowing which one it holds.
                writer.c(FeedItem.FIELDS[4], FeedItem.this.objectList, new q.b_2() {
                    @Override
                    public void a(List items, q.a_2 listItemWriter) {
                        for (FeedObject $item : (List<FeedObject>) items) {
                            listItemWriter.b($item.marshaller());
                        }
                    }
                });
                // Actor writes its __typename first and then its fragments, through
                // Actor.marshaller.
                writer.g(FeedItem.FIELDS[5], FeedItem.this.actor.marshaller());
            }
        };
    }

    @Override
    public String toString() {
        // Two threads racing here may each build the string and store it; both results are built
        // from the same final fields, so the later write only replaces one copy with another.
        if ($toString == null) {
            $toString = "FeedItemFragment{"
                + "__typename=" + __typename + ", "
                + "id=" + id + ", "
                + "action=" + action + ", "
                + "timestamp=" + timestamp + ", "
                + "objectList=" + objectList + ", "
                + "actor=" + actor
                + "}";
        }
        return $toString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FeedItem) {
            FeedItem that = (FeedItem) o;
            // Uses instanceof, so a subclass instance can compare equal to a plain FeedItem. Every
            // field except objectList is dereferenced directly, which relies on the constructor's
            // null checks.
            return this.__typename.equals(that.__typename)
             && this.id.equals(that.id)
             && this.action.equals(that.action)
             && this.timestamp.equals(that.timestamp)
             && (this.objectList == null ? that.objectList == null : this.objectList.equals(that.objectList))
             && this.actor.equals(that.actor);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in the next field's hash, so field order
        // changes the result. Starting from h = 1, the first step gives 1000003 ^
        // __typename.hashCode(), and int overflow in later multiplications just wraps. A null
        // objectList contributes 0.
        if (!$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= this.__typename.hashCode();
            h *= 1000003;
            h ^= this.id.hashCode();
            h *= 1000003;
            h ^= this.action.hashCode();
            h *= 1000003;
            h ^= this.timestamp.hashCode();
            h *= 1000003;
            h ^= (objectList == null) ? 0 : objectList.hashCode();
            h *= 1000003;
            h ^= this.actor.hashCode();
            // The value is written before the flag; because both are volatile, a thread that sees
            // the flag set also sees the stored hash.
            $hashCode = h;
            $hashCodeMemoized = true;
        }
        return $hashCode;
    }

    /**
     * Builds a FeedItem by reading FIELDS[0] to FIELDS[5] in the same order the marshaller writes
     * them.
     */
    public static final class FeedItemMapper implements b.b.a.h.n<FeedItem> {
        /**
         * Sub-mappers are created once per FeedItemMapper and reused for every list element and
         * for the actor.
         */
        final FeedObject.FeedObjectMapper feedObjectMapper = new FeedObject.FeedObjectMapper();

        final Actor.ActorMapper actorMapper = new Actor.ActorMapper();

        @Override
        public FeedItem a(b.b.a.h.p reader) {
            final String __typename = reader.h(FeedItem.FIELDS[0]);
            final String id = (String) reader.a((b.b.a.h.m.c_2) FeedItem.FIELDS[1]);
            final String actionRawValue = reader.h(FeedItem.FIELDS[2]);
            // A missing raw value becomes null here and is rejected by the constructor's action
            // check. An unrecognised raw value is left to PersonaEvent.fromRawValue.
            final PersonaEvent action = actionRawValue != null ? PersonaEvent.fromRawValue(actionRawValue) : null;
            final Date timestamp = (Date) reader.a((b.b.a.h.m.c_2) FeedItem.FIELDS[3]);
            // The outer callback gets a per-element reader and passes an inner callback that hands
            // the element to feedObjectMapper, so each list item is resolved to its own concrete
            // FeedObject type.
            final List<FeedObject> objectList = reader.d(FeedItem.FIELDS[4], new b.b.a.h.p.c_2<FeedObject>() {
                @Override
                public FeedObject a(b.b.a.h.p.b_2 reader) {
                    return reader.b(new b.b.a.h.p.d_2<FeedObject>() {
                        @Override
                        public FeedObject a(b.b.a.h.p reader) {
                            return feedObjectMapper.a(reader);
                        }
                    });
                }
            });
            // The actor is read as a nested object through actorMapper, the same way each list
            // element is.
            final Actor actor = reader.b(FeedItem.FIELDS[5], new b.b.a.h.p.d_2<Actor>() {
                @Override
                public Actor a(b.b.a.h.p reader) {
                    return actorMapper.a(reader);
                }
            });
            // If any required value came back null, this constructor call is where the read fails.
            return new FeedItem(__typename, id, action, timestamp, objectList, actor);
        }
    }

    /**
     * Wrapper for the entry's actor: its typename plus a fragments holder that carries the persona
     * data.
     */
    public static class Actor {
        /**
         * FIELDS[1] repeats the __typename name with a "Persona" condition list; only ActorMapper
         * uses it, to read fragments. The marshaller writes FIELDS[0] only and leaves the rest to
         * the fragments.
         */
        static final b.b.a.h.m[] FIELDS = new b.b.a.h.m[] {
            b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList()),
            b.b.a.h.m.g("__typename", "__typename", Arrays.asList("Persona"))
        };

        final String __typename;

        private final ActorFragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Actor(String __typename, ActorFragments fragments) {
            this.__typename = b.b.a.h.t.g_2.b(__typename, "__typename == null");
            this.fragments = b.b.a.h.t.g_2.b(fragments, "fragments == null");
        }

        public ActorFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes the typename and then runs the fragments' own marshaller against the same writer,
         * so the fragment's fields follow the typename at the same level, not as a nested object.
         */
        public b.b.a.h.o marshaller() {
            return new b.b.a.h.o() {
                @Override
                public void a(q writer) {
                    writer.e(Actor.FIELDS[0], Actor.this.__typename);
                    Actor.this.fragments.marshaller().a(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Actor{"
                    + "__typename=" + __typename + ", "
                    + "fragments=" + fragments
                    + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Actor) {
                Actor that = (Actor) o;
                return this.__typename.equals(that.__typename)
                 && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads the typename with FIELDS[0] and then the fragments with the conditional FIELDS[1]
         * entry.
         */
        public static final class ActorMapper implements b.b.a.h.n<Actor> {
            final ActorFragments.ActorFragmentsMapper fragmentsMapper = new ActorFragments.ActorFragmentsMapper();

            @Override
            public Actor a(b.b.a.h.p reader) {
                final String __typename = reader.h(Actor.FIELDS[0]);
                // The callback receives the conditional type alongside the reader and forwards
                // both to readFragments.
                final ActorFragments fragments = reader.e(Actor.FIELDS[1], new b.b.a.h.p.a_2<ActorFragments>() {
                    @Override
                    public ActorFragments a(String conditionalType, b.b.a.h.p reader) {
                        return fragmentsMapper.readFragments(reader, conditionalType);
                    }
                });
                return new Actor(__typename, fragments);
            }
        }

        /**
         * Holds the one persona fragment. The constructor requires it, so within this class it is
         * never null.
         */
        public static class ActorFragments {
            final PublicPersonaFragment publicPersonaFragment;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public ActorFragments(PublicPersonaFragment publicPersonaFragment) {
                this.publicPersonaFragment = b.b.a.h.t.g_2.b(publicPersonaFragment, "publicPersonaFragment == null");
            }

            public PublicPersonaFragment getPublicPersonaFragment() {
                return this.publicPersonaFragment;
            }

            public b.b.a.h.o marshaller() {
                return new b.b.a.h.o() {
                    @Override
                    public void a(q writer) {
                        // Reads the field into a local once before testing and using it; with a
                        // final field this only keeps the test and the call on the same value.
                        final PublicPersonaFragment $publicPersonaFragment = publicPersonaFragment;
                        if ($publicPersonaFragment != null) {
                            $publicPersonaFragment.marshaller().a(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                        + "publicPersonaFragment=" + publicPersonaFragment
                        + "}";
                }
                return $toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof ActorFragments) {
                    ActorFragments that = (ActorFragments) o;
                    return this.publicPersonaFragment.equals(that.publicPersonaFragment);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.publicPersonaFragment.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class ActorFragmentsMapper {
                final PublicPersonaFragment.Mapper publicPersonaFragmentMapper = new PublicPersonaFragment.Mapper();

                /**
                 * Unlike the Gift and Run fragment mappers, this one ignores conditionalType and
                 * always reads a PublicPersonaFragment. A null result fails the check here, and
                 * the constructor then checks it again.
                 */
                public ActorFragments readFragments(b.b.a.h.p reader, String conditionalType) {
                    PublicPersonaFragment publicPersonaFragment = publicPersonaFragmentMapper.a(reader);
                    return new ActorFragments(b.b.a.h.t.g_2.b(publicPersonaFragment, "publicPersonaFragment == null"));
                }
            }
        }
    }

    /**
     * One week's record inside an achievement: a start date and a success flag, read and written
     * in FIELDS order.
     */
    public static class WeeklyRun {
        static final b.b.a.h.m[] FIELDS = new b.b.a.h.m[] {
            b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList()),
            b.b.a.h.m.e("weekStart", "weekStart", null, false, CustomScalar.MOMENT, Collections.emptyList()),
            b.b.a.h.m.d("success", "success", null, false, Collections.emptyList())
        };

        final String __typename;

        final Date weekStart;

        /**
         * Primitive boolean, so it needs no null check and can never be missing once the object is
         * built.
         */
        final boolean success;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public WeeklyRun(String __typename, Date weekStart, boolean success) {
            this.__typename = b.b.a.h.t.g_2.b(__typename, "__typename == null");
            this.weekStart = b.b.a.h.t.g_2.b(weekStart, "weekStart == null");
            this.success = success;
        }

        public b.b.a.h.o marshaller() {
            return new b.b.a.h.o() {
                @Override
                public void a(q writer) {
                    writer.e(WeeklyRun.FIELDS[0], WeeklyRun.this.__typename);
                    writer.b((b.b.a.h.m.c_2) WeeklyRun.FIELDS[1], WeeklyRun.this.weekStart);
                    // The boolean uses its own writer call, separate from the string and
                    // custom-scalar calls used for the other two fields.
                    writer.d(WeeklyRun.FIELDS[2], WeeklyRun.this.success);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "WeeklyRun{"
                    + "__typename=" + __typename + ", "
                    + "weekStart=" + weekStart + ", "
                    + "success=" + success
                    + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof WeeklyRun) {
                WeeklyRun that = (WeeklyRun) o;
                return this.__typename.equals(that.__typename)
                 && this.weekStart.equals(that.weekStart)
                 && this.success == that.success;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.weekStart.hashCode();
                h *= 1000003;
                // Boxes the flag to take its hash, which is 1231 for true and 1237 for false. A
                // record with success = true therefore ends with h ^= 1231.
                h ^= Boolean.valueOf(this.success).hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class WeeklyRunMapper implements b.b.a.h.n<WeeklyRun> {
            @Override
            public WeeklyRun a(b.b.a.h.p reader) {
                final String __typename = reader.h(WeeklyRun.FIELDS[0]);
                final Date weekStart = (Date) reader.a((b.b.a.h.m.c_2) WeeklyRun.FIELDS[1]);
                // Read as a primitive boolean, so the result cannot be null and no constructor
                // check is needed for it.
                final boolean success = reader.f(WeeklyRun.FIELDS[2]);
                return new WeeklyRun(__typename, weekStart, success);
            }
        }
    }

    /**
     * Gift case of FeedObject: a typename plus a fragments holder for the gifted photo.
     */
    public static class AsGift implements FeedObject {
        static final b.b.a.h.m[] FIELDS = new b.b.a.h.m[] {
            b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList()),
            b.b.a.h.m.g("__typename", "__typename", Arrays.asList("Gift"))
        };

        final String __typename;

        private final GiftFragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AsGift(String __typename, GiftFragments fragments) {
            this.__typename = b.b.a.h.t.g_2.b(__typename, "__typename == null");
            this.fragments = b.b.a.h.t.g_2.b(fragments, "fragments == null");
        }

        public GiftFragments getFragments() {
            return this.fragments;
        }

        @Override
        public b.b.a.h.o marshaller() {
            return new b.b.a.h.o() {
                @Override
                public void a(q writer) {
                    writer.e(AsGift.FIELDS[0], AsGift.this.__typename);
                    AsGift.this.fragments.marshaller().a(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AsGift{"
                    + "__typename=" + __typename + ", "
                    + "fragments=" + fragments
                    + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsGift) {
                AsGift that = (AsGift) o;
                return this.__typename.equals(that.__typename)
                 && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class AsGiftMapper implements b.b.a.h.n<AsGift> {
            final GiftFragments.GiftFragmentsMapper fragmentsMapper = new GiftFragments.GiftFragmentsMapper();

            @Override
            public AsGift a(b.b.a.h.p reader) {
                final String __typename = reader.h(AsGift.FIELDS[0]);
                // Fragments are read under the "Gift" condition in FIELDS[1]; readFragments then
                // decides from conditionalType whether a photo fragment is present.
                final GiftFragments fragments = reader.e(AsGift.FIELDS[1], new b.b.a.h.p.a_2<GiftFragments>() {
                    @Override
                    public GiftFragments a(String conditionalType, b.b.a.h.p reader) {
                        return fragmentsMapper.readFragments(reader, conditionalType);
                    }
                });
                return new AsGift(__typename, fragments);
            }
        }

        /**
         * Unlike ActorFragments, the fragment here may be null, so the marshaller, equals and
         * hashCode all test for null.
         */
        public static class GiftFragments {
            final GiftedPhotoFragment giftedPhotoFragment;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public GiftFragments(GiftedPhotoFragment giftedPhotoFragment) {
                this.giftedPhotoFragment = giftedPhotoFragment;
            }

            public GiftedPhotoFragment getGiftedPhotoFragment() {
                return this.giftedPhotoFragment;
            }

            public b.b.a.h.o marshaller() {
                return new b.b.a.h.o() {
                    @Override
                    public void a(q writer) {
                        final GiftedPhotoFragment $giftedPhotoFragment = giftedPhotoFragment;
                        // A holder with no photo fragment writes nothing beyond the typename that
                        // AsGift has already written.
                        if ($giftedPhotoFragment != null) {
                            $giftedPhotoFragment.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                        + "giftedPhotoFragment=" + giftedPhotoFragment
                        + "}";
                }
                return $toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof GiftFragments) {
                    GiftFragments that = (GiftFragments) o;
                    // Two holders that both lack a fragment compare equal.
                    return (this.giftedPhotoFragment == null ? that.giftedPhotoFragment == null : this.giftedPhotoFragment.equals(that.giftedPhotoFragment));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // A holder without a fragment hashes to 1 * 1000003 ^ 0 = 1000003.
                    h ^= (giftedPhotoFragment == null) ? 0 : giftedPhotoFragment.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class GiftFragmentsMapper {
                final GiftedPhotoFragment.GiftedPhotoFragmentMapper giftedPhotoFragmentMapper = new GiftedPhotoFragment.GiftedPhotoFragmentMapper();

                /**
                 * The photo fragment is read only when conditionalType appears in
                 * GiftedPhotoFragment.POSSIBLE_TYPES. Any other type, including null, yields a
                 * holder with a null fragment instead of an error.
                 */
                public GiftFragments readFragments(b.b.a.h.p reader, String conditionalType) {
                    GiftedPhotoFragment giftedPhotoFragment = null;
                    if (GiftedPhotoFragment.POSSIBLE_TYPES.contains(conditionalType)) {
                        giftedPhotoFragment = giftedPhotoFragmentMapper.map(reader);
                    }
                    return new GiftFragments(giftedPhotoFragment);
                }
            }
        }
    }

    /**
     * Fallback FeedObject holding only a typename; FeedObjectMapper uses it for any element that
     * matches none of the other three cases.
     */
    public static class AsFeedItemObject implements FeedObject {
        static final b.b.a.h.m[] FIELDS = new b.b.a.h.m[] {
            b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList())
        };

        final String __typename;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AsFeedItemObject(String __typename) {
            this.__typename = b.b.a.h.t.g_2.b(__typename, "__typename == null");
        }

        @Override
        public b.b.a.h.o marshaller() {
            return new b.b.a.h.o() {
                @Override
                public void a(q writer) {
                    // Only the typename is written, so any other fields the element had when it
                    // was read are not carried through.
                    writer.e(AsFeedItemObject.FIELDS[0], AsFeedItemObject.this.__typename);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AsFeedItemObject{"
                    + "__typename=" + __typename
                    + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsFeedItemObject) {
                AsFeedItemObject that = (AsFeedItemObject) o;
                return this.__typename.equals(that.__typename);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // With one field the hash is just 1000003 ^ __typename.hashCode().
                h ^= this.__typename.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class AsFeedItemObjectMapper implements b.b.a.h.n<AsFeedItemObject> {
            @Override
            public AsFeedItemObject a(b.b.a.h.p reader) {
                final String __typename = reader.h(AsFeedItemObject.FIELDS[0]);
                return new AsFeedItemObject(__typename);
            }
        }
    }

    /**
     * Achievement case of FeedObject: a typename and a required list of weekly runs.
     */
    public static class AsAchievement implements FeedObject {
        static final b.b.a.h.m[] FIELDS = new b.b.a.h.m[] {
            b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList()),
            b.b.a.h.m.j("weeklyRuns", "weeklyRuns", null, false, Collections.emptyList())
        };

        final String __typename;

        /**
         * Required, unlike FeedItem.objectList: FIELDS[1] is built with false as its fourth
         * argument and the constructor checks the list. An empty list is accepted.
         */
        final List<WeeklyRun> weeklyRuns;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AsAchievement(String __typename, List<WeeklyRun> weeklyRuns) {
            this.__typename = b.b.a.h.t.g_2.b(__typename, "__typename == null");
            this.weeklyRuns = b.b.a.h.t.g_2.b(weeklyRuns, "weeklyRuns == null");
        }

        @Override
        public b.b.a.h.o marshaller() {
            return new b.b.a.h.o() {
                @Override
                public void a(q writer) {
                    writer.e(AsAchievement.FIELDS[0], AsAchievement.this.__typename);
                    // Each WeeklyRun is written through its own marshaller as one item of the
                    // list.
                    writer.c(AsAchievement.FIELDS[1], AsAchievement.this.weeklyRuns, new q.b_2() {
                        @Override
                        public void a(List items, q.a_2 listItemWriter) {
                            for (WeeklyRun $item : (List<WeeklyRun>) items) {
                                listItemWriter.b($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AsAchievement{"
                    + "__typename=" + __typename + ", "
                    + "weeklyRuns=" + weeklyRuns
                    + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsAchievement) {
                AsAchievement that = (AsAchievement) o;
                return this.__typename.equals(that.__typename)
                 && this.weeklyRuns.equals(that.weeklyRuns);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.weeklyRuns.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class AsAchievementMapper implements b.b.a.h.n<AsAchievement> {
            final WeeklyRun.WeeklyRunMapper weeklyRunMapper = new WeeklyRun.WeeklyRunMapper();

            @Override
            public AsAchievement a(b.b.a.h.p reader) {
                final String __typename = reader.h(AsAchievement.FIELDS[0]);
                // Same two-layer callback as the FeedItem objects list: a per-element reader whose
                // nested object is handed to the shared weeklyRunMapper.
                final List<WeeklyRun> weeklyRuns = reader.d(AsAchievement.FIELDS[1], new b.b.a.h.p.c_2<WeeklyRun>() {
                    @Override
                    public WeeklyRun a(b.b.a.h.p.b_2 reader) {
                        return reader.b(new b.b.a.h.p.d_2<WeeklyRun>() {
                            @Override
                            public WeeklyRun a(b.b.a.h.p reader) {
                                return weeklyRunMapper.a(reader);
                            }
                        });
                    }
                });
                return new AsAchievement(__typename, weeklyRuns);
            }
        }
    }

    /**
     * Run case of FeedObject, built the same way as AsGift but with the "Run" condition and a
     * RunFragments holder.
     */
    public static class AsRun implements FeedObject {
        static final b.b.a.h.m[] FIELDS = new b.b.a.h.m[] {
            b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList()),
            b.b.a.h.m.g("__typename", "__typename", Arrays.asList("Run"))
        };

        final String __typename;

        private final RunFragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AsRun(String __typename, RunFragments fragments) {
            this.__typename = b.b.a.h.t.g_2.b(__typename, "__typename == null");
            this.fragments = b.b.a.h.t.g_2.b(fragments, "fragments == null");
        }

        public RunFragments getFragments() {
            return this.fragments;
        }

        @Override
        public b.b.a.h.o marshaller() {
            return new b.b.a.h.o() {
                @Override
                public void a(q writer) {
                    writer.e(AsRun.FIELDS[0], AsRun.this.__typename);
                    // The run fragment's fields follow the typename directly, written through the
                    // same writer.
                    AsRun.this.fragments.marshaller().a(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AsRun{"
                    + "__typename=" + __typename + ", "
                    + "fragments=" + fragments
                    + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsRun) {
                AsRun that = (AsRun) o;
                return this.__typename.equals(that.__typename)
                 && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class AsRunMapper implements b.b.a.h.n<AsRun> {
            final RunFragments.RunFragmentsMapper fragmentsMapper = new RunFragments.RunFragmentsMapper();

            @Override
            public AsRun a(b.b.a.h.p reader) {
                final String __typename = reader.h(AsRun.FIELDS[0]);
                final RunFragments fragments = reader.e(AsRun.FIELDS[1], new b.b.a.h.p.a_2<RunFragments>() {
                    @Override
                    public RunFragments a(String conditionalType, b.b.a.h.p reader) {
                        return fragmentsMapper.readFragments(reader, conditionalType);
                    }
                });
                return new AsRun(__typename, fragments);
            }
        }

        /**
         * The run fragment may be null here; readFragments leaves it null when conditionalType is
         * not a known run type.
         */
        public static class RunFragments {
            final RunFragment runFragment;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public RunFragments(RunFragment runFragment) {
                this.runFragment = runFragment;
            }

            public RunFragment getRunFragment() {
                return this.runFragment;
            }

            public b.b.a.h.o marshaller() {
                return new b.b.a.h.o() {
                    @Override
                    public void a(q writer) {
                        final RunFragment $runFragment = runFragment;
                        if ($runFragment != null) {
                            $runFragment.marshaller().a(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                        + "runFragment=" + runFragment
                        + "}";
                }
                return $toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof RunFragments) {
                    RunFragments that = (RunFragments) o;
                    return (this.runFragment == null ? that.runFragment == null : this.runFragment.equals(that.runFragment));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= (runFragment == null) ? 0 : runFragment.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class RunFragmentsMapper {
                final RunFragment.RunFragmentMapper runFragmentMapper = new RunFragment.RunFragmentMapper();

                public RunFragments readFragments(b.b.a.h.p reader, String conditionalType) {
                    RunFragment runFragment = null;
                    // A conditionalType that RunFragment does not list yields an AsRun whose
                    // fragment is null, not a failure.
                    if (RunFragment.POSSIBLE_TYPES.contains(conditionalType)) {
                        runFragment = runFragmentMapper.a(reader);
                    }
                    return new RunFragments(runFragment);
                }
            }
        }
    }

    /**
     * Common view of the polymorphic list elements; the one operation they share is producing a
     * marshaller, which is all FeedItem needs to write them.
     */
    public interface FeedObject {
        b.b.a.h.o marshaller();

        /**
         * The four concrete mappers are created once and reused for every element this mapper
         * reads.
         */
        final class FeedObjectMapper implements b.b.a.h.n<FeedObject> {
            final AsGift.AsGiftMapper giftMapper = new AsGift.AsGiftMapper();

            final AsRun.AsRunMapper runMapper = new AsRun.AsRunMapper();

            final AsAchievement.AsAchievementMapper achievementMapper = new AsAchievement.AsAchievementMapper();

            final AsFeedItemObject.AsFeedItemObjectMapper feedItemObjectMapper = new AsFeedItemObject.AsFeedItemObjectMapper();

            // Tries each concrete type in turn; anything unmatched is read as a plain feed object.
            @Override
            public FeedObject a(b.b.a.h.p reader) {
                // The field built inline carries the "Gift" condition; a non-null result means
                // this reader produced a Gift element and ends the search.
                final AsGift asGift = reader.e(b.b.a.h.m.h("__typename", "__typename", Arrays.asList("Gift")), new b.b.a.h.p.a_2<AsGift>() {
                    @Override
                    public AsGift a(String conditionalType, b.b.a.h.p reader) {
                        return giftMapper.a(reader);
                    }
                });

                // Order matters: the first non-null result wins, so Gift is checked before Run and
                // Achievement.
                if (asGift != null) {
                    return asGift;
                }

                // Run is tried only after Gift returned null.
                final AsRun asRun = reader.e(b.b.a.h.m.h("__typename", "__typename", Arrays.asList("Run")), new b.b.a.h.p.a_2<AsRun>() {
                    @Override
                    public AsRun a(String conditionalType, b.b.a.h.p reader) {
                        return runMapper.a(reader);
                    }
                });

                if (asRun != null) {
                    return asRun;
                }

                // Achievement is the last conditional case; a null here leaves only the fallback.
                final AsAchievement asAchievement = reader.e(b.b.a.h.m.h("__typename", "__typename", Arrays.asList("Achievement")), new b.b.a.h.p.a_2<AsAchievement>() {
                    @Override
                    public AsAchievement a(String conditionalType, b.b.a.h.p reader) {
                        return achievementMapper.a(reader);
                    }
                });

                if (asAchievement != null) {
                    return asAchievement;
                }

                // Every element that reaches this line becomes an AsFeedItemObject carrying only
                // its typename. Its constructor check is the one place a missing typename is
                // rejected.
                return feedItemObjectMapper.a(reader);
            }
        }
    }
}
