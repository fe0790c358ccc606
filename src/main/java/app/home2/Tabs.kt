package app.home2

import com.torvevel.babyfriend.R

/** The bottom tabs of the main screen: each tab's route in the tabs' NavHost, its label and icons. */
enum class Tabs(val route: String, val title: String, val icon: Int, val selectedIcon: Int) {
    HOME("tab_home", "首页", R.drawable.tab_home, R.drawable.tab_home),
    CALENDAR("tab_calendar", "日历", R.drawable.tab_calendar, R.drawable.tab_calendar),
    PUBLISH("tab_publish", "发布", R.drawable.tab_publish, R.drawable.tab_publish),
    MINE("tab_mine", "我的", R.drawable.tab_mine, R.drawable.tab_mine);

    companion object {
        const val NAV_HOME = "tab_home"
        val items = entries
    }
}
