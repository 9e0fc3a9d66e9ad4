/*
 * Builds the AccountCreate GraphQL mutation around a ProfileInput and turns its response into
 * immutable value objects. The constructor wraps the input in AccountCreateVariables, whose map
 * and writer expose it under the key input, matching $input in OPERATION_DOCUMENT. On a response,
 * the mapper from b() reads the createAccount field through AccountCreateDataMapper, which hands
 * the nested object to CreateAccountMapper. The marshaller methods walk the same RESPONSE_FIELDS
 * the other way to write the data back out. Each value class computes its toString and hashCode on
 * first use and keeps the result.
 */
package com.lorlevia.companion.graphql;

import com.lorlevia.companion.model.CustomScalar;
import com.lorlevia.companion.model.PlanType;
import com.lorlevia.companion.model.ProfileInput;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AccountCreateMutation implements b.b.a.h.h_2<AccountCreateMutation.AccountCreateData, AccountCreateMutation.AccountCreateData, AccountCreateMutation.AccountCreateVariables> {
    /**
     * The exact request text; its selection of __typename, id and type must stay in step with
     * CreateAccount.RESPONSE_FIELDS, which the mapper and marshaller address by position.
     */
    public static final String OPERATION_DOCUMENT = b.b.a.m.d_2.a("mutation AccountCreate($input: AccountCreateInput!) {\n"
            + "  createAccount(input: $input) {\n"
            + "    __typename\n"
            + "    id\n"
            + "    type\n"
            + "  }\n"
            + "}");

    /**
     * One shared, stateless instance handed out by name(); the name it returns is the same one
     * used in OPERATION_DOCUMENT.
     */
    public static final b.b.a.h.j OPERATION_NAME = new b.b.a.h.j() {
        @Override public String name() {
            return "AccountCreate";
        }
    };

    public static class AccountCreateData implements b.b.a.h.i.a_2 {
        /**
         * Single descriptor for createAccount; its argument map binds the field's input argument
         * to the $input variable (kind Variable, variableName input), so that name must match both
         * the document and the key in AccountCreateVariables.
         */
        static final b.b.a.h.m[] RESPONSE_FIELDS = {
                b.b.a.h.m.k("createAccount", "createAccount", new b.b.a.h.t.f_2(1)
                        .b("input", new b.b.a.h.t.f_2(2)
                                .b("kind", "Variable")
                                .b("variableName", "input")
                                .a()).a(), true, Collections.emptyList())
        };

        /**
         * Can be null: the mapper stores whatever the reader returns, and equals, hashCode and the
         * marshaller each check for null.
         */
        final AccountCreateMutation.CreateAccount createAccount;

        /**
         * Cache for toString; transient so Java serialization skips it, volatile so a value stored
         * by one thread is seen by others.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        /**
         * Set only after $hashCode is written; because both are volatile, a thread that sees true
         * also sees the stored hash. Two threads may both compute it, which gives the same number.
         */
        private transient volatile boolean $hashCodeMemoized;

        public AccountCreateData(AccountCreateMutation.CreateAccount createAccount) {
            this.createAccount = createAccount;
        }

        @Override
        public b.b.a.h.o a() {
            // Writes createAccount under RESPONSE_FIELDS[0], passing null when there is no account
            // instead of calling marshaller() on it.
            return new b.b.a.h.o() {
                @Override
                public void a(b.b.a.h.q writer) {
                    writer.g(RESPONSE_FIELDS[0], createAccount != null ? createAccount.marshaller() : null);
                }
            };
        }

        public AccountCreateMutation.CreateAccount createAccount2() {
            return this.createAccount;
        }

        @Override public String toString() {
            if ($toString == null) {
                // Computed on the first call and reused afterwards; createAccount is final, so the
                // field this text is built from cannot be reassigned.
                $toString = "Data{"
                        + "createAccount=" + createAccount
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AccountCreateData) {
                AccountCreateData that = (AccountCreateData) o;
                // Null-aware comparison: two Data objects that both have no account are equal.
                return ((this.createAccount == null) ? (that.createAccount == null) : this.createAccount.equals(that.createAccount));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                // Example: with a null account h = 1 * 1000003 = 1000003; otherwise the result is
                // 1000003 XOR the account's hash.
                int h = 1;
                h *= 1000003;
                h ^= (createAccount == null) ? 0 : createAccount.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class AccountCreateDataMapper implements b.b.a.h.n<AccountCreateData> {
            final AccountCreateMutation.CreateAccount.CreateAccountMapper createAccountMapper = new AccountCreateMutation.CreateAccount.CreateAccountMapper();

            @Override
            public AccountCreateData a(b.b.a.h.p reader) {
                // Reads the nested object at RESPONSE_FIELDS[0] and delegates its contents to the
                // CreateAccountMapper held by this mapper, so one instance serves every read.
                final AccountCreateMutation.CreateAccount createAccount = reader.b(RESPONSE_FIELDS[0], new b.b.a.h.p.d_2<AccountCreateMutation.CreateAccount>() {
                    @Override
                    public AccountCreateMutation.CreateAccount a(b.b.a.h.p reader) {
                        return createAccountMapper.a(reader);
                    }
                });
                return new AccountCreateMutation.AccountCreateData(createAccount);
            }
        }
    }

    public static class CreateAccount {
        /**
         * Order matters: marshaller and CreateAccountMapper address these by index 0, 1 and 2. The
         * id descriptor carries CustomScalar.FIRESTOREID, and both reader and writer cast it to
         * b.b.a.h.m.c_2 before use.
         */
        static final b.b.a.h.m[] RESPONSE_FIELDS = {
                b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList()),
                b.b.a.h.m.e("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList()),
                b.b.a.h.m.l("type", "type", null, false, Collections.emptyList())
        };

        final String typename;

        final String id;

        /**
         * Held as the PlanType enum; read from its label with PlanType.fromLabel and written back
         * with getLabel.
         */
        final PlanType type;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Each argument is passed through g_2.b with a message naming the field, and the returned
         * value is what gets stored.
         */
        public CreateAccount(String typename, String id, PlanType type) {
            this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
            this.id = b.b.a.h.t.g_2.b(id, "id == null");
            this.type = b.b.a.h.t.g_2.b(type, "type == null");
        }

        public String id() {
            return this.id;
        }

        public PlanType type() {
            return this.type;
        }

        public b.b.a.h.o marshaller() {
            return new b.b.a.h.o() {
                @Override
                public void a(b.b.a.h.q writer) {
                    // Writes fields in descriptor order; type goes out as its label, the form
                    // CreateAccountMapper turns back into a PlanType.
                    writer.e(RESPONSE_FIELDS[0], typename);
                    writer.b((b.b.a.h.m.c_2) RESPONSE_FIELDS[1], id);
                    writer.e(RESPONSE_FIELDS[2], type.getLabel());
                }
            };
        }

        @Override public String toString() {
            if ($toString == null) {
                $toString = "CreateAccount{"
                        + "__typename=" + typename + ", "
                        + "id=" + id + ", "
                        + "type=" + type
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CreateAccount) {
                CreateAccount that = (CreateAccount) o;
                // No null checks: each field is dereferenced directly, so all three are expected
                // to be non-null after construction.
                return this.typename.equals(that.typename)
                        && this.id.equals(that.id)
                        && this.type.equals(that.type);
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                // The mix works out to h = ((1000003 ^ typename.hashCode()) * 1000003 ^
                // id.hashCode()) * 1000003 ^ type.hashCode().
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= type.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class CreateAccountMapper implements b.b.a.h.n<CreateAccount> {
            @Override
            public CreateAccount a(b.b.a.h.p reader) {
                String __typename = reader.h(RESPONSE_FIELDS[0]);
                String id = (String) reader.a((b.b.a.h.m.c_2) RESPONSE_FIELDS[1]);
                String typeStr = reader.h(RESPONSE_FIELDS[2]);
                // A missing type string becomes null here and is still passed to the constructor,
                // where g_2.b receives it with the message type == null.
                PlanType type = typeStr != null ? PlanType.fromLabel(typeStr) : null;

                return new CreateAccount(__typename, id, type);
            }
        }
    }

    public static final class AccountCreateVariables extends b.b.a.h.i.b_2 {
        /**
         * Insertion-ordered map behind b(); it holds the same object as the input field, under the
         * key input.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final ProfileInput input;

        /**
         * Package-private; in this file only the AccountCreateMutation constructor creates it.
         */
        AccountCreateVariables(ProfileInput input) {
            this.input = input;
            this.valueMap.put("input", input);
        }

        @Override
        public b.b.a.h.e_2 a() {
            return new b.b.a.h.e_2() {
                @Override
                public void a(b.b.a.h.f_2 writer) {
                    // Writes the variable under the name input, using the value returned by
                    // ProfileInput.a().
                    writer.e("input", input.a());
                }
            };
        }

        @Override
        public Map<String, Object> b() {
            // Callers get a read-only view, so they cannot add or remove variables; the view still
            // reflects the underlying map.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    private final AccountCreateMutation.AccountCreateVariables variables;

    public AccountCreateMutation(ProfileInput input) {
        // The return value is discarded; the input is stored in the variables exactly as passed
        // in.
        b.b.a.h.t.g_2.b(input, "input == null");
        this.variables = new AccountCreateMutation.AccountCreateVariables(input);
    }

    @Override
    public String c() {
        return OPERATION_DOCUMENT;
    }

    @Override
    public String a() {
        // Constant hex string, the same for every instance whatever the input.
        return "819d14fbec7412735b135eded3a7b5f918b037bf958b1c02c890cea97f745249";
    }

    @Override public b.b.a.h.j name() {
        return OPERATION_NAME;
    }

    @Override
    public b.b.a.h.n<AccountCreateData> b() {
        // Creates a new mapper on each call, each with its own CreateAccountMapper.
        return new AccountCreateData.AccountCreateDataMapper();
    }

    @Override
    public AccountCreateVariables e() {
        return variables;
    }

    @Override
    public AccountCreateData d(AccountCreateData data) {
        // Returns the parsed data unchanged, which is why the first two type parameters name the
        // same class.
        return data;
    }
}
