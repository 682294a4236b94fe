/*
 * Callback whose getNewsSuccess receives a News object, extending NetWorkFailListener like the
 * other network listeners.
 */
package com.selnotro.atwork.api.sdk.news;

import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.news.model.News;

public interface NewsNetService$GetNewsListener extends NetWorkFailListener {
    void getNewsSuccess(News news);
}
