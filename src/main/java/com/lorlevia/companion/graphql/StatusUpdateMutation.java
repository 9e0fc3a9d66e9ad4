/*
 * Defines the GraphQL mutation that updates a persona's status from an id and a MoodInput, plus
 * immutable value classes for the response. The constructor checks and stores both arguments in
 * StatusUpdateVariables, which serves them as an insertion-ordered map and writes them through a
 * typed writer. The response is mapped top-down: StatusUpdateDataMapper calls
 * UpdatePersonaStatusMapper, which calls PersonaStatusMapper, which delegates to
 * PersonaStatusFragment's mapper. The response classes cache hashCode and toString in transient
 * volatile fields, and their marshallers write fields back in RESPONSE_FIELDS order.
 */
package com.lorlevia.companion.graphql;

import com.lorlevia.companion.fragment.PersonaStatusFragment;
import com.lorlevia.companion.model.CustomScalar;
import com.lorlevia.companion.model.MoodInput;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StatusUpdateMutation implements b.b.a.h.h_2<StatusUpdateMutation.StatusUpdateData, StatusUpdateMutation.StatusUpdateData, StatusUpdateMutation.StatusUpdateVariables> {
  /**
   * The variable names $id and $input here must match the argument map in
   * StatusUpdateData.RESPONSE_FIELDS and the keys written by StatusUpdateVariables. Renaming one
   * without the others breaks the binding.
   */
  public static final String QUERY_DOCUMENT = b.b.a.m.d_2.a(
    "mutation StatusUpdate($id: CompoundID!, $input: PersonaStatusUpdate!) {\n"
      + "  updatePersonaStatus(id: $id, input: $input) {\n"
      + "    __typename\n"
      + "    status {\n"
      + "      __typename\n"
      + "      ... PersonaStatusFragment\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment PersonaStatusFragment on PersonaStatus {\n"
      + "  __typename\n"
      + "  updatedAt\n"
      + "  mood\n"
      + "  feeling\n"
      + "}"
  );

  /**
   * This name must stay identical to the operation name "StatusUpdate" in QUERY_DOCUMENT.
   */
  public static final b.b.a.h.j OPERATION_NAME = new b.b.a.h.j() {
    @Override
    public String name() {
      return "StatusUpdate";
    }
  };

  /**
   * Set once per instance in the constructor, so each mutation object carries its own id and
   * input.
   */
  private final StatusUpdateMutation.StatusUpdateVariables VARIABLES;

  /**
   * Both arguments are checked before the variables object is created, which lets
   * StatusUpdateVariables use them without further checks.
   */
  public StatusUpdateMutation(String id, MoodInput input) {
    b.b.a.h.t.g_2.b(id, "id == null");
    b.b.a.h.t.g_2.b(input, "input == null");
    VARIABLES = new StatusUpdateMutation.StatusUpdateVariables(id, input);
  }

  /**
   * Returns a new root mapper on each call, and it builds the nested mapper chain.
   */
  @Override
  public b.b.a.h.n<StatusUpdateData> b() {
    return new StatusUpdateMutation.StatusUpdateData.StatusUpdateDataMapper();
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public StatusUpdateMutation.StatusUpdateVariables e() {
    return VARIABLES;
  }

  @Override
  public b.b.a.h.j name() {
    return OPERATION_NAME;
  }

  @Override
  public String a() {
    return "aec50d2fbab84a73e9276810894ec2e3fb11e73fe7b1ac2467b9c35437c17950";
  }

  /**
   * Returns the parsed data as the result unchanged, since both type parameters are
   * StatusUpdateData.
   */
  @Override
  public StatusUpdateMutation.StatusUpdateData d(StatusUpdateData data) {
    return data;
  }

  public static class PersonaStatus {
    /**
     * Entry 0 reads __typename as a plain string, and entry 1 repeats __typename with the type
     * list ["PersonaStatus"] for the fragment callback. Both the mapper and the marshaller rely on
     * these positions.
     */
    static final b.b.a.h.m[] RESPONSE_FIELDS = {
      b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.h.m.g("__typename", "__typename", Arrays.asList("PersonaStatus"))
    };

    final String typename;

    private final PersonaStatusFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both values go through the required check. The cached hash and string assume these final
     * fields never change.
     */
    public PersonaStatus(String typename, PersonaStatusFragments fragments) {
      this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
      this.fragments = b.b.a.h.t.g_2.b(fragments, "fragments == null");
    }

    public PersonaStatusFragments fragments() {
      return fragments;
    }

    /**
     * Writes __typename, then runs the fragment's marshaller on the same writer, so updatedAt,
     * mood and feeling are written beside __typename.
     */
    public b.b.a.h.o marshaller() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          writer.e(RESPONSE_FIELDS[0], typename);
          fragments.marshaller().a(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PersonaStatus) {
        PersonaStatus that = (PersonaStatus) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For example, with typename hash t and fragments hash f, the cached value is ((1000003 ^ t)
      // * 1000003) ^ f, with int overflow wrapping. The flag is set after the hash, so readers
      // that see true see the value.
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

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Status{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class PersonaStatusMapper implements b.b.a.h.n<PersonaStatus> {
      final PersonaStatusFragments.PersonaStatusFragmentsMapper fragmentsMapper = new PersonaStatusFragments.PersonaStatusFragmentsMapper();

      @Override
      public PersonaStatus a(b.b.a.h.p reader) {
        // Reads __typename, then passes entry 1 and a callback. The callback forwards the resolved
        // type name and reader to the fragments mapper.
        final String __typename = reader.h(RESPONSE_FIELDS[0]);
        final PersonaStatusFragments fragments = reader.e(RESPONSE_FIELDS[1], new b.b.a.h.p.a_2<PersonaStatusFragments>() {
          @Override
          public PersonaStatusFragments a(String conditionalType, b.b.a.h.p reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new PersonaStatus(__typename, fragments);
      }
    }

    /**
     * Holds the one PersonaStatusFragment selected by the spread. equals, hashCode and toString
     * all derive from it.
     */
    public static class PersonaStatusFragments {
      final PersonaStatusFragment personaStatusFragment;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public PersonaStatusFragments(PersonaStatusFragment personaStatusFragment) {
        this.personaStatusFragment = b.b.a.h.t.g_2.b(personaStatusFragment, "personaStatusFragment == null");
      }

      public PersonaStatusFragment personaStatusFragment() {
        return personaStatusFragment;
      }

      public b.b.a.h.o marshaller() {
        return new b.b.a.h.o() {
          @Override
          public void a(b.b.a.h.q writer) {
                PersonaStatusFragment temp = personaStatusFragment;
              if (temp != null) {
                // Writing is delegated to the fragment's marshaller, so the fragment fields are
                // serialized by PersonaStatusFragment.
                temp.a().a(writer);
              }
            }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof PersonaStatusFragments) {
          PersonaStatusFragments that = (PersonaStatusFragments) o;
          return this.personaStatusFragment.equals(that.personaStatusFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= personaStatusFragment.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "personaStatusFragment=" + personaStatusFragment
            + "}";
        }
        return cachedToString;
      }

      public static final class PersonaStatusFragmentsMapper {
        final PersonaStatusFragment.PersonaStatusFragmentMapper personaStatusFragmentMapper = new PersonaStatusFragment.PersonaStatusFragmentMapper();

        /**
         * Reads the fragment from the reader supplied by PersonaStatus's callback, checks it, and
         * wraps it.
         */
        public PersonaStatusFragments map(b.b.a.h.p reader, String conditionalType) {
          PersonaStatusFragment personaStatusFragment = personaStatusFragmentMapper.a(reader);
          return new PersonaStatusFragments(b.b.a.h.t.g_2.b(personaStatusFragment, "personaStatusFragment == null"));
        }
      }
    }
  }

  public static class UpdatePersonaStatus {
    /**
     * Entry 1 describes the status object. Its value may be absent, since the constructor does not
     * check it.
     */
    static final b.b.a.h.m[] RESPONSE_FIELDS = {
      b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.h.m.k("status", "status", null, true, Collections.emptyList())
    };

    final String typename;

    final PersonaStatus status;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * __typename is required. status is stored without a check, which is why the methods below
     * guard against null.
     */
    public UpdatePersonaStatus(String typename, PersonaStatus status) {
      this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
      this.status = status;
    }

    public PersonaStatus status() {
      return this.status;
    }

    public b.b.a.h.o marshaller() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          writer.e(RESPONSE_FIELDS[0], typename);
          // A null status is written as null rather than calling its marshaller.
          writer.g(RESPONSE_FIELDS[1], status != null ? status.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdatePersonaStatus) {
        UpdatePersonaStatus that = (UpdatePersonaStatus) o;
        // Null-safe comparison: two objects with null statuses and equal type names are equal.
        return this.typename.equals(that.typename)
         && (this.status == null ? that.status == null : this.status.equals(that.status));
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
        // A null status contributes 0. For typename hash t, the result is then (1000003 ^ t) *
        // 1000003.
        h ^= (status == null) ? 0 : status.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "UpdatePersonaStatus{"
          + "__typename=" + typename + ", "
          + "status=" + status
          + "}";
      }
      return cachedToString;
    }

    public static final class UpdatePersonaStatusMapper implements b.b.a.h.n<UpdatePersonaStatus> {
      final PersonaStatus.PersonaStatusMapper statusMapper = new PersonaStatus.PersonaStatusMapper();

      @Override
      public UpdatePersonaStatus a(b.b.a.h.p reader) {
        final String __typename = reader.h(RESPONSE_FIELDS[0]);
        // The status mapper runs only inside the reader callback. If the reader never invokes it,
        // status remains null.
        final PersonaStatus status = reader.b(RESPONSE_FIELDS[1], new b.b.a.h.p.d_2<PersonaStatus>() {
          @Override
          public PersonaStatus a(b.b.a.h.p reader) {
            return statusMapper.a(reader);
          }
        });
        return new UpdatePersonaStatus(__typename, status);
      }
    }
  }

  public static class StatusUpdateData implements b.b.a.h.i.a_2 {
    /**
     * The argument map binds the field arguments to the operation variables: id maps to {kind:
     * "Variable", variableName: "id"} and input to {kind: "Variable", variableName: "input"}. Each
     * builder starts with size 2 for its two entries.
     */
    static final b.b.a.h.m[] RESPONSE_FIELDS = {
      b.b.a.h.m.k("updatePersonaStatus", "updatePersonaStatus", new b.b.a.h.t.f_2(2)
        .b("id", new b.b.a.h.t.f_2(2)
          .b("kind", "Variable")
          .b("variableName", "id")
          .a())
        .b("input", new b.b.a.h.t.f_2(2)
          .b("kind", "Variable")
          .b("variableName", "input")
          .a())
        .a(), true, Collections.emptyList())
    };

    final UpdatePersonaStatus updatePersonaStatus;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Root of the response. updatePersonaStatus has no null check and may be null.
     */
    public StatusUpdateData(UpdatePersonaStatus updatePersonaStatus) {
      this.updatePersonaStatus = updatePersonaStatus;
    }

    @Override
    public b.b.a.h.o a() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          // Writes null for a missing result instead of invoking a marshaller.
          writer.g(RESPONSE_FIELDS[0], updatePersonaStatus != null ? updatePersonaStatus.marshaller() : null);
        }
      };
    }

    /**
     * Accessor for the root field. Its name differs from the field name, so callers must use
     * updatePersonaStatus2.
     */
    public UpdatePersonaStatus updatePersonaStatus2() {
      return this.updatePersonaStatus;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof StatusUpdateData) {
        StatusUpdateData that = (StatusUpdateData) o;
        return (this.updatePersonaStatus == null) ? (that.updatePersonaStatus == null) : this.updatePersonaStatus.equals(that.updatePersonaStatus);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (updatePersonaStatus == null) ? 0 : updatePersonaStatus.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "updatePersonaStatus=" + updatePersonaStatus
          + "}";
      }
      return cachedToString;
    }

    public static final class StatusUpdateDataMapper implements b.b.a.h.n<StatusUpdateData> {
      final UpdatePersonaStatus.UpdatePersonaStatusMapper updatePersonaStatusMapper = new UpdatePersonaStatus.UpdatePersonaStatusMapper();

      @Override
      public StatusUpdateData a(b.b.a.h.p reader) {
        // Builds the nested UpdatePersonaStatus through the callback and wraps whatever it
        // returns, including null, in the root data object.
        final UpdatePersonaStatus updatePersonaStatus = reader.b(RESPONSE_FIELDS[0], new b.b.a.h.p.d_2<UpdatePersonaStatus>() {
          @Override
          public UpdatePersonaStatus a(b.b.a.h.p reader) {
            return updatePersonaStatusMapper.a(reader);
          }
        });
        return new StatusUpdateData(updatePersonaStatus);
      }
    }
  }

  /**
   * Holds the mutation variables in two forms: typed fields written by a(), and a map returned by
   * b(). Both are filled from the same constructor arguments.
   */
  public static final class StatusUpdateVariables extends b.b.a.h.i.b_2 {
    private final String id;

    private final MoodInput input;

    /**
     * A LinkedHashMap keeps "id" before "input", matching their declaration order in the query. It
     * is transient, so it is not serialized with the object.
     */
    private final transient Map<String, Object> valuesMap = new LinkedHashMap<>();

    /**
     * Package-private. In this file it is built only by the mutation constructor, after both
     * arguments are checked.
     */
    StatusUpdateVariables(String id, MoodInput input) {
      this.id = id;
      this.input = input;
      this.valuesMap.put("id", id);
      this.valuesMap.put("input", input);
    }

    @Override
    public b.b.a.h.e_2 a() {
      return new b.b.a.h.e_2() {
        @Override
        public void a(b.b.a.h.f_2 writer) {
          // id is written with the CompoundID scalar, matching the $id type in the document. input
          // is written through the value that input.a() returns, so a null input would throw here.
          writer.c("id", CustomScalar.COMPOUNDID, id);
          writer.e("input", input.a());
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      // Returns a read-only view, so callers cannot change the stored variables through it.
      return Collections.unmodifiableMap(valuesMap);
    }
  }

}
