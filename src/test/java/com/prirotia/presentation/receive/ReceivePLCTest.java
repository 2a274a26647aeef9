/*
 * Tests the receive screen for the current wallet: the address text, the QR image, copying and
 * sharing. Before each test a new Wallet is put in WalletStorage and its address is read, so the
 * screen built afterwards shows that address. The QR is checked by decoding the bitmap in the
 * image view with ZXing, not by comparing images.
 */
package com.prirotia.presentation.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import app.wallet.Wallet;
import app.wallet.WalletManager;
import app.wallet.WalletStorage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.prirotia.AppRunner;
import com.prirotia.AppTest;
import com.prirotia.R;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Receive: the farm address as text and QR (with the typed amount), copied or shared as an image. */
public class ReceivePLCTest extends AppTest {
    private String address;
    private ReceivePLCActivity screen;

    @Before
    public void openWithWallet() {
        // This must come before the screen is built, because the screen reads the current wallet.
        WalletStorage.currentWallet = new Wallet();
        address = WalletManager.getWalletAddress(RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(ReceivePLCActivity.class).setup().get();
    }

    /**
     * Copies the bitmap's ARGB pixels row by row into one array, wraps them as a luminance source,
     * binarizes them and decodes the QR text; decode throws if no code is found.
     */
    private String qrText() throws Exception {
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_qr_receive_plc)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void qrCarriesAddressAndTypedAmount() throws Exception {
        assertEquals(address, ((TextView) screen.findViewById(R.id.tv_wallet_address_receive_plc)).getText().toString());
        EditText amount = screen.findViewById(R.id.et_amount_receive_plc);
        // Text is appended piece by piece, as typing would add it: 1, then 2,5 whose comma becomes
        // a point, then x, which is dropped, leaving 12.5.
        amount.getText().append("1");
        amount.getText().append("2,5");
        amount.getText().append("x");
        assertEquals("12.5", amount.getText().toString());
        assertEquals("plc://" + address + "?amount=12.5", qrText());
    }

    @Test
    public void addressIsCopied() {
        // Tapping the address is what copies it, and the clipboard's first item must hold exactly
        // the address.
        screen.findViewById(R.id.tv_wallet_address_receive_plc).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void qrIsSharedAsImage() {
        // The share menu item wraps a send intent in a chooser, so the chooser is unwrapped first.
        shadowOf(screen).clickMenuItem(R.id.item_share);
        AppRunner.idle();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(address, share.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out as a content URI of the app's file provider, backed by share.png in
        // the pictures folder, which must have been written with some content.
        assertEquals("com.prirotia.provider", image.getAuthority());
        File file = new File(screen.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "share.png");
        assertTrue(file.length() > 0);
    }
}
