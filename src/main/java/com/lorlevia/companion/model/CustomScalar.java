/*
 * Defines fourteen scalar constants, each overriding a() to give the scalar name as the schema
 * spells it and b() to give the Java class its values are held in. The input classes in this
 * package pass a constant to their writer beside each scalar-typed value, matching b() to the
 * field's type: MOMENT with a Date dob, EMAIL with an Object email, and COMPOUNDID with String
 * ids.
 */
package com.lorlevia.companion.model;

import java.util.Date;

/**
 * Custom GraphQL scalar types, each with its scalar name and Java type.
 */
public enum CustomScalar implements b.b.a.h.r {
  COMPOUNDID {
    // a() spells the name differently from the constant, for example "CompoundID" for COMPOUNDID,
    // so name() cannot stand in for it.
    @Override public String a() {
      return "CompoundID";
    }

    @Override public Class b() {
      return String.class;
    }
  },
  FIRESTOREID {
    @Override public String a() {
      return "FirestoreID";
    }

    @Override public Class b() {
      return String.class;
    }
  },
  MOMENT {
    @Override public String a() {
      return "Moment";
    }

    @Override public Class b() {
      // Returns Date to match the d_2<Date> dob field that ProfileInput2 writes with this
      // constant.
      return Date.class;
    }
  },
  SAFESTRING {
    @Override public String a() {
      return "SafeString";
    }

    @Override public Class b() {
      // SAFESTRING, JSON and EMAIL map to Object rather than String, so their values are not typed
      // as text.
      return Object.class;
    }
  },
  PAIRINGCODE {
    @Override public String a() {
      return "PairingCode";
    }

    @Override public Class b() {
      return String.class;
    }
  },
  LOCALE {
    @Override public String a() {
      return "Locale";
    }

    @Override public Class b() {
      return String.class;
    }
  },
  JSON {
    @Override public String a() {
      return "JSON";
    }

    @Override public Class b() {
      return Object.class;
    }
  },
  URL {
    @Override public String a() {
      return "URL";
    }

    @Override public Class b() {
      return String.class;
    }
  },
  USERNAME {
    @Override public String a() {
      return "Username";
    }

    @Override public Class b() {
      return String.class;
    }
  },
  COUNTRYCODE {
    @Override public String a() {
      return "CountryCode";
    }

    @Override public Class b() {
      return String.class;
    }
  },
  REGIONCODE {
    @Override public String a() {
      return "RegionCode";
    }

    @Override public Class b() {
      return String.class;
    }
  },
  ID {
    @Override public String a() {
      return "ID";
    }

    @Override public Class b() {
      return String.class;
    }
  },
  UUID {
    @Override public String a() {
      return "UUID";
    }

    @Override public Class b() {
      return String.class;
    }
  },
  EMAIL {
    @Override public String a() {
      return "Email";
    }

    @Override public Class b() {
      return Object.class;
    }
  };
}
