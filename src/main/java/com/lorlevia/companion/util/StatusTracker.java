/*
 * Accumulates persona statuses to report their mean update time and mean feeling score. Each
 * status after the first adds its offset from the first status's time to timeSpan. The average
 * date is therefore the first time plus timeSpan divided by the count.
 */
package com.lorlevia.companion.util;

import com.lorlevia.companion.fragment.PersonaStatusFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class StatusTracker {
    private final List<PersonaStatusFragment> statuses;
    private long timeSpan;
    private float scoreSum;
    public StatusTracker(PersonaStatusFragment personaStatusFragment) {
        Intrinsics.checkNotNullParameter(personaStatusFragment, "status");
        this.statuses = new ArrayList<>();
        addStatus(personaStatusFragment);
    }

    public final void addStatus(PersonaStatusFragment personaStatusFragment) {
        Intrinsics.checkNotNullParameter(personaStatusFragment, "status");
        // The first status adds no offset, since it is the reference point. Example: times 0, 10
        // and 20 ms give timeSpan 30, and getAverageDate returns 0 + 30 / 3 = 10.
        if (!this.statuses.isEmpty()) {
            long time = CollectionsKt.first(this.statuses).getUpdatedAt().getTime();
            this.timeSpan += personaStatusFragment.getUpdatedAt().getTime() - time;
        }
        Integer feeling = personaStatusFragment.getFeeling();
        // A missing feeling counts as 5, so it still raises the count and pulls the average score
        // towards 5.
        this.scoreSum += feeling == null ? 5.0f : feeling.intValue();
        this.statuses.add(personaStatusFragment);
    }

    public final Date getAverageDate() {
        // The long division truncates, so the mean can fall short by under one millisecond.
        return new Date((this.timeSpan / this.statuses.size()) + CollectionsKt.first(this.statuses).getUpdatedAt().getTime());
    }

    public final float getAverageScore() {
        return this.scoreSum / this.statuses.size();
    }

    public final Date getFirstUpdatedAt() {
        Date date = CollectionsKt.first(this.statuses).getUpdatedAt();
        Intrinsics.checkNotNullExpressionValue(date, "list.first().updatedAt");
        return date;
    }
}
