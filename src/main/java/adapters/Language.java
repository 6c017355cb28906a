package adapters;

/**
 * One row of the language list: the language's display name.
 */
public class Language {
    public final String name;

    public Language(String name) {
        this.name = name;
    }
}
