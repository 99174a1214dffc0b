// Stand-in for the Bukkit API's ChatColor, written for this project: only the colours the plugin uses.
package org.bukkit;

public enum ChatColor {
    DARK_GREEN('2'), BLUE('9'), GREEN('a'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }

    /**
     * The text without its colour codes
     */
    public static String stripColor(String text) {
        // A null text throws here, while Bukkit's stripColor returns null for null.
        return text.replaceAll("\u00A7.", "");
    }
}
