/*
 * Defines the GraphQL mutation PersonaUpdateAvatar, which sends a persona id and a
 * ProfileUpdateInput and reads back the persona's __typename, its id and its avatar image. The
 * constructor builds one Variables object that writes id as the COMPOUNDID custom scalar and
 * writes input through input's own marshaller. Response parsing runs down a chain of mappers, from
 * Data.Mapper to UpdatePersona.Mapper to Avatar.Mapper to Fragments.Mapper, which finally asks
 * ImageFragment.ImageFragmentMapper for the image fields. Each level's marshaller writes the same
 * fields back in the order of its FIELDS array. The value classes cache toString and hashCode
 * after the first call, and every field they cache from is final.
 */
package com.lorlevia.companion.graphql;

import b.b.a.h.f_2;
import b.b.a.h.h_2;
import b.b.a.h.i.a_2;
import b.b.a.h.i.b_2;
import b.b.a.h.j;
import b.b.a.h.m;
import b.b.a.h.n;
import b.b.a.h.p;
import b.b.a.h.q;
import b.b.a.h.t.g_2;
import b.b.a.m.d_2;
import com.lorlevia.companion.fragment.ImageFragment;
import com.lorlevia.companion.model.CustomScalar;
import com.lorlevia.companion.model.ProfileUpdateInput;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PersonaUpdateAvatarMutation implements h_2<PersonaUpdateAvatarMutation.Data, PersonaUpdateAvatarMutation.Data, PersonaUpdateAvatarMutation.Variables> {
  /**
   * The avatar selection spreads ImageFragment, which in turn spreads ImageSizeFragment, so both
   * fragment definitions are appended after the mutation in the same string; GraphQL requires
   * every spread fragment to be defined in the document. Together they request status and each
   * size's downloadUrl, width and height.
   */
  public static final String QUERY_DOCUMENT = d_2.a("mutation PersonaUpdateAvatar($id: CompoundID!, $input: PersonaUpdateInput!) {\n" +
      "  updatePersona(id: $id, input: $input) {\n" +
      "    __typename\n" +
      "    id\n" +
      "    avatar {\n" +
      "      __typename\n" +
      "      ... ImageFragment\n" +
      "    }\n" +
      "  }\n" +
      "}\n" +
      "fragment ImageFragment on Image {\n" +
      "  __typename\n" +
      "  status\n" +
      "  sizes {\n" +
      "    __typename\n" +
      "    ... ImageSizeFragment\n" +
      "  }\n" +
      "}\n" +
      "fragment ImageSizeFragment on ImageSize {\n" +
      "  __typename\n" +
      "  downloadUrl\n" +
      "  width\n" +
      "  height\n" +
      "}");

  /**
   * One shared static name object, returned by name(); its "PersonaUpdateAvatar" matches the
   * operation name in QUERY_DOCUMENT.
   */
  public static final j OPERATION_NAME = new j() {
    @Override
    public String name() {
      return "PersonaUpdateAvatar";
    }
  };

  private final Variables variables;

  /**
   * id and input each go to g_2.b with a message naming the argument, and only then is Variables
   * built; every e() call returns that one instance.
   */
  public PersonaUpdateAvatarMutation(String id,
      ProfileUpdateInput input) {
    g_2.b(id, "id == null");
    g_2.b(input, "input == null");
    variables = new Variables(id, input);
  }

  @Override public String c() {
    return QUERY_DOCUMENT;
  }

  @Override public String a() {
    return "5acd126c19b0295df2b11c94f9eb7e818b286a26f3ed9140204342130ed31a81";
  }

  @Override public j name() {
    return OPERATION_NAME;
  }

  /**
   * Returns its argument unchanged, because both result type parameters given to h_2 are Data.
   */
  @Override public Data d(Data data) {
    return data;
  }

  @Override public n<Data> b() {
    return new Data.Mapper();
  }

  @Override public Variables e() {
    return variables;
  }

  public static final class Variables extends b_2 {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String id;

    private final ProfileUpdateInput input;

    /**
     * valueMap is filled in the order id, input, so b() lists the variables in the same order as
     * the $id, $input declaration in QUERY_DOCUMENT.
     */
    Variables(String id, ProfileUpdateInput input) {
      this.id = id;
      this.input = input;
      this.valueMap.put("id", id);
      this.valueMap.put("input", input);
    }

    @Override public b.b.a.h.e_2 a() {
      return new b.b.a.h.e_2() {
        @Override public void a(f_2 writer) {
          // id is written together with CustomScalar.COMPOUNDID, which pairs it with the
          // CompoundID! type of $id; input is not broken into fields here but supplies its own
          // marshaller.
          writer.c("id", CustomScalar.COMPOUNDID, id);
          writer.e("input", input.marshaller());
        }
      };
    }

    @Override public Map<String, Object> b() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements a_2 {
    /**
     * Both arguments of updatePersona are bound by variable name, "id" to $id and "input" to
     * $input, as in updatePersona(id: $id, input: $input) in QUERY_DOCUMENT.
     */
    static final m[] FIELDS = new m[] {
      m.k("updatePersona", "updatePersona", new b.b.a.h.t.f_2<String, Object>(2)
      .b("id", new b.b.a.h.t.f_2<String, Object>(2)
      .b("kind", "Variable")
      .b("variableName", "id")
      .a())
      .b("input", new b.b.a.h.t.f_2<String, Object>(2)
      .b("kind", "Variable")
      .b("variableName", "input")
      .a())
      .a(), true, Collections.emptyList())
    };

    final UpdatePersona updatePersona;

    private transient volatile String memoizedToString;

    private transient volatile int memoizedHashCode;

    private transient volatile boolean memoizedHashCodeComputed;

    public Data(UpdatePersona updatePersona) {
      this.updatePersona = updatePersona;
    }

    @Override
    public b.b.a.h.o a() {
      return new b.b.a.h.o() {
        @Override
        public void a(q writer) {
          // A null updatePersona is passed on as null instead of a marshaller, since Data accepts
          // a missing result.
          writer.g(FIELDS[0], updatePersona != null ? updatePersona.marshaller() : null);
        }
      };
    }

    public UpdatePersona getUpdatePersona() {
      return this.updatePersona;
    }

    @Override
    public String toString() {
      if (memoizedToString == null) {
        memoizedToString = "Data{"
            + "updatePersona=" + updatePersona
            + "}";
      }
      return memoizedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.updatePersona == null) ? (that.updatePersona == null) : this.updatePersona.equals(that.updatePersona));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // computed once, then cached
      if (!memoizedHashCodeComputed) {
        // With updatePersona null the result is 1000003; otherwise it is 1000003 XOR
        // updatePersona.hashCode().
        int h = 1;
        h *= 1000003;
        h ^= (updatePersona == null) ? 0 : updatePersona.hashCode();
        memoizedHashCode = h;
        // The flag is written after the hash, so any thread that sees it true through the volatile
        // read also sees the stored value.
        memoizedHashCodeComputed = true;
      }
      return memoizedHashCode;
    }

    public static final class Mapper implements n<Data> {
      final UpdatePersona.Mapper updatePersonaFieldMapper = new UpdatePersona.Mapper();

      @Override
      public Data a(p reader) {
        // The value reader.b returns for FIELDS[0], possibly null, goes straight into Data; the
        // callback only forwards to the shared UpdatePersona.Mapper.
        final UpdatePersona updatePersona = reader.b(FIELDS[0], new p.d_2<UpdatePersona>() {
          @Override
          public UpdatePersona a(p reader) {
            return updatePersonaFieldMapper.a(reader);
          }
        });
        return new Data(updatePersona);
      }
    }
  }

  public static class UpdatePersona {
    /**
     * The index order is shared by marshaller and Mapper. Index 0 is __typename; 1 is id, which is
     * tied to CustomScalar.COMPOUNDID and accessed through an m.c_2 cast; 2 is the avatar object.
     * Reordering the array means changing both places.
     */
    static final m[] FIELDS = new m[] {
      m.l("__typename", "__typename", null, false, Collections.emptyList()),
      m.e("id", "id", null, false, CustomScalar.COMPOUNDID, Collections.emptyList()),
      m.k("avatar", "avatar", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final Avatar avatar;

    private transient volatile String memoizedToString;

    private transient volatile int memoizedHashCode;

    private transient volatile boolean memoizedHashCodeComputed;

    /**
     * typename and id go through g_2.b. avatar is stored as given and may be null, and marshaller,
     * equals and hashCode each test it for null before use.
     */
    public UpdatePersona(String typename, String id, Avatar avatar) {
      this.typename = g_2.b(typename, "__typename == null");
      this.id = g_2.b(id, "id == null");
      this.avatar = avatar;
    }

    public b.b.a.h.o marshaller() {
      return new b.b.a.h.o() {
        @Override
        public void a(q writer) {
          writer.e(FIELDS[0], typename);
          // The same m.c_2 cast is used by Mapper when reading FIELDS[1], so writing and reading
          // address the custom-scalar field the same way.
          writer.b((m.c_2) FIELDS[1], id);
          writer.g(FIELDS[2], avatar != null ? avatar.marshaller() : null);
        }
      };
    }

    public String getId() {
      return this.id;
    }

    public Avatar getAvatar() {
      return this.avatar;
    }

    @Override
    public String toString() {
      if (memoizedToString == null) {
        memoizedToString = "UpdatePersona{"
            + "__typename=" + typename + ", "
            + "id=" + id + ", "
            + "avatar=" + avatar
            + "}";
      }
      return memoizedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdatePersona) {
        UpdatePersona that = (UpdatePersona) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && ((this.avatar == null) ? (that.avatar == null) : this.avatar.equals(that.avatar));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // computed once, then cached
      if (!memoizedHashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        // Each field is folded in as h = (h * 1000003) ^ fieldHash in int arithmetic, so overflow
        // wraps; with avatar null, this last step only multiplies, because XOR with 0 leaves h
        // unchanged.
        h ^= (avatar == null) ? 0 : avatar.hashCode();
        memoizedHashCode = h;
        memoizedHashCodeComputed = true;
      }
      return memoizedHashCode;
    }

    public static final class Mapper implements n<UpdatePersona> {
      final Avatar.Mapper avatarFieldMapper = new Avatar.Mapper();

      @Override
      public UpdatePersona a(p reader) {
        final String typename = reader.h(FIELDS[0]);
        // The result of reader.a is cast to String, the type id has in the constructor, in getId()
        // and in Variables.
        final String id = (String) reader.a((m.c_2) FIELDS[1]);
        // The avatar callback runs only through reader.b, and whatever that call returns, null
        // included, is passed to the constructor.
        final Avatar avatar = reader.b(FIELDS[2], new p.d_2<Avatar>() {
          @Override
          public Avatar a(p reader) {
            return avatarFieldMapper.a(reader);
          }
        });
        return new UpdatePersona(typename, id, avatar);
      }
    }
  }

  public static class Avatar {
    /**
     * Both entries use the name __typename. The first is read as the plain type-name string. The
     * second goes to reader.e with a type list holding only "Image", the type the ImageFragment
     * spread in QUERY_DOCUMENT applies to.
     */
    static final m[] FIELDS = new m[] {
      m.l("__typename", "__typename", null, false, Collections.emptyList()),
      m.g("__typename", "__typename", Arrays.asList("Image"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String memoizedToString;

    private transient volatile int memoizedHashCode;

    private transient volatile boolean memoizedHashCodeComputed;

    public Avatar(String typename, Fragments fragments) {
      this.typename = g_2.b(typename, "__typename == null");
      // fragments goes through g_2.b, and marshaller, equals and hashCode then call it without a
      // null test.
      this.fragments = g_2.b(fragments, "fragments == null");
    }

    public b.b.a.h.o marshaller() {
      return new b.b.a.h.o() {
        @Override
        public void a(q writer) {
          writer.e(FIELDS[0], typename);
          // The fragment marshaller writes into the same writer as typename, so the image fields
          // sit at the avatar's own level rather than under a nested key.
          fragments.marshaller().a(writer);
        }
      };
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    @Override
    public String toString() {
      if (memoizedToString == null) {
        memoizedToString = "Avatar{"
            + "__typename=" + typename + ", "
            + "fragments=" + fragments
            + "}";
      }
      return memoizedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Avatar) {
        Avatar that = (Avatar) o;
        return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // computed once, then cached
      if (!memoizedHashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // Example: with typename hash t and fragments hash f, the result is ((1000003 ^ t) *
        // 1000003) ^ f, using the same two fields that equals compares.
        h ^= fragments.hashCode();
        memoizedHashCode = h;
        memoizedHashCodeComputed = true;
      }
      return memoizedHashCode;
    }

    public static final class Mapper implements n<Avatar> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Avatar a(p reader) {
        final String typename = reader.h(FIELDS[0]);
        // reader.e receives FIELDS[1] and a callback that is given a conditional type string and a
        // reader; the callback passes both on to Fragments.Mapper.map, and the returned Fragments
        // becomes the avatar's value.
        final Fragments fragments = reader.e(FIELDS[1], new p.a_2<Fragments>() {
          @Override
          public Fragments a(String conditionalType, p reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Avatar(typename, fragments);
      }
    }

    public static class Fragments {
      /**
       * The image data of the avatar selection is held as a single ImageFragment; equals, hashCode
       * and toString depend on this field alone.
       */
      final ImageFragment imageFragment;

      private transient volatile String memoizedToString;

      private transient volatile int memoizedHashCode;

      private transient volatile boolean memoizedHashCodeComputed;

      public Fragments(ImageFragment imageFragment) {
        this.imageFragment = g_2.b(imageFragment, "imageFragment == null");
      }

      public b.b.a.h.o marshaller() {
        return new b.b.a.h.o() {
          @Override
          public void a(q writer) {
            if (imageFragment != null) {
              imageFragment.marshaller().marshal(writer);
            }
          }
        };
      }

      public ImageFragment getImageFragment() {
        return this.imageFragment;
      }

      @Override
      public String toString() {
        if (memoizedToString == null) {
          memoizedToString = "Fragments{"
              + "imageFragment=" + imageFragment
              + "}";
        }
        return memoizedToString;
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
        // computed once, then cached
        if (!memoizedHashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= imageFragment.hashCode();
          memoizedHashCode = h;
          memoizedHashCodeComputed = true;
        }
        return memoizedHashCode;
      }

      public static final class Mapper {
        /**
         * One ImageFragmentMapper per Fragments.Mapper; Avatar.Mapper keeps a single
         * Fragments.Mapper, so the same instance serves every avatar that mapper reads.
         */
        final ImageFragment.ImageFragmentMapper imageFragmentFieldMapper = new ImageFragment.ImageFragmentMapper();

        // conditionalType is not consulted; the only fragment here is ImageFragment
        public Fragments map(p reader, String conditionalType) {
          // The image fields (status and sizes) come from the reader handed to the reader.e
          // callback in Avatar.Mapper, not from the outer UpdatePersona reader.
          ImageFragment imageFragment = imageFragmentFieldMapper.map(reader);
          return new Fragments(g_2.b(imageFragment, "imageFragment == null"));
        }
      }
    }
  }
}
