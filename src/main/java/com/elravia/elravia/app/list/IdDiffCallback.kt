package com.elravia.elravia.app.list

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** Rows are the same item when their ids match, and unchanged when the items are equal. */
class IdDiffCallback<T : Any>(private val id: (T) -> Int) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = id(oldItem) == id(newItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
