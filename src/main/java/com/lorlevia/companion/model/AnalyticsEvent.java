/*
 * Holds one analytics event as an immutable GraphQL input object and writes it out field by field
 * when a request is built. Callers get a Builder from builder(), set values on it, then call
 * build(), which rejects any missing required value before the package-private constructor stores
 * every reference in a final field. marshaller() reads those fields only when the writer asks for
 * them. The ten plain fields are written on every call, while each Input-wrapped optional is
 * written only when it is defined. equals and hashCode cover all twenty-nine fields, and the hash
 * is computed once and then cached on the instance.
 */
package com.lorlevia.companion.model;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * Analytics event
 */
public final class AnalyticsEvent implements InputType {
  /**
   * Identifier of the event
   */
  private final String eventId;

  /**
   * Category of the event
   */
  private final EntityType category;

  /**
   * Name of the runner
   */
  private final Input<String> runnerName;

  /**
   * The name of the event
   */
  private final EventName type;

  /**
   * Timestamp of the event
   */
  private final String timestamp;

  /**
   * Date of the event
   */
  private final String date;

  /**
   * Session ID
   */
  private final Input<String> lorleviaSessionId;

  /**
   * Account plan type
   */
  private final Input<PlanType> accountType;

  /**
   * ID of the account
   */
  private final Input<String> accountId;

  /**
   * ID of the persona
   */
  private final Input<String> personaId;

  /**
   * The username
   */
  private final Input<String> username;

  /**
   * ID of company
   */
  private final Input<String> companyId;

  /**
   * The company name
   */
  private final Input<String> companyName;

  /**
   * The company seat group
   */
  private final Input<String> companySeatGroup;

  /**
   * The company seat location
   */
  private final Input<String> companySeatLocation;

  /**
   * ID of the experience
   */
  private final Input<String> experienceId;

  /**
   * Name of the experience
   */
  private final Input<String> experienceName;

  /**
   * Type of the experience
   */
  private final Input<SceneType> experienceType;

  /**
   * User platform
   */
  private final Platform platform;

  /**
   * App version
   */
  private final String appVersion;

  /**
   * Api version
   */
  private final String apiVersion;

  /**
   * Device Id
   */
  private final String deviceId;

  /**
   * Device Model
   */
  private final String deviceModel;

  /**
   * Timezone
   */
  private final Input<Integer> localTimezone;

  /**
   * Run Id
   */
  private final Input<String> runId;

  /**
   * Client version
   */
  private final Input<String> clientVersion;

  /**
   * The experiment ID
   */
  private final Input<String> multivariateExpId;

  /**
   * The experiment group ID
   */
  private final Input<String> multivariateGroupId;

  /**
   * Data for the specific event
   */
  private final Input<RunEvent> properties;

  /**
   * Holds the computed hash once hashCodeCached is true; it is transient, so it is not serialized
   * and a deserialized copy recomputes it.
   */
  private volatile transient int hashCodeValue;

  /**
   * Becomes true only after hashCodeValue has been assigned, so a thread that reads true through
   * this volatile flag also sees the finished hash.
   */
  private volatile transient boolean hashCodeCached;

  /**
   * Package-private, so code outside this package can only create instances through
   * Builder.build(), which has already rejected nulls in the ten plain fields. The Input arguments
   * must not be null themselves, because marshal, equals and hashCode dereference them without
   * checks; the Builder makes sure of this by starting each one at Input.absent().
   */
  AnalyticsEvent(String eventId, EntityType category, Input<String> runnerName, EventName type,
      String timestamp, String date, Input<String> lorleviaSessionId, Input<PlanType> accountType,
      Input<String> accountId, Input<String> personaId, Input<String> username, Input<String> companyId,
      Input<String> companyName, Input<String> companySeatGroup, Input<String> companySeatLocation,
      Input<String> experienceId, Input<String> experienceName, Input<SceneType> experienceType,
      Platform platform, String appVersion, String apiVersion, String deviceId, String deviceModel,
      Input<Integer> localTimezone, Input<String> runId, Input<String> clientVersion,
      Input<String> multivariateExpId, Input<String> multivariateGroupId,
      Input<RunEvent> properties) {
    this.eventId = eventId;
    this.category = category;
    this.runnerName = runnerName;
    this.type = type;
    this.timestamp = timestamp;
    this.date = date;
    this.lorleviaSessionId = lorleviaSessionId;
    this.accountType = accountType;
    this.accountId = accountId;
    this.personaId = personaId;
    this.username = username;
    this.companyId = companyId;
    this.companyName = companyName;
    this.companySeatGroup = companySeatGroup;
    this.companySeatLocation = companySeatLocation;
    this.experienceId = experienceId;
    this.experienceName = experienceName;
    this.experienceType = experienceType;
    this.platform = platform;
    this.appVersion = appVersion;
    this.apiVersion = apiVersion;
    this.deviceId = deviceId;
    this.deviceModel = deviceModel;
    this.localTimezone = localTimezone;
    this.runId = runId;
    this.clientVersion = clientVersion;
    this.multivariateExpId = multivariateExpId;
    this.multivariateGroupId = multivariateGroupId;
    this.properties = properties;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // The marshaller reads the fields at marshal time instead of copying them, and because they
    // are final it writes the same output every time it is called.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("eventId", AnalyticsEvent.this.eventId);
        // Enum fields are written by their label or value string, not by the Java constant name; a
        // null here would throw, which build() prevents.
        writer.writeString("category", AnalyticsEvent.this.category.getLabel());
        // An unset optional stays Input.absent(), so its key is left out of the output entirely.
        // If a setter was called with null, Input.fromNullable marks the field defined, so the key
        // is written with a null value. For example, lorleviaSessionId(null) sends
        // lorleviaSessionId: null, while never calling that setter sends no such key.
        if (AnalyticsEvent.this.runnerName.defined) {
          writer.writeString("runnerName", AnalyticsEvent.this.runnerName.value);
        }
        writer.writeString("type", AnalyticsEvent.this.type.getValue());
        writer.writeString("timestamp", AnalyticsEvent.this.timestamp);
        writer.writeString("date", AnalyticsEvent.this.date);
        if (AnalyticsEvent.this.lorleviaSessionId.defined) {
          writer.writeString("lorleviaSessionId", AnalyticsEvent.this.lorleviaSessionId.value);
        }
        if (AnalyticsEvent.this.accountType.defined) {
          // The null guard is needed because a defined Input can hold null; calling getLabel on it
          // would throw, so an explicit null is written instead.
          writer.writeString("accountType", AnalyticsEvent.this.accountType.value != null ? AnalyticsEvent.this.accountType.value.getLabel() : null);
        }
        if (AnalyticsEvent.this.accountId.defined) {
          // writeCustom passes the value through the writer's handling for the named custom scalar
          // instead of writing it as a plain string. A defined null is passed through unchanged.
          writer.writeCustom("accountId", CustomScalar.FIRESTOREID, AnalyticsEvent.this.accountId.value != null ? AnalyticsEvent.this.accountId.value : null);
        }
        if (AnalyticsEvent.this.personaId.defined) {
          // personaId goes through a different custom scalar than accountId, so the writer formats
          // the two values independently.
          writer.writeCustom("personaId", CustomScalar.COMPOUNDID, AnalyticsEvent.this.personaId.value != null ? AnalyticsEvent.this.personaId.value : null);
        }
        if (AnalyticsEvent.this.username.defined) {
          writer.writeCustom("username", CustomScalar.USERNAME, AnalyticsEvent.this.username.value != null ? AnalyticsEvent.this.username.value : null);
        }
        if (AnalyticsEvent.this.companyId.defined) {
          writer.writeCustom("companyId", CustomScalar.FIRESTOREID, AnalyticsEvent.this.companyId.value != null ? AnalyticsEvent.this.companyId.value : null);
        }
        if (AnalyticsEvent.this.companyName.defined) {
          writer.writeString("companyName", AnalyticsEvent.this.companyName.value);
        }
        if (AnalyticsEvent.this.companySeatGroup.defined) {
          writer.writeString("companySeatGroup", AnalyticsEvent.this.companySeatGroup.value);
        }
        if (AnalyticsEvent.this.companySeatLocation.defined) {
          writer.writeString("companySeatLocation", AnalyticsEvent.this.companySeatLocation.value);
        }
        if (AnalyticsEvent.this.experienceId.defined) {
          writer.writeCustom("experienceId", CustomScalar.FIRESTOREID, AnalyticsEvent.this.experienceId.value != null ? AnalyticsEvent.this.experienceId.value : null);
        }
        if (AnalyticsEvent.this.experienceName.defined) {
          writer.writeString("experienceName", AnalyticsEvent.this.experienceName.value);
        }
        if (AnalyticsEvent.this.experienceType.defined) {
          // experienceType is written with getValue, whereas accountType and platform use
          // getLabel, so each enum supplies its own wire string.
          writer.writeString("experienceType", AnalyticsEvent.this.experienceType.value != null ? AnalyticsEvent.this.experienceType.value.getValue() : null);
        }
        // platform is required and written on every call; a null value here would throw, which
        // build() rules out.
        writer.writeString("platform", AnalyticsEvent.this.platform.getLabel());
        writer.writeString("appVersion", AnalyticsEvent.this.appVersion);
        writer.writeString("apiVersion", AnalyticsEvent.this.apiVersion);
        writer.writeString("deviceId", AnalyticsEvent.this.deviceId);
        writer.writeString("deviceModel", AnalyticsEvent.this.deviceModel);
        if (AnalyticsEvent.this.localTimezone.defined) {
          // The Integer is handed straight to writeInt, so a defined null is written as an
          // explicit null rather than being unboxed.
          writer.writeInt("localTimezone", AnalyticsEvent.this.localTimezone.value);
        }
        if (AnalyticsEvent.this.runId.defined) {
          writer.writeString("runId", AnalyticsEvent.this.runId.value);
        }
        if (AnalyticsEvent.this.clientVersion.defined) {
          writer.writeString("clientVersion", AnalyticsEvent.this.clientVersion.value);
        }
        if (AnalyticsEvent.this.multivariateExpId.defined) {
          writer.writeString("multivariateExpId", AnalyticsEvent.this.multivariateExpId.value);
        }
        if (AnalyticsEvent.this.multivariateGroupId.defined) {
          writer.writeString("multivariateGroupId", AnalyticsEvent.this.multivariateGroupId.value);
        }
        if (AnalyticsEvent.this.properties.defined) {
          // The nested event is written by delegating to RunEvent's own marshaller, so its fields
          // appear as a sub-object under "properties"; a defined null writes a null object.
          writer.writeObject("properties", AnalyticsEvent.this.properties.value != null ? AnalyticsEvent.this.properties.value.marshaller() : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    // The identity check short-circuits the comparison of all twenty-nine fields when an instance
    // is compared with itself.
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false without touching any field.
    if (o instanceof AnalyticsEvent) {
      AnalyticsEvent that = (AnalyticsEvent) o;
      // Fields are compared with their own equals in declaration order, and the && chain stops at
      // the first difference. The ten plain fields are dereferenced directly, which relies on
      // build() having rejected nulls.
      return this.eventId.equals(that.eventId)
       && this.category.equals(that.category)
       && this.runnerName.equals(that.runnerName)
       && this.type.equals(that.type)
       && this.timestamp.equals(that.timestamp)
       && this.date.equals(that.date)
       && this.lorleviaSessionId.equals(that.lorleviaSessionId)
       && this.accountType.equals(that.accountType)
       && this.accountId.equals(that.accountId)
       && this.personaId.equals(that.personaId)
       && this.username.equals(that.username)
       && this.companyId.equals(that.companyId)
       && this.companyName.equals(that.companyName)
       && this.companySeatGroup.equals(that.companySeatGroup)
       && this.companySeatLocation.equals(that.companySeatLocation)
       && this.experienceId.equals(that.experienceId)
       && this.experienceName.equals(that.experienceName)
       && this.experienceType.equals(that.experienceType)
       && this.platform.equals(that.platform)
       && this.appVersion.equals(that.appVersion)
       && this.apiVersion.equals(that.apiVersion)
       && this.deviceId.equals(that.deviceId)
       && this.deviceModel.equals(that.deviceModel)
       && this.localTimezone.equals(that.localTimezone)
       && this.runId.equals(that.runId)
       && this.clientVersion.equals(that.clientVersion)
       && this.multivariateExpId.equals(that.multivariateExpId)
       && this.multivariateGroupId.equals(that.multivariateGroupId)
       && this.properties.equals(that.properties);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is computed lazily. Two threads racing here would each compute the same value,
    // because every input field is final.
    if (!hashCodeCached) {
      // Each step multiplies the running value by 1000003, with int overflow wrapping silently,
      // and then XORs in the next field's hash. The first field with hash a therefore gives
      // 1000003 ^ a, and that result is multiplied again before the second field is mixed in.
      // Because of this, the same values in a different order give a different hash.
      int h = 1;
      h *= 1000003;
      h ^= eventId.hashCode();
      h *= 1000003;
      h ^= category.hashCode();
      h *= 1000003;
      h ^= runnerName.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= timestamp.hashCode();
      h *= 1000003;
      h ^= date.hashCode();
      h *= 1000003;
      h ^= lorleviaSessionId.hashCode();
      h *= 1000003;
      h ^= accountType.hashCode();
      h *= 1000003;
      h ^= accountId.hashCode();
      h *= 1000003;
      h ^= personaId.hashCode();
      h *= 1000003;
      h ^= username.hashCode();
      h *= 1000003;
      h ^= companyId.hashCode();
      h *= 1000003;
      h ^= companyName.hashCode();
      h *= 1000003;
      h ^= companySeatGroup.hashCode();
      h *= 1000003;
      h ^= companySeatLocation.hashCode();
      h *= 1000003;
      h ^= experienceId.hashCode();
      h *= 1000003;
      h ^= experienceName.hashCode();
      h *= 1000003;
      h ^= experienceType.hashCode();
      h *= 1000003;
      h ^= platform.hashCode();
      h *= 1000003;
      h ^= appVersion.hashCode();
      h *= 1000003;
      h ^= apiVersion.hashCode();
      h *= 1000003;
      h ^= deviceId.hashCode();
      h *= 1000003;
      h ^= deviceModel.hashCode();
      h *= 1000003;
      h ^= localTimezone.hashCode();
      h *= 1000003;
      h ^= runId.hashCode();
      h *= 1000003;
      h ^= clientVersion.hashCode();
      h *= 1000003;
      h ^= multivariateExpId.hashCode();
      h *= 1000003;
      h ^= multivariateGroupId.hashCode();
      h *= 1000003;
      h ^= properties.hashCode();
      // The value is stored before the flag is set. Reversing these two lines would let another
      // thread see the flag as true and read a hash of 0.
      hashCodeValue = h;
      hashCodeCached = true;
    }
    return hashCodeValue;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A mutable collector whose setters each return this, so calls can be chained; build() reads
   * whatever the builder holds at that moment.
   */
  public static final class Builder {
    /**
     * The plain fields start as null and must all be set before build(), which reports the first
     * one missing.
     */
    private String eventId;

    private EntityType category;

    /**
     * Optional fields start as Input.absent(), so any that is never set is omitted from the
     * marshalled output rather than being sent as null.
     */
    private Input<String> runnerName = Input.absent();

    private EventName type;

    private String timestamp;

    private String date;

    private Input<String> lorleviaSessionId = Input.absent();

    private Input<PlanType> accountType = Input.absent();

    private Input<String> accountId = Input.absent();

    private Input<String> personaId = Input.absent();

    private Input<String> username = Input.absent();

    private Input<String> companyId = Input.absent();

    private Input<String> companyName = Input.absent();

    private Input<String> companySeatGroup = Input.absent();

    private Input<String> companySeatLocation = Input.absent();

    private Input<String> experienceId = Input.absent();

    private Input<String> experienceName = Input.absent();

    private Input<SceneType> experienceType = Input.absent();

    private Platform platform;

    private String appVersion;

    private String apiVersion;

    private String deviceId;

    private String deviceModel;

    private Input<Integer> localTimezone = Input.absent();

    private Input<String> runId = Input.absent();

    private Input<String> clientVersion = Input.absent();

    private Input<String> multivariateExpId = Input.absent();

    private Input<String> multivariateGroupId = Input.absent();

    private Input<RunEvent> properties = Input.absent();

    Builder() {
    }

    /**
     * Identifier of the event
     */
    public Builder eventId(String eventId) {
      this.eventId = eventId;
      return this;
    }

    /**
     * Category of the event
     */
    public Builder category(EntityType category) {
      this.category = category;
      return this;
    }

    /**
     * The name of the event
     */
    public Builder type(EventName type) {
      this.type = type;
      return this;
    }

    /**
     * Timestamp of the event
     */
    public Builder timestamp(String timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    /**
     * Date of the event
     */
    public Builder date(String date) {
      this.date = date;
      return this;
    }

    /**
     * Session ID
     */
    public Builder lorleviaSessionId(String lorleviaSessionId) {
      // Input.fromNullable marks the field as defined even when the argument is null, so passing
      // null sends an explicit null. Not calling the setter at all is the only way to leave the
      // field out.
      this.lorleviaSessionId = Input.fromNullable(lorleviaSessionId);
      return this;
    }

    /**
     * Account plan type
     */
    public Builder accountType(PlanType accountType) {
      // As with the other optional setters, null here yields a defined Input that marshals as
      // accountType: null.
      this.accountType = Input.fromNullable(accountType);
      return this;
    }

    /**
     * ID of the account
     */
    public Builder accountId(String accountId) {
      this.accountId = Input.fromNullable(accountId);
      return this;
    }

    /**
     * ID of the persona
     */
    public Builder personaId(String personaId) {
      this.personaId = Input.fromNullable(personaId);
      return this;
    }

    /**
     * The username
     */
    public Builder username(String username) {
      this.username = Input.fromNullable(username);
      return this;
    }

    /**
     * User platform
     */
    public Builder platform(Platform platform) {
      this.platform = platform;
      return this;
    }

    /**
     * App version
     */
    public Builder appVersion(String appVersion) {
      this.appVersion = appVersion;
      return this;
    }

    /**
     * Api version
     */
    public Builder apiVersion(String apiVersion) {
      this.apiVersion = apiVersion;
      return this;
    }

    /**
     * Device Id
     */
    public Builder deviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    /**
     * Device Model
     */
    public Builder deviceModel(String deviceModel) {
      this.deviceModel = deviceModel;
      return this;
    }

    /**
     * Timezone
     */
    public Builder localTimezone(Integer localTimezone) {
      // Takes a boxed Integer so that a caller can send an explicit null timezone, while leaving
      // the setter uncalled omits the field.
      this.localTimezone = Input.fromNullable(localTimezone);
      return this;
    }

    public AnalyticsEvent build() {
      // The checks run in this fixed order, and each throws on null with its own message, so only
      // the first missing required value is reported.
      Utils.checkNotNull(eventId, "eventId == null");
      Utils.checkNotNull(category, "category == null");
      Utils.checkNotNull(type, "type == null");
      Utils.checkNotNull(timestamp, "timestamp == null");
      Utils.checkNotNull(date, "date == null");
      Utils.checkNotNull(platform, "platform == null");
      Utils.checkNotNull(appVersion, "appVersion == null");
      Utils.checkNotNull(apiVersion, "apiVersion == null");
      Utils.checkNotNull(deviceId, "deviceId == null");
      Utils.checkNotNull(deviceModel, "deviceModel == null");
      // Arguments are passed in the constructor's parameter order; because several neighbouring
      // parameters share the type Input<String>, reordering them here would compile but swap
      // values silently.
      return new AnalyticsEvent(eventId, category, runnerName, type, timestamp, date, lorleviaSessionId, accountType, accountId, personaId, username, companyId, companyName, companySeatGroup, companySeatLocation, experienceId, experienceName, experienceType, platform, appVersion, apiVersion, deviceId, deviceModel, localTimezone, runId, clientVersion, multivariateExpId, multivariateGroupId, properties);
    }
  }
}
