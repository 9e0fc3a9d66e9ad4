/*
 * Describes one mutation that deletes a persona by id and reads back only the __typename of the
 * deleted result. Construction puts the id in Variables, whose a() writes it as the CompoundID
 * custom scalar. Mapping starts at b(), whose DataMapper reads deletePersona through
 * DeletePersonaMapper, and the marshaller() methods write the tree back. d() returns the mapped
 * Data without change.
 */
package com.lorlevia.companion.graphql;

import com.lorlevia.companion.model.CustomScalar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GraphQL mutation that deletes a persona.
 */
public final class PersonaDeleteMutation implements b.b.a.h.h_2<PersonaDeleteMutation.Data, PersonaDeleteMutation.Data, PersonaDeleteMutation.Variables> {
  /**
   * Only __typename is selected, which is why DeletePersona carries a single field. The $id
   * declared here pairs with the variableName in Data.RESPONSE_FIELDS and the key in Variables.
   */
  public static final String QUERY_DOCUMENT = b.b.a.m.d_2.a("mutation PersonaDelete($id: CompoundID!) {\n"
      + "  deletePersona(id: $id) {\n"
      + "    __typename\n"
      + "  }\n"
      + "}");

  /**
   * Must equal the operation name written after the mutation keyword in QUERY_DOCUMENT.
   */
  public static final b.b.a.h.j OPERATION_NAME = new b.b.a.h.j() {
    @Override public String name() {
      return "PersonaDelete";
    }
  };

  private final Variables variables;

  /**
   * The id is stored only inside Variables.
   */
  public PersonaDeleteMutation(String id) {
    b.b.a.h.t.g_2.b(id, "id == null");
    variables = new Variables(id);
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public String a() {
    return "90d804068360f08aa8b774b567f4cd7bc78e44ad58bda7263eaf5e4b191b8867";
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
   * A fresh DataMapper and DeletePersonaMapper are created per call, so no mapper instance is
   * shared between calls.
   */
  @Override
  public b.b.a.h.n<Data> b() {
    return new Data.DataMapper();
  }

  /**
   * deletePersona may be null, and each of a(), equals and hashCode has a branch for that case.
   */
  public static class Data implements b.b.a.h.i.a_2 {
    /**
     * The argument map ties the deletePersona id argument to the variable named id with kind
     * Variable. It must agree with the $id declaration.
     */
    static final b.b.a.h.m[] RESPONSE_FIELDS = {
      b.b.a.h.m.k("deletePersona", "deletePersona", new b.b.a.h.t.f_2<>(1)
        .b("id", new b.b.a.h.t.f_2<>(2)
          .b("kind", "Variable")
          .b("variableName", "id")
        .a())
      .a(), true, Collections.emptyList())
    };

    final DeletePersona deletePersona;

    /**
     * Built once on the first toString call. deletePersona is final, so a concurrent rebuild
     * yields the same text, and volatile makes it visible to other threads.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(DeletePersona deletePersona) {
      this.deletePersona = deletePersona;
    }

    public DeletePersona getDeletePersona() {
      return deletePersona;
    }

    @Override
    public b.b.a.h.o a() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          writer.g(RESPONSE_FIELDS[0], deletePersona != null ? deletePersona.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "deletePersona=" + deletePersona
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
        return ((this.deletePersona == null) ? (that.deletePersona == null) : this.deletePersona.equals(that.deletePersona));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For example, a null deletePersona gives h = 1 * 1000003 = 1000003, XOR 0, so 1000003. A
      // non-null one XORs its own hash into 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (deletePersona == null) ? 0 : deletePersona.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class DataMapper implements b.b.a.h.n<Data> {
      final DeletePersona.DeletePersonaMapper deletePersonaMapper = new DeletePersona.DeletePersonaMapper();

      @Override
      public Data a(b.b.a.h.p reader) {
        DeletePersona deletePersona = reader.b(RESPONSE_FIELDS[0], new b.b.a.h.p.d_2<DeletePersona>() {
          @Override
          public DeletePersona a(b.b.a.h.p reader) {
            return deletePersonaMapper.a(reader);
          }
        });

        return new Data(deletePersona);
      }
    }
  }

  public static class DeletePersona {
    static final b.b.a.h.m[] RESPONSE_FIELDS = {
      b.b.a.h.m.l("__typename", "__typename",  null, false, Collections.emptyList())
    };

    final String typename;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Because equals and hashCode dereference typename without a null check, it must be non-null.
     */
    public DeletePersona(String typename) {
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
        cachedToString = "DeletePersona{"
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
      if (o instanceof DeletePersona) {
        DeletePersona that = (DeletePersona) o;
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
     * Reads the __typename string from RESPONSE_FIELDS[0] and builds DeletePersona from it alone.
     */
    public static final class DeletePersonaMapper implements b.b.a.h.n<DeletePersona> {
      @Override
      public DeletePersona a(b.b.a.h.p reader) {
        final String typename = reader.h(RESPONSE_FIELDS[0]);
        return new DeletePersona(typename);
      }
    }
  }

  public static final class Variables extends b.b.a.h.i.b_2 {
    private final String id;

    /**
     * Contains the single id entry, in insertion order. b() returns it wrapped as an unmodifiable
     * view.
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
          // COMPOUNDID matches the CompoundID! type of $id, keeping the written scalar consistent
          // with the document's declaration.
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
