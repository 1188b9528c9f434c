/*
 * Static helpers that parse DN strings with LdapName, either to compare two DNs or to strip a
 * search base off a user DN. The private constructor keeps the class from being instantiated.
 */
package oracle.security.am.common.utilities.ldap;

import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.ldap.LdapName;

import oracle.security.am.common.utilities.exception.AmRuntimeException;

public class LDAPUtil
{
   private LDAPUtil()
   {
      
   }
   
   public static boolean checkDNEquality(String dn1, String dn2)
   {
      boolean isEqual = false;
      try
      {
         LdapName ldn1 = new LdapName(dn1);
         LdapName ldn2 = new LdapName(dn2);
         // Compares the parsed names rather than the raw strings, so formatting differences that
         // LdapName normalizes do not affect the result.
         isEqual = ldn1.compareTo(ldn2) == 0;
      }
      catch(InvalidNameException ine)
      {
         String message = "Error while parsing DN value";
         // Malformed input surfaces as an unchecked AmRuntimeException that wraps the parse error.
         throw new AmRuntimeException(message, ine);
      }
      return isEqual;
   }

   public static String getDNWitoutSearchBase(String userDN, String searchBase) 
      throws InvalidNameException
   {
      String dn = null;
      LdapName userDNName        = new LdapName(userDN);
      LdapName searchBaseName    = new LdapName(searchBase);
      
      // LdapName indexes RDNs from the right, so this checks that the base is the rightmost part.
      // E.g. cn=a,ou=p,dc=x with base dc=x gives size 1, and getSuffix(1) yields cn=a,ou=p. A
      // non-matching base leaves the result null.
      if(userDNName.startsWith(searchBaseName))
      {
         Name name = userDNName.getSuffix(searchBaseName.size());
         dn = name.toString();
      }
      return dn;
   }
}
