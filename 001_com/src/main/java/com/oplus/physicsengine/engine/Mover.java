/*
 * Holds the settings for one object moved by the physics engine: frame and active rectangles,
 * shape, constraint type, damping, fling, bounds sides and a hook position, plus a body and
 * callback set from within the package. Builder writes straight into a single instance, so build
 * returns that same object each time and later builder calls still change it. toString reports
 * every field, the bounds sides as text and the hash code for identity.
 */
package com.oplus.physicsengine.engine;

import android.graphics.Rect;

import com.oplus.physicsengine.common.Vec2;
import com.oplus.physicsengine.dynamics.Body;

public class Mover {
    private Object author = null;
    private Body body = null;
    /**
     * frame and activeRect start as empty Rects; their setters keep the caller's Rect itself
     * rather than a copy, so later edits by the caller show through.
     */
    private Rect frame = new Rect();
    private Shape shape = Shape.RECTANGLE;
    private int constraintType = Mover.TYPE_FREE;
    private float linearDamping = -1.0F;
    private Rect activeRect = new Rect();
    private boolean enableFling = true;
    private boolean enableOverBounds = true;
    private PhysicsWorld callback = null;
    private boolean linkedToBody = false;
    /**
     * Null until setConstraintPosition is called.
     */
    private Vec2 constraintPosition;
    /**
     * Final and updated in place by setHookPosition, so any held reference sees each new value.
     */
    private final Vec2 hookPosition = new Vec2(0.0F, 0.0F);
    /**
     * Defaults to all four sides, mask 15.
     */
    private int boundsSide = BoundaryBody.BOUNDS_ALL;

    /**
     * Values 1 to 4; FREE|SLIDE equals ROTATE, so these cannot be combined as bit flags.
     */
    public static final int TYPE_FREE = 0x001;
    public static final int TYPE_SLIDE = 0x002;
    public static final int TYPE_ROTATE = 0x003;
    public static final int TYPE_POSITION = 0x004;

    public Rect getActiveRect() {
        return activeRect;
    }


    public Object getAuthor() {
        return this.author;
    }

    /**
     * Package-private, like the hook, callback and linked-flag accessors, so only classes in this
     * package reach them.
     */
    Body getBody() {
        return this.body;
    }

    int getBoundsSide() {
        return this.boundsSide;
    }

    public int getConstraintType() {
        return constraintType;
    }

    /**
     * Returns the stored Rect itself, so edits through it change this mover.
     */
    public Rect getFrame() {
        Rect frame = this.frame;
        return frame;
    }

    Vec2 getHookPosition() {
        return hookPosition;
    }


    public float getLinearDamping() {
        return this.linearDamping;
    }

    PhysicsWorld getCallback() {
        return this.callback;
    }

    public Vec2 getConstraintPosition() {
        return constraintPosition;
    }

    public Shape getShape() {
        return shape;
    }

    public boolean isEnableFling() {
        return this.enableFling;
    }

    boolean isLinkedToBody() {
        return this.linkedToBody;
    }

    public void setActiveRect(Rect activeRect) {
        this.activeRect = activeRect;
    }

    public void setAuthor(Object author) {
        this.author = author;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public void setBoundsSide(int side) {
        this.boundsSide = side;
    }

    public void setConstraintType(int constraintType) {
        this.constraintType = constraintType;
    }


    /**
     * 松手是否有fling
     */
    public void setEnableFling(boolean enableFling) {
        this.enableFling = enableFling;
    }

    public void setFrame(Rect frame) {
        this.frame = frame;
    }

    void setHookPosition(float x, float y) {
        hookPosition.set(x, y);
    }

    public void setLinearDamping(float damping) {
        this.linearDamping = damping;
    }

    void setLinkedToBody(boolean hasLinked) {
        linkedToBody = hasLinked;
    }

    void setCallback(PhysicsWorld callback) {
        this.callback = callback;
    }

    /**
     * Allocates a new vector on every call and switches the constraint type to TYPE_POSITION; a
     * later setConstraintType replaces the type but keeps the position.
     */
    public void setConstraintPosition(float x, float y) {
        this.constraintPosition = new Vec2(x, y);
        constraintType = TYPE_POSITION;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }


    public enum Shape {
        RECTANGLE,
        CIRCLE
    }

    @Override
    public String toString() {
      return "Mover{author=" + this.author +
              ", body=" + this.body +
              ", frame=" + this.frame +
              ", shape=" + this.shape +
              ", constraintType=" + this.constraintType +
              ", linearDamping=" + this.linearDamping +
              ", activeRect=" + this.activeRect +
              ", enableFling=" + this.enableFling +
              ", enableOverBounds=" + this.enableOverBounds +
              ", hasLinkedToBody=" + this.linkedToBody +
              ", constraintPosition=" + this.constraintPosition +
              ", hookPosition=" + this.hookPosition +
              ", boundsSide=" + BoundaryBody.sideToString(this.boundsSide) +
              "}" + "@" + hashCode();
  }


  /**
   * Each setter forwards to the mover and returns this builder for chaining.
   */
  public static final class Builder{
      private final Mover mover;

      public Builder() {
        this.mover = new Mover();
      }

      /**
       * Returns the instance built so far, not a copy; calling build twice yields the same Mover.
       */
      public Mover build() {
        return this.mover;
      }

      public Builder setActiveRect(Rect activeRect) {
        mover.setActiveRect(activeRect);
        return this;
      }

      public Builder setAuthor(Object author) {
        mover.setAuthor(author);
        return this;
      }

      public Builder setBoundsSide(int boundsSide) {
        mover.setBoundsSide(boundsSide);
        return this;
      }

      /**
       * Called after setConstraintPosition, this overrides the TYPE_POSITION it set.
       */
      public Builder setConstraintType(int constraintType) {
        mover.setConstraintType(constraintType);
        return this;
      }

      public Builder setEnableFling(boolean enableFling) {
        mover.setEnableFling(enableFling);
        return this;
      }

      public Builder setFrame(Rect frame) {
        mover.setFrame(frame);
        return this;
      }

      public Builder setLinearDamping(float linearDamping) {
        mover.setLinearDamping(linearDamping);
        return this;
      }

      public Builder setConstraintPosition(float x, float y) {
        mover.setConstraintPosition(x, y);
        return this;
      }

      public Builder setShape(Shape shape) {
        mover.setShape(shape);
        return this;
      }
  }

}
