package com.selnotro.atwork.infrastructure.model.voip;

import java.io.Serializable;

/** A country's telephone code with its Chinese and English names, for dialling out. */
public class CountryCode implements Serializable {

    /** Position in the country list. */
    public int index;

    public String countryCode;

    public String countryCHName;

    public String countryENName;
}
