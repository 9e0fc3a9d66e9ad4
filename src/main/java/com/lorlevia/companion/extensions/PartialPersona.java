/*
 * Immutable value holding a persona's first and last name, an optional gender and an optional
 * avatar given both as a Uri and as a File, so it can be passed between Android components as a
 * Parcelable. writeToParcel and CREATOR must agree on one field order: first name, last name, a
 * gender presence flag followed by the gender name, the avatar Uri, then the serialized avatar
 * File. equals, hashCode and toString all cover the same five fields by value.
 */
package com.lorlevia.companion.extensions;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.lorlevia.companion.model.Gender;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class PartialPersona implements Parcelable {
    private final String firstName;
    private final String lastName;
    private final Gender gender;
    private final Uri avatarUri;
    private final File avatarFile;

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them, and reads the gender
     * name only when the flag int is nonzero. Any change in order on either side would shift every
     * later read. A null name read here fails the constructor's non-null check.
     */
    public static final Creator<PartialPersona> CREATOR = new Creator<PartialPersona>() {
        @Override
        public PartialPersona createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new PartialPersona(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() == 0 ? null : Gender.valueOf(parcel.readString()),
                    parcel.readParcelable(PartialPersona.class.getClassLoader()),
                    (File) parcel.readSerializable());
        }

        @Override
        public PartialPersona[] newArray(int i) {
            return new PartialPersona[i];
        }
    };

    /**
     * Both names are required to be non-null. Gender, the avatar Uri and the avatar File may each
     * be null.
     */
    public PartialPersona(String firstName, String lastName, Gender gender, Uri avatarUri, File avatarFile) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.avatarUri = avatarUri;
        this.avatarFile = avatarFile;
    }

    public final File getAvatarFile() {
        return avatarFile;
    }

    public final Uri getAvatarUri() {
        return avatarUri;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final Gender getGender() {
        return gender;
    }

    public final String getLastName() {
        return lastName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PartialPersona)) return false;

        PartialPersona that = (PartialPersona) other;

        if (!Intrinsics.areEqual(this.firstName, that.firstName)) return false;
        if (!Intrinsics.areEqual(this.lastName, that.lastName)) return false;
        // Identity comparison is enough for gender because enum constants are singletons, and it
        // also treats two null genders as equal.
        if (this.gender != that.gender) return false;
        if (!Intrinsics.areEqual(this.avatarUri, that.avatarUri)) return false;
        return Intrinsics.areEqual(this.avatarFile, that.avatarFile);
    }

    @Override
    public int hashCode() {
        // A null optional field adds 0, which keeps the hash consistent with equals, where two
        // nulls compare equal.
        int result = firstName.hashCode();
        result = 31 * result + lastName.hashCode();
        result = 31 * result + (gender == null ? 0 : gender.hashCode());
        result = 31 * result + (avatarUri == null ? 0 : avatarUri.hashCode());
        result = 31 * result + (avatarFile == null ? 0 : avatarFile.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PartialPersona(firstName=" + firstName
                + ", lastName=" + lastName
                + ", gender=" + gender
                + ", avatarUri=" + avatarUri
                + ", avatarFile=" + avatarFile + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(firstName);
        parcel.writeString(lastName);

        // The 0 or 1 marker tells createFromParcel whether a gender name string follows, since a
        // null gender has no name to write.
        if (gender == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(gender.name());
        }

        parcel.writeParcelable(avatarUri, flags);
        // A null File is written as a null serializable, and the cast in createFromParcel then
        // yields null.
        parcel.writeSerializable(avatarFile);
    }
}
