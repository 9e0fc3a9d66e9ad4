/*
 * Defines the GiftToggleLike GraphQL mutation, which sends a gift id and a persona id to
 * togglePersonaLikeGift and reads back one nullable Boolean. The constructor null-checks both ids,
 * then stores them in GiftToggleLikeVariables, which writes them as custom scalars. The response
 * field's argument map names the same two variables. GiftToggleLikeDataMapper reads the Boolean
 * into GiftToggleLikeData, whose marshaller writes it back under the same FIELDS entry.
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
import com.lorlevia.companion.model.CustomScalar;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GiftToggleLikeMutation implements Mutation<GiftToggleLikeMutation.GiftToggleLikeData, GiftToggleLikeMutation.GiftToggleLikeData, GiftToggleLikeMutation.GiftToggleLikeVariables> {
    /**
     * Minified once at class load. The field has no selection set because its result is read as a
     * Boolean.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation GiftToggleLike($giftId: FirestoreID!, $personaId: CompoundID!) {\n" +
            "  togglePersonaLikeGift(giftId: $giftId, personaId: $personaId)\n" +
            "}");

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GiftToggleLike";
        }
    };

    private final GiftToggleLikeVariables variables;

    /**
     * Both ids are required here, and the variables constructor does not check them again.
     */
    public GiftToggleLikeMutation(String giftId, String personaId) {
        Utils.checkNotNull(giftId, "giftId == null");
        Utils.checkNotNull(personaId, "personaId == null");
        variables = new GiftToggleLikeVariables(giftId, personaId);
    }

    /**
     * Fixed identifier string for this operation, returned unchanged. It is not computed from
     * QUERY_DOCUMENT at run time.
     */
    @Override
    public String operationId() {
        return "749950aceaaf62e5769f9bf2da076dde0ca616bf1e365d2140ea2dd4a773841f";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public GiftToggleLikeData wrapData(GiftToggleLikeData data) {
        return data;
    }

    @Override
    public ResponseFieldMapper<GiftToggleLikeData> responseFieldMapper() {
        return new GiftToggleLikeData.GiftToggleLikeDataMapper();
    }

    @Override
    public GiftToggleLikeVariables variables() {
        return variables;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    public static final class GiftToggleLikeVariables extends Operation.Variables {

        private final String giftId;
        private final String personaId;
        private final transient Map<String, Object> valuesMap = new LinkedHashMap();

        GiftToggleLikeVariables(String giftId, String personaId) {
            this.giftId = giftId;
            this.personaId = personaId;
            // giftId goes in first, so valueMap() iterates in the same order in which the
            // marshaller writes the variables and the mutation declares them.
            this.valuesMap.put("giftId", giftId);
            this.valuesMap.put("personaId", personaId);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Each id goes through its own custom scalar, FIRESTOREID for giftId and
                    // COMPOUNDID for personaId, matching the FirestoreID! and CompoundID! types
                    // declared in QUERY_DOCUMENT.
                    writer.writeCustom("giftId", CustomScalar.FIRESTOREID, GiftToggleLikeVariables.this.giftId);
                    writer.writeCustom("personaId", CustomScalar.COMPOUNDID, GiftToggleLikeVariables.this.personaId);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(this.valuesMap);
        }
    }

    public static class GiftToggleLikeData implements Operation.Data {


        /**
         * One optional Boolean field. Its argument map binds giftId and personaId to the operation
         * variables of those names.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forBoolean("togglePersonaLikeGift", "togglePersonaLikeGift", new UnmodifiableMapBuilder<String, Object>(2).put("giftId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "giftId").build()).put("personaId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "personaId").build()).build(), true, Collections.emptyList())};

        /**
         * Boxed so that a null result can be kept. equals and hashCode treat null as a distinct
         * value.
         */
        final Boolean togglePersonaLikeGift;

        // Cached results of toString() and hashCode()
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;


        public GiftToggleLikeData(Boolean togglePersonaLikeGift) {
            this.togglePersonaLikeGift = togglePersonaLikeGift;
        }

        public Boolean getTogglePersonaLikeGift() {
            return this.togglePersonaLikeGift;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeBoolean(GiftToggleLikeData.FIELDS[0], GiftToggleLikeData.this.togglePersonaLikeGift);
                }
            };
        }



        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Data{togglePersonaLikeGift=" + this.togglePersonaLikeGift + "}";
            }

            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                // Equal when both values are null, or when Boolean.equals matches them.
                if (o instanceof GiftToggleLikeData) {
                    GiftToggleLikeData that = (GiftToggleLikeData) o;
                    Boolean thisValue = this.togglePersonaLikeGift;
                    Boolean thatValue = that.togglePersonaLikeGift;
                    if (thisValue == null) {
                        if (thatValue == null) {
                            return true;
                        }
                    } else if (thisValue.equals(thatValue)) {
                        return true;
                    }
                }

                return false;
            }
        }

        @Override
        public int hashCode() {
            // Worked values: null gives 1 * 1000003 ^ 0 = 1000003. TRUE, with hash 1231, gives
            // 1000003 ^ 1231 = 1001100. FALSE, with hash 1237, gives 1001110. The result is
            // computed once and cached behind hashCodeComputed.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.togglePersonaLikeGift == null ? 0 : this.togglePersonaLikeGift.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public static final class GiftToggleLikeDataMapper implements ResponseFieldMapper<GiftToggleLikeData> {
            public GiftToggleLikeDataMapper() {
            }

            @Override
            public GiftToggleLikeData map(ResponseReader reader) {
                // Reads the one field through FIELDS[0]. A null is passed on unchecked because the
                // field is optional.
                Boolean togglePersonaLikeGift = reader.readBoolean(GiftToggleLikeData.FIELDS[0]);
                return new GiftToggleLikeData(togglePersonaLikeGift);
            }
        }
    }
}
