// Stand-in for Bukkit's static entry point, answering from the running stand-in server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
    static Server server;

    private Bukkit() {
    }

    /** The online player of that name, ignoring case, or null. */
    public static Player getPlayer(String name) {
        // No prefix match here, unlike Bukkit.
        return server.getPlayer(name);
    }
}
