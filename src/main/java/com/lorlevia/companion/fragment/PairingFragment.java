/*
 * Holds one Pairing result (a type name, an id of the FIRESTOREID custom scalar, and a nested
 * Device) and maps it to and from FIELDS. PairingMapper reads typename and id, then hands the
 * nested object to DeviceMapper. DeviceMapper reads Device's own type name and passes the
 * conditional part to FragmentsMapper, which builds a DeviceFragment. Writing runs the same chain:
 * a() writes typename and id, then delegates to Device.marshaller(), which writes its type name
 * and then the embedded DeviceFragment. Each class caches hashCode and toString, since its fields
 * are final.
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

public class PairingFragment implements b.b.a.h.c_2 {
   public static final List<String> POSSIBLE_TYPES;
   /**
    * Index order is shared with PairingMapper and a(): 0 is __typename, 1 is id with the
    * FIRESTOREID scalar, and 2 is device, built with m.k unlike the scalar entries.
    */
   static final m[] FIELDS = new m[]{m.l("__typename", "__typename", null, false, Collections.emptyList()), m.e("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList()), m.k("device", "device", null, false, Collections.emptyList())};
   final PairingFragment.Device device;
   private transient volatile boolean hashCodeComputed;
   private transient volatile int hashCodeValue;
   final String id;
   private transient volatile String stringCache;
   final String typename;

   static {
      POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("Pairing"));
   }

   public PairingFragment(String typename, String id, PairingFragment.Device device) {
      this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
      this.id = b.b.a.h.t.g_2.b(id, "id == null");
      this.device = b.b.a.h.t.g_2.b(device, "device == null");
   }

   @Override
   public o a() {
      return new o() {
         @Override
         public void a(q writer) {
            m[] fields = PairingFragment.FIELDS;
            writer.e(fields[0], PairingFragment.this.typename);
            writer.b((m.c_2)fields[1], PairingFragment.this.id);
            // The device is not written field by field here. Its own marshaller is passed with
            // field 2, so Device decides how its contents are written.
            writer.g(fields[2], PairingFragment.this.device.marshaller());
         }
      };
   }

   public PairingFragment.Device getDevice() {
      return this.device;
   }

   public String getId() {
      return this.id;
   }

   @Override
   public boolean equals(Object other) {
      // result starts true and is cleared only when the type differs or any of the three fields
      // differs. The device comparison goes to Device.equals, which compares the embedded
      // fragments in turn.
      boolean result = true;
      if(other == this) {
         result = true;
      } else if(!(other instanceof PairingFragment)) {
         result = false;
      } else {
         PairingFragment that = (PairingFragment)other;
         if(!this.typename.equals(that.typename) || !this.id.equals(that.id) || !this.device.equals(that.device)) {
            result = false;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      if(!this.hashCodeComputed) {
         // Same scheme as ImageSizeFragment, over three fields. The device term comes from
         // Device.hashCode, which is cached in its own right.
         this.hashCodeValue = ((this.typename.hashCode() ^ 1000003) * 1000003 ^ this.id.hashCode()) * 1000003 ^ this.device.hashCode();
         this.hashCodeComputed = true;
      }

      return this.hashCodeValue;
   }

   @Override
   public String toString() {
      if(this.stringCache == null) {
         this.stringCache = "PairingFragment{__typename=" + this.typename + ", id=" + this.id + ", device=" + this.device + "}";
      }

      return this.stringCache;
   }

   public static class Device {
      /**
       * Both entries carry the name __typename. Entry 0 is the plain type name read with h. Entry
       * 1 is built by m.g with a list holding "Device", and the mapper reads it through a callback
       * that receives a conditional type.
       */
      static final m[] FIELDS = new m[]{m.l("__typename", "__typename", null, false, Collections.emptyList()), m.g("__typename", "__typename", Arrays.asList("Device"))};
      private transient volatile boolean hashCodeComputed;
      private transient volatile int hashCodeValue;
      private transient volatile String stringCache;
      private final PairingFragment.Device.Fragments fragments;
      final String typename;

      public Device(String typename, PairingFragment.Device.Fragments fragments) {
         this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
         this.fragments = b.b.a.h.t.g_2.b(fragments, "fragments == null");
      }

      public PairingFragment.Device.Fragments getFragments() {
         return this.fragments;
      }

      public o marshaller() {
         return new o() {
            @Override
            public void a(q writer) {
               writer.e(PairingFragment.Device.FIELDS[0], PairingFragment.Device.this.typename);
               // Fragments' marshaller runs on the same writer right after the type name, so the
               // embedded fragment's writes follow Device's own in one sequence.
               PairingFragment.Device.this.fragments.marshaller().a(writer);
            }
         };
      }

      @Override
      public boolean equals(Object other) {
         boolean result = true;
         if(other == this) {
            result = true;
         } else if(!(other instanceof PairingFragment.Device)) {
            result = false;
         } else {
            PairingFragment.Device that = (PairingFragment.Device)other;
            if(!this.typename.equals(that.typename) || !this.fragments.equals(that.fragments)) {
               result = false;
            }
         }

         return result;
      }

      @Override
      public int hashCode() {
         if(!this.hashCodeComputed) {
            // With t = typename.hashCode() and f = fragments.hashCode(), the value is (t ^
            // 1000003) * 1000003 ^ f, and int overflow wraps silently.
            this.hashCodeValue = (this.typename.hashCode() ^ 1000003) * 1000003 ^ this.fragments.hashCode();
            this.hashCodeComputed = true;
         }

         return this.hashCodeValue;
      }

      @Override
      public String toString() {
         if(this.stringCache == null) {
            this.stringCache = "Device{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
         }

         return this.stringCache;
      }

      public static final class DeviceMapper implements n<PairingFragment.Device> {
         final PairingFragment.Device.Fragments.FragmentsMapper fragmentsMapper = new PairingFragment.Device.Fragments.FragmentsMapper();

         @Override
         public PairingFragment.Device a(p reader) {
            m[] fields = PairingFragment.Device.FIELDS;
            String typename = reader.h(fields[0]);
            // The callback gets a conditional type string and a p, and forwards both to
            // FragmentsMapper.read. Its result becomes the fragments passed to Device's
            // constructor.
            PairingFragment.Device.Fragments fragments = reader.e(fields[1], new p.a_2<PairingFragment.Device.Fragments>() {
               @Override
               public PairingFragment.Device.Fragments a(String conditionalType, p fragmentReader) {
                  return DeviceMapper.this.fragmentsMapper.read(fragmentReader, conditionalType);
               }
            });
            return new PairingFragment.Device(typename, fragments);
         }
      }

      public static class Fragments {
         final DeviceFragment deviceFragment;
         private transient volatile boolean hashCodeComputed;
         private transient volatile int hashCodeValue;
         private transient volatile String stringCache;

         public Fragments(DeviceFragment deviceFragment) {
            this.deviceFragment = b.b.a.h.t.g_2.b(deviceFragment, "deviceFragment == null");
         }

         public DeviceFragment getDeviceFragment() {
            return this.deviceFragment;
         }

         public o marshaller() {
            return new o() {
               @Override
               public void a(q writer) {
                  DeviceFragment fragment = PairingFragment.Device.Fragments.this.deviceFragment;
                  // When a fragment is present, its own a() supplies the o that receives the
                  // writer. With none, nothing is written for this part.
                  if(fragment != null) {
                     fragment.a().a(writer);
                  }

               }
            };
         }

         @Override
         public boolean equals(Object other) {
            boolean result = true;
            if(other == this) {
               result = true;
            } else {
               if(other instanceof PairingFragment.Device.Fragments) {
                  PairingFragment.Device.Fragments that = (PairingFragment.Device.Fragments)other;
                  // Equality rests only on the embedded DeviceFragment, so two Fragments are equal
                  // exactly when DeviceFragment.equals says so.
                  result = this.deviceFragment.equals(that.deviceFragment);
               } else {
                  result = false;
               }
            }

            return result;
         }

         @Override
         public int hashCode() {
            if(!this.hashCodeComputed) {
               // For a single field the scheme reduces to one XOR: a deviceFragment hash of 0
               // gives 1000003, and a hash of 1000003 gives 0.
               this.hashCodeValue = this.deviceFragment.hashCode() ^ 1000003;
               this.hashCodeComputed = true;
            }

            return this.hashCodeValue;
         }

         @Override
         public String toString() {
            if(this.stringCache == null) {
               this.stringCache = "Fragments{deviceFragment=" + this.deviceFragment + "}";
            }

            return this.stringCache;
         }

         public static final class FragmentsMapper {
            final DeviceFragment.DeviceFragmentMapper deviceFragmentMapper = new DeviceFragment.DeviceFragmentMapper();

            public PairingFragment.Device.Fragments read(p reader, String typename) {
               // Maps the reader as a DeviceFragment through the mapper created once per
               // FragmentsMapper, then wraps the result.
               DeviceFragment deviceFragment = this.deviceFragmentMapper.a(reader);
               return new PairingFragment.Device.Fragments(b.b.a.h.t.g_2.b(deviceFragment, "deviceFragment == null"));
            }
         }
      }
   }

   public static final class PairingMapper implements n<PairingFragment> {
      final PairingFragment.Device.DeviceMapper deviceMapper = new PairingFragment.Device.DeviceMapper();

      @Override
      public PairingFragment a(p reader) {
         m[] fields = PairingFragment.FIELDS;
         String typename = reader.h(fields[0]);
         // Field 1 is the FIRESTOREID scalar, so the reader is called with the m.c_2 cast and the
         // result is cast to String, matching how a() writes it.
         String id = (String)reader.a((m.c_2)fields[1]);
         // The device object is read through a callback that hands the nested p to the reused
         // DeviceMapper, which reads Device's type name and then its fragment.
         PairingFragment.Device device = reader.b(fields[2], new p.d_2<PairingFragment.Device>() {
            @Override
            public PairingFragment.Device a(p objectReader) {
               return PairingMapper.this.deviceMapper.a(objectReader);
            }
         });
         return new PairingFragment(typename, id, device);
      }
   }
}
