/*
 * Keeps an undo and redo history of FilterChain snapshots in a list, with the index of the current
 * snapshot held in LiveData. Each snapshot is a deep copy made by a JSON round trip through a
 * shared Gson, which restores the concrete FilterDescriptor subtypes and rebuilds formatter
 * functions. Every change of the index recomputes canUndo and canRedo. It also remaps
 * currentFilterChain to the chain at that index, or to null when the index is out of range.
 */
package com.zendania.android.photoeditor.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zendania.android.photoeditor.process.BlendToolDescriptor
import com.zendania.android.photoeditor.process.FilterDescriptor
import com.zendania.android.photoeditor.process.PresetFilterDescriptor
import com.zendania.android.photoeditor.process.TextureToolDescriptor
import com.zendania.android.photoeditor.process.ToolFilterDescriptor
import com.google.gson.reflect.TypeToken
import java.util.function.Function
import java.lang.reflect.Type
import java.text.NumberFormat
import java.util.LinkedList

class FilterChainUndoManager {
    /**
     * Serializes by the runtime subtype so that each descriptor's own fields are written; any
     * other subtype is written as ToolFilterDescriptor.
     */
    class FilterDescriptorSerializer : JsonSerializer<FilterDescriptor> {
        override fun serialize(src: FilterDescriptor?, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement {
            return when (src) {
                is PresetFilterDescriptor -> {
                    context.serialize(src, PresetFilterDescriptor::class.java)
                }
                is BlendToolDescriptor -> {
                    context.serialize(src, BlendToolDescriptor::class.java)
                }
                is TextureToolDescriptor -> {
                    context.serialize(src, TextureToolDescriptor::class.java)
                }
                else -> {
                    context.serialize(src, ToolFilterDescriptor::class.java)
                }
            }
        }
    }

    // Picks the concrete descriptor type by a key that only that type has
    class FilterDescriptorDeserializer : JsonDeserializer<FilterDescriptor> {
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): FilterDescriptor {
            // Keys are checked in order, so an object with both photoFilterItem and blendId
            // becomes a PresetFilterDescriptor, and one with none of the three keys becomes a
            // ToolFilterDescriptor.
            return json.asJsonObject.let {
                when {
                    it.has("photoFilterItem") -> {
                        context.deserialize(json, PresetFilterDescriptor::class.java)
                    }
                    it.has("blendId") -> {
                        context.deserialize(json, BlendToolDescriptor::class.java)
                    }
                    it.has("textureId") -> {
                        context.deserialize(json, TextureToolDescriptor::class.java)
                    }
                    else -> {
                        context.deserialize(json, ToolFilterDescriptor::class.java)
                    }
                }
            }
        }
    }

    // Formatters are not stored in JSON, so deserialized ones format values as percents
    class ToolOptionDescriptorCreator : InstanceCreator<Function<Float, String>> {
        override fun createInstance(type: Type?): Function<Float, String> {
            // Each created function gets its own formatter; in an English locale, 0.25f formats as
            // 25%.
            return NumberFormat.getPercentInstance().let { percentInstance ->
                Function<Float, String> { percentInstance.format(it) }
            }
        }
    }

    private val _canUndo = MutableLiveData(false)
    private val _canRedo = MutableLiveData(false)

    val canUndo: LiveData<Boolean>
        get() = _canUndo

    val canRedo: LiveData<Boolean>
        get() = _canRedo

    private val chainGenerations = LinkedList<FilterChain>()

    /**
     * Index into chainGenerations; -1 means no generation has been added yet.
     */
    private val currentGeneration = MutableLiveData(-1)

    /**
     * Moves the index up for true and down for false; if the result falls outside 0 until size, it
     * returns without touching the LiveData. For example, with 3 generations at index 2, redo
     * computes 3 and nothing changes.
     */
    private fun changeGenerationByOne(value: Boolean) {
        currentGeneration.value = (currentGeneration.value!! + when {
            value -> 1
            else -> -1
        }).takeIf { it >= 0 && it < chainGenerations.size } ?: return
    }

    // Deep copy through a JSON round trip
    private fun gsonDeepCopy(chain: FilterChain): FilterChain {
        return gson.run {
            fromJson(
                toJson(chain),
                object : TypeToken<FilterChain>() {}.type
            )
        }
    }

    init {
        // observeForever is not tied to a lifecycle, so this observer lives as long as the
        // manager; it also fires at once with -1, which sets both flags to false.
        currentGeneration.observeForever {
            updateCanUndo()
            updateCanRedo()
        }
    }

    val currentFilterChain = currentGeneration.map { chainAt(this, it) }

    private fun updateCanRedo() {
        _canRedo.value = currentGeneration.value!! < chainGenerations.size - 1
    }

    private fun updateCanUndo() {
        _canUndo.value = currentGeneration.value!! > 0
    }

    fun addGeneration(chain: FilterChain) {
        if (_canRedo.value == true) {
            // Drops every generation after the current one, so a new edit ends the redo branch.
            // For example, with 5 generations at index 2, indices 3 and 4 are removed and the new
            // chain becomes index 3.
            val iterator = chainGenerations.listIterator(currentGeneration.value!! + 1)
            while (iterator.hasNext()) {
                iterator.next()
                iterator.remove()
            }
        }
        chainGenerations.add(gsonDeepCopy(chain))
        changeGenerationByOne(true)
    }

    fun redo() {
        changeGenerationByOne(true)
    }

    fun removePrevious() {
        if (_canUndo.value == true) {
            // Removes the entry just before the last one and steps the index back. With 4 entries
            // at index 3, entry 2 is removed and the index becomes 2, which still points at the
            // old last chain.
            chainGenerations.removeAt(chainGenerations.size - 2)
            changeGenerationByOne(false)
        }
    }

    fun undo() {
        undo(false)
    }

    fun undo(discard: Boolean) {
        if (discard) {
            // This drops the last generation, which is not necessarily the current one, before
            // stepping back.
            chainGenerations.removeLast()
        }
        changeGenerationByOne(false)
    }

    companion object {
        @JvmStatic
        fun onGenerationChanged(manager: FilterChainUndoManager, generation: Int?) {
            manager.updateCanUndo()
            manager.updateCanRedo()
        }

        @JvmStatic
        fun chainAt(manager: FilterChainUndoManager, index: Int?): FilterChain? {
            // A null index is treated as -1 and yields null, like any index outside the list.
            return when {
                (index ?: -1) in (0 until manager.chainGenerations.size) -> manager.chainGenerations[index!!]
                else -> null
            }
        }

        /**
         * One Gson is shared by all managers; it routes FilterDescriptor both ways through the
         * adapters above and builds formatter functions with ToolOptionDescriptorCreator.
         */
        private val gson = GsonBuilder().let { builder ->
            builder.registerTypeAdapter(FilterDescriptor::class.java, FilterDescriptorSerializer())
            builder.registerTypeAdapter(FilterDescriptor::class.java, FilterDescriptorDeserializer())
            object : TypeToken<Function<Float, String>>() {}.type.let {
                builder.registerTypeAdapter(it, ToolOptionDescriptorCreator())
            }
        }.create()
    }
}
