// Stand-in for Forge's InterModEnqueueEvent: the time for mods to queue messages for each other.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class InterModEnqueueEvent extends Event {
}
