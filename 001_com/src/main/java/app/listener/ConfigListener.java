package app.listener;

import com.heytap.cdo.config.domain.model.ConfigDto;

/**
 * Hears the outcome of a config load or pull, on the main thread.
 */
public interface ConfigListener {

    void onConfigLoaded(ConfigDto config);

    void onConfigError(String message);
}
