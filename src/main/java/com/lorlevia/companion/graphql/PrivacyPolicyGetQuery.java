/*
 * Defines a GraphQL query with no variables that fetches the single string field `privacyPolicy`,
 * and parses the response into `PrivacyPolicyGetData` through the mapper returned by `b()`.
 */
package com.lorlevia.companion.graphql;

import java.util.Collections;

public final class PrivacyPolicyGetQuery implements b.b.a.h.k<PrivacyPolicyGetQuery.PrivacyPolicyGetData, PrivacyPolicyGetQuery.PrivacyPolicyGetData, b.b.a.h.i.b_2> {
  /**
   * The query selects one scalar field and no sub-selection, so the whole response fits in a
   * single string.
   */
  public static final String QUERY_DOCUMENT = b.b.a.m.d_2.a(
      "query PrivacyPolicyGet {\n"
          + "  privacyPolicy\n"
          + "}"
  );

  public static final b.b.a.h.j OPERATION_NAME = new b.b.a.h.j() {
    @Override
    public String name() {
      return "PrivacyPolicyGet";
    }
  };

  private final b.b.a.h.i.b_2 emptyVariables = b.b.a.h.i.a;

  @Override
  public b.b.a.h.j name() {
    return OPERATION_NAME;
  }

  @Override
  public String a() {
    return "43d9ee6463b9b01f397d2760f49172e74aea5e17494bd342d8bebb38d6d5d54c";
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
  public b.b.a.h.n<PrivacyPolicyGetData> b() {
    return new PrivacyPolicyGetData.PrivacyPolicyGetDataMapper();
  }

  @Override
  public PrivacyPolicyGetData d(PrivacyPolicyGetData data) {
    return data;
  }

  public static class PrivacyPolicyGetData implements b.b.a.h.i.a_2 {
    static final b.b.a.h.m[] RESPONSE_FIELDS = {
      b.b.a.h.m.l("privacyPolicy", "privacyPolicy", null, true, Collections.emptyList())
    };

    final String privacyPolicy;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * The value may be null, and `equals`, `hashCode` and `toString` all handle that case;
     * `toString` then shows `privacyPolicy=null`.
     */
    public PrivacyPolicyGetData(String privacyPolicy) {
      this.privacyPolicy = privacyPolicy;
    }

    @Override
    public b.b.a.h.o a() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          // The string is written under entry 0, the same entry the mapper reads from, so writing
          // and reading stay symmetric.
          writer.e(RESPONSE_FIELDS[0], privacyPolicy);
        }
      };
    }

    public String getPrivacyPolicy() {
      return privacyPolicy;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PrivacyPolicyGetData) {
        PrivacyPolicyGetData that = (PrivacyPolicyGetData) o;
        return ((this.privacyPolicy == null) ? (that.privacyPolicy == null) : this.privacyPolicy.equals(that.privacyPolicy));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // When `privacyPolicy` is null, h = 1 × 1000003 ^ 0 = 1000003. Otherwise it is 1000003
        // XORed with the string's hash.
        h ^= (privacyPolicy == null) ? 0 : privacyPolicy.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "privacyPolicy=" + privacyPolicy
          + "}";
      }
      return cachedToString;
    }

    public static final class PrivacyPolicyGetDataMapper implements b.b.a.h.n<PrivacyPolicyGetData> {
      @Override
      public PrivacyPolicyGetData a(b.b.a.h.p reader) {
        // The value is read through the same entry the marshaller writes and is passed to the
        // constructor unchanged, null included.
        final String privacyPolicy = reader.h(RESPONSE_FIELDS[0]);
        return new PrivacyPolicyGetData(privacyPolicy);
      }
    }
  }
}
