/*
 * Settings screen with two sliders and two buttons laid out around the screen center. Each control
 * writes to SmoothCameraConfig as soon as it changes, so edits take effect while the screen is
 * still open. Each slider maps its 0–1 position onto a config range: the smoothing factor uses
 * 0.01–0.15 inverted and base sensitivity uses 0.1–1.0 directly. Each constructor turns the stored
 * value into a position, and each getter turns the position back. Done shows the parent screen
 * again, and the game keeps running while this screen is open.
 */
package hub.smoothcameramovement.client.gui;

import hub.smoothcameramovement.SmoothCameraConfig;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class SmoothCameraSettingsScreen extends class_437 {
    private static final int SLIDER_WIDTH = 200;
    private static final int SLIDER_HEIGHT = 20;
    private static final int BUTTON_WIDTH = 200;
    private static final int BUTTON_HEIGHT = 20;
    
    private static final class_2561 TITLE = class_2561.method_43471("smoothcameramovement.settings.title");
    /**
     * Screen shown again by Done; it may be null, which closes the menu back to the game.
     */
    private final class_437 parentScreen;

    public SmoothCameraSettingsScreen(class_437 parentScreen) {
        super(TITLE);
        this.parentScreen = parentScreen;
    }

    @Override
    protected void method_25426() {
        // Rows sit at centerY-50, -25, 0 and +40, and at 20 pixels high this leaves 5-pixel gaps;
        // on a 480-high screen the rows start at y 190, 215, 240 and 280.
        int centerX = field_22789 / 2;
        int centerY = field_22790 / 2;

        // Smoothing Factor Slider
        method_37063(new SmoothingFactorSlider(
            centerX - SLIDER_WIDTH / 2,
            centerY - 50,
            SLIDER_WIDTH,
            SLIDER_HEIGHT,
            SmoothCameraConfig.getSmoothingFactor()
        ));

        // Base Sensitivity Slider
        method_37063(new BaseSensitivitySlider(
            centerX - SLIDER_WIDTH / 2,
            centerY - 25,
            SLIDER_WIDTH,
            SLIDER_HEIGHT,
            SmoothCameraConfig.getBaseSensitivity()
        ));

        // Disable in Third Person Button
        method_37063(class_4185.method_46430(
            this.getThirdPersonButtonText(),
            button -> {
                // Toggle first, then relabel from the config, so the button shows the new state
                // rather than the old one.
                SmoothCameraConfig.toggleDisableInThirdPerson();
                button.method_25355(this.getThirdPersonButtonText());
            })
            .method_46434(centerX - BUTTON_WIDTH/2, centerY, BUTTON_WIDTH, BUTTON_HEIGHT)
            .method_46431()
        );

        // Done Button
        method_37063(class_4185.method_46430(
            class_2561.method_43471("gui.done"),
            button -> {
                assert this.field_22787 != null;
                // Returns to the parent screen; a null parent closes the screen entirely.
                this.field_22787.method_1507(parentScreen);
            })
            .method_46434(centerX - 150/2, centerY + 40, 150, BUTTON_HEIGHT)
            .method_46431()
        );
    }

    /**
     * Builds the caption from the config value at call time, filling in the translated on or off
     * text.
     */
    private class_2561 getThirdPersonButtonText() {
        return class_2561.method_43469(
            "smoothcameramovement.settings.disableInThirdPerson",
            SmoothCameraConfig.isDisableInThirdPerson() ? 
                class_2561.method_43471("options.on") : 
                class_2561.method_43471("options.off")
        );
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The background is drawn first and the white title 20 pixels from the top next, then
        // super draws the widgets over both.
        this.method_25420(guiGraphics);
        guiGraphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Returning false keeps the game from pausing while this screen is open.
     */
    @Override
    public boolean method_25421() {
        return false;
    }

    private static class SmoothingFactorSlider extends class_357 {
        private static final double MIN_VALUE = 0.01;
        private static final double MAX_VALUE = 0.15;

        /**
         * Inverse mapping from factor to position: 0.08 gives 1 - 0.07/0.14 = 0.5, 0.15 gives 0
         * and 0.01 gives 1.
         */
        public SmoothingFactorSlider(int x, int y, int width, int height, double currentValue) {
            super(x, y, width, height, class_2561.method_43473(), 
                1.0 - (currentValue - MIN_VALUE) / (MAX_VALUE - MIN_VALUE));
            // The super call passes empty text, so the label is set here or it would stay blank
            // until the slider first moves.
            this.method_25346();
        }

        @Override
        protected void method_25346() {
            // Shows the factor to two decimals, e.g. 0.08.
            this.method_25355(
                class_2561.method_43469(
                    "smoothcameramovement.settings.smoothingFactor",
                    String.format("%.2f", this.getSmoothingFactor())
                )
            );
        }

        @Override
        protected void method_25344() {
            // Runs as the slider moves, pushing each new factor into the config at once.
            SmoothCameraConfig.setSmoothingFactor(this.getSmoothingFactor());
        }

        // The slider is inverted: the left end gives the largest factor
        private double getSmoothingFactor() {
            // At position 0.5 this gives 0.15 - 0.14*0.5 = 0.08, which round-trips the
            // constructor's mapping.
            return MAX_VALUE - (MAX_VALUE - MIN_VALUE) * this.field_22753;
        }
    }

    private static class BaseSensitivitySlider extends class_357 {
        private static final double MIN_VALUE = 0.1;
        private static final double MAX_VALUE = 1.0;

        /**
         * Direct mapping from sensitivity to position: 0.55 gives (0.55 - 0.1)/0.9 = 0.5.
         */
        public BaseSensitivitySlider(int x, int y, int width, int height, double currentValue) {
            super(x, y, width, height, class_2561.method_43473(), 
                (currentValue - MIN_VALUE) / (MAX_VALUE - MIN_VALUE));
            this.method_25346();
        }

        @Override
        protected void method_25346() {
            this.method_25355(
                class_2561.method_43469(
                    "smoothcameramovement.settings.baseSensitivity",
                    String.format("%.2f", this.getBaseSensitivity())
                )
            );
        }

        @Override
        protected void method_25344() {
            // Like the smoothing slider, writes each change to the config as it happens.
            SmoothCameraConfig.setBaseSensitivity(this.getBaseSensitivity());
        }

        private double getBaseSensitivity() {
            // Inverse of the constructor: 0.1 + 0.9*0.5 = 0.55, and the slider ends give 0.1 and
            // 1.0.
            return MIN_VALUE + (MAX_VALUE - MIN_VALUE) * this.field_22753;
        }
    }
}
