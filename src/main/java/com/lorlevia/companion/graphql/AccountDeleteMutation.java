/*
 * Describes a GraphQL mutation that deletes the account whose Firestore ID is passed to the
 * constructor, and turns the server's reply back into Java objects. The constructor wraps the ID
 * in AccountDeleteVariables, whose map and writer callback feed the $id variable of
 * QUERY_DOCUMENT. b() supplies AccountDeleteDataMapper, which reads the deleteAccount object and
 * hands it to AccountDeleteDeleteAccountMapper for its __typename. The marshallers walk the same
 * RESPONSE_FIELDS entries in the opposite direction, and d() returns the parsed data unchanged.
 */
package com.lorlevia.companion.graphql;

import b.b.a.h.e_2;
import b.b.a.h.f_2;
import b.b.a.h.h_2;
import b.b.a.h.i;
import b.b.a.h.j;
import b.b.a.h.m;
import b.b.a.h.n;
import b.b.a.h.o;
import b.b.a.h.p;
import b.b.a.h.q;
import b.b.a.h.t.g_2;
import b.b.a.m.d_2;
import com.lorlevia.companion.model.CustomScalar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * delete an account
 */
@SuppressWarnings("all")
public final class AccountDeleteMutation implements h_2<AccountDeleteMutation.AccountDeleteData, AccountDeleteMutation.AccountDeleteData, AccountDeleteMutation.AccountDeleteVariables> {
  /**
   * The mutation selects only __typename from deleteAccount, so a reply carries no account fields;
   * $id is declared as FirestoreID!, matching the FIRESTOREID scalar that AccountDeleteVariables
   * writes.
   */
  public static final String QUERY_DOCUMENT = d_2.a(
        "mutation AccountDelete($id: FirestoreID!) {\n"
            + "  deleteAccount(id: $id) {\n"
            + "    __typename\n"
            + "  }\n"
            + "}"
  );

  /**
   * Returns the same name as the operation declared at the start of QUERY_DOCUMENT.
   */
  public static final j OPERATION_NAME = new j() {
    @Override
    public String name() {
      return "AccountDelete";
    }
  };

  private final AccountDeleteVariables variables;

  /**
   * The query's only state is this one variables object, fixed at construction and built from the
   * id after the "id == null" call.
   */
  public AccountDeleteMutation(String id) {
    g_2.b(id, "id == null");
    variables = new AccountDeleteVariables(id);
  }

  @Override
  public String a() {
    return "43c5e9630fd46f8a4fea2c94370dfce2c069851139b8f8fbce33894114a2b2eb";
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public AccountDeleteVariables e() {
    return variables;
  }

  @Override
  public n<AccountDeleteData> b() {
    return new AccountDeleteData.AccountDeleteDataMapper();
  }

  @Override
  public j name() {
    return OPERATION_NAME;
  }

  /**
   * The parsed type and the result type are the same class, so the data is returned as is.
   */
  @Override
  public AccountDeleteData d(AccountDeleteData data) {
    return data;
  }

  public static class AccountDeleteData implements i.a_2 {
    /**
     * Both the marshaller and the mapper use this single entry by index 0; its argument map binds
     * deleteAccount's id argument to the $id variable, mirroring deleteAccount(id: $id) in the
     * document.
     */
    static final m[] RESPONSE_FIELDS = {
      m.k("deleteAccount", "deleteAccount", new b.b.a.h.t.f_2<>(1)
        .b("id", new b.b.a.h.t.f_2<>(2)
          .b("kind", "Variable")
          .b("variableName", "id")
        .a())
      .a(), true, Collections.emptyList())
    };

    final AccountDeleteDeleteAccount deleteAccount;

    /**
     * Filled on first use and then reused; reuse gives the same answer because deleteAccount is
     * final.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * A separate flag is needed because a computed hash of 0 could not be told apart from the
     * field's default.
     */
    private transient volatile boolean hashCodeComputed;

    public AccountDeleteData(AccountDeleteDeleteAccount deleteAccount) {
      this.deleteAccount = deleteAccount;
    }

    @Override
    public o a() {
      return new o() {
        @Override
        public void a(q writer) {
          // deleteAccount may be null, so null is written in that case instead of calling
          // marshaller() on it.
          writer.g(RESPONSE_FIELDS[0], deleteAccount != null ? deleteAccount.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "deleteAccount=" + deleteAccount
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AccountDeleteData) {
        AccountDeleteData that = (AccountDeleteData) o;
        return ((this.deleteAccount == null) ? (that.deleteAccount == null) : this.deleteAccount.equals(that.deleteAccount));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with deleteAccount null, h = 1 * 1000003 = 1000003 and XOR 0 leaves 1000003;
      // equals and hashCode both look only at deleteAccount, so equal objects hash alike.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (deleteAccount == null) ? 0 : deleteAccount.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class AccountDeleteDataMapper implements n<AccountDeleteData> {
      final AccountDeleteDeleteAccount.AccountDeleteDeleteAccountMapper deleteAccountFieldMapper = new AccountDeleteDeleteAccount.AccountDeleteDeleteAccountMapper();

      @Override
      public AccountDeleteData a(p reader) {
        // The nested object is read through entry 0 with an inline reader that delegates to the
        // shared field mapper above, and the result, which may be null, goes straight into the
        // data constructor.
        final AccountDeleteDeleteAccount deleteAccount = reader.b(AccountDeleteData.RESPONSE_FIELDS[0], new p.d_2<AccountDeleteDeleteAccount>() {
          @Override
          public AccountDeleteDeleteAccount a(p reader) {
            return deleteAccountFieldMapper.a(reader);
          }
        });
        return new AccountDeleteData(deleteAccount);
      }
    }
  }

  /**
   * The deleteAccount payload, reduced to its GraphQL type name, the only field the mutation
   * selects.
   */
  public static class AccountDeleteDeleteAccount {
    static final m[] RESPONSE_FIELDS = {
      m.l("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AccountDeleteDeleteAccount(String typename) {
      this.typename = g_2.b(typename, "__typename == null");
    }

    public o marshaller() {
      return new o() {
        @Override
        public void a(q writer) {
          writer.e(RESPONSE_FIELDS[0], typename);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "DeleteAccount{"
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
      if (o instanceof AccountDeleteDeleteAccount) {
        AccountDeleteDeleteAccount that = (AccountDeleteDeleteAccount) o;
        // equals and hashCode dereference typename without a null check, so they rely on the
        // constructor having received a non-null name.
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

    public static final class AccountDeleteDeleteAccountMapper implements n<AccountDeleteDeleteAccount> {
      @Override
      public AccountDeleteDeleteAccount a(p reader) {
        // Reads __typename through entry 0, the same entry the marshaller writes, and leaves null
        // handling to the constructor.
        final String typename = reader.h(AccountDeleteDeleteAccount.RESPONSE_FIELDS[0]);
        return new AccountDeleteDeleteAccount(typename);
      }
    }
  }

  public static final class AccountDeleteVariables extends i.b_2 {
    private final String id;

    /**
     * Insertion-ordered map with a single "id" entry; transient keeps it out of Java serialization
     * while the id field itself stays.
     */
    private final transient Map<String, Object> variableValues = new LinkedHashMap<>();

    AccountDeleteVariables(String id) {
      this.id = id;
      this.variableValues.put("id", id);
    }

    @Override
    public e_2 a() {
      return new e_2() {
        @Override
        public void a(f_2 writer) {
          // Sends the id under the variable name "id", tagged with the FIRESTOREID scalar to match
          // $id: FirestoreID! in the document.
          writer.c("id", CustomScalar.FIRESTOREID, id);
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      // Callers get a read-only view, so they cannot change the variables, though the view still
      // reflects the backing map.
      return Collections.unmodifiableMap(variableValues);
    }
  }
}
