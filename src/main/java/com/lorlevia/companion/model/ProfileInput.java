/*
 * Carries a profile as an input object. uid, country, birth date and the newsletter flag are
 * always present, while plan type, region, locale and a nested PersonaInput are held in d_2
 * wrappers. ProfileInputBuilder collects values, and build() checks uid, country and dob before
 * calling the package-private constructor. a() returns a marshaller that writes the required
 * values with their custom scalar types, and each wrapped value only when its b flag is true. The
 * persona is nested through PersonaInput's own marshaller. equals and hashCode cover all eight
 * fields, and the hash is cached after first use.
 */
package com.lorlevia.companion.model;

import b.b.a.h.d_2;
import b.b.a.h.e_2;
import b.b.a.h.f_2;
import b.b.a.h.t.g_2;

import java.util.Date;

public final class ProfileInput implements b.b.a.h.g_2 {
    private volatile transient int hashCodeValue;
    private volatile transient boolean hashCodeComputed;
    private final String country;
    /**
     * Stores the Date reference passed in; the cached hash uses its value at the first hashCode
     * call.
     */
    private final Date dob;
    /**
     * A primitive, so a builder that never calls setNewsletterOptIn produces false, and a() writes
     * the flag every time.
     */
    private final boolean newsletterOptIn;
    private final d_2<PersonaInput> persona;
    private final d_2<String> region;
    private final d_2<PlanType> type;
    private final String uid;
    private final d_2<String> locale;

    /**
     * type, region, locale and persona start as d_2.a() and keep that starting value unless a
     * setter replaces it.
     */
    public static final class ProfileInputBuilder {
        private String country;
        private Date dob;
        private boolean newsletterOptIn;
        private d_2<PersonaInput> persona;
        private d_2<String> region;
        private d_2<PlanType> type;
        private String uid;
        private d_2<String> locale;

        ProfileInputBuilder() {
            this.type = d_2.a();
            this.region = d_2.a();
            this.locale = d_2.a();
            this.persona = d_2.a();
        }

        public ProfileInput build() {
            // uid, country and dob each pass through g_2.b with a message naming the field;
            // newsletterOptIn, as a primitive, has no null case.
            g_2.b(this.uid, "uid == null");
            g_2.b(this.country, "country == null");
            g_2.b(this.dob, "dob == null");
            return new ProfileInput(this.uid, this.country, this.dob, this.newsletterOptIn, this.type, this.region, this.locale, this.persona);
        }

        public ProfileInputBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public ProfileInputBuilder setDob(Date dob) {
            this.dob = dob;
            return this;
        }

        public ProfileInputBuilder setNewsletterOptIn(boolean newsletterOptIn) {
            this.newsletterOptIn = newsletterOptIn;
            return this;
        }

        public ProfileInputBuilder setRegion(String region) {
            // Wraps the region with d_2.b; a null argument still replaces the starting wrapper.
            this.region = d_2.b(region);
            return this;
        }

        public ProfileInputBuilder setUid(String uid) {
            this.uid = uid;
            return this;
        }
    }

    ProfileInput(String uid, String country, Date dob, boolean newsletterOptIn, d_2<PlanType> type, d_2<String> region, d_2<String> locale, d_2<PersonaInput> persona) {
        this.uid = uid;
        this.country = country;
        this.dob = dob;
        this.newsletterOptIn = newsletterOptIn;
        this.type = type;
        this.region = region;
        this.locale = locale;
        this.persona = persona;
    }

    public static ProfileInputBuilder builder() {
        return new ProfileInputBuilder();
    }

    @Override
    public e_2 a() {
        return new e_2() {
            @Override
            public void a(f_2 writer) {
                writer.c("uid", CustomScalar.FIRESTOREID, ProfileInput.this.uid);
                writer.c("country", CustomScalar.COUNTRYCODE, ProfileInput.this.country);
                writer.c("dob", CustomScalar.MOMENT, ProfileInput.this.dob);
                writer.g("newsletterOptIn", ProfileInput.this.newsletterOptIn);
                // The plan type is written as its label, e.g. PREMIUMFAMILYADMIN as
                // "PremiumFamilyAdmin"; a null wrapped value passes null to writer.a.
                if (ProfileInput.this.type.b) {
                    String typeLabel;
                    String typeKey = "type";
                    if (ProfileInput.this.type.a != null) {
                        typeLabel = ((PlanType) ProfileInput.this.type.a).getLabel();
                    } else {
                        typeLabel = null;
                    }
                    writer.a(typeKey, typeLabel);
                }
                // Region is written with the REGIONCODE scalar type, or null when the wrapped
                // value is null.
                if (ProfileInput.this.region.b) {
                    String regionValue;
                    String regionKey = "region";
                    CustomScalar regionScalar = CustomScalar.REGIONCODE;
                    if (ProfileInput.this.region.a != null) {
                        regionValue = (String) ProfileInput.this.region.a;
                    } else {
                        regionValue = null;
                    }
                    writer.c(regionKey, regionScalar, regionValue);
                }
                // Locale follows the same pattern with the LOCALE scalar type.
                if (ProfileInput.this.locale.b) {
                    String localeValue;
                    String localeKey = "locale";
                    CustomScalar localeScalar = CustomScalar.LOCALE;
                    if (ProfileInput.this.locale.a != null) {
                        localeValue = (String) ProfileInput.this.locale.a;
                    } else {
                        localeValue = null;
                    }
                    writer.c(localeKey, localeScalar, localeValue);
                }
                // The persona is written by passing PersonaInput.a()'s marshaller with the persona
                // key, so that marshaller writes the persona's username and each set field.
                if (ProfileInput.this.persona.b) {
                    e_2 personaMarshaller;
                    String personaKey = "persona";
                    if (ProfileInput.this.persona.a != null) {
                        personaMarshaller = ((PersonaInput) ProfileInput.this.persona.a).a();
                    } else {
                        personaMarshaller = null;
                    }
                    writer.e(personaKey, personaMarshaller);
                }
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ProfileInput) {
            ProfileInput that = (ProfileInput) o;
            if (!(this.uid.equals(that.uid) && this.country.equals(that.country) && this.dob.equals(that.dob) && this.newsletterOptIn == that.newsletterOptIn && this.type.equals(that.type) && this.region.equals(that.region) && this.locale.equals(that.locale) && this.persona.equals(that.persona))) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            // Boolean.valueOf(...).hashCode() contributes 1231 for true and 1237 for false. Each
            // multiply by the odd 1000003 and each XOR is reversible, so two inputs differing only
            // in that flag always hash differently.
            this.hashCodeValue = ((((((((((((((this.uid.hashCode() ^ 1000003) * 1000003) ^ this.country.hashCode()) * 1000003) ^ this.dob.hashCode()) * 1000003) ^ Boolean.valueOf(this.newsletterOptIn).hashCode()) * 1000003) ^ this.type.hashCode()) * 1000003) ^ this.region.hashCode()) * 1000003) ^ this.locale.hashCode()) * 1000003) ^ this.persona.hashCode();
            this.hashCodeComputed = true;
        }
        return this.hashCodeValue;
    }
}
