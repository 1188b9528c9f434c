/*
 * Stores each of a user's devices as one colon-delimited string in a flat string map. The key is a
 * fixed prefix plus the device's mobile type, so the map holds at most one device per type.
 * updateDeviceDataInUserProfileMap encodes a new device as primary and demotes the earlier
 * primary, while getAllDeviceData and getPrimaryDeviceData scan prefixed keys and decode them into
 * DeviceData objects. encodeDeviceData and decodeDeviceData share one twelve-field order, with
 * colons inside values escaped and nulls written as a marker. Static helpers AES-encrypt and
 * decrypt strings using a Base64 key, IV and payload, and two methods move PIN, failed-count and
 * timestamp values between the map and UserData under a caller-given prefix.
 */
package oracle.security.am.common.utilities.mfa;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import oracle.security.am.common.utilities.constant.Component;
import oracle.security.am.common.utilities.crypto.AESEncrypter;
import oracle.security.am.common.utilities.crypto.Base64;
import oracle.security.am.common.utilities.log.OAMLogger;

/*
 * This class is meant for encoding/decoding device data kept in the user
 * profile map.
 */
public class MFAUtil {
	private static final Logger LOGGER = OAMLogger
			.getLogger(Component.COMUTIL);
	private static final String CLASS = MFAUtil.class.getName();
	/**
	 * Marks which map keys hold encoded devices; each device key is this prefix followed by the
	 * mobile type, so type "ios" is stored under "D$ios".
	 */
	private static final String KEY_DEVICE_PREFIX = "D$";
	/**
	 * Replaces ':' inside field values so splitting on the separator stays unambiguous; "a:b" is
	 * stored as "a&#58;b".
	 */
	private static final String COLON_ENTITY = "&#58;";
	private static final String COLON = ":";
	/**
	 * Written in place of a null field so null survives the round trip; decodeColon turns it back
	 * into null.
	 */
	private static final String NULL_STRING = "_NULL_";
	
	public static final String KEY_CHALLENGE_ANSWER = "CHALLENGE_ANSWER";
	public static final String KEY_CUSTOM_DATA = "CUSTOM_DATA";
	public static final String CHALLENGE_ANSWER_ALLOW = "allow";
	public static final String CHALLENGE_ANSWER_DENY = "deny";
	/**
	 * These three suffixes are joined to a caller prefix in populateUserData and
	 * updateProfileWithUserData.
	 */
	public static final String KEY_TS = "sfaTimeStamp";
	public static final String KEY_PIN = "sfaPin";
	public static final String KEY_FAILED_COUNT = "sfaFailedCount";
	public static final String KEY_USER = "loginUser";
	public static final String KEY_GUID = "guid";
	public static final String KEY_TOTP = "Totp";
	public static final String KEY_EMAIL = "Email";
	public static final String KEY_SMS = "Sms";
	public static final String KEY_PUSH = "Push";
	public static final String AES = "AES";
	public static final String UTF8 ="UTF-8";

	// Singleton to get the instance of this util
	private static MFAUtil instance = new MFAUtil();

	private MFAUtil() {

	}

	public static MFAUtil getInstance() {
		return instance;
	}

	// Create or update an existing map
	public Map<String, String> updateDeviceDataInUserProfileMap(
			Map<String, String> userProfileData, String imie, String locale,
			Date date, String omaRegistrationToken, String mobileType,
			String pushServiceProvider, String osVersion, String omaVersion,
			String friendlyName, String encKey, String iv) {

		String METHOD = "getUserProfileData";
		if (LOGGER.isLoggable(Level.FINEST)) {
			LOGGER.entering(CLASS, METHOD, 
					new Object[] { 
							createSafeMapToLog(userProfileData), 
							(imie == null ? "null" : imie.length()),
							locale, 
							date, 
							omaRegistrationToken,
							mobileType, 
							pushServiceProvider, 
							osVersion, 
							omaVersion,
							friendlyName, 
							(encKey == null ? 0 : encKey.length()), 
							(iv == null ? 0 : iv.length()) });
		}

		// mobileType forms the map key, so a device without one cannot be stored; this throws
		// before the map is touched.
		if (mobileType == null) {
			throw new RuntimeException(
					"Device type is null, update of device data to user profile fails");
		}

		// A null map is replaced by a new HashMap that the caller gets back as the return value; a
		// non-null map is changed in place.
		if (userProfileData == null) {
			userProfileData = new HashMap<String, String>();
		}

		String deviceKey = KEY_DEVICE_PREFIX + mobileType;
		DeviceData dd = new DeviceData(imie, locale, date,
				omaRegistrationToken, mobileType, pushServiceProvider,
				osVersion, omaVersion, friendlyName, true, encKey, iv);
		// The old entry for this type is removed before the primary search, so a device being
		// replaced is not itself demoted and rewritten; replacing a primary under "D$ios" with a
		// new ios device leaves no other primary to demote.
		String existingDevice = userProfileData.remove(deviceKey);

		if (existingDevice != null && LOGGER.isLoggable(Level.INFO)) {
			LOGGER.logp(Level.INFO, CLASS, METHOD, "Replacing existing device "
					+ decodeDeviceData(existingDevice)
					+ " with given device data :" + dd);
		}

		// There should be only one device which will have primary device set to
		// true
		DeviceData currentPrimaryDevice = this
				.getPrimaryDeviceData(userProfileData);
		// Demoting decodes the current primary, clears its flag and re-encodes it under its own
		// key. Example: with a primary under D$ios, adding android rewrites D$ios with false and
		// then adds D$android with true.
		if (currentPrimaryDevice != null) {
			currentPrimaryDevice.setPrimaryDevice(false);
			String primDeviceKey = KEY_DEVICE_PREFIX
					+ currentPrimaryDevice.getMobileType();
			if (LOGGER.isLoggable(Level.FINEST)) {
				LOGGER.logp(Level.FINEST, CLASS, METHOD,
						"Updating current primary device to non-primary and making given device as primary device "
								+ currentPrimaryDevice);
			}
			userProfileData.put(primDeviceKey,
					encodeDeviceData(currentPrimaryDevice));
		}

		// The new device was built with the primary flag set to true, so it becomes the primary.
		userProfileData.put(deviceKey, encodeDeviceData(dd));

		if (LOGGER.isLoggable(Level.FINEST)) {
			LOGGER.exiting(CLASS, METHOD, createSafeMapToLog(userProfileData));
		}
		return userProfileData;
	}

	// To get primary device data
	public DeviceData getPrimaryDeviceData(Map<String, String> userProfileData) {
		String METHOD = "getPrimaryDeviceData";
		if (LOGGER.isLoggable(Level.FINEST)) {
			LOGGER.entering(CLASS, METHOD,	createSafeMapToLog(userProfileData));
		}

		DeviceData retVal = null;
		// Decodes every device entry and returns the first one flagged primary, in the map's key
		// iteration order; returns null when none is flagged or the map is null.
		List<DeviceData> dds = this.getAllDeviceData(userProfileData);
		for (DeviceData dd : dds) {
			if (dd.isPrimaryDevice()) {
				retVal = dd;
				break;
			}
		}

		if (LOGGER.isLoggable(Level.FINEST)) {
			LOGGER.exiting(CLASS, METHOD, retVal);
		}
		return retVal;
	}

	// To get all device data
	public List<DeviceData> getAllDeviceData(
			Map<String, String> userProfileData) {
		String METHOD = "getAllDeviceData";
		if (LOGGER.isLoggable(Level.FINEST)) {
			LOGGER.entering(CLASS, METHOD,
					createSafeMapToLog(userProfileData));
		}
		List<DeviceData> retVal = new ArrayList<DeviceData>();

		// A null map yields an empty list, not null.
		if (userProfileData == null) {
			if (LOGGER.isLoggable(Level.FINEST)) {
				LOGGER.logp(Level.FINEST, CLASS, METHOD,
						"Given User profile data is null");
			}
			return retVal;
		}

		Set<String> userProfileDataKeys = userProfileData.keySet();
		Iterator<String> keysIterator = null;
		String userProfileDataKey = null;
		String encodedDeviceStr = null;
		for (keysIterator = userProfileDataKeys.iterator(); keysIterator
				.hasNext();) {
			userProfileDataKey = keysIterator.next();

			// Only prefixed keys are decoded; user, PIN and other values kept in the same map are
			// skipped.
			if (!userProfileDataKey.startsWith(KEY_DEVICE_PREFIX)) {
				if (LOGGER.isLoggable(Level.FINEST)) {
					LOGGER.logp(Level.FINEST, CLASS, METHOD,
							"Skipping Non device data keys from user profile data"
									+ userProfileDataKey);
				}
				continue;
			}
			encodedDeviceStr = userProfileData.get(userProfileDataKey);

			if (LOGGER.isLoggable(Level.FINEST)) {
				LOGGER.logp(Level.FINEST, CLASS, METHOD,
						"Encoded device data string :"
								+ getSafeEncodedStringToLog(encodedDeviceStr));
			}

			DeviceData dd = decodeDeviceData(encodedDeviceStr);
			if (LOGGER.isLoggable(Level.FINEST)) {
				LOGGER.logp(Level.FINEST, CLASS, METHOD,
						"Decoded device data :" + dd);
			}
			// Entries that fail to decode come back null and are dropped, so a bad entry shortens
			// the list instead of failing the call.
			if (dd != null) {
				retVal.add(dd);
			}
		}
		if (LOGGER.isLoggable(Level.FINEST)) {
			LOGGER.exiting(CLASS, METHOD, retVal);
		}
		return retVal;
	}

	/**
	 * Reverses encodeDeviceData: splits into twelve fields in the same fixed order, unescapes
	 * each, reads the date as epoch milliseconds and the primary flag with Boolean.parseBoolean,
	 * so any text other than "true" in any case gives false.
	 */
	private DeviceData decodeDeviceData(String encodedDeviceDataStr) {
		String METHOD = "decodeDeviceData";
		if (LOGGER.isLoggable(Level.FINEST)) {
			LOGGER.entering(CLASS, METHOD, getSafeEncodedStringToLog(encodedDeviceDataStr));
		}
		DeviceData retVal = null;
		if (encodedDeviceDataStr == null) {
			return retVal;
		}
		try {
			// The -1 limit keeps trailing empty fields, so an empty last field still counts as the
			// twelfth. A string with fewer than twelve fields throws
			// ArrayIndexOutOfBoundsException, which is caught below and yields null.
			String[] data = encodedDeviceDataStr.split(COLON, -1);
			int i = 0;
			String imie = decodeColon(data[i++]);
			String dt = decodeColon(data[i++]);
			String friendlyName = decodeColon(data[i++]);
			String locale = decodeColon(data[i++]);
			String mobileType = decodeColon(data[i++]);
			String regToken = decodeColon(data[i++]);
			String omaVersion = decodeColon(data[i++]);
			String osVersion = decodeColon(data[i++]);
			String pushProvider = decodeColon(data[i++]);
			String primeDevice = decodeColon(data[i++]);
			String encKey = decodeColon(data[i++]);
			String iv = decodeColon(data[i++]);

			Date date = null;
			if (dt != null) {
				// A non-numeric date throws NumberFormatException, also caught, so the whole
				// device decodes to null.
				date = new Date(Long.parseLong(dt));
			}
			boolean isPrimeDevice = false;
			if (primeDevice != null) {
				isPrimeDevice = Boolean.parseBoolean(primeDevice);
			}

			// retVal is set only after every field has parsed, so any earlier failure leaves it
			// null.
			retVal = new DeviceData(imie, locale, date, regToken, mobileType,
					pushProvider, osVersion, omaVersion, friendlyName,
					isPrimeDevice, encKey, iv);
			if (LOGGER.isLoggable(Level.FINEST)) {
				LOGGER.exiting(CLASS, METHOD, retVal);
			}
		} catch (Exception e) {
			if (LOGGER.isLoggable(Level.FINEST)) {
				LOGGER.log(Level.SEVERE, "Error in decoding device data", e);
			}
		}

		return retVal;
	}

	/**
	 * Builds the stored form by joining twelve escaped fields with ':' in the order
	 * decodeDeviceData reads them. Example: imie "123", date 1000 ms, primary true, all else null
	 * gives "123:1000:_NULL_:_NULL_:_NULL_:_NULL_:_NULL_:_NULL_:_NULL_:true:_NULL_:_NULL_". A null
	 * device gives an empty string.
	 */
	private String encodeDeviceData(DeviceData dd) {
		String METHOD = "encodeDeviceData";
		if (LOGGER.isLoggable(Level.FINEST)) {
			LOGGER.entering(CLASS, METHOD, dd);
		}
		String retVal = "";
		if (dd == null) {
			return retVal;
		}
		String imie = encodeColon(dd.getImie());
		String dt = encodeColon(dd.getDate() == null ? null : Long.toString(dd
				.getDate().getTime()));
		String friendlyName = encodeColon(dd.getFriendlyName());
		String locale = encodeColon(dd.getLocale());
		String mobileType = encodeColon(dd.getMobileType());
		String regToken = encodeColon(dd.getOmaRegistrationToken());
		String omaVersion = encodeColon(dd.getOmaVersion());
		String osVersion = encodeColon(dd.getOsVersion());
		String pushProvider = encodeColon(dd.getPushServiceProvider());
		String primeDevice = encodeColon(Boolean.toString(dd
				.isPrimaryDevice()));
		String encKey = encodeColon(dd.getEncKey());
		String iv = encodeColon(dd.getIv());
		
		// Adding, removing or reordering a field here needs the same change in decodeDeviceData
		// and getSafeEncodedStringToLog, or strings already stored will decode into the wrong
		// fields.
		StringBuilder sb = new StringBuilder();
		sb.append(imie).append(COLON);
		sb.append(dt).append(COLON);
		sb.append(friendlyName).append(COLON);
		sb.append(locale).append(COLON);
		sb.append(mobileType).append(COLON);
		sb.append(regToken).append(COLON);
		sb.append(omaVersion).append(COLON);
		sb.append(osVersion).append(COLON);
		sb.append(pushProvider).append(COLON);
		sb.append(primeDevice).append(COLON);
		sb.append(encKey).append(COLON);
		sb.append(iv);

		retVal = sb.toString();
		if (LOGGER.isLoggable(Level.FINEST)) {
			LOGGER.exiting(CLASS, METHOD, getSafeEncodedStringToLog(retVal));
		}
		return retVal;
	}

	/**
	 * Null becomes the null marker; otherwise each ':' becomes the entity. replaceAll takes a
	 * regex, and ':' has no special meaning in one.
	 */
	private String encodeColon(String str) {
		String retVal = NULL_STRING;
		if (str == null) {
			return retVal;
		}
		retVal = str.replaceAll(COLON, COLON_ENTITY);

		return retVal;
	}

	/**
	 * Inverse of encodeColon: the marker or a null input gives null, and each entity turns back
	 * into ':'.
	 */
	private String decodeColon(String encodedStr) {
		String retVal = null;
		if (encodedStr == null || encodedStr.equals(NULL_STRING)) {
			return retVal;
		}
		retVal = encodedStr.replaceAll(COLON_ENTITY, COLON);

		return retVal;
	}
	
	
	/**
	 * Encrypts the UTF-8 bytes of the text with AESEncrypter, after Base64-decoding the key and
	 * IV, and returns the ciphertext Base64-encoded. A null argument returns null, and any
	 * exception is caught and logged, so that also returns null; callers must read null as
	 * failure.
	 */
	public static String encrypt(String rawData,
			String keyStr, String iv) {
		String METHOD = "encrypt";
		if (LOGGER.isLoggable(Level.FINEST)) {
			LOGGER.entering(CLASS, METHOD,
					" rawData length=" + (rawData == null ? "null" : rawData.length())
							+ " keyStr length="
							+ (keyStr == null ? "null"
									: keyStr.length() + " iv length="
											+ (iv == null ? 0 : iv.length())));
		}
		if (rawData == null || keyStr == null || iv == null) {
			return null;
		}

		byte[] dataByte = null;
		byte[] keyBytes = null;
		byte[] rawIV = null;
		AESEncrypter encrypter = AESEncrypter.getInstance();
		byte[] encryptedRawByte = null;
		String encryptedStrInBase64 = null;
		SecretKey key = null;

		try {
			// Convert raw data to byte array
			dataByte = rawData.getBytes(UTF8);
			// Prepare the parameter to the encrypter

			keyBytes = Base64.decodeString(keyStr);
			rawIV = Base64.decodeString(iv);

			key = new SecretKeySpec(keyBytes, AES);
			encryptedRawByte = encrypter.encrypt(dataByte, key, rawIV);

			encryptedStrInBase64 = Base64
					.encodeToString(encryptedRawByte);
		} catch (UnsupportedEncodingException unse) {
			if (LOGGER.isLoggable(Level.FINEST)) {
				LOGGER.log(Level.SEVERE, "Error in decrypting ", unse);
			}
		} catch(Exception e) {
			if (LOGGER.isLoggable(Level.FINEST)) {
				LOGGER.log(Level.SEVERE, "Error in decrypting ", e);
			}
		}
		if (LOGGER.isLoggable(Level.FINEST)) {
			LOGGER.exiting(CLASS, METHOD, encryptedStrInBase64);
		}
		return encryptedStrInBase64;
	}

	/**
	 * Reverse path of encrypt: Base64-decodes payload, key and IV, decrypts with AESEncrypter and
	 * reads the bytes as UTF-8 text. Null arguments or any caught exception give null.
	 */
	public static String decrypt(String rawData, String keyStr, String iv) {
		String METHOD = "decrypt";
		if (LOGGER.isLoggable(Level.FINEST)) {
			LOGGER.entering(CLASS, METHOD,
					" rawData=" + rawData
							+ " keyStr length="
							+ (keyStr == null ? "null"
									: keyStr.length() + " iv length="
											+ (iv == null ? 0 : iv.length())));
		}
		if (rawData == null || keyStr == null || iv == null) {
			return null;
		}

		byte[] dataByte = null;
		byte[] keyBytes = null;
		byte[] rawIV = null;
		AESEncrypter encrypter = AESEncrypter.getInstance();
		byte[] decryptedRawByte = null;
		String decryptedStr = null;
		SecretKey key = null;

		try {
			// Convert raw data to byte array
			dataByte = Base64.decodeString(rawData);
			// Prepare the parameter to the encrypter
			keyBytes = Base64.decodeString(keyStr);
			rawIV = Base64.decodeString(iv);

			key = new SecretKeySpec(keyBytes, AES);

			decryptedRawByte = encrypter.decrypt(dataByte, key, rawIV);
			// Convert the decrypted raw data to string with the character
			// encoding

			decryptedStr = new String(decryptedRawByte, UTF8);

		} catch (UnsupportedEncodingException unse) {
			if (LOGGER.isLoggable(Level.FINEST)) {
				LOGGER.log(Level.SEVERE, "Error in decrypting ", unse);
			}
		}  catch(Exception e) {
			if (LOGGER.isLoggable(Level.FINEST)) {
				LOGGER.log(Level.SEVERE, "Error in decrypting ", e);
			}
		}
		if (LOGGER.isLoggable(Level.FINEST)) {
			LOGGER.exiting(CLASS, METHOD, "decryptedStr length ="
					+ (decryptedStr == null ? "null" : decryptedStr.length()));
		}
		return decryptedStr;
	}
	
	// Will create a safe to log map since we will not save token hash to the
	// logger.
	public Map<String, String> createSafeMapToLog(Map<String, String> userProfile) {
		String key = null;
		// Builds a new map and leaves the input untouched; device entries hold their decoded
		// DeviceData text, other entries are copied as they are.
		Map<String, String> safeToLogMap = new HashMap<String, String>();
		// Null or empty input gives an empty map.
		if(userProfile == null || userProfile.isEmpty()){
		    return safeToLogMap;
		}
		try {
			for (Iterator<String> iterator = userProfile.keySet().iterator(); iterator
					.hasNext();) {
				key = iterator.next();
				//decode the device data. If any exception occurs, it is logged and the map built so far is returned.
				if(key.startsWith(KEY_DEVICE_PREFIX)){
					safeToLogMap.put(key, decodeDeviceData(userProfile.get(key)).toString());
				}else{
					safeToLogMap.put(key, userProfile.get(key));
				}
			}
		} catch (Exception e) {
	           if(LOGGER.isLoggable(Level.FINER)) {
	               LOGGER.logp(Level.FINER, CLASS, "createSafeMapToLog", "Error in createSafeMapToLog, Ignore", e);
	           }
        }
		return safeToLogMap;
	}
	
	/**
	 * Gives a log form of an encoded device in which imie, encKey and iv appear only as lengths
	 * and the other fields appear decoded; imie "12345" shows as "imieLength=5". Null input or too
	 * few fields throw inside the try and give an empty string.
	 */
	private String getSafeEncodedStringToLog(String encodedDeviceDataStr) {

		String safeEncodedStringToLog = "";
		try {
			String[] data = encodedDeviceDataStr.split(COLON, -1);
			int i = 0;
			String imie = decodeColon(data[i++]);
			String dt = decodeColon(data[i++]);
			String friendlyName = decodeColon(data[i++]);
			String locale = decodeColon(data[i++]);
			String mobileType = decodeColon(data[i++]);
			String regToken = decodeColon(data[i++]);
			String omaVersion = decodeColon(data[i++]);
			String osVersion = decodeColon(data[i++]);
			String pushProvider = decodeColon(data[i++]);
			String primeDevice = decodeColon(data[i++]);
			String encKey = decodeColon(data[i++]);
			String iv = decodeColon(data[i++]);

			StringBuilder sb = new StringBuilder();
			sb.append("imieLength=");
			sb.append(imie == null ? 0 : imie.length()).append(COLON);
			sb.append(dt).append(COLON);
			sb.append(friendlyName).append(COLON);
			sb.append(locale).append(COLON);
			sb.append(mobileType).append(COLON);
			sb.append(regToken).append(COLON);
			sb.append(omaVersion).append(COLON);
			sb.append(osVersion).append(COLON);
			sb.append(pushProvider).append(COLON);
			sb.append(primeDevice).append(COLON);
			sb.append("encKeyLength=");
			sb.append(encKey == null ? 0 : encKey.length()).append(COLON);
			sb.append("ivLength=");
			sb.append(iv == null ? 0 : iv.length());

			safeEncodedStringToLog = sb.toString();
		} catch (Exception e) {
			if(LOGGER.isLoggable(Level.FINER)) {
				LOGGER.logp(Level.FINER, CLASS, "getSafeEncodedStringToLog", "Error in getSafeEncoderStringToLog, Ignore", e);
			}
		}

		return safeEncodedStringToLog;
	}
	
	/**
	 * Reads user and guid under fixed keys, and PIN, failed count and timestamp under prefix plus
	 * suffix, so prefix "X" reads "XsfaPin"; a null prefix concatenates as the text "null".
	 * Missing keys give null fields, and device data is not filled in. A null map returns null,
	 * not an empty UserData.
	 */
	public UserData populateUserData(Map<String, String> userProfileData, String prefix) {
		String METHOD = "populateUserData";
		if (LOGGER.isLoggable(Level.FINEST)) {
			LOGGER.entering(CLASS, METHOD, createSafeMapToLog(userProfileData) + " prefix=" + prefix);
		}
		if (userProfileData == null) {
			if (LOGGER.isLoggable(Level.FINEST)) {
				LOGGER.logp(Level.FINEST, CLASS, METHOD, "Given User profile data is null");
			}
			return null;
		}
		String user = userProfileData.get(KEY_USER);		
		String guid = userProfileData.get(KEY_GUID);
		String pin = userProfileData.get(prefix+KEY_PIN);
		String failedCount = userProfileData.get(prefix+KEY_FAILED_COUNT);
		String ts = userProfileData.get(prefix+KEY_TS);
		UserData userData = new UserData.Builder(user).guid(guid).pin(pin).failedCount(failedCount).timeStamp(ts).build();
		if (LOGGER.isLoggable(Level.FINEST)) {
			LOGGER.exiting(CLASS, METHOD, userData);
		}
		return userData;
	}
	
	/**
	 * Writes back only PIN, failed count and timestamp, under the same prefixed keys
	 * populateUserData reads. Null fields leave existing entries as they are, and user and guid
	 * are never written. The given map is changed in place and returned.
	 */
	public Map<String, String> updateProfileWithUserData(Map<String, String> userProfileData, UserData userData, String prefix) {
		String METHOD = "updateProfileWithUserData";
		if (LOGGER.isLoggable(Level.FINEST)) {
			LOGGER.entering(CLASS, METHOD, new Object[]{userData, prefix});
		}
		if (userData == null) {
			if (LOGGER.isLoggable(Level.FINEST)) {
				LOGGER.logp(Level.FINEST, CLASS, METHOD, "Given User data object data is null");
			}
			// Both guards return an immutable empty map, so a caller writing into the result gets
			// UnsupportedOperationException; an empty profile is not filled in.
			return Collections.emptyMap();
		}
		if (userProfileData == null || userProfileData.isEmpty()) {
			if (LOGGER.isLoggable(Level.FINEST)) {
				LOGGER.logp(Level.FINEST, CLASS, METHOD, "Given User profile data is null");
			}
			return Collections.emptyMap();
		}
		if(userData.getPin() != null) {
			userProfileData.put(prefix+KEY_PIN, userData.getPin());
		}
		if(userData.getFailedCount() != null) {
			userProfileData.put(prefix+KEY_FAILED_COUNT, userData.getFailedCount());
		}
		if(userData.getTs() != null) {
			userProfileData.put(prefix+KEY_TS, userData.getTs());
		}
		if (LOGGER.isLoggable(Level.FINEST)) {
			LOGGER.exiting(CLASS, METHOD, userData);
		}
		return userProfileData;
	}

}
