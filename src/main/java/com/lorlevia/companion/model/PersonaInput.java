/*
 * Carries the values for a persona as an input object: a required username and seven optional
 * fields, each held in a d_2 wrapper. Callers get a builder from builder(), chain setters and call
 * build(), which checks the username before the package-private constructor stores every value.
 * a() returns a marshaller that always writes the username and writes each optional field only
 * when its wrapper's b flag is true. It turns enums into strings and the avatar into a nested
 * marshaller. equals and hashCode cover all eight fields, and the hash is cached after the first
 * call.
 */
package com.lorlevia.companion.model;

import b.b.a.h.d_2;
import b.b.a.h.e_2;
import b.b.a.h.f_2;
import b.b.a.h.t.g_2;

public final class PersonaInput implements b.b.a.h.g_2 {
    /**
     * Cache for hashCode; the value is written before the flag, and both are volatile, so a thread
     * that sees the flag set also sees the value.
     */
    private transient volatile int hashCodeValue;
    private transient volatile boolean hashCodeComputed;
    /**
     * For each wrapper, the b flag decides whether a() writes the field at all, and the a value is
     * what gets written, which may itself be null.
     */
    private final d_2<MediaUpload> avatar;
    private final d_2<String> displayName;
    private final d_2<String> firstname;
    private final d_2<Gender> gender;
    private final d_2<String> lastname;
    private final d_2<String> mantra;
    /**
     * The only unwrapped field: build() requires it and a() writes it unconditionally.
     */
    private final String username;
    private final d_2<Visibility> visibility;

    /**
     * Collects values for build(). Each optional field starts as d_2.a() and changes only when its
     * setter is called, so unset fields keep that starting value.
     */
    public static final class PersonaInputBuilder {
        private d_2<MediaUpload> avatar;
        private d_2<String> displayName;
        private d_2<String> firstname;
        private d_2<Gender> gender;
        private d_2<String> lastname;
        private d_2<String> mantra;
        private String username;
        private d_2<Visibility> visibility;

        PersonaInputBuilder() {
            this.displayName = d_2.a();
            this.firstname = d_2.a();
            this.lastname = d_2.a();
            this.mantra = d_2.a();
            this.gender = d_2.a();
            this.avatar = d_2.a();
            this.visibility = d_2.a();
        }

        public PersonaInput build() {
            // Only the username is checked here; the optional wrappers are passed on as the
            // builder holds them.
            g_2.b(this.username, "username == null");
            return new PersonaInput(this.username, this.displayName, this.firstname, this.lastname, this.mantra, this.gender, this.avatar, this.visibility);
        }

        public PersonaInputBuilder setFirstname(String firstname) {
            // Each setter wraps its raw value with d_2.b, so even a null argument replaces the
            // starting d_2.a() wrapper.
            this.firstname = d_2.b(firstname);
            return this;
        }

        public PersonaInputBuilder setGender(Gender gender) {
            this.gender = d_2.b(gender);
            return this;
        }

        public PersonaInputBuilder setLastname(String lastname) {
            this.lastname = d_2.b(lastname);
            return this;
        }

        public PersonaInputBuilder setMantra(String mantra) {
            this.mantra = d_2.b(mantra);
            return this;
        }

        public PersonaInputBuilder setUsername(String username) {
            // Stored unwrapped and unchecked; a null username only reaches g_2.b when build()
            // runs.
            this.username = username;
            return this;
        }
    }

    /**
     * Package-private, so instances come from the builder or from this package; each argument is
     * stored without checks.
     */
    PersonaInput(String username, d_2<String> displayName, d_2<String> firstname, d_2<String> lastname, d_2<String> mantra, d_2<Gender> gender, d_2<MediaUpload> avatar, d_2<Visibility> visibility) {
        this.username = username;
        this.displayName = displayName;
        this.firstname = firstname;
        this.lastname = lastname;
        this.mantra = mantra;
        this.gender = gender;
        this.avatar = avatar;
        this.visibility = visibility;
    }

    public static PersonaInputBuilder builder() {
        return new PersonaInputBuilder();
    }

    @Override
    public e_2 a() {
        return new e_2() {
            @Override
            public void a(f_2 writer) {
                writer.c("username", CustomScalar.USERNAME, PersonaInput.this.username);
                if (PersonaInput.this.displayName.b) {
                    writer.a("displayName", (String) PersonaInput.this.displayName.a);
                }
                if (PersonaInput.this.firstname.b) {
                    writer.a("firstname", (String) PersonaInput.this.firstname.a);
                }
                if (PersonaInput.this.lastname.b) {
                    writer.a("lastname", (String) PersonaInput.this.lastname.a);
                }
                if (PersonaInput.this.mantra.b) {
                    writer.a("mantra", (String) PersonaInput.this.mantra.a);
                }
                // Gender is written as its raw value. When the b flag is true but the wrapped
                // value is null, writer.a is still called, with a null string.
                if (PersonaInput.this.gender.b) {
                    String genderValue;
                    String genderKey = "gender";
                    if (PersonaInput.this.gender.a != null) {
                        genderValue = ((Gender) PersonaInput.this.gender.a).getRawValue();
                    } else {
                        genderValue = null;
                    }
                    writer.a(genderKey, genderValue);
                }
                // The avatar is written as a nested object through MediaUpload's own a()
                // marshaller, or as a null marshaller when the wrapped value is null.
                if (PersonaInput.this.avatar.b) {
                    e_2 avatarMarshaller;
                    String avatarKey = "avatar";
                    if (PersonaInput.this.avatar.a != null) {
                        avatarMarshaller = ((MediaUpload) PersonaInput.this.avatar.a).a();
                    } else {
                        avatarMarshaller = null;
                    }
                    writer.e(avatarKey, avatarMarshaller);
                }
                // Visibility is written as its label string, or null when the wrapped value is
                // null.
                if (PersonaInput.this.visibility.b) {
                    String visibilityLabel;
                    String visibilityKey = "visibility";
                    if (PersonaInput.this.visibility.a != null) {
                        visibilityLabel = ((Visibility) PersonaInput.this.visibility.a).getLabel();
                    } else {
                        visibilityLabel = null;
                    }
                    writer.a(visibilityKey, visibilityLabel);
                }
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PersonaInput) {
            PersonaInput that = (PersonaInput) o;
            if (!(this.username.equals(that.username) && this.displayName.equals(that.displayName) && this.firstname.equals(that.firstname) && this.lastname.equals(that.lastname) && this.mantra.equals(that.mantra) && this.gender.equals(that.gender) && this.avatar.equals(that.avatar) && this.visibility.equals(that.visibility))) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            // Chains the eight field hashes in equals order, each step XOR then multiply by
            // 1000003, and caches the result.
            this.hashCodeValue = ((((((((((((((this.username.hashCode() ^ 1000003) * 1000003) ^ this.displayName.hashCode()) * 1000003) ^ this.firstname.hashCode()) * 1000003) ^ this.lastname.hashCode()) * 1000003) ^ this.mantra.hashCode()) * 1000003) ^ this.gender.hashCode()) * 1000003) ^ this.avatar.hashCode()) * 1000003) ^ this.visibility.hashCode();
            this.hashCodeComputed = true;
        }
        return this.hashCodeValue;
    }
}
