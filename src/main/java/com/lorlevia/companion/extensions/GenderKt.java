/*
 * Maps a Gender to the string resource that describes it.
 */
package com.lorlevia.companion.extensions;

import androidx.annotation.StringRes;

import com.lorlevia.companion.R;
import com.lorlevia.companion.model.Gender;

import kotlin.jvm.internal.Intrinsics;

public final class GenderKt {

        @StringRes
        public static final int getDescriptionRes( Gender gender) {
            Intrinsics.checkNotNullParameter(gender, "<this>");
            int descriptionRes;
            switch (gender) {
                case MALE:
                    descriptionRes = R.string.description_gender_male;
                    break;
                case FEMALE:
                    descriptionRes = R.string.description_gender_female;
                    break;
                case OTHER:
                    descriptionRes = R.string.description_gender_other;
                    break;
                default:
                    // Every constant other than MALE, FEMALE and OTHER falls back to the
                    // decline-to-state text, so a real resource is always returned.
                    descriptionRes = R.string.description_gender_decline_to_state;
                    break;
            }

            return descriptionRes;
        }

    }
