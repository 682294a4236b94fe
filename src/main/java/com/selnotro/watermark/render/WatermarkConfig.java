package com.selnotro.watermark.render;

/**
 * What a watermark shows and how: the user's name and account, the background and text colours,
 * the text size (sp), the bottom margin and the text's alpha. -1 keeps the layout's default for
 * a colour, the text size or the margin.
 */
public class WatermarkConfig {

    public String name;

    public String account;

    public int backgroundColor;

    public int textColor;

    public int textSize;

    public int bottomMargin;

    public float alpha;

    public WatermarkConfig(String name, String account, int backgroundColor, int textColor, int textSize, int bottomMargin, float alpha) {
        this.name = name;
        this.account = account;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.textSize = textSize;
        this.bottomMargin = bottomMargin;
        this.alpha = alpha;
    }
}
