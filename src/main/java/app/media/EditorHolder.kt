/*
 * Keeps four untyped fields (owner, written, store, closed) whose contents depend on which
 * constructor built the instance. The constructors cover: editing a disk-cache entry, wrapping
 * extractor output so subtitle tracks get SubtitleTrackOutput wrappers, listening for spatializer
 * state, holding a player handler, and two kind-selected holders. Every method casts the fields to
 * what its matching constructor stored, so a method is only valid on an instance built by that
 * constructor. closed changes meaning with the constructor. It can be an editor-closed flag, a
 * "non-type-3 track opened" flag, an immersive-audio flag, or the gate that release checks.
 */
package app.media

import android.content.Context
import android.media.AudioManager
import android.media.Spatializer
import android.opengl.Matrix
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import audio.AudioServices
import diskcache.CacheEntry
import diskcache.DiskCache
import engine.NoiseReceiver
import engine.PlayerCore
import executors.HandlerExecutor
import extractor.SampleOutput
import extractor.SeekIndex
import extractor.UnitCallback
import app.util4.AppUtils
import java.io.File
import java.io.IOException
import kotlin.math.sqrt
import lrucache.LruDiskCache
import lrucache.LruEntry
import okio.Path
import spherical.TimedQueue
import tasks.Task
import text.SubtitleParserFactory
import text.SubtitleTrackOutput
import util.Assertions
import util.ClockSource
import util.MessageHandler
import util.PlatformUtil

class EditorHolder : UnitCallback {
    @JvmField
    val owner: Any?

    @JvmField
    var written: Any? = null

    @JvmField
    var store: Any? = null

    @JvmField
    var closed = false

    companion object {
        // Keeps only the rotation about the y axis
        @JvmStatic
        fun setRotationMatrix(matrix: FloatArray, rotation: FloatArray) {
            // Starts from identity, then writes a rotation in the x–z plane from rotation[8] and
            // rotation[10], normalised by their length. For example, rotation[8] = 3 and
            // rotation[10] = 4 give length 5, so matrix[0] = matrix[10] = 0.8, matrix[2] = 0.6 and
            // matrix[8] = -0.6.
            Matrix.setIdentityM(matrix, 0)
            val length: Float = sqrt((rotation.get(8) * rotation.get(8) + (rotation.get(10) * rotation.get(10))).toDouble())
                .toFloat()
            matrix.set(0, rotation.get(10) / length)
            matrix.set(2, rotation.get(8) / length)
            matrix.set(8, (-rotation.get(8)) / length)
            matrix.set(10, matrix.get(0))
        }
    }

    @Throws(IOException::class)
    fun abort() {
        // For instances built with a DiskCache. It completes the edit as unsuccessful and does not
        // check or set closed.
        DiskCache.completeEdit(store as DiskCache, this, false)
    }

    @Throws(IOException::class)
    fun commit(success: Boolean) {
        val cache = store as LruDiskCache
        // The closed check, the completion and setting closed all happen while holding cache.lock,
        // so they form one step for anyone else holding that lock.
        synchronized(cache.lock) {
            if (closed) {
                throw IllegalStateException("editor is closed")
            }
            // The edit is completed only while this editor is still the entry's current editor.
            // Either way the editor ends up closed, so a second commit throws
            // IllegalStateException.
            if ((owner as LruEntry).currentEditor == this) {
                LruDiskCache.completeEdit(cache, this, success)
            }
            closed = true
        }
    }

    fun newFile(i: Int): Path {
        val cache = store as LruDiskCache
        synchronized(cache.lock) {
            if (closed) {
                throw IllegalStateException("editor is closed")
            }
            (written as BooleanArray)[i] = true
            // Slot i is marked written before the dirty path is created and returned. written has
            // two slots, so i must be 0 or 1.
            val file = (owner as LruEntry).dirtyFiles[i]
            AppUtils.createFile(cache.fileSystem, file as Path)
            return file
        }
    }

    fun getFile(): File {
        val cache = store as DiskCache
        synchronized(cache) {
            val entry = owner as CacheEntry
            // Only the entry's current editor may obtain the file. Any other instance gets
            // IllegalStateException.
            if (entry.currentEditor !== this) {
                throw IllegalStateException()
            }
            // When the entry is readable, written is null, so it is touched only in the unreadable
            // case.
            if (!entry.readable) {
                (written as BooleanArray)[0] = true
            }
            val file = entry.dirtyFiles[0]
            // mkdirs ensures the cache directory exists before the caller writes to the dirty
            // file.
            cache.directory.mkdirs()
            return file
        }
    }

    /**
     * Acts only when closed is true. It then posts Task 29 to the MessageHandler in store and
     * clears the flag, so repeated calls post once until closed is set again.
     */
    fun release() {
        if (!closed) {
            return
        }
        val task = Task(29, this)
        (store as MessageHandler).post(task)
        closed = false
    }

    override fun setSeekIndex(seekIndex: SeekIndex) {
        (owner as UnitCallback).setSeekIndex(seekIndex)
    }

    override fun openTrack(id: Int, type: Int): SampleOutput {
        val output = owner as UnitCallback
        // Only type 3 tracks are wrapped; any other type marks that such tracks exist
        if (type != 3) {
            // Here closed records that some non-type-3 track was opened; finishTracks reads it to
            // finish subtitle outputs.
            closed = true
            return output.openTrack(id, type)
        }
        val trackOutputs = store as SparseArray<Any>
        // Each track id gets one wrapper. Repeated calls return the cached SubtitleTrackOutput
        // instead of opening a new track.
        val existing = trackOutputs.get(id) as SubtitleTrackOutput?
        if (existing != null) {
            return existing
        }
        val created = SubtitleTrackOutput(output.openTrack(id, type), written as SubtitleParserFactory)
        trackOutputs.put(id, created)
        return created
    }

    /**
     * Kind 3 stores two lists and starts with closed set. Any other kind stores two 16-float
     * matrices and a TimedQueue.
     */
    constructor(kind: Int) {
        when (kind) {
            3 -> {
                owner = Any()
                written = ArrayList<Any>()
                store = ArrayList<Any>()
                closed = true
            }
            else -> {
                owner = FloatArray(16)
                written = FloatArray(16)
                store = TimedQueue(0.toByte(), 6)
            }
        }
    }

    constructor(output: UnitCallback, parserFactory: SubtitleParserFactory) {
        owner = output
        written = parserFactory
        store = SparseArray<Any>()
    }

    constructor(context: Context, looper: Looper, callbackLooper: Looper, playerCore: PlayerCore, clock: ClockSource) {
        owner = context.applicationContext
        // store is a handler on looper. The NoiseReceiver gets its own handler on callbackLooper.
        store = clock.createHandler(looper, null)
        written = NoiseReceiver(this, clock.createHandler(callbackLooper, null), playerCore)
    }

    constructor(cache: LruDiskCache, entry: LruEntry) {
        store = cache
        owner = entry
        written = BooleanArray(2)
    }

    constructor(cache: DiskCache, entry: CacheEntry) {
        store = cache
        owner = entry
        written = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    constructor(context: Context?, trackSelector: TrackSelector) {
        // The listener is registered only when an AudioManager is available and the device is not
        // restricted. Otherwise all fields are null and closed is false.
        val manager: AudioManager? = if (context == null) null else AudioServices.getAudioManager(context)
        if (manager != null) {
            if (!PlatformUtil.isRestrictedDevice(context!!)) {
                val spatializer: Spatializer = manager.spatializer
                owner = spatializer
                // closed is true when the immersive audio level is nonzero.
                closed = spatializer.immersiveAudioLevel != 0
                val listener = SpatializerListener(trackSelector)
                store = listener
                // The constructing thread must have a Looper, because spatializer callbacks run on
                // a Handler bound to it.
                val looper: Looper? = Looper.myLooper()
                Assertions.checkNotNull(looper)
                val handler = Handler(looper!!)
                written = handler
                spatializer.addOnSpatializerStateChangedListener(HandlerExecutor(1, handler), listener)
                return
            }
        }
        owner = null
        closed = false
        written = null
        store = null
    }

    /**
     * The callback is forwarded first. Then, only if a non-type-3 track was opened, every cached
     * subtitle output is marked finished.
     */
    override fun finishTracks() {
        (owner as UnitCallback).finishTracks()
        if (closed) {
            val trackOutputs = store as SparseArray<*>
            for (i in 0 until trackOutputs.size()) {
                (trackOutputs.valueAt(i) as SubtitleTrackOutput).finished = true
            }
        }
    }
}
