/*
 * Sets a Minecraft game mode from a digit code: 0 is survival, 1 creative, 2 adventure and 3
 * spectator. A player with one argument changes their own mode, or gets help with "help". With two
 * arguments, mode code then player name, a player holding encore.gmother or the console changes
 * another player's mode. Replies combine the config prefix with fixed text, except the
 * no-permission and bare-command messages, which come from config keys. An unknown target name is
 * caught as a NullPointerException.
 */
package com.briroto.encore;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GameModeCommand implements CommandExecutor {
    /**
     * Supplies getConfig() for the prefix and for the messages.Noperm and messages.GMarg strings.
     */
    private Main main;
    public GameModeCommand(Main main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (label.equalsIgnoreCase("gm")) {

                // A bare /gm from a permitted player gets the messages.GMarg text and returns
                // true, the only such return in this class, so Bukkit adds no usage text. An
                // unpermitted player falls through to the false return at the end.
                if (args.length == 0) {
                    if (player.hasPermission("encore.gm")) {
                        player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.RED + main.getConfig().getString("messages.GMarg"));
                        return true;
                    }
                    player.sendMessage(ChatColor.RED + main.getConfig().getString("messages.Noperm"));
                }

                if (args.length == 1) {

                    if (!player.hasPermission("encore.gm")) {
                        player.sendMessage(ChatColor.RED + main.getConfig().getString("messages.Noperm"));
                    } else {

                        // This guard matches exactly, so only lowercase "help" gets through, and
                        // the equalsIgnoreCase test further down only ever sees that spelling;
                        // "HELP" gets the invalid-argument reply.
                        if (args[0].equals("0") || args[0].equals("1") || args[0].equals("2") || args[0].equals("3") || args[0].equals("help")) {
                            // The four codes are distinct, so at most one of these independent if
                            // blocks runs; for example "2" skips the first two and sets ADVENTURE.
                            if (args[0].equals("0")) {
                                player.setGameMode(GameMode.SURVIVAL);
                                player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "Gamemode set to survival");
                            }
                            if (args[0].equals("1")) {
                                player.setGameMode(GameMode.CREATIVE);
                                player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "Gamemode set to creative");
                            }
                            if (args[0].equals("2")) {
                                player.setGameMode(GameMode.ADVENTURE);
                                player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "Gamemode set to adventure");
                            }
                            if (args[0].equals("3")) {
                                player.setGameMode(GameMode.SPECTATOR);
                                player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "Gamemode set to spectator");
                            }

                            if (args[0].equalsIgnoreCase("help")) {
                                player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "Use /gm followed by 0 for survival, 1 for creative, 2 for adventure and 3 for spectator");
                            }
                        } else {
                            // Anything other than 0 to 3 or help, such as "4" or "creative", ends
                            // here without changing the mode.
                            player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + ChatColor.RED + " " + "Invalid arguement.");
                        }
                    }


                }

                // Two arguments are read as mode code first and then target name, as in /gm 1
                // builder; only encore.gmother is checked here, not encore.gm.
                if (args.length == 2) {

                    if (!player.hasPermission("encore.gmother")) {
                        player.sendMessage(ChatColor.RED + main.getConfig().getString("messages.Noperm"));
                    } else {
                        try {
                            // The code is validated before the name is looked up, so /gm 5 nobody
                            // reports an invalid argument rather than a missing player.
                            if (args[0].equals("0") || args[0].equals("1") || args[0].equals("2") || args[0].equals("3")) {
                                Player playerGM = Bukkit.getPlayer(args[1]);
                                if (args[0].equalsIgnoreCase("0")) {
                                    // An unknown name leaves playerGM null, so this call throws
                                    // and the catch below replies. On success only the target is
                                    // messaged; the issuing player gets no confirmation.
                                    playerGM.setGameMode(GameMode.SURVIVAL);
                                    playerGM.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You have been set to survival mode by " + player.getName());
                                }
                                if (args[0].equalsIgnoreCase("1")) {
                                    playerGM.setGameMode(GameMode.CREATIVE);
                                    playerGM.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You have been set to creative mode by " + player.getName());
                                }
                                if (args[0].equalsIgnoreCase("2")) {
                                    playerGM.setGameMode(GameMode.ADVENTURE);
                                    playerGM.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You have been set to adventure mode by " + player.getName());
                                }

                                if (args[0].equalsIgnoreCase("3")) {
                                    playerGM.setGameMode(GameMode.SPECTATOR);
                                    playerGM.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You have been set to spectator mode by " + player.getName());
                                }
                            } else {
                                player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + ChatColor.RED + " " + "Invalid arguement.");
                            }
                        } catch (NullPointerException e) {
                            // Bukkit.getPlayer returns null for an unknown player name
                            player.sendMessage(ChatColor.RED + "Player not found.");
                        }
                    }
                }
                // Three or more arguments only get a usage hint.
                if (args.length > 2) {
                    player.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.RED + "You need to use /gm <gamemode>");
                }
            }
        } else {

            if (label.equalsIgnoreCase("gm")) {

                // The console has no game mode of its own, so the bare form and the one-argument
                // form are both refused.
                if (args.length == 0) {
                    sender.sendMessage(ChatColor.RED + "You cannot send this command as console.");
                }
                if (args.length == 1) {

                    sender.sendMessage(ChatColor.RED + "You cannot send this command as console.");

                }

                if (args.length == 2) {
                    try {
                        // Here the lookup comes before validation, but the null is dereferenced
                        // only inside a matching code block. So /gm 5 nobody still replies
                        // "Invalid arguement.", while /gm 1 nobody throws at setGameMode and
                        // replies "Player not found.".
                        Player consoleGM = Bukkit.getPlayer(args[1]);
                        if (args[0].equals("0") || args[0].equals("1") || args[0].equals("2") || args[0].equals("3")) {
                            if (args[0].equalsIgnoreCase("0")) {
                                consoleGM.setGameMode(GameMode.SURVIVAL);
                                // The console path confirms to both sides, and only after the mode
                                // has been set.
                                sender.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You set " + consoleGM.getName() + " to survival");
                                consoleGM.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You have been set to survival mode by " + ChatColor.GOLD + "console");
                            }
                            if (args[0].equalsIgnoreCase("1")) {
                                consoleGM.setGameMode(GameMode.CREATIVE);
                                sender.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You set " + consoleGM.getName() + " to creative");
                                consoleGM.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You have been set to creative mode by " + ChatColor.GOLD + "console");
                            }
                            if (args[0].equalsIgnoreCase("2")) {
                                consoleGM.setGameMode(GameMode.ADVENTURE);
                                sender.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You set " + consoleGM.getName() + " to adventure");
                                consoleGM.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You have been set to adventure mode by " + ChatColor.GOLD + "console");
                            }
                            if (args[0].equalsIgnoreCase("3")) {
                                consoleGM.setGameMode(GameMode.SPECTATOR);
                                sender.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You set " + consoleGM.getName() + " to spectator");
                                consoleGM.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + " " + ChatColor.GREEN + "You have been set to spectator mode by " + ChatColor.GOLD + "console");
                            }
                        } else {
                            sender.sendMessage(ChatColor.BLUE + main.getConfig().getString("plugin.Prefix") + ChatColor.RED + " " + "Invalid arguement.");
                        }
                    } catch (NullPointerException e) {
                        sender.sendMessage(ChatColor.RED + "Player not found.");
                    }
                }
            }
        }
        // Returns false on every path except the permitted bare /gm, and Bukkit answers false with
        // the plugin.yml usage text if one is defined. A console call with three or more arguments
        // gets nothing but that.
        return false;
    }
}
