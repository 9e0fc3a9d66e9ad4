package com.lorlevia.companion.extensions

import android.content.Context
import com.lorlevia.companion.fragment.FeedItem
import com.lorlevia.companion.fragment.GiftFragment
import com.lorlevia.companion.fragment.GiftedPhotoFragment
import com.lorlevia.companion.fragment.ImageFragment
import com.lorlevia.companion.fragment.ImageSizeFragment
import com.lorlevia.companion.fragment.PersonaFragment
import com.lorlevia.companion.fragment.PersonaStatusFragment
import com.lorlevia.companion.fragment.PublicPersonaFragment
import com.lorlevia.companion.fragment.RunFragment
import com.lorlevia.companion.model.ReviewStatus
import com.lorlevia.companion.view.WordItem
import java.util.Date

// Kotlin call forms (extension and plain) of the Java ...Kt helpers of this package that the
// stats, feed, photo and persona screens call.

// runs (DateFilterKt)
val RunFragment.startDateOf: Date? get() = DateFilterKt.startDateOf(this)
val RunFragment.fallbackDate: Date? get() = DateFilterKt.fallbackDate(this)
val RunFragment.bestDate: Date? get() = DateFilterKt.bestDate(this)
val RunFragment.subtitle: String get() = DateFilterKt.subtitleOf(this)
val RunFragment.experienceTypeLabel: String get() = DateFilterKt.experienceTypeLabel(this)
val RunFragment.experienceName: String get() = DateFilterKt.experienceName(this)
fun subtitleOf(run: RunFragment): String = DateFilterKt.subtitleOf(run)
fun experienceTypeLabel(run: RunFragment): String = DateFilterKt.experienceTypeLabel(run)
fun experienceName(run: RunFragment): String = DateFilterKt.experienceName(run)
fun List<RunFragment>.filterByDateRange(startDate: Date, endDate: Date): List<RunFragment> =
    DateFilterKt.filterByDateRange(this, startDate, endDate)

// statuses (MoodUtilsKt)
fun List<PersonaStatusFragment>.filterMoodsByDateRange(startDate: Date, endDate: Date): List<PersonaStatusFragment> =
    MoodUtilsKt.filterByDateRange(this, startDate, endDate)
fun List<PersonaStatusFragment>.countMoodsByType(): List<WordItem> = MoodUtilsKt.countMoodsByType(this)

// feed items (ActorKt) and gifts (GiftedPhotoKt)
val FeedItem.publicPersona: PublicPersonaFragment get() = ActorKt.getPublicPersona(this)
val FeedItem.firstGift: GiftedPhotoFragment? get() = ActorKt.getFirstGift(this)
val FeedItem.firstPhoto: RunFragment? get() = ActorKt.getFirstPhoto(this)
val FeedItem.gifts: List<GiftedPhotoFragment> get() = ActorKt.getGifts(this)
val GiftedPhotoFragment.photoDetails: ImageFragment? get() = GiftedPhotoKt.getPhotoDetails(this)
fun GiftedPhotoFragment.getOwner(): PublicPersonaFragment? = GiftedPhotoKt.getOwner(this)
fun formatRelativeTime(date: Date, context: Context, now: Date): String = RelativeTimeKt.formatRelativeTime(date, context, now)

// images (ImageSelectionKt)
val ImageFragment.largestImageSize: ImageSizeFragment? get() = ImageSelectionKt.largestImageSize(this)
fun ImageFragment.largestImageSize(): ImageSizeFragment? = ImageSelectionKt.largestImageSize(this)
val RunFragment.Image.largestImageOf: ImageSizeFragment? get() = ImageSelectionKt.largestImageOf(this)
val RunFragment.Image.largestExperienceImageSize: ImageSizeFragment? get() = ImageSelectionKt.largestImageOf(this)
fun GiftFragment.largestImageOrNull(): ImageSizeFragment? = ImageSelectionKt.largestImageOrNull(this)
fun GiftFragment.thumbnailSize(): ImageSizeFragment? = ImageSelectionKt.thumbnailSize(this)
fun GiftFragment.mediaKind(): ReviewStatus = ImageSelectionKt.mediaKind(this)

// personas (PersonaUtilsKt)
val PersonaFragment.primaryPersona: ImageFragment? get() = PersonaUtilsKt.getPrimaryPersona(this)
val PublicPersonaFragment.primaryPersona: ImageFragment? get() = PersonaUtilsKt.getPrimaryPersona(this)
fun PersonaFragment.toPrimaryPersona(): ImageFragment? = PersonaUtilsKt.getPrimaryPersona(this)
val PersonaFragment.isPrimaryPersonaFlagged: Boolean get() = PersonaUtilsKt.isPrimaryPersonaFlagged(this)
