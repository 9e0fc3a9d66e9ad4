/*
 * Builds the PhotoAdd GraphQL mutation around a SharedGift and maps its response, a list of
 * created gifts, into immutable value objects. The constructor wraps the input in
 * PhotoAddVariables. On a response, the mapper from b() reads createGifts as a list, and each item
 * goes through CreateGiftMapper. That mapper reads __typename and then the Gift fragment, using
 * CreateGiftFragmentsMapper to produce a GiftFragment. The marshallers run the same chain the
 * other way, writing __typename first and then the fragment's fields into the same writer. The
 * value classes cache toString and hashCode on first use.
 */
package com.lorlevia.companion.graphql;

import com.lorlevia.companion.fragment.GiftFragment;
import com.lorlevia.companion.model.SharedGift;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PhotoAddMutation implements b.b.a.h.h_2<PhotoAddMutation.PhotoAddData, PhotoAddMutation.PhotoAddData, PhotoAddMutation.PhotoAddVariables> {
    /**
     * Every fragment the mutation spreads, directly or through another fragment, is defined in
     * this one string, as a GraphQL document requires: GiftFragment pulls in ImageFragment, which
     * pulls in ImageSizeFragment.
     */
    public static final String OPERATION_DOCUMENT = b.b.a.m.d_2.a("mutation PhotoAdd($input: GiftsCreateInput!) {\n"
            + "  createGifts(input: $input) {\n"
            + "    __typename\n"
            + "    ... GiftFragment\n"
            + "  }\n"
            + "}\n"
            + "fragment GiftFragment on Gift {\n"
            + "  __typename\n"
            + "  id\n"
            + "  accessType\n"
            + "  media {\n"
            + "    __typename\n"
            + "    ... ImageFragment\n"
            + "  }\n"
            + "}\n"
            + "fragment ImageFragment on Image {\n"
            + "  __typename\n"
            + "  status\n"
            + "  sizes {\n"
            + "    __typename\n"
            + "    ... ImageSizeFragment\n"
            + "  }\n"
            + "}\n"
            + "fragment ImageSizeFragment on ImageSize {\n"
            + "  __typename\n"
            + "  downloadUrl\n"
            + "  width\n"
            + "  height\n"
            + "}");

    public static final b.b.a.h.j OPERATION_NAME = new b.b.a.h.j() {
        @Override public String name() {
            return "PhotoAdd";
        }
    };

    public static class PhotoAddData implements b.b.a.h.i.a_2 {
        /**
         * One descriptor for createGifts, with its input argument bound to the $input variable;
         * the name input must match the key in PhotoAddVariables.
         */
        static final b.b.a.h.m[] RESPONSE_FIELDS = {
                b.b.a.h.m.j("createGifts", "createGifts", new b.b.a.h.t.f_2(1)
                        .b("input", new b.b.a.h.t.f_2(2)
                                .b("kind", "Variable")
                                .b("variableName", "input")
                                .a()).a(), true, Collections.emptyList())
        };

        /**
         * May be null; equals, hashCode and the mapper allow for that. Each element is a
         * CreateGift.
         */
        final List<PhotoAddMutation.CreateGift> createGifts;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        /**
         * Written only after $hashCode; with both fields volatile, a thread that sees true also
         * sees the stored value.
         */
        private transient volatile boolean $hashCodeMemoized;

        public PhotoAddData(List<PhotoAddMutation.CreateGift> createGifts) {
            this.createGifts = createGifts;
        }

        @Override
        public b.b.a.h.o a() {
            return new b.b.a.h.o() {
                @Override
                public void a(b.b.a.h.q writer) {
                    // Passes the whole list with a callback that emits each item through that
                    // item's own marshaller, in list order.
                    writer.c(RESPONSE_FIELDS[0], createGifts, new b.b.a.h.q.b_2() {
                        @Override
                        public void a(List items, b.b.a.h.q.a_2 itemWriter) {
                            // The callback receives an untyped List and casts it back to
                            // CreateGift elements, the list passed in just above.
                            for (PhotoAddMutation.CreateGift $item : (List<PhotoAddMutation.CreateGift>) items) {
                                itemWriter.b($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        public List<PhotoAddMutation.CreateGift> createGifts2() {
            return this.createGifts;
        }

        @Override public String toString() {
            if ($toString == null) {
                // Computed once; the list's own toString supplies the text for its elements.
                $toString = "Data{"
                        + "createGifts=" + createGifts
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PhotoAddData) {
                PhotoAddData that = (PhotoAddData) o;
                return ((this.createGifts == null) ? (that.createGifts == null) : this.createGifts.equals(that.createGifts));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Example: a null list gives 1 * 1000003 = 1000003, while an empty list hashes to
                // 1 under List.hashCode and gives 1000003 ^ 1 = 1000002.
                h ^= (createGifts == null) ? 0 : createGifts.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class PhotoAddDataMapper implements b.b.a.h.n<PhotoAddData> {
            final PhotoAddMutation.CreateGift.CreateGiftMapper createGiftMapper = new PhotoAddMutation.CreateGift.CreateGiftMapper();

            @Override
            public PhotoAddData a(b.b.a.h.p reader) {
                // Reads createGifts as a list. For each item the list reader opens the nested
                // object and delegates to the shared createGiftMapper, so one mapper instance
                // serves every element.
                final List<PhotoAddMutation.CreateGift> createGifts = reader.d(RESPONSE_FIELDS[0], new b.b.a.h.p.c_2<PhotoAddMutation.CreateGift>() {
                    @Override
                    public PhotoAddMutation.CreateGift a(b.b.a.h.p.b_2 listItemReader) {
                        return listItemReader.b(new b.b.a.h.p.d_2<PhotoAddMutation.CreateGift>() {
                            @Override
                            public PhotoAddMutation.CreateGift a(b.b.a.h.p reader) {
                                return createGiftMapper.a(reader);
                            }
                        });
                    }
                });
                return new PhotoAddMutation.PhotoAddData(createGifts);
            }
        }
    }

    public static class CreateGift {
        /**
         * Two descriptors, both named __typename. Index 0 is the plain type name string. Index 1
         * carries a type list holding Gift, matching the GiftFragment on Gift spread in the
         * document, and the mapper reads the fragment through it.
         */
        static final b.b.a.h.m[] RESPONSE_FIELDS = {
                b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList()),
                b.b.a.h.m.g("__typename", "__typename", Arrays.asList("Gift"))
        };

        final String typename;

        /**
         * Wraps the spread fragment rather than copying its fields, so gift data is reached
         * through fragments().giftFragment().
         */
        final PhotoAddMutation.CreateGift.CreateGiftFragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are passed through g_2.b with a message naming each one.
         */
        public CreateGift(String typename, PhotoAddMutation.CreateGift.CreateGiftFragments fragments) {
            this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
            this.fragments = b.b.a.h.t.g_2.b(fragments, "fragments == null");
        }

        public PhotoAddMutation.CreateGift.CreateGiftFragments fragments() {
            return this.fragments;
        }

        public b.b.a.h.o marshaller() {
            return new b.b.a.h.o() {
                @Override
                public void a(b.b.a.h.q writer) {
                    // The type name is written first. The fragment's marshaller then runs on this
                    // same writer, so its fields go into this item rather than under a separate
                    // field.
                    writer.e(RESPONSE_FIELDS[0], typename);
                    fragments.marshaller().a(writer);
                }
            };
        }

        @Override public String toString() {
            if ($toString == null) {
                $toString = "CreateGift{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CreateGift) {
                CreateGift that = (CreateGift) o;
                // Both fields are dereferenced directly, with no null check.
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Works out to h = (1000003 ^ typename.hashCode()) * 1000003 ^
                // fragments.hashCode(), computed once and reused.
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class CreateGiftMapper implements b.b.a.h.n<PhotoAddMutation.CreateGift> {
            final PhotoAddMutation.CreateGift.CreateGiftFragments.CreateGiftFragmentsMapper createGiftFragmentsMapper = new PhotoAddMutation.CreateGift.CreateGiftFragments.CreateGiftFragmentsMapper();

            @Override
            public PhotoAddMutation.CreateGift a(b.b.a.h.p reader) {
                String __typename = reader.h(RESPONSE_FIELDS[0]);
                // The callback receives a type name and a reader. The type name is forwarded, but
                // readFragments does not use it, so the Gift fragment is read for every item that
                // reaches this callback.
                PhotoAddMutation.CreateGift.CreateGiftFragments fragments = reader.e(RESPONSE_FIELDS[1], new b.b.a.h.p.a_2<PhotoAddMutation.CreateGift.CreateGiftFragments>() {
                    @Override
                    public PhotoAddMutation.CreateGift.CreateGiftFragments a(String conditionalType, b.b.a.h.p reader) {
                        return createGiftFragmentsMapper.readFragments(reader, conditionalType);
                    }
                });
                return new PhotoAddMutation.CreateGift(__typename, fragments);
            }
        }

        public static class CreateGiftFragments {
            /**
             * The single fragment this selection spreads; its fields come from GiftFragment's own
             * mapper.
             */
            final GiftFragment giftFragment;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public CreateGiftFragments(GiftFragment giftFragment) {
                this.giftFragment = b.b.a.h.t.g_2.b(giftFragment, "giftFragment == null");
            }

            public GiftFragment giftFragment() {
                return this.giftFragment;
            }

            public b.b.a.h.o marshaller() {
                return new b.b.a.h.o() {
                    @Override
                    public void a(b.b.a.h.q writer) {
                        // Writes nothing when there is no fragment; otherwise it hands the writer
                        // to the object returned by giftFragment.a().
                        if (giftFragment != null) {
                            giftFragment.a().a(writer);
                        }
                    }
                };
            }

            @Override public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "giftFragment=" + giftFragment
                            + "}";
                }
                return $toString;
            }

            @Override public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof CreateGiftFragments) {
                    CreateGiftFragments that = (CreateGiftFragments) o;
                    // Equality and the hash depend only on the wrapped GiftFragment.
                    return this.giftFragment.equals(that.giftFragment);
                }
                return false;
            }

            @Override public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // Example: the cached value is 1000003 ^ giftFragment.hashCode().
                    h ^= giftFragment.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class CreateGiftFragmentsMapper {
                final GiftFragment.GiftFragmentMapper giftFragmentFieldMapper = new GiftFragment.GiftFragmentMapper();

                /**
                 * conditionalType is accepted but not consulted; the fragment's fields are read
                 * from the reader given to the callback.
                 */
                public CreateGiftFragments readFragments(b.b.a.h.p reader, String conditionalType) {
                    GiftFragment giftFragment = giftFragmentFieldMapper.a(reader);
                    // The value passes through g_2.b with the same message both here and in the
                    // CreateGiftFragments constructor.
                    return new CreateGiftFragments(b.b.a.h.t.g_2.b(giftFragment, "giftFragment == null"));
                }
            }
        }
    }

    public static final class PhotoAddVariables extends b.b.a.h.i.b_2 {
        /**
         * Insertion-ordered, transient map behind b(); it holds the SharedGift under the key
         * input, the same object as the field.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final SharedGift input;

        /**
         * Package-private; in this file only the PhotoAddMutation constructor creates it.
         */
        PhotoAddVariables(SharedGift input) {
            this.input = input;
            this.valueMap.put("input", input);
        }

        @Override
        public b.b.a.h.e_2 a() {
            return new b.b.a.h.e_2() {
                @Override
                public void a(b.b.a.h.f_2 writer) {
                    // The SharedGift supplies its own marshaller for the fields of the input
                    // object.
                    writer.e("input", input.marshaller());
                }
            };
        }

        @Override
        public Map<String, Object> b() {
            // Read-only view of the map; callers cannot change the variables through it.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    private final PhotoAddVariables variables;

    public PhotoAddMutation(SharedGift input) {
        // The result is discarded; the input passed in is the one stored.
        b.b.a.h.t.g_2.b(input, "input == null");
        this.variables = new PhotoAddMutation.PhotoAddVariables(input);
    }

    @Override
    public String c() {
        return OPERATION_DOCUMENT;
    }

    @Override
    public String a() {
        // Constant hex string, identical for every instance regardless of input.
        return "8a962dc8f49e552d82531a8194e12ddeeea3821631cf2921342a9b13abd2013a";
    }

    @Override public b.b.a.h.j name() {
        return OPERATION_NAME;
    }

    @Override
    public b.b.a.h.n<PhotoAddData> b() {
        // A new mapper on each call, each with its own chain of nested mappers.
        return new PhotoAddData.PhotoAddDataMapper();
    }

    @Override
    public PhotoAddVariables e() {
        return variables;
    }

    @Override
    public PhotoAddData d(PhotoAddData data) {
        // The parsed data is returned as is.
        return data;
    }
}
