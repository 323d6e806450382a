// Stand-in for Bukkit's CommandSender: the console, or a player. Every message it is sent is
// kept and printed as "NAME: TEXT".
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {
    private final String name;
    private final List<String> received = new ArrayList<>();

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<String> getReceived() {
        return received;
    }

    public void sendMessage(String message) {
        received.add(message);
        System.out.println(name + ": " + message);
    }
}
