/*
 * Runs a pool game on a 176 by 220 canvas. run paints the loading text, loads the resources, then
 * loops every 30 ms: tick moves the power meter and, after a shot, updates every ball and collides
 * each on-table pair, then the screen is repainted. Keys step the story, turn and fire the cue, or
 * drive the skill panel, and are ignored while balls move. The ball array and aim fields are
 * static and shared with Ball; endTurn resets Ball's per-shot statics once all balls are still.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class Game extends Canvas implements Runnable {
    /* The table: loads the packages, racks the balls, takes the keys and runs a frame every
     * FRAME_MS: each ball's update, every pair's collision, then the picture. */
    static final int LOADING = 0, STORY = 1, TABLE = 2;
    // the opening scene: dialogue lines storyRanges[OPENING][0] up to storyRanges[OPENING][1]
    static final int OPENING = 1;
    static final int FRAME_MS = 30;
    // the strokes, named by GameResources.getText(STROKE_TEXT + stroke)
    static final int STUN = 0, DRAW = 1, FOLLOW = 2, JUMP = 3, MASSE = 4, SIDE = 5, STROKE_TEXT = 29;
    // a spin's drift lasts SPIN_STEPS updates
    static final int SPIN_STEPS = 30;
    // the skills whose effects Ball carries, by their GameResources.skillDescriptions index
    static final int STICKY = 1, BLOCKED_POCKET = 3, COMBINATION = 4, SURE_POT = 6, FRICTION = 8, SPLIT = 9,
            DIZZY = 10, POWER = 11, IMMOVABLE = 12;
    static final int[] SKILLS = { STICKY, BLOCKED_POCKET, COMBINATION, SURE_POT, FRICTION, SPLIT, DIZZY, POWER,
            IMMOVABLE };

    // 16 balls, and room for one more
    public static Ball[] balls = new Ball[17];
    public static boolean indicatorOn;
    public static int targetType, selectedBall = -1;
    public static long[] aimPoint = new long[2];
    static boolean aiming;

    public int controlMode = -1;
    volatile boolean running = true;
    /**
     * angle starts at 1200, pointing up the screen; skillRow is the panel's highlighted row, -1
     * while it is closed.
     */
    int screen = LOADING, storyLine, ticks, angle = 1200, power, powerStep, pocketed, stroke, pathSteps = 1, skillRow = -1;
    boolean moving, charging, showNumbers, cueFell, contacted;

    public Game() {
        setFullScreenMode(true);
    }

    public void run() {
        repaint();
        serviceRepaints();
        load();
        while (running) {
            long start = System.currentTimeMillis();
            tick();
            repaint();
            serviceRepaints();
            // What is left of the 30 ms frame, at least 1 ms: 12 ms of work leaves 18, and 40 ms
            // leaves 1.
            long rest = FRAME_MS - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(rest > 0 ? rest : 1);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * screen turns to STORY only after both load-and-create pairs finish, so the story screen is
     * never painted mid-load.
     */
    void load() {
        GameResources.loadPackage("/sprites.pkg");
        GameResources.createSprites();
        GameResources.loadPackage("/images.pkg");
        GameResources.createImages();
        storyLine = GameResources.storyRanges[OPENING][0];
        screen = STORY;
    }

    void toTable() {
        rack();
        screen = TABLE;
    }

    void rack() {
        for (int i = 0; i < 16; i++) {
            balls[i] = new Ball(this, i, GameResources.rackCoords[i][0], GameResources.rackCoords[i][1]);
            balls[i].pocketId = i;
        }
        // the room a split's copy takes
        balls[16] = null;
    }

    void tick() {
        indicatorOn = (++ticks & 4) != 0;
        // The meter bounces: with step 4 it climbs 0, 4 ... 100, is clamped there and reverses,
        // then falls to 0 and climbs again.
        if (charging) {
            power += powerStep;
            if (power <= 0 || power >= 100) {
                power = power <= 0 ? 0 : 100;
                powerStep = -powerStep;
            }
        }
        if (!moving)
            return;
        // Each loop stops at the first null slot, so slot 16 only joins in when a split has filled
        // it.
        for (int i = 0; i < balls.length && balls[i] != null; i++)
            balls[i].updateState();
        for (int i = 0; i < balls.length && balls[i] != null; i++)
            for (int j = i + 1; j < balls.length && balls[j] != null; j++)
                if (onTable(balls[i]) && onTable(balls[j]))
                    balls[i].collideWith(balls[j]);
        // A ball in any state but 0, 4 or 5 keeps the shot running; the turn ends on the first
        // frame in which all balls are in those states.
        for (int i = 0; i < balls.length && balls[i] != null; i++)
            if (balls[i].state != 0 && balls[i].state != 4 && balls[i].state != 5)
                return;
        endTurn();
    }

    // the table is still again
    void endTurn() {
        // Once the table is still, the cue ball goes back if it was pocketed or is in state 5,
        // Ball's shot statics and all skill modes are cleared, and a pocketed selection is
        // dropped.
        moving = false;
        power = 0;
        aiming = false;
        if (cueFell || balls[0].state == 5)
            balls[0].resetToStart();
        cueFell = false;
        Ball.shotState = 0;
        Ball.lapCount = 0;
        Ball.stepsX = Ball.stepsY = 0;
        // skills last one turn
        for (int i = 0; i < balls.length && balls[i] != null; i++)
            balls[i].setMode(-1);
        controlMode = -1;
        Ball.blockedZone = -1;
        pathSteps = 1;
        if (selectedBall != -1 && balls[selectedBall].state == 4)
            selectedBall = -1;
    }

    // not fading, pocketed or off the table
    static boolean onTable(Ball b) {
        return b.state != 3 && b.state != 4 && b.state != 5;
    }

    // the predicted path from the cue ball along the aim, 40 px a unit of direction
    long[][] path(int steps) {
        // The target is 40 px ahead in 16.16: at angle 0, cos is 65536, so x grows by 40 << 16 and
        // y by 0.
        Ball cue = balls[0];
        return Ball.computePath(balls, cue.pos.x, cue.pos.y, cue.pos.x + 40L * MathUtil.cos(angle),
                cue.pos.y + 40L * MathUtil.sin(angle), steps, 0);
    }

    void shoot() {
        charging = false;
        for (int i = 0; i < balls.length && balls[i] != null; i++) {
            balls[i].clearHit();
            balls[i].clearCollisions();
        }
        long[][] p = path(1);
        // Index 12 equal to 1 marks a ball hit, whose contact point is at indexes 6 and 7.
        boolean hit = p != null && p[0][12] == 1;
        // a jump or a masse leaves the predicted line, so only the other strokes aim
        if (hit && stroke != JUMP && stroke != MASSE) {
            setAiming(true);
            aimPoint[0] = p[0][6];
            aimPoint[1] = p[0][7];
            targetType = (int) p[0][0];
        }
        Vector aim = new Vector();
        aim.angle = angle;
        Ball cue = balls[0];
        cue.launch(aim);
        if (stroke == JUMP) {
            // in the air until 10 px past the centre of the ball in the way
            Ball.shotState = 2;
            long dx = hit ? p[0][1] - cue.pos.x : 0, dy = hit ? p[0][2] - cue.pos.y : 0;
            // The updates spent in the air are distance over speed: a ball centre 50 px away plus
            // 10 px is 60 << 16, which at 3 << 16 per update is 20; max(1, ...) avoids dividing by
            // a zero speed, and with no hit the count is 0.
            Ball.maxLaps = hit ? (int) ((MathUtil.sqrt(dx * dx + dy * dy) + (10 << 16)) / Math.max(1, cue.motion.magnitude)) : 0;
        } else if (stroke == MASSE) {
            // A masse curves from the start; the other spin strokes wait for onCueContact.
            spin(400);
        }
        contacted = false;
        moving = true;
    }

    // the cue ball's drift, turned by across from the shot, strong as the shot
    void spin(int across) {
        // The drift is power × 40 scaled by the cos and sin of angle + across: power 50 at angle 0
        // and across 0 gives driftX 2000 and driftY 0; across 400 turns it a quarter turn, and 800
        // reverses it.
        Ball.driftX = (long) power * 40 * MathUtil.cos(angle + across) >> 16;
        Ball.driftY = (long) power * 40 * MathUtil.sin(angle + across) >> 16;
        Ball.stepsX = Ball.stepsY = SPIN_STEPS;
    }

    /**
     * Gives the angle change for a key: 2 or 6 (or up, right) +4, 8 or 4 (or down, left) -4, 1 and
     * 3 an eighth of a turn either way, and anything else 0. Only negative codes go through
     * getGameAction.
     */
    int turnOf(int key) {
        int action = key < 0 ? getGameAction(key) : 0;
        if (key == KEY_NUM2 || key == KEY_NUM6 || action == UP || action == RIGHT)
            return 4;
        if (key == KEY_NUM8 || key == KEY_NUM4 || action == DOWN || action == LEFT)
            return -4;
        return key == KEY_NUM1 ? -200 : key == KEY_NUM3 ? 200 : 0;
    }

    boolean fire(int key) {
        return key == KEY_NUM5 || key < 0 && getGameAction(key) == FIRE;
    }

    protected void keyPressed(int key) {
        if (screen == STORY) {
            // Star skips the opening; fire advances a line and leaves once storyLine reaches the
            // range's end, so that end line is never shown.
            if (key == KEY_STAR || fire(key) && ++storyLine >= GameResources.storyRanges[OPENING][1])
                toTable();
            return;
        }
        if (screen != TABLE || moving)
            return;
        if (skillRow != -1) {
            skillKey(key);
            return;
        }
        // Adding 1600 before % keeps the angle in 0..1599: 2 - 4 gives 1598.
        angle = (angle + turnOf(key) + 1600) % 1600;
        if (fire(key)) {
            if (charging) {
                shoot();
            } else {
                charging = true;
                power = 0;
                powerStep = 4;
            }
        } else if (key == KEY_NUM9) {
            // Searches all 17 slots after the selection, wrapping round, for an on-table ball
            // other than the cue; from -1 it starts at slot 0. If none is found, the selection
            // stays.
            for (int k = 1; k <= balls.length; k++) {
                int i = (selectedBall + k) % balls.length;
                Ball b = balls[i];
                if (i != 0 && b != null && onTable(b)) {
                    selectedBall = i;
                    angle = balls[0].angleTo(b);
                    break;
                }
            }
        } else if (key == KEY_STAR) {
            showNumbers = !showNumbers;
        } else if (key == KEY_NUM0) {
            stroke = (stroke + 1) % 6;
        } else if (key == KEY_POUND) {
            skillRow = 0;
        }
    }

    // the skill panel's keys: 2 and 8 choose, 5 applies, 0 leaves
    void skillKey(int key) {
        int action = key < 0 ? getGameAction(key) : 0;
        if (key == KEY_NUM2 || action == UP)
            skillRow = (skillRow + SKILLS.length - 1) % SKILLS.length;
        else if (key == KEY_NUM8 || action == DOWN)
            skillRow = (skillRow + 1) % SKILLS.length;
        else if (fire(key)) {
            useSkill(SKILLS[skillRow]);
            skillRow = -1;
        } else if (key == KEY_NUM0)
            skillRow = -1;
    }

    /**
     * COMBINATION, DIZZY and POWER work on the cue ball without a selection; the other skills do
     * nothing unless a ball is selected. All modes last until endTurn.
     */
    void useSkill(int skill) {
        if (skill == COMBINATION)
            pathSteps = 3;
        else if (skill == DIZZY)
            balls[0].setMode(4);
        else if (skill == POWER)
            balls[0].setMode(3);
        if (selectedBall == -1)
            return;
        Ball b = balls[selectedBall];
        if (skill == STICKY || skill == FRICTION || skill == IMMOVABLE)
            b.setMode(skill == STICKY ? 1 : skill == FRICTION ? 2 : 5);
        else if (skill == BLOCKED_POCKET)
            Ball.blockedZone = (byte) nearestPocket(b);
        else if (skill == SURE_POT) {
            short[] pocket = MoveFinder.pockets[nearestPocket(b)];
            // Pocket pixels become 16.16 by << 16; setting magnitude to 2 << 16 and calling
            // setAngle rescales the direction to 2 px per update, so a pocket straight to the
            // right gives resetX 2 << 16 and resetY 0.
            Vector to = Vector.difference(new Vector(pocket[0] << 16, pocket[1] << 16), b.pos);
            to.magnitude = 2 << 16;
            to.setAngle(to.angle);
            Ball.resetX = to.x;
            Ball.resetY = to.y;
            controlMode = SURE_POT;
            b.setMode(6);
        } else if (skill == SPLIT && balls[16] == null) {
            balls[16] = b.copy();
            balls[16].setPosition(b.posX + (b.posX < 111 ? 8 : -8), b.posY);
        }
    }

    // the MoveFinder.pockets index of the pocket nearest the ball
    static int nearestPocket(Ball b) {
        int nearest = 0;
        long best = Long.MAX_VALUE;
        for (int i = 0; i < MoveFinder.pockets.length; i++) {
            long dx = b.posX - MoveFinder.pockets[i][0], dy = b.posY - MoveFinder.pockets[i][1];
            if (dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                nearest = i;
            }
        }
        return nearest;
    }

    protected void keyRepeated(int key) {
        // the small turns only
        if (turnOf(key) % 200 != 0)
            keyPressed(key);
    }

    /**
     * Layers are drawn back to front: table, balls, numbers, selection, score, stroke name,
     * blocked pocket, then the cue and the skill panel on top.
     */
    protected void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, 176, 220);
        if (screen == LOADING) {
            g.setColor(0xFFFFFF);
            g.drawString(GameResources.getText(1), 88, 110, Graphics.TOP | Graphics.HCENTER);
            return;
        }
        if (screen == STORY) {
            GameResources.drawTiledBackground(g, 0, 0, 176, 220);
            GameResources.drawDialogue(g, storyLine);
            g.setColor(0xFFFFFF);
            g.drawString(GameResources.getText(0), 88, 216, Graphics.BOTTOM | Graphics.HCENTER);
            return;
        }
        GameResources.drawImage(g, 0, 0, 0, Graphics.TOP | Graphics.LEFT);
        for (int i = 0; i < balls.length && balls[i] != null; i++)
            balls[i].draw(g);
        for (int i = 0; showNumbers && i < balls.length && balls[i] != null; i++)
            balls[i].drawCount(g);
        if (selectedBall != -1)
            balls[selectedBall].drawIndicator(g);
        GameResources.drawNumber(g, true, pocketed, 24, 8);
        g.setColor(0xFFFFFF);
        g.drawString(GameResources.getText(STROKE_TEXT + stroke), 2, 24, Graphics.TOP | Graphics.LEFT);
        if (Ball.blockedZone != -1) {
            g.setColor(0x808080);
            short[] pocket = MoveFinder.pockets[Ball.blockedZone];
            g.fillArc(pocket[0] - 6, pocket[1] - 6, 12, 12, 0, 360);
        }
        if (!moving)
            drawCue(g);
        if (skillRow != -1)
            drawSkills(g);
    }

    // the skill panel: the names, the chosen one's description and the hint
    void drawSkills(Graphics g) {
        // skillDescriptions holds a skill's description at its index, its name at 13 plus that
        // index, and the hint at 26.
        int line = g.getFont().getHeight();
        GameResources.drawFrame(g, 4, 4, 168, 212);
        for (int k = 0; k < SKILLS.length; k++) {
            g.setColor(k == skillRow ? 0xFFE000 : 0xFFFFFF);
            g.drawString(GameResources.skillDescriptions[13 + SKILLS[k]], 20, 12 + k * line, Graphics.TOP | Graphics.LEFT);
        }
        g.setColor(0xFEEEA7);
        MathUtil.drawWrappedText(g, true, GameResources.skillDescriptions[SKILLS[skillRow]], 12, 14 + SKILLS.length * line, 152,
                60, 2);
        g.setColor(0xFFFFFF);
        g.drawString(GameResources.skillDescriptions[26], 88, 206, Graphics.BOTTOM | Graphics.HCENTER);
    }

    void drawCue(Graphics g) {
        Ball cue = balls[0];
        // back is the gap from the ball centre to the cue tip, 6 px at power 0 and 31 at 100, so
        // the 60 px cue, drawn opposite the aim, pulls back as power builds.
        int cos = MathUtil.cos(angle), sin = MathUtil.sin(angle), back = 6 + power / 4;
        g.setColor(0xE0C080);
        g.drawLine(cue.posX - (back * cos >> 16), cue.posY - (back * sin >> 16), cue.posX - ((back + 60) * cos >> 16),
                cue.posY - ((back + 60) * sin >> 16));
        if (charging) {
            g.setColor(0xFFFFFF);
            g.drawRect(10, 60, 10, 101);
            g.setColor(0xEE0000);
            g.fillRect(11, 161 - power, 9, power);
        }
        long[][] p = path(pathSteps);
        if (p == null)
            return;
        g.setColor(0xFFFFFF);
        long x = cue.pos.x, y = cue.pos.y;
        for (int s = 0; s < p.length; s++) {
            long[] h = p[s];
            // For a ball hit, a line goes to the contact point with a circle there, then lines on
            // to h[8], h[9] and from h[1], h[2] to h[10], h[11]; the next segment starts at the
            // contact point.
            if (h[12] == 1) {
                line(g, x, y, h[6], h[7]);
                g.drawArc((int) (h[6] >> 16) - 4, (int) (h[7] >> 16) - 4, 8, 8, 0, 360);
                line(g, h[6], h[7], h[8], h[9]);
                line(g, h[1], h[2], h[10], h[11]);
                x = h[6];
                y = h[7];
            } else if (h[0] != 0) {
                line(g, x, y, h[0], h[1]);
                if (h[0] == h[2] && h[1] == h[3])
                    break;
                line(g, h[0], h[1], h[2], h[3]);
                x = h[0];
                y = h[1];
            }
        }
    }

    static void line(Graphics g, long x1, long y1, long x2, long y2) {
        g.drawLine((int) (x1 >> 16), (int) (y1 >> 16), (int) (x2 >> 16), (int) (y2 >> 16));
    }

    public int getShotPower() {
        return power;
    }

    public boolean isAimMode() {
        return aiming;
    }

    public static void setAiming(boolean on) {
        aiming = on;
    }

    // the cue ball's first contact of a shot, with the aimed ball or a cushion
    public void onCueContact(Ball cue) {
        // Only the first contact after shoot counts: DRAW sends the drift half a turn back, FOLLOW
        // sends it along the shot, and SIDE sends it a quarter turn across.
        if (!contacted) {
            contacted = true;
            if (stroke == DRAW)
                spin(800);
            else if (stroke == FOLLOW)
                spin(0);
            else if (stroke == SIDE)
                spin(400);
        }
    }

    /**
     * A pocketed cue ball scores nothing and is put back by endTurn; any other ball adds one to
     * the score.
     */
    public void onBallPocketed(int id) {
        if (id == 0)
            cueFell = true;
        else
            pocketed++;
    }
}
