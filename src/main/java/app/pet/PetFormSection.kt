/*
 * Renders one section by passing colors, a fixed C.y0_2 of 14, 16, 14 and 20, and a click handler
 * to Z5.b_2.g. Most of the form's MutableState holders are held here only to be forwarded to
 * CompleteWorkContinuation, which becomes that handler.
 */
package app.pet

import android.content.Context
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import V6.PagingViewModel
import e8.ItemAction

class PetFormSection(
    private val colors: E.H_2,
    private val enabled: Boolean,
    private val items: List<Any>,
    private val context: Context,
    private val petSelector: CategoryGroup,
    private val form: PagingViewModel,
    private val nameState: MutableState<Any?>,
    private val breedState: MutableState<Any?>,
    private val title: String,
    private val petNameState: MutableState<Any?>,
    private val ageState: MutableState<Any?>,
    private val weightState: MutableState<Any?>,
    private val genderState: MutableState<Any?>,
    private val birthdayState: MutableState<Any?>,
    private val notesState: MutableState<Any?>,
    private val vaccineState: MutableState<Any?>,
    private val visitState: MutableState<Any?>,
    private val reminderState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
    private val saveAction: MutableState<Any?>,
) : ItemAction<C.x0_2> {

    @Composable
    override fun invoke(paddingValues: C.x0_2) {
        Z5.b_2.g(
            modifier = c_2.c,
            colors = colors,
            borderWidth = C.y0_2(
                start = 14f,
                top = 16f,
                end = 14f,
                bottom = 20f,
            ),
            onClick = remember(
                enabled, items, context, petSelector,
                form, nameState, breedState, title
            ) {
                // The argument order here is not the constructor order: petSelector comes before
                // form, items after it, and nameState, breedState and title come last. Any change
                // must match CompleteWorkContinuation's own parameter list.
                CompleteWorkContinuation(
                    enabled, petSelector, form, items, context,
                    petNameState, ageState, weightState, genderState,
                    birthdayState, notesState, vaccineState, visitState,
                    reminderState, statusState, saveAction, nameState,
                    breedState, title,
                )
            },
        )
    }
}
