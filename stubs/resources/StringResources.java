// Stand-in for the services library's string resource look-up by name.
package resources;

import android.content.Context;
import android.content.res.Resources;

/** Stand-in for the services library's string resource look-up by name. */
public final class StringResources {

    /** The string named name in package pkg, or null when there is none. */
    public static String getString(String name, Resources resources, String pkg) {
        int id = resources.getIdentifier(name, "string", pkg);
        if (id == 0) {
            return null;
        }
        try {
            return resources.getString(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** The package that holds the app's resources. */
    public static String getResourcePackage(Context context) {
        try {
            return context.getResources().getResourcePackageName(context.getApplicationInfo().icon);
        } catch (Resources.NotFoundException e) {
            return context.getPackageName();
        }
    }
}
