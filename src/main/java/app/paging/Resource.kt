package app.paging

import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** A page stream of a list screen, as the repositories' pagers give it. */
typealias Resource<T> = PagingData<T>

/** Keeps the pages across collectors for as long as scope lives. */
fun <T : Any> Flow<PagingData<T>>.asResourceFlow(scope: CoroutineScope): Flow<PagingData<T>> = cachedIn(scope)

fun <T : Any> Flow<PagingData<T>>.setupResourceFlow(scope: CoroutineScope): Flow<PagingData<T>> = cachedIn(scope)
