/*
 * Reads dates and labels off RunFragment objects, each time with a fallback for missing data.
 * filterByDateRange keeps runs whose date falls in a window. It tests each run first with
 * startDateOf, then with fallbackDate. bestDate, subtitleOf, experienceTypeLabel and
 * experienceName return single values with null fallbacks. All methods are static and share no
 * state.
 */
package com.lorlevia.companion.extensions;

import com.lorlevia.companion.fragment.RunFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.LongRange;

public final class DateFilterKt {
    /**
     * Keeps the runs whose start date or, failing that, end date lies in [startDate, endDate).
     */
    @NotNull
    public static final List<RunFragment> filterByDateRange(@NotNull List<? extends RunFragment> runs, @NotNull Date startDate, @NotNull Date endDate) {
        Intrinsics.checkNotNullParameter(runs, "<this>");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        long start = startDate.getTime();
        long end = endDate.getTime();
        List<RunFragment> filtered = new ArrayList<>();
        for (RunFragment run : runs) {
            // Subtracting one from the end turns the inclusive LongRange into the window [start,
            // end). With start 1000 and end 2000, a run dated 1999 is kept and one dated 2000 is
            // not. If end is not after start, the range is empty and no run is kept.
            LongRange range = new LongRange(start, end - 1);
            Date primaryDate = startDateOf(run);
            Long timeInMillis = primaryDate == null ? null : primaryDate.getTime();
            boolean inRange = timeInMillis != null && range.contains(timeInMillis.longValue());
            // A run whose primary date is null or outside the window gets a second test with its
            // end or update time. So a run that started before the window but ended inside it is
            // still kept.
            if (!inRange) {
                LongRange fallbackRange = new LongRange(start, end - 1);
                Date secondaryDate = fallbackDate(run);
                Long fallbackMillis = secondaryDate == null ? null : secondaryDate.getTime();
                inRange = fallbackMillis != null && fallbackRange.contains(fallbackMillis.longValue());
            }
            // Kept runs are added to a new list in input order.
            if (inRange) {
                filtered.add(run);
            }
        }
        return filtered;
    }

    /**
     * Returns startTime, or createdAt when startTime is null. The result is null only when both
     * are null.
     */
    @Nullable
    public static final Date startDateOf(@NotNull RunFragment run) {
        Intrinsics.checkNotNullParameter(run, "<this>");
        Date startTime = run.startTime();
        return startTime == null ? run.createdAt() : startTime;
    }

    /**
     * Returns endTime, or updatedAt when endTime is null.
     */
    @Nullable
    public static final Date fallbackDate(@NotNull RunFragment run) {
        Intrinsics.checkNotNullParameter(run, "<this>");
        Date endTime = run.endTime();
        return endTime == null ? run.updatedAt() : endTime;
    }

    /**
     * Tries startTime, createdAt, endTime and updatedAt in that order and returns the first
     * non-null one. This equals startDateOf falling back to fallbackDate.
     */
    @Nullable
    public static final Date bestDate(@NotNull RunFragment run) {
        Intrinsics.checkNotNullParameter(run, "<this>");
        Date date = run.startTime();
        if (date == null) {
            date = run.createdAt();
        }
        if (date == null) {
            date = run.endTime();
            if (date == null) {
                date = run.updatedAt();
            }
        }
        return date;
    }

    @NotNull
    public static final String subtitleOf(@NotNull RunFragment run) {
        String str;
        Intrinsics.checkNotNullParameter(run, "<this>");
        RunFragment.Teaching teaching = run.teaching();
        // A run with no teaching, or a teaching with a null display name, yields an empty string.
        return (teaching == null || (str = teaching.displayName()) == null) ? "" : str;
    }

    @NotNull
    public static final String experienceTypeLabel(@NotNull RunFragment run) {
        Intrinsics.checkNotNullParameter(run, "<this>");
        RunFragment.Experience experience = run.experience();
        // A run with no experience passes null to DisplayTypeKt.orFocus, so the label is the value
        // of whatever that method returns for a missing type.
        String rawValue = DisplayTypeKt.orFocus(experience == null ? null : experience.type()).getValue();
        Intrinsics.checkNotNullExpressionValue(rawValue, "displayType(experience?.type).rawValue()");
        return rawValue;
    }

    @NotNull
    public static final String experienceName(@NotNull RunFragment run) {
        Intrinsics.checkNotNullParameter(run, "<this>");
        RunFragment.Experience experience = run.experience();
        String displayName = experience == null ? null : experience.displayName();
        return displayName == null ? "" : displayName;
    }
}
