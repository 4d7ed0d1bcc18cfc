package platform.base.lib.core.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import sdk.vs.base.core.SdkCore;

/**
 * Builds the retrofit services of the instant games' server. The server is named by the system
 * property "games.cocos.url" (default this machine).
 */
public class ApiFactory {
    public static final String URL_PROPERTY = "games.cocos.url";
    public static final String DEFAULT_URL = "http://localhost:8080/cocos/";

    public static String getBaseUrl() {
        String url = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    public static <T> T create(Class<T> service) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(SdkCore.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }
}
