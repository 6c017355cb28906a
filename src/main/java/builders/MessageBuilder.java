package builders;

/** Appends four parts to the given builder. */
public final class MessageBuilder {
    public static String build(StringBuilder sb, String a, String b, String c, String d) {
        return sb.append(a).append(b).append(c).append(d).toString();
    }
}
