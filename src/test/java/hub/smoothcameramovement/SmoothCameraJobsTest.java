package hub.smoothcameramovement;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import hub.smoothcameramovement.fabric.SmoothcameramovementFabric;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

/** Each job of the mod, played on the stand-in client as the stand-in loader starts it. */
class SmoothCameraJobsTest {
    private static final String DISABLED = "action bar: <#FFAA00>Smooth Camera<#FFAA00>: <#FF5555>Disabled\n";
    private static final String ENABLED = "action bar: <#FFAA00>Smooth Camera<#FFAA00>: <#55FF55>Enabled\n";
    private static final String SETTINGS = "screen: Smooth Camera Settings\n"
        + "text \"Smooth Camera Settings\" centred at 213,20 colour FFFFFF\n";

    private static String play(String... commands) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true, UTF_8));
        try {
            Launcher.launch(new BufferedReader(new StringReader(String.join("\n", commands))));
        } finally {
            System.setOut(console);
        }
        return seen.toString(UTF_8);
    }

    @Test
    void loadingWeavesTheMixinAndTurnsSmoothingOn() throws Exception {
        // Target 50 degrees ahead: a gap over 10 closes by 0.05 * 1.5.
        assertEquals("yaw 0.00 pitch 0.00\nyaw 3.75 pitch 0.00\n", play("frame", "mouse 100 0", "frame"));
    }

    @Test
    void mainEntrypointOnANonClientRegistersNothing() {
        class_310 client = new class_310();
        Launcher.environment = EnvType.SERVER;
        try {
            new SmoothcameramovementFabric().onInitialize();
        } finally {
            Launcher.environment = EnvType.CLIENT;
        }
        assertTrue(client.keys.isEmpty());
    }

    @Test
    void kTogglesOncePerPress() throws Exception {
        assertEquals(DISABLED + ENABLED, play("press K", "tick 3", "release K", "tick", "press K", "tick"));
    }

    @Test
    void zeroOpensTheSettingsScreen() throws Exception {
        assertEquals(SETTINGS
            + "slider \"Smoothing Factor: 0.05\" at 113,70 size 200x20\n"
            + "slider \"Base Sensitivity: 0.50\" at 113,95 size 200x20\n"
            + "button \"Disable in Third Person: OFF\" at 113,120 size 200x20\n"
            + "button \"Done\" at 138,160 size 150x20\n"
            + "yaw 0.00 pitch 0.00\n", play("press 0", "tick", "frame"));
    }

    @Test
    void smoothingFactorSliderIsInvertedAndWritesTheConfig() throws Exception {
        String seen = play("press 0", "tick", "click 113 75", "frame", "click 312 75", "click 213 165", "press 0", "tick", "frame");
        assertTrue(seen.contains("slider \"Smoothing Factor: 0.15\""));
        assertTrue(seen.contains(SETTINGS + "slider \"Smoothing Factor: 0.01\""), seen);
    }

    @Test
    void baseSensitivitySliderScalesTheTurn() throws Exception {
        String seen = play("press 0", "tick", "click 312 100", "frame", "click 213 165", "frame", "mouse 100 0", "frame");
        assertTrue(seen.contains("slider \"Base Sensitivity: 1.00\""));
        assertTrue(seen.endsWith("yaw 7.50 pitch 0.00\n"), seen);
    }

    @Test
    void thirdPersonButtonHandsTurningToTheGame() throws Exception {
        String seen = play("press 0", "tick", "click 213 125", "frame", "click 213 125", "frame", "click 213 125",
            "click 213 165", "frame", "view third", "frame", "mouse 100 0", "frame", "view first", "frame");
        assertTrue(seen.contains("button \"Disable in Third Person: ON\""));
        assertTrue(seen.contains("button \"Disable in Third Person: OFF\""));
        assertTrue(seen.endsWith("yaw 15.00 pitch 0.00\nyaw 15.00 pitch 0.00\n"), seen);
    }

    @Test
    void doneReturnsToTheGameWithoutAJump() throws Exception {
        String seen = play("frame", "press 0", "tick", "mouse 500 0", "frame", "click 213 165", "frame", "mouse 600 0", "frame");
        assertTrue(seen.endsWith("screen: none\nyaw 0.00 pitch 0.00\nyaw 3.75 pitch 0.00\n"), seen);
    }

    @Test
    void disabledSmoothingLeavesTurningToTheGame() throws Exception {
        // Neither side turns by the other's mouse movement; a gap of 10 or less closes by 0.05.
        assertEquals("yaw 0.00 pitch 0.00\nyaw 3.75 pitch 0.00\n" + DISABLED + "yaw 18.75 pitch 0.00\n" + ENABLED
            + "yaw 18.75 pitch 0.00\nyaw 19.25 pitch 0.00\n", play("frame", "mouse 100 0", "frame", "press K", "tick",
            "mouse 200 0", "frame", "release K", "tick", "press K", "tick", "frame", "mouse 220 0", "frame"));
    }

    @Test
    void pitchStaysWithinNinetyDegrees() throws Exception {
        assertTrue(play("frame", "mouse 0 100000", "frame 300").endsWith("yaw 0.00 pitch 90.00\n"));
    }

    @Test
    void thirdPersonViewStillForHalfASecondTurnsTheGamesWay() throws Exception {
        assertTrue(play("view third", "frame", "wait 600", "mouse 100 0", "frame", "view first", "frame")
            .endsWith("yaw 15.00 pitch 0.00\nyaw 15.00 pitch 0.00\n"));
    }
}
