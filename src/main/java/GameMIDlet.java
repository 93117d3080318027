/*
 * Builds the game canvas on the first startApp only, so a resume after a pause reuses it;
 * destroyApp clears its running flag to end the frame loop.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet {
    /* The class the phone starts: it shows the game and runs its thread. */
    Game game;

    protected void startApp() {
        if (game == null) {
            game = new Game();
            Display.getDisplay(this).setCurrent(game);
            new Thread(game).start();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        game.running = false;
    }
}
