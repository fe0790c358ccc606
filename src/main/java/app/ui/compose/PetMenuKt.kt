/*
 * Shared Compose building blocks for screens: rounded white cards, link rows, pill buttons, top
 * bars, a divider heading, an empty-state placeholder and a lazy list that falls back to it, plus
 * image loaders. LoadIcon and Avatar resolve an image key the same way. They first look up the
 * trimmed key in iconUrls to swap a known remote address for a bundled drawable, then call
 * normalizeUrl, which rejects blank or placeholder keys and gives scheme-less paths a leading
 * slash before Coil loads them. When neither step yields a source, only the gradient background is
 * drawn, and Avatar adds a paw glyph.
 */
@file:JvmName("PetMenuKt")
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.torvevel.babyfriend.R
import theme.ColorAccent
import theme.ColorBackground
import theme.ColorBorder
import theme.ColorGradientEnd
import theme.ColorGradientStart
import theme.ColorPrimary
import theme.ColorTextPrimary
import theme.ColorTextSecondary

// 远程图标地址到本地 R.drawable 资源的映射
val iconUrls: Map<String, Int> = mapOf(
    "https://cdn.lp.tuke360.com/logo.png" to R.drawable.app_logo,
    "https://cdn.lp.tuke360.com/%E8%8E%B7%E8%B5%9E%E4%B8%8E%E6%94%B6%E8%97%8F.png" to R.drawable.ic_likes_collect,
    "https://cdn.lp.tuke360.com/uparrow.png" to R.drawable.ic_uparrow,
    "https://cdn.lp.tuke360.com/sorce.png" to R.drawable.ic_sorce,
    "https://cdn.lp.tuke360.com/message.png" to R.drawable.ic_message,
    "https://cdn.lp.tuke360.com/%E6%88%91%E7%9A%84%E4%BC%97%E6%B5%8B.png" to R.drawable.ic_my_test,
    "https://cdn.lp.tuke360.com/setsafe.png" to R.drawable.ic_setsafe,
    "https://cdn.lp.tuke360.com/real.png" to R.drawable.ic_real,
    "https://cdn.lp.tuke360.com/signout.png" to R.drawable.ic_signout,
    "https://cdn.lp.tuke360.com/card_front.png" to R.drawable.ic_card_front,
    "https://cdn.lp.tuke360.com/card_back.png" to R.drawable.ic_card_back,
    "https://cdn.lp.tuke360.com/renzheng.jpg" to R.drawable.ic_renzheng,
    "https://cdn.lp.tuke360.com/ai_doctor_3d_right.png" to R.drawable.ic_ai_doctor_3d_right,
    "https://cdn.lp.tuke360.com/cat.png" to R.drawable.ic_cat,
    "https://cdn.lp.tuke360.com/dog.png" to R.drawable.ic_dog,
    "https://cdn.lp.tuke360.com/pet_age_cat.png" to R.drawable.ic_pet_age_cat,
    "https://cdn.lp.tuke360.com/pet_age_dog.png" to R.drawable.ic_pet_age_dog,
    "https://cdn.lp.tuke360.com/pet_age_man.png" to R.drawable.ic_pet_age_man,
    "https://cdn.lp.tuke360.com/pet_age_woman.png" to R.drawable.ic_pet_age_woman,
    "https://cdn.lp.tuke360.com/addcat.png" to R.drawable.ic_addcat,
    "https://cdn.lp.tuke360.com/animalregul.png" to R.drawable.ic_animalregul,
    "https://cdn.lp.tuke360.com/aidoctor.png" to R.drawable.ic_aidoctor,
    "https://cdn.lp.tuke360.com/%E6%8C%87%E5%8D%97%E9%92%88_o.png" to R.drawable.ic_compass_o,
    "https://cdn.lp.tuke360.com/%E8%AE%A1%E7%AE%97%E5%99%A8.png" to R.drawable.ic_calculator,
    "https://cdn.lp.tuke360.com/write_icon.png" to R.drawable.ic_write_icon,
    "https://cdn.lp.tuke360.com/path_icon.png" to R.drawable.ic_path_icon,
    "https://cdn.lp.tuke360.com/approved_icon.png" to R.drawable.ic_approved_icon,
    "https://cdn.lp.tuke360.com/received_icon.png" to R.drawable.ic_received_icon,
    "https://cdn.lp.tuke360.com/path_tow_icon.png" to R.drawable.ic_path_tow_icon,
    "https://cdn.lp.tuke360.com/wechat_login_icon.png" to R.drawable.ic_wechat_login_icon,
)

/**
 * Colors are set explicitly here, whereas the bar inside ScaffoldWithBack keeps the Material
 * defaults over a ColorBackground container.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PublishTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { Text("发布作品") },
        navigationIcon = { IconButtonBack(onBack) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = ColorBackground, titleContentColor = ColorTextPrimary)
    )
}

/**
 * Back target shared by both top bars; the whole Box is the tap area and calls onClick.
 */
@Composable private fun IconButtonBack(onClick: () -> Unit) {
    Box(Modifier.clickable { onClick() }.padding(12.dp)) { Text("返回") }
}

/**
 * Has no width or padding of its own, so callers size it through modifier. The caller's modifier
 * wraps the clip, and clip comes before background and the click modifier, so both the fill and
 * the ripple stay inside the rounded corners.
 */
@Composable
fun ContentSection(
    modifier: Modifier = Modifier,
    radius: Int = 20,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
){
    val shape = RoundedCornerShape(radius.dp)
    // A null onClick adds no clickable at all, so the card gets no ripple or click semantics
    // instead of a no-op handler.
    val clickable = if (onClick != null) Modifier.clickable { onClick() } else Modifier
    Column(
        modifier
            .clip(shape)
            .background(Color.White)
            .border(1.dp, ColorBorder, shape)
            .then(clickable)
    ) { content() }
}

/**
 * The outer vertical padding sits before clip and clickable, so it spaces rows apart and is not
 * tappable. The inner padding comes after clickable, so the touch area includes it.
 */
@Composable
fun ArrowLinkRow(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String?,
    onClick: () -> Unit
){
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(Color.White)
            .border(0.5.dp, ColorBorder, RoundedCornerShape(14.dp))
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ){
        // The unweighted arrow is measured first and keeps its width; weight 1 gives the text
        // column everything left over.
        Column(Modifier.weight(1f)) {
            Text(title, color = ColorTextPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            // A null, empty or whitespace-only subtitle is skipped, so the row shrinks to the
            // title height.
            if (subtitle != null && subtitle.isNotBlank()) {
                Text(subtitle, color = ColorTextSecondary, fontSize = 11.sp)
            }
        }
        Text(">", color = ColorTextSecondary, fontSize = 14.sp)
    }
}

/**
 * Like ContentSection, but it always fills the width and adds 5 dp of outer spacing before the
 * clip and 14 dp of inner padding after clickable. It also uses a thinner border and a 16 dp
 * default radius.
 */
@Composable
fun BoxedContent(
    modifier: Modifier = Modifier,
    radius: Int = 16,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
){
    val shape = RoundedCornerShape(radius.dp)
    val clickable = if (onClick != null) Modifier.clickable { onClick() } else Modifier
    Column(
        modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp)
            .clip(shape)
            .background(Color.White)
            .border(0.5.dp, ColorBorder, shape)
            .then(clickable)
            .padding(14.dp)
    ) { content() }
}

/**
 * Fills all the space it is given and centers a dotted marker above the message; ItemList shows it
 * when its list is empty.
 */
@Composable
fun EmptyPlaceholder(text: String, modifier: Modifier = Modifier){
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally){
            Text("· · ·", color = ColorPrimary, fontSize = 18.sp, letterSpacing = 4.sp)
            Spacer(Modifier.height(8.dp))
            Text(text, color = ColorTextSecondary, fontSize = 13.sp, letterSpacing = 1.sp)
        }
    }
}

/**
 * backgroundBrush is painted behind every outcome, so the gradient shows while loading, behind
 * transparent pixels, or alone when nothing can load. An imageSizePx of 0 or less leaves the
 * decode size to Coil.
 */
@Composable
fun LoadIcon(
    key: String?,
    modifier: Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    backgroundBrush: Brush = Brush.linearGradient(listOf(ColorGradientStart, ColorGradientEnd)),
    filterQuality: FilterQuality = FilterQuality.Low,
    imageSizePx: Int = 0
){
    // k is computed up front but is only read by the two branches after the bundled lookup.
    val k = normalizeUrl(key)
    // The lookup uses the trimmed raw key, not k, so only an exact address matches. A key with
    // surrounding spaces still hits, while one differing only in letter case misses and goes to
    // the network.
    val mapped = key?.trim()?.let { iconUrls[it] }
    if (mapped != null) {
        Image(painterResource(mapped), contentDescription, modifier.background(backgroundBrush), contentScale = contentScale)
    } else if (k == null) {
        Box(modifier.background(backgroundBrush)) {}
    } else {
        val ctx = LocalContext.current
        // Keyed on both k and imageSizePx, so a new key or size rebuilds the request, and
        // recomposition otherwise reuses the same object.
        val request = remember(k, imageSizePx) {
            // size(imageSizePx) sets a square decode target, for example 120 gives 120x120 instead
            // of the view's measured size.
            ImageRequest.Builder(ctx).data(k).apply { if (imageSizePx > 0) size(imageSizePx) }.build()
        }
        // filterQuality is passed only here; the bundled Image branch uses the default.
        AsyncImage(
            request,
            contentDescription,
            modifier.background(backgroundBrush),
            contentScale = contentScale,
            filterQuality = filterQuality
        )
    }
}

/**
 * content receives the Scaffold's inner padding and must apply it, or it is drawn under the bar. A
 * null actions slot renders nothing on the right.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScaffoldWithBack(
    title: String,
    onBack: () -> Unit,
    actions: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = { IconButtonBack(onBack) },
                actions = { actions?.invoke(this) }
            )
        },
        containerColor = ColorBackground
    ) { padding -> content(padding) }
}

/**
 * A 24 dp radius is half the 48 dp height, which gives fully round ends; the button always fills
 * the width the caller allows.
 */
@Composable
fun ActionButton(label: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(48.dp),
        enabled = enabled,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(containerColor = ColorPrimary)
    ) {
        Text(label, fontSize = 16.sp)
    }
}
/**
 * Outlined counterpart of ActionButton: 44 dp tall with a 22 dp radius, again half the height, and
 * text in the accent color.
 */
@Composable
fun PrimaryButton(label: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(44.dp),
        enabled = enabled,
        shape = RoundedCornerShape(22.dp),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = ColorAccent)
    ) {
        Text(label, fontSize = 16.sp)
    }
}

/**
 * Both rules take weight 1, so after the middle text is measured they split the remaining width
 * equally and keep the text centered.
 */
@Composable
fun TitleSubtitleRow(title: String, subtitle: String, modifier: Modifier = Modifier){
    Row(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ){
        // 两侧渐隐分隔线
        Box(
            Modifier
                .weight(1f)
                .height(1.dp)
                .background(Brush.horizontalGradient(listOf(Color.Transparent, ColorBorder, Color.Transparent)))
        )
        Row(Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, color = ColorTextSecondary, fontSize = 11.sp, fontStyle = FontStyle.Italic, letterSpacing = 4.sp)
            Spacer(Modifier.width(6.dp))
            Text("·", color = ColorPrimary, fontSize = 16.sp)
            Spacer(Modifier.width(6.dp))
            Text(subtitle, color = ColorTextPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold, letterSpacing = 2.sp)
        }
        Box(
            Modifier
                .weight(1f)
                .height(1.dp)
                .background(Brush.horizontalGradient(listOf(Color.Transparent, ColorBorder, Color.Transparent)))
        )
    }
}

@Composable
fun ItemList(
    items: List<Any>,
    emptyText: String,
    modifier: Modifier = Modifier,
    enableLoadMore: Boolean = false,
    onLoadMore: (() -> Unit)? = null,
    itemContent: @Composable (Any) -> Unit
){
    // Returning early means no list state is remembered and no load-more hook is attached while
    // empty, so the scroll position starts fresh when items reappear.
    if (items.isEmpty()) {
        EmptyPlaceholder(emptyText, modifier)
        return
    }
    val listState = rememberLazyListState()
    // The hook is attached only when a callback exists, and it receives the same listState that
    // drives the LazyColumn below, plus enableLoadMore unchanged.
    if (onLoadMore != null) {
        // 将列表状态与加载更多回调交给外部处理
        com.bumptech.glide.d_2.D(listState, 0, enableLoadMore) { onLoadMore() }
    }
    LazyColumn(modifier.fillMaxSize().padding(horizontal = 12.dp), state = listState) {
        // No key is given, so rows are identified by position; inserting at the top shifts per-row
        // state onto different items.
        items(items) { itemContent(it) }
    }
}

/**
 * sizePx is applied as dp for the circle, and three times its value is used as the decode size.
 */
@Composable
fun Avatar(
    key: String?,
    sizePx: Int,
    modifier: Modifier = Modifier,
    borderColor: Color = Color.White,
    borderWidth: Int = 2
){
    // 本地镜像优先
    val mapped = key?.trim()?.let { iconUrls[it] }
    // normalizeUrl runs only when no bundled drawable matched, so a mapped key never reaches the
    // network.
    val k = if (mapped == null) normalizeUrl(key) else null
    Box(
        modifier = modifier
            .size(sizePx.dp)
            .clip(CircleShape)
            .border(borderWidth.dp, borderColor, CircleShape)
            .background(Brush.linearGradient(listOf(ColorGradientStart, ColorGradientEnd)))
    ){
        if (mapped != null) {
            Image(painterResource(mapped), "头像", Modifier.fillMaxSize().clip(CircleShape), contentScale = ContentScale.Crop)
        } else if (k != null) {
            val ctx = LocalContext.current
            // The decode target is three times sizePx, for example 40 requests 120 px. The request
            // is remembered on k alone, so a changed sizePx keeps the earlier request until the
            // key changes.
            val req = remember(k) { ImageRequest.Builder(ctx).data(k).size(sizePx * 3).build() }
            AsyncImage(req, "头像", Modifier.fillMaxSize().clip(CircleShape), contentScale = ContentScale.Crop)
        } else {
            // The glyph scales with the circle: 40 gives 18 sp.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text("🐾", fontSize = (sizePx * 0.45).sp) }
        }
    }
}

/**
 * A remote picture: resolved like LoadIcon (a bundled drawable first, then the normalized address
 * through Coil), over the placeholder brush while loading or when there is nothing to load.
 */
@Composable
fun NetworkImage(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    colorFilter: ColorFilter? = null,
    placeholder: Brush = Brush.linearGradient(listOf(ColorGradientStart, ColorGradientEnd)),
){
    val mapped = imageUrl?.trim()?.let { iconUrls[it] }
    val k = if (mapped == null) normalizeUrl(imageUrl) else null
    if (mapped != null) {
        Image(painterResource(mapped), contentDescription, modifier.background(placeholder), contentScale = contentScale, colorFilter = colorFilter)
    } else if (k == null) {
        Box(modifier.background(placeholder)) {}
    } else {
        AsyncImage(k, contentDescription, modifier.background(placeholder), contentScale = contentScale, colorFilter = colorFilter)
    }
}

/**
 * The BoxScope receiver supplies align, which pins the round translucent badge to the parent's
 * bottom-right corner, inset by padding dp on both sides.
 */
@Composable
fun BoxScope.PlayButton(
    sizePx: Int = 28,
    padding: Int = 8
){
    Box(
        Modifier
            .align(Alignment.BottomEnd)
            .padding(end = padding.dp, bottom = padding.dp)
            .size(sizePx.dp)
            .clip(CircleShape)
            .background(Color(0x732B1810))
            .border(0.5.dp, Color(0x4DFFFFFF), CircleShape),
        contentAlignment = Alignment.Center
    ){
        // The glyph is half the badge size: the default 28 gives 14 sp.
        Text("▶", color = Color.White, fontSize = (sizePx * 0.5).sp)
    }
}

// 归一化图片地址：空值与 undefined/null 占位视为无效；无协议的路径补前导斜杠
fun normalizeUrl(s: String?): String? {
    // A null input is treated like an empty string, so it returns null as well.
    val u = (s ?: "").trim()
    if (u.isEmpty()) return null
    // The literal texts undefined and null, in any letter case, count as no image.
    if (u.equals("undefined", true) || u.equals("null", true)) return null
    val lower = u.lowercase()
    // Values built from an undefined part, either right after a double slash or as the last path
    // segment, are rejected. The check runs on the lowercased copy, but the returned value keeps
    // the original case.
    if (lower.contains("//undefined") || lower.endsWith("/undefined")) return null
    // Only these five scheme prefixes pass through unchanged. Anything else becomes root-relative
    // after its leading slashes are trimmed, so img/a.png and //img/a.png both give /img/a.png.
    return if (lower.startsWith("http://") || lower.startsWith("https://") ||
        lower.startsWith("data:") || lower.startsWith("file:") || lower.startsWith("content:"))
        u else "/" + u.trimStart('/')
}
