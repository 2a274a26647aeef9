/*
 * Pages a wallet's transactions by loading the same page from the minting and bot contracts and
 * merging the two results. loadSingle subscribes to both requests on the io scheduler, and
 * ContractTxZipper concatenates their tx lists. toPage sorts the merged list with
 * NewestFirstComparator and computes the neighbour keys. CombinedErrorMapper turns any failure
 * into LoadResult.Error, and getRefreshKey picks the key to reload around after invalidation.
 */
package wallet.paging

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import api.client.WalletApi
import api.mapping.ApiMapping
import app.contract.ContractType
import com.prirotia.network.models.WalletInfoTransactionModel
import com.prirotia.network.models.v3.entity.WalletData
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class CombinedWalletPagingSource(
    private val api: WalletApi,
    private val walletAddress: String
) : RxPagingSource<Int, WalletInfoTransactionModel>() {

    override fun loadSingle(
        params: LoadParams<Int>
    ): Single<LoadResult<Int, WalletInfoTransactionModel>> {
        // Paging passes no key on the first load, so that load starts at page number 0.
        val nextPageNumber = params.key ?: 0
        val loadSize = params.loadSize

        // singleOrError fails if the mapped stream is empty or emits more than one item, and that
        // failure becomes a LoadResult.Error below.
        val mintingContractData = ApiMapping.map(
            api
                .getAddressInfo(walletAddress, ContractType.MINTING_CONTRACT, nextPageNumber, loadSize)
                .subscribeOn(Schedulers.io())
        ).singleOrError()
        val botContractData = ApiMapping.map(
            api
                .getAddressInfo(walletAddress, ContractType.BOT_CONTRACT, nextPageNumber, loadSize)
                .subscribeOn(Schedulers.io())
        ).singleOrError()

        // zip waits for both responses, and if either request fails, the whole page fails.
        return Single.zip(mintingContractData, botContractData, ContractTxZipper)
            .map { it.toPage(nextPageNumber, loadSize) }
            .onErrorReturn(CombinedErrorMapper)
    }

    private fun List<WalletInfoTransactionModel>.toPage(nextPageNumber: Int, loadSize: Int): LoadResult<Int, WalletInfoTransactionModel> {
        // The merged count decides whether more pages exist. With loadSize 20, 12 minting plus 5
        // bot items give 17, so nextKey is null. 20 minting plus 0 bot items give 20, so the next
        // page is requested.
        val nextKey = if (this.size < loadSize) null else nextPageNumber + 1
        val prevKey = if (nextPageNumber != 0) nextPageNumber - 1 else null
        return LoadResult.Page(
            data = sortedWith(NewestFirstComparator()),
            prevKey = prevKey,
            nextKey = nextKey
        )
    }

    override fun getRefreshKey(state: PagingState<Int, WalletInfoTransactionModel>): Int? {
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { closestPage ->
                closestPage.prevKey?.plus(1)
                    ?: closestPage.nextKey?.minus(1)
            }
        }
    }

    object CombinedErrorMapper : Function<Throwable, LoadResult<Int, WalletInfoTransactionModel>> {
        override fun apply(err: Throwable): LoadResult<Int, WalletInfoTransactionModel> {
            return LoadResult.Error(err)
        }
    }

    object ContractTxZipper : BiFunction<WalletData, WalletData, List<WalletInfoTransactionModel>> {
        override fun apply(mintingContractData: WalletData, botContractData: WalletData): List<WalletInfoTransactionModel> {
            return mintingContractData.tx.plus(botContractData.tx)
        }
    }

    class NewestFirstComparator() : Comparator<WalletInfoTransactionModel> {
        override fun compare(first: WalletInfoTransactionModel, second: WalletInfoTransactionModel): Int {
            return compareValues(second.time, first.time)
        }

    }
}
