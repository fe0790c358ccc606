package app.util4

import A2.e_2 as PathBuilder
import C.C0_2
import C.k
import C.x0_2
import C.y0_2
import E.H_2
import F2.f_2
import I.A_2
import K0.j_2
import M.l0_2
import U1.c_2
import U1.r
import U1.s_2
import V.Q_2
import V.V_2
import V.W_2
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
import Z.b0_2
import Z.p_2
import a5.d_2
import a5.g_2
import a5.i_2
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.NetworkOnMainThreadException
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewParent
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.core.view.E_2
import androidx.lifecycle.a0_2
import com.torvevel.babyfriend.R
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Field
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.zip.Inflater
import k2.o_2
import kotlin.reflect.KClass
import kotlinx.coroutines.N_2
import okio.Buffer
import okio.FileSystem
import okio.Path
import s.K_2
import s.L_2
import s0.q_2
import app.json.x_2
import w.m_2
import w.q0_2
import y.p0_2
import y0.e_2

abstract class AppUtils {

    companion object {
        @JvmField
        var executor: ScheduledExecutorService? = null

        @JvmField
        var poolSize = 2

        @JvmField
        var cachedIcon: e_2? = null

        @JvmField
        var inventoryIcon: e_2? = null

        @JvmField
        var rateReviewIcon: e_2? = null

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

        @JvmStatic
        fun checkArgument(message: String, expression: Boolean) {
            if (!expression) {
                throw java.lang.IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int) {
            // Zero passes. Only negative values throw, and the exception carries no message.
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkNotNull(obj: Any?, message: String) {
            if (obj === null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun newScatterMap(): K_2 {
            return K_2();
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // toIndex equal to size is allowed, because the end index is exclusive.
            if (toIndex > size)
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }

        /**
         * Returns null when no system-installed provider answers the emoji font intent, or when
         * its package can't be looked up.
         */
        @JvmStatic
        fun loadEmojiConfig(context: Context): s_2? {
            // Which strategy class is used depends on the platform release. Both are built with
            // 19.
            val strategy: a5.e_2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                c_2(19)
            else
                a5.e_2(19);
            val packageManager = context.packageManager;
            checkNotNull(
                packageManager,
                "Package manager required to locate emoji font provider"
            );

            val providerIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT");
            val resolveInfos = packageManager.queryIntentContentProviders(providerIntent, 0);
            var providerInfo: ProviderInfo? = null;
            for (ri in resolveInfos) {
                val pi = ri.providerInfo ?: continue
                val applicationInfo = pi.applicationInfo
                // Only providers from apps with FLAG_SYSTEM are accepted, and the first match
                // wins.
                if (applicationInfo != null && (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                    providerInfo = pi;
                    break;
                }
            }

            var emojiConfig: L1.c_2? = null
            if (providerInfo !== null) {
                try {
                    val fontProviderAuthority = providerInfo.authority;
                    val fontProviderPkg = providerInfo.packageName;
                    // All signatures of the provider package go into one inner list, wrapped by
                    // singletonList before being handed to L1.c_2.
                    val signatures = strategy.j(packageManager, fontProviderPkg);
                    val byteArraySignatures = ArrayList<ByteArray>();
                    for (index in signatures.indices) {
                        byteArraySignatures.add(signatures[index].toByteArray());
                    }
                    val certs = Collections.singletonList(byteArraySignatures);
                    emojiConfig =
                        L1.c_2(certs, fontProviderAuthority, fontProviderPkg, "emojicompat-emoji-font");
                } catch (e: PackageManager.NameNotFoundException) {
                    // A provider package that can't be found at lookup time is logged and yields
                    // null instead of an exception.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                }
            }
            return if (emojiConfig !== null)
                s_2(r(context, emojiConfig))
            else
                null;
        }

        @JvmStatic
        fun createByType(type: Int): T5.a_2 {
            // 1 gives d_2. 0 and any other value give i_2.
            when (type) {
                1 -> return d_2();
                0 -> return i_2();
            }
            return i_2();
        }

        /**
         * Creates an empty file when it doesn't exist yet; failures while closing it are ignored.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun touchFile(fileSystem: FileSystem, file: Path) {
            // An existing file is left untouched, contents included.
            if (!fileSystem.exists(file)) {
                val sink: Closeable = fileSystem.sink(file)
                try {
                    // Opening and closing a sink is what creates the empty file. No bytes are
                    // written.
                    sink.close();
                } catch (e: RuntimeException) {
                    // Unchecked exceptions from close still propagate. Only checked ones are
                    // swallowed.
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
                // A missing directory counts as already empty, so the call returns without error.
                children = fileSystem.list(path);
            } catch (e: FileNotFoundException) {
                return
            }

            var firstException: IOException? = null;
            // A failure on one child doesn't stop the rest. Every child is attempted, and only the
            // first IOException is rethrown afterwards.
            for (child in children) {
                try {
                    // A subdirectory is emptied before its own delete, since deleting a non-empty
                    // directory fails.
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

            if (firstException != null) {
                throw firstException;
            }
        }

        @JvmStatic
        fun equalsSafe(left: Any?, right: Any?): Boolean {
            // The same instance, including two nulls, is equal without calling equals. A null left
            // side with a non-null right side is unequal.
            return left === right || left != null && left == right
        }

        @JvmStatic
        fun getStringRes(composer: Z.l, stringId: Int): String {
            val cmp = composer as p_2
            cmp.Z(-1438624787)
            val text = C0.c_2.f0(cmp, stringId)
            cmp.q(false)
            return text
        }

        private const val MEIZU_LAST_TOKEN = "_pushId"

        /**
         * The token lives under packageName + "_pushId". An empty string comes back when nothing
         * has been saved.
         */
        @JvmStatic
        fun getPushId(context: Context, packageName: String): String? {
            return context.getSharedPreferences(
                "com.meizu.flyme.push",
                Context.MODE_PRIVATE
            ).getString(packageName + MEIZU_LAST_TOKEN, "")
        }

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
         * Shares the token's preference file, keyed by packageName + "_pushId_expire_time".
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
         * The key is the prefix plus id, so each id keeps its own switch.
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

        @JvmStatic
        fun saveThroughSwitch(context: Context, id: String, value: Boolean) {
            val switchKey = SWITCH_THROUGH_MESSAGE_PREFIX.plus(
                id
            )
            context.getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE).edit()
                .putBoolean(switchKey, value).apply()
        }

        @JvmStatic
        fun putIntPref(
            context: Context,
            name: String,
            key: String,
            value: Int
        ) {
            // apply() updates memory at once and writes to disk in the background without
            // reporting failure.
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putInt(key, value)
                .apply()
        }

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
         * Treats packed as two 32-bit floats, one in the upper half and one in the lower half, and
         * halves each one separately. Example: packFloats(4f, 6f) becomes packFloats(2f, 3f).
         */
        @JvmStatic
        fun halveFloatPair(packed: Long): Long {
            val top = Float.fromBits((packed shr 32).toInt()) / 2f;
            val bottom = Float.fromBits(packed.toInt()) / 2f;
            // The 0xffffffffL mask is needed because toLong sign-extends. A negative float such as
            // -1f has raw bits with the top bit set, which would otherwise fill the upper half
            // with ones and wipe out the first value.
            return (top.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL);
        }

        /**
         * Same layout as halveFloatPair: val1 in the upper 32 bits and val2 in the lower 32 bits.
         */
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            return (val1.toRawBits().toLong() shl 32) or (val2.toRawBits().toLong() and 0xffffffffL);
        }

        @JvmStatic
        fun mainAxisViewportSize(layoutInfo: A_2): Int {
            // Vertical orientation takes the lower 32 bits of e(). Any other orientation takes the
            // upper 32 bits.
            return (if (layoutInfo.e == p0_2.Vertical) layoutInfo.e() and 0xffffffffL else layoutInfo.e() shr 32).toInt()
        }

        private const val CACHE_DIR_NAME = "video-cache"

        /**
         * Returns the directory used to store cached video data.
         */
        @JvmStatic
        fun getCacheDirectory(context: Context): File {
            var appCacheDir: File? = null

            // An NPE from getExternalStorageState is treated as an empty state, which fails the
            // mounted check.
            val externalStorageState = try {
                Environment.getExternalStorageState()
            } catch (e: NullPointerException) {
                ""
            }
            // External storage is used only when it is mounted and the release is API 28 or lower.
            // On newer releases, or when the directory can't be created, context.cacheDir is used.
            if (Environment.MEDIA_MOUNTED == externalStorageState && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                appCacheDir =
                    getFilesDir(context, Environment.getExternalStorageDirectory())
            }
            if (appCacheDir == null) {
                appCacheDir = context.cacheDir
            }
            // Last resort when cacheDir is null: a path under /data/data built from the package
            // name.
            if (appCacheDir == null) {
                val cacheDirPath = "/data/data/" + context.packageName + "/cache/"
                val message = "Can't define system cache directory! '" + cacheDirPath + "%s' will be used."
                if (!TextUtils.isEmpty(message)) {
                    Log.w("HttpProxyCacheDebuger", message)
                }
                appCacheDir = File(cacheDirPath)
            }
            // The returned "video-cache" directory is not created here.
            return File(appCacheDir, CACHE_DIR_NAME)
        }

        private fun getFilesDir(context: Context, usualDir: File): File? {
            // Builds <external root>/Android/data/<package>/cache and creates it when missing.
            // Returns null when mkdirs fails.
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
        fun getInventoryIcon(): e_2 {
            // Built once and cached. Later calls return the same instance.
            if (inventoryIcon != null) {
                return inventoryIcon!!
            }
            inventoryIcon = y0.d_2("Filled.Inventory2", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                false, 96).apply {
                val fill = s0.S(q_2.b)
                val path = PathBuilder(7).apply {
                    s(20.0f, 2.0f)
                    o(4.0f)
                    j(3.0f, 2.0f, 2.0f, 2.9f, 2.0f, 4.0f)
                    w(3.01f)
                    j(2.0f, 7.73f, 2.43f, 8.35f, 3.0f, 8.7f)
                    v(20.0f)
                    k(0.0f, 1.1f, 1.1f, 2.0f, 2.0f, 2.0f)
                    p(14.0f)
                    k(0.9f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    v(8.7f)
                    k(0.57f, -0.35f, 1.0f, -0.97f, 1.0f, -1.69f)
                    v(4.0f)
                    j(22.0f, 2.9f, 21.0f, 2.0f, 20.0f, 2.0f)
                    i()
                    s(15.0f, 14.0f)
                    o(9.0f)
                    w(-2.0f)
                    p(6.0f)
                    v(14.0f)
                    i()
                    s(20.0f, 7.0f)
                    o(4.0f)
                    v(4.0f)
                    p(16.0f)
                    v(7.0f)
                    i()
                }
                // path.a holds the commands queued above, which are added as one filled path.
                y0.d_2.a(this, path.a, fill)
            }.b()
            return inventoryIcon !!;
        }

        @JvmStatic
        fun getRateReviewIcon(): e_2 {
            if (rateReviewIcon != null) {
                return rateReviewIcon!!
            }

            rateReviewIcon =
                y0.d_2("Filled.RateReview", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96).apply {
                    val fill = s0.S(q_2.b)
                    val path = PathBuilder(7).apply {
                        s(20.0f, 2.0f)
                        q(4.0f, 2.0f)
                        k(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                        q(2.0f, 22.0f)
                        r(4.0f, -4.0f)
                        p(14.0f)
                        k(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        q(22.0f, 4.0f)
                        k(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        i()
                        s(6.0f, 14.0f)
                        w(-2.47f)
                        r(6.88f, -6.88f)
                        k(0.2f, -0.2f, 0.51f, -0.2f, 0.71f, 0.0f)
                        r(1.77f, 1.77f)
                        k(0.2f, 0.2f, 0.2f, 0.51f, 0.0f, 0.71f)
                        q(8.47f, 14.0f)
                        q(6.0f, 14.0f)
                        i()
                        s(18.0f, 14.0f)
                        p(-7.5f)
                        r(2.0f, -2.0f)
                        q(18.0f, 12.0f)
                        w(2.0f)
                        i()
                    }
                    y0.d_2.a(this, path.a, fill)
                }.b()
            return rateReviewIcon!!;
        }

        /**
         * Parses the mesh atoms of a projection box, inflating it first when it is compressed.
         * Returns null when the data is malformed.
         */
        @JvmStatic
        fun parseMoovTracks(atom: o_2): ArrayList<F2.e_2>? {
            // Parses one projection box into a list of meshes. Any malformed child makes the whole
            // result null, and tracks decoded before it are discarded.
            var source = atom;
            // Only a zero from u() is accepted. Any other value returns null before H(7) or the
            // type read.
            if (atom.u() != 0) return null;

            atom.H(7);
            val atomType = atom.h();
            // Of the two accepted types, this one is inflated into a fresh o_2 and the other is
            // parsed in place. Every other type returns null.
            if (atomType == 1684433976) {
                source = o_2()
                // Inflater(true) expects raw deflate data with no zlib header or checksum. end()
                // sits in finally so its native memory is released whether k2.w_2.A succeeds,
                // returns false or throws.
                val inflater = Inflater(true)
                try {
                    if (!k2.w_2.A(atom, source, inflater)) return null;
                } finally {
                    inflater.end()
                }
            } else if (atomType != 1918990112) {
                return null
            }

            // Starts non-null so tracks can be appended. It is set to null on the first bad child,
            // which also ends the loop.
            var tracks: ArrayList<F2.e_2>? = ArrayList()
            var pos = source.b;
            val end = source.c;
            while (pos < end) {
                // The value from h() is the child's length counted from pos, so atomEnd is the
                // absolute end offset of that child.
                val atomEnd = source.h() + pos;
                // A length of zero or less, or one that overflows Int, gives atomEnd <= pos and
                // would otherwise loop forever or move backwards. A child running past end is cut
                // off. Both cases stop with null.
                if (atomEnd <= pos || atomEnd > end) {
                    tracks = null;
                    break;
                }
                // Children of any other type are skipped by jumping to atomEnd. Only this type
                // carries mesh data.
                if (source.h() != 1835365224) {
                    source.G(atomEnd);
                    pos = atomEnd;
                    continue;
                }

                val track: F2.e_2? = run {
                    val vertexCount = source.h()
                    // Caps the vertex table at 10000 entries and rejects negative counts, so a
                    // corrupt count cannot force a huge allocation or a
                    // NegativeArraySizeException.
                    if (vertexCount < 0 || vertexCount > 10000) return@run null
                    val vertices = FloatArray(vertexCount)
                    for (index in 0 until vertexCount) {
                        // Vertex values are stored as raw IEEE-754 bits in the Int from h().
                        vertices[index] = Float.fromBits(source.h())
                    }

                    val edgeCount = source.h()
                    // At most 32000 edges of five floats each, so edgesVerts is bounded at 160000
                    // entries.
                    if (edgeCount < 0 || edgeCount > 32000) return@run null

                    val log2 = Math.log(2.0)
                    // Each edge index is read with just enough bits to hold a zigzag-coded delta
                    // of up to twice the vertex count. Example: vertexCount 100 gives
                    // ceil(log2(200)) = ceil(7.64) = 8 bits.
                    val edgeNBits = Math.ceil(Math.log(vertexCount * 2.0) / log2).toInt();
                    val edgeReader = G2.K_2(source.a, source.a.size)
                    // The bit reader starts at the current byte offset times 8, so bit reading
                    // resumes exactly where h() stopped.
                    edgeReader.r(source.b * 8)
                    val edgesVerts = FloatArray(edgeCount * 5)
                    // Holds the previous index per component. Each of the five components is
                    // delta-coded against the same component of the previous edge, starting from
                    // 0.
                    val edgesPrev = IntArray(5)
                    var vertIndex = 0;
                    for (v in 0 until edgeCount) {
                        for (e in 0 until 5) {
                            val prev = edgesPrev[e];
                            val bits = edgeReader.i(edgeNBits);
                            // Zigzag decoding maps even codes to non-negative deltas and odd codes
                            // to negative ones. Example: 4 decodes to 2, 5 to -3, 0 to 0.
                            val index = ((bits shr 1) xor -(bits and 1)) + prev;
                            // The decoded index must land inside the vertex table. Otherwise the
                            // mesh is rejected instead of throwing ArrayIndexOutOfBoundsException.
                            if (index >= vertexCount || index < 0) {
                                return@run null
                            }
                            edgesVerts[vertIndex] = vertices[index];
                            edgesPrev[e] = index;
                            vertIndex++;
                        }
                    }

                    // Rounds the bit position up to the next multiple of 8 so the mesh count
                    // starts on a byte boundary. Example: 13 becomes 16, and 16 stays 16.
                    edgeReader.r((edgeReader.g() + 7) and 7.inv())
                    val meshCount = edgeReader.i(32);
                    val remainingBits = source.a.size.toLong() * 8L - edgeReader.g().toLong()
                    // Every mesh header needs at least 48 bits (8 + 8 + 32). A count that cannot
                    // fit in the remaining bits is rejected before arrayOfNulls allocates. Long
                    // arithmetic keeps meshCount * 48 from overflowing.
                    if (meshCount < 0 || meshCount.toLong() * 48L > remainingBits) return@run null
                    val meshes = arrayOfNulls<f_2>(meshCount)
                    for (t in 0 until meshCount) {
                        val textureId = edgeReader.i(8)
                        val mode = edgeReader.i(8)

                        val meshVertexCount = edgeReader.i(32)
                        // Caps each mesh at 128000 vertices, bounding the two float arrays at
                        // 384000 and 256000 entries.
                        if (meshVertexCount < 0 || meshVertexCount > 128000)
                            return@run null

                        // Mesh vertices point into the edge table, so their width comes from
                        // edgeCount, not vertexCount. Example: edgeCount 500 gives
                        // ceil(log2(1000)) = 10 bits.
                        val vertexNBits = Math.ceil(Math.log(edgeCount * 2.0) / log2).toInt();
                        val meshVertices = FloatArray(meshVertexCount * 3)
                        val texCoords = FloatArray(meshVertexCount * 2)
                        var vt = 0;
                        for (vertex in 0 until meshVertexCount) {
                            val bits = edgeReader.i(vertexNBits)
                            // Unlike edge indices, vt is one running total across the whole mesh.
                            // Each decoded delta is added to the previous reference.
                            vt += (bits shr 1) xor -(bits and 1)
                            // The reference must fall inside the edge table so the reads up to vt
                            // * 5 + 4 stay in bounds.
                            if (vt < 0 || vt >= edgeCount) return@run null
                            // Each referenced edge supplies three position floats followed by two
                            // texture coordinates.
                            meshVertices[vertex * 3] = edgesVerts[vt * 5]
                            meshVertices[vertex * 3 + 1] = edgesVerts[vt * 5 + 1]
                            meshVertices[vertex * 3 + 2] = edgesVerts[vt * 5 + 2]
                            texCoords[vertex * 2] = edgesVerts[vt * 5 + 3]
                            texCoords[vertex * 2 + 1] = edgesVerts[vt * 5 + 4]
                        }

                        meshes[t] = f_2(textureId, mode, meshVertices, texCoords);
                    }
                    F2.e_2(meshes)
                }

                // One bad mesh child invalidates the whole result, not just that track.
                if (track == null) {
                    tracks = null;
                    break;
                }
                tracks!!.add(track)
                // Moves to the recorded end even if the mesh data was shorter, so trailing bytes
                // inside a child are ignored.
                source.G(atomEnd)
                pos = atomEnd
            }

            return tracks;
        }

        @JvmStatic
        suspend fun readToBuffer(source: R3.w_2): Buffer {
            // use closes source even when readAll throws. The whole content is held in memory.
            return source.use {
                val sink = Buffer()
                it.a.readAll(sink)
                sink
            }
        }

        /**
         * Removes one value stored under key. Returns false when the key is absent or holds a
         * different single value. For an L_2 the result is whatever l(value) reports, and the key
         * is dropped once the list becomes empty.
         */
        @JvmStatic
        fun removeValue(map: K_2, key: Any?, value: Any?): Boolean {
            val current = map.g(key);
            if (current === null) return false;
            if (current is L_2<*>) {
                @Suppress("UNCHECKED_CAST")
                val list = current as L_2<Any?>;
                val removed = list.l(value);
                if (removed && list.g()) {
                    // Remove from map if empty
                    map.j(key)
                }
                return removed;
            }
            // A single stored value is compared with ==, so an equal but distinct instance also
            // counts as a match.
            if (current == value) {
                map.j(key)
                return true;
            }
            return false;
        }

        /**
         * Removes all instances of the given value in all of the sets.
         */
        @JvmStatic
        fun removeValueFromAll(map: K_2, value: Any?) {
            // Walks the map's slot metadata directly, one 64-bit word per group of eight slots, so
            // entries can be removed by index during the scan. A slot holding an L_2 has value
            // removed through l(value), and the entry is dropped only when the list ends up empty.
            // A slot holding a single value is removed only when it is the same instance (===),
            // while removeValue compares with ==.
            val metadata = map.a
            // lastIndex is metadata.size - 2. An array of fewer than two words leaves nothing to
            // scan.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slots = metadata[i]
                    // Skips a group when every byte has its high bit set and its low bit clear.
                    // Such bytes never pass the < 128 test below, so the group holds no entries.
                    if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                        // count is 8 for every group before lastIndex and 7 at lastIndex. (i -
                        // lastIndex).inv() is non-negative while i < lastIndex and -1 when i ==
                        // lastIndex, and ushr 31 turns that into 0 or 1.
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            // Bytes below 128 mark occupied slots. All other bytes are passed
                            // over.
                            if ((slots and 0xffL) < 128L) {
                                // Slot index is group * 8 + position in the group. Example: group
                                // 3, byte 5 gives index 29.
                                val index = (i shl 3) + j
                                val current = map.c[index]
                                val matches = if (current is L_2<*>) {
                                    @Suppress("UNCHECKED_CAST")
                                    val list = current as L_2<Any?>
                                    // Remove all entries matching value
                                    list.l(value)
                                    // If list is empty, remove from map
                                    list.g()
                                } else {
                                    // Simple value comparison
                                    current === value
                                }
                                if (matches) {
                                    // Remove entry
                                    map.k(index)
                                }
                            }
                            // Brings the next slot's byte into the low 8 bits.
                            slots = slots shr 8
                        }
                        // Only the group at lastIndex is short, so the scan is finished.
                        if (count != 8) {
                            return
                        }
                    }
                    if (i == lastIndex) {
                        return
                    }
                    i++
                }
            }
        }

        /**
         * Stores value under key and turns a single value into an L_2 when a second, different
         * instance arrives. Adding the very instance already stored as a single value leaves the
         * entry as it was.
         */
        @JvmStatic
        fun putMultiValue(map: K_2, key: Any?, value: Any?) {
            // A negative index means key is absent, and its bitwise inverse is the slot to insert
            // into. Example: -6 means slot 5.
            var index = map.f(key);
            val insert = index < 0;
            var current = if (insert) null else map.c[index];
            if (current !== null) {
                if (current is L_2<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val list = current as L_2<Any?>;
                    list.a(value);
                    current = list;
                } else if (current !== value) {
                    // Storing multiple items per key
                    val set = L_2<Any?>()
                    set.a(current);
                    set.a(value);
                    current = set;
                } else {
                    current = value;
                }
            } else {
                current = value;
            }

            // A new key needs both the key array and the value array written. An existing key only
            // needs its value replaced.
            if (insert) {
                index = index.inv();
                map.b[index] = key;
                map.c[index] = current;
            } else {
                map.c[index] = current;
            }
        }

        @JvmStatic
        fun colorToRgba(color: Int): String {
            val r = Color.red(color);
            val g = Color.green(color);
            val b = Color.blue(color);
            val a = Color.alpha(color) / 255.0;
            return java.lang.String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", r, g, b, a);
        }

        @JvmStatic
        fun obtainViewModel(
            modelClass: KClass<*>,
            owner: androidx.lifecycle.e0_2?,
            key: String?,
            factory: a0_2?,
            extras: c2.c_2?,
            composer: Z.l,
            defaults: Int,
        ): androidx.lifecycle.Y_2 {
            val cmp = composer as p_2
            cmp.a0(1673618944)
            var storeOwner = owner
            var viewModelKey = key
            var creationExtras = extras
            // Bit 2 of defaults takes the owner from the composition and throws when none is
            // provided.
            if ((defaults and 2) != 0) {
                storeOwner = d2.b_2.a(cmp)
                if (storeOwner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
            }
            // Bit 4 ignores key and uses the class-based default key.
            if ((defaults and 4) != 0) {
                viewModelKey = null
            }
            // Bit 0x10 uses the owner's own default extras when it has them, else c2.a_2.b.
            if ((defaults and 0x10) != 0) {
                creationExtras = if (storeOwner is androidx.lifecycle.j_2) storeOwner.defaultViewModelCreationExtras else c2.a_2.b
            }
            // Without the matching default bit, a null owner or null extras argument throws
            // NullPointerException here.
            val resolvedOwner = storeOwner!!
            val resolvedExtras = creationExtras!!
            val provider: R0.k
            // An explicit factory wins. Otherwise the owner's default factory is used when the
            // owner is a j_2.
            if (factory != null) {
                provider = R0.k(resolvedOwner.viewModelStore, factory, resolvedExtras)
            } else {
                val hasDefaults = resolvedOwner is androidx.lifecycle.j_2
                if (hasDefaults) {
                    val defaultFactory = (resolvedOwner as androidx.lifecycle.j_2).defaultViewModelProviderFactory
                    provider = R0.k(resolvedOwner.viewModelStore, defaultFactory, resolvedExtras)
                } else {
                    // For owners that aren't j_2, e2.b_2.a and c2.a_2.b are used, and the extras
                    // argument is not consulted.
                    val defaultFactory = if (hasDefaults) (resolvedOwner as androidx.lifecycle.j_2).defaultViewModelProviderFactory else e2.b_2.a
                    val defaultCreationExtras = if (hasDefaults) (resolvedOwner as androidx.lifecycle.j_2).defaultViewModelCreationExtras else c2.a_2.b
                    provider = R0.k(resolvedOwner.viewModelStore, defaultFactory, defaultCreationExtras)
                }
            }
            val impl = provider.b as B4.a_2
            val result: androidx.lifecycle.Y_2
            if (viewModelKey != null) {
                result = impl.X(viewModelKey, modelClass)
            } else {
                val canonicalName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // Without an explicit key, the qualified class name forms the key, giving one
                // instance per class per store. Local and anonymous classes have no qualified name
                // and are rejected above.
                result = impl.X("androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(canonicalName), modelClass)
            }
            cmp.q(false)
            return result
        }

        /**
         * Creates a density from the context's display density and font scale.
         */
        @JvmStatic
        fun createDensity(context: Context): h1.e_2 {
            val fontScale = context.resources.configuration.fontScale;
            // When i1.b_2.a returns null for this font scale, h1.n_2 is built from the scale
            // instead.
            return h1.e_2(
                context
                    .resources.displayMetrics.density,
                fontScale,
                i1.b_2.a(fontScale) ?: h1.n_2(fontScale),
            );
        }

        @JvmStatic
        fun resolveThemeAttribute(context: Context, resId: Int): TypedValue? {
            val outValue = TypedValue()
            // resolveRefs = true follows attribute references to the final value. null means the
            // theme doesn't define the attribute.
            return if (context.theme.resolveAttribute(resId, outValue, true)) {
                outValue
            } else {
                null
            }
        }

        @JvmStatic
        fun getThemeBoolean(context: Context, resId: Int, def: Boolean): Boolean {
            val resolve = resolveThemeAttribute(context, resId)
            var result = def;
            // Only a boolean-typed attribute is honoured. Any other type, or a missing attribute,
            // yields def.
            if (resolve != null && resolve.type == TypedValue.TYPE_INT_BOOLEAN) {
                result = resolve.data != 0;
            }
            return result;
        }

        @JvmStatic
        fun resolveAttributeOrThrow(attributeResId: Int, requiredBy: String, context: Context): TypedValue {
            // The message names the attribute by its resource name, so the missing theme entry can
            // be located.
            return resolveThemeAttribute(context, attributeResId) ?: throw IllegalArgumentException(
                String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    requiredBy,
                    context.resources.getResourceName(attributeResId)
                )
            );
        }

        /**
         * Sums the values of all ancestor views and stores the total in the drawable's state when it changed.
         */
        @JvmStatic
        fun syncParentOffset(view: View, viewWrapper: g_2) {
            val parent = viewWrapper.a.b;
            // Does nothing unless b is non-null and its a flag is true.
            if (parent !== null && parent.a) {
                var parentOffsetX = 0f
                var ancestor: ViewParent? = view.parent
                // Stops at the first parent that is not a View, such as the view root.
                while (ancestor is View) {
                    val ancestorView = ancestor as View
                    parentOffsetX += E_2.e(ancestorView)
                    ancestor = ancestor.parent
                }
                val state = viewWrapper.a
                // n() runs only when the sum changed, so repeated calls on an unchanged hierarchy
                // cost just the walk.
                if (state.l != parentOffsetX) {
                    state.l = parentOffsetX
                    viewWrapper.n()
                }
            }
        }

        /**
         * Creates a shared scheduled pool of poolSize threads on the first call and returns that
         * same instance afterwards. Changing poolSize later has no effect.
         */
        @JvmStatic
        fun getExecutor(): ExecutorService {
            // Locking on the class stops two threads racing through the first call from creating
            // two pools.
            synchronized(AppUtils::class.java) {
                if (executor == null) {
                    executor = Executors.newScheduledThreadPool(poolSize)
                }
            }
            return executor!!
        }

        /**
         * request.b chooses the call (0, 1 or 2). Any other value returns an error result with b
         * set to 0 and sends nothing.
         */
        @JvmStatic
        fun performSyncRequest(request: l6.d_2): Z0.t_2 {
            when (request.b) {
                0 -> {
                    var response: W5.a_2? = null
                    try {
                        response = T5.a_2.p(request)
                        // When n is 4 the raw response is returned before any status check.
                        if (request.n == 4) {
                            return Z0.t_2(response)
                        }
                        val code = response.b
                        // Status 400 and above becomes an error result instead of being handed to
                        // request.a.
                        if (code >= 400) {
                            val error = m6.a_2(response)
                            com.bumptech.glide.e_2.f0(error, request, code)
                            return Z0.t_2(error)
                        }
                        return request.a(response)
                    } catch (e: m6.a_2) {
                        val error = m6.a_2(e)
                        // Exceptions thrown by the call are wrapped with b set to 0 and a set to
                        // their message.
                        error.b = 0
                        error.a = error.message
                        return Z0.t_2(error)
                    } catch (e: Exception) {
                        val error = m6.a_2(e)
                        val onMainThread = e is NetworkOnMainThreadException
                        error.b = 0
                        return Z0.t_2(error)
                    } finally {
                        // Y runs on every exit from the try, early returns included. It receives
                        // null when the call threw before response was assigned.
                        com.bumptech.glide.d_2.Y(response, request)
                    }
                }

                1 -> {
                    try {
                        val response = T5.a_2.h(request)
                        val code = response.b
                        if (code >= 400) {
                            val error = m6.a_2(response)
                            com.bumptech.glide.e_2.f0(error, request, code)
                            return Z0.t_2(error)
                        }
                        // Type 1 returns a fixed "success" result for any status below 400. The
                        // response is not passed to request.a.
                        return Z0.t_2("success")
                    } catch (e: m6.a_2) {
                        val error = m6.a_2(e)
                        error.b = 0
                        error.a = error.message
                        return Z0.t_2(error)
                    } catch (e: Exception) {
                        val error = m6.a_2(e)
                        val onMainThread = e is NetworkOnMainThreadException
                        error.b = 0
                        return Z0.t_2(error)
                    }
                }

                2 -> {
                    var response: W5.a_2? = null
                    try {
                        response = T5.a_2.t(request)
                        if (request.n == 4) {
                            return Z0.t_2(response)
                        }
                        val code = response.b
                        if (code >= 400) {
                            val error = m6.a_2(response)
                            com.bumptech.glide.e_2.f0(error, request, code)
                            return Z0.t_2(error)
                        }
                        return request.a(response)
                    } catch (e: m6.a_2) {
                        e.b = 0
                        e.a = e.message
                        return Z0.t_2(e)
                    } catch (e: Exception) {
                        val error = m6.a_2(e)
                        val onMainThread = e is NetworkOnMainThreadException
                        error.b = 0
                        return Z0.t_2(error)
                    } finally {
                        com.bumptech.glide.d_2.Y(response, request)
                    }
                }

                else -> {
                    val error = m6.a_2()
                    error.b = 0
                    return Z0.t_2(error)
                }
            }
        }

        /**
         * Finds the nearest ancestor node handling the requested kind and forwards the bounds request to it.
         */
        @JvmStatic
        suspend fun visitAncestorsSuspend(nearest: K0.m_2, boundsProvider: () -> Any?) {
            // A detached node returns at once without visiting anything.
            if (!nearest.node.isAttached) return
            if (!nearest.node.isAttached) {
                H0.a_2.b("visitAncestors called on an unattached node")
            }
            var current: l0.q_2? = nearest.node.`getParent$ui_release`()
            var layoutNode: K0.I_2? = K0.f_2.v(nearest)
            var found: l0.q_2? = null
            search@ while (layoutNode != null) {
                // A layout node whose aggregate child kind set lacks 0x80000 is skipped as a
                // whole, and its parent is examined next.
                if ((layoutNode.F.e.`getAggregateChildKindSet$ui_release`() and 0x80000) != 0) {
                    while (current != null) {
                        if ((current.`getKindSet$ui_release`() and 0x80000) != 0) {
                            var candidate: l0.q_2? = current
                            var queue: b0.e_2? = null
                            // Within a matching node, delegates are searched depth-first. A single
                            // matching child is followed directly, and with several, all go into
                            // queue and are taken back out through K0.f_2.f.
                            while (candidate != null) {
                                if (candidate is P0.a_2) {
                                    found = candidate
                                    break@search
                                }
                                if ((candidate.`getKindSet$ui_release`() and 0x80000) != 0 && candidate is K0.n_2) {
                                    var child: l0.q_2? = candidate.b
                                    var branches = 0
                                    while (child != null) {
                                        if ((child.`getKindSet$ui_release`() and 0x80000) != 0) {
                                            branches++
                                            if (branches == 1) {
                                                candidate = child
                                            } else {
                                                if (queue == null) {
                                                    // The queue is created only once a second branch
                                                    // appears, so a single chain allocates nothing.
                                                    queue = b0.e_2(arrayOfNulls<l0.q_2>(16))
                                                }
                                                if (candidate != null) {
                                                    queue.b(candidate)
                                                    candidate = null
                                                }
                                                queue.b(child)
                                            }
                                        }
                                        child = child.`getChild$ui_release`()
                                    }
                                    if (branches == 1) {
                                        continue
                                    }
                                }
                                candidate = K0.f_2.f(queue)
                            }
                        }
                        current = current.`getParent$ui_release`()
                    }
                }
                layoutNode = layoutNode.v()
                current = layoutNode?.F?.d
            }

            // Without a P0.a_2 ancestor the request is dropped.
            val delegate = found as P0.a_2? ?: return
            val coordinates = K0.f_2.u(nearest)
            // The node's coordinates are passed both directly and wrapped with boundsProvider.
            delegate.r0(coordinates, E0.e_2(14, boundsProvider, coordinates))
        }

        @JvmStatic
        fun AgreementRow(
            agreed: Boolean,
            onToggle: () -> Unit,
            onUserAgreement: () -> Unit,
            onPrivacyPolicy: () -> Unit,
            composer: Z.l,
            changed: Int,
        ) {
            val cmp = composer as p_2
            cmp.b0(514601108)
            // Each parameter owns a 3-bit slot in changed and dirty: agreed 0xe, onToggle 0x70,
            // onUserAgreement 0x380, onPrivacyPolicy 0x1c00. When the caller left a slot at 0, the
            // argument is checked through cmp and the slot gets 4 (differs) or 2 (same).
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
            // 0x493 picks bit 0 plus the low bit of each slot. 1170 (0x492) means every slot reads
            // "same" and bit 0 is clear, so the body is skipped when cmp.D() allows it.
            if ((dirty and 0x493) == 1170 && cmp.D()) {
                cmp.T()
            } else {
                val companion = l0.o_2.b
                val rowModifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0f)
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
                if (cmp.O || cmp.N() != rowHash) {
                    okio.a_2.s(rowHash, cmp, rowHash, setCompositeKeyHash)
                }
                Z.b_2.A(cmp, j_2.d, rowMaterialized)

                val accent = q7.a_2.a
                val secondaryText = q7.a_2.m
                val unspecifiedColor = q_2.i
                val defaults = c3.o(cmp.l(Y_2.a) as W_2)
                val transparent = q_2.h
                // Any color equal to 16L is replaced by the matching entry from defaults. All
                // other colors are used as given.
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
                val toggleFlags = dirty and 0x70
                var checkedChange = cmp.N()
                val empty = Z.k.a
                // The lambda is rebuilt only when onToggle's slot reads 32 (changed) or nothing is
                // stored yet. An unchanged onToggle therefore keeps the same lambda instance
                // across recompositions.
                if (toggleFlags == 32 || checkedChange == empty) {
                    checkedChange = { _: Boolean -> onToggle() }
                    cmp.k0(checkedChange)
                }
                @Suppress("UNCHECKED_CAST")
                val onCheckedChange = checkedChange as (Boolean) -> Unit
                cmp.q(false)
                // (dirty and 0xe) forwards agreed's slot so V_2.a can skip when agreed has not
                // changed.
                V_2.a(agreed, onCheckedChange, checkboxModifier, false, checkboxColors, null, cmp, (dirty and 0xe) or 0x180, 40)
                C.c_2.d(cmp, androidx.compose.foundation.layout.c_2.s(companion, 4f))

                val prefix = getStringRes(cmp, R.string.login_agreement_prefix)
                val prefixSize = q6.k.y(11)
                cmp.Z(130679200)
                var prefixClick = cmp.N()
                if (toggleFlags == 32 || prefixClick == empty) {
                    // Tapping the prefix text toggles agreement just like the checkbox.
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
            // The restart lambda passes changed or 1. With bit 0 set, the skip test above can
            // never match, so the body runs on that restart.
            cmp.v()?.d = { c: Z.l, _: Int ->
                AgreementRow(agreed, onToggle, onUserAgreement, onPrivacyPolicy, c, changed or 1)
            }
        }

        @JvmStatic
        fun UpdateDialog(info: x_2, onDismiss: () -> Unit, composer: Z.l, changed: Int) {
            val cmp = composer as p_2
            cmp.b0(-890843266)
            // info and onDismiss take the first two slots. 0x13 == 18 means both read "same" with
            // bit 0 clear, which allows the skip.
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
                val scope = scopeValue as N_2
                // Each field falls back through alternative keys until a non-blank value turns up,
                // for example versionName, then appVersion, then version.
                var versionName = T5.a_2.k0("", T5.a_2.I(info, "versionName"))
                if (versionName.isBlank()) {
                    versionName = T5.a_2.k0("", T5.a_2.I(info, "appVersion"))
                }
                if (versionName.isBlank()) {
                    versionName = T5.a_2.k0("", T5.a_2.I(info, "version"))
                }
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
                // Only "1" or "true" in any case marks the update as forced. Anything else,
                // including blank, is optional.
                val force = forceValue == "1" || forceValue.equals("true", ignoreCase = true)
                // A missing or non-numeric versionCode or fileSize becomes 0.
                val versionCode = T5.a_2.k0("0", T5.a_2.I(info, "versionCode")).toLongOrNull() ?: 0L
                val fileSize = T5.a_2.k0("0", T5.a_2.I(info, "fileSize")).toLongOrNull() ?: 0L
                val fileMd5 = T5.a_2.k0("", T5.a_2.I(info, "fileMd5"))
                val md5 = if (fileMd5.isBlank()) T5.a_2.k0("", T5.a_2.I(info, "md5")) else fileMd5
                // A positive versionCode goes into the file name, so downloads of different
                // versions don't overwrite each other. Example: versionCode 37 gives the _v37
                // name, and 0 or less uses the unversioned name.
                val fileName = if (versionCode > 0L) "babyfriend_update_v" + versionCode + ".apk" else "babyfriend_update.apk"
                cmp.Z(-1076917226)
                // The File is rebuilt only when cmp.h reports info or fileName as changed.
                // Otherwise the remembered instance is reused.
                val fileChanged = cmp.h(info) or cmp.h(fileName)
                var fileValue = cmp.N()
                if (fileChanged || fileValue == empty) {
                    val externalCacheDir = context.externalCacheDir
                    // Falls back to the internal cache when externalCacheDir is null, for example
                    // when external storage is unavailable.
                    val dir = externalCacheDir ?: context.cacheDir
                    fileValue = File(dir, fileName)
                    cmp.k0(fileValue)
                }
                val apkFile = fileValue as File
                cmp.q(false)
                // A file counts as downloaded when it is non-empty and, if fileSize is known (>
                // 0), its length matches exactly. Example: fileSize 0 accepts any non-empty file,
                // while fileSize 5000 rejects a 4999-byte partial download.
                val downloaded = apkFile.exists() && apkFile.length() > 0L && (fileSize <= 0L || apkFile.length() == fileSize)
                cmp.Z(-1076907939)
                val infoChanged = cmp.h(info)
                var downloadingValue = cmp.N()
                // Download state is keyed on info, so a new info starts with downloading false.
                if (infoChanged || downloadingValue == empty) {
                    downloadingValue = Z.b_2.w(false)
                    cmp.k0(downloadingValue)
                }
                val downloading = downloadingValue as b0_2
                val progressChanged = B6.q_2.z(cmp, false, -1076905990, info)
                var progressValue = cmp.N()
                if (progressChanged || progressValue == empty) {
                    progressValue = Z.b_2.w(0.0f)
                    cmp.k0(progressValue)
                }
                val progress = progressValue as b0_2
                cmp.q(false)
                cmp.Z(-1076903486)
                // The dismiss handler is rebuilt when onDismiss, downloading or force changes, so
                // it never acts on stale values.
                val dismissChanged = ((dirty and 0x70) == 32) or (cmp.h(downloading) or cmp.i(force))
                var dismissValue = cmp.N()
                if (dismissChanged || dismissValue == empty) {
                    dismissValue = V6.b_2(0, onDismiss, downloading, force)
                    cmp.k0(dismissValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismissRequest = dismissValue as () -> Unit
                cmp.q(false)
                // Both flags given to l1.p_2 are true only while nothing is downloading and the
                // update isn't forced. A forced update always passes false.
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
            cmp.v()?.d = { c: Z.l, _: Int ->
                UpdateDialog(info, onDismiss, c, changed or 1)
            }
        }

        @JvmStatic
        fun BrandLogo(composer: Z.l, changed: Int) {
            val cmp = composer as p_2
            cmp.b0(1084668679)
            // With no parameters, changed == 0 means no forced restart, so the body can be
            // skipped.
            if (changed == 0 && cmp.D()) {
                cmp.T()
            } else {
                val companion = l0.o_2.b
                val sized = androidx.compose.foundation.layout.c_2.o(companion, 84f)
                val shape = L.e_2.a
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
                g4_2.b("\u8d1d", null, textColor, logoSize, null, Z0.l.i, Z0.r.c, 0L, null, null, 0L, 0, false, 0, 0, null, null, cmp,
                    199686, 0, 130962)
                cmp.q(true)
                C.c_2.d(cmp, androidx.compose.foundation.layout.c_2.g(companion, 12f))
                val slogan = getStringRes(cmp, R.string.login_brand_slogan)
                val sloganSize = q6.k.y(11)
                val sloganSpacing = q6.k.y(4)
                g4_2.b(slogan, null, textColor, sloganSize, Z0.j_2(1), null, null, sloganSpacing, null, null, 0L, 0, false, 0, 0, null, null, cmp,
                    12585984, 0, 130914)
            }
            cmp.v()?.d = { c: Z.l, _: Int ->
                BrandLogo(c, changed or 1)
            }
        }

        @JvmStatic
        fun SendCodeButton(state: e7.i_2, onSend: () -> Unit, composer: Z.l, changed: Int) {
            val cmp = composer as p_2
            cmp.b0(254292544)
            var dirty = if ((changed and 6) == 0) (if (cmp.h(state)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (cmp.j(onSend)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && cmp.D()) {
                cmp.T()
            } else {
                val label: String
                // While state.d is true the label shows state.e inside the countdown string.
                if (state.d) {
                    cmp.Z(603306144)
                    label = String.format(getStringRes(cmp, R.string.login_send_code_countdown), state.e)
                    cmp.q(false)
                } else {
                    cmp.Z(603307429)
                    label = getStringRes(cmp, R.string.login_send_code)
                    cmp.q(false)
                }
                val countingDown = state.d
                val enabled = !countingDown
                // The background follows the countdown: q7.a_2.j0 when idle, a fixed color while
                // counting down. enabled also blocks clicks during the countdown.
                val background = androidx.compose.foundation.a_2.a(
                    g8.a_2.o(androidx.compose.foundation.layout.c_2.g(l0.o_2.b, 34f), L.e_2.b(17f)),
                    if (!countingDown) q7.a_2.j0 else s0.S(s0.L_2.d(4289238398L))
                )
                cmp.Z(603318511)
                var clickValue = cmp.N()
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
            cmp.v()?.d = { c: Z.l, _: Int ->
                SendCodeButton(state, onSend, c, changed or 1)
            }
        }

        @JvmStatic
        fun InputContainer(content: h0.e_2, composer: Z.l, changed: Int) {
            val cmp = composer as p_2
            cmp.b0(-531476893)
            val dirty = if ((changed and 6) == 0) (if (cmp.j(content)) 4 else 2) or changed else changed
            // A single slot: (dirty and 3) == 2 means content is unchanged and bit 0 is clear.
            if ((dirty and 3) == 2 && cmp.D()) {
                cmp.T()
            } else {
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
                // Forwards content's slot so the inner call can skip when content hasn't changed.
                B6.q_2.v(dirty and 0xe, content, cmp, true)
            }
            cmp.v()?.d = { c: Z.l, _: Int ->
                InputContainer(content, c, changed or 1)
            }
        }

        @JvmStatic
        fun VerticalLazyList(
            modifier: l0.r?,
            state: H_2?,
            contentPadding: x0_2?,
            reverseLayout: Boolean,
            verticalArrangement: C.i_2?,
            horizontalAlignment: l0.d_2?,
            flingBehavior: y.W_2?,
            userScrollEnabled: Boolean,
            overscrollEffect: m_2?,
            content: Function1<*, *>,
            composer: Z.l,
            changed: Int,
            defaults: Int,
        ) {
            val cmp = composer as p_2
            cmp.b0(53695811)
            // Bits in defaults mark arguments to replace with defaults: 1 modifier, 2 state, 4
            // contentPadding, 8 reverseLayout, 0x10 verticalArrangement.
            val modifierDefault = defaults and 1
            var currentModifier = modifier
            var dirty = if (modifierDefault != 0) {
                // A defaulted modifier's slot is filled with 6, so it is treated as known without
                // any check.
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (cmp.h(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            var currentState = state
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if ((defaults and 2) == 0 && cmp.h(state)) 32 else 16)
            }
            val paddingDefault = defaults and 4
            var currentPadding = contentPadding
            if (paddingDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (cmp.h(contentPadding)) 256 else 128)
            }
            val reverseDefault = defaults and 8
            var currentReverse = reverseLayout
            if (reverseDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (cmp.i(reverseLayout)) 2048 else 1024)
            }
            var currentArrangement = verticalArrangement
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if ((defaults and 0x10) == 0 && cmp.h(verticalArrangement)) 16384 else 8192)
            }
            var withDefaults = 0x30000 or dirty
            if ((0x180000 and changed) == 0) {
                withDefaults = 0xb0000 or dirty
            }
            var flags = 0xc00000 or withDefaults
            if ((0x6000000 and changed) == 0) {
                flags = 0x2c00000 or withDefaults
            }
            if ((0x30000000 and changed) == 0) {
                flags = flags or (if (cmp.j(content)) 536870912 else 268435456)
            }
            var currentScrollEnabled = userScrollEnabled
            val currentAlignment: l0.d_2?
            val currentOverscroll: m_2?
            val currentFling: y.W_2?
            if (cmp.Q(flags and 1, (0x12492493 and flags) != 306783378)) {
                cmp.V()
                val callFlags: Int
                // When bit 0 of changed is set and cmp.B() is false, the passed values are kept
                // and no defaults are rebuilt. The restart lambda below hands back values that
                // were already resolved.
                if ((changed and 1) != 0 && !cmp.B()) {
                    cmp.T()
                    if ((defaults and 2) != 0) {
                        flags = flags and 0x70.inv()
                    }
                    currentOverscroll = overscrollEffect
                    callFlags = (if ((defaults and 0x10) != 0) flags and 0xe000.inv() else flags) and 0xf1c7ffff.toInt()
                    currentAlignment = horizontalAlignment
                    currentFling = flingBehavior
                } else {
                    if (modifierDefault != 0) {
                        currentModifier = l0.o_2.b
                    }
                    if ((defaults and 2) != 0) {
                        // The default state is created through E.K_2.a. Its slot bits are cleared
                        // because the value no longer comes from the caller.
                        currentState = E.K_2.a(0, 0, cmp, 3)
                        flags = flags and 0x70.inv()
                    }
                    if (paddingDefault != 0) {
                        val zero = 0f
                        currentPadding = y0_2(zero, zero, zero, zero)
                    }
                    if (reverseDefault != 0) {
                        currentReverse = false
                    }
                    if ((defaults and 0x10) != 0) {
                        // The default arrangement follows currentReverse: k.c when not reversed,
                        // k.d when reversed.
                        val arrangement: C.d_2 = if (!currentReverse) k.c else k.d
                        flags = flags and 0xe000.inv()
                        currentArrangement = arrangement
                    }
                    currentAlignment = l0.c_2.m
                    val decay = u.N_2.a(cmp)
                    val decayChanged = cmp.h(decay)
                    // The fling behavior is remembered and rebuilt only when decay changes.
                    var flingValue = cmp.N()
                    if (decayChanged || flingValue == Z.k.a) {
                        flingValue = y.n_2(decay)
                        cmp.k0(flingValue)
                    }
                    currentFling = flingValue as y.n_2
                    currentOverscroll = q0_2.a(cmp)
                    callFlags = flags and 0xf1c7ffff.toInt()
                    currentScrollEnabled = true
                }
                cmp.r()
                // callFlags is repacked into the callee's layout. The first four slots keep their
                // positions, and the shifted terms move later slots to where a.a_2.d expects them.
                a.a_2.d(
                    currentModifier, currentState, currentPadding, currentReverse, true, currentFling, currentScrollEnabled,
                    currentOverscroll, 0, currentAlignment, currentArrangement, null, null, content, cmp,
                    (callFlags and 0xe) or 0x6000 or (callFlags and 0x70) or (callFlags and 0x380) or (callFlags and 0x1c00) or
                        ((callFlags shr 3) and 0x380000) or ((callFlags shl 12) and 0x70000000),
                    ((callFlags shr 12) and 0xe) or ((callFlags shr 18) and 0x1c00), 6400
                )
            } else {
                cmp.T()
                currentFling = flingBehavior
                currentAlignment = horizontalAlignment
                currentOverscroll = overscrollEffect
            }
            // The restart lambda captures the resolved values rather than the original arguments,
            // so a restart sees the same defaults.
            cmp.v()?.d = { c: Z.l, _: Int ->
                VerticalLazyList(
                    currentModifier, currentState, currentPadding, currentReverse, currentArrangement, currentAlignment,
                    currentFling, currentScrollEnabled, currentOverscroll, content, c, changed or 1, defaults
                )
            }
        }

        @JvmStatic
        fun HorizontalLazyListWithDefaults(
            modifier: l0.r?,
            state: H_2?,
            contentPadding: x0_2?,
            reverseLayout: Boolean,
            horizontalArrangement: C.f_2?,
            verticalAlignment: l0.i_2?,
            flingBehavior: y.W_2?,
            userScrollEnabled: Boolean,
            content: Function1<*, *>,
            composer: Z.l,
            changed: Int,
        ) {
            val cmp = composer as p_2
            cmp.b0(-1724297413)
            var dirty = if ((changed and 6) == 0) (if (cmp.h(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (cmp.h(state)) 32 else 16)
            }
            val withPadding = 0x30000 or (if ((changed and 0x6000) == 0) dirty or 0x2d80 else dirty or 0xd80)
            var flags = (if ((0x180000 and changed) == 0) withPadding or (if (cmp.h(flingBehavior)) 1048576 else 524288) else withPadding) or 0xc00000
            if ((0x6000000 and changed) == 0) {
                flags = flags or (if (cmp.j(content)) 67108864 else 33554432)
            }
            var currentReverse = false
            var currentScrollEnabled = true
            val currentAlignment: l0.i_2?
            val currentArrangement: C.f_2?
            val currentPadding: x0_2?
            if (cmp.Q(flags and 1, (0x2492493 and flags) != 38347922)) {
                cmp.V()
                val callFlags: Int
                if ((changed and 1) != 0 && !cmp.B()) {
                    cmp.T()
                    currentReverse = reverseLayout
                    currentArrangement = horizontalArrangement
                    currentAlignment = verticalAlignment
                    currentScrollEnabled = userScrollEnabled
                    callFlags = flags and 0xe000.inv()
                    currentPadding = contentPadding
                } else {
                    val zero = 0f
                    val padding = y0_2(zero, zero, zero, zero)
                    currentArrangement = k.a
                    currentAlignment = l0.c_2.j
                    callFlags = flags and 0xe000.inv()
                    currentPadding = padding
                }
                cmp.r()
                // Called with defaults 0, so HorizontalLazyList uses every value exactly as
                // passed. This wrapper supplies the defaults itself.
                HorizontalLazyList(
                    modifier, state, currentPadding, currentReverse, currentArrangement, currentAlignment, flingBehavior,
                    currentScrollEnabled, q0_2.a(cmp), content, cmp,
                    (0x1fffffe and callFlags) or ((callFlags shl 3) and 0x70000000), 0
                )
            } else {
                cmp.T()
                currentPadding = contentPadding
                currentReverse = reverseLayout
                currentArrangement = horizontalArrangement
                currentAlignment = verticalAlignment
                currentScrollEnabled = userScrollEnabled
            }
            cmp.v()?.d = { c: Z.l, _: Int ->
                HorizontalLazyListWithDefaults(
                    modifier, state, currentPadding, currentReverse, currentArrangement, currentAlignment, flingBehavior,
                    currentScrollEnabled, content, c, changed or 1
                )
            }
        }

        @JvmStatic
        fun HorizontalLazyList(
            modifier: l0.r?,
            state: H_2?,
            contentPadding: x0_2?,
            reverseLayout: Boolean,
            horizontalArrangement: C.f_2?,
            verticalAlignment: l0.i_2?,
            flingBehavior: y.W_2?,
            userScrollEnabled: Boolean,
            overscrollEffect: m_2?,
            content: Function1<*, *>,
            composer: Z.l,
            changed: Int,
            defaults: Int,
        ) {
            val cmp = composer as p_2
            cmp.b0(-1884325601)
            // Bits in defaults: 1 modifier, 2 state, 4 contentPadding, 8 reverseLayout, 0x20
            // verticalAlignment, 0x40 flingBehavior, 0x80 userScrollEnabled, 0x100
            // overscrollEffect. horizontalArrangement has no default bit and always comes from the
            // argument.
            val modifierDefault = defaults and 1
            var dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (cmp.h(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if ((defaults and 2) == 0 && cmp.h(state)) 32 else 16)
            }
            val paddingDefault = defaults and 4
            if (paddingDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (cmp.h(contentPadding)) 256 else 128)
            }
            val reverseDefault = defaults and 8
            if (reverseDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (cmp.i(reverseLayout)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (cmp.h(horizontalArrangement)) 16384 else 8192)
            }
            val alignmentDefault = defaults and 0x20
            var currentAlignment = verticalAlignment
            if (alignmentDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (cmp.h(verticalAlignment)) 131072 else 65536)
            }
            var currentFling = flingBehavior
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if ((defaults and 0x40) == 0 && cmp.h(flingBehavior)) 1048576 else 524288)
            }
            val scrollDefault = defaults and 0x80
            if (scrollDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (cmp.i(userScrollEnabled)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if ((defaults and 0x100) == 0 && cmp.h(overscrollEffect)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (cmp.j(content)) 536870912 else 268435456)
            }
            var currentReverse = reverseLayout
            var currentScrollEnabled = userScrollEnabled
            val currentModifier: l0.r?
            val currentState: H_2?
            val currentOverscroll: m_2?
            val currentPadding: x0_2?
            if (cmp.Q(dirty and 1, (dirty and 0x12492493) != 306783378)) {
                cmp.V()
                if ((changed and 1) != 0 && !cmp.B()) {
                    cmp.T()
                    if ((defaults and 2) != 0) {
                        // Clearing the bits of a defaulted slot (state here, fling and overscroll
                        // below) stops the callee from reading it as a caller-supplied "same".
                        dirty = dirty and 0x70.inv()
                    }
                    if ((defaults and 0x40) != 0) {
                        dirty = dirty and 0x380000.inv()
                    }
                    currentModifier = modifier
                    currentState = state
                    currentPadding = contentPadding
                    currentOverscroll = overscrollEffect
                    if ((defaults and 0x100) != 0) {
                        dirty = dirty and 0xf1ffffff.toInt()
                    }
                } else {
                    currentModifier = if (modifierDefault != 0) l0.o_2.b else modifier
                    if ((defaults and 2) != 0) {
                        currentState = E.K_2.a(0, 0, cmp, 3)
                        dirty = dirty and 0x70.inv()
                    } else {
                        currentState = state
                    }
                    if (paddingDefault != 0) {
                        val zero = 0f
                        currentPadding = y0_2(zero, zero, zero, zero)
                    } else {
                        currentPadding = contentPadding
                    }
                    if (reverseDefault != 0) {
                        currentReverse = false
                    }
                    if (alignmentDefault != 0) {
                        currentAlignment = l0.c_2.j
                    }
                    if ((defaults and 0x40) != 0) {
                        val decay = u.N_2.a(cmp)
                        val decayChanged = cmp.h(decay)
                        var flingValue = cmp.N()
                        if (decayChanged || flingValue == Z.k.a) {
                            flingValue = y.n_2(decay)
                            cmp.k0(flingValue)
                        }
                        currentFling = flingValue as y.n_2
                        dirty = dirty and 0x380000.inv()
                    }
                    var scrollEnabled = true
                    if (scrollDefault == 0) {
                        scrollEnabled = userScrollEnabled
                    }
                    if ((defaults and 0x100) != 0) {
                        currentOverscroll = q0_2.a(cmp)
                        dirty = dirty and 0xf1ffffff.toInt()
                    } else {
                        currentOverscroll = overscrollEffect
                    }
                    currentScrollEnabled = scrollEnabled
                }
                cmp.r()
                // Unlike the call in VerticalLazyList, this passes false as the fifth argument and
                // fills the other alignment/arrangement pair.
                val shifted = dirty shr 3
                a.a_2.d(
                    currentModifier, currentState, currentPadding, currentReverse, false, currentFling, currentScrollEnabled,
                    currentOverscroll, 0, null, null, currentAlignment, horizontalArrangement, content, cmp,
                    (dirty and 0xe) or 0x6000 or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
                        (0x70000 and shifted) or (0x380000 and shifted) or (shifted and 0x1c00000),
                    ((dirty shr 12) and 0x70) or ((dirty shr 6) and 0x380) or ((dirty shr 18) and 0x1c00), 1792
                )
            } else {
                cmp.T()
                currentModifier = modifier
                currentState = state
                currentPadding = contentPadding
                currentOverscroll = overscrollEffect
            }
            cmp.v()?.d = { c: Z.l, _: Int ->
                HorizontalLazyList(
                    currentModifier, currentState, currentPadding, currentReverse, horizontalArrangement, currentAlignment,
                    currentFling, currentScrollEnabled, currentOverscroll, content, c, changed or 1, defaults
                )
            }
        }

        @JvmStatic
        fun LoginForm(
            state: e7.i_2,
            onPhoneChange: (String) -> Unit,
            onCodeChange: (String) -> Unit,
            onSendCode: () -> Unit,
            onSubmit: () -> Unit,
            onToggleAgreement: () -> Unit,
            onUserAgreement: () -> Unit,
            onPrivacyPolicy: () -> Unit,
            composer: Z.l,
            changed: Int,
        ) {
            val cmp = composer as p_2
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
            // Eight slots here. 0x492493 picks bit 0 plus each slot's low bit, and 4793490
            // (0x492492) means all read "same" with bit 0 clear.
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
                InputContainer(h0.f_2.e(-1583546101, e7.c_2(0, state, onPhoneChange), cmp), cmp, 6)
                C.c_2.d(cmp, androidx.compose.foundation.layout.c_2.g(companion, 12f))
                InputContainer(h0.f_2.e(-663893630, V6.w_2(state, onCodeChange, onSendCode, 5), cmp), cmp, 6)
                C.c_2.d(cmp, androidx.compose.foundation.layout.c_2.g(companion, spacing))
                // (dirty shr 6) and 0x380 moves onSubmit's slot (0xe000) into PrimaryButton's
                // onClick slot (0x380). text and enabled get 0, so PrimaryButton checks them
                // itself. Submit is disabled while state.f is true.
                PrimaryButton(getStringRes(cmp, R.string.login_submit), !state.f, onSubmit, cmp, (dirty shr 6) and 0x380)
                C.c_2.d(cmp, androidx.compose.foundation.layout.c_2.g(companion, 14f))
                // (dirty shr 12) and 0x1ff0 moves the three agreement callbacks from 0x70000,
                // 0x380000 and 0x1c00000 into AgreementRow's 0x70, 0x380 and 0x1c00. agreed's slot
                // stays 0 so AgreementRow checks it.
                AgreementRow(state.c, onToggleAgreement, onUserAgreement, onPrivacyPolicy, cmp, (dirty shr 12) and 0x1ff0)
                cmp.q(true)
            }
            cmp.v()?.d = { c: Z.l, _: Int ->
                LoginForm(
                    state, onPhoneChange, onCodeChange, onSendCode, onSubmit, onToggleAgreement, onUserAgreement,
                    onPrivacyPolicy, c, changed or 1
                )
            }
        }

        @JvmStatic
        fun LoginScreen(
            onLoginSuccess: () -> Unit,
            onNeedBindPhone: () -> Unit,
            onOpenAgreement: (String, String) -> Unit,
            onWechatLogin: (Any?) -> Unit,
            viewModel: e7.n_2?,
            composer: Z.l,
            changed: Int,
        ) {
            val cmp = composer as p_2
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
                // The viewModel slot is always marked 0x2000 and its argument is never compared.
                dirty = dirty or 0x2000
            }
            var loginViewModel: e7.n_2? = viewModel
            // 0x2493 checks bit 0 and five slots. 9362 (0x2492) means all read "same".
            if ((dirty and 0x2493) == 9362 && cmp.D()) {
                cmp.T()
            } else {
                cmp.V()
                val flags: Int
                val vm: e7.n_2
                // On a forced restart the view model passed in is reused. Otherwise one is
                // obtained from the nearest ViewModelStoreOwner under the class-name key, and the
                // call throws when no owner is provided.
                if ((changed and 1) != 0 && !cmp.B()) {
                    cmp.T()
                    vm = viewModel as e7.n_2
                    // The viewModel slot is cleared in flags because the instance is never
                    // compared.
                    flags = dirty and 0xe000.inv()
                } else {
                    cmp.a0(1729797275)
                    val owner = d2.b_2.a(cmp)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val extras = if (owner is androidx.lifecycle.j_2) owner.defaultViewModelCreationExtras else c2.a_2.b
                    val created = obtainViewModel(e7.n_2::class, owner, null, null, extras, cmp, 0)
                    cmp.q(false)
                    vm = created as e7.n_2
                    flags = dirty and 0xe000.inv()
                }
                cmp.r()
                loginViewModel = vm

                val stateFlow = vm.b
                val lifecycleOwner = cmp.l(b2.e_2.a) as androidx.lifecycle.w_2
                // State is collected only while the lifecycle is at least STARTED.
                val minActiveState = androidx.lifecycle.o_2.STARTED
                val collectContext = T7.m_2.a
                val initialState = stateFlow.value
                val lifecycle = lifecycleOwner.lifecycle
                val effectKeys = arrayOf<Any?>(stateFlow, lifecycle, minActiveState, collectContext)
                val collectChanged = cmp.j(lifecycle) or cmp.h(minActiveState) or cmp.j(collectContext) or cmp.j(stateFlow)
                var producerValue = cmp.N()
                val empty = Z.k.a
                if (collectChanged || producerValue == empty) {
                    producerValue = b2.c_2(lifecycle, minActiveState, collectContext, stateFlow, null)
                    cmp.k0(producerValue)
                }
                @Suppress("UNCHECKED_CAST")
                val producer = producerValue as Function2<Any?, Any?, Any?>
                // uiState is created once, seeded with stateFlow's current value so the first
                // frame has data before collection starts. The producer writes into this same
                // holder.
                var uiStateValue = cmp.N()
                if (uiStateValue == empty) {
                    uiStateValue = Z.b_2.w(initialState)
                    cmp.k0(uiStateValue)
                }
                val uiState = uiStateValue as b0_2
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
                    // The privacy dialog keeps showing until the "privacy_policy_accepted"
                    // preference is true.
                    privacyValue = i0_2.k(!prefs.getBoolean("privacy_policy_accepted", false), cmp)
                }
                val showPrivacy = privacyValue as b0_2
                if (B6.q_2.i(cmp, false, 1963443650, showPrivacy) as Boolean) {
                    cmp.Z(1963445543)
                    var agreeValue = cmp.N()
                    if (agreeValue == empty) {
                        agreeValue = c7.s_2(showPrivacy, 12)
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
                    val agreementFlags = flags and 0x380
                    var userValue = cmp.N()
                    // Agreement callbacks are rebuilt only when onOpenAgreement's slot reads 256
                    // (changed). The second argument to e7.b_2 (0 and 1 here, 2 and 3 below) tells
                    // the lambdas apart.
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
                // The login effect is rebuilt when vm or context changes, or when onLoginSuccess
                // (slot value 4) or onNeedBindPhone (slot value 32) changed.
                val loginChanged = cmp.j(vm) or cmp.j(context) or ((flags and 0xe) == 4) or ((flags and 0x70) == 32)
                var loginEffect = cmp.N()
                if (loginChanged || loginEffect == empty) {
                    loginEffect = e7.d_2(vm, context, onLoginSuccess, onNeedBindPhone, null)
                    cmp.k0(loginEffect)
                }
                @Suppress("UNCHECKED_CAST")
                val loginBlock = loginEffect as Function2<Any?, Any?, Any?>
                cmp.q(false)
                // Keyed on Unit, so the key itself never changes between recompositions.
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
                val formState = uiState.value as e7.i_2

                cmp.Z(-1949208959)
                val phoneKey = cmp.j(vm)
                var phoneRef = cmp.N()
                if (phoneKey || phoneRef == empty) {
                    // Each method reference is remembered per vm, so LoginForm gets the same
                    // callback instances until vm changes.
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
                // The loading overlay is drawn over the column only while state g is true.
                if ((uiState.value as e7.i_2).g) {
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
                    cmp.q(true)
                    cmp.q(true)
                }
                cmp.q(false)
                cmp.q(true)
            }
            // Restarts receive the already resolved view model, so a recomposition doesn't look it
            // up again.
            val restartViewModel = loginViewModel
            cmp.v()?.d = { c: Z.l, _: Int ->
                LoginScreen(onLoginSuccess, onNeedBindPhone, onOpenAgreement, onWechatLogin, restartViewModel, c, changed or 1)
            }
        }

        @JvmStatic
        fun NotificationPermissionPrompt(composer: Z.l, changed: Int) {
            val cmp = composer as p_2
            cmp.b0(-2065510956)
            if (changed == 0 && cmp.D()) {
                cmp.T()
            } else {
                val context = cmp.l(AndroidCompositionLocals_androidKt.b) as Context
                cmp.Z(1882607848)
                var showValue = cmp.N()
                val empty = Z.k.a
                if (showValue == empty) {
                    // The dialog starts hidden. The check block below decides whether to show it.
                    showValue = Z.b_2.w(false)
                    cmp.k0(showValue)
                }
                val showDialog = showValue as b0_2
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
                val requested = q6.k.F(saveKeys, null, null, init, cmp, 3072, 6) as b0_2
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
                val launcher = C0.c_2.Z(contract, onResult, cmp, 48)
                cmp.Z(1882621338)
                // The check block is rebuilt when requested or context changes.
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
                        laterValue = J6.l(showDialog, 0)
                        cmp.k0(laterValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onLater = laterValue as () -> Unit
                    cmp.q(false)
                    cmp.Z(1882639840)
                    val openChanged = cmp.j(launcher) or cmp.j(context)
                    var openValue = cmp.N()
                    if (openChanged || openValue == empty) {
                        openValue = J6.m_2(launcher, context, showDialog)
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
            cmp.v()?.d = { c: Z.l, _: Int ->
                NotificationPermissionPrompt(c, changed or 1)
            }
        }

        @JvmStatic
        fun OtherLoginSection(onWechatClick: () -> Unit, composer: Z.l, changed: Int) {
            val cmp = composer as p_2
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
                // (dirty and 0xe) == 4 means onWechatClick changed, so the lambda is rebuilt.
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
                // Start padding 8 and end padding 18 differ, while top and bottom both use 7.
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
            cmp.v()?.d = { c: Z.l, _: Int ->
                OtherLoginSection(onWechatClick, c, changed or 1)
            }
        }

        @JvmStatic
        fun PrimaryButton(text: String, enabled: Boolean, onClick: () -> Unit, composer: Z.l, changed: Int) {
            val cmp = composer as p_2
            cmp.b0(39314075)
            var dirty = if ((changed and 6) == 0) (if (cmp.h(text)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (cmp.i(enabled)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (cmp.j(onClick)) 256 else 128)
            }
            // 0x93 checks bit 0 and three slots. 146 (0x92) means all read "same".
            if ((dirty and 0x93) == 146 && cmp.D()) {
                cmp.T()
            } else {
                // enabled selects both the background (k0 or j0) and whether clicks are accepted.
                val background = androidx.compose.foundation.a_2.a(
                    g8.a_2.o(
                        androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(l0.o_2.b, 1.0f), 48f),
                        L.e_2.b(24f)
                    ), if (enabled) q7.a_2.k0 else q7.a_2.j0
                )
                cmp.Z(-914783782)
                var clickValue = cmp.N()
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
                // (dirty and 0xe) forwards text's slot so g4_2.b can skip when text is unchanged.
                g4_2.b(text, null, textColor, textSize, null, Z0.l.g, Z0.r.c, textSpacing, null, null, 0L, 0, false, 0, 0, null, null, cmp,
                    (dirty and 0xe) or 0xc30d80, 0, 130834)
                cmp.q(true)
            }
            cmp.v()?.d = { c: Z.l, _: Int ->
                PrimaryButton(text, enabled, onClick, c, changed or 1)
            }
        }

        @JvmStatic
        fun LoginTextField(value: String, onValueChange: (String) -> Unit, placeholder: String, modifier: l0.r, composer: Z.l, changed: Int) {
            val cmp = composer as p_2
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
                val textStyle = V0.N_2.a((cmp.l(o4.a) as n4_2).j, q7.a_2.l, 0L, null, null, 0L, 0L, null, null, 16777214)
                val keyboardOptions = l0_2(null, 3, 0, 123)
                val transparent = q_2.h
                val colors = Y3_2.c(transparent, transparent, transparent, transparent, transparent, transparent, cmp, 2147469199)
                // (dirty shr 6) and 0x380 moves modifier's slot from 0xe000 to 0x380, the callee's
                // third slot, where modifier is passed.
                b4_2.a(value, onValueChange, modifier, false, false, textStyle, null, h0.f_2.e(159138983, V6.x_2(placeholder, 6), cmp), null, null, null,
                    null, null, false, null, keyboardOptions, null, true, 0, 0, null, null, colors, cmp,
                    (dirty and 0xe) or 0xc00000 or (dirty and 0x70) or ((dirty shr 6) and 0x380), 12582912, 0, 4030296)
            }
            cmp.v()?.d = { c: Z.l, _: Int ->
                LoginTextField(value, onValueChange, placeholder, modifier, c, changed or 1)
            }
        }
    }

    abstract fun casListeners(future: m1.g_2, expect: m1.c_2?, update: m1.c_2?): Boolean;

    abstract fun casValue(future: m1.g_2, expect: Any?, update: Any?): Boolean;

    abstract fun casWaiters(future: m1.g_2, expect: m1.f_2?, update: m1.f_2?): Boolean;

    abstract fun putNext(waiter: m1.f_2, newValue: m1.f_2?);

    abstract fun putThread(waiter: m1.f_2, newValue: Thread?);
}
