/**
 * A single shared int table, zero except for entries 18 and 19.
 */
public class FeatureFlags {
    /**
     * Ball checks its guardA against [18] and guardB against [19] before every method.
     */
    public static int[] guardValues = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 42277, 51205 };
}
