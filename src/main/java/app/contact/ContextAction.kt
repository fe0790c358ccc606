package app.contact

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.clue.SetDateFunction
import java.util.Calendar

/**
 * The complaint-channels page's and the pet identity form's actions over a context (app.profile.ComposeContentLambda,
 * written from its calls): kinds 4 and 5 dial the complaint phone and the service hotline the page shows, kind 6
 * writes to its mail address, kind 7 picks the pet's arrival date (SetDateFunction's arrival kind).
 */
class ContextAction(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> start(Intent(Intent.ACTION_DIAL, Uri.parse("tel:0000-0000000")))
            5 -> start(Intent(Intent.ACTION_DIAL, Uri.parse("tel:10000000000")))
            6 -> start(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:service@mail.example")))
            else -> {
                val today = Calendar.getInstance()
                DatePickerDialog(context, { _, year, month, day ->
                    SetDateFunction(1)(year.toString(), (month + 1).toString().padStart(2, '0'), day.toString().padStart(2, '0'))
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show()
            }
        }
    }

    /** A device without a dialer or mail app leaves the tap without effect. */
    private fun start(intent: Intent) {
        runCatching { context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }
}
