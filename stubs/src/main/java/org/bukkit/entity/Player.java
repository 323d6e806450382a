// Stand-in for a Bukkit player: its name, permissions and the state that Encore's commands
// change, starting as a player joins.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final Set<String> permissions;
    private final World world;
    private double health = 20;
    private int foodLevel = 20;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight;
    private boolean flying;
    private float fallDistance;

    public Player(String name, Set<String> permissions, World world) {
        super(name);
        this.permissions = permissions;
        this.world = world;
    }

    /**
     * Only the permissions given at join count here; Bukkit also grants permissions through
     * operator status, defaults and attachments.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public Player getPlayer() {
        return this;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world);
    }

    public double getHealth() {
        return health;
    }

    /**
     * Any value is kept here, while Bukkit throws IllegalArgumentException for health below zero
     * or above the maximum.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public boolean isFlying() {
        return flying;
    }

    /** As on a real server, a player may only fly while allowed to. */
    public void setFlying(boolean flying) {
        if (flying && !allowFlight) {
            throw new IllegalArgumentException(getName() + " is not allowed to fly");
        }
        this.flying = flying;
    }

    public float getFallDistance() {
        return fallDistance;
    }

    public void setFallDistance(float fallDistance) {
        this.fallDistance = fallDistance;
    }

    /** The line that the server's status prints. */
    public String status() {
        return getName() + " health=" + health + " food=" + foodLevel + " gamemode=" + gameMode
                + " allowFlight=" + allowFlight + " flying=" + flying + " fallDistance=" + fallDistance
                + " time=" + world.getTime() + " storm=" + world.hasStorm();
    }
}
