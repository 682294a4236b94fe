package com.selnotro.theme.model;

/**
 * Where a theme comes from; the code names no kind yet, so the type only travels with the theme.
 */
public enum ThemeType {
}
