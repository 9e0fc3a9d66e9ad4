/*
 * Defines a GraphQL mutation for the Apollo client that sends a list of AnalyticsEvent inputs and
 * reads back a list of objects that carry only their __typename. The client takes the minified
 * query document, the operation name and Variables, whose marshaller writes each event through
 * that event's own marshaller. On a response, Data.Mapper reads the trackEvents list and passes
 * each element to TrackEvent.Mapper, which reads the typename string. Data and TrackEvent compute
 * toString and hashCode once and cache them in volatile fields; these caches depend on the final
 * fields they are built from.
 */
package com.lorlevia.companion.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.lorlevia.companion.model.AnalyticsEvent;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TrackEventsMutation implements Mutation<TrackEventsMutation.Data, TrackEventsMutation.Data, TrackEventsMutation.Variables> {
  /**
   * Minifying compacts the multi-line text before it is sent. The $inputs variable name must match
   * the key written by Variables and the argument map in Data.FIELDS.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation TrackEvents($inputs: [TrackEventInput!]!) {\n"
      + "  trackEvents(inputs: $inputs) {\n"
      + "    __typename\n"
      + "  }\n"
      + "}"
  );

  /**
   * The name returned here matches the operation name inside QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "TrackEvents";
    }
  };

  private final Variables variables;

  /**
   * A null list is rejected here, but null elements inside the list are allowed; the marshaller
   * writes them as null objects.
   */
  public TrackEventsMutation(List<AnalyticsEvent> inputs) {
    Utils.checkNotNull(inputs, "inputs == null");
    variables = new Variables(inputs);
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // A fixed identifier string that is the same for every instance, whatever the variables.
    return "9107b4637d713c7864b3cf0653e14b3158c303b5e8ae0e0503114de5e19efe4a";
  }

  @Override
  public Data wrapData(TrackEventsMutation.Data data) {
    return data;
  }

  /**
   * The list is held twice: once for marshalling, and once in valueMapBacking, which keeps
   * insertion order and is transient so Java serialization skips it.
   */
  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMapBacking = new LinkedHashMap<>();

    private final List<AnalyticsEvent> inputs;

    Variables(List<AnalyticsEvent> inputs) {
      this.inputs = inputs;
      this.valueMapBacking.put("inputs", inputs);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the list under the key "inputs" to match $inputs in QUERY_DOCUMENT. Each
          // element calls AnalyticsEvent.marshaller, so the event class decides its own field
          // layout.
          writer.writeList("inputs", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (AnalyticsEvent $it : inputs) {
                listItemWriter.writeObject($it != null ? $it.marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add keys but still read the live backing map.
      return Collections.unmodifiableMap(valueMapBacking);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single response field is the trackEvents list. It is marked nullable by the true flag,
     * and its inputs argument is bound to the variable named inputs rather than to a literal
     * value.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forList("trackEvents", "trackEvents", new UnmodifiableMapBuilder<String, Object>(1)
        .put("inputs", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "inputs")
          .build()).build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final List<TrackEvent> trackEvents;

    private transient volatile String stringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Data(List<TrackEvent> trackEvents) {
      this.trackEvents = trackEvents;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the list under FIELDS[0], so the written shape matches what Mapper reads back.
          writer.writeList(FIELDS[0], trackEvents, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (TrackEvent $it : (List<TrackEvent>) items) {
                listItemWriter.writeObject($it.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // The string is built lazily. If two threads race, each builds an equal string, and the
      // volatile write publishes a complete reference.
      if (stringCache == null) {
        stringCache = "Data{"
          + "trackEvents=" + trackEvents
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TrackEventsMutation.Data) {
        Data that = (Data) o;
        // Compares only the list and treats two null lists as equal, so it uses the same single
        // input as hashCode.
        return ((this.trackEvents == null) ? (that.trackEvents == null) : this.trackEvents.equals(that.trackEvents));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The flag is set after the value is stored, so a thread that sees hashCodeComputed as true
      // also sees the stored hash. For a null list, h = 1 * 1000003 ^ 0 = 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (trackEvents == null) ? 0 : trackEvents.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One TrackEvent.Mapper is created for each Data.Mapper and reused for every element of the
       * list.
       */
      final TrackEvent.Mapper trackEventMapper = new TrackEvent.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList walks the response array, reads each item as an object and delegates the
        // object's fields to trackEventMapper.
        final List<TrackEvent> trackEvents = reader.readList(FIELDS[0], new ResponseReader.ListReader<TrackEvent>() {
          @Override
          public TrackEvent read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<TrackEvent>() {
              @Override
              public TrackEvent read(ResponseReader reader) {
                return trackEventMapper.map(reader);
              }
            });
          }
        });
        return new Data(trackEvents);
      }
    }
  }

  public static class TrackEvent {
    /**
     * __typename is declared non-null by the false flag, and the constructor enforces this.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    private transient volatile String stringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public TrackEvent(String typename) {
      // A response without __typename fails at this checkNotNull, which stops the mapping of the
      // whole Data.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "TrackEvent{"
          + "__typename=" + typename
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TrackEvent) {
        TrackEvent that = (TrackEvent) o;
        // No null check is needed here, because the constructor guarantees typename is not null.
        return this.typename.equals(that.typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // Uses the same scheme as Data.hashCode, but calls typename.hashCode directly because
        // typename is never null.
        h ^= typename.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class Mapper implements ResponseFieldMapper<TrackEvent> {
      @Override
      public TrackEvent map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        return new TrackEvent(typename);
      }
    }
  }
}
