/*
 * Passes package lookups through the held Context's PackageManager, which throws
 * NameNotFoundException for unknown packages, and decides whether the current Binder caller is an
 * instant app.
 */
package zenderen;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.android.gms.common.util.PlatformVersion;

public class PackageHelper {
    public final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    public ApplicationInfo getAppInfo(String str, int i) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(str, i);
    }

    public CharSequence getAppLabel(String str) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = this.context.getPackageManager();
        return packageManager.getApplicationLabel(packageManager.getApplicationInfo(str, 0));
    }

    public PackageInfo getPackageInfo2(String str, int i) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, i);
    }

    /**
     * A call from this app's own uid uses the cached check in CommonUtils. Other callers are
     * resolved by uid name on Android O and later, and give false on older versions or when the
     * uid has no name.
     */
    public boolean isCallerInstantApp() {
        String nameForUid;
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return CommonUtils.isInstantApp(this.context);
        }
        if (PlatformVersion.isAtLeastO() && (nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid())) != null) {
            return this.context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }
}
