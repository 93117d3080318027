/*
 * Checks the cue strokes with straight shots from the cue ball's rack point up the table, built by
 * strokeShot. strokeShot keeps ball 1 in the path when ballY is set, picks the stroke by KEY_NUM0
 * presses, fires through Host.shoot and returns the game for the test to tick. Stun, draw, follow
 * and side are judged by where the cue ball is 40 ticks after contact. Jump is judged by the cue
 * ball passing ball 1 untouched, and massé by the shot curving.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StrokeTest {
    // a straight shot up the table, with ball 1 in its way at ballY, if not 0
    static Game strokeShot(int stroke, int power, int ballY) throws Exception {
        // With ballY 0, only(0) leaves ball 1 in state 4, so placing it below has no effect on the
        // shot.
        Game game = TableTest.only(ballY == 0 ? 0 : 1);
        Game.balls[1].setPosition(111, ballY);
        // Six presses plus the stroke index must land on that stroke, which the next assert
        // confirms; ends has six slots, one per stroke constant.
        for (int i = 0; i < 6 + stroke; i++)
            game.keyPressed(Game.KEY_NUM0);
        assertEquals(stroke, game.stroke);
        Host.shoot(game, power);
        return game;
    }

    @Test
    public void drawFollowAndSideSpinTheCueBallAtItsFirstContact() throws Exception {
        int[][] ends = new int[6][];
        for (int stroke : new int[] { Game.STUN, Game.DRAW, Game.FOLLOW, Game.SIDE }) {
            Game game = strokeShot(stroke, 50, 100);
            while (!game.contacted)
                game.tick();
            // 40 updates on, before ball 1 comes back off the top cushion
            for (int i = 0; i < 40; i++)
                game.tick();
            ends[stroke] = new int[] { Game.balls[0].posX, Game.balls[0].posY };
            Host.settle(game);
            // After settling, the static step counters on Ball must be back at zero whatever the
            // stroke.
            assertEquals(0, Ball.stepsX);
            assertEquals(0, Ball.stepsY);
        }
        // At contact the cue ball's centre is 8 px below ball 1's, at y 108. Stun stays there,
        // draw comes back past 115, follow runs on past 100 and side drifts right of x 115.
        assertEquals(111, ends[Game.STUN][0]);
        assertEquals(108, ends[Game.STUN][1], 1);
        assertEquals(111, ends[Game.DRAW][0]);
        assertTrue(ends[Game.DRAW][1] > 115);
        assertEquals(111, ends[Game.FOLLOW][0]);
        assertTrue(ends[Game.FOLLOW][1] < 100);
        assertTrue(ends[Game.SIDE][0] > 115);
    }

    @Test
    public void aJumpPassesOverTheBallInItsWayAndAMasseCurves() throws Exception {
        Game game = strokeShot(Game.JUMP, 60, 120);
        assertFalse(game.isAimMode());
        assertEquals(2, Ball.shotState);
        boolean flew = false;
        // The loop runs until the cue ball is beyond y 105, above ball 1 at y 120. flew records
        // whether the ball was in state 2 at any tick on the way.
        while (Game.balls[0].posY > 105) {
            game.tick();
            flew |= Game.balls[0].state == 2;
        }
        assertTrue(flew);
        assertEquals(1, Game.balls[0].state);
        // Ball 1 never gained any motion, so the cue ball went over it rather than through it.
        assertEquals(0, Game.balls[1].motion.magnitude);
        Host.settle(game);
        assertEquals(0, Ball.shotState);

        // No ball is in the way, so a cue ball right of its starting x 111 after 40 ticks can only
        // come from the massé curve.
        game = strokeShot(Game.MASSE, 40, 0);
        for (int i = 0; i < 40; i++)
            game.tick();
        assertTrue(Game.balls[0].posX > 115);
        assertTrue(Game.balls[0].motion.angle > 1200);
    }
}
