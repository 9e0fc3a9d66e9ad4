/*
 * Carries a shared gift as a GraphQL input object: an access level, the type and id of the gifter,
 * and a list of media uploads. All four values are required, so build() rejects any missing value,
 * and marshaller() writes every one of them on each call, with no defined checks. The medias list
 * is written through a nested list writer, and each item supplies its own marshaller. equals and
 * hashCode cover all four fields, and the hash is cached after its first computation.
 */
package com.lorlevia.companion.model;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

public final class SharedGift implements InputType {
  /**
   * The access type of this gift
   */
  private final Visibility2 accessType;

  /**
   * The type of gifter
   */
  private final GifterType gifterType;

  /**
   * The id of the gifter
   */
  private final String gifterId;

  /**
   * The list of medias
   */
  private final List<MediaUpload> medias;

  private volatile transient int hashCodeValue;

  private volatile transient boolean hashCodeCached;

  /**
   * Stores the list reference as given rather than copying it, so the marshalled items are
   * whatever that list holds when marshal runs.
   */
  SharedGift(Visibility2 accessType, GifterType gifterType, String gifterId,
      List<MediaUpload> medias) {
    this.accessType = accessType;
    this.gifterType = gifterType;
    this.gifterId = gifterId;
    this.medias = medias;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Both enum fields are written by their raw value, so Visibility2.COMPANY goes out as
        // "Company".
        writer.writeString("accessType", SharedGift.this.accessType.getRawValue());
        writer.writeString("gifterType", SharedGift.this.gifterType.getRawValue());
        // The gifter id is written through custom-scalar handling for the ID type, not as a plain
        // string.
        writer.writeCustom("gifterId", CustomScalar.ID, SharedGift.this.gifterId);
        // The writer calls back into this ListWriter to produce the items. An empty medias list
        // produces no items but still writes the key.
        writer.writeList("medias", new InputFieldWriter.ListWriter() {
          @Override
          public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
            // Items are written in list order, and a null item is written as a null object instead
            // of throwing, because of the guard.
            for (MediaUpload $item : SharedGift.this.medias) {
              listItemWriter.writeObject($item != null ? $item.marshaller() : null);
            }
          }
        });
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SharedGift) {
      SharedGift that = (SharedGift) o;
      // medias is compared with List.equals, which requires the same items in the same order, so
      // two lists holding the same uploads in a different order make the gifts unequal.
      return this.accessType.equals(that.accessType)
       && this.gifterType.equals(that.gifterType)
       && this.gifterId.equals(that.gifterId)
       && this.medias.equals(that.medias);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeCached) {
      int h = 1;
      h *= 1000003;
      h ^= accessType.hashCode();
      h *= 1000003;
      h ^= gifterType.hashCode();
      h *= 1000003;
      h ^= gifterId.hashCode();
      h *= 1000003;
      // The list's hash depends on its contents and order, and it is folded in as the last field
      // before the result is cached.
      h ^= medias.hashCode();
      hashCodeValue = h;
      hashCodeCached = true;
    }
    return hashCodeValue;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Visibility2 accessType;

    private GifterType gifterType;

    private String gifterId;

    private List<MediaUpload> medias;

    Builder() {
    }

    /**
     * The access type of this gift
     */
    public Builder accessType(Visibility2 accessType) {
      this.accessType = accessType;
      return this;
    }

    /**
     * The type of gifter
     */
    public Builder gifterType(GifterType gifterType) {
      this.gifterType = gifterType;
      return this;
    }

    /**
     * The id of the gifter
     */
    public Builder gifterId(String gifterId) {
      this.gifterId = gifterId;
      return this;
    }

    /**
     * The list of medias
     */
    public Builder medias(List<MediaUpload> medias) {
      // The list is kept by reference; the builder makes no copy and no element check, so null
      // entries are allowed.
      this.medias = medias;
      return this;
    }

    /**
     * Each required value is checked in turn, and the first null found throws with that field's
     * message.
     */
    public SharedGift build() {
      Utils.checkNotNull(accessType, "accessType == null");
      Utils.checkNotNull(gifterType, "gifterType == null");
      Utils.checkNotNull(gifterId, "gifterId == null");
      Utils.checkNotNull(medias, "medias == null");
      return new SharedGift(accessType, gifterType, gifterId, medias);
    }
  }
}
