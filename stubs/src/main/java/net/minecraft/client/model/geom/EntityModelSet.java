// Stand-in for Minecraft's EntityModelSet: bakes model parts from the layer definitions registered
// through EntityRenderersEvent.RegisterLayerDefinitions.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    /**
     * One static map is shared by every instance and filled through registerLayer, whereas
     * Minecraft's set loads its layers when resources reload.
     */
    private static final Map<ModelLayerLocation, LayerDefinition> LAYERS = new HashMap<>();

    public static void registerLayer(ModelLayerLocation location, LayerDefinition definition) {
        LAYERS.put(location, definition);
    }

    public static boolean hasLayer(ModelLayerLocation location) {
        return LAYERS.containsKey(location);
    }

    public ModelPart m_171103_(ModelLayerLocation location) {
        LayerDefinition definition = LAYERS.get(location);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
        return definition.bakeRoot();
    }
}
