/*
 * Wraps the email check as a Kotlin single-argument function object, so that TextValidator can
 * store it as its optional format predicate; INSTANCE is the one shared copy.
 */
package com.lorlevia.companion.photo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Function reference to Validators.isValidEmail
final class EmailValidatorFn extends FunctionReferenceImpl implements Function1 {
    public static final EmailValidatorFn INSTANCE = new EmailValidatorFn();

    EmailValidatorFn() {
        super(1, Validators.class, "isValidEmail", "isValidEmail(Ljava/lang/String;)Z", 1);
    }

    public final boolean check(String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return Validators.isValidEmail(p0);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to String and the boolean result is boxed, as the generic Function1
        // contract requires.
        return check((String) obj);
    }
}
