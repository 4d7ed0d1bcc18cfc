package vs.sdk.core.runtime;

import java.io.Serializable;

/**
 * The engine core that a game runs on, as the loading screen hands it to the game screen
 * ("core-selected-object"): its version, version text, hash, the folder of its package and the
 * key it is run with.
 */
public class CoreDetail implements Serializable {
    public String version;
    public String versionDesc;
    public String hash;
    public String path;
    public String secretKey;

    public String getVersion() {
        return version;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getHash() {
        return hash;
    }

    public String getPath() {
        return path;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
