/*
 * Holds one persona record (ids, names, mantra, gender, visibility, a weekly runs goal and an
 * optional avatar) in final fields, and converts it to and from field-by-field form.
 * PersonaFragmentMapper reads each entry of FIELDS from a p reader in array order and passes the
 * values to the constructor. a() returns an o whose callback writes the same entries to a q writer
 * by the same indexes, so FIELDS, the mapper and the writer must change together. The nested
 * WeeklyRunsGoal and Avatar classes follow the same pattern with their own FIELDS and mappers, and
 * Avatar hands its image content to Fragments. toString and hashCode are computed once and cached,
 * which works only because every field they read is final.
 */
package com.lorlevia.companion.fragment;

import b.b.a.h.c_2;
import b.b.a.h.m;
import b.b.a.h.n;
import b.b.a.h.o;
import b.b.a.h.p;
import b.b.a.h.q;
import b.b.a.h.t.g_2;

import com.lorlevia.companion.model.AccountStatus;
import com.lorlevia.companion.model.CustomScalar;
import com.lorlevia.companion.model.Gender;
import com.lorlevia.companion.model.RunFrequency;
import com.lorlevia.companion.model.Visibility;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PersonaFragment implements c_2 {
  /**
   * Lists the one type name this fragment applies to; POSSIBLE_TYPES further down refers to this
   * same unmodifiable list.
   */
  public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList("Persona"));

  /**
   * Descriptors are used by position: both the writer in a() and the mapper refer to FIELDS[0]
   * through FIELDS[9] in this order, so inserting or reordering an entry shifts every index below.
   * The fourth argument is true for exactly the five fields the constructor stores without a g_2.b
   * call.
   */
  static final m[] FIELDS = new m[] {
      m.l("__typename", "__typename", null, false, Collections.emptyList()),
      m.e("id", "id", null, false, CustomScalar.COMPOUNDID, Collections.emptyList()),
      m.e("username", "username", null, false, CustomScalar.USERNAME, Collections.emptyList()),
      m.l("firstname", "firstname", null, true, Collections.emptyList()),
      m.l("lastname", "lastname", null, true, Collections.emptyList()),
      m.l("mantra", "mantra", null, true, Collections.emptyList()),
      m.l("gender", "gender", null, true, Collections.emptyList()),
      m.l("visibility", "visibility", null, false, Collections.emptyList()),
      m.k("weeklyRunsGoal", "weeklyRunsGoal", null, false, Collections.emptyList()),
      m.k("avatar", "avatar", null, true, Collections.emptyList())
  };

  /**
   * typename, id, username, visibility and weeklyRunsGoal are dereferenced with no null check in
   * equals and hashCode, so they must never be null; the other five fields may be null.
   */
  final String typename;

  final String id;

  final String username;

  /**
   * First name of the user.
   */
  final String firstname;

  /**
   * Last name of the user.
   */
  final String lastname;

  final String mantra;

  final Gender gender;

  final Visibility visibility;

  final WeeklyRunsGoal weeklyRunsGoal;

  final Avatar avatar;

  /**
   * These caches are filled on the first call to toString or hashCode. Transient keeps them out of
   * Java serialization, and volatile makes a value written by one thread visible to the others.
   */
  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  /**
   * A separate flag is used instead of treating 0 as "not computed", so a hash that really equals
   * 0 is still cached.
   */
  private transient volatile boolean hashCodeComputed;

  public PersonaFragment(String typename, String id, String username,
      String firstname, String lastname, String mantra,
      Gender gender, Visibility visibility,
      WeeklyRunsGoal weeklyRunsGoal, Avatar avatar) {
    // The five required fields are passed through g_2.b with a message naming the field, while
    // firstname, lastname, mantra, gender and avatar are stored as given.
    this.typename = g_2.b(typename, "__typename == null");
    this.id = g_2.b(id, "id == null");
    this.username = g_2.b(username, "username == null");
    this.firstname = firstname;
    this.lastname = lastname;
    this.mantra = mantra;
    this.gender = gender;
    this.visibility = g_2.b(visibility, "visibility == null");
    this.weeklyRunsGoal = g_2.b(weeklyRunsGoal, "weeklyRunsGoal == null");
    this.avatar = avatar;
  }

  public String id() {
    return this.id;
  }

  public String username() {
    return this.username;
  }

  /**
   * First name of the user.
   */
  public String firstname() {
    return this.firstname;
  }

  public String mantra() {
    return this.mantra;
  }

  public Gender gender() {
    return this.gender;
  }

  public Visibility visibility() {
    return this.visibility;
  }

  public Avatar avatar() {
    return this.avatar;
  }

  // Getter forms of the accessors above, for the Java getX() and Kotlin property callers.
  public static final List<String> POSSIBLE_TYPES = possibleTypes;
  public String getId() { return id; }
  public String getUsername() { return username; }
  public String getFirstname() { return firstname; }
  public String getMantra() { return mantra; }
  public Gender getGender() { return gender; }
  public Visibility getVisibility() { return visibility; }
  public Avatar getAvatar() { return avatar; }

  @Override
  public o a() {
    return new o() {
      @Override
      public void a(q writer) {
        writer.e(FIELDS[0], typename);
        // Entries 1 and 2 are cast to m.c_2 and written with b, which matches the mapper's cast
        // read through reader.a; the plain string fields go through e instead.
        writer.b((m.c_2) FIELDS[1], id);
        writer.b((m.c_2) FIELDS[2], username);
        writer.e(FIELDS[3], firstname);
        writer.e(FIELDS[4], lastname);
        writer.e(FIELDS[5], mantra);
        // gender is nullable, so null is written when it is absent and its raw value is written
        // otherwise; the mapper turns that string back with Gender.fromRawValue, so the two
        // conversions must agree for a round trip.
        writer.e(FIELDS[6], gender != null ? gender.getRawValue() : null);
        // visibility is written by its label with no null check; the mapper converts it back with
        // Visibility.fromValue.
        writer.e(FIELDS[7], visibility.getLabel());
        // Each nested object is written through its own marshaller. avatar writes null when it is
        // absent, while weeklyRunsGoal is required.
        writer.g(FIELDS[8], weeklyRunsGoal.marshaller());
        writer.g(FIELDS[9], avatar != null ? avatar.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // The string is built once from all ten fields. Because the fields are final, the cached text
    // never goes stale, and two threads racing here both build the same text.
    if (cachedToString == null) {
      cachedToString = "PersonaFragment{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "username=" + username + ", "
          + "firstname=" + firstname + ", "
          + "lastname=" + lastname + ", "
          + "mantra=" + mantra + ", "
          + "gender=" + gender + ", "
          + "visibility=" + visibility + ", "
          + "weeklyRunsGoal=" + weeklyRunsGoal + ", "
          + "avatar=" + avatar
          + "}";
    }
    return cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PersonaFragment) {
      PersonaFragment that = (PersonaFragment) o;
      // Required fields are compared directly. The nullable fields treat two nulls as equal and
      // otherwise call equals, which keeps this consistent with the 0-for-null rule in hashCode.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && this.username.equals(that.username)
       && ((this.firstname == null) ? (that.firstname == null) : this.firstname.equals(that.firstname))
       && ((this.lastname == null) ? (that.lastname == null) : this.lastname.equals(that.lastname))
       && ((this.mantra == null) ? (that.mantra == null) : this.mantra.equals(that.mantra))
       && ((this.gender == null) ? (that.gender == null) : this.gender.equals(that.gender))
       && this.visibility.equals(that.visibility)
       && this.weeklyRunsGoal.equals(that.weeklyRunsGoal)
       && ((this.avatar == null) ? (that.avatar == null) : this.avatar.equals(that.avatar));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeComputed) {
      // The hash starts at 1 and, for each field in declaration order, is multiplied by 1000003
      // and then XORed with the field's hash, using 0 for a null field. For example, one step with
      // a field hash of 5 gives 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006. Later products
      // overflow int and wrap, which only mixes the bits further.
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= username.hashCode();
      h *= 1000003;
      h ^= (firstname == null) ? 0 : firstname.hashCode();
      h *= 1000003;
      h ^= (lastname == null) ? 0 : lastname.hashCode();
      h *= 1000003;
      h ^= (mantra == null) ? 0 : mantra.hashCode();
      h *= 1000003;
      h ^= (gender == null) ? 0 : gender.hashCode();
      h *= 1000003;
      h ^= visibility.hashCode();
      h *= 1000003;
      h ^= weeklyRunsGoal.hashCode();
      h *= 1000003;
      h ^= (avatar == null) ? 0 : avatar.hashCode();
      // The hash is stored before the flag is set. Because both fields are volatile, a thread that
      // sees hashCodeComputed as true also sees the stored hash; swapping these two lines could
      // let such a thread return 0.
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  /**
   * Copies all ten fields, including typename, id and weeklyRunsGoal, which Builder has no setters
   * for. A Builder obtained here therefore already holds the values that build() checks for them.
   */
  public Builder toBuilder() {
    Builder builder = new Builder();
    builder.typename = typename;
    builder.id = id;
    builder.username = username;
    builder.firstname = firstname;
    builder.lastname = lastname;
    builder.mantra = mantra;
    builder.gender = gender;
    builder.visibility = visibility;
    builder.weeklyRunsGoal = weeklyRunsGoal;
    builder.avatar = avatar;
    return builder;
  }


  /**
   * Builds {@link PersonaFragment} instances.<br>
   * <p>
   * Initial instance state:<br>
   * <ul>
   * <li> {@link PersonaFragment#firstname()} = {@code null}</li><br>
   * <li> {@link PersonaFragment#mantra()} = {@code null}</li><br>
   * <li> {@link PersonaFragment#gender()} = {@code null}</li><br>
   * <li> {@link PersonaFragment#avatar()} = {@code null}</li><br>
   * </ul>
   * </p>
   */
  public static final class Builder {
    /**
     * These mirror the fragment's fields and start as null until they are copied in or set.
     */
    private String typename;

    private String id;

    private String username;

    private String firstname;

    private String lastname;

    private String mantra;

    private Gender gender;

    private Visibility visibility;

    private WeeklyRunsGoal weeklyRunsGoal;

    private Avatar avatar;

    Builder() {
    }

    public Builder setUsername(String username) {
      this.username = username;
      return this;
    }

    /**
     * First name of the user.
     */
    public Builder setFirstname(String firstname) {
      this.firstname = firstname;
      return this;
    }

    /**
     * Last name of the user.
     */
    public Builder setLastname(String lastname) {
      this.lastname = lastname;
      return this;
    }

    public Builder setMantra(String mantra) {
      this.mantra = mantra;
      return this;
    }

    public Builder setGender(Gender gender) {
      this.gender = gender;
      return this;
    }

    public Builder setVisibility(Visibility visibility) {
      this.visibility = visibility;
      return this;
    }

    public Builder setAvatar(Avatar avatar) {
      this.avatar = avatar;
      return this;
    }

    /**
     * Repeats the constructor's g_2.b calls for the five required fields, then constructs the
     * fragment, whose constructor runs the same calls a second time.
     */
    public PersonaFragment build() {
      g_2.b(typename, "__typename == null");
      g_2.b(id, "id == null");
      g_2.b(username, "username == null");
      g_2.b(visibility, "visibility == null");
      g_2.b(weeklyRunsGoal, "weeklyRunsGoal == null");
      return new PersonaFragment(typename, id, username, firstname, lastname, mantra, gender, visibility, weeklyRunsGoal, avatar);
    }
  }

  public static final class PersonaFragmentMapper implements n<PersonaFragment> {
    /**
     * The nested mappers are created once per PersonaFragmentMapper and reused for every read.
     */
    final WeeklyRunsGoal.WeeklyRunsGoalMapper weeklyRunsGoalFieldMapper = new WeeklyRunsGoal.WeeklyRunsGoalMapper();

    final Avatar.AvatarMapper avatarFieldMapper = new Avatar.AvatarMapper();

    @Override
    public PersonaFragment a(p reader) {
      // Values are read in FIELDS order, and id and username use the same m.c_2 cast that a() uses
      // to write them.
      final String typename = reader.h(FIELDS[0]);
      final String id = reader.a((m.c_2) FIELDS[1]);
      final String username = reader.a((m.c_2) FIELDS[2]);
      final String firstname = reader.h(FIELDS[3]);
      final String lastname = reader.h(FIELDS[4]);
      final String mantra = reader.h(FIELDS[5]);
      final String genderRawValue = reader.h(FIELDS[6]);
      // A missing gender stays null rather than being passed to fromRawValue.
      final Gender gender = genderRawValue != null ? Gender.fromRawValue(genderRawValue) : null;
      final String visibilityLabel = reader.h(FIELDS[7]);
      // visibility gets the same null guard, but the constructor requires it, so a missing value
      // reaches g_2.b there.
      final Visibility visibility = visibilityLabel != null ? Visibility.fromValue(visibilityLabel) : null;
      // Each nested object is read through a callback that passes the sub-reader to the reused
      // field mapper.
      final WeeklyRunsGoal weeklyRunsGoal = reader.b(FIELDS[8], new p.d_2<WeeklyRunsGoal>() {
        @Override
        public WeeklyRunsGoal a(p reader) {
          return weeklyRunsGoalFieldMapper.a(reader);
        }
      });
      final Avatar avatar = reader.b(FIELDS[9], new p.d_2<Avatar>() {
        @Override
        public Avatar a(p reader) {
          return avatarFieldMapper.a(reader);
        }
      });
      return new PersonaFragment(typename, id, username, firstname, lastname, mantra, gender, visibility, weeklyRunsGoal, avatar);
    }
  }

  /**
   * Holds a weekly goal with a RunFrequency type, an AccountStatus, an int value and a double
   * progress, written and read with the same FIELDS-index scheme as the outer class.
   */
  public static class WeeklyRunsGoal {
    /**
     * All five entries have false as the fourth argument: the constructor checks the three object
     * fields, and value and progress are primitives.
     */
    static final m[] FIELDS = new m[] {
        m.l("__typename", "__typename", null, false, Collections.emptyList()),
        m.l("type", "type", null, false, Collections.emptyList()),
        m.l("status", "status", null, false, Collections.emptyList()),
        m.i("value", "value", null, false, Collections.emptyList()),
        m.f("progress", "progress", null, false, Collections.emptyList())
    };

    final String typename;

    final RunFrequency type;

    final AccountStatus status;

    final int value;

    final double progress;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public WeeklyRunsGoal(String typename, RunFrequency type,
        AccountStatus status, int value, double progress) {
      this.typename = g_2.b(typename, "__typename == null");
      this.type = g_2.b(type, "type == null");
      this.status = g_2.b(status, "status == null");
      this.value = value;
      this.progress = progress;
    }

    public o marshaller() {
      return new o() {
        @Override
        public void a(q writer) {
          writer.e(FIELDS[0], typename);
          // type and status are written through getValue and read back with RunFrequency.fromValue
          // and AccountStatus.fromValue.
          writer.e(FIELDS[1], type.getValue());
          writer.e(FIELDS[2], status.getValue());
          writer.a(FIELDS[3], value);
          writer.f(FIELDS[4], progress);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "WeeklyRunsGoal{"
            + "__typename=" + typename + ", "
            + "type=" + type + ", "
            + "status=" + status + ", "
            + "value=" + value + ", "
            + "progress=" + progress
            + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof WeeklyRunsGoal) {
        WeeklyRunsGoal that = (WeeklyRunsGoal) o;
        // progress is compared by doubleToLongBits, so NaN equals NaN and 0.0 differs from -0.0;
        // this agrees with the Double.hashCode used in hashCode.
        return this.typename.equals(that.typename)
         && this.type.equals(that.type)
         && this.status.equals(that.status)
         && this.value == that.value
         && Double.doubleToLongBits(this.progress) == Double.doubleToLongBits(that.progress);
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
        h ^= type.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        // The int value is XORed in directly, since an int is its own hash.
        h ^= value;
        h *= 1000003;
        h ^= Double.valueOf(progress).hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class WeeklyRunsGoalMapper implements n<WeeklyRunsGoal> {
      @Override
      public WeeklyRunsGoal a(p reader) {
        final String typename = reader.h(FIELDS[0]);
        final String typeRawValue = reader.h(FIELDS[1]);
        // The raw strings are null-guarded as in the outer mapper, but the constructor then
        // requires both type and status.
        final RunFrequency type = typeRawValue != null ? RunFrequency.fromValue(typeRawValue) : null;
        final String statusLabel = reader.h(FIELDS[2]);
        final AccountStatus status = statusLabel != null ? AccountStatus.fromValue(statusLabel) : null;
        final int value = reader.c(FIELDS[3]);
        final double progress = reader.g(FIELDS[4]);
        return new WeeklyRunsGoal(typename, type, status, value, progress);
      }
    }
  }

  /**
   * Holds an avatar as a typename plus a Fragments wrapper that carries its ImageFragment.
   */
  public static class Avatar {
    /**
     * Both entries use the name __typename. The second is built by m.g with a list holding Image,
     * and it is the entry the mapper reads conditionally to produce Fragments.
     */
    static final m[] FIELDS = new m[] {
        m.l("__typename", "__typename", null, false, Collections.emptyList()),
        m.g("__typename", "__typename", Arrays.asList("Image"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Avatar(String typename, Fragments fragments) {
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
          writer.e(FIELDS[0], typename);
          // After the typename, the fragment content is written into the same writer rather than
          // under a nested field.
          fragments.marshaller().a(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Avatar{"
            + "__typename=" + typename + ", "
            + "fragments=" + fragments
            + "}";
      }
      return cachedToString;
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

    public static final class AvatarMapper implements n<Avatar> {
      final Fragments.FragmentsMapper fragmentsFieldMapper = new Fragments.FragmentsMapper();

      @Override
      public Avatar a(p reader) {
        final String typename = reader.h(FIELDS[0]);
        // The callback receives a conditional type string, but FragmentsMapper ignores it and maps
        // an ImageFragment every time.
        final Fragments fragments = reader.e(FIELDS[1], new p.a_2<Fragments>() {
          @Override
          public Fragments a(String conditionalType, p reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Avatar(typename, fragments);
      }
    }

    /**
     * Wraps the single required ImageFragment of an avatar; equals and hashCode dereference it
     * directly.
     */
    public static class Fragments {
      final ImageFragment imageFragment;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ImageFragment imageFragment) {
        this.imageFragment = g_2.b(imageFragment, "imageFragment == null");
      }

      public ImageFragment imageFragment() {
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
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
              + "imageFragment=" + imageFragment
              + "}";
        }
        return cachedToString;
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

        public Fragments map(p reader, String conditionalType) {
          final ImageFragment imageFragment = imageFragmentFieldMapper.map(reader);
          // The mapped fragment passes through g_2.b here and then again in the constructor.
          return new Fragments(g_2.b(imageFragment, "imageFragment == null"));
        }
      }

      public static Builder builder() {
        return new Builder();
      }

      public static final class Builder {
        private ImageFragment imageFragment;

        Builder() {
        }

        public Builder setImageFragment(ImageFragment imageFragment) {
          this.imageFragment = imageFragment;
          return this;
        }

        /**
         * build() needs setImageFragment to have been called with a non-null value first.
         */
        public Fragments build() {
          g_2.b(imageFragment, "imageFragment == null");
          return new Fragments(imageFragment);
        }
      }
    }

    public static Builder builder() {
      return new Builder();
    }

    public static final class Builder {
      private String typename;

      private Fragments fragments;

      Builder() {
      }

      public Builder setTypename(String typename) {
        this.typename = typename;
        return this;
      }

      public Builder setFragments(Fragments fragments) {
        this.fragments = fragments;
        return this;
      }

      /**
       * Both setters must have been called with non-null values before build(), because the
       * constructor repeats these checks.
       */
      public Avatar build() {
        g_2.b(typename, "__typename == null");
        g_2.b(fragments, "fragments == null");
        return new Avatar(typename, fragments);
      }
    }
  }
}
