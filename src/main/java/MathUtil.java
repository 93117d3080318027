/*
 * Integer maths for the game: a floor square root, sine and cosine from GameResources'
 * quarter-wave table with angles in 1600ths of a turn, the inverse angle by binary search in that
 * table, and a text drawer that wraps within a width and the clip. Sine, cosine and angle index
 * GameResources.sineTable, so it must be filled before they are used.
 */
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MathUtil {
    private static Random random = new Random();

    public static int abs(int a) {
        return a < 0 ? -a : a;
    }

    // 0 to n - 1
    public static int random(int n) {
        return random.nextInt(n);
    }

    // floor of the square root, one result bit per step
    public static long sqrt(long n) {
        // Uses the bit-pair method: bit starts at the highest even power, 4^31, and steps down two
        // bits at a time, fixing one root bit each step; 9 gives 3, and 8 gives 2.
        long root = 0;
        for (long bit = 1L << 62; bit != 0; bit >>= 2) {
            if (n >= root + bit) {
                n -= root + bit;
                root = (root >> 1) + bit;
            } else {
                root >>= 1;
            }
        }
        return root;
    }

    /**
     * True when (x, y) lies on the larger-y side of the line through (cx, cy) with slope dir.
     */
    public static boolean isInsideCorner(int x, int y, int cx, int cy, int dir) {
        return (y - cy) > dir * (x - cx);
    }

    /**
     * Sine in 16.16 of an angle in 1600ths of a turn, from the quarter-wave table
     * GameResources.sineTable (401 entries for 0 to 90 degrees).
     */
    public static int sin(int a) {
        int[] table = GameResources.sineTable;
        // Brings any angle into 0..1599 and folds it onto the quarter table: -200 becomes 1400,
        // which is read as -table[200].
        a = (a % 1600 + 1600) % 1600;
        if (a <= 400)
            return table[a];
        if (a <= 800)
            return table[800 - a];
        if (a <= 1200)
            return -table[a - 800];
        return -table[1600 - a];
    }

    public static int cos(int a) {
        return sin(a + 400);
    }

    // the angle of (x, y), 0 to 1599: the nearest table entry to the smaller side over the length
    public static int angle(long x, long y) {
        int[] table = GameResources.sineTable;
        long ax = x < 0 ? -x : x, ay = y < 0 ? -y : y;
        long length = sqrt(ax * ax + ay * ay);
        if (length == 0)
            return 0;
        // ratio is the sine of the angle to the nearer axis in 16.16; for (3, 1) it is 65536 /
        // sqrt 10 ≈ 20724, whose nearest entry, 82, is kept, and the signs of x and y then mirror
        // it into the right quadrant.
        long ratio = (ax < ay ? ax : ay) * 65536 / length;
        int low = 0, high = 400;
        while (low < high) {
            int mid = (low + high) / 2;
            if (table[mid] < ratio)
                low = mid + 1;
            else
                high = mid;
        }
        if (low > 0 && ratio - table[low - 1] < table[low] - ratio)
            low--;
        int a = ay > ax ? 400 - low : low;
        if (x < 0)
            a = 800 - a;
        if (y < 0)
            a = 1600 - a;
        return a % 1600;
    }

    /**
     * Draws text in the current colour at (x, y), line under line with gap pixels before each
     * line, broken at '\n' and before any character that would pass the width w or the clip's
     * right edge, so that no character is cut.
     */
    public static void drawWrappedText(Graphics g, boolean flag, String text, int x, int y, int w, int h, int gap) {
        Font font = g.getFont();
        int start = 0, width = 0;
        w = Math.min(w, g.getClipX() + g.getClipWidth() - x);
        for (int i = 0; i <= text.length(); i++) {
            // A virtual '\n' past the end makes the last line draw.
            char c = i < text.length() ? text.charAt(i) : '\n';
            int cw = c == '\n' ? 0 : font.charWidth(c);
            if (c == '\n' || width + cw > w) {
                y += gap;
                g.drawString(text.substring(start, i), x, y, Graphics.TOP | Graphics.LEFT);
                y += font.getHeight();
                start = c == '\n' ? i + 1 : i;
                width = 0;
            }
            width += cw;
        }
    }
}
