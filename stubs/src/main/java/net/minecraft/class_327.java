package net.minecraft;

/** Stand-in for Minecraft's text renderer; the draw context prints the text instead. */
public class class_327 {
}
