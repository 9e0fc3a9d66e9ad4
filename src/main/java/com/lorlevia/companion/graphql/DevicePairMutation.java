/*
 * Bundles the DevicePair GraphQL mutation text with the variables it sends and the code that maps
 * its result; the mutation calls pairDevice with an account id and a pairing code. The constructor
 * stores both strings in a DevicePairVariables, which e() returns. That object's a() writes them
 * with their custom scalar types, and its b() exposes them as a read-only map. Reading runs from
 * DevicePairDataMapper through PairDeviceMapper into a DevicePairData that may hold a PairDevice.
 * Each data class's marshaller writes the same fields back through the same $ResponseFields
 * entries, so the readers and writers stay in step.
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

public final class DevicePairMutation implements h_2<DevicePairMutation.DevicePairData, DevicePairMutation.DevicePairData, DevicePairMutation.DevicePairVariables> {
    /**
     * Fixed operation name, which matches the name declared in the mutation text below.
     */
    public static final j operationName = new j() {
        @Override
        public String name() {
            return "DevicePair";
        }
    };
    /**
     * The selection asks for __typename and id of the result, and PairDevice.$ResponseFields lists
     * exactly these two. Changing the selection means changing that array, the marshaller and the
     * mapper together.
     */
    public static final String document = d_2.a("mutation DevicePair($accountId: FirestoreID!, $code: PairingCode!) {\n  pairDevice(accountId: $accountId, code: $code) {\n    __typename\n    id\n  }\n}");
    private final DevicePairVariables variables;

    public static final class DevicePairVariables extends i.b_2 {
        /**
         * Insertion-ordered map, so b() yields accountId before code. Because it is transient,
         * Java serialization leaves it out while keeping the two string fields.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap();
        private final String accountId;
        private final String code;

        /**
         * Package-private; the DevicePairMutation constructor calls it after passing both
         * arguments through g_2.b.
         */
        DevicePairVariables(String accountId, String code) {
            this.accountId = accountId;
            this.code = code;
            this.valueMap.put("accountId", accountId);
            this.valueMap.put("code", code);
        }

        @Override
        public e_2 a() {
            return new e_2() {
                @Override
                public void a(f_2 writer) {
                    // Each variable is written with its own custom scalar: FIRESTOREID for
                    // accountId and PAIRINGCODE for code. These match the FirestoreID! and
                    // PairingCode! types declared in the document.
                    writer.c("accountId", CustomScalar.FIRESTOREID, DevicePairVariables.this.accountId);
                    writer.c("code", CustomScalar.PAIRINGCODE, DevicePairVariables.this.code);
                }
            };
        }

        @Override
        public Map<String, Object> b() {
            // Unmodifiable view, so callers can read accountId and code but cannot alter the map
            // that the constructor filled once.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    public static class PairDevice {
        /**
         * The index order is a contract: the marshaller writes and PairDeviceMapper reads
         * __typename at [0] and id at [1]. The id entry, built with m.e and
         * CustomScalar.FIRESTOREID, is cast to m.c_2 on both sides.
         */
        static final m[] $ResponseFields = {m.l("__typename", "__typename", null, false, Collections.emptyList()), m.e("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList())};
        /**
         * Caches for the toString and hashCode results. The strings they derive from are final, so
         * a cached value stays correct, and two threads racing on the first call compute the same
         * value.
         */
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        final String __typename;
        final String id;

        public PairDevice(String __typename, String id) {
            this.__typename = g_2.b(__typename, "__typename == null");
            this.id = g_2.b(id, "id == null");
        }

        public o marshaller() {
            return new o() {
                @Override
                public void a(q writer) {
                    writer.e($ResponseFields[0], PairDevice.this.__typename);
                    writer.b((m.c_2) $ResponseFields[1], PairDevice.this.id);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            boolean equals;
            if (o == this) {
                return true;
            }
            if (o instanceof PairDevice) {
                PairDevice that = (PairDevice) o;
                equals = this.__typename.equals(that.__typename) && this.id.equals(that.id);
            } else {
                equals = false;
            }
            return equals;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Computes (hash of __typename XOR 1000003) times 1000003, then XORs in the hash
                // of id. This mixes exactly the two fields that equals compares, so equal objects
                // get equal hashes.
                this.$hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "PairDevice{__typename=" + this.__typename + ", id=" + this.id + "}";
            }
            return this.$toString;
        }

        public static final class PairDeviceMapper implements n<PairDevice> {
            @Override
            public PairDevice a(p reader) {
                // Reads __typename as a plain string and id through the custom-scalar field,
                // casting the id to String. Both values go to the constructor in that order.
                return new PairDevice(reader.h($ResponseFields[0]), (String) reader.a((m.c_2) $ResponseFields[1]));
            }
        }
    }

    public static class DevicePairData implements i.a_2 {
        /**
         * Defines the single field pairDevice. Its arguments are nested maps that mark accountId
         * and code as references to the operation variables of the same names, which ties this
         * field to $accountId and $code in the document.
         */
        static final m[] $ResponseFields = {m.k("pairDevice", "pairDevice", new b.b.a.h.t.f_2(2).b("accountId", new b.b.a.h.t.f_2(2).b("kind", "Variable").b("variableName", "accountId").a()).b("code", new b.b.a.h.t.f_2(2).b("kind", "Variable").b("variableName", "code").a()).a(), true, Collections.emptyList())};
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        final PairDevice pairDevice;

        public DevicePairData(PairDevice pairDevice) {
            this.pairDevice = pairDevice;
        }

        @Override
        public o a() {
            return new o() {
                @Override
                public void a(q writer) {
                    m field = DevicePairData.$ResponseFields[0];
                    PairDevice pairDevice = DevicePairData.this.pairDevice;
                    // A null pairDevice is passed to the writer as null instead of having
                    // marshaller() called on it.
                    writer.g(field, pairDevice != null ? pairDevice.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            boolean equals;
            if (o == this) {
                return true;
            }
            if (o instanceof DevicePairData) {
                DevicePairData that = (DevicePairData) o;
                // Null-aware comparison: two instances with a null pairDevice are equal, and a
                // null and a non-null one are not. Otherwise PairDevice.equals decides.
                if (this.pairDevice == null) {
                    if (that.pairDevice == null) {
                        equals = true;
                        return equals;
                    }
                } else if (this.pairDevice.equals(that.pairDevice)) {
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
                // With pairDevice null this gives 1000003 ^ 0 = 1000003, so all empty results
                // share one hash, consistent with equals treating them as equal.
                this.$hashCode = 1000003 ^ (this.pairDevice == null ? 0 : this.pairDevice.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{pairDevice=" + this.pairDevice + "}";
            }
            return this.$toString;
        }

        public static final class DevicePairDataMapper implements n<DevicePairData> {
            final PairDevice.PairDeviceMapper pairDeviceFieldMapper = new PairDevice.PairDeviceMapper();

            @Override
            public DevicePairData a(p reader) {
                // reader.b gets the field and a callback. The callback hands the nested reader to
                // the held PairDeviceMapper, and whatever reader.b returns, null included, becomes
                // pairDevice.
                return new DevicePairData(reader.b($ResponseFields[0], new p.d_2<PairDevice>() {
                    @Override
                    public PairDevice a(p reader) {
                        return DevicePairDataMapper.this.pairDeviceFieldMapper.a(reader);
                    }
                }));
            }
        }
    }

    public DevicePairMutation(String accountId, String code) {
        g_2.b(accountId, "accountId == null");
        g_2.b(code, "code == null");
        // The variables are built once here, and e() returns this same instance on every call.
        this.variables = new DevicePairVariables(accountId, code);
    }

    @Override
    public String a() {
        return "0238195b7f11a02dfe2a15b83c36fecbf2ba864495798f9c5094f63c4ef0a4a4";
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
    public DevicePairVariables e() {
        return this.variables;
    }

    /**
     * Returns the parsed data unchanged, which is why the first two type arguments are the same
     * class.
     */
    @Override
    public DevicePairData d(DevicePairData data) {
        return data;
    }

    @Override
    public n<DevicePairData> b() {
        // Creates a new mapper on each call, each holding its own PairDeviceMapper;
        // PairDeviceMapper has no fields.
        return new DevicePairData.DevicePairDataMapper();
    }

}
