package com.jalvevia.cassdk.model;

/**
 * @ClassName: QrcodeCreateMode
 * @Description: 创建二维码模式
 */
public class QrcodeCreateMode {

    /**
     * 创建模式
     */
    public static final String MODE_CREATE = "G010";
}
