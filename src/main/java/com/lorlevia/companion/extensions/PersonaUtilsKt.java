/*
 * Finds the avatar image of a persona and tests it with ImageSelectionKt.hasSizes, with one
 * overload each for private and public persona fragments. It also turns a list of gifts into their
 * distinct owner personas, ordered with flagged ones first. collectPersonasSorted chains the gift
 * owner lookup, distinctById, and then a sort that calls isPrimaryPersonaFlagged on each persona.
 */
package com.lorlevia.companion.extensions;

import com.lorlevia.companion.fragment.ImageFragment;
import com.lorlevia.companion.fragment.PersonaFragment;
import com.lorlevia.companion.fragment.PublicPersonaFragment;
import com.lorlevia.companion.fragment.RunMetadata;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PersonaUtilsKt {
    /**
     * Returns null when the persona has no avatar, or when the avatar has no fragments.
     */
    public static final ImageFragment getPrimaryPersona (PersonaFragment personaFragment) {
        Intrinsics.checkNotNullParameter(personaFragment, "<this>");
        PersonaFragment.Avatar avatar = personaFragment.avatar();
        if(avatar != null){
            PersonaFragment.Avatar.Fragments fragments = avatar.getFragments();
            if(fragments != null){
                return fragments.imageFragment();
            }
        }
        return null;
    }

    public static final ImageFragment getPrimaryPersona(PublicPersonaFragment persona) {
        Intrinsics.checkNotNullParameter(persona, "<this>");
        PublicPersonaFragment.Avatar avatar = persona.avatar();
        if(avatar != null){
            PublicPersonaFragment.Avatar.Fragments fragment = avatar.fragments();
            if(fragment != null){
                return fragment.imageFragment();
            }
        }
        return null;
    }

    public static final boolean isPrimaryPersonaFlagged(PersonaFragment personaFragment) {
        Intrinsics.checkNotNullParameter(personaFragment, "<this>");
        ImageFragment primary = getPrimaryPersona(personaFragment);
        // Comparing with Boolean.TRUE turns a missing image into false instead of a null result.
        return Intrinsics.areEqual( primary == null?null : ImageSelectionKt.hasSizes(primary), Boolean.TRUE);
    }

    public static final boolean isPrimaryPersonaFlagged(PublicPersonaFragment publicPersonaFragment) {
        Intrinsics.checkNotNullParameter(publicPersonaFragment, "<this>");
        ImageFragment primary = getPrimaryPersona(publicPersonaFragment);
        return Intrinsics.areEqual(primary == null? null: ImageSelectionKt.hasSizes(primary), Boolean.TRUE);
    }

    public static final List<PublicPersonaFragment> collectPersonasSorted(List<? extends RunMetadata.Gift> gifts) {
        Intrinsics.checkNotNullParameter(gifts, "<this>");
        ArrayList personas = new ArrayList();

        for (RunMetadata.Gift item : gifts) {
            // Gifts whose photo has no owner are skipped.
            PublicPersonaFragment owner = GiftedPhotoKt.getOwner(GiftedPhotoKt.getGiftedPhoto(item));
            if (owner != null) {
                personas.add(owner);
            }
        }

        // Flagged personas come first
        return CollectionsKt.sortedWith(distinctById(personas), new Comparator<PublicPersonaFragment>() {
            @Override
            public final int compare(PublicPersonaFragment a, PublicPersonaFragment b) {
                // The arguments are swapped, b before a, so true sorts before false. sortedWith is
                // stable, so personas within each group keep their gift order.
                return ComparisonsKt.compareValues(isPrimaryPersonaFlagged(b), isPrimaryPersonaFlagged(a));
            }
        });
    }

    /**
     * Keeps only the first persona seen for each id and preserves order, so the ids [a, b, a] give
     * the personas for a and b.
     */
    public static final List<PublicPersonaFragment> distinctById(List<? extends PublicPersonaFragment> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Set ids = new LinkedHashSet();
        List result = new ArrayList();

        for (Object e : list) {
            String id = ((PublicPersonaFragment)e).id();
            Intrinsics.checkNotNullExpressionValue(id, "it.id");
            // Set.add returns false for an id already present, which drops the later duplicate.
            if (ids.add(id)) {
                result.add(e);
            }
        }
        return result;
    }
}
