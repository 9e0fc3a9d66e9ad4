/*
 * Represents an Experience record: an id, a SceneType, display text, an optional Image and an
 * optional Teaching. ExperienceFragmentMapper reads the top-level values in responseFields order
 * and hands the nested image and teaching objects to ImageMapper and TeachingMapper. a() writes
 * everything back in the same order and delegates each nested object to its own marshaller(). An
 * image is read in two layers: Image keeps its typename and a Fragments holder, and the holder's
 * Mapper produces the ImageFragment. Every field is final, which lets each class cache its hash
 * code and string after the first call.
 */
package com.lorlevia.companion.fragment;

import b.b.a.h.c_2;
import b.b.a.h.m;
import b.b.a.h.n;
import b.b.a.h.o;
import b.b.a.h.p;
import b.b.a.h.q;
import b.b.a.h.t.f_2;
import b.b.a.h.t.g_2;

import com.lorlevia.companion.model.CustomScalar;
import com.lorlevia.companion.model.SceneType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ExperienceFragment implements c_2 {
  /**
   * Entries are addressed by index in a() and in the mapper, so their order is part of the
   * contract. The id entry, built with m.e and a CustomScalar, is the one cast to m.c_2 for both
   * writing and reading. Image and teaching are the two entries given true in the fourth position,
   * and they are also the only values the constructor leaves unchecked.
   */
  static final m[] responseFields = {
      m.l("__typename", "__typename", null,
          false, Collections.emptyList()),
      m.e("id", "id", null,
          false, CustomScalar.SAFESTRING, Collections.emptyList()),
      m.l("type", "type", null,
          false, Collections.emptyList()),
      m.l("displayName", "displayName", null,
          false, Collections.emptyList()),
      m.l("displayDescription", "displayDescription", null,
          false, Collections.emptyList()),
      m.k("image", "image", null,
          true, Collections.emptyList()),
      // the "now" argument is bound to the query variable of the same name
      m.k("teaching", "teaching", new f_2(1)
        .b("now", new f_2(2)
          .b("kind", "Variable")
        .b("variableName", "now")
        .a()).a(),
          true, Collections.emptyList())
  };

  public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList(
      "Experience"
  ));

  final String typename;

  /**
   * Kept as Object: the value from reader.a is stored without a cast, unlike Teaching.id, which is
   * cast to String.
   */
  final Object id;

  final SceneType type;

  final String displayName;

  final String displayDescription;

  final Image image;

  final Teaching teaching;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeCalculated;

  /**
   * The five required values go through g_2.b with a message naming each one; image and teaching
   * are stored as given and may be null.
   */
  public ExperienceFragment(String typename, Object id, SceneType type, String displayName,
      String displayDescription, Image image, Teaching teaching) {
    this.typename = g_2.b(typename, "__typename == null");
    this.id = g_2.b(id, "id == null");
    this.type = g_2.b(type, "type == null");
    this.displayName = g_2.b(displayName, "displayName == null");
    this.displayDescription = g_2.b(displayDescription, "displayDescription == null");
    this.image = image;
    this.teaching = teaching;
  }

  @Override
  public o a() {
    return new o() {
      @Override
      public void a(q writer) {
        writer.e(responseFields[0], typename);
        writer.b((m.c_2) responseFields[1], id);
        // SceneType is written as its getValue() string, and the mapper restores it with
        // SceneType.fromValue.
        writer.e(responseFields[2], type.getValue());
        writer.e(responseFields[3], displayName);
        writer.e(responseFields[4], displayDescription);
        // A missing nested object is passed to writer.g as a null marshaller rather than skipped,
        // so writer.g is called for both nested fields on every write.
        writer.g(responseFields[5], image != null ? image.marshaller() : null);
        writer.g(responseFields[6], teaching != null ? teaching.marshaller() : null);
      }
    };
  }

  public String getDisplayName() {
    return this.displayName;
  }

  public Image getImage() {
    return this.image;
  }

  public Teaching getTeaching() {
    return this.teaching;
  }

  public SceneType getType() {
    return this.type;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExperienceFragment) {
      ExperienceFragment that = (ExperienceFragment) o;
      // Only image and teaching can be null, so only they are compared null-safely; the
      // constructor has already checked the other five.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && this.type.equals(that.type)
       && this.displayName.equals(that.displayName)
       && this.displayDescription.equals(that.displayDescription)
       && (this.image == null ? that.image == null : this.image.equals(that.image))
       && (this.teaching == null ? that.teaching == null : this.teaching.equals(that.teaching));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The flag is set after cachedHashCode, and both are volatile, so a reader that sees the flag
    // also sees the hash. A race only recomputes the same value.
    if (!hashCodeCalculated) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= displayName.hashCode();
      h *= 1000003;
      h ^= displayDescription.hashCode();
      h *= 1000003;
      // A missing image or teaching contributes 0, which keeps the hash consistent with equals
      // treating two nulls as equal.
      h ^= (image == null) ? 0 : image.hashCode();
      h *= 1000003;
      h ^= (teaching == null) ? 0 : teaching.hashCode();
      cachedHashCode = h;
      hashCodeCalculated = true;
    }
    return cachedHashCode;
  }

  @Override
  public String toString() {
    // The string can be cached because every field is final; the nested Image and Teaching strings
    // are built once as part of it.
    if (cachedToString == null) {
      cachedToString = "ExperienceFragment{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "displayName=" + displayName + ", "
        + "displayDescription=" + displayDescription + ", "
        + "image=" + image + ", "
        + "teaching=" + teaching
        + "}";
    }
    return cachedToString;
  }

  public static final class ExperienceFragmentMapper implements n<ExperienceFragment> {
    /**
     * The nested mappers are created once per ExperienceFragmentMapper and reused for every object
     * it reads.
     */
    final Image.ImageMapper imageMapper = new Image.ImageMapper();

    final Teaching.TeachingMapper teachingMapper = new Teaching.TeachingMapper();

    @Override
    public ExperienceFragment a(p reader) {
      final String typename = reader.h(responseFields[0]);
      final Object id = reader.a((m.c_2) responseFields[1]);
      final SceneType type;
      String typeValue = reader.h(responseFields[2]);
      type = typeValue != null ? SceneType.fromValue(typeValue) : null;
      final String displayName = reader.h(responseFields[3]);
      final String displayDescription = reader.h(responseFields[4]);
      // The p.d_2 callback only forwards to the shared imageMapper, so the parsing of the nested
      // image lives in Image.ImageMapper.
      final Image image = reader.b(responseFields[5], new p.d_2<Image>() {
        @Override
        public Image a(p reader) {
          return imageMapper.a(reader);
        }
      });
      final Teaching teaching = reader.b(responseFields[6], new p.d_2<Teaching>() {
        @Override
        public Teaching a(p reader) {
          return teachingMapper.a(reader);
        }
      });

      return new ExperienceFragment(typename, id, type, displayName, displayDescription, image, teaching);
    }
  }

  public static class Image {
    /**
     * Entry 0 holds the typename itself. Entry 1 repeats the __typename name and lists Image, and
     * the mapper reads it through a p.a_2 callback that receives a conditionalType string.
     */
    static final m[] responseFields = {
        m.l("__typename", "__typename", null,
            false, Collections.emptyList()),
        m.g("__typename", "__typename", Arrays.asList("Image"))
    };

    final String typename;

    /**
     * The ImageFragment data sits one level down in this holder, not on Image itself, and is
     * reached through getFragments().
     */
    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeCalculated;

    public Image(String typename, Fragments fragments) {
      this.typename = g_2.b(typename, "__typename == null");
      this.fragments = g_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public o marshaller() {
      return new o() {
        @Override
        public void a(q writer) {
          writer.e(responseFields[0], typename);
          // The Fragments marshaller is handed the same writer rather than a nested one, so its
          // output follows the typename at the same level.
          fragments.marshaller().a(writer);
        }
      };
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
      if (!hashCodeCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeCalculated = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Image{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class ImageMapper implements n<Image> {
      final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

      @Override
      public Image a(p reader) {
        final String typename = reader.h(responseFields[0]);
        // The callback gets both the conditional type and the reader, and passes them to
        // fragmentsMapper.parse in the order that method expects.
        final Fragments fragments = reader.e(responseFields[1], new p.a_2<Fragments>() {
          @Override
          public Fragments a(String conditionalType, p reader) {
            return fragmentsMapper.parse(reader, conditionalType);
          }
        });
        return new Image(typename, fragments);
      }
    }

    /**
     * Holds the fragment data for one Image. The constructor requires an ImageFragment, and
     * Mapper.parse also passes its result through g_2.b before constructing.
     */
    public static class Fragments {
      final ImageFragment imageFragment;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeCalculated;

      public Fragments(ImageFragment imageFragment) {
        this.imageFragment = g_2.b(imageFragment, "imageFragment == null");
      }

      public ImageFragment getImageFragment() {
        return this.imageFragment;
      }

      public o marshaller() {
        return new o() {
          @Override
          public void a(q writer) {
            if (imageFragment != null) {
              imageFragment.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // The constructor guarantees a non-null imageFragment, so it is compared directly
          // without a null check.
          return this.imageFragment.equals(that.imageFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeCalculated) {
          int h = 1;
          h *= 1000003;
          h ^= imageFragment.hashCode();
          cachedHashCode = h;
          hashCodeCalculated = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "imageFragment=" + imageFragment
            + "}";
        }
        return cachedToString;
      }

      public static final class Mapper {
        final ImageFragment.ImageFragmentMapper imageFragmentMapper = new ImageFragment.ImageFragmentMapper();

        public Fragments parse(p reader, final String conditionalType) {
          // Maps the reader into an ImageFragment and wraps it; the second g_2.b call puts the
          // null check ahead of construction.
          ImageFragment imageFragment = imageFragmentMapper.map(reader);
          return new Fragments(g_2.b(imageFragment, "imageFragment == null"));
        }
      }
    }
  }

  public static class Teaching {
    /**
     * The id uses CustomScalar.FIRESTOREID and is cast to m.c_2 when read and written. displayName
     * and displayDescription, marked true, are the two values the constructor accepts as null.
     */
    static final m[] responseFields = {
        m.l("__typename", "__typename", null,
            false, Collections.emptyList()),
        m.e("id", "id", null,
            false, CustomScalar.FIRESTOREID, Collections.emptyList()),
        m.l("displayName", "displayName", null,
            true, Collections.emptyList()),
        m.l("displayDescription", "displayDescription", null,
            true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String displayName;

    final String displayDescription;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeCalculated;

    /**
     * Only typename and id go through g_2.b; the two display strings are optional.
     */
    public Teaching(String typename, String id, String displayName, String displayDescription) {
      this.typename = g_2.b(typename, "__typename == null");
      this.id = g_2.b(id, "id == null");
      this.displayName = displayName;
      this.displayDescription = displayDescription;
    }

    public String getDisplayDescription() {
      return this.displayDescription;
    }

    public String getDisplayName() {
      return this.displayName;
    }

    public o marshaller() {
      return new o() {
        @Override
        public void a(q writer) {
          writer.e(responseFields[0], typename);
          writer.b((m.c_2) responseFields[1], id);
          writer.e(responseFields[2], displayName);
          writer.e(responseFields[3], displayDescription);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Teaching) {
        Teaching that = (Teaching) o;
        // The two optional display strings are compared null-safely, and two nulls count as equal.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && (this.displayName == null ? that.displayName == null : this.displayName.equals(that.displayName))
         && (this.displayDescription == null ? that.displayDescription == null : this.displayDescription.equals(that.displayDescription));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        // A null display string contributes 0, which matches equals.
        h ^= (displayName == null) ? 0 : displayName.hashCode();
        h *= 1000003;
        h ^= (displayDescription == null) ? 0 : displayDescription.hashCode();
        cachedHashCode = h;
        hashCodeCalculated = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Teaching{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "displayName=" + displayName + ", "
          + "displayDescription=" + displayDescription
          + "}";
      }
      return cachedToString;
    }

    public static final class TeachingMapper implements n<Teaching> {
      @Override
      public Teaching a(p reader) {
        final String typename = reader.h(responseFields[0]);
        // The custom-scalar read yields an Object, which is cast here because Teaching.id is
        // declared as String.
        final String id = (String) reader.a((m.c_2) responseFields[1]);
        final String displayName = reader.h(responseFields[2]);
        final String displayDescription = reader.h(responseFields[3]);
        return new Teaching(typename, id, displayName, displayDescription);
      }
    }
  }
}
