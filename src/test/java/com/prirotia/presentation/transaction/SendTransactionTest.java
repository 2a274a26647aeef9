/*
 * Runs transfers end to end, starting from the settings row. open reaches the transfer screen
 * through settings and waits for the main wallet's address; confirm types an amount and accepts
 * the confirmation dialog; send chains the two. setUp funds the farm address with 10 coins on the
 * server, so tests check the balances the server keeps afterwards and, where it applies, the
 * dashboard list and the local store. Blocking and stopping the server happen after open, because
 * open itself needs the server to show the main address.
 */
package com.prirotia.presentation.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.auth.dialogs.AccountBlockedDialog;
import app.confirm.ConfirmTransactionDialogFragment;
import app.settings.SettingsFragment;
import app.transaction.completed.TransactionCompletedDialog;
import app.wallet.Wallet;
import com.prirotia.AppRunner;
import com.prirotia.FarmSteps;
import com.prirotia.R;
import com.prirotia.presentation.dashboard.DashboardActivity;
import com.prirotia.presentation.settings.SettingsActivity;
import com.prirotia.presentation.stub.InternalServerErrorStubActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import storage.TransactionDao;

/** Settings' transfer: the amount is confirmed, signed and sent to the main wallet. */
@RunWith(RobolectricTestRunner.class)
public class SendTransactionTest {
    private FarmSteps farm;

    @Before
    public void setUp() throws Exception {
        farm = new FarmSteps();
        farm.server.fund(farm.farmAddress, 10 * FarmSteps.COIN);
    }

    @After
    public void tearDown() {
        farm.stop();
    }

    @Test
    public void transferFromSettingsIsSentAndListed() {
        // The comma in 2,5 is read as a decimal point, so 2.5 coins go out.
        SendTransactionActivity screen = send("2,5");

        // Closing the completed dialog returns to the dashboard.
        AppRunner.fragment(screen, TransactionCompletedDialog.class).requireView()
                .findViewById(R.id.btn_ok_transaction_completed).performClick();

        DashboardActivity dashboard = farm.runner.await(DashboardActivity.class);
        long fee = 100_000;
        // 2.5 coins are 250,000,000 units; less the 100,000 fee, the main wallet holds
        // 249,900,000.
        assertEquals(250_000_000 - fee, farm.server.balance(farm.mainAddress));
        // The first transaction listed for the main address is the one just sent, and its id must
        // also be in the local transaction store.
        String txid = farm.server.transactions(farm.mainAddress).get(0).txid;
        RecyclerView list = dashboard.findViewById(R.id.rv_transactions);
        // The list fills asynchronously, so the test waits for two rows before asserting exactly
        // two.
        AppRunner.await(() -> list.getAdapter().getItemCount() >= 2);
        assertEquals("the funding and the transfer", 2, list.getAdapter().getItemCount());
        assertTrue(TransactionDao.getInstance(dashboard).getTransaction(txid) != null);
    }

    @Test
    public void typedCommaIsTheDecimalPoint() {
        SendTransactionActivity screen = open();
        ((EditText) screen.findViewById(R.id.transferAmountForTransfer)).append("6,3");
        // The amount was appended as typing would add it, so the comma conversion runs and the
        // dialog message must show 6.3.
        screen.findViewById(R.id.transferButton).performClick();

        TextView message = AppRunner.fragment(screen, ConfirmTransactionDialogFragment.class).requireView()
                .findViewById(R.id.tv_msg_confirm_transaction);
        assertEquals(screen.getString(R.string.msg_confirm_transaction, 6.3), message.getText().toString());
    }

    @Test
    public void tooLargeAmountIsRefused() {
        // Asking for 20 coins with only 10 funded: the screen reports not enough money, and the
        // farm balance stays at 10 coins.
        SendTransactionActivity screen = send("20");

        AppRunner.awaitText(screen.getWindow().getDecorView(), screen.getString(R.string.msg_not_enough_money));
        assertEquals(10 * FarmSteps.COIN, farm.server.balance(farm.farmAddress));
    }

    @Test
    public void sendWithAnotherKeyIsRefused() {
        // The server's farm key is replaced with a new wallet's key, so it no longer matches the
        // wallet the app sends from. The transfer fails with the general error, and nothing
        // reaches the main wallet.
        farm.server.account(FarmSteps.EMAIL).farmPubKey = new Wallet().key.serialize();

        SendTransactionActivity screen = send("1");

        AppRunner.awaitText(screen.getWindow().getDecorView(), screen.getString(R.string.msg_err_etc));
        assertEquals(0, farm.server.balance(farm.mainAddress));
    }

    @Test
    public void blockedUserSeesTheBlockedDialog() {
        SendTransactionActivity screen = open();
        // The account is blocked only after open, which needs the server to load the screen; the
        // confirmed transfer then gets the blocked answer.
        farm.server.setBlocked(FarmSteps.EMAIL, true);

        confirm(screen, "1");

        AppRunner.fragment(screen, AccountBlockedDialog.class);
    }

    @Test
    public void unreachableServerOpensTheServerErrorStub() {
        SendTransactionActivity screen = open();
        // The server is stopped after the screen has loaded, so only the transfer request finds no
        // server.
        farm.server.stop();

        confirm(screen, "1");

        farm.runner.await(InternalServerErrorStubActivity.class);
    }

    private SendTransactionActivity send(String amount) {
        return confirm(open(), amount);
    }

    /** Opens the transfer from Settings and waits for the main wallet. */
    private SendTransactionActivity open() {
        // The transfer row is tapped inside the settings fragment, the way a user reaches the
        // transfer.
        farm.runner.open(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        SettingsActivity settings = farm.runner.await(SettingsActivity.class);
        PreferenceFragmentCompat fragment = AppRunner.fragment(settings, SettingsFragment.class);
        fragment.findPreference(settings.getString(R.string.pref_transfer_funds)).performClick();
        SendTransactionActivity screen = farm.runner.await(SendTransactionActivity.class);
        // The main address appearing in the window shows the main wallet has loaded, and transfers
        // wait for that.
        AppRunner.awaitText(screen.getWindow().getDecorView(), farm.mainAddress);
        return screen;
    }

    /** Types the amount, taps the transfer and confirms it. */
    private static SendTransactionActivity confirm(SendTransactionActivity screen, String amount) {
        ((EditText) screen.findViewById(R.id.transferAmountForTransfer)).setText(amount);
        // setText replaces any earlier amount, and this tap opens the confirmation dialog whose
        // yes button sends.
        screen.findViewById(R.id.transferButton).performClick();
        AppRunner.fragment(screen, ConfirmTransactionDialogFragment.class).requireView()
                .findViewById(R.id.btn_yes_confirm_transaction).performClick();
        return screen;
    }
}
