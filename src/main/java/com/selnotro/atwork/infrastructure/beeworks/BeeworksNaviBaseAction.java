package com.selnotro.atwork.infrastructure.beeworks;

import java.util.ArrayList;
import java.util.List;

/**
 * A button of a BeeWorks-configured navigation bar: its title or icon, what it does ("URL", "JS",
 * "System" or "list") with its value, and for a "list" the buttons it holds.
 */
public class BeeworksNaviBaseAction {

    public String title;

    public String icon;

    public String actionType;

    public String value;

    public String fontColor;

    public List<BeeworksNaviBaseAction> items = new ArrayList<>();
}
