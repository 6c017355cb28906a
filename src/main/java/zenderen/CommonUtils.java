/*
 * Static helpers for Android apps: a resource lookup, a parallel-array lookup, an instant-app
 * check cached in two shared static fields, set hashing and removal, byte escaping, and Base64
 * wrappers. isInstantApp is the only method that keeps state, and it reads and writes that cache
 * only while holding the lock on CommonUtils.class.
 */
package zenderen;

import bytes.ByteString;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import resources.StringResources;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import com.google.android.gms.common.util.PlatformVersion;

import support.MessageReader;
import support.SetWrapper;
import support.ReadContext;

public class CommonUtils {

    /**
     * Looks up the string resource named google_app_id in the package given by str2, or in the
     * context's own resource package when str2 is null or empty; a null context throws
     * NullPointerException with the message "null reference".
     */
    public static String getAppId(Context context, String str, String str2) {
        Objects.requireNonNull(context, "null reference");
        return StringResources.getString("google_app_id", context.getResources(), TextUtils.isEmpty(str2) ? StringResources.getResourcePackage(context) : str2);
    }

    /**
     * Returns the strArr2 entry at the first index where strArr matches str, treating two nulls as
     * equal, and scans only up to the shorter array. For example, "b" with keys {"a","b"} and
     * values {"x","y"} gives "y"; no match gives null.
     */
    public static String mapValue(String str, String[] strArr, String[] strArr2) {
        int min = Math.min(strArr.length, strArr2.length);
        for (int i = 0; i < min; i++) {
            String str2 = strArr[i];
            if ((str == null && str2 == null) || (str != null && str.equals(str2))) {
                return strArr2[i];
            }
        }
        return null;
    }

    public static boolean isInstantApp(Context context) {
        Context applicationContext;
        Boolean bool;
        // The lock keeps the two cache fields consistent when several threads call at once.
        synchronized (CommonUtils.class) {
            applicationContext = context.getApplicationContext();
            Context context2 = appContext;
            // The cached answer is reused only when it belongs to this same application context;
            // any other context forces a fresh check.
            if (context2 == null || instantAppFlag == null || context2 != applicationContext) {
                instantAppFlag = null;
                if (PlatformVersion.isAtLeastO()) {
                    bool = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
                } else {
                    try {
                        // Before Android O, the app counts as instant only if this runtime class
                        // can be loaded.
                        context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                        bool = true;
                    } catch (ClassNotFoundException e) {
                        bool = false;
                    }
                }
                instantAppFlag = bool;
                appContext = applicationContext;
            }
            return instantAppFlag;
        }
    }

    /**
     * Sums element hash codes with int wraparound on overflow, counting null as 0, which is the
     * value Set.hashCode is defined to return.
     */
    public static int hashCodeSum(Set<?> set) {
        int sum = 0;
        for (Object obj : set) {
            sum += obj == null ? 0 : obj.hashCode();
        }
        return sum;
    }

    /**
     * Cache key for instantAppFlag, written only together with it in isInstantApp.
     */
    public static Context appContext;
    public static Boolean instantAppFlag;

    public static int readValue(MessageReader reader, ReadContext obj, int i, boolean z) {
        return reader.read(obj, i, z, 0);
    }

    /**
     * Quote, apostrophe and backslash get a backslash prefix, bytes 7 to 13 get letter escapes,
     * bytes 32 to 126 are copied as characters, and every other value becomes a backslash and
     * three octal digits.
     */
    public static String escapeBytes(ByteString byteString) {
        StringBuilder builder = new StringBuilder(byteString.size());
        for (int i = 0; i < byteString.size(); i++) {
            int e = byteString.byteAt(i);
            if (e == 34) {
                builder.append("\\\"");
            } else if (e == 39) {
                builder.append("\\'");
            } else if (e != 92) {
                switch (e) {
                    case 7:
                        builder.append("\\a");
                        break;
                    case 8:
                        builder.append("\\b");
                        break;
                    case 9:
                        builder.append("\\t");
                        break;
                    case 10:
                        builder.append("\\n");
                        break;
                    case 11:
                        builder.append("\\v");
                        break;
                    case 12:
                        builder.append("\\f");
                        break;
                    case 13:
                        builder.append("\\r");
                        break;
                    default:
                        if (e >= 32 && e <= 126) {
                            builder.append((char) e);
                            break;
                        } else {
                            builder.append('\\');
                            // Each digit is three bits plus 48, the code of '0'; for example 27
                            // becomes "\033" and 127 becomes "\177". The masks drop sign-extended
                            // bits, so a negative value gives the digits of its low eight bits.
                            builder.append((char) (((e >>> 6) & 3) + 48));
                            builder.append((char) (((e >>> 3) & 7) + 48));
                            builder.append((char) ((e & 7) + 48));
                            break;
                        }
                }
            } else {
                builder.append("\\\\");
            }
        }
        return builder.toString();
    }

    public static String base64Encode(byte[] bArr, boolean z) {
        // Flag 2 is NO_WRAP; 11 adds URL_SAFE and NO_PADDING, so z selects URL-safe output without
        // padding.
        return Base64.encodeToString(bArr, true != z ? 2 : 11);
    }

    public static boolean removeAllFromIterator(Set<?> set, Iterator<?> it2) {
        boolean z = false;
        while (it2.hasNext()) {
            // The result is true if at least one removal changed the set, and repeated elements do
            // no harm.
            z |= set.remove(it2.next());
        }
        return z;
    }

    public static byte[] base64Decode(String str, boolean z) {
        int i = 2;
        if (true == z) {
            i = 11;
        }
        byte[] decode = Base64.decode(str, i);
        // An empty string returns an empty array, but non-empty input that decodes to no bytes is
        // rejected.
        if (decode.length != 0 || str.length() <= 0) {
            return decode;
        }
        String concat = str.length() != 0 ? "Unable to decode ".concat(str) : new String("Unable to decode ");
        throw new IllegalArgumentException(concat);
    }

    public static boolean removeAll(Set<?> set, Collection<?> collection) {
        Objects.requireNonNull(collection);
        // Unwraps to the distinct elements so the size comparison and the contains calls below
        // work on those elements.
        if (collection instanceof SetWrapper) {
            collection = ((SetWrapper) collection).elementSet();
        }
        // Iterates whichever side is expected to be cheaper: the argument unless it is a Set
        // larger than this set. A 10-element Set against a 3-element set makes 3 contains calls
        // instead of 10 removes.
        if (!(collection instanceof Set) || collection.size() <= set.size()) {
            return removeAllFromIterator(set, collection.iterator());
        }
        boolean z = false;
        for (Iterator<?> it2 = set.iterator(); it2.hasNext(); ) {
            if (collection.contains(it2.next())) {
                it2.remove();
                z = true;
            }
        }
        return z;
    }
}
