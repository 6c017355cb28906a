// Stand-in for an R8 outline that joins two strings.
package strings;

/** Stand-in for an R8 outline that joins two strings. */
public final class StringConcat {
    public static String concat(String a, String b) {
        return a + b;
    }
}
