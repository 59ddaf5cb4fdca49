package app.di

import com.elravia.elravia.presentation.player.CLIPlayerViewModel
import org.koin.core.definition.Definition

// View model definition.
val cliPlayerViewModel: Definition<CLIPlayerViewModel> = {
    CLIPlayerViewModel(get())
}
