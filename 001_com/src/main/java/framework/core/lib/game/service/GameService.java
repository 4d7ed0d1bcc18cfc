package framework.core.lib.game.service;

import com.cocos.vs.core.bean.CommonBean;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.net.CoreNetWork;

import io.reactivex.Observable;
import platform.base.lib.core.net.ApiFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The game module's services of the instant games' server: the game list and the home's
 * modules. Each takes the request envelope naming its service and answers the common envelope.
 */
public interface GameService {
    String GAME_LIST_SERVICE = CoreNetWork.JK_SERVICE_NAME + "api.querygamelist";
    String HOME_INFO_SERVICE = CoreNetWork.JK_SERVICE_NAME + "api.homeinfo";

    @POST("api/querygamelist")
    Observable<CommonBean> getGameList(@Body RequestBean requestBean);

    @POST("api/homeinfo")
    Observable<CommonBean> getHomeInfo(@Body RequestBean requestBean);

    static GameService getInstance() {
        return Holder.SERVICE;
    }

    final class Holder {
        static final GameService SERVICE = ApiFactory.create(GameService.class);
    }
}
