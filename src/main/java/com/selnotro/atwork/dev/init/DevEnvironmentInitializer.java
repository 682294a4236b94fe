/*
 * Seeds the test-API store with named server configurations, but only when the store holds no keys
 * yet. It then selects the entry built from the default config and refreshes app settings. The
 * default config is always stored first. Six bundled JSON files are then read in turn, and each
 * one with content is stored under its own label. Because the whole body sits behind the emptiness
 * check, any call after the first seeding does nothing. Labels or files added later therefore only
 * reach a store that is still empty.
 */
package com.selnotro.atwork.dev.init;

import android.content.Context;
import android.text.TextUtils;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.shared.AppSettingsManager;
import com.selnotro.atwork.infrastructure.shared.testapi.TestApiStore;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.FileUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;

public final class DevEnvironmentInitializer {
    /**
     * The single shared instance; the private constructor below keeps it the only one.
     */
    public static final DevEnvironmentInitializer INSTANCE = new DevEnvironmentInitializer();

    private DevEnvironmentInitializer() {
    }

    public final void loadDevEnvironments() {
        Context baseApplication = BaseApplicationLike.baseContext;
        // only seed the environments while none is stored yet
        if (CollectionUtil.isEmpty(TestApiStore.getInstance().getAllTestApiKeys(baseApplication))) {
            // Stored unconditionally and before any file, so after one run the store has at least
            // this key and later calls skip the whole block.
            TestApiStore.getInstance().putTestApiValue(baseApplication, "默认环境", BeeWorksManager.getDefaultConfig());
            String devConfigContent = FileUtil.readFileText(baseApplication, "BeeWorks_DEV.json");
            if (!StringUtils.isBlank(devConfigContent)) {
                TestApiStore.getInstance().putTestApiValue(baseApplication, "3.0 开发环境", devConfigContent);
            }
            String testConfigContent = FileUtil.readFileText(baseApplication, "BeeWorks_TEST.json");
            if (!StringUtils.isBlank(testConfigContent)) {
                TestApiStore.getInstance().putTestApiValue(baseApplication, "3.0 测试环境", testConfigContent);
            }
            String devV4BeeWorksContent = FileUtil.readFileText(baseApplication, "BeeWorks_DEV_V4.json");
            if (!StringUtils.isBlank(devV4BeeWorksContent)) {
                TestApiStore.getInstance().putTestApiValue(baseApplication, "4.0 开发环境", devV4BeeWorksContent);
            }
            String testV4BeeWorksContent = FileUtil.readFileText(baseApplication, "BeeWorks_TEST_V4.json");
            if (!StringUtils.isBlank(testV4BeeWorksContent)) {
                TestApiStore.getInstance().putTestApiValue(baseApplication, "4.0 测试环境", testV4BeeWorksContent);
            }
            String proV4BeeWorksContent = FileUtil.readFileText(baseApplication, "BeeWorks_PRO_V4.json");
            // This entry is checked with TextUtils.isEmpty while the others use
            // StringUtils.isBlank, so a whitespace-only body here would still be stored.
            if (!TextUtils.isEmpty(proV4BeeWorksContent)) {
                TestApiStore.getInstance().putTestApiValue(baseApplication, "4.0 正式环境", proV4BeeWorksContent);
            }
            String cloudConfigContent = FileUtil.readFileText(baseApplication, "BeeWorks_CLOUD.json");
            if (!StringUtils.isBlank(cloudConfigContent)) {
                TestApiStore.getInstance().putTestApiValue(baseApplication, "正式环境", cloudConfigContent);
            }


            // Selection comes after all puts, so the label it names already exists; the settings
            // refresh runs last so it sees this selection.
            TestApiStore.getInstance().setCurrentTestApi(baseApplication, "默认环境");

            AppSettingsManager.getInstance().refresh(BaseApplicationLike.baseContext);
        }
    }
}
