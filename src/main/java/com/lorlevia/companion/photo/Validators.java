/*
 * Static format and age checks: whole-string regex matches for emails and usernames, used through
 * TextValidator, and a test of whether a birth date is at least 13 years back.
 */
package com.lorlevia.companion.photo;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class Validators {
    public static final TextValidator username = TextValidator.username;

    public static final boolean isValidEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        return Pattern.compile("^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}").matcher(email).matches();
    }

    public static final boolean isValidUsername(String username) {
        Intrinsics.checkNotNullParameter(username, "username");
        // Requires at least two word characters, with at most one hyphen between them: "ab", "a_b"
        // and "a-b" pass, while "a", "-ab" and "a--b" fail.
        return Pattern.compile("^\\w+-?\\w+(?!-)$").matcher(username).matches();
    }

    public static final boolean isAtLeast13YearsOld(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // Both sides are truncated to local midnight, so the time of day is ignored, and someone
        // whose 13th birthday falls today passes.
        Calendar calendar_13_years_ago = Calendar.getInstance();
        calendar_13_years_ago.set(Calendar.HOUR_OF_DAY, 0);
        calendar_13_years_ago.set(Calendar.MINUTE, 0);
        calendar_13_years_ago.set(Calendar.SECOND, 0);
        calendar_13_years_ago.set(Calendar.MILLISECOND, 0);
        // The cut-off is 13 years before the current date.
        calendar_13_years_ago.add(Calendar.YEAR, -13);
        Calendar date_calendar = Calendar.getInstance();
        date_calendar.setTime(date);
        date_calendar.set(Calendar.HOUR_OF_DAY, 0);
        date_calendar.set(Calendar.MINUTE, 0);
        date_calendar.set(Calendar.SECOND, 0);
        date_calendar.set(Calendar.MILLISECOND, 0);
        return date_calendar.getTimeInMillis() <= calendar_13_years_ago.getTimeInMillis();
    }
}
