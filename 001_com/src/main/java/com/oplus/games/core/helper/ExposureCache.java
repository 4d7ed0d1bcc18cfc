package com.oplus.games.core.helper;

/**
 * The SafeModeHelper of overseas builds, which have no app hiding or gallery encryption: nothing
 * is hidden or encrypted, and there is no state to load or drop.
 */
public class ExposureCache implements SafeModeHelper {

    @Override
    public boolean isGalleryEncrypted() {
        return false;
    }

    @Override
    public boolean isAppHidden(String packageName) {
        return false;
    }

    @Override
    public void clear() {
    }

    @Override
    public void init() {
    }
}
