/*
 * Describes one mutation that adds a persona under an id and reads the persona fields back. The
 * constructor puts id and input into a Variables object, which e() returns; Variables.a() writes
 * id as the FirestoreID custom scalar and writes input as a nested value. For the response, b()
 * builds a fresh DataMapper, which hands off to AddPersonaMapper, then FragmentsMapper, then
 * PersonaFragment's mapper, yielding Data, AddPersona and Fragments. The marshaller() methods walk
 * that tree back out to a writer, and d() passes the mapped Data through unchanged. Each value
 * class computes its toString and hashCode at most once per instance and caches them.
 */
package com.lorlevia.companion.graphql;

import com.lorlevia.companion.fragment.PersonaFragment;
import com.lorlevia.companion.model.CustomScalar;
import com.lorlevia.companion.model.PersonaInput;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GraphQL mutation that adds a persona.
 */
public final class PersonaAddMutation implements b.b.a.h.h_2<PersonaAddMutation.Data, PersonaAddMutation.Data, PersonaAddMutation.Variables> {
  /**
   * ImageFragment and ImageSizeFragment are defined in this text because PersonaFragment spreads
   * ImageFragment and ImageFragment spreads ImageSizeFragment, and a GraphQL document must define
   * every fragment it uses. The $id and $input names must match the keys written by Variables.
   */
  public static final String QUERY_DOCUMENT = b.b.a.m.d_2.a("mutation PersonaAdd($id: FirestoreID!, $input: PersonaAddInput!) {\n"
      + "  addPersona(id: $id, input: $input) {\n"
      + "    __typename\n"
      + "    ... PersonaFragment\n"
      + "  }\n"
      + "}\n"
      + "fragment PersonaFragment on Persona {\n"
      + "  __typename\n"
      + "  id\n"
      + "  username\n"
      + "  firstname\n"
      + "  lastname\n"
      + "  mantra\n"
      + "  gender\n"
      + "  visibility\n"
      + "  weeklyRunsGoal {\n"
      + "    __typename\n"
      + "    type\n"
      + "    status\n"
      + "    value\n"
      + "    progress\n"
      + "  }\n"
      + "  avatar {\n"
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

  /**
   * The returned string equals the operation name in the header of QUERY_DOCUMENT, so renaming one
   * means renaming the other.
   */
  public static final b.b.a.h.j OPERATION_NAME = new b.b.a.h.j() {
    @Override public String name() {
      return "PersonaAdd";
    }
  };

  private final Variables variables;

  /**
   * Neither argument is kept on the mutation itself; both live only inside Variables.
   */
  public PersonaAddMutation(String id, PersonaInput input) {
    b.b.a.h.t.g_2.b(id, "id == null");
    b.b.a.h.t.g_2.b(input, "input == null");
    variables = new Variables(id, input);
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public String a() {
    return "82b3336d2ae1bce604d74f76c01f84733a7384f761eb83f912de1a620cd6bc52";
  }

  @Override
  public b.b.a.h.j name() {
    return OPERATION_NAME;
  }

  /**
   * Returns its argument, so the mapped response Data is also the operation's result with no
   * conversion step.
   */
  @Override
  public Data d(Data data) {
    return data;
  }

  @Override
  public Variables e() {
    return variables;
  }

  /**
   * Each call creates a new DataMapper, and with it new AddPersona and Fragments mappers, so
   * separate calls share no mapper instances.
   */
  @Override
  public b.b.a.h.n<Data> b() {
    return new Data.DataMapper();
  }

  public static class Data implements b.b.a.h.i.a_2 {
    /**
     * The argument map ties the id and input arguments to the variables of the same names, each
     * tagged kind Variable. These strings must match the $id and $input declarations in
     * QUERY_DOCUMENT.
     */
    static final b.b.a.h.m[] RESPONSE_FIELDS = {
      b.b.a.h.m.k("addPersona", "addPersona", new b.b.a.h.t.f_2<>(2)
        .b("id", new b.b.a.h.t.f_2<>(2)
          .b("kind", "Variable")
          .b("variableName", "id")
        .a())
        .b("input", new b.b.a.h.t.f_2<>(2)
          .b("kind", "Variable")
          .b("variableName", "input")
        .a())
      .a(), true, Collections.emptyList())
    };

    final AddPersona addPersona;

    /**
     * Filled on the first toString call. Because addPersona is final, two threads racing here
     * build the same string, and volatile makes the stored value visible to other threads.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * Written only after cachedHashCode. Since both are volatile, a thread that reads true also
     * sees the stored hash.
     */
    private transient volatile boolean hashCodeComputed;

    public Data(AddPersona addPersona) {
      this.addPersona = addPersona;
    }

    public AddPersona getAddPersona() {
      return addPersona;
    }

    @Override
    public b.b.a.h.o a() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          writer.g(RESPONSE_FIELDS[0], addPersona != null ? addPersona.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "addPersona=" + addPersona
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
        return ((this.addPersona == null) ? (that.addPersona == null) : this.addPersona.equals(that.addPersona));
      }
      return false;
    }

    /**
     * For example, with addPersona null, h becomes 1 * 1000003 = 1000003, and XOR with 0 leaves
     * 1000003. Otherwise the child's hash is XORed into 1000003.
     */
    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (addPersona == null) ? 0 : addPersona.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class DataMapper implements b.b.a.h.n<Data> {
      final AddPersona.AddPersonaMapper addPersonaMapper = new AddPersona.AddPersonaMapper();

      @Override
      public Data a(b.b.a.h.p reader) {
        AddPersona addPersona = reader.b(RESPONSE_FIELDS[0], new b.b.a.h.p.d_2<AddPersona>() {
          @Override
          public AddPersona a(b.b.a.h.p reader) {
            return addPersonaMapper.a(reader);
          }
        });

        return new Data(addPersona);
      }
    }
  }

  public static class AddPersona {
    /**
     * Both entries use the response key __typename. Index 0 is read as a plain string. Index 1
     * carries the type list containing Persona, matching the fragment's on Persona condition, and
     * reader.e reads it to produce Fragments. AddPersonaMapper reads the entries in this order.
     */
    static final b.b.a.h.m[] RESPONSE_FIELDS = {
      b.b.a.h.m.l("__typename", "__typename",  null, false, Collections.emptyList()),
      b.b.a.h.m.g("__typename", "__typename", Arrays.asList("Persona"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * equals and hashCode dereference typename and fragments without null checks, so both must be
     * non-null for those methods to work.
     */
    public AddPersona(String typename, Fragments fragments) {
      this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
      this.fragments = b.b.a.h.t.g_2.b(fragments, "fragments == null");
    }

    public String getTypename() {
      return typename;
    }

    public Fragments getFragments() {
      return fragments;
    }

    /**
     * Writes __typename first and then lets Fragments add the persona fields to the same writer,
     * the same order in which AddPersonaMapper reads them.
     */
    public b.b.a.h.o marshaller() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          writer.e(RESPONSE_FIELDS[0], typename);
          AddPersona.this.fragments.marshaller().a(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "AddPersona{"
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
      if (o instanceof AddPersona) {
        AddPersona that = (AddPersona) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For example, h goes 1, then 1000003, then is XORed with typename's hash, multiplied by
      // 1000003 again (wrapping on int overflow), and finally XORed with fragments' hash. Swapping
      // the two fields would therefore change the result.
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

    public static final class AddPersonaMapper implements b.b.a.h.n<AddPersona> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public AddPersona a(b.b.a.h.p reader) {
        final String typename = reader.h(RESPONSE_FIELDS[0]);
        final Fragments fragments = reader.e(RESPONSE_FIELDS[1], new b.b.a.h.p.a_2<Fragments>() {
          @Override
          public Fragments a(String conditionalType, b.b.a.h.p reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new AddPersona(typename, fragments);
      }
    }

    public static class Fragments {
      final PersonaFragment personaFragment;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(PersonaFragment personaFragment) {
        this.personaFragment = b.b.a.h.t.g_2.b(personaFragment, "personaFragment == null");
      }

      public PersonaFragment getPersonaFragment() {
        return personaFragment;
      }

      public b.b.a.h.o marshaller() {
        return new b.b.a.h.o() {
          @Override
          public void a(b.b.a.h.q writer) {
            if (personaFragment != null) {
              personaFragment.a().a(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "personaFragment=" + personaFragment
            + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.personaFragment.equals(that.personaFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= personaFragment.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      /**
       * Creates one PersonaFragmentMapper per FragmentsMapper, reuses it for every map call, and
       * wraps each mapped PersonaFragment in a new Fragments.
       */
      public static final class FragmentsMapper {
        final PersonaFragment.PersonaFragmentMapper personaFragmentMapper = new PersonaFragment.PersonaFragmentMapper();

        public Fragments map(b.b.a.h.p reader, String conditionalType) {
          PersonaFragment personaFragment = personaFragmentMapper.a(reader);
          return new Fragments(b.b.a.h.t.g_2.b(personaFragment, "personaFragment == null"));
        }
      }
    }
  }

  public static final class Variables extends b.b.a.h.i.b_2 {
    private final String id;

    private final PersonaInput input;

    /**
     * LinkedHashMap keeps insertion order, so the map from b() lists id before input.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    Variables(String id, PersonaInput input) {
      this.id = id;
      this.input = input;
      this.valueMap.put("id", id);
      this.valueMap.put("input", input);
    }

    @Override
    public b.b.a.h.e_2 a() {
      return new b.b.a.h.e_2() {
        @Override
        public void a(b.b.a.h.f_2 writer) {
          // id is written with CustomScalar.FIRESTOREID to match the FirestoreID! type of $id.
          // input is written from whatever PersonaInput.a() returns.
          writer.c("id", CustomScalar.FIRESTOREID, id);
          writer.e("input", input.a());
        }
      };
    }

    /**
     * Returns an unmodifiable view, so callers cannot add, remove or replace variables through it.
     */
    @Override
    public Map<String, Object> b() {
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
