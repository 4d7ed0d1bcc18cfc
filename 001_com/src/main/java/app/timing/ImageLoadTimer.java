package app.timing;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.c_2;

import marker.Injected;

/**
 * Measures one image load from submit to final image and reports the elapsed milliseconds.
 */
public class ImageLoadTimer extends c_2 {
    private long requestStartTime = -1;
    private long finishTime = -1;
    @Injected
    private LoadTimeListener listener;

    public ImageLoadTimer(@Injected LoadTimeListener listener) {
        this.listener = listener;
    }

    // Final image set: report the time elapsed since the request was submitted.
    @Override
    public void d(String s, @Injected Object o, @Injected Animatable animatable) {
        finishTime = System.currentTimeMillis();
        if(listener != null) {
            // If no submit was seen, requestStartTime is still -1 and the reported value is the
            // current epoch time plus one.
            listener.onLoadTimeMeasured(finishTime - requestStartTime);
        }
    }

    // Request submitted: remember the start time.
    @Override
    public void e(String s, Object o) {
        requestStartTime = System.currentTimeMillis();
    }

}
