package com.oplus.games.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.heytap.cdo.component.service.ServiceRegistry;
import com.heytap.global.community.dto.enums.ResponseCodeEnum;
import com.heytap.global.community.dto.res.ResponseDto;
import com.heytap.global.community.dto.res.userspace.UserInformationDto;
import com.nearme.network.INetRequestEngine;
import com.nearme.network.internal.BaseRequest;
import com.nearme.network.internal.Request;
import com.nearme.network.internal.RequestInterceptor;
import com.nearme.network.request.GetRequest;
import com.nearme.network.request.IRequest;
import com.nearme.transaction.ITagable;
import com.nearme.transaction.TransactionListener;
import com.oplus.common.view.StateViewModel;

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

/** The user center asks the user space server for a user's information and shows it or the empty state. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterViewModelTest {
    static volatile ResponseDto<Object> answer;
    static volatile String sentUrl;

    /** Network engine that records the request and answers {@link #answer}. */
    public static class Engine implements INetRequestEngine {
        public <T> T request(ITagable tagable, IRequest request, HashMap<String, String> headers) {
            sentUrl = ((GetRequest) request).generateRequestBody();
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
    public void theUserInformationIsAskedForAndShown() throws Exception {
        UserInformationDto user = new UserInformationDto();
        ResponseDto<Object> dto = new ResponseDto<>();
        dto.setStatus(ResponseCodeEnum.SUCCESS.getCode());
        dto.setData(user);
        answer = dto;
        UserCenterViewModel viewModel = new UserCenterViewModel();

        assertEquals(0, load(viewModel, "u1"));
        assertSame(user, viewModel.getUserInfoData().getValue());
        assertTrue(sentUrl, sentUrl.contains("/games/userspace/userInf/v2/information"));
        assertTrue(sentUrl, sentUrl.contains("u1"));
    }

    @Test
    public void aRefusedRequestShowsTheEmptyState() throws Exception {
        ResponseDto<Object> dto = new ResponseDto<>();
        dto.setStatus(ResponseCodeEnum.BAD_REQUEST.getCode());
        dto.setData(new UserInformationDto());
        answer = dto;
        UserCenterViewModel viewModel = new UserCenterViewModel();

        assertEquals(3, load(viewModel, "u2"));
        assertNull(viewModel.getUserInfoData().getValue());
    }
}
