package app.di

import app.deeplink.AlertDialogHelper
import org.koin.core.definition.Definition

// Single definition.
val alertDialogHelper: Definition<AlertDialogHelper> = {
    AlertDialogHelper()
}
