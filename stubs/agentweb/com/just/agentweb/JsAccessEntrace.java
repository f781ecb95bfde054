// Stand-in for AgentWeb (com.just.agentweb), which no registry here serves. Own small code written
// from the app's calls: calls a page function by name with string arguments.
package com.just.agentweb;

import android.webkit.WebView;

import org.json.JSONObject;

public class JsAccessEntrace {
    private final WebView webView;

    JsAccessEntrace(WebView webView) {
        this.webView = webView;
    }

    /** Evaluates method('p1','p2',...), each argument quoted as a JS string. */
    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder(method).append('(');
        for (int i = 0; i < params.length; i++) {
            if (i > 0) js.append(',');
            js.append(params[i] == null ? "null" : JSONObject.quote(params[i]));
        }
        js.append(')');
        webView.evaluateJavascript(js.toString(), null);
    }
}
