package concat;

/** Appends two parts to the given builder. */
public final class BuilderJoin {
    public static String join(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
