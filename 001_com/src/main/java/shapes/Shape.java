package shapes;

/**
 * A collision shape of a fixture; the body's mass comes from its shapes and their densities.
 */
public abstract class Shape {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_POLYGON = 1;

    private final int type;
    public float radius;

    protected Shape(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public abstract void computeMass(MassData massData, float density);
}
