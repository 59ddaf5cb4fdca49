// Reaches the lifecycle scope class and the packed values of Constraints and IntSize, which the
// libraries keep internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.text

import android.app.AppOpsManager
import android.content.Context
import android.graphics.Color
import android.os.Binder
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.core.math.MathUtils
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.StandardCharsets
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

/**
 * Packs, checks and adjusts layout constraints and sizes as raw Long values. It also checks a
 * runtime permission together with its app op, lazily creates a coroutine scope bound to a
 * lifecycle, and reads and writes little-endian integers, UTF-8 text and deflated blocks on byte
 * streams. The helpers that build constraints go through createConstraints, so each result passes
 * the same range checks before it is packed. The stream helpers come in pairs: writeDeflated emits
 * the uncompressed length, then the compressed length, then the data, which a reader takes back
 * with two readUnsignedInt calls and inflateStream. Integers are stored lowest byte first, both
 * when written and when read.
 */
object CommonUtils {

    @JvmStatic
    public fun createConstraints(
        minWidth: Int,
        maxWidth: Int,
        minHeight: Int,
        maxHeight: Int,
    ): Long {
        // Each check reports the values at fault: minima must be zero or more, and each max must
        // be at least its min. For example, (0, 100, 0, 50) passes, while (20, 10, 0, 0) throws
        // IllegalArgumentException.
        require(maxWidth >= minWidth) { "maxWidth($maxWidth) must be >= than minWidth($minWidth)" }
        require(maxHeight >= minHeight) { "maxHeight($maxHeight) must be >= than minHeight($minHeight)" }
        require(minWidth >= 0 && minHeight >= 0) { "minWidth($minWidth) and minHeight($minHeight) must be >= 0" }
        // The packed Long is what the other helpers here take back in and unwrap with
        // Constraints(value).
        return Constraints(
            minWidth, maxWidth, minHeight, maxHeight,
        ).value
    }

    /**
     * Offsets the constraints by the given [horizontal] and [vertical] amounts.
     * Bounds are kept non-negative and unbounded maxima stay unbounded.
     */
    @JvmStatic
    public fun offsetConstraints(constraints: Long, horizontal: Int, vertical: Int): Long {
        // A negative offset shrinks the bounds, and each result is floored at 0, e.g. minWidth 10
        // with horizontal -30 gives 0 rather than -20.
        val minWidth = (Constraints(constraints).minWidth + horizontal).coerceAtLeast(
            0
        )
        // Int.MAX_VALUE marks an unbounded maximum, which is kept as is so that adding a positive
        // offset cannot overflow it into a negative bound.
        val maxWidth = if (Constraints(constraints).maxWidth == Int.MAX_VALUE) {
            Constraints(constraints).maxWidth
        } else {
            (Constraints(constraints).maxWidth + horizontal).coerceAtLeast(0)
        }
        val minHeight = (Constraints(constraints).minHeight + vertical).coerceAtLeast(
            0
        )
        val maxHeight = if (Constraints(constraints).maxHeight == Int.MAX_VALUE) {
            Constraints(constraints).maxHeight
        } else {
            (Constraints(constraints).maxHeight + vertical).coerceAtLeast(0)
        }
        // Both bounds move by the same amount and are floored at 0, so max stays at least min and
        // the recheck passes, e.g. width 10..20 with horizontal -15 becomes 0..5.
        return createConstraints(
            minWidth,
            maxWidth,
            minHeight,
            maxHeight
        )
    }

    /**
     * Each set bit in mask replaces one argument with its default: bit 1 sets minWidth to 0, bit 2
     * sets maxWidth to Int.MAX_VALUE, bit 4 sets minHeight to 0 and bit 8 sets maxHeight to
     * Int.MAX_VALUE. For example, mask 10 (2 or 8) keeps both minima and leaves both maxima
     * unbounded.
     */
    @JvmStatic
    public fun createConstraintsWithDefaults(
        minWidth: Int,
        maxWidth: Int,
        minHeight: Int,
        maxHeight: Int,
        mask: Int,
    ): Long {
        return createConstraints(
            if (mask and 1 != 0) 0 else minWidth,
            if (mask and 2 != 0) Int.MAX_VALUE else maxWidth,
            if (mask and 4 != 0) 0 else minHeight,
            if (mask and 8 != 0) Int.MAX_VALUE else maxHeight,
        )
    }

    /**
     * Returns 0 when the permission and its app op are granted, -1 when the permission
     * is denied and -2 when the app op is denied.
     */
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int {
        val myPid = android.os.Process.myPid()
        val myUid = android.os.Process.myUid()
        var packageName: String? = context.packageName
        // A denied permission returns -1 before any app op lookup is made.
        if (context.checkPermission(permission, myPid, myUid) == -1) {
            return -1
        }
        // A permission with no matching app op skips the op check and is reported as granted once
        // the permission itself passes.
        val op = AppOpsManager.permissionToOp(permission)
        if (op != null) {
            // When the context has no package name, the first package registered for this uid is
            // used, and if there is none the call returns -1 just as for a denied permission.
            if (packageName == null) {
                val packagesForUid = context.packageManager.getPackagesForUid(myUid)
                if (packagesForUid == null || packagesForUid.isEmpty()) {
                    return -1
                }
                packageName = packagesForUid[0]
            }
            // The uid and package name are read again and compared with the values captured above;
            // only when both match is the op checked rather than noted.
            val currentUid = android.os.Process.myUid()
            val currentPackageName = context.packageName
            val mode = if (currentUid == myUid && currentPackageName == packageName) {
                // On API 29 and later, the op is checked first for the calling uid and then, only
                // if that returns mode 0, again for this process's uid under its op package name,
                // so both checks must allow it.
                if (Build.VERSION.SDK_INT >= 29) {
                    val manager = context.getSystemService(AppOpsManager::class.java)
                    var result = manager.checkOpNoThrow(op, Binder.getCallingUid(), packageName)
                    if (result == 0) {
                        result = manager.checkOpNoThrow(op, myUid, context.opPackageName)
                    }
                    result
                } else {
                    context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
                }
            } else {
                // Older versions, and the case where the uid or package differs, note the op as a
                // proxy call for packageName instead of only checking it.
                context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
            }
            // Any mode other than 0 is reported as -2.
            if (mode != 0) {
                return -2
            }
        }
        return 0
    }

    /**
     * Fits a packed IntSize into the constraint ranges on each axis and returns the packed result,
     * e.g. size 300x40 with width 0..200 and height 50..100 gives 200x50.
     */
    @JvmStatic
    public fun clampConstraints(constraints: Long, size: Long): Long {
        return IntSize(
            MathUtils.clamp(
                IntSize(size).width,
                Constraints(constraints).minWidth,
                Constraints(constraints).maxWidth
            ),
            MathUtils.clamp(
                IntSize(size).height,
                Constraints(constraints).minHeight,
                Constraints(constraints).maxHeight
            ),
        ).packedValue
    }

    /**
     * Clamps each bound of constraints2 into the matching range of constraints1, so the result
     * never leaves constraints1. For example, widths 0..100 combined with 50..300 give 50..100,
     * and ranges that don't overlap, such as 0..100 with 150..200, collapse to 100..100.
     */
    @JvmStatic
    public fun combineConstraints(constraints1: Long, constraints2: Long): Long {
        return createConstraints(
            minWidth = MathUtils.clamp(
                Constraints(constraints2).minWidth,
                Constraints(constraints1).minWidth,
                Constraints(constraints1).maxWidth
            ),
            MathUtils.clamp(
                Constraints(constraints2).maxWidth,
                Constraints(constraints1).minWidth,
                Constraints(constraints1).maxWidth
            ),
            MathUtils.clamp(
                Constraints(constraints2).minHeight,
                Constraints(constraints1).minHeight,
                Constraints(constraints1).maxHeight
            ),
            MathUtils.clamp(
                Constraints(constraints2).maxHeight,
                Constraints(constraints1).minHeight,
                Constraints(constraints1).maxHeight
            ),
        )
    }

    /**
     * Returns width unchanged when it lies within minWidth..maxWidth, and otherwise the nearer
     * bound.
     */
    @JvmStatic
    public fun clampWidth(constraints: Long, width: Int): Int =
        MathUtils.clamp(width, Constraints(constraints).minWidth, Constraints(constraints).maxWidth)

    /**
     * Behaves like clampWidth, but against the height bounds.
     */
    @JvmStatic
    public fun clampHeight(constraints: Long, height: Int): Int =
        MathUtils.clamp(height, Constraints(constraints).minHeight, Constraints(constraints).maxHeight)

    /**
     * Linear interpolation: t = 0 gives l, t = 1 gives r, and t outside 0..1 extrapolates, e.g.
     * lerp(10, 20, 0.25) = 12.5.
     */
    @JvmStatic
    inline fun lerp(l: Float, r: Float, t: Float): Float {
        return (1 - t) * l + t * r
    }

    /**
     * False becomes null rather than false, while true stays true.
     */
    @JvmStatic
    inline fun nullIfFalse(value: Boolean): Boolean? {
        return if (value) true else null
    }

    /**
     * Returns the scope stored in the lifecycle's internalScopeRef and creates it on first use.
     * When threads race, compareAndSet lets only one of them store and register its scope, and the
     * others loop and return the stored one.
     */
    @JvmStatic
    val Lifecycle.coroutineScope: LifecycleCoroutineScope
        get() {
            while (true) {
                val existing = internalScopeRef.get() as LifecycleCoroutineScopeImpl?
                if (existing !== null) {
                    return existing
                }
                val mainDispatcher = Dispatchers.Main
                // The scope runs on the immediate main dispatcher under a SupervisorJob, so one
                // failing child does not cancel its siblings.
                val newScope = LifecycleCoroutineScopeImpl(
                    this,
                    SupervisorJob(null) + mainDispatcher.immediate
                )
                if (internalScopeRef.compareAndSet(null, newScope)) {
                    newScope.register()
                    return newScope
                }
            }
        }

    /**
     * Writes the low numBytes bytes of num, lowest first, e.g. num 0x1234 with numBytes 2 writes
     * 0x34 and then 0x12.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeLittleEndian(stream: OutputStream, num: Long, numBytes: Int) {
        val bytes = ByteArray(numBytes)
        for (i in 0 until numBytes) {
            val n = num shr i * 8
            bytes[i] = (n and 0xFF).toByte()
        }
        stream.write(bytes)
    }

    /**
     * Only the low byte survives, so 300 (0x12C) is written as 44 (0x2C).
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeByte(stream: OutputStream, num: Int) {
        writeLittleEndian(stream, num.toLong(), 1)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeShort(stream: OutputStream, num: Int) {
        writeLittleEndian(stream, num.toLong(), 2)
    }

    /**
     * Counts encoded bytes, not chars: "é" is one char but two UTF-8 bytes.
     */
    @JvmStatic
    fun String.utf8Length(): Int {
        return toByteArray(StandardCharsets.UTF_8).size
    }

    /**
     * Writes the raw bytes with no length or terminator, so a reader has to learn the length some
     * other way, e.g. from a prior utf8Length.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeUtf8(stream: OutputStream, string: String) {
        stream.write(string.toByteArray(StandardCharsets.UTF_8))
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeDeflated(stream: OutputStream, bytes: ByteArray) {
        // The layout is a 4-byte uncompressed size, a 4-byte compressed size and then the deflate
        // data; inflateStream needs both lengths.
        writeLittleEndian(stream, bytes.size.toLong(), 4)

        // The Deflater is ended in finally because closing a DeflaterOutputStream that was given
        // its own Deflater does not end it.
        val def = Deflater(Deflater.BEST_SPEED)
        try {
            // Closing the DeflaterOutputStream through use finishes the deflate stream, which has
            // to happen before toByteArray or the tail would be missing.
            val compressed = ByteArrayOutputStream().use { baos ->
                DeflaterOutputStream(baos, def).use { dos ->
                    dos.write(bytes)
                }
                baos.toByteArray()
            }
            writeLittleEndian(stream, compressed.size.toLong(), 4)
            stream.write(compressed)
        } finally {
            def.end()
        }
    }

    /**
     * Loops because read may return fewer bytes than asked for; if the stream ends before
     * numBytes, it throws IllegalStateException rather than returning a short array.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readFully(stream: InputStream, numBytes: Int): ByteArray {
        val bytes = ByteArray(numBytes)
        var totalBytesRead: Int = 0
        val readLimit: Int = numBytes
        while (totalBytesRead < readLimit) {
            val read = stream.read(bytes, totalBytesRead, readLimit - totalBytesRead)
            check(read >= 0) { "Not enough bytes to read: $numBytes" }
            totalBytesRead += read
        }
        return bytes
    }

    /**
     * Rebuilds a little-endian value. Masking with 0xFF before the shift drops the sign of each
     * byte, so byte 0xFF adds 255, not -1, and bytes 0x34, 0x12 give 0x1234.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readUnsigned(stream: InputStream, numBytes: Int): Long {
        val bytes = readFully(stream, numBytes)
        var num = 0L
        for (i in 0 until numBytes) {
            num += (bytes[i].toLong() and 0xFFL shl i * 8).toLong()
        }
        return num
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readUnsignedByte(stream: InputStream): Int {
        return readUnsigned(stream, 1).toInt()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readUnsignedShort(stream: InputStream): Int {
        return readUnsigned(stream, 2).toInt()
    }

    /**
     * Returns Long because a 4-byte unsigned value can exceed Int.MAX_VALUE.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readUnsignedInt(stream: InputStream): Long {
        return readUnsigned(stream, 4)
    }

    /**
     * Reads exactly compressedLength bytes in chunks of at most 2048 and inflates them into a
     * buffer of resultSize, the two lengths that writeDeflated stores.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun inflateStream(
        stream: InputStream,
        compressedLength: Int,
        resultSize: Int,
    ): ByteArray {
        val inflater = Inflater()
        try {
            var totalBytesRead: Int = 0
            var resultPtr: Int = 0
            val result = ByteArray(resultSize)
            val bytes = ByteArray(2048)
            // The loop stops when the inflater finishes, needs a preset dictionary, or has
            // consumed all the compressed bytes; the checks after the loop reject the cases that
            // left input unread or the stream unfinished.
            while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < compressedLength) {
                // Never asks for more than the compressed bytes that remain, so any data after the
                // block stays unread in the stream.
                val bytesRead = stream.read(bytes, 0, minOf(bytes.size, compressedLength - totalBytesRead))
                check(bytesRead >= 0) { "Invalid zip data. Stream ended after $totalBytesRead bytes. Expected $compressedLength bytes" }
                inflater.setInput(bytes, 0, bytesRead)
                try {
                    resultPtr += inflater.inflate(result, resultPtr, resultSize - resultPtr)
                } catch (e: DataFormatException) {
                    // Malformed data surfaces as IllegalStateException, like the other failures
                    // here.
                    throw IllegalStateException(e.message)
                }
                totalBytesRead += bytesRead
            }
            check(totalBytesRead == compressedLength) { "Didn't read enough bytes during decompression. expected=$compressedLength actual=$totalBytesRead" }
            check(inflater.finished()) { "Inflater did not finish" }
            return result
        } finally {
            // end frees the inflater's native memory on success and on failure alike.
            inflater.end()
        }
    }

    /**
     * The locale-independent formatter keeps a dot decimal in alpha, e.g. opaque red gives
     * rgba(255,0,0,1.000).
     */
    @JvmStatic
    fun toRgbaString(color: Int): String {
        return Util.formatInvariant(
            "rgba(%d,%d,%d,%.3f)",
            Color.red(color),
            Color.green(color),
            Color.blue(color),
            Color.alpha(color) / 255.0
        )
    }

    /**
     * Returns 0 when condition holds and 8 (1 shl 3) otherwise; 8 is the mask bit that
     * createConstraintsWithDefaults reads as an unbounded maxHeight.
     */
    @JvmStatic
    inline fun toFlagBit(condition: Boolean): Int {
        return if (condition) 0 else 1 shl 3
    }

}
