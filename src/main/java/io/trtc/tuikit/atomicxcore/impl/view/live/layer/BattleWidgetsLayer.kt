package io.trtc.tuikit.atomicxcore.impl.view.live.layer

import android.content.Context

/** The layer holding the battle container view, over the union of the battling seats. */
class BattleWidgetsLayer(context: Context, liveId: String) : WidgetsLayer(context, liveId)
