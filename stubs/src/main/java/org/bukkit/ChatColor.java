// Stand-in for Bukkit's ChatColor: only the colours that Encore sends, each written as its
// section-sign code.
package org.bukkit;

public enum ChatColor {
    BLUE('9'), GOLD('6'), GREEN('a'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
