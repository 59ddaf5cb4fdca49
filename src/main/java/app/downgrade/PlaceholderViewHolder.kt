/*
 * Holds a ContainerBinding's container as a row without listeners.
 */
package app.downgrade

import androidx.recyclerview.widget.RecyclerView
import app.viewbindings.ContainerBinding

class PlaceholderViewHolder(binding: ContainerBinding) : RecyclerView.ViewHolder(binding.container) {}
