/*
 * Helpers on ExperienceFragment: a type label that falls back to the focus type, two getters that
 * return the teaching's display description and display name or an empty string when either is
 * missing, and the experience's display name unwrapped under a not-null check.
 */
package com.lorlevia.companion.extensions;

import com.lorlevia.companion.fragment.ExperienceFragment;
import com.lorlevia.companion.model.SceneType;

import kotlin.jvm.internal.Intrinsics;

public final class DisplayTypeKt {

    /**
     * Falls back to focus for a missing, chill or unknown scene type
     */
    public static final SceneType orFocus(SceneType type) {
        // Examples: CHILL, $UNKNOWN and null all give FOCUS, and any other type is returned
        // unchanged.
        if (type == null || type == SceneType.CHILL || type == SceneType.$UNKNOWN) {
            return SceneType.FOCUS;
        }

        return type;
    }

    public static final String getTypeLabel(ExperienceFragment experience) {
        Intrinsics.checkNotNullParameter(experience, "<this>");
        // The label is the raw value of the resolved type, so a chill experience gets focus's
        // label.
        String label = orFocus(experience.getType()).getValue();
        Intrinsics.checkNotNullExpressionValue(label, "displayType(type).rawValue()");
        return label;
    }

    public static final String getSmallUrl(ExperienceFragment experience) {
        Intrinsics.checkNotNullParameter(experience, "<this>");
        ExperienceFragment.Teaching teaching = experience.getTeaching();
        // Stays empty when there is no teaching or it has no display description, so the result is
        // never null.
        String value = "";
        if (teaching != null) {
            String description = teaching.getDisplayDescription();
            if (description != null) {
                value = description;
            }
        }

        return value;
    }

    public static final String getLargeUrl(ExperienceFragment experience) {
        Intrinsics.checkNotNullParameter(experience, "<this>");
        ExperienceFragment.Teaching teaching = experience.getTeaching();
        // Stays empty when there is no teaching or it has no display name.
        String value = "";
        if (teaching != null) {
            String name = teaching.getDisplayName();
            if (name != null) {
                value = name;
            }
        }

        return value;
    }

    public static final String getDisplayName( ExperienceFragment experience) {
        Intrinsics.checkNotNullParameter(experience, "<this>");
        String displayName = experience.getDisplayName();
        // A null display name fails this check instead of reaching the caller.
        Intrinsics.checkNotNullExpressionValue(displayName, "displayName");
        return displayName;
    }
}
