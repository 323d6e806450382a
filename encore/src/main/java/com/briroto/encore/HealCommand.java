/*
 * Handles the heal command by restoring health to 20.0, either for the sender or for a named
 * online player, with message text read from the plugin configuration held by main. Players need
 * encore.heal to heal themselves, plus encore.healother to heal someone else. The console can only
 * name a target. An unknown target name shows up as a NullPointerException, which is caught and
 * reported as "Player not found." Every path returns false to Bukkit.
 */
package com.briroto.encore;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HealCommand implements CommandExecutor{
    
    /**
     * Plugin instance, kept only to read the configured prefix and message strings.
     */
    private Main main;
    
    public HealCommand(Main main) {
        this.main = main;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player)sender;

            // The label is compared without regard to case; any other label falls through and
            // nothing is sent.
            if(label.equalsIgnoreCase("heal")) {
                try {
                if(!(player.hasPermission("encore.heal"))) {
                   player.sendMessage(ChatColor.RED + main.getConfig().getString("messages.Noperm"));
                } else {
                    if(args.length == 0) {
                        // 20.0 is the default maximum health, which is ten hearts.
                        player.setHealth(20.0);
                        player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + main.getConfig().getString("messages.Heal"));
                     }
                    // These are separate ifs, but a given argument count matches only one of them.
                    if(args.length == 1) {

                        if (!(player.hasPermission("encore.healother"))) {
                        player.sendMessage(ChatColor.RED + main.getConfig().getString("messages.Noperm"));
                        } else {
                               // Bukkit.getPlayer returns null when no online player matches
                               // args[0], so the next line throws a NullPointerException and both
                               // success messages are skipped.
                               Player playerToHeal = Bukkit.getPlayer(args[0]);
                               playerToHeal.setHealth(20.0);
                               player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + main.getConfig().getString("messages.HealOther") + playerToHeal.getName());
                               playerToHeal.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You have been healed by " + player.getName());
                             }
                   }
                    if(args.length > 1) {
                        player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.RED + "You need to use /heal <player>");
                   }
               }
                } catch (Exception e) {
                    // Only a NullPointerException gets a reply; any other exception ends the
                    // command with no message.
                    if (e instanceof NullPointerException) {
                       player.sendMessage(ChatColor.RED + "Player not found.");
                    }
                }
              } 
        } else {
          // No permission is checked here, so the console can heal any online player by name.
          try {
                if(label.equalsIgnoreCase("heal")) {
                    if(args.length == 0) {
                        sender.sendMessage(ChatColor.RED + "You cannot send this command as console. You can only use /heal <player> whilst in console.");
                    }
                    if(args.length == 1) {
                        Player consoleHeal = Bukkit.getPlayer(args[0]);
                        consoleHeal.setHealth(20.0);
                        consoleHeal.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You have been healed by the console.");
                        sender.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You have healed " + consoleHeal.getName());
                    }
                    if(args.length > 1) {
                        sender.sendMessage(ChatColor.RED + "That isn't right. You can only use /heal <player> whilst in console.");
                    }
              }
            } catch (NullPointerException e) {
                sender.sendMessage(ChatColor.RED + "Player not found.");
             }
           }
        // Bukkit reads false as a failed use and may also show the command's usage text.
        return false;
      }
    }
