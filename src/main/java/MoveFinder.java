/**
 * Exposes GameResources' pocket centres, in pixels, as one shared array.
 */
public class MoveFinder {
    /**
     * The six pocket points in Ball.findZone's zone order: corners 0 to 3, then the side pockets 4
     * and 5.
     */
    public static short[][] pockets = GameResources.pocketCentres;
}
