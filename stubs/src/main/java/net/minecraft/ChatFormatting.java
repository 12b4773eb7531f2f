// Stand-in for Minecraft's ChatFormatting: colours and styles of text.
package net.minecraft;

public enum ChatFormatting {
    GRAY, DARK_RED, DARK_PURPLE, ITALIC
}
