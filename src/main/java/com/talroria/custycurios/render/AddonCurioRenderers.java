/*
 * Links each curio item of the addon to a client-side renderer through the Curios renderer
 * registry. register() pairs each item with a supplier. When that supplier is called, it builds a
 * renderer from one or two path strings and one or more models, and each model wraps a ModelPart
 * that bakeLayer returns for a layer location in CurioLayers. Items are resolved while register()
 * runs, but layers are looked up only when a supplier runs. The renderer classes differ in what
 * they take: a single model, a default and slim pair, a fixed array of variants, or arrays of
 * stacked parts.
 */
package com.talroria.custycurios.render;

import com.talroria.custycurios.AddonItems;
import com.talroria.custycurios.render.model.AmuletModel;
import com.talroria.custycurios.render.model.ClericAmuletModel;
import com.talroria.custycurios.render.model.GarlandModel;
import com.talroria.custycurios.render.model.RingModel;
import com.talroria.custycurios.render.renderers.AmuletCurioRenderer;
import com.talroria.custycurios.render.renderers.ClericAmuletCurioRenderer;
import com.talroria.custycurios.render.renderers.DyedAmuletCurioRenderer;
import com.talroria.custycurios.render.renderers.DyedRingCurioRenderer;
import com.talroria.custycurios.render.renderers.GarlandCurioRenderer;
import com.talroria.custycurios.render.renderers.RingCurioRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/**
 * Holds no fields. It is a static entry point plus the layer lookup that every renderer supplier
 * here shares.
 */
public class AddonCurioRenderers {

    /**
     * Each AddonItems entry's get() runs right away here, so the items must already be resolvable
     * when this is called. The lambdas are only stored, so no model constructor or bakeLayer call
     * happens during this method. Each supplier invocation builds new model objects, so two
     * renderers made from one supplier never share a model instance.
     */
    public static void register() {
        // Amulets
        CuriosRendererRegistry.register(AddonItems.GLASS_AMULET.get(),
                () -> new AmuletCurioRenderer("amulet/glass_amulet", new AmuletModel(bakeLayer(CurioLayers.AMULET))));

        // Follows the same pattern as the glass amulet above: one AmuletModel on the base AMULET
        // layer. Only the path string tells this renderer apart from the other plain amulets.
        CuriosRendererRegistry.register(AddonItems.LUCKY_AMULET.get(),
                () -> new AmuletCurioRenderer("amulet/lucky_amulet", new AmuletModel(bakeLayer(CurioLayers.AMULET))));

        CuriosRendererRegistry.register(AddonItems.HEALTH_AMULET.get(),
                () -> new AmuletCurioRenderer("amulet/health_amulet", new AmuletModel(bakeLayer(CurioLayers.AMULET))));

        // Same base AMULET layer. The levitation amulet differs from its neighbours only in its
        // path string.
        CuriosRendererRegistry.register(AddonItems.LEVITATION_AMULET.get(),
                () -> new AmuletCurioRenderer("amulet/levitation_amulet", new AmuletModel(bakeLayer(CurioLayers.AMULET))));

        CuriosRendererRegistry.register(AddonItems.FIRE_RESIST_AMULET.get(),
                () -> new AmuletCurioRenderer("amulet/fire_resist_amulet", new AmuletModel(bakeLayer(CurioLayers.AMULET))));

        // METEOR_AMULET and PHYLACTRY below still use the base AMULET layer. Seven items in all
        // share it, and the dyed amulets at the end use it as well, so changing that layer affects
        // all of them.
        CuriosRendererRegistry.register(AddonItems.METEOR_AMULET.get(),
                () -> new AmuletCurioRenderer("amulet/meteor_amulet", new AmuletModel(bakeLayer(CurioLayers.AMULET))));

        CuriosRendererRegistry.register(AddonItems.PHYLACTRY.get(),
                () -> new AmuletCurioRenderer("amulet/phylactry", new AmuletModel(bakeLayer(CurioLayers.AMULET))));

        // Uses the AMULET_JPG_WIDE layer but keeps the plain AmuletCurioRenderer. A different
        // shape here needs only a different layer location, not a different renderer class.
        CuriosRendererRegistry.register(AddonItems.WAR_AMULET.get(),
                () -> new AmuletCurioRenderer("amulet/war_amulet", new AmuletModel(bakeLayer(CurioLayers.AMULET_JPG_WIDE))));

        // This item and CHARGED_PERFORATOR below share AMULET_PERFORATOR. Each supplier still
        // creates its own AmuletModel, so the two renderers hold separate model objects.
        CuriosRendererRegistry.register(AddonItems.MOLTEN_PERFORATOR.get(),
                () -> new AmuletCurioRenderer("amulet/molten_perforator", new AmuletModel(bakeLayer(CurioLayers.AMULET_PERFORATOR))));

        CuriosRendererRegistry.register(AddonItems.CHARGED_PERFORATOR.get(),
                () -> new AmuletCurioRenderer("amulet/charged_perforator", new AmuletModel(bakeLayer(CurioLayers.AMULET_PERFORATOR))));

        // The two shield amulets use separate layers, AMULET_SHIELD and AMULET_SHIELD_ALT. The
        // garland pair further down works the other way: it shares its layers and varies only the
        // path.
        CuriosRendererRegistry.register(AddonItems.SHIELD_AMULET.get(),
                () -> new AmuletCurioRenderer("amulet/shield_amulet", new AmuletModel(bakeLayer(CurioLayers.AMULET_SHIELD))));

        CuriosRendererRegistry.register(AddonItems.SHIELD_AMULET_ALT.get(),
                () -> new AmuletCurioRenderer("amulet/shield_amulet_alt", new AmuletModel(bakeLayer(CurioLayers.AMULET_SHIELD_ALT))));

        // AMULET_CROSS serves this item and BLOODTHIRSTY_AMULET. Editing that layer changes how
        // both are drawn.
        CuriosRendererRegistry.register(AddonItems.CROSS_NECKLACE.get(),
                () -> new AmuletCurioRenderer("amulet/cross_necklace", new AmuletModel(bakeLayer(CurioLayers.AMULET_CROSS))));

        // Same layer as the cross necklace above; only the path string differs.
        CuriosRendererRegistry.register(AddonItems.BLOODTHIRSTY_AMULET.get(),
                () -> new AmuletCurioRenderer("amulet/bloodthirsty_amulet", new AmuletModel(bakeLayer(CurioLayers.AMULET_CROSS))));

        CuriosRendererRegistry.register(AddonItems.ROOK_AMULET.get(),
                () -> new AmuletCurioRenderer("amulet/rook_amulet", new AmuletModel(bakeLayer(CurioLayers.AMULET_ROOK))));

        // AMULET_EYE is shared with SORCERER_AMULET below, just as AMULET_CROSS is shared by the
        // cross pair.
        CuriosRendererRegistry.register(AddonItems.VISION_AMULET.get(),
                () -> new AmuletCurioRenderer("amulet/vision_amulet", new AmuletModel(bakeLayer(CurioLayers.AMULET_EYE))));

        // Second user of AMULET_EYE; only its path string separates it from the vision amulet.
        CuriosRendererRegistry.register(AddonItems.SORCERER_AMULET.get(),
                () -> new AmuletCurioRenderer("amulet/sorcerer_amulet", new AmuletModel(bakeLayer(CurioLayers.AMULET_EYE))));

        // The cleric amulet gets an array of ten models instead of one, built from AMULET_CLERIC_0
        // through AMULET_CLERIC_9 in that order. Array index n therefore holds the model for layer
        // n, and inserting or dropping an entry shifts every later index the renderer receives.
        // All ten models are built each time the supplier runs.
        CuriosRendererRegistry.register(AddonItems.CLERIC_AMULET.get(),
                () -> new ClericAmuletCurioRenderer("amulet/cleric_amulet",
                        new ClericAmuletModel[]{
                        new ClericAmuletModel(bakeLayer(CurioLayers.AMULET_CLERIC_0)),
                        new ClericAmuletModel(bakeLayer(CurioLayers.AMULET_CLERIC_1)),
                        new ClericAmuletModel(bakeLayer(CurioLayers.AMULET_CLERIC_2)),
                        new ClericAmuletModel(bakeLayer(CurioLayers.AMULET_CLERIC_3)),
                        new ClericAmuletModel(bakeLayer(CurioLayers.AMULET_CLERIC_4)),
                        new ClericAmuletModel(bakeLayer(CurioLayers.AMULET_CLERIC_5)),
                        new ClericAmuletModel(bakeLayer(CurioLayers.AMULET_CLERIC_6)),
                        new ClericAmuletModel(bakeLayer(CurioLayers.AMULET_CLERIC_7)),
                        new ClericAmuletModel(bakeLayer(CurioLayers.AMULET_CLERIC_8)),
                        new ClericAmuletModel(bakeLayer(CurioLayers.AMULET_CLERIC_9))}));

        // Rings
        CuriosRendererRegistry.register(AddonItems.INVISIBILITY_RING.get(),
                () -> new RingCurioRenderer("ring/mundane_golden_ring/mundane_golden_ring_default", "ring/mundane_golden_ring/mundane_golden_ring_slim",
                        new RingModel(bakeLayer(CurioLayers.RING)), new RingModel(bakeLayer(CurioLayers.SLIM_RING))));

        // Every RingCurioRenderer here takes its arguments in the same order: default path, slim
        // path, default model, slim model. The SLIM_ layer always goes in fourth position, paired
        // with the slim path in second.
        CuriosRendererRegistry.register(AddonItems.SLOWNESS_RING.get(),
                () -> new RingCurioRenderer("ring/slowness_ring/slowness_ring_default", "ring/slowness_ring/slowness_ring_slim",
                        new RingModel(bakeLayer(CurioLayers.RING)), new RingModel(bakeLayer(CurioLayers.SLIM_RING))));

        // Third ring on the plain RING and SLIM_RING pair, the same pair used by the two rings
        // just above.
        CuriosRendererRegistry.register(AddonItems.EXPLOSIVE_RING.get(),
                () -> new RingCurioRenderer("ring/explosive_ring/explosive_ring_default", "ring/explosive_ring/explosive_ring_slim",
                        new RingModel(bakeLayer(CurioLayers.RING)), new RingModel(bakeLayer(CurioLayers.SLIM_RING))));

        // From here the health, armor and tough rings switch to the RING_GEMS and SLIM_GEMS_RING
        // pair. The tier number appears only in the path, for example health_ring_1_default versus
        // health_ring_2_default, over identical layers.
        CuriosRendererRegistry.register(AddonItems.HEALTH_RING_1.get(),
                () -> new RingCurioRenderer("ring/health_rings/health_ring_1_default", "ring/health_rings/health_ring_1_slim",
                        new RingModel(bakeLayer(CurioLayers.RING_GEMS)), new RingModel(bakeLayer(CurioLayers.SLIM_GEMS_RING))));

        // Tier 2 differs from tier 1 only in the two path strings.
        CuriosRendererRegistry.register(AddonItems.HEALTH_RING_2.get(),
                () -> new RingCurioRenderer("ring/health_rings/health_ring_2_default", "ring/health_rings/health_ring_2_slim",
                        new RingModel(bakeLayer(CurioLayers.RING_GEMS)), new RingModel(bakeLayer(CurioLayers.SLIM_GEMS_RING))));

        CuriosRendererRegistry.register(AddonItems.HEALTH_RING_3.get(),
                () -> new RingCurioRenderer("ring/health_rings/health_ring_3_default", "ring/health_rings/health_ring_3_slim",
                        new RingModel(bakeLayer(CurioLayers.RING_GEMS)), new RingModel(bakeLayer(CurioLayers.SLIM_GEMS_RING))));

        CuriosRendererRegistry.register(AddonItems.ARMOR_RING_1.get(),
                () -> new RingCurioRenderer("ring/armor_rings/armor_ring_1_default", "ring/armor_rings/armor_ring_1_slim",
                        new RingModel(bakeLayer(CurioLayers.RING_GEMS)), new RingModel(bakeLayer(CurioLayers.SLIM_GEMS_RING))));

        // Second armor tier, same gem layers as the first.
        CuriosRendererRegistry.register(AddonItems.ARMOR_RING_2.get(),
                () -> new RingCurioRenderer("ring/armor_rings/armor_ring_2_default", "ring/armor_rings/armor_ring_2_slim",
                        new RingModel(bakeLayer(CurioLayers.RING_GEMS)), new RingModel(bakeLayer(CurioLayers.SLIM_GEMS_RING))));

        CuriosRendererRegistry.register(AddonItems.TOUGH_RING_1.get(),
                () -> new RingCurioRenderer("ring/tough_rings/tough_ring_1_default", "ring/tough_rings/tough_ring_1_slim",
                        new RingModel(bakeLayer(CurioLayers.RING_GEMS)), new RingModel(bakeLayer(CurioLayers.SLIM_GEMS_RING))));

        CuriosRendererRegistry.register(AddonItems.TOUGH_RING_2.get(),
                () -> new RingCurioRenderer("ring/tough_rings/tough_ring_2_default", "ring/tough_rings/tough_ring_2_slim",
                        new RingModel(bakeLayer(CurioLayers.RING_GEMS)), new RingModel(bakeLayer(CurioLayers.SLIM_GEMS_RING))));

        // Dolphin, water breathing, wither, poison, frog and zealous rings all reuse the gem layer
        // pair and differ only in their paths.
        CuriosRendererRegistry.register(AddonItems.DOLPHIN_RING.get(),
                () -> new RingCurioRenderer("ring/dolphin_ring/dolphin_ring_default", "ring/dolphin_ring/dolphin_ring_slim",
                        new RingModel(bakeLayer(CurioLayers.RING_GEMS)), new RingModel(bakeLayer(CurioLayers.SLIM_GEMS_RING))));

        CuriosRendererRegistry.register(AddonItems.WATERBREATHING_RING.get(),
                () -> new RingCurioRenderer("ring/waterbreathing_ring/waterbreathing_ring_default", "ring/waterbreathing_ring/waterbreathing_ring_slim",
                        new RingModel(bakeLayer(CurioLayers.RING_GEMS)), new RingModel(bakeLayer(CurioLayers.SLIM_GEMS_RING))));

        CuriosRendererRegistry.register(AddonItems.WITHER_RING.get(),
                () -> new RingCurioRenderer("ring/wither_ring/wither_ring_default", "ring/wither_ring/wither_ring_slim",
                        new RingModel(bakeLayer(CurioLayers.RING_GEMS)), new RingModel(bakeLayer(CurioLayers.SLIM_GEMS_RING))));

        // Again the gem pair; only the directory name in both paths changes.
        CuriosRendererRegistry.register(AddonItems.POISON_RING.get(),
                () -> new RingCurioRenderer("ring/poison_ring/poison_ring_default", "ring/poison_ring/poison_ring_slim",
                        new RingModel(bakeLayer(CurioLayers.RING_GEMS)), new RingModel(bakeLayer(CurioLayers.SLIM_GEMS_RING))));

        CuriosRendererRegistry.register(AddonItems.FROG_RING.get(),
                () -> new RingCurioRenderer("ring/frog_ring/frog_ring_default", "ring/frog_ring/frog_ring_slim",
                        new RingModel(bakeLayer(CurioLayers.RING_GEMS)), new RingModel(bakeLayer(CurioLayers.SLIM_GEMS_RING))));

        // Last ring in this run of gem-pair rings before the dedicated layers below.
        CuriosRendererRegistry.register(AddonItems.ZEALOUS_RING.get(),
                () -> new RingCurioRenderer("ring/zealous_ring/zealous_ring_default", "ring/zealous_ring/zealous_ring_slim",
                        new RingModel(bakeLayer(CurioLayers.RING_GEMS)), new RingModel(bakeLayer(CurioLayers.SLIM_GEMS_RING))));

        // FOOD_RING has its own layer pair, RING_FOOD and SLIM_RING_FOOD. As with every ring here,
        // the default and slim layers come from the same named pair.
        CuriosRendererRegistry.register(AddonItems.FOOD_RING.get(),
                () -> new RingCurioRenderer("ring/food_ring/food_ring_default", "ring/food_ring/food_ring_slim",
                        new RingModel(bakeLayer(CurioLayers.RING_FOOD)), new RingModel(bakeLayer(CurioLayers.SLIM_RING_FOOD))));

        // Like the food ring, this item and WEAKNESS_RING below each get a dedicated layer pair
        // that no other item in this method uses.
        CuriosRendererRegistry.register(AddonItems.HERMES_RING.get(),
                () -> new RingCurioRenderer("ring/hermes_ring/hermes_ring_default", "ring/hermes_ring/hermes_ring_slim",
                        new RingModel(bakeLayer(CurioLayers.RING_TALARIA)), new RingModel(bakeLayer(CurioLayers.SLIM_RING_TALARIA))));

        // RING_WEAKNESS and SLIM_RING_WEAKNESS appear only here.
        CuriosRendererRegistry.register(AddonItems.WEAKNESS_RING.get(),
                () -> new RingCurioRenderer("ring/weakness_ring/weakness_ring_default", "ring/weakness_ring/weakness_ring_slim",
                        new RingModel(bakeLayer(CurioLayers.RING_WEAKNESS)), new RingModel(bakeLayer(CurioLayers.SLIM_RING_WEAKNESS))));

        // The magnet, repulsion and jade rings go back to the plain RING and SLIM_RING layers, the
        // pair the first three rings use.
        CuriosRendererRegistry.register(AddonItems.MAGNET_RING_1.get(),
                () -> new RingCurioRenderer("ring/magnet_rings/magnet_ring_1_default", "ring/magnet_rings/magnet_ring_1_slim",
                        new RingModel(bakeLayer(CurioLayers.RING)), new RingModel(bakeLayer(CurioLayers.SLIM_RING))));

        CuriosRendererRegistry.register(AddonItems.MAGNET_RING_2.get(),
                () -> new RingCurioRenderer("ring/magnet_rings/magnet_ring_2_default", "ring/magnet_rings/magnet_ring_2_slim",
                        new RingModel(bakeLayer(CurioLayers.RING)), new RingModel(bakeLayer(CurioLayers.SLIM_RING))));

        CuriosRendererRegistry.register(AddonItems.REPULSION_RING.get(),
                () -> new RingCurioRenderer("ring/repulsion_ring/repulsion_ring_default", "ring/repulsion_ring/repulsion_ring_slim",
                        new RingModel(bakeLayer(CurioLayers.RING)), new RingModel(bakeLayer(CurioLayers.SLIM_RING))));

        // The telekinesis paths drop the _ring suffix used elsewhere. The strings are passed
        // exactly as written, so they must match the resources the renderer looks for under that
        // name.
        CuriosRendererRegistry.register(AddonItems.TELEKINESIS.get(),
                () -> new RingCurioRenderer("ring/telekinesis/telekinesis_default", "ring/telekinesis/telekinesis_slim",
                        new RingModel(bakeLayer(CurioLayers.RING_GEMS)), new RingModel(bakeLayer(CurioLayers.SLIM_GEMS_RING))));

        // Gem-pair ring again; only its paths are specific to it.
        CuriosRendererRegistry.register(AddonItems.INFATUATION_RING.get(),
                () -> new RingCurioRenderer("ring/infatuation_ring/infatuation_ring_default", "ring/infatuation_ring/infatuation_ring_slim",
                        new RingModel(bakeLayer(CurioLayers.RING_GEMS)), new RingModel(bakeLayer(CurioLayers.SLIM_GEMS_RING))));

        // Plain RING pair, like the magnet and repulsion rings above.
        CuriosRendererRegistry.register(AddonItems.JADE_RING.get(),
                () -> new RingCurioRenderer("ring/jade_ring/jade_ring_default", "ring/jade_ring/jade_ring_slim",
                        new RingModel(bakeLayer(CurioLayers.RING)), new RingModel(bakeLayer(CurioLayers.SLIM_RING))));

        // The three warding tiers share the gem pair and differ only in the tier number inside
        // their paths.
        CuriosRendererRegistry.register(AddonItems.WARDING_RING_1.get(),
                () -> new RingCurioRenderer("ring/warding_rings/warding_ring_1_default", "ring/warding_rings/warding_ring_1_slim",
                        new RingModel(bakeLayer(CurioLayers.RING_GEMS)), new RingModel(bakeLayer(CurioLayers.SLIM_GEMS_RING))));

        CuriosRendererRegistry.register(AddonItems.WARDING_RING_2.get(),
                () -> new RingCurioRenderer("ring/warding_rings/warding_ring_2_default", "ring/warding_rings/warding_ring_2_slim",
                        new RingModel(bakeLayer(CurioLayers.RING_GEMS)), new RingModel(bakeLayer(CurioLayers.SLIM_GEMS_RING))));

        CuriosRendererRegistry.register(AddonItems.WARDING_RING_3.get(),
                () -> new RingCurioRenderer("ring/warding_rings/warding_ring_3_default", "ring/warding_rings/warding_ring_3_slim",
                        new RingModel(bakeLayer(CurioLayers.RING_GEMS)), new RingModel(bakeLayer(CurioLayers.SLIM_GEMS_RING))));

        // GarlandCurioRenderer takes one path and two models: the GARLAND_NECKLACE model first and
        // the GARLAND_HEAD model second. Swapping these two arguments would hand each model to the
        // other parameter.
        CuriosRendererRegistry.register(AddonItems.GARLAND.get(),
                () -> new GarlandCurioRenderer("garland/garland",
                        new GarlandModel(bakeLayer(CurioLayers.GARLAND_NECKLACE)),
                        new GarlandModel(bakeLayer(CurioLayers.GARLAND_HEAD))));

        // Reuses both garland layers and changes only the path, so the two garlands share shape
        // but not texture path.
        CuriosRendererRegistry.register(AddonItems.GARLAND_ALT.get(),
                () -> new GarlandCurioRenderer("garland/garland_alt",
                        new GarlandModel(bakeLayer(CurioLayers.GARLAND_NECKLACE)),
                        new GarlandModel(bakeLayer(CurioLayers.GARLAND_HEAD))));

        // Custom rings
        CuriosRendererRegistry.register(AddonItems.MUNDANE_COPPER_RING.get(),
                () -> new DyedRingCurioRenderer(
                        "ring/mundane_copper_ring/mundane_copper_ring_default",
                        "ring/mundane_copper_ring/mundane_copper_ring_slim",
                        new RingModel[]{new RingModel(bakeLayer(CurioLayers.RING)), new RingModel(bakeLayer(CurioLayers.DYED_RING_GEM))},
                        new RingModel[]{new RingModel(bakeLayer(CurioLayers.SLIM_RING)), new RingModel(bakeLayer(CurioLayers.DYED_RING_GEM_SLIM))}));

        // DyedRingCurioRenderer takes two paths and two parallel RingModel arrays, default first
        // and slim second. In each array, index 0 is the base ring layer shared with the plain
        // rings above and index 1 is the DYED_RING_GEM layer or its slim form. Keeping both arrays
        // in this order makes index i name matching parts.
        CuriosRendererRegistry.register(AddonItems.MUNDANE_RING.get(),
                () -> new DyedRingCurioRenderer(
                        "ring/mundane_ring/mundane_ring_default",
                        "ring/mundane_ring/mundane_ring_slim",
                        new RingModel[]{new RingModel(bakeLayer(CurioLayers.RING)), new RingModel(bakeLayer(CurioLayers.DYED_RING_GEM))},
                        new RingModel[]{new RingModel(bakeLayer(CurioLayers.SLIM_RING)), new RingModel(bakeLayer(CurioLayers.DYED_RING_GEM_SLIM))}));

        // These two path strings are also passed to INVISIBILITY_RING's renderer near the top, so
        // the resources behind them are used by both items.
        CuriosRendererRegistry.register(AddonItems.MUNDANE_GOLDEN_RING.get(),
                () -> new DyedRingCurioRenderer(
                        "ring/mundane_golden_ring/mundane_golden_ring_default",
                        "ring/mundane_golden_ring/mundane_golden_ring_slim",
                        new RingModel[]{new RingModel(bakeLayer(CurioLayers.RING)), new RingModel(bakeLayer(CurioLayers.DYED_RING_GEM))},
                        new RingModel[]{new RingModel(bakeLayer(CurioLayers.SLIM_RING)), new RingModel(bakeLayer(CurioLayers.DYED_RING_GEM_SLIM))}));

        // Same two-element arrays as the other dyed rings; only the paths change.
        CuriosRendererRegistry.register(AddonItems.MUNDANE_PRISMARINE_RING.get(),
                () -> new DyedRingCurioRenderer(
                        "ring/mundane_prismarine_ring/mundane_prismarine_ring_default",
                        "ring/mundane_prismarine_ring/mundane_prismarine_ring_slim",
                        new RingModel[]{new RingModel(bakeLayer(CurioLayers.RING)), new RingModel(bakeLayer(CurioLayers.DYED_RING_GEM))},
                        new RingModel[]{new RingModel(bakeLayer(CurioLayers.SLIM_RING)), new RingModel(bakeLayer(CurioLayers.DYED_RING_GEM_SLIM))}));

        // Last dyed ring, with the same array layout: base layer at 0 and gem layer at 1 in both
        // arrays.
        CuriosRendererRegistry.register(AddonItems.MUNDANE_NETHERITE_RING.get(),
                () -> new DyedRingCurioRenderer(
                        "ring/mundane_netherite_ring/mundane_netherite_ring_default",
                        "ring/mundane_netherite_ring/mundane_netherite_ring_slim",
                        new RingModel[]{new RingModel(bakeLayer(CurioLayers.RING)), new RingModel(bakeLayer(CurioLayers.DYED_RING_GEM))},
                        new RingModel[]{new RingModel(bakeLayer(CurioLayers.SLIM_RING)), new RingModel(bakeLayer(CurioLayers.DYED_RING_GEM_SLIM))}));

        // Custom amulets
        CuriosRendererRegistry.register(AddonItems.MUNDANE_COPPER_AMULET.get(),
                () -> new DyedAmuletCurioRenderer("amulet/mundane_copper_amulet",
                        new AmuletModel[]{new AmuletModel(bakeLayer(CurioLayers.DYED_CHAIN)), new AmuletModel(bakeLayer(CurioLayers.DYED_GEM)), new AmuletModel(bakeLayer(CurioLayers.AMULET))}));

        // DyedAmuletCurioRenderer gets a single path and a three-element array in fixed order:
        // DYED_CHAIN at index 0, DYED_GEM at 1 and the base AMULET layer at 2. The last is the
        // same layer that most plain amulets above use.
        CuriosRendererRegistry.register(AddonItems.MUNDANE_AMULET.get(),
                () -> new DyedAmuletCurioRenderer("amulet/mundane_amulet",
                        new AmuletModel[]{new AmuletModel(bakeLayer(CurioLayers.DYED_CHAIN)), new AmuletModel(bakeLayer(CurioLayers.DYED_GEM)), new AmuletModel(bakeLayer(CurioLayers.AMULET))}));

        // Same three layers in the same order; only the path string differs.
        CuriosRendererRegistry.register(AddonItems.MUNDANE_GOLDEN_AMULET.get(),
                () -> new DyedAmuletCurioRenderer("amulet/mundane_golden_amulet",
                        new AmuletModel[]{new AmuletModel(bakeLayer(CurioLayers.DYED_CHAIN)), new AmuletModel(bakeLayer(CurioLayers.DYED_GEM)), new AmuletModel(bakeLayer(CurioLayers.AMULET))}));

        // Identical array layout, so any renderer logic keyed on index 0, 1 or 2 applies to every
        // dyed amulet alike.
        CuriosRendererRegistry.register(AddonItems.MUNDANE_PRISMARINE_AMULET.get(),
                () -> new DyedAmuletCurioRenderer("amulet/mundane_prismarine_amulet",
                        new AmuletModel[]{new AmuletModel(bakeLayer(CurioLayers.DYED_CHAIN)), new AmuletModel(bakeLayer(CurioLayers.DYED_GEM)), new AmuletModel(bakeLayer(CurioLayers.AMULET))}));

        // Final registration. A new dyed amulet must follow the same three-layer order to line up
        // with the others.
        CuriosRendererRegistry.register(AddonItems.MUNDANE_NETHERITE_AMULET.get(),
                () -> new DyedAmuletCurioRenderer("amulet/mundane_netherite_amulet",
                        new AmuletModel[]{new AmuletModel(bakeLayer(CurioLayers.DYED_CHAIN)), new AmuletModel(bakeLayer(CurioLayers.DYED_GEM)), new AmuletModel(bakeLayer(CurioLayers.AMULET))}));
    }

    /**
     * Shared by every supplier in register(). It takes a layer location and returns the ModelPart
     * produced by the chain of calls on the Minecraft client class. Because it goes through the
     * net.minecraft.client Minecraft class, it belongs in client-side code, and register() reaches
     * it only from inside suppliers.
     */
    public static ModelPart bakeLayer(ModelLayerLocation layerLocation) {
        // Nothing is cached here, so every call repeats the full lookup, and each supplier
        // invocation asks again for all of its layers.
        return Minecraft.m_91087_().m_167973_().m_171103_(layerLocation);
    }
}
