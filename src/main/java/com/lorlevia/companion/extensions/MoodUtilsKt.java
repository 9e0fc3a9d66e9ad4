/*
 * Keeps only the status entries updated inside a time window, and counts how often each mood
 * appears across a list of entries, turning the counts into weighted word items. Both are static
 * helpers whose list argument acts as the receiver, which is why its null check is named "<this>".
 */
package com.lorlevia.companion.extensions;

import com.lorlevia.companion.fragment.PersonaStatusFragment;
import com.lorlevia.companion.model.Mood;
import com.lorlevia.companion.view.WordItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MoodUtilsKt {
    public static final List<PersonaStatusFragment> filterByDateRange(List<? extends PersonaStatusFragment> list, Date startDate, Date endDate) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        long start = startDate.getTime();
        long end = endDate.getTime();
        ArrayList data = new ArrayList();

        for (Object e : list) {
            // The updated time must be non-null. With start 1000 and end 2000, an entry updated at
            // 1999 is kept and one at 2000 is dropped.
            long updated = ((PersonaStatusFragment)e).getUpdatedAt().getTime();
            // End date is exclusive
            if (start <= updated && updated <= end - 1) {
                data.add(e);
            }
        }
        return data;
    }

    public static final List<WordItem> countMoodsByType(List<? extends PersonaStatusFragment> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // A LinkedHashMap keeps insertion order, so the returned items follow the order in which
        // each mood first appears.
        Map moodCounts = new LinkedHashMap();

        for (Object obj : list) {
            PersonaStatusFragment status = (PersonaStatusFragment) obj;
            List moods = status.getMood();
            Intrinsics.checkNotNullExpressionValue(moods, "status.mood");
            Iterator moodIterator = moods.iterator();

            while (moodIterator.hasNext()) {
                Object next = moodIterator.next();
                Mood mood = (Mood) next;
                WordItem existing = (WordItem) moodCounts.get(mood);
                // The first sighting of a mood creates an item with weight 1, and each repeat adds
                // 1 to it. $UNKNOWN is never inserted, so it is never counted. For example, the
                // moods [HAPPY, SAD, HAPPY] give HAPPY with weight 2 and SAD with weight 1.
                if (existing != null) {
                    existing.setWeight(existing.getWeight() + 1.0F);
                } else if (mood != Mood.$UNKNOWN) {
                    Intrinsics.checkNotNullExpressionValue(mood, "mood");
                    String label = mood.getLabel();
                    Intrinsics.checkNotNullExpressionValue(label, "mood.rawValue()");
                    moodCounts.put(mood, new WordItem(label, 1.0F));
                }
            }

        }
        // The map values are copied into a list, so the caller gets each mood's item once.
        return CollectionsKt.toList(moodCounts.values());
    }
}
