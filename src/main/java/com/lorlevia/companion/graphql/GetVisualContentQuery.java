/*
 * Defines the getVisualContent GraphQL query for the Apollo runtime: the minified query text, the
 * persona id variable, and the types the response is parsed into. The runtime calls variables() to
 * serialize the persona id as a custom scalar. It then uses responseFieldMapper() to build a
 * GetVisualContentData whose list holds VisualContent items, each with one nested Creator. Each
 * response type keeps a static FIELDS array that its mapper reads from and its marshaller writes
 * to in index order, so the selection in QUERY_DOCUMENT, the FIELDS entries, the mapper and the
 * marshaller must change together. Response objects have final fields and cache their toString and
 * hashCode after first use.
 */
package com.lorlevia.companion.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.lorlevia.companion.model.CustomScalar;
import com.lorlevia.companion.model.MediaType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetVisualContentQuery implements Query<GetVisualContentQuery.GetVisualContentData, GetVisualContentQuery.GetVisualContentData, GetVisualContentQuery.GetVisualContentVariables> {
    /**
     * Minified once at class load. Both selection sets ask for __typename because FIELDS[0] of
     * VisualContent and of Creator reads it as a non-optional string, and both constructors reject
     * a null __typename.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getVisualContent($personaId: CompoundID!) {\n" +
            "  getVisualContent(personaId: $personaId) {\n" +
            "    __typename\n" +
            "    id\n" +
            "    name\n" +
            "    thumbnail\n" +
            "    mediaUrl\n" +
            "    isNew\n" +
            "    creator {\n" +
            "      __typename\n" +
            "      name\n" +
            "      description\n" +
            "      links\n" +
            "      type\n" +
            "      image\n" +
            "    }\n" +
            "    isFavorited\n" +
            "  }\n" +
            "}");

    /**
     * Stateless anonymous OperationName shared by every instance; its name matches the operation
     * name written in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getVisualContent";
        }
    };

    /**
     * Built once in the constructor and returned unchanged by variables(), so one query instance
     * always targets one persona.
     */
    private final GetVisualContentVariables variables;

    /**
     * Rejects a null persona id up front; the variables constructor performs no check of its own,
     * so this is the only null guard on the variable.
     */
    public GetVisualContentQuery(String personaId) {
        Utils.checkNotNull(personaId, "personaId == null");
        variables = new GetVisualContentVariables(personaId);
    }

    /**
     * Fixed identifier string the Apollo runtime can use for this operation. It is not computed
     * from QUERY_DOCUMENT at run time.
     */
    @Override
    public String operationId() {
        return "1f3acbcadc79879969b9bd6454861fd96a1b489bb58f527580fa7d017449366b";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * The parsed data type and the wrapped result type are the same class here, so the data passes
     * through as is.
     */
    @Override
    public GetVisualContentData wrapData(GetVisualContentData data) {
        return data;
    }

    /**
     * Returns a new mapper on each call. Each mapper owns its nested VisualContent and Creator
     * mappers, which keep no per-response state.
     */
    @Override
    public ResponseFieldMapper<GetVisualContentData> responseFieldMapper() {
        return new GetVisualContentData.GetVisualContentDataMapper();
    }

    @Override
    public GetVisualContentVariables variables() {
        return variables;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Supplies the single persona id in two forms: valueMap() for lookup by name, which the FIELDS
     * argument map refers to as personaId, and marshaller() for the JSON written into the request.
     */
    public static final class GetVisualContentVariables extends Operation.Variables {
        private final String personaId;
        /**
         * LinkedHashMap keeps insertion order, so valueMap() iterates variables in the order the
         * constructor put them. The transient modifier keeps the map out of Java serialization.
         */
        private final transient Map<String, Object> valuesMap = new LinkedHashMap();

        GetVisualContentVariables(String personaId) {
            this.personaId = personaId;
            this.valuesMap.put("personaId", personaId);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written through CustomScalar.COMPOUNDID so that the adapter for that custom
                    // scalar converts the String, matching the CompoundID! type declared for
                    // $personaId in QUERY_DOCUMENT.
                    writer.writeCustom("personaId", CustomScalar.COMPOUNDID, personaId);
                }
            };
        }

        /**
         * Returns a read-only view of the map filled in the constructor, not a copy.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(this.valuesMap);
        }
    }

    /**
     * Root of the response. Its one field, the getVisualContent list, is marked optional in
     * FIELDS, so the list may be null.
     */
    public static class GetVisualContentData implements Operation.Data {
        /**
         * The argument map binds the field's personaId argument to the operation variable of that
         * name through kind Variable and variableName personaId. The trailing true marks the list
         * as optional.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forList("getVisualContent", "getVisualContent", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("personaId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "personaId")
                                .build())
                        .build(), true, Collections.emptyList())};

        /**
         * Null when the response carries no list. equals and hashCode treat null as a distinct
         * value rather than as an empty list.
         */
        final List<VisualContent> visualContent;
        // Cached results of toString() and hashCode()
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        /**
         * A separate flag, instead of testing cachedHashCode against 0, lets a real hash of 0 stay
         * cached. The flag is written after the value, and both fields are volatile, so a thread
         * that sees the flag true also sees the value.
         */
        private transient volatile boolean hashCodeComputed;

        public GetVisualContentData(List<VisualContent> visualContent) {
            this.visualContent = visualContent;
        }

        public List<VisualContent> getVisualContent() {
            return visualContent;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // FIELDS[0] supplies the response key. The callback receives the list given
                    // here and writes each element as a nested object.
                    writer.writeList(GetVisualContentData.FIELDS[0], GetVisualContentData.this.visualContent, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List item, ResponseWriter.ListItemWriter listItemWriter) {
                            // The ListWriter signature is raw, so the item is cast back to the
                            // element type. Each element then writes its own fields through its
                            // marshaller.
                            for (final VisualContent visualContent : (List<VisualContent>) item) {
                                listItemWriter.writeObject(visualContent.marshaller());
                            }
                        }
                    });
                }
            };
        }

        /**
         * Built lazily on the first call and reused afterwards. Two threads racing here both build
         * equal strings, so either result is acceptable.
         */
        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Data{getVisualContent=" + this.visualContent + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Equal when both lists are null, or when List.equals matches them; that comparison
            // checks VisualContent items in order through their own equals.
            if (o instanceof GetVisualContentData) {
                GetVisualContentData that = (GetVisualContentData) o;
                List<VisualContent> thisContent = this.visualContent;
                List<VisualContent> thatContent = that.visualContent;
                if (thisContent == null) {
                    if (thatContent == null) {
                        return true;
                    }
                } else if (thisContent.equals(thatContent)) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Worked case: a null list gives h = 1 * 1000003 = 1000003, XOR 0, so the cached
                // hash is 1000003. Otherwise the list's own hash is XORed in. The nested types
                // fold in their fields with the same multiply-and-XOR step.
                int h = 1;
                h *= 1000003;
                h ^= this.visualContent == null ? 0 : this.visualContent.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        /**
         * Turns the reader's view of the root object into GetVisualContentData. One
         * VisualContentMapper is reused for every list item.
         */
        public static final class GetVisualContentDataMapper implements ResponseFieldMapper<GetVisualContentData> {
            final VisualContent.VisualContentMapper visualContentMapper = new VisualContent.VisualContentMapper();

            public GetVisualContentDataMapper() {
            }

            @Override
            public GetVisualContentData map(ResponseReader reader) {
                // readList invokes the ListReader once per element. Each element is read as a
                // nested object and handed to VisualContentMapper.
                List<VisualContent> visualContent = reader.readList(GetVisualContentData.FIELDS[0], new ResponseReader.ListReader<VisualContent>() {
                    @Override
                    public VisualContent read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<VisualContent>() {
                            @Override
                            public VisualContent read(ResponseReader reader) {
                                return visualContentMapper.map(reader);
                            }
                        });
                    }
                });
                return new GetVisualContentData(visualContent);
            }
        }
    }

    /**
     * One element of the list: the fields selected under getVisualContent plus its creator, stored
     * in FIELDS order.
     */
    public static class VisualContent {
        // Cached results of toString() and hashCode()
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Index order here is the read order in VisualContentMapper and the write order in
         * marshaller(). The fourth argument marks a field optional. __typename, id and creator
         * pass false, and those three are exactly the fields the constructor rejects when null. id
         * uses the CustomScalar.FIRESTOREID custom type but is held as a String.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList()),
                ResponseField.forString("name", "name", null, true, Collections.emptyList()),
                ResponseField.forString("thumbnail", "thumbnail", null, true, Collections.emptyList()),
                ResponseField.forString("mediaUrl", "mediaUrl", null, true, Collections.emptyList()),
                ResponseField.forBoolean("isNew", "isNew", null, true, Collections.emptyList()),
                ResponseField.forObject("creator", "creator", null, false, Collections.emptyList()),
                ResponseField.forBoolean("isFavorited", "isFavorited", null, true, Collections.emptyList())
        };
        final String typename;
        final String id;
        final String name;
        final String thumbnail;
        final String mediaUrl;
        final Boolean isNew;
        final Creator creator;
        final Boolean isFavorited;

        /**
         * Non-optional fields go through Utils.checkNotNull, so a response missing __typename, id
         * or creator fails here. This matters because equals and hashCode call methods on those
         * three fields with no null check.
         */
        public VisualContent(String typename, String id, String name, String thumbnail, String mediaUrl, Boolean isNew, Creator creator, Boolean isFavorited) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.name = name;
            this.thumbnail = thumbnail;
            this.mediaUrl = mediaUrl;
            this.isNew = isNew;
            this.creator = Utils.checkNotNull(creator, "creator == null");
            this.isFavorited = isFavorited;
        }

        public String getTypename() {
            return typename;
        }

        public Creator getCreator() {
            return creator;
        }

        public String getId() {
            return id;
        }

        public Boolean isFavorited() {
            return isFavorited;
        }

        public String getName() {
            return name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public Boolean isNew() {
            return isNew;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        /**
         * Writes fields in FIELDS index order. id goes through the custom type field so its scalar
         * adapter serializes it. creator, non-null by construction, is written as a nested object
         * by its own marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(VisualContent.FIELDS[0], VisualContent.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) VisualContent.FIELDS[1], VisualContent.this.id);
                    writer.writeString(VisualContent.FIELDS[2], VisualContent.this.name);
                    writer.writeString(VisualContent.FIELDS[3], VisualContent.this.thumbnail);
                    writer.writeString(VisualContent.FIELDS[4], VisualContent.this.mediaUrl);
                    writer.writeBoolean(VisualContent.FIELDS[5], VisualContent.this.isNew);
                    writer.writeObject(VisualContent.FIELDS[6], VisualContent.this.creator.marshaller());
                    writer.writeBoolean(VisualContent.FIELDS[7], VisualContent.this.isFavorited);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                // The label reads GetVisualContent rather than the class name, and the string
                // lists all eight fields in declaration order.
                this.cachedToString = "GetVisualContent{__typename=" + this.typename + ", id=" + this.id + ", name=" + this.name + ", thumbnail=" + this.thumbnail + ", mediaUrl=" + this.mediaUrl + ", isNew=" + this.isNew + ", creator=" + this.creator + ", isFavorited=" + this.isFavorited + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof VisualContent) {
                VisualContent that = (VisualContent) o;
                // typename and id are compared directly because the constructor guarantees they
                // are non-null. A mismatch in either goes to the final return false.
                if (this.typename.equals(that.typename) && this.id.equals(that.id)) {
                    // Each labeled block compares one nullable field, where null matches only
                    // null. A mismatch breaks out of the block to a return false, so true is
                    // reached only after every field has matched.
                    nameCheck:
                    {
                        if (this.name == null) {
                            if (that.name != null) {
                                break nameCheck;
                            }
                        } else if (!this.name.equals(that.name)) {
                            break nameCheck;
                        }

                        thumbnailCheck:
                        {
                            if (this.thumbnail == null) {
                                if (that.thumbnail != null) {
                                    break thumbnailCheck;
                                }
                            } else if (!this.thumbnail.equals(that.thumbnail)) {
                                break thumbnailCheck;
                            }

                            remainingCheck:
                            {
                                if (this.mediaUrl == null) {
                                    if (that.mediaUrl != null) {
                                        break remainingCheck;
                                    }
                                } else if (!this.mediaUrl.equals(that.mediaUrl)) {
                                    break remainingCheck;
                                }

                                if (this.isNew == null) {
                                    if (that.isNew != null) {
                                        break remainingCheck;
                                    }
                                } else if (!this.isNew.equals(that.isNew)) {
                                    break remainingCheck;
                                }

                                // creator is compared directly because it cannot be null.
                                // isFavorited is the last field, so a match on it returns true at
                                // once.
                                if (this.creator.equals(that.creator)) {
                                    if (this.isFavorited == null) {
                                        if (that.isFavorited == null) {
                                            return true;
                                        }
                                    } else if (this.isFavorited.equals(that.isFavorited)) {
                                        return true;
                                    }
                                }
                            }

                            return false;
                        }

                        return false;
                    }

                    return false;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Starting from 1, each step multiplies by 1000003, with int overflow wrapping,
                // and XORs one field's hash. The order is typename, id, name, thumbnail, mediaUrl,
                // isNew, creator, isFavorited. A null nullable field adds 0.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= this.name == null ? 0 : this.name.hashCode();
                h *= 1000003;
                h ^= this.thumbnail == null ? 0 : this.thumbnail.hashCode();
                h *= 1000003;
                h ^= this.mediaUrl == null ? 0 : this.mediaUrl.hashCode();
                h *= 1000003;
                h ^= this.isNew == null ? 0 : this.isNew.hashCode();
                h *= 1000003;
                h ^= this.creator.hashCode();
                h *= 1000003;
                h ^= this.isFavorited == null ? 0 : this.isFavorited.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }


        /**
         * Maps one list element. It holds a single CreatorMapper, so a nested creator needs no new
         * mapper per item.
         */
        public static final class VisualContentMapper implements ResponseFieldMapper<VisualContent> {
            final Creator.CreatorMapper creatorMapper = new Creator.CreatorMapper();

            public VisualContentMapper() {
            }

            @Override
            public VisualContent map(ResponseReader reader) {
                // Reads fields in FIELDS order. id is read through the custom type field so the
                // adapter for its scalar returns the String.
                final String typename = reader.readString(VisualContent.FIELDS[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) VisualContent.FIELDS[1]);
                final String name = reader.readString(VisualContent.FIELDS[2]);
                final String thumbnail = reader.readString(VisualContent.FIELDS[3]);
                final String mediaUrl = reader.readString(VisualContent.FIELDS[4]);
                final Boolean isNew = reader.readBoolean(VisualContent.FIELDS[5]);
                // creator is read as a nested object through CreatorMapper. If the response has it
                // null, the VisualContent constructor below rejects it.
                final Creator creator = reader.readObject(VisualContent.FIELDS[6], new ResponseReader.ObjectReader<Creator>() {
                    @Override
                    public Creator read(ResponseReader reader) {
                        return creatorMapper.map(reader);
                    }
                });
                final Boolean isFavorited = reader.readBoolean(VisualContent.FIELDS[7]);
                return new VisualContent(typename, id, name, thumbnail, mediaUrl, isNew, creator, isFavorited);
            }
        }
    }


    /**
     * The nested creator object. __typename is required and every other field may be null. type is
     * held as the MediaType enum, while the response carries its string value.
     */
    public static class Creator {
        // Cached results of toString() and hashCode()
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Same index-order contract as VisualContent.FIELDS, but only __typename is non-optional.
         * links is read and written as a list of strings.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("name", "name", null, true, Collections.emptyList()),
                ResponseField.forString("description", "description", null, true, Collections.emptyList()),
                ResponseField.forList("links", "links", null, true, Collections.emptyList()),
                ResponseField.forString("type", "type", null, true, Collections.emptyList()),
                ResponseField.forString("image", "image", null, true, Collections.emptyList())
        };
        final String typename;
        final String name;
        final String description;
        final List<String> links;
        final MediaType type;
        final String image;

        /**
         * Only typename is null-checked. links keeps the reference it is given.
         */
        public Creator(String typename, String name, String description, List<String> links, MediaType type, String image) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.name = name;
            this.description = description;
            this.links = links;
            this.type = type;
            this.image = image;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public List<String> getLinks() {
            return links;
        }

        public String getName() {
            return name;
        }

        /**
         * Writes fields in FIELDS order. The enum is turned back into its string with getValue(),
         * and a null type is written as null.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Creator.FIELDS[0], Creator.this.typename);
                    writer.writeString(Creator.FIELDS[1], Creator.this.name);
                    writer.writeString(Creator.FIELDS[2], Creator.this.description);
                    // Each link is written as a plain string item. The raw ListWriter signature
                    // hands the list back untyped, which is why the cast is needed.
                    writer.writeList(Creator.FIELDS[3], Creator.this.links, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List item, ResponseWriter.ListItemWriter listItemWriter) {
                            for (final String link : (List<String>) item) {
                                listItemWriter.writeString(link);
                            }
                        }
                    });
                    ResponseField typeField = Creator.FIELDS[4];
                    MediaType mediaType = Creator.this.type;
                    writer.writeString(typeField, mediaType != null ? mediaType.getValue() : null);
                    writer.writeString(Creator.FIELDS[5], Creator.this.image);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Creator{__typename=" + this.typename + ", name=" + this.name + ", description=" + this.description + ", links=" + this.links + ", type=" + this.type + ", image=" + this.image + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Creator) {
                Creator that = (Creator) o;
                // Uses the same labeled-block pattern as VisualContent.equals. typename is
                // compared directly, then name, description, links, type and image, each
                // null-aware. Only a full match reaches return true.
                if (this.typename.equals(that.typename)) {
                    nameCheck:
                    {
                        if (this.name == null) {
                            if (that.name != null) {
                                break nameCheck;
                            }
                        } else if (!this.name.equals(that.name)) {
                            break nameCheck;
                        }

                        descriptionCheck:
                        {
                            if (this.description == null) {
                                if (that.description != null) {
                                    break descriptionCheck;
                                }
                            } else if (!this.description.equals(that.description)) {
                                break descriptionCheck;
                            }

                            remainingCheck:
                            {
                                if (this.links == null) {
                                    if (that.links != null) {
                                        break remainingCheck;
                                    }
                                } else if (!this.links.equals(that.links)) {
                                    break remainingCheck;
                                }

                                if (this.type == null) {
                                    if (that.type != null) {
                                        break remainingCheck;
                                    }
                                } else if (!this.type.equals(that.type)) {
                                    break remainingCheck;
                                }

                                if (this.image == null) {
                                    if (that.image == null) {
                                        return true;
                                    }
                                } else if (this.image.equals(that.image)) {
                                    return true;
                                }
                            }

                            return false;
                        }

                        return false;
                    }

                    return false;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Same multiply-and-XOR scheme over typename, name, description, links, type and
                // image. links contributes List.hashCode, which depends on element order.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.name == null ? 0 : this.name.hashCode();
                h *= 1000003;
                h ^= this.description == null ? 0 : this.description.hashCode();
                h *= 1000003;
                h ^= this.links == null ? 0 : this.links.hashCode();
                h *= 1000003;
                h ^= this.type == null ? 0 : this.type.hashCode();
                h *= 1000003;
                h ^= this.image == null ? 0 : this.image.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        /**
         * Stateless mapper for the creator object, reading fields in FIELDS order.
         */
        public static final class CreatorMapper implements ResponseFieldMapper<Creator> {
            public CreatorMapper() {
            }

            @Override
            public Creator map(ResponseReader reader) {
                final String typename = reader.readString(Creator.FIELDS[0]);
                final String name = reader.readString(Creator.FIELDS[1]);
                final String description = reader.readString(Creator.FIELDS[2]);
                // Each list element is read as a string.
                final List<String> links = reader.readList(Creator.FIELDS[3], new ResponseReader.ListReader<String>() {
                    @Override
                    public String read(ResponseReader.ListItemReader listItemReader) {
                        return (String) listItemReader.readString();
                    }
                });
                final String type = reader.readString(Creator.FIELDS[4]);
                // The string is converted to MediaType only when present, so a null type stays
                // null and never reaches MediaType.fromValue.
                final MediaType mediaType = type != null ? MediaType.fromValue(type) : null;
                final String image = reader.readString(Creator.FIELDS[5]);
                return new Creator(typename, name, description, links, mediaType, image);
            }
        }
    }


}
