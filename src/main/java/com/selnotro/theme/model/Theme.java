package com.selnotro.theme.model;

/**
 * A skin: its name, its type and its colour palette, parsed from the theme's JSON.
 */
public class Theme {

    public String name;

    public ThemeType type;

    public ColorPalette colors;
}
