/*
 * Builds a GraphQL query for upcoming Focus, Chill and Calm experiences within a number of days
 * after a given moment, and converts the response to and from typed objects. The query object
 * holds the document text, the operation name and a variables object built once in the
 * constructor, and b() supplies the root response mapper. Reading runs from
 * UpcomingExperiencesDataMapper through one item mapper per list to a fragments mapper that hands
 * the same reader to ExperienceFragment's mapper. Writing runs the same chain backwards through
 * the marshaller() methods. Every mapper and marshaller looks up fields by index into its class's
 * RESPONSE_FIELDS, and value classes compute hashCode and toString once and then cache them.
 */
package com.lorlevia.companion.graphql;

import b.b.a.h.e_2;
import b.b.a.h.i;
import b.b.a.h.j;
import b.b.a.h.k;
import b.b.a.h.m;
import b.b.a.h.n;
import b.b.a.h.o;
import b.b.a.h.p;
import b.b.a.h.q;
import b.b.a.h.t.f_2;
import b.b.a.h.t.g_2;
import b.b.a.m.d_2;
import com.lorlevia.companion.fragment.ExperienceFragment;
import com.lorlevia.companion.model.CustomScalar;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches upcoming focus, chill and calm experiences.
 */
public final class UpcomingExperiencesQuery implements k<UpcomingExperiencesQuery.UpcomingExperiencesData, UpcomingExperiencesQuery.UpcomingExperiencesData, UpcomingExperiencesQuery.UpcomingExperiencesVariables> {

  /**
   * The query document, as a {@link String}.
   */
  public static final String QUERY_DOCUMENT = d_2.a(
    "query ExperienceUpcomingGet($days: Int!, $now: Moment!) {\n" +
    "  focus: findUpcomingExperiences(days: $days, now: $now, type: Focus) {\n" +
    "    __typename\n" +
    "    ... ExperienceFragment\n" +
    "  }\n" +
    "  chill: findUpcomingExperiences(days: $days, now: $now, type: Chill) {\n" +
    "    __typename\n" +
    "    ... ExperienceFragment\n" +
    "  }\n" +
    "  calm: findUpcomingExperiences(days: $days, now: $now, type: Calm) {\n" +
    "    __typename\n" +
    "    ... ExperienceFragment\n" +
    "  }\n" +
    "}\n" +
    "fragment ExperienceFragment on Experience {\n" +
    "  __typename\n" +
    "  id\n" +
    "  type\n" +
    "  displayName\n" +
    "  displayDescription\n" +
    "  image {\n" +
    "    __typename\n" +
    "    ... ImageFragment\n" +
    "  }\n" +
    "  teaching(now: $now) {\n" +
    "    __typename\n" +
    "    id\n" +
    "    displayName\n" +
    "    displayDescription\n" +
    "  }\n" +
    "}\n" +
    "fragment ImageFragment on Image {\n" +
    "  __typename\n" +
    "  status\n" +
    "  sizes {\n" +
    "    __typename\n" +
    "    ... ImageSizeFragment\n" +
    "  }\n" +
    "}\n" +
    "fragment ImageSizeFragment on ImageSize {\n" +
    "  __typename\n" +
    "  downloadUrl\n" +
    "  width\n" +
    "  height\n" +
    "}"
  );

  /**
   * The name returned here must match the operation name written after "query" in QUERY_DOCUMENT,
   * so renaming one means renaming the other.
   */
  public static final j OPERATION_NAME = new j() {
    @Override
    public String name() {
      return "ExperienceUpcomingGet";
    }
  };

  private final UpcomingExperiencesQuery.UpcomingExperiencesVariables variables;

  /**
   * days is stored without a range check, so zero or negative counts reach the server unchanged;
   * now is passed to g_2.b with a "now == null" message before it is stored.
   */
  public UpcomingExperiencesQuery(int days, Date now) {
    g_2.b(now, "now == null");
    // Variables are built once here and shared by every later call to e(), so a query instance
    // always sends the same days and now.
    variables = new UpcomingExperiencesQuery.UpcomingExperiencesVariables(days, now);
  }

  @Override
  public String c() {
    // The three aliased fields differ only in the literal type argument, and $now is also passed
    // to the nested teaching field inside ExperienceFragment, so both variables must be declared
    // in the operation header.
    return QUERY_DOCUMENT;
  }

  @Override
  public String a() {
    // A fixed string that does not depend on the variables, so every instance of this query
    // returns the same value.
    return "a6d22668e3c39cf774708d25499b6388f2a80801b6339651d4b9c101c3dadb6a";
  }

  @Override
  public j name() {
    return OPERATION_NAME;
  }

  @Override
  public n<UpcomingExperiencesQuery.UpcomingExperiencesData> b() {
    // A new mapper is created on each call; it holds its own item mappers in fields, so one mapper
    // can be reused for the lists it reads.
    return new UpcomingExperiencesQuery.UpcomingExperiencesData.UpcomingExperiencesDataMapper();
  }

  @Override
  public UpcomingExperiencesQuery.UpcomingExperiencesVariables e() {
    // Returns the instance built in the constructor, not a copy, so its map and writer reflect the
    // constructor arguments.
    return variables;
  }

  @Override
  public UpcomingExperiencesQuery.UpcomingExperiencesData d(UpcomingExperiencesQuery.UpcomingExperiencesData data) {
    return data;
  }

  /**
   * Root of the response, holding one list per aliased field; the lists are stored as given, and
   * any of them may be null because equals, hashCode and toString all test for null.
   */
  public static class UpcomingExperiencesData implements i.a_2 {

    /**
     * Entry order defines the indexes used below: 0 is focus, 1 is chill, 2 is calm. Each entry
     * pairs a response key with findUpcomingExperiences and an argument set whose days and now
     * entries are Variable references by name, matching $days and $now in QUERY_DOCUMENT, plus a
     * literal type. Reordering this array without updating the marshaller and mapper would put a
     * list under the wrong key.
     */
    static final m[] RESPONSE_FIELDS = {
        m.j("focus", "findUpcomingExperiences", new f_2<>(3)
                .b("days", new f_2<>(2)
                        .b("kind", "Variable")
                        .b("variableName", "days")
                        .a()
                ).b("now", new f_2<>(2)
                        .b("kind", "Variable")
                        .b("variableName", "now")
                        .a()

                ).b("type", "Focus")
                .a(), true, Collections.emptyList()
        ),
        m.j("chill", "findUpcomingExperiences", new f_2<>(3)
                .b("days", new f_2<>(2)
                        .b("kind", "Variable")
                        .b("variableName", "days")
                        .a()
                ).b("now", new f_2<>(2)
                        .b("kind", "Variable")
                        .b("variableName", "now")
                        .a()
                ).b("type", "Chill")
                .a(), true, Collections.emptyList()
        ),
        m.j("calm", "findUpcomingExperiences", new f_2<>(3)
                .b("days", new f_2<>(2)
                        .b("kind", "Variable")
                        .b("variableName", "days")
                        .a()
                ).b("now", new f_2<>(2)
                        .b("kind", "Variable")
                        .b("variableName", "now")
                        .a()

                ).b("type", "Calm")
                .a(), true, Collections.emptyList()
        )
    };

    final List<UpcomingExperiencesQuery.FocusExperience> focus;

    final List<UpcomingExperiencesQuery.ChillExperience> chill;

    final List<UpcomingExperiencesQuery.CalmExperience> calm;

    /**
     * The three cache fields are volatile and transient; two threads may both compute a value, but
     * they store the same result, so the race only costs repeated work.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * The lists are kept by reference, so the cached hashCode and toString assume a caller does
     * not change them after first use.
     */
    public UpcomingExperiencesData(List<UpcomingExperiencesQuery.FocusExperience> focus, List<UpcomingExperiencesQuery.ChillExperience> chill, List<UpcomingExperiencesQuery.CalmExperience> calm) {
      this.focus = focus;
      this.chill = chill;
      this.calm = calm;
    }

    @Override
    public o a() {
      // Writes the three lists in the same index order the mapper reads them, each through a
      // callback that hands every item's own marshaller to the list item writer.
      return new o() {
        @Override
        public void a(q writer) {
          writer.c(RESPONSE_FIELDS[0], focus, new q.b_2() {
            @Override
            public void a(List items, q.a_2 listItemWriter) {
              // The raw List from the callback is cast back to the element type; the elements are
              // the same objects passed in as focus.
              for (UpcomingExperiencesQuery.FocusExperience $item : (List<UpcomingExperiencesQuery.FocusExperience>)items) {
                listItemWriter.b($item.marshaller());
              }
            }
          });
          writer.c(RESPONSE_FIELDS[1], chill, new q.b_2() {
            @Override
            public void a(List items, q.a_2 listItemWriter) {
              for (UpcomingExperiencesQuery.ChillExperience $item : (List<UpcomingExperiencesQuery.ChillExperience>)items) {
                listItemWriter.b($item.marshaller());
              }
            }
          });
          writer.c(RESPONSE_FIELDS[2], calm, new q.b_2() {
            @Override
            public void a(List items, q.a_2 listItemWriter) {
              for (UpcomingExperiencesQuery.CalmExperience $item : (List<UpcomingExperiencesQuery.CalmExperience>)items) {
                listItemWriter.b($item.marshaller());
              }
            }
          });
        }
      };
    }

    public List<UpcomingExperiencesQuery.CalmExperience> getCalm() {
      return calm;
    }

    public List<UpcomingExperiencesQuery.ChillExperience> getChill() {
      return chill;
    }

    public List<UpcomingExperiencesQuery.FocusExperience> getFocus() {
      return focus;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpcomingExperiencesData) {
        UpcomingExperiencesData that = (UpcomingExperiencesData) o;
        // Lists compare with List.equals, so two results are equal only when every item matches in
        // the same order; a null list equals only another null list.
        return ((this.focus == null) ? (that.focus == null) : this.focus.equals(that.focus))
         && ((this.chill == null) ? (that.chill == null) : this.chill.equals(that.chill))
         && ((this.calm == null) ? (that.calm == null) : this.calm.equals(that.calm));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // hashCodeComputed, not a zero check on cachedHashCode, marks the cache, so a hash that
      // happens to be 0 is still cached.
      if (!hashCodeComputed) {
        int h = 1;
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing its hash, and int
        // overflow wraps: with focus null the value is 1000003 after the first step and -721379959
        // after the second multiplication.
        h *= 1000003;
        h ^= (focus == null) ? 0 : focus.hashCode();
        h *= 1000003;
        h ^= (chill == null) ? 0 : chill.hashCode();
        h *= 1000003;
        h ^= (calm == null) ? 0 : calm.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // The string is built from the lists' own toString at first call and reused, so later
      // changes to the lists do not show.
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "focus=" + focus + ", "
          + "chill=" + chill + ", "
          + "calm=" + calm
          + "}";
      }
      return cachedToString;
    }

    /**
     * Reads the three aliased lists by the same indexes the marshaller writes, then builds the
     * data object from them.
     */
    public static final class UpcomingExperiencesDataMapper implements n<UpcomingExperiencesQuery.UpcomingExperiencesData> {
      final UpcomingExperiencesQuery.FocusExperience.FocusExperienceMapper focusExperienceMapper = new UpcomingExperiencesQuery.FocusExperience.FocusExperienceMapper();

      final UpcomingExperiencesQuery.ChillExperience.ChillExperienceMapper chillExperienceMapper = new UpcomingExperiencesQuery.ChillExperience.ChillExperienceMapper();

      final UpcomingExperiencesQuery.CalmExperience.CalmExperienceMapper calmExperienceMapper = new UpcomingExperiencesQuery.CalmExperience.CalmExperienceMapper();

      @Override
      public UpcomingExperiencesQuery.UpcomingExperiencesData a(p reader) {
        // For each list element the item reader is given a nested callback that passes the
        // element's reader to the matching item mapper, so each experience is parsed in its own
        // reader scope.
        final List<UpcomingExperiencesQuery.FocusExperience> focus = reader.d(RESPONSE_FIELDS[0], new p.c_2<UpcomingExperiencesQuery.FocusExperience>() {
          @Override
          public UpcomingExperiencesQuery.FocusExperience a(p.b_2 listItemReader) {
            return listItemReader.b(new p.d_2<UpcomingExperiencesQuery.FocusExperience>() {
              @Override
              public UpcomingExperiencesQuery.FocusExperience a(p reader) {
                return focusExperienceMapper.a(reader);
              }
            });
          }
        });
        final List<UpcomingExperiencesQuery.ChillExperience> chill = reader.d(RESPONSE_FIELDS[1], new p.c_2<UpcomingExperiencesQuery.ChillExperience>() {
          @Override
          public UpcomingExperiencesQuery.ChillExperience a(p.b_2 listItemReader) {
            return listItemReader.b(new p.d_2<UpcomingExperiencesQuery.ChillExperience>() {
              @Override
              public UpcomingExperiencesQuery.ChillExperience a(p reader) {
                return chillExperienceMapper.a(reader);
              }
            });
          }
        });
        final List<UpcomingExperiencesQuery.CalmExperience> calm = reader.d(RESPONSE_FIELDS[2], new p.c_2<UpcomingExperiencesQuery.CalmExperience>() {
          @Override
          public UpcomingExperiencesQuery.CalmExperience a(p.b_2 listItemReader) {
            return listItemReader.b(new p.d_2<UpcomingExperiencesQuery.CalmExperience>() {
              @Override
              public UpcomingExperiencesQuery.CalmExperience a(p reader) {
                return calmExperienceMapper.a(reader);
              }
            });
          }
        });
        // A list the reader yields as null is stored as null; the constructor and equals accept
        // that.
        return new UpcomingExperiencesQuery.UpcomingExperiencesData(focus, chill, calm);
      }
    }
  }

  /**
   * One element of the focus list: its __typename plus the fields of ExperienceFragment, held in
   * FocusFragments.
   */
  public static class FocusExperience {

    /**
     * Index 0 reads and writes the __typename string; index 1 is the entry whose callback parses
     * the fragment and lists "Experience" as the type name it applies to.
     */
    static final m[] RESPONSE_FIELDS = {
        m.l("__typename", "__typename", null, false, Collections.emptyList()),
        m.g("__typename", "__typename", Arrays.asList("Experience"))
    };

    final String __typename;

    private final FocusFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments pass through g_2.b with "== null" messages, and equals, hashCode and toString
     * dereference the stored fields directly, so they rely on non-null values.
     */
    public FocusExperience(String __typename, FocusFragments fragments) {
      this.__typename = g_2.b(__typename, "__typename == null");
      this.fragments = g_2.b(fragments, "fragments == null");
    }

    public FocusFragments getFragments() {
      return fragments;
    }

    /**
     * Writes __typename first and then lets the fragments marshaller write into the same writer,
     * so fragment fields sit beside __typename in one object, not under a nested key.
     */
    public o marshaller() {
      return new o() {
        @Override
        public void a(q writer) {
          writer.e(RESPONSE_FIELDS[0], __typename);
          fragments.marshaller().a(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FocusExperience) {
        FocusExperience that = (FocusExperience) o;
        // Equal only when both __typename and the wrapped ExperienceFragment are equal; a
        // ChillExperience with the same content is never equal, because of the instanceof check.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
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
        cachedToString = "Focus{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * Reads __typename with index 0, then uses index 1 to obtain the fragments; the conditional
     * callback receives a type name from the reader and forwards it to the fragments mapper.
     */
    public static final class FocusExperienceMapper implements n<UpcomingExperiencesQuery.FocusExperience> {
      final UpcomingExperiencesQuery.FocusExperience.FocusFragments.FocusFragmentsMapper fragmentsMapper = new UpcomingExperiencesQuery.FocusExperience.FocusFragments.FocusFragmentsMapper();

      @Override
      public UpcomingExperiencesQuery.FocusExperience a(p reader) {
        // __typename is read before the fragment entry, matching the order the marshaller writes
        // them.
        final String __typename = reader.h(RESPONSE_FIELDS[0]);
        final UpcomingExperiencesQuery.FocusExperience.FocusFragments fragments = reader.e(RESPONSE_FIELDS[1], new p.a_2<UpcomingExperiencesQuery.FocusExperience.FocusFragments>() {
          @Override
          public UpcomingExperiencesQuery.FocusExperience.FocusFragments a(String conditionalType, p reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });

        // Both values go to the constructor, which passes each through g_2.b with a "== null"
        // message.
        return new UpcomingExperiencesQuery.FocusExperience(__typename, fragments);
      }
    }

    /**
     * Holds the ExperienceFragment parsed from the same reader as its parent experience, kept
     * apart from __typename.
     */
    public static class FocusFragments {

      final ExperienceFragment experienceFragment;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public FocusFragments(ExperienceFragment experienceFragment) {
        this.experienceFragment = g_2.b(experienceFragment, "experienceFragment == null");
      }

      public ExperienceFragment experienceFragment() {
        return experienceFragment;
      }

      /**
       * Delegates the whole write to the fragment's own a() result, applied to the writer passed
       * in.
       */
      public o marshaller() {
        return new o() {
          @Override
          public void a(q writer) {
            final ExperienceFragment $experienceFragment = experienceFragment;
            // Copies the field into a local before the check, so the test and the call use the
            // same reference.
            if ($experienceFragment != null) {
              $experienceFragment.a().a(writer);
            }

          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof FocusFragments) {
          FocusFragments that = (FocusFragments) o;
          return this.experienceFragment.equals(that.experienceFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Same caching pattern as the parent: with a fragment hash of 0, h ends as 1 * 1000003 =
        // 1000003.
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= experienceFragment.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "experienceFragment=" + experienceFragment
            + "}";
        }
        return cachedToString;
      }

      /**
       * Builds FocusFragments by running ExperienceFragment's mapper on the reader it is given;
       * the type name argument comes from the conditional read in FocusExperienceMapper.
       */
      public static final class FocusFragmentsMapper {
        final ExperienceFragment.ExperienceFragmentMapper experienceFragmentMapper = new ExperienceFragment.ExperienceFragmentMapper();

        public FocusFragments map(p reader, String __typename) {
          // The fragment mapper reads from the same reader as the parent, so fragment fields are
          // taken from the experience's own object.
          ExperienceFragment experienceFragment = experienceFragmentMapper.a(reader);
          return new FocusFragments(g_2.b(experienceFragment, "experienceFragment == null"));
        }
      }
    }
  }

  /**
   * Same structure as FocusExperience, with ChillFragments as the fragment holder and "Chill" in
   * toString.
   */
  public static class ChillExperience {

    /**
     * Same field layout as FocusExperience: index 0 for __typename, index 1 for the fragment entry
     * limited to "Experience".
     */
    static final m[] RESPONSE_FIELDS = {
        m.l("__typename", "__typename", null, false, Collections.emptyList()),
        m.g("__typename", "__typename", Arrays.asList("Experience"))
    };

    final String __typename;

    private final ChillFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ChillExperience(String __typename, ChillFragments fragments) {
      this.__typename = g_2.b(__typename, "__typename == null");
      this.fragments = g_2.b(fragments, "fragments == null");
    }

    public ChillFragments getFragments() {
      return fragments;
    }

    /**
     * Writes __typename first, then the fragment fields into the same writer.
     */
    public o marshaller() {
      return new o() {
        @Override
        public void a(q writer) {
          writer.e(RESPONSE_FIELDS[0], __typename);
          fragments.marshaller().a(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ChillExperience) {
        ChillExperience that = (ChillExperience) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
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
        cachedToString = "Chill{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * Reads __typename, then the fragments through index 1, as FocusExperienceMapper does for the
     * focus list.
     */
    public static final class ChillExperienceMapper implements n<UpcomingExperiencesQuery.ChillExperience> {
      final UpcomingExperiencesQuery.ChillExperience.ChillFragments.ChillFragmentsMapper fragmentsMapper = new UpcomingExperiencesQuery.ChillExperience.ChillFragments.ChillFragmentsMapper();

      @Override
      public UpcomingExperiencesQuery.ChillExperience a(p reader) {
        final String __typename = reader.h(RESPONSE_FIELDS[0]);
        final UpcomingExperiencesQuery.ChillExperience.ChillFragments fragments = reader.e(RESPONSE_FIELDS[1], new p.a_2<UpcomingExperiencesQuery.ChillExperience.ChillFragments>() {
          @Override
          public UpcomingExperiencesQuery.ChillExperience.ChillFragments a(String conditionalType, p reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });

        return new UpcomingExperiencesQuery.ChillExperience(__typename, fragments);
      }
    }

    /**
     * Holder for the ExperienceFragment of a chill item; equality and hashing depend only on that
     * fragment.
     */
    public static class ChillFragments {

      final ExperienceFragment experienceFragment;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public ChillFragments(ExperienceFragment experienceFragment) {
        this.experienceFragment = g_2.b(experienceFragment, "experienceFragment == null");
      }

      public ExperienceFragment experienceFragment() {
        return experienceFragment;
      }

      public o marshaller() {
        return new o() {
          @Override
          public void a(q writer) {
            final ExperienceFragment $experienceFragment = experienceFragment;
            if ($experienceFragment != null) {
              $experienceFragment.a().a(writer);
            }

          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ChillFragments) {
          ChillFragments that = (ChillFragments) o;
          return this.experienceFragment.equals(that.experienceFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= experienceFragment.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "experienceFragment=" + experienceFragment
            + "}";
        }
        return cachedToString;
      }

      /**
       * Builds ChillFragments from the same reader as the parent item through ExperienceFragment's
       * mapper.
       */
      public static final class ChillFragmentsMapper {
        final ExperienceFragment.ExperienceFragmentMapper experienceFragmentMapper = new ExperienceFragment.ExperienceFragmentMapper();

        public ChillFragments map(p reader, String __typename) {
          ExperienceFragment experienceFragment = experienceFragmentMapper.a(reader);
          return new ChillFragments(g_2.b(experienceFragment, "experienceFragment == null"));
        }
      }
    }
  }

  /**
   * Same structure as FocusExperience, with CalmFragments as the fragment holder and "Calm" in
   * toString.
   */
  public static class CalmExperience {

    static final m[] RESPONSE_FIELDS = {
        m.l("__typename", "__typename", null, false, Collections.emptyList()),
        m.g("__typename", "__typename", Arrays.asList("Experience"))
    };

    final String __typename;

    private final CalmFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments pass through g_2.b, and equals, hashCode and toString use them without null
     * tests.
     */
    public CalmExperience(String __typename, CalmFragments fragments) {
      this.__typename = g_2.b(__typename, "__typename == null");
      this.fragments = g_2.b(fragments, "fragments == null");
    }

    public CalmFragments getFragments() {
      return fragments;
    }

    public o marshaller() {
      return new o() {
        @Override
        public void a(q writer) {
          writer.e(RESPONSE_FIELDS[0], __typename);
          fragments.marshaller().a(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CalmExperience) {
        CalmExperience that = (CalmExperience) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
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
        cachedToString = "Calm{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * Reads __typename, then the fragments through index 1, the same order its marshaller writes
     * them.
     */
    public static final class CalmExperienceMapper implements n<UpcomingExperiencesQuery.CalmExperience> {
      final UpcomingExperiencesQuery.CalmExperience.CalmFragments.CalmFragmentsMapper fragmentsMapper = new UpcomingExperiencesQuery.CalmExperience.CalmFragments.CalmFragmentsMapper();

      @Override
      public UpcomingExperiencesQuery.CalmExperience a(p reader) {
        final String __typename = reader.h(RESPONSE_FIELDS[0]);
        final UpcomingExperiencesQuery.CalmExperience.CalmFragments fragments = reader.e(RESPONSE_FIELDS[1], new p.a_2<UpcomingExperiencesQuery.CalmExperience.CalmFragments>() {
          @Override
          public UpcomingExperiencesQuery.CalmExperience.CalmFragments a(String conditionalType, p reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });

        return new UpcomingExperiencesQuery.CalmExperience(__typename, fragments);
      }
    }

    /**
     * Holder for the ExperienceFragment of a calm item; equality and hashing depend only on that
     * fragment.
     */
    public static class CalmFragments {

      final ExperienceFragment experienceFragment;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public CalmFragments(ExperienceFragment experienceFragment) {
        this.experienceFragment = g_2.b(experienceFragment, "experienceFragment == null");
      }

      public ExperienceFragment experienceFragment() {
        return experienceFragment;
      }

      public o marshaller() {
        return new o() {
          @Override
          public void a(q writer) {
            final ExperienceFragment $experienceFragment = experienceFragment;
            if ($experienceFragment != null) {
              $experienceFragment.a().a(writer);
            }

          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof CalmFragments) {
          CalmFragments that = (CalmFragments) o;
          return this.experienceFragment.equals(that.experienceFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= experienceFragment.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "experienceFragment=" + experienceFragment
            + "}";
        }
        return cachedToString;
      }

      /**
       * Builds CalmFragments from the same reader as the parent item through ExperienceFragment's
       * mapper.
       */
      public static final class CalmFragmentsMapper {
        final ExperienceFragment.ExperienceFragmentMapper experienceFragmentMapper = new ExperienceFragment.ExperienceFragmentMapper();

        public CalmFragments map(p reader, String __typename) {
          ExperienceFragment experienceFragment = experienceFragmentMapper.a(reader);
          return new CalmFragments(g_2.b(experienceFragment, "experienceFragment == null"));
        }
      }
    }
  }

  /**
   * Carries days and now in two forms: a name-to-value map returned by b() and a writer callback
   * returned by a(); both are filled from the same constructor arguments.
   */
  public static final class UpcomingExperiencesVariables extends i.b_2 {
    /**
     * A LinkedHashMap keeps insertion order, so b() lists days before now, the order the query
     * declares them.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final int days;

    private final Date now;

    /**
     * Package-private, so instances come from the query constructor, which passes now to g_2.b
     * first.
     */
    UpcomingExperiencesVariables(int days, Date now) {
      this.days = days;
      this.now = now;
      // days is boxed to an Integer; now is stored as the same Date object, so a caller changing
      // that Date later changes what both forms report.
      this.valueMap.put("days", days);
      this.valueMap.put("now", now);
    }

    @Override
    public Map<String, Object> b() {
      // Returns a read-only view over the live map, so callers cannot add or remove variables
      // through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public e_2 a() {
      return new e_2() {
        @Override
        public void a(b.b.a.h.f_2 writer) {
          writer.b("days", days);
          // now is written with CustomScalar.MOMENT to match the Moment! type of $now in the
          // query, while days is written as a plain int for Int!.
          writer.c("now", CustomScalar.MOMENT, now);
        }
      };
    }
  }
}
