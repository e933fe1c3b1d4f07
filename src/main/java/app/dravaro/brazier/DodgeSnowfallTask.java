package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(
	name = "Dodging snowfall damage",
	priority = 5,
	blocking = true
)
public class DodgeSnowfallTask extends Task
{

	private final SetupContext state;

	private final List<WorldPoint> snowfallTiles = new ArrayList<>();

	@Inject
	public DodgeSnowfallTask(SetupContext state) {
        this.state = state;
    }

	@Override
	public boolean run() {
        var local = Players.getLocal();
        var tile = local.getWorldLocation();
        var client = Static.getClient();
        this.snowfallTiles.clear();
        var iterator = client.getGraphicsObjects().iterator();
        do {
            GraphicsObject graphicsObject;
            do {
                do {
                    if (!iterator.hasNext()) {
                        if (!this.snowfallTiles.contains(tile)) {
                            return this.snowfallTiles.contains(this.state.getBrazier().getLocation());
                        } else {
                            // walks south past the snowfall tiles, at most five steps
                            tile = tile.dy(-1);
                            var steps = 0;
                            while (this.snowfallTiles.contains(tile) && steps < 5) {
                                tile = tile.dy(-1);
                                ++steps;
                            }
                            Movement.walk(tile);
                            return true;
                        }
                    }

                    graphicsObject = iterator.next();
                } while (graphicsObject == null);
            } while (graphicsObject.getId() != 502);
            var localPoint = graphicsObject.getLocation();
            if (localPoint != null) {
                var worldPoint = WorldPoint.fromLocal(client, localPoint);
                this.snowfallTiles.add(worldPoint);
            }
        } while(true);
    }

	public List<WorldPoint> getSnowfallTiles() {
        return this.snowfallTiles;
    }
}
