package app.smartcontract.ui

import app.contract.minting.FrozenMintingContract
import app.contract.minting.MintingSmartContract
import app.contract.minting.MintingTransaction

/**
 * A contract row, collapsed at first.
 */
fun FrozenMintingContract(mintingSmartContract: MintingSmartContract) =
    FrozenMintingContract(false, mintingSmartContract, 0)

/**
 * The adapter shows frozen in the frozen column and minted in the minted column.
 */
fun MintingSmartContract(
    id: String,
    frozen: Double,
    minted: Double,
    startTime: Long,
    endTime: Long,
    mintingWalletAddress: String,
    mintingWalletAddressLabel: String,
    mintingTransactions: List<MintingTransaction>
) = MintingSmartContract(
    id, frozen, minted, startTime, endTime, mintingWalletAddress, mintingWalletAddressLabel, mintingTransactions
)
