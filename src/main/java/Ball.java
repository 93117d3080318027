/*
 * Models one pool ball and the physics and shot-prediction helpers that drive it; positions and
 * motions are 16.16 fixed-point, with integer pixels in posX/posY. Each tick updateState runs
 * updateMotion: it adds motion to pos, refreshes posX/posY, applies friction, then calls
 * checkPocket, which calls updateZone to detect pocketing and then clamps the ball to the cushions
 * and reflects it. Pairs are handled by collideWith and resolveCollision, which exchange motion
 * along the centre line and use collisionMask bits so the same pair is not handled on the next
 * call. computePath, computeRebound, computeReflection and computeAnchor predict a shot's segments
 * without moving any ball. The statics game, shotState, the lap and drift counters and blockedZone
 * are shared by every ball, and most methods first compare guardA or guardB with a
 * FeatureFlags.guardValues entry and return early when they differ.
 */
import javax.microedition.lcdui.Graphics;

public class Ball {
  /* A ball on the table: its type (0 is the cue ball), fixed-point position,
   * motion vector and drawing/animation state. */

  // corner pocket points (0-3) and side pocket points (4-5)
  public static int[][] boundPoints = {
    { 65, 19 }, { 157, 19 },
    { 157, 200 }, { 65, 200 },
    { 52, 110 }, { 169, 110 } };

  /* the motion a mode 6 ball takes when it is hit */
    public static int resetX = 0, resetY = 0;

    /**
     * Zone (0-5, matching the boundPoints rows) whose pocket is treated as closed; -1 closes none.
     * updateZone does not pocket a ball in this zone, computeRebound does not end a path there,
     * and checkPocket keeps the side cushion solid when it is 4 or 5.
     */
    public static byte blockedZone = -1;

  public static Game game;
    /**
     * Shared by all balls; when it is 2, updateMotion puts the cue ball in state 2, which skips
     * friction, resolveCollision and pocketing until the lap count runs out and it is set back to
     * 1.
     */
    public static int shotState = 0;
    /**
     * lapCount rises once per cue-ball update while shotState is 2; the update that takes it past
     * maxLaps resets it to 0. With maxLaps 3, the fourth update ends the phase.
     */
    public static int maxLaps = 0, lapCount = 0;
  /**
   * Pixels sit in the upper 16 bits, so posX is pos.x >> 16; for example, 100 px is stored as
   * 6553600.
   */
  public Vector pos=null; // fixed-point position (16.16)
    public Vector motion =new Vector();
    /**
     * stateTicks counts updates since the last real state change, tickCounter wraps from 99 to 0
     * for animation timing, and hitBy keeps the type of the first ball this one touched until
     * clearHit.
     */
    public byte type, state, mode=-1, stateTicks = 0, tickCounter = 0, zoneIndex = -1, hitBy = -1, frame;
    /**
     * collisionMask has bit n set after colliding with the ball of type n; wear builds up from
     * motion until the rolling frame advances; pocketId is what updateZone passes to
     * game.onBallPocketed.
     */
    public int collisionMask = 0, wear = 0, pocketId = -1, posX, posY;
    public boolean wasHit = false;
    /**
     * While stepsX or stepsY is non-zero, each cue-ball update adds driftX/driftY to its motion
     * and decrements both counters together.
     */
    public static long stepsX =0,stepsY = 0,driftX = 0,driftY = 0;
    /**
     * Each method compares one of these with FeatureFlags.guardValues[18] or [19] and does
     * nothing, or returns null, false or 0, when they differ.
     */
    public static int guardA = 42277, guardB = 51205;

    // setters
    public void setMode(int mod) {
      if (guardA != FeatureFlags.guardValues[18]) {
        return;
      }

      // mode changes behaviour elsewhere: 1 stops at a cushion, 2 brakes harder, 3 launches
      // faster, 4 skews the launch angle, 5 keeps its motion in a collision, 6 has no friction and
      // takes resetX/resetY when hit.
      mode = (byte) mod;
    }

    public Ball(Game gameref, int ballType, int x, int y) {
        // game is static, so every new Ball replaces the Game reference used by all balls.
        game = gameref;

        setType(ballType);
        setPosition(x, y);
    }

    public void setType(int ballType) {
      if (guardA != FeatureFlags.guardValues[18]) {
        return;
      }
      type = (byte) ballType;
    }

    public Ball copy() {
      if (guardB != FeatureFlags.guardValues[19]) {
        return null;
      }

      // The constructor rebuilds pos from whole pixels; it is then replaced by pos.copy() so the
      // fraction survives. state, frame, wear, stateTicks and pocketId are not copied, so the copy
      // starts in state 0.
      Ball ret = new Ball(game, type, posX, posY);
      ret.motion = motion.copy();

      ret.pos = pos.copy();

      ret.hitBy = hitBy;
      ret.collisionMask = collisionMask;
      ret.wasHit = wasHit;
      ret.zoneIndex = zoneIndex;
      ret.mode = mode;

        return ret;
    }

    public void setPosition(int x, int y) {
      if (guardA != FeatureFlags.guardValues[18]) {
        return;
      }
      posX = x;
      posY = y;

      // Shifting by 16 drops any fraction; for example, 65 px becomes 4259840.
      pos = new Vector(posX << 16, posY << 16);
    }

    public void setState(byte newState) {
      if (guardA != FeatureFlags.guardValues[18]) {
        return;
      }

      // The timer is reset only on a real change, so repeating setState(3) does not restart the
      // fade counted in updateState.
      if (newState != state) {
        state = newState;
        stateTicks = 0;
      }
    }

    public void draw(Graphics graph) {
      if (guardA != FeatureFlags.guardValues[18]) {
        return;
      }

      // State 3 draws sprite 78 and state 2 draws sprite 45, each with the ball type as the frame;
      // state 4 draws nothing; any other state advances the rolling animation and draws sprite
      // number type.
      if (state == 3) // BALL IS FADING
        GameResources.drawSpriteFrame(graph, 78, posX, posY, type, Graphics.HCENTER | Graphics.VCENTER);
      else if (state == 2)
        GameResources.drawSpriteFrame(graph, 45, posX, posY, type, Graphics.HCENTER | Graphics.VCENTER);
      else if (state != 4) {
        // Animation advances from drawing, so it moves once per draw call, not once per physics
        // update.
        updateFrame();

        GameResources.drawSpriteFrame(graph, type, posX, posY, frame, Graphics.HCENTER | Graphics.VCENTER);
      }
    }

    public void drawCount(Graphics graph) {
      if (guardA != FeatureFlags.guardValues[18]) {
        return;
      }

      if (state == 4 || state == 3) // BALL FADED AWAY OR IS FADING
        return;

      // Sprite 46 frame n is used as the digit n. Types from 10 up draw frame 1 left of centre and
      // the second digit right of it; for example, type 12 draws frames 1 and 2.
      if (type < 10)
        GameResources.drawSpriteFrame(graph, 46, posX, posY, type,
            Graphics.HCENTER | Graphics.VCENTER);
      else {
        GameResources.drawSpriteFrame(graph, 46, posX - 2, posY, 1,
            Graphics.HCENTER | Graphics.VCENTER);
        GameResources.drawSpriteFrame(graph, 46, posX + 4, posY, (type - 10),
            Graphics.HCENTER | Graphics.VCENTER);
      }
    }

    public void drawIndicator(Graphics graph) {
      if (guardA != FeatureFlags.guardValues[18]) {
        return;
      }

      if (state == 4 || state == 3)
        return;

      // Frame 1 when Game.indicatorOn, else frame 0, anchored top-left at the ball's pixel
      // position.
      if (Game.indicatorOn)
        GameResources.drawSpriteFrame(graph, 42, posX, posY, 1, Graphics.TOP | Graphics.LEFT);
      else {
        GameResources.drawSpriteFrame(graph, 42, posX, posY, 0, Graphics.TOP | Graphics.LEFT);
      }
    }

    public void updateState() {
      if (guardB != FeatureFlags.guardValues[19]) {
        return;
      }
      // States 0, 4 and 5 have no work here, so such balls stay where they are until something
      // else changes their state.
      switch (state) {
      case 0:
        break; // NOT IN MOTION
      case 1:
      case 2:
        updateMotion();
        break;

      // BALL IS POCKETED / FADING OUT HERE
      case 3:
        // Fading: the first update scales the motion down, and the update with stateTicks 5
        // switches to 4. Because setState resets the counter, the ball vanishes on its sixth
        // update in state 3.
        if (stateTicks == 0) {
          motion.scaleDown();
        } else if (stateTicks == 5) {
          setState((byte) 4);
        }
        stateTicks++;
        break;
      case 6:
        // State 6 is set by resolveCollision; after one move the ball becomes moving (1) or still
        // (0), unless that move pocketed it.
        updateMotion();

        if (motion.magnitude != 0) {
          setState((byte) 1);
        } else if (state != 3 && state != 4) {
          setState((byte) 0);
        }
        break;
      }
    }

    public void updateFrame() {
      if (guardB != FeatureFlags.guardValues[19]) {
        return;
      }

      // tickCounter keeps counting even for still balls, so it wraps within 0..99.
      if (++tickCounter > 99) {
        tickCounter = 0;
      }

      if (state == 0) {
        return;
      }

      if (motion.magnitude != 0) {
        // Horizontal motion counts a quarter as much as vertical motion toward the next frame.
        wear += (MathUtil.abs(motion.x >> 2) + MathUtil.abs(motion.y));

        // Advances when wear times frameCount passes the threshold; with 8 frames, that is wear
        // above 205783. Types above 8 also advance every third tick, since tickCounter is reset on
        // each advance.
        if (wear * GameResources.getSprite(type).frameCount > 1646264
            || (tickCounter > 2 && type > 8))
        {
          wear = 0;
          tickCounter = 0;
          // Types below 9 cycle from frame 0; higher types wrap to frame 1, so frame 0 is not
          // reused after the first pass.
          if (type < 9) {
            if (++frame >= GameResources.getSprite(type).frameCount) {
              frame = 0;
            }
          } else {
            if (++frame >= GameResources.getSprite(type).frameCount) {
              frame = 1;
            }
          }

        }
      }

    }

    public void updateMotion() {
      if (guardA != FeatureFlags.guardValues[18]) {
        return;
      }

      // Any exception in a ball's move is swallowed, so one bad ball does not stop the rest of the
      // update loop.
      try {
        if (state == 3 || state == 4) {
          return; // BALL HAS FADED AWAY (or is FADING)
        }

        if (type == 0 && (stepsX != 0 || stepsY != 0)) {
          // Drift changes the components directly, so updatePolar is needed to keep magnitude and
          // angle in step.
          motion.x += driftX;
          motion.y += driftY;
          motion.updatePolar();

          stepsX--;
          stepsY--;
        }

        if (type == 0 && shotState == 2)
        {
          setState((byte) 2);
          lapCount++;

          if (lapCount > maxLaps) {
            lapCount = 0;
            setState((byte) 1);
            shotState = 1;
          }
        }

        // Move first, then derive pixels, so friction and the pocket checks see the new position.
        pos.add(motion);

        posX = (pos.x >> 16);
        posY = (pos.y >> 16);

        // The cue ball in its shotState 2 phase keeps full speed; every other ball loses some each
        // update.
        if (type != 0 || shotState != 2) {
          applyFriction(); // MAY CHANGE MOVE STATE
        }

        try {
          // Pocket and cushion errors are ignored separately so the completed move still stands.
          checkPocket();
        } catch (Exception e) {
        }
      } catch (Exception e) {
      }
    }

    public void applyFriction() {
      if (guardB != FeatureFlags.guardValues[19]) {
        return;
      }

      // already stopped
      if (motion.x == 0 && motion.y == 0) {
        // A ball stops (state 0) only on the call after both components reached zero; a fading
        // ball goes to state 4 instead.
        if (state == 3) {
          setState((byte) 4);
        } else {
          setState((byte) 0);
        }
        return;
      }

      // DIRECTIONS MUST BE PRESERVED
      long origMotionX = motion.x;
      long origMotionY = motion.y;

      // mode 2 slows down faster, mode 6 has no friction
      if (mode == 2) {
        // Mode 2 removes 3968 per update against the normal 272; mode 6 skips this entirely.
        motion.decelerate(0xF80);
      } else if (mode != 6) {
        motion.decelerate(0x110);
      }

      // A negative product means the braking overshot and flipped the sign, so that component is
      // zeroed instead of reversing direction.
      if (motion.x * origMotionX < 0) {
        motion.x = 0;
      }

      if (motion.y * origMotionY < 0) {
        motion.y = 0;
      }
    }

    public void launch(Vector sourceMotion) {
      if (guardA != FeatureFlags.guardValues[18]) {
        return;
      }

      motion = new Vector();

      if (mode == 3) {
        // Power is a percentage: at 100, mode 3 gives 327680 (5 px per update) and other modes
        // give 176128; for example, power 50 gives 88064.
        motion.magnitude = game.getShotPower() * 327680 / 100;
        motion.setAngle(sourceMotion.angle);
      } else if (mode == 4) {
        motion.magnitude = game.getShotPower() * 176128 / 100;
        // Adds (MathUtil.random(30) - 60) * 400 / 90 + 10 to the angle; for example, a draw of 15
        // gives -200 + 10 = -190.
        motion.setAngle(sourceMotion.angle + (MathUtil.random(30) - 60) * 400 / 90 + 10);
      } else {
        motion.magnitude = game.getShotPower() * 176128 / 100;
        motion.setAngle(sourceMotion.angle);
      }

      // The new motion replaces the old, so earlier spin or drift on this ball does not carry
      // over.
      setState((byte) 1); // BALL IS IN MOTION NOW
    }

    public void clearCollisions() {
      if (guardA != FeatureFlags.guardValues[18]) {
        return;
      }

      collisionMask = 0;
    }

    public boolean collideWith(Ball otherBall) {
      if (guardB != FeatureFlags.guardValues[19]) {
        return false;
      }

      if (state == 3) // BALL IS FADING OUT
        return false;
      try {
        // After a hit, each ball records the first other ball that touched it; later hits leave
        // hitBy as it is.
        if (resolveCollision(this, otherBall)) {
          // HAD COLLISION
          if (hitBy == -1)
            hitBy = otherBall.type;
          if (otherBall.hitBy == -1)
            otherBall.hitBy = type;
  
          return true;
        } else if (((collisionMask >>> otherBall.type) & 1) != 1
            || ((otherBall.collisionMask >>> type) & 1) != 1) {
          return false; // NO COLLISION HAD OCCURED
        } else {
          // When both marks are set, resolveCollision returns false, so this branch clears them. A
          // pair is therefore skipped for one call after a hit and can collide again on the call
          // after that.
          collisionMask &= ~(1 << otherBall.type);
          otherBall.collisionMask &= ~(1 << type);
  
          return false;
        }
      } catch (Exception e) {
         // Errors count as no collision, so the caller continues with the next pair.
         e.printStackTrace();
        return false;
      }
    }

    // finds where a path from (x, y) towards (cueX, cueY) meets the cushions
    // and the direction it bounces off in
    public static long[] computeRebound(long x, long y, long cueX, long cueY) {
        if (guardB != FeatureFlags.guardValues[19]) {
            return null;
        }

        // With no direction, there is nothing to trace, and computePath returns null on this.
        if (x == cueX && y == cueY)
            return null;

        // A hit within 4 px of a corner, measured along the cushion, counts as entering the
        // pocket.
        long saverZone = 4 << 16;

        // Just under 1 px, used to shift the side-pocket band by the direction of travel.
        long sideTolerance = 65535;

        // band around the side pockets
        long sidePocketTop = (boundPoints[4][1] << 16) - saverZone;
        long sidePocketBottom = (boundPoints[4][1] << 16) + saverZone;

        // The cushion lines the ball centre can reach: x 71..152, y 24..196. Here "bottom" is y 24
        // and "top" is y 196.
        long leftEdge = 71 << 16;
        long bottomEdge = 24 << 16;
        long rightEdge = 152 << 16;
        long topEdge = 196 << 16;

        // The result is {xHit, yHit, nextX, nextY}: the cushion point and a point along the
        // bounced direction. A pocket gives the hit point twice.
        long xHit = 0, yHit = 0;
        long[] ret = null;

        // HORIZONTAL LINE
        if (cueY == y) {
            // Straight horizontal or vertical paths return the hit point twice, which computePath
            // treats as the end of the path.
            if (cueX > x) {
                xHit = rightEdge;
                yHit = y;

                ret = new long[] { xHit, yHit, xHit, yHit };
            } else {
                xHit = leftEdge;
                yHit = y;

                ret = new long[] { xHit, yHit, xHit, yHit };
            }
        }
        // VERTICAL LINE
        else if (cueX == x) {
            if (cueY >= y) {
                xHit = x;
                yHit = topEdge;

                ret = new long[] { xHit, yHit, xHit, yHit };
            } else {
                xHit = x;
                yHit = bottomEdge;

                ret = new long[] { xHit, yHit, xHit, yHit };
            }
        }
        // DIAGONAL LINE
        else {
            // set when the hit point lies in a pocket, so the path ends there
            int inPocket = 0;

            if (cueY > y) {
                if (cueX > x) {
                    // Picks whichever cushion the ray reaches first by comparing slopes. In
                    // pixels, from (100,100) toward (110,120): 96*10 = 960 < 52*20 = 1040, so the
                    // top edge is hit at x 148, giving {148, 196, 158, 176}.
                    if ((topEdge - y) * (cueX - x) < (rightEdge - x) * (cueY - y)) // effect from TOP table edge
                    {
                        xHit = ((topEdge - y) * (cueX - x) / (cueY - y)) + x;
                        yHit = topEdge;

                        // A hit within 4 px of a corner counts as entering that pocket unless
                        // blockedZone is that corner's zone.
                        if (xHit > (rightEdge - saverZone) && blockedZone != 2) {
                            inPocket = 1;
                        } else {
                            // Only the y step is mirrored after a top or bottom hit; after a side
                            // hit only the x step is.
                            ret = new long[] { xHit, yHit, xHit + (cueX - x), yHit + (y - cueY) };
                        }
                    } else // affected from RIGHT table edge
                    {
                        xHit = rightEdge;
                        yHit = ((rightEdge - x) * (cueY - y) / (cueX - x)) + y;

                        if (yHit > (topEdge - saverZone) && blockedZone != 2) {
                            inPocket = 1;
                        }
                        // side pocket
                        else if ((yHit > (sidePocketTop - sideTolerance) && yHit < (sidePocketBottom - sideTolerance))
                                && blockedZone != 5) {
                            inPocket = 1;
                        }
                        else {
                            ret = new long[] { xHit, yHit, xHit - (cueX - x), yHit + (cueY - y) };
                        }
                    }
                } else {
                    if ((topEdge - y) * (cueX - x) < (leftEdge - x) * (cueY - y)) // affected from
                    // LEFT table edge
                    {
                        xHit = leftEdge;
                        yHit = ((leftEdge - x) * (cueY - y) / (cueX - x)) + y;

                        if (yHit > (topEdge - saverZone) && blockedZone != 3) {
                            inPocket = 1;
                        }
                        // side pocket
                        else if ((yHit > (sidePocketTop - sideTolerance) && yHit < (sidePocketBottom - sideTolerance))
                                && blockedZone != 4) {
                            inPocket = 1;
                        } else {
                            ret = new long[] { xHit, yHit, xHit - (cueX - x), yHit + (cueY - y) };
                        }
                    } else // affected from TOP table edge
                    {
                        xHit = ((topEdge - y) * (cueX - x) / (cueY - y)) + x;
                        yHit = topEdge;

                        if (xHit < (leftEdge + saverZone) && blockedZone != 3) {
                            inPocket = 1;
                        } else {
                            ret = new long[] { xHit, yHit, xHit + (cueX - x), yHit - (cueY - y) };
                        }
                    }
                }
            } else
            {
                if (cueX > x) {
                    if ((bottomEdge - y) * (cueX - x) < (rightEdge - x) * (cueY - y)) // affected from
                    // RIGHT table edge
                    {
                        xHit = rightEdge;
                        yHit = ((rightEdge - x) * (cueY - y) / (cueX - x)) + y;

                        if (yHit < (bottomEdge + saverZone) && blockedZone != 1)
                            inPocket = 1;

                        else if ((yHit > (sidePocketTop + sideTolerance) && yHit < (sidePocketBottom + sideTolerance))
                                && blockedZone != 5)
                            inPocket = 1;

                        else {
                            ret = new long[] { xHit, yHit, xHit - (cueX - x), yHit + (cueY - y) };
                        }
                    } else // affected from BOTTOM table edge
                    {
                        xHit = ((bottomEdge - y) * (cueX - x) / (cueY - y)) + x;
                        yHit = bottomEdge;

                        if (xHit > (rightEdge - saverZone) && blockedZone != 1)
                            inPocket = 1;

                        else
                            ret = new long[] { xHit, yHit, xHit + (cueX - x), yHit - (cueY - y) };
                    }
                } else {
                    if ((bottomEdge - y) * (cueX - x) < (leftEdge - x) * (cueY - y)) // affected from
                    // BOTTOM table edge
                    {
                        xHit = ((bottomEdge - y) * (cueX - x) / (cueY - y)) + x;
                        yHit = bottomEdge;

                        if (xHit < (leftEdge + saverZone) && blockedZone != 0)
                            inPocket = 1;

                        else {
                            ret = new long[] { xHit, yHit, xHit + (cueX - x), yHit - (cueY - y) };
                        }
                    } else // affected from LEFT table edge
                    {
                        xHit = leftEdge;
                        yHit = ((leftEdge - x) * (cueY - y) / (cueX - x)) + y;

                        if (yHit < (bottomEdge + saverZone) && blockedZone != 0)
                            inPocket = 1;
                        else if ((yHit > (sidePocketTop + sideTolerance) && yHit < (sidePocketBottom + sideTolerance))
                                && blockedZone != 4)
                            inPocket = 1;
                        else {
                            ret = new long[] { xHit, yHit, xHit - (cueX - x), yHit + (cueY - y) };
                        }
                    }
                }
            }

            // The pocket case overrides any bounce and marks the end of the path.
            if (inPocket != 0)
                ret = new long[] { xHit, yHit, xHit, yHit };
        }
        return ret;
    }

    // returns true if b1 and b2 collided; their motions are then exchanged
    // along the line between their centres
    public static boolean resolveCollision(Ball b1, Ball b2)
     {
      if (guardA != FeatureFlags.guardValues[18]) {
        return false;
      }
        // The cue ball in its lap phase passes through everything.
        if (b1.state == 2 || b2.state == 2)
            return false;

        if (game.isAimMode()) {
            // In aim mode, only the pair of the cue ball and the ball of Game.targetType can
            // collide; a target below 1 turns all collisions off.
            if (Game.targetType < 1)
                return false;

            if (((b1.type != 0 || b2.type != Game.targetType) && (b2.type != 0 || b1.type != Game.targetType)))
                return false;
        }

        // AT LEAST ONE OF BALL NEED BE IN MOTION
        if (b1.motion.magnitude == 0 && b2.motion.magnitude == 0)
            return false;

        // this pair has already collided
        if (((b1.collisionMask >>> b2.type) & 1) == 1
                && ((b2.collisionMask >>> b1.type) & 1) == 1)
            return false;

        long x1, x2, y1, y2, d;

        x1 = b1.pos.x;
        y1 = b1.pos.y;
        x2 = b2.pos.x;
        y2 = b2.pos.y;

        long dx, dy;

        dx = x2 - x1;
        dy = y2 - y1;

        d = (dx * dx + dy * dy);

        // balls too far apart
        if (d > (14L << 16) * (14L << 16)) {
            return false;
        }

        // relative motion
        long xSpeed, ySpeed;

        xSpeed = b1.motion.x - b2.motion.x;
        ySpeed = b1.motion.y - b2.motion.y;

        if (game.isAimMode()) {
            long collZoneRange;

            // With one ball still, the range is 8 px; otherwise it is the relative speed plus 8
            // px. For example, a speed of 3 px gives 11 px, so d must be at most 121 px squared.
            if (b1.motion.magnitude == 0)
                collZoneRange = b1.motion.magnitude;
            else if (b2.motion.magnitude == 0)
                collZoneRange = b2.motion.magnitude;
            else
                collZoneRange = MathUtil.sqrt((xSpeed * xSpeed) + (ySpeed * ySpeed));

            collZoneRange += (8L << 16);
            if (d > collZoneRange * collZoneRange)
                return false;
        } else {
            // Outside aim mode, the gap left after this update's relative motion must be within 7
            // px on both axes.
            if (dx - xSpeed < -(7L << 16)
                    || dx - xSpeed > (7L << 16))
                return false;

            if (dy - ySpeed < -(7L << 16)
                    || dy - ySpeed > (7L << 16))
                return false;
        }

        // balls moving apart
        if (xSpeed * dx + ySpeed * dy < 0)
            return false;

        // In aim mode, the cue ball is snapped to Game.aimPoint and the geometry is recomputed, so
        // the exchange uses the aimed contact point.
        if (game.isAimMode()
                && (b2.type == 0 || b1.type == 0)) {
            if (b2.type == 0) {
                b2.pos.x = (int) Game.aimPoint[0];
                b2.pos.y = (int) Game.aimPoint[1];
            } else {
                b1.pos.x = (int) Game.aimPoint[0];
                b1.pos.y = (int) Game.aimPoint[1];
            }

            x1 = b1.pos.x;
            y1 = b1.pos.y;
            x2 = b2.pos.x;
            y2 = b2.pos.y;

            dx = x2 - x1;
            dy = y2 - y1;

            d = (dx * dx + dy * dy);
        }

        // The pair is marked before the d == 0 exits below, so even an aborted exchange is skipped
        // on the next call.
        b1.collisionMask |= (1 << b2.type);
        b2.collisionMask |= (1 << b1.type);

        // split each motion into parts along and across the line between the centres
        long xTran, yTran, dotJ, dotP;

        // dotJ is b1's motion along the centre line and dotP is its part across it, both scaled by
        // the centre distance; the same is done for b2. Each ball then keeps its own cross part
        // and takes the other's along-line part.
        dotJ = (b1.motion.x * dx + b1.motion.y * dy);
        xTran = -b1.motion.x;
        yTran = b1.motion.y;
        dotP = (xTran * dy + yTran * dx);

        long dotJ2, dotP2;

        dotJ2 = (b2.motion.x * dx + b2.motion.y * dy);
        xTran = -b2.motion.x;
        yTran = b2.motion.y;
        dotP2 = (xTran * dy + yTran * dx);

        // A mode 5 ball keeps its motion and only gives its along-line part to the other ball.
        if (b1.mode != 5) {
            if (d == 0) {
                return false;
            }
            // Example: b1 moving (4, 0) into a still b2 directly to its right (dy 0) ends at (0,
            // 0), and b2 leaves at (4, 0).
            b1.motion.x = (int) ((dotJ2 * (dx) - dotP * dy) / d);
            b1.motion.y = (int) ((dotJ2 * (dy) + dotP * dx) / d);
        }

        if (b2.mode != 5) {
            if (d == 0)
               {
                return false;
            }

            b2.motion.x = (int) ((dotJ * (dx) - dotP2 * dy) / d);
            b2.motion.y = (int) ((dotJ * (dy) + dotP2 * dx) / d);
        }

        if (game.isAimMode()) {
            // A mode 6 ball struck by the cue ball takes the preset resetX/resetY motion.
            // Otherwise a pending controlMode 6 is cancelled and the selected ball's mode is
            // cleared.
            if (b1.type == 0 && b2.mode == 6) {
                b2.motion.x = resetX;
                b2.motion.y = resetY;
            } else if (b2.type == 0 && b1.mode == 6) {
                b1.motion.x = resetX;
                b1.motion.y = resetY;
            } else if (game.controlMode == 6) {
                game.controlMode = -1;

                if (Game.selectedBall != -1)
                    Game.balls[Game.selectedBall].setMode(-1);
            }
        } else {
            // Outside aim mode, the preset motion is used only while controlMode is 6; b2 is
            // checked before b1.
            if (game.controlMode == 6) {
                if (b2.mode == 6) {
                    b2.motion.x = resetX;
                    b2.motion.y = resetY;
                } else if (b1.mode == 6) {
                    b1.motion.x = resetX;
                    b1.motion.y = resetY;
                }
            }
        }

        if (game.isAimMode()
                && (b2.type == 0 || b1.type == 0)) {
            Ball tmpb;

            if (b2.type == 0)
                tmpb = b2;
            else
                tmpb = b1;

            // Reports the cue ball's contact and ends aiming, so later checks in this pass use
            // normal rules.
            game.onCueContact(tmpb);
            Game.setAiming(false);
        }
        
        // The components were set directly, so magnitude and angle must be refreshed;
        // updateState's case 6 reads magnitude.
        b1.motion.updatePolar();
        b2.motion.updatePolar();

        // State 6 makes the next updateState move each ball once, then settle it into state 1 or
        // 0.
        b1.setState((byte) 6);
        b2.setState((byte) 6);

        return true;
    }

    public void checkPocket() {
      if (guardB != FeatureFlags.guardValues[19]) {
        return;
      }

      // The cue ball in its lap phase ignores cushions and pockets; only leaving the area x
      // 56..172, y 4..204 stops it, in state 5, which updateState then leaves alone.
      if (type == 0 && state == 2)
      {
        long x, y;
        x = pos.x;
        y = pos.y;

        if (x < 56 << 16 || x > 172 << 16
                || y < 4 << 16 || y > 204 << 16) {
          setState((byte) 5);
          motion.x = motion.y = 0;
        }

        return;
      }

      // Pocketing is checked before the cushions, so a ball inside a pocket zone is taken there,
      // not bounced.
      updateZone();

      if (state == 3) {
        return; // BALL HAS FADED AWAY
      }

      // cushion that was hit: 1 left, 2 right, 3 bottom, 4 top
      int cushion = 0;

      // The left and right cushions clamp only outside the side pocket gap, posY 25..104 or
      // 116..195, unless blockedZone is that side pocket's zone.
      if (posX < 71) {
        boolean checkPock = false;
        if (blockedZone == 4)
          checkPock = true;
        else if ((posY > 24 && posY <= (boundPoints[4][1] - 6))
            || (posY >= (boundPoints[4][1] + 6) && posY < 196))
          checkPock = true;

        if (checkPock) {
          cushion = 1;
          pos.x = 71 << 16;
        }
      } else if (posX > 152) {
        boolean checkPock = false;
        if (blockedZone == 5)
          checkPock = true;
        else if ((posY > 24 && posY <= (boundPoints[4][1] - 6))
            || (posY >= (boundPoints[4][1] + 6) && posY < 196))
          checkPock = true;

        if (checkPock) {
          cushion = 2;
          pos.x = 152 << 16;
        }
      }

      // The y clamp runs after the x clamp and overwrites cushion. Near a corner both coordinates
      // are clamped, but only the y direction is reflected.
      if (posY < 24) {
        cushion = 3;
        pos.y = 24 << 16;
      } else if (posY > 196) {
        cushion = 4;
        pos.y = 196 << 16;
      }

      if (cushion != 0) {
        // A mode 1 ball dies at the cushion and returns to normal mode; only a cue ball not in
        // mode 1 reports the contact.
        if (mode == 1) {
          motion.x = 0;
          motion.y = 0;
          mode = -1;
        } else if (type == 0) {
          game.onCueContact(this);
        }

        switch (cushion) {
        case 1:
        case 2:
          // TABLE SIDES
          motion.reflectX();
          break;
        case 3:
        case 4:
          motion.reflectY();
          break;
        }

        // A bounce clears the pair marks, so this ball can hit the same ball again right away.
        clearCollisions();

        wasHit = true;

        // In aim mode, the cue ball reaching a cushion ends aiming and cancels a pending
        // controlMode 6 selection.
        if (game.isAimMode()) {
          if (type == 0) {
            Game.setAiming(false);
            if (game.controlMode == 6) {
              game.controlMode = -1;
              Game.balls[Game.selectedBall].setMode(-1);
            }
          }
        }
      }
    }

    public static byte findZone(int x, int y) {
      if (guardB != FeatureFlags.guardValues[19]) {
        return 0;
      }

      // Zones are tried in order 0 to 5 and the first match wins. Corner points are shifted 12 px
      // toward the table middle, and side points 7 px inward; -1 means no zone.
      int iZone = -1;

      // corner pockets, then side pockets
      if (!MathUtil.isInsideCorner(x, y, boundPoints[0][0] + 12, boundPoints[0][1], -1))
        iZone = 0;
      else if (!MathUtil.isInsideCorner(x, y, boundPoints[1][0] - 12, boundPoints[1][1], 1))
        iZone = 1;
      else if (MathUtil.isInsideCorner(x, y, boundPoints[2][0] - 12, boundPoints[2][1], -1))
        iZone = 2;
      else if (MathUtil.isInsideCorner(x, y, boundPoints[3][0] + 12, boundPoints[3][1], 1))
        iZone = 3;
      else if (isNear(x, y, boundPoints[4][0] + 7, boundPoints[4][1]))
        iZone = 4;
      else if (isNear(x, y, boundPoints[5][0] - 7, boundPoints[5][1]))
        iZone = 5;

      return (byte) iZone;
    }

    public static boolean isNear(int x, int y, int centerX, int centerY) {
      if (guardB != FeatureFlags.guardValues[19]) {
        return false;
      }

      int dx, dy;

      dx = centerX - x;
      dy = centerY - y;

      // The distance test is inclusive: a point exactly 9 px away counts. For example, from the
      // left side-pocket point (59,110), a ball at (65,114) is 52 squared px away, so it is near.
      if ((dx * dx + dy * dy <= 9 * 9)) {
        return true;
      }

      return false;
    }

    public void updateZone() {
      if (guardB != FeatureFlags.guardValues[19]) {
        return;
      }

      int x, y;

      // Whole pixels are used, since findZone and MoveFinder.pockets work in pixels.
      x = pos.x >> 16;
      y = pos.y >> 16;

      // In mode 6 the zone is the first MoveFinder.pockets entry strictly within 15 px. Either
      // way the index is used below as a row of MoveFinder.pockets, so that table needs at
      // least six rows.
      if (mode == 6) {
        for (int i = 0; i < MoveFinder.pockets.length; i++) {
          long dsX, dsY;

          dsX = (x - MoveFinder.pockets[i][0]);
          dsY = (y - MoveFinder.pockets[i][1]);

          if (dsX * dsX + dsY * dsY < 15L * 15L) {
            zoneIndex = (byte) i;
            break;
          }
        }
      } else {
        zoneIndex = findZone(x, y);
      }

      // No zone, or the blocked zone, leaves the ball moving.
      if (zoneIndex == -1 || zoneIndex == blockedZone)
        return;

      // Errors from the game's pocket handler are ignored so the ball still stops and fades.
      try {
        game.onBallPocketed(pocketId);
      } catch (Exception e) {
      }

      // Magnitude is cleared as well, since updateState's state 6 branch reads it.
      motion.x = 0;
      motion.y = 0;
      motion.magnitude = 0;

      setState((byte) 3); // BALL HAS POCKETED (FADE)
      // The ball is placed on the pocket's coordinates; setPosition drops any fractional position.
      setPosition(MoveFinder.pockets[zoneIndex][0], MoveFinder.pockets[zoneIndex][1]);
    }

    public void clearHit() {
      if (guardB != FeatureFlags.guardValues[19]) {
        return;
      }

      // Called between shots so hitBy can record the first contact of the next one.
      hitBy = -1;
      wasHit = false;
    }

    // predicts up to 'steps' segments of a shot from (x, y) towards (cueX, cueY),
    // following ball hits and cushion rebounds
    public static long[][] computePath(Ball[] balls, long x, long y, long cueX, long cueY, int steps, int flag) {
      if (guardB != FeatureFlags.guardValues[19]) {
        return null;
      }

      // Each returned row has 13 values. For a ball hit: [0] its type, [1..2] its centre, [3..4]
      // the foot of its centre on the path, [5] the distance in px to contact, [6..7] the contact
      // point, [8..9] the contact point plus the kept motion, [10..11] its centre plus the passed
      // motion, and [12] = 1. For a rebound row, [0..3] hold computeRebound's result and [12] = 0.
      if (steps < 1) {
        return null;
      }

      long footX, footY, distCo, perp;

      // flag is the index of a ball to ignore on the first segment; after a ball hit, excluded
      // becomes that ball's type.
      int shotIter = 0, excluded = flag, shotNo = 0;

      int closestDist;
      long ix, iy;
      long[][] colList;

      long[] hints = null;
      long[][] shotHints = new long[steps][13];

      int closest;

      closestDist = 65535;
      closest = -1;

      for (shotNo = 0; shotNo < steps; shotNo++) {
        hints = null;
        closestDist = 65535;

        closest = -1;

        // Holds at most 16 candidates per segment; more balls on the path would index past the
        // end.
        colList = new long[16][6];
        shotIter = 0;
        // FIND BALLS ON THE PATH
        for (int i = 1; i < balls.length; i++) {
          if (balls[i] == null) {
            break;
          }

          // BALL HAS FADED AWAY or IS FADING
          if (balls[i].state == 4 || balls[i].state == 3) {
            continue;
          }

          // excluded is compared with the array index but later set from a ball type, so the code
          // expects balls[i].type to equal i.
          if (i == excluded)
            continue;

          // A ball sitting exactly at the segment start is the ball being traced, so it is
          // skipped.
          if (balls[i].pos.x == x && balls[i].pos.y == y)
            continue;

          ix = balls[i].pos.x;
          iy = balls[i].pos.y;

          // vertical path
          if (cueX - x == 0) {
            if ((iy - y) * (cueY - y) < 0)
              continue;

            // Only balls whose centre lies within 7.5 px (491520) of the line are candidates.
            if ((ix - x) < -491520L || (ix - x) > 491520L)
              continue;
            footX = x;
            footY = iy;
          }
          // horizontal path
          else if (cueY - y == 0) {
            if ((ix - x) * (cueX - x) < 0)
              continue;

            if ((iy - y) < -491520L || (iy - y) > 491520L)
              continue;

            footX = ix;
            footY = y;
          } else {
            long a, c, dot;

            // slope of the path
            a = ((cueY - y) << 16) / (cueX - x);

            // ball lies behind the start point
            if ((dot = (ix - x) * (cueX - x) + (iy - y) * (cueY - y)) < 0
                    || (dot == 0 && (ix - x) * (cueX - x) < 0)) {
              continue;
            }

            // projection of the ball centre onto the path
            c = ((ix << 16) + a * iy - a * y - (x << 16)) / ((a * a >> 16) + 65536L);
            footX = c + x;
            footY = (((footX - x) * a) >> 16) + y;

            // This limit is 491520 squared, the same 7.5 px side limit used for straight paths.
            if ((footX - ix) * (footX - ix) + (footY - iy) * (footY - iy) > 241591910400L) {
              continue;
            }
          }

          // 274877906944 = (8 << 16) squared
          distCo = MathUtil.sqrt(274877906944L - ((footX - ix) * (footX - ix) + (footY - iy)
                  * (footY - iy)));

          // perp is how far the start can travel before touching: the distance to the foot minus
          // the back-off. For example, a ball 20 px straight ahead gives 20 - 8 = 12 px.
          perp = MathUtil.sqrt((footX - x) * (footX - x) + (footY - y) * (footY - y)) - distCo;

          perp >>= 16;

          // NOW ADD IT INTO THE COLLISION LIST
          colList[shotIter][0] = balls[i].type;
          colList[shotIter][1] = ix;
          colList[shotIter][2] = iy;
          colList[shotIter][3] = footX;
          colList[shotIter][4] = footY;
          colList[shotIter][5] = perp;

          shotIter++;
        }

        if (colList.length != 0) {
          hints = new long[13];
          // Unused rows are all zeros, so the first row of type 0 ends the list; the smallest
          // distance wins, and a tie keeps the earlier ball.
          for (int i = 0; i < colList.length; i++) {
            if (colList[i][0] == 0) {
              break;
            }

            // closest ball
            if (closestDist > colList[i][5]) {
              closestDist = (int) colList[i][5];
              closest = i;
            }
          }

          if (closest != -1) {
            for (int i = 0; i < colList[closest].length; i++) {
              hints[i] = colList[closest][i];
            }

            // where the moving ball is when it touches the target ball
            long[] contact = computeAnchor(x, y, colList[closest][1], colList[closest][2],
                    colList[closest][3], colList[closest][4]);
            hints[6] = contact[0];
            hints[7] = contact[1];

            // COMPUTE BALL COLLISION MOTION
            long[] reflection = computeReflection(contact[0], contact[1], hints[1], hints[2], cueX - x,
                    cueY - y);

            hints[8] = (contact[0] + reflection[0]);
            hints[9] = (contact[1] + reflection[1]);

            hints[10] = hints[1] + reflection[2];
            hints[11] = hints[2] + reflection[3];

            hints[12] = 1;

          }
        }

          if (hints != null && hints.length != 0 && hints[0] != 0) {
            // The struck ball is ignored on the next segment, which starts from the contact point
            // along the moving ball's deflected direction.
            excluded = (int) hints[0];

            shotHints[shotNo] = hints;

            shotHints[shotNo][12] = 1;

            // next segment starts at the contact point
            x=hints[6];
            y=hints[7];
            cueX=hints[8];
            cueY=hints[9];

            continue;
          }

        // no ball hit: rebound off the cushions
        long[] reb = computeRebound(x, y, cueX, cueY);
        // A degenerate direction aborts the whole prediction, discarding segments already
        // computed.
        if(reb==null)
            return null;

        for (int i = 0; i < reb.length; i++)
          shotHints[shotNo][i] = reb[i];

        // After a cushion, no ball is excluded, so the next segment can hit the ball just passed.
        excluded = -1;

        shotHints[shotNo][12] = 0;

        x=reb[0];
        y=reb[1];
        cueX=reb[2];
        cueY=reb[3];

        // path ends in a pocket
        if (reb[0] == reb[2] && reb[1] == reb[3]) {
          break;
        }
      }
      // If the loop ended early in a pocket, the remaining rows stay all zeros.
      return shotHints;
    }

    // splits motion (mx, my) at contact point (jx, jy) against a ball at (px, py):
    // [0..1] the part kept by the moving ball, [2..3] the part passed to the ball hit
    public static long[] computeReflection(long jx, long jy, long px, long py, long mx, long my) {
        if (guardB != FeatureFlags.guardValues[19]) {
            return null;
        }

        long[] ret = new long[4];

        long subx, suby, distSqr, dotJ, dotP;

        subx = px - jx;
        suby = py - jy;

        // A contact point on the ball's centre makes distSqr zero and the divisions throw.
        distSqr = subx * subx + suby * suby;
        dotJ = (-mx * suby + my * subx);
        dotP = mx * subx + my * suby;

        // For example, with contact (0,0), a ball at (2,0) and motion (3,1): dotJ = 2 and dotP =
        // 6, so the moving ball keeps (0,1) and the struck ball gets (3,0).
        ret[0] = (-dotJ * suby / distSqr);
        ret[1] = (dotJ * subx / distSqr);
        ret[2] = (dotP * subx / distSqr);
        ret[3] = (dotP * suby / distSqr);

        return ret;
    }

    // point on the path from (x, y) where the moving ball touches the ball at (jx, jy);
    // (px, py) is the ball's projection onto the path
    public static long[] computeAnchor(long x, long y, long jx, long jy, long px, long py) {
      if (guardB != FeatureFlags.guardValues[19]) {
        return null;
      }

      long[] anchor = null;

      long targetX, targetY, sqrDist, sqrDist2;

      targetX = (jx - px);
      targetY = (jy - py);

      sqrDist = (targetX * targetX)
              + (targetY * targetY);

      sqrDist2 = (px - x) * (px - x) + (py - y) * (py - y);

      targetX = 0;
      targetY = 0;

      anchor = new long[2];

      long len, mlen;
      // mlen is how far back from the foot the centres are 8 px apart. The anchor is found by
      // moving that far from the foot toward the start.
      mlen = (MathUtil.sqrt((274877906944L - sqrDist)));
      len = MathUtil.sqrt((sqrDist2));

      // If the start is on the foot, there is no direction to back off along, so the foot is used.
      if (len == 0) {
        targetX = px;
        targetY = py;
      } else {
        // For example, in pixels, start (0,0), foot (20,0) and ball at (20,0): mlen 8 and len 20
        // give the anchor (12,0).
        targetX = (px - ((px - x) * mlen) / len);
        targetY = (py - ((py - y) * mlen) / len);
      }

      anchor[0] = targetX;
      anchor[1] = targetY;

      return anchor;
    }

    public int angleTo(Ball ball) {
      if (guardB != FeatureFlags.guardValues[19]) {
        return 0;
      }

      // The angle is in Vector's angle units, the same ones launch passes to setAngle.
      Vector direct = Vector.difference(ball.pos, pos);

      return direct.angle;
    }

    public void resetToStart() {
      if (guardA != FeatureFlags.guardValues[18]) {
        return;
      }

      // reset cue to start state
      if (type == 0) {
          // Only the cue ball is reset, to the first entry of GameResources.rackCoords.
          setType(0);
        setPosition(GameResources.rackCoords[0][0], GameResources.rackCoords[0][1]);

        // State 0 makes updateState leave the ball alone until it is launched or hit.
        setState((byte) 0);

         // Clears the zone left over from any earlier pocketing.
         zoneIndex = -1;
      }

    }


}
