package shapes;

import com.oplus.physicsengine.common.Vec2;

/**
 * A shape's mass for a density: mass, centre of mass (shape frame) and rotational inertia about
 * the shape's origin.
 */
public class MassData {
    public float mass;
    public final Vec2 center = new Vec2();
    public float I;
}
