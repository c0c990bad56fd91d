package net.minecraft;

/** Stand-in for Minecraft's camera perspective. */
public enum class_5498 {
    /**
     * Only two constants, unlike Minecraft, which also has THIRD_PERSON_FRONT.
     */
    FIRST_PERSON, THIRD_PERSON_BACK;

    public boolean method_31034() {
        return this == FIRST_PERSON;
    }
}
