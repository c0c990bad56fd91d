package dev.architectury.event.events.client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_310;

/** Stand-in for Architectury's client tick events: the handlers that the client calls after each tick. */
public final class ClientTickEvent {
    public static final ClientTickEvent CLIENT_POST = new ClientTickEvent();
    private final List<Consumer<class_310>> handlers = new ArrayList<>();

    public void register(Consumer<class_310> handler) {
        handlers.add(handler);
    }

    public void invoke(class_310 client) {
        handlers.forEach(handler -> handler.accept(client));
    }
}
