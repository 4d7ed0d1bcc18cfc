/*
 * Holds the strings, status codes and names shared by the JS bridge. Among them are the script
 * injected into the page that defines window.appJsBridge, and the javascript: URL formats that
 * push results and callback removals back into that script. It also holds the messages used when a
 * call finds no matching method. The script routes each callApi through a synchronous
 * _jsBridge.newCall and keeps callbacks keyed by id, so the Java side must send back the exact
 * callbackId it received.
 */
package com.heytap.jsbridge;

public class BridgeConstants2 {
    /**
     * The JS literal null as text.
     */
    static final String NULL_STRING = "null";
    /**
     * Quotes the result as a JS string; the arguments are callbackId, result text and a completed
     * flag, so ('cb_1', 'ok', true) yields dispatchResult('cb_1','ok',true), and the script's
     * toObj then tries JSON.parse on 'ok'.
     */
    static final String DISPATCH_RESULT_STRING_FORMAT
            = "javascript:appJsBridge.dispatchResult('%s','%s',%s);";
    /**
     * Same call, but the result is spliced in unquoted, so it must already be a valid JS
     * expression such as a JSON object; toObj fails to parse a non-string and returns it
     * unchanged.
     */
    static final String DISPATCH_RESULT_RAW_FORMAT
            = "javascript:appJsBridge.dispatchResult('%s',%s,%s);";
    /**
     * Deletes a callback id from the script's map, so later dispatches for that id are only logged
     * as unmatched.
     */
    static final String UNREGISTER_CALLBACK_FORMAT
            = "javascript:appJsBridge.unRegisterCallback('%s');";
    /**
     * If window.appJsBridge already exists the script only calls onInjectSuccess again, so
     * injecting twice keeps existing callbacks. Otherwise callApi swaps parameters and callback
     * when the second argument is a function, JSON-stringifies non-string parameters, and stores
     * the callback under method + '_callback_' + counter + '_' + time before calling newCall. A
     * callback that is neither a function nor undefined makes callApi return without calling.
     * dispatchResult deletes an entry only when completed is true, so one callback can receive
     * several results. Setup ends by firing JsBridgeReady and running jobs queued in
     * window.bridgePendingCallbacks.
     */
    static final String JS_INJECT_SCRIPT = "javascript:(function(){if(window.appJsBridge)"
            + "{if(typeof console!='undefined'){console.log('appJsBridge already exist!')}"
            + "callApi('onInjectSuccess');return}"
            + "var calls=0;var callbackMap=[];var executedListener;var globalCallbackListener;"
            + "function toObj(str){try{const obj=JSON.parse(str);if(typeof obj=='object')"
            + "{return obj}}catch(e){}return str}"
            + "function formatRequestUrl(method,parameters,callbackId){"
            + "let requestUrl='appJsBridge://'+method;"
            + "if(callbackId.length>0){requestUrl=requestUrl+'?callback='+callbackId;"
            + "if(parameters.length>0){requestUrl=requestUrl+'&data='+encodeURIComponent(parameters)}}"
            + "else{if(parameters.length>0){requestUrl=requestUrl+'?data='+encodeURIComponent(parameters)}}"
            + "return requestUrl}"
            + "function callApi(method,parameters,callback){"
            + "if(typeof method!='string'||method===''){console.log('method is invalid! '+method);"
            + "return}if(typeof parameters=='function'){let cb=parameters;parameters=callback;callback=cb}"
            + "if(typeof parameters!='string'){parameters=JSON.stringify(parameters)}"
            + "if(executedListener){executedListener(method,parameters)}"
            + "if(typeof callback=='function'){const callbackId=method+'_callback_'+(calls++)"
            + "+'_'+(new Date().getTime());callbackMap[callbackId]=callback;"
            + "return toObj(_jsBridge.newCall(method,parameters,callbackId))}"
            + "else if(typeof callback=='undefined')"
            + "{return toObj(_jsBridge.newCall(method,parameters,''))}}"
            + "function dispatchResult(callbackId,resultData,completed){"
            + "const result=toObj(resultData);if(globalCallbackListener)"
            + "{globalCallbackListener(callbackId,result)}const callback=callbackMap[callbackId];"
            + "if(typeof callback!='function')"
            + "{console.log('can not find a callback for callbackId: '+callbackId);return}"
            + "callback(result);if(completed)"
            + "{delete callbackMap[callbackId]}}"
            + "function registerCallback(callbackId,callback){"
            + "if(typeof callbackId!='string'||callbackId===''){console.log('callbackId is invalid!');"
            + "return}if(typeof callback!='function')"
            + "{console.log('callback is not function!');return}callbackMap[callbackId]=callback}"
            + "function unRegisterCallback(callbackId){if(typeof callbackId=='string')"
            + "{delete callbackMap[callbackId]}}"
            + "function clearAllCallback(){callbackMap=[]}"
            + "function setGlobalCallbackListener(callbackListener)"
            + "{globalCallbackListener=callbackListener}"
            + "function setExecutedListener(listener)"
            + "{executedListener=listener}"
            + "function getAvailableApis(){return callApi('getAvailableApis')}"
            + "window.appJsBridge={callApi:callApi,dispatchResult:dispatchResult,"
            + "registerCallback:registerCallback,unRegisterCallback:unRegisterCallback,"
            + "clearAllCallback:clearAllCallback,setGlobalCallbackListener:setGlobalCallbackListener,"
            + "setExecutedListener:setExecutedListener,getAvailableApis:getAvailableApis};"
            + "var readyEvent=document.createEvent('Events');readyEvent.initEvent('JsBridgeReady');"
            + "document.dispatchEvent(readyEvent);"
            + "var pendingCallbacks=window.bridgePendingCallbacks||[];window.bridgePendingCallbacks=[];"
            + "pendingCallbacks.forEach(function(job){job(window.appJsBridge)});"
            + "callApi('onInjectSuccess');if(typeof console!='undefined')"
            + "{console.log('appJsBridge is ready!')}})();";
    /**
     * Public and mutable, unlike the constants around it, so any caller can change it at run time.
     */
    public static boolean debug;

    /**
     * Status codes; the non-zero ones reuse the HTTP numbers for server error and not found.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_SERVER_ERROR = 500;
    public static final int CODE_NOT_FOUND = 404;

    public static final String MSG_SUCCESS = "call success";
    public static final String MSG_NO_SUCH_METHOD = "no such method!";

    public static final String JS_PREFIX = "javascript:";
    public static final String DOT = ".";

    /**
     * The %s receives the single closest method; the MULTI form has no placeholder, so callers
     * append the candidates themselves.
     */
    static final String MSG_NO_MATCH_SINGLE =
            "no method match the input parameters. the most similar method is '%s'";
    static final String MSG_NO_MATCH_MULTI =
            "no method match the input parameters. the most similar methods are";

    /**
     * Same pairing as above, for a name that matches no method at all.
     */
    static final String MSG_NO_SUCH_SINGLE =
            "no such method. the most similar method is '%s'";
    static final String MSG_NO_SUCH_MULTI =
            "no such method. the most similar methods are";

    /**
     * Calls a page function by name; the first form quotes the argument, so ('onDone', 'ok') gives
     * javascript:onDone('ok'), while CALLBACK_FORMAT inserts it raw.
     */
    static final String CALLBACK_FORMAT_STRING = JS_PREFIX + "%s('%s')";
    static final String CALLBACK_FORMAT = JS_PREFIX + "%s(%s)";
    static final String OPEN_BRACE = "{";
    static final String CLOSE_BRACE = "}";
    static final String OPEN_BRACKET = "[";
    static final String CLOSE_BRACKET = "]";

    static final String CALLBACK_KEY = "callback";
    static final String DATA_KEY = "data";

    static final String THREAD_NAME = "js_bridge_worker";
    static final String JS_OBJECT_NAME = "_jsBridge";
    static final String JS_GLOBAL_NAME = "appJsBridge";
    /**
     * Name of the public handle(String) method that BridgeMethodFactory looks up.
     */
    static final String HANDLE_METHOD_NAME = "handle";

    /**
     * Type names as text: the Java void keyword and the JS undefined value.
     */
    static final String VOID_TYPE = "void";
    static final String UNDEFINED = "undefined";
}
