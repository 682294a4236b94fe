package com.selnotro.atwork.modules.chat.util;

/**
 * Screen measures of the chat input area.
 */
public class ScreenUtil {

    /**
     * @param inputHeight the last known keyboard height, -1 while unknown
     */
    public static int getPanelHeight(int inputHeight) {
        return PanelHeightUtil.getValidHeight(inputHeight);
    }
}
