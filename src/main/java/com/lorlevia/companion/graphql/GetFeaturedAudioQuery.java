/*
 * Describes one GraphQL operation, getFeaturedAudio, which takes no variables, and converts its
 * response into immutable value objects and back. The outer class supplies the operation name, a
 * fixed identifier string, the query text and a mapper. Data.DataMapper reads the top-level list
 * and passes each element to GetFeaturedAudio.GetFeaturedAudioMapper, which passes the nested
 * object to FeaturedAudio.FeaturedAudioMapper. Each nested class has a static FIELDS array that
 * its mapper and its marshaller both index by position, so reading and writing visit fields in the
 * same order. Value objects cache their hash code and string form after the first call.
 */
package com.lorlevia.companion.graphql;

import b.b.a.h.i;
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
import b.b.a.m.d_2;
import com.lorlevia.companion.model.AudioCategory;
import com.lorlevia.companion.model.CustomScalar;
import java.util.Collections;
import java.util.List;

public final class GetFeaturedAudioQuery implements k<GetFeaturedAudioQuery.Data, GetFeaturedAudioQuery.Data, b_2> {
  /**
   * The selections here must stay in step with the FIELDS arrays below, since each response name
   * in those arrays is a key requested in this text. A field added to one side must be added to
   * the other.
   */
  public static final String QUERY_DOCUMENT = d_2.a("query getFeaturedAudio {\n" +
      "  getFeaturedAudio {\n" +
      "    __typename\n" +
      "    id\n" +
      "    featuredAudio {\n" +
      "      __typename\n" +
      "      id\n" +
      "      name\n" +
      "      length\n" +
      "      type\n" +
      "      thumbnail\n" +
      "    }\n" +
      "  }\n" +
      "}");

  public static final j OPERATION_NAME = new j() {
    @Override
    public String name() {
      return "getFeaturedAudio";
    }
  };

  /**
   * The query text declares no variables, so this one instance is returned on every e() call and
   * no per-call state is kept.
   */
  private final b_2 emptyVariables = i.a;

  @Override
  public j name() {
    return OPERATION_NAME;
  }

  @Override
  public String a() {
    return "20237e004e4f25b86d6f3586d5a13f375fd567a2c18cadf2664d96764d7cc8db";
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public b_2 e() {
    return emptyVariables;
  }

  @Override
  public n<Data> b() {
    return new Data.DataMapper();
  }

  /**
   * Identity: the parsed Data is returned as is, with no wrapping or conversion.
   */
  @Override
  public Data d(Data data) {
    return data;
  }

  /**
   * Root of the response. It holds the list found under the "getFeaturedAudio" key, in a field
   * named featuredAudio that is not the nested FeaturedAudio type.
   */
  public static class Data implements a_2 {
    static final m[] FIELDS = new m[] {
        m.j("getFeaturedAudio", "getFeaturedAudio", null, true, Collections.emptyList())
    };

    /**
     * May be null. equals and hashCode treat a null list as equal only to another null list.
     */
    final List<GetFeaturedAudio> featuredAudio;

    private transient volatile String toStringValue;

    private transient volatile int hashCodeValue;

    /**
     * Guards hashCodeValue, because a computed hash may itself be 0 and so cannot mark the
     * not-yet-computed state.
     */
    private transient volatile boolean hashCodeComputed;

    public Data(List<GetFeaturedAudio> featuredAudio) {
      this.featuredAudio = featuredAudio;
    }

    @Override
    public o a() {
      return new o() {
        @Override
        public void a(q writer) {
          // Writes the list under FIELDS[0]. The callback gives each element its own marshaller,
          // so nested objects are written through GetFeaturedAudio.marshaller().
          writer.c(FIELDS[0], featuredAudio, new q.b_2() {
            @Override
            public void a(List items, q.a_2 listItemWriter) {
              // Unchecked cast: the callback receives a raw List, and only the featuredAudio list
              // is passed in above.
              for (GetFeaturedAudio item : (List<GetFeaturedAudio>) items) {
                listItemWriter.b(item.marshaller());
              }
            }
          });
        }
      };
    }

    public List<GetFeaturedAudio> getFeaturedAudio() {
      return this.featuredAudio;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Null-safe comparison. Non-null lists are compared element by element through
        // GetFeaturedAudio.equals.
        return ((this.featuredAudio == null) ? (that.featuredAudio == null) : this.featuredAudio.equals(that.featuredAudio));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and then reused. Two threads may both compute it, but they store the same
      // number. The list is stored without copying, so a change to its contents after the first
      // call does not change the cached value.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // Example: with a null list, h goes from 1 to 1 * 1000003 = 1000003, then 1000003 ^ 0 =
        // 1000003, which is the hash.
        h ^= (featuredAudio == null) ? 0 : featuredAudio.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      // Built lazily, like the hash. A race only builds the same string twice.
      if (toStringValue == null) {
        toStringValue = "Data{"
          + "getFeaturedAudio=" + featuredAudio
          + "}";
      }
      return toStringValue;
    }

    public static final class DataMapper implements n<Data> {
      /**
       * Created once per DataMapper and reused for every element and every call.
       */
      final GetFeaturedAudio.GetFeaturedAudioMapper featuredAudioMapper = new GetFeaturedAudio.GetFeaturedAudioMapper();

      @Override
      public Data a(p reader) {
        // Reads the FIELDS[0] list. Each element goes through the nested-object callback to the
        // shared featuredAudioMapper.
        final List<GetFeaturedAudio> featuredAudio = reader.d(FIELDS[0], new p.c_2<GetFeaturedAudio>() {
          @Override
          public GetFeaturedAudio a(p.b_2 reader) {
            return reader.b(new p.d_2<GetFeaturedAudio>() {
              @Override
              public GetFeaturedAudio a(p reader) {
                return featuredAudioMapper.a(reader);
              }
            });
          }
        });
        return new Data(featuredAudio);
      }
    }
  }

  /**
   * One element of the top-level list: an entry with its own id that wraps at most one
   * FeaturedAudio.
   */
  public static class GetFeaturedAudio {
    /**
     * Order matters: index 0 is __typename, 1 is id and 2 is the nested object. Both the mapper
     * and the marshaller use these fixed indexes.
     */
    static final m[] FIELDS = new m[] {
        m.l("__typename", "__typename", null, false, Collections.emptyList()),
        m.e("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList()),
        m.k("featuredAudio", "featuredAudio", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final FeaturedAudio featuredAudio;

    private transient volatile String toStringValue;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    /**
     * typename and id go through g_2.b with a message naming the field. featuredAudio is stored as
     * given and may be null.
     */
    public GetFeaturedAudio(String typename, String id, FeaturedAudio featuredAudio) {
      this.typename = g_2.b(typename, "__typename == null");
      this.id = g_2.b(id, "id == null");
      this.featuredAudio = featuredAudio;
    }

    public String getTypename() {
      return this.typename;
    }

    public FeaturedAudio getFeaturedAudio() {
      return this.featuredAudio;
    }

    public o marshaller() {
      return new o() {
        @Override
        public void a(q writer) {
          writer.e(FIELDS[0], typename);
          // The cast expects FIELDS[1] to be the element built with m.e. If the array is reordered
          // so that another element sits there, this throws ClassCastException, and so does the
          // matching read in the mapper.
          writer.b((m.c_2) FIELDS[1], id);
          // A null nested object is written as null, and marshaller() is not called on it.
          writer.g(FIELDS[2], featuredAudio != null ? featuredAudio.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetFeaturedAudio) {
        GetFeaturedAudio that = (GetFeaturedAudio) o;
        // typename and id are compared without null checks, unlike the nested object, which is
        // compared null-safely.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && ((this.featuredAudio == null) ? (that.featuredAudio == null) : this.featuredAudio.equals(that.featuredAudio));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as Data.hashCode, chained over three fields: each step multiplies by 1000003,
      // then XORs in the next field's hash, using 0 for a null nested object.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (featuredAudio == null) ? 0 : featuredAudio.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (toStringValue == null) {
        toStringValue = "GetFeaturedAudio{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "featuredAudio=" + featuredAudio
          + "}";
      }
      return toStringValue;
    }

    public static final class GetFeaturedAudioMapper implements n<GetFeaturedAudio> {
      final FeaturedAudio.FeaturedAudioMapper featuredAudioMapper = new FeaturedAudio.FeaturedAudioMapper();

      @Override
      public GetFeaturedAudio a(p reader) {
        // Reads in FIELDS order. The nested object is read only through the callback, which passes
        // its reader to featuredAudioMapper.
        final String typename = reader.h(FIELDS[0]);
        final String id = (String) reader.a((m.c_2) FIELDS[1]);
        final FeaturedAudio featuredAudio = reader.b(FIELDS[2], new p.d_2<FeaturedAudio>() {
          @Override
          public FeaturedAudio a(p reader) {
            return featuredAudioMapper.a(reader);
          }
        });
        return new GetFeaturedAudio(typename, id, featuredAudio);
      }
    }
  }

  /**
   * The audio record itself. Only __typename and id go through g_2.b, and the other four fields
   * may be null.
   */
  public static class FeaturedAudio {
    static final m[] FIELDS = new m[] {
        m.l("__typename", "__typename", null, false, Collections.emptyList()),
        m.e("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList()),
        m.l("name", "name", null, true, Collections.emptyList()),
        m.l("length", "length", null, true, Collections.emptyList()),
        m.l("type", "type", null, true, Collections.emptyList()),
        m.l("thumbnail", "thumbnail", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String name;

    final String length;

    /**
     * Held here as an AudioCategory but carried as a string in the response. The mapper converts
     * it on the way in and the marshaller on the way out.
     */
    final AudioCategory type;

    final String thumbnail;

    private transient volatile String toStringValue;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public FeaturedAudio(String typename, String id, String name, String length, AudioCategory type,
        String thumbnail) {
      this.typename = g_2.b(typename, "__typename == null");
      this.id = g_2.b(id, "id == null");
      this.name = name;
      this.length = length;
      this.type = type;
      this.thumbnail = thumbnail;
    }

    public String getId() {
      return this.id;
    }

    public String getLength() {
      return this.length;
    }

    public String getName() {
      return this.name;
    }

    public String getThumbnail() {
      return this.thumbnail;
    }

    public o marshaller() {
      return new o() {
        @Override
        public void a(q writer) {
          writer.e(FIELDS[0], typename);
          writer.b((m.c_2) FIELDS[1], id);
          writer.e(FIELDS[2], name);
          writer.e(FIELDS[3], length);
          // Writes the category's getValue() string, or null when no category was read.
          writer.e(FIELDS[4], type != null ? type.getValue() : null);
          writer.e(FIELDS[5], thumbnail);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FeaturedAudio) {
        FeaturedAudio that = (FeaturedAudio) o;
        // Compares all six fields, using null-safe checks for the four that may be null.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.length == null) ? (that.length == null) : this.length.equals(that.length))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Six-field version of the same hash: start at 1, then for each field in declaration order
      // multiply by 1000003 and XOR in its hash, using 0 for a null field.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (length == null) ? 0 : length.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (toStringValue == null) {
        toStringValue = "FeaturedAudio{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "length=" + length + ", "
          + "type=" + type + ", "
          + "thumbnail=" + thumbnail
          + "}";
      }
      return toStringValue;
    }

    public static final class FeaturedAudioMapper implements n<FeaturedAudio> {
      @Override
      public FeaturedAudio a(p reader) {
        final String typename = reader.h(FIELDS[0]);
        final String id = (String) reader.a((m.c_2) FIELDS[1]);
        final String name = reader.h(FIELDS[2]);
        final String length = reader.h(FIELDS[3]);
        final AudioCategory type;
        String typeStr = reader.h(FIELDS[4]);
        // A missing type string gives a null category directly, so fromValue is only ever called
        // with a non-null string.
        type = typeStr != null ? AudioCategory.fromValue(typeStr) : null;
        final String thumbnail = reader.h(FIELDS[5]);
        // The constructor's arguments follow FIELDS order. Adding a field means updating FIELDS,
        // this read sequence, the marshaller and the constructor together.
        return new FeaturedAudio(typename, id, name, length, type, thumbnail);
      }
    }
  }
}
