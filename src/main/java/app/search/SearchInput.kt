package app.search

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction

/** A search box's field: the text typed to [onValueChange], the keyboard's search key to [onSearch]. */
@Composable
fun SearchInput(value: String, onValueChange: (String) -> Unit, onSearch: () -> Unit, modifier: Modifier) =
    BasicTextField(
        value, onValueChange, modifier, singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch() }),
    )
