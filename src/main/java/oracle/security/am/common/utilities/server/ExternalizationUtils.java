package oracle.security.am.common.utilities.server;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

/**
** Should be used for all common classes used for serialization.
**/
public class ExternalizationUtils {
  
  //  Following defines performance enhancing constants used in
  //  serialization of common and simple wrapper objects already
  //  natively supported by the serialization mechanism.
  //
  //
  private final static byte NULL     = 0;
  /**
   * Tag bytes lead every value written by writeObject and are matched by the readers. They are
   * part of the stream format, so changing or reusing one breaks reading of data already written.
   * OBJECT falls back to Java serialization.
   */
  private final static byte OBJECT   = 1;
  private final static byte STRING   = 2;
  private final static byte COLLECTION = 3;
  private final static byte DATE = 5;
  private final static byte INTEGER = 6;
  private final static byte SHORT = 7;
  private final static byte MAP = 8;
  private final static byte LONG = 9;
  private final static byte BOOLEAN = 10;
  
  // Used to limit the size of implementation class lookup table
  private final static FixedMap mapClassLookupTable = new FixedMap();
  /**
   * Name-to-Class caches for the UNKNOWN class tags, kept apart for maps and collections; FixedMap
   * bounds their size.
   */
  private final static FixedMap collectionClassLookupTable = new FixedMap();  
  private final static int FIXED_MAP_MAX_SIZE = 100;

  /**
   * Class tags follow the size in a MAP record. EMPTY_MAP and UNKNOWN_SERIALIZED end the record
   * with no per-entry data.
   */
  private final static byte MAP_CLASS_UNKNOWN           = 0;
  private final static byte MAP_CLASS_HASHMAP           = 1;
  private final static byte MAP_CLASS_HASHTABLE         = 2;
  private final static byte MAP_CLASS_LINKED_HASHMAP    = 3;
  private final static byte MAP_CLASS_PROPERTIES        = 4;
  private final static byte MAP_CLASS_TREEMAP           = 5;
  private final static byte MAP_CLASS_UNKNOWN_SERIALIZED= 6;
  private final static byte MAP_CLASS_EMPTY_MAP= 7;
  
  /**
   * Class tags follow the size in a COLLECTION record, with the same rules as the map tags.
   */
  private final static byte COLLECTION_CLASS_UNKNOWN        = 0;
  private final static byte COLLECTION_CLASS_ARRAY_LIST     = 1;
  private final static byte COLLECTION_CLASS_LINKED_LIST    = 2;
  private final static byte COLLECTION_CLASS_VECTOR         = 3;
  private final static byte COLLECTION_CLASS_HASHSET        = 4;
  private final static byte COLLECTION_CLASS_LINKED_HASHSET = 5;
  private final static byte COLLECTION_CLASS_TREESET        = 6;
  private final static byte COLLECTION_CLASS_UNKNOWN_SERIALIZED        = 7;
  private final static byte COLLECTION_CLASS_EMPTY_LIST        = 8;
  private final static byte COLLECTION_CLASS_EMPTY_SET        = 9;


  /**
  ** Write general Object to the output stream
  ** 
  ** @param object Object.  
  ** @param out    ObjectOutput.
  **/
  public static void writeObject(Object object, ObjectOutput out)
    throws IOException
  {
    // The specific types are tested before Collection and Map. A subclass is written as the base
    // type and read back as it: a Date subclass returns as a plain Date holding only its
    // milliseconds. Anything else goes through Java serialization and must be Serializable.
    if ( object == null ) {
      out.writeByte(NULL);
      return;
    }

    if ( object instanceof String ) {
      writeObject((String)object, out);
    }
    else if ( object instanceof Date ) {
      writeObject((Date)object, out);
    }
    else if ( object instanceof Integer ) {
      writeObject((Integer)object, out);
    }
    else if ( object instanceof Boolean ) {
      writeObject((Boolean)object, out);
    }
    else if ( object instanceof Short ) {
      writeObject((Short)object, out);
    }
    else if ( object instanceof Long ) {
      writeObject((Long)object, out);
    }
    else if ( object instanceof Collection ) {
      writeObject((Collection)object, out);
    }
    else if ( object instanceof  Map ) {
      writeObject((Map)object, out);
    }
    else {
      out.writeByte(OBJECT);
      out.writeObject(object);
    }
  }

  /**
   * Record layout: COLLECTION tag, int size, class tag, the class name for
   * COLLECTION_CLASS_UNKNOWN, then size elements, each written with writeObject. The collection
   * must not change while it is written, or the element count no longer matches the size. A
   * collection that contains itself recurses until StackOverflowError.
   */
  public static void writeObject(Collection c, ObjectOutput out)
    throws IOException
  {
    if ( c == null ) {
      out.writeByte(NULL);
      return;
    }

    int size = c.size();

    out.writeByte(COLLECTION);
    out.writeInt(size);
	
	Class cls = c.getClass();
	
	// Exact class match only; subclasses fall through to the constructor check. An empty ArrayList
	// still matches here and reads back as a mutable ArrayList. A TreeSet is taken only with
	// natural ordering, since the reader builds it with new TreeSet().
	if(cls.equals(ArrayList.class))
		out.writeByte(COLLECTION_CLASS_ARRAY_LIST);
	else if(cls.equals(LinkedList.class))
		out.writeByte(COLLECTION_CLASS_LINKED_LIST);
	else if(cls.equals(Vector.class))
		out.writeByte(COLLECTION_CLASS_VECTOR);
	else if(cls.equals(HashSet.class))
		out.writeByte(COLLECTION_CLASS_HASHSET);
	else if(cls.equals(LinkedHashSet.class))
		out.writeByte(COLLECTION_CLASS_LINKED_HASHSET);
	else if(cls.equals(TreeSet.class) && ((TreeSet) c).comparator() == null)
		out.writeByte(COLLECTION_CLASS_TREESET);
	else if(cls.equals(Collections.EMPTY_LIST.getClass()))
	{
		// Size 0 is already written and no element follows. The reader returns the shared
		// immutable Collections.EMPTY_LIST, so adding to it throws UnsupportedOperationException.
		out.writeByte(COLLECTION_CLASS_EMPTY_LIST);
		return;
	}
	else if(cls.equals(Collections.EMPTY_SET.getClass()))
	{
		out.writeByte(COLLECTION_CLASS_EMPTY_SET);
		return;
	}
	else
	{
	    boolean emptyConstructorExist = false;
		try {
			// getConstructor finds only a public no-argument constructor, which the reader needs
			// for newInstance.
			Constructor cnst = cls.getConstructor();
			if(cnst != null)
					emptyConstructorExist = true;
		}catch(NoSuchMethodException e) {
			// ignore
		}catch(SecurityException e) {
			// ignore
		}
		
		// a comparator of its own is not rebuilt by the empty constructor
		if(!emptyConstructorExist || c instanceof SortedSet && ((SortedSet) c).comparator() != null)
		{
			// Java serialization carries the whole collection, elements included; the reader reads
			// the size written above and ignores it.
			out.writeByte(COLLECTION_CLASS_UNKNOWN_SERIALIZED);
			out.writeObject(c);
            return;
		}
		else
		{
			out.writeByte(COLLECTION_CLASS_UNKNOWN);
			// The reader loads this name with Class.forName and builds an empty instance. Only the
			// elements travel, not any other state the collection holds.
			out.writeUTF(cls.getName());
		}
	}

    for (Object value : c) {
      writeObject(value, out);
    }

  }

  /**
   * Record layout mirrors writeObject(Collection): MAP tag, int size, class tag, optional class
   * name, then size key-value pairs, key first.
   */
  public static void writeObject(Map m, ObjectOutput out)
    throws IOException
  {
    if ( m == null ) {
      out.writeByte(NULL);
      return;
    }
	
    int size = m.size();

    out.writeByte(MAP);
    out.writeInt(size);
    
    Class cls = m.getClass();
    
    // Exact class matches as for collections; a TreeMap is taken only with natural ordering. A
    // Properties is written as its own entries; its defaults are not carried.
    if(cls.equals(HashMap.class))
    	out.writeByte(MAP_CLASS_HASHMAP);
    else if(cls.equals(Hashtable.class))
    	out.writeByte(MAP_CLASS_HASHTABLE);
    else if(cls.equals(LinkedHashMap.class))
    	out.writeByte(MAP_CLASS_LINKED_HASHMAP);
    else if(cls.equals(Properties.class))
    	out.writeByte(MAP_CLASS_PROPERTIES);
    else if(cls.equals(TreeMap.class) && ((TreeMap) m).comparator() == null)
    	out.writeByte(MAP_CLASS_TREEMAP);
    else if(cls.equals(Collections.EMPTY_MAP.getClass()))
    {
    	// Size 0 is already written; the reader returns the shared immutable
    	// Collections.EMPTY_MAP.
    	out.writeByte(MAP_CLASS_EMPTY_MAP);
    	return;
    }
    else
    {
    	//find if class has empty constructor
        boolean emptyConstructorExist = false;
		try {
			Constructor cnst = cls.getConstructor();
			if(cnst != null)
					emptyConstructorExist = true;
		}catch(NoSuchMethodException e) {
			// ignore
		}catch(SecurityException e) {
			// ignore
		}
		
		// a comparator of its own is not rebuilt by the empty constructor
		if(!emptyConstructorExist || m instanceof SortedMap && ((SortedMap) m).comparator() != null)
		{
	    	// Java serialization carries the whole map; the reader ignores the size written above.
	    	out.writeByte(MAP_CLASS_UNKNOWN_SERIALIZED);
	    	out.writeObject(m);
            return;
		}
		else
		{
	    	// Rebuilt on read through the public no-argument constructor of this class; only the
	    	// entries are carried.
	    	out.writeByte(MAP_CLASS_UNKNOWN);
	    	out.writeUTF(cls.getName());
		}
    	
    }

    // by entry: a get would reorder an access-ordered map while it is iterated
    for (Object entry : m.entrySet()) {
      // For a HashMap holding "a" mapped to 1, the record is: tag 8, int 1, class tag 1, then tag
      // 2 with UTF "a", then tag 6 with int 1.
      writeObject(((Map.Entry) entry).getKey(), out);
      writeObject(((Map.Entry) entry).getValue(), out);
    }

  }

 
  /**
  ** Write the String directly
  **
  ** @param string a String
  ** @param out    ObjectOutput
  ** @exception IOException
  **/
  public static void writeObject(String string, ObjectOutput out)
    throws IOException
  {
    if ( string == null ) {
      out.writeByte(NULL);
      return;
    }

    out.writeByte(STRING);
    // writeUTF stores a 2-byte length, so a string whose modified UTF-8 form exceeds 65535 bytes
    // raises UTFDataFormatException.
    out.writeUTF(string);
  }

  /**
  ** Write the Date directly
  **
  ** @param date a java.util.Date
  ** @param out    ObjectOutput
  ** @exception IOException
  **/
  public static void writeObject(Date date, ObjectOutput out)
    throws IOException
  {
    if ( date == null ) {
      out.writeByte(NULL);
      return;
    }

    out.writeByte(DATE);
    out.writeLong(date.getTime());
  }

  /**
   ** Write a Boolean object to ObjectOutput. 
   ** 
   ** This method writes a tag byte followed by the primitive boolean.
   ** 
   ** @param b A Boolean object which we have to write to ObjectOutput.
   ** @param out The output stream to which the objct representing Boolean
   **                 object is written.
   ** @throws java.io.IOException
   **/
   public static void writeObject(Boolean b, ObjectOutput out)
     throws IOException
   {
     if ( b == null ) {
       out.writeByte(NULL);
       return;
     }
 
     out.writeByte(BOOLEAN);
     out.writeBoolean(b.booleanValue());
   }

   /**
    ** Write a primitive boolean to ObjectOutput.
    ** 
    ** @param b A primitive boolean which we have to write to ObjectOutput.
    ** @param out The output stream to which the objct representing boolean
    **                 is written.
    ** @throws java.io.IOException
    **/
    public static void writebool(boolean b, ObjectOutput out)
      throws IOException
    {
      // No tag byte is written, so this must be paired with readbool; readBoolean would take the
      // value as a tag.
      out.writeBoolean(b);
    }

  /**
  ** Write the Integer directly
  **
  ** @param i a Integer object
  ** @param out    ObjectOutput
  ** @exception IOException
  **/
  public static void writeObject(Integer i, ObjectOutput out)
    throws IOException
  {
    if ( i == null ) {
      out.writeByte(NULL);
      return;
    }

    out.writeByte(INTEGER);
    out.writeInt(i.intValue());
  }

  /**
   ** Write the primitive integer.
   **
   ** @param i a int value
   ** @param out    ObjectOutput
   ** @exception IOException
   **/
  public static void writeint(int i, ObjectOutput out)
    throws IOException
  {
    // Untagged; pair with readint, not readInteger.
    out.writeInt(i);
  }
  
  /**
  ** Write the Short directly
  **
  ** @param s a Short object
  ** @param out    ObjectOutput
  ** @exception IOException
  **/
  public static void writeObject(Short s, ObjectOutput out)
    throws IOException
  {
    if ( s == null ) {
      out.writeByte(NULL);
      return;
    }

    out.writeByte(SHORT);
    out.writeShort(s.shortValue());
  }

  /**
   ** Write the primitive short.
   **
   ** @param s a short value
   ** @param out    ObjectOutput
   ** @exception IOException
   **/
   public static void writeshort(short s, ObjectOutput out)
     throws IOException
   {
     // Untagged; pair with readshort, not readShort.
     out.writeShort(s);
   }
   /**
    ** Write a Long object.
    **
    ** @param l a Long Object
    ** @param out    ObjectOutput
    ** @exception IOException
    **/
   public static void writeObject(Long l, ObjectOutput out)
     throws IOException
   {
     if ( l == null ) {
       out.writeByte(NULL);
       return;
     }
   
     out.writeByte(LONG);
     out.writeLong(l);
   }
   /**
    ** Write a primitive long.
    **
    ** @param l a long value
    ** @param out    ObjectOutput
    ** @exception IOException
    **/
   public static void writelong(long l, ObjectOutput out)
     throws IOException
   {
     // Untagged; pair with readlong, not readLong.
     out.writeLong(l);
   }

  /** 
  **  General read of byte array and translation based on
  **  type and rehydrating it to the original object. 
  
  **  @param in ObjectInput.
  **  @return Object.
  **/
  public static Object readObject(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    // All defined tags are small positive bytes. An unknown tag throws IOException, and the stream
    // is no longer at a value boundary.
    int tag = (int)in.readByte();

    Object object = null;

    switch ( tag ) {
      case NULL:
        break;
      case OBJECT:
        object = in.readObject();
        break;
      case STRING:
        object = in.readUTF();
        break;
      case COLLECTION:
        object = parseCollection(in);
        break;
      case MAP:
        object = parseMap(in);
        break;
      case DATE:
        long time = in.readLong();
        object = new Date(time);
        break;
      case INTEGER:
        int integer = in.readInt();
        object = new Integer(integer);
        break;
      case SHORT:
    	short s = in.readShort();
        object = new Short(s);
        break;
        case LONG:
      long l = in.readLong();
          object = new Long(l);
          break;
      case BOOLEAN:
    	  boolean b = in.readBoolean();
          object = new Boolean(b);
          break;
	  default:
        throw new IOException("Unknown tag value: " + tag + "");
      
    }

    return object;
  }

  /**
  ** Reads a byte array to a String.
  **
  ** @param in ObjectInput
  ** @exception IOException
  ** @return String
  **/
  public static String readString(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    // Typed readers accept only NULL or their own tag. A String written through
    // writeObject(Object) reads back here too, since both use the same tag.
    int tag = (int)in.readByte();

    String string = null;

    switch ( tag ) {
      case NULL:
        break;
      case STRING:
        string = in.readUTF();
        break;
      default:
        throw new IOException("Unexpected tag value.  Expected: 2"
         + ", actual: " + tag + "");
    }

    return string;
  }

  /** 
  ** Read a byte array to a Date object
  **
  ** @param in ObjectInput
  ** @exception IOException
  ** @return Date
  **/
  public static Date readDate(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    int tag = (int)in.readByte();

    Date date = null;

    switch ( tag ) {
      case NULL:
        break;
      case DATE:
        long time = in.readLong();
        date = new Date(time);
        break;
      default:
        throw new IOException("Unexpected tag value.  Expected: 5"
         + ", actual: " + tag + "");
    }

    return date;
  }
  /**
   ** Reads object boolean value to a byte Array. We use boolean object
   ** to wrap a primitive boolean. This program will create a general purpose
   ** Boolean(wrapped object) from the primitive one.
   ** @param in ObjectInput
   ** @exception IOException
   ** @return Boolean
   **/
   public static Boolean readBoolean(ObjectInput in)
     throws IOException, ClassNotFoundException
   {
     int tag = (int)in.readByte();
     Boolean b = null;
   
     switch ( tag ) {
       case NULL:
         break;
       case BOOLEAN:
          b = new Boolean(in.readBoolean());
           break;
       default:
         throw new IOException("Unexpected tag value.  Expected: 10"
          + ", actual: " + tag + "");
     }
   
     return b;
   }   
   /**
    ** Read a primitive boolean value from a byte array.
    **
    ** @param in ObjectInput
    ** @exception IOException
    ** @return boolean
    **/
    public static boolean readbool(ObjectInput in)
      throws IOException, ClassNotFoundException
    {
      boolean b = in.readBoolean();
      return b;
    }
  /**
  ** Read a byte array to an object
  **
  ** @param in ObjectInput
  ** @exception IOException
  ** @return Integer
  **/
  public static Integer readInteger(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    int tag = (int)in.readByte();

    Integer i = null;

    switch ( tag ) {
      case NULL:
        break;
      case INTEGER:
        i = new Integer(in.readInt());
        break;
      default:
        throw new IOException("Unexpected tag value.  Expected: 6"
         + ", actual: " + tag + "");
    }

    return i;
  }

  /**
   * Read a byte array to a primitive integer's value.
   *
   * @param in ObjectInput
   * @exception IOException
   * @return int
   **/
   public static int readint(ObjectInput in)
     throws IOException, ClassNotFoundException
   {
     int i = in.readInt();
     return i;
   }
  /**
  ** Read a byte array to an object
  **
  ** @param in ObjectInput
  ** @exception IOException
  ** @return Short
  **/
  public static Short readShort(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    int tag = (int)in.readByte();

    Short s = null;

    switch ( tag ) {
      case NULL:
        break;
      case SHORT:
        s = new Short(in.readShort());
        break;
      default:
        throw new IOException("Unexpected tag value.  Expected: 7"
         + ", actual: " + tag + "");
    }

    return s;
  }
  /**
   ** Read a byte array to a primitive short's value.
   **
   ** @param in ObjectInput
   ** @exception IOException
   ** @return short
   **/
    public static short readshort(ObjectInput in)
      throws IOException, ClassNotFoundException
    {
      short s = in.readShort();
      return s;
    }
  /** 
  ** Read a byte array to a Long object
  **
  ** @param in ObjectInput
  ** @exception IOException
  ** @return Long
  **/
  public static Long readLong(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    int tag = (int)in.readByte();
 
    Long l = null;

    switch ( tag ) {
      case NULL:
        break;
          case LONG:
        l = new Long(in.readLong());
            break;
      default:
            throw new IOException("Unexpected tag value.  Expected: 9"
             + ", actual: " + tag + "");      
    }
 
    return l;
  }

  /**
   ** Read a byte array to a primitive long type
   **
   ** @param in ObjectInput
   ** @exception IOException
   ** @return long, the long value that we want to read
   **/
   public static long readlong(ObjectInput in)
     throws IOException, ClassNotFoundException
  {
    long l = in.readLong();
    return l;
  }
  /** 
  ** Read a byte array containing objects and retrieve Collection containing the object in the bytes 
  **
  ** @param in ObjectInput
  ** @exception IOException
  ** @return Collection
  **/
  public static Collection readCollection(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    int tag = (int)in.readByte();

    Collection c = null;

    switch ( tag ) {
      case NULL:
        break;
      case COLLECTION:
        c = parseCollection(in);
        break;
      default:
        throw new IOException("Unexpected tag value.  Expected: 3"
         + ", actual: " + tag + "");
    }

    return c;
  }

  /** 
  ** Read a byte array containing objects and retrieve Map containing the object in the bytes 
  **
  ** @param in ObjectInput
  ** @exception IOException
  ** @return Map
  **/
  public static Map readMap(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    int tag = (int)in.readByte();

    Map m = null;

    switch ( tag ) {
      case NULL:
        break;
      case MAP:
        m = parseMap(in);
        break;
      default:
        throw new IOException("Unexpected tag value.  Expected: 8"
         + ", actual: " + tag + "");
    }

    return m;
  }

  /**
   * Parse the raw bytes and return a Collection containing the objects
   * in the raw bytes.
   * 
   * @param in The raw bytes in the form of an ObjectInput 
   * from which to parse the Collection.
   * 
   * @return A Collection parsed from the raw bytes.
   * 
   * @throws IOException
   * @throws ClassNotFoundException 
   */
  private static Collection parseCollection(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
	  
	  // Reads in writer order: size, class tag, optional class name, then elements. The size is
	  // also the initial capacity, so a negative value raises IllegalArgumentException for the
	  // list and hash-set types.
	  int size = in.readInt();
	  
	  int classType = in.readByte();
	  
	  Collection c = null;
	  
	  switch(classType) 
	  	{
	  		case COLLECTION_CLASS_UNKNOWN:
	  		{
	  			String className = in.readUTF();
	  	        // A hit skips Class.forName. On a miss the class is loaded under the table lock
	  	        // and cached. Class.forName resolves the name through this class's own loader.
	  	        Class clazz = collectionClassLookupTable.get(className);

	  	        if ( clazz == null ) {
	  	          synchronized ( collectionClassLookupTable ) {
	  	            clazz = Class.forName(className);
	  	            collectionClassLookupTable.put(className, clazz);
	  	          }
	  	        }
	  	        
	  	        try {
	  	          // Needs an accessible no-argument constructor; an instantiation failure surfaces
	  	          // as an IOException carrying only the message text.
	  	          c = (Collection)clazz.newInstance();
	  	        }
	  	        catch ( InstantiationException ex ) {
	  	          throw new IOException(ex.toString());
	  	        }
	  	        catch ( IllegalAccessException ex ) {
	  	          throw new IOException(ex.toString());
	  	        }
	  		}
	  			break;
	  		case COLLECTION_CLASS_ARRAY_LIST:  			
	  			c = new ArrayList(size);
	  			break;  			
	  		case COLLECTION_CLASS_LINKED_LIST:
	  			c = new LinkedList();
	  			break;
	  		case COLLECTION_CLASS_VECTOR:
	  			c = new Vector(size);
	  			break;
	  		case COLLECTION_CLASS_HASHSET:
	  			c = new HashSet(size);
	  			break;
	  		case COLLECTION_CLASS_LINKED_HASHSET:
	  			c = new LinkedHashSet(size);
	  			break;
	  			
	  		case COLLECTION_CLASS_TREESET:
	  			c = new TreeSet();
	  			break;
	  		case COLLECTION_CLASS_UNKNOWN_SERIALIZED:
	  			// Returns without the element loop, since Java serialization carried the elements.
	  			c = (Collection) in.readObject();
	  			return c;
	  		case COLLECTION_CLASS_EMPTY_LIST:
				// Shared immutable instance; callers must not add to it.
				return Collections.EMPTY_LIST;
	  		case COLLECTION_CLASS_EMPTY_SET:
				return Collections.EMPTY_SET;
	  		default:
	  			 throw new IOException("Invalid class tag value: " + classType + "");
	  			
	  	}
	  
	  // Each element is a full tagged value, so nested collections and maps recurse.
	  for (int i = 0; i < size; i++)
	  {
		  Object o = readObject(in);
		  
		  c.add(o);
		  
	  }
	
	  return c;
  }

  /**
   * Parse the raw bytes and return a Map containing the objects
   * in the raw bytes.
   * 
   * @param in The raw bytes in the form of an ObjectInput 
   * from which to parse the Map.
   * 
   * @return A Map parsed from the raw bytes.
   * 
   * @throws IOException
   * @throws ClassNotFoundException 
   */
  private static Map parseMap(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
	  
	  // Same read order and capacity rules as parseCollection.
	  int size = in.readInt();
	  
	  int classType = in.readByte();
	  
	  Map m = null;
	  
	  switch(classType) 
	  	{
	  		case MAP_CLASS_UNKNOWN:
	  		{
	  			String className = in.readUTF();
	  	        Class clazz = mapClassLookupTable.get(className);

	  	        if ( clazz == null ) {
	  	          synchronized ( mapClassLookupTable ) {
	  	            clazz = Class.forName(className);
	  	            mapClassLookupTable.put(className, clazz);
	  	          }
	  	        }
	  	        
	  	        try {
	  	          m = (Map)clazz.newInstance();
	  	        }
	  	        catch ( InstantiationException ex ) {
	  	          throw new IOException(ex.toString());
	  	        }
	  	        catch ( IllegalAccessException ex ) {
	  	          throw new IOException(ex.toString());
	  	        }
	  		}
	  			break;
	  		case MAP_CLASS_HASHMAP:
	  			m = new HashMap(size);
	  			break;
	  		case MAP_CLASS_HASHTABLE:
	  			m = new Hashtable(size);
	  			break;
	  		case MAP_CLASS_LINKED_HASHMAP:
	  			m = new LinkedHashMap(size);
	  			break;
	  		case MAP_CLASS_PROPERTIES:
	  			m = new Properties();
	  			break;
	  		case MAP_CLASS_TREEMAP:
	  			m = new TreeMap();
	  			break;
	  		case MAP_CLASS_UNKNOWN_SERIALIZED:
	  			m = (Map)in.readObject();
	  			return m;
	  		case MAP_CLASS_EMPTY_MAP:
	  			return Collections.EMPTY_MAP;
	  		default:
	  			 throw new IOException("Invalid class tag value: " + classType + "");
	  			
	  	}
	  
	
	  for (int i = 0; i < size; i++) {
		    Object key = readObject(in);
		    Object value = readObject(in);
		    
		    // Entries go in stream order, which for LinkedHashMap restores the writer's iteration
		    // order.
		    m.put(key, value);
		  }
	  
	  return m;
	  
  }
  
/**
 * Insertion-ordered cache that drops its oldest entry once full. removeEldestEntry runs after each
 * insert with the new entry counted: when the 100th name goes in, size() is 100, the eldest is
 * dropped and 99 remain. A get does not refresh an entry, so eviction follows first insertion.
 */
private static class FixedMap extends LinkedHashMap<String, Class>
  {
	  protected boolean removeEldestEntry(Map.Entry<String, Class> eldest) 
	  {
           if(size() >= FIXED_MAP_MAX_SIZE)
        	   return true;
           else
        	   return false;
	  }
  }
}
