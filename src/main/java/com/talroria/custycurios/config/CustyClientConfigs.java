/*
 * Defines the client-side Forge config spec with one boolean under "Client Settings", default
 * true, built once in the static initializer and read through SHOW_CURIOS.
 */
package com.talroria.custycurios.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class CustyClientConfigs
{
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.ConfigValue<Boolean> SHOW_CURIOS;

    static
    {
        BUILDER.push("Client Settings");

        SHOW_CURIOS = BUILDER.comment("Should curios display on players?")
                .define("Display Curios", true);

        BUILDER.pop();

        SPEC = BUILDER.build();
    }
}
