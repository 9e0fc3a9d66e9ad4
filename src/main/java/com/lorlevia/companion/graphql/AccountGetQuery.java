/*
 * Defines a GraphQL query that fetches the session account together with its personas, each
 * persona's weekly runs goal, and the avatar image sizes. The outer class supplies the query text,
 * the operation name and an empty variables object, and `b()` returns the mapper that turns a
 * response into `AccountGetData`. Parsing goes from `AccountGetDataMapper` to
 * `GetSessionAccountMapper`, then to `FragmentsMapper` and finally to `AccountFragment`'s own
 * mapper. Marshalling goes the other way: each level writes its own fields and then hands the same
 * writer to the level below. Every data class caches its `hashCode` and `toString` after the first
 * call.
 */
package com.lorlevia.companion.graphql;

import com.lorlevia.companion.fragment.AccountFragment;
import java.util.Arrays;
import java.util.Collections;

public final class AccountGetQuery implements b.b.a.h.k<AccountGetQuery.AccountGetData, AccountGetQuery.AccountGetData, b.b.a.h.i.b_2> {
  /**
   * The query spreads `AccountFragment`, which nests `PersonaFragment`, then `ImageFragment`, then
   * `ImageSizeFragment`, so all four fragment definitions must stay in this text. The text goes
   * through `b.b.a.m.d_2.a` once, when the class loads, and `c()` returns the result.
   */
  public static final String QUERY_DOCUMENT = b.b.a.m.d_2.a(
      "query AccountGet {\n"
          + "  getSessionAccount {\n"
          + "    __typename\n"
          + "    ... AccountFragment\n"
          + "  }\n"
          + "}\n"
          + "fragment AccountFragment on Account {\n"
          + "  __typename\n"
          + "  id\n"
          + "  type\n"
          + "  country\n"
          + "  region\n"
          + "  dob\n"
          + "  newsletterOptIn\n"
          + "  personas {\n"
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
          + "}"
  );

  /**
   * Matches the operation name `AccountGet` in `QUERY_DOCUMENT`, and one instance is shared by
   * every query object.
   */
  public static final b.b.a.h.j OPERATION_NAME = new b.b.a.h.j() {
    @Override
    public String name() {
      return "AccountGet";
    }
  };

  /**
   * The query declares no variables, so `e()` always returns this single instance taken from
   * `b.b.a.h.i.a`.
   */
  private final b.b.a.h.i.b_2 emptyVariables = b.b.a.h.i.a;

  @Override
  public b.b.a.h.j name() {
    return OPERATION_NAME;
  }

  @Override
  public String a() {
    return "a4cd87fea3876242196ed2a3562d098815f0f23be98ec3cf89325f31b945543e";
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public b.b.a.h.i.b_2 e() {
    return emptyVariables;
  }

  @Override
  public b.b.a.h.n<AccountGetData> b() {
    // Each call builds a fresh mapper chain, so no parse state is shared between calls to `b()`.
    return new AccountGetData.AccountGetDataMapper();
  }

  @Override
  public AccountGetData d(AccountGetData data) {
    // The raw and returned data types are the same class, so the parsed data is passed through
    // unchanged.
    return data;
  }

  public static class GetSessionAccount {
    /**
     * Both entries use the response key `__typename`. Index 0 reads it as a plain string, and
     * index 1 adds the type list `["Account"]` so the mapper can hand the same object to the
     * fragment reader. Other code refers to these entries by index, so their order must not
     * change.
     */
    static final b.b.a.h.m[] RESPONSE_FIELDS = {
      b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.h.m.g("__typename", "__typename", Arrays.asList("Account"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * The flag is kept apart from `cachedHashCode` because a computed hash can legitimately be 0,
     * which would look like "not yet computed".
     */
    private transient volatile boolean hashCodeComputed;

    /**
     * `equals` and `hashCode` dereference both fields without any null test, so instances rely on
     * both being non-null.
     */
    public GetSessionAccount(String typename, Fragments fragments) {
      this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
      this.fragments = b.b.a.h.t.g_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
    }

    public b.b.a.h.o marshaller() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          // The fragment writes its fields into this same writer, so they end up alongside
          // `__typename` in one object, mirroring the `... AccountFragment` spread in the query.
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
      if (o instanceof GetSessionAccount) {
        GetSessionAccount that = (GetSessionAccount) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // For example, h goes from 1 to 1000003, is XORed with `typename.hashCode()`, is
        // multiplied by 1000003 again (int overflow wraps), and is then XORed with
        // `fragments.hashCode()`.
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
      // Every field is final, so the cached text never goes stale. Two threads calling at the same
      // time may both build it, but they produce the same string.
      if (cachedToString == null) {
        cachedToString = "GetSessionAccount{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class GetSessionAccountMapper implements b.b.a.h.n<GetSessionAccount> {
      /**
       * Created once per mapper and reused for every object this mapper reads.
       */
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public GetSessionAccount a(b.b.a.h.p reader) {
        // `__typename` is read first through entry 0. Entry 1 then passes the conditional type and
        // the same reader to the callback, which builds the fragments from that object.
        final String __typename = reader.h(RESPONSE_FIELDS[0]);
        final Fragments fragments = reader.e(RESPONSE_FIELDS[1], new b.b.a.h.p.a_2<Fragments>() {
          @Override
          public Fragments a(String conditionalType, b.b.a.h.p reader) {
            return fragmentsMapper.read(reader, conditionalType);
          }
        });
        return new GetSessionAccount(__typename, fragments);
      }
    }

    public static class Fragments {
      final AccountFragment accountFragment;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(AccountFragment accountFragment) {
        this.accountFragment = b.b.a.h.t.g_2.b(accountFragment, "accountFragment == null");
      }

      public AccountFragment getAccountFragment() {
        return accountFragment;
      }

      public b.b.a.h.o marshaller() {
        return new b.b.a.h.o() {
          @Override
          public void a(b.b.a.h.q writer) {
            if (accountFragment != null) {
              accountFragment.marshaller().a(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.accountFragment.equals(that.accountFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= accountFragment.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "accountFragment=" + accountFragment
            + "}";
        }
        return cachedToString;
      }

      public static final class FragmentsMapper {
        final AccountFragment.AccountFragmentMapper accountFragmentMapper = new AccountFragment.AccountFragmentMapper();

        public Fragments read(b.b.a.h.p reader, String conditionalType) {
          // The reader is the one positioned on the `getSessionAccount` object, so the account
          // fragment's fields are read from that same object.
          AccountFragment accountFragment = accountFragmentMapper.a(reader);
          return new Fragments(b.b.a.h.t.g_2.b(accountFragment, "accountFragment == null"));
        }
      }
    }
  }

  public static class AccountGetData implements b.b.a.h.i.a_2 {
    static final b.b.a.h.m[] RESPONSE_FIELDS = {
      b.b.a.h.m.k("getSessionAccount", "getSessionAccount", null, true, Collections.emptyList())
    };

    final GetSessionAccount getSessionAccount;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AccountGetData(GetSessionAccount getSessionAccount) {
      this.getSessionAccount = getSessionAccount;
    }

    @Override
    public b.b.a.h.o a() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          // A null `getSessionAccount` is written as a null marshaller instead of being skipped,
          // so the field still appears in the output.
          writer.g(RESPONSE_FIELDS[0], getSessionAccount != null ? getSessionAccount.marshaller() : null);
        }
      };
    }

    public GetSessionAccount getSessionAccount() {
      return getSessionAccount;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AccountGetData) {
        AccountGetData that = (AccountGetData) o;
        // Two instances that both hold a null `getSessionAccount` compare equal.
        return ((this.getSessionAccount == null) ? (that.getSessionAccount == null) : this.getSessionAccount.equals(that.getSessionAccount));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // When `getSessionAccount` is null, h = 1 × 1000003 ^ 0 = 1000003.
        h ^= (getSessionAccount == null) ? 0 : getSessionAccount.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "getSessionAccount=" + getSessionAccount
          + "}";
      }
      return cachedToString;
    }

    public static final class AccountGetDataMapper implements b.b.a.h.n<AccountGetData> {
      final GetSessionAccount.GetSessionAccountMapper getSessionAccountMapper = new GetSessionAccount.GetSessionAccountMapper();

      @Override
      public AccountGetData a(b.b.a.h.p reader) {
        // The callback runs the nested mapper for the object value. Its result goes to the
        // constructor unchecked, so a null value is kept as null.
        final GetSessionAccount getSessionAccount = reader.b(RESPONSE_FIELDS[0], new b.b.a.h.p.d_2<GetSessionAccount>() {
          @Override
          public GetSessionAccount a(b.b.a.h.p reader) {
            return getSessionAccountMapper.a(reader);
          }
        });
        return new AccountGetData(getSessionAccount);
      }
    }
  }
}
