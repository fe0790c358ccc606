/* The activity-result contract app.util4.AppUtils' notification prompt asks with (kind 5: a runtime permission). */
package androidx.fragment.app

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

fun V_2(flag: Boolean, kind: Int): ActivityResultContract<String, Boolean> = ActivityResultContracts.RequestPermission()
