package oracle.security.am.common.utilities.log;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Builds strings that are fit for logs. Values under sensitive keys are shortened, and values
 * under mask keys become "***".
 */
public class LogHelper
{
   /**
    * Matched against the lowercased key, either exactly or as a substring. So "cn" also matches
    * any key that contains those two letters.
    */
   private static final Set<String> OAM_SENSITIVE_KEYS;
   private static final Set<String> OAM_MASK_KEYS;

   static {
      OAM_SENSITIVE_KEYS = new HashSet<String>();
      OAM_SENSITIVE_KEYS.add("password");
      OAM_SENSITIVE_KEYS.add("key_password");
      OAM_SENSITIVE_KEYS.add("cn");
      OAM_SENSITIVE_KEYS.add("passwd");
      OAM_SENSITIVE_KEYS.add("credential");
      OAM_SENSITIVE_KEYS.add("security_credential");
      OAM_SENSITIVE_KEYS.add("encryptionkey");
      OAM_SENSITIVE_KEYS.add("cipherkey");
      OAM_SENSITIVE_KEYS.add("cipher");
      OAM_SENSITIVE_KEYS.add("partnerkey");
      OAM_SENSITIVE_KEYS.add("authorization");
      OAM_SENSITIVE_KEYS.add("oam_id");
      OAM_SENSITIVE_KEYS.add("osso_id");
      OAM_SENSITIVE_KEYS.add("obssocookie");
      OAM_SENSITIVE_KEYS.add("oam_req");
      OAM_SENSITIVE_KEYS.add("urlc");
      OAM_SENSITIVE_KEYS.add("cookie");
      OAM_SENSITIVE_KEYS.add("passcode");
      OAM_SENSITIVE_KEYS.add("_pin");
      OAM_SENSITIVE_KEYS.add("nexttoken");
      OAM_SENSITIVE_KEYS.add("newpin");
      OAM_SENSITIVE_KEYS.add("newpin_sysgen");
      OAM_SENSITIVE_KEYS.add("confirmnewpin");
   }

   static {
      // Subset whose values are always fully masked. A sensitive key that is not listed here, like
      // "cookie", still shows part of a long value.
      OAM_MASK_KEYS = new HashSet<String>();
      OAM_MASK_KEYS.add("password");
      OAM_MASK_KEYS.add("key_password");
      OAM_MASK_KEYS.add("passwd");
      OAM_MASK_KEYS.add("_pin");
      OAM_MASK_KEYS.add("nexttoken");
      OAM_MASK_KEYS.add("newpin");
      OAM_MASK_KEYS.add("newpin_sysgen");
      OAM_MASK_KEYS.add("confirmnewpin");
      OAM_MASK_KEYS.add("passcode");
   }

   /**
    * <p style="font-weight:bold; font-style:normal">toSecureString</p>
    *
    *         this method dupicates the the toSecureString that takes a name value pair arguemnt, but passes null
    *         for the name.
    * @param data CharSequence data to be secured.
    * @return
    */
   public static String toSecureString( final CharSequence data)
   {
      // With no name, only the length rules decide the output.
      return toSecureString(data, null, true);
   }

   /**
    * <p style="font-weight:bold; font-style:normal">toSecureString</p> </p>
    *
    *         this method takes the input data 'data' and, depending on its length, shows only a part of it
    *         or fully masks it. Values whose name matches a mask key are always fully masked.
    *         The intent is to protect the data from being completely in the logs.
    *
    * @param dataToBeSecured CharSequence data to be secured.
    * @param dataName
    * @param maskByDefault
    *
    * @return
    */
   public static String toSecureString( final CharSequence dataToBeSecured, final String dataName, boolean maskByDefault )
   {
      String output = null;

      if ( dataToBeSecured != null )
      {
         int firstCharsToShow;
         int lastCharsToShow;

         // Worked lengths: 16 characters or fewer give "***". 40 give the first 10 characters plus
         // "...". 64 or more give the first 16, then "...", then the last 16.
         int minimumInputLength = 16;

         String dataString  = dataToBeSecured.toString();

         //
         // now we have to determine by how much we will truncate the output
         // (1) ...  if the data is not longer than the minimum we don't show it
         // (2) ...  if the data is shorter than min * 4, we show the first quarter of it
         // (3) ...  otherwise we show the first and the last 16 characters
         //
         if (dataString.length() >= minimumInputLength * 4)
         {
            firstCharsToShow = minimumInputLength;
            lastCharsToShow = 16;
         }
         else
         {
            // Integer division, so 17 characters show 4.
            firstCharsToShow = dataString.length() > minimumInputLength ? dataString.length() / 4 : 0;
            lastCharsToShow = 0;
         }

         Set<String> maskKeys = OAM_MASK_KEYS;

         // Full masking is decided by dataName alone. It applies to an exact mask key, or to a
         // name that contains one, such as "userPassword".
         if (dataName != null && maskKeys != null)
         {
            if (maskKeys.contains(dataName.toLowerCase()) )
            {
               firstCharsToShow = 0;
            }
            else
            {
               maskByDefault = checkStringContaingWords(dataName, maskKeys);
               if (maskByDefault)
               {
                  firstCharsToShow = 0;
               }
            }
         }

         StringBuilder b = new StringBuilder();
         if ( firstCharsToShow == 0 )
         {
            b.append("***");
         }
         else
         {
            // firstCharsToShow is at most a quarter of the length or 16 with 64+ characters, and
            // lastCharsToShow is 16 only then, so neither substring goes out of range.
            String firstData = dataString.substring(0, firstCharsToShow);
            b.append(firstData).append("...");
            if (lastCharsToShow > 0)
            {
               String lastData = dataString.substring(dataString.length()- lastCharsToShow);
               b.append(lastData);
            }
         }
         output = b.toString();
      }

      return output;
   }

   public static String toSecureString(final Object objectToSecure)
   {
      String output= null;
      if (objectToSecure != null && objectToSecure.getClass() != null && objectToSecure.toString() != null)
      {
         // Output has the form "ClassName(hexHash): " followed by the shortened toString().
         // Strings and other CharSequences bind to the CharSequence overload at compile time,
         // never to this one.
         output = new StringBuilder(objectToSecure.getClass().getName()).append("(").append(Integer.toHexString(objectToSecure.hashCode())).append("): ").append(toSecureString(objectToSecure.toString())).toString();
      }
      return output;
   }

   /**
    * Returns "fieldName=value", not the value alone. fieldName must be non-null when the string is
    * non-null, because filteredData lowercases it.
    */
   public static String toSecureString( final String stringToSecure, final String fieldName )
   {
      return filteredData(fieldName, stringToSecure, OAM_SENSITIVE_KEYS);
   }

   /**
    * <p style="font-weight:bold; font-style:normal">toSecureString</p>
    * <pre>
    * 	produces a string of the map entries where the values of sensitive keys are shortened or masked.
    *   The intent is to protect the data from being completely in the logs.
    * </pre>
    *
    * @param mapToSecure
    * @return
    */
   public static String toSecureString(final Map<?, ?> mapToSecure)
   {
      return toSecureString(mapToSecure, OAM_SENSITIVE_KEYS);
   }

   /**
    * <p style="font-weight:bold; font-style:normal">toSecureString</p>
    * <pre>
    *     produces a string of the map entries where the values of the given sensitive keys
    *     are shortened or masked before flattening the map into a string representation for logging.
    *     The intent is to protect the data from being completely in the logs.
    * </pre>
    *
    * @param mapToSecure
    * @param sensitiveKeys
    * @return
    */
   public static String toSecureString(final Map<?, ?> mapToSecure, final Set<String> sensitiveKeys)
   {
      // A null map gives null. Each entry becomes "{key=value}" inside brackets, for example
      // "[{user=u1}{password=***}]". A null key throws on toString(), and a null value prints as
      // "key=null".
      StringBuilder output = null;
      if (mapToSecure != null)
      {
         output = new StringBuilder("[");
         Set<?> keys =  mapToSecure.keySet();
         Iterator<?> it = keys.iterator();
         while(it.hasNext())
         {
            Object keyObject = it.next();
            String key = keyObject.toString();
            output.append("{");
            Object value = mapToSecure.get(keyObject);
            output.append(filteredData(key, value, sensitiveKeys));
            output.append("}");
         }
         output.append("]");
      }
      return output != null ? output.toString() : null;
   }

   /**
    * <p style="font-weight:bold; font-style:normal">filteredData</p>
    * <pre>
    * 	helper method that forms the "key=val" string.
    * 	The value gets filtered if the key is one of the sensitive keys
    * 	or contains one of them.
    *
    * </pre>
    *
    * @param key
    * @param value
    * @param sensitiveKeys
    * @return
    */
   private static String filteredData(final String key, final Object value, final Set<String> sensitiveKeys)
   {
      // A null value stays null and is not masked. A null sensitiveKeys set turns filtering off. A
      // sensitive match passes the key as the name, so only names matching a mask key are fully
      // hidden.
      String filteredValue = value == null 
          ? null : sensitiveKeys == null 
                      ? value.toString() : ( sensitiveKeys.contains(key.toLowerCase()) || checkStringContaingWords(key, sensitiveKeys)
                      ? toSecureString(value.toString(), key, true) : value.toString());
                                      
      return key + "=" + filteredValue;
   }
   
   /**
    * Case-insensitive substring test that stops at the first set entry found inside key. An empty
    * set gives false.
    */
   private static boolean checkStringContaingWords(String key, Set<String> sensitiveKeys)
   {
      boolean retValue = false;
      
      for (String value : sensitiveKeys)
      {
         if (key.toLowerCase().indexOf(value.toLowerCase()) >= 0)
         {
            retValue = true;
            break;
         }
      }
      
      return retValue;
   }

}
