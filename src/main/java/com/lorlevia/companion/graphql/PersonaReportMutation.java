/*
 * Defines the GraphQL mutation PersonaReport, which sends one ReportInput as $input and reads back
 * only the __typename of createPersonaReport. The outer class holds the query text and the
 * operation name, plus one Variables object built in the constructor. Variables writes input
 * through its own marshaller and exposes a read-only map keyed "input". On the response side,
 * Data.Mapper reads the createPersonaReport field and hands it to CreatePersonaReport.Mapper, and
 * each level's marshaller writes the same fields back through its FIELDS array. The value classes
 * cache toString and hashCode after first use, and every field they cache from is final.
 */
package com.lorlevia.companion.graphql;

import b.b.a.h.f_2;
import b.b.a.h.h_2;
import b.b.a.h.i.a_2;
import b.b.a.h.i.b_2;
import b.b.a.h.j;
import b.b.a.h.m;
import b.b.a.h.n;
import b.b.a.h.p;
import b.b.a.h.q;
import b.b.a.h.t.g_2;
import b.b.a.m.d_2;
import com.lorlevia.companion.model.ReportInput;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PersonaReportMutation implements h_2<PersonaReportMutation.Data, PersonaReportMutation.Data, PersonaReportMutation.Variables> {
  /**
   * The operation declares one non-null variable $input of type PersonaReportCreateInput and
   * selects only __typename from the result, so the response carries no report data beyond the
   * returned object's type name.
   */
  public static final String QUERY_DOCUMENT = d_2.a("mutation PersonaReport($input: PersonaReportCreateInput!) {\n" +
      "  createPersonaReport(input: $input) {\n" +
      "    __typename\n" +
      "  }\n" +
      "}");

  /**
   * One static instance is shared by every PersonaReportMutation and returned from name(); its
   * "PersonaReport" matches the name after "mutation" in QUERY_DOCUMENT.
   */
  public static final j OPERATION_NAME = new j() {
    @Override
    public String name() {
      return "PersonaReport";
    }
  };

  private final Variables variables;

  /**
   * input is handed to g_2.b with the message "input == null" before Variables wraps it; the
   * Variables object is created once here, and every call to e() returns that same instance.
   */
  public PersonaReportMutation(ReportInput input) {
    g_2.b(input, "input == null");
    variables = new Variables(input);
  }

  @Override public String c() {
    return QUERY_DOCUMENT;
  }

  @Override public String a() {
    return "10b72cfde630135850afafb41e8c0f05b3feddad3a242da2b5100ee5662a74dc";
  }

  @Override public j name() {
    return OPERATION_NAME;
  }

  /**
   * Returns the response object unchanged, because both result type parameters given to h_2 are
   * Data.
   */
  @Override public Data d(Data data) {
    return data;
  }

  /**
   * A new Data.Mapper is built on each call, and each one carries its own
   * CreatePersonaReport.Mapper.
   */
  @Override public n<Data> b() {
    return new Data.Mapper();
  }

  @Override public Variables e() {
    return variables;
  }

  public static final class Variables extends b_2 {
    /**
     * Insertion-ordered map that b() exposes as a read-only view; only the constructor fills it,
     * so the view's content stays fixed after construction.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final ReportInput input;

    Variables(ReportInput input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    @Override public b.b.a.h.e_2 a() {
      return new b.b.a.h.e_2() {
        @Override public void a(f_2 writer) {
          writer.e("input", input.marshaller());
        }
      };
    }

    @Override public Map<String, Object> b() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements a_2 {
    /**
     * The argument map binds the field argument "input" to the variable named "input" ("kind" is
     * "Variable"), matching createPersonaReport(input: $input) in QUERY_DOCUMENT; a() and Mapper
     * both address this field as FIELDS[0].
     */
    static final m[] FIELDS = new m[] {
      m.k("createPersonaReport", "createPersonaReport", new b.b.a.h.t.f_2<String, Object>(1)
      .b("input", new b.b.a.h.t.f_2<String, Object>(2)
      .b("kind", "Variable")
      .b("variableName", "input")
      .a())
      .a(), true, Collections.emptyList())
    };

    final CreatePersonaReport createPersonaReport;

    private transient volatile String memoizedToString;

    private transient volatile int memoizedHashCode;

    private transient volatile boolean memoizedHashCodeComputed;

    public Data(CreatePersonaReport createPersonaReport) {
      this.createPersonaReport = createPersonaReport;
    }

    @Override
    public b.b.a.h.o a() {
      return new b.b.a.h.o() {
        @Override
        public void a(q writer) {
          // A null createPersonaReport reaches writer.g as null rather than as a marshaller,
          // matching the constructor, which stores the field without any check.
          writer.g(FIELDS[0], createPersonaReport != null ? createPersonaReport.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (memoizedToString == null) {
        memoizedToString = "Data{"
            + "createPersonaReport=" + createPersonaReport
            + "}";
      }
      return memoizedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.createPersonaReport == null) ? (that.createPersonaReport == null) : this.createPersonaReport.equals(that.createPersonaReport));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // computed once, then cached
      if (!memoizedHashCodeComputed) {
        // Example: with createPersonaReport null, h = 1 * 1000003 = 1000003, and XOR with 0 leaves
        // 1000003; otherwise the field's own hash is XORed in.
        int h = 1;
        h *= 1000003;
        h ^= (createPersonaReport == null) ? 0 : createPersonaReport.hashCode();
        memoizedHashCode = h;
        // The flag is set only after memoizedHashCode is stored; both are volatile, so a thread
        // that reads the flag as true also sees the stored hash.
        memoizedHashCodeComputed = true;
      }
      return memoizedHashCode;
    }

    public static final class Mapper implements n<Data> {
      final CreatePersonaReport.Mapper createPersonaReportFieldMapper = new CreatePersonaReport.Mapper();

      @Override
      public Data a(p reader) {
        // Whatever reader.b returns for FIELDS[0], null included, becomes the field value; the
        // callback only delegates to the CreatePersonaReport.Mapper kept in
        // createPersonaReportFieldMapper.
        final CreatePersonaReport createPersonaReport = reader.b(FIELDS[0], new p.d_2<CreatePersonaReport>() {
          @Override
          public CreatePersonaReport a(p reader) {
            return createPersonaReportFieldMapper.a(reader);
          }
        });
        return new Data(createPersonaReport);
      }
    }
  }

  public static class CreatePersonaReport {
    static final m[] FIELDS = new m[] {
      m.l("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    private transient volatile String memoizedToString;

    private transient volatile int memoizedHashCode;

    private transient volatile boolean memoizedHashCodeComputed;

    public CreatePersonaReport(String typename) {
      this.typename = g_2.b(typename, "__typename == null");
    }

    public b.b.a.h.o marshaller() {
      return new b.b.a.h.o() {
        @Override
        public void a(q writer) {
          writer.e(FIELDS[0], typename);
        }
      };
    }

    @Override
    public String toString() {
      if (memoizedToString == null) {
        memoizedToString = "CreatePersonaReport{"
            + "__typename=" + typename
            + "}";
      }
      return memoizedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreatePersonaReport) {
        CreatePersonaReport that = (CreatePersonaReport) o;
        return this.typename.equals(that.typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // computed once, then cached
      if (!memoizedHashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        memoizedHashCode = h;
        memoizedHashCodeComputed = true;
      }
      return memoizedHashCode;
    }

    public static final class Mapper implements n<CreatePersonaReport> {
      @Override
      public CreatePersonaReport a(p reader) {
        // __typename is the only entry in FIELDS, so this one reader.h call supplies everything
        // the constructor needs.
        final String typename = reader.h(FIELDS[0]);
        return new CreatePersonaReport(typename);
      }
    }
  }
}
