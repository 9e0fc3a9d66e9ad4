/*
 * Helpers on FeedItem that unwrap generated fragment wrappers. One returns the actor's public
 * persona. Two read only the first object of the item's object list and return its gift or run
 * fragment when it is of that type. One collects the gift fragments of every object. A missing
 * list, an object of another type or absent fragments give null, or an empty list for the
 * collecting helper.
 */
package com.lorlevia.companion.extensions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlevia.companion.fragment.FeedItem;
import com.lorlevia.companion.fragment.GiftedPhotoFragment;
import com.lorlevia.companion.fragment.PublicPersonaFragment;
import com.lorlevia.companion.fragment.RunFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ActorKt {
    @NonNull
    public static final PublicPersonaFragment getPublicPersona(@NonNull FeedItem item) {
        Intrinsics.checkNotNullParameter(item, "<this>");
        // The chain expects the actor and its fragments to be present; a null persona fragment
        // fails the check below with this expression named.
        PublicPersonaFragment publicPersona = item.getActor().getFragments().getPublicPersonaFragment();
        Intrinsics.checkNotNullExpressionValue(publicPersona, "actor.fragments.publicPersonaFragment");
        return publicPersona;
    }

    @Nullable
    public static final GiftedPhotoFragment getFirstGift(@NonNull FeedItem item) {
        Intrinsics.checkNotNullParameter(item, "<this>");
        List<FeedItem.FeedObject> objects = item.getObjectList();
        GiftedPhotoFragment gift = null;
        FeedItem.FeedObject object;
        if (objects == null) {
            object = null;
        } else {
            // firstOrNull gives null for an empty list, so an empty object list is handled the
            // same as a missing one.
            object = CollectionsKt.firstOrNull(objects);
        }

        FeedItem.AsGift asGift;
        // Only the first object is looked at: for objects [run, gift] the result is null even
        // though a gift follows.
        if (object instanceof FeedItem.AsGift) {
            asGift = (FeedItem.AsGift) object;
        } else {
            asGift = null;
        }

        if (asGift != null) {
            FeedItem.AsGift.GiftFragments fragments = asGift.getFragments();
            if (fragments != null) {
                gift = fragments.getGiftedPhotoFragment();
            }
        }

        return gift;
    }

    @Nullable
    public static final RunFragment getFirstPhoto(@NonNull FeedItem item) {
        Intrinsics.checkNotNullParameter(item, "<this>");
        List<FeedItem.FeedObject> objects = item.getObjectList();
        RunFragment run = null;
        FeedItem.FeedObject object;
        if (objects == null) {
            object = null;
        } else {
            object = CollectionsKt.firstOrNull(objects);
        }

        FeedItem.AsRun asRun;
        // Same first-object rule as for gifts: for objects [gift, run] this returns null.
        if (object instanceof FeedItem.AsRun) {
            asRun = (FeedItem.AsRun) object;
        } else {
            asRun = null;
        }

        if (asRun != null) {
            FeedItem.AsRun.RunFragments fragments = asRun.getFragments();
            if (fragments != null) {
                run = fragments.getRunFragment();
            }
        }

        return run;
    }

    @NonNull
    public static final List<GiftedPhotoFragment> getGifts(@NonNull FeedItem item) {
        Intrinsics.checkNotNullParameter(item, "<this>");
        List<FeedItem.FeedObject> objects = item.getObjectList();
        List<GiftedPhotoFragment> gifts = null;
        if (objects != null) {
            ArrayList<GiftedPhotoFragment> destination = new ArrayList<>();

            // Unlike getFirstGift, every object is scanned, keeping list order and skipping
            // non-gift objects and gifts without fragments; for [gift A, run, gift B] the result
            // is [A, B].
            for (FeedItem.FeedObject object : objects) {
                FeedItem.AsGift asGift;
                if (object instanceof FeedItem.AsGift) {
                    asGift = (FeedItem.AsGift) object;
                } else {
                    asGift = null;
                }

                GiftedPhotoFragment gift;
                FeedItem.AsGift.GiftFragments fragments;
                if (asGift != null && (fragments = asGift.getFragments()) != null) {
                    gift = fragments.getGiftedPhotoFragment();
                } else {
                    gift = null;
                }

                if (gift != null) {
                    destination.add(gift);
                }
            }

            gifts = destination;
        }

        // A missing object list becomes an empty list, so callers never receive null here.
        return gifts == null ? CollectionsKt.emptyList() : gifts;
    }

}
