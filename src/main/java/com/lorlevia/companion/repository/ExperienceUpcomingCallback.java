/*
 * Turns an upcoming-experiences response into a list of experience groups for the caller. Each of
 * the three source lists is mapped to its experience fragments, with null fragments dropped and a
 * null list treated as empty. Chill then replaces focus when it has any entries. The non-empty
 * groups are returned with focus or chill first and calm second.
 */
package com.lorlevia.companion.repository;

import b.b.a.h.l;

import com.lorlevia.companion.graphql.UpcomingExperiencesQuery;
import com.lorlevia.companion.fragment.ExperienceFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ExperienceUpcomingCallback extends Lambda implements Function2 {
    final Function2<List<? extends List<? extends ExperienceFragment>>, ApiFailure, Unit> result;

    public final void onResult(l<UpcomingExperiencesQuery.UpcomingExperiencesData> response, ApiFailure failure) {
        UpcomingExperiencesQuery.UpcomingExperiencesData data;
        List<ExperienceFragment> calmActivities = null;
        if (response == null) {
            data = null;
        } else {
            data = response.b();
        }
        // Without data the caller receives a null list, which differs from the possibly empty list
        // returned when data exists.
        if (data == null) {
            this.result.invoke(null, failure);
            return;
        }
        List<ExperienceFragment> focusActivities;
        Iterable focus = data.getFocus();
        if (focus == null) {
            focusActivities = null;
        } else {
            focusActivities = new ArrayList();
            Iterator it = focus.iterator();
            while (it.hasNext()) {
                ExperienceFragment fragment = ((UpcomingExperiencesQuery.FocusExperience) it.next()).getFragments().experienceFragment();
                // Entries whose fragment is null are skipped, so a group can come out empty even
                // when its source list was not.
                if (fragment != null) {
                    focusActivities.add(fragment);
                }
            }
        }
        if (focusActivities == null) {
            focusActivities = CollectionsKt.emptyList();
        }
        List<ExperienceFragment> chillActivities;
        Iterable chill = data.getChill();
        if (chill == null) {
            chillActivities = null;
        } else {
            chillActivities = new ArrayList();
            Iterator it = chill.iterator();
            while (it.hasNext()) {
                ExperienceFragment fragment = ((UpcomingExperiencesQuery.ChillExperience) it.next()).getFragments().experienceFragment();
                if (fragment != null) {
                    chillActivities.add(fragment);
                }
            }
        }
        if (chillActivities == null) {
            chillActivities = CollectionsKt.emptyList();
        }
        Iterable calm = data.getCalm();
        if (calm != null) {
            calmActivities = new ArrayList();
            Iterator it = calm.iterator();
            while (it.hasNext()) {
                ExperienceFragment fragment = ((UpcomingExperiencesQuery.CalmExperience) it.next()).getFragments().experienceFragment();
                if (fragment != null) {
                    calmActivities.add(fragment);
                }
            }
        }
        if (calmActivities == null) {
            calmActivities = CollectionsKt.emptyList();
        }
        // Chill experiences take the place of focus experiences when present
        if (!chillActivities.isEmpty()) {
            focusActivities = chillActivities;
        }
        // Empty groups are left out, so the outer list has zero to two entries and a position does
        // not name a group. For example, focus [a], chill [x, y], calm [] gives [[x, y]], while
        // focus [a], chill [], calm [c] gives [[a], [c]].
        List<List<ExperienceFragment>> finalActivities = new ArrayList();
        if (!focusActivities.isEmpty()) {
            finalActivities.add(focusActivities);
        }
        if (!calmActivities.isEmpty()) {
            finalActivities.add(calmActivities);
        }
        // The failure is passed along unchanged alongside the groups, so a caller may receive
        // both.
        this.result.invoke(finalActivities, failure);
    }

    ExperienceUpcomingCallback(Function2<? super List<? extends List<? extends ExperienceFragment>>, ? super ApiFailure, Unit> result) {
        super(2);
        // The double cast only narrows the generic type for storage; the same function object is
        // kept.
        this.result = (Function2<List<? extends List<? extends ExperienceFragment>>, ApiFailure, Unit>) (Function2) result;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        onResult((l) p1, (ApiFailure) p2);
        return Unit.INSTANCE;
    }
}
