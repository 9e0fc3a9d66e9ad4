/*
 * Holds an image fragment result: its __typename, a review status, and a list of sizes, each
 * wrapping a required ImageSizeFragment. ImageFragmentMapper reads the three FIELDS in order. It
 * converts the status string to a ReviewStatus and maps each list item to a Size through
 * SizeMapper and SizeFragmentsMapper. marshaller() writes the same fields back, emitting each Size
 * through its own marshaller. equals, hashCode and toString cover every field, and the last two
 * cache their result after the first call.
 */
package com.lorlevia.companion.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.lorlevia.companion.model.ReviewStatus;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ImageFragment implements GraphqlFragment {
  /**
   * Addressed by index in the mapper and marshaller. All three descriptors are non-nullable.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("status", "status", null, false, Collections.emptyList()),
        ResponseField.forList("sizes", "sizes", null, false, Collections.emptyList())
      };

  /**
   * GiftedPhotoFragment's MediaFragmentsMapper checks this list to decide whether a media object
   * is read as an ImageFragment.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("Image"));

  final String typename;

  final ReviewStatus status;

  /**
   * Stored as given. Equality and hashing go through List.equals and List.hashCode, so element
   * order matters.
   */
  final List<Size> sizes;

  private transient volatile String toStringCache;

  private transient volatile int hashCodeCache;

  private transient volatile boolean hashCodeComputed;

  public ImageFragment(String typename, ReviewStatus status,
      List<Size> sizes) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.status = Utils.checkNotNull(status, "status == null");
    // All three fields are required, and a null for any one fails here with its own message.
    this.sizes = Utils.checkNotNull(sizes, "sizes == null");
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        // getValue is the counterpart of ReviewStatus.fromValue used by the mapper.
        writer.writeString(FIELDS[1], status.getValue());
        // Each Size is written as a nested object in list order. The callback's raw List parameter
        // is cast back to List<Size> to reach each item's marshaller.
        writer.writeList(FIELDS[2], sizes, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Size sizes : (List<Size>) items) {
              listItemWriter.writeObject(sizes.marshaller());
            }
          }
        });
      }
    };
  }

  public List<Size> getSizes() {
    return this.sizes;
  }

  public ReviewStatus getStatus() {
    return this.status;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImageFragment) {
      ImageFragment that = (ImageFragment) o;
      // List equality is element by element in order. For example, the same two sizes listed in
      // swapped order compare unequal.
      return this.typename.equals(that.typename)
       && this.status.equals(that.status)
       && this.sizes.equals(that.sizes);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same mixing as the other classes here: multiply by 1000003, then XOR in each field's hash,
    // in equals order.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= status.hashCode();
      h *= 1000003;
      h ^= sizes.hashCode();
      hashCodeCache = h;
      hashCodeComputed = true;
    }
    return hashCodeCache;
  }

  @Override
  public String toString() {
    if (toStringCache == null) {
      toStringCache = "ImageFragment{"
        + "__typename=" + typename + ", "
        + "status=" + status + ", "
        + "sizes=" + sizes
      + "}";
    }
    return toStringCache;
  }

  /**
   * One entry of sizes. It holds the entry's __typename plus the ImageSizeFragment fields, which
   * are written flat into the same object.
   */
  public static class Size {
    static final ResponseField[] FIELDS = new ResponseField[] {
          ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList("ImageSize"))
        };

    final String typename;

    private final SizeFragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Size(String typename, SizeFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Rejects a null fragments holder, so a Size always has one to marshal and compare.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public SizeFragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Size) {
        Size that = (Size) o;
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
        toStringCache = "Size{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
        + "}";
      }
      return toStringCache;
    }

    public static final class SizeMapper implements ResponseFieldMapper<Size> {
      final SizeFragments.SizeFragmentsMapper fragmentsMapper = new SizeFragments.SizeFragmentsMapper();

      @Override
      public Size map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Reads through the fragment descriptor, passing the type name along to
        // SizeFragmentsMapper.
        final SizeFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<SizeFragments>() {
          @Override
          public SizeFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Size(typename, fragments);
      }
    }

    /**
     * The sub-fragment here is required, and the constructor rejects null.
     */
    public static class SizeFragments {
      final ImageSizeFragment imageSizeFragment;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public SizeFragments(ImageSizeFragment imageSizeFragment) {
        this.imageSizeFragment = Utils.checkNotNull(imageSizeFragment, "imageSizeFragment == null");
      }

      public ImageSizeFragment getImageSizeFragment() {
        return this.imageSizeFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (imageSizeFragment != null) {
              imageSizeFragment.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof SizeFragments) {
          SizeFragments that = (SizeFragments) o;
          return this.imageSizeFragment.equals(that.imageSizeFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // No null branch is needed, because the constructor guarantees a value.
          h ^= imageSizeFragment.hashCode();
          hashCodeCache = h;
          hashCodeComputed = true;
        }
        return hashCodeCache;
      }

      @Override
      public String toString() {
        if (toStringCache == null) {
          toStringCache = "Fragments{"
            + "imageSizeFragment=" + imageSizeFragment
          + "}";
        }
        return toStringCache;
      }

      public static final class SizeFragmentsMapper {
        final ImageSizeFragment.ImageSizeFragmentMapper imageSizeFragmentMapper = new ImageSizeFragment.ImageSizeFragmentMapper();

        // The image size fragment is required, so it is read whatever the conditional type is.
        public SizeFragments map(ResponseReader reader, String conditionalType) {
          ImageSizeFragment imageSizeFragment = imageSizeFragmentMapper.map(reader);
          // The mapper checks for null first with the same message as the constructor.
          return new SizeFragments(Utils.checkNotNull(imageSizeFragment, "imageSizeFragment == null"));
        }
      }
    }
  }

  /**
   * Builds an ImageFragment from a response object, reusing one SizeMapper for every list item.
   */
  public static final class ImageFragmentMapper implements ResponseFieldMapper<ImageFragment> {
    final Size.SizeMapper sizeMapper = new Size.SizeMapper();

    @Override
    public ImageFragment map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      final String statusStr = reader.readString(FIELDS[1]);
      // A missing status string becomes null, and the constructor then rejects it with "status ==
      // null".
      final ReviewStatus status = statusStr != null ? ReviewStatus.fromValue(statusStr) : null;
      // Each list item is read as a nested object and mapped through SizeMapper. The resulting
      // list goes straight to the constructor, which keeps that same list.
      final List<Size> sizes = reader.readList(FIELDS[2], new ResponseReader.ListReader<Size>() {
        @Override
        public Size read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Size>() {
            @Override
            public Size read(ResponseReader reader) {
              return sizeMapper.map(reader);
            }
          });
        }
      });
      return new ImageFragment(typename, status, sizes);
    }
  }
}
