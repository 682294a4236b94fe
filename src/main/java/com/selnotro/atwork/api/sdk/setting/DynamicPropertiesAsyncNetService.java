package com.selnotro.atwork.api.sdk.setting;

import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.infrastructure.model.domain.DomainSettings;

public class DynamicPropertiesAsyncNetService {

    /** Told the domain's settings, or that none could be loaded. */
    public interface OnDomainSettingsListener extends NetWorkFailListener {
        void onDomainSettingsCallback(DomainSettings domainSettings);

        void onDomainSettingsFail();
    }
}
