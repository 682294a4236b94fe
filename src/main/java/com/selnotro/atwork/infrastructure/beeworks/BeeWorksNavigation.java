package com.selnotro.atwork.infrastructure.beeworks;

import java.util.ArrayList;
import java.util.List;

/**
 * A BeeWorks-configured navigation bar: its colours, its title and where it stands ("LEFT",
 * "CENTER" or "RIGHT"), its left button and its right buttons.
 */
public class BeeWorksNavigation {

    public String backgroundColor;

    public String fontColor;

    public String title;

    public String titlePosition;

    public BeeworksNaviBaseAction leftAction;

    public List<BeeworksNaviBaseAction> rightActions = new ArrayList<>();
}
