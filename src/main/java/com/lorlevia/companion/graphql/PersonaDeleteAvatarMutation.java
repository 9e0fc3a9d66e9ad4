/*
 * Describes one mutation that deletes a persona's avatar by id and reads back only the __typename
 * of the result. The constructor wraps the id in Variables, whose a() writes it as the CompoundID
 * custom scalar. b() supplies a fresh DataMapper that reads deletePersonaAvatar through
 * DeletePersonaAvatarMapper, and the marshaller() methods write the same two-level tree back out.
 * d() returns the mapped Data unchanged.
 */
package com.lorlevia.companion.graphql;

import com.lorlevia.companion.model.CustomScalar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GraphQL mutation that deletes a persona's avatar.
 */
public final class PersonaDeleteAvatarMutation implements b.b.a.h.h_2<PersonaDeleteAvatarMutation.Data, PersonaDeleteAvatarMutation.Data, PersonaDeleteAvatarMutation.Variables> {
  /**
   * The selection asks for __typename alone, so DeletePersonaAvatar has just one field to map. $id
   * must match the variableName in Data.RESPONSE_FIELDS and the key written by Variables.
   */
  public static final String QUERY_DOCUMENT = b.b.a.m.d_2.a("mutation PersonaDeleteAvatar($id: CompoundID!) {\n"
      + "  deletePersonaAvatar(id: $id) {\n"
      + "    __typename\n"
      + "  }\n"
      + "}");

  /**
   * Must equal the name in the mutation header of QUERY_DOCUMENT.
   */
  public static final b.b.a.h.j OPERATION_NAME = new b.b.a.h.j() {
    @Override public String name() {
      return "PersonaDeleteAvatar";
    }
  };

  private final Variables variables;

  /**
   * The id is held only inside Variables, which e() returns.
   */
  public PersonaDeleteAvatarMutation(String id) {
    b.b.a.h.t.g_2.b(id, "id == null");
    variables = new Variables(id);
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public String a() {
    return "f1b634fbf2ccbda2a94fd33dd8f8ae2043739514ab65189bd89f1c1251944965";
  }

  @Override
  public b.b.a.h.j name() {
    return OPERATION_NAME;
  }

  @Override
  public Data d(Data data) {
    return data;
  }

  @Override
  public Variables e() {
    return variables;
  }

  /**
   * A new DataMapper, with its own DeletePersonaAvatarMapper, is built on every call.
   */
  @Override
  public b.b.a.h.n<Data> b() {
    return new Data.DataMapper();
  }

  /**
   * deletePersonaAvatar may be null. a() then writes null instead of a marshaller, equals treats
   * two nulls as equal, and hashCode uses 0 for it.
   */
  public static class Data implements b.b.a.h.i.a_2 {
    /**
     * The single argument map links the id argument to the variable named id, tagged kind
     * Variable. That name must match the $id declaration in QUERY_DOCUMENT.
     */
    static final b.b.a.h.m[] RESPONSE_FIELDS = {
      b.b.a.h.m.k("deletePersonaAvatar", "deletePersonaAvatar", new b.b.a.h.t.f_2<>(1)
        .b("id", new b.b.a.h.t.f_2<>(2)
          .b("kind", "Variable")
          .b("variableName", "id")
        .a())
      .a(), true, Collections.emptyList())
    };

    final DeletePersonaAvatar deletePersonaAvatar;

    /**
     * Cached on the first toString call. The only field is final, so a race between threads
     * rebuilds the same string, and volatile publishes it.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(DeletePersonaAvatar deletePersonaAvatar) {
      this.deletePersonaAvatar = deletePersonaAvatar;
    }

    public DeletePersonaAvatar getDeletePersonaAvatar() {
      return deletePersonaAvatar;
    }

    @Override
    public b.b.a.h.o a() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          writer.g(RESPONSE_FIELDS[0], deletePersonaAvatar != null ? deletePersonaAvatar.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "deletePersonaAvatar=" + deletePersonaAvatar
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
        return ((this.deletePersonaAvatar == null) ? (that.deletePersonaAvatar == null) : this.deletePersonaAvatar.equals(that.deletePersonaAvatar));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For example, with deletePersonaAvatar null, h = 1 * 1000003 = 1000003, XORed with 0, stays
      // 1000003. The flag is set after the hash is stored, so readers that see it also see the
      // hash.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (deletePersonaAvatar == null) ? 0 : deletePersonaAvatar.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class DataMapper implements b.b.a.h.n<Data> {
      final DeletePersonaAvatar.DeletePersonaAvatarMapper deletePersonaAvatarMapper = new DeletePersonaAvatar.DeletePersonaAvatarMapper();

      @Override
      public Data a(b.b.a.h.p reader) {
        DeletePersonaAvatar deletePersonaAvatar = reader.b(RESPONSE_FIELDS[0], new b.b.a.h.p.d_2<DeletePersonaAvatar>() {
          @Override
          public DeletePersonaAvatar a(b.b.a.h.p reader) {
            return deletePersonaAvatarMapper.a(reader);
          }
        });

        return new Data(deletePersonaAvatar);
      }
    }
  }

  public static class DeletePersonaAvatar {
    static final b.b.a.h.m[] RESPONSE_FIELDS = {
      b.b.a.h.m.l("__typename", "__typename",  null, false, Collections.emptyList())
    };

    final String typename;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * equals and hashCode call methods on typename directly, so it has to be non-null.
     */
    public DeletePersonaAvatar(String typename) {
      this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
    }

    public String getTypename() {
      return typename;
    }

    public b.b.a.h.o marshaller() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          writer.e(RESPONSE_FIELDS[0], typename);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "DeletePersonaAvatar{"
          + "__typename=" + typename
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeletePersonaAvatar) {
        DeletePersonaAvatar that = (DeletePersonaAvatar) o;
        return this.typename.equals(that.typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Reads only the __typename string at RESPONSE_FIELDS[0] and wraps it. No other response
     * fields are consulted.
     */
    public static final class DeletePersonaAvatarMapper implements b.b.a.h.n<DeletePersonaAvatar> {
      @Override
      public DeletePersonaAvatar a(b.b.a.h.p reader) {
        final String typename = reader.h(RESPONSE_FIELDS[0]);
        return new DeletePersonaAvatar(typename);
      }
    }
  }

  public static final class Variables extends b.b.a.h.i.b_2 {
    private final String id;

    /**
     * Holds only the id entry. b() exposes it as an unmodifiable view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    Variables(String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    @Override
    public b.b.a.h.e_2 a() {
      return new b.b.a.h.e_2() {
        @Override
        public void a(b.b.a.h.f_2 writer) {
          // COMPOUNDID matches the CompoundID! type declared for $id in QUERY_DOCUMENT. Writing it
          // with a different scalar would disagree with that declaration.
          writer.c("id", CustomScalar.COMPOUNDID, id);
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
