/*
 * Holds one run record as an immutable value and converts it to and from a field-by-field response
 * form. RunFragmentMapper reads the twelve FIELDS entries from a p reader and hands the experience
 * and teaching objects to the nested ExperienceMapper and TeachingMapper, which in turn reach
 * Image and its Fragments. a() writes the same entries back to a q writer in the same order,
 * calling each nested object's marshaller(). Mood lists travel as labels and scene types as string
 * values, converted on each side. Each value class (RunFragment, Experience, Image, Fragments,
 * Teaching) computes its toString and hashCode once and caches them, which relies on all value
 * fields being final.
 */
package com.lorlevia.companion.fragment;

import b.b.a.h.m;
import b.b.a.h.n;
import b.b.a.h.p;
import b.b.a.h.q;

import com.lorlevia.companion.model.Mood;
import com.lorlevia.companion.model.CustomScalar;
import com.lorlevia.companion.model.SceneType;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Instances come from RunFragmentMapper, from the public constructor, or from toBuilder().build().
 * a() is the writing counterpart of the mapper.
 */
public class RunFragment implements b.b.a.h.c_2 {
  // Response fields, indexed the same way by the marshaller and the mapper.
  static final m[] FIELDS = {m.l("__typename", "__typename", null, false, Collections.emptyList()), m.e("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList()), m.e("createdAt", "createdAt", null, true, CustomScalar.MOMENT, Collections.emptyList()), m.e("updatedAt", "updatedAt", null, true, CustomScalar.MOMENT, Collections.emptyList()), m.e("startTime", "startTime", null, true, CustomScalar.MOMENT, Collections.emptyList()), m.e("endTime", "endTime", null, true, CustomScalar.MOMENT, Collections.emptyList()), m.i("moodStart", "moodStart", null, true, Collections.emptyList()), m.i("moodEnd", "moodEnd", null, true, Collections.emptyList()), m.j("moodMatrixStart", "moodMatrixStart", null, true, Collections.emptyList()), m.j("moodMatrixEnd", "moodMatrixEnd", null, true, Collections.emptyList()), m.k("experience", "experience", null, true, Collections.emptyList()), m.k("teaching", "teaching", null, true, Collections.emptyList())};

  /**
   * typename and id are the only fields passed through g_2.b in both the constructor and
   * Builder.build. Their FIELDS entries are also the only ones here with false as the fourth
   * argument. equals and hashCode dereference both without a null test.
   */
  final String typename;

  final String id;

  /**
   * The four Date fields may be null. The mapper casts whatever reader.a returns for each MOMENT
   * entry to Date, so a value of any other type fails there with ClassCastException.
   */
  final Date createdAt;

  final Date updatedAt;

  final Date startTime;

  final Date endTime;

  /**
   * Boxed Integer so that an absent mood is held as null rather than 0.
   */
  final Integer moodStart;

  final Integer moodEnd;

  /**
   * The list is stored exactly as passed, with no copy. Callers must not change it after
   * construction, because hashCode and toString cache their results on first use.
   */
  final List<Mood> moodMatrixStart;

  final List<Mood> moodMatrixEnd;

  final Experience experience;

  final Teaching teaching;

  /**
   * Null until the first toString call. Being volatile, a string built by one thread is visible to
   * others; a race at worst builds an equal string twice.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Needed because 0 is a possible real hash, so $hashCode alone cannot tell "not computed" from
   * "computed as 0".
   */
  private transient volatile boolean $hashCodeMemoized;

  public RunFragment(String typename, String id, Date createdAt,
      Date updatedAt, Date startTime, Date endTime,
      Integer moodStart, Integer moodEnd, List<Mood> moodMatrixStart,
      List<Mood> moodMatrixEnd, Experience experience,
      Teaching teaching) {
    // Only typename and id go through g_2.b, each with its own message. The other ten arguments
    // are stored as given, nulls included.
    this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
    this.id = b.b.a.h.t.g_2.b(id, "id == null");
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.startTime = startTime;
    this.endTime = endTime;
    this.moodStart = moodStart;
    this.moodEnd = moodEnd;
    this.moodMatrixStart = moodMatrixStart;
    this.moodMatrixEnd = moodMatrixEnd;
    this.experience = experience;
    this.teaching = teaching;
  }

  public String id() {
    return this.id;
  }

  public Date createdAt() {
    return this.createdAt;
  }

  public Date updatedAt() {
    return this.updatedAt;
  }

  public Date startTime() {
    return this.startTime;
  }

  public Date endTime() {
    return this.endTime;
  }

  public Integer moodStart() {
    return this.moodStart;
  }

  public Integer moodEnd() {
    return this.moodEnd;
  }

  public List<Mood> moodMatrixStart() {
    return this.moodMatrixStart;
  }

  public List<Mood> moodMatrixEnd() {
    return this.moodMatrixEnd;
  }

  public Experience experience() {
    return this.experience;
  }

  public Teaching teaching() {
    return this.teaching;
  }

  /**
   * Returns a new writer callback on every call. The callback reads this object's final fields
   * only when invoked and writes them in FIELDS order 0 to 11.
   */
  @Override
  public b.b.a.h.o a() {
    return new b.b.a.h.o() {
      @Override
      public void a(q writer) {
        writer.e(FIELDS[0], typename);
        // Indices 1 to 5 go through the m.c_2 overload, with the same cast the mapper uses when
        // reading them. Both casts fail at runtime unless those entries are m.c_2 instances.
        writer.b((m.c_2) FIELDS[1], id);
        writer.b((m.c_2) FIELDS[2], createdAt);
        writer.b((m.c_2) FIELDS[3], updatedAt);
        writer.b((m.c_2) FIELDS[4], startTime);
        writer.b((m.c_2) FIELDS[5], endTime);
        writer.a(FIELDS[6], moodStart);
        writer.a(FIELDS[7], moodEnd);
        // Each Mood is written as its getLabel value, and the mapper reverses this with
        // Mood.fromLabel, so the two must agree for a round trip. The loop has no null test, so a
        // null element throws NullPointerException when the writer runs.
        writer.c(FIELDS[8], moodMatrixStart, new q.b_2() {
          @Override
          public void a(List items, q.a_2 listItemWriter) {
            for (Mood item : (List<Mood>) items) {
              listItemWriter.a(item.getLabel());
            }
          }
        });
        writer.c(FIELDS[9], moodMatrixEnd, new q.b_2() {
          @Override
          public void a(List items, q.a_2 listItemWriter) {
            for (Mood item : (List<Mood>) items) {
              listItemWriter.a(item.getLabel());
            }
          }
        });
        // A null nested object is passed as a null marshaller instead of calling marshaller() on
        // it.
        writer.g(FIELDS[10], experience != null ? experience.marshaller() : null);
        writer.g(FIELDS[11], teaching != null ? teaching.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // Built once and reused. The lists and nested objects print through their own toString at that
    // moment.
    if ($toString == null) {
      $toString = "RunFragment{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "createdAt=" + createdAt + ", "
        + "updatedAt=" + updatedAt + ", "
        + "startTime=" + startTime + ", "
        + "endTime=" + endTime + ", "
        + "moodStart=" + moodStart + ", "
        + "moodEnd=" + moodEnd + ", "
        + "moodMatrixStart=" + moodMatrixStart + ", "
        + "moodMatrixEnd=" + moodMatrixEnd + ", "
        + "experience=" + experience + ", "
        + "teaching=" + teaching
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RunFragment) {
      RunFragment that = (RunFragment) o;
      // typename and id are compared directly because they are never null after construction. The
      // other ten fields use a null-aware test, so two nulls count as equal. Lists compare element
      // by element in order, so the same moods in a different order make two fragments unequal.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt))
       && ((this.updatedAt == null) ? (that.updatedAt == null) : this.updatedAt.equals(that.updatedAt))
       && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
       && ((this.endTime == null) ? (that.endTime == null) : this.endTime.equals(that.endTime))
       && ((this.moodStart == null) ? (that.moodStart == null) : this.moodStart.equals(that.moodStart))
       && ((this.moodEnd == null) ? (that.moodEnd == null) : this.moodEnd.equals(that.moodEnd))
       && ((this.moodMatrixStart == null) ? (that.moodMatrixStart == null) : this.moodMatrixStart.equals(that.moodMatrixStart))
       && ((this.moodMatrixEnd == null) ? (that.moodMatrixEnd == null) : this.moodMatrixEnd.equals(that.moodMatrixEnd))
       && ((this.experience == null) ? (that.experience == null) : this.experience.equals(that.experience))
       && ((this.teaching == null) ? (that.teaching == null) : this.teaching.equals(that.teaching));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next field's hash, with 0 for null, in the
    // same field order as equals. Starting from h = 1, the first step gives 1000003 ^
    // typename.hashCode(). For a typename whose hash is 65, that is 999938, because the low seven
    // bits 67 XOR 65 give 2. Later multiplications overflow and wrap as int arithmetic does.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= this.id.hashCode();
      h *= 1000003;
      h ^= (createdAt == null) ? 0 : createdAt.hashCode();
      h *= 1000003;
      h ^= (updatedAt == null) ? 0 : updatedAt.hashCode();
      h *= 1000003;
      h ^= (startTime == null) ? 0 : startTime.hashCode();
      h *= 1000003;
      h ^= (endTime == null) ? 0 : endTime.hashCode();
      h *= 1000003;
      h ^= (moodStart == null) ? 0 : moodStart.hashCode();
      h *= 1000003;
      h ^= (moodEnd == null) ? 0 : moodEnd.hashCode();
      h *= 1000003;
      h ^= (moodMatrixStart == null) ? 0 : moodMatrixStart.hashCode();
      h *= 1000003;
      h ^= (moodMatrixEnd == null) ? 0 : moodMatrixEnd.hashCode();
      h *= 1000003;
      h ^= (experience == null) ? 0 : experience.hashCode();
      h *= 1000003;
      h ^= (teaching == null) ? 0 : teaching.hashCode();
      // $hashCode is written before the flag. Since both are volatile, a thread that sees the flag
      // as true also sees the stored hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Lists the single response type name, Run, that this fragment applies to.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(
      Arrays.asList("Run")
  );

  /**
   * Outside this package a Builder is obtained only through toBuilder, because its constructor is
   * package-private. It has one setter, setMoodMatrixEnd; every other field keeps the value copied
   * from the source object.
   */
  public static final class Builder {
    private String typename;

    private String id;

    private Date createdAt;

    private Date updatedAt;

    private Date startTime;

    private Date endTime;

    private Integer moodStart;

    private Integer moodEnd;

    private List<Mood> moodMatrixStart;

    private List<Mood> moodMatrixEnd;

    private Experience experience;

    private Teaching teaching;

    Builder() {
    }

    public Builder setMoodMatrixEnd(List<Mood> moodMatrixEnd) {
      this.moodMatrixEnd = moodMatrixEnd;
      return this;
    }

    /**
     * Checks typename and id with the same messages as the constructor, which checks them again.
     */
    public RunFragment build() {
      b.b.a.h.t.g_2.b(typename, "__typename == null");
      b.b.a.h.t.g_2.b(id, "id == null");
      return new RunFragment(typename, id, createdAt, updatedAt, startTime, endTime, moodStart, moodEnd, moodMatrixStart, moodMatrixEnd, experience, teaching);
    }
  }

  /**
   * Copies references, not contents, so the built object shares its lists and nested objects with
   * this one. For example, r.toBuilder().setMoodMatrixEnd(list).build() yields a fragment that
   * differs from r only in moodMatrixEnd and has fresh, uncomputed cache fields.
   */
  public Builder toBuilder() {
    Builder builder = new Builder();
    builder.typename = this.typename;
    builder.id = this.id;
    builder.createdAt = this.createdAt;
    builder.updatedAt = this.updatedAt;
    builder.startTime = this.startTime;
    builder.endTime = this.endTime;
    builder.moodStart = this.moodStart;
    builder.moodEnd = this.moodEnd;
    builder.moodMatrixStart = this.moodMatrixStart;
    builder.moodMatrixEnd = this.moodMatrixEnd;
    builder.experience = this.experience;
    builder.teaching = this.teaching;
    return builder;
  }

  public static final class RunFragmentMapper implements n<RunFragment> {
    /**
     * Created once per RunFragmentMapper and reused by every call to a.
     */
    final Experience.ExperienceMapper experienceMapper = new Experience.ExperienceMapper();

    final Teaching.TeachingMapper teachingMapper = new Teaching.TeachingMapper();

    @Override
    public RunFragment a(p reader) {
      // Reads in FIELDS order. A null typename or id is not rejected here; it reaches the g_2.b
      // checks in the constructor.
      final String typename = reader.h(FIELDS[0]);
      final String id = (String) reader.a((m.c_2) FIELDS[1]);
      final Date createdAt = (Date) reader.a((m.c_2) FIELDS[2]);
      final Date updatedAt = (Date) reader.a((m.c_2) FIELDS[3]);
      final Date startTime = (Date) reader.a((m.c_2) FIELDS[4]);
      final Date endTime = (Date) reader.a((m.c_2) FIELDS[5]);
      final Integer moodStart = reader.c(FIELDS[6]);
      final Integer moodEnd = reader.c(FIELDS[7]);
      // Each list item is read through p.b_2.a() and turned back into a Mood by Mood.fromLabel,
      // mirroring getLabel in a().
      final List<Mood> moodMatrixStart = reader.d(FIELDS[8], new p.c_2<Mood>() {
        @Override
        public Mood a(p.b_2 reader) {
          return Mood.fromLabel(reader.a());
        }
      });
      final List<Mood> moodMatrixEnd = reader.d(FIELDS[9], new p.c_2<Mood>() {
        @Override
        public Mood a(p.b_2 reader) {
          return Mood.fromLabel(reader.a());
        }
      });
      // Nested objects are read through reader.b with a callback that delegates to the shared
      // mapper. The callback gets its own p for the nested object's fields.
      final Experience experience = reader.b(FIELDS[10], new p.d_2<Experience>() {
        @Override
        public Experience a(p reader) {
          return experienceMapper.a(reader);
        }
      });
      final Teaching teaching = reader.b(FIELDS[11], new p.d_2<Teaching>() {
        @Override
        public Teaching a(p reader) {
          return teachingMapper.a(reader);
        }
      });
      return new RunFragment(typename, id, createdAt, updatedAt, startTime, endTime, moodStart, moodEnd, moodMatrixStart, moodMatrixEnd, experience, teaching);
    }
  }

  /**
   * Nested scene data with four required fields and one optional image. In its FIELDS only image
   * has true as the fourth argument, which matches the constructor, where image is the only
   * argument not passed through g_2.b.
   */
  public static class Experience {
    static final m[] FIELDS = {m.l("__typename", "__typename", null, false, Collections.emptyList()), m.e("id", "id", null, false, CustomScalar.SAFESTRING, Collections.emptyList()), m.l("type", "type", null, false, Collections.emptyList()), m.k("image", "image", null, true, Collections.emptyList()), m.l("displayName", "displayName", null, false, Collections.emptyList())};

    final String typename;

    /**
     * Held as Object because the mapper keeps reader.a's result for this SAFESTRING entry without
     * a cast, unlike RunFragment's id, which is cast to String.
     */
    final Object id;

    final SceneType type;

    final Image image;

    final String displayName;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Experience(String typename, Object id, SceneType type,
        Image image, String displayName) {
      this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
      this.id = b.b.a.h.t.g_2.b(id, "id == null");
      this.type = b.b.a.h.t.g_2.b(type, "type == null");
      this.image = image;
      this.displayName = b.b.a.h.t.g_2.b(displayName, "displayName == null");
    }

    public String displayName() {
      return this.displayName;
    }

    public Image image() {
      return this.image;
    }

    public SceneType type() {
      return this.type;
    }

    public b.b.a.h.o marshaller() {
      return new b.b.a.h.o() {
        @Override
        public void a(q writer) {
          writer.e(FIELDS[0], typename);
          writer.b((m.c_2) FIELDS[1], id);
          // The enum is written as type.getValue(), which ExperienceMapper turns back with
          // SceneType.fromValue. There is no null test here, since the constructor already passed
          // type through g_2.b.
          writer.e(FIELDS[2], type.getValue());
          writer.g(FIELDS[3], image != null ? image.marshaller() : null);
          writer.e(FIELDS[4], displayName);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Experience{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "type=" + type + ", "
          + "image=" + image + ", "
          + "displayName=" + displayName
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Experience) {
        Experience that = (Experience) o;
        // Only image may be null, so it alone gets the null-aware comparison.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.type.equals(that.type)
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
         && this.displayName.equals(that.displayName);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        h *= 1000003;
        h ^= displayName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class ExperienceMapper implements n<Experience> {
      final Image.ImageMapper imageMapper = new Image.ImageMapper();

      @Override
      public Experience a(p reader) {
        final String typename = reader.h(FIELDS[0]);
        final Object id = reader.a((m.c_2) FIELDS[1]);
        final String typeStr = reader.h(FIELDS[2]);
        // A missing type string becomes null without calling SceneType.fromValue, and then meets
        // the g_2.b check in the constructor.
        final SceneType type = typeStr != null ? SceneType.fromValue(typeStr) : null;
        final Image image = reader.b(FIELDS[3], new p.d_2<Image>() {
          @Override
          public Image a(p reader) {
            return imageMapper.a(reader);
          }
        });
        final String displayName = reader.h(FIELDS[4]);
        return new Experience(typename, id, type, image, displayName);
      }
    }
  }

  /**
   * Pairs a typename with a Fragments holder. FIELDS[1] is built with m.g and a list holding only
   * Image, and the mapper reads it through reader.e, whose callback also receives a
   * conditionalType string.
   */
  public static class Image {
    static final m[] FIELDS = {m.l("__typename", "__typename", null, false, Collections.emptyList()), m.g("__typename", "__typename", Arrays.<String>asList("Image"))};

    final String typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Image(String typename, Fragments fragments) {
      this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
      this.fragments = b.b.a.h.t.g_2.b(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public b.b.a.h.o marshaller() {
      return new b.b.a.h.o() {
        @Override
        public void a(q writer) {
          writer.e(FIELDS[0], typename);
          // Hands the same writer to the Fragments marshaller, so the fragment's fields are
          // written beside typename rather than inside a nested object.
          fragments.marshaller().a(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Image{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Image) {
        Image that = (Image) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class ImageMapper implements n<Image> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public Image a(p reader) {
        final String typename = reader.h(FIELDS[0]);
        final Fragments fragments = reader.e(FIELDS[1], new p.a_2<Fragments>() {
          @Override
          public Fragments a(String conditionalType, p reader) {
            // conditionalType is passed on, but FragmentsMapper.a does not use it.
            return fragmentsMapper.a(reader, conditionalType);
          }
        });
        return new Image(typename, fragments);
      }
    }

    /**
     * Holds the one fragment this image carries. equals and hashCode depend only on it.
     */
    public static class Fragments {
      final ImageFragment imageFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ImageFragment imageFragment) {
        this.imageFragment = b.b.a.h.t.g_2.b(imageFragment, "imageFragment == null");
      }

      public ImageFragment imageFragment() {
        return this.imageFragment;
      }

      public b.b.a.h.o marshaller() {
        return new b.b.a.h.o() {
          @Override
          public void a(q writer) {
            final ImageFragment $imageFragment = imageFragment;
            // Reads the field into a local once, then skips writing if it is null.
            if ($imageFragment != null) {
              // ImageFragment's marshaller is driven through marshal rather than a, with the same
              // writer passed along.
              $imageFragment.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "imageFragment=" + imageFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.imageFragment.equals(that.imageFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= imageFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class FragmentsMapper {
        final ImageFragment.ImageFragmentMapper imageFragmentMapper = new ImageFragment.ImageFragmentMapper();

        public Fragments a(p reader, String conditionalType) {
          // The fragment is mapped from the same reader whatever conditionalType is. The result
          // goes through g_2.b here and again in the Fragments constructor.
          ImageFragment imageFragment = imageFragmentMapper.map(reader);
          return new Fragments(b.b.a.h.t.g_2.b(imageFragment, "imageFragment == null"));
        }
      }
    }
  }

  /**
   * Minimal teaching data: a required typename and a displayName that may be null.
   */
  public static class Teaching {
    static final m[] FIELDS = {m.l("__typename", "__typename", null, false, Collections.emptyList()), m.l("displayName", "displayName", null, true, Collections.emptyList())};

    final String typename;

    final String displayName;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Teaching(String typename, String displayName) {
      this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
      this.displayName = displayName;
    }

    public String displayName() {
      return this.displayName;
    }

    public b.b.a.h.o marshaller() {
      return new b.b.a.h.o() {
        @Override
        public void a(q writer) {
          writer.e(FIELDS[0], typename);
          // displayName goes to the writer as is, null included, matching true as the fourth
          // argument of its FIELDS entry.
          writer.e(FIELDS[1], displayName);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Teaching{"
          + "__typename=" + typename + ", "
          + "displayName=" + displayName
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Teaching) {
        Teaching that = (Teaching) o;
        // displayName may be null, so it is compared null-aware. typename is compared directly.
        return this.typename.equals(that.typename)
         && ((this.displayName == null) ? (that.displayName == null) : this.displayName.equals(that.displayName));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null displayName the result is (1000003 ^ typename.hashCode()) * 1000003, since XOR
      // with 0 leaves the value unchanged.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (displayName == null) ? 0 : displayName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class TeachingMapper implements n<Teaching> {
      @Override
      public Teaching a(p reader) {
        // Both values are read with reader.h. A null displayName is kept, while a null typename
        // reaches the constructor check.
        final String typename = reader.h(FIELDS[0]);
        final String displayName = reader.h(FIELDS[1]);
        return new Teaching(typename, displayName);
      }
    }
  }
}
