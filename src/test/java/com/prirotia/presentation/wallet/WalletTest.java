package com.prirotia.presentation.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import app.dialog.IncorrectPrivateKeyDialog;
import app.secure.SecurePrefs;
import app.wallet.WalletManager;
import app.wallet.WalletStorage;
import app.wallet.pin.AccountInfoDialog;
import app.wallet.pin.EnterTransportPinDialog;
import app.contract.farm.FarmRepository;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.prirotia.AppRunner;
import com.prirotia.R;
import com.prirotia.presentation.dashboard.DashboardActivity;
import com.prirotia.presentation.qrcode.QrScannerActivity;
import com.prirotia.presentation.view.wallet.ImportWalletEditView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Key format: 16 dash-ended groups of four followed by two more characters, 66 key characters
     * in all (82 with dashes), drawn from the 24 characters listed.
     */
    private static final String KEY = "([3479ACDEFHJKLMNPQRTUVWXY]{4}-){16}[3479ACDEFHJKLMNPQRTUVWXY]{2}";
    private WalletSteps steps;

    @Before
    public void setUp() throws Exception {
        steps = new WalletSteps();
        // A pack and a main wallet, so the farm wallet screens are reachable in every test.
        steps.buyPack();
    }

    @After
    public void tearDown() {
        steps.server.stop();
    }

    @Test
    public void createdWalletIsShownRegisteredAndLeadsToTheDashboard() {
        WalletCreateActivity create = steps.open(WalletCreateActivity.class);
        WalletSteps.type(create, R.id.create_wallet_pin_input, WalletSteps.PIN);
        // A confirmation that differs from the PIN; the generate button must show the mismatch
        // notice and not create a wallet.
        WalletSteps.type(create, R.id.create_wallet_pin_confirm, "4321");
        // The button enables only after the typed PINs are processed, so the test waits for it
        // before clicking.
        AppRunner.await(() -> create.findViewById(R.id.create_wallet_generate).isEnabled());
        create.findViewById(R.id.create_wallet_generate).performClick();
        assertEquals(View.VISIBLE, create.findViewById(R.id.createWalletPinNotMatch).getVisibility());

        WalletSteps.type(create, R.id.create_wallet_pin_confirm, WalletSteps.PIN);
        create.findViewById(R.id.create_wallet_generate).performClick();

        WalletCreatedActivity created = steps.started(WalletCreatedActivity.class);
        String shown = ((TextView) created.findViewById(R.id.tv_private_key_wallet_created)).getText().toString();
        // The shown text is used only as the failure message; the check is that the stored private
        // key has the key format.
        assertTrue(shown, SecurePrefs.getString(steps.app, "farm_private_key", "").matches(KEY));
        assertNotNull(((ImageView) created.findViewById(R.id.iv_qr_wallet_created)).getDrawable());
        ((CompoundButton) created.findViewById(R.id.confirm_checkbox)).setChecked(true);
        created.findViewById(R.id.finish_btn).performClick();

        steps.started(DashboardActivity.class);
        // The server account's farm address equals the local wallet's address, which proves the
        // new wallet was registered.
        assertEquals(WalletManager.getWalletAddress(steps.app), steps.server.account(WalletSteps.EMAIL).farmAddress);
    }

    @Test
    public void exportedKeyImportsOnAnotherDevice() {
        String address = steps.farmWallet();
        String key = export();

        // Same user, no local wallet or prefs; the import must rebuild the same address and key.
        steps.newDevice();
        importKey(key, WalletSteps.PIN);

        steps.started(DashboardActivity.class);
        assertEquals(address, WalletManager.getWalletAddress(steps.app));
        assertEquals(key, SecurePrefs.getString(steps.app, "farm_private_key", ""));
    }

    @Test
    public void wrongTransportPinIsReported() {
        steps.farmWallet();
        String key = export();
        steps.newDevice();

        WalletImportActivity screen = importKey(key, "9999");

        AppRunner.awaitText(screen.getWindow().getDecorView(), screen.getString(R.string.error_wallet_create_wrong_pin));
        // After a wrong PIN no seed is stored.
        assertEquals("", SecurePrefs.getString(steps.app, "wallet_private_seed", ""));
    }

    @Test
    public void keyIsTypedFieldByField() {
        WalletImportActivity screen = steps.open(WalletImportActivity.class);
        ImportWalletEditView fields = screen.findViewById(R.id.importWalletView);
        View first = fields.findViewById(R.id.import_wallet_edit1);
        // A down and an up event at (1, 1) act as a tap on the first key field.
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue("the tapped field takes the typing", first.isFocused());
        // Sixteen copies of "ACDE" plus "FH" make 66 characters, the full key length, typed one
        // character at a time into whichever field has focus, so each full field must pass focus
        // to the next.
        String key = new String(new char[16]).replace("\0", "ACDE") + "FH";
        for (char c : key.toCharArray()) {
            ((EditText) fields.findFocus()).append(String.valueOf(c));
        }

        // getLine gives the key with dashes between the groups; with the dashes removed it must
        // equal the typed text.
        assertEquals(key, fields.getLine().replace("-", ""));
        assertTrue(screen.findViewById(R.id.btn_next_wallet_import).isEnabled());
    }

    @Test
    public void malformedKeyIsReported() {
        WalletImportActivity screen = steps.open(WalletImportActivity.class);
        ClipboardManager clipboard = (ClipboardManager) steps.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Sixty-six 'A' characters: the full key length, all from the key alphabet, pasted at once
        // into the first field.
        clipboard.setPrimaryClip(ClipData.newPlainText("key", new String(new char[66]).replace('\0', 'A')));
        ((EditText) screen.findViewById(R.id.import_wallet_edit1)).onTextContextMenuItem(android.R.id.paste);
        enterTransportPin(screen, WalletSteps.PIN);

        // This input gets the same error text as a wrong PIN.
        AppRunner.awaitText(screen.getWindow().getDecorView(), screen.getString(R.string.error_wallet_create_wrong_pin));
    }

    @Test
    public void failedRegistrationShowsItsMessageAndDropsTheWallet() {
        steps.farmWallet();
        String key = export();
        steps.newDevice();
        // Stopped after the export, so only the registration made during the import fails.
        steps.server.stop();

        importKey(key, WalletSteps.PIN);

        AppRunner.await(() -> steps.app.getString(R.string.msg_err_etc).equals(ShadowToast.getTextOfLatestToast()));
        // A failed registration leaves no current wallet behind.
        assertNull(WalletStorage.currentWallet);
    }

    @Test
    public void keyOfAnotherUsersWalletIsRefused() {
        String address = steps.farmWallet();
        String key = export();
        // The wallet is taken from this user on the server and registered as another user's main
        // wallet, so the key now belongs to someone else.
        steps.server.account(WalletSteps.EMAIL).farmAddress = null;
        steps.server.registerMainWallet("otp@farm.test", address);

        WalletImportActivity screen = importKey(key, WalletSteps.PIN);

        AppRunner.fragment(screen, IncorrectPrivateKeyDialog.class);
        // The refused key is cleared from the entry fields.
        assertEquals("", ((EditText) screen.findViewById(R.id.import_wallet_edit1)).getText().toString());
    }

    @Test
    public void infoButtonShowsTheAccount() {
        SecurePrefs.putLong(steps.app, "user_id", 1001L);
        // A 16-character address.
        FarmRepository.instance.setFarmWalletAddress("ABCDEFGHIJKLMNOP");
        WalletImportActivity screen = steps.open(WalletImportActivity.class);

        screen.findViewById(R.id.iv_info_wallet_import).performClick();

        AccountInfoDialog dialog = AppRunner.fragment(screen, AccountInfoDialog.class);
        assertEquals("1001", ((TextView) dialog.requireView().findViewById(R.id.tv_user_id_account_info)).getText().toString());
        // Shown masked: the first three and last five characters, with eight stars in between, 3 +
        // 8 + 5 = 16.
        assertEquals("ABC********LMNOP", ((TextView) dialog.requireView().findViewById(R.id.tv_wallet_address_account_info)).getText().toString());
    }

    @Test
    public void scannerRefusesWhatIsNoKey() {
        QrScannerActivity scanner = steps.open(QrScannerActivity.class);

        // A QR result that is not a key.
        scanner.handleResult(new Result("https://example.org", null, null, BarcodeFormat.QR_CODE));

        assertEquals(scanner.getString(R.string.camera_failScan), ShadowToast.getTextOfLatestToast());
        // The scanner shows the failure toast and stays open for another scan.
        assertFalse(scanner.isFinishing());
    }

    /** Exports the farm wallet with the PIN through the export screens; returns the key shown. */
    private String export() {
        WalletExportPinActivity pin = steps.open(WalletExportPinActivity.class);
        WalletSteps.type(pin, R.id.create_wallet_pin_input, WalletSteps.PIN);
        WalletSteps.type(pin, R.id.create_wallet_pin_confirm, WalletSteps.PIN);
        AppRunner.await(() -> pin.findViewById(R.id.create_wallet_generate).isEnabled());
        pin.findViewById(R.id.create_wallet_generate).performClick();

        WalletExportActivity export = steps.started(WalletExportActivity.class);
        assertNotNull(((ImageView) export.findViewById(R.id.iv_qr_wallet_created)).getDrawable());
        ((CompoundButton) export.findViewById(R.id.confirm_checkbox)).setChecked(true);
        export.findViewById(R.id.finish_btn).performClick();
        steps.started(DashboardActivity.class);
        // The key comes from the extra that the PIN screen passed to the export screen; the
        // dashboard check above ensures the export flow finished first.
        String key = export.getIntent().getStringExtra(WalletExportPinActivity.KEY_PRIVATE_KEY_HEX);
        assertTrue(key, key.matches(KEY));
        return key;
    }

    /** Scans the key on the import screen and imports it with the transport PIN. */
    private WalletImportActivity importKey(String key, String pin) {
        WalletImportActivity screen = steps.open(WalletImportActivity.class);
        screen.findViewById(R.id.btn_scan_qr_wallet_import).performClick();
        // The key is scanned without dashes, as a QR code would hold it.
        steps.started(QrScannerActivity.class).handleResult(new Result(key.replace("-", ""), null, null, BarcodeFormat.QR_CODE));
        // Waits until the scanner has returned to the import screen before the PIN is entered.
        steps.started(WalletImportActivity.class);
        enterTransportPin(screen, pin);
        return screen;
    }

    private static void enterTransportPin(WalletImportActivity screen, String pin) {
        // Next must already be enabled, which means the scanned or pasted key filled the fields.
        assertTrue(screen.findViewById(R.id.btn_next_wallet_import).isEnabled());
        screen.findViewById(R.id.btn_next_wallet_import).performClick();
        EnterTransportPinDialog dialog = AppRunner.fragment(screen, EnterTransportPinDialog.class);
        ((EditText) dialog.requireView().findViewById(R.id.et_pin_enter_transport)).setText(pin);
        dialog.requireView().findViewById(R.id.btn_import_enter_transport_pin).performClick();
    }
}
