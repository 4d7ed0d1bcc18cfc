package exposureapi;

import com.heytap.games.client.module.statis.exposure.ExposureEvent;

/**
 * Receives exposure events: sendExposure schedules one, cancelExposure drops it while it is still
 * pending.
 */
public interface ExposureListener {

    void setDebug(boolean debug);

    void sendExposure(ExposureEvent exposureEvent);

    void setPaused(boolean paused);

    void cancelExposure(ExposureEvent exposureEvent);
}
