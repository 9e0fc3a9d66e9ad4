/*
 * Holds one review record (type name, id, created and updated times, optional rating and optional
 * description) and converts it to and from the response reader and writer. Mapper reads the six
 * entries of fields by index, and a() writes them back in the same order. Builder offers another
 * way to assemble an instance or copy one. Instances are immutable and cache their string form and
 * hash code on first use.
 */
package com.lorlevia.companion.fragment;

import b.b.a.h.m;
import b.b.a.h.q;
import com.lorlevia.companion.model.CustomScalar;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ReviewFragment implements b.b.a.h.c_2 {

  /**
   * Indices are shared by a() and Mapper: 1 to 3 are custom scalars (id and two timestamps), 4 is
   * the nullable rating and 5 the nullable description.
   */
  final static m[] fields = {
      m.l("__typename", "__typename", null, false, Collections.emptyList()),
      m.e("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList()),
      m.e("createdAt", "createdAt", null, false, CustomScalar.MOMENT, Collections.emptyList()),
      m.e("updatedAt", "updatedAt", null, false, CustomScalar.MOMENT, Collections.emptyList()),
      m.i("rating", "rating", null, true, Collections.emptyList()),
      m.l("description", "description", null, true, Collections.emptyList())
  };

  public static final List<String> possibleTypes =
      Collections.unmodifiableList(Arrays.asList("Review"));

  final String typename;

  final String id;

  final Date createdAt;

  final Date updatedAt;

  final Integer rating;

  final String description;

  private transient volatile String cachedString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public ReviewFragment(String typename, String id, Date createdAt,
      Date updatedAt, Integer rating, String description) {
    // The type name, id and both timestamps pass through the helper with a message naming the
    // field; rating and description may be null.
    this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
    this.id = b.b.a.h.t.g_2.b(id, "id == null");
    this.createdAt = b.b.a.h.t.g_2.b(createdAt, "createdAt == null");
    this.updatedAt = b.b.a.h.t.g_2.b(updatedAt, "updatedAt == null");
    this.rating = rating;
    this.description = description;
  }

  /**
   * Builder's constructor is package-private, so code outside this package obtains one here or
   * through toBuilder().
   */
  public static Builder builder() {
    return new Builder();
  }

  public String id() {
    return this.id;
  }

  public Date updatedAt() {
    return this.updatedAt;
  }

  public Integer rating() {
    return this.rating;
  }

  public String description() {
    return this.description;
  }

  @Override
  public b.b.a.h.o a() {
    // The three scalar entries are cast to the scalar field kind and given their raw String and
    // Date values. The rating goes through a different writer method from the two string entries.
    return new b.b.a.h.o() {
      @Override
      public void a(q writer) {
        writer.e(fields[0], typename);
        writer.b((m.c_2) fields[1], id);
        writer.b((m.c_2) fields[2], createdAt);
        writer.b((m.c_2) fields[3], updatedAt);
        writer.a(fields[4], rating);
        writer.e(fields[5], description);
      }
    };
  }

  @Override
  public String toString() {
    if (cachedString == null) {
      cachedString = "ReviewFragment{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "createdAt=" + createdAt + ", "
        + "updatedAt=" + updatedAt + ", "
        + "rating=" + rating + ", "
        + "description=" + description
      + "}";
    }
    return cachedString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReviewFragment) {
      ReviewFragment that = (ReviewFragment) o;
      // The four required fields are compared without null checks; rating and description treat
      // two nulls as equal.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && this.createdAt.equals(that.createdAt)
       && this.updatedAt.equals(that.updatedAt)
       && ((this.rating == null) ? (that.rating == null) : this.rating.equals(that.rating))
       && ((this.description == null) ? (that.description == null) : this.description.equals(that.description));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same scheme as the persona fragment: a flag guards the cache so that a computed 0 is still
    // remembered. Example: with a null rating and description, those two steps only multiply by
    // 1000003 and XOR in 0.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= createdAt.hashCode();
      h *= 1000003;
      h ^= updatedAt.hashCode();
      h *= 1000003;
      h ^= (rating == null) ? 0 : rating.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  /**
   * Copies all six fields, including nulls, so build() on an untouched copy yields an instance
   * equal to this one. The Date objects are shared by reference, not copied.
   */
  public Builder toBuilder() {
    Builder builder = new Builder();
    builder.typename = typename;
    builder.id = id;
    builder.createdAt = createdAt;
    builder.updatedAt = updatedAt;
    builder.rating = rating;
    builder.description = description;
    return builder;
  }

  public static final class Builder {

    private String typename;

    private String id;

    private Date createdAt;

    private Date updatedAt;

    private Integer rating;

    private String description;

    Builder() {
    }

    public Builder typename(String typename) {
      this.typename = typename;
      return this;
    }

    public ReviewFragment build() {
      // Required fields go through the helper here before the constructor does the same. Rating
      // and description stay null unless set.
      b.b.a.h.t.g_2.b(typename, "__typename == null");
      b.b.a.h.t.g_2.b(id, "id == null");
      b.b.a.h.t.g_2.b(createdAt, "createdAt == null");
      b.b.a.h.t.g_2.b(updatedAt, "updatedAt == null");
      return new ReviewFragment(typename, id, createdAt, updatedAt, rating, description);
    }

    public Builder createdAt(Date createdAt) {
      this.createdAt = createdAt;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder rating(Integer rating) {
      this.rating = rating;
      return this;
    }

    public Builder updatedAt(Date updatedAt) {
      this.updatedAt = updatedAt;
      return this;
    }
  }

  /**
   * Holds no state, so one Mapper can read many reviews.
   */
  public static final class Mapper implements b.b.a.h.n<ReviewFragment> {

    @Override
    public ReviewFragment a(b.b.a.h.p reader) {
      final String typename = reader.h(fields[0]);

      // The scalar read returns an untyped value, which is cast to String or Date to match each
      // field's declared scalar.
      final String id = (String) reader.a((m.c_2) fields[1]);

      final Date createdAt = (Date) reader.a((m.c_2) fields[2]);

      final Date updatedAt = (Date) reader.a((m.c_2) fields[3]);

      // Rating is read as a nullable Integer, matching the nullable entry at index 4.
      final Integer rating = reader.c(fields[4]);

      final String description = reader.h(fields[5]);

      return new ReviewFragment(typename, id, createdAt, updatedAt, rating, description);
    }
  }
}
