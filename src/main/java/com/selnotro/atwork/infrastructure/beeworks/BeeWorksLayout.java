package com.selnotro.atwork.infrastructure.beeworks;

/**
 * How a BeeWorks-configured block is laid out: the images' width to height ratio and their
 * switch interval (seconds, 0 for none); a grid's mode, columns and rows.
 */
public class BeeWorksLayout {

    public int width;

    public int height;

    public int switchInterval;

    public int gridViewMode;

    public int columns;

    public int rows;
}
