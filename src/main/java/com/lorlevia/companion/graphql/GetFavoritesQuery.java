/*
 * Builds the GraphQL getFavorites request for one persona and a list of favorite types, and
 * converts the response to and from typed objects. The constructor binds the two arguments into a
 * Variables object, which is written out as personaId and types. The response is a tree: Data
 * holds a list of Favorite, and each Favorite holds an optional FavoritedAudio and an optional
 * FavoritedVisual. At each level a static FIELDS table is shared by that level's mapper, which
 * reads, and its marshaller, which writes, and both use the same index order. The value classes
 * keep final fields and cache their toString and hashCode on first use.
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
import com.lorlevia.companion.model.AudioCategory;
import com.lorlevia.companion.model.CustomScalar;
import com.lorlevia.companion.model.MediaSource;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetFavoritesQuery implements k<GetFavoritesQuery.Data, GetFavoritesQuery.Data, GetFavoritesQuery.Variables> {
  /**
   * The query declares two required variables, a CompoundID and a list of FavoriteType, and their
   * names must match the keys Variables puts in its value map. Each selection set must also line
   * up with the matching FIELDS table: favoritedAudio selects six fields, and
   * FavoritedAudio.FIELDS has six entries in the same order.
   */
  public static final String QUERY_DOCUMENT = d_2.a(
      "query getFavorites($personaId: CompoundID!, $types: [FavoriteType]!) {\n"
      + "  getFavorites(personaId: $personaId, types: $types) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    favoritedAudio {\n"
      + "      __typename\n"
      + "      id\n"
      + "      name\n"
      + "      length\n"
      + "      mediaUrl\n"
      + "      type\n"
      + "    }\n"
      + "    favoritedVisual {\n"
      + "      __typename\n"
      + "      id\n"
      + "      name\n"
      + "      mediaUrl\n"
      + "      thumbnail\n"
      + "    }\n"
      + "  }\n"
      + "}"
  );

  /**
   * The name returned here is the same word that follows "query" in QUERY_DOCUMENT.
   */
  public static final j OPERATION_NAME = new j() {
    @Override
    public String name() {
      return "getFavorites";
    }
  };

  private final Variables variables;

  /**
   * Each argument goes to g_2.b with a message naming it before Variables is built. The list is
   * handed on as the same reference, not copied.
   */
  public GetFavoritesQuery(String personaId, List<MediaSource> types) {
    g_2.b(personaId, "personaId == null");
    g_2.b(types, "types == null");
    variables = new Variables(personaId, types);
  }

  @Override
  public String a() {
    // Returns a fixed constant that does not change with the variables or the instance.
    return "96e66c77b72bbc2770cdac440c2c17e3913476fc1debbb94eb3130ea69fa4ae0";
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data d(Data data) {
    return data;
  }

  @Override
  public Variables e() {
    return variables;
  }

  @Override
  public n<Data> b() {
    // A new DataMapper is created on each call, and with it a new chain of nested mappers.
    return new Data.DataMapper();
  }

  @Override
  public j name() {
    return OPERATION_NAME;
  }

  /**
   * Holds the two query arguments in two forms: as fields, used by the writer in a(), and as a
   * name-to-value map, returned by b().
   */
  public static final class Variables extends i.b_2 {
    private final String personaId;

    private final List<MediaSource> types;

    /**
     * A LinkedHashMap keeps the keys in insertion order, personaId then types. Being transient,
     * the map is left out of Java serialization.
     */
    private transient final Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String personaId, List<MediaSource> types) {
      this.personaId = personaId;
      this.types = types;
      this.valueMap.put("personaId", personaId);
      this.valueMap.put("types", types);
    }

    @Override
    public e_2 a() {
      return new e_2() {
        @Override
        public void a(f_2 writer) {
          // personaId is written with the COMPOUNDID custom scalar, which matches the CompoundID!
          // type the query declares for it.
          writer.c("personaId", CustomScalar.COMPOUNDID, personaId);
          writer.d("types", new f_2.b_2() {
            @Override
            public void a(f_2.a_2 listItemWriter) {
              // Each element is written as its getValue() string. A null element is written as
              // null rather than skipped, so the list keeps its length: for example, [A, null]
              // writes two items.
              for (MediaSource $item : types) {
                listItemWriter.a($item != null ? $item.getValue() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      // The caller gets a read-only view, so it cannot add or replace arguments, although the view
      // still reflects the backing map.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements i.a_2 {
    /**
     * The only root field, getFavorites. Its argument map gives each argument kind "Variable" and
     * a variableName equal to the query's $personaId or $types.
     */
    static final m[] FIELDS = new m[] {
      m.j("getFavorites", "getFavorites", new b.b.a.h.t.f_2<>(2)
      .b("personaId", new b.b.a.h.t.f_2<>(2)
      .b("kind", "Variable")
      .b("variableName", "personaId")
      .a())
      .b("types", new b.b.a.h.t.f_2<>(2)
      .b("kind", "Variable")
      .b("variableName", "types")
      .a())
      .a(), true, Collections.emptyList())
    };

    /**
     * The list reference is stored as given and may be null. equals and hashCode both handle null
     * here.
     */
    final List<Favorite> favorites;

    /**
     * Caches for toString and hashCode. They are volatile so that a value written by one thread is
     * seen by others.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(List<Favorite> favorites) {
      this.favorites = favorites;
    }

    public List<Favorite> getFavorites() {
      return this.favorites;
    }

    @Override
    public o a() {
      return new o() {
        @Override
        public void a(q writer) {
          // Each list element is written through its own marshaller. A null element would throw
          // NullPointerException at $item.marshaller().
          writer.c(FIELDS[0], favorites, new q.b_2() {
            @Override
            public void a(List items, q.a_2 listItemWriter) {
              for (Favorite $item : (List<Favorite>) items) {
                listItemWriter.b($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both find the cache empty and both build the string. They produce equal
      // strings, and either write leaves a correct value.
      if ($toString == null) {
        $toString = "Data{"
          + "getFavorites=" + favorites
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // When favorites is present, equality is delegated to List.equals, which compares the
        // elements pairwise in order.
        return ((this.favorites == null) ? (that.favorites == null) : this.favorites.equals(that.favorites));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // $hashCode is written before the volatile flag, so a thread that sees the flag set also
      // sees the stored hash. With null favorites the result is 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (favorites == null) ? 0 : favorites.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements n<Data> {
      /**
       * A single FavoriteMapper is reused for every element of the list.
       */
      final Favorite.FavoriteMapper favoriteMapper = new Favorite.FavoriteMapper();

      @Override
      public Data a(p reader) {
        // Reads the getFavorites list. Each item reader reads one object and hands it to
        // favoriteMapper.
        List<Favorite> favorites = reader.d(FIELDS[0], new p.c_2<Favorite>() {
          @Override
          public Favorite a(p.b_2 listItemReader) {
            return listItemReader.b(new p.d_2<Favorite>() {
              @Override
              public Favorite a(p reader) {
                return favoriteMapper.a(reader);
              }
            });
          }
        });
        return new Data(favorites);
      }
    }
  }

  public static class Favorite {
    /**
     * The indices here are shared by marshaller() and FavoriteMapper: 0 is __typename, 1 is id
     * (the FIRESTOREID custom scalar), 2 is the audio object and 3 is the visual object.
     * Reordering the entries changes what both sides read and write.
     */
    static final m[] FIELDS = new m[] {
      m.l("__typename", "__typename", null, false, Collections.emptyList()),
      m.e("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList()),
      m.k("favoritedAudio", "favoritedAudio", null, true, Collections.emptyList()),
      m.k("favoritedVisual", "favoritedVisual", null, true, Collections.emptyList())
    };

    final String typeName;

    final String id;

    final FavoritedAudio favoritedAudio;

    final FavoritedVisual favoritedVisual;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Favorite(String typeName, String id,
        FavoritedAudio favoritedAudio, FavoritedVisual favoritedVisual) {
      // Only typeName and id pass through g_2.b. Either nested object may be null.
      this.typeName = g_2.b(typeName, "__typename == null");
      this.id = g_2.b(id, "id == null");
      this.favoritedAudio = favoritedAudio;
      this.favoritedVisual = favoritedVisual;
    }

    public String getId() {
      return this.id;
    }

    public FavoritedAudio getFavoritedAudio() {
      return this.favoritedAudio;
    }

    public o marshaller() {
      return new o() {
        @Override
        public void a(q writer) {
          writer.e(FIELDS[0], typeName);
          // The id entry is the one built with a CustomScalar, and it is cast to m.c_2 both here
          // and when it is read in FavoriteMapper.
          writer.b((m.c_2) FIELDS[1], id);
          // A missing nested object is written as null rather than omitted.
          writer.g(FIELDS[2], favoritedAudio != null ? favoritedAudio.marshaller() : null);
          writer.g(FIELDS[3], favoritedVisual != null ? favoritedVisual.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetFavorite{"
          + "__typename=" + typeName + ", "
          + "id=" + id + ", "
          + "favoritedAudio=" + favoritedAudio + ", "
          + "favoritedVisual=" + favoritedVisual
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Favorite) {
        Favorite that = (Favorite) o;
        // typeName and id are compared without a null check, which relies on the constructor's
        // checks. The nested objects are compared in a null-safe way.
        return this.typeName.equals(that.typeName)
         && this.id.equals(that.id)
         && ((this.favoritedAudio == null) ? (that.favoritedAudio == null) : this.favoritedAudio.equals(that.favoritedAudio))
         && ((this.favoritedVisual == null) ? (that.favoritedVisual == null) : this.favoritedVisual.equals(that.favoritedVisual));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For each field in the fixed order the hash is multiplied by 1000003 and then XORed with
      // that field's hash, and a null field adds 0. The fields are the same ones equals compares,
      // so equal objects get equal hashes.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typeName.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (favoritedAudio == null) ? 0 : favoritedAudio.hashCode();
        h *= 1000003;
        h ^= (favoritedVisual == null) ? 0 : favoritedVisual.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class FavoriteMapper implements n<Favorite> {
      final FavoritedAudio.FavoritedAudioMapper favoritedAudioMapper = new FavoritedAudio.FavoritedAudioMapper();

      final FavoritedVisual.FavoritedVisualMapper favoritedVisualMapper = new FavoritedVisual.FavoritedVisualMapper();

      @Override
      public Favorite a(p reader) {
        // The mapper reads the fields in FIELDS index order, then builds the Favorite from them.
        String typeName = reader.h(FIELDS[0]);
        String id = (String) reader.a((m.c_2) FIELDS[1]);
        // A nested object is read through the reusable favoritedAudioMapper field rather than a
        // new mapper per item.
        FavoritedAudio favoritedAudio = reader.b(FIELDS[2], new p.d_2<FavoritedAudio>() {
          @Override
          public FavoritedAudio a(p reader) {
            return favoritedAudioMapper.a(reader);
          }
        });
        FavoritedVisual favoritedVisual = reader.b(FIELDS[3], new p.d_2<FavoritedVisual>() {
          @Override
          public FavoritedVisual a(p reader) {
            return favoritedVisualMapper.a(reader);
          }
        });
        return new Favorite(typeName, id, favoritedAudio, favoritedVisual);
      }
    }
  }

  public static class FavoritedAudio {
    /**
     * Six entries, in the same order as the favoritedAudio selection set. All except __typename
     * and id may be absent.
     */
    static final m[] FIELDS = new m[] {
      m.l("__typename", "__typename", null, false, Collections.emptyList()),
      m.e("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList()),
      m.l("name", "name", null, true, Collections.emptyList()),
      m.l("length", "length", null, true, Collections.emptyList()),
      m.l("mediaUrl", "mediaUrl", null, true, Collections.emptyList()),
      m.l("type", "type", null, true, Collections.emptyList())
    };

    final String typeName;

    final String id;

    final String name;

    /**
     * length is kept as the string read from the response and is not parsed into a number.
     */
    final String length;

    final String mediaUrl;

    final AudioCategory type;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public FavoritedAudio(String typeName, String id, String name,
        String length, String mediaUrl, AudioCategory type) {
      this.typeName = g_2.b(typeName, "__typename == null");
      this.id = g_2.b(id, "id == null");
      this.name = name;
      this.length = length;
      this.mediaUrl = mediaUrl;
      this.type = type;
    }

    public String getId() {
      return this.id;
    }

    public String getName() {
      return this.name;
    }

    public String getLength() {
      return this.length;
    }

    public String getMediaUrl() {
      return this.mediaUrl;
    }

    public AudioCategory getType() {
      return this.type;
    }

    public o marshaller() {
      return new o() {
        @Override
        public void a(q writer) {
          writer.e(FIELDS[0], typeName);
          writer.b((m.c_2) FIELDS[1], id);
          writer.e(FIELDS[2], name);
          writer.e(FIELDS[3], length);
          writer.e(FIELDS[4], mediaUrl);
          // The enum is written as its getValue() string, which is the reverse of the fromValue
          // call in the mapper. A null type is written as null.
          writer.e(FIELDS[5], type != null ? type.getValue() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "FavoritedAudio{"
          + "__typename=" + typeName + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "length=" + length + ", "
          + "mediaUrl=" + mediaUrl + ", "
          + "type=" + type
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FavoritedAudio) {
        FavoritedAudio that = (FavoritedAudio) o;
        return this.typeName.equals(that.typeName)
         && this.id.equals(that.id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.length == null) ? (that.length == null) : this.length.equals(that.length))
         && ((this.mediaUrl == null) ? (that.mediaUrl == null) : this.mediaUrl.equals(that.mediaUrl))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as Favorite.hashCode, over six fields. For example, if only name is null, its
      // step XORs in 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typeName.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (length == null) ? 0 : length.hashCode();
        h *= 1000003;
        h ^= (mediaUrl == null) ? 0 : mediaUrl.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class FavoritedAudioMapper implements n<FavoritedAudio> {
      @Override
      public FavoritedAudio a(p reader) {
        String typeName = reader.h(FIELDS[0]);
        String id = (String) reader.a((m.c_2) FIELDS[1]);
        String name = reader.h(FIELDS[2]);
        String length = reader.h(FIELDS[3]);
        String mediaUrl = reader.h(FIELDS[4]);
        // type is read as a raw string and converted with AudioCategory.fromValue only when it is
        // present, so an absent value stays null.
        String type = reader.h(FIELDS[5]);
        return new FavoritedAudio(typeName, id, name, length, mediaUrl,
            type != null ? AudioCategory.fromValue(type) : null);
      }
    }
  }

  public static class FavoritedVisual {
    /**
     * Five entries, in the same order as the favoritedVisual selection set. This selection has
     * thumbnail, but no length or type.
     */
    static final m[] FIELDS = new m[] {
      m.l("__typename", "__typename", null, false, Collections.emptyList()),
      m.e("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList()),
      m.l("name", "name", null, true, Collections.emptyList()),
      m.l("mediaUrl", "mediaUrl", null, true, Collections.emptyList()),
      m.l("thumbnail", "thumbnail", null, true, Collections.emptyList())
    };

    final String typeName;

    final String id;

    final String name;

    final String mediaUrl;

    final String thumbnail;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public FavoritedVisual(String typeName, String id, String name,
        String mediaUrl, String thumbnail) {
      this.typeName = g_2.b(typeName, "__typename == null");
      this.id = g_2.b(id, "id == null");
      this.name = name;
      this.mediaUrl = mediaUrl;
      this.thumbnail = thumbnail;
    }

    public o marshaller() {
      return new o() {
        @Override
        public void a(q writer) {
          // The write order follows the FIELDS indices, matching the reads in
          // FavoritedVisualMapper.
          writer.e(FIELDS[0], typeName);
          writer.b((m.c_2) FIELDS[1], id);
          writer.e(FIELDS[2], name);
          writer.e(FIELDS[3], mediaUrl);
          writer.e(FIELDS[4], thumbnail);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "FavoritedVisual{"
          + "__typename=" + typeName + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "mediaUrl=" + mediaUrl + ", "
          + "thumbnail=" + thumbnail
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FavoritedVisual) {
        FavoritedVisual that = (FavoritedVisual) o;
        // typeName and id are compared directly, and the three optional strings are compared in a
        // null-safe way.
        return this.typeName.equals(that.typeName)
         && this.id.equals(that.id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.mediaUrl == null) ? (that.mediaUrl == null) : this.mediaUrl.equals(that.mediaUrl))
         && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typeName.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (mediaUrl == null) ? 0 : mediaUrl.hashCode();
        h *= 1000003;
        h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class FavoritedVisualMapper implements n<FavoritedVisual> {
      @Override
      public FavoritedVisual a(p reader) {
        // Each field is read by its FIELDS index. The id uses the same cast as the write in
        // marshaller().
        String typeName = reader.h(FIELDS[0]);
        String id = (String) reader.a((m.c_2) FIELDS[1]);
        String name = reader.h(FIELDS[2]);
        String mediaUrl = reader.h(FIELDS[3]);
        String thumbnail = reader.h(FIELDS[4]);
        return new FavoritedVisual(typeName, id, name, mediaUrl, thumbnail);
      }
    }
  }
}
