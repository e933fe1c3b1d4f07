/*
 * A blocking framework task that restocks while the bank is open. It acts only when banking is
 * enabled in config and the bank interface is open. If the current inventory already matches the
 * configured setup, it returns false. Otherwise it returns whatever the setup's withdraw call
 * reports.
 */
package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import net.unethicalite.api.items.Bank;

@TaskDesc(
        name = "Handle banking",
        priority = 10,
        blocking = true
)
public class HandleBankingTask extends Task{
    private final SquireDravaroConfig config;

    private final SetupContext setupContext;

    @Inject
    public HandleBankingTask(SquireDravaroConfig config, SetupContext setupContext) {
        this.config = config;
        this.setupContext = setupContext;
    }

    @Override
    public boolean run() {
        if (!config.bank()) {
            return false;
        }

        if (!Bank.isOpen()) {
            return false;
        }

        final InventorySetup setup = setupContext.getInventorySetup();

        if(setup.matchesInventory())
        {
            return false;
        }
        else return setup.withdraw();
    }
}
