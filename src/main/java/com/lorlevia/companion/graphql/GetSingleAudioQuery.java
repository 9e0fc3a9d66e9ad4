/*
 * Defines the getSingleAudio GraphQL query, which takes one optional input variable, and the
 * immutable value objects its response maps into. Calling code builds the query from a wrapped
 * PersonaVoiceInput. Variables turns that wrapper into a value map and a writer, and both include
 * "input" only when the wrapper's b flag is set. Reading a response runs DataMapper, which hands
 * the nested object to GetSingleAudioMapper, which in turn hands the creator object to
 * CreatorMapper; each mapper reads fields by index from its class's $responseFields array. Each
 * value class can also write itself back out in that same index order, and caches its toString and
 * hashCode after the first call.
 */
package com.lorlevia.companion.graphql;

import com.lorlevia.companion.model.CustomScalar;
import com.lorlevia.companion.model.MediaType;
import com.lorlevia.companion.model.PersonaVoiceInput;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetSingleAudioQuery implements b.b.a.h.k<GetSingleAudioQuery.Data, GetSingleAudioQuery.Data, GetSingleAudioQuery.Variables> {
  /**
   * The query text goes through b.b.a.m.d_2.a before it is stored. Its selection set lists the
   * same fields as the $responseFields arrays of GetSingleAudio and Creator, so adding or removing
   * a field means changing the text, the array, the mapper, the writer and the constructor
   * together.
   */
  public static final String OPERATION_DEFINITION = b.b.a.m.d_2.a("query getSingleAudio($input: SingleAudioInput) {\n" +
      "  getSingleAudio(input: $input) {\n" +
      "    __typename\n" +
      "    id\n" +
      "    name\n" +
      "    mediaUrl\n" +
      "    defaultVisualId\n" +
      "    description\n" +
      "    length\n" +
      "    creator {\n" +
      "      __typename\n" +
      "      name\n" +
      "      description\n" +
      "      type\n" +
      "      links\n" +
      "      image\n" +
      "    }\n" +
      "    isFavorited\n" +
      "  }\n" +
      "}");

  /**
   * The name returned here is the same as the operation name written in OPERATION_DEFINITION.
   */
  public static final b.b.a.h.j OPERATION_NAME = new b.b.a.h.j() {
    @Override
    public String name() {
      return "getSingleAudio";
    }
  };

  private final Variables variables;

  /**
   * The wrapper itself must be non-null, and the check carries the message "input == null"; the
   * PersonaVoiceInput it holds may still be null.
   */
  public GetSingleAudioQuery(b.b.a.h.d_2<PersonaVoiceInput> input) {
    b.b.a.h.t.g_2.b(input, "input == null");
    variables = new Variables(input);
  }

  @Override
  public String a() {
    // This is a fixed constant, not computed from OPERATION_DEFINITION, so editing the query text
    // leaves this value unchanged.
    return "d33d2fea4d20d658b0d3f81924f0e610cb085e08eeb612652904b382c986b891";
  }

  @Override
  public String c() {
    return OPERATION_DEFINITION;
  }

  @Override
  public Data d(Data data) {
    // The response data is passed through unchanged, which is why Data fills both of the first two
    // type parameters of the query.
    return data;
  }

  @Override
  public Variables e() {
    return variables;
  }

  @Override
  public b.b.a.h.n<Data> b() {
    return new Data.DataMapper();
  }

  @Override
  public b.b.a.h.j name() {
    return OPERATION_NAME;
  }

  /**
   * Built once in the query constructor and never replaced, so the map and the writer it gives out
   * always describe the same input.
   */
  public static final class Variables extends b.b.a.h.i.b_2 {
    private final b.b.a.h.d_2<PersonaVoiceInput> input;

    /**
     * Filled only in the constructor; a LinkedHashMap keeps keys in insertion order, and transient
     * leaves it out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(b.b.a.h.d_2<PersonaVoiceInput> input) {
      this.input = input;
      // When input.b is false the map stays empty and "input" is left out entirely. When input.b
      // is true but input.a is null, the map holds "input" mapped to null.
      if (input.b) {
        valueMap.put("input", input.a);
      }
    }

    @Override
    public b.b.a.h.e_2 a() {
      return new b.b.a.h.e_2() {
        @Override
        public void a(b.b.a.h.f_2 writer) {
          if (Variables.this.input.b) {
            // This uses the same input.b test as the constructor, so the writer and the value map
            // agree on whether "input" is present; a null held value is written as null rather
            // than through a marshaller.
            writer.e("input", Variables.this.input.a != null ? Variables.this.input.a.marshaller() : null);
          }
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      // Callers get a read-only view of the same map, not a snapshot.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class Data implements b.b.a.h.i.a_2 {
    /**
     * There is one top-level object field. Its arguments map "input" to a nested map of kind
     * "Variable" and variableName "input", which binds the argument to the $input variable of the
     * query text.
     */
    static final b.b.a.h.m[] $responseFields = {
      b.b.a.h.m.k("getSingleAudio", "getSingleAudio", new b.b.a.h.t.f_2<String, Object>(1)
      .b("input", new b.b.a.h.t.f_2<String, Object>(2)
      .b("kind", "Variable")
      .b("variableName", "input")
      .a())
      .a(), true, Collections.emptyList())
    };

    /**
     * May be null: the Data constructor accepts null, and the writer, equals and hashCode all test
     * for it.
     */
    final GetSingleAudio getSingleAudio;

    /**
     * The cached string is built on first use; because every field is final, the text never needs
     * rebuilding.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a legal hash value and cannot mark "not yet
     * computed". $hashCode is written before this volatile flag is set, so a thread that sees the
     * flag as true also sees the hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(GetSingleAudio singleAudio) {
      this.getSingleAudio = singleAudio;
    }

    @Override
    public b.b.a.h.o a() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          // When the nested object is absent, null is written instead of a nested writer.
          writer.g($responseFields[0], getSingleAudio != null ? getSingleAudio.marshallerWriter() : null);
        }
      };
    }

    public GetSingleAudio getSingleAudio() {
      return this.getSingleAudio;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getSingleAudio=" + getSingleAudio
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.getSingleAudio == null) ? (that.getSingleAudio == null) : this.getSingleAudio.equals(that.getSingleAudio));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With a single field the result is 1000003 XOR the field's hash; for a null
        // getSingleAudio that gives 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (getSingleAudio == null) ? 0 : getSingleAudio.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements b.b.a.h.n<Data> {
      /**
       * Created once per DataMapper and reused by every call to a below.
       */
      final GetSingleAudio.GetSingleAudioMapper getSingleAudioFieldMapper = new GetSingleAudio.GetSingleAudioMapper();

      @Override
      public Data a(b.b.a.h.p reader) {
        // The reader calls back into the anonymous object for the nested field, and that object
        // delegates to the shared getSingleAudioFieldMapper.
        final GetSingleAudio getSingleAudio = reader.b($responseFields[0], new b.b.a.h.p.d_2<GetSingleAudio>() {
          @Override
          public GetSingleAudio a(b.b.a.h.p reader) {
            return getSingleAudioFieldMapper.a(reader);
          }
        });
        return new Data(getSingleAudio);
      }
    }
  }

  public static class GetSingleAudio {
    /**
     * Indices 0 to 8 are used by both the mapper and marshallerWriter, so the order here must not
     * change on its own. The fourth argument is false exactly for __typename, id and creator, the
     * three fields the constructor checks. The id and defaultVisualId entries are built with m.e
     * and CustomScalar.FIRESTOREID, which is why they are cast to m.c_2 wherever they are read or
     * written.
     */
    static final b.b.a.h.m[] $responseFields = {
      b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.h.m.e("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList()),
      b.b.a.h.m.l("name", "name", null, true, Collections.emptyList()),
      b.b.a.h.m.l("mediaUrl", "mediaUrl", null, true, Collections.emptyList()),
      b.b.a.h.m.e("defaultVisualId", "defaultVisualId", null, true, CustomScalar.FIRESTOREID, Collections.emptyList()),
      b.b.a.h.m.l("description", "description", null, true, Collections.emptyList()),
      b.b.a.h.m.l("length", "length", null, true, Collections.emptyList()),
      b.b.a.h.m.k("creator", "creator", null, false, Collections.emptyList()),
      b.b.a.h.m.d("isFavorited", "isFavorited", null, true, Collections.emptyList())
    };

    final String __typename;

    final String id;

    final String name;

    final String mediaUrl;

    final String defaultVisualId;

    final String description;

    final String length;

    final Creator creator;

    final Boolean isFavorited;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public GetSingleAudio(String __typename, String id, String name, String mediaUrl, String defaultVisualId,
        String description, String length, Creator creator, Boolean isFavorited) {
      // Only __typename, id and creator go through the non-null check; the other six fields are
      // stored as given and may be null.
      this.__typename = b.b.a.h.t.g_2.b(__typename, "__typename == null");
      this.id = b.b.a.h.t.g_2.b(id, "id == null");
      this.name = name;
      this.mediaUrl = mediaUrl;
      this.defaultVisualId = defaultVisualId;
      this.description = description;
      this.length = length;
      this.creator = b.b.a.h.t.g_2.b(creator, "creator == null");
      this.isFavorited = isFavorited;
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * Firestore document id of this audio
     */
    public String id() {
      return this.id;
    }

    public String name() {
      return this.name;
    }

    /**
     * The url to the media file of this object
     */
    public String mediaUrl() {
      return this.mediaUrl;
    }

    /**
     * Firestore document id to the default visual
     */
    public String defaultVisualId() {
      return this.defaultVisualId;
    }

    public String description() {
      return this.description;
    }

    public String length() {
      return this.length;
    }

    /**
     * Creator who made this object
     */
    public Creator creator() {
      return this.creator;
    }

    public Boolean isFavorited() {
      return this.isFavorited;
    }

    // Kotlin property forms (audio.name, audio.creator ...) the screens read
    public String get__typename() { return __typename; }
    /**
     * These return the same fields as the accessors above. isFavorited has no get-form here, so
     * isFavorited() is its only accessor.
     */
    public String getId() { return id; }
    public String getName() { return name; }
    public String getMediaUrl() { return mediaUrl; }
    public String getDefaultVisualId() { return defaultVisualId; }
    public String getDescription() { return description; }
    public String getLength() { return length; }
    public Creator getCreator() { return creator; }

    /**
     * Fields are written in index order 0 to 8. creator.marshaller() is called without a null
     * test, which relies on the constructor's check on creator.
     */
    public b.b.a.h.o marshallerWriter() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          writer.e($responseFields[0], __typename);
          // The cast to m.c_2 matches the m.e entry built for this custom-scalar field, and the
          // same holds for defaultVisualId below.
          writer.b((b.b.a.h.m.c_2) $responseFields[1], id);
          writer.e($responseFields[2], name);
          writer.e($responseFields[3], mediaUrl);
          writer.b((b.b.a.h.m.c_2) $responseFields[4], defaultVisualId);
          writer.e($responseFields[5], description);
          writer.e($responseFields[6], length);
          writer.g($responseFields[7], creator.marshaller());
          writer.d($responseFields[8], isFavorited);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The creator part uses Creator's own cached toString, so building this string once also
        // fills that cache.
        $toString = "GetSingleAudio{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "mediaUrl=" + mediaUrl + ", "
          + "defaultVisualId=" + defaultVisualId + ", "
          + "description=" + description + ", "
          + "length=" + length + ", "
          + "creator=" + creator + ", "
          + "isFavorited=" + isFavorited
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetSingleAudio) {
        GetSingleAudio that = (GetSingleAudio) o;
        // __typename, id and creator are compared directly because the constructor checks them for
        // null; every other field uses a null-safe test in which two nulls count as equal.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.mediaUrl == null) ? (that.mediaUrl == null) : this.mediaUrl.equals(that.mediaUrl))
         && ((this.defaultVisualId == null) ? (that.defaultVisualId == null) : this.defaultVisualId.equals(that.defaultVisualId))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.length == null) ? (that.length == null) : this.length.equals(that.length))
         && this.creator.equals(that.creator)
         && ((this.isFavorited == null) ? (that.isFavorited == null) : this.isFavorited.equals(that.isFavorited));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and then XORs in one field's hash, with null counted as
        // 0. int overflow wraps silently, which only affects the value, not the rule that equal
        // objects give equal hashes. It uses the same nine fields as equals.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (mediaUrl == null) ? 0 : mediaUrl.hashCode();
        h *= 1000003;
        h ^= (defaultVisualId == null) ? 0 : defaultVisualId.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (length == null) ? 0 : length.hashCode();
        h *= 1000003;
        h ^= creator.hashCode();
        h *= 1000003;
        h ^= (isFavorited == null) ? 0 : isFavorited.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class GetSingleAudioMapper implements b.b.a.h.n<GetSingleAudio> {
      final Creator.CreatorMapper creatorFieldMapper = new Creator.CreatorMapper();

      @Override
      public GetSingleAudio a(b.b.a.h.p reader) {
        // Each value is read through the array entry at its own index, so the mapper and the array
        // stay tied together. A null for __typename, id or creator reaches the constructor's
        // checks.
        final String __typename = reader.h($responseFields[0]);
        final String id = reader.a((b.b.a.h.m.c_2) $responseFields[1]);
        final String name = reader.h($responseFields[2]);
        final String mediaUrl = reader.h($responseFields[3]);
        final String defaultVisualId = reader.a((b.b.a.h.m.c_2) $responseFields[4]);
        final String description = reader.h($responseFields[5]);
        final String length = reader.h($responseFields[6]);
        // The nested creator object is read through the callback, which delegates to the
        // creatorFieldMapper created once per GetSingleAudioMapper.
        final Creator creator = reader.b($responseFields[7], new b.b.a.h.p.d_2<Creator>() {
          @Override
          public Creator a(b.b.a.h.p reader) {
            return creatorFieldMapper.a(reader);
          }
        });
        // A Boolean rather than a boolean, so a missing value stays null instead of becoming
        // false.
        final Boolean isFavorited = reader.f($responseFields[8]);
        return new GetSingleAudio(__typename, id, name, mediaUrl, defaultVisualId, description, length, creator, isFavorited);
      }
    }
  }

  /**
   * Creator who made this object
   */
  public static class Creator {
    /**
     * links uses m.j for a list of strings. type is declared as a plain string entry and converted
     * to MediaType by the mapper and the writer.
     */
    static final b.b.a.h.m[] $responseFields = {
      b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.h.m.l("name", "name", null, true, Collections.emptyList()),
      b.b.a.h.m.l("description", "description", null, true, Collections.emptyList()),
      b.b.a.h.m.l("type", "type", null, true, Collections.emptyList()),
      b.b.a.h.m.j("links", "links", null, true, Collections.emptyList()),
      b.b.a.h.m.l("image", "image", null, true, Collections.emptyList())
    };

    final String __typename;

    final String name;

    final String description;

    /**
     * Read as text and converted with MediaType.fromValue in CreatorMapper, then turned back into
     * text with getValue in marshaller.
     */
    final MediaType type;

    /**
     * The constructor stores the list reference it is given, so equals and hashCode work on that
     * same list.
     */
    final List<String> links;

    final String image;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Creator(String __typename, String name, String description, MediaType type,
        List<String> links, String image) {
      // __typename is the only checked field here; the other five may be null.
      this.__typename = b.b.a.h.t.g_2.b(__typename, "__typename == null");
      this.name = name;
      this.description = description;
      this.type = type;
      this.links = links;
      this.image = image;
    }

    public String __typename() {
      return this.__typename;
    }

    public String name() {
      return this.name;
    }

    public String description() {
      return this.description;
    }

    public MediaType type() {
      return this.type;
    }

    public List<String> links() {
      return this.links;
    }

    public String image() {
      return this.image;
    }

    // Kotlin property forms (creator.name ...) the screens read
    public String get__typename() { return __typename; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public MediaType getType() { return type; }
    public List<String> getLinks() { return links; }
    public String getImage() { return image; }

    public b.b.a.h.o marshaller() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          writer.e($responseFields[0], __typename);
          writer.e($responseFields[1], name);
          writer.e($responseFields[2], description);
          // A null type is written as null without calling getValue.
          writer.e($responseFields[3], type != null ? type.getValue() : null);
          // The list callback receives a raw List and casts it to List<String>, then writes each
          // item in order as a single string.
          writer.c($responseFields[4], links, new b.b.a.h.q.b_2() {
            @Override
            public void a(List list, b.b.a.h.q.a_2 listItemWriter) {
              for (String $item : (List<String>) list) {
                listItemWriter.a($item);
              }
            }
          });
          writer.e($responseFields[5], image);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Creator{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
          + "description=" + description + ", "
          + "type=" + type + ", "
          + "links=" + links + ", "
          + "image=" + image
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Creator) {
        Creator that = (Creator) o;
        // Only __typename is compared without a null test, matching the single check in the
        // constructor.
        return this.__typename.equals(that.__typename)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.links == null) ? (that.links == null) : this.links.equals(that.links))
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // This follows the same multiply-then-XOR scheme as GetSingleAudio.hashCode, applied over
        // the six Creator fields in the same order as equals.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (links == null) ? 0 : links.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no state and no nested mappers, so one instance can map any number of Creator objects.
     */
    public static final class CreatorMapper implements b.b.a.h.n<Creator> {
      @Override
      public Creator a(b.b.a.h.p reader) {
        final String __typename = reader.h($responseFields[0]);
        final String name = reader.h($responseFields[1]);
        final String description = reader.h($responseFields[2]);
        final MediaType type;
        String typeStr = reader.h($responseFields[3]);
        // fromValue is called only for non-null text, so a missing type becomes a null MediaType.
        type = typeStr != null ? MediaType.fromValue(typeStr) : null;
        // Each list item is read as a string through the item reader, in the order the response
        // gives them.
        final List<String> links = reader.d($responseFields[4], new b.b.a.h.p.c_2<String>() {
          @Override
          public String a(b.b.a.h.p.b_2 listItemReader) {
            return listItemReader.a();
          }
        });
        final String image = reader.h($responseFields[5]);
        return new Creator(__typename, name, description, type, links, image);
      }
    }
  }
}
