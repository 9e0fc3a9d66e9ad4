/*
 * Writes a stage name and an integer frame rate as a GraphQL input object, and provides value
 * equality and a lazily cached hash over those same two fields.
 */
package com.lorlevia.companion.model;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

public final class StageConfig implements InputType {
  /**
   * The name of the stage
   */
  private String stageName;

  /**
   * The frame rate
   */
  private int frameRate;

  private volatile transient int hashCodeValue;

  private volatile transient boolean hashCodeCached;

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("stageName", StageConfig.this.stageName);
        writer.writeInt("frameRate", StageConfig.this.frameRate);
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StageConfig) {
      StageConfig that = (StageConfig) o;
      // frameRate is a primitive, so it is compared with == rather than equals.
      return this.stageName.equals(that.stageName)
       && this.frameRate == that.frameRate;
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeCached) {
      int h = 1;
      h *= 1000003;
      h ^= stageName.hashCode();
      h *= 1000003;
      // The int frame rate is XORed in directly as its own hash. For example, a frameRate of 60
      // flips the low bits of the mixed stage-name value.
      h ^= frameRate;
      hashCodeValue = h;
      hashCodeCached = true;
    }
    return hashCodeValue;
  }
}
