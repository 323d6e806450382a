/*
 * Sets the time in the world the player is standing in, for players with encore.time: "day" sets
 * 1000 ticks and "night" sets 13000, with replies taken from config through main. The console is
 * refused. A missing argument gets the Timearg hint and is the only case that returns true.
 */
package com.briroto.encore;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TimeCommand implements CommandExecutor {
    private Main main;
    
    public TimeCommand(Main main) {
        this.main = main;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player player = (Player)sender;
            if(player.hasPermission("encore.time")) {
                // A player who has permission but uses another label gets no message.
                if(label.equalsIgnoreCase("time")) {
                   if(args.length == 0) {
                       player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.RED + main.getConfig().getString("messages.Timearg"));
                       return true;
                    
                    }
                if(args.length == 1) {
                    // Both words are matched without regard to case. The else-if sends TimeWrong
                    // for any word except "night", which the separate check below handles.
                    if(args[0].equalsIgnoreCase("day")) {
                        player.getLocation().getWorld().setTime(1000);
                        player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + main.getConfig().getString("messages.Day"));
                    } else if (!(args[0].equalsIgnoreCase("night"))) {
                        player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.RED + main.getConfig().getString("messages.TimeWrong"));
                    }
                    if(args[0].equalsIgnoreCase("night")) {
                        player.getLocation().getWorld().setTime(13000);
                        player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + main.getConfig().getString("messages.Night"));
                   }
                }
                // Extra arguments get a reply without the prefix, and args[0] is never looked at.
                if(args.length > 1) {
                    player.sendMessage("you need to use /time day or /time night");
                }
            }
          } else {
              // The permission check comes before the label check, so lacking encore.time always
              // gives Noperm.
              player.sendMessage(ChatColor.RED + main.getConfig().getString("messages.Noperm"));
           }
         } else {
              sender.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.RED + "You have to be a player to do that.");
        }
        // Falls through to false after success, bad input and refusal alike.
        return false;
     }
    
}
