/*
 * Holds a catalog entry record with an optional localized text block and an optional image, and
 * moves it to and from a field-by-field writer and reader. The top-level FIELDS table orders
 * __typename, localization and image. The marshaller from a() writes them in that order, passing a
 * null marshaller for a missing object, and CatalogEntryFragmentMapper reads them back, mapping
 * each present object with its own nested mapper. Localization is a flat record of three optional
 * strings, while Image carries only its __typename and delegates the rest to an ImageFragment,
 * whose fields are written inline. Each class compares, hashes and prints by value, caching the
 * hash and the string after the first call.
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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CatalogEntryFragment implements c_2 {
  // The localization field takes the "locale" query variable as its argument
  static final m[] FIELDS = new m[] {m.l("__typename", "__typename", null, false, Collections.emptyList()), m.k("localization", "localization", new f_2<>(1).b("locale", new f_2<>(2).b("kind", "Variable").b("variableName", "locale").a()).a(), true, Collections.emptyList()), m.k("image", "image", null, true, Collections.emptyList())};
  
  /**
   * Names CatalogEntry as the only type this fragment is declared for, held in an unmodifiable
   * list.
   */
  public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList(new String[] { "CatalogEntry" }));
  
  final String typename;
  
  /**
   * May be null: a() then passes a null marshaller for this field, and equals, hashCode and
   * toString each handle the null case.
   */
  final Localization localization;
  
  /**
   * Also optional, and handled the same way as localization.
   */
  final Image image;
  
  private volatile transient String cachedToString;
  
  private volatile transient int cachedHashCode;
  
  private volatile transient boolean hashCodeComputed;
  
  /**
   * Only typename goes through g_2.b; localization and image are stored as given, null included.
   */
  public CatalogEntryFragment(String typename, Localization localization, Image image) {
    this.typename = g_2.b(typename, "__typename == null");
    this.localization = localization;
    this.image = image;
  }
  
  /**
   * Writes __typename as a string and each nested object through writer.g with that object's
   * marshaller, or null when the object is missing, so marshaller() is never called on a null
   * object.
   */
  @Override
  public o a() {
    return (new o() {
        @Override
        public void a(q writer) {
          writer.e(CatalogEntryFragment.FIELDS[0], CatalogEntryFragment.this.typename);
          m localizationField = CatalogEntryFragment.FIELDS[1];
          Localization localization = CatalogEntryFragment.this.localization;
          writer.g(localizationField, (localization != null) ? localization.marshaller() : null);
          m imageField = CatalogEntryFragment.FIELDS[2];
          Image image = CatalogEntryFragment.this.image;
          writer.g(imageField, (image != null) ? image.marshaller() : null);
        }
      });
  }
  
  public Image getImage() {
    return this.image;
  }
  
  public Localization getLocalization() {
    return this.localization;
  }
  
  /**
   * Equal when typename matches and localization and image each match, with null counting as equal
   * only to null.
   */
  @Override
  public boolean equals(Object object) {
    if (object == this)
      return true; 
    if (object instanceof CatalogEntryFragment) {
      CatalogEntryFragment catalogEntryFragment = (CatalogEntryFragment)object;
      if (this.typename.equals(catalogEntryFragment.typename)) {
        Localization localization1 = this.localization;
        if (localization1 == null ? catalogEntryFragment.localization == null : localization1.equals(catalogEntryFragment.localization)) {
          Image image1 = this.image;
          if (image1 == null ? catalogEntryFragment.image == null : image1.equals(catalogEntryFragment.image))
            return true; 
        } 
      } 
      return false;
    } 
    return false;
  }
  
  /**
   * Folds typename, localization and image by XOR and a multiply by 1000003, seeded with 0xF4243
   * (1000003). A null object contributes 0, and image is XORed in last without a multiply. For
   * example, with both objects null and a typename hash t, the result is ((t ^ 1000003) * 1000003)
   * * 1000003.
   */
  @Override
  public int hashCode() {
    if (!this.hashCodeComputed) {
      int i = (this.typename.hashCode() ^ 0xF4243) * 1000003;
      Localization localization1 = this.localization;
      i = (i ^ ((localization1 == null) ? 0 : localization1.hashCode())) * 1000003;
      Image image = this.image;
      this.cachedHashCode = i ^ ((image == null) ? 0 : image.hashCode());
      this.hashCodeComputed = true;
    } 
    return this.cachedHashCode;
  }
  
  @Override
  public String toString() {
    // Built on the first call and reused; a null localization or image appears as the text null.
    if (this.cachedToString == null)
      this.cachedToString = "CatalogEntryFragment{__typename=" + this.typename + ", localization=" + this.localization + ", image=" + this.image + "}"; 
    return this.cachedToString;
  }
  
  /**
   * Holds one nested mapper for each object field and reuses both on every call.
   */
  public static final class CatalogEntryFragmentMapper implements n<CatalogEntryFragment> {
    final CatalogEntryFragment.Localization.LocalizationMapper localizationFieldMapper = new CatalogEntryFragment.Localization.LocalizationMapper();
    
    final CatalogEntryFragment.Image.ImageMapper imageFieldMapper = new CatalogEntryFragment.Image.ImageMapper();
    
    @Override
    public CatalogEntryFragment a(p reader) {
      String typename = reader.h(CatalogEntryFragment.FIELDS[0]);
      // reader.b takes a callback that receives a reader for the localization object and maps it;
      // localization is read before image, following FIELDS order.
      CatalogEntryFragment.Localization localization = reader.b(CatalogEntryFragment.FIELDS[1], new p.d_2<CatalogEntryFragment.Localization>() {
            @Override
            public CatalogEntryFragment.Localization a(p objectReader) {
              return CatalogEntryFragment.CatalogEntryFragmentMapper.this.localizationFieldMapper.a(objectReader);
            }
          });
      CatalogEntryFragment.Image image = reader.<CatalogEntryFragment.Image>b(CatalogEntryFragment.FIELDS[2], new p.d_2<CatalogEntryFragment.Image>() {
            @Override
            public CatalogEntryFragment.Image a(p objectReader) {
              return CatalogEntryFragment.CatalogEntryFragmentMapper.this.imageFieldMapper.a(objectReader);
            }
          });
      return new CatalogEntryFragment(typename, localization, image);
    }
  }
  
  /**
   * The image embedded in a catalog entry: its own __typename plus the fields of an ImageFragment,
   * reached through ImageFragments.
   */
  public static class Image {
    /**
     * The second entry is a conditional field keyed to the Image type name; ImageMapper reads it
     * with reader.e.
     */
    static final m[] FIELDS = new m[] {m.l("__typename", "__typename", null, false, Collections.emptyList()), m.g("__typename", "__typename", Arrays.asList(new String[] { "Image" }))};
    
    final String typename;
    
    private final ImageFragments fragments;
    
    private volatile transient String cachedToString;
    
    private volatile transient int cachedHashCode;
    
    private volatile transient boolean hashCodeComputed;
    
    public Image(String typename, ImageFragments fragments) {
      this.typename = g_2.b(typename, "__typename == null");
      this.fragments = g_2.b(fragments, "fragments == null");
    }
    
    public ImageFragments getFragments() {
      return this.fragments;
    }
    
    /**
     * Writes __typename and then lets the fragments write into the same writer, so the image
     * fragment's fields sit beside __typename.
     */
    public o marshaller() {
      return (new o() {
          @Override
          public void a(q writer) {
            writer.e(CatalogEntryFragment.Image.FIELDS[0], CatalogEntryFragment.Image.this.typename);
            CatalogEntryFragment.Image.this.fragments.marshaller().a(writer);
          }
        });
    }
    
    @Override
    public boolean equals(Object object) {
      if (object == this)
        return true; 
      if (object instanceof Image) {
        Image image = (Image)object;
        return (!this.typename.equals(image.typename) || !this.fragments.equals(image.fragments)) ? false : true;
      } 
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // For a typename hash h and a fragments hash f, the result is ((h ^ 1000003) * 1000003) ^
        // f, computed once and cached.
        int i = (this.typename.hashCode() ^ 0xF4243) * 1000003;
        this.cachedHashCode = i ^ this.fragments.hashCode();
        this.hashCodeComputed = true;
      } 
      return this.cachedHashCode;
    }
    
    @Override
    public String toString() {
      if (this.cachedToString == null)
        this.cachedToString = "Image{__typename=" + this.typename + ", fragments=" + this.fragments + "}"; 
      return this.cachedToString;
    }
    
    public static final class ImageMapper implements n<Image> {
      final CatalogEntryFragment.Image.ImageFragments.ImageFragmentsMapper imageFragmentsMapper = new CatalogEntryFragment.Image.ImageFragments.ImageFragmentsMapper();
      
      @Override
      public CatalogEntryFragment.Image a(p reader) {
        String typename = reader.h(CatalogEntryFragment.Image.FIELDS[0]);
        // The callback receives the concrete type name and a reader and passes both to
        // imageFragmentsMapper.
        CatalogEntryFragment.Image.ImageFragments imageFragments = reader.e(CatalogEntryFragment.Image.FIELDS[1], new p.a_2<CatalogEntryFragment.Image.ImageFragments>() {
              @Override
              public CatalogEntryFragment.Image.ImageFragments a(String conditionalType, p conditionalReader) {
                return CatalogEntryFragment.Image.ImageMapper.this.imageFragmentsMapper.a(conditionalReader, conditionalType);
              }
            });
        return new CatalogEntryFragment.Image(typename, imageFragments);
      }
    }
    
    public static class ImageFragments {
      final ImageFragment imageFragment;
      
      private volatile transient String cachedToString;
      
      private volatile transient int cachedHashCode;
      
      private volatile transient boolean hashCodeComputed;
      
      public ImageFragments(ImageFragment imageFragment) {
        this.imageFragment = g_2.b(imageFragment, "imageFragment == null");
      }
      
      public ImageFragment getImageFragment() {
        return this.imageFragment;
      }
      
      public o marshaller() {
        return (new o() {
            @Override
            public void a(q writer) {
              // Skips writing when imageFragment is null; otherwise it writes through the
              // fragment's marshaller and its marshal method.
              if (CatalogEntryFragment.Image.ImageFragments.this.imageFragment != null)
                CatalogEntryFragment.Image.ImageFragments.this.imageFragment.marshaller().marshal(writer); 
            }
          });
      }
      
      @Override
      public boolean equals(Object object) {
        if (object == this)
          return true; 
        if (object instanceof ImageFragments) {
          ImageFragments imageFragments = (ImageFragments)object;
          return this.imageFragment.equals(imageFragments.imageFragment);
        } 
        return false;
      }
      
      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          // With one field the result is 0xF4243 (1000003) XOR the image fragment's hash, with no
          // multiply.
          this.cachedHashCode = 0xF4243 ^ this.imageFragment.hashCode();
          this.hashCodeComputed = true;
        } 
        return this.cachedHashCode;
      }
      
      @Override
      public String toString() {
        if (this.cachedToString == null)
          this.cachedToString = "Fragments{imageFragment=" + this.imageFragment + "}"; 
        return this.cachedToString;
      }
      
      public static final class ImageFragmentsMapper {
        final ImageFragment.ImageFragmentMapper imageFragmentMapper = new ImageFragment.ImageFragmentMapper();
        
        /**
         * Maps the whole reader through ImageFragmentMapper.map and wraps the result after passing
         * it through g_2.b with a message naming imageFragment.
         */
        public CatalogEntryFragment.Image.ImageFragments a(p reader, String conditionalType) {
          ImageFragment imageFragment = this.imageFragmentMapper.map(reader);
          return new CatalogEntryFragment.Image.ImageFragments(g_2.b(imageFragment, "imageFragment == null"));
        }
      }
    }
  }
  
  /**
   * Localized text for a catalog entry; only __typename goes through g_2.b, and name, description
   * and footerText may each be null.
   */
  public static class Localization {
    /**
     * Four string entries addressed by index in the marshaller and in LocalizationMapper: 0
     * __typename, 1 name, 2 description, 3 footerText. The last three are flagged true, while
     * __typename is flagged false.
     */
    static final m[] FIELDS = new m[] {m.l("__typename", "__typename", null, false, Collections.emptyList()), m.l("name", "name", null, true, Collections.emptyList()), m.l("description", "description", null, true, Collections.emptyList()), m.l("footerText", "footerText", null, true, Collections.emptyList())};
    
    final String typename;
    
    final String name;
    
    final String description;
    
    final String footerText;
    
    private volatile transient String cachedToString;
    
    private volatile transient int cachedHashCode;
    
    private volatile transient boolean hashCodeComputed;
    
    public Localization(String typename, String name, String description, String footerText) {
      this.typename = g_2.b(typename, "__typename == null");
      this.name = name;
      this.description = description;
      this.footerText = footerText;
    }
    
    public String getDescription() {
      return this.description;
    }
    
    public String getFooterText() {
      return this.footerText;
    }
    
    public String getName() {
      return this.name;
    }
    
    /**
     * Writes all four strings with writer.e in FIELDS order, null values included.
     */
    public o marshaller() {
      return (new o() {
          @Override
          public void a(q writer) {
            writer.e(CatalogEntryFragment.Localization.FIELDS[0], CatalogEntryFragment.Localization.this.typename);
            writer.e(CatalogEntryFragment.Localization.FIELDS[1], CatalogEntryFragment.Localization.this.name);
            writer.e(CatalogEntryFragment.Localization.FIELDS[2], CatalogEntryFragment.Localization.this.description);
            writer.e(CatalogEntryFragment.Localization.FIELDS[3], CatalogEntryFragment.Localization.this.footerText);
          }
        });
    }
    
    /**
     * Equal when typename matches and each of the three optional strings matches, with null
     * counting as equal only to null.
     */
    @Override
    public boolean equals(Object object) {
      if (object == this)
        return true; 
      if (object instanceof Localization) {
        Localization localization = (Localization)object;
        if (this.typename.equals(localization.typename)) {
          String str = this.name;
          if (str == null ? localization.name == null : str.equals(localization.name)) {
            str = this.description;
            if (str == null ? localization.description == null : str.equals(localization.description)) {
              str = this.footerText;
              if (str == null ? localization.footerText == null : str.equals(localization.footerText))
                return true; 
            } 
          } 
        } 
        return false;
      } 
      return false;
    }
    
    @Override
    public int hashCode() {
      // Uses the same XOR-and-multiply fold over the four strings; a null string contributes 0,
      // and footerText is XORed in last without a multiply.
      if (!this.hashCodeComputed) {
        int i = (this.typename.hashCode() ^ 0xF4243) * 1000003;
        String str = this.name;
        i = (i ^ ((str == null) ? 0 : str.hashCode())) * 1000003;
        str = this.description;
        i = (i ^ ((str == null) ? 0 : str.hashCode())) * 1000003;
        str = this.footerText;
        this.cachedHashCode = i ^ ((str == null) ? 0 : str.hashCode());
        this.hashCodeComputed = true;
      } 
      return this.cachedHashCode;
    }
    
    @Override
    public String toString() {
      // Built on the first call and reused; missing strings appear as the text null.
      if (this.cachedToString == null)
        this.cachedToString = "Localization{__typename=" + this.typename + ", name=" + this.name + ", description=" + this.description + ", footerText=" + this.footerText + "}"; 
      return this.cachedToString;
    }
    
    /**
     * Reads the four strings in the same order the marshaller writes them; null values for the
     * three optional ones are passed straight to the constructor.
     */
    public static final class LocalizationMapper implements n<Localization> {
      @Override
      public CatalogEntryFragment.Localization a(p reader) {
        String typename = reader.h(CatalogEntryFragment.Localization.FIELDS[0]);
        String name = reader.h(CatalogEntryFragment.Localization.FIELDS[1]);
        String description = reader.h(CatalogEntryFragment.Localization.FIELDS[2]);
        String footerText = reader.h(CatalogEntryFragment.Localization.FIELDS[3]);
        return new CatalogEntryFragment.Localization(typename, name, description, footerText);
      }
    }
  }
}
