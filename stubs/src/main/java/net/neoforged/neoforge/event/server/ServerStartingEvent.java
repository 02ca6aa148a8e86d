// Stand-in for NeoForge's ServerStartingEvent: game-bus event fired when the (integrated) server starts.
package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.Event;

public class ServerStartingEvent extends Event {
}
