/*
 * Spreads text across seventeen input fields, with fields 1–16 meant for four characters and the
 * last for two. init inflates the layout, and bindViews wires every field to one shared
 * TextWatcher and to this view's paste callback; init then fetches the keyboard and clipboard
 * services. On each edit the watcher first moves focus or overflow text through setFocus, then
 * reports validity to the StateChangedListener. Pasted text loses its dashes and is dealt out four
 * characters per field by distributeText, while getLine joins the fields back with dashes.
 */
package com.prirotia.presentation.view.wallet;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.prirotia.R;

import app.ui.wallet.MaxTwoCharFilter;

import java.util.ArrayList;
import java.util.List;

public class ImportWalletEditView extends FrameLayout
    implements ImportWalletEditText.ContextMenuListener {

  public ClipboardManager clipboardManager;

  /**
   * Fields in on-screen order; setFocus, distributeText and getLine all treat index i + 1 as the
   * field after i.
   */
  public List<ImportWalletEditText> editTexts;
  /**
   * One watcher is shared by all fields, and setFocus detaches it around its own setText calls so
   * those writes do not re-enter onTextChanged.
   */
  public TextWatcher textWatcher;
  public InputMethodManager inputMethodManager;
  public ImportWalletEditText editText1;
  public ImportWalletEditText editText2;
  public ImportWalletEditText editText3;
  public ImportWalletEditText editText4;
  public ImportWalletEditText editText5;
  public ImportWalletEditText editText6;
  public ImportWalletEditText editText7;
  public ImportWalletEditText editText8;
  public ImportWalletEditText editText9;
  public ImportWalletEditText editText10;
  public ImportWalletEditText editText11;
  public ImportWalletEditText editText12;
  public ImportWalletEditText editText13;
  public ImportWalletEditText editText14;
  public ImportWalletEditText editText15;
  public ImportWalletEditText editText16;
  public ImportWalletEditText editText17;
  /**
   * The watcher calls this on every text change without a null check, so setOnStateChangedListener
   * must run before any text is typed or pasted.
   */
  public StateChangedListener stateChangedListener;

  public ImportWalletEditView(Context context) {
    super(context);
    init(context);
  }

  public ImportWalletEditView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public void bindViews(View v) {
    editText1 = v.findViewById(R.id.import_wallet_edit1);
    editText2 = v.findViewById(R.id.import_wallet_edit2);
    editText3 = v.findViewById(R.id.import_wallet_edit3);
    editText4 = v.findViewById(R.id.import_wallet_edit4);
    editText5 = v.findViewById(R.id.import_wallet_edit5);
    editText6 = v.findViewById(R.id.import_wallet_edit6);
    editText7 = v.findViewById(R.id.import_wallet_edit7);
    editText8 = v.findViewById(R.id.import_wallet_edit8);
    editText9 = v.findViewById(R.id.import_wallet_edit9);
    editText10 = v.findViewById(R.id.import_wallet_edit10);
    editText11 = v.findViewById(R.id.import_wallet_edit11);
    editText12 = v.findViewById(R.id.import_wallet_edit12);
    editText13 = v.findViewById(R.id.import_wallet_edit13);
    editText14 = v.findViewById(R.id.import_wallet_edit14);
    editText15 = v.findViewById(R.id.import_wallet_edit15);
    editText16 = v.findViewById(R.id.import_wallet_edit16);
    editText17 = v.findViewById(R.id.import_wallet_edit17);

    editTexts = new ArrayList<>();
    textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs before the length check, so a five-character overflow is already split across two
        // fields when lengths are counted.
        setFocus(s);
        boolean state = true;

        for (int i = 0; i < editTexts.size(); i++) {
          // Valid only when fields 1–16 hold exactly 4 characters and field 17 exactly 2; sixteen
          // full fields plus "A" in the last gives false.
          int lengthToCheck = (i == editTexts.size() - 1) ? 2 : 4;
          if (editTexts.get(i).getText().length() != lengthToCheck) {
            state = false;
            break;
          }
        }
        stateChangedListener.onValidityChanged(state);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    };

    editTexts.add(editText1);
    editTexts.add(editText2);
    editTexts.add(editText3);
    editTexts.add(editText4);
    editTexts.add(editText5);
    editTexts.add(editText6);
    editTexts.add(editText7);
    editTexts.add(editText8);
    editTexts.add(editText9);
    editTexts.add(editText10);
    editTexts.add(editText11);
    editTexts.add(editText12);
    editTexts.add(editText13);
    editTexts.add(editText14);
    editTexts.add(editText15);
    editTexts.add(editText16);
    editTexts.add(editText17);

    for (int i = 0; i < editTexts.size(); i++) {
      ImportWalletEditText editText = editTexts.get(i);
      editText.addTextChangedListener(textWatcher);
      editText.setOnTextContextMenuItemListener(this);
    }

    // One AllCaps instance serves every field, so typed and pasted letters are stored upper-case.
    InputFilter filter = new InputFilter.AllCaps();

    for (int i = 0; i < editTexts.size(); i++) {
      editTexts.get(i).setFilters(new InputFilter[] { filter });
    }

    MaxTwoCharFilter charFilter = new MaxTwoCharFilter(this);
    // setFilters replaces the array set above, so the last field's list repeats AllCaps beside
    // MaxTwoCharFilter.
    editText17.setFilters(new InputFilter[] { charFilter, filter });
  }

  /**
   * Finds the field whose Editable has the same hashCode as the changed text s, then acts on that
   * field's new length.
   */
  private void setFocus(CharSequence s) {
    for (int i = 0; i < editTexts.size(); i++) {
      ImportWalletEditText editText = editTexts.get(i);
      Editable text = editText.getText();

      if (text != null && text.hashCode() == s.hashCode()) {
        // Any length of 2 or more in the last field hides the soft keyboard, using editText16's
        // window token. This branch also keeps the last field out of the overflow case below, so i
        // + 1 stays in range there.
        if (text.length() >= 2 && i == editTexts.size() - 1) {
          inputMethodManager.hideSoftInputFromWindow(editText16.getWindowToken(), 0);
        } else if (text.length() == 5) {
          editText.removeTextChangedListener(textWatcher);
          editText.setText(s.subSequence(0, s.length() - 1));
          editText.addTextChangedListener(textWatcher);

          ImportWalletEditText nextEditText = editTexts.get(i + 1);

          nextEditText.removeTextChangedListener(textWatcher);
          nextEditText.setText(s.subSequence(s.length() - 1, s.length()));
          nextEditText.requestFocus();
          nextEditText.setSelection(nextEditText.getText().length());
          nextEditText.addTextChangedListener(textWatcher);
          return;
        } else if (text.length() == 0 && i != 0) {
          ImportWalletEditText previousEditText = editTexts.get(i - 1);
          previousEditText.requestFocus();
          previousEditText.setSelection(previousEditText.getText().length());
          return;
        }
      }
    }
  }

  @Override
  public void onPaste() {
    // Only the first clip item is used, coerced to text, and it replaces all current field
    // contents.
    if (clipboardManager.hasPrimaryClip()) {
      //noinspection ConstantConditions
      distributeText(clipboardManager.getPrimaryClip().getItemAt(0).coerceToText(getContext()).toString());
    }
  }

  @Override
  public void onCut() {
    //do nothing
  }

  @Override
  public void onCopy() {
    //do nothing
  }

  public final void init(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);

    View inflated = inflater.inflate(getLayoutRes(), this);

    bindViews(inflated);

    // Both services are fetched after bindViews, so they are still null while bindViews runs;
    // setFocus and onPaste are the code that reads them.
    inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
  }

  public void distributeText(String text) {
    // Each setText here and below fires the shared watcher, so focus and the validity callback
    // update as fields are filled.
    clearAll();

    text = text.replaceAll("-", "");
    // Nothing to place: no field is filled and focus stays where it is.
    if (text.isEmpty()) {
      return;
    }

    final int length = text.length();

    // All full blocks
    final int fullBlocks = length / 4;
    // Total blocks
    final int allBlocks = (int)Math.ceil(((double)length / 4));

    // For "ABCD-EFGH-IJ" the text becomes "ABCDEFGHIJ": length 10, fullBlocks 2 and allBlocks 3.
    // Fields 1 and 2 get "ABCD" and "EFGH", and field 3 gets "IJ" and the focus.
    int blockCounter = fullBlocks;
    int currentIndex = 0;

    int i = 0;

    // Stops at the last field even when full blocks remain, so characters beyond seventeen blocks
    // are never placed.
    while (i < editTexts.size() && blockCounter > 0) {
      ImportWalletEditText editText = editTexts.get(i);

      editText.setText(text.substring(currentIndex, currentIndex + 4));

      currentIndex += 4;
      blockCounter--;
      i++;
    }

    ImportWalletEditText editText;

    // A partial block is written only when the length is not a multiple of 4. With length 8,
    // allBlocks equals fullBlocks at 2, and field 2 just takes focus. When more blocks are needed
    // than there are fields, focus goes to the last field.
    if (allBlocks <= editTexts.size()) {
      editText = editTexts.get(allBlocks - 1);

      if (allBlocks != fullBlocks) {
        editText.setText(text.substring(currentIndex));
      }
    } else {
      editText = editTexts.get(editTexts.size() - 1);
    }

    editText.requestFocus();
    editText.setSelection(editText.getText().length());
  }

  public void clearAll() {
    for (ImportWalletEditText editText : editTexts) {
      editText.setText("");
    }
  }

  public int getLayoutRes() {
    return R.layout.view_import_wallet_edit;
  }

  // FIXME: wtf do we need to concatenate values with hyphens ?
  public String getLine() {
    // Adds a "-" before every field after the first, empty ones included, so the result holds all
    // seventeen values with sixteen added hyphens.
    StringBuilder stringBuilder = new StringBuilder(editTexts.get(0).getText().toString());

    for (int i = 1; i < editTexts.size(); i++) {
      stringBuilder.append("-").append(editTexts.get(i).getText().toString());
    }

    return stringBuilder.toString();
  }

  public void setOnStateChangedListener(StateChangedListener listener) {
    stateChangedListener = listener;
  }

  /**
   * Receives the result of the length check after each text change: true only when every field has
   * its required length.
   */
  public interface StateChangedListener {
    void onValidityChanged(boolean valid);
  }

}
