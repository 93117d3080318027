import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {
    @Test
    public void theHostStartsTheGameWhichLoadsAndRacks() throws Exception {
        Game game = Host.midlet().game;
        assertEquals(Game.TABLE, game.screen);
        assertEquals(176, game.getWidth());
        assertEquals(220, game.getHeight());
        assertNotNull(GameResources.images[0]);
        assertEquals(4, GameResources.getSprite(0).frameCount);
        for (int i = 0; i < 16; i++) {
            assertEquals(i, Game.balls[i].type);
            assertEquals(GameResources.pocketCoords[i][0], Game.balls[i].posX);
            assertEquals(GameResources.pocketCoords[i][1], Game.balls[i].posY);
        }
    }
}
