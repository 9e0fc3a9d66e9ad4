/*
 * Holds one Device record (typename, model string and DeviceType) and converts it to and from a
 * response. DeviceFragmentMapper reads the three values in the order of responseFields and builds
 * the object. a() returns an o whose writer callback writes them back in that same order. Every
 * field is final, so hashCode and toString work out their result once and then reuse it.
 */
package com.lorlevia.companion.fragment;

import b.b.a.h.c_2;
import b.b.a.h.m;
import b.b.a.h.n;
import b.b.a.h.o;
import b.b.a.h.p;
import b.b.a.h.q;
import b.b.a.h.t.g_2;

import com.lorlevia.companion.model.DeviceType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DeviceFragment implements c_2 {
  /**
   * Both the writer in a() and the mapper address these entries by index 0 to 2, so any reordering
   * or insertion here must be matched in both places.
   */
  static final m[] responseFields = {
      m.l("__typename", "__typename", null,
          false, Collections.emptyList()),
      m.l("model", "model", null,
          false, Collections.emptyList()),
      m.l("type", "type", null,
          false, Collections.emptyList())
  };

  public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList(
      "Device"
  ));

  final String typename;

  final String model;

  final DeviceType type;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  /**
   * Each argument is passed through g_2.b, with a message naming the field, before it is stored.
   */
  public DeviceFragment(String typename, String model, DeviceType type) {
    this.typename = g_2.b(typename, "__typename == null");
    this.model = g_2.b(model, "model == null");
    this.type = g_2.b(type, "type == null");
  }

  @Override
  public o a() {
    return new o() {
      @Override
      public void a(q writer) {
        writer.e(responseFields[0], typename);
        writer.e(responseFields[1], model);
        // The enum is written as its getValue() string, and the mapper turns that string back
        // through DeviceType.fromValue, so the two conversions must stay inverse.
        writer.e(responseFields[2], type.getValue());
      }
    };
  }

  public String getModel() {
    return this.model;
  }

  public DeviceType getType() {
    return this.type;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeviceFragment) {
      DeviceFragment that = (DeviceFragment) o;
      return this.typename.equals(that.typename)
       && this.model.equals(that.model)
       && this.type.equals(that.type);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // cachedHashCode is written before the volatile flag, so a thread that reads the flag as true
    // also sees the stored hash. Two threads racing here both compute the same value, because
    // every input is final.
    if (!hashCodeComputed) {
      int h = 1;
      // Each step multiplies by 1000003 and XORs in the next field's hash; int overflow simply
      // wraps, and field order changes the result.
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= model.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      cachedToString = "DeviceFragment{"
        + "__typename=" + typename + ", "
        + "model=" + model + ", "
        + "type=" + type
        + "}";
    }
    return cachedToString;
  }

  public static final class DeviceFragmentMapper implements n<DeviceFragment> {
    @Override
    public DeviceFragment a(p reader) {
      final String typename = reader.h(responseFields[0]);
      final String model = reader.h(responseFields[1]);
      final DeviceType type;
      String typeValue = reader.h(responseFields[2]);
      type = typeValue != null ? DeviceType.fromValue(typeValue) : null;
      return new DeviceFragment(typename, model, type);
    }
  }
}
