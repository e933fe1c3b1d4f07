// Stand-in for the game client's start (not the real client): loads SquireDravaro as the client
// does, on a small in-memory game, runs a few game ticks and renders its overlay to a PNG.
package net.runelite.client;

import app.dravaro.brazier.BrazierSpot;
import app.dravaro.brazier.LightBrazierTask;
import app.dravaro.brazier.SetupContext;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.dravaro.SquireDravaro;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public final class ExampleClient {
    private ExampleClient() {
    }

    /**
     * Does the client's part: binds its services, injects the plug-in in a child injector that
     * installs it as a module, hands it that injector and starts it.
     */
    public static Injector startPlugin(Client client, ConfigManager configManager) throws Exception {
        Static.setClient(client);
        Injector parent = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(EventBus.class).toInstance(new EventBus());
            binder.bind(ConfigManager.class).toInstance(configManager);
            // Each call makes a new EventBus and OverlayManager, where RuneLite keeps one of each
            // for the whole client.
            binder.bind(OverlayManager.class).toInstance(new OverlayManager());
        });
        SquireDravaro plugin = new SquireDravaro();
        Injector injector = parent.createChildInjector(
                binder -> binder.bind(SquireDravaro.class).toInstance(plugin), plugin);
        plugin.setInjector(injector);
        // RuneLite's PluginManager then registers the started plug-in on the EventBus; nothing
        // here does.
        plugin.startUp();
        return injector;
    }

    public static void main(String[] args) throws Exception {
        // the player by the east brazier during a game, fletching on
        Client client = new Client();
        WorldPoint brazier = BrazierSpot.EAST.getLocation();
        client.localPlayer = new Player(brazier.dy(-1));
        client.objects.add(new GameObject(29314, "Burning brazier", brazier, 2, "Feed", null, null, "Examine"));
        client.npcs.add(new NPC(LightBrazierTask.BRAZIER_NPC_ID, brazier.dy(-3)));
        client.setWidgetText(SetupContext.GAME_WIDGET_GROUP, SetupContext.STATUS_TEXT_CHILD, "Energy: 80%");
        client.setWidgetText(SetupContext.GAME_WIDGET_GROUP, SetupContext.POINTS_CHILD, "Points<br>120");
        for (int id : new int[]{946, 590, 2347, 20695, 20695, 20695, 6685, 6685}) {
            client.inventory.add(new Item(id, 1));
        }
        ConfigManager configManager = new ConfigManager();
        configManager.setConfiguration("squirewintertodt", "fletch", true);

        Injector injector = startPlugin(client, configManager);
        SquireDravaro plugin = injector.getInstance(SquireDravaro.class);
        EventBus eventBus = injector.getInstance(EventBus.class);
        for (int tick = 1; tick <= 4; tick++) {
            System.out.println("tick " + tick + ":");
            eventBus.post(new GameTick());
            System.out.println("tick " + tick + " current task: " + plugin.getManager().getCurrentTask());
        }
        System.out.println("chat message:");
        eventBus.post(new ChatMessage("You have run out of bruma roots."));

        BufferedImage image = new BufferedImage(300, 120, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        injector.getInstance(OverlayManager.class).getOverlays().get(0).render(graphics);
        graphics.dispose();
        File png = new File("target/dravaro-overlay.png");
        png.getParentFile().mkdirs();
        ImageIO.write(image, "png", png);
        System.out.println("overlay: " + png);
        plugin.shutDown();
    }
}
