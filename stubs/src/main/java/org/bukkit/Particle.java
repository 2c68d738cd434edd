// Stand-in for the Bukkit API: org.bukkit.Particle (the names: every XParticle constant).
package org.bukkit;

import org.bukkit.block.data.BlockData;

/** The particles of the game, each with the type of data it is spawned with (Void: none). */
public enum Particle {
    POOF, EXPLOSION, EXPLOSION_EMITTER, FIREWORK, BUBBLE, SPLASH, FISHING, UNDERWATER, CRIT, ENCHANTED_HIT, SMOKE,
    LARGE_SMOKE, EFFECT, INSTANT_EFFECT, ENTITY_EFFECT(Color.class), WITCH, DRIPPING_WATER, DRIPPING_LAVA,
    ANGRY_VILLAGER, HAPPY_VILLAGER, MYCELIUM, NOTE, PORTAL, ENCHANT, FLAME, LAVA, CLOUD, DUST(DustOptions.class),
    ITEM_SNOWBALL, ITEM_SLIME, HEART, ITEM(org.bukkit.inventory.ItemStack.class), BLOCK(BlockData.class), RAIN,
    ELDER_GUARDIAN, DRAGON_BREATH, END_ROD, DAMAGE_INDICATOR, SWEEP_ATTACK, FALLING_DUST(BlockData.class),
    TOTEM_OF_UNDYING, SPIT, SQUID_INK, BUBBLE_POP, CURRENT_DOWN, BUBBLE_COLUMN_UP, NAUTILUS, DOLPHIN, SNEEZE,
    CAMPFIRE_COSY_SMOKE, CAMPFIRE_SIGNAL_SMOKE, COMPOSTER, FLASH, FALLING_LAVA, LANDING_LAVA, FALLING_WATER,
    DRIPPING_HONEY, FALLING_HONEY, LANDING_HONEY, FALLING_NECTAR, SOUL_FIRE_FLAME, ASH, CRIMSON_SPORE, WARPED_SPORE,
    SOUL, DRIPPING_OBSIDIAN_TEAR, FALLING_OBSIDIAN_TEAR, LANDING_OBSIDIAN_TEAR, REVERSE_PORTAL, WHITE_ASH,
    DUST_COLOR_TRANSITION(Object.class), VIBRATION(Object.class), FALLING_SPORE_BLOSSOM, SPORE_BLOSSOM_AIR,
    SMALL_FLAME, SNOWFLAKE, DRIPPING_DRIPSTONE_LAVA, FALLING_DRIPSTONE_LAVA, DRIPPING_DRIPSTONE_WATER,
    FALLING_DRIPSTONE_WATER, GLOW_SQUID_INK, GLOW, WAX_ON, WAX_OFF, ELECTRIC_SPARK, SCRAPE, SONIC_BOOM, SCULK_SOUL,
    SCULK_CHARGE(Float.class), SCULK_CHARGE_POP, SHRIEK(Integer.class), CHERRY_LEAVES, EGG_CRACK, DUST_PLUME,
    WHITE_SMOKE, GUST, SMALL_GUST, GUST_EMITTER_LARGE, GUST_EMITTER_SMALL, TRIAL_SPAWNER_DETECTION,
    TRIAL_SPAWNER_DETECTION_OMINOUS, VAULT_CONNECTION, INFESTED, ITEM_COBWEB, DUST_PILLAR(BlockData.class),
    OMINOUS_SPAWNING, RAID_OMEN, TRIAL_OMEN, BLOCK_MARKER(BlockData.class);

    private final Class<?> dataType;

    Particle() {
        this(Void.class);
    }

    /** Object: data of a kind this stand-in doesn't model. */
    Particle(Class<?> dataType) {
        this.dataType = dataType;
    }

    public Class<?> getDataType() {
        return dataType;
    }

    /** The data of a DUST particle: its colour and size. */
    public static class DustOptions {

        private final Color color;
        private final float size;

        /**
         * A null colour is accepted here, whereas Bukkit's constructor rejects it.
         */
        public DustOptions(Color color, float size) {
            this.color = color;
            this.size = size;
        }

        public Color getColor() {
            return color;
        }

        public float getSize() {
            return size;
        }
    }
}
