/*
 * Toggles god mode for the calling player or a named target by adding or removing the target's
 * name in the shared static list god, and tells those involved. The command changes no player
 * attribute itself; the list is the only state it writes, and the list is public so other code can
 * read it. Players need encore.god for themselves and encore.godother for others. The console has
 * no permission check and must name a target. An unknown name is caught as a NullPointerException.
 */
package com.briroto.encore;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GodCommand implements CommandExecutor {
    private Main main;
    public GodCommand(Main main) {
        this.main = main;
    }

    /**
     * Names of players in god mode as set by this command; each add follows a failed contains
     * check, so through this class a name appears at most once.
     */
    public static ArrayList<String> god = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (label.equalsIgnoreCase("god")) {
                try {
                    // encore.god gates only this no-argument self toggle.
                    if (args.length == 0) {
                        if (!player.hasPermission("encore.god")) {
                            player.sendMessage(ChatColor.RED + main.getConfig().getString("messages.Noperm"));
                        } else if (god.contains(player.getName())) {
                            player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + main.getConfig().getString("messages.GodDisable"));

                            god.remove(player.getName());
                        } else if (!god.contains(player.getName())) {
                            player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN +main.getConfig().getString("messages.GodEnable"));
                            god.add(player.getName());
                        }
                    }

                    if (args.length == 1) {
                        // Targeting another player needs only encore.godother.
                        if (!player.hasPermission("encore.godother")) {
                            player.sendMessage(ChatColor.RED + main.getConfig().getString("messages.Noperm"));
                        } else {
                            Player playerGod = Bukkit.getPlayer(args[0]);
                            // An unknown name gives a null playerGod, which throws at getName()
                            // here before any message or list change; the catch below then
                            // replies.
                            if (god.contains(playerGod.getName())) {
                                player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN +  "You disabled godmode for " + playerGod.getName());
                                playerGod.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN +  "Godmode has been disabled by " + player.getName());
                                god.remove(playerGod.getName());
                            } else if (!god.contains(playerGod.getName())) {
                                player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN +  "You enabled godmode for " + playerGod.getName());
                                playerGod.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN +  "Godmode has been enabled by " + player.getName());
                                god.add(playerGod.getName());
                            }
                        }
                    }

                    // Two or more arguments only get a usage hint.
                    if (args.length > 1) {
                        player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.RED + "You need to use /god <player>");
                    }
                } catch (NullPointerException e) {
                    // Bukkit.getPlayer returns null for an unknown player name
                    player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.RED + "Player not found.");
                }
            }
        } else {
            if (label.equalsIgnoreCase("god")) {
                try {

                    if (args.length == 0) {
                        sender.sendMessage(ChatColor.RED + "You cannot send this command as console. Use /god <player>");
                    }

                    if (args.length == 1) {
                        // No permission check on the console path; a null from an unknown name
                        // throws at the contains call and becomes "Player not found.".
                        Player consoleGod = Bukkit.getPlayer(args[0]);
                        if (god.contains(consoleGod.getName())) {
                            sender.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You disabled godmode for " + consoleGod.getName());
                            consoleGod.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN +  "Godmode has been disabled by " + ChatColor.GOLD + "CONSOLE");
                            god.remove(consoleGod.getName());
                        } else if (!god.contains(consoleGod.getName())) {
                            sender.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You enabled godmode for " + consoleGod.getName());
                            consoleGod.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN +  "Godmode has been enabled by " + ChatColor.GOLD + "CONSOLE");
                            god.add(consoleGod.getName());
                        }

                    }

                    // Two or more arguments from the console only get the usage hint.
                    if (args.length > 1) {
                        sender.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.RED + "You need to use /god <player>");
                    }
                } catch (NullPointerException e) {
                    sender.sendMessage(ChatColor.RED + "Player not found.");
                }
            }
        }
        // Every path returns false, which Bukkit answers with the command's plugin.yml usage text
        // if one is defined.
        return false;
    }
}
