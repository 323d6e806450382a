/*
 * Switches storms in the player's current world, for players with encore.weather: "sun" clears the
 * storm and "rain" starts one, with replies from config through main. The console is refused. A
 * missing argument gets the WeatherArg hint and is the only case that returns true.
 */
package com.briroto.encore;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WeatherCommand implements CommandExecutor {
    private Main main;
    
    public WeatherCommand(Main main) {
        this.main = main;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player player = (Player)sender;
            if(player.hasPermission("encore.weather")) {
                if(label.equalsIgnoreCase("weather")) {
                    // This must return before args[0] is read below, or an empty array would
                    // throw.
                    if(args.length == 0) {
                       player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.RED + main.getConfig().getString("messages.WeatherArg"));
                       return true;
                    }
                    // Execution goes on after this message, so "/weather rain now" still starts
                    // rain.
                    if(args.length > 1) {
                        player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.RED + "You need to use /weather <args>");
                    }
                    // A single word that is neither "sun" nor "rain" matches no check and gets no
                    // reply.
                    if(args[0].equalsIgnoreCase("sun")) {
                        player.getWorld().setStorm(false);
                        player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + main.getConfig().getString("messages.Sun"));
                    }
                    if(args[0].equalsIgnoreCase("rain")) {
                        player.getWorld().setStorm(true);
                        player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " +ChatColor.GREEN + main.getConfig().getString("messages.Rain"));
                    }
                } else {
                    // WeatherWrong is sent when the label is not "weather", not when the argument
                    // is wrong.
                    player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.RED + main.getConfig().getString("messages.WeatherWrong"));
                }
            } else {
                player.sendMessage(ChatColor.RED + main.getConfig().getString("messages.Noperm"));
            }
        } else {
             sender.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.RED + "You have to be a player to do that.");
        }
        // Returns false after every handled case except a missing argument.
        return false;
    }
    
}
