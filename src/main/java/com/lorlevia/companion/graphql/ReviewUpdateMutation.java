/*
 * Builds the GraphQL ReviewUpdate mutation, which calls updateReview with two variables, a review
 * id and a FeedbackEvent input, and maps the reply to an UpdateReview holding the review's id and
 * updatedAt. The constructor stores both values in ReviewUpdateVariables, which writes id as a
 * FIRESTOREID custom scalar before the input object. ReviewUpdateData.Mapper reads the
 * updateReview field and delegates its object to UpdateReview.UpdateReviewMapper, which reads the
 * three FIELDS entries by index. The marshallers write those entries back in the same order, and
 * hashCode and toString are cached after first use.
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
import com.lorlevia.companion.model.FeedbackEvent;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * can be used to update a Review
 */
public final class ReviewUpdateMutation implements h_2<ReviewUpdateMutation.ReviewUpdateData, ReviewUpdateMutation.ReviewUpdateData, ReviewUpdateMutation.ReviewUpdateVariables> {
  /**
   * Declares $id before $input, the same order in which ReviewUpdateVariables puts them in its map
   * and writes them; the selection set mirrors UpdateReview.FIELDS index by index.
   */
  public static final String QUERY_DOCUMENT = d_2.a("mutation ReviewUpdate($id: FirestoreID!, $input: ReviewUpdateInput!) {\n"
      + "  updateReview(id: $id, input: $input) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    updatedAt\n"
      + "  }\n"
      + "}");

  public static final j OPERATION_NAME = new j() {
    @Override
    public String name() {
      // Returns ReviewUpdate, the operation name in QUERY_DOCUMENT, not the field name
      // updateReview.
      return "ReviewUpdate";
    }
  };

  private final ReviewUpdateVariables variables;

  public ReviewUpdateMutation(String id, FeedbackEvent input) {
    // Each argument goes to g_2.b with its own message, id first, before both are stored in
    // ReviewUpdateVariables.
    g_2.b(id, "id == null");
    g_2.b(input, "input == null");
    variables = new ReviewUpdateVariables(id, input);
  }

  @Override
  public String a() {
    return "29aa8692d86b6ebacde65442348ca19e08dc651b2f9d2e45ba37fb96064b363f";
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ReviewUpdateData d(ReviewUpdateData data) {
    return data;
  }

  @Override
  public n<ReviewUpdateData> b() {
    return new ReviewUpdateData.Mapper();
  }

  @Override
  public j name() {
    return OPERATION_NAME;
  }

  @Override
  public ReviewUpdateVariables e() {
    return variables;
  }

  public static class UpdateReview {
    /**
     * Index 0 is a plain string field; indexes 1 and 2 are built with m.e and a CustomScalar, so
     * the mapper and marshaller cast them to c_2.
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
     * Caches filled on the first call to toString and hashCode; transient keeps them out of Java
     * serialization, and volatile makes a stored value visible to other threads.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public UpdateReview(String typename, String id, Date updatedAt) {
      this.typename = g_2.b(typename, "__typename == null");
      this.id = g_2.b(id, "id == null");
      this.updatedAt = g_2.b(updatedAt, "updatedAt == null");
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
          writer.e(FIELDS[0], UpdateReview.this.typename);
          writer.b((c_2) FIELDS[1], UpdateReview.this.id);
          // FIELDS[2] carries the MOMENT custom scalar, so updatedAt goes out through the c_2
          // write call as a Date.
          writer.b((c_2) FIELDS[2], UpdateReview.this.updatedAt);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateReview) {
        UpdateReview that = (UpdateReview) o;
        // All three fields must be equal; updatedAt is compared with Date.equals, which compares
        // millisecond time values.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.updatedAt.equals(that.updatedAt);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // h starts at 1 and goes through three rounds of multiplying by 1000003 and XORing in a
      // hash, for typename, id and updatedAt in that order, with int overflow wrapping. The flag
      // is set after cachedHashCode is written, so the cached value is complete once the flag
      // reads true.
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
      // Built once and then reused, listing the fields in declaration order.
      if (cachedToString == null) {
        cachedToString = "UpdateReview{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "updatedAt=" + updatedAt
          + "}";
      }
      return cachedToString;
    }

    public static final class UpdateReviewMapper implements n<UpdateReview> {
      @Override
      public UpdateReview a(p reader) {
        // Reads in FIELDS order; the c_2 casts route id and updatedAt through the custom-scalar
        // reads.
        final String typename = reader.h(FIELDS[0]);
        final String id = reader.a((c_2) FIELDS[1]);
        final Date updatedAt = reader.a((c_2) FIELDS[2]);
        return new UpdateReview(typename, id, updatedAt);
      }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class ReviewUpdateData implements a_2 {
    /**
     * The outer builder size of 2 matches its two entries, id and input, each a Variable reference
     * to the operation variable of the same name; each inner map also holds two entries.
     */
    static final m[] FIELDS = new m[] {
      m.k("updateReview", "updateReview", new b.b.a.h.t.f_2<String, Object>(2)
        .b("id", new b.b.a.h.t.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "id")
        .a())
        .b("input", new b.b.a.h.t.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "input")
        .a())
      .a(), true, Collections.emptyList())
    };

    /**
     * May be null; getUpdateReview() returns it as it is, and equals, hashCode, toString and a()
     * all allow for null.
     */
    final UpdateReview updateReview;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ReviewUpdateData(UpdateReview updateReview) {
      this.updateReview = updateReview;
    }

    @Override
    public o a() {
      return new o() {
        @Override
        public void a(q writer) {
          // A null updateReview is written as null; a present one writes its three fields through
          // its own marshaller.
          writer.g(FIELDS[0], updateReview != null ? updateReview.marshaller() : null);
        }
      };
    }

    public UpdateReview getUpdateReview() {
      return this.updateReview;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ReviewUpdateData) {
        ReviewUpdateData that = (ReviewUpdateData) o;
        // Both null counts as equal; otherwise UpdateReview.equals decides.
        return (this.updateReview == null) ? (that.updateReview == null) : this.updateReview.equals(that.updateReview);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // A null updateReview gives 1 * 1000003 ^ 0 = 1000003.
        h ^= (updateReview == null) ? 0 : updateReview.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "updateReview=" + updateReview
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements n<ReviewUpdateData> {
      final UpdateReview.UpdateReviewMapper updateReviewMapper = new UpdateReview.UpdateReviewMapper();

      @Override
      public ReviewUpdateData a(p reader) {
        // The callback delegates the nested object to the reused updateReviewMapper, and
        // reader.b's result goes straight to the constructor.
        final UpdateReview updateReview = reader.b(FIELDS[0], new p.d_2<UpdateReview>() {
          @Override
          public UpdateReview a(p reader) {
            return updateReviewMapper.a(reader);
          }
        });
        return new ReviewUpdateData(updateReview);
      }
    }
  }

  public static final class ReviewUpdateVariables extends b_2 {
    /**
     * Holds id and then input in insertion order, the order in which b() shows them and the query
     * declares them.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String id;

    private final FeedbackEvent input;

    ReviewUpdateVariables(String id, FeedbackEvent input) {
      this.id = id;
      this.input = input;
      this.valueMap.put("id", id);
      this.valueMap.put("input", input);
    }

    @Override
    public e_2 a() {
      return new e_2() {
        @Override
        public void a(f_2 writer) {
          // id is written as a FIRESTOREID custom scalar, matching the $id: FirestoreID!
          // declaration, before the input object goes out through FeedbackEvent's marshaller.
          writer.c("id", CustomScalar.FIRESTOREID, id);
          writer.e("input", input.marshaller());
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      // A read-only view backed by valueMap, not a copy.
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
