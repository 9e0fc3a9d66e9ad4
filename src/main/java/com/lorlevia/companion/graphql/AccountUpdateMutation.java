/*
 * Defines a GraphQL mutation that updates an account by id and reads back only the updated
 * account's `__typename` and id. The constructor takes the id and input once and wraps them in
 * `AccountUpdateVariables`. That object serves them two ways: written out through `a()`, and as a
 * read-only name-to-value map through `b()`. A response is parsed by `AccountUpdateDataMapper`,
 * which delegates to `UpdateAccountMapper` for the nested object, and marshalling retraces the
 * same nesting through a shared writer.
 */
package com.lorlevia.companion.graphql;

import com.lorlevia.companion.model.CustomScalar;
import com.lorlevia.companion.model.ProfileInput2;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AccountUpdateMutation implements b.b.a.h.h_2<AccountUpdateMutation.AccountUpdateData, AccountUpdateMutation.AccountUpdateData, AccountUpdateMutation.AccountUpdateVariables> {
  /**
   * The variable names `$id` and `$input` must stay equal to the keys used in
   * `AccountUpdateVariables` and the `variableName` entries in
   * `AccountUpdateData.RESPONSE_FIELDS`.
   */
  public static final String MUTATION_DOCUMENT = b.b.a.m.d_2.a(
      "mutation AccountUpdate($id: FirestoreID!, $input: AccountUpdateInput!) {\n"
          + "  updateAccount(id: $id, input: $input) {\n"
          + "    __typename\n"
          + "    id\n"
          + "  }\n"
          + "}"
  );

  public static final b.b.a.h.j OPERATION_NAME = new b.b.a.h.j() {
    @Override
    public String name() {
      return "AccountUpdate";
    }
  };

  private final AccountUpdateVariables variables;

  /**
   * The variables object is built once here, and every call to `e()` returns that same instance.
   */
  public AccountUpdateMutation(String id, ProfileInput2 input) {
    b.b.a.h.t.g_2.b(id, "id == null");
    b.b.a.h.t.g_2.b(input, "input == null");
    variables = new AccountUpdateVariables(id, input);
  }

  @Override
  public b.b.a.h.j name() {
    return OPERATION_NAME;
  }

  @Override
  public String a() {
    return "235db31cf83f8068285718c155c211ff9df0d0ddfbaf6d9f89ea9b1532351877";
  }

  @Override
  public String c() {
    return MUTATION_DOCUMENT;
  }

  @Override
  public AccountUpdateVariables e() {
    return variables;
  }

  @Override
  public b.b.a.h.n<AccountUpdateData> b() {
    return new AccountUpdateData.AccountUpdateDataMapper();
  }

  @Override
  public AccountUpdateData d(AccountUpdateData data) {
    return data;
  }

  public static class UpdateAccount {
    /**
     * Entry 1 is built with `CustomScalar.FIRESTOREID`, and both the marshaller and the mapper
     * cast `RESPONSE_FIELDS[1]` to `b.b.a.h.m.c_2`. It must therefore remain the entry created by
     * `b.b.a.h.m.e`.
     */
    static final b.b.a.h.m[] RESPONSE_FIELDS = {
      b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.h.m.e("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public UpdateAccount(String typename, String id) {
      this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
      this.id = b.b.a.h.t.g_2.b(id, "id == null");
    }

    public String id() {
      return id;
    }

    public b.b.a.h.o marshaller() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          writer.e(RESPONSE_FIELDS[0], typename);
          writer.b((b.b.a.h.m.c_2) RESPONSE_FIELDS[1], id);
        }
      };
    }

    @Override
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

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "UpdateAccount{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return cachedToString;
    }

    public static final class UpdateAccountMapper implements b.b.a.h.n<UpdateAccount> {
      @Override
      public UpdateAccount a(b.b.a.h.p reader) {
        final String __typename = reader.h(RESPONSE_FIELDS[0]);
        // The scalar comes back as `Object` and is cast to `String` here before being passed to
        // the constructor.
        final String id = (String) reader.a((b.b.a.h.m.c_2) RESPONSE_FIELDS[1]);
        return new UpdateAccount(__typename, id);
      }
    }
  }

  public static final class AccountUpdateVariables extends b.b.a.h.i.b_2 {
    private final String id;

    private final ProfileInput2 input;

    /**
     * A `LinkedHashMap` keeps insertion order, so `b()` always lists `id` before `input`. Being
     * transient, the map is excluded from Java serialization.
     */
    private final transient Map<String, Object> variablesMap = new LinkedHashMap<>();

    AccountUpdateVariables(String id, ProfileInput2 input) {
      this.id = id;
      this.input = input;
      this.variablesMap.put("id", id);
      this.variablesMap.put("input", input);
    }

    @Override
    public b.b.a.h.e_2 a() {
      return new b.b.a.h.e_2() {
        @Override
        public void a(final b.b.a.h.f_2 writer) {
          // The id is written with the `FIRESTOREID` scalar type, while the input object is
          // written through its own marshaller rather than as a plain value.
          writer.c("id", CustomScalar.FIRESTOREID, id);
          writer.e("input", input.marshaller());
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      // Callers get a read-only view, so changes through it cannot make the map disagree with the
      // `id` and `input` fields.
      return Collections.unmodifiableMap(variablesMap);
    }
  }

  public static class AccountUpdateData implements b.b.a.h.i.a_2 {
    /**
     * Each argument of `updateAccount` maps to `{kind: Variable, variableName: ...}`. This ties
     * the field's `id` and `input` arguments, by name, to the operation variables of the same
     * names.
     */
    static final b.b.a.h.m[] RESPONSE_FIELDS = {
      b.b.a.h.m.k("updateAccount", "updateAccount", new b.b.a.h.t.f_2(2)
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

    final UpdateAccount updateAccount;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AccountUpdateData(UpdateAccount updateAccount) {
      this.updateAccount = updateAccount;
    }

    @Override
    public b.b.a.h.o a() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          // A null `updateAccount` is written as a null marshaller, so the key is still present in
          // the output.
          writer.g(RESPONSE_FIELDS[0], updateAccount != null ? updateAccount.marshaller() : null);
        }
      };
    }

    public UpdateAccount updateAccount() {
      return updateAccount;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AccountUpdateData) {
        AccountUpdateData that = (AccountUpdateData) o;
        return ((this.updateAccount == null) ? (that.updateAccount == null) : this.updateAccount.equals(that.updateAccount));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // When `updateAccount` is null, the result is 1 × 1000003 ^ 0 = 1000003.
        h ^= (updateAccount == null) ? 0 : updateAccount.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "updateAccount=" + updateAccount
          + "}";
      }
      return cachedToString;
    }

    public static final class AccountUpdateDataMapper implements b.b.a.h.n<AccountUpdateData> {
      final UpdateAccount.UpdateAccountMapper updateAccountMapper = new UpdateAccount.UpdateAccountMapper();

      @Override
      public AccountUpdateData a(b.b.a.h.p reader) {
        // The nested callback delegates to the `UpdateAccount` mapper, and a null result is stored
        // as is.
        final UpdateAccount updateAccount = reader.b(RESPONSE_FIELDS[0], new b.b.a.h.p.d_2<UpdateAccount>() {
          @Override
          public UpdateAccount a(b.b.a.h.p reader) {
            return updateAccountMapper.a(reader);
          }
        });
        return new AccountUpdateData(updateAccount);
      }
    }
  }
}
