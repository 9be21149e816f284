package com.lanlatix.alrivio.store

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class StoreActivity_IBinder : ArgumentBinder {
  override fun bind(obj: Any) {
    val target = obj as com.lanlatix.alrivio.store.StoreActivity
    // A string extra, when present, is parsed as the fallback for the int extra
    target.type = if(target.getIntent() == null) target.type else (target.getIntent().getIntExtra("extra_type", (target.getIntent().getStringExtra("extra_type") ?: target.type.toString()).toInt()))
    target.index = if(target.getIntent() == null) target.index else (target.getIntent().getIntExtra("extra_index", (target.getIntent().getStringExtra("extra_index") ?: target.index.toString()).toInt()))
  }
}
