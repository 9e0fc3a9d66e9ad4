/*
 * Builds the PhotoDelete GraphQL mutation for a list of gift ids and maps its response, which
 * carries only a __typename, into value objects. The constructor wraps the id list in
 * PhotoDeleteVariables, which writes each id as a CustomScalar.FIRESTOREID value under the
 * variable ids. On a response, PhotoDeleteDataMapper reads the deleteGifts object and delegates to
 * DeleteGiftsMapper, and the marshallers write the same fields back. toString and hashCode are
 * cached on first use.
 */
package com.lorlevia.companion.graphql;

import com.lorlevia.companion.model.CustomScalar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PhotoDeleteMutation implements b.b.a.h.h_2<PhotoDeleteMutation.PhotoDeleteData, PhotoDeleteMutation.PhotoDeleteData, PhotoDeleteMutation.PhotoDeleteVariables> {
    /**
     * The variable is declared as a non-null list of non-null FirestoreID values, so as declared a
     * null list or a null element does not fit its type. The response selects only __typename.
     */
    public static final String OPERATION_DOCUMENT = b.b.a.m.d_2.a("mutation PhotoDelete($ids: [FirestoreID!]!) {\n"
            + "  deleteGifts(ids: $ids) {\n"
            + "    __typename\n"
            + "  }\n"
            + "}");

    public static final b.b.a.h.j OPERATION_NAME = new b.b.a.h.j() {
        @Override public String name() {
            return "PhotoDelete";
        }
    };

    public static class PhotoDeleteData implements b.b.a.h.i.a_2 {
        /**
         * Descriptor for deleteGifts with its ids argument bound to the $ids variable; the name
         * ids must match the key in PhotoDeleteVariables.
         */
        static final b.b.a.h.m[] RESPONSE_FIELDS = {
                b.b.a.h.m.k("deleteGifts", "deleteGifts", new b.b.a.h.t.f_2(1)
                        .b("ids", new b.b.a.h.t.f_2(2)
                                .b("kind", "Variable")
                                .b("variableName", "ids")
                                .a()).a(), true, Collections.emptyList())
        };

        /**
         * May be null; the marshaller, equals and hashCode each handle that case.
         */
        final PhotoDeleteMutation.DeleteGifts deleteGifts;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public PhotoDeleteData(PhotoDeleteMutation.DeleteGifts deleteGifts) {
            this.deleteGifts = deleteGifts;
        }

        @Override
        public b.b.a.h.o a() {
            return new b.b.a.h.o() {
                @Override
                public void a(b.b.a.h.q writer) {
                    // Null is written as is rather than calling marshaller() on a missing object.
                    writer.g(RESPONSE_FIELDS[0], deleteGifts != null ? deleteGifts.marshaller() : null);
                }
            };
        }

        @Override public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "deleteGifts=" + deleteGifts
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PhotoDeleteData) {
                PhotoDeleteData that = (PhotoDeleteData) o;
                return ((this.deleteGifts == null) ? (that.deleteGifts == null) : this.deleteGifts.equals(that.deleteGifts));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Example: with no deleteGifts the hash is 1000003; otherwise it is 1000003 ^
                // deleteGifts.hashCode().
                h ^= (deleteGifts == null) ? 0 : deleteGifts.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class PhotoDeleteDataMapper implements b.b.a.h.n<PhotoDeleteData> {
            final PhotoDeleteMutation.DeleteGifts.DeleteGiftsMapper deleteGiftsMapper = new PhotoDeleteMutation.DeleteGifts.DeleteGiftsMapper();

            @Override
            public PhotoDeleteData a(b.b.a.h.p reader) {
                // Reads the nested object at RESPONSE_FIELDS[0] and hands its reader to the shared
                // deleteGiftsMapper.
                final PhotoDeleteMutation.DeleteGifts deleteGifts = reader.b(RESPONSE_FIELDS[0], new b.b.a.h.p.d_2<PhotoDeleteMutation.DeleteGifts>() {
                    @Override
                    public PhotoDeleteMutation.DeleteGifts a(b.b.a.h.p reader) {
                        return deleteGiftsMapper.a(reader);
                    }
                });
                return new PhotoDeleteMutation.PhotoDeleteData(deleteGifts);
            }
        }
    }

    public static class DeleteGifts {
        static final b.b.a.h.m[] RESPONSE_FIELDS = {
                b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList())
        };

        /**
         * The only response value kept; equality and the hash depend on it alone.
         */
        final String typename;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public DeleteGifts(String typename) {
            // Passed through g_2.b with a message naming the field.
            this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
        }

        public b.b.a.h.o marshaller() {
            return new b.b.a.h.o() {
                @Override
                public void a(b.b.a.h.q writer) {
                    writer.e(RESPONSE_FIELDS[0], typename);
                }
            };
        }

        @Override public String toString() {
            if ($toString == null) {
                $toString = "DeleteGifts{"
                        + "__typename=" + typename
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof DeleteGifts) {
                DeleteGifts that = (DeleteGifts) o;
                return this.typename.equals(that.typename);
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Example: the cached value is 1000003 ^ typename.hashCode().
                h ^= typename.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class DeleteGiftsMapper implements b.b.a.h.n<DeleteGifts> {
            @Override
            public DeleteGifts a(b.b.a.h.p reader) {
                // Reads only the type name, the one field the document selects.
                String __typename = reader.h(RESPONSE_FIELDS[0]);

                return new DeleteGifts(__typename);
            }
        }
    }

    public static final class PhotoDeleteVariables extends b.b.a.h.i.b_2 {
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Stored by reference here, not copied, so the caller's list is what gets written; the map
         * below holds the same list.
         */
        private final List<String> ids;

        PhotoDeleteVariables(List<String> ids) {
            this.ids = ids;
            this.valueMap.put("ids", ids);
        }

        @Override
        public b.b.a.h.e_2 a() {
            return new b.b.a.h.e_2() {
                @Override
                public void a(b.b.a.h.f_2 writer) {
                    // Writes ids as a list. The callback emits each element in order, tagged with
                    // CustomScalar.FIRESTOREID, and an empty list produces a list with no items.
                    writer.d("ids", new b.b.a.h.f_2.b_2() {
                        @Override
                        public void a(b.b.a.h.f_2.a_2 listItemWriter) {
                            for (String $item : ids) {
                                listItemWriter.c(CustomScalar.FIRESTOREID, $item);
                            }
                        }
                    });
                }
            };
        }

        @Override
        public Map<String, Object> b() {
            // Read-only view of the map; callers cannot add or remove entries through it.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    private final PhotoDeleteMutation.PhotoDeleteVariables variables;

    public PhotoDeleteMutation(List<String> ids) {
        // The result is discarded; the list passed in is stored unchanged.
        b.b.a.h.t.g_2.b(ids, "ids == null");
        this.variables = new PhotoDeleteMutation.PhotoDeleteVariables(ids);
    }

    @Override
    public String c() {
        return OPERATION_DOCUMENT;
    }

    @Override
    public String a() {
        // Constant hex string, the same for every instance.
        return "6385e4195d6707a29d8169982a812cf49f6518b2ff83041463c88881736b3ac0";
    }

    @Override public b.b.a.h.j name() {
        return OPERATION_NAME;
    }

    @Override
    public b.b.a.h.n<PhotoDeleteData> b() {
        // A fresh mapper on each call.
        return new PhotoDeleteData.PhotoDeleteDataMapper();
    }

    @Override
    public PhotoDeleteVariables e() {
        return variables;
    }

    @Override
    public PhotoDeleteData d(PhotoDeleteData data) {
        // Returns the parsed data unchanged.
        return data;
    }
}
