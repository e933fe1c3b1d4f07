package app.dravaro.brazier;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Locale;

import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
	name = "Dodging Brazier",
	priority = 2147482647,
	blocking = true
)
public class DodgeBrazierTask extends Task
{
	public static final int DODGE_OBJECT_ID = 26690;
	private static String[] strings;

    @Inject
    protected SetupContext setupContext;

	@Override
	public boolean run()
	{
		if (!(this.setupContext.isActive() && !this.setupContext.isBusy() && !this.setupContext.isPaused())) {
			return false;
		}

		Player local = Players.getLocal();

		WorldPoint brazierWorldpoint = setupContext.getBrazier().getLocation();
		if (null == TileObjects.getNearest(brazierWorldpoint, x -> null != x.getName() && x.getName().toLowerCase(Locale.ROOT).contains(strings[0]))) return false;

		TileObject dodgeObject = TileObjects.getNearest(brazierWorldpoint, x -> x.getId() == DODGE_OBJECT_ID && x.getWorldX() == brazierWorldpoint.getWorldX());
		if (null == dodgeObject) return false;
		if (dodgeObject.distanceTo(brazierWorldpoint) > 3 || dodgeObject.getWorldY() <= brazierWorldpoint.getWorldY()) {
			return false;
		} else {
			WorldPoint relativeLocation = brazierWorldpoint.dy(-1);
			if (local.getWorldLocation().equals(relativeLocation)) return true;

			Movement.setDestination(relativeLocation);
			return true;
		}
	}

	private static void initStrings() {
        strings = new String[1];
        strings[0] = decodeBase64Xor("", "");
    }

	private static String decodeBase64Xor(String encoded, String key) {
        encoded = new String(java.util.Base64.getDecoder().decode(encoded.getBytes(java.nio.charset.StandardCharsets.UTF_8)), java.nio.charset.StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for(int index = 0; index < length; ++index) {
            char c = chars[index];
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(result);
    }

	static {
        initStrings();
    }
}
