package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

/** Stand-in for NeoForge 21.1's NeoForge: the game's event bus, built with the real NeoForge bus. */
public class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
