/*
 * Holds an upload description (uuid, image format, media kind, pixel width and height) in final
 * fields. It is created outside this package through builder(), whose build passes uuid, extension
 * and type, each with a message, to b.b.a.h.t.g_2.b before calling the package-private
 * constructor. a() returns an object that hands each field by name to a writer. equals and
 * hashCode cover all five fields, and the hash is computed once and cached.
 */
package com.lorlevia.companion.model;

import org.jetbrains.annotations.NotNull;

public final class MediaUpload implements b.b.a.h.g_2 {
  private final String uuid;

  @NotNull private final ImageFormat extension;

  @NotNull private final MediaType2 type;

  private final int width;

  private final int height;

  /**
   * This is the cache for hashCode. hashComputed is written after hashCache, and both are
   * volatile, so a thread that sees the flag set also sees the stored value.
   */
  private transient volatile int hashCache;

  private transient volatile boolean hashComputed;

  MediaUpload(@NotNull String uuid,
      @NotNull ImageFormat extension,
      @NotNull MediaType2 type,
      int width,
      int height) {
    this.uuid = uuid;
    this.extension = extension;
    this.type = type;
    this.width = width;
    this.height = height;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public b.b.a.h.e_2 a() {
    return new b.b.a.h.e_2() {
      @Override
      public void a(b.b.a.h.f_2 writer) {
        writer.c("uuid", CustomScalar.UUID, uuid);
        // The enums go to the writer as their getValue strings, not as constants.
        writer.a("extension", extension.getValue());
        writer.a("type", type.getValue());
        writer.b("width", width);
        writer.b("height", height);
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MediaUpload) {
      MediaUpload that = (MediaUpload) o;
      return ((this.uuid.equals(that.uuid))
       && (this.extension.equals(that.extension))
       && (this.type.equals(that.type))
       && (this.width==that.width)
       && (this.height==that.height));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Two threads may both compute the hash before either sets the flag, but they store the same
    // value, so the race only repeats work.
    if (!hashComputed) {
      // Starts at 1 and multiplies by 1000003 before each field is xored in, so the first step
      // gives 1000003 ^ uuid.hashCode().
      int h = 1;
      h *= 1000003;
      h ^= uuid.hashCode();
      h *= 1000003;
      h ^= extension.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= width;
      h *= 1000003;
      h ^= height;
      hashCache = h;
      hashComputed = true;
    }
    return hashCache;
  }

  public static final class Builder {
    private String uuid;

    private ImageFormat extension;

    private MediaType2 type;

    private int width;

    private int height;

    Builder() {
    }

    public Builder setUuid(String uuid) {
      this.uuid = uuid;
      return this;
    }

    public Builder setExtension(@NotNull ImageFormat extension) {
      this.extension = extension;
      return this;
    }

    public Builder setType(@NotNull MediaType2 type) {
      this.type = type;
      return this;
    }

    /**
     * Width and height are not passed to the check in build, so if unset they stay 0.
     */
    public Builder setWidth(int width) {
      this.width = width;
      return this;
    }

    public Builder setHeight(int height) {
      this.height = height;
      return this;
    }

    public MediaUpload build() {
      b.b.a.h.t.g_2.b(uuid, "uuid == null");
      b.b.a.h.t.g_2.b(extension, "extension == null");
      b.b.a.h.t.g_2.b(type, "type == null");
      return new MediaUpload(
          uuid,
          extension,
          type,
          width,
          height
      );
    }
  }
}
