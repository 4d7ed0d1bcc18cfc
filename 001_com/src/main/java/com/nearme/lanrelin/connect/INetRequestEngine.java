package com.nearme.lanrelin.connect;

import java.util.Map;

import lanrelin.core.WebViewResponse;

public interface INetRequestEngine {

    WebViewResponse requestSync(String url, Map<String, String> headers);
}
