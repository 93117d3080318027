/*
 * Draws one frame of a sprite sheet: the constructor counts whole frames, and draw turns an anchor
 * into a top-left corner and copies that frame's cell.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite {
    /* One image cut into frames of width by height, counted left to right, top to bottom. */
    public Image image;
    public int width, height, frameCount;

    public Sprite(Image image, int width, int height) {
        this.image = image;
        this.width = width;
        this.height = height;
        // Partial cells are dropped: an 8 by 8 sheet of 4 by 4 frames holds 4.
        frameCount = (image.getWidth() / width) * (image.getHeight() / height);
    }

    public void draw(Graphics g, int x, int y, int frame) {
        draw(g, x, y, frame, Graphics.TOP | Graphics.LEFT);
    }

    // Anchors are turned into the top-left corner here; drawRegion keeps to the caller's clip and
    // leaves it as it was.
    public void draw(Graphics g, int x, int y, int frame, int anchor) {
        if ((anchor & Graphics.HCENTER) != 0)
            x -= width / 2;
        else if ((anchor & Graphics.RIGHT) != 0)
            x -= width;
        if ((anchor & Graphics.VCENTER) != 0)
            y -= height / 2;
        else if ((anchor & Graphics.BOTTOM) != 0)
            y -= height;
        int columns = image.getWidth() / width;
        // Frame 3 in a two-column sheet is column 1, row 1, which is the cell at (4, 4).
        g.drawRegion(image, frame % columns * width, frame / columns * height, width, height, 0, x, y,
                Graphics.TOP | Graphics.LEFT);
    }
}
