package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/** Stand-in for NeoForge 21.1's ClientTickEvent: Post is posted on NeoForge.EVENT_BUS after each client tick. */
public abstract class ClientTickEvent extends Event {

    public static class Post extends ClientTickEvent {
    }
}
