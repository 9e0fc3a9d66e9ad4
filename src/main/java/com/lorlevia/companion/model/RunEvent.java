/*
 * Value holding 36 d_2-wrapped fields that a() turns into a write routine, where each field
 * reaches the writer, in declaration order, only when its b flag is true. Most String fields go to
 * writer.a, Integers to writer.b, Booleans to writer.g and Doubles to writer.f. Lists go to
 * writer.d with a b_2 callback that walks the list. Enum-typed fields are converted first:
 * timeOfDay and surveyName with getRawValue, and disposition with getValue. equals and hashCode
 * compare and mix all 36 fields in that same order.
 */
package com.lorlevia.companion.model;

public final class RunEvent implements b.b.a.h.g_2 {
    /**
     * Written with plain writer.a and no CustomScalar tag, unlike teachingId below and the runId
     * of PublishEvent.
     */
    private b.b.a.h.d_2<String> runId;
    private b.b.a.h.d_2<String> teachingId;
    /**
     * Written as timeOfDay.a.getRawValue(), or as null when the wrapped value is null.
     */
    private b.b.a.h.d_2<TimeOfDay> timeOfDay;
    /**
     * Written as the CompletionStatus string, so COMPLETE goes out as "Complete" and ABORT as
     * "Abort".
     */
    private b.b.a.h.d_2<CompletionStatus> disposition;
    /**
     * Each StageConfig is written through the object its marshaller() returns.
     */
    private b.b.a.h.d_2<java.util.List<StageConfig>> frameRates;
    private b.b.a.h.d_2<Integer> runDuration;
    private b.b.a.h.d_2<Integer> scaleOpening;
    /**
     * Written as each Mood's getLabel() rather than its enum name; matrixClosing is written the
     * same way.
     */
    private b.b.a.h.d_2<java.util.List<Mood>> matrixOpening;
    private b.b.a.h.d_2<Integer> scaleClosing;
    private b.b.a.h.d_2<java.util.List<Mood>> matrixClosing;
    /**
     * Stored and written as given; nothing in this class derives it from scaleOpening and
     * scaleClosing.
     */
    private b.b.a.h.d_2<Integer> scaleDelta;
    private b.b.a.h.d_2<Boolean> voiceGuidance;
    private b.b.a.h.d_2<String> voiceGender;
    private b.b.a.h.d_2<String> lorleviaLength;
    private b.b.a.h.d_2<String> helpfulMessages;
    private b.b.a.h.d_2<String> voiceVerbosity;
    private b.b.a.h.d_2<Integer> rating;
    private b.b.a.h.d_2<String> panelName;
    private b.b.a.h.d_2<String> fromPanel;
    private b.b.a.h.d_2<String> showingAction;
    private b.b.a.h.d_2<String> buttonClickId;
    private b.b.a.h.d_2<String> stageName;
    private b.b.a.h.d_2<Integer> loadTime;
    private b.b.a.h.d_2<ProgramStep> surveyName;
    private b.b.a.h.d_2<java.util.List<String>> surveyAnswer;
    private b.b.a.h.d_2<String> surveyMonkeyId;
    private b.b.a.h.d_2<String> surveyQuestionName;
    private b.b.a.h.d_2<String> surveyQuestionId;
    private b.b.a.h.d_2<String> result;
    private b.b.a.h.d_2<Integer> downloadTime;
    private b.b.a.h.d_2<Double> assetBundleCacheHit;
    private b.b.a.h.d_2<Boolean> experienceLoaded;
    private b.b.a.h.d_2<String> failureReason;
    private b.b.a.h.d_2<Double> bgDownloadedAssetUse;
    private b.b.a.h.d_2<Integer> sessionDuration;
    /**
     * Items are typed Object, and each one goes to listItemWriter_.c with CustomScalar.SAFESTRING,
     * unchanged.
     */
    private b.b.a.h.d_2<java.util.List<Object>> assetBundleIds;    @Override
    public b.b.a.h.e_2 a() {
        // A new anonymous e_2 on each call; it keeps a reference to this RunEvent instead of
        // copying the fields, so values are read when its a(writer) runs, not when a() is called.
        return new b.b.a.h.e_2() {
            @Override
            public void a(b.b.a.h.f_2 writer) {
                // Every wrapper is dereferenced for its b flag, so each must be non-null before
                // writing; a false flag skips the field, and its value is never read.
                if (runId.b) writer.a("runId", (String) runId.a);
                // When the flag is true, a null wrapped value is still passed on, as null; the
                // same holds for every conditional write below.
                if (teachingId.b) writer.c("teachingId", CustomScalar.FIRESTOREID, teachingId.a != null ? teachingId.a : null);
                if (timeOfDay.b) writer.a("timeOfDay", timeOfDay.a != null ? timeOfDay.a.getRawValue() : null);
                if (disposition.b) writer.a("disposition", disposition.a != null ? disposition.a.getValue() : null);
                // A null list passes null instead of a callback; otherwise the callback iterates
                // frameRates.a each time its a method is called.
                if (frameRates.b) writer.d("frameRates", frameRates.a != null
                    ? new b.b.a.h.f_2.b_2() {
                        @Override
                        public void a(b.b.a.h.f_2.a_2 listItemWriter_) {
                            for (StageConfig item_ : frameRates.a) {
                                // A null item is written as null instead of having marshaller()
                                // called on it.
                                listItemWriter_.b(item_ != null ? item_.marshaller() : null);
                            }
                        }
                    }
                    : null);
                if (runDuration.b) writer.b("runDuration", (Integer) runDuration.a);
                if (scaleOpening.b) writer.b("scaleOpening", (Integer) scaleOpening.a);
                if (matrixOpening.b) writer.d("matrixOpening", matrixOpening.a != null
                    ? new b.b.a.h.f_2.b_2() {
                        @Override
                        public void a(b.b.a.h.f_2.a_2 listItemWriter_) {
                            for (Mood item_ : matrixOpening.a) {
                                // Null Mood items become null entries instead of throwing.
                                listItemWriter_.a(item_ != null ? item_.getLabel() : null);
                            }
                        }
                    }
                    : null);
                if (scaleClosing.b) writer.b("scaleClosing", (Integer) scaleClosing.a);
                if (matrixClosing.b) writer.d("matrixClosing", matrixClosing.a != null
                    ? new b.b.a.h.f_2.b_2() {
                        @Override
                        public void a(b.b.a.h.f_2.a_2 listItemWriter_) {
                            for (Mood item_ : matrixClosing.a) {
                                listItemWriter_.a(item_ != null ? item_.getLabel() : null);
                            }
                        }
                    }
                    : null);
                if (scaleDelta.b) writer.b("scaleDelta", (Integer) scaleDelta.a);
                if (voiceGuidance.b) writer.g("voiceGuidance", (Boolean) voiceGuidance.a);
                if (voiceGender.b) writer.a("voiceGender", (String) voiceGender.a);
                if (lorleviaLength.b) writer.a("lorleviaLength", (String) lorleviaLength.a);
                if (helpfulMessages.b) writer.a("helpfulMessages", (String) helpfulMessages.a);
                if (voiceVerbosity.b) writer.a("voiceVerbosity", (String) voiceVerbosity.a);
                if (rating.b) writer.b("rating", (Integer) rating.a);
                if (panelName.b) writer.a("panelName", (String) panelName.a);
                if (fromPanel.b) writer.a("fromPanel", (String) fromPanel.a);
                if (showingAction.b) writer.a("showingAction", (String) showingAction.a);
                if (buttonClickId.b) writer.a("buttonClickId", (String) buttonClickId.a);
                if (stageName.b) writer.a("stageName", (String) stageName.a);
                if (loadTime.b) writer.b("loadTime", (Integer) loadTime.a);
                // surveyName holds a ProgramStep and is written as its getRawValue().
                if (surveyName.b) writer.a("surveyName", surveyName.a != null ? surveyName.a.getRawValue() : null);
                if (surveyAnswer.b) writer.d("surveyAnswer", surveyAnswer.a != null
                    ? new b.b.a.h.f_2.b_2() {
                        @Override
                        public void a(b.b.a.h.f_2.a_2 listItemWriter_) {
                            // Answers pass through unchanged, null entries included.
                            for (String item_ : surveyAnswer.a) {
                                listItemWriter_.a(item_);
                            }
                        }
                    }
                    : null);
                if (surveyMonkeyId.b) writer.a("surveyMonkeyId", (String) surveyMonkeyId.a);
                if (surveyQuestionName.b) writer.a("surveyQuestionName", (String) surveyQuestionName.a);
                if (surveyQuestionId.b) writer.a("surveyQuestionId", (String) surveyQuestionId.a);
                if (result.b) writer.a("result", (String) result.a);
                if (downloadTime.b) writer.b("downloadTime", (Integer) downloadTime.a);
                // assetBundleCacheHit and bgDownloadedAssetUse are the only fields written with
                // writer.f.
                if (assetBundleCacheHit.b) writer.f("assetBundleCacheHit", (Double) assetBundleCacheHit.a);
                if (experienceLoaded.b) writer.g("experienceLoaded", (Boolean) experienceLoaded.a);
                if (failureReason.b) writer.a("failureReason", (String) failureReason.a);
                if (bgDownloadedAssetUse.b) writer.f("bgDownloadedAssetUse", (Double) bgDownloadedAssetUse.a);
                if (sessionDuration.b) writer.b("sessionDuration", (Integer) sessionDuration.a);
                if (assetBundleIds.b) writer.d("assetBundleIds", assetBundleIds.a != null
                    ? new b.b.a.h.f_2.b_2() {
                        @Override
                        public void a(b.b.a.h.f_2.a_2 listItemWriter_) {
                            for (Object item_ : assetBundleIds.a) {
                                // Every item, whatever its runtime type and including null, goes
                                // to listItemWriter_.c with the SAFESTRING tag; no conversion
                                // happens here.
                                listItemWriter_.c(CustomScalar.SAFESTRING, item_);
                            }
                        }
                    }
                    : null);
            }
        };    }

    /**
     * Cache for hashCode(), filled on the first call; nothing in this class clears
     * $hashCodeMemoized.
     */
    private transient volatile int hashCode;

    private transient volatile boolean $hashCodeMemoized;


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // A null or non-RunEvent argument fails instanceof and falls through to false; the class
        // is final, so no subclass can share equality.
        if (o instanceof com.lorlevia.companion.model.RunEvent) {
            com.lorlevia.companion.model.RunEvent that = (com.lorlevia.companion.model.RunEvent) o;
            // Compares all 36 wrappers in declaration order with their own equals, stopping at the
            // first mismatch; the same fields feed hashCode, which keeps the two consistent.
            return this.runId.equals(that.runId)
                     && this.teachingId.equals(that.teachingId)
                     && this.timeOfDay.equals(that.timeOfDay)
                     && this.disposition.equals(that.disposition)
                     && this.frameRates.equals(that.frameRates)
                     && this.runDuration.equals(that.runDuration)
                     && this.scaleOpening.equals(that.scaleOpening)
                     && this.matrixOpening.equals(that.matrixOpening)
                     && this.scaleClosing.equals(that.scaleClosing)
                     && this.matrixClosing.equals(that.matrixClosing)
                     && this.scaleDelta.equals(that.scaleDelta)
                     && this.voiceGuidance.equals(that.voiceGuidance)
                     && this.voiceGender.equals(that.voiceGender)
                     && this.lorleviaLength.equals(that.lorleviaLength)
                     && this.helpfulMessages.equals(that.helpfulMessages)
                     && this.voiceVerbosity.equals(that.voiceVerbosity)
                     && this.rating.equals(that.rating)
                     && this.panelName.equals(that.panelName)
                     && this.fromPanel.equals(that.fromPanel)
                     && this.showingAction.equals(that.showingAction)
                     && this.buttonClickId.equals(that.buttonClickId)
                     && this.stageName.equals(that.stageName)
                     && this.loadTime.equals(that.loadTime)
                     && this.surveyName.equals(that.surveyName)
                     && this.surveyAnswer.equals(that.surveyAnswer)
                     && this.surveyMonkeyId.equals(that.surveyMonkeyId)
                     && this.surveyQuestionName.equals(that.surveyQuestionName)
                     && this.surveyQuestionId.equals(that.surveyQuestionId)
                     && this.result.equals(that.result)
                     && this.downloadTime.equals(that.downloadTime)
                     && this.assetBundleCacheHit.equals(that.assetBundleCacheHit)
                     && this.experienceLoaded.equals(that.experienceLoaded)
                     && this.failureReason.equals(that.failureReason)
                     && this.bgDownloadedAssetUse.equals(that.bgDownloadedAssetUse)
                     && this.sessionDuration.equals(that.sessionDuration)
                     && this.assetBundleIds.equals(that.assetBundleIds);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!$hashCodeMemoized) {
            // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in that field's
            // hash, with ints wrapping on overflow. First step: 1 * 1000003 = 1000003, and if
            // runId.hashCode() were 97, XOR would give 999970.
            int h = 1;
            h *= 1000003;
            h ^= runId.hashCode();
            h *= 1000003;
            h ^= teachingId.hashCode();
            h *= 1000003;
            h ^= timeOfDay.hashCode();
            h *= 1000003;
            h ^= disposition.hashCode();
            h *= 1000003;
            h ^= frameRates.hashCode();
            h *= 1000003;
            h ^= runDuration.hashCode();
            h *= 1000003;
            h ^= scaleOpening.hashCode();
            h *= 1000003;
            h ^= matrixOpening.hashCode();
            h *= 1000003;
            h ^= scaleClosing.hashCode();
            h *= 1000003;
            h ^= matrixClosing.hashCode();
            h *= 1000003;
            h ^= scaleDelta.hashCode();
            h *= 1000003;
            h ^= voiceGuidance.hashCode();
            h *= 1000003;
            h ^= voiceGender.hashCode();
            h *= 1000003;
            h ^= lorleviaLength.hashCode();
            h *= 1000003;
            h ^= helpfulMessages.hashCode();
            h *= 1000003;
            h ^= voiceVerbosity.hashCode();
            h *= 1000003;
            h ^= rating.hashCode();
            h *= 1000003;
            h ^= panelName.hashCode();
            h *= 1000003;
            h ^= fromPanel.hashCode();
            h *= 1000003;
            h ^= showingAction.hashCode();
            h *= 1000003;
            h ^= buttonClickId.hashCode();
            h *= 1000003;
            h ^= stageName.hashCode();
            h *= 1000003;
            h ^= loadTime.hashCode();
            h *= 1000003;
            h ^= surveyName.hashCode();
            h *= 1000003;
            h ^= surveyAnswer.hashCode();
            h *= 1000003;
            h ^= surveyMonkeyId.hashCode();
            h *= 1000003;
            h ^= surveyQuestionName.hashCode();
            h *= 1000003;
            h ^= surveyQuestionId.hashCode();
            h *= 1000003;
            h ^= result.hashCode();
            h *= 1000003;
            h ^= downloadTime.hashCode();
            h *= 1000003;
            h ^= assetBundleCacheHit.hashCode();
            h *= 1000003;
            h ^= experienceLoaded.hashCode();
            h *= 1000003;
            h ^= failureReason.hashCode();
            h *= 1000003;
            h ^= bgDownloadedAssetUse.hashCode();
            h *= 1000003;
            h ^= sessionDuration.hashCode();
            h *= 1000003;
            h ^= assetBundleIds.hashCode();
            // The hash is stored before the volatile flag is set, so a thread that reads the flag
            // as true also sees the stored hash. Given unchanged fields, two threads racing here
            // compute and store the same value.
            hashCode = h;
            $hashCodeMemoized = true;
        }
        return hashCode;
    }
}
