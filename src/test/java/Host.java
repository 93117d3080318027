/*
 * Test helpers built on one headless emulator start: table gives a new Game that is loaded, past
 * its story and freshly racked, while settle and shoot drive it by hand.
 */
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/* Starts the game once in MicroEmulator's headless host, as the phone would, and stops its frame
 * thread, so that each test runs the frames itself on a freshly racked table. */
class Host {
    static GameMIDlet midlet;

    static GameMIDlet midlet() throws Exception {
        if (midlet == null) {
            Headless.main(new String[] { "--appclassloader", "system", "--logCallLocation", "false", "GameMIDlet" });
            midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
            for (int i = 0; i < 200 && (midlet.game == null || midlet.game.screen == Game.LOADING); i++)
                Thread.sleep(50);
            // Stopping the real thread and waiting a few frames keeps it from ticking the shared
            // static balls under the tests.
            midlet.game.running = false;
            Thread.sleep(4 * Game.FRAME_MS);
        }
        return midlet;
    }

    static Game table() throws Exception {
        midlet();
        Game.selectedBall = -1;
        Game game = new Game();
        game.load();
        game.keyPressed(Game.KEY_STAR);
        // Clears Ball's statics and any skill mode a previous test left behind.
        game.endTurn();
        return game;
    }

    static void settle(Game game) {
        for (int i = 0; i < 20000 && game.moving; i++)
            game.tick();
    }

    static void shoot(Game game, int power) {
        game.keyPressed(Game.KEY_NUM5);
        game.power = power;
        game.keyPressed(Game.KEY_NUM5);
    }
}
