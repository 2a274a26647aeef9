/*
 * Success handler for the signing request. When a sent-transaction result arrives, it hides the
 * dialog's progress group and asks the dialog to show its success dialog; the result's contents
 * are not read.
 */
package app.smartcontract.sign;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import app.ResourceIds;

import com.prirotia.network.models.v3.entity.SentTransactionInfo;

import io.reactivex.functions.Consumer;

public final class SignSuccessConsumer<T> implements Consumer<SentTransactionInfo> {
    public final SignSmartContractDialog fragment;

    public SignSuccessConsumer(SignSmartContractDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(SentTransactionInfo sentTransactionInfo) {
        Group progressGroup = (Group) fragment.findCachedView(ResourceIds.group_progress_sign_smart_contract);
        progressGroup.setVisibility(View.GONE);
        fragment.showSuccessDialog();
    }

}
