package stubs;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server's in-memory chain (part of {@link StandInServer}): coins (unspent outputs),
 * recorded transactions, drafted transactions waiting for signatures, and minting contracts.
 * Amounts are long base units; times are milliseconds.
 */
public final class StandInLedger {
    /** One output of a transaction; a coin while spentIn is null. */
    public static final class Output {
        public final String txid, address;
        public final int index;
        public final long value, locktime;
        public String spentIn;

        public Output(String txid, int index, String address, long value, long locktime) {
            this.txid = txid;
            this.index = index;
            this.address = address;
            this.value = value;
            this.locktime = locktime;
        }

        String key() {
            return txid + ":" + index;
        }
    }

    public static final class Tx {
        public final String txid, type;
        public final long time;
        public final int block, size;
        public final List<Output> inputs;
        public final List<Output> outputs = new ArrayList<>();
        public final Map<String, Object> minting;

        Tx(String txid, String type, long time, int block, int size, List<Output> inputs, Map<String, Object> minting) {
            this.txid = txid;
            this.type = type;
            this.time = time;
            this.block = block;
            this.size = size;
            this.inputs = inputs;
            this.minting = minting;
        }
    }

    /** A transaction built by createstandardtx / createmintingcontracttx, sent by sendtx. */
    static final class Draft {
        final String payload = StandInCrypto.hex(StandInCrypto.randomBytes(48));
        final String type, from;
        final List<Output> coins = new ArrayList<>();
        final Map<String, String> inputs = new LinkedHashMap<>();
        final List<Output> outputs = new ArrayList<>();
        Map<String, Object> minting;
        MintingContract contract;

        Draft(String type, String from) {
            this.type = type;
            this.from = from;
        }

        void pay(String address, long value, long locktime) {
            outputs.add(new Output(null, outputs.size(), address, value, locktime));
        }
    }

    public static final class MintingContract {
        public final String email, farmAddress, benAddress;
        public final long amount, reward, endsAt;
        public String txid;

        MintingContract(String email, String farmAddress, String benAddress, long amount, long reward, long endsAt) {
            this.email = email;
            this.farmAddress = farmAddress;
            this.benAddress = benAddress;
            this.amount = amount;
            this.reward = reward;
            this.endsAt = endsAt;
        }
    }

    final List<Tx> txs = new ArrayList<>();
    final List<MintingContract> contracts = new ArrayList<>();
    private final Map<String, Draft> drafts = new HashMap<>();

    /** Adds a COINBASE transaction paying amount to the address. */
    Tx fund(String address, long amount, long now) {
        String txid = StandInCrypto.hex(StandInCrypto.sha256(StandInCrypto.randomBytes(32)));
        // Every transaction gets a block of its own here, numbered by its place in the list, and a
        // COINBASE transaction always reports a fixed size of 100. On a chain, one block usually
        // holds many transactions, and a transaction's size is the byte length of its serialized
        // form. Recorded drafts follow that rule here, taking their size from the length of their
        // payload.
        Tx tx = new Tx(txid, "COINBASE", now, txs.size() + 1, 100, Collections.<Output>emptyList(), null);
        tx.outputs.add(new Output(txid, 0, address, amount, 0));
        txs.add(tx);
        return tx;
    }

    /** Unspent outputs of the address: spendable ones (locktime passed) or the frozen ones. */
    long unspent(String address, long now, boolean frozen) {
        long sum = 0;
        for (Tx tx : txs) {
            for (Output out : tx.outputs) {
                if (out.address.equals(address) && out.spentIn == null && (out.locktime > now) == frozen) {
                    sum += out.value;
                }
            }
        }
        return sum;
    }

    /**
     * Picks spendable coins of draft.from worth at least debit, pays the change back and names
     * each input's hash (SHA-256d of payload and input key). False when the coins do not reach.
     */
    boolean fill(Draft draft, long debit, long now) {
        long sum = 0;
        for (Tx tx : txs) {
            for (Output out : tx.outputs) {
                if (sum < debit && out.address.equals(draft.from) && out.spentIn == null && out.locktime <= now) {
                    draft.coins.add(out);
                    sum += out.value;
                }
            }
        }
        if (sum < debit) {
            return false;
        }
        if (sum > debit) {
            draft.pay(draft.from, sum - debit, 0);
        }
        for (Output coin : draft.coins) {
            byte[] data = (draft.payload + coin.key()).getBytes(StandardCharsets.UTF_8);
            draft.inputs.put(coin.key(), StandInCrypto.hex(StandInCrypto.sha256(StandInCrypto.sha256(data))));
        }
        drafts.put(draft.payload, draft);
        return true;
    }

    Draft draft(String payload) {
        return payload == null ? null : drafts.get(payload);
    }

    /** Records a signed draft: spends its coins, adds its outputs. Null when a coin is gone. */
    Tx commit(Draft draft, long now) {
        drafts.remove(draft.payload);
        for (Output coin : draft.coins) {
            if (coin.spentIn != null) {
                return null;
            }
        }
        String txid = StandInCrypto.hex(StandInCrypto.sha256(StandInCrypto.sha256(StandInCrypto.unhex(draft.payload))));
        Tx tx = new Tx(txid, draft.type, now, txs.size() + 1, draft.payload.length() / 2, draft.coins, draft.minting);
        for (Output coin : draft.coins) {
            coin.spentIn = txid;
        }
        for (Output out : draft.outputs) {
            tx.outputs.add(new Output(txid, out.index, out.address, out.value, out.locktime));
        }
        txs.add(tx);
        if (draft.contract != null) {
            draft.contract.txid = txid;
            contracts.add(draft.contract);
        }
        return tx;
    }

    List<Tx> history(String address) {
        List<Tx> list = new ArrayList<>();
        for (Tx tx : txs) {
            boolean involved = false;
            for (Output out : tx.inputs) {
                involved |= out.address.equals(address);
            }
            for (Output out : tx.outputs) {
                involved |= out.address.equals(address);
            }
            if (involved) {
                list.add(0, tx);
            }
        }
        return list;
    }

    /** WalletData JSON: totals of the address and one page (from 0) of its history, newest first. */
    Map<String, Object> walletData(String address, String type, int page, int size, long now) {
        long sent = 0, received = 0, minted = 0;
        List<Map<String, Object>> page1 = new ArrayList<>();
        int count = 0;
        for (Tx tx : history(address)) {
            long in = sum(tx.inputs, address), out = sum(tx.outputs, address);
            sent += Math.max(0, in - out);
            received += Math.max(0, out - in);
            if (tx.minting != null && address.equals(tx.minting.get("benAddress"))) {
                minted += (Long) tx.minting.get("mintedAmount");
            }
            if (type == null || type.equals(tx.type)) {
                if (count >= page * size && count < (page + 1) * size) {
                    page1.add(json(tx));
                }
                count++;
            }
        }
        return StandInServer.obj("address", address, "totalSent", sent, "totalReceived", received,
                "blockCount", txs.size(), "totalBalance", unspent(address, now, false),
                "mintingFrozen", unspent(address, now, true), "totalMinted", minted,
                "totalCount", count, "tx", page1);
    }

    private Map<String, Object> json(Tx tx) {
        List<Object> inputs = new ArrayList<>();
        for (Output in : tx.inputs) {
            inputs.add(StandInServer.obj("address", in.address));
        }
        List<Object> outputs = new ArrayList<>();
        for (Output out : tx.outputs) {
            outputs.add(StandInServer.obj("address", out.address, "value", out.value,
                    "locktime", out.locktime, "spentIn", out.spentIn));
        }
        return StandInServer.obj("blockNumber", tx.block, "confirmations", txs.size() - tx.block + 1,
                "inputs", inputs, "inputsValue", sum(tx.inputs, null), "outputs", outputs,
                "outputsValue", sum(tx.outputs, null), "size", tx.size, "time", tx.time,
                "txid", tx.txid, "type", tx.type, "minting", tx.minting);
    }

    private static long sum(List<Output> outputs, String address) {
        long sum = 0;
        for (Output out : outputs) {
            if (address == null || out.address.equals(address)) {
                sum += out.value;
            }
        }
        return sum;
    }
}
