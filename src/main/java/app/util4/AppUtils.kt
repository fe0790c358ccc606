/*
 * Provides static helpers for argument checks, okio file creation and deletion, SharedPreferences
 * writes, packed float pairs, cache directories, theme attribute lookup and a shared scheduled
 * executor, along with composables for a phone login screen, an update dialog and a notification
 * prompt. Each composable takes an explicit Composer and a changed bitmask in which every
 * parameter owns a three-bit slot. When the caller leaves a slot at zero, the function fills it by
 * comparing that argument through cmp. LoginScreen obtains the view model, turns its state flow
 * into a state value and feeds it through LoginForm into InputContainer, PrimaryButton and
 * AgreementRow. Every such composable registers, through cmp.v(), a lambda that calls it again
 * with bit 0 of changed set.
 */
package app.util4

import C.C0_2
import C.k
import K0.j_2
import M.l0_2
import V.Q_2
import V.V_2
import V.Y2_2
import V.Y3_2
import V.Y_2
import V.b4_2
import V.c3
import V.g4_2
import V.n4_2
import V.o4
import W6.i0_2
import Z.R0_2
import Z.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import e7.*
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import androidx.compose.ui.platform.AndroidLocals as AndroidCompositionLocals_androidKt
import com.torvevel.babyfriend.R
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Field
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import okio.FileSystem
import okio.Path
import s0.q_2

abstract class AppUtils {

    companion object {
        /**
         * Stays null until the first getExecutor call, which creates it; that call and every later
         * one return the same instance.
         */
        @JvmField
        var executor: ScheduledExecutorService? = null

        /**
         * Read only at the moment getExecutor builds the pool, so changing it afterwards does not
         * resize an executor that already exists.
         */
        @JvmField
        var poolSize = 2

        @JvmField
        var cachedField: Field? = null

        @JvmField
        var cachedFieldFetched = false

        @JvmField
        var cachedClass: Class<*>? = null

        @JvmField
        var cachedClassFetched = false

        @JvmField
        var secondCachedField: Field? = null

        @JvmField
        var secondCachedFieldFetched = false

        @JvmField
        var thirdCachedField: Field? = null

        @JvmField
        var thirdCachedFieldFetched = false

        @Volatile
        @JvmField
        var initialized: Boolean = true

        /**
         * The message comes first and the condition second, which is the reverse of many check
         * helpers. The caller builds the message string even when the check passes.
         */
        @JvmStatic
        fun checkArgument(message: String, expression: Boolean) {
            if (!expression) {
                throw java.lang.IllegalArgumentException(message)
            }
        }

        /**
         * Zero passes. Any negative value throws an IllegalArgumentException that carries no
         * message, so the caller's stack trace is the only context.
         */
        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Throws a NullPointerException that carries the caller's message. There is no contract,
         * so Kotlin callers get no smart cast to non-null after this returns.
         */
        @JvmStatic
        fun checkNotNull(obj: Any?, message: String) {
            if (obj === null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Only the upper bound is checked, and toIndex equal to size passes, which fits an
         * exclusive end. For example, toIndex 5 with size 5 passes, while toIndex 6 throws
         * "toIndex (6) is greater than size (5)." Negative values are not rejected here.
         */
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size)
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }

        /**
         * Creates an empty file when it doesn't exist yet; failures while closing it are ignored.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun touchFile(fileSystem: FileSystem, file: Path) {
            // Opening the sink is what creates the empty file. An IOException from fileSystem.sink
            // itself propagates to the caller. An existing file is left as it is, contents
            // included.
            if (!fileSystem.exists(file)) {
                val sink: Closeable = fileSystem.sink(file)
                // A RuntimeException thrown by close is rethrown unchanged. Only checked
                // exceptions from closing are dropped.
                try {
                    sink.close();
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Deletes everything inside the directory, keeping the directory itself.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun deleteRecursively(fileSystem: FileSystem, path: Path) {
            val children: List<Path>
            try {
                // A directory that does not exist counts as already empty, so
                // FileNotFoundException returns quietly instead of failing.
                children = fileSystem.list(path);
            } catch (e: FileNotFoundException) {
                return
            }

            // Only the first failure is kept. The loop goes on through the remaining children, so
            // one entry that cannot be deleted does not stop the others, and any later exceptions
            // are lost.
            var firstException: IOException? = null;
            for (child in children) {
                try {
                    // A subdirectory is emptied before delete(child) runs on it, so delete only
                    // ever sees an empty directory. The recursion goes as deep as the tree does.
                    if (fileSystem.metadata(child).isDirectory) {
                        deleteRecursively(fileSystem, child);
                    }
                    fileSystem.delete(child);
                } catch (x: IOException) {
                    if (firstException == null) {
                        firstException = x;
                    }
                }
            }

            // Raised only after every child has been tried. Entries that could be removed are
            // already gone when it is thrown.
            if (firstException != null) {
                throw firstException;
            }
        }

        @JvmStatic
        fun equalsSafe(left: Any?, right: Any?): Boolean {
            // The identity check comes first, so two nulls, or the same object, give true without
            // calling equals. A null on only one side gives false; otherwise left.equals(right)
            // decides.
            return left === right || left != null && left == right
        }

        @JvmStatic
        fun getStringRes(composer: Composer, stringId: Int): String {
            // The lookup through C0.c_2.f0 sits between cmp.Z, called with a fixed key, and
            // cmp.q(false). Keep these two calls paired around it. The one-argument @Composable
            // overload near the end of the companion reaches this method through currentComposer.
            val cmp = composer as Composer
            cmp.Z(-1438624787)
            val text = C0.c_2.f0(cmp, stringId)
            cmp.q(false)
            return text
        }

        private const val MEIZU_LAST_TOKEN = "_pushId"

        /**
         * Reads the key formed by the package name plus "_pushId" from the push preference file.
         * Because the default is "", a missing entry gives an empty string rather than null.
         * savePushId writes this same key.
         */
        @JvmStatic
        fun getPushId(context: Context, packageName: String): String? {
            return context.getSharedPreferences(
                "com.meizu.flyme.push",
                Context.MODE_PRIVATE
            ).getString(packageName + MEIZU_LAST_TOKEN, "")
        }

        /**
         * Writes the key that getPushId reads. The token comes before packageName here, while
         * getPushId takes only packageName after the context.
         */
        @JvmStatic
        fun savePushId(context: Context, token: String, packageName: String) {
            putStringPref(
                context,
                "com.meizu.flyme.push",
                packageName + MEIZU_LAST_TOKEN,
                token
            )
        }

        /**
         * Stores an Int under the package name plus "_pushId_expire_time", in the same preference
         * file as the push id.
         */
        @JvmStatic
        fun savePushIdExpireTime(context: Context, expireTime: Int, packageName: String) {
            putIntPref(
                context,
                "com.meizu.flyme.push",
                packageName + "_pushId_expire_time",
                expireTime
            )
        }

        private const val SWITCH_NOTIFICATION_MESSAGE_PREFIX = "switch_notification_message_"

        /**
         * The key is the prefix plus id; for example, id "42" gives
         * "switch_notification_message_42". This preference file is different from the one that
         * holds the push id.
         */
        @JvmStatic
        fun saveMessageSwitch(context: Context, id: String, value: Boolean) {
            val switchKey = SWITCH_NOTIFICATION_MESSAGE_PREFIX.plus(
                id
            )
            context.getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE).edit()
                .putBoolean(switchKey, value).apply()
        }

        private const val SWITCH_THROUGH_MESSAGE_PREFIX = "switch_through_message_"

        /**
         * Writes to the same file as saveMessageSwitch but under a different prefix, so both
         * switches for one id can be stored side by side.
         */
        @JvmStatic
        fun saveThroughSwitch(context: Context, id: String, value: Boolean) {
            val switchKey = SWITCH_THROUGH_MESSAGE_PREFIX.plus(
                id
            )
            context.getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE).edit()
                .putBoolean(switchKey, value).apply()
        }

        /**
         * apply() updates the in-memory preferences at once and writes to disk in the background.
         * A read right after sees the new value, but nothing here waits for the disk write.
         */
        @JvmStatic
        fun putIntPref(
            context: Context,
            name: String,
            key: String,
            value: Int
        ) {
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putInt(key, value)
                .apply()
        }

        /**
         * Same write path as putIntPref, for String values; an existing value under the key is
         * replaced.
         */
        @JvmStatic
        fun putStringPref(
            context: Context,
            name: String,
            key: String,
            value: String
        ) {
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value)
                .apply()
        }

        /**
         * Takes the float in the high 32 bits and the float in the low 32 bits, halves each one
         * and packs them back in the layout packFloats uses. For example, packFloats(4f, 10f)
         * becomes the same Long as packFloats(2f, 5f).
         */
        @JvmStatic
        fun halveFloatPair(packed: Long): Long {
            val top = Float.fromBits((packed shr 32).toInt()) / 2f;
            val bottom = Float.fromBits(packed.toInt()) / 2f;
            // The 0xffffffffL mask stops a low float whose sign bit is set (any negative value)
            // from sign-extending into the high half when it is widened to Long.
            return (top.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL);
        }

        /**
         * val1 goes into the high word and val2 into the low word. Raw bits are kept, so -0f and
         * NaN payloads come through unchanged.
         */
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            return (val1.toRawBits().toLong() shl 32) or (val2.toRawBits().toLong() and 0xffffffffL);
        }

        private const val CACHE_DIR_NAME = "video-cache"

        /**
         * Returns the directory used to store cached video data.
         */
        @JvmStatic
        fun getCacheDirectory(context: Context): File {
            var appCacheDir: File? = null

            // A NullPointerException from the state query becomes an empty string, which fails the
            // mounted check below and falls through to the internal cache.
            val externalStorageState = try {
                Environment.getExternalStorageState()
            } catch (e: NullPointerException) {
                ""
            }
            // External storage is used only when it is mounted and the API level is at most
            // Build.VERSION_CODES.P. On later versions the method goes straight to
            // context.cacheDir, or to the fixed path below.
            if (Environment.MEDIA_MOUNTED == externalStorageState && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                appCacheDir =
                    getFilesDir(context, Environment.getExternalStorageDirectory())
            }
            if (appCacheDir == null) {
                appCacheDir = context.cacheDir
            }
            // This is the last resort, used when context.cacheDir returns null. It builds a path
            // from the package name and logs a warning.
            if (appCacheDir == null) {
                val cacheDirPath = "/data/data/" + context.packageName + "/cache/"
                val message = "Can't define system cache directory! '" + cacheDirPath + "' will be used."
                if (!TextUtils.isEmpty(message)) {
                    Log.w("HttpProxyCacheDebuger", message)
                }
                appCacheDir = File(cacheDirPath)
            }
            // Only a File object is returned; the video-cache subdirectory is not created here, so
            // whoever writes into it has to create it first.
            return File(appCacheDir, CACHE_DIR_NAME)
        }

        /**
         * Builds usualDir/Android/data/<package>/cache and creates any missing parents. It returns
         * null when the directory neither exists nor can be made, and that null sends
         * getCacheDirectory on to context.cacheDir.
         */
        private fun getFilesDir(context: Context, usualDir: File): File? {
            val filesWrongDir = File(File(File(usualDir, "Android"), "data"), context.packageName)
            val filesDir = File(filesWrongDir, "cache")
            return if (filesDir.exists() || filesDir.mkdirs()) {
                filesDir
            } else {
                Log.w("HttpProxyCacheDebuger", "Unable to create external cache directory")
                null
            }
        }

        @JvmStatic
        fun colorToRgba(color: Int): String {
            // The channels are read from an ARGB int, and alpha is scaled to the range 0..1 with
            // three decimals. For example, 0x80FF0000 gives "rgba(255,0,0,0.502)" because 128/255
            // is about 0.50196. Locale.US keeps the decimal separator a dot on every device
            // locale.
            val r = Color.red(color);
            val g = Color.green(color);
            val b = Color.blue(color);
            val a = Color.alpha(color) / 255.0;
            return java.lang.String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", r, g, b, a);
        }

        @JvmStatic
        fun resolveThemeAttribute(context: Context, resId: Int): TypedValue? {
            // resolveRefs is true, so references are followed to their final value. The method
            // returns null when the current theme does not define the attribute, and each call
            // makes a fresh TypedValue.
            val outValue = TypedValue()
            return if (context.theme.resolveAttribute(resId, outValue, true)) {
                outValue
            } else {
                null
            }
        }

        @JvmStatic
        fun getThemeBoolean(context: Context, resId: Int, def: Boolean): Boolean {
            // Falls back to def both when the attribute is missing and when it resolves to a type
            // other than a boolean. For example, a boolean attribute whose data is 0 returns false
            // even when def is true.
            val resolve = resolveThemeAttribute(context, resId)
            var result = def;
            if (resolve != null && resolve.type == TypedValue.TYPE_INT_BOOLEAN) {
                result = resolve.data != 0;
            }
            return result;
        }

        @JvmStatic
        fun resolveAttributeOrThrow(attributeResId: Int, requiredBy: String, context: Context): TypedValue {
            // Uses the same lookup as resolveThemeAttribute but turns null into an
            // IllegalArgumentException. The message names requiredBy and the attribute's resource
            // name, found through getResourceName.
            return resolveThemeAttribute(context, attributeResId) ?: throw IllegalArgumentException(
                String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    requiredBy,
                    context.resources.getResourceName(attributeResId)
                )
            );
        }

        @JvmStatic
        fun getExecutor(): ExecutorService {
            // The null check and the creation both run under a lock on the AppUtils class, so
            // callers arriving at the same moment produce only one pool of poolSize threads. The
            // scheduled executor is returned typed as the wider ExecutorService.
            synchronized(AppUtils::class.java) {
                if (executor == null) {
                    executor = Executors.newScheduledThreadPool(poolSize)
                }
            }
            return executor!!
        }

        /**
         * Lays out a checkbox, a clickable prefix text and two link texts in one row. The changed
         * bits hold one slot per argument: mask 6 for agreed, 0x30 for onToggle, 0x180 for
         * onUserAgreement and 0xc00 for onPrivacyPolicy. When a slot is left at zero, a true
         * comparison adds 4, 32, 256 or 2048 respectively; otherwise 2, 16, 128 or 1024 is added.
         */
        @JvmStatic
        fun AgreementRow(
            agreed: Boolean,
            onToggle: () -> Unit,
            onUserAgreement: () -> Unit,
            onPrivacyPolicy: () -> Unit,
            composer: Composer,
            changed: Int,
        ) {
            val cmp = composer as Composer
            cmp.b0(514601108)
            // For example, with changed 0, cmp.i(agreed) true and every cmp.j call false, dirty
            // becomes 4|16|128|1024 = 1172. Masked with 0x493 that gives 1168, not 1170, so the
            // body runs.
            var dirty = if ((changed and 6) == 0) (if (cmp.i(agreed)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (cmp.j(onToggle)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (cmp.j(onUserAgreement)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (cmp.j(onPrivacyPolicy)) 2048 else 1024)
            }
            // The body is bypassed only when every slot holds its "same" value and bit 0 is clear,
            // which makes the mask result exactly 1170, and cmp.D() also returns true. The restart
            // lambda sets bit 0, so a restarted call always runs the body.
            if ((dirty and 0x493) == 1170 && cmp.D()) {
                cmp.T()
            } else {
                val companion = l0.o_2.b
                val rowModifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0f)
                // From cmp.P through the last Z.b_2.A call, this block repeats before each row,
                // column and box in this file. The children come after it, up to the matching
                // cmp.q(true), so calls added for this row must stay inside that range.
                val rowPolicy = C0_2.a(k.e, l0.c_2.k, cmp, 54)
                val rowHash = cmp.P
                val rowLocals = cmp.n()
                val rowMaterialized = l0.a_2.d(cmp, rowModifier)
                val constructor = j_2.b
                cmp.d0()
                if (cmp.O) cmp.m(constructor) else cmp.n0()
                Z.b_2.A(cmp, j_2.f, rowPolicy)
                Z.b_2.A(cmp, j_2.e, rowLocals)
                val setCompositeKeyHash = j_2.g
                // okio.a_2.s runs only when cmp.O is true or when the value read through cmp.N()
                // differs from rowHash, the hash captured before the node was started.
                if (cmp.O || cmp.N() != rowHash) {
                    okio.a_2.s(rowHash, cmp, rowHash, setCompositeKeyHash)
                }
                Z.b_2.A(cmp, j_2.d, rowMaterialized)

                val accent = q7.a_2.a
                val secondaryText = q7.a_2.m
                val unspecifiedColor = q_2.i
                val defaults = c3.o(cmp.l(Y_2.a) as androidx.compose.material3.ColorScheme)
                val transparent = q_2.h
                // Each of the twelve colours uses the explicit value unless that value equals 16L;
                // in that case it takes the matching field of defaults, which comes from the
                // ColorScheme read through cmp.l(Y_2.a).
                val checkboxColors = Q_2(
                    if (unspecifiedColor != 16L) unspecifiedColor else defaults.a,
                    if (transparent != 16L) transparent else defaults.b,
                    if (accent != 16L) accent else defaults.c,
                    if (transparent != 16L) transparent else defaults.d,
                    if (unspecifiedColor != 16L) unspecifiedColor else defaults.e,
                    if (transparent != 16L) transparent else defaults.f,
                    if (unspecifiedColor != 16L) unspecifiedColor else defaults.g,
                    if (accent != 16L) accent else defaults.h,
                    if (secondaryText != 16L) secondaryText else defaults.i,
                    if (unspecifiedColor != 16L) unspecifiedColor else defaults.j,
                    if (unspecifiedColor != 16L) unspecifiedColor else defaults.k,
                    if (unspecifiedColor != 16L) unspecifiedColor else defaults.l,
                )
                val checkboxModifier = androidx.compose.foundation.layout.c_2.o(companion, 20f)
                cmp.Z(130664672)
                // The lambda read back through cmp.N() is reused unless onToggle's slot reads 32
                // or nothing has been stored yet (Z.k.a). A newly built lambda is stored with
                // cmp.k0. It ignores the Boolean it receives, so every checkbox change simply
                // calls onToggle.
                val toggleFlags = dirty and 0x70
                var checkedChange = cmp.N()
                val empty = Z.k.a
                if (toggleFlags == 32 || checkedChange == empty) {
                    checkedChange = { _: Boolean -> onToggle() }
                    cmp.k0(checkedChange)
                }
                @Suppress("UNCHECKED_CAST")
                val onCheckedChange = checkedChange as (Boolean) -> Unit
                cmp.q(false)
                // (dirty and 0xe) passes agreed's own flag bits on to the checkbox's first slot,
                // and 0x180 fills its third slot, the one that holds checkboxModifier.
                V_2.a(agreed, onCheckedChange, checkboxModifier, false, checkboxColors, null, cmp, (dirty and 0xe) or 0x180, 40)
                C.c_2.d(cmp, androidx.compose.foundation.layout.c_2.s(companion, 4f))

                val prefix = getStringRes(cmp, R.string.login_agreement_prefix)
                val prefixSize = q6.k.y(11)
                cmp.Z(130679200)
                var prefixClick = cmp.N()
                // This lambda is keyed on onToggle's slot, the same key as the checkbox lambda, so
                // tapping the prefix text has the same effect as ticking the box.
                if (toggleFlags == 32 || prefixClick == empty) {
                    prefixClick = { onToggle() }
                    cmp.k0(prefixClick)
                }
                @Suppress("UNCHECKED_CAST")
                val onPrefixClick = prefixClick as () -> Unit
                cmp.q(false)
                g4_2.b(prefix, androidx.compose.foundation.a_2.f(companion, false, null, onPrefixClick, 7), secondaryText, prefixSize, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, cmp, 3072, 0, 131056)

                val userAgreement = getStringRes(cmp, R.string.login_agreement_user)
                val userSize = q6.k.y(11)
                val linkColor = q7.a_2.b
                val linkWeight = Z0.l.g
                cmp.Z(130687339)
                var userClick = cmp.N()
                // Rebuilt only when onUserAgreement's slot (mask 0x380) reads 256 or the stored
                // value is still empty. Otherwise the stored lambda and the first callback it
                // captured are kept.
                if ((dirty and 0x380) == 256 || userClick == empty) {
                    userClick = { onUserAgreement() }
                    cmp.k0(userClick)
                }
                @Suppress("UNCHECKED_CAST")
                val onUserClick = userClick as () -> Unit
                cmp.q(false)
                g4_2.b(userAgreement, androidx.compose.foundation.a_2.f(companion, false, null, onUserClick, 7), linkColor, userSize, null, linkWeight, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, cmp, 199680, 0, 131024)

                val privacy = getStringRes(cmp, R.string.login_agreement_privacy)
                val privacySize = q6.k.y(11)
                cmp.Z(130695909)
                var privacyClick = cmp.N()
                // Same caching rule as the user link, keyed on onPrivacyPolicy's slot (mask 0x1c00
                // reading 2048).
                if ((dirty and 0x1c00) == 2048 || privacyClick == empty) {
                    privacyClick = { onPrivacyPolicy() }
                    cmp.k0(privacyClick)
                }
                @Suppress("UNCHECKED_CAST")
                val onPrivacyClick = privacyClick as () -> Unit
                cmp.q(false)
                g4_2.b(privacy, androidx.compose.foundation.a_2.f(companion, false, null, onPrivacyClick, 7), linkColor, privacySize, null, linkWeight, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, cmp, 199680, 0, 131024)
                cmp.q(true)
            }
            // Registered on both paths, including the bypass. The captured arguments are passed
            // again with changed or 1, so the next run does not reuse the bypass.
            cmp.v()?.d = { c: Composer, _: Int ->
                AgreementRow(agreed, onToggle, onUserAgreement, onPrivacyPolicy, c, changed or 1)
            }
        }

        @JvmStatic
        fun UpdateDialog(info: JsonObject, onDismiss: () -> Unit, composer: Composer, changed: Int) {
            val cmp = composer as Composer
            cmp.b0(-890843266)
            var dirty = if ((changed and 6) == 0) (if (cmp.j(info)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (cmp.j(onDismiss)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && cmp.D()) {
                cmp.T()
            } else {
                val context = cmp.l(AndroidCompositionLocals_androidKt.b) as Context
                var scopeValue = cmp.N()
                val empty = Z.k.a
                if (scopeValue == empty) {
                    scopeValue = Z.b_2.p(cmp)
                    cmp.k0(scopeValue)
                }
                val scope = scopeValue as CoroutineScope
                // Tries versionName, then appVersion, then version. Each lookup passes its default
                // into T5.a_2.k0, and an all-whitespace result counts as blank.
                var versionName = T5.a_2.k0("", T5.a_2.I(info, "versionName"))
                if (versionName.isBlank()) {
                    versionName = T5.a_2.k0("", T5.a_2.I(info, "appVersion"))
                }
                if (versionName.isBlank()) {
                    versionName = T5.a_2.k0("", T5.a_2.I(info, "version"))
                }
                // The text comes from the first of updateContent, description, updateLog and
                // remark that is not blank, tried in that order.
                var content = T5.a_2.k0("", T5.a_2.I(info, "updateContent"))
                if (content.isBlank()) {
                    content = T5.a_2.k0("", T5.a_2.I(info, "description"))
                }
                if (content.isBlank()) {
                    content = T5.a_2.k0("", T5.a_2.I(info, "updateLog"))
                }
                if (content.isBlank()) {
                    content = T5.a_2.k0("", T5.a_2.I(info, "remark"))
                }
                // The link comes from downloadUrl, then appUrl, then url. It can still end up
                // blank, and it is passed along either way.
                var downloadUrl = T5.a_2.k0("", T5.a_2.I(info, "downloadUrl"))
                if (downloadUrl.isBlank()) {
                    downloadUrl = T5.a_2.k0("", T5.a_2.I(info, "appUrl"))
                }
                if (downloadUrl.isBlank()) {
                    downloadUrl = T5.a_2.k0("", T5.a_2.I(info, "url"))
                }
                var forceValue = T5.a_2.k0("", T5.a_2.I(info, "forceUpdate"))
                if (forceValue.isBlank()) {
                    forceValue = T5.a_2.k0("", T5.a_2.I(info, "isForce"))
                }
                // forceUpdate is read first and isForce only when that is blank. A value of "1" or
                // "true" in any case counts as forced; for example, "TRUE" forces the update,
                // while "yes" or "0" does not.
                val force = forceValue == "1" || forceValue.equals("true", ignoreCase = true)
                // toLongOrNull turns missing, non-numeric or out-of-range text into 0. fileSize
                // follows the same rule on the next line.
                val versionCode = T5.a_2.k0("0", T5.a_2.I(info, "versionCode")).toLongOrNull() ?: 0L
                val fileSize = T5.a_2.k0("0", T5.a_2.I(info, "fileSize")).toLongOrNull() ?: 0L
                val fileMd5 = T5.a_2.k0("", T5.a_2.I(info, "fileMd5"))
                // fileMd5 wins whenever it is not blank; md5 is looked up only as its fallback.
                val md5 = if (fileMd5.isBlank()) T5.a_2.k0("", T5.a_2.I(info, "md5")) else fileMd5
                // For example, versionCode 42 gives a name ending in "_v42.apk". A code of 0 or
                // below gives the unversioned name, so such updates all share one file.
                val fileName = if (versionCode > 0L) "babyfriend_update_v" + versionCode + ".apk" else "babyfriend_update.apk"
                cmp.Z(-1076917226)
                val fileChanged = cmp.h(info) or cmp.h(fileName)
                var fileValue = cmp.N()
                // The File is rebuilt when cmp.h reports that info or fileName changed, or when
                // nothing is stored yet. externalCacheDir is preferred, and context.cacheDir is
                // used when it is null.
                if (fileChanged || fileValue == empty) {
                    val externalCacheDir = context.externalCacheDir
                    val dir = externalCacheDir ?: context.cacheDir
                    fileValue = File(dir, fileName)
                    cmp.k0(fileValue)
                }
                val apkFile = fileValue as File
                cmp.q(false)
                // An existing, non-empty file counts as downloaded if fileSize is 0 or less, or if
                // its length matches exactly. For example, fileSize 1048576 with a file of 1048575
                // bytes is not downloaded.
                val downloaded = apkFile.exists() && apkFile.length() > 0L && (fileSize <= 0L || apkFile.length() == fileSize)
                cmp.Z(-1076907939)
                val infoChanged = cmp.h(info)
                var downloadingValue = cmp.N()
                // A fresh downloading flag is made whenever info changes, so a new payload starts
                // at false even if the previous one was still downloading. The progress value on
                // the next lines likewise restarts at 0.0f for each new info.
                if (infoChanged || downloadingValue == empty) {
                    downloadingValue = Z.b_2.w(false)
                    cmp.k0(downloadingValue)
                }
                val downloading = downloadingValue as MutableState<Any?>
                val progressChanged = B6.q_2.z(cmp, false, -1076905990, info)
                var progressValue = cmp.N()
                if (progressChanged || progressValue == empty) {
                    progressValue = Z.b_2.w(0.0f)
                    cmp.k0(progressValue)
                }
                val progress = progressValue as MutableState<Any?>
                cmp.q(false)
                cmp.Z(-1076903486)
                // The dismiss handler is rebuilt when onDismiss's slot reads 32 or when cmp
                // reports a change in downloading or force, so V6.b_2 always holds the current
                // values.
                val dismissChanged = ((dirty and 0x70) == 32) or (cmp.h(downloading) or cmp.i(force))
                var dismissValue = cmp.N()
                if (dismissChanged || dismissValue == empty) {
                    dismissValue = V6.b_2(0, onDismiss, downloading, force)
                    cmp.k0(dismissValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismissRequest = dismissValue as () -> Unit
                cmp.q(false)
                // Both Boolean arguments to l1.p_2 are !downloading && !force, evaluated on each
                // run. The content lambda V6.h_2 receives every derived value, plus apkFile and
                // the coroutine scope remembered above.
                com.bumptech.glide.d_2.u(
                    onDismissRequest,
                    l1.p_2(
                        !(downloading.value as Boolean) && !force,
                        !(downloading.value as Boolean) && !force, 4
                    ),
                    h0.f_2.e(
                        -2033094315,
                        V6.h_2(versionName, content, progress, downloading, force, onDismiss, downloadUrl, downloaded, context, apkFile, scope, fileName, md5, 1),
                        cmp
                    ), cmp, 384, 0
                )
            }
            cmp.v()?.d = { c: Composer, _: Int ->
                UpdateDialog(info, onDismiss, c, changed or 1)
            }
        }

        @JvmStatic
        fun BrandLogo(composer: Composer, changed: Int) {
            val cmp = composer as Composer
            cmp.b0(1084668679)
            if (changed == 0 && cmp.D()) {
                cmp.T()
            } else {
                val companion = l0.o_2.b
                val sized = androidx.compose.foundation.layout.c_2.o(companion, 84f)
                val shape = L.e_2.a
                // The same shape goes to the clip and to the border call, and the accent colour is
                // passed with alpha 0.18f for the fill and 0.3f for the edge.
                val clipped = g8.a_2.o(sized, shape)
                val accent = q7.a_2.a
                val boxModifier = s3.r.f(
                    androidx.compose.foundation.a_2.b(clipped, q_2.c(accent, 0.18f), s0.L_2.a_4), 1f, q_2.c(accent, 0.3f),
                    shape
                )
                val boxPolicy = C.r.d(l0.c_2.e, false)
                val boxHash = cmp.P
                val boxLocals = cmp.n()
                val boxMaterialized = l0.a_2.d(cmp, boxModifier)
                val constructor = j_2.b
                cmp.d0()
                if (cmp.O) cmp.m(constructor) else cmp.n0()
                Z.b_2.A(cmp, j_2.f, boxPolicy)
                Z.b_2.A(cmp, j_2.e, boxLocals)
                val setCompositeKeyHash = j_2.g
                if (cmp.O || cmp.N() != boxHash) {
                    okio.a_2.s(boxHash, cmp, boxHash, setCompositeKeyHash)
                }
                Z.b_2.A(cmp, j_2.d, boxMaterialized)
                val logoSize = q6.k.y(32)
                val textColor = q7.a_2.b
                // The glyph is a literal in the code, while the slogan below comes from a string
                // resource and so follows the app's language settings.
                g4_2.b("\u8d1d", null, textColor, logoSize, null, Z0.l.i, Z0.r.c, 0L, null, null, 0L, 0, false, 0, 0, null, null, cmp,
                    199686, 0, 130962)
                cmp.q(true)
                // This spacer and the slogan follow the cmp.q(true) above, so they sit outside the
                // box block that cmp.d0() started.
                C.c_2.d(cmp, androidx.compose.foundation.layout.c_2.g(companion, 12f))
                val slogan = getStringRes(cmp, R.string.login_brand_slogan)
                val sloganSize = q6.k.y(11)
                val sloganSpacing = q6.k.y(4)
                g4_2.b(slogan, null, textColor, sloganSize, Z0.j_2(1), null, null, sloganSpacing, null, null, 0L, 0, false, 0, 0, null, null, cmp,
                    12585984, 0, 130914)
            }
            cmp.v()?.d = { c: Composer, _: Int ->
                BrandLogo(c, changed or 1)
            }
        }

        @JvmStatic
        fun SendCodeButton(state: app.login.UiState, onSend: () -> Unit, composer: Composer, changed: Int) {
            val cmp = composer as Composer
            cmp.b0(254292544)
            var dirty = if ((changed and 6) == 0) (if (cmp.h(state)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (cmp.j(onSend)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && cmp.D()) {
                cmp.T()
            } else {
                val label: String
                if (state.d) {
                    cmp.Z(603306144)
                    // Formatted with the default locale. If the resource's format specifier does
                    // not fit the type of state.e, String.format throws.
                    label = String.format(getStringRes(cmp, R.string.login_send_code_countdown), state.e)
                    cmp.q(false)
                } else {
                    cmp.Z(603307429)
                    label = getStringRes(cmp, R.string.login_send_code)
                    cmp.q(false)
                }
                val countingDown = state.d
                val enabled = !countingDown
                // Uses q7.a_2.j0 while clickable, and a fixed ARGB constant during the countdown.
                // The shape call receives 17f together with the 34f height.
                val background = androidx.compose.foundation.a_2.a(
                    g8.a_2.o(androidx.compose.foundation.layout.c_2.g(l0.o_2.b, 34f), L.e_2.b(17f)),
                    if (!countingDown) q7.a_2.j0 else s0.S(s0.L_2.d(4289238398L))
                )
                cmp.Z(603318511)
                var clickValue = cmp.N()
                // Rebuilt only when onSend's slot reads 32 or nothing is stored yet. Otherwise the
                // lambda stored earlier keeps calling the same onSend.
                if ((dirty and 0x70) == 32 || clickValue == Z.k.a) {
                    clickValue = { onSend() }
                    cmp.k0(clickValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = clickValue as () -> Unit
                cmp.q(false)
                val boxModifier = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.a_2.f(background, enabled, null, onClick, 6),
                    14f, 0.0f, 2
                )
                val boxPolicy = C.r.d(l0.c_2.e, false)
                val boxHash = cmp.P
                val boxLocals = cmp.n()
                val boxMaterialized = l0.a_2.d(cmp, boxModifier)
                val constructor = j_2.b
                cmp.d0()
                if (cmp.O) cmp.m(constructor) else cmp.n0()
                Z.b_2.A(cmp, j_2.f, boxPolicy)
                Z.b_2.A(cmp, j_2.e, boxLocals)
                val setCompositeKeyHash = j_2.g
                if (cmp.O || cmp.N() != boxHash) {
                    okio.a_2.s(boxHash, cmp, boxHash, setCompositeKeyHash)
                }
                Z.b_2.A(cmp, j_2.d, boxMaterialized)
                g4_2.b(label, null, s0.L_2.d(4294965486L), q6.k.y(12), null, null, null, q6.k.y(1), null, null, 0L, 0, false,
                    0, 0, null, null, cmp, 12586368, 0, 130930)
                cmp.q(true)
            }
            cmp.v()?.d = { c: Composer, _: Int ->
                SendCodeButton(state, onSend, c, changed or 1)
            }
        }

        @JvmStatic
        fun InputContainer(content: androidx.compose.runtime.internal.ComposableLambda, composer: Composer, changed: Int) {
            val cmp = composer as Composer
            cmp.b0(-531476893)
            val dirty = if ((changed and 6) == 0) (if (cmp.j(content)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && cmp.D()) {
                cmp.T()
            } else {
                // The modifier chain is built from the values 1.0f, 48f and a radius of 24f that
                // is used twice, then 14f with 0.0f, on top of the q_2.e fill and the q7.a_2.k
                // edge.
                val rowSize = androidx.compose.foundation.layout.c_2.g(
                    androidx.compose.foundation.layout.c_2.e(l0.o_2.b, 1.0f),
                    48f
                )
                val radius = 24f
                val rowModifier = androidx.compose.foundation.layout.a_2.n(
                    s3.r.f(
                        androidx.compose.foundation.a_2.b(g8.a_2.o(rowSize, L.e_2.b(radius)), q_2.e, s0.L_2.a_4),
                        1f, q7.a_2.k, L.e_2.b(radius)
                    ), 14f, 0.0f, 2
                )
                val rowPolicy = C0_2.a(k.a, l0.c_2.k, cmp, 48)
                val rowHash = cmp.P
                val rowLocals = cmp.n()
                val rowMaterialized = l0.a_2.d(cmp, rowModifier)
                val constructor = j_2.b
                cmp.d0()
                if (cmp.O) cmp.m(constructor) else cmp.n0()
                Z.b_2.A(cmp, j_2.f, rowPolicy)
                Z.b_2.A(cmp, j_2.e, rowLocals)
                val setCompositeKeyHash = j_2.g
                if (cmp.O || cmp.N() != rowHash) {
                    okio.a_2.s(rowHash, cmp, rowHash, setCompositeKeyHash)
                }
                Z.b_2.A(cmp, j_2.d, rowMaterialized)
                // content's own flag bits (dirty and 0xe) go with it to B6.q_2.v, so its slot is
                // passed on rather than compared again.
                B6.q_2.v(dirty and 0xe, content, cmp, true)
            }
            cmp.v()?.d = { c: Composer, _: Int ->
                InputContainer(content, c, changed or 1)
            }
        }

        @JvmStatic
        fun LoginForm(
            state: app.login.UiState,
            onPhoneChange: (String) -> Unit,
            onCodeChange: (String) -> Unit,
            onSendCode: () -> Unit,
            onSubmit: () -> Unit,
            onToggleAgreement: () -> Unit,
            onUserAgreement: () -> Unit,
            onPrivacyPolicy: () -> Unit,
            composer: Composer,
            changed: Int,
        ) {
            val cmp = composer as Composer
            cmp.b0(991285704)
            var dirty = if ((changed and 6) == 0) (if (cmp.h(state)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (cmp.j(onPhoneChange)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (cmp.j(onCodeChange)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (cmp.j(onSendCode)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (cmp.j(onSubmit)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (cmp.j(onToggleAgreement)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (cmp.j(onUserAgreement)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (cmp.j(onPrivacyPolicy)) 8388608 else 4194304)
            }
            if ((0x492493 and dirty) == 4793490 && cmp.D()) {
                cmp.T()
            } else {
                val companion = l0.o_2.b
                val fullWidth = androidx.compose.foundation.layout.c_2.e(companion, 1.0f)
                val spacing = 20f
                val cardModifier = androidx.compose.foundation.layout.a_2.m(
                    s3.r.f(
                        androidx.compose.foundation.a_2.b(g8.a_2.o(fullWidth, L.e_2.b(spacing)), q7.a_2.j, s0.L_2.a_4),
                        1f, q7.a_2.k, L.e_2.b(spacing)
                    ), spacing, 28f
                )
                val columnPolicy = C.A_2.a(k.c, l0.c_2.n, cmp, 48)
                val columnHash = cmp.P
                val columnLocals = cmp.n()
                val columnMaterialized = l0.a_2.d(cmp, cardModifier)
                val constructor = j_2.b
                cmp.d0()
                if (cmp.O) cmp.m(constructor) else cmp.n0()
                Z.b_2.A(cmp, j_2.f, columnPolicy)
                Z.b_2.A(cmp, j_2.e, columnLocals)
                val setCompositeKeyHash = j_2.g
                if (cmp.O || cmp.N() != columnHash) {
                    okio.a_2.s(columnHash, cmp, columnHash, setCompositeKeyHash)
                }
                Z.b_2.A(cmp, j_2.d, columnMaterialized)
                val welcome = getStringRes(cmp, R.string.login_welcome_back)
                val welcomeSize = q6.k.y(11)
                val welcomeSpacing = q6.k.y(5)
                g4_2.b(welcome, null, q7.a_2.b, welcomeSize, Z0.j_2(1), null, null, welcomeSpacing, null, null, 0L, 0, false, 0, 0, null, null,
                    cmp, 12585984, 0, 130914)
                C.c_2.d(cmp, androidx.compose.foundation.layout.c_2.g(companion, 8f))
                val title = getStringRes(cmp, R.string.login_start)
                val titleSize = q6.k.y(24)
                val titleSpacing = q6.k.y(3)
                g4_2.b(title, null, q7.a_2.l, titleSize, null, Z0.l.g, Z0.r.c, titleSpacing, null, null, 0L, 0, false, 0, 0, null, null, cmp,
                    12782592, 0, 130834)
                C.c_2.d(cmp, androidx.compose.foundation.layout.c_2.g(companion, spacing))
                // The phone row is built by e7.c_2 and the code row by ScreenContentLambda2, which
                // also takes onSendCode. Both go through InputContainer with changed 6.
                InputContainer(h0.f_2.e(-1583546101, e7.c_2(0, state, onPhoneChange), cmp), cmp, 6)
                C.c_2.d(cmp, androidx.compose.foundation.layout.c_2.g(companion, 12f))
                InputContainer(h0.f_2.e(-663893630, app.ui.compose.ScreenContentLambda2(state, onCodeChange, onSendCode, 5), cmp), cmp, 6)
                C.c_2.d(cmp, androidx.compose.foundation.layout.c_2.g(companion, spacing))
                // onSubmit's slot (0x6000) shifted right by 6 lands on 0x180, the third slot of
                // PrimaryButton, which holds onClick. For example, 16384 shr 6 gives 256. The
                // button is enabled only while state.f is false.
                PrimaryButton(getStringRes(cmp, R.string.login_submit), !state.f, onSubmit, cmp, (dirty shr 6) and 0x380)
                C.c_2.d(cmp, androidx.compose.foundation.layout.c_2.g(companion, 14f))
                // Shifting right by 12 moves the slots for onToggleAgreement (0x30000),
                // onUserAgreement (0x180000) and onPrivacyPolicy (0xc00000) onto 0x30, 0x180 and
                // 0xc00. Those are AgreementRow's slots 1 to 3, and mask 0x1ff0 keeps only them.
                // Slot 0 is left clear, so AgreementRow compares state.c itself.
                AgreementRow(state.c, onToggleAgreement, onUserAgreement, onPrivacyPolicy, cmp, (dirty shr 12) and 0x1ff0)
                cmp.q(true)
            }
            cmp.v()?.d = { c: Composer, _: Int ->
                LoginForm(
                    state, onPhoneChange, onCodeChange, onSendCode, onSubmit, onToggleAgreement, onUserAgreement,
                    onPrivacyPolicy, c, changed or 1
                )
            }
        }

        /**
         * Argument slots run from onLoginSuccess (mask 6) to the view model (0x6000). The view
         * model is never compared: when its slot is zero it is simply set to 0x2000. The bypass
         * needs 0x2493 to mask to 9362 (0x2492) and cmp.D() to be true.
         */
        @JvmStatic
        fun LoginScreen(
            onLoginSuccess: () -> Unit,
            onNeedBindPhone: () -> Unit,
            onOpenAgreement: (String, String) -> Unit,
            onWechatLogin: (Any?) -> Unit,
            viewModel: app.login.PhoneInputViewModel?,
            composer: Composer,
            changed: Int,
        ) {
            val cmp = composer as Composer
            cmp.b0(-1143957157)
            var dirty = if ((changed and 6) == 0) (if (cmp.j(onLoginSuccess)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (cmp.j(onNeedBindPhone)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (cmp.j(onOpenAgreement)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (cmp.j(onWechatLogin)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or 0x2000
            }
            // Holds the view model chosen in the body so the restart lambda can pass it back. On
            // the bypass path it keeps the viewModel argument instead.
            var loginViewModel: app.login.PhoneInputViewModel? = viewModel
            if ((dirty and 0x2493) == 9362 && cmp.D()) {
                cmp.T()
            } else {
                cmp.V()
                val flags: Int
                val vm: app.login.PhoneInputViewModel
                // On a restart (bit 0 set) where cmp.B() is false, the view model passed in is
                // reused. Otherwise one is fetched from the ViewModelStoreOwner, and an
                // IllegalStateException is thrown if none is available. Both branches clear the
                // view model's slot from flags.
                if ((changed and 1) != 0 && !cmp.B()) {
                    cmp.T()
                    vm = viewModel as app.login.PhoneInputViewModel
                    flags = dirty and 0xe000.inv()
                } else {
                    cmp.a0(1729797275)
                    val owner = d2.b_2.a(cmp)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val extras = if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else c2.a_2.b
                    // ViewModelProvider(owner) returns the instance already held by the owner's
                    // store for this class, so the same PhoneInputViewModel is returned each time
                    // it runs.
                    val created = androidx.lifecycle.ViewModelProvider(owner)[app.login.PhoneInputViewModel::class.java]
                    cmp.q(false)
                    vm = created as app.login.PhoneInputViewModel
                    flags = dirty and 0xe000.inv()
                }
                cmp.r()
                loginViewModel = vm

                val stateFlow = vm.b
                val lifecycleOwner = cmp.l(b2.e_2.a) as androidx.lifecycle.LifecycleOwner
                val minActiveState = androidx.lifecycle.Lifecycle.State.STARTED
                val collectContext = T7.m_2.a
                val initialState = stateFlow.value
                val lifecycle = lifecycleOwner.lifecycle
                val effectKeys = arrayOf<Any?>(stateFlow, lifecycle, minActiveState, collectContext)
                // The producer is rebuilt when the lifecycle, the minimum state STARTED, the
                // context T7.m_2.a or the state flow changes. The same four values make up
                // effectKeys for Z.b_2.j below.
                val collectChanged = cmp.j(lifecycle) or cmp.h(minActiveState) or cmp.j(collectContext) or cmp.j(stateFlow)
                var producerValue = cmp.N()
                val empty = Z.k.a
                if (collectChanged || producerValue == empty) {
                    producerValue = b2.c_2(lifecycle, minActiveState, collectContext, stateFlow, null)
                    cmp.k0(producerValue)
                }
                @Suppress("UNCHECKED_CAST")
                val producer = producerValue as Function2<Any?, Any?, Any?>
                var uiStateValue = cmp.N()
                // Made only once, seeded with the flow's value at that moment. It is handed to
                // R0_2 together with the producer.
                if (uiStateValue == empty) {
                    uiStateValue = Z.b_2.w(initialState)
                    cmp.k0(uiStateValue)
                }
                val uiState = uiStateValue as MutableState<Any?>
                val keys = effectKeys.copyOf(4)
                val producerChanged = cmp.j(producer)
                var produceValue = cmp.N()
                if (producerChanged || produceValue == empty) {
                    produceValue = R0_2(producer, uiState, null)
                    cmp.k0(produceValue)
                }
                @Suppress("UNCHECKED_CAST")
                Z.b_2.j(keys, produceValue as Function2<Any?, Any?, Any?>, cmp)

                val context = cmp.l(AndroidCompositionLocals_androidKt.b) as Context
                cmp.Z(1963438890)
                var privacyValue = cmp.N()
                if (privacyValue == empty) {
                    val prefs = q6.k.d
                    // The dialog flag starts true unless the stored "privacy_policy_accepted"
                    // preference is true. It is built with i0_2.k rather than stored through
                    // cmp.k0, unlike the other cached values here.
                    privacyValue = i0_2.k(!prefs.getBoolean("privacy_policy_accepted", false), cmp)
                }
                val showPrivacy = privacyValue as MutableState<Any?>
                if (B6.q_2.i(cmp, false, 1963443650, showPrivacy) as Boolean) {
                    cmp.Z(1963445543)
                    var agreeValue = cmp.N()
                    if (agreeValue == empty) {
                        agreeValue = app.chat.order.StateSetterAction(showPrivacy, 12)
                        cmp.k0(agreeValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onAgree = agreeValue as () -> Unit
                    cmp.q(false)
                    cmp.Z(1963457089)
                    val contextChanged = cmp.j(context)
                    var declineValue = cmp.N()
                    if (contextChanged || declineValue == empty) {
                        declineValue = G7.a_2(context, 3)
                        cmp.k0(declineValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onDecline = declineValue as () -> Unit
                    cmp.q(false)
                    cmp.Z(1963461607)
                    // This agreement handler and the next one are rebuilt when onOpenAgreement's
                    // slot (mask 0x380) reads 256. Each wraps the same callback through e7.b_2
                    // with its own integer, 0 or 1 here and 2 or 3 in the form below.
                    val agreementFlags = flags and 0x380
                    var userValue = cmp.N()
                    if (agreementFlags == 256 || userValue == empty) {
                        userValue = e7.b_2(onOpenAgreement, 0)
                        cmp.k0(userValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onUserAgreement = userValue as () -> Unit
                    cmp.q(false)
                    cmp.Z(1963466512)
                    var privacyPolicyValue = cmp.N()
                    if (agreementFlags == 256 || privacyPolicyValue == empty) {
                        privacyPolicyValue = e7.b_2(onOpenAgreement, 1)
                        cmp.k0(privacyPolicyValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onPrivacyPolicy = privacyPolicyValue as () -> Unit
                    cmp.q(false)
                    a.a_2.e(onAgree, onDecline, onUserAgreement, onPrivacyPolicy, cmp, 6)
                }
                cmp.q(false)

                cmp.Z(1963472150)
                // The login handler e7.d_2 is rebuilt when the view model or context changes, or
                // when the slot of onLoginSuccess (4) or onNeedBindPhone (32) reports a change.
                // Z.b_2.g receives it with Unit as the key.
                val loginChanged = cmp.j(vm) or cmp.j(context) or ((flags and 0xe) == 4) or ((flags and 0x70) == 32)
                var loginEffect = cmp.N()
                if (loginChanged || loginEffect == empty) {
                    loginEffect = e7.d_2(vm, context, onLoginSuccess, onNeedBindPhone, null)
                    cmp.k0(loginEffect)
                }
                @Suppress("UNCHECKED_CAST")
                val loginBlock = loginEffect as Function2<Any?, Any?, Any?>
                cmp.q(false)
                Z.b_2.g(cmp, loginBlock, Unit)

                val companion = l0.o_2.b
                val fillMax = androidx.compose.foundation.layout.c_2.c
                val rootModifier = androidx.compose.foundation.a_2.a(fillMax, q7.a_2.i0)
                val rootPolicy = C.r.d(l0.c_2.a, false)
                val rootHash = cmp.P
                val rootLocals = cmp.n()
                val rootMaterialized = l0.a_2.d(cmp, rootModifier)
                val constructor = j_2.b
                cmp.d0()
                if (cmp.O) cmp.m(constructor) else cmp.n0()
                val setMeasurePolicy = j_2.f
                Z.b_2.A(cmp, setMeasurePolicy, rootPolicy)
                val setLocals = j_2.e
                Z.b_2.A(cmp, setLocals, rootLocals)
                val setCompositeKeyHash = j_2.g
                if (cmp.O || cmp.N() != rootHash) {
                    okio.a_2.s(rootHash, cmp, rootHash, setCompositeKeyHash)
                }
                val setModifier = j_2.d
                Z.b_2.A(cmp, setModifier, rootMaterialized)

                // The column modifier adds s8.a_2.J, with the value of s8.a_2.H, to fillMax, and
                // then 24f with 0.0f. The column and the root box share the node setters captured
                // above.
                val columnModifier = androidx.compose.foundation.layout.a_2.n(s8.a_2.J(fillMax, s8.a_2.H(cmp)), 24f, 0.0f, 2)
                val centerHorizontally = l0.c_2.n
                val columnPolicy = C.A_2.a(k.c, centerHorizontally, cmp, 48)
                val columnHash = cmp.P
                val columnLocals = cmp.n()
                val columnMaterialized = l0.a_2.d(cmp, columnModifier)
                cmp.d0()
                if (cmp.O) cmp.m(constructor) else cmp.n0()
                Z.b_2.A(cmp, setMeasurePolicy, columnPolicy)
                Z.b_2.A(cmp, setLocals, columnLocals)
                if (cmp.O || cmp.N() != columnHash) {
                    okio.a_2.s(columnHash, cmp, columnHash, setCompositeKeyHash)
                }
                Z.b_2.A(cmp, setModifier, columnMaterialized)
                C.c_2.d(cmp, androidx.compose.foundation.layout.c_2.g(companion, 72f))
                BrandLogo(cmp, 0)
                C.c_2.d(cmp, androidx.compose.foundation.layout.c_2.g(companion, 32f))
                // Read from uiState on each run, so LoginForm receives the value last written into
                // uiState, not the flow's value read directly.
                val formState = uiState.value as app.login.UiState

                cmp.Z(-1949208959)
                // Each bound method reference is cached and rebuilt only when cmp.j(vm) reports a
                // different view model, so LoginForm sees the same function objects for as long as
                // vm stays the same.
                val phoneKey = cmp.j(vm)
                var phoneRef = cmp.N()
                if (phoneKey || phoneRef == empty) {
                    phoneRef = vm::onPhoneChange
                    cmp.k0(phoneRef)
                }
                cmp.q(false)
                @Suppress("UNCHECKED_CAST")
                val onPhoneChange = phoneRef as (String) -> Unit

                cmp.Z(-1949207360)
                val codeKey = cmp.j(vm)
                var codeRef = cmp.N()
                if (codeKey || codeRef == empty) {
                    codeRef = vm::onCodeChange
                    cmp.k0(codeRef)
                }
                cmp.q(false)
                @Suppress("UNCHECKED_CAST")
                val onCodeChange = codeRef as (String) -> Unit

                cmp.Z(-1949205857)
                val sendKey = cmp.j(vm)
                var sendRef = cmp.N()
                if (sendKey || sendRef == empty) {
                    sendRef = vm::sendSmsCode
                    cmp.k0(sendRef)
                }
                cmp.q(false)
                @Suppress("UNCHECKED_CAST")
                val onSendCode = sendRef as () -> Unit

                cmp.Z(-1949204454)
                val submitKey = cmp.j(vm)
                var submitRef = cmp.N()
                if (submitKey || submitRef == empty) {
                    submitRef = vm::submit
                    cmp.k0(submitRef)
                }
                cmp.q(false)
                @Suppress("UNCHECKED_CAST")
                val onSubmit = submitRef as () -> Unit

                cmp.Z(-1949202909)
                val toggleKey = cmp.j(vm)
                var toggleRef = cmp.N()
                if (toggleKey || toggleRef == empty) {
                    toggleRef = vm::toggleAgreement
                    cmp.k0(toggleRef)
                }
                cmp.q(false)
                @Suppress("UNCHECKED_CAST")
                val onToggleAgreement = toggleRef as () -> Unit

                cmp.Z(-1949200906)
                val agreementFlags = flags and 0x380
                var userValue = cmp.N()
                if (agreementFlags == 256 || userValue == empty) {
                    userValue = e7.b_2(onOpenAgreement, 2)
                    cmp.k0(userValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onUserAgreement = userValue as () -> Unit
                cmp.q(false)
                cmp.Z(-1949195539)
                var privacyPolicyValue = cmp.N()
                if (agreementFlags == 256 || privacyPolicyValue == empty) {
                    privacyPolicyValue = e7.b_2(onOpenAgreement, 3)
                    cmp.k0(privacyPolicyValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onPrivacyPolicy = privacyPolicyValue as () -> Unit
                cmp.q(false)
                LoginForm(formState, onPhoneChange, onCodeChange, onSendCode, onSubmit, onToggleAgreement, onUserAgreement, onPrivacyPolicy, cmp, 0)
                val sectionSpacing = 40f
                C.c_2.d(cmp, androidx.compose.foundation.layout.c_2.g(companion, sectionSpacing))
                cmp.Z(-1949187610)
                // The handler built by W6.b0_2 is rebuilt when uiState, the context or the view
                // model changes, or when the fourth callback's slot (mask 0x1c00) reads 2048.
                val wechatChanged = cmp.h(uiState) or cmp.j(context) or ((flags and 0x1c00) == 2048) or cmp.j(vm)
                var wechatValue = cmp.N()
                if (wechatChanged || wechatValue == empty) {
                    wechatValue = W6.b0_2(context, onWechatLogin, uiState, vm)
                    cmp.k0(wechatValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onWechatClick = wechatValue as () -> Unit
                cmp.q(false)
                OtherLoginSection(onWechatClick, cmp, 0)
                C.c_2.d(cmp, androidx.compose.foundation.layout.c_2.g(companion, sectionSpacing))
                cmp.q(true)

                cmp.Z(-1913625559)
                // The overlay nodes are created only while uiState.g is true. It layers a
                // 0.3-alpha fill of q_2.b over the content, with a column holding the 48f element
                // and a white label spaced 12f apart.
                if ((uiState.value as app.login.UiState).g) {
                    // Loading overlay shown while the login request runs
                    val overlayModifier = androidx.compose.foundation.a_2.b(fillMax, q_2.c(q_2.b, 0.3f), s0.L_2.a_4)
                    val overlayPolicy = C.r.d(l0.c_2.e, false)
                    val overlayHash = cmp.P
                    val overlayLocals = cmp.n()
                    val overlayMaterialized = l0.a_2.d(cmp, overlayModifier)
                    cmp.d0()
                    if (cmp.O) cmp.m(constructor) else cmp.n0()
                    Z.b_2.A(cmp, setMeasurePolicy, overlayPolicy)
                    Z.b_2.A(cmp, setLocals, overlayLocals)
                    if (cmp.O || cmp.N() != overlayHash) {
                        okio.a_2.s(overlayHash, cmp, overlayHash, setCompositeKeyHash)
                    }
                    Z.b_2.A(cmp, setModifier, overlayMaterialized)
                    val loadingPolicy = C.A_2.a(k.h(12f), centerHorizontally, cmp, 54)
                    val loadingHash = cmp.P
                    val loadingLocals = cmp.n()
                    val loadingMaterialized = l0.a_2.d(cmp, companion)
                    cmp.d0()
                    if (cmp.O) cmp.m(constructor) else cmp.n0()
                    Z.b_2.A(cmp, setMeasurePolicy, loadingPolicy)
                    Z.b_2.A(cmp, setLocals, loadingLocals)
                    if (cmp.O || cmp.N() != loadingHash) {
                        okio.a_2.s(loadingHash, cmp, loadingHash, setCompositeKeyHash)
                    }
                    Z.b_2.A(cmp, setModifier, loadingMaterialized)
                    val white = q_2.e
                    Y2_2.a(androidx.compose.foundation.layout.c_2.o(companion, 48f), white, 3f, 0L, 0, cmp, 438, 24)
                    g4_2.b("\u767b\u5f55\u4e2d...", null, white, q6.k.y(14), null, Z0.l.g, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, cmp, 200070, 0, 131026)
                    // The two cmp.q(true) calls close the inner column and then the overlay box,
                    // in reverse order of the two cmp.d0() calls above.
                    cmp.q(true)
                    cmp.q(true)
                }
                cmp.q(false)
                cmp.q(true)
            }
            val restartViewModel = loginViewModel
            cmp.v()?.d = { c: Composer, _: Int ->
                LoginScreen(onLoginSuccess, onNeedBindPhone, onOpenAgreement, onWechatLogin, restartViewModel, c, changed or 1)
            }
        }

        @JvmStatic
        fun NotificationPermissionPrompt(composer: Composer, changed: Int) {
            val cmp = composer as Composer
            cmp.b0(-2065510956)
            if (changed == 0 && cmp.D()) {
                cmp.T()
            } else {
                val context = cmp.l(AndroidCompositionLocals_androidKt.b) as Context
                cmp.Z(1882607848)
                var showValue = cmp.N()
                val empty = Z.k.a
                if (showValue == empty) {
                    showValue = Z.b_2.w(false)
                    cmp.k0(showValue)
                }
                val showDialog = showValue as MutableState<Any?>
                cmp.q(false)
                val saveKeys = arrayOfNulls<Any>(0)
                cmp.Z(1882611007)
                var initValue = cmp.N()
                if (initValue == empty) {
                    initValue = B7.a_2(6)
                    cmp.k0(initValue)
                }
                @Suppress("UNCHECKED_CAST")
                val init = initValue as () -> Any?
                cmp.q(false)
                // requested comes from q6.k.F with no keys and B7.a_2(6) as its initial producer.
                // It is one of the two keys of the check handler below.
                val requested = q6.k.F(saveKeys, null, null, init, cmp, 3072, 6) as MutableState<Any?>
                val contract = androidx.fragment.app.V_2(false, 5)
                cmp.Z(1882615705)
                var resultValue = cmp.N()
                if (resultValue == empty) {
                    resultValue = C7.a_2(4)
                    cmp.k0(resultValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onResult = resultValue as Function1<Any?, Unit>
                cmp.q(false)
                // launcher is built from the contract and the result handler C7.a_2(4). Both are
                // made once and then reused while the launcher exists.
                val launcher = C0.c_2.Z(contract, onResult, cmp, 48)
                cmp.Z(1882621338)
                // The check handler J6.n_2 is rebuilt when requested or the context changes. It
                // captures showDialog, which is the only value here that controls whether the
                // prompt below is shown.
                val checkChanged = cmp.h(requested) or cmp.j(context)
                var checkValue = cmp.N()
                if (checkChanged || checkValue == empty) {
                    checkValue = J6.n_2(context, requested, showDialog, null)
                    cmp.k0(checkValue)
                }
                @Suppress("UNCHECKED_CAST")
                val checkBlock = checkValue as Function2<Any?, Any?, Any?>
                cmp.q(false)
                Z.b_2.g(cmp, checkBlock, Unit)
                // The prompt is shown only while showDialog is true. Its four text arguments are
                // literal strings in the code, not resources.
                if (showDialog.value as Boolean) {
                    cmp.Z(1882635319)
                    var dismissValue = cmp.N()
                    if (dismissValue == empty) {
                        dismissValue = B7.a_2(7)
                        cmp.k0(dismissValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onDismiss = dismissValue as () -> Unit
                    var laterValue = okio.a_2.i(cmp, false, 1882637695)
                    if (laterValue == empty) {
                        laterValue = app.pet.StateUpdateAction(showDialog, 0)
                        cmp.k0(laterValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onLater = laterValue as () -> Unit
                    cmp.q(false)
                    cmp.Z(1882639840)
                    val openChanged = cmp.j(launcher) or cmp.j(context)
                    var openValue = cmp.N()
                    if (openChanged || openValue == empty) {
                        // CaptureLauncher receives the launcher, the context and showDialog, and
                        // is rebuilt when the launcher or context changes. The later handler
                        // captures only showDialog.
                        openValue = app.cart.CaptureLauncher(launcher, context, showDialog)
                        cmp.k0(openValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onOpen = openValue as () -> Unit
                    cmp.q(false)
                    a.a_2.a("\u5f00\u542f\u6d88\u606f\u901a\u77e5",
                        "\u5f00\u542f\u540e\u53ef\u53ca\u65f6\u6536\u5230\u79c1\u4fe1\u3001\u8bc4\u8bba\u3001\u70b9\u8d5e\u7b49\u4e92\u52a8\u6d88\u606f\u63d0\u9192\uff0c\u4e0d\u9519\u8fc7\u6bcf\u4e00\u6761\u91cd\u8981\u901a\u77e5\u3002",
                        "\u53bb\u5f00\u542f", "\u4ee5\u540e\u518d\u8bf4", onDismiss, onLater, onOpen, cmp, 224694, 0)
                }
            }
            cmp.v()?.d = { c: Composer, _: Int ->
                NotificationPermissionPrompt(c, changed or 1)
            }
        }

        @JvmStatic
        fun OtherLoginSection(onWechatClick: () -> Unit, composer: Composer, changed: Int) {
            val cmp = composer as Composer
            cmp.b0(-969264151)
            val dirty = if ((changed and 6) == 0) (if (cmp.j(onWechatClick)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && cmp.D()) {
                cmp.T()
            } else {
                val title = getStringRes(cmp, R.string.login_other)
                val titleSize = q6.k.y(10)
                val titleSpacing = q6.k.y(5)
                g4_2.b(title, null, q7.a_2.b, titleSize, Z0.j_2(1), null, null, titleSpacing, null, null, 0L, 0, false, 0, 0, null, null,
                    cmp, 12585984, 0, 130914)
                val companion = l0.o_2.b
                C.c_2.d(cmp, androidx.compose.foundation.layout.c_2.g(companion, 16f))
                val radius = 28f
                val clipped = g8.a_2.o(companion, L.e_2.b(radius))
                val white = q_2.e
                val rectangle = s0.L_2.a_4
                val bordered = s3.r.f(androidx.compose.foundation.a_2.b(clipped, white, rectangle), 1f, q_2.c(q7.a_2.a, 0.28f), L.e_2.b(radius))
                cmp.Z(838801519)
                var clickValue = cmp.N()
                // Rebuilt when onWechatClick's slot reads 4, meaning a changed argument, or when
                // nothing is stored yet. LoginScreen always passes changed 0, so the comparison
                // through cmp.j decides.
                if ((dirty and 0xe) == 4 || clickValue == Z.k.a) {
                    clickValue = { onWechatClick() }
                    cmp.k0(clickValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = clickValue as () -> Unit
                cmp.q(false)
                val clickable = androidx.compose.foundation.a_2.f(bordered, false, null, onClick, 7)
                val startPadding = 8f
                val verticalPadding = 7f
                // The four padding values are 8f at the start, 7f on top, 18f at the end and 7f at
                // the bottom, which leaves the end side wider than the start.
                val rowModifier = androidx.compose.foundation.layout.a_2.o(clickable, startPadding, verticalPadding, 18f, verticalPadding)
                val rowPolicy = C0_2.a(k.a, l0.c_2.k, cmp, 48)
                val rowHash = cmp.P
                val rowLocals = cmp.n()
                val rowMaterialized = l0.a_2.d(cmp, rowModifier)
                val constructor = j_2.b
                cmp.d0()
                if (cmp.O) cmp.m(constructor) else cmp.n0()
                val setMeasurePolicy = j_2.f
                Z.b_2.A(cmp, setMeasurePolicy, rowPolicy)
                val setLocals = j_2.e
                Z.b_2.A(cmp, setLocals, rowLocals)
                val setCompositeKeyHash = j_2.g
                if (cmp.O || cmp.N() != rowHash) {
                    okio.a_2.s(rowHash, cmp, rowHash, setCompositeKeyHash)
                }
                val setModifier = j_2.d
                Z.b_2.A(cmp, setModifier, rowMaterialized)
                val iconModifier = androidx.compose.foundation.a_2.b(
                    g8.a_2.o(androidx.compose.foundation.layout.c_2.o(companion, 32f), L.e_2.a),
                    s0.L_2.d(4278698336L), rectangle
                )
                val iconPolicy = C.r.d(l0.c_2.e, false)
                val iconHash = cmp.P
                val iconLocals = cmp.n()
                val iconMaterialized = l0.a_2.d(cmp, iconModifier)
                cmp.d0()
                if (cmp.O) cmp.m(constructor) else cmp.n0()
                Z.b_2.A(cmp, setMeasurePolicy, iconPolicy)
                Z.b_2.A(cmp, setLocals, iconLocals)
                if (cmp.O || cmp.N() != iconHash) {
                    okio.a_2.s(iconHash, cmp, iconHash, setCompositeKeyHash)
                }
                Z.b_2.A(cmp, setModifier, iconMaterialized)
                V6.Q_2.f("https://cdn.example/wechat_login_icon.png",
                    androidx.compose.foundation.layout.c_2.o(companion, 20f), null, I0.i_2.b, s0.S(q_2.h), 0, 0, cmp, 27702,
                    100)
                cmp.q(true)
                C.c_2.d(cmp, androidx.compose.foundation.layout.c_2.s(companion, startPadding))
                val label = getStringRes(cmp, R.string.login_wechat)
                val labelColor = q7.a_2.l
                val labelSize = q6.k.y(13)
                val labelSpacing = q6.k.y(2)
                g4_2.b(label, null, labelColor, labelSize, null, null, null, labelSpacing, null, null, 0L, 0, false, 0, 0, null, null, cmp, 12585984, 0,
                    130930)
                cmp.q(true)
            }
            cmp.v()?.d = { c: Composer, _: Int ->
                OtherLoginSection(onWechatClick, c, changed or 1)
            }
        }

        @JvmStatic
        fun PrimaryButton(text: String, enabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
            val cmp = composer as Composer
            cmp.b0(39314075)
            var dirty = if ((changed and 6) == 0) (if (cmp.h(text)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (cmp.i(enabled)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (cmp.j(onClick)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && cmp.D()) {
                cmp.T()
            } else {
                // The background is q7.a_2.k0 when enabled and q7.a_2.j0 when not. The same
                // enabled flag goes into the clickable call, so a disabled button both looks
                // different and ignores taps.
                val background = androidx.compose.foundation.a_2.a(
                    g8.a_2.o(
                        androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(l0.o_2.b, 1.0f), 48f),
                        L.e_2.b(24f)
                    ), if (enabled) q7.a_2.k0 else q7.a_2.j0
                )
                cmp.Z(-914783782)
                var clickValue = cmp.N()
                // The click lambda is rebuilt only when onClick's slot (mask 0x380) reads 256.
                // Otherwise the one stored earlier keeps calling the callback it captured first.
                if ((dirty and 0x380) == 256 || clickValue == Z.k.a) {
                    clickValue = { onClick() }
                    cmp.k0(clickValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onClickRemembered = clickValue as () -> Unit
                cmp.q(false)
                val boxModifier = androidx.compose.foundation.a_2.f(background, enabled, null, onClickRemembered, 6)
                val boxPolicy = C.r.d(l0.c_2.e, false)
                val boxHash = cmp.P
                val boxLocals = cmp.n()
                val boxMaterialized = l0.a_2.d(cmp, boxModifier)
                val constructor = j_2.b
                cmp.d0()
                if (cmp.O) cmp.m(constructor) else cmp.n0()
                Z.b_2.A(cmp, j_2.f, boxPolicy)
                Z.b_2.A(cmp, j_2.e, boxLocals)
                val setCompositeKeyHash = j_2.g
                if (cmp.O || cmp.N() != boxHash) {
                    okio.a_2.s(boxHash, cmp, boxHash, setCompositeKeyHash)
                }
                Z.b_2.A(cmp, j_2.d, boxMaterialized)
                val textColor = q_2.e
                val textSize = q6.k.y(15)
                val textSpacing = q6.k.y(6)
                // text's own flag bits (dirty and 0xe) are passed on with the fixed bits 0xc30d80,
                // so g4_2.b does not compare the label again.
                g4_2.b(text, null, textColor, textSize, null, Z0.l.g, Z0.r.c, textSpacing, null, null, 0L, 0, false, 0, 0, null, null, cmp,
                    (dirty and 0xe) or 0xc30d80, 0, 130834)
                cmp.q(true)
            }
            cmp.v()?.d = { c: Composer, _: Int ->
                PrimaryButton(text, enabled, onClick, c, changed or 1)
            }
        }

        @JvmStatic
        fun LoginTextField(value: String, onValueChange: (String) -> Unit, placeholder: String, modifier: Modifier, composer: Composer, changed: Int) {
            val cmp = composer as Composer
            cmp.b0(713953260)
            var dirty = if ((changed and 6) == 0) (if (cmp.h(value)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (cmp.j(onValueChange)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (cmp.h(placeholder)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (cmp.i(true)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (cmp.h(modifier)) 16384 else 8192)
            }
            if ((dirty and 0x2493) == 9362 && cmp.D()) {
                cmp.T()
            } else {
                // The text style is built from the j field of the o4.a local with colour q7.a_2.l,
                // leaving the other arguments at their zero or null values.
                val textStyle = V0.N_2.a((cmp.l(o4.a) as n4_2).j, q7.a_2.l, 0L, null, null, 0L, 0L, null, null, 16777214)
                val keyboardOptions = l0_2(null, 3, 0, 123)
                val transparent = q_2.h
                // The six explicit colours passed to Y3_2.c are all q_2.h, and the last argument
                // selects which parameters take those values.
                val colors = Y3_2.c(transparent, transparent, transparent, transparent, transparent, transparent, cmp, 2147469199)
                // The flags forward value's slot (0xe) and onValueChange's slot (0x70) unchanged,
                // and move modifier's slot from 0x6000 down to 0x180 with shr 6 and 0x380. That
                // matches modifier being the third argument of b4_2.a. For example, 16384 shr 6
                // gives 256.
                b4_2.a(value, onValueChange, modifier, false, false, textStyle, null, h0.f_2.e(159138983, app.ui.compose.TextLambda(placeholder, 6), cmp), null, null, null,
                    null, null, false, null, keyboardOptions, null, true, 0, 0, null, null, colors, cmp,
                    (dirty and 0xe) or 0xc00000 or (dirty and 0x70) or ((dirty shr 6) and 0x380), 12582912, 0, 4030296)
            }
            // This is the last Composer-taking composable. The wrappers below pass currentComposer
            // and changed 0, so each call compares all of its arguments again.
            cmp.v()?.d = { c: Composer, _: Int ->
                LoginTextField(value, onValueChange, placeholder, modifier, c, changed or 1)
            }
        }

        /** stringResource, as Kotlin composables call it. */
        @JvmStatic
        @androidx.compose.runtime.Composable
        fun getStringRes(stringId: Int): String = getStringRes(androidx.compose.runtime.currentComposer, stringId)

        /** LoginTextField under the name the phone row (ComposeContent kind 0) calls it by, from a Kotlin composable. */
        @JvmStatic
        @androidx.compose.runtime.Composable
        fun TextButton(text: String, onValueChange: (Any?) -> Unit, label: String, modifier: Modifier) =
            LoginTextField(text, onValueChange, label, modifier, androidx.compose.runtime.currentComposer, 0)
    }
}
