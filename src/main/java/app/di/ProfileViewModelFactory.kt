package app.di

import org.koin.core.definition.Definition
import watchlist.WatchlistViewModel

// View model definition.
val watchlistViewModel: Definition<WatchlistViewModel> = {
    WatchlistViewModel(get(), get(), get())
}
