package projection;

import android.content.Context;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

/**
 * Asks the platform's media projection service for a projection token on behalf of another app
 * (the screen recorder), so it can record without asking the user again.
 */
public final class MediaProjectionClient {

    private MediaProjectionClient() {
    }

    /**
     * Creates a media projection for the given app.
     *
     * @param uid            Uid of the app that records.
     * @param packageName    Package of the app that records.
     * @param type           Projection type (0 records the screen).
     * @param permanentGrant Whether the grant outlives this projection.
     * @return The projection's binder, to hand to the recorder in an intent.
     */
    public static IBinder createProjection(int uid, String packageName, int type, boolean permanentGrant)
            throws RemoteException {
        IMediaProjectionManager service = IMediaProjectionManager.Stub.asInterface(
                ServiceManager.getService(Context.MEDIA_PROJECTION_SERVICE));
        if (service == null) {
            throw new RemoteException("Media projection service is not available");
        }
        IMediaProjection projection = service.createProjection(uid, packageName, type, permanentGrant);
        return projection.asBinder();
    }

    /**
     * Tells whether the given app may record the screen without asking the user.
     */
    public static boolean hasProjectionPermission(int uid, String packageName) throws RemoteException {
        IMediaProjectionManager service = IMediaProjectionManager.Stub.asInterface(
                ServiceManager.getService(Context.MEDIA_PROJECTION_SERVICE));
        if (service == null) {
            throw new RemoteException("Media projection service is not available");
        }
        return service.hasProjectionPermission(uid, packageName);
    }
}
