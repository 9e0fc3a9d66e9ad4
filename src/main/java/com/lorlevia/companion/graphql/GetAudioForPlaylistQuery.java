/*
 * Builds a GraphQL query that fetches one playlist and its audio items, each with a nested
 * creator, for a given playlist ID and persona ID, and turns responses into value objects with
 * final fields. The constructor stores both IDs in Variables, which exposes them as a map and
 * writes them with their custom scalar types. c() returns the query text and a() returns a fixed
 * operation ID. Parsing runs top-down: DataMapper reads the root field with PlaylistMapper, which
 * reads each list element with AudioContentMapper, which reads the nested object with
 * CreatorMapper. Each value class writes its fields back out in the same FIELDS order, and caches
 * its toString and hashCode after the first call.
 */
package com.lorlevia.companion.graphql;

import b.b.a.h.e_2;
import b.b.a.h.f_2;
import b.b.a.h.i;
import b.b.a.h.j;
import b.b.a.h.k;
import b.b.a.h.m;
import b.b.a.h.n;
import b.b.a.h.o;
import b.b.a.h.p;
import b.b.a.h.q;
import b.b.a.h.t.g_2;
import b.b.a.m.d_2;
import com.lorlevia.companion.model.AudioCategory;
import com.lorlevia.companion.model.CustomScalar;
import com.lorlevia.companion.model.MediaType;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetAudioForPlaylistQuery implements k<GetAudioForPlaylistQuery.Data, GetAudioForPlaylistQuery.Data, GetAudioForPlaylistQuery.Variables> {
  /**
   * Fixed identifier returned by a(). Nothing here computes it from QUERY_DOCUMENT, so editing the
   * query text leaves this value unchanged.
   */
  public static final String OPERATION_ID = "f5845e1a92eeb8b3ec35903e7756ba7fbb90573c4c40253306f214fe9c0f96cf";

  /**
   * The text passes through d_2.a once, at class load. $personaId is used twice, as a top-level
   * argument and again on audioContent, so both fields get the same value. Each selection set must
   * match the FIELDS array of the class that reads it, because the mappers and marshallers only
   * touch the entries listed there.
   */
  public static final String QUERY_DOCUMENT = d_2.a(
    "query getAudioForPlaylist($playlistId: FirestoreID!, $personaId: CompoundID!) {\n"
        + "  getAudioForPlaylist(playlistId: $playlistId, personaId: $personaId) {\n"
        + "    __typename\n"
        + "    id\n"
        + "    title\n"
        + "    thumbnail\n"
        + "    description\n"
        + "    audioContent(personaId: $personaId) {\n"
        + "      __typename\n"
        + "      id\n"
        + "      name\n"
        + "      mediaUrl\n"
        + "      type\n"
        + "      description\n"
        + "      defaultVisualId\n"
        + "      length\n"
        + "      creator {\n"
        + "        __typename\n"
        + "        name\n"
        + "        description\n"
        + "        type\n"
        + "        links\n"
        + "        image\n"
        + "      }\n"
        + "      isFavorited\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * Returned by name(). The string matches the operation name written after "query" in
   * QUERY_DOCUMENT.
   */
  public static final j OPERATION = new j() {
    @Override
    public String name() {
      return "getAudioForPlaylist";
    }
  };

  private final GetAudioForPlaylistQuery.Variables variables;

  /**
   * Both IDs pass through g_2.b with their own messages before Variables is built. The Variables
   * object is the only per-instance state, and e() hands it out.
   */
  public GetAudioForPlaylistQuery(String playlistId, String personaId) {
    g_2.b(playlistId, "playlistId == null");
    g_2.b(personaId, "personaId == null");
    variables = new GetAudioForPlaylistQuery.Variables(playlistId, personaId);
  }

  @Override
  public String a() {
    return OPERATION_ID;
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetAudioForPlaylistQuery.Data d(GetAudioForPlaylistQuery.Data data) {
    return data;
  }

  @Override
  public GetAudioForPlaylistQuery.Variables e() {
    return variables;
  }

  @Override
  public n<GetAudioForPlaylistQuery.Data> b() {
    return new GetAudioForPlaylistQuery.Data.DataMapper();
  }

  @Override
  public j name() {
    return OPERATION;
  }

  /**
   * Holds each ID twice: as a field that a() writes with its scalar type, and in an
   * insertion-ordered map that b() exposes.
   */
  public static final class Variables extends i.b_2 {
    /**
     * Being transient, the map is skipped by Java serialization. LinkedHashMap keeps playlistId
     * ahead of personaId in iteration.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    private final String playlistId;

    private final String personaId;

    Variables(String playlistId, String personaId) {
      this.playlistId = playlistId;
      this.personaId = personaId;
      this.valueMap.put("playlistId", playlistId);
      this.valueMap.put("personaId", personaId);
    }

    @Override
    public e_2 a() {
      return new e_2() {
        @Override
        public void a(f_2 writer) {
          // FIRESTOREID and COMPOUNDID mirror the FirestoreID! and CompoundID! declarations in
          // QUERY_DOCUMENT. Changing one without the other makes the written variables disagree
          // with the query text.
          writer.c("playlistId", CustomScalar.FIRESTOREID, playlistId);
          writer.c("personaId", CustomScalar.COMPOUNDID, personaId);
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      // Callers get a read-only view backed by valueMap, not a separate copy made here.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements i.a_2 {
    /**
     * The single root entry. Its argument map ties each argument, by name, to the variable of the
     * same name, so the keys "playlistId" and "personaId" must stay equal to those used in
     * Variables.
     */
    static final m[] FIELDS = new m[] {
      m.k("getAudioForPlaylist", "getAudioForPlaylist", new b.b.a.h.t.f_2<String, Object>(2).b("playlistId", new b.b.a.h.t.f_2<String, Object>(2).b("kind", "Variable").b("variableName", "playlistId").a()).b("personaId", new b.b.a.h.t.f_2<String, Object>(2).b("kind", "Variable").b("variableName", "personaId").a()).a(), true, Collections.emptyList())
    };

    final GetAudioForPlaylistQuery.Playlist playlist;

    /**
     * Caches for toString and hashCode. They are only safe because every field they read is final.
     * A race between threads at worst computes the same value twice.
     */
    private volatile transient String $toString;

    private volatile transient int $hashCode;

    /**
     * A separate flag is kept so that a computed hash of 0 still counts as cached and is not
     * recomputed on every call.
     */
    private volatile transient boolean $hashCodeMemoized;

    public Data(GetAudioForPlaylistQuery.Playlist playlist) {
      this.playlist = playlist;
    }

    @Override
    public o a() {
      return new o() {
        @Override
        public void a(q writer) {
          // A null playlist is written as null instead of calling marshaller() on it.
          writer.g(FIELDS[0], playlist != null ? playlist.marshaller() : null);
        }
      };
    }

    public GetAudioForPlaylistQuery.Playlist getPlaylist() {
      return this.playlist;
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getAudioForPlaylist=" + playlist
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAudioForPlaylistQuery.Data) {
        GetAudioForPlaylistQuery.Data that = (GetAudioForPlaylistQuery.Data) o;
        // Compares playlist null-safely: two Data objects with null playlists are equal.
        return (this.playlist == null) ? (that.playlist == null) : this.playlist.equals(that.playlist);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same scheme as the nested classes, with one field. Example: with a null playlist, h = 1
        // * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (playlist == null) ? 0 : playlist.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements n<Data> {
      /**
       * Created once per DataMapper and reused for every read, so it keeps its own nested
       * AudioContentMapper across reads.
       */
      final GetAudioForPlaylistQuery.Playlist.PlaylistMapper playlistFieldMapper = new GetAudioForPlaylistQuery.Playlist.PlaylistMapper();

      @Override
      public Data a(p reader) {
        // The callback passed to reader.b only delegates to playlistFieldMapper. Data accepts
        // whatever comes back, including null, and a(), equals, hashCode and toString all handle
        // null.
        final GetAudioForPlaylistQuery.Playlist playlist = reader.b(FIELDS[0], new p.d_2<GetAudioForPlaylistQuery.Playlist>() {
          @Override
          public GetAudioForPlaylistQuery.Playlist a(p reader) {
            return playlistFieldMapper.a(reader);
          }
        });
        return new Data(playlist);
      }
    }
  }

  public static class Playlist {
    /**
     * Positions matter: the marshaller and PlaylistMapper both index this array, with 0 as
     * typename, 1 as id, 2 to 4 as the text fields and 5 as audioContent. The id entry is built
     * with m.e and FIRESTOREID. audioContent's argument map pulls the personaId variable.
     */
    static final m[] FIELDS = new m[] {
      m.l("__typename", "__typename", null, false, Collections.emptyList()),
      m.e("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList()),
      m.l("title", "title", null, true, Collections.emptyList()),
      m.l("thumbnail", "thumbnail", null, true, Collections.emptyList()),
      m.l("description", "description", null, true, Collections.emptyList()),
      m.j("audioContent", "audioContent", new b.b.a.h.t.f_2<String, Object>(1).b("personaId", new b.b.a.h.t.f_2<String, Object>(2).b("kind", "Variable").b("variableName", "personaId").a()).a(), true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String title;

    final String thumbnail;

    final String description;

    final List<AudioContent> audioContent;

    private volatile transient String $toString;

    private volatile transient int $hashCode;

    private volatile transient boolean $hashCodeMemoized;

    public Playlist(String typename, String id, String title, String thumbnail, String description, List<AudioContent> audioContent) {
      // Only typename and id go through g_2.b. equals and hashCode dereference these two directly
      // but compare the other four fields null-safely.
      this.typename = g_2.b(typename, "__typename == null");
      this.id = g_2.b(id, "id == null");
      this.title = title;
      this.thumbnail = thumbnail;
      this.description = description;
      // The list is stored as given; this class makes no copy, so later changes by the caller
      // would show through and would not reset the cached hash.
      this.audioContent = audioContent;
    }

    public List<AudioContent> getAudioContent() {
      return this.audioContent;
    }

    public String getDescription() {
      return this.description;
    }

    public String getThumbnail() {
      return this.thumbnail;
    }

    public o marshaller() {
      return new o() {
        @Override
        public void a(q writer) {
          writer.e(FIELDS[0], typename);
          // FIELDS[1] is cast to m.c_2 for this call, as it is in PlaylistMapper, because it is
          // the entry built with a custom scalar.
          writer.b((m.c_2) FIELDS[1], id);
          writer.e(FIELDS[2], title);
          writer.e(FIELDS[3], thumbnail);
          writer.e(FIELDS[4], description);
          // Each AudioContent is written through its own marshaller, one list element at a time,
          // in list order.
          writer.c(FIELDS[5], audioContent, new q.b_2() {
            @Override
            public void a(List items, q.a_2 listItemWriter) {
              for (AudioContent $item : (List<AudioContent>) items) {
                listItemWriter.b($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        // The prefix uses the response field name rather than the class name.
        $toString = "GetAudioForPlaylist{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "title=" + title + ", "
          + "thumbnail=" + thumbnail + ", "
          + "description=" + description + ", "
          + "audioContent=" + audioContent
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAudioForPlaylistQuery.Playlist) {
        GetAudioForPlaylistQuery.Playlist that = (GetAudioForPlaylistQuery.Playlist) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.audioContent == null) ? (that.audioContent == null) : this.audioContent.equals(that.audioContent));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starting from 1, each field multiplies h by 1000003 and then XORs in the field's hash,
        // with null counting as 0. int overflow wraps silently. Fields go in constructor order, so
        // reordering these steps changes every hash value.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (audioContent == null) ? 0 : audioContent.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class PlaylistMapper implements n<Playlist> {
      final GetAudioForPlaylistQuery.AudioContent.AudioContentMapper audioContentFieldMapper = new GetAudioForPlaylistQuery.AudioContent.AudioContentMapper();

      @Override
      public Playlist a(p reader) {
        final String typename = reader.h(FIELDS[0]);
        // Read through the cast custom-scalar entry, matching how the marshaller writes it.
        final String id = reader.a((m.c_2) FIELDS[1]);
        final String title = reader.h(FIELDS[2]);
        final String thumbnail = reader.h(FIELDS[3]);
        final String description = reader.h(FIELDS[4]);
        // reader.d runs the outer callback once per list element. Each callback calls the element
        // reader's b, which delegates to the shared audioContentFieldMapper.
        final List<AudioContent> audioContent = reader.d(FIELDS[5], new p.c_2<AudioContent>() {
          @Override
          public AudioContent a(p.b_2 reader) {
            return reader.b(new p.d_2<AudioContent>() {
              @Override
              public AudioContent a(p reader) {
                return audioContentFieldMapper.a(reader);
              }
            });
          }
        });
        return new Playlist(typename, id, title, thumbnail, description, audioContent);
      }
    }
  }

  public static class AudioContent implements java.io.Serializable {
    /**
     * Index order shared by the marshaller and AudioContentMapper. Index 4 (type) moves as a
     * string converted to and from AudioCategory. Both id and defaultVisualId use FIRESTOREID, so
     * both are cast to m.c_2 when read or written. Index 8 is the nested creator object.
     */
    static final m[] FIELDS = new m[] {
      m.l("__typename", "__typename", null, false, Collections.emptyList()),
      m.e("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList()),
      m.l("name", "name", null, true, Collections.emptyList()),
      m.l("mediaUrl", "mediaUrl", null, true, Collections.emptyList()),
      m.l("type", "type", null, true, Collections.emptyList()),
      m.l("description", "description", null, true, Collections.emptyList()),
      m.e("defaultVisualId", "defaultVisualId", null, true, CustomScalar.FIRESTOREID, Collections.emptyList()),
      m.l("length", "length", null, true, Collections.emptyList()),
      m.k("creator", "creator", null, false, Collections.emptyList()),
      m.d("isFavorited", "isFavorited", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String name;

    final String mediaUrl;

    final AudioCategory type;

    final String description;

    final String defaultVisualId;

    final String length;

    final Creator creator;

    final Boolean isFavorited;

    private volatile transient String $toString;

    private volatile transient int $hashCode;

    private volatile transient boolean $hashCodeMemoized;

    public AudioContent(String typename, String id, String name, String mediaUrl, AudioCategory type,
        String description, String defaultVisualId, String length, Creator creator,
        Boolean isFavorited) {
      this.typename = g_2.b(typename, "__typename == null");
      this.id = g_2.b(id, "id == null");
      this.name = name;
      this.mediaUrl = mediaUrl;
      this.type = type;
      this.description = description;
      this.defaultVisualId = defaultVisualId;
      this.length = length;
      // creator also goes through g_2.b. For that reason the marshaller calls creator.marshaller()
      // and equals calls creator.equals without a null check, unlike the null-safe handling of
      // Data.playlist.
      this.creator = g_2.b(creator, "creator == null");
      this.isFavorited = isFavorited;
    }

    public Creator getCreator() {
      return this.creator;
    }

    public String getDefaultVisualId() { return this.defaultVisualId; }

    public String getDescription() {
      return this.description;
    }

    public String getId() {
      return this.id;
    }

    public Boolean isFavorited() {
      return this.isFavorited;
    }

    public String getLength() {
      return this.length;
    }

    public String getMediaUrl() {
      return this.mediaUrl;
    }

    public String getName() {
      return this.name;
    }

    public AudioCategory getType() {
      return this.type;
    }

    public String getTypename() {
      return this.typename;
    }

    public o marshaller() {
      return new o() {
        @Override
        public void a(q writer) {
          writer.e(FIELDS[0], typename);
          writer.b((m.c_2) FIELDS[1], id);
          writer.e(FIELDS[2], name);
          writer.e(FIELDS[3], mediaUrl);
          // The enum is written as its getValue() string, the counterpart of the fromValue call in
          // AudioContentMapper. A null type is written as null.
          writer.e(FIELDS[4], type != null ? type.getValue() : null);
          writer.e(FIELDS[5], description);
          writer.b((m.c_2) FIELDS[6], defaultVisualId);
          writer.e(FIELDS[7], length);
          writer.g(FIELDS[8], creator.marshaller());
          writer.d(FIELDS[9], isFavorited);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "AudioContent{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "mediaUrl=" + mediaUrl + ", "
          + "type=" + type + ", "
          + "description=" + description + ", "
          + "defaultVisualId=" + defaultVisualId + ", "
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
      if (o instanceof AudioContent) {
        AudioContent that = (AudioContent) o;
        // typename, id and creator are compared directly. The other seven fields are compared
        // null-safely, so null matches only null.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.mediaUrl == null) ? (that.mediaUrl == null) : this.mediaUrl.equals(that.mediaUrl))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.defaultVisualId == null) ? (that.defaultVisualId == null) : this.defaultVisualId.equals(that.defaultVisualId))
         && ((this.length == null) ? (that.length == null) : this.length.equals(that.length))
         && this.creator.equals(that.creator)
         && ((this.isFavorited == null) ? (that.isFavorited == null) : this.isFavorited.equals(that.isFavorited));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (mediaUrl == null) ? 0 : mediaUrl.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (defaultVisualId == null) ? 0 : defaultVisualId.hashCode();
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

    public static final class AudioContentMapper implements n<AudioContent> {
      final GetAudioForPlaylistQuery.Creator.CreatorMapper creatorFieldMapper = new GetAudioForPlaylistQuery.Creator.CreatorMapper();

      @Override
      public AudioContent a(p reader) {
        final String typename = reader.h(FIELDS[0]);
        final String id = reader.a((m.c_2) FIELDS[1]);
        final String name = reader.h(FIELDS[2]);
        final String mediaUrl = reader.h(FIELDS[3]);
        final String typeStr = reader.h(FIELDS[4]);
        // fromValue is only called for a non-null string; a missing type stays null.
        final AudioCategory type = typeStr != null ? AudioCategory.fromValue(typeStr) : null;
        final String description = reader.h(FIELDS[5]);
        final String defaultVisualId = reader.a((m.c_2) FIELDS[6]);
        final String length = reader.h(FIELDS[7]);
        // The nested object is read through reader.b, and the callback delegates to
        // creatorFieldMapper, which is created once per AudioContentMapper.
        final Creator creator = reader.b(FIELDS[8], new p.d_2<Creator>() {
          @Override
          public Creator a(p reader) {
            return creatorFieldMapper.a(reader);
          }
        });
        // Kept as a boxed Boolean, so a null result stays null instead of becoming false.
        final Boolean isFavorited = reader.f(FIELDS[9]);
        return new AudioContent(typename, id, name, mediaUrl, type, description, defaultVisualId, length, creator, isFavorited);
      }
    }
  }

  public static class Creator implements java.io.Serializable {
    /**
     * Has no id entry, unlike Playlist and AudioContent. Index 4 (links) is a list of plain
     * strings, and index 3 (type) carries a MediaType as a string.
     */
    static final m[] FIELDS = new m[] {
      m.l("__typename", "__typename", null, false, Collections.emptyList()),
      m.l("name", "name", null, true, Collections.emptyList()),
      m.l("description", "description", null, true, Collections.emptyList()),
      m.l("type", "type", null, true, Collections.emptyList()),
      m.j("links", "links", null, true, Collections.emptyList()),
      m.l("image", "image", null, true, Collections.emptyList())
    };

    final String typename;

    final String name;

    final String description;

    final MediaType type;

    final List<String> links;

    final String image;

    private volatile transient String $toString;

    private volatile transient int $hashCode;

    private volatile transient boolean $hashCodeMemoized;

    public Creator(String typename, String name, String description, MediaType type, List<String> links, String image) {
      // Only typename goes through g_2.b. The other five fields may be null and are handled
      // null-safely in equals and hashCode.
      this.typename = g_2.b(typename, "__typename == null");
      this.name = name;
      this.description = description;
      this.type = type;
      this.links = links;
      this.image = image;
    }

    public String getDescription() {
      return this.description;
    }

    public String getImage() {
      return this.image;
    }

    public List<String> getLinks() {
      return this.links;
    }

    public String getName() {
      return this.name;
    }

    public o marshaller() {
      return new o() {
        @Override
        public void a(q writer) {
          writer.e(FIELDS[0], typename);
          writer.e(FIELDS[1], name);
          writer.e(FIELDS[2], description);
          // Mirrors CreatorMapper: a MediaType is written as getValue(), and a null type is
          // written as null.
          writer.e(FIELDS[3], type != null ? type.getValue() : null);
          // Each link is handed to listItemWriter.a as a plain string, in list order.
          writer.c(FIELDS[4], links, new q.b_2() {
            @Override
            public void a(List items, q.a_2 listItemWriter) {
              for (String $item : (List<String>) items) {
                listItemWriter.a($item);
              }
            }
          });
          writer.e(FIELDS[5], image);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "Creator{"
          + "__typename=" + typename + ", "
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
        return this.typename.equals(that.typename)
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
        int h = 1;
        h *= 1000003;
        // Same multiply-then-XOR scheme as the other classes, over six fields in constructor
        // order, with typename hashed without a null check.
        h ^= typename.hashCode();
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

    public static final class CreatorMapper implements n<Creator> {
      @Override
      public Creator a(p reader) {
        final String typename = reader.h(FIELDS[0]);
        final String name = reader.h(FIELDS[1]);
        final String description = reader.h(FIELDS[2]);
        final String typeStr = reader.h(FIELDS[3]);
        // fromValue is only called for a non-null string, so a missing type stays null.
        final MediaType type = typeStr != null ? MediaType.fromValue(typeStr) : null;
        // Each list element is read by calling the element reader's a(). The resulting list goes
        // into Creator as is, without a copy.
        final List<String> links = reader.d(FIELDS[4], new p.c_2<String>() {
          @Override
          public String a(p.b_2 reader) {
            return reader.a();
          }
        });
        final String image = reader.h(FIELDS[5]);
        return new Creator(typename, name, description, type, links, image);
      }
    }
  }
}
