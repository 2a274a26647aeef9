package app.ui.wallet;

import android.text.InputFilter;
import android.text.Spanned;

import com.prirotia.presentation.view.wallet.ImportWalletEditView;

/**
 * Input filter that caps the wallet field at two characters, reading the current length from the
 * view's field rather than from dest.
 */
public class MaxTwoCharFilter implements InputFilter {

    public final ImportWalletEditView walletEditView;

    public MaxTwoCharFilter(ImportWalletEditView walletEditView) {
        this.walletEditView = walletEditView;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A field that already holds two or more characters rejects every new insertion.
            if (walletEditView.editText17.length() >= 2) {
                return "";
            }
        // Longer pasted text is cut to what still fits in two characters; returning null accepts the
        // input unchanged.
        int room = 2 - walletEditView.editText17.length();
        return source.length() > room ? source.toString().substring(0, room) : null;
    }
}
