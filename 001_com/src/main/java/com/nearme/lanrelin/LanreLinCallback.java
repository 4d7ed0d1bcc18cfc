package com.nearme.lanrelin;

public interface LanreLinCallback {

    void onResult(Object result);
}
