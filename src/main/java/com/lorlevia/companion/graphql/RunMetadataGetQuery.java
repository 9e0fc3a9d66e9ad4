/*
 * Defines one GraphQL operation that fetches a single run by id, together with the gifts seen
 * during it and its review, and maps the response into value objects. The constructor takes two
 * required strings, id and personaId. RunMetadataGetVariables always sends both: id for getRun,
 * and personaId for the personaLikes field inside the gift fragment. On the response path,
 * RunMetadataGetDataMapper reads the getRun object, which may be null, and GetRunMapper reads
 * __typename and then delegates the remaining fields to RunMetadata's mapper. Marshalling follows
 * the same levels in reverse, each level writing its own field and then calling the level beneath.
 */
package com.lorlevia.companion.graphql;

import b.b.a.h.e_2;
import b.b.a.h.f_2;
import b.b.a.h.i.a_2;
import b.b.a.h.i.b_2;
import b.b.a.h.j;
import b.b.a.h.k;
import b.b.a.h.m;
import b.b.a.h.n;
import b.b.a.h.o;
import b.b.a.h.p;
import b.b.a.h.q;
import b.b.a.h.t.g_2;
import com.lorlevia.companion.fragment.RunMetadata;
import com.lorlevia.companion.model.CustomScalar;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RunMetadataGetQuery implements k<RunMetadataGetQuery.RunMetadataGetData, RunMetadataGetQuery.RunMetadataGetData, RunMetadataGetQuery.RunMetadataGetVariables> {

    /**
     * Both variables are declared non-null with the ! suffix. $id feeds getRun and $personaId is
     * used only in personaLikes within GiftedPhotoFragment, while ImageFragment is shared by gift
     * media and persona avatars.
     */
    public static final String QUERY_DOCUMENT = b.b.a.m.d_2.a("query RunMetadataGet($id: FirestoreID!, $personaId: CompoundID!) {\n  getRun(id: $id) {\n    __typename\n    ... RunMetadataFragment\n  }\n}\nfragment RunMetadataFragment on Run {\n  __typename\n  id\n  giftsSeen {\n    __typename\n    ... GiftedPhotoFragment\n  }\n  review {\n    __typename\n    ... ReviewFragment\n  }\n}\nfragment GiftedPhotoFragment on Gift {\n  __typename\n  id\n  accessType\n  media {\n    __typename\n    ... ImageFragment\n  }\n  gifter {\n    __typename\n    ... on Persona {\n      ... PublicPersonaFragment\n    }\n  }\n  personaLikes(personaId: $personaId)\n}\nfragment ImageFragment on Image {\n  __typename\n  status\n  sizes {\n    __typename\n    ... ImageSizeFragment\n  }\n}\nfragment ImageSizeFragment on ImageSize {\n  __typename\n  downloadUrl\n  width\n  height\n}\nfragment PublicPersonaFragment on Persona {\n  __typename\n  id\n  username\n  mantra\n  avatar {\n    __typename\n    ... ImageFragment\n  }\n}\nfragment ReviewFragment on Review {\n  __typename\n  id\n  createdAt\n  updatedAt\n  rating\n  description\n}");

    /**
     * Matches the operation name RunMetadataGet inside QUERY_DOCUMENT.
     */
    public static final j OPERATION_NAME = new j() {
        public String name() {
            return "RunMetadataGet";
        }
    };

    private final RunMetadataGetVariables variables;

    /**
     * Both arguments are plain strings and are passed through g_2.b with their names before the
     * variables object is built, so no optional holder is involved here.
     */
    public RunMetadataGetQuery(String id, String personaId) {
        g_2.b(id, "id == null");
        g_2.b(personaId, "personaId == null");
        variables = new RunMetadataGetVariables(id, personaId);
    }

    public j name() {
        return OPERATION_NAME;
    }

    public String c() {
        return QUERY_DOCUMENT;
    }

    /**
     * Fixed hex literal, independent of id and personaId.
     */
    public String a() {
        return "5870278c492387c5432cd829af2170a0e688bcad507e9a144cb75d16a95e41f6";
    }

    /**
     * Each call creates a fresh mapper chain: RunMetadataGetDataMapper, GetRunMapper,
     * GetRunFragmentsMapper and RunMetadataMapper.
     */
    public n<RunMetadataGetData> b() {
        return new RunMetadataGetData.RunMetadataGetDataMapper();
    }

    public RunMetadataGetVariables e() {
        return variables;
    }

    /**
     * Identity conversion, since the data and result types are both RunMetadataGetData.
     */
    public RunMetadataGetData d(RunMetadataGetData data) {
        return data;
    }

    /**
     * The field runId is stored and written under the key id. The keys must match the $id and
     * $personaId names declared in QUERY_DOCUMENT.
     */
    public static final class RunMetadataGetVariables extends b_2 {
        private final String runId;
        private final String personaId;

        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        RunMetadataGetVariables(String runId, String personaId) {
            this.runId = runId;
            this.personaId = personaId;
            // Inserted in the order id, personaId, which LinkedHashMap keeps; there is no
            // condition here, so both keys are always present.
            valueMap.put("id", runId);
            valueMap.put("personaId", personaId);
        }


        public e_2 a() {
            return new e_2() {
                public void a(f_2 writer) {
                    // Each value is written with its own scalar type, FIRESTOREID for id and
                    // COMPOUNDID for personaId, matching the types declared for $id and
                    // $personaId.
                    writer.c("id", CustomScalar.FIRESTOREID, runId);
                    writer.c("personaId", CustomScalar.COMPOUNDID, personaId);
                }
            };
        }

        /**
         * Unmodifiable view of valueMap, recreated on each call.
         */
        public Map<String, Object> b() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Response root holding the getRun object. run may be null, and equals, hashCode, toString and
     * a() all handle that case.
     */
    public static class RunMetadataGetData implements a_2 {

        /**
         * The nested entries pair the argument name id with kind Variable and variableName id,
         * mirroring getRun(id: $id) in QUERY_DOCUMENT. This is the only descriptor, so both a()
         * and the mapper use RESPONSE_FIELDS[0].
         */
        static final m[] RESPONSE_FIELDS = {
                m.k("getRun", "getRun",
                        new b.b.a.h.t.f_2<String, Object>(1)
                                .b("id", new b.b.a.h.t.f_2<String, Object>(2)
                                        .b("kind", "Variable")
                                        .b("variableName", "id")
                                        .a())
                                .a(), true, Collections.emptyList())
        };

        /**
         * Holds the toString result, filled in on the first call.
         */
        private transient volatile String memoizedToString;

        private transient volatile int memoizedHashCode;
        /**
         * Written after memoizedHashCode; because both are volatile, a thread that reads true also
         * sees the stored hash.
         */
        private transient volatile boolean hashCodeMemoized;
        final GetRun run;


        public RunMetadataGetData(GetRun run) {
            this.run = run;
        }

        public o a() {
            return new o() {
                public void a(q writer) {
                    // When run is null, null is passed instead of a marshaller; otherwise the run
                    // writes itself.
                    writer.g(RESPONSE_FIELDS[0], run != null ? run.marshaller() : null);
                }
            };
        }


        public GetRun getRun2() {
            return this.run;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RunMetadataGetData) {
                RunMetadataGetData that = (RunMetadataGetData) o;
                // A null run equals only another null run; otherwise GetRun.equals decides.
                return (this.run == null) ? ((that.run == null)) : (this.run.equals(that.run));
            }
            return false;
        }

        public int hashCode() {
            if (!this.hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Worked example: with run null, h = 1 * 1000003 ^ 0 = 1000003.
                h ^= ((this.run == null) ? 0 : this.run.hashCode());
                this.memoizedHashCode = h;
                this.hashCodeMemoized = true;
            }
            return this.memoizedHashCode;
        }


        public String toString() {
            if (this.memoizedToString == null)
                this.memoizedToString = "Data{" + "getRun=" + this.run + "}";
            return this.memoizedToString;
        }

        public static final class RunMetadataGetDataMapper implements n<RunMetadataGetData> {
            final RunMetadataGetQuery.GetRun.GetRunMapper getRunMapper = new RunMetadataGetQuery.GetRun.GetRunMapper();

            public RunMetadataGetQuery.RunMetadataGetData a(p reader) {
                // The callback hands the getRun object's reader to getRunMapper, and whatever
                // reader.b returns, including null, goes straight into the constructor.
                GetRun run = reader.b(RunMetadataGetData.RESPONSE_FIELDS[0], new p.d_2<GetRun>() {
                    public RunMetadataGetQuery.GetRun a(p reader) {
                        return getRunMapper.a(reader);
                    }
                });
                return new RunMetadataGetData(run);
            }
        }
    }

    /**
     * The run object: its __typename, plus the RunMetadata fragment fields kept in
     * GetRunFragments.
     */
    public static class GetRun {
        /**
         * Index 0 is read as the plain __typename string, and index 1, with type condition Run,
         * drives fragment mapping; GetRunMapper relies on this order.
         */
        static final m[] RESPONSE_FIELDS = {
                m.l("__typename", "__typename", null, false, Collections.emptyList()),
                m.g("__typename", "__typename", Arrays.asList(new String[]{"Run"}))};

        final String typename;

        private final RunMetadataGetQuery.GetRun.GetRunFragments fragments;

        private transient volatile String memoizedToString;

        private transient volatile int memoizedHashCode;
        private transient volatile boolean hashCodeMemoized;

        /**
         * Both arguments go through g_2.b with their names, and the rest of the class then uses
         * them without null tests.
         */
        public GetRun(String typename, RunMetadataGetQuery.GetRun.GetRunFragments fragments) {
            this.typename = g_2.b(typename, "__typename == null");
            this.fragments = g_2.b(fragments, "fragments == null");
        }


        public RunMetadataGetQuery.GetRun.GetRunFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then has the fragment group write into the same writer, so the run's
         * fields stay flat alongside __typename.
         */
        public o marshaller() {
            return new o() {
                public void a(q writer) {
                    writer.e(RESPONSE_FIELDS[0], typename);
                    fragments.marshaller().a(writer);
                }
            };
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RunMetadataGetQuery.GetRun) {
                RunMetadataGetQuery.GetRun that = (RunMetadataGetQuery.GetRun) o;
                // Equal only when the type name and the fragment group both match.
                return (this.typename.equals(that.typename)) && (this.fragments.equals(that.fragments));
            }
            return false;
        }


        public int hashCode() {
            if (!this.hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // The type name hash enters first and is multiplied once more before the fragments
                // hash is XORed in, so the order of the two fields matters.
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.memoizedHashCode = h;
                this.hashCodeMemoized = true;
            }
            return this.memoizedHashCode;
        }

        public String toString() {
            if (this.memoizedToString == null)
                this.memoizedToString = "GetRun{" + "__typename=" + this.typename + ", " + "fragments=" + this.fragments + "}";
            return this.memoizedToString;
        }


        public static final class GetRunMapper implements n<RunMetadataGetQuery.GetRun> {
            final RunMetadataGetQuery.GetRun.GetRunFragments.GetRunFragmentsMapper fragmentsMapper = new RunMetadataGetQuery.GetRun.GetRunFragments.GetRunFragmentsMapper();

            /**
             * Reads __typename first. reader.e then gives the callback the type name and a reader,
             * which fragmentsMapper.map turns into GetRunFragments.
             */
            public RunMetadataGetQuery.GetRun a(p reader) {
                String typename = reader.h(GetRun.RESPONSE_FIELDS[0]);
                RunMetadataGetQuery.GetRun.GetRunFragments fragments = reader.e(GetRun.RESPONSE_FIELDS[1], new p.a_2<RunMetadataGetQuery.GetRun.GetRunFragments>() {
                    public RunMetadataGetQuery.GetRun.GetRunFragments a(String typename, p reader) {
                        return fragmentsMapper.map(reader, typename);
                    }
                });
                return new RunMetadataGetQuery.GetRun(typename, fragments);
            }
        }

        /**
         * Wraps the RunMetadata fragment that is read alongside the run's __typename.
         */
        public static class GetRunFragments {
            final RunMetadata runMetadataFragment;

            private transient volatile String memoizedToString;

            private transient volatile int memoizedHashCode;
            private transient volatile boolean hashCodeMemoized;

            public GetRunFragments(RunMetadata runMetadataFragment) {
                this.runMetadataFragment = g_2.b(runMetadataFragment, "runMetadataFragment == null");
            }


            public RunMetadata getRunMetadataFragment() {
                return this.runMetadataFragment;
            }

            /**
             * Writing is delegated to RunMetadata's own marshaller, into the writer supplied by
             * GetRun.
             */
            public o marshaller() {
                return new o() {
                    public void a(q writer) {
                        if (runMetadataFragment != null) {
                            runMetadataFragment.marshaller().a(writer);
                        }
                    }
                };
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof GetRunFragments) {
                    GetRunFragments that = (GetRunFragments) o;
                    return this.runMetadataFragment.equals(that.runMetadataFragment);
                }
                return false;
            }

            public int hashCode() {
                if (!hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.runMetadataFragment.hashCode();
                    this.memoizedHashCode = h;
                    this.hashCodeMemoized = true;
                }
                return this.memoizedHashCode;
            }

            public String toString() {
                // Built on the first call; racing first calls may each build it, producing equal
                // text.
                if (this.memoizedToString == null)
                    this.memoizedToString = "Fragments{" + "runMetadataFragment=" + this.runMetadataFragment + "}";
                return this.memoizedToString;
            }

            /**
             * Holds one RunMetadataMapper, reused across calls to map.
             */
            public static final class GetRunFragmentsMapper {
                final RunMetadata.RunMetadataMapper runMetadataFragmentMapper = new RunMetadata.RunMetadataMapper();


                public RunMetadataGetQuery.GetRun.GetRunFragments map(p reader, String conditionalType) {
                    // Reads the run fields with RunMetadataMapper, then passes the result through
                    // g_2.b again before wrapping it.
                    RunMetadata runMetadata = this.runMetadataFragmentMapper.a(reader);
                    return new RunMetadataGetQuery.GetRun.GetRunFragments(g_2.b(runMetadata, "runMetadataFragment == null"));
                }
            }
        }
    }


}
