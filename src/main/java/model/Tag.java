/*
 * Read-only view of a tag chip's text, colours and icon as strings, as a renderer needs them.
 */
package model;

/**
 * What a tag chip shows: text, its colour, an optional icon and one or two background colours.
 */
public interface Tag {
    String optText();

    String optTextColor();

    String optIconUrl();

    String[] optBackgroundColors();
}
