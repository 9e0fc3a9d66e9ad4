/*
 * Holds one GraphQL fragment result for an object of type Gift as an immutable value, and converts
 * it to and from Apollo's response format. GiftedPhotoFragmentMapper reads the six FIELDS in array
 * order. It hands the nested media object to Media.MediaMapper and the optional gifter to
 * Gifter.GifterMapper, and marshaller() writes the same fields back by the same indexes. The
 * nested wrappers Media and AsPersona each keep their own __typename plus a fragments holder, and
 * that holder fills its sub-fragment only when the reported type name matches. equals, hashCode
 * and toString cover every field, and the last two cache their result after the first call.
 */
package com.lorlevia.companion.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.lorlevia.companion.model.CustomScalar;
import com.lorlevia.companion.model.Visibility2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GiftedPhotoFragment implements GraphqlFragment {
  /**
   * Field descriptors addressed by position (0 to 5) in both the mapper and the marshaller, so
   * reordering or inserting an entry has to be mirrored in both. Only gifter is declared nullable
   * (fourth argument true). personaLikes takes an argument personaId whose value is bound to the
   * query variable of the same name.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList()),
        ResponseField.forString("accessType", "accessType", null, false, Collections.emptyList()),
        ResponseField.forObject("media", "media", null, false, Collections.emptyList()),
        ResponseField.forObject("gifter", "gifter", null, true, Collections.emptyList()),
        ResponseField.forBoolean("personaLikes", "personaLikes", new UnmodifiableMapBuilder<String, Object>(1).put("personaId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "personaId").build()).build(), false, Collections.emptyList())
      };

  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("Gift"));

  final String typename;

  final String id;

  /**
   * Kept as an enum here. It becomes a string through getRawValue when written and comes back
   * through Visibility2.fromRawValue when read.
   */
  final Visibility2 accessType;

  final Media media;

  /**
   * The only nullable reference field; it is null when the response carries no gifter.
   */
  final Gifter gifter;

  final boolean personaLikes;

  /**
   * The caches below are filled on the first toString or hashCode call and then reused. All value
   * fields are final, so a cached result stays correct for the object's lifetime. They are
   * transient, so they are left out of Java serialization.
   */
  private transient volatile String toStringCache;

  private transient volatile int hashCodeCache;

  private transient volatile boolean hashCodeComputed;

  public GiftedPhotoFragment(String typename, String id,
      Visibility2 accessType, Media media, Gifter gifter,
      boolean personaLikes) {
    // Utils.checkNotNull rejects a null typename, id, accessType or media with the message given.
    // gifter may be null, and personaLikes is a primitive.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.accessType = Utils.checkNotNull(accessType, "accessType == null");
    this.media = Utils.checkNotNull(media, "media == null");
    this.gifter = gifter;
    this.personaLikes = personaLikes;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    // Each call returns a new marshaller that writes this instance's fields into the writer in
    // FIELDS order.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        // The cast is needed because writeCustom takes a CustomTypeField, which FIELDS[1] is,
        // having been built by forCustomType with CustomScalar.FIRESTOREID.
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        writer.writeString(FIELDS[2], accessType.getRawValue());
        // The nested media object writes its own fields through its own marshaller.
        writer.writeObject(FIELDS[3], media.marshaller());
        // A null gifter is still written, as a null object, which matches its nullable descriptor.
        writer.writeObject(FIELDS[4], gifter != null ? gifter.marshaller() : null);
        writer.writeBoolean(FIELDS[5], personaLikes);
      }
    };
  }

  public Gifter getGifter() {
    return this.gifter;
  }

  public String getId() {
    return this.id;
  }

  public Media getMedia() {
    return this.media;
  }

  public boolean isPersonaLikes() {
    return this.personaLikes;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GiftedPhotoFragment) {
      GiftedPhotoFragment that = (GiftedPhotoFragment) o;
      // Compares every field in declaration order. gifter needs the null-aware form because it is
      // the only reference that may be null. For example, two fragments equal in every other field
      // but with one null gifter and one non-null gifter are unequal.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && this.accessType.equals(that.accessType)
       && this.media.equals(that.media)
       && (this.gifter == null ? that.gifter == null : this.gifter.equals(that.gifter))
       && this.personaLikes == that.personaLikes;
    }
    return false;
  }

  /**
   * Copies all six fields into a new Builder. Builder's constructor is package-private, so code
   * outside this package gets a builder only from here, for example to change personaLikes and
   * call build().
   */
  public Builder toBuilder() {
    Builder builder = new Builder();
    builder.typename = this.typename;
    builder.id = this.id;
    builder.accessType = this.accessType;
    builder.media = this.media;
    builder.gifter = this.gifter;
    builder.personaLikes = this.personaLikes;
    return builder;
  }

  @Override
  public int hashCode() {
    // Folds each field in by multiplying the running value by 1000003 and XOR-ing in the field's
    // hash, in the same order that equals compares them. Fields that are equal give the same hash,
    // which keeps hashCode consistent with equals.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= accessType.hashCode();
      h *= 1000003;
      h ^= media.hashCode();
      h *= 1000003;
      // A null gifter contributes 0, mirroring the null-aware comparison in equals.
      h ^= (gifter == null) ? 0 : gifter.hashCode();
      h *= 1000003;
      // Boolean's hash is 1231 for true and 1237 for false, so personaLikes always changes the
      // final mix.
      h ^= Boolean.valueOf(personaLikes).hashCode();
      // The hash is stored before the flag is set. Both fields are volatile, so a thread that sees
      // hashCodeComputed as true also sees the stored value. Two threads racing on the first call
      // each compute the same number.
      hashCodeCache = h;
      hashCodeComputed = true;
    }
    return hashCodeCache;
  }

  @Override
  public String toString() {
    // Built on first use only. A concurrent first call may build the string twice, but both
    // results are equal because the fields never change.
    if (toStringCache == null) {
      toStringCache = "GiftedPhotoFragment{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "accessType=" + accessType + ", "
        + "media=" + media + ", "
        + "gifter=" + gifter + ", "
        + "personaLikes=" + personaLikes
      + "}";
    }
    return toStringCache;
  }

  /**
   * Mutable staging area for the six fields. build() checks the four required ones with the same
   * messages as the constructor, so an incomplete builder fails at build time.
   */
  public static final class Builder {
    private String typename;

    private String id;

    private Visibility2 accessType;

    private Media media;

    private Gifter gifter;

    private boolean personaLikes;

    Builder() {
    }

    public GiftedPhotoFragment build() {
      Utils.checkNotNull(typename, "__typename == null");
      Utils.checkNotNull(id, "id == null");
      Utils.checkNotNull(accessType, "accessType == null");
      Utils.checkNotNull(media, "media == null");
      return new GiftedPhotoFragment(typename, id, accessType, media, gifter, personaLikes);
    }

    /**
     * Returns this so calls can be chained before build().
     */
    public Builder personaLikes(boolean personaLikes) {
      this.personaLikes = personaLikes;
      return this;
    }
  }

  /**
   * Gifter shape used for any type other than Persona; it carries only __typename.
   */
  public static class AsGifter implements Gifter {
    static final ResponseField[] FIELDS = new ResponseField[] {
          ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        };

    final String typename;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public AsGifter(String typename) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsGifter) {
        AsGifter that = (AsGifter) o;
        return this.typename.equals(that.typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "AsGifter{"
          + "__typename=" + typename
        + "}";
      }
      return toStringCache;
    }

    public static final class AsGifterMapper implements ResponseFieldMapper<AsGifter> {
      @Override
      public AsGifter map(ResponseReader reader) {
        // Only __typename is read, so the other fields of the gifter object are left unread.
        final String typename = reader.readString(FIELDS[0]);
        return new AsGifter(typename);
      }
    }
  }

  /**
   * Gifter shape for type Persona. It carries __typename plus, inside AsPersonaFragments, the
   * fields of PublicPersonaFragment.
   */
  public static class AsPersona implements Gifter {
    static final ResponseField[] FIELDS = new ResponseField[] {
          ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList("Persona"))
        };

    final String typename;

    private final AsPersonaFragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public AsPersona(String typename, AsPersonaFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The fragment's fields go into the same writer, so they appear flat in this object
          // rather than under a nested key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public AsPersonaFragments getFragments() {
      return this.fragments;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsPersona) {
        AsPersona that = (AsPersona) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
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
        h ^= fragments.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "AsPersona{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
        + "}";
      }
      return toStringCache;
    }

    public static final class AsPersonaMapper implements ResponseFieldMapper<AsPersona> {
      final AsPersonaFragments.AsPersonaFragmentsMapper fragmentsMapper = new AsPersonaFragments.AsPersonaFragmentsMapper();

      @Override
      public AsPersona map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The callback receives the object's type name and passes it on, so
        // AsPersonaFragmentsMapper can decide whether the public persona fragment applies.
        final AsPersonaFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<AsPersonaFragments>() {
          @Override
          public AsPersonaFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new AsPersona(typename, fragments);
      }
    }

    /**
     * publicPersonaFragment is null when the type name did not match; in that case the marshaller
     * adds nothing beyond __typename.
     */
    public static class AsPersonaFragments {
      final PublicPersonaFragment publicPersonaFragment;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public AsPersonaFragments(PublicPersonaFragment publicPersonaFragment) {
        this.publicPersonaFragment = publicPersonaFragment;
      }

      public PublicPersonaFragment getPublicPersonaFragment() {
        return this.publicPersonaFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (publicPersonaFragment != null) {
              publicPersonaFragment.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof AsPersonaFragments) {
          AsPersonaFragments that = (AsPersonaFragments) o;
          return (this.publicPersonaFragment == null) ? (that.publicPersonaFragment == null) : this.publicPersonaFragment.equals(that.publicPersonaFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // With no fragment the result is 1 × 1000003 ^ 0 = 1000003.
          h ^= (publicPersonaFragment == null) ? 0 : publicPersonaFragment.hashCode();
          hashCodeCache = h;
          hashCodeComputed = true;
        }
        return hashCodeCache;
      }

      @Override
      public String toString() {
        if (toStringCache == null) {
          toStringCache = "Fragments{"
            + "publicPersonaFragment=" + publicPersonaFragment
          + "}";
        }
        return toStringCache;
      }

      public static final class AsPersonaFragmentsMapper {
        final PublicPersonaFragment.Mapper publicPersonaFragmentMapper = new PublicPersonaFragment.Mapper();

        public AsPersonaFragments map(ResponseReader reader, String conditionalType) {
          PublicPersonaFragment publicPersonaFragment = null;
          // The fragment is read only when conditionalType appears in
          // PublicPersonaFragment.possibleTypes. Either way a holder object is returned, carrying
          // null for the fragment when the type did not match.
          if (PublicPersonaFragment.possibleTypes.contains(conditionalType)) {
            publicPersonaFragment = publicPersonaFragmentMapper.map(reader);
          }
          return new AsPersonaFragments(publicPersonaFragment);
        }
      }
    }
  }

  /**
   * Common type for AsPersona and AsGifter; callers tell them apart with instanceof.
   */
  public interface Gifter {
    ResponseFieldMarshaller marshaller();

    final class GifterMapper implements ResponseFieldMapper<Gifter> {
      final AsPersona.AsPersonaMapper asPersonaMapper = new AsPersona.AsPersonaMapper();

      final AsGifter.AsGifterMapper asGifterMapper = new AsGifter.AsGifterMapper();

      @Override
      public Gifter map(ResponseReader reader) {
        // A gifter of type Persona is read as AsPersona; any other type falls back to AsGifter.
        AsPersona asPersona = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("Persona")), new ResponseReader.ConditionalTypeReader<AsPersona>() {
          @Override
          public AsPersona read(String conditionalType, ResponseReader reader) {
            return asPersonaMapper.map(reader);
          }
        });
        // If the Persona branch yields nothing, the same reader is read again as AsGifter. A
        // present gifter object therefore ends up as one of the two shapes.
        if (asPersona != null) {
          return asPersona;
        }
        return asGifterMapper.map(reader);
      }
    }
  }

  /**
   * Required media object. Like AsPersona, it keeps __typename and a fragments holder, here
   * holding an ImageFragment.
   */
  public static class Media {
    static final ResponseField[] FIELDS = new ResponseField[] {
          ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList("Image"))
        };

    final String typename;

    private final MediaFragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Media(String typename, MediaFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public MediaFragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The image fragment's fields are written flat into the media object's writer.
          fragments.marshaller().marshal(writer);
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
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Media{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
        + "}";
      }
      return toStringCache;
    }

    public static final class MediaMapper implements ResponseFieldMapper<Media> {
      final MediaFragments.MediaFragmentsMapper fragmentsMapper = new MediaFragments.MediaFragmentsMapper();

      @Override
      public Media map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Passes the media object's type name to MediaFragmentsMapper, which decides whether to
        // read an ImageFragment.
        final MediaFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<MediaFragments>() {
          @Override
          public MediaFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Media(typename, fragments);
      }
    }

    /**
     * imageFragment is null when the media type name did not match ImageFragment.POSSIBLE_TYPES.
     */
    public static class MediaFragments {
      final ImageFragment imageFragment;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public MediaFragments(ImageFragment imageFragment) {
        this.imageFragment = imageFragment;
      }

      public ImageFragment getImageFragment() {
        return this.imageFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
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
        if (o instanceof MediaFragments) {
          MediaFragments that = (MediaFragments) o;
          return (this.imageFragment == null) ? (that.imageFragment == null) : this.imageFragment.equals(that.imageFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // A missing image fragment gives 1 × 1000003 ^ 0 = 1000003.
          h ^= (imageFragment == null) ? 0 : imageFragment.hashCode();
          hashCodeCache = h;
          hashCodeComputed = true;
        }
        return hashCodeCache;
      }

      @Override
      public String toString() {
        if (toStringCache == null) {
          toStringCache = "Fragments{"
            + "imageFragment=" + imageFragment
          + "}";
        }
        return toStringCache;
      }

      public static final class MediaFragmentsMapper {
        final ImageFragment.ImageFragmentMapper imageFragmentMapper = new ImageFragment.ImageFragmentMapper();

        public MediaFragments map(ResponseReader reader, String conditionalType) {
          ImageFragment imageFragment = null;
          // Only a type name in ImageFragment.POSSIBLE_TYPES, which lists just "Image", produces
          // an ImageFragment. Any other name leaves the holder with null.
          if (ImageFragment.POSSIBLE_TYPES.contains(conditionalType)) {
            imageFragment = imageFragmentMapper.map(reader);
          }
          return new MediaFragments(imageFragment);
        }
      }
    }
  }

  /**
   * Entry point that turns a response object into a GiftedPhotoFragment. It keeps one nested
   * mapper of each kind and reuses them on every call.
   */
  public static final class GiftedPhotoFragmentMapper implements ResponseFieldMapper<GiftedPhotoFragment> {
    final Media.MediaMapper mediaMapper = new Media.MediaMapper();

    final Gifter.GifterMapper gifterMapper = new Gifter.GifterMapper();

    @Override
    public GiftedPhotoFragment map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      // The custom scalar value comes back as Object and is cast to String, the type this class
      // stores for id.
      final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      final String accessTypeStr = reader.readString(FIELDS[2]);
      // A missing accessType string becomes null here, and the constructor then rejects it with
      // "accessType == null".
      final Visibility2 accessType = accessTypeStr != null ? Visibility2.fromRawValue(accessTypeStr) : null;
      final Media media = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Media>() {
        @Override
        public Media read(ResponseReader reader) {
          return mediaMapper.map(reader);
        }
      });
      // GifterMapper picks AsPersona or AsGifter based on the gifter's type name.
      final Gifter gifter = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<Gifter>() {
        @Override
        public Gifter read(ResponseReader reader) {
          return gifterMapper.map(reader);
        }
      });
      final boolean personaLikes = reader.readBoolean(FIELDS[5]);
      // All six values are passed to the constructor, which applies the null checks for the
      // required fields.
      return new GiftedPhotoFragment(typename, id, accessType, media, gifter, personaLikes);
    }
  }
}
