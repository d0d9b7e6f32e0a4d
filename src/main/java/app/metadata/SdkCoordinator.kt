/*
 * Groups shared singletons and static helpers: a reader that walks a big-endian table directory in
 * a byte buffer to find and wrap a metadata chunk, a store for three credential values in private
 * shared preferences, payload unwrapping, a bit-mask test, and a layout step that pins stretched
 * widgets to container edges through equalities in a linear system. The instance methods meet
 * three callback interfaces with direct pass-through logic.
 */
package app.metadata

import callback.OrdinalResolver
import common.ModeAction
import common.ModeListener
import common.NamedMarker
import common.Releaser
import common.ResourceHandle
import config.FeatureFlags
import fontdata.MetadataChunk
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import provider.StateSupplier
import sdk.LogCategory
import sdk.SdkSettings
import solver.LinearSystem
import state.IntroHost
import state.Payload
import widgets.ConstraintWidget
import widgets.ConstraintWidgetContainer

open class SdkCoordinator : Releaser, StateSupplier, OrdinalResolver {

    /**
     * Reads the shared flag's long value and truncates it to Int, so only its low 32 bits survive.
     */
    override fun currentState(): Any {
        return FeatureFlags.shared.get().longValue().toInt()
    }

    /**
     * Throws if resource is null or not a ResourceHandle, as nothing checks the type before the
     * cast.
     */
    override fun release(resource: Any?) {
        (resource as ResourceHandle).dispose()
    }

    /**
     * Returns num unchanged and ignores name, so a null name is accepted.
     */
    override fun resolveOrdinal(num: Int, name: String?): Int {
        return num
    }

    companion object {
        @JvmField
        val defaultInstance: SdkCoordinator = SdkCoordinator()
        @JvmField
        val instance: SdkCoordinator = SdkCoordinator()
        @JvmField
        val instanceAlt: SdkCoordinator = SdkCoordinator()
        @JvmField
        val sharedExecutor: ModeAction = ModeAction(2)
        @JvmField
        val sharedLock: ModeListener = ModeListener(0)
        @JvmField
        val CONDITION_FALSE: Any = NamedMarker("CONDITION_FALSE")
        @JvmField
        var enabled: Boolean = false
        /**
         * Starts as three false entries; being a var, the whole array can be replaced.
         */
        @JvmField
        var flags: BooleanArray = BooleanArray(3)

        @JvmStatic
        @Throws(IOException::class)
        fun readMetadataChunk(byteBuffer: ByteBuffer): MetadataChunk {
            val order: ByteOrder = ByteOrder.BIG_ENDIAN
            val duplicate = byteBuffer.duplicate()
            duplicate.order(order)
            // Skips the first four header bytes to reach the table count.
            duplicate.position(duplicate.position() + 4)
            // Masks to an unsigned 16-bit value, so 0xFFFF reads as 65535 rather than -1 and then
            // fails the limit of 100.
            val tableCount = duplicate.getShort().toInt() and 65535
            if (tableCount <= 100) {
                // Skips the remaining six header bytes so each 16-byte directory record starts at
                // the position.
                duplicate.position(duplicate.position() + 6)
                var metaOffset = -1L

                var tableIndex = 0
                while (true) {
                    if (tableIndex >= tableCount) {
                        break
                    }
                    // Each record is read as tag, four skipped bytes, unsigned offset, four
                    // skipped bytes.
                    val tag = duplicate.getInt()
                    duplicate.position(duplicate.position() + 4)
                    val tableOffset = duplicate.getInt().toLong() and 0xffffffffL
                    duplicate.position(duplicate.position() + 4)
                    // Tag of the table that holds the metadata
                    if (1835365473 == tag) {
                        metaOffset = tableOffset
                        break
                    }
                    tableIndex++
                }
                if (metaOffset != -1L) {
                    // Subtracting the current position turns the absolute metaOffset into a
                    // relative skip that lands exactly on it.
                    val skip = (metaOffset - duplicate.position()).toInt()
                    duplicate.position(duplicate.position() + skip)
                    // Skips 12 bytes of the table header to reach the unsigned entry count.
                    duplicate.position(duplicate.position() + 12)
                    val chunkCount = duplicate.getInt().toLong() and 0xffffffffL
                    var chunkIndex = 0
                    while (true) {
                        if (chunkIndex >= chunkCount) {
                            break
                        }
                        // Each 12-byte entry holds a tag, an offset relative to the table start,
                        // and an unused int.
                        val chunkTag = duplicate.getInt()
                        val chunkOffset = duplicate.getInt().toLong() and 0xffffffffL
                        duplicate.getInt()
                        // Only the two accepted chunk tags are read
                        if (1164798569 != chunkTag && 1701669481 != chunkTag) {
                            ++chunkIndex
                        } else {
                            // With metaOffset 400 and chunkOffset 20, the position moves to 420.
                            duplicate.position((chunkOffset + metaOffset).toInt())
                            val metadataChunk = MetadataChunk()
                            // The chunk is read little-endian, unlike the big-endian directory.
                            duplicate.order(ByteOrder.LITTLE_ENDIAN)
                            // The absolute get leaves the position at the chunk start; if it holds
                            // 8 at 420, the root sits at 428.
                            val rootOffset = duplicate.getInt(duplicate.position())
                            metadataChunk.initialize(duplicate.position() + rootOffset, duplicate)
                            return metadataChunk
                        }
                    }
                } else {
                    throw IOException("Cannot read metadata.")
                }
            } else {
                throw IOException("Cannot read metadata.")
            }
            // Reached when no entry carries an accepted tag.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun saveCloudCredentials(map: Map<String, Any>) {
            // Mode 0 keeps the file private to the app; a null result skips saving.
            val preferences = SdkSettings.applicationContext().getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", 0)
            if (preferences != null) {
                val datasetId = map.get("dataset_id")
                val endpoint = map.get("endpoint")
                val accessKey = map.get("access_key")
                // All three keys must be present or nothing is written; values are stored through
                // toString(), and apply() commits in the background.
                if (datasetId != null && endpoint != null && accessKey != null) {
                    preferences.edit().putString("dataset_id", datasetId.toString()).putString("endpoint", endpoint.toString()).putString("access_key", accessKey.toString()).apply()
                    SdkSettings.isLoggingEnabled(LogCategory.APP_EVENTS)
                }
            }
        }

        @JvmStatic
        fun unwrapValue(obj: Any?): Payload? {
            // A host with a non-null value yields that value; a host with a null value falls
            // through and is itself cast, throwing if it is not a Payload.
            val host: IntroHost? = if (obj is IntroHost) obj else null
            if (host != null) {
                val unwrapped = host.value as Payload?
                if (unwrapped != null) {
                    return unwrapped
                }
            }
            return obj as Payload?
        }

        @JvmStatic
        fun hasFlag(value: Int, mask: Int): Boolean {
            return (value and mask) == mask
        }

        @JvmStatic
        fun measureHorizontalVertical(
            container: ConstraintWidgetContainer,
            system: LinearSystem,
            widget: ConstraintWidget
        ) {
            run {
                // Reset to -1 first so an axis not stretched here stays marked unresolved, while 2
                // marks it resolved.
                widget.horizontalResolution = -1
                widget.verticalResolution = -1
                // A widget with behaviour 4 is stretched to the container unless the container uses behaviour 2
                if (container.dimensionBehaviour[0] != 2 && widget.dimensionBehaviour[0] == 4) {
                    // Container width 500 with margins 10 and 20 gives left 10, right 480 and
                    // width 470.
                    val solverVariable = widget.left.margin
                    val solverVariable2 = container.getWidth() - widget.right.margin

                    widget.left.solverVariable = system.createObjectVariable(widget.left)
                    widget.right.solverVariable = system.createObjectVariable(widget.right)

                    system.addEquality(widget.left.solverVariable, solverVariable)
                    system.addEquality(widget.right.solverVariable, solverVariable2)

                    widget.horizontalResolution = 2
                    widget.x = solverVariable

                    val width = solverVariable2 - solverVariable

                    widget.width = width
                    val minWidth = widget.minWidth
                    // The minimum only enlarges the stored width; the right equality stays at the
                    // container edge minus its margin.
                    if (width < minWidth) {
                        widget.width = minWidth
                    }
                }
            }
            run {
                // Same steps for the vertical axis, using the top and bottom anchors and the
                // height.
                if (container.dimensionBehaviour[1] != 2 && widget.dimensionBehaviour[1] == 4) {
                    val solverVariable = widget.top.margin
                    val solverVariable2 = container.getHeight() - widget.bottom.margin

                    widget.top.solverVariable = system.createObjectVariable(widget.top)
                    widget.bottom.solverVariable = system.createObjectVariable(widget.bottom)

                    system.addEquality(widget.top.solverVariable, solverVariable)
                    system.addEquality(widget.bottom.solverVariable, solverVariable2)

                    // Visibility 8 marks a gone widget
                    if (widget.baselineDistance > 0 || widget.visibility == 8) {
                        // Fixes the baseline baselineDistance below the top edge.
                        widget.baseline.solverVariable = system.createObjectVariable(widget.baseline)
                        system.addEquality(widget.baseline.solverVariable, widget.baselineDistance + solverVariable)
                    }

                    widget.verticalResolution = 2
                    widget.y = solverVariable

                    val height = solverVariable2 - solverVariable

                    widget.height = height
                    val minHeight = widget.minHeight
                    if (height < minHeight) {
                        widget.height = minHeight
                    }
                }
            }
        }
    }
}
