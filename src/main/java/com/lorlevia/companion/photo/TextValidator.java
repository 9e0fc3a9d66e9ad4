/*
 * Checks a string against a minimum and a maximum length and, optionally, a format predicate, and
 * reports the first rule that fails as a ValidationResult. The shared presets are built once as
 * static fields and reached through the static methods or the Presets object, which forwards to
 * the static getters.
 */
package com.lorlevia.companion.photo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TextValidator {
    public static final Presets presets = new Presets(null);
    /**
     * The email and username presets add a format check after the length check; the other presets
     * only bound the length.
     */
    private static final TextValidator email = new TextValidator(1, 1024, EmailValidatorFn.INSTANCE);
    /**
     * Mask 4 replaces the validator argument with null, while min and max are used as given.
     */
    private static final TextValidator standard = new TextValidator(1, 1024, null, 4, null);
    private static final TextValidator multiline = new TextValidator(6, 1024, null, 4, null);
    private static final TextValidator shortText = new TextValidator(1, 256, null, 4, null);
    public static final TextValidator username = new TextValidator(2, 32, UsernameValidatorFn.INSTANCE);
    public static final TextValidator medium = new TextValidator(2, 280, null, 4, null);
    private static final TextValidator small = new TextValidator(1, 280, null, 4, null);
    private static final TextValidator large = new TextValidator(1, 2048, null, 4, null);
    /** A person's name: the short-text bounds. */
    public static final TextValidator name = shortText;
    /**
     * Static fields initialize in textual order, so aliases such as this one and name must stay
     * below the fields they copy, or they would read null.
     */
    public static final Presets PRESETS = presets;

    private final Function1<String, Boolean> validator;
    private final int minLength;
    private final int maxLength;

    /**
     * A null validator means only the length is checked.
     */
    public TextValidator(int min_length, int max_length, Function1<? super String, Boolean> validator) {
        this.minLength = min_length;
        this.maxLength = max_length;
        this.validator = (Function1<String, Boolean>) validator;
    }

    public /* synthetic */ TextValidator(int min_length, int max_length, Function1<? super String, Boolean> validator, int mask, DefaultConstructorMarker marker) {
        // The defaults per mask bit are: bit 1 gives min 1, bit 2 gives max Integer.MAX_VALUE, and
        // bit 4 gives no validator.
        this((mask & 1) != 0 ? 1 : min_length, (mask & 2) != 0 ? Integer.MAX_VALUE : max_length, (mask & 4) == 0 ? validator : null);
    }

    public static TextValidator email() {
        return email;
    }

    public static TextValidator standard() {
        return standard;
    }

    /** A new password: at least 6 characters, the multiline bounds (as the change-password form uses). */
    public static TextValidator password() {
        return multiline;
    }

    public static final TextValidator getEmail() {
        return email;
    }

    public static final TextValidator getStandard() {
        return standard;
    }

    public static final TextValidator getMedium() {
        return medium;
    }

    public static final TextValidator getShortText() {
        return shortText;
    }

    public static final TextValidator getMultiline() {
        return multiline;
    }

    public static final TextValidator getUsername() {
        return username;
    }

    public static final TextValidator getLarge() {
        return large;
    }

    public static final TextValidator getSmall() {
        return small;
    }

    public final int getMaxLength() {
        return maxLength;
    }

    public final int getMinLength() {
        return minLength;
    }

    /**
     * Lengths are counted in UTF-16 chars and are checked before the validator runs. For the
     * username preset, "a" is TOO_SHORT because 1 < 2, while "a-b" passes the length bounds with 3
     * and then matches the username pattern, giving VALID.
     */
    public final ValidationResult validate(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        return string.length() < this.minLength ? ValidationResult.TOO_SHORT :
                string.length() > this.maxLength ? ValidationResult.TOO_LONG :
                        this.validator != null && !this.validator.invoke(string).booleanValue() ? ValidationResult.INVALID : ValidationResult.VALID;
    }

    /**
     * Instance access to the same shared validators; each getter returns the existing static
     * field, so no new objects are created.
     */
    public static final class Presets {
        private Presets() {
        }

        public Presets(DefaultConstructorMarker marker) {
            this();
        }

        public final TextValidator getEmail() {
            return TextValidator.getEmail();
        }

        public final TextValidator getStandard() {
            return TextValidator.getStandard();
        }

        public final TextValidator getMedium() {
            return TextValidator.getMedium();
        }

        public final TextValidator getShortText() {
            return TextValidator.getShortText();
        }

        public final TextValidator getMultiline() {
            return TextValidator.getMultiline();
        }

        public final TextValidator getUsername() {
            return TextValidator.getUsername();
        }

        public final TextValidator getLarge() {
            return TextValidator.getLarge();
        }

        public final TextValidator getSmall() {
            return TextValidator.getSmall();
        }
    }

    /**
     * A result is VALID only when both length bounds hold and the validator, if any, accepts the
     * string.
     */
    public enum ValidationResult {
        VALID,
        TOO_SHORT,
        TOO_LONG,
        INVALID
    }
}
