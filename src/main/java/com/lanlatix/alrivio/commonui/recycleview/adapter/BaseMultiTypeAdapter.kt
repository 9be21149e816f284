/*
 * An open subclass of MultiTypeAdapter that adds no behaviour.
 */
package com.lanlatix.alrivio.commonui.recycleview.adapter

import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter

open class BaseMultiTypeAdapter : MultiTypeAdapter()
