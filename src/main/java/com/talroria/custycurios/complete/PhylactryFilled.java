/*
 * Holds the experience and player name written by Phylactry under the tag keys
 * custycurios.experience and custycurios.player_name. onItemUseFirst hands the stored amount to
 * the using player's m_6756_ and empties the stack. It also plays SoundEvents.f_12394_ unless the
 * player's m_20067_ is true. m_5812_ and the tooltip need both keys, while redeeming needs only
 * the experience key.
 */
package com.talroria.custycurios.complete;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class PhylactryFilled extends Item {
    public PhylactryFilled(Properties pProperties) {
        super(pProperties);
    }



    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        // A stack with no tag or no experience key, or a use with no player in the context, falls
        // through to the superclass result and nothing is consumed.
        if(stack.m_41782_() && stack.m_41783_().m_128441_("custycurios.experience") && context.m_43723_() != null){
            int experience = stack.m_41783_().m_128451_("custycurios.experience");
            context.m_43723_().m_6756_(experience);
            stack.m_41764_(0);
            if(!context.m_43723_().m_20067_()){
                context.m_43725_().m_5594_(
                        null,
                        context.m_43723_().m_20183_(),
                        SoundEvents.f_12394_,
                        SoundSource.PLAYERS,
                        1.0F,
                        1.0F
                );
            }
        }
        // The superclass result is returned in both cases, including after the stack has been
        // emptied above.
        return super.onItemUseFirst(stack, context);
    }

    @Override
    public boolean m_5812_(ItemStack pStack) {
        // True only when both keys are present, so a tag holding just the experience key returns
        // false even though it can still be redeemed.
        return pStack.m_41782_() && pStack.m_41783_().m_128441_("custycurios.experience") && pStack.m_41783_().m_128441_("custycurios.player_name");
    }
    @Override
    public boolean m_8120_(ItemStack pStack) {
        return false;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        if(stack.m_41782_() && stack.m_41783_().m_128441_("custycurios.experience") && stack.m_41783_().m_128441_("custycurios.player_name")){

            // The first line is the translated ln1 text, a space and the stored name; the second
            // puts the stored number and a space before the translated ln2 text, for example "350
            // " followed by that text.
            pTooltipComponents.add(Component.m_237115_("custycurios.hovertext.phylactry_filled_ln1").m_130946_(" ").m_130946_(stack.m_41783_().m_128461_("custycurios.player_name")));
            pTooltipComponents.add(
                    Component.m_237113_(stack.m_41783_().m_128451_("custycurios.experience")+ " ")
                            .m_7220_(Component.m_237115_("custycurios.hovertext.phylactry_filled_ln2"))
            );
        }

        super.m_7373_(stack, pLevel, pTooltipComponents, pIsAdvanced);
    }

}
