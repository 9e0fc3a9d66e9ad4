/*
 * Handles the reply to PersonaDeleteAvatarMutation. When the reply confirms a deletion, the
 * persona is rebuilt with no avatar, stored through AvatarManager.savePersona and passed to the
 * caller's result; otherwise the caller gets null.
 */
package com.lorlevia.companion.repository;

import android.content.Context;

import com.lorlevia.companion.graphql.PersonaDeleteAvatarMutation;
import com.lorlevia.companion.fragment.PersonaFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class DeleteAvatarCallback extends Lambda<Unit> implements Function2<b.b.a.h.l<PersonaDeleteAvatarMutation.Data>, ApiFailure, Unit>  {
    final Context appContext;
    final AvatarManager manager;
    final PersonaFragment persona;
    final Function2<PersonaFragment, ApiFailure, Unit> result;

    DeleteAvatarCallback(PersonaFragment personaFragment, AvatarManager avatarManager, Context context, Function2<? super PersonaFragment, ? super ApiFailure, Unit> callback) {
        super(2);
        this.persona = personaFragment;
        this.manager = avatarManager;
        this.appContext = context;
        this.result = (Function2<PersonaFragment, ApiFailure, Unit>) callback;
    }

    public final void onResult(b.b.a.h.l<PersonaDeleteAvatarMutation.Data> result, ApiFailure apiFailure) {
        PersonaDeleteAvatarMutation.Data data = result == null ? null : result.b();
        String typename = null;
        PersonaDeleteAvatarMutation.DeletePersonaAvatar deletePersonaAvatar = data == null ? null : data.getDeletePersonaAvatar();
        if (deletePersonaAvatar != null) {
            typename = deletePersonaAvatar.getTypename();
        }
        // A typename on deletePersonaAvatar is the success test. A null response, missing data or
        // a missing deletePersonaAvatar object all lead to result(null, apiFailure).
        if (typename != null) {
            PersonaFragment new_persona = this.persona.toBuilder().setAvatar(null).build();
            Context appContext = this.appContext;
            AvatarManager.savePersona(this.manager, appContext, new_persona);
            // apiFailure is forwarded as received in both branches. The persona argument, not the
            // failure, tells the caller whether the local copy was changed.
            this.result.invoke(new_persona, apiFailure);
            return;
        }
        this.result.invoke(null, apiFailure);
    }

    @Override
    public Unit invoke(b.b.a.h.l<PersonaDeleteAvatarMutation.Data> result, ApiFailure apiFailure) {
        onResult(result, apiFailure);
        return Unit.INSTANCE;
    }
}
