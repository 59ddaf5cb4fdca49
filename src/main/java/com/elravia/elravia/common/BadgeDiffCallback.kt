package com.elravia.elravia.common

import androidx.recyclerview.widget.DiffUtil
import com.elravia.elravia.domain.model.Badge

/** A badge is the same item when its id is; its contents when every field is equal. */
class BadgeDiffCallback : DiffUtil.ItemCallback<Badge>() {
    override fun areItemsTheSame(oldItem: Badge, newItem: Badge): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Badge, newItem: Badge): Boolean = oldItem == newItem
}
