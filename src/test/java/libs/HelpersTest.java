/*
 * Checks a set of small helpers under Robolectric against the test application. The helpers
 * covered are a JSON reader that builds a binary image entry from a native library object, value
 * mapping, set hash sums, byte escaping, Base64 in the standard and URL-safe alphabets, a
 * set-difference helper, package look-ups and the notifications check. The only state the tests
 * share is the Robolectric application, which supplies the package name, label, target SDK and
 * notification manager.
 */
package libs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.util.Base64;
import android.util.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.notifications.NotificationPermission;
import app.ralsania.NativeLibraryJsonReader;
import bytes.ByteString;
import report.BinaryImage;
import zenderen.CommonUtils;
import zenderen.PackageHelper;

/** Native library JSON entry, target SDK, zenderen helpers, package look-ups, notifications check. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Supplies the package name, target SDK, string resources and notification manager that the
     * assertions compare against.
     */
    Application app = RuntimeEnvironment.getApplication();

    /**
     * Parses one JSON object through the reader's zero instance; the StringReader keeps the whole
     * parse in memory.
     */
    static Object read(String json) throws Exception {
        return NativeLibraryJsonReader.INSTANCE_ZERO.read(new JsonReader(new StringReader(json)));
    }

    @Test
    public void nativeLibraryEntryIsReadAndMissingFieldsAreNamed() throws Exception {
        // The uuid field is sent Base64-encoded without line wraps, and the reader is expected to
        // give back the decoded text abc-123.
        String uuid = Base64.encodeToString("abc-123".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // The unknown extra array sits between known fields, so the reader must skip an unknown
        // value whole, nested array included, before reading size.
        assertEquals(new BinaryImage(4096, 512, "libgame.so", "abc-123", null),
                read("{\"baseAddress\":4096,\"extra\":[1,2],\"size\":512,\"name\":\"libgame.so\",\"uuid\":\"" + uuid + "\"}"));
        // uuid is optional: leaving it out gives a null uuid rather than an error.
        assertNull(((BinaryImage) read("{\"baseAddress\":1,\"size\":2,\"name\":\"n\"}")).uuid);
        IllegalStateException missing = assertThrows(IllegalStateException.class, () -> read("{\"baseAddress\":1}"));
        // Only baseAddress is given, so the message lists the two missing required fields in the
        // order size, name, separated by a space.
        assertEquals("Missing required properties: size name", missing.getMessage());
        // The version string is the application's target SDK written as a decimal number.
        assertEquals(String.valueOf(app.getApplicationInfo().targetSdkVersion), NativeLibraryJsonReader.INSTANCE_ZERO.versionOf(app));
    }

    @Test
    public void valuesAreMappedHashedAndEscaped() {
        // A null key matches a null entry in the keys, so the value at the same index, N, is
        // returned.
        assertEquals("N", CommonUtils.mapValue(null, new String[]{"a", null}, new String[]{"A", "N"}));
        // With duplicate keys the first match wins: index 0 gives 1, not 2.
        assertEquals("1", CommonUtils.mapValue("a", new String[]{"a", "a"}, new String[]{"1", "2"}));
        // b sits at index 1 but the values array has only one entry, and the result is null rather
        // than an exception.
        assertNull(CommonUtils.mapValue("b", new String[]{"a", "b"}, new String[]{"1"}));

        Set<String> set = new HashSet<>(Arrays.asList("x", null, "yz"));
        // The sum must equal HashSet.hashCode, which adds the element hashes and counts the null
        // element as 0.
        assertEquals(set.hashCode(), CommonUtils.hashCodeSum(set));

        ByteString bytes = ByteString.copyFrom(new byte[]{'a', '\n', '"', '\\', (byte) 200, 7, 1});
        // Expected escapes are \n, \", \\, octal 310 for byte 200 (3*64 + 1*8 + 0 = 200), \a for 7
        // and the three-digit octal 001 for 1; the letter a passes through unchanged.
        assertEquals("a\\n\\\"\\\\\\310\\a\\001", CommonUtils.escapeBytes(bytes));
        // The callback receives a null context, 4 and true; the result 5 = 4 + 1 means readValue
        // passes 0 as flags and returns the callback's value.
        assertEquals(5, CommonUtils.readValue((context, i, z, flags) -> i + flags + (z ? 1 : 0), null, 4, true));
    }

    @Test
    public void base64RoundTripsAndRejectsUndecodableText() {
        byte[] data = {-1, -2};
        // Two bytes encode to three characters plus one = pad in the standard alphabet.
        assertEquals("//4=", CommonUtils.base64Encode(data, false));
        // The true flag selects the URL-safe alphabet (_ in place of /) and drops the padding.
        assertEquals("__4", CommonUtils.base64Encode(data, true));
        assertArrayEquals(data, CommonUtils.base64Decode("__4", true));
        // Empty text decodes to an empty array, not null.
        assertArrayEquals(new byte[0], CommonUtils.base64Decode("", false));
        IllegalArgumentException bad = assertThrows(IllegalArgumentException.class, () -> CommonUtils.base64Decode("!!!!", false));
        // The error message is the input text prefixed by Unable to decode.
        assertEquals("Unable to decode !!!!", bad.getMessage());
    }

    @Test
    public void removeAllWalksTheSmallerSide() {
        Set<Integer> set = new HashSet<>(List.of(1, 2, 3));
        assertTrue(CommonUtils.removeAll(set, new ArrayList<>(List.of(2, 9, 3))));
        assertEquals(Set.of(1), set);
        assertTrue(CommonUtils.removeAll(set, new HashSet<>(List.of(1, 5, 6))));
        assertTrue(set.isEmpty());
        assertFalse(CommonUtils.removeAll(set, List.of(7)));
    }

    @Test
    public void packageLookupsAppIdInstantAppAndNotifications() throws Exception {
        PackageHelper helper = new PackageHelper(app);
        String pkg = app.getPackageName();
        // With flags 0, both look-ups resolve the test package itself.
        assertEquals(pkg, helper.getAppInfo(pkg, 0).packageName);
        assertEquals(pkg, helper.getPackageInfo2(pkg, 0).packageName);
        // The label must come from the app_name string resource.
        assertEquals(app.getString(com.valledex.ralsania.R.string.app_name), helper.getAppLabel(pkg).toString());
        // The app is not an instant app under Robolectric, whether asked through the helper or
        // through CommonUtils.
        assertFalse(helper.isCallerInstantApp());
        assertFalse(CommonUtils.isInstantApp(app));
        // For this application and a null third argument, getAppId returns null.
        assertNull(CommonUtils.getAppId(app, "ignored", null));

        assertTrue(new NotificationPermission(app).isNotificationsEnabled());
        // Switching the shadow NotificationManager off must make a newly built
        // NotificationPermission report false, so the check follows the manager's current state.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertFalse(new NotificationPermission(app).isNotificationsEnabled());
    }
}
