/*
 * Defines the plan types, each paired with the label string that fromLabel matches and getLabel
 * returns; $UNKNOWN is the fallback.
 */
package com.lorlevia.companion.model;

public enum PlanType {
    FREEPERSONAL("FreePersonal"),
    PREMIUMPERSONAL("PremiumPersonal"),
    PREMIUMFAMILYADMIN("PremiumFamilyAdmin"),
    PREMIUMFAMILYMEMBER("PremiumFamilyMember"),
    PREMIUMCOMPANYADMIN("PremiumCompanyAdmin"),
    PREMIUMCOMPANYMEMBER("PremiumCompanyMember"),
    PREMIUMCOMPANYSEAT("PremiumCompanySeat"),
    MEDICALSTUDYMEMBER("MedicalStudyMember"),
    CONSOLEPERSONAL("ConsolePersonal"),
    $UNKNOWN("$UNKNOWN");
    
    private final String label;

    PlanType(String label) {
        this.label = label;
    }

    /**
     * Linear, case-sensitive scan: "ConsolePersonal" gives CONSOLEPERSONAL, while
     * "consolepersonal" or null gives $UNKNOWN. ProfileInput writes the type using getLabel.
     */
    public static PlanType fromLabel(String label) {
        PlanType[] allPlanTypes = values();
        for (PlanType planType : allPlanTypes) {
            if (planType.label.equals(label)) {
                return planType;
            }
        }
        return $UNKNOWN;
    }

    public String getLabel() {
        return this.label;
    }
}
