package app.address

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The address page's texts that AddressFieldLambdas wraps: the add form's title and its save button's label. */
object AddressContent {
    @JvmField val titleContent: @Composable () -> Unit = { Text("新增地址") }

    @JvmField val saveAddressContent: @Composable () -> Unit = { Text("保存地址") }
}
