/*
 * Requests upcoming experiences for a span of days anchored to a daily 23:11 refresh boundary, and
 * separately computes the boundary that most recently passed for a date. The response is handed to
 * a callback that groups the experiences.
 */
package com.lorlevia.companion.repository;

import b.b.a.b_2;
import b.b.a.d_2;

import com.lorlevia.companion.graphql.UpcomingExperiencesQuery;
import com.lorlevia.companion.fragment.ExperienceFragment;
import com.lorlevia.companion.remote.support.ApiRequests;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExperienceRepository {

    public static final Companion Companion = new Companion(null);

    private final b_2 apolloClient;

    public ExperienceRepository(b_2 apolloClient)
    {
        this.apolloClient = apolloClient;
    }

    public void loadUpcoming(Date date, int numDays, boolean jumpBack, final Function2<? super List<? extends List<? extends ExperienceFragment>>, ? super ApiFailure, Unit> result)
    {

        // The query takes the day count minus one, so numDays 7 requests 6 and numDays 1 requests
        // 0.
        int requestDays = numDays - 1;

        // Refresh boundary is 23:11 on the given day, shifted a day back or forward depending on jumpBack
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59 - 48);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // With jumpBack, a date before its day's boundary uses the previous day's boundary: 10:00
        // on the 5th gives 23:11 on the 4th, while 23:30 on the 5th keeps the 5th. Without
        // jumpBack, a date at or after the boundary moves to the next day: 23:30 on the 5th gives
        // 23:11 on the 6th.
        if (jumpBack && date.getTime() < cal.getTime().getTime()) {
            cal.add(Calendar.DATE, -1);
        }
        if (!jumpBack && date.getTime() >= cal.getTime().getTime()) {
            cal.add(Calendar.DATE, +1);
        }
        Date refreshDate = cal.getTime();

        d_2 query = apolloClient.e(new UpcomingExperiencesQuery(requestDays, refreshDate));

        // mask 3: both optional arguments take their defaults
        ApiRequests.fetchWithCachePolicy$default(query, false, null, new ExperienceUpcomingCallback(result), 3, null);
    }

    // Latest 23:11 boundary that is not after the given date
    public Date getRefreshDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59 - 48);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date base = cal.getTime();
        // Equality keeps the same day, so exactly 23:11 returns itself, while 09:00 on the 5th
        // returns 23:11 on the 4th.
        if (base.compareTo(date) > 0) {
            cal.add(Calendar.DATE, -1);
        }
        return cal.getTime();
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
