package vsbase.lib.common.core.net.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import sdk.vs.base.common.log.DebugLogger;
import vsbase.lib.common.core.net.ResponseConverter;

/**
 * Observer of one server call: the bean goes to onNext, a code of the server other than success to
 * onBusinessError, and a failure to reach or read the server to onConnectError.
 */
public abstract class ResponseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ResponseConverter.BusinessException) {
            onBusinessError(((ResponseConverter.BusinessException) e).code, e.getMessage());
        } else {
            DebugLogger.logError("ResponseObserver", "connect error: " + e);
            onConnectError();
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onBusinessError(int code, String message);

    public abstract void onConnectError();
}
