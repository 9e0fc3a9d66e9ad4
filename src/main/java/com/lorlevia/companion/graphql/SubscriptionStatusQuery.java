/*
 * Bundles the SubscriptionStatusGet GraphQL query with the code that turns its result into
 * objects; the query takes no variables and selects __typename and subscriptionStatus of
 * getSessionAccount. DataMapper reads the getSessionAccount object through
 * GetSessionAccountMapper. That mapper reads both fields as strings and converts the status with
 * SubscriptionStatus.fromRawValue. Writing goes the other way: Data's marshaller delegates to
 * GetSessionAccount's, which writes the status as the string from getRawValue(). Callers reach the
 * status through Data.getSessionAccount(), which can be null, and then getSubscriptionStatus().
 */
package com.lorlevia.companion.graphql;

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
import com.lorlevia.companion.model.SubscriptionStatus;

import java.util.Collections;

public final class SubscriptionStatusQuery implements k<SubscriptionStatusQuery.Data, SubscriptionStatusQuery.Data, i.b_2> {
    public static final j operationName = new j() {
        @Override
        public String name() {
            return "SubscriptionStatusGet";
        }
    };
    public static final String document = d_2.a("query SubscriptionStatusGet {\n  getSessionAccount {\n    __typename\n    subscriptionStatus\n  }\n}");
    /**
     * No variables are declared, so the query holds the shared i.a value and e() returns it.
     */
    private final i.b_2 variables = i.a;

    public static class Data implements i.a_2 {
        /**
         * getSessionAccount takes no arguments, hence null where the mutations pass an argument
         * map.
         */
        static final m[] $ResponseFields = {m.k("getSessionAccount", "getSessionAccount", null, true, Collections.emptyList())};
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        final GetSessionAccount getSessionAccount;

        public Data(GetSessionAccount getSessionAccount) {
            this.getSessionAccount = getSessionAccount;
        }

        @Override
        public o a() {
            return new o() {
                @Override
                public void a(q writer) {
                    m field = Data.$ResponseFields[0];
                    GetSessionAccount getSessionAccount = Data.this.getSessionAccount;
                    // A null account reaches the writer as null instead of having marshaller()
                    // called on it.
                    writer.g(field, getSessionAccount != null ? getSessionAccount.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            boolean equals;
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Two Data objects with null accounts compare equal; otherwise
                // GetSessionAccount.equals decides.
                if (this.getSessionAccount == null) {
                    if (that.getSessionAccount == null) {
                        equals = true;
                        return equals;
                    }
                } else if (this.getSessionAccount.equals(that.getSessionAccount)) {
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
                // A null account hashes to 1000003 ^ 0 = 1000003.
                this.$hashCode = 1000003 ^ (this.getSessionAccount == null ? 0 : this.getSessionAccount.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{getSessionAccount=" + this.getSessionAccount + "}";
            }
            return this.$toString;
        }

        /**
         * Can return null, since the constructor has no null check and DataMapper passes on
         * whatever reader.b returns.
         */
        public GetSessionAccount getSessionAccount() {
            return this.getSessionAccount;
        }

        public static final class DataMapper implements n<Data> {
            final GetSessionAccount.GetSessionAccountMapper getSessionAccountFieldMapper = new GetSessionAccount.GetSessionAccountMapper();

            @Override
            public Data a(p reader) {
                return new Data(reader.b($ResponseFields[0], new p.d_2<GetSessionAccount>() {
                    @Override
                    public GetSessionAccount a(p reader) {
                        return DataMapper.this.getSessionAccountFieldMapper.a(reader);
                    }
                }));
            }
        }
    }

    public static class GetSessionAccount {
        /**
         * Both entries are built with m.l and read with reader.h as strings. The status crosses
         * the wire as text and becomes the enum only in the mapper.
         */
        static final m[] $ResponseFields = {m.l("__typename", "__typename", null, false, Collections.emptyList()), m.l("subscriptionStatus", "subscriptionStatus", null, false, Collections.emptyList())};
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        final String __typename;
        final SubscriptionStatus subscriptionStatus;

        public GetSessionAccount(String __typename, SubscriptionStatus subscriptionStatus) {
            this.__typename = g_2.b(__typename, "__typename == null");
            this.subscriptionStatus = g_2.b(subscriptionStatus, "subscriptionStatus == null");
        }

        public o marshaller() {
            return new o() {
                @Override
                public void a(q writer) {
                    writer.e($ResponseFields[0], GetSessionAccount.this.__typename);
                    // Writes the enum as the string from getRawValue(); the mapper turns such
                    // strings back into the enum with fromRawValue.
                    writer.e($ResponseFields[1], GetSessionAccount.this.subscriptionStatus.getRawValue());
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            boolean equals;
            if (o == this) {
                return true;
            }
            if (o instanceof GetSessionAccount) {
                GetSessionAccount that = (GetSessionAccount) o;
                equals = this.__typename.equals(that.__typename) && this.subscriptionStatus.equals(that.subscriptionStatus);
            } else {
                equals = false;
            }
            return equals;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Computes (hash of __typename XOR 1000003) times 1000003, then XORs in the status
                // hash, mixing exactly the two fields that equals compares.
                this.$hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.subscriptionStatus.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "GetSessionAccount{__typename=" + this.__typename + ", subscriptionStatus=" + this.subscriptionStatus + "}";
            }
            return this.$toString;
        }

        public SubscriptionStatus getSubscriptionStatus() {
            return this.subscriptionStatus;
        }

        public static final class GetSessionAccountMapper implements n<GetSessionAccount> {
            @Override
            public GetSessionAccount a(p reader) {
                // Both values are read as strings at indices 0 and 1, the same order in which the
                // marshaller writes them.
                String __typename = reader.h($ResponseFields[0]);
                String subscriptionStatus = reader.h($ResponseFields[1]);
                // A null status string is not passed to fromRawValue; null goes on to the
                // constructor, whose g_2.b call carries the message "subscriptionStatus == null".
                return new GetSessionAccount(__typename, subscriptionStatus != null ? SubscriptionStatus.fromRawValue(subscriptionStatus) : null);
            }
        }
    }

    @Override
    public String a() {
        return "98ed557808dd6f6c6d1ec6a9903341ac0b66fa83366b17f174b34e17fb630260";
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
    public i.b_2 e() {
        return this.variables;
    }

    /**
     * The parsed data is returned unchanged.
     */
    @Override
    public Data d(Data data) {
        return data;
    }

    @Override
    public n<Data> b() {
        // Returns a new DataMapper on each call, each with its own GetSessionAccountMapper.
        return new Data.DataMapper();
    }

}
