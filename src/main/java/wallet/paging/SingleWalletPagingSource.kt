/*
 * Pages a wallet's transactions from a single getAddressInfo query, passing contractType through
 * as given, which is null by default. loadSingle maps the response to one WalletData on the io
 * scheduler, and toPage wraps its tx list, unsorted, with page keys. SingleErrorMapper turns
 * failures into LoadResult.Error instead of a stream error.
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
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class SingleWalletPagingSource(
    private val api: WalletApi,
    private val walletAddress: String,
    private val contractType: ContractType? = null
) : RxPagingSource<Int, WalletInfoTransactionModel>() {

    override fun loadSingle(
        params: LoadParams<Int>
    ): Single<LoadResult<Int, WalletInfoTransactionModel>> {
        val nextPageNumber = params.key ?: 0
        val loadSize = params.loadSize


        return ApiMapping.map(
            api
                .getAddressInfo(walletAddress, contractType, nextPageNumber, loadSize)
                .subscribeOn(Schedulers.io())
        )
            .singleOrError()
            .map { it.toPage(nextPageNumber, loadSize) }
            .onErrorReturn(SingleErrorMapper)
    }

    private fun WalletData.toPage(nextPageNumber: Int, loadSize: Int): LoadResult<Int, WalletInfoTransactionModel> {
        // A short page is treated as the last one. With loadSize 20, receiving 20 tx gives nextKey
        // nextPageNumber+1, while receiving 19 gives null.
        val nextKey = if (tx.size < loadSize) null else nextPageNumber + 1
        val prevKey = if (nextPageNumber != 0) nextPageNumber - 1 else null
        return LoadResult.Page(
            data = tx,
            prevKey = prevKey,
            nextKey = nextKey
        )
    }

    override fun getRefreshKey(state: PagingState<Int, WalletInfoTransactionModel>): Int? {
        // The refresh restarts near the anchor position. A closest page with prevKey 2 gives key
        // 3. On page 0, where prevKey is null, nextKey minus one is used instead.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { closestPage ->
                closestPage.prevKey?.plus(1)
                    ?: closestPage.nextKey?.minus(1)
            }
        }
    }

    object SingleErrorMapper : Function<Throwable, LoadResult<Int, WalletInfoTransactionModel>> {
        override fun apply(err: Throwable): LoadResult<Int, WalletInfoTransactionModel> {
            return LoadResult.Error(err)
        }
    }
}
