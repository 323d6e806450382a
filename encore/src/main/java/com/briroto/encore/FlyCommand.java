/*
 * Toggles flight for the calling player or for a named target; the console may only use the named
 * form. Membership of the target's name in the shared static list fly decides whether a call
 * enables or disables, not the player's current flight state. Enabling adds the name and disabling
 * removes it. Disabling turns off flying and allowFlight and resets fall distance, while enabling
 * grants allowFlight before starting flight. The permission nodes encore.fly and encore.flyother
 * are checked only for players, and an unknown target name is caught as a NullPointerException.
 */
package com.briroto.encore;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FlyCommand implements CommandExecutor {
    private Main main;

    public FlyCommand(Main main) {
        this.main = main;
    }

    /**
     * Names of players whose flight this class has turned on. It is static, so every FlyCommand
     * instance shares it, and it is public, so other classes can see it. A name stays until a
     * later toggle removes it, and nothing in this class removes it at any other time.
     */
    public static ArrayList<String> fly = new ArrayList<>();

    @SuppressWarnings("deprecation")
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (label.equalsIgnoreCase("fly")) {
                try {
                    // With no argument the caller toggles their own flight; encore.fly is checked
                    // only here, so it does not gate the one-argument form.
                    if (args.length == 0) {
                        if (!player.hasPermission("encore.fly")) {
                            player.sendMessage(ChatColor.RED + main.getConfig().getString("messages.Noperm"));
                        } else if (fly.contains(player.getName())) {
                            player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + main.getConfig().getString("messages.FlyDisable"));
                            player.setFlying(false);
                            player.getPlayer().getAllowFlight();
                            player.getPlayer().setAllowFlight(false);
                            // negative fall distance keeps the player from taking fall damage when flight ends
                            player.setFallDistance(-9000);
                            fly.remove(player.getName());
                        } else if (!fly.contains(player.getName())) {
                            player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + main.getConfig().getString("messages.FlyEnable"));
                            player.getPlayer().getAllowFlight();
                            // allowFlight must be true before setFlying(true), because Bukkit
                            // rejects setFlying(true) with an IllegalArgumentException for a
                            // player who is not allowed to fly.
                            player.getPlayer().setAllowFlight(true);
                            player.setFlying(true);
                            fly.add(player.getName());
                        }
                    }
                    if (args.length == 1) {
                        // Targeting another player needs only encore.flyother.
                        if (!player.hasPermission("encore.flyother")) {
                            player.sendMessage(ChatColor.RED + main.getConfig().getString("messages.Noperm"));
                        } else {
                            Player playerfly = Bukkit.getPlayer(args[0]);
                            // A null target from an unknown name throws here, before any message
                            // or state change, so nothing is sent or altered before the catch
                            // replies.
                            if (fly.contains(playerfly.getName())) {
                                playerfly.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + main.getConfig().getString("messages.FlyDisable"));
                                playerfly.setFlying(false);
                                playerfly.getPlayer().getAllowFlight();
                                playerfly.getPlayer().setAllowFlight(false);
                                // Same fall-distance reset as the self-toggle, applied to the
                                // target.
                                playerfly.setFallDistance(-9000);
                                fly.remove(playerfly.getName());
                                player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You disabled flymode for " + playerfly.getName());
                            } else if (!fly.contains(playerfly.getName())) {
                                playerfly.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + main.getConfig().getString("messages.FlyEnable"));
                                playerfly.getPlayer().getAllowFlight();
                                // Same order as the self-toggle: allowFlight first, then
                                // setFlying(true).
                                playerfly.getPlayer().setAllowFlight(true);
                                playerfly.setFlying(true);
                                fly.add(playerfly.getName());
                                player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You enabled flymode for " + playerfly.getName());
                            }
                        }
                    }

                    // Two or more arguments only get a usage hint, and no state changes.
                    if (args.length > 1) {

                        player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.RED + "You need to use /fly <player>");
                    }
                } catch (NullPointerException e) {
                    // Bukkit.getPlayer returns null for an unknown player name
                    player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.RED + "Player not found.");
                }
            }
        } else {
            if (label.equalsIgnoreCase("fly")) {
                try {

                    if (args.length == 0) {
                        sender.sendMessage(ChatColor.RED + "You cannot send this command as console. Use /fly <player>");
                    }

                    if (args.length == 1) {
                        // No permission check on the console path; an unknown name throws at the
                        // contains call below and is answered with "Player not found.".
                        Player consolefly = Bukkit.getPlayer(args[0]);
                        if (fly.contains(consolefly.getName())) {
                            sender.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You disabled flymode for " + consolefly.getName());
                            consolefly.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "Flymode has been disabled by " + ChatColor.GOLD + "CONSOLE");
                            consolefly.setFlying(false);
                            consolefly.getPlayer().getAllowFlight();
                            consolefly.getPlayer().setAllowFlight(false);
                            consolefly.setFallDistance(-9000);
                            fly.remove(consolefly.getName());
                        } else if (!fly.contains(consolefly.getName())) {
                            sender.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You enabled flymode for " + consolefly.getName());
                            consolefly.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "Flymode has been enabled by " + ChatColor.GOLD + "CONSOLE");
                            consolefly.getPlayer().getAllowFlight();
                            // Granting allowFlight before setFlying(true) is required here too.
                            consolefly.getPlayer().setAllowFlight(true);
                            consolefly.setFlying(true);
                            fly.add(consolefly.getName());
                        }

                    }

                    if (args.length > 1) {
                        sender.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.RED + "You need to use /fly <player>");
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
