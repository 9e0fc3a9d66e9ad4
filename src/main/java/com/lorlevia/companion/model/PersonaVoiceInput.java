/*
 * Carries a persona voice-session request as a GraphQL input object. Two required ids, checked in
 * build(), are always written. An optional voice and duration are written only when they were set.
 * The Builder collects the values, the package-private constructor stores them, and marshaller()
 * writes them on demand. equals and hashCode cover all four fields, and the hash is cached after
 * its first computation.
 */
package com.lorlevia.companion.model;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class PersonaVoiceInput implements InputType {
  /**
   * Sent to the server under the key "id", not "recordId", which is also why build() reports a
   * missing value as "id == null".
   */
  private final String recordId;

  private final String personaId;

  private final Input<VoiceGender> voice;

  private final Input<SessionDuration> duration;

  private volatile transient int hashCodeValue;

  private volatile transient boolean hashCodeCached;

  /**
   * Package-private, so outside this package instances come from Builder.build(). Both Input
   * arguments must be non-null objects, because marshal, equals and hashCode dereference them.
   */
  PersonaVoiceInput(String recordId, String personaId, Input<VoiceGender> voice,
      Input<SessionDuration> duration) {
    this.recordId = recordId;
    this.personaId = personaId;
    this.voice = voice;
    this.duration = duration;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Both ids go through custom-scalar writing, each with its own scalar type, and are
        // written on every call.
        writer.writeCustom("id", CustomScalar.FIRESTOREID, PersonaVoiceInput.this.recordId);
        writer.writeCustom("personaId", CustomScalar.COMPOUNDID, PersonaVoiceInput.this.personaId);
        if (PersonaVoiceInput.this.voice.defined) {
          // voice is written by its raw value, so VoiceGender.MALE goes out as the lowercase
          // "male"; a defined null is written as an explicit null.
          writer.writeString("voice", PersonaVoiceInput.this.voice.value != null ? PersonaVoiceInput.this.voice.value.getRawValue() : null);
        }
        if (PersonaVoiceInput.this.duration.defined) {
          // duration is written with getLabel rather than getRawValue, and the null guard stops a
          // defined null from throwing.
          writer.writeString("duration", PersonaVoiceInput.this.duration.value != null ? PersonaVoiceInput.this.duration.value.getLabel() : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PersonaVoiceInput) {
      PersonaVoiceInput that = (PersonaVoiceInput) o;
      // The comparison stops at the first differing field; recordId and personaId are dereferenced
      // directly, which relies on the checks in build().
      return this.recordId.equals(that.recordId)
       && this.personaId.equals(that.personaId)
       && this.voice.equals(that.voice)
       && this.duration.equals(that.duration);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeCached) {
      // Uses the same multiply-by-1000003-then-XOR mixing over the four fields in declaration
      // order. The result is stored before hashCodeCached is set, so any thread that sees the flag
      // also sees the value.
      int h = 1;
      h *= 1000003;
      h ^= recordId.hashCode();
      h *= 1000003;
      h ^= personaId.hashCode();
      h *= 1000003;
      h ^= voice.hashCode();
      h *= 1000003;
      h ^= duration.hashCode();
      hashCodeValue = h;
      hashCodeCached = true;
    }
    return hashCodeValue;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String recordId;

    private String personaId;

    private Input<VoiceGender> voice = Input.absent();

    private Input<SessionDuration> duration = Input.absent();

    Builder() {
    }

    /**
     * The record id
     */
    public Builder recordId(String recordId) {
      this.recordId = recordId;
      return this;
    }

    /**
     * The persona id
     */
    public Builder personaId(String personaId) {
      this.personaId = personaId;
      return this;
    }

    /**
     * The voice used for the session
     */
    public Builder voice(VoiceGender voice) {
      this.voice = Input.fromNullable(voice);
      return this;
    }

    /**
     * The duration of the session
     */
    public Builder duration(SessionDuration duration) {
      this.duration = Input.fromNullable(duration);
      return this;
    }

    /**
     * voice and duration are not checked, because an unset one stays Input.absent() and is simply
     * omitted when marshalling.
     */
    public PersonaVoiceInput build() {
      Utils.checkNotNull(recordId, "id == null");
      Utils.checkNotNull(personaId, "personaId == null");
      return new PersonaVoiceInput(recordId, personaId, voice, duration);
    }
  }
}
