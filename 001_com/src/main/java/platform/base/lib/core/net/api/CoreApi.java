package platform.base.lib.core.net.api;

import com.cocos.vs.core.bean.CommonBean;
import com.cocos.vs.core.bean.requestbean.RequestBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The core module's services of the instant games' server (CoreNetWork names each service); every
 * one takes the request envelope and answers the common envelope.
 */
public interface CoreApi {

    @POST("api/login")
    Observable<CommonBean> login(@Body RequestBean requestBean);

    @POST("api/login")
    Observable<CommonBean> request(@Body RequestBean requestBean);

    @POST("api/queryoftengamelist")
    Observable<CommonBean> getOftenGame(@Body RequestBean requestBean);

    @POST("api/refreshonlinenum")
    Observable<CommonBean> refreshOnlineNum(@Body RequestBean requestBean);

    @POST("api/recordplayedgame")
    Observable<CommonBean> updateOtherGame(@Body RequestBean requestBean);

    @POST("api/adunitposition")
    Observable<CommonBean> getGameAd(@Body RequestBean requestBean);

    @POST("api/modifyuserinfo")
    Observable<CommonBean> modifyUserInfo(@Body RequestBean requestBean);

    @POST("api/gamegiftlist")
    Observable<CommonBean> getGameGiftList(@Body RequestBean requestBean);

    @POST("api/giftredeemcode")
    Observable<CommonBean> getGiftRedeemCode(@Body RequestBean requestBean);

    @POST("api/customerservicecontact")
    Observable<CommonBean> getServiceContact(@Body RequestBean requestBean);

    @POST("api/recommendgamelist")
    Observable<CommonBean> getRecommendGameList(@Body RequestBean requestBean);

    @POST("api/trade")
    Observable<CommonBean> trade(@Body RequestBean requestBean);

    @POST("api/uploadbehaviorerror")
    Observable<CommonBean> uploadBehaviorError(@Body RequestBean requestBean);

    @POST("api/checkcocosadunit")
    Observable<CommonBean> checkCocosAdUnit(@Body RequestBean requestBean);

    @POST("api/recordshowsuccessad")
    Observable<CommonBean> recordShowSuccessAd(@Body RequestBean requestBean);

    @POST("api/admobpositionlist")
    Observable<CommonBean> getAdPositionList(@Body RequestBean requestBean);

    @POST("api/recordonlineduration")
    Observable<CommonBean> recordOnlineDuration(@Body RequestBean requestBean);

    @POST("api/verifypurchasedata")
    Observable<CommonBean> verifyPurchaseData(@Body RequestBean requestBean);

    @POST("api/crossspreadgamelist")
    Observable<CommonBean> getCrossSpreadGameList(@Body RequestBean requestBean);
}
