/*
 * Opens the contact page in whichever app handles a web link, by starting an ACTION_VIEW intent
 * from the cancellation fragment.
 */
package cancellation

import android.content.Intent
import android.net.Uri
import com.elravia.elravia.presentation.dancer.cancellation.CancellationFragment

class OpenContactUs(private val fragment: CancellationFragment) : () -> Unit {

    override fun invoke() {
        Intent(Intent.ACTION_VIEW, Uri.parse("https://support.example/contact-us")).let { intent ->
            fragment.startActivity(intent)
        }
    }
}
