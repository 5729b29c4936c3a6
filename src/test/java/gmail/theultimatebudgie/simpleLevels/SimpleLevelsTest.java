/*
 * Drives the SimpleLevels plug-in end to end through StandInServer, sending it console lines and
 * checking both what they print and what lands in its YAML files under a temporary folder. start
 * writes any given data files and redirects standard output before it builds the server, whose
 * constructor enables the plug-in, so the plug-in starts from those files and its enable-time
 * output is captured. run clears that buffer before each batch of lines, so each assertion sees
 * only that batch's output.
 */
package gmail.theultimatebudgie.simpleLevels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

class SimpleLevelsTest {

    /**
     * Shown after the sender's tag when an sl command is rejected; its absence in
     * slMessagesTogglesExpMessages shows the toggle was accepted.
     */
    private static final String USAGE = "/sl [check [player] | messages]";

    @TempDir
    Path dir;
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private StandInServer server;

    /**
     * data("mobs.yml") gives <dir>/plugins/SimpleLevels/mobs.yml, the data folder StandInServer
     * hands the plug-in when plugin.yml names it SimpleLevels.
     */
    private Path data(String file) {
        return dir.resolve("plugins/SimpleLevels/" + file);
    }

    // The plugin's data files written before it starts
    private void start(boolean vault, String... files) throws Exception {
        Files.createDirectories(data(""));
        // files holds name and content pairs, so its length must be even.
        for (int i = 0; i < files.length; i += 2) {
            Files.writeString(data(files[i]), files[i + 1]);
        }
        System.setOut(new PrintStream(console, true));
        SimpleLevels.econ = null; // static, so it would outlive an earlier test's server
        server = new StandInServer(dir.toFile(), vault);
    }

    // What the console shows for these lines
    private String run(String... lines) {
        console.reset();
        for (String line : lines) {
            // A line naming a player who has not joined throws out of here and fails the test, so
            // tests join players first.
            server.line(line);
        }
        return console.toString();
    }

    @AfterEach
    void restoreStdout() {
        System.setOut(stdout);
    }

    @Test
    void enableCopiesDefaultsKeepsPlayersAndRunsWithoutVault() throws Exception {
        start(false, "players.yml", "Players:\n  alex:\n    Exp: 7\n");
        // console is read directly because run would first clear the enable-time output.
        assertTrue(console.toString().contains("No Vault or Economy plugin installed"));
        assertTrue(Files.readString(data("mobs.yml")).contains("Zombie"));
        assertTrue(run("sl check alex").contains("alex's Exp is: 7"));
        // No Economy is registered without Vault, so this checks that a kill still runs through.
        assertFalse(run("join alex", "kill ZOMBIE alex").contains("[economy]"));
    }

    @Test
    void joinCreatesRecordOnceAndShowsStats() throws Exception {
        start(false);
        assertTrue(run("join Steve").contains("[Steve] [SimpleLevels] You currently have 0 Exp and are at Level 0"));
        run("kill ZOMBIE Steve");
        // The second join keeps the 10 Exp from the zombie kill instead of resetting the record.
        assertTrue(run("join Steve").contains("You currently have 10 Exp"));
    }

    @Test
    void killGivesListedMobsExpSavedAtOnceAndNoDrops() throws Exception {
        start(false);
        run("join steve");
        String shown = run("kill ZOMBIE steve", "kill PIG steve");
        // Read as one run of text, this shows the pig kill told steve nothing and both deaths' 5
        // dropped exp became 0.
        assertTrue(shown.contains("[steve] [SimpleLevels] You got 10 Exp\n[world] dropped exp: 0\n[world] dropped exp: 0\n"));
        // Exact file text: the kill is already on disk, with Exp, Level and Messages in that
        // order.
        assertEquals("Players:\n  steve:\n    Exp: 10\n    Level: 0\n    Messages: true\n", Files.readString(data("players.yml")));
        assertTrue(run("kill ZOMBIE").contains("dropped exp: 0"));
    }

    @Test
    void levelUpOneLevelAKillUpToTheLastLevel() throws Exception {
        start(false, "levels.yml", "Levels:\n  Level_1:\n    Exp: 100\n  Level_2:\n    Exp: 300\n",
                "mobs.yml", "Mobs:\n  Zombie:\n    Exp: 500\n");
        run("join steve");
        String shown = run("kill ZOMBIE steve");
        assertTrue(shown.contains("[broadcast] [SimpleLevels] steve has reached level 1!"));
        // 500 Exp passes both thresholds, yet this kill raised only level 1; the next kill gives
        // level 2 and the third finds none left.
        assertFalse(shown.contains("level 2"));
        // Splitting gives one piece more than there are matches, so this counts 2 fireworks; the
        // newline after the last one keeps split from dropping an empty final piece.
        assertEquals(2, shown.split("firework: power 0, effects \\[BALL_LARGE \\[AQUA]]").length - 1);
        assertTrue(run("kill ZOMBIE steve").contains("has reached level 2!"));
        assertFalse(run("kill ZOMBIE steve").contains("has reached"));
    }

    @Test
    void killDepositsMobsMoneyWithVault() throws Exception {
        start(true, "mobs.yml", "Mobs:\n  Zombie:\n    Exp: 1\n    Money: 2\n  Pig:\n    Exp: 1\n");
        run("join steve");
        assertTrue(run("kill ZOMBIE steve").contains("[economy] deposited 2.0 to steve, balance 2.0"));
        assertFalse(run("kill PIG steve").contains("[economy]"));
    }

    @Test
    void hitIsRaisedByTheLevelsStrength() throws Exception {
        start(false);
        run("join steve");
        assertTrue(run("hit steve 4").contains("damage dealt: 4"));
        // Two creeper kills reach level 1 with the default files, as progressSurvivesRestart
        // shows, turning a 4-damage hit into 5.
        run("kill CREEPER steve", "kill CREEPER steve");
        assertTrue(run("hit steve 4").contains("damage dealt: 5"));
    }

    @Test
    void slListsCommands() throws Exception {
        start(false);
        assertTrue(run("sl").contains("Commands List:\n[console] /sl check - "));
    }

    @Test
    void slCheckShowsOwnStatsToPlayersOnly() throws Exception {
        start(false);
        String shown = run("join steve", "kill ZOMBIE steve", "as steve sl check");
        assertTrue(shown.contains("[steve] [SimpleLevels]Your Exp is: 10\n[steve] Your level is: 0"));
        assertTrue(run("sl check").contains("Cannot execute command from console."));
    }

    @Test
    void slCheckPlayerForOperatorsAndConsole() throws Exception {
        start(false);
        run("join steve", "join alex", "kill ZOMBIE alex");
        // Checking another player needs a permission, which Player grants only to operators.
        assertTrue(run("as steve sl check Alex").contains("You don't have permission to check others stats!"));
        run("op steve");
        // The record made for alex is found as Alex, and the reply echoes the name as typed.
        assertTrue(run("as steve sl check Alex").contains("[steve] Alex's Exp is: 10\n[steve] Alex's level is: 0"));
        assertTrue(run("sl check alex").contains("[console] alex's Exp is: 10"));
        assertTrue(run("as steve sl check bob").contains("bob does not exist or has not logged on!"));
        assertTrue(run("sl check bob").contains("bob does not exist or has not logged on!"));
    }

    @Test
    void slMessagesTogglesExpMessages() throws Exception {
        start(false);
        run("join steve");
        String shown = run("as steve sl messages", "kill ZOMBIE steve", "as steve sl check");
        assertTrue(shown.contains("Exp messages disabled!") && shown.contains("Your Exp is: 10"));
        assertFalse(shown.contains("You got") || shown.contains(USAGE));
        shown = run("as steve sl messages", "kill ZOMBIE steve");
        assertTrue(shown.contains("Exp messages enabled again!") && shown.contains("You got 10 Exp"));
        assertTrue(run("sl messages").contains("Cannot execute command from console."));
    }

    @Test
    void unknownSubCommandOrArgumentCountShowsUsage() throws Exception {
        start(false);
        run("join steve");
        assertTrue(run("as steve sl foo").contains("[steve] " + USAGE));
        assertTrue(run("sl check a b").contains("[console] " + USAGE));
    }

    @Test
    void progressSurvivesRestart() throws Exception {
        start(false);
        run("join steve", "as steve sl messages", "kill CREEPER steve", "kill CREEPER steve");
        server.stop();
        // Starting again on the same temporary folder writes no files, so the new plug-in reads
        // steve's saved progress back from disk.
        start(false);
        assertTrue(run("sl check steve").contains("steve's Exp is: 50\n[console] steve's level is: 1"));
        assertTrue(Files.readString(data("players.yml")).contains("Messages: false"));
        // The new server has no one online, so steve joins again; "enabled again" shows the saved
        // false flag was loaded.
        assertTrue(run("join steve", "as steve sl messages").contains("Exp messages enabled again!"));
    }
}
