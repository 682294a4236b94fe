/*
 * Checks that TranslateManager's strategy follows setSdkType, with null keeping the one already
 * chosen, and that the Google strategy turns the app's language ids into language codes.
 */
package com.selnotro.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selnotro.atwork.infrastructure.model.translate.TextTranslateSdkType;
import com.selnotro.translate.google.GoogleTranslateStrategy;
import com.selnotro.translate.youdao.YoudaoTranslateStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TranslateManagerTest {

    @Test
    public void theSdkTypeChoosesTheStrategy() {
        TranslateManager manager = TranslateManager.getInstance();

        manager.setSdkType(TextTranslateSdkType.GOOGLE);
        assertTrue(manager.getStrategy() instanceof GoogleTranslateStrategy);

        manager.setSdkType(TextTranslateSdkType.YOUDAO);
        assertTrue(manager.getStrategy() instanceof YoudaoTranslateStrategy);

        TranslateStrategy youdao = manager.getStrategy();
        manager.setSdkType(null);
        // assertEquals uses equals, so after setSdkType(null) the strategy that was current,
        // Youdao, must still be returned.
        assertEquals(youdao, manager.getStrategy());
    }

    @Test
    public void googleLanguageCodesFollowTheAppLanguageIds() {
        GoogleTranslateStrategy google = new GoogleTranslateStrategy();
        // Ids 0, 1 and 2 map to simplified Chinese, traditional Chinese and English; null and an
        // id outside these, such as 7, give an empty string.
        assertEquals("zh-CN", google.toLanguageCode(0));
        assertEquals("zh-TW", google.toLanguageCode(1));
        assertEquals("en", google.toLanguageCode(2));
        assertEquals("", google.toLanguageCode(null));
        assertEquals("", google.toLanguageCode(7));
    }
}
