/*
 * The library code that R8 merged into app.util4.AppUtils (app/util4/AppUtils.kt), moved here as it stands; the build
 * takes each from its library, so this file stays out of the build (README, "Files left out"):
 * loadEmojiConfig: emoji2's DefaultEmojiCompatConfig (its font-provider lookup); createByType and syncParentOffset:
 * Material Components' MaterialShapeUtils (createCornerTreatment, setParentAbsoluteElevation); newScatterMap,
 * removeValue, removeValueFromAll, putMultiValue: Compose runtime's ScopeMap multi-value helpers over androidx.collection's
 * MutableScatterMap; mainAxisViewportSize: foundation's lazy-list layout info; getInventoryIcon, getRateReviewIcon
 * (with their cached fields): material-icons-extended's Icons.Filled.Inventory2 and RateReview; parseMoovTracks: Media3's
 * ProjectionDecoder (mesh parsing); readToBuffer: Coil's network response body read; obtainViewModel:
 * lifecycle-viewmodel-compose's viewModel(); createDensity: Compose UI's Density(context); performSyncRequest: Fast
 * Android Networking's SynchronousCall; visitAncestorsSuspend: Compose foundation's bring-into-view ancestor search;
 * VerticalLazyList, HorizontalLazyListWithDefaults, HorizontalLazyList: foundation's LazyColumn and LazyRow (LazyDsl);
 * the abstract members: androidx.concurrent's AbstractResolvableFuture.AtomicHelper.
 */

package app.util4

import A2.e_2 as PathBuilder
import C.k
import C.x0_2
import C.y0_2
import E.H_2
import F2.f_2
import I.A_2
import K0.j_2
import U1.c_2
import U1.r
import U1.s_2
import Z.p_2
import a5.d_2
import a5.g_2
import a5.i_2
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import android.os.NetworkOnMainThreadException
import android.util.Log
import android.view.View
import android.view.ViewParent
import androidx.core.view.E_2
import androidx.lifecycle.a0_2
import java.util.Collections
import java.util.zip.Inflater
import k2.o_2
import kotlin.reflect.KClass
import okio.Buffer
import s.K_2
import s.L_2
import s0.q_2
import w.m_2
import w.q0_2
import y.p0_2
import y0.e_2

/**
 * Only the five abstract members at the end need a subclass. Every companion helper is static,
 * takes all it needs as arguments and reads no instance state, so Java or Kotlin callers use it as
 * AppUtils.name without an instance.
 */
abstract class AppUtils {

    companion object {
        @JvmField
        var cachedIcon: e_2? = null

        /**
         * Cache for getInventoryIcon. It stays null until the first call builds the icon, and
         * later calls return that same object. Assigning null makes the next call build it again.
         */
        @JvmField
        var inventoryIcon: e_2? = null

        /**
         * The same lazy cache, used by getRateReviewIcon. It is independent of inventoryIcon, so
         * building or clearing one icon never touches the other.
         */
        @JvmField
        var rateReviewIcon: e_2? = null

        /**
         * Each call constructs a new K_2, so callers never share a map through this helper.
         */
        @JvmStatic
        fun newScatterMap(): K_2 {
            return K_2();
        }

        /**
         * A non-null result always wraps a config built from one found provider. Null comes back
         * when no system provider answers the query, or when its package cannot be resolved.
         */
        @JvmStatic
        fun loadEmojiConfig(context: Context): s_2? {
            // The strategy depends on the platform level: Android P (API 28) and later get c_2,
            // and older devices get a5.e_2, both built with 19. The signature lookup below goes
            // through whichever one was picked.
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
            // Only the first resolved entry is taken whose provider info is present and whose
            // owning application has FLAG_SYSTEM. Entries from ordinary apps are passed over even
            // when they come first in the list.
            for (ri in resolveInfos) {
                val pi = ri.providerInfo ?: continue
                val applicationInfo = pi.applicationInfo
                // The flag test isolates one bit. Flags 0x81 pass because their low bit is
                // FLAG_SYSTEM (0x1), while flags 0x80 fail.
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
                    // A package removed between the query and this lookup throws
                    // NameNotFoundException, which the catch below turns into a null result.
                    val signatures = strategy.j(packageManager, fontProviderPkg);
                    val byteArraySignatures = ArrayList<ByteArray>();
                    for (index in signatures.indices) {
                        byteArraySignatures.add(signatures[index].toByteArray());
                    }
                    // All of the provider's signature bytes go into one inner list, and that list
                    // is the only item of the outer list, so together they form a single
                    // certificate set.
                    val certs = Collections.singletonList(byteArraySignatures);
                    emojiConfig =
                        L1.c_2(certs, fontProviderAuthority, fontProviderPkg, "emojicompat-emoji-font");
                } catch (e: PackageManager.NameNotFoundException) {
                    // The failure is logged with Log.wtf under the emoji tag rather than thrown.
                    // emojiConfig stays null, so the method returns null.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                }
            }
            return if (emojiConfig !== null)
                s_2(r(context, emojiConfig))
            else
                null;
        }

        /**
         * Type 1 gives a d_2 and every other value gives an i_2, 0 included. For example,
         * createByType(7) returns an i_2, so the explicit 0 case changes nothing.
         */
        @JvmStatic
        fun createByType(type: Int): T5.a_2 {
            when (type) {
                1 -> return d_2();
                0 -> return i_2();
            }
            return i_2();
        }

        @JvmStatic
        fun mainAxisViewportSize(layoutInfo: A_2): Int {
            // The long from e() packs two ints. The low 32 bits are used when the property e
            // equals p0_2.Vertical, and the high 32 bits otherwise. For example, (1080L shl 32) or
            // 1920 yields 1920 for Vertical and 1080 for any other value.
            return (if (layoutInfo.e == p0_2.Vertical) layoutInfo.e() and 0xffffffffL else layoutInfo.e() shr 32).toInt()
        }

        /**
         * Builds the icon at most once per cache lifetime: the cached object returns at once, and
         * only a null field leads to the builder below.
         */
        @JvmStatic
        fun getInventoryIcon(): e_2 {
            if (inventoryIcon != null) {
                return inventoryIcon!!
            }
            inventoryIcon = y0.d_2("Filled.Inventory2", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                false, 96).apply {
                // A single solid paint from s0.S(q_2.b) fills the one path built below. y0.d_2.a
                // attaches that path to the builder, and the builder's b() result is what gets
                // cached.
                val fill = s0.S(q_2.b)
                val path = PathBuilder(7).apply {
                    // The command calls below are fixed outline data. Their order and numbers must
                    // stay as they are, because changing any one of them alters the drawn shape.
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
                y0.d_2.a(this, path.a, fill)
            }.b()
            return inventoryIcon !!;
        }

        @JvmStatic
        fun getRateReviewIcon(): e_2 {
            if (rateReviewIcon != null) {
                return rateReviewIcon!!
            }

            // Built in the same way as the inventory icon, with its own builder, paint and path.
            // The two icons share no path data.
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
            // source starts as the given atom. It is swapped for a fresh o_2 only when the data
            // must be inflated, and every read after the type check goes through source.
            var source = atom;
            // Any non-zero result from atom.u() rejects the whole box before anything else is
            // read.
            if (atom.u() != 0) return null;

            atom.H(7);
            val atomType = atom.h();
            // The type value picks one of three outcomes. The first constant sends the rest
            // through inflation into a new o_2, the second keeps reading the atom itself, and any
            // other value returns null.
            if (atomType == 1684433976) {
                source = o_2()
                // Inflater(true) expects raw deflate data with no zlib header. The finally block
                // ends it on every path, including the early return, so its native memory is freed
                // even when inflation fails.
                val inflater = Inflater(true)
                try {
                    // When k2.w_2.A reports false the box is rejected, and nothing partly inflated
                    // is parsed.
                    if (!k2.w_2.A(atom, source, inflater)) return null;
                } finally {
                    inflater.end()
                }
            } else if (atomType != 1918990112) {
                return null
            }

            // The result is all or nothing. Any bad child or bad mesh sets tracks to null and
            // stops the loop, so a caller never receives a partial list.
            var tracks: ArrayList<F2.e_2>? = ArrayList()
            var pos = source.b;
            val end = source.c;
            while (pos < end) {
                // Each child's size is counted from its own start: pos 40 with size 24 gives
                // atomEnd 64. A size of zero or less would keep pos from advancing, and an end
                // past end would read beyond the data. Both void the whole result.
                val atomEnd = source.h() + pos;
                if (atomEnd <= pos || atomEnd > end) {
                    tracks = null;
                    break;
                }
                // A child whose next int is not the third constant is skipped by jumping to
                // atomEnd. Only matching children are parsed as meshes.
                if (source.h() != 1835365224) {
                    source.G(atomEnd);
                    pos = atomEnd;
                    continue;
                }

                // run builds one track. Every return@run null inside it lands in the null check
                // after the block and voids the whole list.
                val track: F2.e_2? = run {
                    val vertexCount = source.h()
                    // A vertex count outside 0..10000 is refused before the array is sized. Each
                    // vertex is the bit pattern of a read int taken as a float.
                    if (vertexCount < 0 || vertexCount > 10000) return@run null
                    val vertices = FloatArray(vertexCount)
                    for (index in 0 until vertexCount) {
                        vertices[index] = Float.fromBits(source.h())
                    }

                    val edgeCount = source.h()
                    // The 0..32000 bound on edges caps edgesVerts at 160000 floats, five per edge.
                    if (edgeCount < 0 || edgeCount > 32000) return@run null

                    val log2 = Math.log(2.0)
                    // Each index is read with ceil(log2(vertexCount * 2)) bits, enough for a
                    // signed delta up to the vertex count. For example, 100 vertices give
                    // log2(200) ≈ 7.64, so 8 bits per index.
                    val edgeNBits = Math.ceil(Math.log(vertexCount * 2.0) / log2).toInt();
                    // The bit reader works on the same array as source, with source.b * 8 handed
                    // to r before the first read. After that, the bit reader and source no longer
                    // move together.
                    val edgeReader = G2.K_2(source.a, source.a.size)
                    edgeReader.r(source.b * 8)
                    val edgesVerts = FloatArray(edgeCount * 5)
                    // edgesPrev keeps the last index of each of the five columns of an edge. Each
                    // column is therefore delta coded on its own, starting from 0.
                    val edgesPrev = IntArray(5)
                    var vertIndex = 0;
                    for (v in 0 until edgeCount) {
                        for (e in 0 until 5) {
                            val prev = edgesPrev[e];
                            val bits = edgeReader.i(edgeNBits);
                            // The raw bits are zig-zag decoded: even values give non-negative
                            // deltas and odd values give negative ones, so 4 becomes +2 and 5
                            // becomes -3. The delta is added to the column's previous index, so
                            // prev 10 with bits 5 selects index 7.
                            val index = ((bits shr 1) xor -(bits and 1)) + prev;
                            // An index outside 0 until vertexCount ends the track here, before
                            // vertices[index] could throw.
                            if (index >= vertexCount || index < 0) {
                                return@run null
                            }
                            // edgesVerts holds five floats per edge in column order. vertIndex
                            // fills it from 0 to edgeCount * 5 with no gaps.
                            edgesVerts[vertIndex] = vertices[index];
                            edgesPrev[e] = index;
                            vertIndex++;
                        }
                    }

                    // g() is rounded up to a multiple of 8 and passed to r: 83 becomes 88, and 88
                    // stays 88. The mesh fields below are then read from that aligned place.
                    edgeReader.r((edgeReader.g() + 7) and 7.inv())
                    val meshCount = edgeReader.i(32);
                    val remainingBits = source.a.size.toLong() * 8L - edgeReader.g().toLong()
                    // Each mesh needs at least 48 bits: two 8-bit fields plus a 32-bit count. A
                    // count that cannot fit in the bits left is refused before arrayOfNulls is
                    // sized, so 1000 bits allow at most 20 meshes. The Long products keep a huge
                    // count from overflowing.
                    if (meshCount < 0 || meshCount.toLong() * 48L > remainingBits) return@run null
                    val meshes = arrayOfNulls<f_2>(meshCount)
                    for (t in 0 until meshCount) {
                        val textureId = edgeReader.i(8)
                        val mode = edgeReader.i(8)

                        val meshVertexCount = edgeReader.i(32)
                        // The per-mesh cap of 128000 vertices bounds meshVertices at 384000 floats
                        // and texCoords at 256000.
                        if (meshVertexCount < 0 || meshVertexCount > 128000)
                            return@run null

                        // Mesh entries index edges, not vertices, so their width comes from
                        // edgeCount. For example, 32000 edges give ceil(log2(64000)) = 16 bits.
                        val vertexNBits = Math.ceil(Math.log(edgeCount * 2.0) / log2).toInt();
                        val meshVertices = FloatArray(meshVertexCount * 3)
                        val texCoords = FloatArray(meshVertexCount * 2)
                        var vt = 0;
                        for (vertex in 0 until meshVertexCount) {
                            val bits = edgeReader.i(vertexNBits)
                            // vt is a running index, and each read adds a zig-zag delta to it. A
                            // mesh that lists edges 3, 4, 2 therefore stores deltas +3, +1, -2. vt
                            // must stay within 0 until edgeCount.
                            vt += (bits shr 1) xor -(bits and 1)
                            if (vt < 0 || vt >= edgeCount) return@run null
                            // The first three floats of the chosen edge become the mesh vertex and
                            // the last two become its texture coordinates, so meshVertices and
                            // texCoords stay aligned vertex by vertex.
                            meshVertices[vertex * 3] = edgesVerts[vt * 5]
                            meshVertices[vertex * 3 + 1] = edgesVerts[vt * 5 + 1]
                            meshVertices[vertex * 3 + 2] = edgesVerts[vt * 5 + 2]
                            texCoords[vertex * 2] = edgesVerts[vt * 5 + 3]
                            texCoords[vertex * 2 + 1] = edgesVerts[vt * 5 + 4]
                        }

                        // Meshes are filled in stream order. A failure in a later mesh leaves this
                        // array partly filled, but the null check then discards the whole result.
                        meshes[t] = f_2(textureId, mode, meshVertices, texCoords);
                    }
                    F2.e_2(meshes)
                }

                if (track == null) {
                    tracks = null;
                    break;
                }
                // tracks cannot be null here, because only the two break paths set it to null.
                tracks!!.add(track)
                // source.G(atomEnd) and pos both move to atomEnd, so trailing bytes inside a child
                // are ignored. pos must match what G was given, because the next size is added to
                // pos.
                source.G(atomEnd)
                pos = atomEnd
            }

            // The result is either the parsed tracks, which is an empty list when no child
            // matched, or null.
            return tracks;
        }

        @JvmStatic
        suspend fun readToBuffer(source: R3.w_2): Buffer {
            // use closes the source once reading ends, whether readAll finished or threw. The
            // whole content lands in one in-memory Buffer, so its size is bounded only by memory.
            return source.use {
                val sink = Buffer()
                it.a.readAll(sink)
                sink
            }
        }

        /**
         * Returns whether anything was removed under key. When an L_2 is stored, the result of
         * l(value) is returned, and the key is dropped with j only when that call returned true
         * and g() then holds. A single stored value is removed only when it equals value by ==. A
         * missing key or a different value returns false and leaves the map unchanged.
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
            // metadata holds one Long per group of eight slots, one byte each. Slot j of group i
            // is entry index i * 8 + j, and slots is shifted right by 8 after each slot. lastIndex
            // is size - 2, so the last Long is never scanned.
            val metadata = map.a
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slots = metadata[i]
                    // A group whose bytes pass this mask test has nothing to visit and is skipped
                    // whole. Any other group is walked slot by slot.
                    if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                        // count is 8 for every group before lastIndex and 7 for the group at
                        // lastIndex. With i = 3 and lastIndex = 5, (i - lastIndex).inv() is 1 and
                        // ushr 31 gives 0. With i = lastIndex it is -1, which gives 1.
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            // Only a slot whose byte is below 128 is examined. A byte with its top
                            // bit set is passed over.
                            if ((slots and 0xffL) < 128L) {
                                val index = (i shl 3) + j
                                val current = map.c[index]
                                // Unlike removeValue, a single stored value matches here only when
                                // it is the same object as value (===), not when it is merely
                                // equal to it.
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
                                // map.k takes the slot index directly, so no key is looked up
                                // again during the scan.
                                if (matches) {
                                    // Remove entry
                                    map.k(index)
                                }
                            }
                            slots = slots shr 8
                        }
                        // A walked group with fewer than 8 slots can only be the lastIndex group,
                        // so the scan ends after it.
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
         * Adds value under key without dropping what is already there. A missing or null entry
         * takes value alone, and a stored L_2 gets a(value). A different single value is replaced
         * by a new L_2 holding the old value and then the new one, while the same object is kept
         * once. For example, key holding "x" plus "y" leaves an L_2 of "x", "y".
         */
        @JvmStatic
        fun putMultiValue(map: K_2, key: Any?, value: Any?) {
            var index = map.f(key);
            // A negative result from f marks a key that is not yet present, and its bitwise
            // inverse is the slot to fill: -6 gives slot 5. A new key writes both b and c at that
            // slot, while a present key only replaces c.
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

            if (insert) {
                index = index.inv();
                map.b[index] = key;
                map.c[index] = current;
            } else {
                map.c[index] = current;
            }
        }

        /**
         * Bits of defaults: 2 fetches the owner through d2.b_2.a and throws when there is none, 4
         * drops key, and 0x10 replaces extras. The replacement is the owner's default creation
         * extras when it is a j_2, and c2.a_2.b otherwise. Without bits 2 and 0x10, owner and
         * extras must be non-null, because the !! below throws.
         */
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
            // a0 at entry and q(false) before the one return bracket the body. Both throws leave
            // before q runs.
            cmp.a0(1673618944)
            var storeOwner = owner
            var viewModelKey = key
            var creationExtras = extras
            if ((defaults and 2) != 0) {
                storeOwner = d2.b_2.a(cmp)
                if (storeOwner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
            }
            if ((defaults and 4) != 0) {
                viewModelKey = null
            }
            if ((defaults and 0x10) != 0) {
                creationExtras = if (storeOwner is androidx.lifecycle.j_2) storeOwner.defaultViewModelCreationExtras else c2.a_2.b
            }
            val resolvedOwner = storeOwner!!
            val resolvedExtras = creationExtras!!
            val provider: R0.k
            // With a factory, the provider uses it with the resolved extras. A j_2 owner otherwise
            // supplies its default factory, still with the resolved extras. Any other owner gets
            // e2.b_2.a and c2.a_2.b, so the caller's extras are not used on that path.
            if (factory != null) {
                provider = R0.k(resolvedOwner.viewModelStore, factory, resolvedExtras)
            } else {
                val hasDefaults = resolvedOwner is androidx.lifecycle.j_2
                if (hasDefaults) {
                    val defaultFactory = (resolvedOwner as androidx.lifecycle.j_2).defaultViewModelProviderFactory
                    provider = R0.k(resolvedOwner.viewModelStore, defaultFactory, resolvedExtras)
                } else {
                    val defaultFactory = if (hasDefaults) (resolvedOwner as androidx.lifecycle.j_2).defaultViewModelProviderFactory else e2.b_2.a
                    val defaultCreationExtras = if (hasDefaults) (resolvedOwner as androidx.lifecycle.j_2).defaultViewModelCreationExtras else c2.a_2.b
                    provider = R0.k(resolvedOwner.viewModelStore, defaultFactory, defaultCreationExtras)
                }
            }
            val impl = provider.b as B4.a_2
            val result: androidx.lifecycle.Y_2
            // An explicit key is used as given. Otherwise the key is the fixed prefix plus the
            // class's qualified name, so app.upload.UploadViewModel asks under
            // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.upload.UploadViewModel". Local
            // and anonymous classes have no qualified name and throw.
            if (viewModelKey != null) {
                result = impl.X(viewModelKey, modelClass)
            } else {
                val canonicalName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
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
            // Density and font scale are read from resources on each call, so a later
            // configuration change needs another call. The third value is i1.b_2.a(fontScale), or
            // an h1.n_2 built from the same scale when that returns null.
            val fontScale = context.resources.configuration.fontScale;
            return h1.e_2(
                context
                    .resources.displayMetrics.density,
                fontScale,
                i1.b_2.a(fontScale) ?: h1.n_2(fontScale),
            );
        }

        /**
         * Sums the values of all ancestor views and stores the total in the drawable's state when it changed.
         */
        @JvmStatic
        fun syncParentOffset(view: View, viewWrapper: g_2) {
            // The work runs only when viewWrapper.a.b is non-null and its a flag is true.
            // Otherwise the stored total is left untouched.
            val parent = viewWrapper.a.b;
            if (parent !== null && parent.a) {
                var parentOffsetX = 0f
                var ancestor: ViewParent? = view.parent
                // The walk starts at view.parent, so the view's own value is not counted. It goes
                // up while parents are View instances and stops at the first parent that is not
                // one. For example, two ancestors giving 2f and 4f sum to 6f.
                while (ancestor is View) {
                    val ancestorView = ancestor as View
                    parentOffsetX += E_2.e(ancestorView)
                    ancestor = ancestor.parent
                }
                val state = viewWrapper.a
                // state.l is written and viewWrapper.n() is called only when the sum differs
                // exactly. Repeated calls on an unchanged hierarchy therefore do nothing.
                if (state.l != parentOffsetX) {
                    state.l = parentOffsetX
                    viewWrapper.n()
                }
            }
        }

        @JvmStatic
        fun performSyncRequest(request: l6.d_2): Z0.t_2 {
            // request.b selects the call: 0 uses T5.a_2.p, 1 uses h and 2 uses t. Any other value
            // returns an m6.a_2 with b = 0 without making a request. Failures come back wrapped in
            // Z0.t_2 instead of being thrown.
            when (request.b) {
                0 -> {
                    var response: W5.a_2? = null
                    try {
                        response = T5.a_2.p(request)
                        // When request.n is 4, the raw response is wrapped and returned before any
                        // status check, so even a 500 reaches the caller as a response.
                        if (request.n == 4) {
                            return Z0.t_2(response)
                        }
                        val code = response.b
                        // Codes of 400 and above become errors. A 404 builds an m6.a_2 from the
                        // response, passes it with the request and code to e_2.f0, and returns it.
                        // A 399 or lower goes to request.a(response) instead.
                        if (code >= 400) {
                            val error = m6.a_2(response)
                            com.bumptech.glide.e_2.f0(error, request, code)
                            return Z0.t_2(error)
                        }
                        return request.a(response)
                    } catch (e: m6.a_2) {
                        val error = m6.a_2(e)
                        error.b = 0
                        error.a = error.message
                        return Z0.t_2(error)
                    } catch (e: Exception) {
                        // Any other exception, NetworkOnMainThreadException included, is wrapped
                        // with b = 0 and returned the same way.
                        val error = m6.a_2(e)
                        val onMainThread = e is NetworkOnMainThreadException
                        error.b = 0
                        return Z0.t_2(error)
                    } finally {
                        // The finally runs after every return and catch of this branch. d_2.Y
                        // therefore receives the response, or null when the call threw before one
                        // arrived.
                        com.bumptech.glide.d_2.Y(response, request)
                    }
                }

                // This branch checks only the status code. It has no finally and does not call
                // request.a, and any code below 400 returns the plain string "success" whatever
                // the body holds.
                1 -> {
                    try {
                        val response = T5.a_2.h(request)
                        val code = response.b
                        if (code >= 400) {
                            val error = m6.a_2(response)
                            com.bumptech.glide.e_2.f0(error, request, code)
                            return Z0.t_2(error)
                        }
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
                        // Here the caught m6.a_2 itself gets b = 0 and a = its message and is
                        // returned. Branches 0 and 1 return a new wrapper instead.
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
                    // This error carries no cause, because no request was made.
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
            // A detached node returns at once, so the search below runs only on attached nodes.
            if (!nearest.node.isAttached) return
            if (!nearest.node.isAttached) {
                H0.a_2.b("visitAncestors called on an unattached node")
            }
            // The search starts from the parent of nearest.node, so nearest itself is never a
            // match. K0.f_2.v(nearest) gives the layout node whose chain is walked first.
            var current: l0.q_2? = nearest.node.`getParent$ui_release`()
            var layoutNode: K0.I_2? = K0.f_2.v(nearest)
            var found: l0.q_2? = null
            search@ while (layoutNode != null) {
                // Bit 0x80000 is the kind being sought. A layout node whose aggregate child kind
                // set lacks it is skipped whole, and within a chain only nodes carrying it are
                // searched.
                if ((layoutNode.F.e.`getAggregateChildKindSet$ui_release`() and 0x80000) != 0) {
                    while (current != null) {
                        if ((current.`getKindSet$ui_release`() and 0x80000) != 0) {
                            var candidate: l0.q_2? = current
                            var queue: b0.e_2? = null
                            while (candidate != null) {
                                // The first P0.a_2 met while moving outward is the target, and
                                // break@search leaves every loop at once.
                                if (candidate is P0.a_2) {
                                    found = candidate
                                    break@search
                                }
                                // A K0.n_2 carrying the bit has its chain from b along getChild
                                // searched. The first matching child becomes the candidate, and
                                // once a second match appears, the held candidate and each later
                                // match go into the queue. With exactly one match the search
                                // continues on it directly. With none or several, K0.f_2.f(queue)
                                // supplies the next candidate.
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
                                                    // The queue is created only when a node has two or
                                                    // more matching children, with room for 16 at the
                                                    // start.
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
                // After a chain is done, the search moves to layoutNode.v() and restarts from that
                // node's F.d. It ends when v() returns null.
                layoutNode = layoutNode.v()
                current = layoutNode?.F?.d
            }

            // When nothing was found, nothing is forwarded and the call simply returns.
            val delegate = found as P0.a_2? ?: return
            val coordinates = K0.f_2.u(nearest)
            // r0 receives nearest's coordinates and an E0.e_2 made from 14, boundsProvider and the
            // same coordinates. boundsProvider itself is not called here.
            delegate.r0(coordinates, E0.e_2(14, boundsProvider, coordinates))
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
            // Bits of defaults: 1 is modifier, 2 state, 4 padding, 8 reverse and 0x10 arrangement.
            // A set bit makes that argument take its default below.
            val modifierDefault = defaults and 1
            var currentModifier = modifier
            // Each argument has a three-bit slot in dirty, starting at bit 1 and moving up 3 bits
            // per argument (0x6, 0x30, 0x180, 0xc00, 0x6000, ...). A slot the caller filled in
            // changed is kept as is. Otherwise cmp.h adds 4 for a change and 2 for none, and a
            // defaulted argument sets both bits (6). For example, changed 0 with an unchanged
            // modifier gives 2.
            var dirty = if (modifierDefault != 0) {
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
            // The alignment slot (0x30000) always gets both bits set, like a default, and so does
            // the scroll slot (0xc00000). The fling and overscroll slots take their lowest bit
            // when the caller left them empty (0xb0000, 0x2c00000). None of these four arguments
            // is compared.
            var withDefaults = 0x30000 or dirty
            if ((0x180000 and changed) == 0) {
                withDefaults = 0xb0000 or dirty
            }
            var flags = 0xc00000 or withDefaults
            if ((0x6000000 and changed) == 0) {
                flags = 0x2c00000 or withDefaults
            }
            if ((0x30000000 and changed) == 0) {
                // content is compared with cmp.j rather than cmp.h. 536870912 and 268435456 are
                // the 4 and 2 values of its slot.
                flags = flags or (if (cmp.j(content)) 536870912 else 268435456)
            }
            var currentScrollEnabled = userScrollEnabled
            val currentAlignment: l0.d_2?
            val currentOverscroll: m_2?
            val currentFling: y.W_2?
            if (cmp.Q(flags and 1, (0x12492493 and flags) != 306783378)) {
                cmp.V()
                val callFlags: Int
                // With bit 0 of changed set and B() false, the passed values are used as they are.
                // The lambda at the end takes this path, since it passes already resolved values
                // with changed or 1. The slots of a defaulted state or arrangement are cleared
                // here.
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
                    // Defaults are applied here: arrangement becomes k.c, or k.d when reversed, so
                    // defaults 0x18 give reverse false and k.c. Alignment, fling, overscroll and
                    // scroll enabling take fixed values on this path, whatever was passed.
                    if (modifierDefault != 0) {
                        currentModifier = l0.o_2.b
                    }
                    if ((defaults and 2) != 0) {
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
                        val arrangement: C.d_2 = if (!currentReverse) k.c else k.d
                        flags = flags and 0xe000.inv()
                        currentArrangement = arrangement
                    }
                    currentAlignment = l0.c_2.m
                    val decay = u.N_2.a(cmp)
                    val decayChanged = cmp.h(decay)
                    // The fling object is kept across passes through N and k0. It is rebuilt only
                    // when cmp.h reports a changed decay or N returns Z.k.a; otherwise the stored
                    // y.n_2 is reused.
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
                // The inner call gets true in its fifth place, where HorizontalLazyList passes
                // false, and null for the horizontal-only parameters. The two flag words repack
                // callFlags into the slot order of a.a_2.d's parameters, so moving an argument
                // means changing these shifts and masks together.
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
            // The lambda stored on v()'s result re-runs this function later. It passes the
            // resolved values, changed or 1 and the same defaults, so defaults are not rebuilt on
            // those runs.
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
            // Only modifier, state, fling behavior and content are compared. The padding and
            // reverse slots are set as defaults through 0xd80, the arrangement slot gets its
            // lowest bit when empty (0x2d80), and the alignment (0x30000) and scroll (0xc00000)
            // slots are set as defaults.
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
                // This is the re-run path, where the passed reverse, arrangement, alignment,
                // scroll and padding values are kept.
                if ((changed and 1) != 0 && !cmp.B()) {
                    cmp.T()
                    currentReverse = reverseLayout
                    currentArrangement = horizontalArrangement
                    currentAlignment = verticalAlignment
                    currentScrollEnabled = userScrollEnabled
                    callFlags = flags and 0xe000.inv()
                    currentPadding = contentPadding
                } else {
                    // On a first run, padding is zero, arrangement is k.a, alignment is l0.c_2.j,
                    // reverse is false and scrolling is enabled, whatever was passed. Modifier,
                    // state and fling always pass straight through.
                    val zero = 0f
                    val padding = y0_2(zero, zero, zero, zero)
                    currentArrangement = k.a
                    currentAlignment = l0.c_2.j
                    callFlags = flags and 0xe000.inv()
                    currentPadding = padding
                }
                cmp.r()
                // HorizontalLazyList receives defaults 0, so none of its own defaults apply, and
                // overscroll is always taken from q0_2.a(cmp). The mask keeps bits 1 to 24, so the
                // overscroll slot stays empty, while shl 3 moves content's slot from bits 25 to 27
                // up to 28 to 30.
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
            // On re-runs the resolved values come back with changed or 1, so the fixed first-run
            // values are not applied again.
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
            // Bits of defaults: 1 is modifier, 2 state, 4 padding, 8 reverse, 0x20 alignment, 0x40
            // fling, 0x80 scroll and 0x100 overscroll. Arrangement has no default bit and is
            // always used as passed.
            val modifierDefault = defaults and 1
            var dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (cmp.h(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                // A defaulted state, fling or overscroll is not compared. Its slot takes the
                // lowest-bit value instead (16, 524288, 33554432), the same one cmp.h gives for no
                // change.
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
                // This is the re-run path: passed values are kept, and the slots of defaulted
                // state, fling and overscroll are cleared.
                if ((changed and 1) != 0 && !cmp.B()) {
                    cmp.T()
                    if ((defaults and 2) != 0) {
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
                    // On a first run, each argument whose default bit is set takes the fixed value
                    // below; all others keep what was passed.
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
                    // The fling object is remembered the same way as in VerticalLazyList, and
                    // rebuilt only when decay changed or nothing has been stored yet.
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
                    // Scrolling is enabled unless the caller passed a value without setting bit
                    // 0x80.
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
                // Shifting by 3 moves the fling, scroll and overscroll slots down one slot each,
                // so fling goes from bits 19 to 21 to bits 16 to 18. The second flag word collects
                // alignment, arrangement and content into a.a_2.d's parameter order.
                val shifted = dirty shr 3
                a.a_2.d(
                    currentModifier, currentState, currentPadding, currentReverse, false, currentFling, currentScrollEnabled,
                    currentOverscroll, 0, null, null, currentAlignment, horizontalArrangement, content, cmp,
                    (dirty and 0xe) or 0x6000 or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
                        (0x70000 and shifted) or (0x380000 and shifted) or (shifted and 0x1c00000),
                    ((dirty shr 12) and 0x70) or ((dirty shr 6) and 0x380) or ((dirty shr 18) and 0x1c00), 1792
                )
            } else {
                // The skip path calls T only. The passed values flow into the re-run lambda
                // unchanged.
                cmp.T()
                currentModifier = modifier
                currentState = state
                currentPadding = contentPadding
                currentOverscroll = overscrollEffect
            }
            // The re-run lambda passes arrangement as given, together with the resolved values and
            // changed or 1, so first-run defaults are not applied again.
            cmp.v()?.d = { c: Z.l, _: Int ->
                HorizontalLazyList(
                    currentModifier, currentState, currentPadding, currentReverse, horizontalArrangement, currentAlignment,
                    currentFling, currentScrollEnabled, currentOverscroll, content, c, changed or 1, defaults
                )
            }
        }

    }

    /**
     * A subclass supplies these five steps over m1.g_2 futures and m1.f_2 waiters. The three
     * members taking an expected and an update value report the outcome as a Boolean, and the two
     * put members take a waiter and a new value.
     */
    abstract fun casListeners(future: m1.g_2, expect: m1.c_2?, update: m1.c_2?): Boolean;

    abstract fun casValue(future: m1.g_2, expect: Any?, update: Any?): Boolean;

    abstract fun casWaiters(future: m1.g_2, expect: m1.f_2?, update: m1.f_2?): Boolean;

    abstract fun putNext(waiter: m1.f_2, newValue: m1.f_2?);

    abstract fun putThread(waiter: m1.f_2, newValue: Thread?);
}
