package com.ixlevio.common.base;

import java.util.Comparator;

/** Sort order of a BaseRecyclerAdapter's items. */
public interface SortComparator<T> extends Comparator<T> {
}
