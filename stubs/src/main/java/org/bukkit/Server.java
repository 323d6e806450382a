// Stand-in for a Bukkit server, which is not available here. It loads one plugin from its
// plugin.yml, holds the online players and the one world, and runs what players and the console
// type. Run as `java -jar server.jar PLUGIN.jar`, it reads lines from standard input:
//   join NAME [PERMISSION...]   a player joins, holding those permissions
//   NAME /COMMAND [ARG...]      that player types the command
//   /COMMAND [ARG...]           the console types it
//   damage NAME AMOUNT          the world hurts the player, unless a listener cancels the damage
//   hunger NAME AMOUNT          the player's food level drops
//   status NAME                 prints the player's state and the world's
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final World world = new World();
    private final CommandSender console = new CommandSender("console");
    private final PluginManager pluginManager = new PluginManager();

    public Server() {
        Bukkit.server = this;
    }

    /**
     * Reads plugin.yml through the loader, declares its commands, creates its main class with the
     * data folder pluginsFolder/NAME and enables it.
     */
    public void load(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        @SuppressWarnings("unchecked")
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        // Aliases and each command's permission key are ignored here; Bukkit also registers the
        // aliases and checks that permission before the executor runs.
        declared.forEach((name, entry) -> commands.put(name.toLowerCase(), new Command((String) entry.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        // onLoad is never called here, unlike Bukkit, which calls it before onEnable.
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public Player join(String name, String... permissions) {
        Player player = new Player(name, Set.of(permissions), world);
        players.put(name.toLowerCase(), player);
        return player;
    }

    /** Runs a typed line such as "/feed Steve" for the sender, the first word being the label. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
        Command command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public void damage(Player player, double amount) {
        EntityDamageEvent event = new EntityDamageEvent(player);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            player.setHealth(Math.max(0, player.getHealth() - amount));
        }
    }

    public void hunger(Player player, int amount) {
        player.setFoodLevel(Math.max(0, player.getFoodLevel() - amount));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        URL jar = new File(args[0]).toURI().toURL();
        server.load(new URLClassLoader(new URL[] {jar}, Server.class.getClassLoader()), new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "" -> { }
                    case "join" -> server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
                    case "damage" -> server.damage(server.getPlayer(words[1]), Double.parseDouble(words[2]));
                    case "hunger" -> server.hunger(server.getPlayer(words[1]), Integer.parseInt(words[2]));
                    case "status" -> System.out.println(server.getPlayer(words[1]).status());
                    default -> server.dispatch(words[0].startsWith("/") ? server.console : server.getPlayer(words[0]),
                            words[0].startsWith("/") ? line : line.trim().substring(words[0].length()));
                }
            } catch (RuntimeException e) {
                System.out.println("Cannot run \"" + line + "\": " + e);
            }
        }
    }
}
