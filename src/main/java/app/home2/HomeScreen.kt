/*
 * Builds the home screen in Compose: MainContent hosts a navigation controller inside a modal
 * drawer, and BottomTabs and FabMenu draw a tab bar and a floating button that fans shortcut
 * bubbles out above it. MainContent collects the login state from SessionManager and the shortcut
 * list from ShortcutRepository as Compose state. It passes them, with the nav controller, drawer
 * state and remembered holders, to HomeDrawer and HomeScreenContent. A single back handler settles
 * each back press in a fixed order: close the drawer, clear the list flag, return to the home tab,
 * and finally exit on a second press. BottomTabs and FabMenu both size their layout from
 * bottomBarHeight, so the button stays lined up with the bar.
 */
@file:JvmName("HomeScreen")

package app.home2

import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.launch
import app.cart.ShortcutRepository
import app.cart.SatShortcut
import app.session.LoginState as LoginState2
import app.session.SessionManager
import app.theme.ColorPalette
import kotlin.math.cos
import kotlin.math.sin

// 底部 Tabs 栏高度
val bottomBarHeight = 68.dp

/**
 * Root composable of the home area; navToLogin is both the drawer's item handler and
 * HomeScreenContent's onNavigate, and it is called again once a confirmed logout finishes.
 */
@Composable
fun MainContent(
    navToLogin: (String) -> Unit
) {
    val nav = rememberNavController()
    val backStack by nav.currentBackStackEntryAsState()
    // Before the nav graph has a back stack entry, the route falls back to the home tab, so isHome
    // starts true.
    val currentRoute = backStack?.destination?.route ?: Tabs.NAV_HOME

    val drawerState = rememberDrawerState(DrawerValue.Closed)

    val scope = rememberCoroutineScope()

    // Runs once on first composition and makes sure the drawer starts closed.
    LaunchedEffect(Unit) {
        drawerState.close()
    }

    // Collecting the flow here recomposes the drawer and content whenever the session flips
    // between logged in and any other state.
    val isLoggedIn = SessionManager.loginState.collectAsState().value == LoginState2.LoggedIn

    var showMenu by remember { mutableStateOf(false) }
    // Kept as a MutableState object rather than a delegated var so HomeScreenContent can both read
    // and reset it, and the back handler can clear it.
    val showDicomList = remember { mutableStateOf(false) }

    val shortcuts = ShortcutRepository.shortcuts.collectAsState()

    // These two holders start empty and are handed to HomeScreenContent, which owns what gets
    // written into them.
    val currentPatientId = remember { mutableStateOf("") }
    val currentChatId = remember { mutableStateOf("") }

    val context = LocalContext.current

    // 上次按返回键的时间
    val lastBackPressTime = rememberSaveable { mutableLongStateOf(0L) }

    val isHome = currentRoute == Tabs.NAV_HOME

    // The when branches are checked top to bottom, so one back press only ever undoes the
    // innermost open thing.
    BackHandler(enabled = true) {
        when {
            // Closing is a suspend animation, so it runs in the composition scope rather than
            // inside the callback.
            drawerState.isOpen -> scope.launch { drawerState.close() }
            showDicomList.value -> showDicomList.value = false
            // Popping up to the start destination and using launchSingleTop keeps a single home
            // entry, so the next back press reaches the exit branch instead of walking through old
            // tabs.
            !isHome -> nav.navigate(Tabs.NAV_HOME) {
                popUpTo(nav.graph.startDestinationId)
                launchSingleTop = true
            }
            else -> {
                val now = System.currentTimeMillis()
                // The timestamp is saved across configuration changes. Example: a press at t
                // stores t and shows the toast. A second press at t+1500 ms finishes the activity,
                // while one at t+2500 ms only stores the new time and toasts again.
                if (now - lastBackPressTime.longValue < 2000L) {
                    (context as? Activity)?.finish()
                } else {
                    lastBackPressTime.longValue = now
                    Toast.makeText(context, "再按一次退出", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // With gesturesEnabled tied to isOpen, a closed drawer cannot be swiped open; only code can
    // open it, and swipe-to-dismiss works once it is open.
    ModalNavigationDrawer(
        drawerContent = {
            ModalDrawerSheet {
                HomeDrawer(
                    isLoggedIn = isLoggedIn,
                    onItemClick = { route ->
                        scope.launch { drawerState.close() }
                        navToLogin(route)
                    },
                    onLogoutClick = { showMenu = true }
                )
            }
        },
        drawerState = drawerState,
        gesturesEnabled = drawerState.isOpen
    ) {
        // HomeScreenContent receives the nav controller, the drawer state, the shortcut state and
        // a remembered LongRef that lives as long as MainContent stays in the composition.
        HomeScreenContent(
            onNavigate = navToLogin,
            showGuide = isLoggedIn,
            title = currentRoute,
            petInfo = nav,
            showSheet = showDicomList,
            scope = scope,
            sheetState = drawerState,
            petsState = shortcuts,
            lastClickRef = remember { kotlin.jvm.internal.Ref.LongRef() },
            context = context,
            shortcutIdState = currentPatientId,
            shortcutNameState = currentChatId
        )
    }

    // showMenu is set only by the drawer's logout item. Confirming hides the dialog before the
    // logout coroutine starts, so the dialog never stays up during the network call.
    if (showMenu) {
        AlertDialog(
            onDismissRequest = { showMenu = false },
            confirmButton = {
                TextButton(onClick = {
                    showMenu = false
                    scope.launch {
                        // Logs out on the server, then opens login.
                        logoutCoroutine(navToLogin)
                    }
                }) {
                    Text("确定")
                }
            },
            dismissButton = {
                TextButton(onClick = { showMenu = false }) {
                    Text("取消")
                }
            },
            title = { Text("提示") },
            text = { Text("确定要退出登录吗？") }
        )
    }

}

/**
 * Draws the tab row and reports taps through onClick with the tapped tab; the caller decides what
 * navigation that causes.
 */
@Composable
fun BottomTabs(
    currentRoute: String,
    onClick: (Tabs) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .windowInsetsPadding(WindowInsets.navigationBars)
    ) {

        // 顶部分割线
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(ColorPalette.divider)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(bottomBarHeight)
                .padding(top = 6.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Selection is decided by comparing the route string with each tab's route, so a route
            // that matches no tab leaves every tab unselected.
            Tabs.items.forEachIndexed { idx, it ->

                // 中间给 FAB 留位置
                if (idx == 2) {
                    // The gap matches the 58 dp FAB drawn by FabMenu and sits before the third
                    // tab, splitting the row into two halves around the button.
                    Spacer(modifier = Modifier.width(58.dp))
                }

                val isSel = currentRoute == it.route

                val color = if (isSel) ColorPalette.primary else ColorPalette.muted

                // A damping ratio of 0.2 lets the spring overshoot visibly, so the selected icon
                // bounces past 1.75x before it settles.
                val iconScale by animateFloatAsState(
                    targetValue = if (isSel) 1.75f else 0.95f,
                    animationSpec = spring(dampingRatio = 0.2f, stiffness = 400f),
                    label = "tabIconScale"
                )

                // This uses the same spring as the scale, so the lift of up to 6 dp and the growth
                // stay in step.
                val lift by animateDpAsState(
                    targetValue = if (isSel) (-6).dp else 0.dp,
                    animationSpec = spring(dampingRatio = 0.2f, stiffness = 400f),
                    label = "tabIconOffsetY"
                )

                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onClick(it) }
                        .padding(vertical = 4.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The selected icon is used only when the tab is selected and its two icon
                    // resources differ. Otherwise the plain icon is drawn in both crossfade
                    // states.
                    val sameIcon = it.icon == it.selectedIcon

                    Crossfade(
                        targetState = isSel,
                        animationSpec = tween(180),
                        label = "tabIconFade"
                    ) { selected ->
                        Icon(
                            painter = painterResource(id = if (selected && !sameIcon) it.selectedIcon else it.icon),
                            contentDescription = it.title,
                            tint = color,
                            modifier = Modifier
                                .offset(y = lift)
                                .graphicsLayer {
                                    scaleX = iconScale
                                    scaleY = iconScale
                                }
                        )
                    }

                    // The label shows only on unselected tabs; selecting a tab shrinks it away
                    // while the icon grows into that space.
                    AnimatedVisibility(
                        visible = !isSel,
                        enter = fadeIn(tween(220)) + expandVertically(tween(220)),
                        exit = fadeOut(tween(160)) + shrinkVertically(tween(160))
                    ) {
                        Text(
                            text = it.title,
                            color = color
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the shortcut FAB and the bubbles it expands. expanded is owned by the caller, and tapping
 * the FAB only calls onToggle.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FabMenu(
    expanded: Boolean,
    items: List<SatShortcut>,
    onToggle: () -> Unit,
    onOpen: (SatShortcut) -> Unit,
    onLongClick: () -> Unit
) {

    Box(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.navigationBars)
    ) {

        // Keying the animatables on the shortcut ids gives a fresh set, all at 0, whenever the
        // list changes.
        val ids = items.map { it.id }
        // One Animatable per item holds that bubble's 0 to 1 expansion progress, which drives its
        // position, alpha and scale together.
        val progresses = remember(ids) { items.map { Animatable(0f) } }

        // Each bubble animates in its own child coroutine, so all of them move at once. The effect
        // restarts when expanded, the item count or the animatable list changes.
        LaunchedEffect(expanded, items.size, progresses) {
            items.indices.forEach { index ->
                val progress = progresses.getOrNull(index) ?: return@forEach
                launch { progress.animateTo(if (expanded) 1f else 0f) }
            }
        }

        items.forEachIndexed { i, it ->

            val progress = progresses.getOrNull(i)?.asState() ?: mutableStateOf(0f)

            // 在 FAB 上方按半圆排布
            val count = items.size
            // Items are spread from 180° to 360°, across the upper half circle, and a single item
            // goes straight up at 270° to avoid dividing by zero. With three items the angles are
            // 180°, 270° and 360°.
            val angle = Math.toRadians(if (count == 1) 270.0 else i.toDouble() / (count - 1) * 180.0 + 180.0)
            val radius = 88.dp
            val targetX = cos(angle).toFloat() * radius
            // Subtracting radius·sin lifts the bubble because sin is negative on this arc. Example
            // with three items: at 180° the offset is x −88 dp, y −37 dp. At 270° it is x 0, y
            // −(69+88−32) = −125 dp.
            val targetY = -(bottomBarHeight + 1.dp - radius * sin(angle).toFloat() - 32.dp)
            val offsetX = progress.value * targetX
            // At progress 0 this gives −40 dp, the same offset as the FAB, so the bubbles grow out
            // of the button and shrink back into it.
            val startY = (1f - progress.value) * -(bottomBarHeight - 29.dp + 1.dp)
            val offsetY = progress.value * targetY + startY

            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset(x = offsetX, y = offsetY)
                    .graphicsLayer {
                        // Alpha and scale follow the progress, so collapsed bubbles are invisible
                        // and zero-sized even though they are still composed.
                        alpha = progress.value
                        scaleX = progress.value
                        scaleY = progress.value
                    }
                    .size(54.dp)
                    .shadow(6.dp, CircleShape)
                    .clip(CircleShape)
                    .background(Color.White)
                    .clickable { onOpen(it) },
                contentAlignment = Alignment.Center
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(
                        painter = com.bumptech.glide.c_2.i0(it.icon),
                        contentDescription = it.label,
                        modifier = Modifier.size(17.dp),
                        tint = ColorPalette.shortcutIcon
                    )
                    Spacer(modifier = Modifier.height(1.dp))
                    Text(
                        text = it.label,
                        color = ColorPalette.shortcutText,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1
                    )
                }
            }
        }

        // A 45° turn of the plus icon marks the expanded state.
        val rotation by animateFloatAsState(
            targetValue = if (expanded) 45f else 0f,
            animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
            label = "fabRotation"
        )

        // Drives the danger-colour overlay inside the FAB, fading it in over 200 ms on expand and
        // back out on collapse.
        val redAlpha by animateFloatAsState(
            targetValue = if (expanded) 1f else 0f,
            animationSpec = tween(200),
            label = "fabRedAlpha"
        )

        // The offset −(68 − 29 + 1) = −40 dp lifts the button so that it overlaps the top of the
        // tab bar.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .offset(y = -(bottomBarHeight - 29.dp + 1.dp))
                .size(58.dp)
                .shadow(
                    10.dp,
                    CircleShape,
                    ambientColor = ColorPalette.primary,
                    spotColor = ColorPalette.primary
                )
                .clip(CircleShape)
                .background(ColorPalette.fabGradient)
                .combinedClickable(onLongClick = onLongClick, onClick = onToggle),
            contentAlignment = Alignment.Center
        ) {
            // 展开时叠加的红色层
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { alpha = redAlpha }
                    .background(ColorPalette.danger)
            )

            // The icon is rotated by the spring-driven angle, so its motion matches the expanded
            // flag whether the change comes from a tap or from the caller.
            Icon(
                painter = com.bumptech.glide.c_2.i0("fas fa-plus"),
                contentDescription = "快捷方式",
                modifier = Modifier
                    .size(26.dp)
                    .graphicsLayer { rotationZ = rotation },
                tint = Color.White
            )
        }
    }
}
