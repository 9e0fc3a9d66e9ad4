/*
 * Names the subscription states by wire string; fromRawValue maps a raw string back to a constant
 * and returns $UNKNOWN for anything unrecognised.
 */
package com.lorlevia.companion.model;

/**
 * The subscription status
 */
public enum SubscriptionStatus {
  ACTIVE("Active"),
  PENDING("Pending"),
  PAYMENTFAILED("PaymentFailed"),
  INACTIVE("Inactive"),
  TRIALING("Trialing"),
  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  SubscriptionStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  private final String rawValue;

  public String getRawValue() {
    return this.rawValue;
  }

  public static SubscriptionStatus fromRawValue(String rawValue) {
    for (SubscriptionStatus enumValue : SubscriptionStatus.values()) {
      // The match is exact and case-sensitive, so "active" or null return $UNKNOWN rather than
      // ACTIVE.
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }

    return $UNKNOWN;
  }
}
