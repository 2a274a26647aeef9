package app.confirm;

import com.prirotia.presentation.transaction.SendTransactionActivity;

import kotlin.text.StringsKt;

import io.reactivex.functions.Consumer;

/**
 * Stores the emitted string as a Double (null for no number) as the activity's entered amount.
 * Input must be a String.
 */
public final class EnteredAmountConsumer<T> implements Consumer {

    public final SendTransactionActivity activity;

    public EnteredAmountConsumer(SendTransactionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        String it = (String)obj;
        // Text that does not parse sets null rather than keeping the previous amount.
        activity.enteredAmount = StringsKt.toDoubleOrNull(it);
    }
}
