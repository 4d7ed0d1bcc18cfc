package pool;

import com.oplus.physicsengine.common.Mat22;
import com.oplus.physicsengine.common.Rot;
import com.oplus.physicsengine.common.Vec2;

/**
 * Scratch objects of one world, handed out and taken back in stack order: each pushX(n) returns
 * the last n objects that popX gave out. The solver uses them instead of allocating every step.
 */
public class WorldPool {
    private final Stack<Vec2> vec2s = new Stack<Vec2>() {
        @Override
        Vec2 newInstance() {
            return new Vec2();
        }
    };
    private final Stack<Rot> rots = new Stack<Rot>() {
        @Override
        Rot newInstance() {
            return new Rot();
        }
    };
    private final Stack<Mat22> mat22s = new Stack<Mat22>() {
        @Override
        Mat22 newInstance() {
            return new Mat22();
        }
    };

    public final Vec2 popVec2() {
        return vec2s.pop();
    }

    public final void pushVec2(int num) {
        vec2s.push(num);
    }

    public final Rot popRot() {
        return rots.pop();
    }

    public final void pushRot(int num) {
        rots.push(num);
    }

    public final Mat22 popMat22() {
        return mat22s.pop();
    }

    public final void pushMat22(int num) {
        mat22s.push(num);
    }

    private abstract static class Stack<T> {
        private Object[] items = new Object[16];
        private int index = 0;

        abstract T newInstance();

        @SuppressWarnings("unchecked")
        final T pop() {
            if (index == items.length) {
                Object[] grown = new Object[items.length * 2];
                System.arraycopy(items, 0, grown, 0, items.length);
                items = grown;
            }
            if (items[index] == null) {
                items[index] = newInstance();
            }
            return (T) items[index++];
        }

        final void push(int num) {
            if (num > index) {
                throw new IllegalStateException("pushed " + num + " but only " + index + " are out");
            }
            index -= num;
        }
    }
}
