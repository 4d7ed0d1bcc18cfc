package sdk.vs.core.game.mvp.gamelist;

import android.content.Context;

import com.cocos.vs.core.bean.LoginBean;
import com.cocos.vs.core.bean.ReturnCommonBean;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestModifyInfo;
import com.cocos.vs.core.net.CoreNetWork;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import sdk.vs.base.core.store.GaIdStore;
import vsbase.lib.common.core.net.ResponseConverter;
import vsbase.lib.common.core.net.observer.ResponseObserver;
import vsbase.lib.common.framework.mvp.ActivityPresenter;

/**
 * The presenter of the instant games' game list screen.
 */
public class GameListPresenter extends ActivityPresenter<GameListView> {

    public GameListPresenter(Context context, GameListView iView) {
        super(context, iView);
    }

    /**
     * 设置个人昵称和头像: stores the channel's name and picture in the login record and sends
     * them to the server; the answer is not waited on.
     */
    public void setPersonalData(final String nickName, final String photoUrl) {
        LoginBean loginBean = GaIdStore.getUserInfo();
        if (loginBean == null) {
            return;
        }
        loginBean.setPhotoUrl(photoUrl);
        loginBean.setNickName(nickName);
        GaIdStore.saveLoginBean(loginBean);
        UserInfoCache.getInstance().initCache();

        RequestModifyInfo requestModifyInfo = new RequestModifyInfo();
        requestModifyInfo.setAuthToken(loginBean.getAuthToken());
        requestModifyInfo.setNickName(nickName);
        requestModifyInfo.setPhotoUrl(photoUrl);
        requestModifyInfo.setUserId(loginBean.getUserId());

        RequestBean<RequestModifyInfo> requestBean = new RequestBean<>();
        requestBean.setService(CoreNetWork.MODIFY_USERINFO);
        requestBean.setDataContent(requestModifyInfo);

        CoreNetWork.getCoreApi().modifyUserInfo(requestBean)
                .map(new ResponseConverter<ReturnCommonBean>(ReturnCommonBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ReturnCommonBean>() {
                    @Override
                    public void onNext(ReturnCommonBean o) {
                    }

                    @Override
                    public void onConnectError() {
                    }

                    @Override
                    public void onBusinessError(int code, String errorMsg) {
                    }
                });
    }
}
