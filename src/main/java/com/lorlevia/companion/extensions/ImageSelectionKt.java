/*
 * Chooses which stored size of an image to use. Each public helper pulls an ImageFragment out of
 * an experience, run or gift and passes it to selectSizeForArea. That method flattens the size
 * nodes into ImageSizeFragment objects, and nearestSize then picks the one whose width times
 * height is closest to a target area. A target of Long.MAX_VALUE picks the largest area, while
 * sizeForSide targets a square of the given side. The class also builds a placeholder resource
 * URI, tests whether an image has any sizes and reads a gift's review status.
 */
package com.lorlevia.companion.extensions;

import android.content.Context;
import android.net.Uri;

import com.lorlevia.companion.fragment.ExperienceFragment;
import com.lorlevia.companion.fragment.GiftFragment;
import com.lorlevia.companion.fragment.ImageFragment;
import com.lorlevia.companion.fragment.ImageSizeFragment;
import com.lorlevia.companion.fragment.RunFragment;
import com.lorlevia.companion.model.ReviewStatus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImageSelectionKt {
    private static final ImageSizeFragment selectSizeForArea(
        ImageFragment imageFragment,
        long targetArea
    ) {
        List<ImageFragment.Size> sizeNodes = imageFragment.getSizes();
        Intrinsics.checkNotNullExpressionValue(sizeNodes, "sizes");
        // Keeps the size nodes in their original order, so ties in nearestSize go to the earliest
        // node. An image with no sizes gives an empty list and a null result.
        ArrayList<ImageSizeFragment> sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sizeNodes, 10));
        for (ImageFragment.Size imageSize : sizeNodes) {
            ImageSizeFragment sizeFragment = imageSize.getFragments().getImageSizeFragment();
            Intrinsics.checkNotNullExpressionValue(sizeFragment, "it.fragments.imageSizeFragment");
            sizes.add(sizeFragment);
        }
        return nearestSize(sizes, targetArea);
    }

    // Picks the size whose pixel area is closest to targetArea; the first one wins on ties.
    private static final ImageSizeFragment nearestSize(List<? extends ImageSizeFragment> sizes, long targetArea) {
        ImageSizeFragment nearest = null;
        long nearestArea = 0;
        for (ImageSizeFragment size : sizes) {
            long sampleArea = size.getWidth() * size.getHeight();
            // The null check accepts the first size without comparison, so the initial nearestArea
            // of 0 is never used. After that, only a strictly smaller distance replaces the
            // current choice.
            if (nearest == null || Math.abs(targetArea - sampleArea) < Math.abs(targetArea - nearestArea)) {
                nearest = size;
                nearestArea = sampleArea;
            }
        }
        return nearest;
    }

    @Nullable
    public static final ImageSizeFragment sizeForSide(@NotNull ImageFragment imageFragment, int side) {
        Intrinsics.checkNotNullParameter(imageFragment, "<this>");
        // The side is widened to long before squaring. For example, side 150 gives a target of
        // 22500. Between 100x100 (area 10000, off by 12500) and 200x200 (area 40000, off by
        // 17500), the 100x100 size is chosen.
        long parameter = side;
        return selectSizeForArea(imageFragment, parameter * parameter);
    }

    @NotNull
    public static final Uri placeholderUri(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Builds an android.resource URI from the app's own package name and a fixed numeric
        // resource id.
        return Uri.parse("android.resource://" + context.getPackageName() + "/2131230949");
    }

    public static final boolean hasSizes(@NotNull ImageFragment imageFragment) {
        Intrinsics.checkNotNullParameter(imageFragment, "<this>");
        List<ImageFragment.Size> sizes = imageFragment.getSizes();
        Intrinsics.checkNotNullExpressionValue(sizes, "sizes");
        return !sizes.isEmpty();
    }

    @NotNull
    public static final ReviewStatus mediaKind(@NotNull GiftFragment giftFragment) {
        Intrinsics.checkNotNullParameter(giftFragment, "<this>");
        ImageFragment imageFragment = giftFragment.getMedia().getFragments().getImageFragment();
        ReviewStatus status = imageFragment == null ? null : imageFragment.getStatus();
        // Returns ReviewStatus.$UNKNOWN when the gift media has no image fragment or its status is
        // null.
        return status == null ? ReviewStatus.$UNKNOWN : status;
    }

    @Nullable
    public static final ImageSizeFragment largestImage(@NotNull ExperienceFragment.Image image) {
        Intrinsics.checkNotNullParameter(image, "<this>");
        ImageFragment imageFragment = image.getFragments().getImageFragment();
        Intrinsics.checkNotNullExpressionValue(imageFragment, "fragments.imageFragment");
        // With Long.MAX_VALUE as the target, the distance shrinks as the area grows, so the size
        // with the greatest area is returned.
        return selectSizeForArea(imageFragment, Long.MAX_VALUE);
    }

    @Nullable
    public static final ImageSizeFragment largestImageOrNull(@NotNull GiftFragment giftFragment) {
        Intrinsics.checkNotNullParameter(giftFragment, "<this>");
        ImageFragment imageFragment = giftFragment.getMedia().getFragments().getImageFragment();
        // Unlike largestImage and largestImageOf, a gift whose media has no image fragment returns
        // null here instead of failing a null check.
        if (imageFragment == null) {
            return null;
        }
        return selectSizeForArea(imageFragment, Long.MAX_VALUE);
    }

    @Nullable
    public static final ImageSizeFragment largestImageSize(@NotNull ImageFragment imageFragment) {
        Intrinsics.checkNotNullParameter(imageFragment, "<this>");
        return selectSizeForArea(imageFragment, Long.MAX_VALUE);
    }

    @Nullable
    public static final ImageSizeFragment largestImageOf(@NotNull RunFragment.Image image) {
        Intrinsics.checkNotNullParameter(image, "<this>");
        ImageFragment imageFragment = image.fragments().imageFragment();
        Intrinsics.checkNotNullExpressionValue(imageFragment, "fragments.imageFragment");
        return selectSizeForArea(imageFragment, Long.MAX_VALUE);
    }

    @Nullable
    public static final ImageSizeFragment thumbnailSize(@NotNull GiftFragment giftFragment) {
        Intrinsics.checkNotNullParameter(giftFragment, "<this>");
        ImageFragment imageFragment = giftFragment.getMedia().getFragments().getImageFragment();
        // Asks for the size closest to a 150 by 150 square, or returns null when the gift has no
        // image fragment.
        return imageFragment == null ? null : sizeForSide(imageFragment, 150);
    }
}
