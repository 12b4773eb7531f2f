/*
 * Simulates the garland and its alt on small test floors and reports either the first block that
 * changes or how blocks change over time. onFloor lays a 5 by 5 floor at y 0 and puts a player
 * above its centre; grow ticks a garland wearer until a block in the floor or in the layer above
 * differs, while wither records the run of distinct blocks at three fixed spots around an alt
 * wearer. Where more than one outcome is allowed, tests accept any block from a set.
 */
package com.talroria.custycurios;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.talroria.custycurios.complete.GarlandAltCuriosItem;
import com.talroria.custycurios.complete.GarlandCuriosItem;
import com.talroria.custycurios.config.CustyCommonConfigs;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import static com.talroria.custycurios.AddonItems.*;
import static com.talroria.custycurios.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class GarlandTest {
    static ServerPlayer onFloor(Level level, Block floor) {
        for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) level.m_7731_(new BlockPos(x, 0, z), floor.m_49966_(), 2);
        ServerPlayer p = player(level);
        // The player stands at (0, 1, 0), right above the centre of the floor spanning x and z
        // from -2 to 2.
        p.m_6034_(0, 1, 0);
        return p;
    }

    static Block grow(ResourceKey<Level> dim, Block floor) {
        // A fresh Level for the given dimension key keeps blocks from earlier calls out of the
        // scan.
        Level level = new Level(dim, false);
        ServerPlayer p = onFloor(level, floor);
        wear(p, GARLAND);
        // After each of up to 3000 ticks, every floor cell should still be the floor block and
        // every cell at y 1 still f_50016_; the first block that differs is returned, or null if
        // nothing changed.
        for (int t = 0; t < 3000; t++) {
            p.tick();
            for (int x = -2; x <= 2; x++) for (int y = 0; y < 2; y++) for (int z = -2; z <= 2; z++) {
                Block b = level.m_8055_(new BlockPos(x, y, z)).m_60734_();
                if (b != (y == 0 ? floor : Blocks.f_50016_)) return b;
            }
        }
        return null;
    }

    @Test
    void garlandGrowsPlantsOnWarmGrass() {
        // Any of the three listed blocks or any block in the GarlandCuriosItem.Flowers tag counts
        // as a pass.
        Block b = grow(Level.f_46428_, Blocks.f_50440_);
        assertTrue(Set.of(Blocks.f_50034_, Blocks.f_50035_, Blocks.f_50186_).contains(b)
                || ForgeRegistries.BLOCKS.tags().getTag(GarlandCuriosItem.Flowers).contains(b), String.valueOf(b));
    }

    @Test
    void garlandGroundsAndMoss() {
        assertTrue(Set.of(Blocks.f_50072_, Blocks.f_50073_).contains(grow(Level.f_46428_, Blocks.f_50195_)));
        assertTrue(Set.of(Blocks.f_50072_, Blocks.f_50073_).contains(grow(Level.f_46428_, Blocks.f_50599_)));
        // Floors checked under Level.f_46429_ are grown in that dimension, the rest in
        // Level.f_46428_.
        assertTrue(Set.of(Blocks.f_50700_, Blocks.f_50654_).contains(grow(Level.f_46429_, Blocks.f_50699_)));
        assertTrue(Set.of(Blocks.f_50691_, Blocks.f_50653_, Blocks.f_50693_, Blocks.f_50694_).contains(grow(Level.f_46429_, Blocks.f_50690_)));
        // f_50652_ becomes f_50079_ by default; with GARLAND_REPLACES_STONE_BLOCKS_ALLOWED off
        // nothing changes within 3000 ticks, so grow returns null.
        assertEquals(Blocks.f_50079_, grow(Level.f_46428_, Blocks.f_50652_));
        boolean moss = CustyCommonConfigs.GARLAND_REPLACES_STONE_BLOCKS_ALLOWED.get();
        try {
            CustyCommonConfigs.GARLAND_REPLACES_STONE_BLOCKS_ALLOWED.set(false);
            GarlandCuriosItem.InitializeConfigs();
            assertNull(grow(Level.f_46428_, Blocks.f_50652_));
        } finally {
            CustyCommonConfigs.GARLAND_REPLACES_STONE_BLOCKS_ALLOWED.set(moss);
            GarlandCuriosItem.InitializeConfigs();
        }
    }

    @Test
    void witherDeathTurnsGarlandIntoAlt() {
        ServerPlayer p = player();
        ItemStack garland = wear(p, GARLAND);
        // A 100-point f_19312_ hit consumes the worn garland and must leave an ItemEntity holding
        // GARLAND_ALT in the player's level.
        p.m_6469_(DamageSource.f_19312_, 100);
        assertTrue(garland.m_41619_());
        assertTrue(p.f_19853_.getEntities().stream().anyMatch(e -> e instanceof ItemEntity i && i.m_32055_().m_41720_() == GARLAND_ALT.get()));
    }

    static List<List<Block>> wither() {
        Level level = level();
        ServerPlayer p = onFloor(level, Blocks.f_50440_);
        // The first two spots are at x = 1 and x = -1 at y 1, starting as f_50112_ and f_50746_;
        // the third is the floor block at z = 1 under y 1.
        BlockPos[] at = {new BlockPos(1, 1, 0), new BlockPos(-1, 1, 0), new BlockPos(0, 0, 1)};
        level.m_7731_(at[0], Blocks.f_50112_.m_49966_(), 2);
        level.m_7731_(at[1], Blocks.f_50746_.m_49966_(), 2);
        wear(p, GARLAND_ALT);
        List<List<Block>> seen = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        // 20000 ticks leave time for each spot to pass through all its stages.
        for (int t = 0; t < 20000; t++) {
            for (int i = 0; i < 3; i++) {
                Block b = level.m_8055_(at[i]).m_60734_();
                // A block is added only when it differs from the last one recorded, so each list
                // is the run of distinct states, for example f_50112_, f_50070_, f_50016_.
                if (seen.get(i).isEmpty() || seen.get(i).get(seen.get(i).size() - 1) != b) seen.get(i).add(b);
            }
            p.tick();
        }
        return seen;
    }

    @Test
    void blackSpaceGarlandWithers() {
        // By default both plants pass through an intermediate block before f_50016_, and the grass
        // floor becomes f_50493_.
        assertEquals(List.of(List.of(Blocks.f_50112_, Blocks.f_50070_, Blocks.f_50016_),
                List.of(Blocks.f_50746_, Blocks.f_50036_, Blocks.f_50016_),
                List.of(Blocks.f_50440_, Blocks.f_50493_)), wither());
    }

    @Test
    void blackSpaceGarlandSwitches() {
        boolean grass = CustyCommonConfigs.BLACKSPACE_GARLAND_DESTROYS_GRASSES.get();
        boolean steps = CustyCommonConfigs.BLACKSPACE_GARLAND_INTERMEDIATE_STEPS.get();
        try {
            // With both switches off, the plants go straight to f_50016_ and the floor stays
            // f_50440_.
            CustyCommonConfigs.BLACKSPACE_GARLAND_DESTROYS_GRASSES.set(false);
            CustyCommonConfigs.BLACKSPACE_GARLAND_INTERMEDIATE_STEPS.set(false);
            GarlandAltCuriosItem.InitializeConfigs();
            assertEquals(List.of(List.of(Blocks.f_50112_, Blocks.f_50016_), List.of(Blocks.f_50746_, Blocks.f_50016_),
                    List.of(Blocks.f_50440_)), wither());
        } finally {
            CustyCommonConfigs.BLACKSPACE_GARLAND_DESTROYS_GRASSES.set(grass);
            CustyCommonConfigs.BLACKSPACE_GARLAND_INTERMEDIATE_STEPS.set(steps);
            GarlandAltCuriosItem.InitializeConfigs();
        }
    }
}
