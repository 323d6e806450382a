/*
 * Handles the encore admin command for players holding the encore.admin permission, replying with
 * text from the plugin config and reloading that config on request. Non-player senders get a fixed
 * refusal.
 */
package com.briroto.encore;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AdminCommand implements CommandExecutor {

  private Main main;

  public AdminCommand(Main main) {
    this.main = main;
  }

  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    if (sender instanceof Player) {
      Player player = (Player) sender;
      if (!player.hasPermission("encore.admin")) {
        player.sendMessage(ChatColor.RED + this.main.getConfig().getString("messages.Noperm"));
      } else if (label.equalsIgnoreCase("encore")) {
        if (args.length == 0) {
          player.sendMessage(ChatColor.BLUE + this.main.getConfig().getString("plugin.Prefix")
              + " " + ChatColor.BLUE + this.main.getConfig().getString("messages.Encore"));
          return true;
        }
        // help and reload are tested separately, so any other first argument sends nothing.
        if (args[0].equalsIgnoreCase("help")) {
          player.sendMessage(ChatColor.BLUE + this.main.getConfig().getString("plugin.Prefix") + " "
              + ChatColor.GREEN + this.main.getConfig().getString("messages.help.reload"));
        }
        if (args[0].equalsIgnoreCase("reload")) {
          // Reloading first means the prefix and Reload message are read from the new config.
          this.main.reloadConfig();
          player.sendMessage(ChatColor.BLUE + this.main.getConfig().getString("plugin.Prefix") + " "
              + ChatColor.GREEN + this.main.getConfig().getString("messages.Reload"));
        }
      }
    } else {
      sender.sendMessage(ChatColor.RED + "You have to be a player to do that.");
    }
    // Every path returns true, so Bukkit never prints the command's usage text.
    return true;
  }
}
