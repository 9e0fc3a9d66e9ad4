/*
 * Holds one account record, with final fields and a nested list of personas, and moves it to and
 * from a field-by-field writer and reader. The static FIELDS table fixes the names and order of
 * the eight fields. The marshaller from a() writes them in that order, and AccountFragmentMapper
 * reads them back in the same order, turning the plan label into a PlanType and each list item
 * into a Persona. Each Persona writes its __typename and then hands the same writer to
 * PersonaFragments, which delegates to a PersonaFragment, so persona data is written inline beside
 * the typename. Builders recreate each level, and equality, hashing and toString work by value and
 * are cached after their first call.
 */
package com.lorlevia.companion.fragment;

import b.b.a.h.c_2;
import b.b.a.h.m;
import b.b.a.h.n;
import b.b.a.h.o;
import b.b.a.h.p;
import b.b.a.h.q;
import b.b.a.h.t.g_2;

import com.lorlevia.companion.model.CustomScalar;
import com.lorlevia.companion.model.PlanType;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AccountFragment implements c_2 {
  /**
   * Order matters here: a() and AccountFragmentMapper address entries by position (0 __typename, 1
   * id, 2 type, 3 country, 4 region, 5 dob, 6 newsletterOptIn, 7 personas), so inserting or
   * reordering an entry shifts every read and write. The fourth argument is false for the four
   * fields the constructor passes through g_2.b and true for the four it stores as given.
   */
  static final m[] FIELDS = new m[] {m.l("__typename", "__typename", null, false, Collections.emptyList()), m.e("id", "id", null, false, CustomScalar.FIRESTOREID, Collections.emptyList()), m.l("type", "type", null, false, Collections.emptyList()), m.e("country", "country", null, true, CustomScalar.COUNTRYCODE, Collections.emptyList()), m.e("region", "region", null, true, CustomScalar.REGIONCODE, Collections.emptyList()), m.e("dob", "dob", null, true, CustomScalar.MOMENT, Collections.emptyList()), m.d("newsletterOptIn", "newsletterOptIn", null, true, Collections.emptyList()), m.j("personas", "personas", null, false, Collections.emptyList())};
  /**
   * Names Account as the only type this fragment is declared for; the unmodifiable wrapper keeps
   * callers from changing the shared static list.
   */
  public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList(new String[] {"Account"}));
  
  final String typename;
  
  final String id;
  
  /**
   * Written out as its label string and read back through PlanType.fromLabel, so the two must
   * agree for a value to survive a round trip.
   */
  final PlanType type;
  
  final String country;
  
  final String region;
  
  final Date dob;
  
  final Boolean newsletterOptIn;
  
  final List<Persona> personas;
  
  /**
   * Built on the first toString call and reused afterwards; transient keeps it out of Java
   * serialization, and volatile lets other threads see it once it is set.
   */
  private volatile transient String cachedToString;
  
  // Hash code is computed lazily and cached
  private volatile transient int cachedHashCode;
  
  /**
   * Set only after cachedHashCode has been written; because both fields are volatile, a thread
   * that reads true here also sees the finished hash.
   */
  private volatile transient boolean hashCodeComputed;
  
  /**
   * Passes the four required values typename, id, type and personas through g_2.b, each with a
   * message naming it; country, region, dob and newsletterOptIn may be null and are stored as
   * given.
   */
  public AccountFragment(String typename, String id, PlanType type, String country, String region, Date dob, Boolean newsletterOptIn, List<Persona> personas) {
    this.typename = g_2.b(typename, "__typename == null");
    this.id = g_2.b(id, "id == null");
    this.type = g_2.b(type, "type == null");
    this.country = country;
    this.region = region;
    this.dob = dob;
    this.newsletterOptIn = newsletterOptIn;
    this.personas = g_2.b(personas, "personas == null");
  }
  
  /**
   * Starts an empty builder; the required fields must be set on it before build() is called.
   */
  public static AccountFragmentBuilder builder() {
    return new AccountFragmentBuilder();
  }
  
  /**
   * Returns a marshaller that writes the fields in FIELDS order. id, country, region and dob go
   * through writer.b with their entry cast to m.c_2, since those entries were made with m.e and a
   * CustomScalar, while the plan type is written as its label string.
   */
  @Override
  public o a() {
    return (new o() {
        @Override
        public void a(q writer) {
          writer.e(AccountFragment.FIELDS[0], AccountFragment.this.typename);
          writer.b((m.c_2)AccountFragment.FIELDS[1], AccountFragment.this.id);
          writer.e(AccountFragment.FIELDS[2], AccountFragment.this.type.getLabel());
          writer.b((m.c_2)AccountFragment.FIELDS[3], AccountFragment.this.country);
          writer.b((m.c_2)AccountFragment.FIELDS[4], AccountFragment.this.region);
          writer.b((m.c_2)AccountFragment.FIELDS[5], AccountFragment.this.dob);
          writer.d(AccountFragment.FIELDS[6], AccountFragment.this.newsletterOptIn);
          // Writes personas as a list; the callback hands each item's own marshaller to the list
          // item writer, so personas are written in list order.
          writer.c(AccountFragment.FIELDS[7], AccountFragment.this.personas, new q.b_2() {
                @Override
                public void a(List items, q.a_2 listItemWriter) {
                  // The raw List parameter is cast item by item to Persona; any other element type
                  // would fail here with ClassCastException.
                  Iterator<AccountFragment.Persona> iterator = items.iterator();
                  while (iterator.hasNext())
                    listItemWriter.b((((AccountFragment.Persona)iterator.next()).marshaller())); 
                } });
        }
      });
  }
  
  public String getCountry() {
    return this.country;
  }
  
  public Date getDob() {
    return this.dob;
  }
  
  public String getId() {
    return this.id;
  }
  
  /**
   * Two accounts are equal when all eight fields match; the four optional fields count null as
   * equal only to null, and the four required ones are compared directly.
   */
  @Override
  public boolean equals(Object object) {
    // bool is never reassigned, so the path where every field matches returns true.
    boolean bool = true;
    if (object == this)
      return true; 
    if (object instanceof AccountFragment) {
      AccountFragment accountFragment = (AccountFragment)object;
      if (this.typename.equals(accountFragment.typename) && this.id.equals(accountFragment.id) && this.type.equals(accountFragment.type)) {
        String country = this.country;
        if (country == null ? accountFragment.country == null : country.equals(accountFragment.country)) {
          String region = this.region;
          if (region == null ? accountFragment.region == null : region.equals(accountFragment.region)) {
            Date dob = this.dob;
            if (dob == null ? accountFragment.dob == null : dob.equals(accountFragment.dob)) {
              Boolean newsletterOptIn = this.newsletterOptIn;
              if ((newsletterOptIn == null ? accountFragment.newsletterOptIn == null : newsletterOptIn.equals(accountFragment.newsletterOptIn)) && this.personas.equals(accountFragment.personas))
                return bool; 
            } 
          } 
        } 
      } 
      return false;
    } 
    return false;
  }
  
  public List<Persona> getPersonas() {
    return this.personas;
  }
  
  public String getRegion() {
    return this.region;
  }
  
  public PlanType getType() {
    return this.type;
  }
  
  /**
   * Folds each field into i by XOR and then a multiply by 1000003, with 0xF4243 (which is 1000003)
   * seeding the first step. A null optional field contributes 0, so when country is null that step
   * reduces to i * 1000003. personas is XORed in last with no trailing multiply, and the fields
   * used are the same ones equals compares.
   */
  @Override
  public int hashCode() {
    if (!this.hashCodeComputed) {
      int i = (this.typename.hashCode() ^ 0xF4243) * 1000003;
      i = (i ^ this.id.hashCode()) * 1000003;
      i = (i ^ this.type.hashCode()) * 1000003;
      String str = this.country;
      i = (i ^ ((str == null) ? 0 : str.hashCode())) * 1000003;
      str = this.region;
      i = (i ^ ((str == null) ? 0 : str.hashCode())) * 1000003;
      Date date = this.dob;
      i = (i ^ ((date == null) ? 0 : date.hashCode())) * 1000003;
      Boolean bool = this.newsletterOptIn;
      this.cachedHashCode = (i ^ ((bool == null) ? 0 : bool.hashCode())) * 1000003 ^ this.personas.hashCode();
      this.hashCodeComputed = true;
    } 
    return this.cachedHashCode;
  }
  
  /**
   * Copies every field into a new builder, so changing one value and calling build() gives a
   * modified copy while this object stays as it is.
   */
  public AccountFragmentBuilder toBuilder() {
    return (new AccountFragmentBuilder()).typename(this.typename).id(this.id).type(this.type).country(this.country).region(this.region).dob(this.dob).newsletterOptIn(this.newsletterOptIn).personas(this.personas);
  }
  
  /**
   * The string is built on the first call and reused afterwards.
   */
  @Override
  public String toString() {
    if (this.cachedToString == null)
      this.cachedToString = "AccountFragment{__typename=" + this.typename + ", id=" + this.id + ", type=" + this.type + ", country=" + this.country + ", region=" + this.region + ", dob=" + this.dob + ", newsletterOptIn=" + this.newsletterOptIn + ", personas=" + this.personas + "}"; 
    return this.cachedToString;
  }
  
  /**
   * Reads an AccountFragment in FIELDS order; its single PersonaMapper is created with the mapper
   * and reused for every list item.
   */
  public static final class AccountFragmentMapper implements n<AccountFragment> {
    final AccountFragment.Persona.PersonaMapper personaMapper = new AccountFragment.Persona.PersonaMapper();
    
    @Override
    public AccountFragment a(p reader) {
      String typename = reader.h(AccountFragment.FIELDS[0]);
      String id = (String)reader.a((m.c_2)AccountFragment.FIELDS[1]);
      // The plan type arrives as a label string; a missing label leaves planType null, which then
      // reaches the constructor's g_2.b call on type.
      String typeLabel = reader.h(AccountFragment.FIELDS[2]);
      PlanType planType = (typeLabel != null) ? PlanType.fromLabel(typeLabel) : null;
      String country = (String)reader.a((m.c_2)AccountFragment.FIELDS[3]);
      String region = (String)reader.a((m.c_2)AccountFragment.FIELDS[4]);
      Date date = (Date)reader.a((m.c_2)AccountFragment.FIELDS[5]);
      Boolean bool = reader.f(AccountFragment.FIELDS[6]);
      // Personas are read through nested callbacks: the outer one receives a reader for each list
      // item and asks it for an object, and the inner one maps that object with personaMapper.
      return new AccountFragment(typename, id, planType, country, region, date, bool, reader.d(AccountFragment.FIELDS[7], new p.c_2<AccountFragment.Persona>() {
              @Override
              public AccountFragment.Persona a(p.b_2 listItemReader) {
                return listItemReader.b(new p.d_2<AccountFragment.Persona>() {
                      @Override
                      public AccountFragment.Persona a(p itemReader) {
                        return AccountFragment.AccountFragmentMapper.this.personaMapper.a(itemReader);
                      }
                    });
              }
            }));
    }
  }
  
  /**
   * Mutable counterpart of AccountFragment; each setter returns the builder for chaining, and
   * setters may be called in any order before build().
   */
  public static final class AccountFragmentBuilder {
    private String typename;
    
    private String id;
    
    private PlanType type;
    
    private String country;
    
    private String region;
    
    private Date dob;
    
    private Boolean newsletterOptIn;
    
    private List<Persona> personas;
    
    AccountFragmentBuilder() {}
    
    public AccountFragmentBuilder typename(String typename) {
      this.typename = typename;
      return this;
    }
    
    /**
     * Repeats the constructor's g_2.b calls on the four required fields, with the same messages,
     * before constructing.
     */
    public AccountFragment build() {
      g_2.b(this.typename, "__typename == null");
      g_2.b(this.id, "id == null");
      g_2.b(this.type, "type == null");
      g_2.b(this.personas, "personas == null");
      return new AccountFragment(this.typename, this.id, this.type, this.country, this.region, this.dob, this.newsletterOptIn, this.personas);
    }
    
    public AccountFragmentBuilder country(String country) {
      this.country = country;
      return this;
    }
    
    public AccountFragmentBuilder dob(Date dob) {
      this.dob = dob;
      return this;
    }
    
    public AccountFragmentBuilder id(String id) {
      this.id = id;
      return this;
    }
    
    public AccountFragmentBuilder newsletterOptIn(Boolean newsletterOptIn) {
      this.newsletterOptIn = newsletterOptIn;
      return this;
    }
    
    public AccountFragmentBuilder personas(List<Persona> personas) {
      this.personas = personas;
      return this;
    }
    
    public AccountFragmentBuilder region(String region) {
      this.region = region;
      return this;
    }
    
    public AccountFragmentBuilder type(PlanType type) {
      this.type = type;
      return this;
    }
  }
  
  /**
   * One entry of the personas list, carrying only its __typename and its fragment data.
   */
  public static class Persona {
    /**
     * The second entry is a conditional field tied to the type name Persona; PersonaMapper reads
     * it with reader.e, whose callback also receives the concrete type name.
     */
    static final m[] FIELDS = new m[] {m.l("__typename", "__typename", null, false, Collections.emptyList()), m.g("__typename", "__typename", Arrays.asList(new String[] { "Persona" }))};
    
    final String typename;
    
    private final PersonaFragments fragments;
    
    private volatile transient String cachedToString;
    
    private volatile transient int cachedHashCode;
    
    private volatile transient boolean hashCodeComputed;
    
    public Persona(String typename, PersonaFragments fragments) {
      this.typename = g_2.b(typename, "__typename == null");
      this.fragments = g_2.b(fragments, "fragments == null");
    }
    
    public static PersonaBuilder builder() {
      return new PersonaBuilder();
    }
    
    public PersonaFragments getFragments() {
      return this.fragments;
    }
    
    /**
     * Writes __typename and then passes the same writer to the fragments' marshaller, so the
     * fragment's fields land in this persona's own object instead of in a nested one.
     */
    public o marshaller() {
      return (new o() {
          @Override
          public void a(q writer) {
            writer.e(AccountFragment.Persona.FIELDS[0], AccountFragment.Persona.this.typename);
            AccountFragment.Persona.this.fragments.marshaller().a(writer);
          }
        });
    }
    
    public PersonaBuilder toBuilder() {
      return (new PersonaBuilder()).typename(this.typename).fragments(this.fragments);
    }
    
    @Override
    public boolean equals(Object object) {
      if (object == this)
        return true; 
      if (object instanceof Persona) {
        Persona persona = (Persona)object;
        return (!this.typename.equals(persona.typename) || !this.fragments.equals(persona.fragments)) ? false : true;
      } 
      return false;
    }
    
    @Override
    public int hashCode() {
      // Uses the same fold as AccountFragment over two fields: for a typename hash h and a
      // fragments hash f, the result is ((h ^ 1000003) * 1000003) ^ f.
      if (!this.hashCodeComputed) {
        int i = (this.typename.hashCode() ^ 0xF4243) * 1000003;
        this.cachedHashCode = i ^ this.fragments.hashCode();
        this.hashCodeComputed = true;
      } 
      return this.cachedHashCode;
    }
    
    @Override
    public String toString() {
      if (this.cachedToString == null)
        this.cachedToString = "Persona{__typename=" + this.typename + ", fragments=" + this.fragments + "}"; 
      return this.cachedToString;
    }
    
    public static final class PersonaBuilder {
      private String typename;
      
      private PersonaFragments fragments;
      
      PersonaBuilder() {}
      
      public PersonaBuilder typename(String typename) {
        this.typename = typename;
        return this;
      }
      
      public PersonaBuilder fragments(PersonaFragments fragments) {
        this.fragments = fragments;
        return this;
      }
      
      public AccountFragment.Persona build() {
        g_2.b(this.typename, "__typename == null");
        g_2.b(this.fragments, "fragments == null");
        return new AccountFragment.Persona(this.typename, this.fragments);
      }
    }
    
    /**
     * Reads __typename and then the conditional fragment entry; the callback hands both the reader
     * and the type name to fragmentsFieldMapper.
     */
    public static final class PersonaMapper implements n<Persona> {
      final AccountFragment.Persona.PersonaFragments.PersonaFragmentsMapper fragmentsFieldMapper = new AccountFragment.Persona.PersonaFragments.PersonaFragmentsMapper();
      
      @Override
      public AccountFragment.Persona a(p reader) {
        String typename = reader.h(AccountFragment.Persona.FIELDS[0]);
        AccountFragment.Persona.PersonaFragments personaFragments = reader.e(AccountFragment.Persona.FIELDS[1], new p.a_2<AccountFragment.Persona.PersonaFragments>() {
              @Override
              public AccountFragment.Persona.PersonaFragments a(String conditionalType, p conditionalReader) {
                return AccountFragment.Persona.PersonaMapper.this.fragmentsFieldMapper.a(conditionalReader, conditionalType);
              }
            });
        return new AccountFragment.Persona(typename, personaFragments);
      }
    }
    
    /**
     * Wraps the single PersonaFragment that holds a persona's data.
     */
    public static class PersonaFragments {
      final PersonaFragment personaFragment;
      
      private volatile transient String cachedToString;
      
      private volatile transient int cachedHashCode;
      
      private volatile transient boolean hashCodeComputed;
      
      public PersonaFragments(PersonaFragment personaFragment) {
        this.personaFragment = g_2.b(personaFragment, "personaFragment == null");
      }
      
      public static PersonaFragmentsBuilder builder() {
        return new PersonaFragmentsBuilder();
      }
      
      public PersonaFragment getPersonaFragment() {
        return this.personaFragment;
      }
      
      public o marshaller() {
        return (new o() {
            @Override
            public void a(q writer) {
              // Writes nothing when personaFragment is null; otherwise it delegates to the
              // marshaller returned by that fragment's a().
              if (AccountFragment.Persona.PersonaFragments.this.personaFragment != null)
                AccountFragment.Persona.PersonaFragments.this.personaFragment.a().a(writer); 
            }
          });
      }
      
      public PersonaFragmentsBuilder toBuilder() {
        return (new PersonaFragmentsBuilder()).personaFragment(this.personaFragment);
      }
      
      @Override
      public boolean equals(Object object) {
        if (object == this)
          return true; 
        if (object instanceof PersonaFragments) {
          PersonaFragments personaFragments = (PersonaFragments)object;
          return this.personaFragment.equals(personaFragments.personaFragment);
        } 
        return false;
      }
      
      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          // With a single field there is no multiply: the result is 0xF4243 (1000003) XOR the
          // fragment's hash.
          this.cachedHashCode = 0xF4243 ^ this.personaFragment.hashCode();
          this.hashCodeComputed = true;
        } 
        return this.cachedHashCode;
      }
      
      @Override
      public String toString() {
        if (this.cachedToString == null)
          this.cachedToString = "Fragments{personaFragment=" + this.personaFragment + "}"; 
        return this.cachedToString;
      }
      
      public static final class PersonaFragmentsBuilder {
        private PersonaFragment personaFragment;
        
        PersonaFragmentsBuilder() {}
        
        public PersonaFragmentsBuilder personaFragment(PersonaFragment personaFragment) {
          this.personaFragment = personaFragment;
          return this;
        }
        
        public AccountFragment.Persona.PersonaFragments build() {
          g_2.b(this.personaFragment, "personaFragment == null");
          return new AccountFragment.Persona.PersonaFragments(this.personaFragment);
        }
      }
      
      /**
       * Maps the reader with personaFragmentMapper and wraps the result after passing it through
       * g_2.b with a message naming personaFragment.
       */
      public static final class PersonaFragmentsMapper {
        final PersonaFragment.PersonaFragmentMapper personaFragmentMapper = new PersonaFragment.PersonaFragmentMapper();
        
        public AccountFragment.Persona.PersonaFragments a(p reader, String conditionalType) {
          PersonaFragment personaFragment = this.personaFragmentMapper.a(reader);
          return new AccountFragment.Persona.PersonaFragments(g_2.b(personaFragment, "personaFragment == null"));
        }
      }
    }
  }
}
