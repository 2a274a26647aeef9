/*
 * Checks the contracts screen against contracts created on the server through FarmRepository
 * directly, without the signing dialog. Each test starts from a farm funded with 10 coins and
 * creates at most one contract. It opens the screen with open and reads the first row through
 * awaitRow. The row is checked for its amounts, its expand toggle, the explorer link, the end date
 * of its period and, when there is no contract, the empty state.
 */
package com.prirotia.presentation.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.contract.farm.FarmRepository;
import app.ui.DateFormatter;
import com.prirotia.AppRunner;
import com.prirotia.FarmSteps;
import com.prirotia.R;
import com.prirotia.network.models.v3.request.CreateSmartContractTxRequestParams;
import com.prirotia.presentation.explorer.ExplorerActivity;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.StandInLedger;

/** The farm wallet's minting contracts, paged from the farm.server. */
@RunWith(RobolectricTestRunner.class)
public class SmartContractsTest {
    private FarmSteps farm;

    @Before
    public void setUp() throws Exception {
        farm = new FarmSteps();
        // Ten coins cover the 4-coin contract that the tests create from this balance.
        farm.server.fund(farm.farmAddress, 10 * FarmSteps.COIN);
    }

    @After
    public void tearDown() {
        farm.stop();
    }

    @Test
    public void contractIsListedExpandedAndOpensTheExplorer() {
        // blockingFirst waits until the server has recorded the contract, so the screen finds it
        // when it loads.
        FarmRepository.INSTANCE.createSmartContractTx(
                new CreateSmartContractTxRequestParams(farm.farmAddress, 4 * FarmSteps.COIN)).blockingFirst();
        SmartContractsActivity screen = open();

        RecyclerView list = screen.findViewById(R.id.rv_smart_contracts);
        View row = awaitRow(list);
        assertEquals("4.00", ((TextView) row.findViewById(R.id.tv_frozen_value_smart_contract)).getText().toString());
        // 0.40 is a tenth of the 4.00 frozen in the contract.
        assertEquals("0.40", ((TextView) row.findViewById(R.id.tv_minted_value_smart_contract)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.ll_additional_info_smart_contract).getVisibility());

        row.performClick();
        AppRunner.idle();
        // The row is looked up again after the click, because the adapter may rebind position 0 to
        // a different view.
        row = list.getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_additional_info_smart_contract).getVisibility());

        row.findViewById(R.id.tv_more_details_smart_contract).performClick();
        ExplorerActivity explorer = farm.runner.await(ExplorerActivity.class);
        // The explorer must receive the id of the transaction the server recorded for this
        // contract.
        assertEquals(farm.server.mintingContracts().get(0).txid, explorer.getIntent().getStringExtra("TX_ID"));
    }

    @Test
    public void periodEndsAtTheLastPayout() {
        FarmRepository.INSTANCE.createSmartContractTx(
                new CreateSmartContractTxRequestParams(farm.farmAddress, 4 * FarmSteps.COIN)).blockingFirst();
        StandInLedger.MintingContract contract = farm.server.mintingContracts().get(0);
        StandInLedger.Tx tx = farm.server.transactions(farm.farmAddress).get(0);
        // 180 days before the contract's end falls well inside its term.
        long halfway = contract.endsAt - TimeUnit.DAYS.toMillis(180);
        // Appends a payout of a tenth of a coin to the contract's beneficiary, dated halfway. It
        // gets the next output index because the index is the current size of the list.
        tx.outputs.add(new StandInLedger.Output(tx.txid, tx.outputs.size(), contract.benAddress, FarmSteps.COIN / 10, halfway));

        View row = awaitRow(open().findViewById(R.id.rv_smart_contracts));
        String period = ((TextView) row.findViewById(R.id.tv_period_smart_contract)).getText().toString();
        // Passes only if the period shown ends with the contract's own end date as DateFormatter
        // formats it, even with the payout dated halfway.
        assertTrue(period, period.endsWith(DateFormatter.formatDate(contract.endsAt)));
    }

    @Test
    public void noContractsShowsTheEmptyState() {
        SmartContractsActivity screen = open();

        View empty = screen.findViewById(R.id.cl_no_contracts_smart_contracts);
        // Awaited because the empty view becomes visible only after the list load has finished.
        AppRunner.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    private SmartContractsActivity open() {
        farm.runner.open(new Intent(RuntimeEnvironment.getApplication(), SmartContractsActivity.class));
        return farm.runner.await(SmartContractsActivity.class);
    }

    /**
     * Also used by SignSmartContractTest. It waits for the list to lay out a child, then asserts
     * that one is there, so a list that is still empty fails with "no contract listed".
     */
    static View awaitRow(RecyclerView list) {
        AppRunner.await(() -> list.getChildCount() > 0);
        assertTrue("no contract listed", list.getChildCount() > 0);
        return list.getChildAt(0);
    }
}
