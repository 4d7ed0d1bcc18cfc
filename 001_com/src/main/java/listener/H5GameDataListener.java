package listener;

import java.util.List;

/**
 * Answer of the cloud config for H5 games: each entry is one game's JSON, or the failure.
 */
public interface H5GameDataListener {
    void onSuccess(List<String> games);

    void onFailure(Throwable throwable);
}
