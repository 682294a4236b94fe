package com.selnotro.theme.model;

/**
 * The colours of a theme as colour strings ("#RRGGBB"), read by the skin tags c1 to c21.
 */
public class ColorPalette {

    public String color1;

    public String color2;

    public String color3;

    public String color4;

    public String color5;

    public String color6;

    public String color7;

    public String color8;

    public String color9;

    public String color10;

    public String color11;

    public String color12;

    public String color13;

    public String color14;

    public String color15;

    public String color16;

    public String color17;

    public String color18;

    public String color19;

    public String color20;

    public String color21;

}
