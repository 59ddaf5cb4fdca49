package app.resource

import androidx.paging.PagingData

/** A paged list of T as the screens receive it. */
typealias Resource<T> = PagingData<T>
