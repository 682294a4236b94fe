package com.selnotro.atwork.infrastructure.beeworks;

/**
 * An image of a BeeWorks-configured page: its source (a bundled drawable's name or an address),
 * and the page it opens ("URL" action) with that page's title and display mode.
 */
public class BeeWorksImage {

    public String source;

    public String title;

    public String actionType;

    public String url;

    /** "FULL_SCREEN" opens the page in the same tab. */
    public String displayMode;
}
