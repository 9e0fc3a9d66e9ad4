/*
 * Builds a GraphQL query that fetches one page of a persona's default feed, and maps the response
 * into value objects. A caller gives a persona id, an optional last-seen id and a page size, which
 * become Variables; these are exposed both as a map and through a typed writer. The response is
 * read top-down by a chain of Mapper objects: Data, then GetPersona, then DefaultFeed, then Item,
 * then Fragments, each handing a nested reader to the next. Each value class also has a marshaller
 * that writes the same shape back out in the same order. Each RESPONSE_FIELDS array lists, in
 * order, the fields its class reads and writes, mirroring the selection in the query text.
 */
package com.lorlevia.companion.graphql;

import b.b.a.h.d_2;
import b.b.a.h.e_2;
import b.b.a.h.f_2;
import b.b.a.h.i.a_2;
import b.b.a.h.i.b_2;
import b.b.a.h.j;
import b.b.a.h.k;
import b.b.a.h.m;
import b.b.a.h.n;
import b.b.a.h.o;
import b.b.a.h.p;
import b.b.a.h.q;
import b.b.a.h.t.g_2;
import com.lorlevia.companion.fragment.FeedItem;
import com.lorlevia.companion.model.CustomScalar;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Ties together the query text, its name, the variables and the response mapper. The three type
 * arguments are the parsed data, the result type (also Data) and the variables class.
 */
public final class DefaultFeedGetQuery implements k<DefaultFeedGetQuery.Data, DefaultFeedGetQuery.Data, DefaultFeedGetQuery.Variables> {
    /**
     * Full query text sent with the request. The persona is looked up by $personaId, its default
     * feed's items are paged by $lastSeenId and $limit, and each item is selected through
     * FeedItemFragment, which pulls in the persona, image, gift and run fragments. GraphQL
     * requires every spread fragment to be defined in the document, so all of them are included
     * here. $personaId is used a second time, inside GiftedPhotoFragment for personaLikes, so one
     * variable drives both the lookup and that per-gift field.
     */
    public static final String QUERY_DOCUMENT = b.b.a.m.d_2.a("query DefaultFeedGet($personaId: CompoundID!, $lastSeenId: FirestoreID, $limit: Int!) {\n" +
            "  getPersona(id: $personaId) {\n" +
            "    __typename\n" +
            "    defaultFeed {\n" +
            "      __typename\n" +
            "      items(lastSeenId: $lastSeenId, limit: $limit) {\n" +
            "        __typename\n" +
            "        ... FeedItemFragment\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}\n" +
            "fragment FeedItemFragment on FeedItem {\n" +
            "  __typename\n" +
            "  id\n" +
            "  action\n" +
            "  timestamp\n" +
            "  objectList: objects {\n" +
            "    __typename\n" +
            "    ... on Gift {\n" +
            "      ... GiftedPhotoFragment\n" +
            "    }\n" +
            "    ... on Run {\n" +
            "      ... RunFragment\n" +
            "    }\n" +
            "    ... on Achievement {\n" +
            "      weeklyRuns {\n" +
            "        __typename\n" +
            "        weekStart\n" +
            "        success\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "  actor {\n" +
            "    __typename\n" +
            "    ... PublicPersonaFragment\n" +
            "  }\n" +
            "}\n" +
            "fragment PublicPersonaFragment on Persona {\n" +
            "  __typename\n" +
            "  id\n" +
            "  username\n" +
            "  mantra\n" +
            "  avatar {\n" +
            "    __typename\n" +
            "    ... ImageFragment\n" +
            "  }\n" +
            "}\n" +
            "fragment ImageFragment on Image {\n" +
            "  __typename\n" +
            "  status\n" +
            "  sizes {\n" +
            "    __typename\n" +
            "    ... ImageSizeFragment\n" +
            "  }\n" +
            "}\n" +
            "fragment ImageSizeFragment on ImageSize {\n" +
            "  __typename\n" +
            "  downloadUrl\n" +
            "  width\n" +
            "  height\n" +
            "}\n" +
            "fragment GiftedPhotoFragment on Gift {\n" +
            "  __typename\n" +
            "  id\n" +
            "  accessType\n" +
            "  media {\n" +
            "    __typename\n" +
            "    ... ImageFragment\n" +
            "  }\n" +
            "  gifter {\n" +
            "    __typename\n" +
            "    ... on Persona {\n" +
            "      ... PublicPersonaFragment\n" +
            "    }\n" +
            "  }\n" +
            "  personaLikes(personaId: $personaId)\n" +
            "}\n" +
            "fragment RunFragment on Run {\n" +
            "  __typename\n" +
            "  id\n" +
            "  createdAt\n" +
            "  updatedAt\n" +
            "  startTime\n" +
            "  endTime\n" +
            "  moodStart\n" +
            "  moodEnd\n" +
            "  moodMatrixStart\n" +
            "  moodMatrixEnd\n" +
            "  experience {\n" +
            "    __typename\n" +
            "    id\n" +
            "    type\n" +
            "    image {\n" +
            "      __typename\n" +
            "      ... ImageFragment\n" +
            "    }\n" +
            "    displayName\n" +
            "  }\n" +
            "  teaching {\n" +
            "    __typename\n" +
            "    displayName\n" +
            "  }\n" +
            "}");

    /**
     * Fixed operation name, matching the name after the query keyword in QUERY_DOCUMENT. One
     * shared instance is returned by name().
     */
    public static final j OPERATION_NAME = new j() {
        @Override
        public String name() {
            return "DefaultFeedGet";
        }
    };

    private final DefaultFeedGetQuery.Variables variables;

    /**
     * personaId and the lastSeenId wrapper each pass through g_2.b with a message naming them; an
     * absent cursor is expressed through the wrapper's own state. limit is a primitive with no
     * range check here, so zero or negative values go out as given.
     */
    public DefaultFeedGetQuery(String personaId, d_2<String> lastSeenId, int limit) {
        g_2.b(personaId, "personaId == null");
        g_2.b(lastSeenId, "lastSeenId == null");
        variables = new DefaultFeedGetQuery.Variables(personaId, lastSeenId, limit);
    }

    @Override
    public String c() {
        return QUERY_DOCUMENT;
    }

    @Override
    public DefaultFeedGetQuery.Data d(Data data) {
        // Identity mapping: the parsed Data is itself the result type, so no wrapping or
        // conversion happens.
        return data;
    }

    @Override
    public n<Data> b() {
        // Each call returns a fresh root Mapper, which builds its nested mappers once when it is
        // constructed.
        return new Data.Mapper();
    }

    @Override
    public j name() {
        return OPERATION_NAME;
    }

    @Override
    public String a() {
        // Fixed identifier string for this operation, returned as a literal rather than derived
        // from QUERY_DOCUMENT at run time.
        return "8bc73067366be92b9c4201f929128b8c3307d43be5d2fe32284e30d6da1251a1";
    }

    @Override
    public DefaultFeedGetQuery.Variables e() {
        return variables;
    }

    /**
     * Holds the three inputs and exposes them two ways: b() gives a name-to-value map, and a()
     * gives a writer callback that tags the id values with their custom scalar types.
     */
    public static final class Variables extends b_2 {
        private final String personaId;

        private final d_2<String> lastSeenId;

        private final int limit;

        /**
         * Insertion-ordered map filled once in the constructor, so b() lists keys as personaId,
         * then lastSeenId if present, then limit. The transient modifier keeps it out of Java
         * serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(String personaId, d_2<String> lastSeenId, int limit) {
            this.personaId = personaId;
            this.lastSeenId = lastSeenId;
            this.limit = limit;
            valueMap.put("personaId", personaId);
            // The key is added only when the wrapper's b flag is set; when it is clear, the
            // variable is left out of the map altogether, which differs from storing a null value.
            // For example, b set with a null gives three entries with lastSeenId mapped to null,
            // while b clear gives two entries.
            if (lastSeenId.b) {
                valueMap.put("lastSeenId", lastSeenId.a);
            }
            valueMap.put("limit", limit);
        }

        @Override
        public e_2 a() {
            return new e_2() {
                @Override
                public void a(f_2 writer) {
                    // personaId is written as the COMPOUNDID custom scalar and lastSeenId as
                    // FIRESTOREID, matching the CompoundID! and FirestoreID types declared in
                    // QUERY_DOCUMENT. limit is written as a plain number.
                    writer.c("personaId", CustomScalar.COMPOUNDID, personaId);
                    // Same presence rule as the map: the field is written only when b is set, and
                    // its value, which may be null, is passed on as is.
                    if (DefaultFeedGetQuery.Variables.this.lastSeenId.b) {
                        writer.c("lastSeenId", CustomScalar.FIRESTOREID, lastSeenId.a != null ? lastSeenId.a : null);
                    }
                    writer.b("limit", limit);
                }
            };
        }

        @Override
        public Map<String, Object> b() {
            // Read-only view over valueMap, so callers cannot add or remove variables through it.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Root of the response, with a single getPersona field. The constructor stores getPersona
     * without the g_2.b call the nested classes use, and both equals and the marshaller allow it
     * to be null.
     */
    public static class Data implements a_2 {
        /**
         * getPersona takes an id argument bound to the query variable personaId. The binding is
         * recorded as a kind/variableName map rather than a literal value.
         */
        static final m[] RESPONSE_FIELDS = {
                m.k("getPersona", "getPersona", new b.b.a.h.t.f_2<String, Object>(1)
                        .b("id", new b.b.a.h.t.f_2<String, Object>(2)
                                .b("kind", "Variable")
                                .b("variableName", "personaId").a())
                        .a(), true, Collections.emptyList())
        };

        final GetPersona getPersona;

        /**
         * hashCode and toString results are computed on first use and cached in these fields,
         * which relies on getPersona being final. The flag is set after cachedHashCode is stored,
         * so a thread that sees the volatile flag also sees the value. Two threads may both
         * compute the hash, and they get the same number.
         */
        private volatile transient int cachedHashCode;

        private volatile transient String cachedToString;

        private volatile transient boolean hashCodeComputed;

        public Data(DefaultFeedGetQuery.GetPersona getPersona) {
            this.getPersona = getPersona;
        }

        public DefaultFeedGetQuery.GetPersona getPersona() {
            return this.getPersona;
        }

        @Override
        public o a() {
            return new o() {
                @Override
                public void a(q writer) {
                    // A null getPersona is written as null, without calling a marshaller on a
                    // missing object.
                    writer.g(RESPONSE_FIELDS[0], getPersona != null ? getPersona.marshaller() : null);
                }
            };
        }

        /**
         * Creates its GetPersona mapper once and reuses it for every read.
         */
        public static final class Mapper implements n<DefaultFeedGetQuery.Data> {
            final DefaultFeedGetQuery.GetPersona.Mapper getPersonaMapper = new DefaultFeedGetQuery.GetPersona.Mapper();

            @Override
            public DefaultFeedGetQuery.Data a(p reader) {
                // reader.b is given the field entry and a callback. The callback receives a reader
                // for the nested object and hands it to getPersonaMapper, so parsing descends one
                // level per mapper.
                GetPersona getPersona = reader.b(RESPONSE_FIELDS[0], new p.d_2<GetPersona>() {
                    @Override
                    public DefaultFeedGetQuery.GetPersona a(p reader) {
                        return getPersonaMapper.a(reader);
                    }
                });
                return new DefaultFeedGetQuery.Data(getPersona);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof DefaultFeedGetQuery.Data) {
                DefaultFeedGetQuery.Data that = (DefaultFeedGetQuery.Data) o;
                // Null-aware comparison because getPersona may be null here, unlike the fields of
                // the nested classes.
                return ((getPersona == null) ? (that.getPersona == null) : getPersona.equals(that.getPersona));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Each class starts at 1 and, for each field, multiplies by 1000003 and then XORs
                // in the field's hash, wrapping on int overflow. With getPersona null this gives 1
                // * 1000003 ^ 0 = 1000003.
                int h = 1;
                h *= 1000003;
                h ^= ((getPersona == null) ? 0 : getPersona.hashCode());
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            // Built on the first call and reused afterwards. A null getPersona prints through
            // string concatenation as Data{getPersona=null}.
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "getPersona=" + getPersona
                        + "}";
            }
            return cachedToString;
        }
    }

    /**
     * Persona level of the response. Both __typename and defaultFeed pass through g_2.b in the
     * constructor with messages naming each field.
     */
    public static class GetPersona {
        /**
         * __typename is read as a plain string field, and defaultFeed as an object field with no
         * arguments.
         */
        static final m[] RESPONSE_FIELDS = {
                m.l("__typename", "__typename", null, false, Collections.emptyList()),
                m.k("defaultFeed", "defaultFeed", null, false, Collections.emptyList())
        };

        final String typename;

        final DefaultFeedGetQuery.DefaultFeed defaultFeed;

        private volatile transient int cachedHashCode;

        private volatile transient String cachedToString;

        private volatile transient boolean hashCodeComputed;

        public GetPersona(String typename, DefaultFeedGetQuery.DefaultFeed defaultFeed) {
            this.typename = g_2.b(typename, "__typename == null");
            this.defaultFeed = g_2.b(defaultFeed, "defaultFeed == null");
        }

        public DefaultFeedGetQuery.DefaultFeed getDefaultFeed() {
            return this.defaultFeed;
        }

        public o marshaller() {
            return new o() {
                @Override
                public void a(q writer) {
                    // Writes __typename first and then the nested feed through its own marshaller,
                    // in the same order as RESPONSE_FIELDS.
                    writer.e(RESPONSE_FIELDS[0], typename);
                    writer.g(RESPONSE_FIELDS[1], defaultFeed.marshaller());
                }
            };
        }

        public static final class Mapper implements n<DefaultFeedGetQuery.GetPersona> {
            final DefaultFeedGetQuery.DefaultFeed.Mapper defaultFeedMapper = new DefaultFeedGetQuery.DefaultFeed.Mapper();

            @Override
            public DefaultFeedGetQuery.GetPersona a(p reader) {
                // Fields are read in RESPONSE_FIELDS order: the type name string first, then the
                // nested object through defaultFeedMapper.
                String typename = reader.h(RESPONSE_FIELDS[0]);
                DefaultFeed defaultFeed = reader.b(RESPONSE_FIELDS[1], new p.d_2<DefaultFeed>() {
                    @Override
                    public DefaultFeedGetQuery.DefaultFeed a(p reader) {
                        return defaultFeedMapper.a(reader);
                    }
                });
                return new DefaultFeedGetQuery.GetPersona(typename, defaultFeed);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof DefaultFeedGetQuery.GetPersona) {
                DefaultFeedGetQuery.GetPersona that = (DefaultFeedGetQuery.GetPersona) o;
                // Fields are compared directly with no null test, since the constructor routes
                // both through g_2.b.
                return this.typename.equals(that.typename)
                        && this.defaultFeed.equals(that.defaultFeed);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // For two fields the cached value is ((1000003 ^ typename hash) * 1000003) ^
                // defaultFeed hash. The multiply between fields makes the result depend on field
                // order.
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= defaultFeed.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "GetPersona{"
                        + "__typename=" + typename + ", "
                        + "defaultFeed=" + defaultFeed
                        + "}";
            }
            return cachedToString;
        }
    }

    /**
     * One page of feed items. items is stored without a g_2.b call, and equals and hashCode treat
     * it as possibly null. The list object itself is kept as given.
     */
    public static class DefaultFeed {
        /**
         * items is a list field whose arguments, lastSeenId and limit, are bound to the query
         * variables of the same names, giving the paging described in QUERY_DOCUMENT.
         */
        static final m[] RESPONSE_FIELDS = {
                m.l("__typename", "__typename", null, false, Collections.emptyList()),
                m.j("items", "items", new b.b.a.h.t.f_2<String, Object>(2)
                        .b("lastSeenId", new b.b.a.h.t.f_2<String, Object>(2)
                                .b("kind", "Variable")
                                .b("variableName", "lastSeenId").a())
                        .b("limit", new b.b.a.h.t.f_2<String, Object>(2)
                                .b("kind", "Variable")
                                .b("variableName", "limit").a())
                        .a(), true, Collections.emptyList())
        };

        final String typename;

        final List<DefaultFeedGetQuery.Item> items;

        private volatile transient int cachedHashCode;

        private volatile transient String cachedToString;

        private volatile transient boolean hashCodeComputed;

        public DefaultFeed(String typename, List<DefaultFeedGetQuery.Item> items) {
            this.typename = g_2.b(typename, "__typename == null");
            this.items = items;
        }

        public List<DefaultFeedGetQuery.Item> getItems() {
            return this.items;
        }

        public o marshaller() {
            return new o() {
                @Override
                public void a(q writer) {
                    writer.e(RESPONSE_FIELDS[0], typename);
                    // writer.c writes items as a list and calls back with a per-element writer.
                    // Each Item is written through its own marshaller, in list order. The callback
                    // signature takes a raw List, hence the cast back to Item.
                    writer.c(RESPONSE_FIELDS[1], items, new q.b_2() {
                        @Override
                        public void a(List items, q.a_2 listItemWriter) {
                            for (DefaultFeedGetQuery.Item item : (List<DefaultFeedGetQuery.Item>) items) {
                                listItemWriter.b(item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        public static final class Mapper implements n<DefaultFeedGetQuery.DefaultFeed> {
            final DefaultFeedGetQuery.Item.Mapper itemMapper = new DefaultFeedGetQuery.Item.Mapper();

            @Override
            public DefaultFeedGetQuery.DefaultFeed a(p reader) {
                String typename = reader.h(RESPONSE_FIELDS[0]);
                // reader.d walks the list. For each element, the callback gets an element reader
                // whose b call passes an object reader to itemMapper, so one shared Item.Mapper
                // parses every element in turn.
                List<Item> items = reader.d(RESPONSE_FIELDS[1], new p.c_2<Item>() {
                    @Override
                    public Item a(p.b_2 reader) {
                        return reader.b(new p.d_2<Item>() {
                            @Override
                            public Item a(p reader) {
                                return itemMapper.a(reader);
                            }
                        });
                    }
                });
                return new DefaultFeedGetQuery.DefaultFeed(typename, items);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof DefaultFeedGetQuery.DefaultFeed) {
                DefaultFeedGetQuery.DefaultFeed that = (DefaultFeedGetQuery.DefaultFeed) o;
                return this.typename.equals(that.typename)
                        && ((this.items == null) ? (that.items == null) : this.items.equals(that.items));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                // A null list contributes 0. An empty list contributes List.hashCode() of 1, so
                // null and empty lists give different hashes: 1000003^... XORed with 0 versus with
                // 1.
                h ^= ((items == null) ? 0 : items.hashCode());
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "DefaultFeed{"
                        + "__typename=" + typename + ", "
                        + "items=" + items
                        + "}";
            }
            return cachedToString;
        }
    }

    /**
     * A feed entry: its __typename plus a Fragments holder carrying the FeedItemFragment fields.
     * The item selects nothing beyond __typename and the fragment spread.
     */
    public static class Item {
        /**
         * The second entry is keyed on __typename with a type list holding only FeedItem. It
         * stands for the fragment spread rather than a real field, and the mapper reads it through
         * a conditional-type callback.
         */
        static final m[] RESPONSE_FIELDS = {
                m.l("__typename", "__typename", null, false, Collections.emptyList()),
                m.g("__typename", "__typename", Arrays.asList("FeedItem"))
        };

        final String typename;

        private final DefaultFeedGetQuery.Item.Fragments fragments;

        private volatile transient int cachedHashCode;

        private volatile transient String cachedToString;

        private volatile transient boolean hashCodeComputed;

        public Item(String typename, DefaultFeedGetQuery.Item.Fragments fragments) {
            this.typename = g_2.b(typename, "__typename == null");
            this.fragments = g_2.b(fragments, "fragments == null");
        }

        public DefaultFeedGetQuery.Item.Fragments getFragments() {
            return this.fragments;
        }

        public o marshaller() {
            return new o() {
                @Override
                public void a(q writer) {
                    writer.e(RESPONSE_FIELDS[0], typename);
                    // Fragment fields go into the same writer as __typename rather than under a
                    // nested key, because in the query the spread's fields belong to the item
                    // object itself.
                    fragments.marshaller().a(writer);
                }
            };
        }

        public static final class Mapper implements n<DefaultFeedGetQuery.Item> {
            final DefaultFeedGetQuery.Item.Fragments.Mapper fragmentsMapper = new DefaultFeedGetQuery.Item.Fragments.Mapper();

            @Override
            public DefaultFeedGetQuery.Item a(p reader) {
                String typename = reader.h(RESPONSE_FIELDS[0]);
                // reader.e passes the condition type name along with the reader. create receives
                // that name but maps with the FeedItem mapper whatever its value.
                Fragments fragments = reader.e(RESPONSE_FIELDS[1], new p.a_2<Fragments>() {
                    @Override
                    public DefaultFeedGetQuery.Item.Fragments a(String conditionalType, p reader) {
                        return fragmentsMapper.create(reader, conditionalType);
                    }
                });
                return new DefaultFeedGetQuery.Item(typename, fragments);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof DefaultFeedGetQuery.Item) {
                DefaultFeedGetQuery.Item that = (DefaultFeedGetQuery.Item) o;
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Item{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Wraps the parsed FeedItem fragment so Item can expose fragment data separately from its
         * own fields. The fragment is written back through its a() marshaller.
         */
        public static class Fragments {
            final FeedItem feedItemFragment;

            private volatile transient int cachedHashCode;

            private volatile transient String cachedToString;

            private volatile transient boolean hashCodeComputed;

            public Fragments(FeedItem feedItemFragment) {
                this.feedItemFragment = g_2.b(feedItemFragment, "feedItemFragment == null");
            }

            public FeedItem getFeedItemFragment() {
                return this.feedItemFragment;
            }

            public o marshaller() {
                return new o() {
                    @Override
                    public void a(q writer) {
                        // Delegates writing to the fragment's own marshaller, using the shared
                        // writer.
                        if (feedItemFragment != null) feedItemFragment.a().a(writer);
                    }
                };
            }

            public static final class Mapper {
                final FeedItem.FeedItemMapper feedItemFragmentMapper = new FeedItem.FeedItemMapper();

                public Fragments create(p reader, String conditionalType) {
                    // The current reader is handed whole to the FeedItem mapper, which reads the
                    // fragment's fields from the item object. The result goes through g_2.b before
                    // being wrapped.
                    FeedItem feedItemFragment = feedItemFragmentMapper.a(reader);
                    return new Fragments(g_2.b(feedItemFragment, "feedItemFragment == null"));
                }
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof DefaultFeedGetQuery.Item.Fragments) {
                    DefaultFeedGetQuery.Item.Fragments that = (DefaultFeedGetQuery.Item.Fragments) o;
                    // Equality rests entirely on FeedItem's equals: two Fragments match when their
                    // fragments do.
                    return this.feedItemFragment.equals(that.feedItemFragment);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    // With a single field, the cached hash is 1000003 ^
                    // feedItemFragment.hashCode().
                    h ^= feedItemFragment.hashCode();
                    cachedHashCode = h;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            @Override
            public String toString() {
                if (cachedToString == null) {
                    cachedToString = "Fragments{"
                            + "feedItemFragment=" + feedItemFragment
                            + "}";
                }
                return cachedToString;
            }
        }
    }
}
