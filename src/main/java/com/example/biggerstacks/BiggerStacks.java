/*
 * Mod entry point that registers Config.SPEC as the COMMON config. It sends both the first load
 * and every reload of that config to onConfig, which clears the stack rules so the mixins' limits
 * follow the new values.
 */
package com.example.biggerstacks;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bigger Stacks 模组入口:注册通用配置,配置加载或重载时重建堆叠规则。
 */
@Mod(BiggerStacks.MODID)
public final class BiggerStacks {

    public static final String MODID = "biggerstacks";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public BiggerStacks(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        modEventBus.addListener(ModConfigEvent.Loading.class, BiggerStacks::onConfig);
        modEventBus.addListener(ModConfigEvent.Reloading.class, BiggerStacks::onConfig);
    }

    private static void onConfig(ModConfigEvent event) {
        // Compared by identity with the single static SPEC, so events for any other spec leave the
        // rules alone.
        if (event.getConfig().getSpec() == Config.SPEC) {
            StackRules.invalidate();
        }
    }
}
