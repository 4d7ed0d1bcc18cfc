/*
 * Pairs a body with a set of boundary sides and x and y offsets, each changeable after
 * construction. Sides are single-bit flags combined with OR, and sideToString renders any
 * combination as readable text.
 */
package com.oplus.physicsengine.engine;

import com.oplus.physicsengine.dynamics.Body;

public class BoundaryBody {
    private Body body;
    private int side;
    private float offsetX;
    private float offsetY;

    /**
     * One bit per side, values 1, 2, 4 and 8, so the horizontal, vertical and all masks below are
     * 3, 12 and 15.
     */
    public static final int BOUNDS_LEFT = 0x001;
    public static final int BOUNDS_RIGHT = 0x002;
    public static final int BOUNDS_TOP = 0x004;
    public static final int BOUNDS_BOTTOM = 0x008;
    /**
     * 控制四周
     */
    public static final int BOUNDS_ALL = BOUNDS_LEFT | BOUNDS_RIGHT |
            BOUNDS_TOP | BOUNDS_BOTTOM;
    /**
     * 控制左右
     */
    public static final int BOUNDS_HORIZONTAL = BOUNDS_LEFT | BOUNDS_RIGHT;
    /**
     * 控制上下
     */
    public static final int BOUNDS_VERTICAL = BOUNDS_TOP | BOUNDS_BOTTOM;

    public BoundaryBody(Body body, int side, float offsetX, float offsetY) {
        this.body = body;
        this.side = side;
        this.offsetY = offsetY;
        this.offsetX = offsetX;
    }

    public Body getBody() {
        return body;
    }

    public float getOffsetY() {
        return this.offsetY;
    }

    public int getSide() {
        return this.side;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    /**
     * Tests each bit in turn; side 5 (LEFT and TOP) gives "bounds side=[ LEFT  TOP ]", 0 gives
     * "bounds side=[]", and bits above 8 are ignored.
     */
    public static String sideToString(int side) {
        StringBuilder sb = new StringBuilder();
        sb.append("bounds side=");
        sb.append("[");
        if ((side & BOUNDS_LEFT) != 0) {
            sb.append(" LEFT ");
        }
        if ((side & BOUNDS_RIGHT) != 0) {
            sb.append(" RIGHT ");
        }
        if ((side & BOUNDS_TOP) != 0) {
            sb.append(" TOP ");
        }
        if ((side & BOUNDS_BOTTOM) != 0) {
            sb.append(" BOTTOM ");
        }
        sb.append("]");
        return sb.toString();
    }
}
