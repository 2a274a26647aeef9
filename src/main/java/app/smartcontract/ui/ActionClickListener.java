/*
 * Runs the given no-argument action on each click; the holder, position and contract passed to the
 * constructor are not kept.
 */
package app.smartcontract.ui;

import android.view.View;

import app.contract.minting.FrozenMintingContract;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    public final Function0 action;

    public ActionClickListener(SmartContractAdapter.SmartContractViewHolder holder, int position, Function0 action, FrozenMintingContract transaction) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.invoke();
    }
}
