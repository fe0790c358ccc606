package app.screens

import androidx.compose.runtime.Composable
import app.chat.KnowledgeListScreen

/** knowledge/listen (RouteContent branch 10): the knowledge list by pet type. */
@Composable
fun SettingsScreen(navigator: () -> Unit, handler: (Any?) -> Unit) = KnowledgeListScreen("知识库", navigator) { handler(it) }

/** knowledge/newper (RouteContent branch 12): the knowledge list by pet type, for new owners. */
@Composable
fun ProfileScreen(navigator: () -> Unit, handler: (Any?) -> Unit) = KnowledgeListScreen("新手必读", navigator) { handler(it) }
