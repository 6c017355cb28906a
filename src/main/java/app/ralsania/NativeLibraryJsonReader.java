/*
 * Serves two roles through shared instances. As a version extractor it returns the target SDK
 * version of a Context's application as text. As a JSON object reader it turns one JSON object
 * into a BinaryImage. read consumes exactly one object, takes baseAddress, size, name and an
 * optional Base64 uuid, skips other keys, and throws IllegalStateException naming every missing
 * required field.
 */
package app.ralsania;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Base64;
import android.util.JsonReader;

import encoding.JsonEncoder;

import report.BinaryImage;
import report.CrashReport;

import transform.ReportJsonTransform;

import versions.VersionComponent;

import java.io.IOException;
import java.util.Objects;

public final class NativeLibraryJsonReader implements VersionComponent.Extractor, ReportJsonTransform.ObjectReader {
    public static final NativeLibraryJsonReader INSTANCE_ZERO = new NativeLibraryJsonReader(0);
    public static final NativeLibraryJsonReader INSTANCE_ONE = new NativeLibraryJsonReader(1);
    public static final NativeLibraryJsonReader INSTANCE_TWO = new NativeLibraryJsonReader(2);

    // The id only tells the shared instances apart.
    public NativeLibraryJsonReader(int id) {
    }

    @Override
    public String versionOf(Object param) {
        // The parameter must be a Context, or the cast throws ClassCastException; a missing
        // ApplicationInfo yields an empty string.
        ApplicationInfo applicationInfo = ((Context) param).getApplicationInfo();
        if (applicationInfo == null) {
            return "";
        }
        return String.valueOf(applicationInfo.targetSdkVersion);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        // Touches the transform's encoder so that class is initialised.
        JsonEncoder encoder = ReportJsonTransform.encoder;
        in.beginObject();
        Long builder_baseAddress = null;
        Long builder_size = null;
        String builder_path = null;
        String builder_uuid = null;
        while (in.hasNext()) {
            String nextName = in.nextName();
            Objects.requireNonNull(nextName);
            switch (nextName) {
                case "baseAddress":
                    builder_baseAddress = in.nextLong();
                    break;
                case "size":
                    builder_size = in.nextLong();
                    break;
                case "name":
                    builder_path = in.nextString();
                    Objects.requireNonNull(builder_path, "Null name");
                    break;
                case "uuid":
                    // The uuid is Base64-decoded and its bytes turned into text with
                    // CrashReport.CHARSET; an absent uuid stays null and is passed on as null.
                    byte[] decode = Base64.decode(in.nextString(), 2);
                    builder_uuid = new String(decode, CrashReport.CHARSET);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Missing names are appended in order, each with a leading space. Example: with size and
        // name absent the message reads "Missing required properties: size name".
        String string_empty = "";
        if (builder_baseAddress == null) {
            string_empty = " baseAddress";
        }
        if (builder_size == null) {
            string_empty = string_empty + " size";
        }
        if (builder_path == null) {
            string_empty = string_empty + " name";
        }
        if (!string_empty.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + string_empty);
        }
        // The last BinaryImage argument is always null here.
        return new BinaryImage(builder_baseAddress, builder_size, builder_path, builder_uuid, null);
    }
}
