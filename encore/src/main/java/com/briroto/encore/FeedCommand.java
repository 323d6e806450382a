/*
 * Handles the feed command, which fills a player's hunger bar to 20, the full level, and tells
 * both sides using the config's prefix and message keys. The player path checks encore.feed, and
 * also encore.feedother when a target is named. The console path has no permission check and must
 * name a target. An unknown target name surfaces as a NullPointerException, which each path
 * catches and turns into an error reply.
 */
package com.briroto.encore;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FeedCommand implements CommandExecutor {
    /**
     * Gives access to getConfig(), which supplies the prefix and the message strings for every
     * reply.
     */
    private Main main;
    public FeedCommand(Main main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (label.equalsIgnoreCase("feed")) {
                try {
                    // A player without encore.feed is refused every form of the command, including
                    // feeding others, because the target branches sit inside this else.
                    if (!player.hasPermission("encore.feed")) {

                        player.sendMessage(ChatColor.RED + main.getConfig().getString("messages.Noperm"));

                    } else {

                        if (args.length == 0) {
                            player.setFoodLevel(20);
                            player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + main.getConfig().getString("messages.Feed"));
                        }

                        if (args.length == 1) {
                            // Feeding someone else needs encore.feedother on top of encore.feed.
                            if (!player.hasPermission("encore.feedother")) {
                                player.sendMessage(ChatColor.RED + main.getConfig().getString("messages.Noperm"));
                            } else {
                                Player playerToFeed = Bukkit.getPlayer(args[0]);
                                // For an unknown name playerToFeed is null, so this call throws
                                // before either message goes out, and the catch below replies
                                // instead.
                                playerToFeed.setFoodLevel(20);
                                player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + main.getConfig().getString("messages.FeedOther") + playerToFeed.getName());
                                playerToFeed.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You have been fed by " + player.getName());
                            }
                        }

                        if (args.length > 1) {
                            player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.RED + "You need to use /feed <player>");
                        }
                    }
                } catch (NullPointerException e) {
                    // Bukkit.getPlayer returns null for an unknown player name
                    player.sendMessage(ChatColor.RED + "Something isnt right there. Remember use /feed <player>");
                }
            }
        } else {
            try {


                if (label.equalsIgnoreCase("feed")) {

                    if (args.length == 0) {
                        sender.sendMessage(ChatColor.RED + "You cannot send this command as console. You can only use /feed <player> whilst in console.");
                    }

                    if (args.length == 1) {
                        // The console skips permission checks; a null result throws on the next
                        // line and lands in the "Player not found." catch.
                        Player consoleFeed = Bukkit.getPlayer(args[0]);

                        consoleFeed.setFoodLevel(20);
                        consoleFeed.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You have been fed by the console.");
                        sender.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You have fed " + consoleFeed.getName());
                    }

                    if (args.length > 1) {
                        sender.sendMessage(ChatColor.RED + "That isn't right. You can only use /feed <player> whilst in console.");
                    }
                }
            } catch (NullPointerException e) {
                sender.sendMessage(ChatColor.RED + "Player not found.");
            }
        }
        // Every path ends here with false; Bukkit treats false as a failed command and sends the
        // usage text from plugin.yml if one is set.
        return false;
    }
}
