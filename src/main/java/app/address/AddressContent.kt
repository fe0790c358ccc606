package app.address

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The address page's texts that AddressFieldLambdas wraps (the add form's title and its save button's label)
 * and those that AddressFormLambdas wraps (the edit form's title, field labels and hint; the buttons' labels).
 */
object AddressContent {
    @JvmField val titleContent: @Composable () -> Unit = { Text("新增地址") }

    @JvmField val saveAddressContent: @Composable () -> Unit = { Text("保存地址") }

    @JvmField val addressTitleContent: @Composable () -> Unit = { Text("收货地址") }

    @JvmField val receiverContent: @Composable RowScope.() -> Unit = { Text("收货人") }

    @JvmField val regionContent: @Composable () -> Unit = { Text("所在地区") }

    @JvmField val zipContent: @Composable () -> Unit = { Text("邮政编码") }

    @JvmField val streetHintContent: @Composable () -> Unit = { Text("请输入街道、楼牌号等") }

    @JvmField val houseNumberContent: @Composable () -> Unit = { Text("门牌号") }

    @JvmField val saveContent: @Composable RowScope.() -> Unit = { Text("保存") }
}
