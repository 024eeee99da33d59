/*
 * Sets up the mod when the loader constructs it. It loads the config once and hands key-mapping
 * registration to the mod event bus. After every client tick it advances the camera state first
 * and then polls key input.
 */
package dev.norvatec.camutilities;

import dev.norvatec.camutilities.config.CamConfig;
import dev.norvatec.camutilities.keybind.ModKeybindings;
import dev.norvatec.camutilities.state.CameraStateManager;

import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(CamUtilitiesMod.MOD_ID)
public class CamUtilitiesMod {

    public static final String MOD_ID = "camutilities";
    public static final String MOD_NAME = "Cam Utilities";
    public static final String VERSION = "1.8.2";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

    /**
     * The loader passes in the mod's own event bus, which receives registration events; per-tick
     * game events are subscribed on the global NeoForge bus instead.
     */
    public CamUtilitiesMod(IEventBus modEventBus) {
        initCommon();

        modEventBus.addListener(ModKeybindings::registerNeoForge);
        NeoForge.EVENT_BUS.addListener((ClientTickEvent.Post event) -> {
            CameraStateManager.getInstance().clientTick();
            ModKeybindings.handleKeyInputs(Minecraft.getInstance());
        });
    }

    private static void initCommon() {
        LOGGER.info("[Cam Utilities] Initializing Cam Utilities across versions & loaders!");
        CamConfig.getInstance();
    }
}
