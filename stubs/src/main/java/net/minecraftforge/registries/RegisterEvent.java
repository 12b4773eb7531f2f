// Stand-in for Forge's RegisterEvent: posted once on each mod bus while registries are filled.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
