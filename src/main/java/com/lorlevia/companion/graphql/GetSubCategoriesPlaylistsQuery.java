/*
 * Builds a GraphQL query that fetches the subcategories of one category, each with its playlists,
 * and turns the response into value objects with final fields. The constructor packs the required
 * category and the optional locale into Variables, which expose them both as a map and through a
 * writer callback. Data.Mapper reads the top-level list and hands each item to SubCategory.Mapper,
 * which in turn hands each playlist to Playlist.Mapper. The marshaller methods walk the same tree
 * back out in the same field order. Each value class caches its toString text and hash in
 * transient volatile fields on first use.
 */
package com.lorlevia.companion.graphql;

import b.b.a.h.d_2;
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
import com.lorlevia.companion.model.CustomScalar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data serves as both response type parameters, so d hands back exactly what the mapper built, and
 * Variables carries the arguments.
 */
public final class GetSubCategoriesPlaylistsQuery implements k<GetSubCategoriesPlaylistsQuery.Data, GetSubCategoriesPlaylistsQuery.Data, GetSubCategoriesPlaylistsQuery.Variables> {
  /**
   * The query takes a required String $category and a $locale, and its selected fields must stay
   * in step with the FIELDS arrays of Data, SubCategory and Playlist, since the mappers read only
   * those entries.
   */
  public static final String QUERY_DOCUMENT = b.b.a.m.d_2.a(
    "query getSubCategoriesPlaylists($category: String!, $locale: Locale) {\n"
        + "  getSubCategoriesPlaylists(category: $category, locale: $locale) {\n"
        + "    __typename\n"
        + "    id\n"
        + "    name\n"
        + "    playlists {\n"
        + "      __typename\n"
        + "      id\n"
        + "      description\n"
        + "      thumbnail\n"
        + "      title\n"
        + "    }\n"
        + "  }\n"
        + "}"
    );

  /**
   * Returned by name(), and it matches the operation name written in QUERY_DOCUMENT.
   */
  public static final j OPERATION_NAME = new j() {
    @Override
    public String name() {
      return "getSubCategoriesPlaylists";
    }
  };

  private final Variables variables;

  /**
   * Both arguments go through g_2.b with messages naming them before Variables is built. A locale
   * whose b flag is false is how a caller leaves the locale out of the variables.
   */
  public GetSubCategoriesPlaylistsQuery(String category, d_2<String> locale) {
    g_2.b(category, "category == null");
    g_2.b(locale, "locale == null");
    variables = new Variables(category, locale);
  }

  @Override
  public String a() {
    return "72cefb7a1420de39634e93764ff9d71830e81ebb3e98026ec0d8804a4bad7372";
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public j name() {
    return OPERATION_NAME;
  }

  @Override
  public Variables e() {
    return variables;
  }

  @Override
  public n<Data> b() {
    return new Data.Mapper();
  }

  @Override
  public Data d(Data data) {
    return data;
  }

  public static final class Variables extends i.b_2 {
    /**
     * Insertion-ordered, so b() yields category before locale. Being transient, it is left out of
     * Java serialization while category and locale are kept.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String category;

    private final d_2<String> locale;

    Variables(String category, d_2<String> locale) {
      this.category = category;
      this.locale = locale;
      this.valueMap.put("category", category);
      // Adds a locale key only when locale.b is true, and with b false the map holds just category
      // and locale.a is never read. With b true, a null locale.a still adds the key with a null
      // value.
      if (locale.b) {
        this.valueMap.put("locale", locale.a);
      }
    }

    @Override
    public Map<String, Object> b() {
      // Read-only view over valueMap, so callers cannot change the variables the query was built
      // with.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public e_2 a() {
      return new e_2() {
        @Override
        public void a(f_2 writer) {
          // Mirrors the map: category is always written, and locale is written only under the same
          // locale.b test, using the CustomScalar.LOCALE type rather than as a plain string.
          writer.a("category", category);
          if (locale.b) {
            writer.c("locale", CustomScalar.LOCALE, locale.a != null ? locale.a : null);
          }
        }
      };
    }
  }

  public static class Data implements i.a_2 {
    /**
     * Single entry for the top-level list. Its argument map binds category and locale to the query
     * variables of the same names through kind Variable and variableName, matching the arguments
     * in QUERY_DOCUMENT.
     */
    static final m[] FIELDS = new m[] {
      m.j("getSubCategoriesPlaylists", "getSubCategoriesPlaylists", new b.b.a.h.t.f_2<>(2).b("category", new b.b.a.h.t.f_2<>(2).b("kind", "Variable").b("variableName", "category").a()).b("locale", new b.b.a.h.t.f_2<>(2).b("kind", "Variable").b("variableName", "locale").a()).a(), true, Collections.emptyList())
    };

    final List<SubCategory> subCategories;

    /**
     * Filled on the first toString or hashCode call and reused afterward. hashCodeComputed marks
     * that cachedHashCode is set, because 0 can be a real hash value.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(List<SubCategory> subCategories) {
      this.subCategories = subCategories;
    }

    public List<SubCategory> getSubCategoriesPlaylists() {
      return this.subCategories;
    }

    @Override
    public o a() {
      return new o() {
        @Override
        public void a(q writer) {
          // Writes the list under FIELDS[0], emitting each SubCategory through its own marshaller
          // so that its nested playlists are written too.
          writer.c(FIELDS[0], subCategories, new q.b_2() {
            @Override
            public void a(List list, q.a_2 listItemWriter) {
              for (SubCategory $item : (List<SubCategory>) list) {
                listItemWriter.b($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "getSubCategoriesPlaylists=" + subCategories
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Equal when both lists are null or the lists are equal element by element, which relies
        // on SubCategory.equals.
        return ((this.subCategories == null) ? (that.subCategories == null) : this.subCategories.equals(that.subCategories));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Start at 1, multiply by 1000003 and then XOR the list's hash. For a null list the result
        // is 1 * 1000003 XOR 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (subCategories == null) ? 0 : subCategories.hashCode();
        cachedHashCode = h;
        // Set after cachedHashCode is stored, and both fields are volatile, so a thread that sees
        // the flag also sees the stored hash.
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements n<Data> {
      /**
       * One SubCategory.Mapper is shared by every item this Mapper reads.
       */
      final SubCategory.Mapper subCategoryFieldMapper = new SubCategory.Mapper();

      @Override
      public Data a(p responseReader) {
        // Each list element is read as an object and passed to SubCategory.Mapper, giving one
        // SubCategory per item read.
        final List<SubCategory> subCategories = responseReader.d(FIELDS[0], new p.c_2<SubCategory>() {
          @Override
          public SubCategory a(p.b_2 listItemReader) {
            return listItemReader.b(new p.d_2<SubCategory>() {
              @Override
              public SubCategory a(p reader) {
                return subCategoryFieldMapper.a(reader);
              }
            });
          }
        });
        return new Data(subCategories);
      }
    }
  }

  public static class SubCategory {
    /**
     * The mapper and marshaller address these entries by index, so FIELDS[1] must stay the id
     * entry that carries CustomScalar.FIRESTOREID and is cast to m.c_2.
     */
    static final m[] FIELDS = new m[] {
      m.l("__typename", "__typename", null, false, Collections.emptyList()),
      m.e("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList()),
      m.l("name", "name", null, true, Collections.emptyList()),
      m.j("playlists", "playlists", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String name;

    final List<Playlist> playlists;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public SubCategory(String typename, String id, String name, List<Playlist> playlists) {
      // typename and id pass through g_2.b with messages naming them. name and playlists are
      // stored as given and may be null, which equals, hashCode and toString all allow for.
      this.typename = g_2.b(typename, "__typename == null");
      this.id = g_2.b(id, "id == null");
      this.name = name;
      this.playlists = playlists;
    }

    public String id() {
      return this.id;
    }

    public String name() {
      return this.name;
    }

    public List<Playlist> playlists() {
      return this.playlists;
    }

    public String typename() {
      return this.typename;
    }

    // Kotlin property forms (category.name, category.playlists ...) the screens read
    public String getTypename() { return typename; }
    public String getId() { return id; }
    public String getName() { return name; }
    public List<Playlist> getPlaylists() { return playlists; }

    public o marshaller() {
      return new o() {
        @Override
        public void a(q writer) {
          writer.e(FIELDS[0], typename);
          // The id is written through the m.c_2 cast, so it goes out with the FIRESTOREID type
          // from FIELDS[1].
          writer.b((m.c_2) FIELDS[1], id);
          writer.e(FIELDS[2], name);
          writer.c(FIELDS[3], playlists, new q.b_2() {
            @Override
            public void a(List list, q.a_2 listItemWriter) {
              for (Playlist $item : (List<Playlist>) list) {
                listItemWriter.b($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // The label is GetSubCategoriesPlaylist, not SubCategory, so that is the name that shows
        // in log output.
        cachedToString = "GetSubCategoriesPlaylist{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "playlists=" + playlists
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SubCategory) {
        SubCategory that = (SubCategory) o;
        // typename and id are dereferenced without null tests, unlike name and playlists, where
        // null equals only null.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.playlists == null) ? (that.playlists == null) : this.playlists.equals(that.playlists));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // Each step multiplies by 1000003 and then XORs in the next field, so field order changes
        // the result. With name and playlists both null, the last two rounds only multiply.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (playlists == null) ? 0 : playlists.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements n<SubCategory> {
      /**
       * Shared by all playlists this mapper reads.
       */
      final Playlist.Mapper playlistFieldMapper = new Playlist.Mapper();

      @Override
      public SubCategory a(p responseReader) {
        final String typename = responseReader.h(FIELDS[0]);
        // Read through the custom-scalar path and cast to String, the same m.c_2 cast that the
        // marshaller uses when writing.
        final String id = (String) responseReader.a((m.c_2) FIELDS[1]);
        final String name = responseReader.h(FIELDS[2]);
        final List<Playlist> playlists = responseReader.d(FIELDS[3], new p.c_2<Playlist>() {
          @Override
          public Playlist a(p.b_2 listItemReader) {
            return listItemReader.b(new p.d_2<Playlist>() {
              @Override
              public Playlist a(p reader) {
                return playlistFieldMapper.a(reader);
              }
            });
          }
        });
        return new SubCategory(typename, id, name, playlists);
      }
    }
  }

  public static class Playlist {
    /**
     * The Mapper and marshaller read these entries by index, and FIELDS[1] is the id entry cast to
     * m.c_2.
     */
    static final m[] FIELDS = new m[] {
      m.l("__typename", "__typename", null, false, Collections.emptyList()),
      m.e("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList()),
      m.l("description", "description", null, true, Collections.emptyList()),
      m.l("thumbnail", "thumbnail", null, true, Collections.emptyList()),
      m.l("title", "title", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String description;

    final String thumbnail;

    final String title;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename and id go through g_2.b, while description, thumbnail and title may be null.
     */
    public Playlist(String typename, String id, String description, String thumbnail, String title) {
      this.typename = g_2.b(typename, "__typename == null");
      this.id = g_2.b(id, "id == null");
      this.description = description;
      this.thumbnail = thumbnail;
      this.title = title;
    }

    public String id() {
      return this.id;
    }

    public String thumbnail() {
      return this.thumbnail;
    }

    public String title() {
      return this.title;
    }

    public String typename() {
      return this.typename;
    }

    // Kotlin property forms (playlist.title ...) the screens read
    public String getTypename() { return typename; }
    public String getId() { return id; }
    public String getThumbnail() { return thumbnail; }
    public String getTitle() { return title; }

    /**
     * Writes the five fields in FIELDS order, with id going through the custom-scalar cast.
     */
    public o marshaller() {
      return new o() {
        @Override
        public void a(q writer) {
          writer.e(FIELDS[0], typename);
          writer.b((m.c_2) FIELDS[1], id);
          writer.e(FIELDS[2], description);
          writer.e(FIELDS[3], thumbnail);
          writer.e(FIELDS[4], title);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Playlist{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "description=" + description + ", "
          + "thumbnail=" + thumbnail + ", "
          + "title=" + title
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Playlist) {
        Playlist that = (Playlist) o;
        // Null-safe for the three optional strings, while typename and id are dereferenced
        // directly.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Five rounds of multiply-by-1000003 then XOR, one round per field in FIELDS order.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements n<Playlist> {
      @Override
      public Playlist a(p responseReader) {
        // Reads the five fields by index and builds the Playlist, whose constructor passes
        // typename and id to g_2.b.
        final String typename = responseReader.h(FIELDS[0]);
        final String id = (String) responseReader.a((m.c_2) FIELDS[1]);
        final String description = responseReader.h(FIELDS[2]);
        final String thumbnail = responseReader.h(FIELDS[3]);
        final String title = responseReader.h(FIELDS[4]);
        return new Playlist(typename, id, description, thumbnail, title);
      }
    }
  }
}
