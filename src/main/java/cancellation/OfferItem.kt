/*
 * Models the offer shown during cancellation. Every case carries string resource ids for the
 * title, description and button label, and the classes and collection cases also carry their
 * content. OfferListAdapter branches on these cases to choose its row count and view holders.
 */
package cancellation

import androidx.annotation.StringRes
import com.elravia.elravia.domain.model.ClassOffering
import com.elravia.elravia.domain.model.Collection

sealed class OfferItem(
    @StringRes open val title: Int,
    @StringRes open val description: Int,
    @StringRes open val buttonLabel: Int
) {
    data class ClassesOfferItem(
        @StringRes override val title: Int,
        @StringRes override val description: Int,
        @StringRes override val buttonLabel: Int,
        val offer: ClassOffering,
    ) : OfferItem(title, description, buttonLabel)

    data class CollectionOfferItem(
        @StringRes override val title: Int,
        @StringRes override val description: Int,
        @StringRes override val buttonLabel: Int,
        val offer: List<Collection>
    ) : OfferItem(title, description, buttonLabel)

    data class OtherOfferItem(
        @StringRes override val title: Int,
        @StringRes override val description: Int,
        @StringRes override val buttonLabel: Int,
    ) : OfferItem(title, description, buttonLabel)

    /**
     * All three ids are 0, and 0 is never a valid Android resource id, so these values must not be
     * resolved as strings.
     */
    object Empty : OfferItem(0, 0, 0)
}
