package shapes;

import com.oplus.physicsengine.common.Vec2;

/**
 * A circle of the given radius around its centre p (shape frame).
 */
public class CircleShape extends Shape {
    public final Vec2 p = new Vec2();

    public CircleShape(float radius) {
        super(TYPE_CIRCLE);
        this.radius = radius;
    }

    @Override
    public void computeMass(MassData massData, float density) {
        massData.mass = density * (float) Math.PI * radius * radius;
        massData.center.set(p);
        // inertia about the shape origin: the disc's own plus the offset of its centre
        massData.I = massData.mass * (0.5f * radius * radius + p.lengthSquared());
    }
}
