package com.nearme.card.theme.base;

/**
 * A card view whose colours a custom theme can replace: it saves its default colours first,
 * takes the theme's, and can go back to its defaults.
 */
public interface ThemeableView {

    void applyCustomTheme(int highlightColor, int textId, int textColor);

    void recoverDefaultTheme();

    void saveDefaultThemeData();
}
