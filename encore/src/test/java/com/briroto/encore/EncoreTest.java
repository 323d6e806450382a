/*
 * Drives the plugin end to end through the stub server: each test loads it from plugin.yml into a
 * fresh server with a temporary plugins folder, joins players with chosen permissions, types
 * command lines through run and checks both the replies and the changed player or world state.
 * Alex joins with no permissions in every test, so he is both the target of the other-player forms
 * and the refused sender. The static god and fly lists must be cleared before each server starts.
 */
package com.briroto.encore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads Encore from its plugin.yml into a stand-in server and types commands as its users. */
class EncoreTest {
    /**
     * JUnit gives each test a new empty folder, so config.yml is saved afresh and the edit made in
     * the reload test never reaches another test.
     */
    @TempDir
    File plugins;
    private Server server;
    private CommandSender console;
    private Player alex;

    @BeforeEach
    void start() throws Exception {
        // The lists live as long as the server's process; each test starts a fresh server.
        GodCommand.god.clear();
        FlyCommand.fly.clear();
        server = new Server();
        server.load(getClass().getClassLoader(), plugins);
        console = server.getConsoleSender();
        alex = server.join("Alex");
    }

    /** What the sender was sent for this line, one message a line. */
    private String run(CommandSender sender, String line) {
        // Only the sender's list is cleared, so earlier replies cannot satisfy a later contains
        // check, while other players keep everything they were sent.
        sender.getReceived().clear();
        server.dispatch(sender, line);
        // Joining with newlines lets a test split the text and pick out the last message, as the
        // usage test does.
        return String.join("\n", sender.getReceived());
    }

    @Test
    void loadingRegistersTheCommandsAndSavesTheConfig() {
        for (String name : new String[] {"feed", "fly", "gm", "god", "heal", "time", "weather", "encore"}) {
            assertNotNull(server.getPluginCommand(name).getExecutor(), name);
        }
        assertTrue(new File(plugins, "Encore/config.yml").isFile());
    }

    @Test
    void feed() {
        Player steve = server.join("Steve", "encore.feed", "encore.feedother");
        // Hunger of 10 takes the food level from 20 to 10, so reading 20 afterwards shows that
        // feed filled it back up.
        server.hunger(steve, 10);
        assertTrue(run(steve, "/feed").contains("You have been fed."));
        assertEquals(20, steve.getFoodLevel());

        server.hunger(alex, 10);
        assertTrue(run(steve, "/feed alex").contains("You have fed Alex"));
        assertEquals(20, alex.getFoodLevel());
        // Alex has sent nothing in this test, so his first received message is the notification;
        // endsWith allows for a colour code in front of it.
        assertTrue(alex.getReceived().get(0).endsWith("You have been fed by Steve"));

        server.hunger(alex, 10);
        assertTrue(run(console, "/feed Alex").contains("You have fed Alex"));
        assertEquals(20, alex.getFoodLevel());
    }

    @Test
    void feedRefusesWithoutPermissionAndReportsUnknownNames() {
        server.hunger(alex, 10);
        assertTrue(run(alex, "/feed").contains("You do not have permission to do that."));
        assertEquals(10, alex.getFoodLevel());
        Player steve = server.join("Steve", "encore.feed", "encore.feedother");
        // A player and the console get different replies for the same unknown name.
        assertTrue(run(steve, "/feed Bob").contains("Something isnt right there."));
        assertTrue(run(console, "/feed Bob").contains("Player not found."));
    }

    @Test
    void flyTogglesForSelfAndOthersInOneList() {
        Player steve = server.join("Steve", "encore.fly", "encore.flyother");
        run(steve, "/fly");
        assertTrue(steve.getAllowFlight() && steve.isFlying());
        run(steve, "/fly");
        assertFalse(steve.getAllowFlight() || steve.isFlying());
        // The second /fly turns flight off, and the fall distance of -9000 shows that turning it
        // off also sets a negative fall distance.
        assertEquals(-9000, steve.getFallDistance());

        // Alex is not in the fly list yet, so Steve's command enables it; the console's command
        // then disables it, since all senders share one list.
        assertTrue(run(steve, "/fly Alex").contains("You enabled flymode for Alex"));
        assertTrue(alex.isFlying());
        assertTrue(run(console, "/fly Alex").contains("You disabled flymode for Alex"));
        assertFalse(alex.getAllowFlight() || alex.isFlying());
    }

    @Test
    void gameMode() {
        Player steve = server.join("Steve", "encore.gm", "encore.gmother");
        run(steve, "/gm 1");
        assertEquals(GameMode.CREATIVE, steve.getGameMode());
        run(steve, "/gm 2 Alex");
        assertEquals(GameMode.ADVENTURE, alex.getGameMode());
        assertTrue(run(console, "/gm 3 Alex").contains("You set Alex to spectator"));
        assertEquals(GameMode.SPECTATOR, alex.getGameMode());
        // An unknown mode number is refused and leaves Steve in the creative mode set above.
        assertTrue(run(steve, "/gm 5").contains("Invalid arguement."));
        assertEquals(GameMode.CREATIVE, steve.getGameMode());
    }

    @Test
    void godModeCancelsDamageUntilTurnedOff() {
        Player steve = server.join("Steve", "encore.god");
        run(steve, "/god");
        // The damage event is cancelled, so health stays at its starting 20; after the console
        // toggles god mode off, the same 5 damage leaves 20 - 5 = 15.
        server.damage(steve, 5);
        assertEquals(20, steve.getHealth());
        assertTrue(run(console, "/god Steve").contains("You disabled godmode for Steve"));
        server.damage(steve, 5);
        assertEquals(15, steve.getHealth());
    }

    @Test
    void heal() {
        Player steve = server.join("Steve", "encore.heal", "encore.healother");
        server.damage(steve, 5);
        assertTrue(run(steve, "/heal").contains("You have been healed."));
        assertEquals(20, steve.getHealth());
        server.damage(alex, 5);
        assertTrue(run(steve, "/heal Alex").contains("You have healed Alex"));
        assertEquals(20, alex.getHealth());
        server.damage(alex, 5);
        // The console form is checked by the restored health alone, not by its message.
        run(console, "/heal Alex");
        assertEquals(20, alex.getHealth());
        assertTrue(run(steve, "/heal Bob").contains("Player not found."));
        assertTrue(run(console, "/heal Bob").contains("Player not found."));
    }

    @Test
    void timeSetsTheWorldClock() {
        Player steve = server.join("Steve", "encore.time");
        run(steve, "/time night");
        // Night sets the world clock to 13000 ticks and day sets it to 1000.
        assertEquals(13000, steve.getWorld().getTime());
        run(steve, "/time day");
        assertEquals(1000, steve.getWorld().getTime());
        assertTrue(run(steve, "/time").contains("You need to use /time day or /time night"));
        assertTrue(run(steve, "/time noon").contains("That is not a time."));
    }

    @Test
    void weatherSetsTheStorm() {
        Player steve = server.join("Steve", "encore.weather");
        run(steve, "/weather rain");
        assertTrue(steve.getWorld().hasStorm());
        run(steve, "/weather sun");
        assertFalse(steve.getWorld().hasStorm());
        assertTrue(run(steve, "/weather").contains("You need to use /weather sun or /weather rain"));
    }

    @Test
    void encoreShowsHelpAndReloadsTheEditedConfig() throws Exception {
        Player steve = server.join("Steve", "encore.admin");
        assertTrue(run(steve, "/encore").contains("Encore is running."));
        assertTrue(run(steve, "/encore help").contains("/encore reload reloads the config."));
        Path config = plugins.toPath().resolve("Encore/config.yml");
        // Only the file on disk is changed, so the new text can appear only if reload reads the
        // saved file rather than the default packed with the plugin.
        Files.writeString(config, Files.readString(config).replace("Config reloaded.", "Reloaded anew."));
        assertTrue(run(steve, "/encore reload").contains("Reloaded anew."));
        assertTrue(run(console, "/encore").contains("You have to be a player to do that."));
        assertTrue(run(alex, "/encore").contains("You do not have permission to do that."));
    }

    @Test
    void falseReturnSendsTheUsageLine() {
        Player steve = server.join("Steve", "encore.heal", "encore.time");
        // Command.execute sends the usage line from plugin.yml when the executor returns false, so
        // /heal with no argument must end with it, while /time with no argument must not send its
        // own.
        String[] heal = run(steve, "/heal").split("\n");
        assertEquals("/heal [player]", heal[heal.length - 1]);
        assertFalse(run(steve, "/time").contains("/time <day|night>"));
    }
}
