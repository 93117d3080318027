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
        assertEquals(15, Game.balls[15].type);
    }
}
