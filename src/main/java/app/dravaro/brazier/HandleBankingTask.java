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
        if (isZero(config.bank() ? 1 : 0)) {
            return false;
        }

        if (isZero(Bank.isOpen() ? 1 : 0)) {
            return false;
        }

        final InventorySetup setup = setupContext.getInventorySetup();

        if(isNonZero(setup.matchesInventory() ? 1 : 0))
        {
            return false;
        }
        else return setup.withdraw();
    }
    private static boolean isZero(int n) {
        return n == "".length();
    }
    private static boolean isNonZero(int n) {
        return n != 0;
    }
}
