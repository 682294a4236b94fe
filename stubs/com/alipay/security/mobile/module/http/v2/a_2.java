// Stand-in for the Alipay security SDK's log uploader interface, which no registry
// serves: a() sends a log text and says whether it was taken.
package com.alipay.security.mobile.module.http.v2;

public interface a_2 {

    boolean a(String log);
}
