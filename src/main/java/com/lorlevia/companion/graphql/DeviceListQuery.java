/*
 * Defines the GraphQL query that fetches the session account and its paired devices, plus
 * immutable value classes for the response. Each value class has a RESPONSE_FIELDS descriptor
 * array, a mapper that builds it from the reader, and a marshaller that writes it back through the
 * writer using the same array entries. Mapping flows top-down: DeviceListDataMapper calls
 * SessionAccountMapper, which calls PairingMapper once per list item, which calls
 * PairingFragmentsMapper, which hands off to PairingFragment.PairingMapper. All value classes
 * cache hashCode and toString in transient volatile fields on first use.
 */
package com.lorlevia.companion.graphql;

import com.lorlevia.companion.model.CustomScalar;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The query takes no variables, and d returns the parsed data unchanged, so the data type and
 * result type are the same class.
 */
public final class DeviceListQuery implements b.b.a.h.k<DeviceListQuery.DeviceListData, DeviceListQuery.DeviceListData, b.b.a.h.i.b_2> {
  /**
   * The document lists both fragments after the operation, so the text is self-contained. Any
   * selection added or removed here must also be added to or removed from the RESPONSE_FIELDS
   * arrays and mappers below, which read exactly __typename, id, pairings and the fragment
   * contents.
   */
  public static final String QUERY_DOCUMENT = b.b.a.m.d_2.a(
    "query DeviceListGet {\n"
      + "  getSessionAccount {\n"
      + "    __typename\n"
      + "    id\n"
      + "    pairings {\n"
      + "      __typename\n"
      + "      ... PairingFragment\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment PairingFragment on Pairing {\n"
      + "  __typename\n"
      + "  id\n"
      + "  device {\n"
      + "    __typename\n"
      + "    ... DeviceFragment\n"
      + "  }\n"
      + "}\n"
      + "fragment DeviceFragment on Device {\n"
      + "  __typename\n"
      + "  model\n"
      + "  type\n"
      + "}"
  );

  /**
   * The returned name has to stay identical to the operation name written in QUERY_DOCUMENT.
   */
  public static final b.b.a.h.j OPERATION_NAME = new b.b.a.h.j() {
    @Override
    public String name() {
      return "DeviceListGet";
    }
  };

  /**
   * This is a shared empty variables constant, so every instance returns the same object from e().
   */
  private final b.b.a.h.i.b_2 VARIABLES = b.b.a.h.i.a;

  /**
   * Each call builds a new root mapper, and that mapper creates the nested mapper chain down to
   * the pairing fragment.
   */
  @Override
  public b.b.a.h.n<DeviceListQuery.DeviceListData> b() {
    return new DeviceListData.DeviceListDataMapper();
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public b.b.a.h.i.b_2 e() {
    return VARIABLES;
  }

  @Override
  public b.b.a.h.j name() {
    return OPERATION_NAME;
  }

  @Override
  public String a() {
    return "b6839a5f2003135b09038507f041e38bc3e58893101b0f6ac6c84ef15a610ead";
  }

  @Override
  public DeviceListQuery.DeviceListData d(DeviceListQuery.DeviceListData data) {
    return data;
  }

  public static class Pairing {
    /**
     * Both entries describe __typename. Entry 0 is read as a plain string, and entry 1, which
     * carries the type list ["Pairing"], is handed to the fragment callback in the mapper. The
     * mapper and marshaller address entries by index, so reordering this array breaks both.
     */
    static final b.b.a.h.m[] RESPONSE_FIELDS = {
      b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.h.m.g("__typename", "__typename", Arrays.asList("Pairing"))
    };

    final String typename;

    private final PairingFragments fragments;

    /**
     * Transient cache fields: they are not part of the value and are filled lazily by toString and
     * hashCode.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Pairing(String typename, PairingFragments fragments) {
      // Both arguments go through the same check call with a "== null" message. The cached
      // hashCode and toString depend on these final fields.
      this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
      this.fragments = b.b.a.h.t.g_2.b(fragments, "fragments == null");
    }

    public PairingFragments fragments() {
      return fragments;
    }

    /**
     * Writes __typename under entry 0, then runs the fragments marshaller on the same writer, so
     * the fragment's fields are written at the same level as __typename instead of under a nested
     * field.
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
      if (o instanceof Pairing) {
        Pairing that = (Pairing) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For example, with typename hash t and fragments hash f, h becomes ((1000003 ^ t) *
      // 1000003) ^ f, with int overflow wrapping silently. Two threads racing here compute the
      // same value, so the race is harmless.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        // The flag is written after cachedHashCode. Because both are volatile, a thread that sees
        // true also sees the stored hash.
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // A concurrent first call may build the string twice, but both results are equal, so either
      // assignment is fine.
      if (cachedToString == null) {
        cachedToString = "Pairing{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class PairingMapper implements b.b.a.h.n<Pairing> {
      final PairingFragments.PairingFragmentsMapper fragmentsMapper = new PairingFragments.PairingFragmentsMapper();

      @Override
      public Pairing a(b.b.a.h.p reader) {
        // Reads __typename first, then gives entry 1 to the reader together with a callback that
        // receives the resolved type name and a reader positioned for the fragment.
        final String __typename = reader.h(RESPONSE_FIELDS[0]);
        final PairingFragments fragments = reader.e(RESPONSE_FIELDS[1], new b.b.a.h.p.a_2<PairingFragments>() {
          @Override
          public PairingFragments a(String conditionalType, b.b.a.h.p reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Pairing(__typename, fragments);
      }
    }

    /**
     * Wraps the single PairingFragment selected through the "... PairingFragment" spread. Its
     * equality and hash derive entirely from that fragment.
     */
    public static class PairingFragments {
      final com.lorlevia.companion.fragment.PairingFragment pairingFragment;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public PairingFragments(com.lorlevia.companion.fragment.PairingFragment pairingFragment) {
        this.pairingFragment = b.b.a.h.t.g_2.b(pairingFragment, "pairingFragment == null");
      }

      public com.lorlevia.companion.fragment.PairingFragment pairingFragment() {
        return pairingFragment;
      }

      public b.b.a.h.o marshaller() {
        return new b.b.a.h.o() {
          @Override
          public void a(b.b.a.h.q writer) {
                com.lorlevia.companion.fragment.PairingFragment temp = pairingFragment;
              if (temp != null) {
                // Delegates to the fragment's own marshaller, so the pairing's id and device are
                // written by PairingFragment, not by this class.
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
        if (o instanceof PairingFragments) {
          PairingFragments that = (PairingFragments) o;
          return this.pairingFragment.equals(that.pairingFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= pairingFragment.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "pairingFragment=" + pairingFragment
            + "}";
        }
        return cachedToString;
      }

      public static final class PairingFragmentsMapper {
        final com.lorlevia.companion.fragment.PairingFragment.PairingMapper pairingFragmentMapper = new com.lorlevia.companion.fragment.PairingFragment.PairingMapper();

        /**
         * The fragment is read from the same reader passed in by Pairing's callback and then
         * passed through the same null check before wrapping.
         */
        public PairingFragments map(b.b.a.h.p reader, String conditionalType) {
          com.lorlevia.companion.fragment.PairingFragment pairingFragment = pairingFragmentMapper.a(reader);
          return new PairingFragments(b.b.a.h.t.g_2.b(pairingFragment, "pairingFragment == null"));
        }
      }
    }
  }

  public static class SessionAccount {
    /**
     * Entry 1 is built with CustomScalar.FIRESTOREID and is cast at both the read and write sites,
     * so it must stay at index 1 and keep that builder. Entry 2 describes the pairings list.
     */
    static final b.b.a.h.m[] RESPONSE_FIELDS = {
      b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.h.m.e("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList()),
      b.b.a.h.m.j("pairings", "pairings", null, false, Collections.emptyList())
    };

    final String typename;

    final String id;

    final List<Pairing> pairings;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * All three values go through the required check. pairings is held as passed and participates
     * in equals, hashCode and toString.
     */
    public SessionAccount(String typename, String id, List<Pairing> pairings) {
      this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
      this.id = b.b.a.h.t.g_2.b(id, "id == null");
      this.pairings = b.b.a.h.t.g_2.b(pairings, "pairings == null");
    }

    public List<Pairing> pairings() {
      return this.pairings;
    }

    public b.b.a.h.o marshaller() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          writer.e(RESPONSE_FIELDS[0], typename);
          writer.b((b.b.a.h.m.c_2) RESPONSE_FIELDS[1], id);
          // The list callback receives a raw List, casts it back to Pairing items, and hands each
          // item's marshaller to the item writer in list order.
          writer.c(RESPONSE_FIELDS[2], pairings, new b.b.a.h.q.b_2() {
            @Override
            public void a(List items, b.b.a.h.q.a_2 listItemWriter) {
              for (Pairing $item : (List<Pairing>) items) {
                listItemWriter.b($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SessionAccount) {
        SessionAccount that = (SessionAccount) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.pairings.equals(that.pairings);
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
        h *= 1000003;
        h ^= pairings.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "GetSessionAccount{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "pairings=" + pairings
          + "}";
      }
      return cachedToString;
    }

    public static final class SessionAccountMapper implements b.b.a.h.n<SessionAccount> {
      final Pairing.PairingMapper pairingMapper = new Pairing.PairingMapper();

      @Override
      public SessionAccount a(b.b.a.h.p reader) {
        final String __typename = reader.h(RESPONSE_FIELDS[0]);
        final String id = reader.a((b.b.a.h.m.c_2) RESPONSE_FIELDS[1]);
        // Two nested callbacks: the outer one runs per list element, and the inner one gives
        // PairingMapper a reader for that element, so the list keeps the response order.
        final List<Pairing> pairings = reader.d(RESPONSE_FIELDS[2], new b.b.a.h.p.c_2<Pairing>() {
          @Override
          public Pairing a(b.b.a.h.p.b_2 reader) {
            return reader.b(new b.b.a.h.p.d_2<Pairing>() {
              @Override
              public Pairing a(b.b.a.h.p reader) {
                return pairingMapper.a(reader);
              }
            });
          }
        });
        return new SessionAccount(__typename, id, pairings);
      }
    }
  }

  /**
   * Root of the response. Unlike the nested classes, its single field has no null check and may be
   * null.
   */
  public static class DeviceListData implements b.b.a.h.i.a_2 {
    static final b.b.a.h.m[] RESPONSE_FIELDS = {
      b.b.a.h.m.k("getSessionAccount", "getSessionAccount", null, true, Collections.emptyList())
    };

    final SessionAccount sessionAccount;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public DeviceListData(SessionAccount sessionAccount) {
      this.sessionAccount = sessionAccount;
    }

    @Override
    public b.b.a.h.o a() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          // A null account is written as null instead of calling a marshaller on it.
          writer.g(RESPONSE_FIELDS[0], sessionAccount != null ? sessionAccount.marshaller() : null);
        }
      };
    }

    public SessionAccount sessionAccount() {
      return this.sessionAccount;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeviceListData) {
        DeviceListData that = (DeviceListData) o;
        // Two instances with null accounts are equal. Otherwise equality defers to
        // SessionAccount.equals.
        return (this.sessionAccount == null) ? (that.sessionAccount == null) : this.sessionAccount.equals(that.sessionAccount);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // A null account contributes 0, giving a cached hash of 1 * 1000003 ^ 0 = 1000003.
        h ^= (sessionAccount == null) ? 0 : sessionAccount.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "getSessionAccount=" + sessionAccount
          + "}";
      }
      return cachedToString;
    }

    public static final class DeviceListDataMapper implements b.b.a.h.n<DeviceListData> {
      final SessionAccount.SessionAccountMapper sessionAccountMapper = new SessionAccount.SessionAccountMapper();

      @Override
      public DeviceListData a(b.b.a.h.p reader) {
        // The nested mapper is invoked only through the reader callback. If the callback never
        // runs, sessionAccount stays null and the result still builds.
        final SessionAccount sessionAccount = reader.b(RESPONSE_FIELDS[0], new b.b.a.h.p.d_2<SessionAccount>() {
          @Override
          public SessionAccount a(b.b.a.h.p reader) {
            return sessionAccountMapper.a(reader);
          }
        });
        return new DeviceListData(sessionAccount);
      }
    }
  }
}
