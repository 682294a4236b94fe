package com.selnotro.atwork.service.voip.data.country;

import android.content.Context;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.selnotro.atwork.infrastructure.model.voip.CountryCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The countries one can dial out to with their calling codes ("+86"), from libphonenumber's
 * regions, named in Chinese and English and ordered by code.
 */
public class CountryCodeManager {

    private static CountryCodeManager instance;

    private final List<CountryCode> countryCodes = new ArrayList<>();

    public static synchronized CountryCodeManager getInstance(Context context) {
        if (null == instance) {
            instance = new CountryCodeManager();
        }
        return instance;
    }

    private CountryCodeManager() {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        List<String> regions = new ArrayList<>(phoneNumberUtil.getSupportedRegions());
        Collections.sort(regions, (left, right) -> {
            int byCode = Integer.compare(phoneNumberUtil.getCountryCodeForRegion(left), phoneNumberUtil.getCountryCodeForRegion(right));
            return 0 != byCode ? byCode : left.compareTo(right);
        });
        for (String region : regions) {
            Locale country = new Locale("", region);
            CountryCode code = new CountryCode();
            code.index = countryCodes.size();
            code.countryCode = "+" + phoneNumberUtil.getCountryCodeForRegion(region);
            code.countryCHName = country.getDisplayCountry(Locale.SIMPLIFIED_CHINESE);
            code.countryENName = country.getDisplayCountry(Locale.ENGLISH);
            countryCodes.add(code);
        }
    }

    /** A new list each time: the screen's adapter empties the one it is given when released. */
    public List<CountryCode> getCountryCodes() {
        return new ArrayList<>(countryCodes);
    }
}
