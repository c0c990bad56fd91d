package hub.smoothcameramovement.mixin;

import hub.smoothcameramovement.SmoothCameraConfig;

import net.minecraft.class_310;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces turnPlayer on class_312 with a smoothed version. Mouse readings move a target yaw and
 * pitch, and the player's angles ease toward that target on each call.
 */
@Mixin(class_312.class)
public class CameraMixin {
    @Shadow @Final private class_310 field_1779;
    @Shadow private double field_1789;
    @Shadow private double field_1787;
    
    /**
     * Target angles are doubles. Pitch is clamped to [-90, 90]; yaw is unbounded and is wrapped
     * only when it is compared.
     */
    @Unique private double smoothcameramovement$targetYaw = 0.0d;
    @Unique private double smoothcameramovement$targetPitch = 0.0d;
    @Unique private boolean smoothcameramovement$initialized = false;
    /**
     * Previous mouse readings from field_1729. They turn absolute readings into per-call deltas.
     */
    @Unique private double smoothcameramovement$lastMouseX = 0.0d;
    @Unique private double smoothcameramovement$lastMouseY = 0.0d;
    @Unique private boolean smoothcameramovement$wasInMenu = false;

    @Unique
    private double smoothcameramovement$normalizeAngle(double angleDiff) {
        // Maps a difference into [-180, 180] so the shorter way round is taken. Examples: 350
        // becomes -10. -270 stays -270 under Java's sign-keeping %, then becomes 90.
        angleDiff %= 360;
        if (angleDiff > 180) angleDiff -= 360;
        else if (angleDiff < -180) angleDiff += 360;
        return angleDiff;
    }

    @Unique private boolean smoothcameramovement$cameraLocked = false;
    @Unique private long smoothcameramovement$lastCameraMoveTime = 0;
    
    @Inject(method = "turnPlayer", at = @At("HEAD"), cancellable = true)
    private void onTurnPlayer(CallbackInfo ci) {
        if (!SmoothCameraConfig.isEnabled()) {
            // Every early return without ci.cancel() leaves the original turnPlayer to run
            // unchanged. Each one that hands the turn to the game also clears initialized, so
            // smoothing starts afresh from the game's angles and mouse reading when it resumes.
            smoothcameramovement$initialized = false;
            return;
        }

        if (this.field_1779.field_1724 == null) {
            return;
        }
        
        // Check if the player's rotation has stopped changing
        long currentTime = System.currentTimeMillis();
        // Values below 0.01 count as still.
        float rotDiff = Math.abs(this.field_1779.field_1724.field_5982 - this.field_1779.field_1724.method_36454());
        if (!this.field_1779.field_1690.method_31044().method_31034()) {
            if (rotDiff < 0.01f) { // If rotation difference is very small (stopped moving)
                // A zero time marks "not timing". The first still call only stamps the time; the
                // lock engages once stillness has lasted over 500 ms.
                if (smoothcameramovement$lastCameraMoveTime == 0) {
                    smoothcameramovement$lastCameraMoveTime = currentTime;
                } else if (currentTime - smoothcameramovement$lastCameraMoveTime > 500) { // 500ms delay
                    smoothcameramovement$cameraLocked = true;
                }
            } else { // Moving again
                smoothcameramovement$lastCameraMoveTime = 0;
                smoothcameramovement$cameraLocked = false;
            }
        } else { // If in first person, always allow camera movement
            smoothcameramovement$lastCameraMoveTime = 0;
            smoothcameramovement$cameraLocked = false;
        }

        // If camera is locked (rotation stopped changing) and we're not in first person, don't process camera movement
        if (smoothcameramovement$cameraLocked && !this.field_1779.field_1690.method_31044().method_31034()) {
            smoothcameramovement$initialized = false;
            return;
        }
        
        // If in third person and third person mode is disabled, don't process
        if (SmoothCameraConfig.isDisableInThirdPerson() && !this.field_1779.field_1690.method_31044().method_31034()) {
            smoothcameramovement$initialized = false;
            return;
        }
        
        // If a menu is open or was just closed, handle state
        boolean inMenu = this.field_1779.method_1493() || this.field_1779.field_1755 != null;
        // A just-closed menu forces re-initialisation, so mouse movement made while the menu was
        // open is not applied as one jump.
        boolean menuJustClosed = smoothcameramovement$wasInMenu && !inMenu;
        smoothcameramovement$wasInMenu = inMenu;

        if (inMenu) {
            return;
        }

        double currentMouseX = this.field_1779.field_1729.method_1603();
        // Negated here and subtracted again below, so targetPitch moves in the same direction as
        // method_1604.
        double currentMouseY = -this.field_1779.field_1729.method_1604();

        if (smoothcameramovement$initialized && !menuJustClosed) {
            double deltaX = currentMouseX - smoothcameramovement$lastMouseX;
            double deltaY = currentMouseY - smoothcameramovement$lastMouseY;
            
            // Stored before the zero check, so the next delta is measured from this reading.
            smoothcameramovement$lastMouseX = currentMouseX;
            smoothcameramovement$lastMouseY = currentMouseY;
            
            if (deltaX != 0 || deltaY != 0) {
                double baseSensitivity = SmoothCameraConfig.getBaseSensitivity();
                // Example: deltaX 20 with sensitivity 0.5 adds 10 to targetYaw.
                float adjustedDeltaX = (float)(deltaX * baseSensitivity);
                float adjustedDeltaY = (float)(deltaY * baseSensitivity);

                // Приросток углов — с float точностью как в ванилле
                smoothcameramovement$targetYaw += adjustedDeltaX;
                smoothcameramovement$targetPitch -= adjustedDeltaY;

                // Keeps the target pitch within [-90, 90].
                if (smoothcameramovement$targetPitch > 90) smoothcameramovement$targetPitch = 90;
                if (smoothcameramovement$targetPitch < -90) smoothcameramovement$targetPitch = -90;
            }
            
            // Текущий угол игрока
            float currentYaw = this.field_1779.field_1724.method_36454();
            float currentPitch = this.field_1779.field_1724.method_36455();

            // Считаем разницу с нормализацией в [-180, 180]
            double yawDiff = smoothcameramovement$normalizeAngle(smoothcameramovement$targetYaw - currentYaw);
            double pitchDiff = smoothcameramovement$targetPitch - currentPitch;

            // Плавное движение к цели
            double yawFactor = SmoothCameraConfig.getSmoothingFactor();
            double pitchFactor = SmoothCameraConfig.getSmoothingFactor();

            // Если разница большая, убыстрим интерполяцию, чтобы не «догоняло» долго
            if (Math.abs(yawDiff) > 10) {
                yawFactor *= 1.5; // можно подобрать под себя
            }
            if (Math.abs(pitchDiff) > 10) {
                pitchFactor *= 1.5;
            }

            // Each call covers a fixed fraction of the remaining gap. The angle closes in
            // geometrically without overshooting while the factor is below 1; e.g. gap 8 with
            // factor 0.05 moves 0.4.
            float newYaw = currentYaw + (float)(yawDiff * yawFactor);
            float newPitch = currentPitch + (float)(pitchDiff * pitchFactor);

            // Вручную ставим новые углы — с float
            this.field_1779.field_1724.method_36456(newYaw);
            this.field_1779.field_1724.method_36457(newPitch);

            // Cancelling stops the original turnPlayer from also rotating the player.
            ci.cancel();
        } else {
            // Инициализация: берём текущие углы игрока
            smoothcameramovement$targetYaw = this.field_1779.field_1724.method_36454();
            smoothcameramovement$targetPitch = this.field_1779.field_1724.method_36455();
            smoothcameramovement$lastMouseX = currentMouseX;
            smoothcameramovement$lastMouseY = currentMouseY;
            smoothcameramovement$initialized = true;

            ci.cancel();
        }
        // Both branches cancel, so the movement the game gathered is used up here, as the original
        // would, and is not applied in one jump when the game's turning takes over.
        this.field_1789 = 0.0d;
        this.field_1787 = 0.0d;
    }
}
