package com.common.utils.ext.view

import androidx.viewpager2.widget.ViewPager2

/** Whether the pager shows its last page. */
fun ViewPager2.isLastPage(): Boolean = currentItem == (adapter?.itemCount ?: 0) - 1
