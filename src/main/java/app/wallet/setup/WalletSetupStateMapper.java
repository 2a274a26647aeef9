/*
 * Builds once, at class load, a table indexed by setup status ordinal that gives each listed
 * status a case number from 1 to 6. Any status not listed keeps the default 0.
 */
package app.wallet.setup;

import app.contract.setup.SetupStatus;

/**
 * Maps each setup status to its case number for switches over the status.
 */
public final class WalletSetupStateMapper {

    /**
     * Sized from values(), so every status ordinal is a valid index.
     */
    public static final int[] SETUP_STATUS_SWITCH_MAP = new int[SetupStatus.values().length];

    static {
        SETUP_STATUS_SWITCH_MAP[SetupStatus.NO_MAIN_WALLET.ordinal()] = 1;
        SETUP_STATUS_SWITCH_MAP[SetupStatus.NO_FARM_WALLET.ordinal()] = 2;
        SETUP_STATUS_SWITCH_MAP[SetupStatus.NO_FARM_PUBLIC_KEY.ordinal()] = 3;
        SETUP_STATUS_SWITCH_MAP[SetupStatus.NO_LICENSE.ordinal()] = 4;
        SETUP_STATUS_SWITCH_MAP[SetupStatus.FARM_WALLET_NOT_REGISTERED.ordinal()] = 5;
        SETUP_STATUS_SWITCH_MAP[SetupStatus.ALL_SET_UP.ordinal()] = 6;
    }

}
