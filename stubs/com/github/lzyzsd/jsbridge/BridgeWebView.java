// Stand-in for the jsbridge library, which no registry serves. A WebView that carries
// named calls both ways: the page calls window.WebViewJavascriptBridge.callHandler(name, data, cb),
// which reaches the handler registered here; callHandler here runs the page's registered handler
// and hands its answer to the given callback.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike jsbridge, which reads its page script from assets and passes messages through iframe URL
 * loads caught by the WebViewClient, this stub injects an inline script and passes messages
 * through a JavaScript interface.
 */
public class BridgeWebView extends WebView {
    static final String NATIVE_NAME = "WebViewJavascriptBridgeNative";

    /** Injected after each page load: the page side of the bridge. */
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var n=window." + NATIVE_NAME + ",cbs={},hs={},seq=0;"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,h){hs[name]=h;},"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='js_'+(++seq);cbs[id]=cb;}"
            + "n.send(name,typeof data==='string'?data:JSON.stringify(data),id);},"
            + "_fromNative:function(m){if(m.responseId){var c=cbs[m.responseId];delete cbs[m.responseId];if(c)c(m.data);return;}"
            + "var h=hs[m.handlerName];if(!h)return;h(m.data,function(r){n.respond(m.callbackId||'',typeof r==='string'?r:JSON.stringify(r));});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long callbackSeq;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        handlers.remove(handlerName);
    }

    /** Calls the page's handler handlerName with data; its answer goes to responseCallback. */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        String callbackId = "";
        if (responseCallback != null) {
            callbackId = "native_" + (++callbackSeq);
            callbacks.put(callbackId, responseCallback);
        }
        try {
            JSONObject message = new JSONObject();
            message.put("handlerName", handlerName);
            message.put("data", data);
            message.put("callbackId", callbackId);
            sendToPage(message);
        } catch (Exception e) {
            callbacks.remove(callbackId);
        }
    }

    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    private void sendToPage(JSONObject message) {
        // The && guard drops a message sent before the bridge script is in the page, and its
        // callback stays in callbacks; jsbridge instead queues such startup messages and sends
        // them once the page has loaded.
        final String js = "window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._fromNative(" + message + ");";
        mainHandler.post(() -> evaluateJavascript(js, null));
    }

    /** Messages from the page arrive on a binder thread and are handled on the main thread. */
    private class NativeSide {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(() -> {
                BridgeHandler handler = handlers.get(handlerName);
                if (handler == null) {
                    return;
                }
                handler.handler(data, responseData -> {
                    if (callbackId == null || callbackId.isEmpty()) {
                        return;
                    }
                    try {
                        JSONObject message = new JSONObject();
                        message.put("responseId", callbackId);
                        message.put("data", responseData);
                        sendToPage(message);
                    } catch (Exception ignored) {
                    }
                });
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            mainHandler.post(() -> {
                CallBackFunction callback = callbacks.remove(callbackId);
                if (callback != null) {
                    callback.onCallBack(data);
                }
            });
        }
    }
}
