/*
 * Exercises MFAUtil on a user profile kept as a flat string map. It covers device records that are
 * stored and updated per device id with a single primary device, and a log-safe copy that hides
 * device secrets. It also covers AES encryption with a Base64 key and IV, and per-factor user data
 * stored under a key prefix. Each test builds its own profile map.
 */
package oracle.security.am.common.utilities.mfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.security.am.common.utilities.crypto.Base64;
import oracle.security.am.common.utilities.crypto.CryptoUtil;

import org.junit.Test;

public class MFAUtilTest {
    /**
     * getInstance supplies the utility that every test calls.
     */
    private final MFAUtil util = MFAUtil.getInstance();

    /**
     * Registers two devices in turn, the second with the later date. The first friendly name
     * carries a colon and an apostrophe, which must come back unchanged.
     */
    private Map<String, String> profileWithTwoDevices() {
        Map<String, String> profile = new HashMap<String, String>();
        profile.put(MFAUtil.KEY_USER, "bob");
        util.updateDeviceDataInUserProfileMap(profile, "imei-1", "en", new Date(1000L), "token-1", "android", "GCM",
                                              "14", "1.0", "Bob's phone: work", "key-1", "iv-1");
        util.updateDeviceDataInUserProfileMap(profile, "imei-2", "de", new Date(2000L), "token-2", "ios", "APN",
                                              "17", "1.1", "tablet", "key-2", "iv-2");
        return profile;
    }

    @Test
    public void latestDeviceIsTheOnlyPrimaryOne() {
        Map<String, String> profile = profileWithTwoDevices();
        List<DeviceData> devices = util.getAllDeviceData(profile);
        assertEquals(2, devices.size());
        // Both devices are kept, but only one is marked primary.
        assertEquals(1, devices.stream().filter(DeviceData::isPrimaryDevice).count());
        DeviceData primary = util.getPrimaryDeviceData(profile);
        // The last device written is the primary one, and its provider string APN maps to the
        // matching enum value.
        assertEquals("ios", primary.getMobileType());
        assertEquals(new Date(2000L), primary.getDate());
        assertEquals(DeviceData.ProviderType.APN, primary.getProviderType());
        // updating the first device again makes it the primary one
        util.updateDeviceDataInUserProfileMap(profile, "imei-1", "en", null, "token-3", "android", "other", null,
                                              null, "Bob's phone: work", null, null);
        DeviceData android = util.getPrimaryDeviceData(profile);
        assertEquals("Bob's phone: work", android.getFriendlyName());
        assertEquals("token-3", android.getOmaRegistrationToken());
        // The new null date replaces the earlier one instead of keeping it.
        assertNull(android.getDate());
        // An unrecognized provider string maps to NOT_SUPPORTED.
        assertEquals(DeviceData.ProviderType.NOT_SUPPORTED, android.getProviderType());
        // The same device id updates its record in place, so the count stays at two.
        assertEquals(2, util.getAllDeviceData(profile).size());
        // A null profile gives an empty list, not null.
        assertTrue(util.getAllDeviceData(null).isEmpty());
    }

    @Test
    public void deviceTypeIsRequired() {
        // A null mobile type raises a RuntimeException.
        assertThrows(RuntimeException.class, () -> util.updateDeviceDataInUserProfileMap(null, "imei", "en", null,
                null, null, "GCM", null, null, null, null, null));
    }

    @Test
    public void safeMapHidesTheDeviceSecrets() {
        Map<String, String> safe = util.createSafeMapToLog(profileWithTwoDevices());
        assertEquals("bob", safe.get(MFAUtil.KEY_USER));
        // Each device appears under D$ followed by its mobile type.
        String android = safe.get("D$android");
        // Only lengths are logged: imei-1 has 6 characters and key-1 has 5.
        assertTrue(android, android.contains("imieLength:6") && android.contains("encKeyLength:5"));
        assertFalse(android.contains("imei-1") || android.contains("key-1") || android.contains("iv-1"));
    }

    @Test
    public void encryptsAndDecryptsWithBase64KeyAndIV() {
        // 16 random bytes make an AES-128 key and a 16-byte IV, each Base64-encoded as encrypt and
        // decrypt expect.
        String key = Base64.encodeToString(CryptoUtil.generateRandomIV(16));
        String iv = Base64.encodeToString(CryptoUtil.generateRandomIV(16));
        String encrypted = MFAUtil.encrypt("push secret", key, iv);
        assertNotEquals("push secret", encrypted);
        assertEquals("push secret", MFAUtil.decrypt(encrypted, key, iv));
        // A null key yields null instead of an exception.
        assertNull(MFAUtil.encrypt("push secret", null, iv));
        // with a key of no AES length neither succeeds, and neither answers as if it had
        String badKey = Base64.encodeToString(new byte[5]);
        assertNull(MFAUtil.encrypt("push secret", badKey, iv));
        assertNull(MFAUtil.decrypt(encrypted, badKey, iv));
    }

    @Test
    public void userDataIsReadFromAndWrittenToTheProfileUnderAPrefix() {
        Map<String, String> profile = new HashMap<String, String>();
        profile.put(MFAUtil.KEY_USER, "bob");
        profile.put(MFAUtil.KEY_GUID, "guid-1");
        // Factor data sits under the factor name followed by the field key, here Email plus
        // KEY_PIN.
        profile.put("Email" + MFAUtil.KEY_PIN, "1234");
        UserData read = util.populateUserData(profile, "Email");
        assertEquals("bob", read.getUserName());
        assertEquals("guid-1", read.getGuid());
        assertEquals("1234", read.getPin());
        // A field absent from the profile reads as null.
        assertNull(read.getFailedCount());

        UserData update = new UserData.Builder("bob").pin("5678").failedCount("2").timeStamp("99").build();
        // Writing under Sms leaves the Email entries as they were.
        util.updateProfileWithUserData(profile, update, "Sms");
        assertEquals("5678", profile.get("Sms" + MFAUtil.KEY_PIN));
        assertEquals("2", profile.get("Sms" + MFAUtil.KEY_FAILED_COUNT));
        assertEquals("99", profile.get("Sms" + MFAUtil.KEY_TS));
        assertEquals("1234", profile.get("Email" + MFAUtil.KEY_PIN));
        // Starting from an empty profile, the returned map is expected to stay empty.
        assertTrue(util.updateProfileWithUserData(new HashMap<String, String>(), update, "Sms").isEmpty());
    }
}
