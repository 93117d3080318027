/**
 * A shared int table, zero except for entries 8 through 13.
 */
public class LoadModule {
    /**
     * GameResources checks its guardKey8 to guardKey13 against [8] to [13].
     */
    public static int[] guardKeys = { 0, 0, 0, 0, 0, 0, 0, 0, 48430, 35799, 31434, 57165, 11575, 47576 };
}
