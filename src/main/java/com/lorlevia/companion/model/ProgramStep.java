/*
 * Lists the program steps by wire string. Each base step, such as ScaleOpening, has variants
 * suffixed _Alcohol, _Opiates and _Stimulants, while Rating and VoiceGuidance stand outside the
 * opening and closing families.
 */
package com.lorlevia.companion.model;

public enum ProgramStep {
  SCALEOPENING("ScaleOpening"),
  /**
   * The raw value keeps the underscore and mixed case, for example "ScaleOpening_Alcohol", whereas
   * the constant name is all capitals, so only getRawValue gives the wire string.
   */
  SCALEOPENING_ALCOHOL("ScaleOpening_Alcohol"),
  SCALEOPENING_OPIATES("ScaleOpening_Opiates"),
  SCALEOPENING_STIMULANTS("ScaleOpening_Stimulants"),
  MATRIXOPENING("MatrixOpening"),
  MATRIXOPENING_ALCOHOL("MatrixOpening_Alcohol"),
  MATRIXOPENING_OPIATES("MatrixOpening_Opiates"),
  MATRIXOPENING_STIMULANTS("MatrixOpening_Stimulants"),
  SCALECLOSING("ScaleClosing"),
  SCALECLOSING_ALCOHOL("ScaleClosing_Alcohol"),
  SCALECLOSING_OPIATES("ScaleClosing_Opiates"),
  SCALECLOSING_STIMULANTS("ScaleClosing_Stimulants"),
  MATRIXCLOSING("MatrixClosing"),
  MATRIXCLOSING_ALCOHOL("MatrixClosing_Alcohol"),
  MATRIXCLOSING_OPIATES("MatrixClosing_Opiates"),
  MATRIXCLOSING_STIMULANTS("MatrixClosing_Stimulants"),
  RATING("Rating"),
  RATING_ALCOHOL("Rating_Alcohol"),
  RATING_OPIATES("Rating_Opiates"),
  RATING_STIMULANTS("Rating_Stimulants"),
  VOICEGUIDANCE("VoiceGuidance"),
  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  ProgramStep(String rawValue) {
    this.rawValue = rawValue;
  }

  private final String rawValue;

  public String getRawValue() {
    return this.rawValue;
  }
}
