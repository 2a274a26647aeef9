/*
 * Derives a minting status from the shared FarmRepository values. It checks the lock time first,
 * then load and rate against the minimum limit, then both against the maximum; the first check
 * that matches decides the result.
 */
package app.contract.minting;

import app.contract.farm.FarmRepository;

public final class SmartContractStatusProvider {
    public final MintingStatus getStatus() {
        double mintingRate = FarmRepository.instance.getMintingRate();
        Double availableMaxLoadValue = FarmRepository.instance.getAvailableMaxLoad();
        // A missing maximum limit or available load counts as 0.0, so with no maximum set, any
        // rate and load above the minimum yield LimitExceeded.
        double maxLimit = 0.0;
        double availableMaxLoad;
        if (availableMaxLoadValue != null) {
            availableMaxLoad = availableMaxLoadValue;
        } else {
            availableMaxLoad = 0.0;
        }
        Double maxLimitValue = FarmRepository.instance.getMaxLimit();
        if (maxLimitValue != null) {
            maxLimit = maxLimitValue;
        }
        if (FarmRepository.instance.getUnlockedAt() > System.currentTimeMillis()) {
            return new MintingStatus.Locked(FarmRepository.instance.getUnlockedAt());
        }
        if (availableMaxLoad < FarmRepository.instance.getMinLimit()) {
            return MintingStatus.LowAvailableLoad.INSTANCE;
        }
        if (mintingRate < FarmRepository.instance.getMinLimit()) {
            return MintingStatus.LowMintingRate.INSTANCE;
        }
        // Both values must exceed the maximum: with rate 5, load 3 and maximum 4 the result is
        // still Ready.
        if (mintingRate > maxLimit && availableMaxLoad > maxLimit) {
            return MintingStatus.LimitExceeded.INSTANCE;
        }
        return MintingStatus.Ready.INSTANCE;
    }
}
