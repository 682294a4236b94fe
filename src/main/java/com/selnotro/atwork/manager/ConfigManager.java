/*
 * Loads the app's config.properties asset and hands its properties to the email config and to a
 * red envelope config. Only that config's enabled flag is copied into the app-wide
 * AppConstants.RED_ENVELOPE_CONFIG. If the asset is missing or unreadable, init returns before
 * touching either config, so both keep their earlier values.
 */
package com.selnotro.atwork.manager;

import android.content.Context;

import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.support.AssetRedEnvelopeConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the app's build-time switches from assets/config.properties, when the app ships one, into
 * the config objects that take properties.
 */
public class ConfigManager {

    private static final String CONFIG_FILE = "config.properties";

    private static final ConfigManager sInstance = new ConfigManager();

    public static ConfigManager getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        Properties properties = new Properties();
        // The try-with-resources closes the asset stream whether load succeeds or throws.
        try (InputStream input = context.getAssets().open(CONFIG_FILE)) {
            properties.load(input);
        } catch (IOException e) {
            return;
        }
        AppConstants.emailConfig.readProperties(properties);
        // A new config object reads the properties.
        AssetRedEnvelopeConfig redEnvelopeConfig = new AssetRedEnvelopeConfig();
        redEnvelopeConfig.readProperties(properties);
        AppConstants.RED_ENVELOPE_CONFIG.setEnabled(redEnvelopeConfig.getRedEnvelopeEnabled());
    }
}
