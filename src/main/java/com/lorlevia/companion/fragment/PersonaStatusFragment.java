/*
 * Holds a persona status (an update time, a list of moods and an optional feeling number) in final
 * fields. a() writes it and PersonaStatusFragmentMapper reads it, both using the same FIELDS
 * indexes. Moods travel as labels: the writer emits getLabel() for each item, and the mapper turns
 * each string it reads back with Mood.fromLabel. toString and hashCode are cached after first use,
 * with the same flag-after-value ordering as PersonaFragment.
 */
package com.lorlevia.companion.fragment;

import b.b.a.h.c_2;
import b.b.a.h.m;
import b.b.a.h.n;
import b.b.a.h.o;
import b.b.a.h.p;
import b.b.a.h.q;
import b.b.a.h.t.g_2;

import com.lorlevia.companion.model.CustomScalar;
import com.lorlevia.companion.model.Mood;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PersonaStatusFragment implements c_2 {
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("PersonaStatus"));

  /**
   * Indexes 0 to 3 must match the writer and the mapper. Only feeling has true as the fourth
   * argument, and it is the one field the constructor stores without g_2.b.
   */
  static final m[] FIELDS = new m[] {
      m.l("__typename", "__typename", null, false, Collections.emptyList()),
      m.e("updatedAt", "updatedAt", null, false, CustomScalar.MOMENT, Collections.emptyList()),
      m.j("mood", "mood", null, false, Collections.emptyList()),
      m.i("feeling", "feeling", null, true, Collections.emptyList())
  };

  final String typename;

  final Date updatedAt;

  final List<Mood> mood;

  final Integer feeling;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public PersonaStatusFragment(String typename, Date updatedAt,
      List<Mood> mood, Integer feeling) {
    this.typename = g_2.b(typename, "__typename == null");
    this.updatedAt = g_2.b(updatedAt, "updatedAt == null");
    // mood must not be null, but it may be empty; equals and hashCode call methods on it directly.
    this.mood = g_2.b(mood, "mood == null");
    this.feeling = feeling;
  }

  public Date getUpdatedAt() {
    return this.updatedAt;
  }

  public List<Mood> getMood() {
    return this.mood;
  }

  public Integer getFeeling() {
    return this.feeling;
  }

  @Override
  public o a() {
    return new o() {
      @Override
      public void a(q writer) {
        writer.e(FIELDS[0], typename);
        writer.b((m.c_2) FIELDS[1], updatedAt);
        // The list is written through a callback that emits each Mood's label in list order.
        writer.c(FIELDS[2], mood, new q.b_2() {
          @Override
          public void a(List items, q.a_2 listItemWriter) {
            for (Mood item : (List<Mood>)items) {
              listItemWriter.a(item.getLabel());
            }
          }
        });
        // feeling is an Integer and may be null.
        writer.a(FIELDS[3], feeling);
      }
    };
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      cachedToString = "PersonaStatusFragment{"
          + "__typename=" + typename + ", "
          + "updatedAt=" + updatedAt + ", "
          + "mood=" + mood + ", "
          + "feeling=" + feeling
          + "}";
    }
    return cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PersonaStatusFragment) {
      PersonaStatusFragment that = (PersonaStatusFragment) o;
      // Two mood lists are equal under List.equals, meaning they hold the same moods in the same
      // order.
      return this.typename.equals(that.typename)
       && this.updatedAt.equals(that.updatedAt)
       && this.mood.equals(that.mood)
       && ((this.feeling == null) ? (that.feeling == null) : this.feeling.equals(that.feeling));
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
      h ^= updatedAt.hashCode();
      h *= 1000003;
      h ^= mood.hashCode();
      h *= 1000003;
      h ^= (feeling == null) ? 0 : feeling.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class PersonaStatusFragmentMapper implements n<PersonaStatusFragment> {
    @Override
    public PersonaStatusFragment a(p reader) {
      final String typename = reader.h(FIELDS[0]);
      final Date updatedAt = reader.a((m.c_2) FIELDS[1]);
      // Each list item is read as a string and converted with Mood.fromLabel.
      final List<Mood> mood = reader.d(FIELDS[2], new p.c_2<Mood>() {
        @Override
        public Mood a(p.b_2 reader) {
          return Mood.fromLabel(reader.a());
        }
      });
      final Integer feeling = reader.c(FIELDS[3]);
      return new PersonaStatusFragment(typename, updatedAt, mood, feeling);
    }
  }
}
