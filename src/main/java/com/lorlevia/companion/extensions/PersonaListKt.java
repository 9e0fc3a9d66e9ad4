/*
 * Reads and edits the persona list of an AccountFragment. addPersona, removePersona and
 * replacePersona each return a builder from account.toBuilder() with a newly built persona list
 * set on it, so callers must build it to get the changed account. removePersona and replacePersona
 * both go through mutatePersonas, which unwraps each persona fragment, passes it to a mutator,
 * rewraps the result and drops personas mapped to null. isComplete checks the profile fields, and
 * toPersonaList unwraps the fragments in order.
 */
package com.lorlevia.companion.extensions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlevia.companion.fragment.AccountFragment;
import com.lorlevia.companion.fragment.PersonaFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PersonaListKt {
    /**
     * Whether the account has a date of birth and a country, and for the US also a region
     */
    public static final boolean isComplete( AccountFragment account) {
        Intrinsics.checkNotNullParameter(account, "<this>");
        if (account.getDob() != null) {
            if (account.getCountry() != null) {
                // Only the exact string "US" requires a region: "US" with no region gives false,
                // "DE" with no region gives true, and the comparison is case-sensitive.
                if (Intrinsics.areEqual(account.getCountry(), "US")) {
                    return account.getRegion() != null;
                }

                return true;
            }
        }

        return false;
    }

    /**
     * The persona fragments of the account
     */
    public static final  List<PersonaFragment> toPersonaList( AccountFragment account) {
        Intrinsics.checkNotNullParameter(account, "<this>");
        List<AccountFragment.Persona> personas = account.getPersonas();
        Intrinsics.checkNotNullExpressionValue(personas, "personas");
        // The list is presized to the persona count, and one fragment is added per persona in the
        // same order.
        ArrayList<PersonaFragment> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(personas, 10));

        for (AccountFragment.Persona persona : personas) {
            destination.add(persona.getFragments().getPersonaFragment());
        }

        return destination;
    }


    public static final AccountFragment.AccountFragmentBuilder addPersona(AccountFragment account, PersonaFragment persona) {
        Intrinsics.checkNotNullParameter(account, "<this>");
        Intrinsics.checkNotNullParameter(persona, "persona");
        List<AccountFragment.Persona> personas = account.getPersonas();
        Intrinsics.checkNotNullExpressionValue(personas, "personas");
        // toMutableList builds a new list, so the add below does not touch the list the account
        // returned.
        List<AccountFragment.Persona> updated = CollectionsKt.toMutableList(personas);
        // The new persona is wrapped with the first POSSIBLE_TYPES entry as its typename and
        // appended at the end; existing ids are not checked, so adding the same persona twice
        // gives two entries.
        AccountFragment.Persona added = AccountFragment.Persona.builder().typename(PersonaFragment.POSSIBLE_TYPES.get(0)).fragments(AccountFragment.Persona.PersonaFragments.builder().personaFragment(persona).build()).build();
        updated.add(added);
        AccountFragment.AccountFragmentBuilder builder = account.toBuilder();
        builder.personas(updated);
        Intrinsics.checkNotNullExpressionValue(builder, "builder");

        return builder;
    }


    public static final AccountFragment.AccountFragmentBuilder removePersona( AccountFragment account,  final String personaId) {
        Intrinsics.checkNotNullParameter(account, "<this>");
        Intrinsics.checkNotNullParameter(personaId, "personaId");
        return mutatePersonas(account, new Function1<PersonaFragment, PersonaFragment>() {

            @Nullable
            @Override
            public final PersonaFragment invoke(@NonNull PersonaFragment it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Every persona with a matching id is dropped, not just the first, and an unknown
                // id leaves the list as it was.
                return Intrinsics.areEqual(it.getId(), personaId) ? null : it;
            }
        });
    }

    /**
     * Applies the mutator to every persona; personas it maps to null are dropped
     */
    public static final AccountFragment.AccountFragmentBuilder mutatePersonas( AccountFragment account,
            Function1<? super PersonaFragment, ? extends PersonaFragment> mutator) {
        Intrinsics.checkNotNullParameter(account, "<this>");
        Intrinsics.checkNotNullParameter(mutator, "mutator");
        List<AccountFragment.Persona> personas = account.getPersonas();
        Intrinsics.checkNotNullExpressionValue(personas, "personas");
        ArrayList<AccountFragment.Persona> destination = new ArrayList<>();

        for (AccountFragment.Persona persona : personas) {
            PersonaFragment current = persona.getFragments().getPersonaFragment();
            Intrinsics.checkNotNullExpressionValue(current, "it.fragments.personaFragment");
            // A null result from the mutator means the persona is left out of the new list.
            PersonaFragment mutated = mutator.invoke(current);
            AccountFragment.Persona mapped;
            if (mutated != null) {
                // Kept personas are rebuilt even when the mutator returns the same fragment, and
                // their typename is reset to the first possible type.
                mapped = persona.toBuilder().typename(PersonaFragment.POSSIBLE_TYPES.get(0)).fragments(persona.getFragments().toBuilder().personaFragment(mutated).build()).build();
            } else {
                mapped = null;
            }
            if (mapped != null) {
                destination.add(mapped);
            }
        }

        AccountFragment.AccountFragmentBuilder builder = account.toBuilder();
        // Order of the kept personas is the same as in the account.
        builder.personas(destination);
        Intrinsics.checkNotNullExpressionValue(builder, "builder");

        return builder;
    }

    public static final AccountFragment.AccountFragmentBuilder replacePersona(AccountFragment account, final PersonaFragment persona) {
        Intrinsics.checkNotNullParameter(account, "<this>");
        Intrinsics.checkNotNullParameter(persona, "persona");
        return mutatePersonas(account, new Function1<PersonaFragment, PersonaFragment>() {

            @NonNull
            @Override
            public final PersonaFragment invoke(@NonNull PersonaFragment it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Every persona whose id matches is swapped for the given one, and nothing is
                // appended when none matches: for ids [a, b], replacing with a new b gives [a, new
                // b].
                return Intrinsics.areEqual(it.getId(), persona.getId()) ? persona : it;
            }
        });
    }
}
