package com.selnotro.atwork.modules.web.component;

import com.selnotro.atwork.share.model.ShareBuilder;

/**
 * What a web page is shared as: the builder's settings (title, address, article, organizations,
 * share type) at the time it was built.
 */
public class ShareWebComponent {

    final ShareBuilder builder;

    public ShareWebComponent(ShareBuilder builder) {
        this.builder = builder;
    }
}
