package scroll;

/**
 * A view that takes a fling gesture's velocity, in pixels per second, and says whether it
 * scrolled by it.
 */
public interface FlingListener {
    boolean onFling(int velocityX, int velocityY);
}
