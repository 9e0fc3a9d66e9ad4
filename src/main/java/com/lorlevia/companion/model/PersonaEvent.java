/*
 * Names the persona events by their wire strings; fromRawValue turns a raw string back into a
 * constant and returns $UNKNOWN when nothing matches.
 */
package com.lorlevia.companion.model;

public enum PersonaEvent {
  PERSONASHAREDGIFTS("PersonaSharedGifts"),
  PERSONAACHIEVEDWEEKLYRUNSGOAL("PersonaAchievedWeeklyRunsGoal"),
  PERSONACOMPLETEDRUN("PersonaCompletedRun"),
  PERSONALIKEDGIFT("PersonaLikedGift"),
  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  PersonaEvent(String rawValue) {
    this.rawValue = rawValue;
  }

  private final String rawValue;

  public String getRawValue() {
    return this.rawValue;
  }

  public static PersonaEvent fromRawValue(String rawValue) {
    for (PersonaEvent enumValue : PersonaEvent.values()) {
      // The scan runs over values() on each call and compares strings exactly. The string
      // "$UNKNOWN" itself maps to $UNKNOWN.
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }

    return $UNKNOWN;
  }
}
