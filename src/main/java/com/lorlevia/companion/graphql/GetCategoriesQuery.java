/*
 * Defines the getCategories GraphQL query, which takes no variables and returns a list of
 * categories with only __typename and id, together with the value types that hold its response.
 * The outer class returns the query text, the operation name and a variables object, and its b()
 * hands out a Data.Mapper. That mapper reads the getCategories list from a reader and turns each
 * item into a GetCategory through one shared GetCategory.Mapper. Data.a() and
 * GetCategory.marshaller() write the same fields back out through the same FIELDS descriptors, so
 * reading and writing depend on the same array indices. Both value types build their hashCode and
 * toString on the first call and reuse the result afterwards.
 */
package com.lorlevia.companion.graphql;

import java.util.Collections;
import java.util.List;

/**
 * A class that represents a query for getting the categories.
 */
public final class GetCategoriesQuery implements b.b.a.h.k<GetCategoriesQuery.Data, GetCategoriesQuery.Data, b.b.a.h.i.b_2> {
  /**
   * Only __typename and id are requested, so these are the only keys that the FIELDS arrays below
   * can read.
   */
  public static final String OPERATION_DOCUMENT = b.b.a.m.d_2.a(
      "query getCategories {\n"
          + "  getCategories {\n"
          + "    __typename\n"
          + "    id\n"
          + "  }\n"
          + "}"
  );

  public static final b.b.a.h.j OPERATION_NAME = new b.b.a.h.j() {
    public String name() {
      return "getCategories";
    }
  };

  /**
   * The query declares no variables, so the shared b.b.a.h.i.a value is used instead of a
   * per-instance object.
   */
  private final b.b.a.h.i.b_2 variables = b.b.a.h.i.a;

  public String c() {
    return OPERATION_DOCUMENT;
  }

  public String a() {
    return "642f50ff575a8617f85ddbdf4c96cf5c34de99bcae96b1bbee2c3e6c36600ae1";
  }

  public b.b.a.h.i.b_2 e() {
    return variables;
  }

  public b.b.a.h.n<Data> b() {
    return new Data.Mapper();
  }

  /**
   * The data passed in is returned as is, because the raw and wrapped types are both Data.
   */
  public Data d(Data data) {
    return data;
  }

  public b.b.a.h.j name() {
    return OPERATION_NAME;
  }

  public static class Data implements b.b.a.h.i.a_2 {
    public Data(List<GetCategory> categories) {
      this.categories = categories;
    }

    /**
     * FIELDS[0] is the getCategories key that both a() and Mapper.a() use, so adding a field or
     * reordering this array would shift both paths together.
     */
    static final b.b.a.h.m[] FIELDS = new b.b.a.h.m[] {
      b.b.a.h.m.j("getCategories", "getCategories", null, true, Collections.emptyList())
    };

    final List<GetCategory> categories;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeCalculated;

    public b.b.a.h.o a() {
      return new b.b.a.h.o() {
        public void a(b.b.a.h.q writer) {
          writer.c(FIELDS[0], categories, new b.b.a.h.q.b_2() {
            public void a(List items, b.b.a.h.q.a_2 listItemWriter) {
              // The cast holds because items is the categories list passed just above, so every
              // element is a GetCategory that writes itself through its own marshaller.
              for (GetCategory $item : (List<GetCategory>) items) {
                listItemWriter.b($item.marshaller());
              }
            }
          });
        }
      };
    }

    public List<GetCategory> categories() {
      return this.categories;
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.categories == null) ? (that.categories == null) : this.categories.equals(that.categories);
      }
      return false;
    }

    /**
     * cachedHashCode is written before the volatile flag is set, so a thread that sees the flag as
     * true also sees the hash. A null list hashes to 1 * 1000003 ^ 0 = 1000003.
     */
    public int hashCode() {
      if (!hashCodeCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= (categories == null) ? 0 : categories.hashCode();
        cachedHashCode = h;
        hashCodeCalculated = true;
      }
      return cachedHashCode;
    }

    public String toString() {
      // The string is built once from the list as it is at the first call and is never rebuilt.
      if (cachedToString == null) {
        cachedToString = "Data{"
            + "getCategories=" + categories
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements b.b.a.h.n<Data> {
      /**
       * A single GetCategory.Mapper is created per Data.Mapper and reused for every item in the
       * list.
       */
      final GetCategory.Mapper categoryMapper = new GetCategory.Mapper();

      public Data a(b.b.a.h.p reader) {
        List<GetCategory> categories = reader.d(FIELDS[0], new b.b.a.h.p.c_2<GetCategory>() {
          public GetCategory a(b.b.a.h.p.b_2 listItemReader) {
            return listItemReader.b(new b.b.a.h.p.d_2<GetCategory>() {
              public GetCategory a(b.b.a.h.p reader) {
                return categoryMapper.a(reader);
              }
            });
          }
        });
        return new Data(categories);
      }
    }
  }

  /**
   * A class for the data in the GetCategoriesQuery.
   */
  public static class GetCategory {
    public GetCategory(String typename, Object id) {
      // equals, hashCode and toString use both fields without null checks, so each value goes
      // through b.b.a.h.t.g_2.b with a message that names the field.
      this.typename = b.b.a.h.t.g_2.b(typename, "__typename == null");
      this.id = b.b.a.h.t.g_2.b(id, "id == null");
    }

    /**
     * Index 0 is the string __typename and index 1 is id as the SAFESTRING custom scalar;
     * marshaller and Mapper both cast FIELDS[1] to b.b.a.h.m.c_2.
     */
    @SuppressWarnings("WeakerAccess")
    static final b.b.a.h.m[] FIELDS = new b.b.a.h.m[] {
      b.b.a.h.m.l("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.h.m.e("id", "id", null, false, com.lorlevia.companion.model.CustomScalar.SAFESTRING, Collections.emptyList())
    };

    final String typename;

    @SuppressWarnings("WeakerAccess")
    final Object id;

    /**
     * Returns the category's ID.
     */
    public Object getId() {
      return id;
    }

    @SuppressWarnings("WeakerAccess")
    private transient volatile String cachedToString;

    @SuppressWarnings("WeakerAccess")
    private transient volatile int cachedHashCode;

    @SuppressWarnings("WeakerAccess")
    private transient volatile boolean hashCodeCalculated;

    public b.b.a.h.o marshaller() {
      return new b.b.a.h.o() {
        public void a(b.b.a.h.q writer) {
          writer.e(FIELDS[0], typename);
          writer.b((b.b.a.h.m.c_2) FIELDS[1], id);
        }
      };
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetCategory) {
        GetCategory that = (GetCategory) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    public int hashCode() {
      if (!hashCodeCalculated) {
        int h = 1;
        // Each field multiplies by 1000003 and then XORs in its hash, so the result is ((1000003 ^
        // typename.hashCode()) * 1000003) ^ id.hashCode(), and int overflow wraps.
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        cachedHashCode = h;
        hashCodeCalculated = true;
      }
      return cachedHashCode;
    }

    public String toString() {
      if (cachedToString == null) {
        cachedToString = "GetCategory{"
          + "__typename=" + typename + ", "
          + "id=" + id
        + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements b.b.a.h.n<GetCategory> {
      public GetCategory a(b.b.a.h.p reader) {
        // Fields are read in FIELDS order, and id stays an Object because it is read as a custom
        // scalar.
        final String typename = reader.h(FIELDS[0]);
        final Object id = reader.a((b.b.a.h.m.c_2) FIELDS[1]);
        return new GetCategory(typename, id);
      }
    }
  }
}
