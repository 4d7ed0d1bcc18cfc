package com.nearme.aidl;

/** Stand-in for the account SDK's user entity (not served by a public registry). */
public class UserEntity {
    private int result;
    private String resultMsg;
    private String username;
    private String authToken;

    public UserEntity() {
    }

    public UserEntity(int result, String resultMsg, String username, String authToken) {
        this.result = result;
        this.resultMsg = resultMsg;
        this.username = username;
        this.authToken = authToken;
    }

    public static UserEntity fromGson(String json) {
        try {
            org.json.JSONObject o = new org.json.JSONObject(json);
            return new UserEntity(o.optInt("result"), o.optString("resultMsg"),
                    o.optString("username"), o.optString("authToken"));
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    public int getResult() { return result; }
    public void setResult(int result) { this.result = result; }
    public void setResultMsg(String resultMsg) { this.resultMsg = resultMsg; }
    public void setUsername(String username) { this.username = username; }
    public String getAuthToken() { return authToken; }
    public void setAuthToken(String authToken) { this.authToken = authToken; }
}
