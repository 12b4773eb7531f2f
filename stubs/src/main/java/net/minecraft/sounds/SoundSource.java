// Stand-in for Minecraft's SoundSource: the mixer channel of a sound.
package net.minecraft.sounds;

public enum SoundSource {
    /**
     * Only some of Minecraft's channels are listed.
     */
    MASTER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT
}
