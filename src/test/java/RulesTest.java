/*
 * Unit checks of the maths, Vector, Ball's pocket zones, wrapped text and sprite frames. The
 * drawing tests start the emulator through Host first, paint into an offscreen image and read its
 * pixels back.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class RulesTest {
    @Test
    public void anglesGoRoundTheTurnInSixteenHundredths() {
        assertEquals(65536, MathUtil.cos(0));
        assertEquals(65536, MathUtil.sin(400));
        assertEquals(-65536, MathUtil.cos(800));
        assertEquals(MathUtil.sin(1400), MathUtil.sin(-200));
        // Each row is x, y and the expected angle, checked within 1, because the table's nearest
        // entry may round either way, as (3, 1) lands on 82.
        int[][] directions = { { 1, 0, 0 }, { 1, 1, 200 }, { 0, 1, 400 }, { -1, 1, 600 }, { -1, 0, 800 },
                { -1, -1, 1000 }, { 0, -1, 1200 }, { 1, -1, 1400 }, { 3, 1, 82 }, { -1, -3, 1118 } };
        for (int[] d : directions)
            assertEquals(d[2], MathUtil.angle(d[0] << 16, d[1] << 16), 1);
    }

    @Test
    public void sqrtIsTheFloorRoot() {
        assertEquals(0, MathUtil.sqrt(0));
        assertEquals(2, MathUtil.sqrt(8));
        assertEquals(3, MathUtil.sqrt(9));
        assertEquals(8L << 16, MathUtil.sqrt(274877906944L));
        assertEquals(3037000499L, MathUtil.sqrt(Long.MAX_VALUE));
    }

    @Test
    public void vectorsKeepTheirPolarFormThroughTurnsReflectionsAndFriction() {
        Vector v = new Vector();
        v.magnitude = 2 << 16;
        // -400 wraps to 1200, straight up, giving x 0 and y -2 << 16; reflectY mirrors it to 400,
        // and from 200 reflectX gives 600 with x < 0 and y > 0.
        v.setAngle(-400);
        assertEquals(1200, v.angle);
        assertEquals(0, v.x);
        assertEquals(-2 << 16, v.y);
        v.reflectY();
        assertEquals(400, v.angle);
        v.setAngle(200);
        v.reflectX();
        assertEquals(600, v.angle);
        assertTrue(v.x < 0 && v.y > 0);
        Vector w = v.copy();
        // Rebuilding the polar form from the copy's x and y must give the same angle, and the same
        // magnitude within 8 units of rounding.
        w.updatePolar();
        assertEquals(v.angle, w.angle);
        assertEquals(v.magnitude, w.magnitude, 8);
        // decelerate keeps the angle and stops at 0 rather than going negative, zeroing x and y.
        v.decelerate(1 << 16);
        assertEquals(600, v.angle);
        assertEquals(1 << 16, v.magnitude);
        v.decelerate(5 << 16);
        assertEquals(0, v.magnitude);
        assertEquals(0, v.x);
        assertEquals(0, v.y);
        Vector d = Vector.difference(new Vector(10 << 16, 10 << 16), new Vector(20 << 16, 20 << 16));
        assertEquals(1000, d.angle);
    }

    @Test
    public void theCornerTestsMarkTheFourPocketZones() {
        // Each pair checks a point just inside a pocket zone and a neighbour just outside it,
        // which findZone reports as -1.
        assertEquals(0, Ball.findZone(71, 25));
        assertEquals(-1, Ball.findZone(71, 26));
        assertEquals(1, Ball.findZone(152, 26));
        assertEquals(-1, Ball.findZone(151, 26));
        assertEquals(2, Ball.findZone(152, 194));
        assertEquals(-1, Ball.findZone(150, 195));
        assertEquals(3, Ball.findZone(72, 196));
        assertEquals(-1, Ball.findZone(73, 196));
        assertEquals(4, Ball.findZone(60, 110));
        assertEquals(-1, Ball.findZone(111, 110));
    }

    static Graphics black(Image image) {
        Graphics g = image.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        return g;
    }

    static int[] pixels(Image image) {
        int[] px = new int[image.getWidth() * image.getHeight()];
        image.getRGB(px, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return px;
    }

    // the rows of the image that hold a lit pixel
    static String rows(int[] px, int width) {
        StringBuffer rows = new StringBuffer();
        // A row is recorded once, between commas, so a search for ",n," cannot match part of
        // another number.
        for (int i = 0; i < px.length; i++)
            if ((px[i] & 0xFFFFFF) != 0 && rows.indexOf("," + i / width + ",") < 0)
                rows.append("," + i / width + ",");
        return rows.toString();
    }

    @Test
    public void wrappedTextBreaksAtNewlinesAndBeforeTheClipsEdge() throws Exception {
        Host.midlet();
        Image image = Image.createImage(100, 200);
        Graphics g = black(image);
        g.setColor(0xFFFFFF);
        Font font = g.getFont();
        int w = font.stringWidth("MMM");
        // The clip is three M's wide while w is 100, so the clip edge sets the breaks: "MMMM"
        // draws as MMM and M, then "M" after the newline, for three lines.
        g.setClip(0, 0, w, 200);
        MathUtil.drawWrappedText(g, true, "MMMM\nM", 0, 0, 100, 200, 4);
        int[] px = pixels(image);
        int line = font.getHeight() + 4;
        String lit = rows(px, 100);
        for (int k = 0; k < 3; k++)
            assertTrue(lit.indexOf("," + (k * line + 4 + font.getBaselinePosition() - 2) + ",") >= 0);
        // There is no fourth line, and nothing is lit right of the clip.
        assertTrue(lit.indexOf("," + (3 * line + 4 + font.getBaselinePosition() - 2) + ",") < 0);
        for (int y = 0; y < 200; y++)
            for (int x = w; x < 100; x++)
                assertEquals(0, px[y * 100 + x] & 0xFFFFFF);
    }

    @Test
    public void aFrameIsCutFromItsRowAndColumnAndKeepsToTheClip() throws Exception {
        Host.midlet();
        Image sheet = Image.createImage(8, 8);
        Graphics s = sheet.getGraphics();
        s.setColor(0xFF0000);
        s.fillRect(4, 4, 4, 4);
        Sprite sprite = new Sprite(sheet, 4, 4);
        assertEquals(4, sprite.frameCount);
        Image image = Image.createImage(20, 20);
        Graphics g = black(image);
        g.setClip(0, 0, 10, 20);
        // Centred at (10, 10), the 4 by 4 frame 3 lands with its top-left at (8, 8); the clip cuts
        // off its right half at x 10 and is left unchanged.
        sprite.draw(g, 10, 10, 3, Graphics.HCENTER | Graphics.VCENTER);
        assertEquals(10, g.getClipWidth());
        int[] px = pixels(image);
        assertEquals(0xFF0000, px[8 * 20 + 8] & 0xFFFFFF);
        assertEquals(0, px[8 * 20 + 10] & 0xFFFFFF);
        assertEquals(0, px[7 * 20 + 8] & 0xFFFFFF);
    }
}
