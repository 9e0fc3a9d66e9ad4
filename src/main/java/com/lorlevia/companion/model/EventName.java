/*
 * Enum of event constants, each holding a string that getValue returns. Every string except
 * "$UNKNOWN" starts with Vr or Companion, and each constant's name is its string upper-cased, as
 * VRAPPSTART is for "VrAppStart". Enum.valueOf matches the constant name, not the string, so
 * valueOf("VrAppStart") throws IllegalArgumentException.
 */
package com.lorlevia.companion.model;

public enum EventName {
    VRAPPSTART("VrAppStart"),
    VRAPPPAUSE("VrAppPause"),
    VRAPPEND("VrAppEnd"),
    VRAPPRESUME("VrAppResume"),
    VRLOGIN("VrLogin"),
    VRLOGOUT("VrLogout"),
    VRLOGINFAIL("VrLoginFail"),
    VRMENULOADED("VrMenuLoaded"),
    VREXPERIENCECLICKED("VrExperienceClicked"),
    VREXPERIENCELOADED("VrExperienceLoaded"),
    COMPANIONUSERREGISTRATION("CompanionUserRegistration"),
    COMPANIONDEVICEINSTALLATION("CompanionDeviceInstallation"),
    COMPANIONLOGIN("CompanionLogin"),
    COMPANIONLOGOUT("CompanionLogout"),
    VRFIRSTLAUNCH("VrFirstLaunch"),
    VRBACKGROUNDDOWNLOADQUEUED("VrBackgroundDownloadQueued"),
    VRRUNNERSTARTING("VrRunnerStarting"),
    VRRUNNERSTARTED("VrRunnerStarted"),
    VRRUNNERENDING("VrRunnerEnding"),
    VRRUNNERENDED("VrRunnerEnded"),
    VRPANELSHOW("VrPanelShow"),
    VRPANELBUTTONCLICK("VrPanelButtonClick"),
    COMPANIONADDGIFT("CompanionAddGift"),
    COMPANIONLIKEGIFT("CompanionLikeGift"),
    COMPANIONSUBMITPHOTO("CompanionSubmitPhoto"),
    COMPANIONREJECTPHOTO("CompanionRejectPhoto"),
    COMPANIONSUBMITREVIEW("CompanionSubmitReview"),
    COMPANIONSUBMITJOURNAL("CompanionSubmitJournal"),
    COMPANIONLOGMOOD("CompanionLogMood"),
    VRRUNSTART("VrRunStart"),
    VRRUNPAUSE("VrRunPause"),
    VRRUNRESUME("VrRunResume"),
    VRRUNEND("VrRunEnd"),
    VRSTAGESTART("VrStageStart"),
    VRSURVEYRESULT("VrSurveyResult"),

    /**
     * Constant for unknown enum values
     */
    $UNKNOWN("$UNKNOWN");

    /**
     * Set once per constant by the constructor and never changed, so getValue always returns the
     * string from the declaration.
     */
    private final String value;

    EventName(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
