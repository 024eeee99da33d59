package net.minecraftforge.fml.common.eventhandler;

/** Stand-in for Forge 1.12.2's Event: the base of its events, which a handler may cancel. */
public class Event {
    private boolean canceled;

    public void setCanceled(boolean cancel) {
        canceled = cancel;
    }
}
