package net.minecraft;

/** Stand-in for Minecraft's client player: its angles and the messages it is sent. */
public class class_746 {
    public float field_5982;
    private float yaw;
    private float pitch;

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    /**
     * Prints to standard output, unlike Minecraft, which shows the message in chat or the action
     * bar.
     */
    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "action bar: " : "chat: ") + message.styled(null));
    }
}
