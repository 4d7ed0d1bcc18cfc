/*
 * Implements Uploader on the network engine from ComponentManager with three calls: a file upload,
 * a fetch of the UserTraceConfigDto, and a request with an empty body. The two UploadResult
 * methods turn the response code into an UploadResult. They report a missing engine or a
 * BaseDALException as an UploadResult with code 0 and a message instead of throwing. The config
 * fetch returns null in those cases.
 */
package com.nearme.log;

import response.NetResponse2;

import com.nearme.ComponentManager;
import com.nearme.log.uploader.UploadResult;
import com.nearme.log.uploader.Uploader;
import com.nearme.network.INetRequestEngine;
import com.nearme.network.exception.BaseDALException;
import com.nearme.network.internal.BaseRequest;
import com.nearme.network.internal.NetRequestBody;

import network.body.FileRequestBody;
import network.request.ObjectRequest;
import dto.UserTraceConfigDto;

import java.io.File;
import java.io.IOException;

public class NetLogUploader implements Uploader {

    @Override
    public UploadResult uploadFile(String url, File file) throws IOException {
        UploadResult result = null;
		BaseRequest handlerRequest = new BaseRequest<UploadResult>(
				1, url) {
			@Override
            public UploadResult parseNetworkResponse(NetResponse2 response) {
				// A null response parses to null, which the caller then returns as is.
				if (response != null) {
					return new UploadResult(response.getCode());
				}
				return null;
			}
		};
        // The file is sent as an application/octet-stream request body.
        handlerRequest.setRequestBody(new FileRequestBody("application/octet-stream", file));
        try {
            INetRequestEngine netRequestEngine = ComponentManager.getInstance().getNetRequestEngine();
            if (netRequestEngine != null) {
				result = (UploadResult) netRequestEngine
						.request(handlerRequest);
            } else {
				// Code 0 with a message marks a failure before any response; a real response
				// carries the server's code.
				return new UploadResult(0, "network module is null");
            }
        } catch (BaseDALException e) {
            e.printStackTrace();
			return new UploadResult(0, e.toString());
        }
        return result;
    }

    @Override
    public UserTraceConfigDto getUserTraceConfig(String servletUrl) throws IOException {
        // The engine deserializes the response into UserTraceConfigDto because that class is set
        // on the request.
        final ObjectRequest<UserTraceConfigDto> request = new ObjectRequest<>(servletUrl);
        request.setClazz(UserTraceConfigDto.class);
        try {
            INetRequestEngine netRequestEngine = ComponentManager.getInstance().getNetRequestEngine();
            if (netRequestEngine != null) {
                return netRequestEngine.request(request);
            }
        } catch (BaseDALException e) {
            // A failed request is printed and reported as null, the same as a missing engine.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public UploadResult sendEmptyRequest(String servletUrl) throws IOException {
        UploadResult result = null;
		BaseRequest handlerRequest = new BaseRequest<UploadResult>(
				1, servletUrl) {
			@Override
            public UploadResult parseNetworkResponse(NetResponse2 response) {
				if (response != null) {
					return new UploadResult(response.getCode());
				}
				return null;
			}
		};

        // Zero length, no content type and an empty byte array make a request without a payload.
        // The result is handled the same way as in uploadFile.
        handlerRequest.setRequestBody(new NetRequestBody() {
            @Override
            public String getType() {
                return null;
            }

            @Override
            public long getLength() {
                return 0;
            }

            @Override
            public byte[] getContent() {
                return new byte[0];
            }
        });

        try {
            INetRequestEngine netRequestEngine = ComponentManager.getInstance().getNetRequestEngine();
            if (netRequestEngine != null) {
				result = (UploadResult) netRequestEngine
						.request(handlerRequest);
            } else {
				return new UploadResult(0, "network module is null");
            }
        } catch (BaseDALException e) {
            e.printStackTrace();
			return new UploadResult(0, e.toString());
        }
        return result;
    }
}
