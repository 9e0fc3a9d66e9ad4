/*
 * Holds one ImageSize result (a type name, a download URL, and integer width and height) and
 * converts it both ways using the FIELDS table. ImageSizeFragmentMapper reads the four FIELDS
 * entries in index order from a p and builds an instance. a() returns an o that hands the same
 * entries, with their values, to a q in the same order. All four fields are final, so hashCode and
 * toString compute their result on the first call and reuse it afterwards.
 */
package com.lorlevia.companion.fragment;

import b.b.a.h.m;
import b.b.a.h.n;
import b.b.a.h.o;
import b.b.a.h.p;
import b.b.a.h.q;
import com.lorlevia.companion.model.CustomScalar;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ImageSizeFragment implements b.b.a.h.c_2 {
   public static final List<String> POSSIBLE_TYPES;
   /**
    * Index order here is shared by the mapper and a(): entry 0 is __typename, 1 is downloadUrl
    * built with the URL custom scalar, 2 is width and 3 is height. Reordering entries changes both
    * reading and writing.
    */
   static final m[] FIELDS = new m[]{m.l("__typename", "__typename", null, false, Collections.emptyList()), m.e("downloadUrl", "downloadUrl", null, false, CustomScalar.URL, Collections.emptyList()), m.i("width", "width", null, false, Collections.emptyList()), m.i("height", "height", null, false, Collections.emptyList())};
   final int height;
   /**
    * Transient keeps these caches out of Java serialization. Volatile makes a value cached by one
    * thread visible to the others.
    */
   private transient volatile boolean hashCodeComputed;
   private transient volatile int hashCodeValue;
   final String downloadUrl;
   private transient volatile String stringCache;
   final String typename;
   final int width;

   static {
      POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("ImageSize"));
   }

   public ImageSizeFragment(String typename, String downloadUrl, int width, int height) {
      this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
      this.downloadUrl = b.b.a.h.t.g_2.b(downloadUrl, "downloadUrl == null");
      this.width = width;
      this.height = height;
   }

   @Override
   public o a() {
      return new o() {
         @Override
         public void a(q writer) {
            m[] fields = ImageSizeFragment.FIELDS;
            writer.e(fields[0], ImageSizeFragment.this.typename);
            // Field 1 was built by m.e with a custom scalar, so it is cast to m.c_2 for this call,
            // mirroring the same cast in the mapper.
            writer.b((m.c_2)fields[1], ImageSizeFragment.this.downloadUrl);
            writer.a(fields[2], ImageSizeFragment.this.width);
            writer.a(fields[3], ImageSizeFragment.this.height);
         }
      };
   }

   public String getDownloadUrl() {
      return this.downloadUrl;
   }

   public int getHeight() {
      return this.height;
   }

   public int getWidth() {
      return this.width;
   }

   @Override
   public boolean equals(Object other) {
      boolean matches = true;
      if(other == this) {
         return true;
      } else {
         boolean result;
         if(other instanceof ImageSizeFragment) {
            ImageSizeFragment that = (ImageSizeFragment)other;
            if(!this.typename.equals(that.typename) || !this.downloadUrl.equals(that.downloadUrl) || this.width != that.width || this.height != that.height) {
               result = false;
            } else {
               result = matches;
            }
         } else {
            result = false;
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      if(!this.hashCodeComputed) {
         // Multiply-by-1000003-and-XOR over the four fields in declaration order. The flag is set
         // only after the value is stored, so a thread that sees the flag also sees the value. Two
         // threads racing here both compute the same number, because every input is final.
         this.hashCodeValue = (((this.typename.hashCode() ^ 1000003) * 1000003 ^ this.downloadUrl.hashCode()) * 1000003 ^ this.width) * 1000003 ^ this.height;
         this.hashCodeComputed = true;
      }

      return this.hashCodeValue;
   }

   @Override
   public String toString() {
      if(this.stringCache == null) {
         this.stringCache = "ImageSizeFragment{__typename=" + this.typename + ", downloadUrl=" + this.downloadUrl + ", width=" + this.width + ", height=" + this.height + "}";
      }

      return this.stringCache;
   }

   public static final class ImageSizeFragmentMapper implements n<ImageSizeFragment> {
      @Override
      public ImageSizeFragment a(p reader) {
         m[] fields = ImageSizeFragment.FIELDS;
         String typename = reader.h(fields[0]);
         String downloadUrl = (String)reader.a((m.c_2)fields[1]);
         int width = reader.c(fields[2]);
         int height = reader.c(fields[3]);
         return new ImageSizeFragment(typename, downloadUrl, width, height);
      }
   }
}
