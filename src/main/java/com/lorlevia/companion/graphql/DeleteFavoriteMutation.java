/*
 * Describes one GraphQL mutation that deletes a favorite by its Firestore id, and maps the reply
 * into objects with final fields. The constructor stores the id in DeleteFavoriteVariables, which
 * later hands it to a typed writer and also exposes it as a plain map. The mapper from b() reads
 * the reply into DeleteFavoriteData, which holds an optional DeleteFavorite carrying __typename,
 * deletedAt and deleted. Each data class can write itself back out through a marshaller that walks
 * its FIELDS array in the same order its mapper reads it.
 */
package com.lorlevia.companion.graphql;

import com.lorlevia.companion.model.CustomScalar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DeleteFavoriteMutation implements b.b.a.h.h_2<DeleteFavoriteMutation.DeleteFavoriteData, DeleteFavoriteMutation.DeleteFavoriteData, DeleteFavoriteMutation.DeleteFavoriteVariables> {
  /**
   * The selection here must line up with DeleteFavorite.FIELDS, because fields are read and
   * written by their index there, so adding or removing a field means editing both places.
   */
  public static final String QUERY_DOCUMENT = b.b.a.m.d_2.a("mutation deleteFavorite($id: FirestoreID!) {\n"
      + "  deleteFavorite(id: $id) {\n"
      + "    __typename\n"
      + "    deletedAt\n"
      + "    deleted\n"
      + "  }\n"
      + "}");

  public static final b.b.a.h.j OPERATION_NAME = new b.b.a.h.j() {
    @Override
    public String name() {
      return "deleteFavorite";
    }
  };

  private final DeleteFavoriteVariables variables;

  public DeleteFavoriteMutation(String id) {
    b.b.a.h.t.g_2.b(id, "id == null");
    variables = new DeleteFavoriteVariables(id);
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public String a() {
    return "90343baa3bf91af4319fa9b7490ee572427818e7b7b48e64c8345801fea115b6";
  }

  @Override
  public b.b.a.h.j name() {
    return OPERATION_NAME;
  }

  /**
   * The raw and wrapped data types are both DeleteFavoriteData, so the result passes through
   * untouched.
   */
  @Override
  public DeleteFavoriteData d(DeleteFavoriteData data) {
    return data;
  }

  /**
   * Each call returns a fresh DeleteFavoriteDataMapper, which holds one DeleteFavoriteMapper that
   * it reuses for the nested object.
   */
  @Override
  public b.b.a.h.n<DeleteFavoriteData> b() {
    return new DeleteFavoriteData.DeleteFavoriteDataMapper();
  }

  @Override
  public DeleteFavoriteVariables e() {
    return variables;
  }

  public static class DeleteFavorite {
    /**
     * The indexes are fixed: 0 is __typename, 1 is deletedAt with the MOMENT custom scalar, and 2
     * is deleted with the JSON scalar. marshaller() and DeleteFavoriteMapper both address entries
     * by these positions.
     */
    static final b.b.a.h.m[] FIELDS = new b.b.a.h.m[] {
      b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.h.m.e("deletedAt", "deletedAt", null, false, CustomScalar.MOMENT, Collections.emptyList()),
      b.b.a.h.m.e("deleted", "deleted", null, false, CustomScalar.JSON, Collections.emptyList())
    };

    final String typename;

    final Date deletedAt;

    /**
     * Typed Object because the JSON-scalar value comes from the reader uncast, so equals and
     * hashCode rely on that value's own implementations.
     */
    final Object deleted;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public DeleteFavorite(String typename, Date deletedAt,
        Object deleted) {
      this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
      this.deletedAt = b.b.a.h.t.g_2.b(deletedAt, "deletedAt == null");
      this.deleted = b.b.a.h.t.g_2.b(deleted, "deleted == null");
    }

    public b.b.a.h.o marshaller() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          writer.e(FIELDS[0], typename);
          writer.b((b.b.a.h.m.c_2) FIELDS[1], deletedAt);
          writer.b((b.b.a.h.m.c_2) FIELDS[2], deleted);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteFavoriteMutation.DeleteFavorite) {
        DeleteFavoriteMutation.DeleteFavorite that = (DeleteFavoriteMutation.DeleteFavorite) o;
        return this.typename.equals(that.typename)
         && this.deletedAt.equals(that.deletedAt)
         && this.deleted.equals(that.deleted);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // h = ((1*1000003 ^ typename) * 1000003 ^ deletedAt) * 1000003 ^ deleted, using each field's
      // hashCode in wrapping int arithmetic. Two threads may both compute it before the flag is
      // set.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= deletedAt.hashCode();
        h *= 1000003;
        h ^= deleted.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "DeleteFavorite{"
          + "__typename=" + typename + ", "
          + "deletedAt=" + deletedAt + ", "
          + "deleted=" + deleted
          + "}";
      }
      return cachedToString;
    }

    public static final class DeleteFavoriteMapper implements b.b.a.h.n<DeleteFavorite> {
      @Override
      public DeleteFavorite a(b.b.a.h.p reader) {
        String typename = reader.h(FIELDS[0]);
        // deletedAt is cast to Date, so the value decoded for the MOMENT scalar must be a Date or
        // this cast throws ClassCastException.
        Date deletedAt = (Date) reader.a((b.b.a.h.m.c_2) FIELDS[1]);
        Object deleted = reader.a((b.b.a.h.m.c_2) FIELDS[2]);
        return new DeleteFavorite(typename, deletedAt, deleted);
      }
    }
  }

  /**
   * Top-level response object. Its single field may be absent: the constructor applies no check,
   * and equals, hashCode and the marshaller all branch on null.
   */
  public static class DeleteFavoriteData implements b.b.a.h.i.a_2 {
    /**
     * The argument map sends id as {kind: Variable, variableName: id}, which binds the field's id
     * argument to the $id value supplied by DeleteFavoriteVariables.
     */
    static final b.b.a.h.m[] FIELDS = new b.b.a.h.m[] {
      b.b.a.h.m.k("deleteFavorite", "deleteFavorite", new b.b.a.h.t.f_2<>(1).b("id", new b.b.a.h.t.f_2<>(2).b("kind", "Variable").b("variableName", "id").a()).a(), true, Collections.emptyList())
    };

    final DeleteFavorite deleteFavorite;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public DeleteFavoriteData(DeleteFavorite deleteFavorite) {
      this.deleteFavorite = deleteFavorite;
    }

    @Override
    public b.b.a.h.o a() {
      return new b.b.a.h.o() {
        @Override
        public void a(b.b.a.h.q writer) {
          final DeleteFavorite favorite;
          // A null deleteFavorite is passed as null instead of a nested marshaller; otherwise the
          // nested object writes its own fields.
          writer.g(FIELDS[0], (favorite = deleteFavorite) != null ? favorite.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteFavoriteMutation.DeleteFavoriteData) {
        DeleteFavoriteMutation.DeleteFavoriteData that = (DeleteFavoriteMutation.DeleteFavoriteData) o;
        return this.deleteFavorite == null ? that.deleteFavorite == null : this.deleteFavorite.equals(that.deleteFavorite);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // With deleteFavorite null the result is 1 * 1000003 ^ 0 = 1000003.
        h ^= (deleteFavorite == null) ? 0 : deleteFavorite.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "deleteFavorite=" + deleteFavorite
          + "}";
      }
      return cachedToString;
    }

    public static final class DeleteFavoriteDataMapper implements b.b.a.h.n<DeleteFavoriteData> {
      final DeleteFavorite.DeleteFavoriteMapper deleteFavoriteMapper = new DeleteFavorite.DeleteFavoriteMapper();

      @Override
      public DeleteFavoriteData a(b.b.a.h.p reader) {
        DeleteFavorite deleteFavorite = reader.b(FIELDS[0], new b.b.a.h.p.d_2<DeleteFavorite>() {
          @Override
          public DeleteFavorite a(b.b.a.h.p reader) {
            return deleteFavoriteMapper.a(reader);
          }
        });
        return new DeleteFavoriteData(deleteFavorite);
      }
    }
  }

  /**
   * Holds the single id variable in two forms: firestoreId for the typed writer in a(), and
   * valueMap, an insertion-ordered transient map, for b().
   */
  public static final class DeleteFavoriteVariables extends b.b.a.h.i.b_2 {
    private final String firestoreId;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    DeleteFavoriteVariables(String id) {
      this.firestoreId = id;
      this.valueMap.put("id", id);
    }

    @Override
    public b.b.a.h.e_2 a() {
      return new b.b.a.h.e_2() {
        @Override
        public void a(b.b.a.h.f_2 writer) {
          // Written under the name id with CustomScalar.FIRESTOREID, which matches the $id:
          // FirestoreID! declaration in QUERY_DOCUMENT.
          writer.c("id", CustomScalar.FIRESTOREID, firestoreId);
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      // Callers get a read-only view, so they cannot replace the id, although the view still reads
      // the same backing map.
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
