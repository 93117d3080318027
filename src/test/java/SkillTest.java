/*
 * Plays one shot per skill: skill selects ball 1 and applies a skill through the panel keys,
 * skillShot then fires at power 50, and each test settles the table and checks the skill's effect
 * and that it ends with the turn.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SkillTest {
    // ball 1 alone at (x, y), selected with 9 so the cue aims at it, then the skill from the # panel
    static Game skill(int skill, int x, int y) throws Exception {
        Game game = TableTest.only(1);
        Game.balls[1].setPosition(x, y);
        game.keyPressed(Game.KEY_NUM9);
        assertEquals(1, Game.selectedBall);
        game.keyPressed(Game.KEY_POUND);
        // One 8 is pressed per row down to the skill's place in SKILLS: SPLIT, at index 5, takes
        // five presses.
        for (int k = 0; Game.SKILLS[k] != skill; k++)
            game.keyPressed(Game.KEY_NUM8);
        game.keyPressed(Game.KEY_NUM5);
        assertEquals(-1, game.skillRow);
        return game;
    }

    static Game skillShot(int skill, int x, int y) throws Exception {
        Game game = skill(skill, x, y);
        Host.shoot(game, 50);
        return game;
    }

    @Test
    public void aStickyBallStopsDeadAtTheCushionForOneTurn() throws Exception {
        Game game = skillShot(Game.STICKY, 111, 100);
        assertEquals(1, Game.balls[1].mode);
        Host.settle(game);
        // The cushion stops the sticky ball at y 24 px, in 16.16, and endTurn clears its mode.
        assertEquals(24L << 16, Game.balls[1].pos.y);
        assertEquals(-1, Game.balls[1].mode);
    }

    @Test
    public void frictionSlowsTheBallAndAnImmovableBallStays() throws Exception {
        Game game = skillShot(Game.FRICTION, 111, 100);
        Host.settle(game);
        assertTrue(Game.balls[1].posY > 80);
        assertEquals(0, game.pocketed);

        game = skillShot(Game.IMMOVABLE, 111, 100);
        Host.settle(game);
        assertEquals(100, Game.balls[1].posY);
        assertTrue(Game.balls[0].posY > 100);
    }

    @Test
    public void theSurePotCarriesTheBallIntoItsNearestPocket() throws Exception {
        Game game = skillShot(Game.SURE_POT, 90, 100);
        assertEquals(6, game.controlMode);
        Host.settle(game);
        // The ball at (90, 100) has side pocket 4 nearest, and the sure pot drops it there, in
        // state 4.
        assertEquals(4, Game.balls[1].state);
        assertEquals(4, Game.balls[1].zoneIndex);
        assertEquals(1, game.pocketed);
        assertEquals(-1, game.controlMode);
    }

    @Test
    public void aBlockedPocketTakesNoBallThisTurn() throws Exception {
        Game game = skill(Game.BLOCKED_POCKET, 72, 60);
        assertEquals(0, Ball.blockedZone);
        // The cue ball is placed 40 px below ball 1 and aimed straight up, driving the ball toward
        // blocked pocket 0, which must not take it.
        Game.balls[0].setPosition(72, 100);
        game.angle = 1200;
        Host.shoot(game, 50);
        Host.settle(game);
        assertEquals(0, game.pocketed);
        assertEquals(0, Game.balls[1].state);
        assertEquals(-1, Ball.blockedZone);
    }

    @Test
    public void powerShootsHarderAndDizzyThrowsTheAimOff() throws Exception {
        Game game = skillShot(Game.POWER, 111, 100);
        // With POWER (mode 3), the launch speed at power 50 is half of 327680.
        assertEquals(50 * 327680 / 100, Game.balls[0].motion.magnitude);
        Host.settle(game);
        assertEquals(-1, Game.balls[0].mode);

        game = skill(Game.DIZZY, 111, 60);
        game.angle = 1000;
        Host.shoot(game, 50);
        // DIZZY lowers the launch angle by 120 to 260 1600ths.
        int off = 1000 - Game.balls[0].motion.angle;
        assertTrue(off > 120 && off < 260);
    }

    @Test
    public void theCombinationPathShowsSeveralSegmentsThisTurn() throws Exception {
        Game game = skill(Game.COMBINATION, 111, 100);
        // Eight 1600ths off ball 1's centre, the three-step path shows a ball hit and two more
        // segments; endTurn sets pathSteps back to 1.
        game.angle += 8;
        long[][] path = game.path(game.pathSteps);
        assertEquals(1, path[0][12]);
        assertTrue(path[1][0] != 0 && path[2][0] != 0);
        Host.shoot(game, 50);
        Host.settle(game);
        assertEquals(1, game.pathSteps);
    }

    @Test
    public void aSplitPutsACopyBesideTheBallWhileThereIsRoom() throws Exception {
        Game game = skill(Game.SPLIT, 140, 100);
        Ball copy = Game.balls[16];
        assertEquals(1, copy.type);
        // A ball at x 140 is right of 111, so its copy sits 8 px to the left; a second split
        // leaves slot 16 as it was.
        assertEquals(132, copy.posX);
        assertEquals(100, copy.posY);
        game.keyPressed(Game.KEY_POUND);
        for (int k = 0; Game.SKILLS[k] != Game.SPLIT; k++)
            game.keyPressed(Game.KEY_NUM8);
        game.keyPressed(Game.KEY_NUM5);
        assertSame(copy, Game.balls[16]);
        for (int i = 2; i < 16; i++)
            assertNotSame(copy, Game.balls[i]);
    }
}
