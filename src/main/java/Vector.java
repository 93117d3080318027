/**
 * Holds a 16.16 vector in both forms, and each operation keeps them in step: setAngle and
 * decelerate rebuild x and y from magnitude and angle, updatePolar rebuilds magnitude and angle
 * from x and y, and the reflections negate one coordinate while mirroring the angle (reflectX
 * sends 200 to 600). add and the constructors change x and y alone, so updatePolar must follow
 * when the polar form is needed; difference already calls it.
 */
public class Vector {
    /* A 16.16 fixed-point vector with its polar form. The angle counts 1600 to a turn, 0 along
     * +x, growing toward +y. */
    public int x, y, magnitude, angle;

    public Vector() {
    }

    public Vector(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Vector copy() {
        Vector ret = new Vector(x, y);
        ret.magnitude = magnitude;
        ret.angle = angle;
        return ret;
    }

    public void add(Vector v) {
        x += v.x;
        y += v.y;
    }

    public void scaleDown() {
        x /= 2;
        y /= 2;
        magnitude /= 2;
    }

    // magnitude and angle from x and y
    public void updatePolar() {
        magnitude = (int) MathUtil.sqrt((long) x * x + (long) y * y);
        angle = MathUtil.angle(x, y);
    }

    // x and y from magnitude and the angle a, brought into 0..1599
    public void setAngle(int a) {
        angle = (a % 1600 + 1600) % 1600;
        x = (int) ((long) magnitude * MathUtil.cos(angle) >> 16);
        y = (int) ((long) magnitude * MathUtil.sin(angle) >> 16);
    }

    public void decelerate(int amount) {
        magnitude = magnitude > amount ? magnitude - amount : 0;
        setAngle(angle);
    }

    public void reflectX() {
        x = -x;
        angle = (2400 - angle) % 1600;
    }

    public void reflectY() {
        y = -y;
        angle = (1600 - angle) % 1600;
    }

    public static Vector difference(Vector a, Vector b) {
        Vector ret = new Vector(a.x - b.x, a.y - b.y);
        ret.updatePolar();
        return ret;
    }
}
