// Stand-in for Cloth Config's builder API: the screen keeps entries, defaults and requirements; nothing is drawn.
package me.shedaniel.clothconfig2.api

import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component

fun interface Requirement {
    fun check(): Boolean

    companion object {
        fun isTrue(entry: AbstractConfigListEntry<Boolean>) = Requirement { entry.value }
    }
}

class AbstractConfigListEntry<T>(
    val fieldName: Component,
    var value: T,
    private val defaultValue: T?,
    private val saveConsumer: ((T) -> Unit)?,
    private val requirement: Requirement?,
    private val displayRequirement: Requirement?,
    val children: List<AbstractConfigListEntry<*>> = emptyList(),
) {
    val isEditable get() = requirement?.check() ?: true
    val isDisplayed get() = displayRequirement?.check() ?: true
    fun resetToDefault() { if (defaultValue != null) value = defaultValue }
    fun save() { saveConsumer?.invoke(value); children.forEach { it.save() } }
}

class FieldBuilder<T>(private val fieldName: Component, private val value: T) {
    private var defaultValue: T? = null
    private var saveConsumer: ((T) -> Unit)? = null
    private var requirement: Requirement? = null
    private var displayRequirement: Requirement? = null
    /**
     * Tooltips are dropped here; Cloth Config shows them when the field is hovered.
     */
    fun setTooltip(vararg tooltip: Component) = this
    fun setDefaultValue(value: T) = apply { defaultValue = value }
    fun setSaveConsumer(consumer: (T) -> Unit) = apply { saveConsumer = consumer }
    fun setRequirement(requirement: Requirement) = apply { this.requirement = requirement }
    fun setDisplayRequirement(requirement: Requirement) = apply { displayRequirement = requirement }
    fun build() = AbstractConfigListEntry(fieldName, value, defaultValue, saveConsumer, requirement, displayRequirement)
}

class SubCategoryBuilder(private val fieldName: Component) {
    private val entries = mutableListOf<AbstractConfigListEntry<*>>()
    /**
     * Ignored here; in Cloth Config it decides whether the sub-category starts open.
     */
    fun setExpanded(expanded: Boolean) = this
    fun setTooltip(vararg tooltip: Component) = this
    fun add(entry: AbstractConfigListEntry<*>) = entries.add(entry)
    fun build() = AbstractConfigListEntry(fieldName, Unit, null, null, null, null, entries.toList())
}

class ConfigEntryBuilder {
    fun startSubCategory(fieldName: Component) = SubCategoryBuilder(fieldName)
    fun startIntField(fieldName: Component, value: Int) = FieldBuilder(fieldName, value)
    fun startFloatField(fieldName: Component, value: Float) = FieldBuilder(fieldName, value)
    fun startBooleanToggle(fieldName: Component, value: Boolean) = FieldBuilder(fieldName, value)
    fun startStrList(fieldName: Component, value: List<String>) = FieldBuilder(fieldName, value)
}

class ConfigCategory {
    val entries = mutableListOf<AbstractConfigListEntry<*>>()
    fun addEntry(entry: AbstractConfigListEntry<*>) = apply { entries += entry }
}

class ConfigBuilder private constructor() {
    var title: Component? = null
    var isGlobalized = false
    var isGlobalizedExpanded = true
    private var parent: Screen? = null
    private var savingRunnable: Runnable? = null
    private val categories = LinkedHashMap<String, ConfigCategory>()
    fun entryBuilder() = ConfigEntryBuilder()
    fun getOrCreateCategory(name: Component) = categories.getOrPut(name.string) { ConfigCategory() }
    fun setSavingRunnable(runnable: Runnable) = apply { savingRunnable = runnable }
    fun setParentScreen(parent: Screen?) = apply { this.parent = parent }
    /**
     * isGlobalized and title are ignored here, while Cloth Config uses them to choose the screen's
     * layout and show its heading.
     */
    fun build() = ClothConfigScreen(parent, categories.values.flatMap { it.entries }, savingRunnable)

    companion object {
        fun create() = ConfigBuilder()
    }
}

class ClothConfigScreen(val parent: Screen?, val entries: List<AbstractConfigListEntry<*>>, private val savingRunnable: Runnable?) : Screen() {
    @Suppress("UNCHECKED_CAST")
    fun <T> entry(key: String): AbstractConfigListEntry<T> {
        fun all(list: List<AbstractConfigListEntry<*>>): List<AbstractConfigListEntry<*>> = list.flatMap { listOf(it) + all(it.children) }
        return all(entries).first { it.fieldName.string == key } as AbstractConfigListEntry<T>
    }

    /** Runs every entry's save consumer, then the saving runnable. */
    fun save() { entries.forEach { it.save() }; savingRunnable?.run() }
}
