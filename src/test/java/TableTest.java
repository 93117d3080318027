/*
 * Drives the table: Host.table racks all sixteen balls, and only() narrows a rack down to the cue
 * ball and chosen balls. The tests place balls with setPosition, shoot with Host.shoot, and step
 * with tick or run to rest with Host.settle. They check whole-pixel posX and posY, and 16.16
 * fixed-point values in pos, aimPoint and the long arrays from path. From path, entry 12 tells a
 * cushion (0) from a ball hit (1). The tests also check ball states, the pocketed count and pixels
 * of the painted frame.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class TableTest {
    // leaves the cue ball and the listed balls on the table
    static Game only(int... keep) throws Exception {
        Game game = Host.table();
        for (int i = 1; i < 16; i++)
            Game.balls[i].setState((byte) 4);
        for (int i : keep)
            Game.balls[i].setState((byte) 0);
        return game;
    }

    @Test
    public void theRackPutsBallIAtItsStartPoint() throws Exception {
        Host.table();
        for (int i = 0; i < 16; i++) {
            assertEquals(i, Game.balls[i].type);
            assertEquals(i, Game.balls[i].pocketId);
            assertEquals(GameResources.rackCoords[i][0], Game.balls[i].posX);
            assertEquals(GameResources.rackCoords[i][1], Game.balls[i].posY);
        }
    }

    @Test
    public void aShotRollsTheCueBallIntoTheRackAndEveryBallStops() throws Exception {
        Game game = Host.table();
        Host.shoot(game, 80);
        assertTrue(game.moving);
        assertEquals(1, Game.balls[0].state);
        Host.settle(game);
        assertFalse(game.moving);
        int moved = 0;
        for (int i = 0; i < 16; i++) {
            // At rest every ball is either on the table in state 0 or pocketed in state 4.
            assertTrue(Game.balls[i].state == 0 || Game.balls[i].state == 4);
            if (Game.balls[i].posX != GameResources.rackCoords[i][0] || Game.balls[i].posY != GameResources.rackCoords[i][1])
                moved++;
        }
        // More than five balls off their rack points shows the break spread the rack.
        assertTrue(moved > 5);
        assertEquals(0, Game.balls[1].hitBy);
    }

    @Test
    public void theAimedBallTakesTheCueBallsMotionAtTheContactPoint() throws Exception {
        Game game = only(1);
        // Ball 1 sits straight ahead of the cue ball, which is racked at (111, 154).
        Game.balls[1].setPosition(111, 100);
        Host.shoot(game, 50);
        assertTrue(game.isAimMode());
        assertEquals(1, Game.targetType);
        // The centres touch 8 px apart, so the aim point's y is 100 + 8 = 108, in 16.16 as 108 <<
        // 16.
        assertEquals(108L << 16, Game.aimPoint[1]);
        for (int i = 0; i < 500 && Game.balls[1].motion.magnitude == 0; i++)
            game.tick();
        assertFalse(game.isAimMode());
        assertEquals(108L << 16, Game.balls[0].pos.y, 1 << 16);
        // The cue ball keeps under an eighth of a pixel unit of speed, so a full hit leaves it
        // almost stopped.
        assertTrue(Game.balls[0].motion.magnitude < 65536 / 8);
        assertEquals(1200, Game.balls[1].motion.angle);
        Host.settle(game);
        assertEquals(0, game.pocketed);
    }

    @Test
    public void theCueBallReboundsOffTheCushionThatThePathShows() throws Exception {
        Game game = only();
        game.angle = 0;
        // With angle 0 the path runs right along y 154 and its first segment ends at a cushion at
        // x 152.
        long[] rebound = game.path(1)[0];
        assertEquals(0, rebound[12]);
        assertEquals(152L << 16, rebound[0]);
        assertEquals(154L << 16, rebound[1]);
        Host.shoot(game, 60);
        // Ticking stops as soon as the cue ball's x motion turns non-positive, which is when it
        // leaves the cushion.
        for (int i = 0; i < 500 && Game.balls[0].motion.x > 0; i++)
            game.tick();
        assertEquals(152L << 16, Game.balls[0].pos.x);
        assertEquals(800, Game.balls[0].motion.angle);
        assertTrue(Game.balls[0].wasHit);
        Host.settle(game);
        assertTrue(Game.balls[0].posX < 152);
    }

    @Test
    public void aPocketedBallCountsAndAPocketedCueBallComesBack() throws Exception {
        Game game = only(1);
        // Both balls are on x 72, so the shot drives ball 1 straight up into a pocket.
        Game.balls[0].setPosition(72, 100);
        Game.balls[1].setPosition(72, 60);
        Host.shoot(game, 50);
        Host.settle(game);
        assertEquals(4, Game.balls[1].state);
        assertEquals(1, game.pocketed);
        assertEquals(0, Game.balls[0].state);

        // The second shot sends the cue ball itself in; state 3 is seen while it sits at pocket 0.
        Host.shoot(game, 50);
        for (int i = 0; i < 500 && Game.balls[0].state != 3; i++)
            game.tick();
        assertEquals(MoveFinder.pockets[0][0], Game.balls[0].posX);
        Host.settle(game);
        // A pocketed cue ball leaves the count at 1 and comes back to its rack point.
        assertEquals(1, game.pocketed);
        assertEquals(0, Game.balls[0].state);
        assertEquals(GameResources.rackCoords[0][0], Game.balls[0].posX);
        assertEquals(GameResources.rackCoords[0][1], Game.balls[0].posY);
    }

    @Test
    public void thePathShowsTheContactPointAndBothDirectionsAfterIt() throws Exception {
        Game game = only(1);
        // Ball 1 is 4 px right of the cue line, so at contact dy is √(64 − 16) ≈ 6.93 px and the
        // cue ball's centre stays on x 111.
        Game.balls[1].setPosition(115, 100);
        long[] hit = game.path(1)[0];
        assertEquals(1, hit[12]);
        assertEquals(1, hit[0]);
        // the cue ball touches ball 1 8 px from its centre, left of and below it
        long dx = (115L << 16) - hit[6], dy = (100L << 16) - hit[7];
        // MathUtil.sqrt works on the squared 16.16 distance, and the tolerance 2 << 10 is 1/32 px.
        assertEquals(8 << 16, MathUtil.sqrt(dx * dx + dy * dy), 2 << 10);
        assertEquals(111L << 16, hit[6]);
        // ball 1 goes off along the line of centres, the cue ball across it
        assertEquals(0, dx * (hit[8] - hit[6]) + dy * (hit[9] - hit[7]), 1L << 32);
        // Entries 1 and 2 are ball 1's centre and 10 and 11 a point on its way out, which lies
        // right and above. Entries 6 and 7 are the cue ball's centre at contact and 8 and 9 a
        // point on its way out, which lies left and above.
        assertTrue(hit[10] > hit[1] && hit[11] < hit[2] && hit[8] < hit[6] && hit[9] < hit[7]);
        Host.shoot(game, 50);
        for (int i = 0; i < 500 && Game.balls[1].motion.magnitude == 0; i++)
            game.tick();
        assertEquals(MathUtil.angle(hit[10] - hit[1], hit[11] - hit[2]), Game.balls[1].motion.angle, 8);
    }

    @Test
    public void theTableBallsCueAndCountAreDrawn() throws Exception {
        Game game = Host.table();
        game.pocketed = 7;
        Image screen = Image.createImage(176, 220);
        game.paint(screen.getGraphics());
        int[] px = new int[176 * 220];
        screen.getRGB(px, 0, 176, 0, 0, 176, 220);
        // The cue ball's rack point at (111, 154) is painted in the same colour the guide uses.
        assertEquals(0xFFFFFF, px[154 * 176 + 111] & 0xFFFFFF);
        assertEquals(0xE02020, px[52 * 176 + 119] & 0xFFFFFF);
        assertEquals(0x108038, px[180 * 176 + 80] & 0xFFFFFF);
        // the cue lies behind the cue ball, the guide ahead of it
        assertEquals(0xE0C080, px[(154 + 30) * 176 + 111] & 0xFFFFFF);
        assertEquals(0xFFFFFF, px[(154 - 30) * 176 + 111] & 0xFFFFFF);
        int lit = 0;
        // Counts the fully lit pixels in the block at x 20 to 27 and y 8 to 18, where the pocketed
        // count of 7 must leave more than four.
        for (int y = 8; y < 19; y++)
            for (int x = 20; x < 28; x++)
                if ((px[y * 176 + x] & 0xFFFFFF) == 0xFFFFFF)
                    lit++;
        assertTrue(lit > 4);
    }
}
