/*
 * Checks that the host's midlet brings up the game on the story screen at 176 by 220 with images
 * and a four-frame sprite loaded. It also checks that each KEY_NUM5 press moves the story on one
 * line, with the portrait box drawn on the side that dialoguePortraits gives, until the game hands
 * over to the racked table, and that KEY_STAR skips straight there.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {
    @Test
    public void theHostStartsTheGameWhichLoadsAndRacks() throws Exception {
        Game game = Host.midlet().game;
        assertEquals(Game.STORY, game.screen);
        assertEquals(176, game.getWidth());
        assertEquals(220, game.getHeight());
        assertNotNull(GameResources.images[0]);
        assertEquals(4, GameResources.getSprite(0).frameCount);
    }

    @Test
    public void theOpeningSceneStepsWithFiveAndSkipsWithStar() throws Exception {
        Host.midlet();
        Game game = new Game();
        game.load();
        // With ball 0 cleared, the final posY check can only pass if moving to the table fills
        // balls[0] again and racks it.
        Game.balls[0] = null;
        Image screen = Image.createImage(176, 220);
        for (int line = 0; line < 8; line++) {
            assertEquals(Game.STORY, game.screen);
            assertEquals(line, game.storyLine);
            game.paint(screen.getGraphics());
            // the portrait box's corner, left or right after dialoguePortraits
            int[] px = new int[2];
            // getRGB reads one pixel each, at x 28 into px[0] and at x 98 into px[1], both on row
            // 14.
            screen.getRGB(px, 0, 1, 28, 14, 1, 1);
            screen.getRGB(px, 1, 1, 98, 14, 1, 1);
            // A positive second entry should mark only the left corner and a negative one only the
            // right, so a zero entry marks neither.
            assertEquals(GameResources.dialoguePortraits[line][1] > 0, (px[0] & 0xFFFFFF) == 0xC09040);
            assertEquals(GameResources.dialoguePortraits[line][1] < 0, (px[1] & 0xFFFFFF) == 0xC09040);
            game.keyPressed(Game.KEY_NUM5);
        }
        assertEquals(Game.TABLE, game.screen);
        assertEquals(GameResources.rackCoords[0][1], Game.balls[0].posY);

        game.load();
        game.keyPressed(Game.KEY_NUM5);
        game.keyPressed(Game.KEY_STAR);
        assertEquals(Game.TABLE, game.screen);
    }
}
