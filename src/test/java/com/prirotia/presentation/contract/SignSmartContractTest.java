/*
 * Tests the sign-contract dialog that the dashboard's get-profit button opens, using a fresh
 * FarmSteps fixture for each test. Each test funds the farm address on the server and opens the
 * dashboard through getProfit. That method waits for the funded balance to show before it taps.
 * The test then signs through sign or checks whichever dialog appears. Results are checked on
 * screen and in the server's list of minting contracts, which stays empty in every test where
 * signing does not go through.
 */
package com.prirotia.presentation.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.smartcontract.sign.ErrorDialog;
import app.smartcontract.sign.MaxLimitDialog;
import app.smartcontract.sign.SignSmartContractDialog;
import app.smartcontract.sign.SuccessDialog;
import app.wallet.Wallet;
import com.prirotia.AppRunner;
import com.prirotia.FarmSteps;
import com.prirotia.R;
import com.prirotia.presentation.dashboard.DashboardActivity;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new minting contract signed from the farm page: the farm balance, capped by the free max load. */
@RunWith(RobolectricTestRunner.class)
public class SignSmartContractTest {
    /**
     * Built in setUp and stopped in tearDown, so no server or runner is carried into the next
     * test.
     */
    private FarmSteps farm;

    @Before
    public void setUp() throws Exception {
        farm = new FarmSteps();
    }

    @After
    public void tearDown() {
        farm.stop();
    }

    @Test
    public void signedContractOpensTheList() {
        // Ten coins in raw units: the list later shows them as 10.00, and the server records the
        // same raw amount.
        farm.server.fund(farm.farmAddress, 10 * FarmSteps.COIN);
        DashboardActivity dashboard = getProfit("10");

        sign(dashboard);

        AppRunner.fragment(dashboard, SuccessDialog.class).requireView()
                .findViewById(R.id.btn_action_smart_contract).performClick();
        SmartContractsActivity list = farm.runner.await(SmartContractsActivity.class);
        TextView frozen = SmartContractsTest.awaitRow((RecyclerView) list.findViewById(R.id.rv_smart_contracts))
                .findViewById(R.id.tv_frozen_value_smart_contract);
        assertEquals("10.00", frozen.getText().toString());
        // Comparing raw units, not the formatted text, shows that the whole funded balance went
        // into the contract.
        assertEquals(10 * FarmSteps.COIN, farm.server.mintingContracts().get(0).amount);
    }

    @Test
    public void amountOverTheLimitShowsTheLimit() {
        // 600 coins is over the cap, so get profit leads to the limit dialog and no contract
        // reaches the server.
        farm.server.fund(farm.farmAddress, 600 * FarmSteps.COIN);

        DashboardActivity dashboard = getProfit("600");

        AppRunner.fragment(dashboard, MaxLimitDialog.class);
        assertEquals(0, farm.server.mintingContracts().size());
    }

    @Test
    public void refusedSignatureShowsTheError() {
        farm.server.fund(farm.farmAddress, 10 * FarmSteps.COIN);
        // The account's farm key is replaced with a key from a new wallet, so the server no longer
        // matches the app's signature against it and refuses it.
        farm.server.account(FarmSteps.EMAIL).farmPubKey = new Wallet().key.serialize();
        DashboardActivity dashboard = getProfit("10");

        sign(dashboard);

        ErrorDialog error = AppRunner.fragment(dashboard, ErrorDialog.class);
        AppRunner.awaitText(error.requireDialog().getWindow().getDecorView(), dashboard.getString(R.string.msg_err_etc));
        assertEquals(0, farm.server.mintingContracts().size());
    }

    @Test
    public void replyAfterTheDialogIsGoneIsDropped() {
        farm.server.fund(farm.farmAddress, 10 * FarmSteps.COIN);
        DashboardActivity dashboard = getProfit("10");
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // Errors that RxJava cannot deliver to a subscriber are collected here instead of being
        // thrown, so a reply that fails after the dismiss would show up in the list.
        RxJavaPlugins.setErrorHandler(errors::add);

        SignSmartContractDialog dialog = AppRunner.fragment(dashboard, SignSmartContractDialog.class);
        sign(dashboard);
        // Dismissed right after the tap, so the server's reply comes back with the dialog already
        // gone.
        dialog.dismiss();

        // Idles the main looper until an error is caught or 20 seconds pass. The test passes only
        // if nothing was caught.
        for (long end = System.currentTimeMillis() + 20_000; errors.isEmpty() && System.currentTimeMillis() < end; ) {
            AppRunner.idle();
        }
        assertEquals(Collections.emptyList(), errors);
    }

    @Test
    public void learnMoreShowsTheTerms() {
        farm.server.fund(farm.farmAddress, 10 * FarmSteps.COIN);
        SignSmartContractDialog dialog = AppRunner.fragment(getProfit("10"), SignSmartContractDialog.class);

        dialog.requireView().findViewById(R.id.tv_learn_more_sign_smart_contract).performClick();

        SignSmartContractDetailsActivity terms = farm.runner.await(SignSmartContractDetailsActivity.class);
        TextView message = terms.findViewById(R.id.tv_msg_sign_smart_contract_details);
        // The terms text must state the 365-day period.
        assertTrue(message.getText().toString().contains("365 days"));
    }

    /** Opens the farm page, waits for the balance and taps "get profit". */
    private DashboardActivity getProfit(String balance) {
        farm.runner.open(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
        DashboardActivity dashboard = farm.runner.await(DashboardActivity.class);
        AppRunner.awaitText(dashboard.getWindow().getDecorView(), balance);
        dashboard.findViewById(R.id.btn_get_profit).performClick();
        return dashboard;
    }

    /**
     * Needs the sign dialog to be open on the dashboard already. It turns on the privacy-policy
     * switch and only then taps yes.
     */
    private static void sign(DashboardActivity dashboard) {
        SignSmartContractDialog dialog = AppRunner.fragment(dashboard, SignSmartContractDialog.class);
        ((CompoundButton) dialog.requireView().findViewById(R.id.switch_privacy_policy_smart_contract)).setChecked(true);
        dialog.requireView().findViewById(R.id.btn_yes_sign_smart_contract).performClick();
    }
}
