/*
 * Process-wide store of the host whitelist, with the rules that check bridge requests and page
 * URLs against it. Non-http URLs are allowed only inside the app's files. http URLs pass when the
 * list is empty unless forbiddenWhenEmpty is set, and otherwise need a matching host entry.
 * setWhiteList swaps the list as a whole.
 */
package com.heytap.jsbridge.common;

import com.heytap.jsbridge.PermissionInfo;
import com.heytap.jsbridge.AppContext;
import com.heytap.jsbridge.Request2;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

public final class WhiteListManager {

    private static volatile WhiteListManager instance;

    private List<WhiteListPermissionModel> whiteList;
    // 如果白名单为空，是否一律禁止访问
    private boolean forbiddenWhenEmpty = false;

    private WhiteListManager(){
    }

    public static WhiteListManager getInstance(){
        if(instance == null){
            synchronized (WhiteListManager.class){
                if(instance == null){
                    instance = new WhiteListManager();
                }
            }
        }
        return instance;
    }

    public boolean isRequestAllowed(Request2 request){
        PermissionInfo permissionInfo = request.getPermissionInfo();
        // Level 0 requests need no check at all.
        if(permissionInfo.getPermissionLevel() == 0){
            return true;
        }

        String url = request.getUrl();
        if(!WebViewUtils.isHttpUrl(url)){
            return WebViewUtils.isInAppFiles(request.getContext(), url);
        }

        // Read once, so every check below sees the same list even if setWhiteList replaces it
        // meanwhile.
        List<WhiteListPermissionModel> list = whiteList;
        if(list == null || list.isEmpty()){
            return !forbiddenWhenEmpty;
        }

        URI uri;
        try{
            uri = new URI(url);
        }catch(URISyntaxException e){
            return false;
        }
        String host = uri.getHost();

        // Entries are tried in order and the first with a matching host decides; for example,
        // entry "example.com" matches example.com exactly and api.example.com through the added
        // leading dot, but not badexample.com.
        for(WhiteListPermissionModel item : list){
            String value = item.getHost();
            boolean matches = value.equals(host);
            if(!value.startsWith(".")) {
                value = "." + value;
            }

            if(!matches && !host.endsWith(value)){
                continue;
            }

            // A matching entry allows the request outright when its level is at least the
            // request's; for example, entry level 2 allows a level 1 or 2 request, while a level 3
            // request passes only if its name is in the entry's methods.
            if(item.getLevel() >= permissionInfo.getPermissionLevel()){
                return true;
            }else{
                List<String> methods = item.getMethods();
                if(methods == null || methods.isEmpty()){
                    return false;
                }
                return methods.contains(request.getName());
            }
        }
        return false;
    }

    public boolean isUrlAllowed(String url){
        if(!WebViewUtils.isHttpUrl(url)){
            // With no request at hand, the app-wide context is used for the files check.
            return WebViewUtils.isInAppFiles(AppContext.getContext(), url);
        }

        List<WhiteListPermissionModel> list = whiteList;
        if(list == null || list.isEmpty()){
            return !forbiddenWhenEmpty;
        }

        URI uri;
        try{
            uri = new URI(url);
        }catch(URISyntaxException e){
            return false;
        }
        String host = uri.getHost();

        for(WhiteListPermissionModel item : list){
            String value = item.getHost();
            // Unlike isRequestAllowed, levels and methods play no part here: any matching host
            // entry allows the URL.
            if(host.equals(value)){
                return true;
            }
            if(!value.startsWith(".")) {
                value = "." + value;
            }
            if (host.endsWith(value)){
                return true;
            }
        }
        return false;
    }

    public List<WhiteListPermissionModel> getWhiteList() {
        return whiteList;
    }

    public boolean isForbiddenWhenEmpty() {
        return forbiddenWhenEmpty;
    }

    public void setForbiddenWhenEmpty(boolean forbiddenWhenWhiteListIsNull) {
        this.forbiddenWhenEmpty = forbiddenWhenWhiteListIsNull;
    }

    public void setWhiteList(List<WhiteListPermissionModel> whiteList) {
        this.whiteList = whiteList;
    }
}
