package com.oplus.games.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.heytap.cdo.component.service.ServiceRegistry;
import com.heytap.global.community.dto.enums.ResponseCodeEnum;
import com.heytap.global.community.dto.res.ResponseDto;
import com.heytap.global.community.dto.res.userspace.UserInformationDto;
import com.nearme.network.INetRequestEngine;
import com.nearme.network.extend.NetEngineComponent;
import com.nearme.network.internal.BaseRequest;
import com.nearme.network.internal.Request;
import com.nearme.network.internal.RequestInterceptor;
import com.nearme.network.request.IRequest;
import com.nearme.transaction.ITagable;
import com.nearme.transaction.TransactionListener;
import com.oplus.common.view.StateViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HostnameVerifier;

import response.NetResponse;
import response.NetResponse2;
import response.RetryStrategy;

/** The user center shows the empty state when the user space server refuses the request for a user's information. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterViewModelTest {
    static volatile ResponseDto<Object> answer;

    /** Network engine that answers {@link #answer}. */
    public static class Engine implements INetRequestEngine {
        public <T> T request(ITagable tagable, IRequest request, HashMap<String, String> headers) {
            return (T) answer;
        }
        public void setInterceptor(RequestInterceptor interceptor) {}
        public void setAppVersion(String versionName) {}
        public void setAppId(String appId) {}
        public <T> T request(BaseRequest<T> request) { return null; }
        public <T> NetResponse<T> compoundRequest(BaseRequest<T> request) { return null; }
        public <T> NetResponse<T> compoundRequest(ITagable t, IRequest r, HashMap<String, String> h) { return null; }
        public NetResponse2 execute(Request request) { return null; }
        public void setNeedPublicDns(boolean usePublicDns) {}
        public void setNeedHttpDns(boolean useHttpDns) {}
        public boolean isInitialed() { return true; }
        public <T> void compoundRequest(IRequest r, TransactionListener<NetResponse<T>> l) {}
        public <T> void compoundRequest(String u, IRequest r, RetryStrategy s, HashMap<String, String> h,
                                        TransactionListener<NetResponse<T>> l) {}
        public <T> void request(ITagable t, IRequest r, RetryStrategy s, HashMap<String, String> h, TransactionListener<T> l) {}
        public <T> void compoundRequest(BaseRequest<T> r, TransactionListener<NetResponse<T>> l) {}
        public <T> void request(ITagable t, IRequest r, HashMap<String, String> h, TransactionListener<T> l) {}
        public <T> void request(BaseRequest<T> r, TransactionListener<T> l) {}
        public List<String> dnsLookup(String hostname) { return null; }
        public void setDeserializeWithJson(boolean deserializeWithJson) {}
        public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {}
        public void setDefaultMimeType(String mimeType) {}
        public void setServerEnvType(int type) {}
    }

    /** The router's registrations outlive the test: the app's own engine goes back, as the generated init put it. */
    @After
    public void restoreTheEngine() {
        ServiceRegistry.register(INetRequestEngine.class, "default_service_key", NetEngineComponent.class, true);
    }

    /** Loads the user and waits until a state other than loading is posted. */
    private static int load(UserCenterViewModel viewModel, String userId) throws InterruptedException {
        ServiceRegistry.register(INetRequestEngine.class, "default_service_key", Engine.class, true);
        viewModel.loadUserInfo(userId);
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            StateViewModel.State state = viewModel.getStateData().getValue();
            if (state != null && state.getStatus() != 1) {
                // the user's data, if any, is posted right after the state
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                return viewModel.getStateData().getValue().getStatus();
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no state posted");
    }

    @Test
    public void aRefusedRequestShowsTheEmptyState() throws Exception {
        ResponseDto<Object> dto = new ResponseDto<>();
        dto.setCode(ResponseCodeEnum.BAD_REQUEST.getCode());
        dto.setData(new UserInformationDto());
        answer = dto;
        UserCenterViewModel viewModel = new UserCenterViewModel();

        assertEquals(3, load(viewModel, "u2"));
        assertNull(viewModel.getUserInfoData().getValue());
    }
}
