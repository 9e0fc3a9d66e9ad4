/*
 * Each declaration passes its receiver or arguments straight to one static helper and adds no
 * logic, so every behavior lives in those helpers. Several helpers get two or three forms
 * (property, receiver function, plain function) that return the same value. @JvmName renames
 * functions whose JVM name would otherwise collide with a property getter of the same receiver.
 */
package com.lorlevia.companion.extensions

import android.content.Context
import android.net.Uri
import com.lorlevia.companion.fragment.AccountFragment
import com.lorlevia.companion.fragment.DeviceFragment
import com.lorlevia.companion.fragment.ExperienceFragment
import com.lorlevia.companion.fragment.FeedItem
import com.lorlevia.companion.fragment.GiftFragment
import com.lorlevia.companion.fragment.GiftedPhotoFragment
import com.lorlevia.companion.fragment.ImageFragment
import com.lorlevia.companion.fragment.ImageSizeFragment
import com.lorlevia.companion.fragment.PairingFragment
import com.lorlevia.companion.fragment.PersonaFragment
import com.lorlevia.companion.fragment.PersonaStatusFragment
import com.lorlevia.companion.fragment.PublicPersonaFragment
import com.lorlevia.companion.fragment.RunFragment
import com.lorlevia.companion.fragment.RunMetadata
import com.lorlevia.companion.model.DeviceType
import com.lorlevia.companion.model.ReviewStatus
import com.lorlevia.companion.model.SubscriptionStatus
import com.lorlevia.companion.view.WordItem
import java.util.Date

// Kotlin call forms (receiver, property and plain) of the helpers the Java ...Kt classes of this
// package implement.

// PersonaListKt
val AccountFragment.isComplete: Boolean get() = PersonaListKt.isComplete(this)
/**
 * AccountSession uses this list to pick the chosen persona and to send an account without personas
 * to onboarding.
 */
fun AccountFragment.toPersonaList(): List<PersonaFragment> = PersonaListKt.toPersonaList(this)

// PersonaUtilsKt
@JvmName("primaryPersonaOf")
fun PersonaFragment.getPrimaryPersona(): ImageFragment? = PersonaUtilsKt.getPrimaryPersona(this)
/**
 * This shares a JVM name with the function above; that is allowed because the receiver types
 * differ, which yields two overloads.
 */
@JvmName("primaryPersonaOf")
fun PublicPersonaFragment.getPrimaryPersona(): ImageFragment? = PersonaUtilsKt.getPrimaryPersona(this)
/**
 * The getter of this property compiles to getPrimaryPersona(PersonaFragment), the name the
 * receiver function above would have had without its rename.
 */
val PersonaFragment.primaryPersona: ImageFragment? get() = PersonaUtilsKt.getPrimaryPersona(this)
val PublicPersonaFragment.primaryPersona: ImageFragment? get() = PersonaUtilsKt.getPrimaryPersona(this)
/**
 * This is another name for the same lookup, with the same result.
 */
fun PersonaFragment.toPrimaryPersona(): ImageFragment? = PersonaUtilsKt.getPrimaryPersona(this)
val PersonaFragment.isPrimaryPersonaFlagged: Boolean get() = PersonaUtilsKt.isPrimaryPersonaFlagged(this)
/**
 * The list is handed over as is; what gets collected and in which order is decided by the helper.
 */
fun List<RunMetadata.Gift>.collectPersonasSorted(): List<PublicPersonaFragment> = PersonaUtilsKt.collectPersonasSorted(this)

// GiftedPhotoKt
@JvmName("ownerOf")
fun GiftedPhotoFragment.getOwner(): PublicPersonaFragment? = GiftedPhotoKt.getOwner(this)
/**
 * Java callers see this function as giftedPhotoOf.
 */
@JvmName("giftedPhotoOf")
fun RunMetadata.Gift.getGiftedPhoto(): GiftedPhotoFragment? = GiftedPhotoKt.getGiftedPhoto(this)
val GiftedPhotoFragment.photoDetails: ImageFragment? get() = GiftedPhotoKt.getPhotoDetails(this)

// ActorKt
val FeedItem.firstGift: GiftedPhotoFragment? get() = ActorKt.getFirstGift(this)
val FeedItem.firstPhoto: RunFragment? get() = ActorKt.getFirstPhoto(this)
val FeedItem.gifts: List<GiftedPhotoFragment> get() = ActorKt.getGifts(this)
/**
 * Unlike the other three, this is declared non-null, so Kotlin callers have no null case to
 * handle.
 */
val FeedItem.publicPersona: PublicPersonaFragment get() = ActorKt.getPublicPersona(this)

// DateFilterKt
val RunFragment.subtitle: String? get() = DateFilterKt.subtitleOf(this)
/**
 * This is the plain-function form of the subtitle property, with the same result.
 */
fun subtitleOf(run: RunFragment): String? = DateFilterKt.subtitleOf(run)
val RunFragment.experienceTypeLabel: String get() = DateFilterKt.experienceTypeLabel(this)
/**
 * Java callers see this function as experienceTypeLabelOf.
 */
@JvmName("experienceTypeLabelOf")
fun experienceTypeLabel(run: RunFragment): String = DateFilterKt.experienceTypeLabel(run)
val RunFragment.experienceName: String? get() = DateFilterKt.experienceName(this)
@JvmName("experienceNameOf")
fun experienceName(run: RunFragment): String? = DateFilterKt.experienceName(run)
val RunFragment.bestDate: Date? get() = DateFilterKt.bestDate(this)
val RunFragment.fallbackDate: Date? get() = DateFilterKt.fallbackDate(this)
val RunFragment.startDateOf: Date? get() = DateFilterKt.startDateOf(this)
/**
 * The bounds pass through unchanged. Period.startOfPeriod and endOfPeriod give an inclusive start
 * and an exclusive end in the form this helper takes. The mood list version below has a different
 * name because both lists erase to List on the JVM, and two filterByDateRange(List, Date, Date)
 * signatures would clash.
 */
fun List<RunFragment>.filterByDateRange(startDate: Date, endDate: Date): List<RunFragment> =
    DateFilterKt.filterByDateRange(this, startDate, endDate)

// MoodUtilsKt
fun List<PersonaStatusFragment>.filterMoodsByDateRange(startDate: Date, endDate: Date): List<PersonaStatusFragment> =
    MoodUtilsKt.filterByDateRange(this, startDate, endDate)
fun List<PersonaStatusFragment>.countMoodsByType(): List<WordItem> = MoodUtilsKt.countMoodsByType(this)

// ImageSelectionKt
val RunFragment.Image.largestExperienceImageSize: ImageSizeFragment? get() = ImageSelectionKt.largestImageOf(this)
/**
 * This is a second property name for the same helper as the line above.
 */
val RunFragment.Image.largestImageOf: ImageSizeFragment? get() = ImageSelectionKt.largestImageOf(this)
val ExperienceFragment.Image.largestImage: ImageSizeFragment? get() = ImageSelectionKt.largestImage(this)
/**
 * Java callers see this function as largestImageOf, beside the getLargestImage getter of the
 * property above.
 */
@JvmName("largestImageOf")
fun ExperienceFragment.Image.largestImage(): ImageSizeFragment? = ImageSelectionKt.largestImage(this)
val ImageFragment.largestImageSize: ImageSizeFragment? get() = ImageSelectionKt.largestImageSize(this)
/**
 * The function is renamed so it does not clash with the property getter above on the JVM.
 */
@JvmName("largestImageSizeOf")
fun ImageFragment.largestImageSize(): ImageSizeFragment? = ImageSelectionKt.largestImageSize(this)
fun GiftFragment.largestImageOrNull(): ImageSizeFragment? = ImageSelectionKt.largestImageOrNull(this)
fun GiftFragment.thumbnailSize(): ImageSizeFragment? = ImageSelectionKt.thumbnailSize(this)
fun GiftFragment.mediaKind(): ReviewStatus? = ImageSelectionKt.mediaKind(this)
/**
 * side is passed through unchanged; choosing a size for it is left to the helper.
 */
fun ImageFragment.sizeForSide(side: Int): ImageSizeFragment? = ImageSelectionKt.sizeForSide(this, side)
/**
 * This takes only a Context and has no receiver.
 */
fun placeholderUri(context: Context): Uri = ImageSelectionKt.placeholderUri(context)

// DisplayTypeKt
val ExperienceFragment.typeLabel: String? get() = DisplayTypeKt.getTypeLabel(this)
/**
 * Without the rename, getTypeLabel(ExperienceFragment) would clash with the getter of the
 * typeLabel property above. The same holds for getLargeUrl and getDisplayName below.
 */
@JvmName("typeLabelOf")
fun ExperienceFragment.getTypeLabel(): String? = DisplayTypeKt.getTypeLabel(this)
val ExperienceFragment.largeUrl: String? get() = DisplayTypeKt.getLargeUrl(this)
@JvmName("largeUrlOf")
fun ExperienceFragment.getLargeUrl(): String? = DisplayTypeKt.getLargeUrl(this)
/**
 * smallUrl has only the property form.
 */
val ExperienceFragment.smallUrl: String? get() = DisplayTypeKt.getSmallUrl(this)
val ExperienceFragment.displayName: String? get() = DisplayTypeKt.getDisplayName(this)
@JvmName("displayNameOf")
fun ExperienceFragment.getDisplayName(): String? = DisplayTypeKt.getDisplayName(this)

// DeviceKt, DeviceTypeKt
fun getDeviceFragment(pairing: PairingFragment): DeviceFragment = DeviceKt.getDeviceFragment(pairing)
val DeviceType.descriptionRes: Int get() = DeviceTypeKt.getDescriptionRes(this)

// RelativeTimeKt
fun formatRelativeTime(date: Date, context: Context, now: Date): String = RelativeTimeKt.formatRelativeTime(date, context, now)

// SubscriptionStatusKt
val SubscriptionStatus.isVisibleStatus: Boolean get() = SubscriptionStatusKt.isVisibleStatus(this)
val SubscriptionStatus.statusColor: Int get() = SubscriptionStatusKt.statusColor(this)
val SubscriptionStatus.statusDescription: Int get() = SubscriptionStatusKt.statusDescription(this)
