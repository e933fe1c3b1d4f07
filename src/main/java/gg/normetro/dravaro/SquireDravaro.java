/*
 * Plugin entry point that hands its superclass an array of task classes, binds its settings
 * interface for injection, and attaches a setup listener and an info overlay while running. Guice
 * creates one instance. onStart registers the injected SetupContext on the event bus and adds
 * DravaroInfoBox, and onStop undoes both with the same injected objects.
 */
package gg.normetro.dravaro;

import com.google.inject.Inject;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.dravaro.overlay.DravaroInfoBox;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.dravaro.brazier.SetupContext;
import app.dravaro.brazier.HandleBankingTask;
import app.dravaro.brazier.EnterAreaTask;
import app.dravaro.brazier.OpenBankTask;
import app.dravaro.brazier.FirstTimeSetupTask;
import app.dravaro.brazier.BurnBrazierTask;
import app.dravaro.brazier.DodgeBrazierTask;
import app.dravaro.brazier.DodgeSnowfallTask;
import app.dravaro.brazier.DropEmptyJug;
import app.dravaro.brazier.EatFoodTask;
import app.dravaro.brazier.TravelToShortcutTask;
import app.dravaro.brazier.FixBrazier;
import app.dravaro.brazier.FletchLogs;
import app.dravaro.brazier.ChopRootsTask;
import app.dravaro.brazier.LightBrazierTask;

@Singleton
@PluginDescriptor(
        name = "Squire Dravaro"
)
public class SquireDravaro extends SquirePlugin {
    @Inject
    private OverlayManager overlayManager;

    @Inject
    private DravaroInfoBox infoBox;

    @Inject
    private SetupContext eventListener;
    private static final Logger log = LoggerFactory.getLogger(SquireDravaro.class);

    @Inject
    private EventBus eventBus;

    /**
     * Builds a new array on every call, so the superclass receives the task classes in exactly
     * this listed order, starting with FirstTimeSetupTask and ending with EatFoodTask.
     */
    protected Class<?>[] tasks() {
        return new Class<?>[]{

                FirstTimeSetupTask.class,
                BurnBrazierTask.class,
                TravelToShortcutTask.class,
                LightBrazierTask.class,
                FletchLogs.class,
                FixBrazier.class,
                ChopRootsTask.class,
                DodgeSnowfallTask.class,
                DropEmptyJug.class,
                HandleBankingTask.class,
                OpenBankTask.class,
                EnterAreaTask.class,
                DodgeBrazierTask.class,
                EatFoodTask.class,
        };
    }


    /**
     * Guice calls this for any injection of SquireDravaroConfig, such as DravaroInfoBox's
     * constructor. ConfigManager returns an implementation that reads stored values and falls back
     * to the interface defaults.
     */
    @Provides
    SquireDravaroConfig provideConfig(final ConfigManager configManager) {
        return configManager.getConfig(SquireDravaroConfig.class);
    }

    @Override
    protected void onStart() {
        eventBus.register(eventListener);
        overlayManager.add(infoBox);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(eventListener);
        overlayManager.remove(infoBox);
    }

}
