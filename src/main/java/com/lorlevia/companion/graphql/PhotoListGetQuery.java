/*
 * Describes a GraphQL query that fetches the gift list of a persona identified by a compound ID,
 * including each gift's access type and image sizes, and parses the reply into nested Java
 * objects. The constructor builds PhotoListGetVariables, which feeds $id. b() returns
 * PhotoListGetDataMapper, which reads getPersona through PhotoListGetPersonaMapper. That mapper
 * reads each gift through PhotoListGetGiftMapper, which takes the fragment data from the gift
 * object itself via GiftFragment.GiftFragmentMapper. Each marshaller writes the same
 * RESPONSE_FIELDS entries back by the same indexes, and each level caches its toString and
 * hashCode after first use.
 */
package com.lorlevia.companion.graphql;

import b.b.a.h.e_2;
import b.b.a.h.f_2;
import b.b.a.h.i;
import b.b.a.h.j;
import b.b.a.h.k;
import b.b.a.h.m;
import b.b.a.h.n;
import b.b.a.h.o;
import b.b.a.h.p;
import b.b.a.h.q;
import b.b.a.h.t.g_2;
import b.b.a.m.d_2;
import com.lorlevia.companion.fragment.GiftFragment;
import com.lorlevia.companion.model.CustomScalar;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * list metadata for photos
 */
@SuppressWarnings("all")
public final class PhotoListGetQuery implements k<PhotoListGetQuery.PhotoListGetData, PhotoListGetQuery.PhotoListGetData, PhotoListGetQuery.PhotoListGetVariables> {
  /**
   * GraphQL requires every spread fragment to be defined in the document sent, so the fragment
   * definitions follow the operation in the same string. GiftFragment spreads ImageFragment, which
   * spreads ImageSizeFragment, so dropping any one of the three leaves an undefined spread.
   */
  public static final String QUERY_DOCUMENT = d_2.a(
        "query PhotoListGet($id: CompoundID!) {\n"
            + "  getPersona(id: $id) {\n"
            + "    __typename\n"
            + "    gifts {\n"
            + "      __typename\n"
            + "      ... GiftFragment\n"
            + "    }\n"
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
            + "}"
  );

  /**
   * Same name as the operation declared at the start of QUERY_DOCUMENT.
   */
  public static final j OPERATION_NAME = new j() {
    @Override
    public String name() {
      return "PhotoListGet";
    }
  };

  private final PhotoListGetVariables variables;

  /**
   * One variables object, built from the id at construction, is the query's only state.
   */
  public PhotoListGetQuery(String id) {
    g_2.b(id, "id == null");
    variables = new PhotoListGetVariables(id);
  }

  @Override
  public String a() {
    return "88d19c751805d7dc4139557364a6f7535d509b39f821820cf1e17c8a0d148faf";
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public PhotoListGetVariables e() {
    return variables;
  }

  @Override
  public n<PhotoListGetData> b() {
    return new PhotoListGetData.PhotoListGetDataMapper();
  }

  @Override
  public j name() {
    return OPERATION_NAME;
  }

  /**
   * The parsed type and the result type are the same class, so the data passes through untouched.
   */
  @Override
  public PhotoListGetData d(PhotoListGetData data) {
    return data;
  }

  public static class PhotoListGetData implements i.a_2 {
    /**
     * Index 0 is used by both the marshaller and the mapper; the argument map binds getPersona's
     * id argument to the $id variable, as in getPersona(id: $id).
     */
    static final m[] RESPONSE_FIELDS = {
      m.k("getPersona", "getPersona", new b.b.a.h.t.f_2<>(1)
        .b("id", new b.b.a.h.t.f_2<>(2)
          .b("kind", "Variable")
          .b("variableName", "id")
        .a())
      .a(), true, Collections.emptyList())
    };

    /**
     * May be null: equals, hashCode and the marshaller all test it before use.
     */
    final PhotoListGetPersona persona;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public PhotoListGetData(PhotoListGetPersona persona) {
      this.persona = persona;
    }

    @Override
    public o a() {
      return new o() {
        @Override
        public void a(q writer) {
          writer.g(RESPONSE_FIELDS[0], persona != null ? persona.marshaller() : null);
        }
      };
    }

    public PhotoListGetPersona getPersona() {
      return this.persona;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "getPersona=" + persona
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PhotoListGetData) {
        PhotoListGetData that = (PhotoListGetData) o;
        return ((this.persona == null) ? (that.persona == null) : this.persona.equals(that.persona));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with persona null, h = 1 * 1000003 ^ 0 = 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (persona == null) ? 0 : persona.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class PhotoListGetDataMapper implements n<PhotoListGetData> {
      final PhotoListGetPersona.PhotoListGetPersonaMapper personaFieldMapper = new PhotoListGetPersona.PhotoListGetPersonaMapper();

      @Override
      public PhotoListGetData a(p reader) {
        // Reads the getPersona object through entry 0, with an inline reader that delegates to the
        // shared persona mapper held in the field above; a null result is passed on as is.
        final PhotoListGetPersona persona = reader.b(PhotoListGetData.RESPONSE_FIELDS[0], new p.d_2<PhotoListGetPersona>() {
          @Override
          public PhotoListGetPersona a(p reader) {
            return personaFieldMapper.a(reader);
          }
        });
        return new PhotoListGetData(persona);
      }
    }
  }

  public static class PhotoListGetPersona {
    /**
     * Order matters: the marshaller writes entry 0 and then entry 1, and the mapper reads them by
     * the same indexes.
     */
    static final m[] RESPONSE_FIELDS = {
      m.l("__typename", "__typename", null, false, Collections.emptyList()),
      m.j("gifts", "gifts", null, false, Collections.emptyList())
    };

    final String typename;

    final List<PhotoListGetGift> gifts;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both values end up dereferenced without checks in equals and hashCode, so neither may be
     * null.
     */
    public PhotoListGetPersona(String typename, List<PhotoListGetGift> gifts) {
      this.typename = g_2.b(typename, "__typename == null");
      this.gifts = g_2.b(gifts, "gifts == null");
    }

    public o marshaller() {
      return new o() {
        @Override
        public void a(q writer) {
          writer.e(RESPONSE_FIELDS[0], typename);
          // Each gift is written through its own marshaller in list order; the raw List handed to
          // the callback is cast back to gift items.
          writer.c(RESPONSE_FIELDS[1], gifts, new q.b_2() {
            @Override
            public void a(List items, q.a_2 listItemWriter) {
              for (PhotoListGetGift $item : (List<PhotoListGetGift>) items) {
                listItemWriter.b($item.marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * Returns the field itself rather than a copy.
     */
    public List<PhotoListGetGift> gifts() {
      return this.gifts;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "GetPersona{"
          + "__typename=" + typename + ", "
          + "gifts=" + gifts
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PhotoListGetPersona) {
        PhotoListGetPersona that = (PhotoListGetPersona) o;
        return this.typename.equals(that.typename)
         && this.gifts.equals(that.gifts);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two rounds of multiply by 1000003 and then XOR fold in typename and then gifts, with int
      // overflow simply wrapping. For an empty gifts list, whose List hash is 1, the last step is
      // (previous * 1000003) ^ 1.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= gifts.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class PhotoListGetPersonaMapper implements n<PhotoListGetPersona> {
      /**
       * One gift mapper is created per persona mapper and reused for every element of the list.
       */
      final PhotoListGetGift.PhotoListGetGiftMapper giftsFieldMapper = new PhotoListGetGift.PhotoListGetGiftMapper();

      @Override
      public PhotoListGetPersona a(p reader) {
        final String typename = reader.h(PhotoListGetPersona.RESPONSE_FIELDS[0]);
        // Reads the gifts array at entry 1. For each element, the list-item reader opens an object
        // reader and delegates to the shared gift mapper, so the result keeps the reply's order.
        final List<PhotoListGetGift> gifts = reader.d(PhotoListGetPersona.RESPONSE_FIELDS[1], new p.c_2<PhotoListGetGift>() {
          @Override
          public PhotoListGetGift a(p.b_2 listItemReader) {
            return listItemReader.b(new p.d_2<PhotoListGetGift>() {
              @Override
              public PhotoListGetGift a(p reader) {
                return giftsFieldMapper.a(reader);
              }
            });
          }
        });
        return new PhotoListGetPersona(typename, gifts);
      }
    }
  }

  public static class PhotoListGetGift {
    /**
     * The second entry reuses the __typename key and carries the type list ["Gift"]. The mapper
     * reads the fragment data through it, while the marshaller never writes it directly.
     */
    static final m[] RESPONSE_FIELDS = {
      m.l("__typename", "__typename", null, false, Collections.emptyList()),
      m.g("__typename", "__typename", Arrays.asList("Gift"))
    };

    final String typename;

    /**
     * Holds the data selected by the ... GiftFragment spread, kept apart from the gift's own
     * __typename.
     */
    private final PhotoListGetFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public PhotoListGetGift(String typename, PhotoListGetFragments fragments) {
      this.typename = g_2.b(typename, "__typename == null");
      this.fragments = g_2.b(fragments, "fragments == null");
    }

    public o marshaller() {
      return new o() {
        @Override
        public void a(q writer) {
          writer.e(RESPONSE_FIELDS[0], typename);
          // The fragment's fields go through the same writer as __typename, so they land in the
          // gift object itself, matching the flat spread in the query.
          fragments.marshaller().a(writer);
        }
      };
    }

    public PhotoListGetFragments fragments() {
      return this.fragments;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Gift{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PhotoListGetGift) {
        PhotoListGetGift that = (PhotoListGetGift) o;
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

    public static final class PhotoListGetGiftMapper implements n<PhotoListGetGift> {
      final PhotoListGetFragments.PhotoListGetFragmentsMapper fragmentsFieldMapper = new PhotoListGetFragments.PhotoListGetFragmentsMapper();

      @Override
      public PhotoListGetGift a(p reader) {
        final String typename = reader.h(PhotoListGetGift.RESPONSE_FIELDS[0]);
        // The fragment data is read through entry 1. The callback receives a conditional type name
        // and a reader and passes both to the fragments mapper.
        final PhotoListGetFragments fragments = reader.e(PhotoListGetGift.RESPONSE_FIELDS[1], new p.a_2<PhotoListGetFragments>() {
          @Override
          public PhotoListGetFragments a(String conditionalType, p reader) {
            return fragmentsFieldMapper.read(reader, conditionalType);
          }
        });
        return new PhotoListGetGift(typename, fragments);
      }
    }

    /**
     * Groups the data of the one fragment spread in the gift selection.
     */
    public static class PhotoListGetFragments {
      final GiftFragment giftFragment;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public PhotoListGetFragments(GiftFragment giftFragment) {
        this.giftFragment = g_2.b(giftFragment, "giftFragment == null");
      }

      public o marshaller() {
        return new o() {
          @Override
          public void a(q writer) {
            final GiftFragment $giftFragment = giftFragment;
            if ($giftFragment != null) {
              $giftFragment.a().a(writer);
            }
          }
        };
      }

      public GiftFragment giftFragment() {
        return this.giftFragment;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "giftFragment=" + giftFragment
            + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof PhotoListGetFragments) {
          PhotoListGetFragments that = (PhotoListGetFragments) o;
          return this.giftFragment.equals(that.giftFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= giftFragment.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class PhotoListGetFragmentsMapper {
        /**
         * One GiftFragmentMapper per fragments mapper, reused for every gift.
         */
        final GiftFragment.GiftFragmentMapper giftFragmentFieldMapper = new GiftFragment.GiftFragmentMapper();

        /**
         * Reads GiftFragment from the reader it is given, which is positioned on the gift's own
         * object, because the spread's fields sit beside __typename rather than in a nested
         * object.
         */
        public PhotoListGetFragments read(p reader, String conditionalType) {
          GiftFragment giftFragment = giftFragmentFieldMapper.a(reader);
          return new PhotoListGetFragments(g_2.b(giftFragment, "giftFragment == null"));
        }
      }
    }
  }

  public static final class PhotoListGetVariables extends i.b_2 {
    private final String id;

    /**
     * Insertion-ordered map with a single "id" entry; transient, so it is left out of Java
     * serialization.
     */
    private final transient Map<String, Object> variableValues = new LinkedHashMap<>();

    PhotoListGetVariables(String id) {
      this.id = id;
      this.variableValues.put("id", id);
    }

    @Override
    public e_2 a() {
      return new e_2() {
        @Override
        public void a(f_2 writer) {
          // Tags the id with the COMPOUNDID scalar to match $id: CompoundID! in the document.
          writer.c("id", CustomScalar.COMPOUNDID, id);
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      // Read-only view of the variable map, reflecting the backing map.
      return Collections.unmodifiableMap(variableValues);
    }
  }
}
