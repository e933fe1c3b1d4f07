package app.dravaro.brazier;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Burning at brazier", register = true)
public class BurnBrazierTask extends Task
{


	private static final int BURNING_ANIMATION = 1248;
	private static final int IDLE_ANIMATION = 832;
    private static String[] strings;

    private final SetupContext state;

	private final SquireDravaroConfig config;


	// runs to wait before interacting with the brazier again
	private int interactCooldown = 0;

	@Inject
	public BurnBrazierTask(SquireDravaroConfig config, SetupContext state)
    {
        this.config = config;
        this.state = state;
    }

	@Override
	public boolean run()
	{
		if (!(state.isActive() && !state.isBusy() && !state.isPaused())) {
			return false;
		}
		var local = Players.getLocal();
        var brazier = this.state.getBrazier();
        var nearest = TileObjects.getNearest(brazier.getLocation(),
                object -> object.getName() != null && object.getName().toLowerCase(Locale.ROOT).contains(strings[4]) &&
                        object.hasAction(new String[]{strings[5]}) && brazier.getLocation().distanceTo(object) <= 3);
		if (nearest != null && !local.isMoving())
		{
			var brazierObject = (GameObject)nearest;
			var inMeleeDistance = brazierObject.getWorldArea().isInMeleeDistance(local.getWorldLocation());
			if (!inMeleeDistance)
			{
				Movement.walk(brazier.getLocation());
				return true;
			}
			if (Players.getLocal().getAnimation() == BURNING_ANIMATION && Inventory.contains(SetupContext.BRUMA_ROOT_ID)) {
				return false;
			}
			if (brazierObject.hasAction(new String[]{strings[0],}) && Players.getLocal().getAnimation() != IDLE_ANIMATION)
			{
				if (interactCooldown > 0) {
					--interactCooldown;
					return true;
				}
				brazierObject.interact(strings[1]);
				return true;
			}
			interactCooldown = 3;
			return false;
		}
		return false;
	}

	@Subscribe
	public void onChatMessage(ChatMessage chatMessage)
    {
        var text = chatMessage.getMessage();
        if (text.contains(strings[2]) || text.contains(strings[3])) {
            interactCooldown = 0;
        }
    }

	private static void initStrings() {
        strings = new String[6];
        strings[0] = decryptAes("", "");
        strings[1] = decryptDes("", "");
        strings[2] = decryptAes("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decodeBase64Xor("", "");
        strings[5] = decodeBase64Xor("", "");
    }

	private static String decodeBase64Xor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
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

	private static String decryptAes(String encoded, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(digest, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

	private static String decryptDes(String encoded, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

	static {
        initStrings();
    }
}
