/*
 * Builds the GraphQL ReviewCreate mutation, which calls createReview with one PublishEvent
 * variable, and maps the reply to a CreateReview holding the new review's id and updatedAt. The
 * constructor wraps the input in ReviewCreateVariables, and e() returns that same object on every
 * call. ReviewCreateData.Mapper reads the createReview field and passes its nested object to
 * CreateReview.CreateReviewMapper, which reads three fields by FIELDS index. The marshallers write
 * those fields back in the same order, and both data classes cache hashCode and toString after
 * first use.
 */
package com.lorlevia.companion.graphql;

import b.b.a.h.e_2;
import b.b.a.h.f_2;
import b.b.a.h.h_2;
import b.b.a.h.i.a_2;
import b.b.a.h.i.b_2;
import b.b.a.h.j;
import b.b.a.h.m;
import b.b.a.h.m.c_2;
import b.b.a.h.n;
import b.b.a.h.o;
import b.b.a.h.p;
import b.b.a.h.q;
import b.b.a.h.t.g_2;
import b.b.a.m.d_2;
import com.lorlevia.companion.model.CustomScalar;
import com.lorlevia.companion.model.PublishEvent;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * can be used to create a Review
 */
public final class ReviewCreateMutation implements h_2<ReviewCreateMutation.ReviewCreateData, ReviewCreateMutation.ReviewCreateData, ReviewCreateMutation.ReviewCreateVariables> {
  /**
   * createReview selects three fields that line up with CreateReview.FIELDS indexes 0 to 2; a
   * field added here needs a matching FIELDS entry, or the mapper will not read it.
   */
  public static final String QUERY_DOCUMENT = d_2.a("mutation ReviewCreate($input: ReviewCreateInput!) {\n"
      + "  createReview(input: $input) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    updatedAt\n"
      + "  }\n"
      + "}");

  public static final j OPERATION_NAME = new j() {
    @Override
    public String name() {
      // Returns ReviewCreate, the operation name in QUERY_DOCUMENT, not the field name
      // createReview.
      return "ReviewCreate";
    }
  };

  private final ReviewCreateVariables variables;

  public ReviewCreateMutation(PublishEvent input) {
    // The PublishEvent is passed to g_2.b with the message input == null before
    // ReviewCreateVariables wraps it.
    g_2.b(input, "input == null");
    variables = new ReviewCreateVariables(input);
  }

  @Override
  public String a() {
    return "751ac0862676bdaa62197510bc0ff3b7c1dc6cf4c4ed3154acf6b0d2ea2b251c";
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ReviewCreateData d(ReviewCreateData data) {
    return data;
  }

  @Override
  public n<ReviewCreateData> b() {
    return new ReviewCreateData.Mapper();
  }

  @Override
  public j name() {
    return OPERATION_NAME;
  }

  @Override
  public ReviewCreateVariables e() {
    return variables;
  }

  public static class CreateReview {
    /**
     * Entries 1 and 2 are built with m.e and a CustomScalar (FIRESTOREID for id, MOMENT for
     * updatedAt), which is why the mapper and marshaller cast them to c_2.
     */
    static final m[] FIELDS = new m[] {
      m.l("__typename", "__typename", null, false, Collections.emptyList()),
      m.e("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList()),
      m.e("updatedAt", "updatedAt", null, false, CustomScalar.MOMENT, Collections.emptyList())
    };

    final String typename;

    /**
     * @return a Review's FirestoreID
     */
    final String id;

    /**
     * @return when the Review was updated
     */
    final Date updatedAt;

    /**
     * The lazy caches for toString and hashCode; transient keeps them out of Java serialization,
     * and volatile makes a stored value visible to other threads.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public CreateReview(String typename, String id, Date updatedAt) {
      this.typename = g_2.b(typename, "__typename == null");
      this.id = g_2.b(id, "id == null");
      this.updatedAt = g_2.b(updatedAt, "updatedAt == null");
    }

    /**
     * @return a Review's FirestoreID
     */
    public String getId() {
      return this.id;
    }

    /**
     * @return when the Review was updated
     */
    public Date getUpdatedAt() {
      return this.updatedAt;
    }

    public o marshaller() {
      return new o() {
        @Override
        public void a(q writer) {
          writer.e(FIELDS[0], CreateReview.this.typename);
          writer.b((c_2) FIELDS[1], CreateReview.this.id);
          // updatedAt goes out as a Date through the custom-scalar write of FIELDS[2].
          writer.b((c_2) FIELDS[2], CreateReview.this.updatedAt);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateReview) {
        CreateReview that = (CreateReview) o;
        // Equal only when all three fields match; Date.equals compares the two instants by their
        // millisecond values.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.updatedAt.equals(that.updatedAt);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Start at 1, then for typename, id and updatedAt in turn multiply by 1000003 and XOR in the
      // field's hash. cachedHashCode is written before hashCodeComputed is set, so a true flag
      // always comes with a finished hash.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= updatedAt.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // Joins the three fields once and keeps the text; updatedAt appears in Date's own toString
      // form.
      if (cachedToString == null) {
        cachedToString = "CreateReview{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "updatedAt=" + updatedAt
          + "}";
      }
      return cachedToString;
    }

    public static final class CreateReviewMapper implements n<CreateReview> {
      @Override
      public CreateReview a(p reader) {
        // Reads in FIELDS order, with id and updatedAt coming through the custom-scalar reads that
        // the c_2 casts select.
        final String typename = reader.h(FIELDS[0]);
        final String id = reader.a((c_2) FIELDS[1]);
        final Date updatedAt = reader.a((c_2) FIELDS[2]);
        return new CreateReview(typename, id, updatedAt);
      }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class ReviewCreateData implements a_2 {
    /**
     * Binds createReview's input argument to the operation variable input. The builder sizes 1 and
     * 2 equal the entries added to each map.
     */
    static final m[] FIELDS = new m[] {
      m.k("createReview", "createReview", new b.b.a.h.t.f_2<String, Object>(1)
        .b("input", new b.b.a.h.t.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "input")
        .a())
      .a(), true, Collections.emptyList())
    };

    /**
     * May be null, so getCreateReview() can return null, and a caller should check before using
     * getId() or getUpdatedAt().
     */
    final CreateReview createReview;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ReviewCreateData(CreateReview createReview) {
      this.createReview = createReview;
    }

    @Override
    public o a() {
      return new o() {
        @Override
        public void a(q writer) {
          // A null createReview is written as null; otherwise the nested marshaller supplies the
          // three fields.
          writer.g(FIELDS[0], createReview != null ? createReview.marshaller() : null);
        }
      };
    }

    public CreateReview getCreateReview() {
      return this.createReview;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ReviewCreateData) {
        ReviewCreateData that = (ReviewCreateData) o;
        // Two instances that both hold null are equal; otherwise CreateReview.equals decides.
        return (this.createReview == null) ? (that.createReview == null) : this.createReview.equals(that.createReview);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // With a null createReview the result is 1 * 1000003 ^ 0 = 1000003.
        h ^= (createReview == null) ? 0 : createReview.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "createReview=" + createReview
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements n<ReviewCreateData> {
      final CreateReview.CreateReviewMapper createReviewMapper = new CreateReview.CreateReviewMapper();

      @Override
      public ReviewCreateData a(p reader) {
        // The nested object is read through the reused createReviewMapper, and what reader.b
        // returns is passed to the constructor without a check.
        final CreateReview createReview = reader.b(FIELDS[0], new p.d_2<CreateReview>() {
          @Override
          public CreateReview a(p reader) {
            return createReviewMapper.a(reader);
          }
        });
        return new ReviewCreateData(createReview);
      }
    }
  }

  public static final class ReviewCreateVariables extends b_2 {
    /**
     * Maps each variable name to its value in insertion order, read through b(); it holds the same
     * PublishEvent as the input field.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final PublishEvent input;

    ReviewCreateVariables(PublishEvent input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    @Override
    public e_2 a() {
      return new e_2() {
        @Override
        public void a(f_2 writer) {
          // PublishEvent's own marshaller writes the input object under the name input, the $input
          // that the query declares.
          writer.e("input", input.marshaller());
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      // A read-only view over valueMap, not a copy.
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
