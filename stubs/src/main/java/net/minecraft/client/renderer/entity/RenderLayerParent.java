// Stand-in for Minecraft's RenderLayerParent: the entity renderer a layer draws for. A test can
// pass a lambda returning the model, or null.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.Entity;

public interface RenderLayerParent<T extends Entity, M extends EntityModel<T>> {
    M getModel();
}
