// Stand-in for the Curios API's ICuriosHelper: an entity's curio slots as one item handler.
package top.theillusivec4.curios.api.type.util;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandlerModifiable;

public interface ICuriosHelper {
    LazyOptional<IItemHandlerModifiable> getEquippedCurios(LivingEntity entity);
}
