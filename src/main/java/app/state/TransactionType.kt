/*
 * Turns a UiTransaction into one of six display kinds for a history row. Each kind supplies
 * string, colour and drawable resources: the title, the address label, the signed amount format,
 * the icon and the text colour. The companion's get, or its alias fromTransaction, picks the kind
 * from the transaction's type, and a null transaction or type gives INCORRECT.
 */
package app.state

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.prirotia.R
import e.a.q.model.UiTransaction

enum class TransactionType {
    SENT {
        override val addressTitleRes: Int
            get() = R.string.transaction_history_receiver_address
        override val iconRes: Int
            get() = R.drawable.ic_send
        override val textColorRes: Int
            get() = R.color.transaction_sent_color
        override val titleRes: Int
            get() = R.string.transaction_history_sent
        // SENT, INCORRECT and BOT_CONTRACT_DEACTIVATION use the negative amount format, and the
        // other three kinds use the positive one.
        override val amountRes: Int
            get() = R.string.transaction_amount_negative
    },
    RECEIVED {
        override val addressTitleRes: Int
            get() = R.string.transaction_history_sender_address
        override val iconRes: Int
            get() = R.drawable.ic_receive
        override val textColorRes: Int
            get() = R.color.transaction_received_color
        override val titleRes: Int
            get() = R.string.transaction_history_received
        override val amountRes: Int
            get() = R.string.transaction_amount_positive
    },
    MINTING {
        override val addressTitleRes: Int
            get() = R.string.transaction_history_minting_address
        override val iconRes: Int
            get() = R.drawable.ic_minting
        override val textColorRes: Int
            get() = R.color.transaction_minting_color
        override val titleRes: Int
            get() = R.string.transaction_history_minting
        override val amountRes: Int
            get() = R.string.transaction_amount_positive

    },
    /**
     * INCORRECT uses one string for both its title and its address label, and its text colour is
     * transparent.
     */
    INCORRECT {
        override val addressTitleRes: Int
            get() = R.string.transaction_history_incorrect
        override val iconRes: Int
            get() = R.drawable.ic_info_yellow
        override val textColorRes: Int
            get() = android.R.color.transparent
        override val titleRes: Int
            get() = R.string.transaction_history_incorrect
        override val amountRes: Int
            get() = R.string.transaction_amount_negative
    },
    /**
     * Shares MINTING's icon, colour and title, but labels the address as the farm wallet.
     */
    BOT_CONTRACT{
        override val addressTitleRes: Int
            get() = R.string.lbl_farm_wallet_address
        override val iconRes: Int
            get() = R.drawable.ic_minting
        override val textColorRes: Int
            get() = R.color.transaction_minting_color
        override val titleRes: Int
            get() = R.string.transaction_history_minting
        override val amountRes: Int
            get() = R.string.transaction_amount_positive
    },
    /**
     * Differs from BOT_CONTRACT only in its negative amount format.
     */
    BOT_CONTRACT_DEACTIVATION {
        override val addressTitleRes: Int
            get() = R.string.lbl_farm_wallet_address
        override val iconRes: Int
            get() = R.drawable.ic_minting
        override val textColorRes: Int
            get() = R.color.transaction_minting_color
        override val titleRes: Int
            get() = R.string.transaction_history_minting
        override val amountRes: Int
            get() = R.string.transaction_amount_negative
    };

    /**
     * The resource annotations on these getters let lint check that each value is of the right
     * resource kind.
     */
    @get:StringRes
    abstract val titleRes: Int

    @get:ColorRes
    abstract val textColorRes: Int

    @get:StringRes
    abstract val addressTitleRes: Int

    @get:StringRes
    abstract val amountRes: Int

    @get:DrawableRes
    abstract val iconRes: Int

    companion object {
        operator fun get(tx: UiTransaction?): TransactionType {
            // tx?.type is null both for a null transaction and for a transaction without a type.
            // This when has no else branch and is returned as a value, so it compiles only while
            // it covers every type, and a new type needs a branch here.
            return when (tx?.type) {
                null -> INCORRECT
                UiTransaction.TransactionType.SENT_TO ->  SENT
                // Self transfers count as received.
                UiTransaction.TransactionType.Self,
                UiTransaction.TransactionType.RECEIVED_FROM -> RECEIVED
                // Six source types all show as MINTING, and donations in either direction are
                // among them.
                UiTransaction.TransactionType.minting,
                UiTransaction.TransactionType.standard,
                UiTransaction.TransactionType.MOVED,
                UiTransaction.TransactionType.DONATED_TO,
                UiTransaction.TransactionType.DONATED_FROM,
                UiTransaction.TransactionType.MINTING_CONTRACT -> MINTING
                UiTransaction.TransactionType.BOT_CONTRACT -> BOT_CONTRACT
                UiTransaction.TransactionType.BOT_CONTRACT_DEACTIVATION -> BOT_CONTRACT_DEACTIVATION
            }
        }

        /**
         * Same result as the indexing operator, for callers that prefer a named call.
         */
        fun fromTransaction(tx: UiTransaction?): TransactionType = get(tx)
    }
}
