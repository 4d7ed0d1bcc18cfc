package com.oplus.games;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.heytap.cdo.component.service.ServiceRegistry;
import com.heytap.global.community.dto.res.AnnotationDto;
import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.INetRequestEngine;
import com.nearme.network.internal.BaseRequest;
import com.nearme.network.internal.Request;
import com.nearme.network.internal.RequestInterceptor;
import com.nearme.network.request.GetRequest;
import com.nearme.network.request.IRequest;
import com.nearme.transaction.ITagable;
import com.nearme.transaction.TransactionEndListener;
import com.nearme.transaction.TransactionListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import response.NetResponse;
import response.NetResponse2;
import response.RetryStrategy;

/** The app's domain requester asks the explore servers for annotations through DomainApiProxy. */
@RunWith(RobolectricTestRunner.class)
public class GamesDomainRequesterTest {
    static final ResponseDto<Object> ANSWER = new ResponseDto<>();
    static volatile String sentUrl;

    /** Network engine that records the request and answers ANSWER. */
    public static class Engine implements INetRequestEngine {
        public <T> T request(ITagable tagable, IRequest request, HashMap<String, String> headers) {
            sentUrl = ((GetRequest) request).generateRequestBody();
            return (T) ANSWER;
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
        ServiceRegistry.register(INetRequestEngine.class, "default_service_key",
                com.nearme.network.extend.NetEngineComponent.class, true);
    }

    @Test
    public void requestsAnnotationsOfPositionTwo() throws Exception {
        ServiceRegistry.register(INetRequestEngine.class, "default_service_key", Engine.class, true);
        final CountDownLatch done = new CountDownLatch(1);
        final Object[] got = new Object[1];
        new GamesDomainRequester().request(new TransactionEndListener<ResponseDto<List<AnnotationDto>>>() {
            public void onTransactionSuccess(int type, int state, int reason, ResponseDto<List<AnnotationDto>> data) {
                got[0] = data;
                done.countDown();
            }

            public void onTransactionFailed(int type, int state, int reason, Object data) {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertSame(ANSWER, got[0]);
        assertTrue(sentUrl, sentUrl.endsWith("/games/config/v1/annotation?pos=2"));
    }
}
