/*
 * Adapts Validators.isValidUsername into a Kotlin Function1 singleton, which
 * TextValidator.username uses as its format check once the length bounds pass.
 */
package com.lorlevia.companion.photo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Function reference to Validators.isValidUsername
final class UsernameValidatorFn extends FunctionReferenceImpl implements Function1 {
    public static final UsernameValidatorFn INSTANCE = new UsernameValidatorFn();

    UsernameValidatorFn() {
        super(1, Validators.class, "isValidUsername", "isValidUsername(Ljava/lang/String;)Z", 1);
    }

    public final boolean check(String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return Validators.isValidUsername(p0);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-String argument fails the cast, and null is rejected by the not-null check in
        // check.
        return check((String) obj);
    }
}
