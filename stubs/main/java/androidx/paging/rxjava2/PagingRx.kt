@file:JvmName("PagingRx")
// Stand-in for androidx.paging:paging-rxjava2, which no registry here serves: the members the app
// calls (RxPagingSource, Pager.observable), in the real package, on kotlinx-coroutines-rx2.
package androidx.paging.rxjava2

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.await

/** A [PagingSource] whose pages come from an Rx [Single]. */
abstract class RxPagingSource<Key : Any, Value : Any> : PagingSource<Key, Value>() {
    abstract fun loadSingle(params: LoadParams<Key>): Single<LoadResult<Key, Value>>

    final override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> =
        loadSingle(params).await()
}

/** The pager's pages as an Rx stream. */
val <Key : Any, Value : Any> Pager<Key, Value>.observable: Observable<PagingData<Value>>
    get() = flow.conflate().asObservable()
