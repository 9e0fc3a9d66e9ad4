/*
 * Holds a report with three required values stored directly (personaId, reporterId and reason)
 * plus optional objectId, objectType and comment in d_2 wrappers. The e_2 from a() always writes
 * the three required values and writes each optional one only when its b flag is true. build()
 * passes the required values to t.g_2.b before constructing. equals, hashCode and the writer then
 * dereference those values with no further checks.
 */
package com.lorlevia.companion.model;

public final class ReportInput implements b.b.a.h.g_2 {
  private final String personaId;

  private final String reporterId;

  private final ReportReason reason;

  private final b.b.a.h.d_2<String> objectId;

  private final b.b.a.h.d_2<ObjectType> objectType;

  private final b.b.a.h.d_2<String> comment;

  private transient volatile int cachedHash;

  private transient volatile boolean hashCodeMemoized;

  /**
   * The constructor is package-private, so code in this package can bypass the checks in build();
   * the required values must be non-null here.
   */
  ReportInput(String personaId, String reporterId, ReportReason reason, b.b.a.h.d_2<String> objectId, b.b.a.h.d_2<ObjectType> objectType, b.b.a.h.d_2<String> comment) {
    this.personaId = personaId;
    this.reporterId = reporterId;
    this.reason = reason;
    this.objectId = objectId;
    this.objectType = objectType;
    this.comment = comment;
  }

  @Override
  public b.b.a.h.e_2 a() {
    return new b.b.a.h.e_2() {
      @Override
      public void a(b.b.a.h.f_2 writer) {
        // personaId and reporterId both go with COMPOUNDID, whereas objectId below uses
        // FIRESTOREID.
        writer.c("personaId", CustomScalar.COMPOUNDID, ReportInput.this.personaId);
        writer.c("reporterId", CustomScalar.COMPOUNDID, ReportInput.this.reporterId);
        // reason.getLabel() is called unconditionally, so reason must be non-null when a() runs.
        // If reason is $UNKNOWN, the string "$UNKNOWN" is written.
        writer.a("reason", ReportInput.this.reason.getLabel());
        if (ReportInput.this.objectId.b) {
          writer.c("objectId", CustomScalar.FIRESTOREID, ReportInput.this.objectId.a != null ? ReportInput.this.objectId.a : null);
        }
        if (ReportInput.this.objectType.b) {
          writer.a("objectType", ReportInput.this.objectType.a != null ? ReportInput.this.objectType.a.getLabel() : null);
        }
        if (ReportInput.this.comment.b) {
          writer.a("comment", ReportInput.this.comment.a);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReportInput) {
      ReportInput that = (ReportInput) o;
      // The required fields are compared by their own equals, so a null personaId or reporterId
      // here would throw rather than return false.
      return this.personaId.equals(that.personaId)
          && this.reporterId.equals(that.reporterId)
          && this.reason.equals(that.reason)
          && this.objectId.equals(that.objectId)
          && this.objectType.equals(that.objectType)
          && this.comment.equals(that.comment);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      // Runs six multiply-then-xor rounds in field order, required fields first.
      h ^= personaId.hashCode();
      h *= 1000003;
      h ^= reporterId.hashCode();
      h *= 1000003;
      h ^= reason.hashCode();
      h *= 1000003;
      h ^= objectId.hashCode();
      h *= 1000003;
      h ^= objectType.hashCode();
      h *= 1000003;
      h ^= comment.hashCode();
      // The value is written before the volatile flag, so any thread that sees the flag reads the
      // finished hash.
      cachedHash = h;
      hashCodeMemoized = true;
    }
    return cachedHash;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * The required fields start null and have no d_2 default, unlike the optional ones below.
     */
    private String personaId;

    private String reporterId;

    private ReportReason reason;

    private b.b.a.h.d_2<String> objectId = b.b.a.h.d_2.a();

    private b.b.a.h.d_2<ObjectType> objectType = b.b.a.h.d_2.a();

    private b.b.a.h.d_2<String> comment = b.b.a.h.d_2.a();

    Builder() {
    }

    public Builder personaId(String personaId) {
      this.personaId = personaId;
      return this;
    }

    public Builder reporterId(String reporterId) {
      this.reporterId = reporterId;
      return this;
    }

    public Builder reason(ReportReason reason) {
      this.reason = reason;
      return this;
    }

    /**
     * The optional setters take bare values and wrap them with d_2.b.
     */
    public Builder objectId(String objectId) {
      this.objectId = b.b.a.h.d_2.b(objectId);
      return this;
    }

    public Builder objectType(ObjectType objectType) {
      this.objectType = b.b.a.h.d_2.b(objectType);
      return this;
    }

    public ReportInput build() {
      // The return values are discarded; the fields themselves go to the constructor in the order
      // personaId, reporterId, reason.
      b.b.a.h.t.g_2.b(this.personaId, "personaId == null");
      b.b.a.h.t.g_2.b(this.reporterId, "reporterId == null");
      b.b.a.h.t.g_2.b(this.reason, "reason == null");
      return new ReportInput(personaId, reporterId, reason, objectId, objectType, comment);
    }
  }
}
