package shapes;

import com.oplus.physicsengine.common.Vec2;

/**
 * A convex polygon; here only the axis-aligned box that setAsBox makes.
 */
public class PolygonShape extends Shape {
    public final Vec2[] vertices = new Vec2[8];
    public int count;
    public final Vec2 centroid = new Vec2();

    public PolygonShape() {
        super(TYPE_POLYGON);
        for (int i = 0; i < vertices.length; i++) {
            vertices[i] = new Vec2();
        }
        this.radius = 0.01f;
    }

    /**
     * A box of half width hx and half height hy, centred on the shape origin.
     */
    public final void setAsBox(float hx, float hy) {
        count = 4;
        vertices[0].set(-hx, -hy);
        vertices[1].set(hx, -hy);
        vertices[2].set(hx, hy);
        vertices[3].set(-hx, hy);
        centroid.setZero();
    }

    @Override
    public void computeMass(MassData massData, float density) {
        // polygon area, centroid and inertia by triangles fanned from the first vertex
        float area = 0.0f;
        float cx = 0.0f;
        float cy = 0.0f;
        float inertia = 0.0f;
        Vec2 origin = vertices[0];
        for (int i = 1; i + 1 < count; i++) {
            float e1x = vertices[i].x - origin.x;
            float e1y = vertices[i].y - origin.y;
            float e2x = vertices[i + 1].x - origin.x;
            float e2y = vertices[i + 1].y - origin.y;
            float d = e1x * e2y - e1y * e2x;
            float triangleArea = 0.5f * d;
            area += triangleArea;
            cx += triangleArea * (e1x + e2x) / 3.0f;
            cy += triangleArea * (e1y + e2y) / 3.0f;
            float intx2 = e1x * e1x + e2x * e1x + e2x * e2x;
            float inty2 = e1y * e1y + e2y * e1y + e2y * e2y;
            inertia += (0.25f / 3.0f * d) * (intx2 + inty2);
        }
        massData.mass = density * area;
        if (area > 0.0f) {
            cx /= area;
            cy /= area;
        }
        // centre relative to the first vertex, then back into the shape frame
        massData.center.set(cx + origin.x, cy + origin.y);
        // inertia about the first vertex, moved to the shape origin
        float inertiaAtCentroid = density * inertia - massData.mass * (cx * cx + cy * cy);
        massData.I = inertiaAtCentroid + massData.mass * massData.center.lengthSquared();
    }
}
