/*
 * Carries seven profile fields in d_2 wrappers and writes them through the e_2 returned by a(),
 * skipping any field whose wrapper's b flag is false. Scalar-typed fields are passed to the writer
 * with the CustomScalar constant whose b() class matches the field's Java type, for example MOMENT
 * with Date for dob. equals, hashCode and the writer all read the same final fields, and the hash
 * is cached after the first call.
 */
package com.lorlevia.companion.model;

import java.util.Date;

public final class ProfileInput2 implements b.b.a.h.g_2 {
  private final b.b.a.h.d_2<PlanType> type;

  private final b.b.a.h.d_2<String> country;

  private final b.b.a.h.d_2<String> region;

  private final b.b.a.h.d_2<Date> dob;

  private final b.b.a.h.d_2<Boolean> newsletterOptIn;

  private final b.b.a.h.d_2<String> locale;

  private final b.b.a.h.d_2<Object> email;

  private transient volatile int cachedHash;

  private transient volatile boolean hashCodeMemoized;

  /**
   * The constructor is package-private, so outside code goes through builder(). Every wrapper must
   * be non-null, because equals and hashCode call methods on each one.
   */
  ProfileInput2(b.b.a.h.d_2<PlanType> type, b.b.a.h.d_2<String> country, b.b.a.h.d_2<String> region, b.b.a.h.d_2<Date> dob, b.b.a.h.d_2<Boolean> newsletterOptIn, b.b.a.h.d_2<String> locale, b.b.a.h.d_2<Object> email) {
    this.type = type;
    this.country = country;
    this.region = region;
    this.dob = dob;
    this.newsletterOptIn = newsletterOptIn;
    this.locale = locale;
    this.email = email;
  }

  @Override
  public b.b.a.h.e_2 a() {
    return new b.b.a.h.e_2() {
      @Override
      public void a(b.b.a.h.f_2 writer) {
        if (ProfileInput2.this.type.b) {
          // Writes the enum by its label, or null when the wrapper holds null.
          writer.a("type", ProfileInput2.this.type.a != null ? ProfileInput2.this.type.a.getLabel() : null);
        }
        if (ProfileInput2.this.country.b) {
          writer.c("country", CustomScalar.COUNTRYCODE, ProfileInput2.this.country.a != null ? ProfileInput2.this.country.a : null);
        }
        if (ProfileInput2.this.region.b) {
          writer.c("region", CustomScalar.REGIONCODE, ProfileInput2.this.region.a != null ? ProfileInput2.this.region.a : null);
        }
        if (ProfileInput2.this.dob.b) {
          writer.c("dob", CustomScalar.MOMENT, ProfileInput2.this.dob.a != null ? ProfileInput2.this.dob.a : null);
        }
        if (ProfileInput2.this.newsletterOptIn.b) {
          // newsletterOptIn goes through writer.g with no scalar constant, unlike the string and
          // date fields around it.
          writer.g("newsletterOptIn", ProfileInput2.this.newsletterOptIn.a);
        }
        if (ProfileInput2.this.locale.b) {
          writer.c("locale", CustomScalar.LOCALE, ProfileInput2.this.locale.a != null ? ProfileInput2.this.locale.a : null);
        }
        if (ProfileInput2.this.email.b) {
          // email is typed Object, which matches EMAIL, whose b() returns Object.class.
          writer.c("email", CustomScalar.EMAIL, ProfileInput2.this.email.a != null ? ProfileInput2.this.email.a : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProfileInput2) {
      ProfileInput2 that = (ProfileInput2) o;
      // Compares the fields in declaration order and stops at the first wrapper that differs.
      return this.type.equals(that.type)
          && this.country.equals(that.country)
          && this.region.equals(that.region)
          && this.dob.equals(that.dob)
          && this.newsletterOptIn.equals(that.newsletterOptIn)
          && this.locale.equals(that.locale)
          && this.email.equals(that.email);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeMemoized) {
      // Runs seven multiply-then-xor rounds, one per field in declaration order, so reordering the
      // fields changes every hash.
      int h = 1;
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= country.hashCode();
      h *= 1000003;
      h ^= region.hashCode();
      h *= 1000003;
      h ^= dob.hashCode();
      h *= 1000003;
      h ^= newsletterOptIn.hashCode();
      h *= 1000003;
      h ^= locale.hashCode();
      h *= 1000003;
      h ^= email.hashCode();
      // The value is written before the volatile flag, so a reader that sees the flag as true
      // never reads a stale cachedHash.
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
     * Every field starts at d_2.a() and stays there unless a setter replaces it.
     */
    private b.b.a.h.d_2<PlanType> type = b.b.a.h.d_2.a();

    private b.b.a.h.d_2<String> country = b.b.a.h.d_2.a();

    private b.b.a.h.d_2<String> region = b.b.a.h.d_2.a();

    private b.b.a.h.d_2<Date> dob = b.b.a.h.d_2.a();

    private b.b.a.h.d_2<Boolean> newsletterOptIn = b.b.a.h.d_2.a();

    private b.b.a.h.d_2<String> locale = b.b.a.h.d_2.a();

    private b.b.a.h.d_2<Object> email = b.b.a.h.d_2.a();

    Builder() {
    }

    /**
     * country, region, dob and newsletterOptIn take a wrapper the caller built. Each passes it to
     * t.g_2.b with a message naming the field and stores what that call returns.
     */
    public Builder country(b.b.a.h.d_2<String> country) {
      this.country = b.b.a.h.t.g_2.b(country, "country == null");
      return this;
    }

    public Builder region(b.b.a.h.d_2<String> region) {
      this.region = b.b.a.h.t.g_2.b(region, "region == null");
      return this;
    }

    public Builder dob(b.b.a.h.d_2<Date> dob) {
      this.dob = b.b.a.h.t.g_2.b(dob, "dob == null");
      return this;
    }

    public Builder newsletterOptIn(b.b.a.h.d_2<Boolean> newsletterOptIn) {
      this.newsletterOptIn = b.b.a.h.t.g_2.b(newsletterOptIn, "newsletterOptIn == null");
      return this;
    }

    /**
     * email takes a bare value and wraps it here with d_2.b, so callers do not build the wrapper.
     */
    public Builder email(Object email) {
      this.email = b.b.a.h.d_2.b(email);
      return this;
    }

    /**
     * Passes the current wrappers to the constructor, so the same Builder can go on to produce
     * further instances.
     */
    public ProfileInput2 build() {
      return new ProfileInput2(type, country, region, dob, newsletterOptIn, locale, email);
    }
  }
}
