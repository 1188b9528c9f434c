/*
 * Mutable holder for one registered device's attributes, filled through a twelve-argument
 * constructor or individual setters. getProviderType maps the free-form pushServiceProvider string
 * onto the nested ProviderType enum. equals and hashCode use the same ten fields and leave out
 * encKey and iv. toString prints only the lengths of imie, encKey and iv, and prints the other
 * fields in full.
 */
package oracle.security.am.common.utilities.mfa;

import java.util.Date;

public class DeviceData
{
   /**
    * Target of getProviderType: the constant names are what pushServiceProvider is compared
    * against, ignoring case, so renaming a constant changes which stored strings are recognized.
    */
   public static enum ProviderType
   {
      /** Indicates that the push service provider is GCM. */
      GCM, 
      
      /** Indicates that the push service provider is APN.  */
      APN, 
      
      /** Indicates that the push service provider is not supported.  */
      NOT_SUPPORTED;
      
      /**
       * Generated serial version ID.
       */
      private static final long serialVersionUID = 1L;
   }

   private String imie;
   private String locale;
   /**
    * The caller's Date object is kept, not a copy, so changing that object later also changes this
    * instance's equals and hashCode results.
    */
   private Date date;
   private String omaRegistrationToken;
   private String mobileType;
   private String pushServiceProvider;
   private String osVersion;
   private String omaVersion;
   private String friendlyName;
   /**
    * Not part of equals or hashCode, and shown only as a length by toString, as is iv.
    */
   private String encKey;
   private String iv;
   private boolean primaryDevice;

   /**
    * Argument order differs from field order: primaryDevice comes before encKey and iv, so
    * positional callers must match this signature. No argument is validated; nulls are stored as
    * given.
    */
   public DeviceData(String imie, String locale, Date date, String omaRegistrationToken, String mobileType, String pushServiceProvider, 
                     String osVersion, String omaVersion, String friendlyName, boolean primaryDevice, String encKey, String iv)
   {
      this.imie = imie;
      this.locale = locale;
      this.date = date;
      this.omaRegistrationToken = omaRegistrationToken;
      this.mobileType = mobileType;
      this.pushServiceProvider = pushServiceProvider;
      this.osVersion = osVersion;
      this.omaVersion = omaVersion;
      this.friendlyName = friendlyName;
      this.primaryDevice = primaryDevice;
      this.encKey = encKey;
      this.iv = iv;
   }
   
   public void setImie(String imie)
   {
      this.imie = imie;
   }
   public String getImie()
   {
      return imie;
   }
   public void setLocale(String locale)
   {
      this.locale = locale;
   }
   public String getLocale()
   {
      return locale;
   }
   public void setDate(Date date)
   {
      this.date = date;
   }
   public Date getDate()
   {
      return date;
   }
   public void setOmaRegistrationToken(String omaRegistrationToken)
   {
      this.omaRegistrationToken = omaRegistrationToken;
   }
   public String getOmaRegistrationToken()
   {
      return omaRegistrationToken;
   }
   public void setMobileType(String mobileType)
   {
      this.mobileType = mobileType;
   }
   public String getMobileType()
   {
      return mobileType;
   }
   public void setPushServiceProvider(String pushServiceProvider)
   {
      this.pushServiceProvider = pushServiceProvider;
   }
   public String getPushServiceProvider()
   {
      return pushServiceProvider;
   }
   public void setOsVersion(String osVersion)
   {
      this.osVersion = osVersion;
   }
   public String getOsVersion()
   {
      return osVersion;
   }
   public void setOmaVersion(String omaVersion)
   {
      this.omaVersion = omaVersion;
   }
   public String getOmaVersion()
   {
      return omaVersion;
   }
   public void setFriendlyName(String friendlyName)
   {
      this.friendlyName = friendlyName;
   }
   public String getFriendlyName()
   {
      return friendlyName;
   }
   public void setPrimaryDevice(boolean primaryDevice)
   {
      this.primaryDevice = primaryDevice;
   }
   public boolean isPrimaryDevice()
   {
      return primaryDevice;
   }
   public void setEncKey(String encKey)
   {
      this.encKey = encKey;
   }
   public String getEncKey()
   {
      return this.encKey;
   }
   public void setIv(String iv)
   {
      this.iv = iv;
   }
   public String getIv()
   {
      return this.iv;
   }
   /**
    * 
    * A convenience method to return the push notification type.
    * 
    * @return {@link ProviderType}
    */
   public ProviderType getProviderType()
   {
      // Fallback when the provider string matches neither constant.
      ProviderType providerType = ProviderType.NOT_SUPPORTED;
      
      // A null provider is treated as empty, which matches no constant and yields NOT_SUPPORTED
      // instead of throwing.
      String pushServiceProviderStr = pushServiceProvider == null ? "" : pushServiceProvider;
      
      // The comparison ignores case: "apn" or "Apn" gives APN, "gcm" gives GCM, and anything else,
      // such as "FCM", falls through to NOT_SUPPORTED.
      if (pushServiceProviderStr.equalsIgnoreCase(ProviderType.APN.toString()))
      {
         return ProviderType.APN;
      }
      else if (pushServiceProviderStr.equalsIgnoreCase(ProviderType.GCM.toString()))
      {
         return ProviderType.GCM;
      }
      
      return providerType;
   }
   
   @Override
   public boolean equals(Object object)
   {
      if (this == object)
         return true;
      // instanceof also accepts subclasses and rejects null, so a null argument returns false.
      if (!(object instanceof DeviceData))
         return false;
      DeviceData other = (DeviceData) object;
      // Each field is compared null-safely: two nulls count as equal, but a null against a value
      // does not. encKey and iv are skipped, so records that differ only there are equal.
      if (imie == null ? other.imie != null : !imie.equals(other.imie))
         return false;
      if (locale == null ? other.locale != null : !locale.equals(other.locale))
         return false;
      if (date == null ? other.date != null : !date.equals(other.date))
         return false;
      if (omaRegistrationToken == null ? other.omaRegistrationToken != null
                                      : !omaRegistrationToken.equals(other.omaRegistrationToken))
         return false;
      if (mobileType == null ? other.mobileType != null : !mobileType.equals(other.mobileType))
         return false;
      if (pushServiceProvider == null ? other.pushServiceProvider != null : !pushServiceProvider.equals(other.pushServiceProvider))
         return false;
      if (osVersion == null ? other.osVersion != null : !osVersion.equals(other.osVersion))
         return false;
      if (omaVersion == null ? other.omaVersion != null : !omaVersion.equals(other.omaVersion))
         return false;
      if (friendlyName == null ? other.friendlyName != null : !friendlyName.equals(other.friendlyName))
         return false;
      if (primaryDevice != other.primaryDevice)
         return false;
      return true;
   }

   @Override
   public int hashCode()
   {
      // Uses exactly the fields equals compares, so equal objects hash alike. Each step multiplies
      // the running value by 37 and adds the next field's hash, a null field adds 0, and int
      // overflow wraps silently.
      final int PRIME = 37;
      int result = 1;
      result = PRIME * result + (imie == null ? 0 : imie.hashCode());
      result = PRIME * result + (locale == null ? 0 : locale.hashCode());
      result = PRIME * result + (date == null ? 0 : date.hashCode());
      result = PRIME * result + (omaRegistrationToken == null ? 0 : omaRegistrationToken.hashCode());
      result = PRIME * result + (mobileType == null ? 0 : mobileType.hashCode());
      result = PRIME * result + (pushServiceProvider == null ? 0 : pushServiceProvider.hashCode());
      result = PRIME * result + (osVersion == null ? 0 : osVersion.hashCode());
      result = PRIME * result + (omaVersion == null ? 0 : omaVersion.hashCode());
      result = PRIME * result + (friendlyName == null ? 0 : friendlyName.hashCode());
      // A true flag adds 0 and false adds 1, e.g. a running value of 5 becomes 185 for true and
      // 186 for false.
      result = PRIME * result + (primaryDevice ? 0 : 1);
      return result;
   }

   @Override
   public String toString() 
   {
      StringBuilder sb = new StringBuilder();
      // Only the imie length is written, e.g. "imieLength:15". The following fields are written in
      // full without labels, and a null field appears as the text null.
      sb.append("imieLength:" + (imie == null ? 0 : imie.length())).append(", ");
      sb.append(locale).append(", ");
      sb.append(date).append(", ");
      sb.append(omaRegistrationToken).append(", ");
      sb.append(mobileType).append(", ");
      sb.append(pushServiceProvider).append(", ");
      sb.append(osVersion).append(", ");
      sb.append(omaVersion).append(", ");
      sb.append(friendlyName).append(", ");
      sb.append(primaryDevice).append(", ");
      // The content of the key and iv never appears, only their lengths, with null counted as 0.
      sb.append("encKeyLength:" + (encKey == null ? 0 : encKey.length())).append(", ");
      sb.append("ivLength:" + (iv == null ? 0 : iv.length()));
      return sb.toString();
   }
}
