/*
 * Builds the GraphQL addFavorite mutation from one FavoriteEvent and turns the reply into typed
 * objects. The constructor wraps the input in AddFavoriteVariables, which writes it out in a() and
 * lists it by name in b(). Replies flow through AddFavoriteData.Mapper, which hands the nested
 * addFavorite object to AddFavorite.AddFavoriteMapper. The marshallers write the same FIELDS
 * entries back in the same order, and both data classes compute hashCode and toString once and
 * then reuse them.
 */
package com.lorlevia.companion.graphql;

import b.b.a.h.e_2;
import b.b.a.h.f_2;
import b.b.a.h.h_2;
import b.b.a.h.i.a_2;
import b.b.a.h.i.b_2;
import b.b.a.h.j;
import b.b.a.h.m;
import b.b.a.h.m.c_2;
import b.b.a.h.n;
import b.b.a.h.o;
import b.b.a.h.p;
import b.b.a.h.q;
import b.b.a.h.t.g_2;
import b.b.a.m.d_2;
import com.lorlevia.companion.model.CustomScalar;
import com.lorlevia.companion.model.FavoriteEvent;
import com.lorlevia.companion.model.MediaSource;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * can be used to add a Favorite
 */
public final class AddFavoriteMutation implements h_2<AddFavoriteMutation.AddFavoriteData, AddFavoriteMutation.AddFavoriteData, AddFavoriteMutation.AddFavoriteVariables> {
  /**
   * The four selected fields must stay in step with AddFavorite.FIELDS, which the mapper reads and
   * the marshaller writes by index 0 to 3. The name after the word mutation matches
   * OPERATION_NAME.
   */
  public static final String QUERY_DOCUMENT = d_2.a("mutation addFavorite($input: FavoriteInput!) {\n"
      + "  addFavorite(input: $input) {\n"
      + "    __typename\n"
      + "    type\n"
      + "    favoritedId\n"
      + "    personaId\n"
      + "  }\n"
      + "}");

  public static final j OPERATION_NAME = new j() {
    @Override
    public String name() {
      return "addFavorite";
    }
  };

  private final AddFavoriteVariables variables;

  /**
   * The input is passed to g_2.b with the message input == null before the variables object is
   * built; AddFavoriteVariables makes no such call of its own.
   */
  public AddFavoriteMutation(FavoriteEvent input) {
    g_2.b(input, "input == null");
    variables = new AddFavoriteVariables(input);
  }

  @Override
  public String a() {
    return "cfd7f000999873d9d1aa5dcf45aadc6447d953b75adfb1368fdea09b08de1a8e";
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public AddFavoriteData d(AddFavoriteData data) {
    return data;
  }

  @Override
  public n<AddFavoriteData> b() {
    return new AddFavoriteData.Mapper();
  }

  @Override
  public j name() {
    return OPERATION_NAME;
  }

  @Override
  public AddFavoriteVariables e() {
    return variables;
  }

  public static class AddFavorite {
    /**
     * Entries 2 and 3 are built with m.e and a CustomScalar, which is why the mapper and
     * marshaller cast them to c_2 for the custom-scalar read and write calls.
     */
    static final m[] FIELDS = new m[] {
      m.l("__typename", "__typename", null, false, Collections.emptyList()),
      m.l("type", "type", null, false, Collections.emptyList()),
      m.e("favoritedId", "favoritedId", null, false, CustomScalar.FIRESTOREID, Collections.emptyList()),
      m.e("personaId", "personaId", null, false, CustomScalar.COMPOUNDID, Collections.emptyList())
    };

    final String typename;

    /**
     * @return the type of media being favorited
     */
    final MediaSource type;

    /**
     * @return the id belonging to the media favorited
     */
    final String favoritedId;

    /**
     * @return the personaId the media is being favorited to
     */
    final String personaId;

    /**
     * Together with cachedHashCode and hashCodeComputed, this holds a value worked out on first
     * use; transient keeps it out of Java serialization, and volatile makes a stored value visible
     * across threads.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AddFavorite(String typename, MediaSource type, String favoritedId, String personaId) {
      this.typename = g_2.b(typename, "__typename == null");
      this.type = g_2.b(type, "type == null");
      this.favoritedId = g_2.b(favoritedId, "favoritedId == null");
      this.personaId = g_2.b(personaId, "personaId == null");
    }

    public o marshaller() {
      return new o() {
        @Override
        public void a(q writer) {
          writer.e(FIELDS[0], AddFavorite.this.typename);
          // The enum goes out as its getValue() string, the kind of string the mapper reads back
          // and passes to MediaSource.fromValue.
          writer.e(FIELDS[1], AddFavorite.this.type.getValue());
          writer.b((c_2) FIELDS[2], AddFavorite.this.favoritedId);
          writer.b((c_2) FIELDS[3], AddFavorite.this.personaId);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AddFavorite) {
        AddFavorite that = (AddFavorite) o;
        return this.typename.equals(that.typename)
         && this.type.equals(that.type)
         && this.favoritedId.equals(that.favoritedId)
         && this.personaId.equals(that.personaId);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs
      // in that field's hash, with int overflow wrapping. The first step yields 1000003 before
      // typename is mixed in. The flag is set only after cachedHashCode is stored, so a caller
      // that sees the flag as true gets the finished value.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= favoritedId.hashCode();
        h *= 1000003;
        h ^= personaId.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "AddFavorite{"
          + "__typename=" + typename + ", "
          + "type=" + type + ", "
          + "favoritedId=" + favoritedId + ", "
          + "personaId=" + personaId
          + "}";
      }
      return cachedToString;
    }

    public static final class AddFavoriteMapper implements n<AddFavorite> {
      @Override
      public AddFavorite a(p reader) {
        // The type arrives as a string and goes through MediaSource.fromValue only when it is
        // non-null; a null string leaves type null.
        final String typename = reader.h(FIELDS[0]);
        final MediaSource type;

        String value = reader.h(FIELDS[1]);
        type = value != null ? MediaSource.fromValue(value) : null;
        final String favoritedId = reader.a((c_2) FIELDS[2]);
        final String personaId = reader.a((c_2) FIELDS[3]);
        return new AddFavorite(typename, type, favoritedId, personaId);
      }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class AddFavoriteData implements a_2 {
    /**
     * Binds the addFavorite field's input argument to the operation variable named input (kind
     * Variable). The integer given to each builder equals the number of entries then added: 1 for
     * the outer map, 2 for kind and variableName.
     */
    static final m[] FIELDS = new m[] {
      m.k("addFavorite", "addFavorite", new b.b.a.h.t.f_2<String, Object>(1)
        .b("input", new b.b.a.h.t.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "input")
        .a())
      .a(), true, Collections.emptyList())
    };

    /**
     * May be null; equals, hashCode, toString and a() all allow for null.
     */
    final AddFavorite addFavorite;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AddFavoriteData(AddFavorite addFavorite) {
      this.addFavorite = addFavorite;
    }

    @Override
    public o a() {
      return new o() {
        @Override
        public void a(q writer) {
          writer.g(FIELDS[0], addFavorite != null ? addFavorite.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AddFavoriteData) {
        AddFavoriteData that = (AddFavoriteData) o;
        return (this.addFavorite == null) ? (that.addFavorite == null) : this.addFavorite.equals(that.addFavorite);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // A null addFavorite adds 0, so the hash is 1 * 1000003 ^ 0 = 1000003.
        h ^= (addFavorite == null) ? 0 : addFavorite.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "addFavorite=" + addFavorite
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements n<AddFavoriteData> {
      final AddFavorite.AddFavoriteMapper addFavoriteMapper = new AddFavorite.AddFavoriteMapper();

      @Override
      public AddFavoriteData a(p reader) {
        // The callback delegates the nested object to the reused addFavoriteMapper, and whatever
        // reader.b returns goes straight into AddFavoriteData.
        final AddFavorite addFavorite = reader.b(FIELDS[0], new p.d_2<AddFavorite>() {
          @Override
          public AddFavorite a(p reader) {
            return addFavoriteMapper.a(reader);
          }
        });
        return new AddFavoriteData(addFavorite);
      }
    }
  }

  public static final class AddFavoriteVariables extends b_2 {
    /**
     * Insertion order is kept, so b() lists variables in the order the constructor put them.
     * transient leaves the map out of Java serialization, while input keeps its own field.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final FavoriteEvent input;

    AddFavoriteVariables(FavoriteEvent input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    @Override
    public e_2 a() {
      return new e_2() {
        @Override
        public void a(f_2 writer) {
          writer.e("input", input.marshaller());
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      // A read-only view over valueMap, not a copy.
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
