package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

/** Stand-in for Forge 1.12.2's RenderHandEvent: cancelling it hides the player's hand. */
public class RenderHandEvent extends Event {
}
