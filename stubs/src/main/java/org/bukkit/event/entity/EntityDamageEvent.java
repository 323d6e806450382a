// Stand-in for Bukkit's EntityDamageEvent: a player about to take damage, which a handler may
// cancel.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class EntityDamageEvent {
    /**
     * Only a player here, where Bukkit's event holds any entity.
     */
    private final Player entity;
    private boolean cancelled;

    public EntityDamageEvent(Player entity) {
        this.entity = entity;
    }

    public Player getEntity() {
        return entity;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
