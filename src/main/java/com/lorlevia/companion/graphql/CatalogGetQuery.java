/*
 * Defines one GraphQL operation that fetches every catalog entry, with its localized text for an
 * optional locale and its image, and turns the response into value objects. The caller builds a
 * CatalogGetQuery from a locale holder. CatalogGetVariables turns that holder into both a
 * key-value map and a writer callback, and includes locale only when the holder's b flag is set.
 * On the response path, CatalogGetDataMapper reads the list field and hands each element to
 * ListCatalogEntryMapper, which reads __typename and then delegates the remaining fields to
 * CatalogEntryFragment's mapper. The marshaller methods run the same chain in reverse: each level
 * writes its own fields and then asks the level below to write.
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
import com.lorlevia.companion.fragment.CatalogEntryFragment;
import com.lorlevia.companion.model.CustomScalar;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CatalogGetQuery implements k<CatalogGetQuery.CatalogGetData, CatalogGetQuery.CatalogGetData, CatalogGetQuery.CatalogGetVariables> {

    /**
     * The document declares $locale as optional (no ! suffix) and uses it only in
     * localization(locale: $locale), pulling in three fragments. The text is passed through
     * b.b.a.m.d_2.a once, when the class loads, and c() returns the result unchanged.
     */
    public static final String QUERY_DOCUMENT = b.b.a.m.d_2.a("query CatalogGet($locale: Locale) {\n  listCatalogEntries {\n    __typename\n    ... CatalogEntryFragment\n  }\n}\nfragment CatalogEntryFragment on CatalogEntry {\n  __typename\n  localization(locale: $locale) {\n    __typename\n    name\n    description\n    footerText\n  }\n  image {\n    __typename\n    ... ImageFragment\n  }\n}\nfragment ImageFragment on Image {\n  __typename\n  status\n  sizes {\n    __typename\n    ... ImageSizeFragment\n  }\n}\nfragment ImageSizeFragment on ImageSize {\n  __typename\n  downloadUrl\n  width\n  height\n}");

    /**
     * The name CatalogGet matches the operation name inside QUERY_DOCUMENT, and name() returns
     * this one shared instance.
     */
    public static final j OPERATION_NAME = new j() {
        public String name() {
            return "CatalogGet";
        }
    };

    /**
     * Built once in the constructor and returned by e(), so every call on a query instance sees
     * the same variables object.
     */
    private final CatalogGetVariables variables;

    /**
     * The holder itself, not its inner value, is passed to g_2.b with the message locale == null;
     * whether a locale is sent is decided later from the holder's b flag.
     */
    public CatalogGetQuery(d_2<String> locale) {
        g_2.b(locale, "locale == null");
        variables = new CatalogGetVariables(locale);
    }

    public j name() {
        return OPERATION_NAME;
    }

    public String c() {
        return QUERY_DOCUMENT;
    }

    /**
     * Returns a fixed 64-character hex literal that does not depend on the variables, so all
     * instances give the same string.
     */
    public String a() {
        return "968ddf4ae6d3a138ab76576f05c4aef8238c6f2faa822794430ac4d35cd8d4b5";
    }

    /**
     * A new CatalogGetDataMapper, with its own ListCatalogEntryMapper, is created on every call
     * rather than shared.
     */
    public n<CatalogGetData> b() {
        return new CatalogGetData.CatalogGetDataMapper();
    }

    public CatalogGetVariables e() {
        return variables;
    }

    /**
     * The first two type parameters are both CatalogGetData, so the parsed data is handed back as
     * is, without wrapping.
     */
    public CatalogGetData d(CatalogGetData data) {
        return data;
    }

    /**
     * Keeps the locale holder in two forms that must stay in step: valueMap for map-based access,
     * and the e_2 returned by a() for writing.
     */
    public static final class CatalogGetVariables extends b_2 {
        private final d_2<String> locale;

        /**
         * LinkedHashMap keeps insertion order, and transient leaves the map out of Java
         * serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        CatalogGetVariables(d_2<String> locale) {
            this.locale = locale;
            // The key locale is added only when locale.b is true; with b false the map stays empty
            // rather than holding a null entry.
            if (locale.b) {
                valueMap.put("locale", locale.a);
            }
        }

        public e_2 a() {
            return new e_2() {
                public void a(f_2 writer) {
                    // Uses the same b test as the constructor, so the written variables and
                    // valueMap agree: with b false nothing is written, and with b true locale.a is
                    // written under the LOCALE scalar even when it is null.
                    if (locale.b) {
                        writer.c("locale", CustomScalar.LOCALE, locale.a != null ? locale.a : null);
                    }
                }
            };
        }

        /**
         * Wraps valueMap in a fresh unmodifiable view on each call, so callers can read the stored
         * entries but cannot change them through it.
         */
        public Map<String, Object> b() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Root of the response. It holds the listCatalogEntries list exactly as received, which may be
     * null, and caches hashCode and toString after their first call.
     */
    public static class CatalogGetData implements a_2 {
        /**
         * The only descriptor, for the top-level list field. Both a() and CatalogGetDataMapper go
         * through index 0, so that index must stay this field.
         */
        static final m[] RESPONSE_FIELDS = {m.j("listCatalogEntries", "listCatalogEntries", null, true, Collections.emptyList())};

        final List<ListCatalogEntry> listCatalogEntries;

        private transient volatile String memoizedToString;

        /**
         * hashCodeMemoized is written after memoizedHashCode; because both fields are volatile, a
         * thread that sees the flag as true also sees the stored hash.
         */
        private transient volatile int memoizedHashCode;
        private transient volatile boolean hashCodeMemoized;

        public CatalogGetData(List<ListCatalogEntry> listCatalogEntries) {
            this.listCatalogEntries = listCatalogEntries;
        }

        /**
         * Writes the list under RESPONSE_FIELDS[0], passing a callback that the writer uses to
         * emit each element.
         */
        public o a() {
            return new o() {
                public void a(q writer) {
                    writer.c(RESPONSE_FIELDS[0], listCatalogEntries, new q.b_2() {
                        public void a(List items, q.a_2 listItemWriter) {
                            // The raw List is cast to ListCatalogEntry elements, and each element
                            // writes itself through its own marshaller, in list order.
                            for (ListCatalogEntry $item : (List<ListCatalogEntry>) items) {
                                listItemWriter.b($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        public List<ListCatalogEntry> getListCatalogEntries() {
            return this.listCatalogEntries;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CatalogGetData) {
                CatalogGetData that = (CatalogGetData) o;
                // A null list equals only another null list; otherwise List.equals compares the
                // elements in order.
                return (this.listCatalogEntries == null) ? ((that.listCatalogEntries == null)) : (this.listCatalogEntries.equals(that.listCatalogEntries));
            }
            return false;
        }

        public int hashCode() {
            if (!hashCodeMemoized) {
                int h = 1;
                // Worked example: h starts at 1, becomes 1000003, and is then XORed with the list
                // hash, so a null list gives 1000003 ^ 0 = 1000003. Int overflow in the
                // multiplication wraps silently.
                h *= 1000003;
                h ^= ((this.listCatalogEntries == null) ? 0 : this.listCatalogEntries.hashCode());
                this.memoizedHashCode = h;
                this.hashCodeMemoized = true;
            }
            return this.memoizedHashCode;
        }

        public String toString() {
            // Built on the first call; two racing first calls may each build it, producing equal
            // strings.
            if (this.memoizedToString == null)
                this.memoizedToString = "Data{" + "listCatalogEntries=" + this.listCatalogEntries + "}";
            return this.memoizedToString;
        }

        /**
         * Reads the response root, holding one ListCatalogEntryMapper that is reused for every
         * list element.
         */
        public static final class CatalogGetDataMapper implements n<CatalogGetData> {
            final CatalogGetQuery.ListCatalogEntry.ListCatalogEntryMapper listCatalogEntryMapper = new CatalogGetQuery.ListCatalogEntry.ListCatalogEntryMapper();

            public CatalogGetQuery.CatalogGetData a(p reader) {
                // reader.d walks the list field. For each item its callback calls reader.b, whose
                // nested callback maps that item's object with listCatalogEntryMapper, so element
                // parsing is fully delegated.
                final List<ListCatalogEntry> listCatalogEntries = reader.d(CatalogGetData.RESPONSE_FIELDS[0], new p.c_2<ListCatalogEntry>() {
                    public CatalogGetQuery.ListCatalogEntry a(p.b_2 reader) {
                        return reader.b(new p.d_2<ListCatalogEntry>() {
                            public CatalogGetQuery.ListCatalogEntry a(p reader) {
                                return listCatalogEntryMapper.a(reader);
                            }
                        });
                    }
                });
                // The list goes from the reader straight into the constructor, without copying.
                return new CatalogGetQuery.CatalogGetData(listCatalogEntries);
            }
        }
    }

    /**
     * One element of the list: its __typename, plus the CatalogEntryFragment fields grouped in
     * ListCatalogEntryFragments.
     */
    public static class ListCatalogEntry {
        /**
         * Both descriptors use the response name __typename. Index 0 is read as a plain string,
         * while index 1 drives fragment mapping and carries the type condition CatalogEntry;
         * ListCatalogEntryMapper reads them in that order.
         */
        static final m[] RESPONSE_FIELDS = {
                m.l("__typename", "__typename", null, false, Collections.emptyList()),
                m.g("__typename", "__typename", Arrays.asList(new String[]{"CatalogEntry"}))};

        final String typename;

        private final ListCatalogEntryFragments fragments;

        private transient volatile String memoizedToString;

        private transient volatile int memoizedHashCode;
        private transient volatile boolean hashCodeMemoized;

        /**
         * Each argument is passed through g_2.b with a message naming it. equals, hashCode and
         * toString then use typename and fragments without null tests, so both are expected to be
         * set.
         */
        public ListCatalogEntry(String typename, ListCatalogEntryFragments fragments) {
            this.typename = g_2.b(typename, "__typename == null");
            this.fragments = g_2.b(fragments, "fragments == null");
        }

        public ListCatalogEntryFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename first, then has the fragments write their fields into the same writer,
         * so those fields sit beside __typename in one object instead of a nested one.
         */
        public o marshaller() {
            return new o() {
                public void a(q writer) {
                    writer.e(RESPONSE_FIELDS[0], typename);
                    fragments.marshaller().a(writer);
                }
            };
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ListCatalogEntry) {
                ListCatalogEntry that = (ListCatalogEntry) o;
                // Two entries are equal only when both the type name and the fragment group match.
                return (this.typename.equals(that.typename)) && (this.fragments.equals(that.fragments));
            }
            return false;
        }

        public int hashCode() {
            if (!hashCodeMemoized) {
                int h = 1;
                // Worked example: h becomes 1000003 ^ typename.hashCode() and is multiplied by
                // 1000003 again before the fragments hash is XORed in, so swapping the two hashes
                // changes the result.
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.memoizedHashCode = h;
                this.hashCodeMemoized = true;
            }
            return this.memoizedHashCode;
        }

        public String toString() {
            if (this.memoizedToString == null)
                this.memoizedToString = "ListCatalogEntry{" + "__typename=" + this.typename + ", " + "fragments=" + this.fragments + "}";
            return this.memoizedToString;
        }

        /**
         * Turns one list element into a ListCatalogEntry; its fragmentsMapper is created once and
         * shared by every element this mapper handles.
         */
        public static final class ListCatalogEntryMapper implements n<ListCatalogEntry> {
            final CatalogGetQuery.ListCatalogEntry.ListCatalogEntryFragments.ListCatalogEntryFragmentsMapper fragmentsMapper = new CatalogGetQuery.ListCatalogEntry.ListCatalogEntryFragments.ListCatalogEntryFragmentsMapper();

            public CatalogGetQuery.ListCatalogEntry a(p reader) {
                String typename = reader.h(CatalogGetQuery.ListCatalogEntry.RESPONSE_FIELDS[0]);
                // reader.e gives the callback the element's type name and a reader, and the
                // callback forwards both to fragmentsMapper.map.
                ListCatalogEntryFragments fragments = reader.e(CatalogGetQuery.ListCatalogEntry.RESPONSE_FIELDS[1], new p.a_2<ListCatalogEntryFragments>() {
                    public CatalogGetQuery.ListCatalogEntry.ListCatalogEntryFragments a(String typename, p reader) {
                        return fragmentsMapper.map(reader, typename);
                    }
                });
                return new CatalogGetQuery.ListCatalogEntry(typename, fragments);
            }
        }

        /**
         * Wraps the single CatalogEntryFragment that is read alongside the entry's __typename.
         */
        public static class ListCatalogEntryFragments {
            final CatalogEntryFragment catalogEntryFragment;

            private transient volatile String memoizedToString;

            private transient volatile int memoizedHashCode;

            private transient volatile boolean hashCodeMemoized;

            public ListCatalogEntryFragments(CatalogEntryFragment catalogEntryFragment) {
                this.catalogEntryFragment = g_2.b(catalogEntryFragment, "catalogEntryFragment == null");
            }

            public CatalogEntryFragment getCatalogEntryFragment() {
                return this.catalogEntryFragment;
            }

            /**
             * Delegates writing entirely to the fragment's own marshaller, which writes into the
             * writer supplied by the enclosing ListCatalogEntry.
             */
            public o marshaller() {
                return new o() {
                    public void a(q writer) {
                        if (catalogEntryFragment != null) {
                            catalogEntryFragment.marshaller().a(writer);
                        }
                    }
                };
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof ListCatalogEntryFragments) {
                    ListCatalogEntryFragments that = (ListCatalogEntryFragments) o;
                    return this.catalogEntryFragment.equals(that.catalogEntryFragment);
                }
                return false;
            }

            public int hashCode() {
                if (!hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.catalogEntryFragment.hashCode();
                    this.memoizedHashCode = h;
                    this.hashCodeMemoized = true;
                }
                return this.memoizedHashCode;
            }

            public String toString() {
                if (this.memoizedToString == null)
                    this.memoizedToString = "Fragments{" + "catalogEntryFragment=" + this.catalogEntryFragment + "}";
                return this.memoizedToString;
            }

            /**
             * Holds one CatalogEntryFragmentMapper, reused for each call to map.
             */
            public static final class ListCatalogEntryFragmentsMapper {
                final CatalogEntryFragment.CatalogEntryFragmentMapper catalogEntryFragmentMapper = new CatalogEntryFragment.CatalogEntryFragmentMapper();


                public CatalogGetQuery.ListCatalogEntry.ListCatalogEntryFragments map(p reader, String conditionalType) {
                    // Reads the fragment from the reader handed in by ListCatalogEntryMapper's
                    // callback, then passes the result through g_2.b again before wrapping it.
                    CatalogEntryFragment catalogEntryFragment = this.catalogEntryFragmentMapper.a(reader);
                    return new CatalogGetQuery.ListCatalogEntry.ListCatalogEntryFragments(g_2.b(catalogEntryFragment, "catalogEntryFragment == null"));
                }
            }
        }
    }
}
