/*
 * Pairs a stored value with the label shown for it and supplies the option lists a form can offer.
 * Countries and states are parsed from JSON asset files on every call. Genders are built from the
 * Gender enum with localized descriptions. Each list has a Names variant that maps the same list
 * to its labels in order. The static methods on Selection forward to the Companion instance, and
 * nothing is cached, so each call rereads the asset or resolves the strings again.
 */
package com.lorlevia.companion.extensions;

import android.content.Context;
import android.util.JsonReader;

import com.lorlevia.companion.model.Gender;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A value with its display label, plus loaders for the bundled selection lists.
 */
public final class Selection {

    /**
     * The single instance that holds the list loaders. The static wrappers below delegate to it.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);
    private String label;
    private final String value;

    /**
     * Each static forwarder passes the context to the matching Companion method and returns its
     * list.
     */
    public static List<Selection> getCountries(Context context) { return Companion.getCountries(context); }
    public static List<String> getCountryNames(Context context) { return Companion.getCountryNames(context); }
    public static List<Selection> getGenders(Context context) { return Companion.getGenders(context); }
    public static List<String> getGenderNames(Context context) { return Companion.getGenderNames(context); }
    public static List<Selection> getStates(Context context) { return Companion.getStates(context); }
    public static List<String> getStateNames(Context context) { return Companion.getStateNames(context); }

    public static final class Companion {

        private Companion() {
        }

        /**
         * This public constructor takes an unused marker argument. It lets the enclosing class
         * create the single Companion while the no-argument constructor stays private.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Reads a JSON array of {"value": ..., "label": ...} objects from the app's assets.
        private final List<Selection> readJsonList(Context context, String filename) {
            try {
                // Opens the named asset and decodes it as UTF-8. A missing file or malformed JSON
                // throws out of this method.
                InputStream open = context.getAssets().open(filename);
                Intrinsics.checkNotNullExpressionValue(open, "context.assets.open(filename)");
                JsonReader jsonReader = new JsonReader(new InputStreamReader(open, "UTF-8"));
                ArrayList<Selection> arrayList;
                try {
                    arrayList = new ArrayList<>();
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        String label = null;
                        String value = null;
                        jsonReader.beginObject();
                        // Keys other than value and label are skipped. If a key repeats within one
                        // object, its last occurrence wins.
                        while (jsonReader.hasNext()) {
                            String nextName = jsonReader.nextName();
                            if (Intrinsics.areEqual(nextName, "value")) {
                                value = jsonReader.nextString();
                            }
                            else if (Intrinsics.areEqual(nextName, "label")) {
                                label = jsonReader.nextString();
                            }
                            else {
                                jsonReader.skipValue();
                            }
                        }
                        jsonReader.endObject();
                        // Objects that lack either a value or a label are dropped without error,
                        // so the result can be shorter than the JSON array.
                        if (value != null && label != null) {
                            arrayList.add(new Selection(value, label));
                        }
                    }
                    jsonReader.endArray();
                }
                catch (Throwable th) {
                    // On failure, the reader is closed with the original throwable attached, and
                    // that throwable then reaches the outer catch.
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(jsonReader, th);
                    }
                }
                // On success, closing the JsonReader also closes the InputStreamReader and the
                // asset stream beneath it.
                CloseableKt.closeFinally(jsonReader, null);
                return arrayList;
            }
            catch (Throwable th) {
                // Every throwable, including a checked IOException, leaves through sneakyThrow, so
                // callers need no throws clause. The throw keyword only lets the method
                // type-check, since sneakyThrow never returns normally.
                throw sneakyThrow(th);
            }
        }

        @NotNull
        public final List<Selection> getCountries(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return readJsonList(context, "country_list.json");
        }

        @NotNull
        public final List<String> getCountryNames(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Iterable<Selection> countries = getCountries(context);
            // Sizes the result to the source list and copies each label in order.
            ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(countries, 10));
            for (Selection selection : countries) {
                arrayList.add(selection.getLabel());
            }
            return arrayList;
        }

        @NotNull
        public final List<Selection> getGenders(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Builds four entries in the order MALE, FEMALE, OTHER, NOANSWER. Each value is the
            // constant's name and each label is the string resource GenderKt gives for it. So the
            // labels follow the device language while the values stay fixed.
            return CollectionsKt.listOf(new Selection(Gender.MALE.name(), context.getString(GenderKt.getDescriptionRes(Gender.MALE))), new Selection(Gender.FEMALE.name(), context.getString(GenderKt.getDescriptionRes(Gender.FEMALE))), new Selection(Gender.OTHER.name(), context.getString(GenderKt.getDescriptionRes(Gender.OTHER))), new Selection(Gender.NOANSWER.name(), context.getString(GenderKt.getDescriptionRes(Gender.NOANSWER))));
        }

        @NotNull
        public final List<String> getGenderNames(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Iterable<Selection> genders = getGenders(context);
            ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(genders, 10));
            for (Selection selection : genders) {
                arrayList.add(selection.getLabel());
            }
            return arrayList;
        }

        @NotNull
        public final List<Selection> getStates(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return readJsonList(context, "state_list.json");
        }

        @NotNull
        public final List<String> getStateNames(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Iterable<Selection> states = getStates(context);
            ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(states, 10));
            for (Selection selection : states) {
                arrayList.add(selection.getLabel());
            }
            return arrayList;
        }

        // Rethrows any throwable, checked or not, without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased at runtime, so the original throwable is
            // rethrown as is, without wrapping.
            throw (T) thrown;
        }
    }

    public Selection(@NotNull String value, @NotNull String label) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(label, "label");
        this.value = value;
        this.label = label;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Selection)) {
            return false;
        }
        Selection selection = (Selection) obj;
        // Both equality and hashCode use value and label, so the same value with a different label
        // counts as a different selection.
        if (!Intrinsics.areEqual(this.value, selection.value) || !Intrinsics.areEqual(this.label, selection.label)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (this.value.hashCode() * 31) + this.label.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "Selection(value=" + this.value + ", label=" + this.label + ')';
    }
}
