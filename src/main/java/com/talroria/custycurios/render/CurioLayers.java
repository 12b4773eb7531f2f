/*
 * Declares a model-layer key for each curio shape and, when the Forge layer-definition event
 * fires, binds each key to a supplier that turns a mesh into a layer definition with a fixed
 * texture size. The meshes come from AmuletModel, RingModel, ClericAmuletModel or GarlandModel.
 * The keys are static fields, so renderers can look them up directly, and ring(slim) picks between
 * the two plain ring keys. Each of the 34 keys declared here gets exactly one register call. The
 * texture size passed with each key has to fit the UV layout its mesh builder lays out.
 */
package com.talroria.custycurios.render;

import com.talroria.custycurios.render.model.AmuletModel;
import com.talroria.custycurios.render.model.ClericAmuletModel;
import com.talroria.custycurios.render.model.GarlandModel;
import com.talroria.custycurios.render.model.RingModel;

import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityRenderersEvent;

public class CurioLayers {
    /**
     * Each key uses the custycurios namespace and reuses its path string as the layer name, so the
     * path strings must stay distinct from one another.
     */
    public static final ModelLayerLocation AMULET = createLayerLocation("amulet");
    public static final ModelLayerLocation AMULET_PERFORATOR = createLayerLocation("amulet_perforator");
    public static final ModelLayerLocation AMULET_ROOK = createLayerLocation("amulet_rook");
    public static final ModelLayerLocation AMULET_EYE = createLayerLocation("amulet_eye");
    public static final ModelLayerLocation AMULET_SHIELD = createLayerLocation("amulet_shield");
    public static final ModelLayerLocation AMULET_SHIELD_ALT = createLayerLocation("amulet_shield_alt");
    public static final ModelLayerLocation AMULET_CROSS = createLayerLocation("amulet_cross");
    public static final ModelLayerLocation AMULET_JPG_WIDE = createLayerLocation("amulet_jpg_wide");

    /**
     * Cleric keys 0 to 9 match createClericAmulet(0) to createClericAmulet(9) in register, one to
     * one. Type 10, which that builder also handles, has no key here.
     */
    public static final ModelLayerLocation AMULET_CLERIC_0 = createLayerLocation("amulet_cleric_0");
    public static final ModelLayerLocation AMULET_CLERIC_1 = createLayerLocation("amulet_cleric_1");
    public static final ModelLayerLocation AMULET_CLERIC_2 = createLayerLocation("amulet_cleric_2");
    public static final ModelLayerLocation AMULET_CLERIC_3 = createLayerLocation("amulet_cleric_3");
    public static final ModelLayerLocation AMULET_CLERIC_4 = createLayerLocation("amulet_cleric_4");
    public static final ModelLayerLocation AMULET_CLERIC_5 = createLayerLocation("amulet_cleric_5");
    public static final ModelLayerLocation AMULET_CLERIC_6 = createLayerLocation("amulet_cleric_6");
    public static final ModelLayerLocation AMULET_CLERIC_7 = createLayerLocation("amulet_cleric_7");
    public static final ModelLayerLocation AMULET_CLERIC_8 = createLayerLocation("amulet_cleric_8");
    public static final ModelLayerLocation AMULET_CLERIC_9 = createLayerLocation("amulet_cleric_9");

    /**
     * Ring keys come in pairs: in register, the SLIM_ key of each pair is built with true and the
     * other key with false.
     */
    public static final ModelLayerLocation RING = createLayerLocation("ring");
    public static final ModelLayerLocation SLIM_RING = createLayerLocation("slim_ring");
    public static final ModelLayerLocation RING_GEMS = createLayerLocation("ring_gems");
    public static final ModelLayerLocation SLIM_GEMS_RING = createLayerLocation("slim_ring_gems");
    public static final ModelLayerLocation RING_FOOD = createLayerLocation("ring_food");
    public static final ModelLayerLocation SLIM_RING_FOOD = createLayerLocation("slim_ring_food");
    public static final ModelLayerLocation RING_TALARIA = createLayerLocation("ring_talaria");
    public static final ModelLayerLocation SLIM_RING_TALARIA = createLayerLocation("slim_ring_talaria");
    public static final ModelLayerLocation RING_WEAKNESS = createLayerLocation("ring_weakness");
    public static final ModelLayerLocation SLIM_RING_WEAKNESS = createLayerLocation("slim_ring_weakness");

    /**
     * The dyed keys are built from the chain-only and gem-only builders, split out of the full
     * amulet and ring shapes.
     */
    public static final ModelLayerLocation GARLAND_NECKLACE = createLayerLocation("garland_neck");
    public static final ModelLayerLocation GARLAND_HEAD = createLayerLocation("garland_head");
    public static final ModelLayerLocation DYED_CHAIN = createLayerLocation("dyed_chain");
    public static final ModelLayerLocation DYED_GEM = createLayerLocation("dyed_gem");
    public static final ModelLayerLocation DYED_RING_GEM = createLayerLocation("dyed_ring_gem");
    public static final ModelLayerLocation DYED_RING_GEM_SLIM = createLayerLocation("dyed_ring_gem_slim");

    /**
     * The path is also passed as the layer name, so "amulet" yields a key with the resource
     * location custycurios:amulet and the layer name amulet.
     */
    public static ModelLayerLocation createLayerLocation(String pLocation) {
        return new ModelLayerLocation(new ResourceLocation("custycurios", pLocation), pLocation);
    }

    /**
     * Only the plain ring shape has this lookup; other ring variants are reached through their
     * fields.
     */
    public static ModelLayerLocation ring(boolean slim) {
        return slim ? SLIM_RING : RING;
    }

    /**
     * The caller builds the mesh before this method runs, at registration time. Only the
     * conversion into a layer definition with the given texture width and height is deferred into
     * the supplier, which reuses that same mesh object each time it is called.
     */
    private static Supplier<LayerDefinition> layer(MeshDefinition pMesh, int pXTexSize, int pYTexSize) {
        return () -> LayerDefinition.m_171565_(pMesh, pXTexSize, pYTexSize);
    }

    /**
     * Amulet meshes use a 64x48 texture. The 16x25x9 chain box unwraps at (0, 0) to 2*(9+16)=50 by
     * 9+25=34 texels, which leaves u 50 to 63 for the pendant sprites.
     */
    public static void register(EntityRenderersEvent.RegisterLayerDefinitions event) {
        register(event, AMULET, layer(AmuletModel.createStandardAmulet(), 64, 48));
        register(event, AMULET_PERFORATOR, layer(AmuletModel.createPerforatorAmulet(), 64, 48));
        register(event, AMULET_ROOK, layer(AmuletModel.createRooksAmulet(), 64, 48));
        register(event, AMULET_EYE, layer(AmuletModel.createEyeAmulet(), 64, 48));
        register(event, AMULET_SHIELD, layer(AmuletModel.createShieldAmulet(), 64, 48));
        register(event, AMULET_SHIELD_ALT, layer(AmuletModel.createShieldAmuletAlt(), 64, 48));
        register(event, AMULET_CROSS, layer(AmuletModel.createCrossAmulet(), 64, 48));
        register(event, AMULET_JPG_WIDE, layer(AmuletModel.createJPGAmuletWide(), 64, 48));

        // Ring meshes get a 32x16 texture; each shape is registered once with false and once with
        // true.
        register(event, RING, layer(RingModel.createRing(false), 32, 16));
        register(event, SLIM_RING, layer(RingModel.createRing(true), 32, 16));
        register(event, RING_GEMS, layer(RingModel.createRingWithGemstones(false), 32, 16));
        register(event, SLIM_GEMS_RING, layer(RingModel.createRingWithGemstones(true), 32, 16));
        register(event, RING_FOOD, layer(RingModel.createFoodRing(false), 32, 16));
        register(event, SLIM_RING_FOOD, layer(RingModel.createFoodRing(true), 32, 16));
        register(event, RING_TALARIA, layer(RingModel.createRingWithTalaria(false), 32, 16));
        register(event, SLIM_RING_TALARIA, layer(RingModel.createRingWithTalaria(true), 32, 16));
        register(event, RING_WEAKNESS, layer(RingModel.createWeaknessRing(false), 32, 16));
        register(event, SLIM_RING_WEAKNESS, layer(RingModel.createWeaknessRing(true), 32, 16));

        // Cleric cards need a 70-wide texture: createClericAmulet puts its second sprite column at
        // u 64, and a 6-wide card face there ends at u 70.
        register(event, AMULET_CLERIC_0, layer(ClericAmuletModel.createClericAmulet(0), 70, 48));
        register(event, AMULET_CLERIC_1, layer(ClericAmuletModel.createClericAmulet(1), 70, 48));
        register(event, AMULET_CLERIC_2, layer(ClericAmuletModel.createClericAmulet(2), 70, 48));
        register(event, AMULET_CLERIC_3, layer(ClericAmuletModel.createClericAmulet(3), 70, 48));
        register(event, AMULET_CLERIC_4, layer(ClericAmuletModel.createClericAmulet(4), 70, 48));
        register(event, AMULET_CLERIC_5, layer(ClericAmuletModel.createClericAmulet(5), 70, 48));
        register(event, AMULET_CLERIC_6, layer(ClericAmuletModel.createClericAmulet(6), 70, 48));
        register(event, AMULET_CLERIC_7, layer(ClericAmuletModel.createClericAmulet(7), 70, 48));
        register(event, AMULET_CLERIC_8, layer(ClericAmuletModel.createClericAmulet(8), 70, 48));
        register(event, AMULET_CLERIC_9, layer(ClericAmuletModel.createClericAmulet(9), 70, 48));

        // Garland meshes use 64x96 because the crown band unwraps at (0, 48), below the
        // 34-texel-tall chain unwrap at (0, 0).
        register(event, GARLAND_NECKLACE, layer(GarlandModel.createAmulet(), 64, 96));
        register(event, GARLAND_HEAD, layer(GarlandModel.createCrown(), 64, 96));
        // The dyed pieces keep the 64x48 amulet and 32x16 ring texture sizes.
        register(event, DYED_CHAIN, layer(AmuletModel.createNecklaceChainOnly(), 64, 48));
        register(event, DYED_GEM, layer(AmuletModel.createNecklaceGemOnly(), 64, 48));
        register(event, DYED_RING_GEM, layer(RingModel.createGemstoneOnly(false), 32, 16));
        register(event, DYED_RING_GEM_SLIM, layer(RingModel.createGemstoneOnly(true), 32, 16));
    }
    /**
     * Passes each key and supplier straight to the event, with no checks and no de-duplication.
     */
    private static void register(EntityRenderersEvent.RegisterLayerDefinitions event, ModelLayerLocation modelLayerLocation, Supplier<LayerDefinition> modelLayerFactory) {
        event.registerLayerDefinition(modelLayerLocation, modelLayerFactory);
    }
}
