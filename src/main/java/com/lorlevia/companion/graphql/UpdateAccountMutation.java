/*
 * Defines the updateAccount GraphQL mutation, which sends an account id and an update input and
 * reads back the account's __typename and id. The constructor checks both arguments and stores
 * them in Variables. Variables writes the id as the FIRESTOREID scalar and the input through its
 * own marshaller, and it also exposes both values as a read-only name-to-value map. Data.Mapper
 * reads the updateAccount object through UpdateAccount.Mapper, and Data.a() and
 * UpdateAccount.marshaller() write it back using the same FIELDS descriptors. Data accepts a null
 * updateAccount, but UpdateAccount requires both of its fields.
 */
package com.lorlevia.companion.graphql;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A class that represents a mutation which upates an account.
 */
public final class UpdateAccountMutation implements b.b.a.h.h_2<UpdateAccountMutation.Data, UpdateAccountMutation.Data, UpdateAccountMutation.Variables> {
  /**
   * The variable names $id and $input must match the keys written by Variables and the
   * variableName values in Data.FIELDS.
   */
  public static final String OPERATION_DOCUMENT = b.b.a.m.d_2.a(
      "mutation updateAccount($id: FirestoreID!, $input: AccountUpdateInput!) {\n"
          + "  updateAccount(id: $id, input: $input) {\n"
          + "    __typename\n"
          + "    id\n"
          + "  }\n"
          + "}"
  );

  public static final b.b.a.h.j OPERATION_NAME = new b.b.a.h.j() {
    public String name() {
      return "updateAccount";
    }
  };

  private final Variables variables;

  /**
   * Both null checks run here because the Variables constructor does none, and Variables.a() calls
   * input.marshaller() directly.
   */
  public UpdateAccountMutation(String id, com.lorlevia.companion.model.ProfileInput2 input) {
    b.b.a.h.t.g_2.b(id, "id == null");
    b.b.a.h.t.g_2.b(input, "input == null");
    variables = new Variables(id, input);
  }

  public String c() {
    return OPERATION_DOCUMENT;
  }

  public String a() {
    return "5343ad8a275eae790e6f315c058a56cb48a60b9c99dfd65f6e7ae91e052bc249";
  }

  public Variables e() {
    return variables;
  }

  public b.b.a.h.n<Data> b() {
    return new Data.Mapper();
  }

  public Data d(Data data) {
    return data;
  }

  public b.b.a.h.j name() {
    return OPERATION_NAME;
  }

  @SuppressWarnings("WeakerAccess")
  public static class Data implements b.b.a.h.i.a_2 {
    public Data(UpdateAccount updateAccount) {
      this.updateAccount = updateAccount;
    }

    /**
     * Each argument maps to a nested map with kind "Variable" and a variableName, so the id and
     * input arguments refer by name to the operation's variables rather than holding values
     * inline.
     */
    @SuppressWarnings("WeakerAccess")
    static final b.b.a.h.m[] FIELDS = new b.b.a.h.m[] {
      b.b.a.h.m.k("updateAccount", "updateAccount",
          new b.b.a.h.t.f_2<>(2)
            .b("id",
                    new b.b.a.h.t.f_2<>(2)
                            .b("kind", "Variable")
                            .b("variableName", "id")
                            .a())
            .b("input",
                    new b.b.a.h.t.f_2<>(2)
                            .b("kind", "Variable")
                            .b("variableName", "input")
                            .a())
                    .a(), true, Collections.emptyList())
    };

    final UpdateAccount updateAccount;

    @SuppressWarnings("WeakerAccess")
    private transient volatile String cachedToString;

    @SuppressWarnings("WeakerAccess")
    private transient volatile int cachedHashCode;

    @SuppressWarnings("WeakerAccess")
    private transient volatile boolean hashCodeCalculated;

    public b.b.a.h.o a() {
      return new b.b.a.h.o() {
        public void a(b.b.a.h.q writer) {
          // A null updateAccount is written as null instead of calling its marshaller, which
          // matches how equals and hashCode treat null.
          writer.g(FIELDS[0], updateAccount != null ? updateAccount.marshaller() : null);
        }
      };
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.updateAccount == null) ? (that.updateAccount == null) : this.updateAccount.equals(that.updateAccount);
      }
      return false;
    }

    public int hashCode() {
      if (!hashCodeCalculated) {
        int h = 1;
        h *= 1000003;
        // A null updateAccount gives 1 * 1000003 ^ 0 = 1000003.
        h ^= (updateAccount == null) ? 0 : updateAccount.hashCode();
        cachedHashCode = h;
        hashCodeCalculated = true;
      }
      return cachedHashCode;
    }

    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
            + "updateAccount=" + updateAccount
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements b.b.a.h.n<Data> {
      /**
       * One UpdateAccount.Mapper is created per Data.Mapper and used for the single nested object.
       */
      final UpdateAccount.Mapper updateAccountMapper = new UpdateAccount.Mapper();

      public Data a(b.b.a.h.p reader) {
        UpdateAccount updateAccount = reader.b(FIELDS[0], new b.b.a.h.p.d_2<UpdateAccount>() {
          public UpdateAccount a(b.b.a.h.p reader) {
            return updateAccountMapper.a(reader);
          }
        });
        return new Data(updateAccount);
      }
    }
  }

  public static class UpdateAccount {
    public UpdateAccount(String typename, String id) {
      this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
      this.id = b.b.a.h.t.g_2.b(id, "id == null");
    }

    /**
     * id is read and written as the FIRESTOREID custom scalar, the same scalar that Variables uses
     * for the id argument.
     */
    static final b.b.a.h.m[] FIELDS = new b.b.a.h.m[] {
      b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.h.m.e("id", "id", null, false, com.lorlevia.companion.model.CustomScalar.FIRESTOREID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeCalculated;

    public b.b.a.h.o marshaller() {
      return new b.b.a.h.o() {
        public void a(b.b.a.h.q writer) {
          writer.e(FIELDS[0], typename);
          writer.b((b.b.a.h.m.c_2) FIELDS[1], id);
        }
      };
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateAccount) {
        UpdateAccount that = (UpdateAccount) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    public int hashCode() {
      if (!hashCodeCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        cachedHashCode = h;
        hashCodeCalculated = true;
      }
      return cachedHashCode;
    }

    public String toString() {
      if (cachedToString == null) {
        cachedToString = "UpdateAccount{"
          + "__typename=" + typename + ", "
          + "id=" + id
        + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements b.b.a.h.n<UpdateAccount> {
      public UpdateAccount a(b.b.a.h.p reader) {
        final String __typename = reader.h(FIELDS[0]);
        // The reader returns the scalar as an Object, and it is cast because this type stores id
        // as a String.
        final String id = (String) reader.a((b.b.a.h.m.c_2) FIELDS[1]);
        return new UpdateAccount(__typename, id);
      }
    }
  }

  @SuppressWarnings("WeakerAccess")
  public static final class Variables extends b.b.a.h.i.b_2 {
    /**
     * This constructor is package-private and is called from the mutation constructor only after
     * both values have passed their null checks.
     */
    Variables(String id, com.lorlevia.companion.model.ProfileInput2 input) {
      this.id = id;
      this.input = input;
      // The LinkedHashMap keeps insertion order, so b() always lists id before input.
      this.valueMap.put("id", id);
      this.valueMap.put("input", input);
    }

    private final String id;

    private final com.lorlevia.companion.model.ProfileInput2 input;

    /**
     * The values are kept both as fields, which a() writes, and in this map, which b() exposes.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    public b.b.a.h.e_2 a() {
      return new b.b.a.h.e_2() {
        public void a(b.b.a.h.f_2 writer) {
          writer.c("id", com.lorlevia.companion.model.CustomScalar.FIRESTOREID, id);
          writer.e("input", input.marshaller());
        }
      };
    }

    public Map<String, Object> b() {
      // Callers get a view they cannot modify, backed by the same map.
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
