package app.confirm;

import com.prirotia.presentation.transaction.SendTransactionActivity;

import k.a.a.a.v0.m.s0;

import p.a.r.c;

/**
 * Stores s0.f of the emitted string as the activity's entered amount. Input must be a String.
 */
public final class RecipientAddressConsumer<T> implements c {

    public final SendTransactionActivity activity;

    public RecipientAddressConsumer(SendTransactionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        String it = (String)obj;
        activity.enteredAmount = s0.f(it);
    }
}
