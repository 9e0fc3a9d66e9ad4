/*
 * Holds one persona record from a response (type name, id, username, optional mantra and optional
 * avatar) and converts it to and from the reader and writer types used by the response layer.
 * Mapper reads each entry of fields in index order and builds the object. a() returns a writer
 * callback that emits the same entries in the same order, and it hands the avatar to Avatar's own
 * marshaller. Avatar wraps a type name plus a Fragments holder, which carries one ImageFragment
 * read from and written to the same reader or writer as the avatar. Every class here is immutable
 * after construction and computes its string form and hash code lazily, then caches them.
 */
package com.lorlevia.companion.fragment;

import b.b.a.h.m;
import b.b.a.h.p;
import b.b.a.h.q;
import com.lorlevia.companion.model.CustomScalar;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PublicPersonaFragment implements b.b.a.h.c_2 {

  /**
   * Positions in this array are shared by a() and Mapper: index 0 is the type name, 1 and 2 are id
   * and username with custom scalar types, 3 is mantra and 4 is avatar. Reordering entries means
   * updating both sides.
   */
  final static m[] fields = {
      m.l("__typename", "__typename", null, false, Collections.emptyList()),
      m.e("id", "id", null, false, CustomScalar.COMPOUNDID, Collections.emptyList()),
      m.e("username", "username", null, false, CustomScalar.USERNAME, Collections.emptyList()),
      m.l("mantra", "mantra", null, true, Collections.emptyList()),
      m.k("avatar", "avatar", null, true, Collections.emptyList())
  };

  /**
   * Lists the single type name this record can carry; POSSIBLE_TYPES refers to this same list
   * object.
   */
  public static final List<String> possibleTypes =
      Collections.unmodifiableList(Arrays.asList("Persona"));

  final String typename;

  final String id;

  final String username;

  final String mantra;

  final Avatar avatar;

  /**
   * These transient volatile fields hold lazily computed results. Every data field is final, so
   * recomputing under a race yields the same value and no lock is taken.
   */
  private transient volatile String cachedString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public PublicPersonaFragment(String typename, String id,
      String username, String mantra, Avatar avatar) {
    // Required values go through a helper together with a message naming the field; mantra and
    // avatar are stored as given and may be null.
    this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
    this.id = b.b.a.h.t.g_2.b(id, "id == null");
    this.username = b.b.a.h.t.g_2.b(username, "username == null");
    this.mantra = mantra;
    this.avatar = avatar;
  }

  public String id() {
    return this.id;
  }

  public String username() {
    return this.username;
  }

  public String mantra() {
    return this.mantra;
  }

  public Avatar avatar() {
    return this.avatar;
  }

  // Getter forms of the accessors above, for the Java getX() and Kotlin property callers.
  public static final List<String> POSSIBLE_TYPES = possibleTypes;
  public String getId() { return id; }
  public String getUsername() { return username; }
  public String getMantra() { return mantra; }
  /**
   * Delegates to avatar() rather than reading the field, so both forms return the same object.
   */
  public Avatar getAvatar() { return avatar(); }

  @Override
  public b.b.a.h.o a() {
    // Returns a fresh callback on each call. It writes the five entries in array order and casts
    // the id and username entries to the scalar field kind they were declared with. A null avatar
    // is written with a null marshaller instead of calling avatar.marshaller().
    return new b.b.a.h.o() {
      @Override
      public void a(q writer) {
        writer.e(fields[0], typename);
        writer.b((m.c_2) fields[1], id);
        writer.b((m.c_2) fields[2], username);
        writer.e(fields[3], mantra);
        writer.g(fields[4], avatar != null ? avatar.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // Built once and reused; the avatar part comes from Avatar.toString, which caches its own
    // text.
    if (cachedString == null) {
      cachedString = "PublicPersonaFragment{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "username=" + username + ", "
        + "mantra=" + mantra + ", "
        + "avatar=" + avatar
      + "}";
    }
    return cachedString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PublicPersonaFragment) {
      PublicPersonaFragment that = (PublicPersonaFragment) o;
      // typename, id and username are dereferenced without a null check, so equality relies on the
      // constructor having stored values for them. The two optional fields compare equal when both
      // are null.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && this.username.equals(that.username)
       && ((this.mantra == null) ? (that.mantra == null) : this.mantra.equals(that.mantra))
       && ((this.avatar == null) ? (that.avatar == null) : this.avatar.equals(that.avatar));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A separate flag is needed because a computed hash of 0 would look the same as the unset
    // default.
    if (!hashCodeComputed) {
      // Each step multiplies by 1000003 and XORs in one field's hash, and int overflow wraps. A
      // null mantra or avatar XORs in 0 and leaves that step's product unchanged. Field order
      // matters, because swapping two fields changes the result.
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= username.hashCode();
      h *= 1000003;
      h ^= (mantra == null) ? 0 : mantra.hashCode();
      h *= 1000003;
      h ^= (avatar == null) ? 0 : avatar.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static class Avatar {

    /**
     * Entry 0 is written and read as the avatar's type name. Entry 1 is handed to the reader with
     * a callback that receives the type name and produces Fragments.
     */
    final static m[] fields = {
        m.l("__typename", "__typename", null, false, Collections.emptyList()),
        m.g("__typename", "__typename", Arrays.asList("Image"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Avatar(String typename, Fragments fragments) {
      this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
      this.fragments = b.b.a.h.t.g_2.b(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes the type name first, then lets Fragments write the image data into the same writer.
     * The image fields therefore sit beside __typename at the same level rather than under a
     * nested key.
     */
    public b.b.a.h.o marshaller() {
      return new b.b.a.h.o() {
        @Override
        public void a(q writer) {
          writer.e(fields[0], typename);
          fragments.marshaller().a(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Avatar{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
        + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Avatar) {
        Avatar that = (Avatar) o;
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
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class AvatarMapper implements b.b.a.h.n<Avatar> {

      /**
       * One FragmentsMapper is created per AvatarMapper and reused for every avatar it reads.
       */
      final Fragments.FragmentsMapper fragmentsFieldMapper = new Fragments.FragmentsMapper();

      @Override
      public Avatar a(p reader) {
        // The type name is read before entry 1, matching the order in which the marshaller writes
        // them.
        final String typename = reader.h(fields[0]);

        Fragments fragments = reader.e(fields[1], new p.a_2<Fragments>() {

          @Override
          public Fragments a(String typename, p reader) {
            return fragmentsFieldMapper.readFragments(reader, typename);
          }
        });

        return new Avatar(typename, fragments);
      }
    }

    public static class Fragments {

      final ImageFragment imageFragment;

      private transient volatile String cachedString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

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
            ImageFragment $imageFragment = imageFragment;
            // A null ImageFragment writes nothing.
            if ($imageFragment != null) {
              $imageFragment.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedString == null) {
          cachedString = "Fragments{"
            + "imageFragment=" + imageFragment
          + "}";
        }
        return cachedString;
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
        // Example: the result is 1000003 XOR imageFragment.hashCode(); for a hash of 0 it is
        // 1000003.
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= imageFragment.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class FragmentsMapper {

        final ImageFragment.ImageFragmentMapper imageFragmentFieldMapper = new ImageFragment.ImageFragmentMapper();

        /**
         * Maps the image fragment from the same reader the avatar is being read from, then wraps
         * it.
         */
        public Fragments readFragments(p reader, String __typename) {
          ImageFragment imageFragment = imageFragmentFieldMapper.map(reader);

          return new Fragments(b.b.a.h.t.g_2.b(imageFragment, "imageFragment == null"));
        }
      }
    }

  }

  /**
   * Reads entries in the same index order that a() writes them. The id and username come back
   * untyped from the scalar read and are cast to String.
   */
  public static final class Mapper implements b.b.a.h.n<PublicPersonaFragment> {

    final Avatar.AvatarMapper avatarFieldMapper = new Avatar.AvatarMapper();

    @Override
    public PublicPersonaFragment a(p reader) {

      final String typename = reader.h(fields[0]);

      final String id = (String) reader.a((m.c_2) fields[1]);

      final String username = (String) reader.a((m.c_2) fields[2]);

      final String mantra = reader.h(fields[3]);

      // The avatar is read through a nested reader, and the callback hands that nested reader to
      // the shared AvatarMapper.
      final Avatar avatar = reader.b(fields[4], new p.d_2<Avatar>() {
        @Override
        public Avatar a(p reader) {
          return avatarFieldMapper.a(reader);
        }
      });


      return new PublicPersonaFragment(typename, id, username, mantra, avatar);
    }
  }
}
