/*
 * Holds a mood list and a feeling integer, each in a d_2 wrapper, built through Builder and
 * written field by field by the e_2 that a() returns. A field is written only when its wrapper's b
 * flag is true, and the value is read from the wrapper's a. equals and hashCode compare the two
 * wrappers, and the hash is computed once and then cached.
 */
package com.lorlevia.companion.model;

import java.util.List;

public final class MoodInput implements b.b.a.h.g_2 {
  private final b.b.a.h.d_2<List<Mood>> moods;

  private final b.b.a.h.d_2<Integer> feeling;

  private transient volatile int cachedHash;

  private transient volatile boolean hashCodeMemoized;

  MoodInput(b.b.a.h.d_2<List<Mood>> moods, b.b.a.h.d_2<Integer> feeling) {
    this.moods = moods;
    this.feeling = feeling;
  }

  @Override
  public b.b.a.h.e_2 a() {
    return new b.b.a.h.e_2() {
      @Override
      public void a(b.b.a.h.f_2 writer) {
        if (MoodInput.this.moods.b) {
          // A null list is passed as null instead of a list writer. Inside the list, a null
          // element becomes a null item and any other element is written by its label, under the
          // key "mood".
          writer.d("mood", MoodInput.this.moods.a != null ? new b.b.a.h.f_2.b_2() {
            @Override
            public void a(b.b.a.h.f_2.a_2 listItemWriter) {
              for (Mood mood : MoodInput.this.moods.a) {
                listItemWriter.a(mood != null ? mood.getLabel() : null);
              }
            }
          } : null);
        }
        if (MoodInput.this.feeling.b) {
          writer.b("feeling", MoodInput.this.feeling.a);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MoodInput) {
      MoodInput that = (MoodInput) o;
      return this.moods.equals(that.moods)
          && this.feeling.equals(that.feeling);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeMemoized) {
      // Applies one multiply-then-xor round per field. If both wrapper hashes were 0, h becomes
      // 1000003 and then 1000003 squared, which wraps in int to -721379959.
      int h = 1;
      h *= 1000003;
      h ^= moods.hashCode();
      h *= 1000003;
      h ^= feeling.hashCode();
      // The hash is stored before the volatile flag is set, so a thread that sees the flag as true
      // also sees the stored hash.
      cachedHash = h;
      hashCodeMemoized = true;
    }
    return cachedHash;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Unset fields keep d_2.a(). Each setter replaces its field with d_2.b(value), even when the
     * value is null.
     */
    private b.b.a.h.d_2<List<Mood>> moods = b.b.a.h.d_2.a();

    private b.b.a.h.d_2<Integer> feeling = b.b.a.h.d_2.a();

    Builder() {
    }

    public Builder moods(List<Mood> moods) {
      this.moods = b.b.a.h.d_2.b(moods);
      return this;
    }

    public Builder feeling(Integer feeling) {
      this.feeling = b.b.a.h.d_2.b(feeling);
      return this;
    }

    public MoodInput build() {
      return new MoodInput(moods, feeling);
    }
  }
}
