package com.selnotro.atwork.infrastructure.model.flag;

/** A named on/off value the app remembers (e.g. whether a tip was shown). */
public class BaseFlag {

    public String id;

    public boolean value;
}
