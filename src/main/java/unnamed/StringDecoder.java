package unnamed;

/**
 * Stands where the code's hidden strings are read. It decodes nothing: each string comes back as
 * it was given.
 */
public class StringDecoder {
    /**
     * Returns its argument unchanged. A null argument gives null.
     */
    public static String decode(String s) {
        return s;
    }
}
