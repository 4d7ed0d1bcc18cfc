/*
 * Moves a draggable object (the mover) with a 2D physics World, converting between pixels and
 * physics units and reporting the frame's top-left pixel position to a PositionListener. Most
 * public calls post work to the supplied Handler, and a ValueAnimator serves only as a frame
 * ticker: each update steps the world, then moveMoverToBody either reports a settled position and
 * pauses, or reports movement and reapplies the constraint. While dragging, a drag joint pulls the
 * mover body and a far stiffer joint pulls a touch body toward the finger. On release those joints
 * go, and a position joint pulls an assist body toward a constraint point chosen from the mover's
 * constraint type, its side bits and the fling velocity; the mover and assist bodies are then put
 * on one point each step. The bodies, constraint point, side and out-of-bounds masks and lock flag
 * are shared by all these paths, so a mover must be set through postSetMover before drags or frame
 * changes.
 */
package com.oplus.physicsengine.engine;

import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.oplus.physicsengine.common.MathUtils2;
import com.oplus.physicsengine.common.Vec2;
import com.oplus.physicsengine.dynamics.Body;
import com.oplus.physicsengine.dynamics.BodyDef;
import com.oplus.physicsengine.dynamics.FixtureDef;
import com.oplus.physicsengine.dynamics.World;
import com.oplus.physicsengine.dynamics.joints.Joint;
import com.oplus.physicsengine.dynamics.joints.JointDef;

import java.util.ArrayList;

import shapes.CircleShape;
import shapes.PolygonShape;
import shapes.Shape;

/**
 * Posted work and animator frames run on the handler's thread, since resumeWorld, which starts the
 * ValueAnimator, is itself posted and the animator delivers updates on the Looper thread that
 * started it. setMoverState, steadyByUser, setLinearDamping, setMoverVelocity and
 * refreshMoverFromHost act at once on the caller's thread instead.
 */
public class PhysicsWorld {
    /**
     * Side bits used by currentBodySide, the mover's allowed sides and the edge helpers; they can
     * be OR-ed, e.g. SIDE_LEFT | SIDE_TOP = 5. overBoundsBits uses its own layout, where top is 2
     * and right is 4.
     */
    private static final int SIDE_NONE = 0;
    private static final int SIDE_LEFT = 1;
    private static final int SIDE_RIGHT = 2;
    private static final int SIDE_TOP = 4;
    private static final int SIDE_BOTTOM = 8;
    private final Context context;
    private final Handler handler;
    /**
     * Edge boxes made by createEdgeBodies; each call to it destroys and clears the previous set
     * before adding new ones.
     */
    private final ArrayList<BoundaryBody> tempBodies = new ArrayList<>(4);
    /**
     * Watchdog that endDrag2 schedules 10 seconds after a release; beginDrag, forceStop and
     * steadyByUser cancel it. If the body is still but away from the joint anchor, it reports the
     * constraint point as settled and stops. If the body is both moving and off target, it stops.
     * If it is still and on target but the ticker still runs, it stops the ticker. A body that is
     * moving but on target is left alone.
     */
    private final Runnable stateCheck = new Runnable() {
        @Override
        public void run() {
            if (mover != null) {
                Body moverBody = mover.getBody();
                boolean velocityZero = isVelocityZero(moverBody.getLinearVelocity());
                boolean constraintSettled = isConstraintSettled(moverBody.getWorldCenter());
                if (velocityZero && !constraintSettled) {
                    Log.e("PhysicsWorld", "state error ==> velocity is zero, but position is wrong");
                    if (positionListener != null) {
                        // The constraint point is in physics units, so it is scaled back to
                        // pixels, e.g. 2.0 × 165.5 = 331.
                        positionListener.onPositionSettled(toPixels(constraintPointX), toPixels(constraintPointY));
                    }
                    forceStop("wrong constraint position");
                }
                if (!velocityZero && !constraintSettled) {
                    Log.e("PhysicsWorld", "state error ==> both velocity and constraint position are wrong");
                    forceStop("terrible state");
                }
                if (velocityZero && constraintSettled) {
                    if (animator.isRunning()) {
                        Log.e("PhysicsWorld", "state error ==> world driver not shutdown");
                        forceStop("shutdown world driver");
                    } else {
                        if (debug) {
                            Log.d("PhysicsWorld", "all state is right ==> mMover =:" + mover);
                        }
                    }
                }
            }
        }
    };
    /**
     * Turns on only the Log.d output and the world's debug dumps.
     */
    private boolean debug = false;
    private ContentResolver contentResolver;
    private SettingsObserver settingsObserver;
    /**
     * Base damping, -1 until buildMoverBody sets it. updateLinearDamping raises damping above it
     * past a bound, and destroyPositionJoint puts it back.
     */
    private float linearDamping = -1;
    /**
     * Read only by createBoundaryBody and createEdgeBodies, to place the right and bottom boxes
     * and to size the edge boxes.
     */
    private float sideOffsetX = 0;
    private float sideOffsetY = 0;
    /**
     * Frame size in pixels, set by updateMoverSize; the physics copies scale the overshoot in
     * updateLinearDamping.
     */
    private float moverWidth = 0;
    private float moverHeight = 0;
    private float moverWidthInPhysics = 0;
    private float moverHeightInPhysics = 0;
    /**
     * Target of the position joint in physics units; it is where the body position, which stands
     * for the hook point, should come to rest.
     */
    private float constraintPointX = 0, constraintPointY = 0;
    /**
     * Compared without conversion against the velocities passed to endDrag2, so they are in the
     * caller's units. constrainBySpeed changes side above them, and constraint type 3 snaps to a
     * corner only below them.
     */
    private float xSpeedLimit = 2500f;
    private float ySpeedLimit = 5000f;
    /**
     * Pixels per physics unit. initConfig replaces this default with density × 55 + 0.5, e.g.
     * 165.5 at density 3.
     */
    private float pixelToPhysicalRatio = 160.0f;
    /**
     * Seconds per world step. The default is 1/120, and initConfig sets 1/refresh rate, e.g. 1/60
     * ≈ 0.0167.
     */
    private float timeStep = 0.008333334f;
    /**
     * A tenth of a pixel in physics units, e.g. 0.1 / 165.5 ≈ 0.0006. It serves as both the speed
     * limit and the distance limit for counting as steady.
     */
    private float steadyThreshold = 0.1f;
    /**
     * Last value read from the animator duration scale setting; zero turns animationEnabled off.
     */
    private float animatorDurationScale = 1.0f;
    /**
     * Largest distance, in physics units, from the current side's edge at which snapToNearestSide
     * still keeps that side. MAX_VALUE means no limit until a setter such as setLeftLimit runs.
     */
    private float leftLimit = Float.MAX_VALUE;
    private float rightLimit = Float.MAX_VALUE;
    private float topLimit = Float.MAX_VALUE;
    private float bottomLimit = Float.MAX_VALUE;
    /**
     * When false, drags place the body directly and releases jump straight to the constraint
     * point, with no joints.
     */
    private boolean animationEnabled = true;
    /**
     * True while positionJoint is in the world. It stops createPositionJoint from adding a second
     * joint and makes isConstraintSettled measure against its anchor.
     */
    private boolean positionConstraintActive = false;
    /**
     * Fixed target for constraint type 4, built by updateAnchorPoint. It stays null until then, so
     * type 4 relies on updateAnchorPoint having run.
     */
    private Vec2 moverAnchor;
    private boolean onBoundary = false;
    /**
     * True while the drag joints are in place; updateDragJoints does nothing when it is false.
     */
    private boolean dragConstraintActive = false;
    /**
     * Sides the mover is attached to. The convert helpers clear the passed previous bits and then
     * set one new side.
     */
    private int currentBodySide = SIDE_LEFT | SIDE_TOP;
    // Bits of the mover outside the active rect: left 1, top 2, right 4, bottom 8.
    private int overBoundsBits = 0;
    /**
     * Equal start and end values: only the update callbacks matter, and each one steps the world.
     */
    private ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.0f);
    private World world;
    /**
     * attachJoint binds dragJoint to the mover body, dragAssistJoint to touchBody and
     * positionJoint to assistBody, each with the ground body on its other end.
     */
    private Joint dragJoint = null;
    private Joint dragAssistJoint = null;
    private JointDef positionJointDef;
    private JointDef dragJointDef;
    private JointDef touchJointDef;
    private Joint positionJoint = null;
    /**
     * Anchor body used as bodyA of all three joint definitions.
     */
    private Body groundBody = null;
    /**
     * Both bodies are copies of the mover body with collisions off. The position joint drives
     * assistBody after a release. touchBody follows the finger during a drag, and endDrag takes
     * the fling direction from its velocity.
     */
    private Body assistBody;
    private Body touchBody;
    private Mover mover;
    /**
     * Range that the hook point may take so that the frame stays inside the mover's active rect,
     * kept in both pixels and physics units.
     */
    private final RectF moverActiveRectInPhysics = new RectF();
    private final RectF moverActiveRect = new RectF();
    /**
     * Scratch point that applyMoverConstraint reuses on every step.
     */
    private final Vec2 tempDragPoint = new Vec2(0, 0);
    /**
     * Last drag point in physics units. interpolateAnchor edits it in place, and snapAnchorToSide
     * snaps from a copy of it.
     */
    private final Vec2 constraintVec = new Vec2(0, 0);
    /**
     * Mover body velocity taken at release and handed to assistBody.
     */
    private Vec2 moverLinearVelocity = new Vec2(0, 0);
    /**
     * Set by moveMoverToBody: false once a step finds the body steady outside a drag, true
     * otherwise. moveDraggedMover steps the world itself only while this is true.
     */
    private boolean moverMoving = false;
    /**
     * Set by beginDrag before its work is posted, cleared in endDrag. While true,
     * applyMoverConstraint does nothing and moveMoverToBody never settles.
     */
    private boolean dragging = false;
    /**
     * Once the mover crosses a bound after release, this freezes the constraint point so the joint
     * pulls the mover back instead of following it. destroyPositionJoint resets it.
     */
    private boolean boundsLocked = false;
    private PositionListener positionListener;

    /**
     * All setup happens here. The context must supply display metrics, a window manager and a
     * content resolver; the handler serves the settings observer and all posted work.
     */
    public PhysicsWorld(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        initialize();
    }

    /**
     * Returns x held inside the active rect, e.g. left 0.3 and right 5.6 turn 6.0 into 5.6. If the
     * frame is wider than the active rect, left exceeds right and the left test wins.
     */
    private float clampToActiveX(float x) {
        if (x < moverActiveRectInPhysics.left) {
            return moverActiveRectInPhysics.left;
        } else if (x > moverActiveRectInPhysics.right) {
            return moverActiveRectInPhysics.right;
        }
        return x;
    }

    /**
     * Same as clampToActiveX on the vertical axis; the top test is checked first.
     */
    private float clampToActiveY(float y) {
        if (y < moverActiveRectInPhysics.top) {
            return moverActiveRectInPhysics.top;
        } else if (y > moverActiveRectInPhysics.bottom) {
            return moverActiveRectInPhysics.bottom;
        }
        return y;
    }

    /**
     * Order matters: the ratio must exist before steadyThreshold is derived from it in initConfig,
     * and the world must exist before createGroundBody adds a body to it.
     */
    private void initialize() {
        settingsObserver = new SettingsObserver(handler);
        animationEnabled = settingsObserver.readAnimatorScale();
        // The very long duration keeps the ticker alive until pauseWorld or forceStop cancels it.
        animator.setDuration(Integer.MAX_VALUE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                stepWorld();
            }
        });
        initConfig();
        createWorld();
        createGroundBody();
        createJointDefs();
    }

    private void initConfig() {
        // e.g. density 2.75 gives 2.75 × 55 + 0.5 = 151.75 pixels per unit.
        pixelToPhysicalRatio = context.getResources().getDisplayMetrics().density * 55.0f + 0.5f;
        // Falls back to 120 Hz when there is no default display.
        float refreshRate = 120.0f;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        if (display != null) {
            refreshRate = display.getRefreshRate();
        }
        timeStep = 1.0f / refreshRate;
        steadyThreshold = toPhysical(0.1f);
        if (debug) {
            Log.d("PhysicsWorld", "initConfig refreshRate=: " + refreshRate + ",mPixelToPhysicalSizeRatio =:" + pixelToPhysicalRatio);
        }
    }

    /**
     * Returns true whenever no position joint is active, so a free body is judged on its velocity
     * alone. With a joint, each axis must lie within steadyThreshold of the anchor.
     */
    private boolean isConstraintSettled(Vec2 position) {
        boolean xSettled = true;
        boolean ySettled = true;
        if (positionConstraintActive) {
            if (positionJoint != null) {
                xSettled = MathUtils2.abs(positionJoint.getAnchor().x - position.x) < steadyThreshold;
                ySettled = MathUtils2.abs(positionJoint.getAnchor().y - position.y) < steadyThreshold;
            }
        }
        return xSettled && ySettled;
    }

    private PolygonShape createPolygonShape(float halfWidthPhysics, float halfHeightPhysics) {
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(halfWidthPhysics, halfHeightPhysics);
        return shape;
    }

    /**
     * Adds a box body just beyond one side of the area spanned by sideOffsetX and sideOffsetY.
     * edge must be a single side value; with any other value the position is left at the BodyDef
     * default.
     */
    private BoundaryBody createBoundaryBody(float width, float height, int edge) {
        BodyDef boundaryDef = new BodyDef();
        boundaryDef.setType(0);
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(width, height);
        switch (edge) {
            case SIDE_LEFT:
                boundaryDef.getPosition().set(-width, 0);
                break;
            case SIDE_RIGHT:
                boundaryDef.getPosition().set(sideOffsetX + width, 0);
                break;
            case SIDE_TOP:
                boundaryDef.getPosition().set(0, -height);
                break;
            case SIDE_BOTTOM:
                boundaryDef.getPosition().set(0, sideOffsetY + height);
                break;
        }
        Body boundaryBody = world.createBody(boundaryDef);
        FixtureDef fixtureDef = createFixtureDef(shape);
        boundaryBody.createFixture(fixtureDef);
        // Mass is width × height × density, e.g. 0.6 × 10 × 1.0 = 6.
        boundaryBody.setMass(width * height * fixtureDef.density);
        return new BoundaryBody(boundaryBody, edge, width, height);
    }

    /**
     * Steady means both a near-zero speed and, when a position joint exists, a resting place on
     * its anchor.
     */
    private boolean isBodySteady(Body body) {
        if (debug) {
            Log.d("PhysicsWorld-MOVER", "isBodySteady: velocity =:" + body.getLinearVelocity() + ",position =:" + body.getWorldCenter());
        }
        return isVelocityZero(body.getLinearVelocity()) && isConstraintSettled(body.getWorldCenter());
    }

    /**
     * Steps first, so the listener and the constraint logic in moveMoverToBody see positions after
     * the step.
     */
    private void stepWorld() {
        // Passes timeStep and two iteration counts of 10.
        world.step(timeStep, 10, 10);
        moveMoverToBody();
    }

    /**
     * sides is a mask of the side bits. Left and right boxes take sideOffsetY as their size along
     * the edge; top and bottom take sideOffsetX.
     */
    private void createEdgeBodies(int sides) {
        clearTempBodies();
        // 100 px of thickness, e.g. about 0.604 units at 165.5 px per unit.
        float thickness = toPhysical(100.0f);
        if ((sides & SIDE_LEFT) != 0) {
            BoundaryBody leftBody = createBoundaryBody(thickness, sideOffsetY, SIDE_LEFT);
            tempBodies.add(leftBody);
        }
        if ((sides & SIDE_TOP) != 0) {
            BoundaryBody topBody = createBoundaryBody(sideOffsetX, thickness, SIDE_TOP);
            tempBodies.add(topBody);
        }
        if ((sides & SIDE_RIGHT) != 0) {
            BoundaryBody rightBody = createBoundaryBody(thickness, sideOffsetY, SIDE_RIGHT);
            tempBodies.add(rightBody);
        }
        if ((sides & SIDE_BOTTOM) != 0) {
            BoundaryBody bottomBody = createBoundaryBody(sideOffsetX, thickness, SIDE_BOTTOM);
            tempBodies.add(bottomBody);
        }
    }

    /**
     * Updates the position joint's target, then puts the mover, assist and touch bodies on one
     * point, each keeping its angle.
     */
    private void syncAssistBodies(Vec2 position) {
        if (positionJoint != null) {
            positionJoint.setAnchorCoords(constraintPointX, constraintPointY);
        }
        moveBodyTo(mover.getBody(), position);
        moveBodyTo(assistBody, position);
        moveBodyTo(touchBody, position);
    }

    /**
     * The position joint is 4 Hz with a damping ratio of 1, and the drag joint 6 Hz with 0.8. The
     * touch joint has a far higher frequency and damping, so touchBody tracks the finger much more
     * tightly than the mover. No joint caps its force.
     */
    private void createJointDefs() {
        positionJointDef = new JointDef();
        positionJointDef.dampingRatio = 1.0f;
        positionJointDef.frequencyHz = 4.0f;
        positionJointDef.maxForce = Float.MAX_VALUE;
        dragJointDef = new JointDef();
        dragJointDef.frequencyHz = 6.0f;
        dragJointDef.dampingRatio = 0.8f;
        dragJointDef.maxForce = Float.MAX_VALUE;
        touchJointDef = new JointDef();
        touchJointDef.frequencyHz = 2E06f;
        touchJointDef.dampingRatio = 100.0f;
        touchJointDef.maxForce = Float.MAX_VALUE;
    }

    private void moveBodyTo(Body body, Vec2 position) {
        body.setTransform(position, body.getAngle());
    }

    /**
     * A default BodyDef; the body only anchors joints.
     */
    private void createGroundBody() {
        BodyDef groundBodyDef = new BodyDef();
        groundBody = world.createBody(groundBodyDef);
        groundBody.setName("GroundBody");
    }

    private boolean isBottomBound() {
        return (overBoundsBits & 8) != 0;
    }

    /**
     * Runs after every step outside a drag. It first adjusts damping for any overshoot, then picks
     * where the mover, assist and touch bodies go. The outcome depends on the constraint type and
     * on boundsLocked.
     */
    private void applyMoverConstraint() {
        if (dragging) {
            return;
        }
        updateLinearDamping();
        // Type 2: one axis comes from the assist body, which the joint pulls toward the side, and
        // the other from the mover's own motion.
        if (mover.getConstraintType() == 2) {
            tempDragPoint.setFrom(assistBody.getPosition());
            // Only exact single sides match here. A mask such as 5 skips both cases, and the
            // bodies go to the assist position unchanged.
            switch (currentBodySide) {
                case SIDE_LEFT:
                case SIDE_RIGHT:
                    // e.g. on LEFT, y follows the mover and constraint Y is clamped to it. Once
                    // the mover passes the top or bottom bound, boundsLocked freezes Y so the
                    // joint pulls the mover back.
                    if (!boundsLocked) {
                        tempDragPoint.y = mover.getBody().getPosition().y;
                        constraintPointY = clampToActiveY(tempDragPoint.y);
                    }
                    if (isVerticalBound()) {
                        boundsLocked = true;
                    }
                    break;
                case SIDE_TOP:
                case SIDE_BOTTOM:
                    if (!boundsLocked) {
                        tempDragPoint.x = mover.getBody().getPosition().x;
                        constraintPointX = clampToActiveX(tempDragPoint.x);
                    }
                    if (isSideBound()) {
                        boundsLocked = true;
                    }
                    break;
            }
            syncAssistBodies(tempDragPoint);
            return;
        } else if (!mover.getActiveRect().isEmpty() && mover.getConstraintType() == 1) {
            tempDragPoint.setFrom(mover.getBody().getPosition());
            if (!boundsLocked) {
                constraintPointX = clampToActiveX(tempDragPoint.x);
                constraintPointY = clampToActiveY(tempDragPoint.y);
            } else {
                tempDragPoint.x = assistBody.getPosition().x;
                tempDragPoint.y = assistBody.getPosition().y;
            }
            if (overBoundsBits != 0) {
                boundsLocked = true;
            }
            syncAssistBodies(tempDragPoint);
            return;
        }
        // Types 3 and 4, and type 1 with an empty active rect, simply move the mover onto the
        // assist body.
        moveBodyTo(mover.getBody(), assistBody.getPosition());
    }

    /**
     * Moves the constraint point to the nearest edge the mover allows and makes that edge the only
     * current side. The other coordinate is clamped into range. e.g. a rect from 0.5 to 5.5
     * across, a position at x 1.5 and left and right allowed give distances 1.0 and 4.0, so the
     * point becomes the left edge.
     */
    private void snapToNearestSide(Vec2 position) {
        int allowedSides = mover.getBoundsSide();
        float leftDistance = (allowedSides & SIDE_LEFT) != 0 ? (position.x - moverActiveRectInPhysics.left) : Float.MAX_VALUE;
        float rightDistance = (allowedSides & SIDE_RIGHT) != 0 ? (moverActiveRectInPhysics.right - position.x) : Float.MAX_VALUE;
        float topDistance = (allowedSides & SIDE_TOP) != 0 ? (position.y - moverActiveRectInPhysics.top) : Float.MAX_VALUE;
        float bottomDistance = (allowedSides & SIDE_BOTTOM) != 0 ? (moverActiveRectInPhysics.bottom - position.y) : Float.MAX_VALUE;
        // A current side whose distance exceeds its limit drops out, which forces a change to
        // another side. With the default MAX_VALUE limits nothing drops out.
        if (leftDistance > leftLimit && (currentBodySide & SIDE_LEFT) != 0) {
            leftDistance = Float.MAX_VALUE;
        }
        if (rightDistance > rightLimit && (currentBodySide & SIDE_RIGHT) != 0) {
            rightDistance = Float.MAX_VALUE;
        }
        if (topDistance > topLimit && (currentBodySide & SIDE_TOP) != 0) {
            topDistance = Float.MAX_VALUE;
        }
        if (bottomDistance > bottomLimit && (currentBodySide & SIDE_BOTTOM) != 0) {
            bottomDistance = Float.MAX_VALUE;
        }
        // On ties, the first match in the order left, right, top, bottom wins.
        float minDistance = MathUtils2.min(MathUtils2.min(topDistance, bottomDistance), MathUtils2.min(leftDistance, rightDistance));
        if (MathUtils2.floatEquals(minDistance, leftDistance)) {
            // currentBodySide passed as the previous side clears every old bit.
            convertToLeftSide(moverActiveRectInPhysics.left, clampToActiveY(position.y), currentBodySide);
        } else if (MathUtils2.floatEquals(minDistance, rightDistance)) {
            convertToRightSide(moverActiveRectInPhysics.right, clampToActiveY(position.y), currentBodySide);
        } else if (MathUtils2.floatEquals(minDistance, topDistance)) {
            convertToTopSide(clampToActiveX(position.x), moverActiveRectInPhysics.top, currentBodySide);
        } else if (MathUtils2.floatEquals(minDistance, bottomDistance)) {
            convertToBottomSide(clampToActiveX(position.x), moverActiveRectInPhysics.bottom, currentBodySide);
        }
    }

    private boolean isLeftBound() {
        return (overBoundsBits & 1) != 0;
    }

    /**
     * Casts a ray from the assist body's centre along the fling velocity and finds the edge of the
     * active rect where it leaves. It then sends that exit point through constrainToBounds, which
     * snaps it to an allowed side. If both velocity components are 0, nothing changes except
     * onBoundary.
     */
    private void constrainAlongVelocity(float vx, float vy) {
        onBoundary = false;
        Vec2 position = assistBody.getWorldCenter();
        // Slope of the fling, y over x, or Float.MAX_VALUE for a purely vertical fling.
        float dirRatio = vx == 0 ? Float.MAX_VALUE : vy / vx;
        if (vx > 0) {
            float currentY = position.y;
            float top = moverActiveRectInPhysics.top;
            float currentX = position.x;
            float right = moverActiveRectInPhysics.right;
            float bottom = moverActiveRectInPhysics.bottom;
            // Compares the fling slope with the slope toward the top-right corner. e.g. centre (1,
            // 2) in a rect (0, 0, 3, 5) with velocity (100, -300) has slope -3, below the corner
            // slope -1, so it exits the top at x = (0 - 2) / -3 + 1 ≈ 1.67.
            if (vy < 0 && (dirRatio < (currentY - top) / (currentX - right))) {
                constraintPointY = top;
                constraintPointX = clampToActiveX((top - currentY) / dirRatio + currentX);
                onBoundary = true;
                constrainToBounds(constraintPointX, constraintPointY);
            } else if (vy > 0 && (dirRatio > (currentY - bottom) / (currentX - right))) {
                constraintPointY = bottom;
                constraintPointX = clampToActiveX((bottom - currentY) / dirRatio + currentX);
                onBoundary = true;
                constrainToBounds(constraintPointX, constraintPointY);
            } else {
                constraintPointX = right;
                constraintPointY = clampToActiveY(dirRatio * (right - currentX) + currentY);
                onBoundary = true;
                constrainToBounds(constraintPointX, constraintPointY);
            }
        } else if (vx < 0) {
            float currentY = position.y;
            float top = moverActiveRectInPhysics.top;
            float currentX = position.x;
            float left = moverActiveRectInPhysics.left;
            float bottom = moverActiveRectInPhysics.bottom;
            if (vy < 0 && (dirRatio > (currentY - top) / (currentX - left))) {
                constraintPointY = top;
                constraintPointX = clampToActiveX((top - currentY) / dirRatio + currentX);
                onBoundary = true;
                constrainToBounds(constraintPointX, constraintPointY);
            } else if (vy > 0 && (dirRatio < (currentY - bottom) / (currentX - left))) {
                constraintPointY = bottom;
                constraintPointX = clampToActiveX((bottom - currentY) / dirRatio + currentX);
                onBoundary = true;
                constrainToBounds(constraintPointX, constraintPointY);
            } else {
                constraintPointX = left;
                constraintPointY = clampToActiveY(dirRatio * (left - currentX) + currentY);
                onBoundary = true;
                constrainToBounds(constraintPointX, constraintPointY);
            }
        } else if (vy > 0) {
            float currentY = position.y;
            float bottom = moverActiveRectInPhysics.bottom;
            float currentX = position.x;
            float left = moverActiveRectInPhysics.left;
            float right = moverActiveRectInPhysics.right;
            if (vx < 0 && dirRatio < 0 && (dirRatio > (currentY - bottom) / (currentX - left))) {
                constraintPointX = left;
                constraintPointY = clampToActiveY(dirRatio * (left - currentX) + currentY);
                onBoundary = true;
                constrainToBounds(constraintPointX, constraintPointY);
            } else if (vx > 0 && dirRatio > 0 && (dirRatio < (currentY - bottom) / (currentX - right))) {
                constraintPointX = right;
                constraintPointY = clampToActiveY(dirRatio * (right - currentX) + currentY);
                onBoundary = true;
                constrainToBounds(constraintPointX, constraintPointY);
            } else {
                constraintPointY = bottom;
                constraintPointX = clampToActiveX((bottom - currentY) / dirRatio + currentX);
                onBoundary = true;
                constrainToBounds(constraintPointX, constraintPointY);
            }
        } else if (vy < 0) {
            float currentY = position.y;
            float top = moverActiveRectInPhysics.top;
            float currentX = position.x;
            float left = moverActiveRectInPhysics.left;
            float right = moverActiveRectInPhysics.right;
            if (vx < 0 && dirRatio > 0 && (dirRatio < (currentY - top) / (currentX - left))) {
                constraintPointX = left;
                constraintPointY = clampToActiveY(dirRatio * (left - currentX) + currentY);
                onBoundary = true;
                constrainToBounds(constraintPointX, constraintPointY);
            } else if (vx > 0 && dirRatio < 0 && (dirRatio > (currentY - top) / (currentX - right))) {
                constraintPointX = right;
                constraintPointY = clampToActiveY(dirRatio * (right - currentX) + currentY);
                onBoundary = true;
                constrainToBounds(constraintPointX, constraintPointY);
            } else {
                constraintPointY = top;
                constraintPointX = clampToActiveX((top - currentY) / dirRatio + currentX);
                onBoundary = true;
                constrainToBounds(constraintPointX, constraintPointY);
            }
        }
    }

    private boolean isRightBound() {
        return (overBoundsBits & 4) != 0;
    }

    /**
     * Changes the mover's constraint type only when it differs, then reapplies it through
     * refreshMoverState.
     */
    private void setMoverBodySide(int newSide) {
        if (mover.getConstraintType() != newSide) {
            mover.setConstraintType(newSide);
            refreshMoverState();
        }
    }

    /**
     * Switches to the opposite side when the fling along that axis exceeds its limit, clearing
     * only that old bit. e.g. a mask of 5 with vx 3000 gives the right edge and a mask of 6, with
     * constraint Y kept.
     */
    private void constrainBySpeed(float vx, float vy) {
        if ((currentBodySide & SIDE_LEFT) != 0 && vx > xSpeedLimit) {
            convertToRightSide(moverActiveRectInPhysics.right, constraintPointY, SIDE_LEFT);
        }
        if ((currentBodySide & SIDE_RIGHT) != 0 && -vx > xSpeedLimit) {
            convertToLeftSide(moverActiveRectInPhysics.left, constraintPointY, SIDE_RIGHT);
        }
        if ((currentBodySide & SIDE_TOP) != 0 && vy > ySpeedLimit) {
            convertToBottomSide(constraintPointX, moverActiveRectInPhysics.bottom, SIDE_TOP);
        }
        if ((currentBodySide & SIDE_BOTTOM) != 0 && -vy > ySpeedLimit) {
            convertToTopSide(constraintPointX, moverActiveRectInPhysics.top, SIDE_BOTTOM);
        }
    }

    private boolean isTopBound() {
        return (overBoundsBits & 2) != 0;
    }

    /**
     * Skips the work when the mover's stored damping already equals the value. It then writes the
     * field on the mover body and the assist body directly.
     */
    private void applyLinearDamping(float damping) {
        if (mover != null && mover.getLinearDamping() != damping) {
            mover.setLinearDamping(damping);
            mover.getBody().linearDamping = damping;
            assistBody.linearDamping = damping;
        }
    }

    // Sets the constraint point straight from the mover mode; false leaves it to the velocity.
    private boolean applyMoverState(Body moverBody, float vx, float vy) {
        // The position of the passed body, which every caller gives as assistBody.
        Vec2 position = moverBody.getPosition();
        switch (mover.getConstraintType()) {
            // Type 3 snaps to the corner of the quadrant the body is in, e.g. left half and upper
            // half give the top-left corner and a mask of 5. This happens only when both speeds
            // are under their limits.
            case 3:
                if (MathUtils2.abs(vx) < xSpeedLimit && MathUtils2.abs(vy) < ySpeedLimit) {
                    clearBodySide();
                    if (position.x < moverActiveRectInPhysics.centerX()) {
                        convertToLeftSide(moverActiveRectInPhysics.left, constraintPointY, SIDE_NONE);
                    } else {
                        convertToRightSide(moverActiveRectInPhysics.right, constraintPointY, SIDE_NONE);
                    }
                    if (position.y < moverActiveRectInPhysics.centerY()) {
                        convertToTopSide(constraintPointX, moverActiveRectInPhysics.top, SIDE_NONE);
                    } else {
                        convertToBottomSide(constraintPointX, moverActiveRectInPhysics.bottom, SIDE_NONE);
                    }
                    return true;
                }
                break;
            // Type 4 always targets the fixed moverAnchor.
            case 4:
                constraintPointX = moverAnchor.x;
                constraintPointY = moverAnchor.y;
                return true;
            case 2:
                // e.g. velocity (3000, 3000) has a length of about 4243, below 4500, so it snaps.
                // Any over-bounds state snaps regardless of speed.
                if ((new Vec2(vx, vy)).length() < 4500.0f || overBoundsBits != 0) {
                    snapAnchorToSide();
                    return true;
                }
                break;
            // Type 1 holds the point at the mover's own position, clamped into the active rect.
            case 1:
                constraintPointX = clampToActiveX(mover.getBody().getPosition().x);
                constraintPointY = clampToActiveY(mover.getBody().getPosition().y);
                return true;
        }
        return false;
    }

    private boolean isSideBound() {
        return isLeftBound() || isRightBound();
    }

    /**
     * When the mover is past a bound and still moving outward, damping rises with the overshoot as
     * a share of its size. e.g. base 2.42, 0.1 past the left edge and width 1.21 give 2.42 + 0.1 /
     * 1.21 × 100 ≈ 10.7.
     */
    private void updateLinearDamping() {
        float computedDamping = linearDamping;
        // Each later bound check that finds the mover moving back resets the value to the base, so
        // with two crossed bounds the last check decides.
        if (isLeftBound()) {
            if (assistBody.getLinearVelocity().x < 0) {
                computedDamping = MathUtils2.max(linearDamping + (
                        moverActiveRectInPhysics.left - mover.getBody().getPosition().x) / moverWidthInPhysics * 100.0f, computedDamping);
            } else {
                computedDamping = linearDamping;
            }
        }
        if (isRightBound()) {
            if (assistBody.getLinearVelocity().x > 0) {
                computedDamping = MathUtils2.max(linearDamping + (
                        mover.getBody().getPosition().x - moverActiveRectInPhysics.right) / moverWidthInPhysics * 100.0f, computedDamping);
            } else {
                computedDamping = linearDamping;
            }
        }
        if (isTopBound()) {
            if (assistBody.getLinearVelocity().y < 0) {
                computedDamping = MathUtils2.max(linearDamping + (
                        moverActiveRectInPhysics.top - mover.getBody().getPosition().y) / moverHeightInPhysics * 100.0f, computedDamping);
            } else {
                computedDamping = linearDamping;
            }
        }
        if (isBottomBound()) {
            if (assistBody.getLinearVelocity().y > 0) {
                computedDamping = MathUtils2.max(linearDamping + (
                        mover.getBody().getPosition().y - moverActiveRectInPhysics.bottom) / moverHeightInPhysics * 100.0f, computedDamping);
            } else {
                computedDamping = linearDamping;
            }
        }
        applyLinearDamping(computedDamping);
    }

    /**
     * Sets the constraint point from the mover's type, or from the velocity when that declines,
     * then makes sure a position joint exists. Type 2 projects the fling onto an edge, type 3
     * switches side by speed, and other types keep what applyMoverState left.
     */
    private void applyConstraintVelocity(float vx, float vy) {
        if (debug) {
            Log.d("PhysicsWorld", "calculateFineConstraintPosition xVel =:" + vx + ",yVel =:" + vy);
        }
        boolean applied = applyMoverState(assistBody, vx, vy);
        if (!applied) {
            switch (mover.getConstraintType()) {
                case 2:
                    constrainAlongVelocity(vx, vy);
                    break;
                case 3:
                    constrainBySpeed(vx, vy);
                    break;
            }
        }
        // Does nothing if a joint is already active. A running joint receives the new point
        // through syncAssistBodies on the next step.
        createPositionJoint();
    }

    private boolean isVerticalBound() {
        return isTopBound() || isBottomBound();
    }

    /**
     * Recomputes the constraint point as if there were no velocity, ensures a joint and posts a
     * restart of the ticker.
     */
    private void refreshMoverState() {
        applyMoverState(assistBody, 0, 0);
        createPositionJoint();
        postResumeWorld();
    }

    /**
     * Pulls an out-of-bounds drag point halfway back toward the edge, giving resistance past the
     * bound. e.g. left edge 1.0 and x 0.6 give 0.6 - (0.6 - 1.0) × 0.5 = 0.8. It edits
     * constraintVec itself and returns it.
     */
    private Vec2 interpolateAnchor(float smooth) {
        constraintVec.x = interpolateX(constraintVec.x, smooth);
        constraintVec.y = interpolateY(constraintVec.y, smooth);
        return constraintVec;
    }

    private boolean isVelocityZero(Vec2 velocity) {
        return MathUtils2.abs(velocity.x) < steadyThreshold && MathUtils2.abs(velocity.y) < steadyThreshold;
    }

    /**
     * Refreshes the size and the active rect, then sets the over-bounds bits from the old
     * constraint point before clamping that point into the new rect.
     */
    private void updateMoverSize() {
        moverWidth = mover.getFrame().width();
        moverHeight = mover.getFrame().height();
        moverWidthInPhysics = toPhysical(moverWidth);
        moverHeightInPhysics = toPhysical(moverHeight);
        calculateActiveRectInPhysics();
        updateBoundsFlags(constraintPointX, constraintPointY);
        constraintPointX = clampToActiveX(constraintPointX);
        constraintPointY = clampToActiveY(constraintPointY);
        if (debug) {
            Log.d("PhysicsWorld", "updateMoverSize mMoverWidth=: " + moverWidth + " mMoverHeight=: " + moverHeight + " mMoverActiveRectInPhysics =: " + moverActiveRectInPhysics +
                    ",activeRect =:" + mover.getActiveRect() + mover.getActiveRect() + ",mConstraintPointX =:" + toPixels(constraintPointX) + ",mConstraintPointY =:" + toPixels(constraintPointY));
        }
    }

    /**
     * Only one of left or right applies, and left is checked first; the smooth factor moves x that
     * fraction of the way toward the crossed edge.
     */
    private float interpolateX(float currentX, float smooth) {
        if (isLeftBound()) {
            return currentX - (currentX - moverActiveRectInPhysics.left) * smooth;
        } else if (isRightBound()) {
            return currentX - (currentX - moverActiveRectInPhysics.right) * smooth;
        }
        return currentX;
    }

    private void beginDragInternal(float anchorX, float anchorY, final Rect base) {
        beginDrag2(anchorX, anchorY, base);
    }

    private float interpolateY(float currentY, float smooth) {
        if (isTopBound()) {
            return currentY - (currentY - moverActiveRectInPhysics.top) * smooth;
        } else if (isBottomBound()) {
            return currentY - (currentY - moverActiveRectInPhysics.bottom) * smooth;
        }
        return currentY;
    }

    private void endDragInternal(final float vx, final float vy) {
        endDrag(vx, vy);
    }

    /**
     * e.g. mass 0.365 gives sqrt(0.365) × 4 ≈ 2.42.
     */
    private float calculateLinearDamping(float mass) {
        float damping = MathUtils2.sqrt(mass) * 4.0f;
        if (debug) {
            Log.d("PhysicsWorld", "calculateLinearDampingByMass linearDamping =: " + damping);
        }
        return damping;
    }

    private CircleShape createCircleShape(float radiusPhysics) {
        return new CircleShape(radiusPhysics);
    }

    /**
     * Any exception while building bodies is logged and dropped, so the mover may be left half set
     * up.
     */
    private void setMoverInternal(Mover newMover) {
        try {
            setMoverBodies(newMover);
            if (debug) {
                world.printDebugInfo();
            }
        } catch (final Exception e) {
            Log.e("PhysicsWorld", "setMover error ==> " + e.getMessage());
        }
    }

    private void forceStopByUser() {
        forceStop("force stop by user");
    }

    /**
     * Shrinks the active rect so that the hook point, not the frame's top-left, is bounded. e.g.
     * active rect (0, 0, 1080, 2400), a 200 × 200 frame and hook (50, 80) give (50, 80, 930,
     * 2280).
     */
    private void calculateActiveRectInPhysics() {
        moverActiveRect.set(mover.getActiveRect().left + mover.getHookPosition().x, mover.getActiveRect().top + mover.getHookPosition().y,
                mover.getActiveRect().right - ((mover.getFrame().width()) - mover.getHookPosition().x),
                mover.getActiveRect().bottom - ((mover.getFrame().height()) - mover.getHookPosition().y));
        moverActiveRectInPhysics.set(toPhysical(moverActiveRect.left), toPhysical(moverActiveRect.top),
                toPhysical(moverActiveRect.right), toPhysical(moverActiveRect.bottom));
        if (debug) {
            Log.d("PhysicsWorld", "calculateMoverActiveRectInPhysics mMoverActiveRect =: " + moverActiveRect + ",activeRect =:" + mover.getActiveRect() + ",mMover.getFrame() =:" + mover.getFrame() + ",mMoverActiveRectInPhysics =:" + moverActiveRectInPhysics);
        }
        if (mover.getConstraintType() == 4) {
            updateAnchorPoint();
        }
    }

    /**
     * With animation on, x and y feed the drag joints. With it off, the body is placed directly
     * and the result reported at once.
     */
    private void moveDraggedMover(float x, float y) {
        if (animationEnabled) {
            updateDragJoints(x, y);
            // An extra step on top of the ticker's own, taken only while the mover is moving.
            if (isMoverMoving()) {
                stepWorld();
            }
        } else {
            moveMoverUnconstrained(x, y);
        }
    }

    /**
     * Same as createFixtureDef except for a restitution of 0.5; used for new mover bodies.
     */
    private FixtureDef createSoftFixtureDef(Shape shape) {
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.friction = 0.1f;
        fixtureDef.restitution = 0.5f;
        fixtureDef.density = 1.0f;
        fixtureDef.shape = shape;
        return fixtureDef;
    }

    /**
     * The mover's constraint position plus the hook offset, in pixels, converted to physics units.
     * The Vec2 is created on first use and then reused.
     */
    private void updateAnchorPoint() {
        Vec2 frameCenter = mover.getConstraintPosition();
        Vec2 offset = mover.getHookPosition();
        if (moverAnchor == null) {
            moverAnchor = new Vec2();
        }
        moverAnchor.set(toPhysical(frameCenter.x + offset.x), toPhysical(frameCenter.y + offset.y));
    }

    /**
     * Zeroes the velocity and puts the body to sleep before cancelling the ticker, so nothing
     * keeps moving once stepping stops.
     */
    private void pauseWorld() {
        if (mover.getBody() != null) {
            mover.getBody().setLinearVelocity(new Vec2(0, 0));
            mover.getBody().setAwake(false);
        }
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        if (debug) {
            Log.d("PhysicsWorld", "pauseWorld **********");
        }
    }

    /**
     * Recomputes the over-bounds bits from scratch. Left and right exclude each other, as do top
     * and bottom, so a top-left overshoot gives 1 | 2 = 3.
     */
    private void updateBoundsFlags(float x, float y) {
        overBoundsBits = 0;
        if (x < moverActiveRectInPhysics.left) {
            overBoundsBits |= 1;
        } else if (x > moverActiveRectInPhysics.right) {
            overBoundsBits |= 4;
        }
        if (y < moverActiveRectInPhysics.top) {
            overBoundsBits |= 2;
        } else if (y > moverActiveRectInPhysics.bottom) {
            overBoundsBits |= 8;
        }
    }

    /**
     * Removes only queued messages tokened with the current mover; those tokened with the
     * "PhysicsWorld-Animation" string stay queued.
     */
    private void releaseWorld() {
        handler.removeMessages(1048593, mover);
        // stopMover posts forceStop at the front of the queue, so it runs after this method
        // returns.
        stopMover();
        clearPositionListener();
        destroyBodies();
        clearTempBodies();
        contentResolver.unregisterContentObserver(settingsObserver);
        destroyDragJoints();
        destroyPositionJoint();
    }

    private void clearBodySide() {
        currentBodySide = SIDE_NONE;
    }

    /**
     * Wakes the body and starts the ticker only if it is not already running.
     */
    private void resumeWorld() {
        if (mover.getBody() != null) {
            mover.getBody().setAwake(true);
        }
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }
        if (debug) {
            Log.d("PhysicsWorld", "resumeWorld **********");
        }
    }

    /**
     * Zeroes the velocity vectors in place. It requires the assist and touch bodies to exist, as
     * they do once a mover is set.
     */
    private void stopBodies() {
        if (mover == null) {
            return;
        }
        mover.getBody().getLinearVelocity().setZero();
        assistBody.getLinearVelocity().setZero();
        touchBody.getLinearVelocity().setZero();
    }

    private void applyDragJointProperty(float freqHz, float damping) {
        dragJointDef.frequencyHz = freqHz;
        dragJointDef.dampingRatio = damping;
    }

    /**
     * If the mover has been built before, only the fixture's shape is swapped. Otherwise a new
     * body is made from the source's definitions with collisions off. Mass, velocity, damping and
     * position are copied either way.
     */
    private void syncAssistBody(Body source) {
        if (mover.isLinkedToBody()) {
            assistBody.destroyFixture(assistBody.fixtureList);
            assistBody.fixtureDef.shape = source.fixtureDef.shape;
            assistBody.createFixture(assistBody.fixtureDef);
        } else {
            BodyDef assistBodyDef = source.bodyDef;
            assistBody = world.createBody(assistBodyDef);
            assistBody.setName("AssistBody");
            assistBody.createFixture(source.fixtureDef);
            assistBody.collisionEnabled = false;
        }
        assistBody.setMass(source.getMass());
        assistBody.setLinearVelocity(source.getLinearVelocity());
        assistBody.setLinearDamping(source.getLinearDamping());
        moveBodyTo(assistBody, source.getPosition());
    }

    /**
     * Like syncAssistBody, but it does not move the body to the source's position.
     */
    private void syncTouchBody(Body source) {
        if (mover.isLinkedToBody()) {
            touchBody.destroyFixture(touchBody.fixtureList);
            touchBody.fixtureDef.shape = source.fixtureDef.shape;
            touchBody.createFixture(touchBody.fixtureDef);
        } else {
            BodyDef touchBodyDef = source.bodyDef;
            touchBody = world.createBody(touchBodyDef);
            touchBody.setName("TouchBody");
            touchBody.createFixture(source.fixtureDef);
            touchBody.collisionEnabled = false;
        }
        touchBody.setMass(source.getMass());
        touchBody.setLinearVelocity(source.getLinearVelocity());
        touchBody.setLinearDamping(source.getLinearDamping());
    }

    /**
     * Starts constraint selection from the current constraint point with zero velocity. For type 2
     * this snaps that point to the nearest allowed side.
     */
    private void updateDragAnchor() {
        constraintVec.set(constraintPointX, constraintPointY);
        applyConstraintVelocity(0, 0);
    }

    /**
     * Snaps from the last drag point, not from the body position.
     */
    private void snapAnchorToSide() {
        snapToNearestSide(constraintVec.copy());
    }

    private void applyPositionJointProperty(float freqHz, float damping) {
        positionJointDef.frequencyHz = freqHz;
        positionJointDef.dampingRatio = damping;
        if (debug) {
            Log.d("PhysicsWorld", "setPositionConstraintProperty frequencyHz=: " + freqHz + " dampingRatio=: " + damping);
        }
    }

    /**
     * The velocity-projected point goes through snapToNearestSide, so an exit edge that is
     * disallowed, or beyond its limit, gives way to the nearest permitted side.
     */
    private void constrainToBounds(float x, float y) {
        if (debug) {
            Log.d("PhysicsWorld", "constraintPositionBounds_x " + constraintPointX + " constraintPositionBounds_y " + constraintPointY);
        }
        Vec2 position = new Vec2();
        position.x = x;
        position.y = y;
        snapToNearestSide(position);
    }

    /**
     * Creates or rebuilds the mover body with a circle or box shape at the constraint point, sets
     * its mass and damping, then makes the assist and touch bodies copy it. moverWidth,
     * moverHeight and the constraint point must already be current.
     */
    private void buildMoverBody() {
        float halfWidth = toPhysical(moverWidth * 0.5f);
        float halfHeight = toPhysical(moverHeight * 0.5f);
        Shape shape;
        if (mover.getShape() == Mover.Shape.CIRCLE) {
            shape = createCircleShape(MathUtils2.min(halfWidth, halfHeight));
        } else {
            shape = createPolygonShape(halfWidth, halfHeight);
        }
        if (!mover.isLinkedToBody()) {
            BodyDef moverBodyDef = new BodyDef();
            moverBodyDef.setPosition(new Vec2(constraintPointX, constraintPointY));
            moverBodyDef.setType(2);
            mover.setBody(world.createBody(moverBodyDef));
            mover.getBody().setName("MoverBody");
            FixtureDef fixtureDef = createSoftFixtureDef(shape);
            mover.getBody().createFixture(fixtureDef);
        } else {
            mover.getBody().destroyFixture(mover.getBody().fixtureList);
            mover.getBody().fixtureDef.shape = shape;
            mover.getBody().createFixture(mover.getBody().fixtureDef);
        }
        // e.g. half sizes of 0.604 each and density 1 give a mass of about 0.365.
        mover.getBody().setMass(halfWidth * halfHeight * mover.getBody().fixtureDef.density);
        // -1 on the mover means its damping is derived from the mass instead.
        float linearDamping = mover.getLinearDamping() == -1 ? calculateLinearDamping(mover.getBody().getMass()) : mover.getLinearDamping();
        this.linearDamping = linearDamping;
        mover.getBody().setLinearDamping(linearDamping);
        mover.getBody().setLinearVelocity(new Vec2(0, 0));
        syncAssistBody(mover.getBody());
        syncTouchBody(mover.getBody());
        // Set last because syncAssistBody and syncTouchBody read the flag: a first build must
        // create new bodies, and later builds reuse them.
        mover.setLinkedToBody(true);
        if (debug) {
            Log.d("PhysicsWorld", "build body body.mass =: " + mover.getBody().getMass() + ",mMover.mBody=: " + mover.getBody().getPosition());
        }
    }

    private FixtureDef createFixtureDef(Shape shape) {
        // 创建新的刚体夹具定义
        FixtureDef fixtureDef = new FixtureDef();
        // 设置摩擦系数
        fixtureDef.friction = 0.1f;
        // 设置恢复系数
        fixtureDef.restitution = 1.0f;
        // 设置密度
        fixtureDef.density = 1.0f;
        // 设置碰撞形状
        fixtureDef.shape = shape;
        return fixtureDef;
    }

    /**
     * Posted, not direct, so a pause queues behind any pending drag or frame work.
     */
    private void postPauseWorld() {
        postMessage(this::pauseWorld, false, mover);
    }

    /**
     * Snaps from the mover body's current position, on the caller's thread.
     */
    private void snapMoverToSide() {
        snapToNearestSide(mover.getBody().getPosition());
    }

    /**
     * Sets only the bodies on the definition; the joint is made later in createPositionJoint or
     * createDragJoint.
     */
    private void attachJoint(Body target, JointDef jointDef) {
        jointDef.bodyA = groundBody;
        jointDef.bodyB = target;
    }

    /**
     * Sets the constraint point, clears the prevSide bits and adds SIDE_BOTTOM. The left, right
     * and top versions below work the same way.
     */
    private void convertToBottomSide(float snapX, float snapY, int prevSide) {
        constraintPointX = snapX;
        constraintPointY = snapY;
        currentBodySide &= ~prevSide;
        currentBodySide |= SIDE_BOTTOM;
        if (debug) {
            Log.d("PhysicsWorld", "convertToBottomSide  mConstraintPointX=: " + constraintPointX + " mConstraintPointY=: " + constraintPointY);
        }
    }

    /**
     * Turns the body position into the frame's top-left in pixels. A steady body outside a drag is
     * reported settled and the ticker paused. Otherwise the change is reported, the over-bounds
     * bits refreshed and the constraint reapplied.
     */
    private void moveMoverToBody() {
        boolean steady = isBodySteady(mover.getBody());
        // e.g. a body at x 3.0 with 165.5 px per unit and a hook x of 50 gives 496.5 - 50 = 446.5.
        float x = toPixels(mover.getBody().getPosition().x) - mover.getHookPosition().x;
        float y = toPixels(mover.getBody().getPosition().y) - mover.getHookPosition().y;
        if (steady && !dragging) {
            postPauseWorld();
            moverMoving = false;
            if (positionListener != null) {
                positionListener.onPositionSettled(x, y);
                // The position joint is torn down here only when a listener is set.
                destroyPositionJoint();
            }
        } else {
            if (positionListener != null) {
                positionListener.onPositionChanged(x, y);
            }
            moverMoving = true;
            updateBoundsFlags(mover.getBody().getPosition().x, mover.getBody().getPosition().y);
            if (debug) {
                Log.d("PhysicsWorld-MOVER", "moveMoverToBody: mover.pos =:" + mover.getBody().getPosition() +
                        ",mover.linearDamping =:" + mover.getLinearDamping() + ",overBoundsState = :" + overBoundsBits
                        + ",constraint =:(" + constraintPointX + "," + constraintPointY + ")"
                        + ",mCurrentBodySide=:" + currentBodySide);
            }
            applyMoverConstraint();
        }
    }

    private void convertToLeftSide(float snapX, float snapY, int prevSide) {
        constraintPointX = snapX;
        constraintPointY = snapY;
        currentBodySide &= ~prevSide;
        currentBodySide |= SIDE_LEFT;
        if (debug) {
            Log.d("PhysicsWorld", "convertToLeftSide  mConstraintPointX=: " + constraintPointX + " mConstraintPointY=: " + constraintPointY);
        }
    }

    private float toPixels(float physics) {
        return physics * pixelToPhysicalRatio;
    }

    private float toPhysical(float pixel) {
        return pixel / pixelToPhysicalRatio;
    }

    /**
     * The joint starts at the assist body's centre and is then pointed at the constraint point. If
     * the world returns null, the active flag stays false, so a later call tries again.
     */
    private void createPositionJoint() {
        if (positionConstraintActive) {
            return;
        }
        try {
            positionJointDef.anchor.setFrom(assistBody.getWorldCenter());
            positionJoint = (Joint) world.createJoint(positionJointDef);
            if (positionJoint == null) {
                return;
            }
            positionJoint.setAnchorCoords(constraintPointX, constraintPointY);
            positionConstraintActive = true;
            if (debug) {
                Log.d("PhysicsWorld", "createPositionConstraint mConstraintPointX =:" + constraintPointX + ",mConstraintPointY =:" + constraintPointY + ",mMoverActiveRectInPhysics =:" + moverActiveRectInPhysics);
            }
        } catch (final Exception e) {
            Log.e("PhysicsWorld", "createPositionConstraint error =: " + e.getMessage());
        }
    }

    private void convertToRightSide(float snapX, float snapY, int prevSide) {
        constraintPointX = snapX;
        constraintPointY = snapY;
        currentBodySide &= ~prevSide;
        currentBodySide |= SIDE_RIGHT;
        if (debug) {
            Log.d("PhysicsWorld", "convertToRightSide  mConstraintPointX=: " + constraintPointX + " mConstraintPointY=: " + constraintPointY);
        }
    }

    private void convertToTopSide(float snapX, float snapY, int prevSide) {
        constraintPointX = snapX;
        constraintPointY = snapY;
        currentBodySide &= ~prevSide;
        currentBodySide |= SIDE_TOP;
        if (debug) {
            Log.d("PhysicsWorld", "convertToTopSide  mConstraintPointX=: " + constraintPointX + " mConstraintPointY=: " + constraintPointY);
        }
    }

    /**
     * Sets up a drag at the touch point. It drops any position joint and records the hook as the
     * touch's offset in the frame. It then chooses the constraint point by type and places all
     * bodies at the touch so the drag joint starts with no gap.
     */
    private void beginDrag2(float anchorX, float anchorY, final Rect base) {
        destroyPositionJoint();
        // e.g. a touch at (350, 980) in a frame whose top-left is (300, 900) gives a hook of (50,
        // 80).
        float dx = anchorX - base.left;
        float dy = anchorY - base.top;
        mover.setHookPosition(dx, dy);
        mover.setFrame(base);
        calculateActiveRectInPhysics();
        Vec2 anchor = new Vec2(toPhysical(anchorX), toPhysical(anchorY));
        constraintVec.set(anchor.x, anchor.y);
        updateBoundsFlags(anchor.x, anchor.y);
        // Type 1 clamps the touch into range, types 2 and 3 move to the edges in currentBodySide,
        // and type 4 refreshes its fixed anchor.
        switch (mover.getConstraintType()) {
            case 1:
                constraintPointX = clampToActiveX(anchor.x);
                constraintPointY = clampToActiveY(anchor.y);
                break;
            case 2:
            case 3:
                if ((currentBodySide & SIDE_LEFT) != 0) {
                    constraintPointX = moverActiveRectInPhysics.left;
                }
                if ((currentBodySide & SIDE_RIGHT) != 0) {
                    constraintPointX = moverActiveRectInPhysics.right;
                }
                if ((currentBodySide & SIDE_TOP) != 0) {
                    constraintPointY = moverActiveRectInPhysics.top;
                }
                if ((currentBodySide & SIDE_BOTTOM) != 0) {
                    constraintPointY = moverActiveRectInPhysics.bottom;
                }
                break;
            case 4:
                updateAnchorPoint();
                break;
        }
        if (debug) {
            Log.d("PhysicsWorld", "beginDrag mover =: + " + mover + ",mConstraintPointX =:" + constraintPointX + ",mConstraintPointY =:" + constraintPointY + ",x =:" + anchorX + ",y =:" + anchorY);
        }
        // The bits set just above are cleared, so the drag starts with no over-bounds state.
        clearOverBounds();
        syncAssistBodies(anchor);
        if (animationEnabled) {
            createDragJoint(mover.getBody(), anchor);
        }
    }

    /**
     * Ends a drag. The assist body moves onto the mover and the fling velocity is turned into a
     * constraint point, so the position joint takes over from the drag joints. dragging is cleared
     * only after the constraint is chosen.
     */
    private void endDrag(float vx, float vy) {
        destroyDragJoints();
        moveBodyTo(assistBody, mover.getBody().getPosition());
        moverLinearVelocity = mover.getBody().getLinearVelocity();
        // Direction comes from the touch body's motion and size from the caller's fling, e.g. a
        // touch velocity x of -3.2 and vx 1500 give -1500. A touch velocity of exactly 0 gives 0.
        float xVel = touchBody.linearVelocity.x == 0 ? 0 : touchBody.linearVelocity.x / MathUtils2.abs(touchBody.linearVelocity.x) * MathUtils2.abs(vx);
        float yVel = touchBody.linearVelocity.y == 0 ? 0 : touchBody.linearVelocity.y / MathUtils2.abs(touchBody.linearVelocity.y) * MathUtils2.abs(vy);
        // With fling off, the mover stops and the constraint is chosen as if there were no
        // velocity.
        if (!mover.isEnableFling()) {
            mover.getBody().setLinearVelocity(new Vec2(0, 0));
            applyConstraintVelocity(0, 0);
            dragging = false;
        } else {
            if (animationEnabled) {
                applyConstraintVelocity(xVel, yVel);
                dragging = false;
            } else {
                applyConstraintVelocity(0, 0);
                dragging = false;
                moveBodyTo(mover.getBody(), new Vec2(constraintPointX, constraintPointY));
                moveMoverToBody();
            }
        }
        // The assist body starts with the mover's velocity, so the position joint takes over from
        // the mover's current motion.
        assistBody.setLinearVelocity(moverLinearVelocity);
        if (debug) {
            Log.d("PhysicsWorld", "endDrag xvel = " + xVel + ",yvel =:" + yVel + ",mMoverLinearVelocity =:" + moverLinearVelocity);
        }
    }

    /**
     * Adds the drag joint on the mover and the touch joint on touchBody, both aimed at the touch
     * point. The flag is set only after the drag joint exists, so a second call does nothing.
     */
    private void createDragJoint(Body body, final Vec2 anchor) {
        if (dragConstraintActive) {
            return;
        }
        try {
            dragJointDef.anchor.setFrom(body.getWorldCenter());
            dragJoint = (Joint) world.createJoint(dragJointDef);
            if (dragJoint == null) {
                return;
            }
            dragJoint.setAnchor(anchor);
            createDragAssistJoint(touchBody, anchor);
            dragConstraintActive = true;
            if (debug) {
                Log.d("PhysicsWorld", "createDragConstraint ");
            }
        } catch (final Exception e) {
            Log.e("PhysicsWorld", "createDragConstraint error =: " + e.getMessage());
        }
    }

    /**
     * Exceptions are logged, and dragAssistJoint then keeps its earlier value.
     */
    private void createDragAssistJoint(Body body, final Vec2 anchor) {
        try {
            touchJointDef.anchor.setFrom(body.getWorldCenter());
            dragAssistJoint = (Joint) world.createJoint(touchJointDef);
            if (dragAssistJoint == null) {
                return;
            }
            dragAssistJoint.setAnchor(anchor);
        } catch (final Exception e) {
            Log.e("PhysicsWorld", "createDragConstraint error =: " + e.getMessage());
        }
    }

    private void clearOverBounds() {
        overBoundsBits = 0;
    }

    /**
     * The World receives a zero vector, and sleep is allowed so pauseWorld's setAwake(false) can
     * hold.
     */
    private void createWorld() {
        world = new World(new Vec2(0, 0));
        world.setAllowSleep(true);
    }

    /**
     * The mover is marked unlinked so a later build creates fresh bodies.
     */
    private void destroyBodies() {
        destroyBody(assistBody);
        destroyBody(touchBody);
        destroyBody(groundBody);
        if (mover != null) {
            destroyBody(mover.getBody());
            mover.setLinkedToBody(false);
        }
    }

    /**
     * Installs a mover. A different previous mover loses its bodies, then sizes are refreshed,
     * bodies built and joint definitions bound to them. A null mover is ignored.
     */
    private void setMoverBodies(final Mover newMover) {
        if (newMover == null) {
            return;
        }
        if (mover != null && mover != newMover) {
            destroyBody(assistBody);
            destroyBody(touchBody);
            destroyBody(mover.getBody());
            mover.setLinkedToBody(false);
        }
        mover = newMover;
        // A mover whose callback is another owner is treated as having no bodies here, so new ones
        // are created in this world.
        if (mover.getCallback() != null && mover.getCallback() != this) {
            mover.setLinkedToBody(false);
        }
        mover.setCallback(this);
        updateMoverSize();
        buildMoverBody();
        // Must follow buildMoverBody, which creates the assist and touch bodies.
        attachJoint(mover.getBody(), dragJointDef);
        attachJoint(assistBody, positionJointDef);
        attachJoint(touchBody, touchJointDef);
        if (debug) {
            Log.d("PhysicsWorld", "setMover mMoverActiveRect =: " + moverActiveRect + ",activeRect =:" + mover.getActiveRect() + ",mMover.getFrame() =:" + mover.getFrame());
        }
    }

    private void postResumeWorld() {
        postMessage(this::resumeWorld, false, mover);
    }

    /**
     * A null body is skipped.
     */
    private void destroyBody(Body body) {
        if (body != null) {
            world.destroyBody(body);
        }
        if (debug) {
            world.printDebugInfo();
        }
    }

    /**
     * Wraps the runnable in a message with a fixed what code and the given token, so releaseWorld
     * can remove queued work by token. A null handler drops the work silently. atFront jumps the
     * queue.
     */
    private void postMessage(Runnable runnable, boolean atFront, Object token) {
        Handler h = handler;
        if (h == null) {
            return;
        }
        Message message = h.obtainMessage(1048593, token);
        message.setCallback(runnable);
        if (atFront) {
            h.sendMessageAtFrontOfQueue(message);
        } else {
            h.sendMessage(message);
        }
    }

    /**
     * Destroys each stored boundary body, then empties the list.
     */
    private void clearTempBodies() {
        if (!tempBodies.isEmpty()) {
            for (BoundaryBody bb : tempBodies) {
                destroyBody(bb.getBody());
            }
        }
        tempBodies.clear();
    }

    /**
     * Does nothing unless the drag joints are active. Both joints go, then the flag is cleared.
     */
    private void destroyDragJoints() {
        if (!dragConstraintActive) {
            return;
        }
        try {
            destroyJoint(dragJoint);
            destroyJoint(dragAssistJoint);
            dragConstraintActive = false;
            if (debug) {
                Log.d("PhysicsWorld", "destroyDragConstraint ");
            }
        } catch (final Exception e) {
            Log.e("PhysicsWorld", "destroyDragConstraint error =: " + e.getMessage());
        }
    }

    private void destroyJoint(Joint joint) {
        if (joint != null) {
            world.destroyJoint(joint);
        }
    }

    /**
     * Besides removing the joint, it clears onBoundary, the lock and the over-bounds bits and
     * restores the base damping, so the next release starts clean. The flag is cleared even if
     * destroying the joint fails.
     */
    private void destroyPositionJoint() {
        if (!positionConstraintActive) {
            return;
        }
        try {
            destroyJoint(positionJoint);
        } catch (final Exception e) {
            Log.e("PhysicsWorld", "destroyPositionConstraint error =: " + e.getMessage());
        }
        positionConstraintActive = false;
        onBoundary = false;
        boundsLocked = false;
        clearOverBounds();
        applyLinearDamping(linearDamping);
        if (debug) {
            Log.d("PhysicsWorld", "destroyPositionConstraint ");
        }
    }

    /**
     * With animation on, x and y are taken as the frame's top-left, and the assist body goes to
     * the frame's centre. With it off, the mover body goes to x and y as given and is reported at
     * once.
     */
    private void moveMoverUnconstrained(float x, float y) {
        if (animationEnabled) {
            float centerX = x + moverWidth * 0.5f;
            float centerY = y + moverHeight * 0.5f;
            constraintVec.set(toPhysical(centerX), toPhysical(centerY));
            moveBodyTo(assistBody, constraintVec);
        } else {
            constraintVec.set(toPhysical(x), toPhysical(y));
            moveBodyTo(mover.getBody(), constraintVec);
            updateBoundsFlags(constraintVec.x, constraintVec.y);
            moveMoverToBody();
        }
    }

    /**
     * The mover's joint gets the drag point pulled halfway back past any bound, while the touch
     * joint gets the raw point. Nothing happens if the drag joints are not active.
     */
    private void updateDragJoints(float x, float y) {
        if (dragConstraintActive) {
            constraintVec.set(toPhysical(x), toPhysical(y));
            updateBoundsFlags(constraintVec.x, constraintVec.y);
            dragJoint.setAnchor(interpolateAnchor(0.5f));
            dragAssistJoint.setAnchorCoords(toPhysical(x), toPhysical(y));
        }
    }

    /**
     * Schedules the watchdog, then queues the release; both run on the handler.
     */
    public void endDrag2(float vx, float vy) {
        handler.postDelayed(stateCheck, 10000L);
        postMessage(() -> endDragInternal(vx, vy), false, mover);
    }

    /**
     * Runs on the caller's thread: it sets the type, recomputes the constraint and ensures a
     * joint.
     */
    public void setMoverState(int newState) {
        if (mover != null) {
            mover.setConstraintType(newState);
            refreshMoverState();
        }
    }

    /**
     * Queued at the front, so it runs before other pending work.
     */
    public void stopMover() {
        postMessage(this::forceStopByUser, true, mover);
    }

    /**
     * Stops the mover, resets the frame and active rect, and rebuilds the body at the frame's
     * top-left with a zero hook. It then queues, in order, the rebuild, a constraint update and a
     * resume. A mover must already be set.
     */
    public void setMoverFrame(final Rect frame, final Rect activeRect) {
        stopMover();
        mover.setFrame(frame);
        mover.setActiveRect(activeRect);
        constraintPointX = toPhysical(frame.left);
        constraintPointY = toPhysical(frame.top);
        if (debug) {
            Log.d("PhysicsWorld", "setMoverFrame frame: left=" + frame.left + " top=" + frame.top + " right=" + frame.right + " bottom=" + frame.bottom + " mConstraintPointX=" + constraintPointX + " mConstraintPointY=" + constraintPointY);
        }
        mover.getHookPosition().setZero();
        postSetMover(mover);
        postMessage(this::updateDragAnchor, false, mover);
        postResumeWorld();
    }

    /**
     * Stops the ticker and cancels the watchdog but leaves the joints in place.
     */
    private void forceStop(String reason) {
        handler.removeCallbacks(stateCheck);
        animator.cancel();
        stopBodies();
        moverMoving = false;
        if (debug) {
            Log.d("PhysicsWorld", "force stop engine for reason : " + reason);
        }
    }

    /**
     * The limit is given in pixels and stored in physics units.
     */
    public void setRightLimit(float limit) {
        rightLimit = toPhysical(limit);
    }

    public void setTopLimit(float limit) {
        topLimit = toPhysical(limit);
    }

    /**
     * dragging is set at once, so steps already queued stop reapplying the constraint before the
     * drag setup runs.
     */
    public void beginDrag(float anchorX, float anchorY, final Rect base) {
        handler.removeCallbacks(stateCheck);
        dragging = true;
        postMessage(() -> beginDragInternal(anchorX, anchorY, base), false, mover);
        postResumeWorld();
    }

    /**
     * Runs on the caller's thread: stops everything and drops the position joint. The final
     * moveMoverToBody then sees a still, free body and reports it settled, unless a drag is in
     * progress.
     */
    public void steadyByUser() {
        handler.removeCallbacks(stateCheck);
        animator.cancel();
        stopBodies();
        destroyPositionJoint();
        moveMoverToBody();
        if (debug) {
            Log.d("PhysicsWorld", "steady actively by user");
        }
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean isMoverMoving() {
        return moverMoving;
    }

    public void clearPositionListener() {
        positionListener = null;
    }

    /**
     * x and y are touch coordinates in pixels, in the same frame of reference as beginDrag's
     * anchor.
     */
    public void dragTo(final float x, final float y) {
        postMessage(() -> moveDraggedMover(x, y), false, mover);
    }

    public void setPositionListener(PositionListener listener) {
        positionListener = listener;
    }

    /**
     * Tokened with a string, so releaseWorld's removal by mover does not drop it.
     */
    public void release() {
        postMessage(this::releaseWorld, true, "PhysicsWorld-Animation");
    }

    /**
     * Queues a resume but snaps the constraint at once, on the caller's thread.
     */
    public void refreshMoverFromHost() {
        postResumeWorld();
        snapMoverToSide();
    }

    public void setBottomLimit(float limit) {
        bottomLimit = toPhysical(limit);
    }

    public void setDebug(boolean enabled) {
        debug = enabled;
    }

    /**
     * Changes only the definition, so the change applies from the next createDragJoint.
     */
    public void setDragJointProperty(float freqHz, float damping) {
        postMessage(() -> applyDragJointProperty(freqHz, damping), false, "PhysicsWorld-Animation");
    }

    /**
     * Sets whether releases fling; with it off, endDrag stops the mover.
     */
    public void setMoverEnabled(boolean single) {
        if (mover != null) {
            mover.setEnableFling(single);
        }
    }

    public void setLeftLimit(float limit) {
        leftLimit = toPhysical(limit);
    }

    public void postSetMover(final Mover newMover) {
        postMessage(() -> setMoverInternal(newMover), false, newMover);
    }

    /**
     * Becomes the new base at once, and the mover and assist bodies take it if it differs.
     */
    public void setLinearDamping(float damping) {
        linearDamping = damping;
        applyLinearDamping(damping);
    }

    /**
     * Bitmask of the SIDE_ constants.
     */
    public int getBodySide() {
        return currentBodySide;
    }

    /**
     * The arguments become the mover's constraint position in pixels, not a velocity.
     * updateAnchorPoint turns that into moverAnchor, the target of constraint type 4.
     */
    public void setMoverVelocity(float vx, float vy) {
        if (mover != null) {
            mover.setConstraintPosition(vx, vy);
            updateAnchorPoint();
            refreshMoverState();
        }
    }

    /**
     * Changes only the definition, so the change applies from the next createPositionJoint.
     */
    public void setPositionJointProperty(final float freqHz, final float damping) {
        postMessage(() -> applyPositionJointProperty(freqHz, damping), false, "PhysicsWorld-Animation");
    }

    /**
     * Only single side values get a name; combined masks return an empty string.
     */
    private String sideToString(int side) {
        switch (side) {
            case SIDE_LEFT:
                return "LEFT";
            case SIDE_RIGHT:
                return "RIGHT";
            case SIDE_TOP:
                return "TOP";
            case SIDE_BOTTOM:
                return "BOTTOM";
            default:
                return "";
        }
    }

    /**
     * Receives the frame's top-left in pixels: onPositionChanged after each unsettled step, and
     * onPositionSettled once the body is steady or the watchdog gives up.
     */
    public interface PositionListener {

        void onPositionChanged(float x, float y);

        void onPositionSettled(float x, float y);

    }

    /**
     * Watches the animator duration scale setting and switches animationEnabled on the handler's
     * thread when it changes.
     */
    final class SettingsObserver extends ContentObserver {

        private final Uri animatorScaleUri = Settings.Global.getUriFor(Settings.Global.ANIMATOR_DURATION_SCALE);

        /**
         * Sets the outer contentResolver while registering; releaseWorld uses that same resolver
         * to unregister.
         */
        public SettingsObserver(Handler handler) {
            super(handler);
            contentResolver = context.getContentResolver();
            contentResolver.registerContentObserver(animatorScaleUri, false, this);
        }

        /**
         * Scale 0 turns the joint-driven animation off.
         */
        private void applyAnimatorScale() {
            if (animatorDurationScale == 0.0f) {
                animationEnabled = false;
            } else {
                animationEnabled = true;
            }
        }

        /**
         * Uses the last known scale as the default when the setting is absent.
         */
        public boolean readAnimatorScale() {
            animatorDurationScale = Settings.Global.getFloat(context.getContentResolver(),
                    Settings.Global.ANIMATOR_DURATION_SCALE, animatorDurationScale);
            return animatorDurationScale != 0.0f;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            if (uri == null) {
                return;
            }
            if (animatorScaleUri.equals(uri)) {
                animatorDurationScale = Settings.Global.getFloat(context.getContentResolver(),
                        Settings.Global.ANIMATOR_DURATION_SCALE, animatorDurationScale);
                postMessage(this::applyAnimatorScale, true, "PhysicsWorld-Animation");
            }
        }

    }

}
