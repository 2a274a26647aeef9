/*
 * Six contract kinds; declaration order fixes each constant's ordinal value.
 */
package app.contract;

public enum ContractType {
    STANDARD,
    MINTING,
    MINTING_CONTRACT,
    BOT_CONTRACT,
    BOT_CONTRACT_DEACTIVATION,
    COINBASE;

}
