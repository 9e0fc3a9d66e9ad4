/*
 * Bundles the DeviceUnpair GraphQL mutation text with its variable and response mapping; the
 * mutation calls unpairDevice with one pairing id and selects only __typename. The constructor
 * stores the id in a DeviceUnpairVariables, which e() returns. b() hands out a
 * DeviceUnpairDataMapper, which reads the unpairDevice object through UnpairDeviceMapper into an
 * UnpairDevice held by DeviceUnpairData. The marshallers write the same fields back through the
 * same $ResponseFields arrays. The document's selection, the arrays, the mappers and the
 * marshallers must therefore change together.
 */
package com.lorlevia.companion.graphql;

import b.b.a.h.e_2;
import b.b.a.h.f_2;
import b.b.a.h.h_2;
import b.b.a.h.i;
import b.b.a.h.j;
import b.b.a.h.m;
import b.b.a.h.n;
import b.b.a.h.o;
import b.b.a.h.p;
import b.b.a.h.q;
import b.b.a.h.t.g_2;
import b.b.a.m.d_2;
import com.lorlevia.companion.model.CustomScalar;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DeviceUnpairMutation implements h_2<DeviceUnpairMutation.DeviceUnpairData, DeviceUnpairMutation.DeviceUnpairData, DeviceUnpairMutation.DeviceUnpairVariables> {
    public static final j operationName = new j() {
        @Override
        public String name() {
            return "DeviceUnpair";
        }
    };
    /**
     * The only selected field is __typename, so a result carries nothing beyond its type name, and
     * UnpairDevice holds nothing else.
     */
    public static final String document = d_2.a("mutation DeviceUnpair($pairingId: FirestoreID!) {\n  unpairDevice(pairingId: $pairingId) {\n    __typename\n  }\n}");
    private final DeviceUnpairVariables variables;

    public static class DeviceUnpairData implements i.a_2 {
        /**
         * One argument, pairingId, given as a nested map that refers to the operation variable
         * pairingId declared in the document.
         */
        static final m[] $ResponseFields = {m.k("unpairDevice", "unpairDevice", new b.b.a.h.t.f_2(1).b("pairingId", new b.b.a.h.t.f_2(2).b("kind", "Variable").b("variableName", "pairingId").a()).a(), true, Collections.emptyList())};
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        final UnpairDevice unpairDevice;

        public DeviceUnpairData(UnpairDevice unpairDevice) {
            this.unpairDevice = unpairDevice;
        }

        @Override
        public o a() {
            return new o() {
                @Override
                public void a(q writer) {
                    m field = DeviceUnpairData.$ResponseFields[0];
                    UnpairDevice unpairDevice = DeviceUnpairData.this.unpairDevice;
                    // A null unpairDevice reaches the writer as null; otherwise its marshaller
                    // writes the nested object.
                    writer.g(field, unpairDevice != null ? unpairDevice.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            boolean equals;
            if (o == this) {
                return true;
            }
            if (o instanceof DeviceUnpairData) {
                DeviceUnpairData that = (DeviceUnpairData) o;
                // Null-aware: null equals only null, and otherwise UnpairDevice.equals compares
                // the type names.
                if (this.unpairDevice == null) {
                    if (that.unpairDevice == null) {
                        equals = true;
                        return equals;
                    }
                } else if (this.unpairDevice.equals(that.unpairDevice)) {
                    equals = true;
                    return equals;
                }
                equals = false;
            } else {
                equals = false;
            }
            return equals;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Example: a null unpairDevice gives 1000003 ^ 0 = 1000003.
                this.$hashCode = 1000003 ^ (this.unpairDevice == null ? 0 : this.unpairDevice.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{unpairDevice=" + this.unpairDevice + "}";
            }
            return this.$toString;
        }

        public static final class DeviceUnpairDataMapper implements n<DeviceUnpairData> {
            final UnpairDevice.UnpairDeviceMapper unpairDeviceFieldMapper = new UnpairDevice.UnpairDeviceMapper();

            @Override
            public DeviceUnpairData a(p reader) {
                // The callback delegates to the mapper held in the field, so one
                // UnpairDeviceMapper serves every read made with this DeviceUnpairDataMapper.
                return new DeviceUnpairData(reader.b($ResponseFields[0], new p.d_2<UnpairDevice>() {
                    @Override
                    public UnpairDevice a(p reader) {
                        return DeviceUnpairDataMapper.this.unpairDeviceFieldMapper.a(reader);
                    }
                }));
            }
        }
    }

    public static final class DeviceUnpairVariables extends i.b_2 {
        /**
         * Holds the single entry pairingId, filled in the constructor; b() exposes it read-only.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap();
        private final String pairingId;

        DeviceUnpairVariables(String pairingId) {
            this.pairingId = pairingId;
            this.valueMap.put("pairingId", pairingId);
        }

        @Override
        public e_2 a() {
            return new e_2() {
                @Override
                public void a(f_2 writer) {
                    // Written as CustomScalar.FIRESTOREID to match the FirestoreID! type declared
                    // for $pairingId.
                    writer.c("pairingId", CustomScalar.FIRESTOREID, DeviceUnpairVariables.this.pairingId);
                }
            };
        }

        @Override
        public Map<String, Object> b() {
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    public static class UnpairDevice {
        /**
         * Single entry at index 0, used by both the marshaller and UnpairDeviceMapper. Adding a
         * selected field means appending it here and reading and writing it at the new index.
         */
        static final m[] $ResponseFields = {m.l("__typename", "__typename", null, false, Collections.emptyList())};
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        final String __typename;

        public UnpairDevice(String __typename) {
            this.__typename = g_2.b(__typename, "__typename == null");
        }

        public o marshaller() {
            return new o() {
                @Override
                public void a(q writer) {
                    writer.e($ResponseFields[0], UnpairDevice.this.__typename);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            boolean equals;
            if (o == this) {
                return true;
            }
            if (o instanceof UnpairDevice) {
                equals = this.__typename.equals(((UnpairDevice) o).__typename);
            } else {
                equals = false;
            }
            return equals;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // The hash is the hash of __typename XOR 1000003, matching equals, which compares
                // only __typename.
                this.$hashCode = this.__typename.hashCode() ^ 1000003;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "UnpairDevice{__typename=" + this.__typename + "}";
            }
            return this.$toString;
        }

        public static final class UnpairDeviceMapper implements n<UnpairDevice> {
            @Override
            public UnpairDevice a(p reader) {
                // Reads index 0 as a string and passes it to the constructor, which runs it
                // through g_2.b.
                return new UnpairDevice(reader.h($ResponseFields[0]));
            }
        }
    }

    public DeviceUnpairMutation(String pairingId) {
        // The id goes through g_2.b before the variables object is built, and every e() call
        // returns that same instance.
        g_2.b(pairingId, "pairingId == null");
        this.variables = new DeviceUnpairVariables(pairingId);
    }

    @Override
    public String a() {
        return "3e8a295e87eaae652d22bdda8a7288c76977f9652ba74f1c4ceb700d84d4b46c";
    }

    @Override
    public String c() {
        return document;
    }

    @Override
    public j name() {
        return operationName;
    }

    @Override
    public DeviceUnpairVariables e() {
        return this.variables;
    }

    /**
     * Identity mapping: the parsed data is returned as is.
     */
    @Override
    public DeviceUnpairData d(DeviceUnpairData data) {
        return data;
    }

    @Override
    public n<DeviceUnpairData> b() {
        // Returns a fresh mapper on each call.
        return new DeviceUnpairData.DeviceUnpairDataMapper();
    }

}
