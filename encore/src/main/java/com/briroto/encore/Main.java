/*
 * Enables the plugin: writes config.yml unless present, binds eight command labels to their
 * executors and registers itself as a listener, so onDamage cancels harm to any player named in
 * GodCommand's static god list.
 */
package com.briroto.encore;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin: saves the default config, hands each command to its executor and keeps players in
 * god mode from harm.
 */
public class Main extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // getCommand gives null for a label missing from plugin.yml, so each label here must be
        // declared there.
        getCommand("feed").setExecutor(new FeedCommand(this));
        getCommand("fly").setExecutor(new FlyCommand(this));
        getCommand("gm").setExecutor(new GameModeCommand(this));
        getCommand("god").setExecutor(new GodCommand(this));
        getCommand("heal").setExecutor(new HealCommand(this));
        getCommand("time").setExecutor(new TimeCommand(this));
        getCommand("weather").setExecutor(new WeatherCommand(this));
        getCommand("encore").setExecutor(new AdminCommand(this));
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onDamage(EntityDamageEvent event) {
        // Membership is by exact player name.
        if (event.getEntity() instanceof Player && GodCommand.god.contains(((Player) event.getEntity()).getName())) {
            event.setCancelled(true);
        }
    }
}
