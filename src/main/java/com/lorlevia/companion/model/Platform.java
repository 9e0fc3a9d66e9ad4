/*
 * Lists target platforms, each with the label string it is written as, plus a $UNKNOWN fallback.
 */
package com.lorlevia.companion.model;

public enum Platform {
  WIN64("Win64"),
  ANDROID("Android"),
  QUEST("Quest"),
  PSVR("PSVR"),
  IOS("IOS"),
  OGO("OGO"),
  NREAL("Nreal"),
  JIOGLASS("JioGlass"),
  HTCFLOW("HTCFlow"),
  $UNKNOWN("$UNKNOWN");

  private final String label;

  Platform(String label) {
    this.label = label;
  }

  /**
   * The label's casing can differ from the constant name; for example, JIOGLASS gives "JioGlass".
   */
  public String getLabel() {
    return label;
  }
}
