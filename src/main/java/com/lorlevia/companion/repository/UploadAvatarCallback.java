/*
 * Handles the reply to PersonaUpdateAvatarMutation. When the updated persona matches the one being
 * edited and carries an image, that image becomes the local persona's avatar, which is saved
 * through AvatarManager.savePersona and returned to the caller; any other reply yields null.
 */
package com.lorlevia.companion.repository;

import android.content.Context;

import com.lorlevia.companion.graphql.PersonaUpdateAvatarMutation;
import com.lorlevia.companion.fragment.ImageFragment;
import com.lorlevia.companion.fragment.PersonaFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UploadAvatarCallback extends Lambda<Unit> implements Function2<b.b.a.h.l<PersonaUpdateAvatarMutation.Data>, ApiFailure, Unit> {

    final Context appContext;
    final AvatarManager manager;
    final PersonaFragment persona;
    final Function2<PersonaFragment, ApiFailure, Unit> result;

    UploadAvatarCallback(PersonaFragment personaFragment, AvatarManager avatarManager, Context context, Function2<? super PersonaFragment, ? super ApiFailure, Unit> callback) {
        super(2);
        this.persona = personaFragment;
        this.manager = avatarManager;
        this.appContext = context;
        this.result = (Function2<PersonaFragment, ApiFailure, Unit>) callback;
    }

    public final void onResult(b.b.a.h.l<PersonaUpdateAvatarMutation.Data> result, ApiFailure apiFailure) {
        ImageFragment imageFragment;
        PersonaUpdateAvatarMutation.Data data = result == null ? null : result.b();
        PersonaUpdateAvatarMutation.UpdatePersona updatePersona = data == null ? null : data.getUpdatePersona();
        String personaId = updatePersona == null ? null : updatePersona.getId();
        PersonaUpdateAvatarMutation.Data data2 = result == null ? null : result.b();
        PersonaUpdateAvatarMutation.UpdatePersona updatePersona2 = data2 == null ? null : data2.getUpdatePersona();
        PersonaUpdateAvatarMutation.Avatar avatar = updatePersona2 == null ? null : updatePersona2.getAvatar();
        PersonaUpdateAvatarMutation.Avatar.Fragments fragments = avatar == null ? null : avatar.getFragments();
        if (fragments == null) {
            imageFragment = null;
        } else {
            imageFragment = fragments.getImageFragment();
        }
        // Both conditions must hold. Example: if the persona id is "p1" but the reply names "p2",
        // or the reply has no avatar image, result(null, apiFailure) is called and nothing is
        // saved. A null response fails the same way, because imageFragment is then null.
        if (!Intrinsics.areEqual(personaId, this.persona.getId()) || imageFragment == null) {
            this.result.invoke(null, apiFailure);
            return;
        }
        // The local avatar is rebuilt from the returned ImageFragment, using the first entry of
        // ImageFragment.POSSIBLE_TYPES as its typename. Every other persona field is kept from the
        // persona captured when the request was made.
        PersonaFragment.Avatar new_avatar = PersonaFragment.Avatar.builder().setTypename(ImageFragment.POSSIBLE_TYPES.get(0)).setFragments(PersonaFragment.Avatar.Fragments.builder().setImageFragment(imageFragment).build()).build();
        PersonaFragment new_persona = this.persona.toBuilder().setAvatar(new_avatar).build();
        Context appContext = this.appContext;
        // Saving happens before the caller is notified, so the stored account already holds the
        // new avatar when result runs. apiFailure is forwarded as received.
        AvatarManager.savePersona(this.manager, appContext, new_persona);
        Function2<PersonaFragment, ApiFailure, Unit> callback = this.result;
        callback.invoke(new_persona, apiFailure);
    }

    @Override
    public Unit invoke(b.b.a.h.l<PersonaUpdateAvatarMutation.Data> result, ApiFailure apiFailure) {
        onResult(result, apiFailure);
        return Unit.INSTANCE;
    }
}
