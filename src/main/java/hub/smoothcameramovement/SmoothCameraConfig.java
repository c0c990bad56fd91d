package hub.smoothcameramovement;

/**
 * Smooth camera settings for the running client. The settings screen and the toggle key write
 * them; nothing is saved to disk.
 */
public class SmoothCameraConfig {
    private static boolean enabled = false;
    // Fraction of the gap to the target that each frame closes; the slider allows 0.01 to 0.15.
    private static double smoothingFactor = 0.05;
    // Degrees a mouse unit moves the target; the slider allows 0.1 to 1.0.
    private static double baseSensitivity = 0.5;
    private static boolean disableInThirdPerson = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void toggleEnabled() {
        enabled = !enabled;
    }

    public static double getSmoothingFactor() {
        return smoothingFactor;
    }

    public static void setSmoothingFactor(double value) {
        smoothingFactor = value;
    }

    public static double getBaseSensitivity() {
        return baseSensitivity;
    }

    public static void setBaseSensitivity(double value) {
        baseSensitivity = value;
    }

    public static boolean isDisableInThirdPerson() {
        return disableInThirdPerson;
    }

    public static void toggleDisableInThirdPerson() {
        disableInThirdPerson = !disableInThirdPerson;
    }
}
