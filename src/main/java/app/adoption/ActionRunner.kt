/*
 * Wraps one of several screen actions as a no-argument function, picking the action by kind and
 * reading its inputs from five untyped slots. Each secondary constructor puts its named arguments
 * into slot order and fixes kind, so what a slot holds depends on kind, and a mismatch fails as a
 * cast error inside invoke. Depending on the branch, the action launches coroutine work, writes
 * Compose states, starts the camera launcher or navigates. Every branch returns Unit except kind
 * 4, which returns the result of the call it forwards to.
 */
package app.adoption

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.address.AddressTask
import app.address.AddressViewModel
import kotlinx.serialization.json.JsonObject
import util.JsonUtils
import app.pet.RecordViewModel
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist.IndexBarKt
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 按 [kind] 执行的界面动作（提交申请、拍照、跳转、重置表单等）。
 */
internal class ActionRunner(
    private val firstSlot: Any?,
    private val secondSlot: Any?,
    private val thirdSlot: Any?,
    private val fourthSlot: Any?,
    private val fifthSlot: Any?,
    private val kind: Int
) : () -> Any? {

    /**
     * Reset action with kind 5: the two list states go to the first and second slots, text to the
     * third, flag to the fourth and selection to the fifth, matching the writes in branch 5.
     */
    constructor(
        textState: MutableState<String>,
        flagState: MutableState<Boolean>,
        selectionState: MutableState<Any?>,
        firstListState: MutableState<List<Any>>,
        secondListState: MutableState<List<Any>>
    ) : this(firstListState, secondListState, textState, flagState, selectionState, 5)

    /**
     * Navigation action with kind 3: navigate goes to the first slot, caseName to the second,
     * petIdState to the third, caseJson to the fourth and hospital to the fifth.
     */
    constructor(
        navigate: (String) -> Unit,
        caseJson: JsonObject,
        caseName: String,
        hospital: String,
        petIdState: MutableState<String>
    ) : this(navigate, caseName, petIdState, caseJson, hospital, 3)

    /**
     * Capture action with kind 1: context goes to the first slot, side to the second, the file and
     * side states to the third and fourth, and the launcher to the fifth.
     */
    constructor(
        side: String,
        context: Context,
        launcher: ActivityResultLauncher<Uri>,
        fileState: MutableState<File?>,
        sideState: MutableState<String?>
    ) : this(context, side, fileState, sideState, launcher, 1)

    /**
     * The suppression is needed because generic type arguments of MutableState and List are
     * erased, so these casts check only the outer type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The image list, experience and contact are read before the launch, so the
                // request uses the values at tap time and later edits do not change it.
                val imageUrls = (thirdSlot as MutableState<List<String>>).value
                val experience = (fourthSlot as MutableState<String>).value
                val contactWay = (fifthSlot as MutableState<String>).value
                val viewModel = firstSlot as AdoptionViewModel
                val targetId = secondSlot as String
                // Launching in viewModelScope ties the submission to the view model's lifetime.
                viewModel.viewModelScope.launch(
                    block = { AdoptionApplyAction(viewModel, imageUrls, contactWay, targetId, experience).execute() }
                )
                Unit
            }
            1 -> {
                val side = secondSlot as String
                // Any side other than "front", including an unexpected value, is tagged idback.
                val tag = if (side == "front") "idfront" else "idback"
                val context = firstSlot as Context
                // The millisecond timestamp makes each capture a new file; side "front" at time
                // 123 gives capture_idfront_123.jpg in the cache directory.
                val file = File(context.cacheDir, "capture_" + tag + "_" + System.currentTimeMillis() + ".jpg")
                // The authority must match a FileProvider declared for this package, otherwise
                // getUriForFile throws IllegalArgumentException. The file and side are stored
                // before the launcher starts, so the result callback that reads the file state can
                // find the capture.
                val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                (thirdSlot as MutableState<File?>).value = file
                (fourthSlot as MutableState<String?>).value = side
                (fifthSlot as ActivityResultLauncher<Uri>).launch(uri)
                Unit
            }
            2 -> {
                (thirdSlot as MutableState<Any?>).value = null
                // The third-slot state is cleared first, then records are reloaded with the
                // second-slot string, the fourth and fifth state values and true as the last
                // argument.
                val firstValue = (fourthSlot as MutableState<String>).value
                val secondValue = (fifthSlot as MutableState<String>).value
                (firstSlot as RecordViewModel).loadRecords(secondSlot as String, firstValue, secondValue, true)
                Unit
            }
            3 -> {
                // An empty string is passed to stringOr as the fallback for the caseId field.
                val caseId = JsonUtils.stringOr("", JsonUtils.field(fourthSlot as JsonObject, "caseId"))
                val petId = (thirdSlot as MutableState<String>).value
                val caseName = secondSlot as String
                val hospital = fifthSlot as String
                // URLEncoder uses form encoding, so "Happy Paws" becomes "Happy+Paws"; caseId and
                // petId go into the path without encoding.
                val encodedName = URLEncoder.encode(caseName, "UTF-8")
                val encodedHospital = URLEncoder.encode(hospital, "UTF-8")
                // For caseId 12, petId 7, caseName "A B" and hospital "C" the route is
                // pet/caseFollow/12/7?caseName=A+B&hospital=C.
                val route = "pet/caseFollow/$caseId/$petId?caseName=$encodedName&hospital=$encodedHospital"
                (firstSlot as (String) -> Unit).invoke(route)
                Unit
            }
            4 -> {
                val text = secondSlot as String
                val onSelect = thirdSlot as Function1<*, *>
                // The five slots are passed through in slot order, and the result of this call
                // becomes the result of invoke.
                IndexBarKt.b(
                    firstSlot as Function1<*, *>,
                    text,
                    onSelect,
                    fourthSlot as CoroutineScope,
                    fifthSlot as Function0<*>
                )
            }
            // Branch 5 clears the form: empty text, flag false, no selection and both lists empty.
            5 -> {
                (thirdSlot as MutableState<String>).value = ""
                (fourthSlot as MutableState<Boolean>).value = false
                (fifthSlot as MutableState<Any?>).value = null
                (firstSlot as MutableState<List<Any>>).value = emptyList()
                (secondSlot as MutableState<List<Any>>).value = emptyList()
                Unit
            }
            else -> {
                // Any kind that is not 0 to 5 ends here; an AddressTask is built with null as its
                // last argument and launched in the scope held in the first slot.
                val task = AddressTask(
                    secondSlot as AddressViewModel,
                    thirdSlot as MutableState<*>,
                    fourthSlot as MutableState<*>,
                    fifthSlot as MutableState<*>,
                    null
                )
                (firstSlot as CoroutineScope).launch(block = task)
                Unit
            }
        }
    }
}
