package vsbase.lib.common.core.net;

import com.cocos.vs.core.bean.CommonBean;
import com.google.gson.JsonElement;

import io.reactivex.functions.Function;
import sdk.vs.base.core.SdkCore;

/**
 * Turns the server's common envelope into the bean of the given class. An answer with a code other
 * than SUCCESS_CODE goes on as a BusinessException, which ResponseObserver hands to
 * onBusinessError; an answer without data gives an empty bean.
 */
public class ResponseConverter<T> implements Function<CommonBean, T> {
    public static final int SUCCESS_CODE = 0;

    private final Class<T> clazz;

    public ResponseConverter(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T apply(CommonBean bean) throws Exception {
        if (bean.getCode() != SUCCESS_CODE) {
            throw new BusinessException(bean.getCode(), bean.getMsg());
        }
        JsonElement data = bean.getData();
        if (data == null || data.isJsonNull()) {
            return SdkCore.gson.fromJson("{}", clazz);
        }
        return SdkCore.gson.fromJson(data, clazz);
    }

    public static class BusinessException extends Exception {
        public final int code;

        public BusinessException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
