package app.page

import androidx.lifecycle.ViewModel

/** The view model of a page whose top bar holds one action (`pageScaffoldActions`): the page says what a tap does. */
abstract class PageViewModel : ViewModel() {
    abstract fun onActionClick()
}
