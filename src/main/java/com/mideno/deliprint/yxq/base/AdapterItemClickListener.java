/*
 * Callback for a tapped list item, given its position and the item.
 */
package com.mideno.deliprint.yxq.base;

public interface AdapterItemClickListener<T> {
    void onItemClick(int position, T item);
}
