/*
 * Bundles the TermsOfServiceGet GraphQL query, which takes no variables and selects the single
 * top-level string termsOfService, with the code that maps it. DataMapper reads that string
 * straight into Data. Data's marshaller writes it back from the same $ResponseFields entry. There
 * is no nested object, so no second mapper is involved.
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
import b.b.a.m.d_2;

import java.util.Collections;

public final class TermsOfServiceQuery implements k<TermsOfServiceQuery.Data, TermsOfServiceQuery.Data, i.b_2> {
    public static final j operationName = new j() {
        @Override
        public String name() {
            return "TermsOfServiceGet";
        }
    };
    public static final String document = d_2.a("query TermsOfServiceGet {\n  termsOfService\n}");
    private final i.b_2 variables = i.a;

    public static class Data implements i.a_2 {
        /**
         * The only response field; DataMapper and the marshaller both use index 0.
         */
        static final m[] $ResponseFields = {m.l("termsOfService", "termsOfService", null, true, Collections.emptyList())};
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        final String termsOfService;

        public Data(String termsOfService) {
            // No null check here: DataMapper passes on whatever reader.h returns, so
            // getTermsOfService() can return null.
            this.termsOfService = termsOfService;
        }

        @Override
        public o a() {
            return new o() {
                @Override
                public void a(q writer) {
                    writer.e(Data.$ResponseFields[0], Data.this.termsOfService);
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
                // null matches only null; two non-null texts are compared with String.equals.
                if (this.termsOfService == null) {
                    if (that.termsOfService == null) {
                        equals = true;
                        return equals;
                    }
                } else if (this.termsOfService.equals(that.termsOfService)) {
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
                // A null text gives 1000003 ^ 0 = 1000003, equal for all null texts, as equals
                // requires.
                this.$hashCode = 1000003 ^ (this.termsOfService == null ? 0 : this.termsOfService.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{termsOfService=" + this.termsOfService + "}";
            }
            return this.$toString;
        }

        public String getTermsOfService() {
            return this.termsOfService;
        }

        public static final class DataMapper implements n<Data> {
            @Override
            public Data a(p reader) {
                return new Data(reader.h($ResponseFields[0]));
            }
        }
    }

    @Override
    public String a() {
        return "9e43baae2c1a0ea5e0b32f7847cdabdcd41c32bb3ab261411c4b19a439d6808c";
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
        // Returns the shared i.a value, since the query declares no variables.
        return this.variables;
    }

    @Override
    public Data d(Data data) {
        return data;
    }

    @Override
    public n<Data> b() {
        // Returns a new DataMapper on each call; the mapper has no fields.
        return new Data.DataMapper();
    }

}
