package resource;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class DrawableResource<T extends Drawable> implements Resource<T> {

    private final T drawable;
    private final BitmapPool bitmapPool;

    public DrawableResource(T drawable, BitmapPool bitmapPool) {
        this.drawable = drawable;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Class<T> getResourceClass() {
        return (Class<T>) drawable.getClass();
    }

    @Override
    public T get() {
        return drawable;
    }

    @Override
    public int getSize() {
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }
}
