/*
 * Search text, coordinates, the searching and loading flags, results and error are remembered here
 * and handed to LocationLoadCoroutine, DebouncedSearch and ReloadLambda. Those write them, and
 * this composable only draws from them. Results are read back as Poi rows.
 */
package app.draft

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.comment.ClickAction
import com.bumptech.glide.e_2
import geo.Poi
import kotlinx.coroutines.launch

/**
 * The post editor's place picker (a page in its place, back returns to it): the places near the device (LocationLoadCoroutine, once the
 * location permission is granted), or those matching the query typed (DebouncedSearch; again with
 * ReloadLambda after a failure). A place tapped (ClickAction kind 3) hands its address and name and
 * its position to [onPicked].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PlacePicker(onDismiss: () -> Unit, onPicked: (String, Double?, Double?) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val query = remember { mutableStateOf("") }
    val latitude = remember { mutableStateOf<Double?>(null) }
    val longitude = remember { mutableStateOf<Double?>(null) }
    val searching = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    val results = remember { mutableStateOf<List<Any>>(emptyList()) }
    val error = remember { mutableStateOf<String?>(null) }
    // Checked once on first composition. Either the fine or the coarse permission counts as
    // granted.
    val granted = remember {
        mutableStateOf(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED })
    }
    // Marks granted when any requested permission is allowed. A full denial leaves granted as it
    // was.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
        if (grants.values.any { it }) granted.value = true
    }
    // Keyed on granted, so it runs at first and again when the permission flips to true,
    // restarting the nearby load. The casts drop nullability only at compile time.
    LaunchedEffect(granted.value) {
        LocationLoadCoroutine(
            permission, error, granted, loading, context.applicationContext,
            latitude as MutableState<Double>, longitude as MutableState<Double>, results as MutableState<List<Any?>>,
        )(this)
    }
    // Unit key: the search runs once for the picker's lifetime and is cancelled when it leaves
    // composition.
    LaunchedEffect(Unit) { DebouncedSearch(query, latitude, longitude, searching, loading, results, error).run() }
    e_2.G("选择位置", onDismiss) {
        Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
            OutlinedTextField(query.value, { query.value = it }, Modifier.fillMaxWidth(), singleLine = true, label = { Text("搜索地点") })
            if (loading.value) Text("加载中...", Modifier.padding(vertical = 8.dp), color = Color.Gray)
            error.value?.let { message ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(message, Modifier.weight(1f), color = Color.Red, fontSize = 13.sp)
                    // Runs in the remembered scope, so the retry survives recomposition but ends
                    // with the picker.
                    TextButton({ scope.launch { ReloadLambda(searching, loading, results, error, query, latitude, longitude).run() } }) { Text("重试") }
                }
            }
            LazyColumn(Modifier.weight(1f)) {
                items(results.value as List<Poi>) { poi ->
                    Column(Modifier.fillMaxWidth().clickable(onClick = ClickAction(3, onPicked, poi)).padding(vertical = 10.dp)) {
                        Text(poi.name, fontSize = 15.sp)
                        // A negative distance means none. For example, 120 shows as "  120m" after
                        // the address, and -1 shows nothing.
                        val distance = if (poi.distance >= 0) "  " + poi.distance + "m" else ""
                        // With a blank address, neither the address nor the distance is shown,
                        // only the name.
                        if (poi.address.isNotBlank()) Text(poi.address + distance, fontSize = 12.sp, color = Color.Gray)
                    }
                    // Drawn after every row, the last one included.
                    HorizontalDivider()
                }
            }
        }
    }
}
