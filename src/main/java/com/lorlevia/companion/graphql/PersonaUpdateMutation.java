/*
 * Defines the GraphQL mutation PersonaUpdate, which sends a persona id and a ProfileUpdateInput
 * and reads back only the updated persona's __typename and id. The constructor builds one
 * Variables object that writes id as the COMPOUNDID custom scalar and input through input's own
 * marshaller. Data.Mapper reads the updatePersona field and delegates to UpdatePersona.Mapper,
 * while each marshaller writes the same fields back by FIELDS index. Both value classes cache
 * toString and hashCode after the first call, and their fields are final.
 */
package com.lorlevia.companion.graphql;

import b.b.a.h.f_2;
import b.b.a.h.h_2;
import b.b.a.h.i.a_2;
import b.b.a.h.i.b_2;
import b.b.a.h.j;
import b.b.a.h.m;
import b.b.a.h.n;
import b.b.a.h.p;
import b.b.a.h.q;
import b.b.a.h.t.g_2;
import b.b.a.m.d_2;
import com.lorlevia.companion.model.CustomScalar;
import com.lorlevia.companion.model.ProfileUpdateInput;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PersonaUpdateMutation implements h_2<PersonaUpdateMutation.Data, PersonaUpdateMutation.Data, PersonaUpdateMutation.Variables> {
  /**
   * No fragments are selected, so the document is the mutation alone, and the returned object
   * carries just __typename and id.
   */
  public static final String QUERY_DOCUMENT = d_2.a("mutation PersonaUpdate($id: CompoundID!, $input: PersonaUpdateInput!) {\n" +
      "  updatePersona(id: $id, input: $input) {\n" +
      "    __typename\n" +
      "    id\n" +
      "  }\n" +
      "}");

  /**
   * One shared static name object, returned by name(); "PersonaUpdate" matches the operation name
   * in QUERY_DOCUMENT.
   */
  public static final j OPERATION_NAME = new j() {
    @Override
    public String name() {
      return "PersonaUpdate";
    }
  };

  private final Variables variables;

  /**
   * id and input each pass through g_2.b before Variables is built; this single Variables instance
   * is what every e() call returns.
   */
  public PersonaUpdateMutation(String id, ProfileUpdateInput input) {
    g_2.b(id, "id == null");
    g_2.b(input, "input == null");
    variables = new Variables(id, input);
  }

  @Override public String c() {
    return QUERY_DOCUMENT;
  }

  @Override public String a() {
    return "6d365a2755bd4efd8e4a5cba9cf834eb93a5fe957bac8ce24a22e00a6006a8df";
  }

  @Override public j name() {
    return OPERATION_NAME;
  }

  /**
   * Returns the parsed Data as is, since both result type parameters given to h_2 are Data.
   */
  @Override public Data d(Data data) {
    return data;
  }

  @Override public n<Data> b() {
    return new Data.Mapper();
  }

  @Override public Variables e() {
    return variables;
  }

  public static final class Variables extends b_2 {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String id;

    private final ProfileUpdateInput input;

    /**
     * valueMap gets id first and input second, following the $id, $input order declared in
     * QUERY_DOCUMENT; b() then exposes that map as a read-only view.
     */
    Variables(String id, ProfileUpdateInput input) {
      this.id = id;
      this.input = input;
      this.valueMap.put("id", id);
      this.valueMap.put("input", input);
    }

    @Override public b.b.a.h.e_2 a() {
      return new b.b.a.h.e_2() {
        @Override public void a(f_2 writer) {
          // id is paired with CustomScalar.COMPOUNDID for the CompoundID! variable, while input
          // writes itself through its own marshaller.
          writer.c("id", CustomScalar.COMPOUNDID, id);
          writer.e("input", input.marshaller());
        }
      };
    }

    @Override public Map<String, Object> b() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements a_2 {
    /**
     * updatePersona's "id" and "input" arguments are both bound to variables of the same names,
     * mirroring updatePersona(id: $id, input: $input) in QUERY_DOCUMENT.
     */
    static final m[] FIELDS = new m[] {
      m.k("updatePersona", "updatePersona", new b.b.a.h.t.f_2<String, Object>(2)
      .b("id", new b.b.a.h.t.f_2<String, Object>(2)
      .b("kind", "Variable")
      .b("variableName", "id")
      .a())
      .b("input", new b.b.a.h.t.f_2<String, Object>(2)
      .b("kind", "Variable")
      .b("variableName", "input")
      .a())
      .a(), true, Collections.emptyList())
    };

    final UpdatePersona updatePersona;

    private transient volatile String memoizedToString;

    private transient volatile int memoizedHashCode;

    private transient volatile boolean memoizedHashCodeComputed;

    public Data(UpdatePersona updatePersona) {
      this.updatePersona = updatePersona;
    }

    @Override
    public b.b.a.h.o a() {
      return new b.b.a.h.o() {
        @Override
        public void a(q writer) {
          // A missing updatePersona is written as null, consistent with the constructor storing
          // the field without any check.
          writer.g(FIELDS[0], updatePersona != null ? updatePersona.marshaller() : null);
        }
      };
    }

    public UpdatePersona getUpdatePersona() {
      return this.updatePersona;
    }

    @Override
    public String toString() {
      if (memoizedToString == null) {
        memoizedToString = "Data{"
            + "updatePersona=" + updatePersona
            + "}";
      }
      return memoizedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.updatePersona == null) ? (that.updatePersona == null) : this.updatePersona.equals(that.updatePersona));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // computed once, then cached
      if (!memoizedHashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // Example: a null updatePersona yields 1 * 1000003 ^ 0 = 1000003; otherwise that product
        // is XORed with updatePersona.hashCode().
        h ^= (updatePersona == null) ? 0 : updatePersona.hashCode();
        memoizedHashCode = h;
        // The hash is stored before the volatile flag turns true, so a reader that sees the flag
        // also sees the hash.
        memoizedHashCodeComputed = true;
      }
      return memoizedHashCode;
    }

    public static final class Mapper implements n<Data> {
      final UpdatePersona.Mapper updatePersonaFieldMapper = new UpdatePersona.Mapper();

      @Override
      public Data a(p reader) {
        // reader.b's result for FIELDS[0] goes into Data unchanged, null included; the callback
        // forwards to the one UpdatePersona.Mapper this Mapper holds.
        final UpdatePersona updatePersona = reader.b(FIELDS[0], new p.d_2<UpdatePersona>() {
          @Override
          public UpdatePersona a(p reader) {
            return updatePersonaFieldMapper.a(reader);
          }
        });
        return new Data(updatePersona);
      }
    }
  }

  public static class UpdatePersona {
    /**
     * Index 0 is __typename and index 1 is id, tied to CustomScalar.COMPOUNDID; marshaller and
     * Mapper both address the fields by these indexes, so the two must change together with the
     * array.
     */
    static final m[] FIELDS = new m[] {
      m.l("__typename", "__typename", null, false, Collections.emptyList()),
      m.e("id", "id", null, false, CustomScalar.COMPOUNDID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String memoizedToString;

    private transient volatile int memoizedHashCode;

    private transient volatile boolean memoizedHashCodeComputed;

    /**
     * Both fields go through g_2.b, and equals and hashCode then use them without null tests.
     */
    public UpdatePersona(String typename, String id) {
      this.typename = g_2.b(typename, "__typename == null");
      this.id = g_2.b(id, "id == null");
    }

    public b.b.a.h.o marshaller() {
      return new b.b.a.h.o() {
        @Override
        public void a(q writer) {
          writer.e(FIELDS[0], typename);
          // The m.c_2 cast on FIELDS[1] matches the one Mapper uses when reading the same field.
          writer.b((m.c_2) FIELDS[1], id);
        }
      };
    }

    public String getId() {
      return this.id;
    }

    @Override
    public String toString() {
      if (memoizedToString == null) {
        memoizedToString = "UpdatePersona{"
            + "__typename=" + typename + ", "
            + "id=" + id
            + "}";
      }
      return memoizedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdatePersona) {
        UpdatePersona that = (UpdatePersona) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // computed once, then cached
      if (!memoizedHashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // Worked out, h = ((1 * 1000003) ^ typename.hashCode()) * 1000003 ^ id.hashCode(),
        // wrapping on int overflow; equals compares the same two fields, so equal objects get
        // equal hashes.
        h ^= id.hashCode();
        memoizedHashCode = h;
        memoizedHashCodeComputed = true;
      }
      return memoizedHashCode;
    }

    public static final class Mapper implements n<UpdatePersona> {
      @Override
      public UpdatePersona a(p reader) {
        final String typename = reader.h(FIELDS[0]);
        // reader.a's result is cast to String, the type getId() and the constructor use for id.
        final String id = (String) reader.a((m.c_2) FIELDS[1]);
        return new UpdatePersona(typename, id);
      }
    }
  }
}
