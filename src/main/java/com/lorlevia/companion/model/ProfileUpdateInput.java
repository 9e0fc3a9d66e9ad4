/*
 * Carries eight profile-update fields in d_2 wrappers and writes each field whose b flag is true
 * through the e_2 returned by a(). Plain strings and enum strings go through writer.a, username
 * goes through writer.c with USERNAME, and the avatar goes through writer.e with the result of its
 * own a(). build() passes the wrappers to the package-private constructor in declaration order.
 * equals and hashCode use all eight wrappers, and the hash is cached after first use.
 */
package com.lorlevia.companion.model;

public final class ProfileUpdateInput implements b.b.a.h.g_2 {
  private final b.b.a.h.d_2<String> username;

  private final b.b.a.h.d_2<String> displayName;

  private final b.b.a.h.d_2<String> firstname;

  private final b.b.a.h.d_2<String> lastname;

  private final b.b.a.h.d_2<String> mantra;

  private final b.b.a.h.d_2<Gender> gender;

  private final b.b.a.h.d_2<MediaUpload> avatar;

  private final b.b.a.h.d_2<Visibility> visibility;

  private transient volatile int cachedHash;

  private transient volatile boolean hashCodeMemoized;

  /**
   * Parameters are positional, and five of them share the type d_2<String>. Swapping two of those
   * still compiles but silently swaps the fields.
   */
  ProfileUpdateInput(b.b.a.h.d_2<String> username, b.b.a.h.d_2<String> displayName, b.b.a.h.d_2<String> firstname, b.b.a.h.d_2<String> lastname, b.b.a.h.d_2<String> mantra, b.b.a.h.d_2<Gender> gender, b.b.a.h.d_2<MediaUpload> avatar, b.b.a.h.d_2<Visibility> visibility) {
    this.username = username;
    this.displayName = displayName;
    this.firstname = firstname;
    this.lastname = lastname;
    this.mantra = mantra;
    this.gender = gender;
    this.avatar = avatar;
    this.visibility = visibility;
  }

  @Override
  public b.b.a.h.e_2 a() {
    return new b.b.a.h.e_2() {
      @Override
      public void a(b.b.a.h.f_2 writer) {
        if (ProfileUpdateInput.this.username.b) {
          // username is the only field here that is sent with a CustomScalar constant; USERNAME's
          // b() is String.class.
          writer.c("username", CustomScalar.USERNAME, ProfileUpdateInput.this.username.a != null ? ProfileUpdateInput.this.username.a : null);
        }
        if (ProfileUpdateInput.this.displayName.b) {
          writer.a("displayName", ProfileUpdateInput.this.displayName.a);
        }
        if (ProfileUpdateInput.this.firstname.b) {
          writer.a("firstname", ProfileUpdateInput.this.firstname.a);
        }
        if (ProfileUpdateInput.this.lastname.b) {
          writer.a("lastname", ProfileUpdateInput.this.lastname.a);
        }
        if (ProfileUpdateInput.this.mantra.b) {
          writer.a("mantra", ProfileUpdateInput.this.mantra.a);
        }
        if (ProfileUpdateInput.this.gender.b) {
          // gender is written via getRawValue() while visibility uses getLabel(). Each gives the
          // string that is written, or null when the wrapper holds null.
          writer.a("gender", ProfileUpdateInput.this.gender.a != null ? ProfileUpdateInput.this.gender.a.getRawValue() : null);
        }
        if (ProfileUpdateInput.this.avatar.b) {
          // Passes the avatar's own a() result to writer.e, or null when the wrapper holds no
          // MediaUpload.
          writer.e("avatar", ProfileUpdateInput.this.avatar.a != null ? ProfileUpdateInput.this.avatar.a.a() : null);
        }
        if (ProfileUpdateInput.this.visibility.b) {
          writer.a("visibility", ProfileUpdateInput.this.visibility.a != null ? ProfileUpdateInput.this.visibility.a.getLabel() : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProfileUpdateInput) {
      ProfileUpdateInput that = (ProfileUpdateInput) o;
      // Every wrapper is dereferenced without a null test, so each must be non-null. The
      // comparison stops at the first field that differs.
      return this.username.equals(that.username)
          && this.displayName.equals(that.displayName)
          && this.firstname.equals(that.firstname)
          && this.lastname.equals(that.lastname)
          && this.mantra.equals(that.mantra)
          && this.gender.equals(that.gender)
          && this.avatar.equals(that.avatar)
          && this.visibility.equals(that.visibility);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeMemoized) {
      int h = 1;
      // Runs eight multiply-then-xor rounds in field order. Changing the order or adding a field
      // changes every cached hash.
      h *= 1000003;
      h ^= username.hashCode();
      h *= 1000003;
      h ^= displayName.hashCode();
      h *= 1000003;
      h ^= firstname.hashCode();
      h *= 1000003;
      h ^= lastname.hashCode();
      h *= 1000003;
      h ^= mantra.hashCode();
      h *= 1000003;
      h ^= gender.hashCode();
      h *= 1000003;
      h ^= avatar.hashCode();
      h *= 1000003;
      h ^= visibility.hashCode();
      // Stores the hash before setting the volatile flag, so a thread that sees the flag also sees
      // the value.
      cachedHash = h;
      hashCodeMemoized = true;
    }
    return cachedHash;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Every field starts at d_2.a() until a setter replaces it.
     */
    private b.b.a.h.d_2<String> username = b.b.a.h.d_2.a();

    private b.b.a.h.d_2<String> displayName = b.b.a.h.d_2.a();

    private b.b.a.h.d_2<String> firstname = b.b.a.h.d_2.a();

    private b.b.a.h.d_2<String> lastname = b.b.a.h.d_2.a();

    private b.b.a.h.d_2<String> mantra = b.b.a.h.d_2.a();

    private b.b.a.h.d_2<Gender> gender = b.b.a.h.d_2.a();

    private b.b.a.h.d_2<MediaUpload> avatar = b.b.a.h.d_2.a();

    private b.b.a.h.d_2<Visibility> visibility = b.b.a.h.d_2.a();

    Builder() {
    }

    /**
     * Wrapper-taking setters hand the given d_2 to t.g_2.b with a message naming the field and
     * keep the returned value.
     */
    public Builder username(b.b.a.h.d_2<String> username) {
      this.username = b.b.a.h.t.g_2.b(username, "username == null");
      return this;
    }

    public Builder firstname(b.b.a.h.d_2<String> firstname) {
      this.firstname = b.b.a.h.t.g_2.b(firstname, "firstname == null");
      return this;
    }

    public Builder lastname(b.b.a.h.d_2<String> lastname) {
      this.lastname = b.b.a.h.t.g_2.b(lastname, "lastname == null");
      return this;
    }

    public Builder mantra(b.b.a.h.d_2<String> mantra) {
      this.mantra = b.b.a.h.t.g_2.b(mantra, "mantra == null");
      return this;
    }

    public Builder gender(b.b.a.h.d_2<Gender> gender) {
      this.gender = b.b.a.h.t.g_2.b(gender, "gender == null");
      return this;
    }

    /**
     * avatar takes a bare MediaUpload and wraps it here with d_2.b.
     */
    public Builder avatar(MediaUpload avatar) {
      this.avatar = b.b.a.h.d_2.b(avatar);
      return this;
    }

    public Builder visibility(b.b.a.h.d_2<Visibility> visibility) {
      this.visibility = b.b.a.h.t.g_2.b(visibility, "visibility == null");
      return this;
    }

    /**
     * Argument order must follow the constructor's parameter list exactly.
     */
    public ProfileUpdateInput build() {
      return new ProfileUpdateInput(username, displayName, firstname, lastname, mantra, gender, avatar, visibility);
    }
  }
}
