package com.selnotro.atwork.infrastructure.beeworks;

/**
 * A cell of a BeeWorks-configured grid: its title (with an extra part), its icon (a bundled
 * drawable's name or an address), where the icon stands beside the title, the url its red dot is
 * fetched from, and the page it opens ("URL" action) with that page's display mode.
 */
public class BeeWorksGrid {

    /** NORTH: icon above the title; WEST: icon left of the title. */
    public enum Position {
        NORTH, WEST
    }

    public String title;

    public String titleExtra;

    public String icon;

    public Position position = Position.NORTH;

    public String noticeUrl;

    public String actionType;

    public String url;

    /** "FULL_SCREEN" opens the page in the same tab. */
    public String displayMode;
}
