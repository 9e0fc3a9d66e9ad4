/*
 * Represents a Gift record with an id, a Visibility2 access type and a required Media object, and
 * converts it between object and response form. GiftFragmentMapper reads the values in
 * responseFields order, turns the access type string into Visibility2 and passes the media object
 * to MediaMapper. a() writes the values back in the same order. Media uses the two-layer image
 * layout: a typename plus a Fragments holder, whose Mapper creates an ImageFragment only when the
 * conditional type is one that ImageFragment lists. Every field is final, so hash codes and
 * strings are cached after first use.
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
import com.lorlevia.companion.model.Visibility2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GiftFragment implements c_2 {
  /**
   * Index positions are shared with a() and the mapper. id is the custom-scalar entry cast to
   * m.c_2. media is the one nested object; it is given false here and is required by the
   * constructor.
   */
  static final m[] responseFields = {
      m.l("__typename", "__typename", null,
          false, Collections.emptyList()),
      m.e("id", "id", null,
          false, CustomScalar.FIRESTOREID, Collections.emptyList()),
      m.l("accessType", "accessType", null,
          false, Collections.emptyList()),
      m.k("media", "media", null,
          false, Collections.emptyList())
  };

  public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList(
      "Gift"
  ));

  final String typename;

  final String id;

  final Visibility2 accessType;

  final Media media;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeCalculated;

  /**
   * All four values go through g_2.b, so no field of a GiftFragment is optional.
   */
  public GiftFragment(String typename, String id, Visibility2 accessType, Media media) {
    this.typename = g_2.b(typename, "__typename == null");
    this.id = g_2.b(id, "id == null");
    this.accessType = g_2.b(accessType, "accessType == null");
    this.media = g_2.b(media, "media == null");
  }

  @Override
  public o a() {
    return new o() {
      @Override
      public void a(q writer) {
        writer.e(responseFields[0], typename);
        writer.b((m.c_2) responseFields[1], id);
        // accessType is written as getRawValue(), and the mapper restores it with
        // Visibility2.fromRawValue, so these two conversions must stay inverse.
        writer.e(responseFields[2], accessType.getRawValue());
        // media is known to be non-null, so no null check precedes the marshaller call.
        writer.g(responseFields[3], media.marshaller());
      }
    };
  }

  public Visibility2 getAccessType() {
    return this.accessType;
  }

  public String getId() {
    return this.id;
  }

  public Media getMedia() {
    return this.media;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GiftFragment) {
      GiftFragment that = (GiftFragment) o;
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && this.accessType.equals(that.accessType)
       && this.media.equals(that.media);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The volatile flag is written after the hash, so any thread that sees it set also sees
    // cachedHashCode; a race only recomputes the same value.
    if (!hashCodeCalculated) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= accessType.hashCode();
      h *= 1000003;
      h ^= media.hashCode();
      cachedHashCode = h;
      hashCodeCalculated = true;
    }
    return cachedHashCode;
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      cachedToString = "GiftFragment{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "accessType=" + accessType + ", "
        + "media=" + media
        + "}";
    }
    return cachedToString;
  }

  public static final class GiftFragmentMapper implements n<GiftFragment> {
    /**
     * Created once per GiftFragmentMapper and reused for each media object it reads.
     */
    final Media.MediaMapper mediaMapper = new Media.MediaMapper();

    @Override
    public GiftFragment a(p reader) {
      final String typename = reader.h(responseFields[0]);
      // The custom-scalar read yields an Object and is cast to match the String id field.
      final String id = (String) reader.a((m.c_2) responseFields[1]);
      final Visibility2 accessType;
      String accessTypeValue = reader.h(responseFields[2]);
      accessType = accessTypeValue != null ? Visibility2.fromRawValue(accessTypeValue) : null;
      final Media media = reader.b(responseFields[3], new p.d_2<Media>() {
        @Override
        public Media a(p reader) {
          return mediaMapper.a(reader);
        }
      });

      return new GiftFragment(typename, id, accessType, media);
    }
  }

  public static class Media {
    /**
     * Entry 1 repeats the __typename name with Image listed; MediaMapper reads it through a p.a_2
     * callback that supplies the conditional type used by Fragments.Mapper.
     */
    static final m[] responseFields = {
        m.l("__typename", "__typename", null,
            false, Collections.emptyList()),
        m.g("__typename", "__typename", Arrays.asList("Image"))
    };

    final String typename;

    /**
     * The constructor requires this holder, but the holder itself may contain no ImageFragment.
     */
    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeCalculated;

    public Media(String typename, Fragments fragments) {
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
          // The fragment output goes to the same writer, directly after the typename.
          fragments.marshaller().a(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Media) {
        Media that = (Media) o;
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
        cachedToString = "Media{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class MediaMapper implements n<Media> {
      final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

      @Override
      public Media a(p reader) {
        final String typename = reader.h(responseFields[0]);
        final Fragments fragments = reader.e(responseFields[1], new p.a_2<Fragments>() {
          @Override
          public Fragments a(String conditionalType, p reader) {
            return fragmentsMapper.parse(reader, conditionalType);
          }
        });
        return new Media(typename, fragments);
      }
    }

    /**
     * Unlike the Image holder in ExperienceFragment, this holder accepts a null imageFragment. Its
     * equals, hashCode and marshaller all allow for that case.
     */
    public static class Fragments {
      final ImageFragment imageFragment;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeCalculated;

      public Fragments(ImageFragment imageFragment) {
        this.imageFragment = imageFragment;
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
          // Null-safe comparison, so two holders without image data are equal.
          return (this.imageFragment == null ? that.imageFragment == null : this.imageFragment.equals(that.imageFragment));
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeCalculated) {
          int h = 1;
          h *= 1000003;
          // A missing ImageFragment contributes 0, so every empty holder gets the same hash.
          h ^= (imageFragment == null) ? 0 : imageFragment.hashCode();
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

        /**
         * If conditionalType is in ImageFragment.POSSIBLE_TYPES, the reader is mapped into an
         * ImageFragment. For any type not in that list, nothing is read from the reader, and the
         * result is a Fragments with a null imageFragment.
         */
        public Fragments parse(p reader, final String conditionalType) {
          ImageFragment imageFragment = null;
          if (ImageFragment.POSSIBLE_TYPES.contains(conditionalType)) {
            imageFragment = imageFragmentMapper.map(reader);
          }
          return new Fragments(imageFragment);
        }
      }
    }
  }
}
