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

  /**
   * Only players holding encore.time can change their own client time. Anything other than day or
   * night as the first argument is ignored without a reply.
   */
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    if (sender instanceof Player) {
      Player player = (Player) sender;
      if (player.hasPermission("encore.time")) {
        if (label.equalsIgnoreCase("time")) {
          // Without this check, args[0] below would throw on an empty array.
          if (args.length == 0) {
            player.sendMessage(ChatColor.BLUE + this.main.getConfig().getString("plugin.Prefix")
                + " " + ChatColor.RED + this.main.getConfig().getString("messages.Timearg"));
            return true;
          }
          if (args[0].equalsIgnoreCase("day")) {
            // Passing true makes the time relative, so this value acts as an offset that keeps
            // advancing with the world clock.
            player.setPlayerTime(1000L, true);
            player.sendMessage(ChatColor.BLUE + this.main.getConfig().getString("plugin.Prefix")
                + " " + ChatColor.GREEN + this.main.getConfig().getString("messages.Day"));
          } else if (args[0].equalsIgnoreCase("night")) {
            player.setPlayerTime(13000L, true);
            player.sendMessage(ChatColor.BLUE + this.main.getConfig().getString("plugin.Prefix")
                + " " + ChatColor.GREEN + this.main.getConfig().getString("messages.Night"));
          }
        }
      } else {
        player.sendMessage(ChatColor.RED + this.main.getConfig().getString("messages.Noperm"));
      }
    } else {
      sender.sendMessage(ChatColor.RED + "You have to be a player to do that.");
    }
    return false;
  }
}
