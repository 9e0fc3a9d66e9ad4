/*
 * Fetches one persona by compound id together with its status history and runs, and maps the reply
 * into nested objects with final fields. StatusHistoryQuery keeps the id in Variables. The mapper
 * from b() reads Data, then GetPersona, then two lists whose elements are StatusHistoryItem and
 * RunData. Each element keeps its __typename and a Fragments wrapper that passes the remaining
 * fields to the PersonaStatusFragment or RunFragment mappers. Every object can also write itself
 * back through a marshaller that mirrors its mapper's field order, and each object caches its
 * toString and hashCode after first use.
 */
package com.lorlevia.companion.graphql;

import com.lorlevia.companion.fragment.PersonaStatusFragment;
import com.lorlevia.companion.fragment.RunFragment;
import com.lorlevia.companion.model.CustomScalar;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StatusHistoryQuery implements b.b.a.h.k<StatusHistoryQuery.Data, StatusHistoryQuery.Data, StatusHistoryQuery.Variables> {
  /**
   * Besides the operation, the document defines every fragment the selections spread into.
   * RunFragment spreads ImageFragment, which spreads ImageSizeFragment, and GraphQL requires each
   * spread fragment to be defined in the same document, so all four definitions must stay here.
   */
  public static final String QUERY_DOCUMENT = b.b.a.m.d_2.a("query StatusHistoryGet($id: CompoundID!) {\n"
      + "  getPersona(id: $id) {\n"
      + "    __typename\n"
      + "    statusHistory {\n"
      + "      __typename\n"
      + "      ... PersonaStatusFragment\n"
      + "    }\n"
      + "    runs {\n"
      + "      __typename\n"
      + "      ... RunFragment\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment PersonaStatusFragment on PersonaStatus {\n"
      + "  __typename\n"
      + "  updatedAt\n"
      + "  mood\n"
      + "  feeling\n"
      + "}\n"
      + "fragment RunFragment on Run {\n"
      + "  __typename\n"
      + "  id\n"
      + "  createdAt\n"
      + "  updatedAt\n"
      + "  startTime\n"
      + "  endTime\n"
      + "  moodStart\n"
      + "  moodEnd\n"
      + "  moodMatrixStart\n"
      + "  moodMatrixEnd\n"
      + "  experience {\n"
      + "    __typename\n"
      + "    id\n"
      + "    type\n"
      + "    image {\n"
      + "      __typename\n"
      + "      ... ImageFragment\n"
      + "    }\n"
      + "    displayName\n"
      + "  }\n"
      + "  teaching {\n"
      + "    __typename\n"
      + "    displayName\n"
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

  public static final b.b.a.h.j OPERATION_NAME = new b.b.a.h.j() {
    @Override
    public String name() {
      return "StatusHistoryGet";
    }
  };

  private final Variables variables;

  public StatusHistoryQuery(String id) {
    b.b.a.h.t.g_2.b(id, "id == null");
    // Variables is built once from the id and is returned as-is by e() for every execution of this
    // instance.
    variables = new Variables(id);
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public String a() {
    return "e5bdbbef78f4ef32f754c561afefbf6f25e8e2b50cbfb9e708031156d153e39f";
  }

  @Override
  public b.b.a.h.j name() {
    return OPERATION_NAME;
  }

  /**
   * The raw and wrapped data types are both Data, so the result is returned unchanged.
   */
  @Override
  public Data d(Data data) {
    return data;
  }

  /**
   * Returns a new DataMapper on each call; it builds the whole chain of nested mappers once and
   * reuses them for every list element.
   */
  @Override
  public b.b.a.h.n<Data> b() {
    return new Data.DataMapper();
  }

  @Override
  public Variables e() {
    return variables;
  }

  /**
   * One element of runs: __typename is read directly, and all other fields are delegated to
   * RunFragment through RunDataFragments.
   */
  public static class RunData {
    /**
     * Entry 0 reads __typename as a plain field. Entry 1, built with m.g and the type list
     * ["Run"], is what the mapper passes to reader.e to get the fragments; its callback receives a
     * typename and the reader.
     */
    static final b.b.a.h.m[] FIELDS = new b.b.a.h.m[] {
      b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.h.m.g("__typename", "__typename", Arrays.asList("Run"))
    };

    final String typename;

    /**
     * Holds the RunFragment data that the query spreads into each run, exposed to callers through
     * getFragments().
     */
    private final StatusHistoryQuery.RunData.RunDataFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * Set only after cachedHashCode is written. Both are volatile, so a thread that sees true also
     * sees the stored hash.
     */
    private transient volatile boolean hashCodeComputed;

    public RunData(String typename, StatusHistoryQuery.RunData.RunDataFragments fragments) {
      this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
      this.fragments = b.b.a.h.t.g_2.b(fragments, "fragments == null");
    }

    public StatusHistoryQuery.RunData.RunDataFragments getFragments() {
      return this.fragments;
    }

    public b.b.a.h.o marshaller() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          writer.e(FIELDS[0], typename);
          // The fragment writes into the same writer right after __typename, so its fields land at
          // the same level as __typename, just as the ... RunFragment spread does in the query.
          fragments.marshaller().a(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof StatusHistoryQuery.RunData) {
        StatusHistoryQuery.RunData that = (StatusHistoryQuery.RunData) o;
        // typename and fragments are dereferenced without null checks; the constructor is the only
        // place they are set, each after a g_2.b check.
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Lazy hash: start at 1, multiply by 1000003, xor the typename hash, multiply by 1000003,
      // then xor the fragments hash, all in wrapping int arithmetic.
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
      // Built once from nested toString results, giving text shaped like Run{__typename=...,
      // fragments=Fragments{runFragment=...}}.
      if (cachedToString == null) {
        cachedToString = "Run{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class RunDataMapper implements b.b.a.h.n<RunData> {
      final StatusHistoryQuery.RunData.RunDataFragments.RunDataFragmentsMapper fragmentsMapper = new StatusHistoryQuery.RunData.RunDataFragments.RunDataFragmentsMapper();

      @Override
      public RunData a(b.b.a.h.p reader) {
        String typename = reader.h(FIELDS[0]);
        // The callback forwards the typename and reader to fragmentsMapper.map. That
        // fragmentsMapper is created once per RunDataMapper and reused for every run in the list.
        RunDataFragments fragments = reader.e(FIELDS[1], new b.b.a.h.p.a_2<RunDataFragments>() {
          @Override
          public RunDataFragments a(String typename, b.b.a.h.p reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new RunData(typename, fragments);
      }
    }

    /**
     * Wraps the required RunFragment; equals and hashCode delegate to it, so two runs are equal
     * when their typename and RunFragment values are equal.
     */
    public static class RunDataFragments {
      final RunFragment runFragment;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public RunDataFragments(RunFragment runFragment) {
        this.runFragment = b.b.a.h.t.g_2.b(runFragment, "runFragment == null");
      }

      public RunFragment getRunFragment() {
        return this.runFragment;
      }

      public b.b.a.h.o marshaller() {
        return new b.b.a.h.o() {
          @Override
          public void a(b.b.a.h.q writer) {
            final b.b.a.h.o fragmentMarshaller;
            if (runFragment != null) {
              fragmentMarshaller = runFragment.marshaller();
              fragmentMarshaller.a(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof StatusHistoryQuery.RunData.RunDataFragments) {
          StatusHistoryQuery.RunData.RunDataFragments that = (StatusHistoryQuery.RunData.RunDataFragments) o;
          return this.runFragment.equals(that.runFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // With a single field this is 1 * 1000003 ^ runFragment.hashCode().
          h ^= runFragment.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "runFragment=" + runFragment
            + "}";
        }
        return cachedToString;
      }

      public static final class RunDataFragmentsMapper {
        final RunFragment.RunFragmentMapper runFragmentMapper = new RunFragment.RunFragmentMapper();

        /**
         * Reads the RunFragment from the same reader, positioned on the run object, and wraps it;
         * the result passes through g_2.b before reaching the constructor.
         */
        public RunDataFragments map(b.b.a.h.p reader, String conditionalType) {
          RunFragment runFragment = runFragmentMapper.a(reader);
          return new RunDataFragments(b.b.a.h.t.g_2.b(runFragment, "runFragment == null"));
        }
      }
    }
  }

  /**
   * One element of statusHistory, shaped like RunData, with PersonaStatusFragment supplying the
   * updatedAt, mood and feeling fields selected in the query.
   */
  public static class StatusHistoryItem {
    /**
     * Entry 1 is built with the type list ["PersonaStatus"], the type that the
     * PersonaStatusFragment spread applies to; the mapper reads the fragments through this entry.
     */
    static final b.b.a.h.m[] FIELDS = new b.b.a.h.m[] {
      b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.h.m.g("__typename", "__typename", Arrays.asList("PersonaStatus"))
    };

    final String typename;

    private final StatusHistoryQuery.StatusHistoryItem.StatusHistoryItemFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public StatusHistoryItem(String typename,
        StatusHistoryQuery.StatusHistoryItem.StatusHistoryItemFragments fragments) {
      this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
      this.fragments = b.b.a.h.t.g_2.b(fragments, "fragments == null");
    }

    public StatusHistoryQuery.StatusHistoryItem.StatusHistoryItemFragments getFragments() {
      return this.fragments;
    }

    public b.b.a.h.o marshaller() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          writer.e(FIELDS[0], typename);
          // After __typename, the status fragment writes its own fields through the same writer,
          // which flattens them into this object.
          fragments.marshaller().a(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof StatusHistoryQuery.StatusHistoryItem) {
        StatusHistoryQuery.StatusHistoryItem that = (StatusHistoryQuery.StatusHistoryItem) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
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
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // The cached text uses the label StatusHistory{...}, not the class name StatusHistoryItem.
      if (cachedToString == null) {
        cachedToString = "StatusHistory{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class StatusHistoryItemMapper implements b.b.a.h.n<StatusHistoryItem> {
      final StatusHistoryQuery.StatusHistoryItem.StatusHistoryItemFragments.StatusHistoryItemFragmentsMapper fragmentsMapper = new StatusHistoryQuery.StatusHistoryItem.StatusHistoryItemFragments.StatusHistoryItemFragmentsMapper();

      @Override
      public StatusHistoryItem a(b.b.a.h.p reader) {
        String typename = reader.h(FIELDS[0]);
        // Uses the same callback pattern as RunDataMapper: the reader hands over a typename and
        // itself, and the shared fragmentsMapper builds the wrapper.
        StatusHistoryItemFragments fragments = reader.e(FIELDS[1], new b.b.a.h.p.a_2<StatusHistoryItemFragments>() {
          @Override
          public StatusHistoryItemFragments a(String typename, b.b.a.h.p reader) {
            return fragmentsMapper.map(reader, typename);
          }
        });
        return new StatusHistoryItem(typename, fragments);
      }
    }

    public static class StatusHistoryItemFragments {
      /**
       * The required fragment for one status entry; equals and hashCode delegate to it.
       */
      final PersonaStatusFragment personaStatusFragment;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public StatusHistoryItemFragments(PersonaStatusFragment personaStatusFragment) {
        this.personaStatusFragment = b.b.a.h.t.g_2.b(personaStatusFragment, "personaStatusFragment == null");
      }

      public PersonaStatusFragment getPersonaStatusFragment() {
        return this.personaStatusFragment;
      }

      public b.b.a.h.o marshaller() {
        return new b.b.a.h.o() {
          @Override
          public void a(b.b.a.h.q writer) {
            final b.b.a.h.o fragmentMarshaller;
            if (personaStatusFragment != null) {
              fragmentMarshaller = personaStatusFragment.marshaller();
              fragmentMarshaller.a(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof StatusHistoryQuery.StatusHistoryItem.StatusHistoryItemFragments) {
          StatusHistoryQuery.StatusHistoryItem.StatusHistoryItemFragments that = (StatusHistoryQuery.StatusHistoryItem.StatusHistoryItemFragments) o;
          return this.personaStatusFragment.equals(that.personaStatusFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // With a single field this is 1 * 1000003 ^ personaStatusFragment.hashCode().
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

      public static final class StatusHistoryItemFragmentsMapper {
        final PersonaStatusFragment.PersonaStatusFragmentMapper personaStatusFragmentMapper = new PersonaStatusFragment.PersonaStatusFragmentMapper();

        /**
         * Passes the whole current object to PersonaStatusFragmentMapper and wraps the result.
         */
        public StatusHistoryItemFragments map(b.b.a.h.p reader, String conditionalType) {
          PersonaStatusFragment personaStatusFragment = personaStatusFragmentMapper.a(reader);
          return new StatusHistoryItemFragments(b.b.a.h.t.g_2.b(personaStatusFragment, "personaStatusFragment == null"));
        }
      }
    }
  }

  /**
   * The persona object: __typename, a statusHistory list that may be null, and a runs list that
   * the constructor passes through g_2.b.
   */
  public static class GetPersona {
    /**
     * The fourth argument follows the constructor's checks: it is true for statusHistory, which is
     * stored unchecked, and false for __typename and runs, which are checked.
     */
    static final b.b.a.h.m[] FIELDS = new b.b.a.h.m[] {
      b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.h.m.j("statusHistory", "statusHistory", null, true, Collections.emptyList()),
      b.b.a.h.m.j("runs", "runs", null, false, Collections.emptyList())
    };

    final String typename;

    /**
     * May be null; equals and hashCode branch on null here, while runs is used directly.
     */
    final List<StatusHistoryQuery.StatusHistoryItem> statusHistory;

    final List<StatusHistoryQuery.RunData> runs;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public GetPersona(String typename,
        List<StatusHistoryQuery.StatusHistoryItem> statusHistory,
        List<StatusHistoryQuery.RunData> runs) {
      this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
      this.statusHistory = statusHistory;
      this.runs = b.b.a.h.t.g_2.b(runs, "runs == null");
    }

    public List<StatusHistoryQuery.StatusHistoryItem> statusHistory() {
      return this.statusHistory;
    }

    public List<StatusHistoryQuery.RunData> runs() {
      return this.runs;
    }

    public b.b.a.h.o marshaller() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          writer.e(FIELDS[0], typename);
          // Each list callback casts every element to its element class, so the lists must hold
          // only StatusHistoryItem and RunData respectively; each element then writes itself
          // through its own marshaller.
          writer.c(FIELDS[1], statusHistory, new b.b.a.h.q.b_2() {
            @Override
            public void a(List items, b.b.a.h.q.a_2 listItemWriter) {
              for (Object item : items) {
                listItemWriter.b(((StatusHistoryItem) item).marshaller());
              }
            }
          });
          writer.c(FIELDS[2], runs, new b.b.a.h.q.b_2() {
            @Override
            public void a(List items, b.b.a.h.q.a_2 listItemWriter) {
              for (Object item : items) {
                listItemWriter.b(((RunData) item).marshaller());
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
      if (o instanceof StatusHistoryQuery.GetPersona) {
        StatusHistoryQuery.GetPersona that = (StatusHistoryQuery.GetPersona) o;
        // Equal only when typename, statusHistory (both null, or equal lists) and runs all match;
        // list equality compares elements pairwise in order.
        return this.typename.equals(that.typename)
         && (this.statusHistory == null ? that.statusHistory == null : this.statusHistory.equals(that.statusHistory))
         && this.runs.equals(that.runs);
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
        // A null statusHistory contributes 0. With history absent, h = (1000003 ^ t) * 1000003 *
        // 1000003 ^ r, where t and r are the typename and runs hashes.
        h ^= (statusHistory == null) ? 0 : statusHistory.hashCode();
        h *= 1000003;
        h ^= runs.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // For example, with typename X, no history and an empty runs list, the text is
      // GetPersona{__typename=X, statusHistory=null, runs=[]}, built once and then reused.
      if (cachedToString == null) {
        cachedToString = "GetPersona{"
          + "__typename=" + typename + ", "
          + "statusHistory=" + statusHistory + ", "
          + "runs=" + runs
          + "}";
      }
      return cachedToString;
    }

    public static final class GetPersonaMapper implements b.b.a.h.n<GetPersona> {
      /**
       * Both element mappers are created once per GetPersonaMapper and shared by every list
       * element it reads.
       */
      final StatusHistoryQuery.StatusHistoryItem.StatusHistoryItemMapper statusHistoryMapper = new StatusHistoryQuery.StatusHistoryItem.StatusHistoryItemMapper();

      final StatusHistoryQuery.RunData.RunDataMapper runsMapper = new StatusHistoryQuery.RunData.RunDataMapper();

      @Override
      public GetPersona a(b.b.a.h.p reader) {
        String typename = reader.h(FIELDS[0]);
        // Lists are read through two levels of callback: the list callback gets a per-item reader
        // and asks it for an object, and that object's callback hands the nested reader to the
        // shared element mapper.
        List<StatusHistoryItem> statusHistory = reader.d(FIELDS[1], new b.b.a.h.p.c_2<StatusHistoryItem>() {
          @Override
          public StatusHistoryItem a(b.b.a.h.p.b_2 listItemReader) {
            return listItemReader.b(new b.b.a.h.p.d_2<StatusHistoryItem>() {
              @Override
              public StatusHistoryItem a(b.b.a.h.p reader) {
                return statusHistoryMapper.a(reader);
              }
            });
          }
        });
        List<RunData> runs = reader.d(FIELDS[2], new b.b.a.h.p.c_2<RunData>() {
          @Override
          public RunData a(b.b.a.h.p.b_2 listItemReader) {
            return listItemReader.b(new b.b.a.h.p.d_2<RunData>() {
              @Override
              public RunData a(b.b.a.h.p reader) {
                return runsMapper.a(reader);
              }
            });
          }
        });
        return new GetPersona(typename, statusHistory, runs);
      }
    }
  }

  /**
   * Root of the response. getPersona may be null, and toString then gives Data{getPersona=null}.
   */
  public static class Data implements b.b.a.h.i.a_2 {
    /**
     * The id argument is bound to the query's $id variable through {kind: Variable, variableName:
     * id}.
     */
    static final b.b.a.h.m[] FIELDS = new b.b.a.h.m[] {
      b.b.a.h.m.k("getPersona", "getPersona", new b.b.a.h.t.f_2<>(1).b("id", new b.b.a.h.t.f_2<>(2).b("kind", "Variable").b("variableName", "id").a()).a(), true, Collections.emptyList())
    };

    final GetPersona getPersona;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(GetPersona getPersona) {
      this.getPersona = getPersona;
    }

    public GetPersona getPersona() {
      return this.getPersona;
    }

    @Override
    public b.b.a.h.o a() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          final GetPersona persona;
          // A null persona is written as null instead of a nested marshaller.
          writer.g(FIELDS[0], (persona = getPersona) != null ? persona.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof StatusHistoryQuery.Data) {
        StatusHistoryQuery.Data that = (StatusHistoryQuery.Data) o;
        return this.getPersona == null ? that.getPersona == null : this.getPersona.equals(that.getPersona);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // A null persona gives 1 * 1000003 ^ 0 = 1000003.
        h ^= (getPersona == null) ? 0 : getPersona.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "getPersona=" + getPersona
          + "}";
      }
      return cachedToString;
    }

    public static final class DataMapper implements b.b.a.h.n<Data> {
      final GetPersona.GetPersonaMapper getPersonaMapper = new GetPersona.GetPersonaMapper();

      @Override
      public Data a(b.b.a.h.p reader) {
        // The persona object is read through a callback that forwards the nested reader to the
        // shared getPersonaMapper.
        GetPersona getPersona = reader.b(FIELDS[0], new b.b.a.h.p.d_2<GetPersona>() {
          @Override
          public GetPersona a(b.b.a.h.p reader) {
            return getPersonaMapper.a(reader);
          }
        });
        return new Data(getPersona);
      }
    }
  }

  /**
   * Carries the single CompoundID variable: compoundId feeds the typed writer in a(), and
   * valueMap, an insertion-ordered transient map, backs the read-only map from b().
   */
  public static final class Variables extends b.b.a.h.i.b_2 {
    private final String compoundId;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String id) {
      this.compoundId = id;
      this.valueMap.put("id", id);
    }

    @Override
    public b.b.a.h.e_2 a() {
      return new b.b.a.h.e_2() {
        @Override
        public void a(b.b.a.h.f_2 writer) {
          // The name and scalar here must match $id: CompoundID! in QUERY_DOCUMENT.
          writer.c("id", CustomScalar.COMPOUNDID, compoundId);
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      // A read-only view over valueMap, whose single entry maps id to the raw id string.
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
