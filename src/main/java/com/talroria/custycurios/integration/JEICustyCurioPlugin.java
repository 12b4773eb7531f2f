/*
 * Gives JEI an information page for each curio item and, when upgrading is enabled in the common
 * config, a set of anvil upgrade recipes. JEI calls registerRecipes, which pairs each item stack
 * with a text component. Most of these texts come from Translation, which turns an item id into a
 * translation key and appends an overcharging note for curios that can overcharge. A few items
 * build their text inline from config values read at that moment, so those pages show the config
 * as it stood at registration. The recipes come from UpgradeRecipes.
 */
package com.talroria.custycurios.integration;

import com.talroria.custycurios.AddonItems;
import com.talroria.custycurios.OverchargableCurio;
import com.talroria.custycurios.config.CustyCommonConfigs;

import java.text.DecimalFormat;
import java.util.Objects;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import static com.talroria.custycurios.AddonItems.*;

/**
 * The JeiPlugin annotation is what lets JEI find and create this class, using the public
 * no-argument constructor Java supplies here.
 */
@JeiPlugin
public class JEICustyCurioPlugin implements IModPlugin {

    @Override
    public ResourceLocation getPluginUid() {
        // JEI identifies this plugin by the id custycurios:jei_plugin.
        return new ResourceLocation("custycurios", "jei_plugin");
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // requireNonNull throws NullPointerException when f_91073_ is null, so registration stops
        // here before any info page or recipe is added; the value returned by m_7465_ is
        // discarded.
        Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7465_();

        // region Item Info
        registration.addIngredientInfo(new ItemStack(HEALTH_RING_1.get()), VanillaTypes.ITEM_STACK, Translation("health_ring_1"));
        // Every Translation argument must equal the item's registry path, because Translation
        // reads the key custycurios.jei.info.<id> and also looks the item up as custycurios:<id>;
        // for example health_ring_2 gives the key custycurios.jei.info.health_ring_2 and the
        // lookup custycurios:health_ring_2.
        registration.addIngredientInfo(new ItemStack(HEALTH_RING_2.get()), VanillaTypes.ITEM_STACK, Translation("health_ring_2"));
        registration.addIngredientInfo(new ItemStack(HEALTH_RING_3.get()), VanillaTypes.ITEM_STACK, Translation("health_ring_3"));
        registration.addIngredientInfo(new ItemStack(HEALTH_AMULET.get()), VanillaTypes.ITEM_STACK, Translation("health_amulet"));

        registration.addIngredientInfo(new ItemStack(ARMOR_RING_1.get()), VanillaTypes.ITEM_STACK, Translation("armor_ring_1"));
        registration.addIngredientInfo(new ItemStack(ARMOR_RING_2.get()), VanillaTypes.ITEM_STACK, Translation("armor_ring_2"));

        registration.addIngredientInfo(new ItemStack(TOUGH_RING_1.get()), VanillaTypes.ITEM_STACK, Translation("tough_ring_1"));
        registration.addIngredientInfo(new ItemStack(TOUGH_RING_2.get()), VanillaTypes.ITEM_STACK, Translation("tough_ring_2"));

        registration.addIngredientInfo(new ItemStack(ROOK_AMULET.get()), VanillaTypes.ITEM_STACK, Translation("rook_amulet"));
        registration.addIngredientInfo(new ItemStack(BLOODTHIRSTY_AMULET.get()), VanillaTypes.ITEM_STACK, Translation("bloodthirsty_amulet"));
        registration.addIngredientInfo(new ItemStack(LUCKY_AMULET.get()), VanillaTypes.ITEM_STACK, Translation("lucky_amulet"));
        registration.addIngredientInfo(new ItemStack(WAR_AMULET.get()), VanillaTypes.ITEM_STACK, Translation("war_amulet"));
        registration.addIngredientInfo(new ItemStack(VISION_AMULET.get()), VanillaTypes.ITEM_STACK, Translation("vision_amulet"));
        registration.addIngredientInfo(new ItemStack(AddonItems.HERMES_RING.get()), VanillaTypes.ITEM_STACK, Translation("hermes_ring"));

        registration.addIngredientInfo(new ItemStack(FROG_RING.get()), VanillaTypes.ITEM_STACK, Translation("frog_ring"));
        registration.addIngredientInfo(new ItemStack(DOLPHIN_RING.get()), VanillaTypes.ITEM_STACK, Translation("dolphin_ring"));
        registration.addIngredientInfo(new ItemStack(WATERBREATHING_RING.get()), VanillaTypes.ITEM_STACK, Translation("waterbreathing_ring"));
        registration.addIngredientInfo(new ItemStack(FIRE_RESIST_AMULET.get()), VanillaTypes.ITEM_STACK, Translation("fire_resist_amulet"));

        registration.addIngredientInfo(new ItemStack(FOOD_RING.get()), VanillaTypes.ITEM_STACK, Translation("food_ring"));
        registration.addIngredientInfo(new ItemStack(EXPLOSIVE_RING.get()), VanillaTypes.ITEM_STACK, Translation("explosive_ring"));
        registration.addIngredientInfo(new ItemStack(METEOR_AMULET.get()), VanillaTypes.ITEM_STACK, Translation("meteor_amulet"));
        registration.addIngredientInfo(new ItemStack(SHIELD_AMULET.get()), VanillaTypes.ITEM_STACK, Translation("shield_amulet"));
        registration.addIngredientInfo(new ItemStack(SHIELD_AMULET_ALT.get()), VanillaTypes.ITEM_STACK, Translation("shield_amulet_alt"));

        // The pattern 0.0 keeps exactly one decimal place, so a configured shatter chance of 0.3
        // becomes 30.0 after the multiplication below and prints as 30.0.
        DecimalFormat df = new DecimalFormat("0.0");
        // The page reads ln1, then the chance as a literal with a space on each side and a percent
        // sign, then ln2. Because it skips Translation, no overcharging note is added here even if
        // the glass amulet can overcharge.
        registration.addIngredientInfo(new ItemStack(GLASS_AMULET.get()), VanillaTypes.ITEM_STACK,
                Component.m_237115_("custycurios.jei.info.glass_amulet_ln1")
                        .m_7220_(Component.m_237113_(" " + df.format(CustyCommonConfigs.GLASS_AMULET_SHATTER_CHANCE.get() * 100.0) + "% "))
                        .m_7220_(Component.m_237115_("custycurios.jei.info.glass_amulet_ln2"))
        );
        registration.addIngredientInfo(new ItemStack(AddonItems.LEVITATION_AMULET.get()), VanillaTypes.ITEM_STACK, Translation("levitation_amulet"));
        registration.addIngredientInfo(new ItemStack(AddonItems.POISON_RING.get()), VanillaTypes.ITEM_STACK, Translation("poison_ring"));

        registration.addIngredientInfo(new ItemStack(AddonItems.SLOWNESS_RING.get()), VanillaTypes.ITEM_STACK, Translation("slowness_ring"));
        registration.addIngredientInfo(new ItemStack(AddonItems.WEAKNESS_RING.get()), VanillaTypes.ITEM_STACK, Translation("weakness_ring"));
        registration.addIngredientInfo(new ItemStack(AddonItems.WITHER_RING.get()), VanillaTypes.ITEM_STACK, Translation("wither_ring"));
        registration.addIngredientInfo(new ItemStack(AddonItems.CROSS_NECKLACE.get()), VanillaTypes.ITEM_STACK, Translation("cross_necklace"));

        registration.addIngredientInfo(new ItemStack(AddonItems.CLERIC_AMULET.get()), VanillaTypes.ITEM_STACK, Translation("cleric_amulet"));
        registration.addIngredientInfo(new ItemStack(AddonItems.INVISIBILITY_RING.get()), VanillaTypes.ITEM_STACK, Translation("invisibility_ring"));
        registration.addIngredientInfo(new ItemStack(AddonItems.GARLAND.get()), VanillaTypes.ITEM_STACK, Translation("garland"));
        registration.addIngredientInfo(new ItemStack(AddonItems.GARLAND_ALT.get()), VanillaTypes.ITEM_STACK, Translation("garland_alt"));

        // ln2 is appended only when LUCKY_CHARGED_PERFORATOR is true; otherwise an empty literal
        // is appended, leaving just ln1. Like the other inline pages, no overcharging check runs.
        registration.addIngredientInfo(new ItemStack(AddonItems.CHARGED_PERFORATOR.get()), VanillaTypes.ITEM_STACK,
                Component.m_237115_("custycurios.jei.info.charged_perforator_ln1")
                        .m_7220_((CustyCommonConfigs.LUCKY_CHARGED_PERFORATOR.get() ?
                                Component.m_237115_("custycurios.jei.info.charged_perforator_ln2") :
                                Component.m_237113_("")))
        );
        // Same scheme as the charged perforator, driven by LUCKY_MOLTEN_PERFORATOR instead.
        registration.addIngredientInfo(new ItemStack(AddonItems.MOLTEN_PERFORATOR.get()), VanillaTypes.ITEM_STACK,
                Component.m_237115_("custycurios.jei.info.molten_perforator_ln1")
                        .m_7220_((CustyCommonConfigs.LUCKY_MOLTEN_PERFORATOR.get() ?
                                Component.m_237115_("custycurios.jei.info.molten_perforator_ln2") :
                                Component.m_237113_("")))
        );
        registration.addIngredientInfo(new ItemStack(AddonItems.PHYLACTRY.get()), VanillaTypes.ITEM_STACK, Translation("phylactry"));
        registration.addIngredientInfo(new ItemStack(AddonItems.ZEALOUS_RING.get()), VanillaTypes.ITEM_STACK, Translation("zealous_ring"));

        registration.addIngredientInfo(new ItemStack(AddonItems.MAGNET_RING_1.get()), VanillaTypes.ITEM_STACK, Translation("magnet_ring_1"));
        registration.addIngredientInfo(new ItemStack(AddonItems.MAGNET_RING_2.get()), VanillaTypes.ITEM_STACK, Translation("magnet_ring_2"));
        registration.addIngredientInfo(new ItemStack(AddonItems.REPULSION_RING.get()), VanillaTypes.ITEM_STACK, Translation("repulsion_ring"));
        registration.addIngredientInfo(new ItemStack(AddonItems.TELEKINESIS.get()), VanillaTypes.ITEM_STACK, Translation("telekinesis"));
        registration.addIngredientInfo(new ItemStack(AddonItems.INFATUATION_RING.get()), VanillaTypes.ITEM_STACK, Translation("infatuation_ring"));
        // JADE_RING_SLOWS chooses which of two middle keys follows ln1, and ln3 is appended in
        // both cases, so the page always has three parts.
        registration.addIngredientInfo(new ItemStack(AddonItems.JADE_RING.get()), VanillaTypes.ITEM_STACK,
                Component.m_237115_("custycurios.jei.info.jade_ring_ln1")
                        .m_7220_((CustyCommonConfigs.JADE_RING_SLOWS.get() ?
                                Component.m_237115_("custycurios.jei.info.jade_ring_ln2_slow_true") :
                                Component.m_237115_("custycurios.jei.info.jade_ring_ln2_slow_false")))
                        .m_7220_(Component.m_237115_("custycurios.jei.info.jade_ring_ln3"))
        );
        registration.addIngredientInfo(new ItemStack(AddonItems.WARDING_RING_1.get()), VanillaTypes.ITEM_STACK, Translation("warding_ring_1"));
        registration.addIngredientInfo(new ItemStack(AddonItems.WARDING_RING_2.get()), VanillaTypes.ITEM_STACK, Translation("warding_ring_2"));
        registration.addIngredientInfo(new ItemStack(AddonItems.WARDING_RING_3.get()), VanillaTypes.ITEM_STACK, Translation("warding_ring_3"));
        registration.addIngredientInfo(new ItemStack(AddonItems.SORCERER_AMULET.get()), VanillaTypes.ITEM_STACK, Translation("sorcerer_amulet"));
        // endregion

        if (CustyCommonConfigs.UPGRADE_CURIOS_ALLOWED.get()) {
            // Only when UPGRADE_CURIOS_ALLOWED is true are the table-driven upgrades added under
            // JEI's anvil category; GetRecipes checks the same flag and returns an empty list when
            // it is false.
            registration.addRecipes(RecipeTypes.ANVIL, UpgradeRecipes.GetRecipes());
        }
    }

    /**
     * Starts from the item's own info key. If m_41720_ on the stack found at custycurios:<ID> is
     * an OverchargableCurio with CanOvercharge set, the overcharging text is added; otherwise the
     * plain key component is returned.
     */
    private Component Translation(String ID) {
        Component rtn = Component.m_237115_("custycurios.jei.info." + ID);
        if (GetItemFromResource("custycurios:" + ID).m_41720_() instanceof OverchargableCurio &&
                ((OverchargableCurio) GetItemFromResource("custycurios:" + ID).m_41720_()).CanOvercharge) {
            // The overcharging key is appended after the item's own text, so it shows as the last
            // part of the page.
            rtn = rtn.m_6881_().m_7220_(Component.m_237115_("custycurios.jei.info.overcharging"));
        }
        return rtn;
    }

}
