/*
 * Builds the Cloth Config screen that edits Cobbreeding's settings. create() reloads the config
 * and reads Cobbreeding.config once. It then fills a core category and an extras category with one
 * entry per setting. Each entry starts from the field's current value, has a fixed default for its
 * reset button, and has a save consumer that writes the edited value back into that same config
 * object. When the user saves, the builder's saving runnable calls Cobbreeding.saveConfig, after
 * the consumers have updated the object.
 */
package taldavio.cobbreeding.gui

import taldavio.cobbreeding.Cobbreeding
import taldavio.cobbreeding.Config
import taldavio.cobbreeding.compat.CobblemonSizeVariations

import me.shedaniel.clothconfig2.api.ConfigBuilder
import me.shedaniel.clothconfig2.api.Requirement

import net.minecraft.network.chat.Component.translatable

object ConfigGui {
    /**
     * Each call makes a new builder, so every time the screen opens its entries are bound to the
     * config as it stands right then.
     */
    fun create(): ConfigBuilder {
        val builder = ConfigBuilder.create()
        val entryBuilder = builder.entryBuilder()

        // loadConfig must run before the next line reads Cobbreeding.config, because every entry
        // below is seeded from the object read there. The save consumers keep writing into that
        // one reference even if Cobbreeding.config is later pointed at another object.
        Cobbreeding.loadConfig()
        val config = Cobbreeding.config

        builder.apply {
            title = translatable("cobbreeding.config_screen.title")
            isGlobalized = true
            isGlobalizedExpanded = false
        }

        val coreCategory = builder.getOrCreateCategory(translatable("cobbreeding.config_screen.core"))

        val coreTimingCategory = entryBuilder.startSubCategory(translatable("cobbreeding.config_screen.core.timing"))
            .setExpanded(false)
        // Values are in ticks. At Minecraft's 20 ticks per second, the default 8000 is 400 seconds
        // and the maximum's default of 14000 is 700 seconds. The two fields are separate entries,
        // each saved by its own consumer.
        coreTimingCategory.add(entryBuilder.startIntField(
            translatable("cobbreeding.config_screen.core.timing.min"),
            config.minBreedingTimeInTicks
        )
            .setTooltip(translatable("cobbreeding.config_screen.core.timing.min.tip"))
            .setDefaultValue(8000)
            .setSaveConsumer { config.minBreedingTimeInTicks = it }
            .build()
        )
        coreTimingCategory.add(entryBuilder.startIntField(
            translatable("cobbreeding.config_screen.core.timing.max"),
            config.maxBreedingTimeInTicks
        )
            .setTooltip(translatable("cobbreeding.config_screen.core.timing.max.tip"))
            .setDefaultValue(14000)
            .setSaveConsumer { config.maxBreedingTimeInTicks = it }
            .build()
        )
        coreTimingCategory.add(entryBuilder.startFloatField(
            translatable("cobbreeding.config_screen.core.timing.hatch_multiplier"),
            config.eggHatchMultiplier
        )
            .setTooltip(translatable("cobbreeding.config_screen.core.timing.hatch_multiplier.tip"))
            .setDefaultValue(1f)
            .setSaveConsumer { config.eggHatchMultiplier = it }
            .build()
        )
        // The default of 600 ticks is 30 seconds.
        coreTimingCategory.add(entryBuilder.startIntField(
            translatable("cobbreeding.config_screen.core.timing.mirror_herb"),
            config.mirrorHerbTimeInTicks
        )
            .setTooltip(translatable("cobbreeding.config_screen.core.timing.mirror_herb.tip"))
            .setDefaultValue(600)
            .setSaveConsumer { config.mirrorHerbTimeInTicks = it }
            .build()
        )
        coreCategory.addEntry(coreTimingCategory.build())
        
        // This subcategory's tooltip takes two separate lines of text, the same two-line style as
        // the encryption toggle in extras.
        val coreShinyCategory = entryBuilder.startSubCategory(
            translatable("cobbreeding.config_screen.core.shiny"),
        )
        .setTooltip(
            translatable("cobbreeding.config_screen.core.shiny.tip"),
            translatable("cobbreeding.config_screen.core.shiny.tip2"),
        )
        .setExpanded(false)

        // getOrPut puts the default into shinyMethod when the "masuda" key is missing. Building
        // the screen can therefore add keys to the map even if the user never saves.
        coreShinyCategory.add(entryBuilder.startFloatField(
            translatable("cobbreeding.config_screen.core.shiny.method.masuda"),
            config.shinyMethod.getOrPut("masuda") {
                // 1.0f is used only when Defaults.SHINY_METHOD has no entry for this key. The same
                // expression is passed to setDefaultValue, so the reset value matches the value
                // that was seeded.
                Config.Defaults.SHINY_METHOD["masuda"] ?: 1.0f
            }
        )
            .setTooltip(translatable("cobbreeding.config_screen.core.shiny.method.masuda.tip"))
            .setDefaultValue(Config.Defaults.SHINY_METHOD["masuda"] ?: 1.0f)
            .setSaveConsumer {
                // The value is written by key, which replaces the entry or adds it back if it was
                // removed after the screen was built.
                config.shinyMethod["masuda"] = it
            }
            .build()
        )

        // Same pattern as masuda: the map is seeded with getOrPut and written back under the
        // "crystal" key.
        coreShinyCategory.add(entryBuilder.startFloatField(
            translatable("cobbreeding.config_screen.core.shiny.method.crystal"),
            config.shinyMethod.getOrPut("crystal") {
                Config.Defaults.SHINY_METHOD["crystal"] ?: 1.0f
            }
        )
            .setTooltip(translatable("cobbreeding.config_screen.core.shiny.method.crystal.tip"))
            .setDefaultValue(Config.Defaults.SHINY_METHOD["crystal"] ?: 1.0f)
            .setSaveConsumer {
                config.shinyMethod["crystal"] = it
            }
            .build()
        )
        
        // Same pattern again, this time under the "always" key.
        coreShinyCategory.add(entryBuilder.startFloatField(
            translatable("cobbreeding.config_screen.core.shiny.method.always"),
            config.shinyMethod.getOrPut("always") {
                Config.Defaults.SHINY_METHOD["always"] ?: 1.0f
            }
        )
            .setTooltip(translatable("cobbreeding.config_screen.core.shiny.method.always.tip"))
            .setDefaultValue(Config.Defaults.SHINY_METHOD["always"] ?: 1.0f)
            .setSaveConsumer {
                config.shinyMethod["always"] = it
            }
            .build()
        )

        coreCategory.addEntry(coreShinyCategory.build())

        coreCategory.addEntry(entryBuilder.startBooleanToggle(
            translatable("cobbreeding.config_screen.core.hidden_abilities"),
            config.hiddenAbilitiesEnabled
        )
            .setTooltip(translatable("cobbreeding.config_screen.core.hidden_abilities.tip"))
            .setDefaultValue(true)
            .setSaveConsumer { config.hiddenAbilitiesEnabled = it }
            .build()
        )

        coreCategory.addEntry(entryBuilder.startBooleanToggle(
            translatable("cobbreeding.config_screen.core.forced_abilities"),
            config.forcedAbilitiesEnabled
        )
            .setTooltip(translatable("cobbreeding.config_screen.core.forced_abilities.tip"))
            .setDefaultValue(false)
            .setSaveConsumer { config.forcedAbilitiesEnabled = it }
            .build()
        )

        // The field sets no bounds, so whatever integer is typed is handed to pastureInventorySize
        // on save.
        coreCategory.addEntry(entryBuilder.startIntField(
            translatable("cobbreeding.config_screen.core.pasture_inventory_size"),
            config.pastureInventorySize
        )
            .setTooltip(translatable("cobbreeding.config_screen.core.pasture_inventory_size.tip"))
            .setDefaultValue(5)
            .setSaveConsumer { config.pastureInventorySize = it }
            .build()
        )

        // The list editor starts from the current inheritedFeatures, and on save the whole edited
        // list replaces the field. Resetting restores Config.Defaults.INHERITED_FEATURES.
        coreCategory.addEntry(entryBuilder.startStrList(
            translatable("cobbreeding.config_screen.core.feature_whitelist"),
            config.inheritedFeatures
        )
            .setTooltip(translatable("cobbreeding.config_screen.core.feature_whitelist.tip"))
            .setDefaultValue(Config.Defaults.INHERITED_FEATURES)
            .setSaveConsumer { config.inheritedFeatures = it }
            .build()
        )

        // Extras is a second top-level category. Entries added to it, including the two
        // subcategories, appear under that tab.
        val extrasCategory = builder.getOrCreateCategory(translatable("cobbreeding.config_screen.extra"))

        extrasCategory.addEntry(entryBuilder.startBooleanToggle(
            translatable("cobbreeding.config_screen.extra.hoppers"),
            config.allowHoppersToPullFromPastureBlock
        )
            .setTooltip(translatable("cobbreeding.config_screen.extra.hoppers.tip"))
            .setDefaultValue(true)
            .setSaveConsumer { config.allowHoppersToPullFromPastureBlock = it }
            .build()
        )

        extrasCategory.addEntry(entryBuilder.startBooleanToggle(
            translatable("cobbreeding.config_screen.extra.encryption"),
            config.eggEncryptionEnabled
        )
            .setTooltip(
                translatable("cobbreeding.config_screen.extra.encryption.tip"),
                translatable("cobbreeding.config_screen.extra.encryption.tip2")
            )
            .setDefaultValue(true)
            .setSaveConsumer { config.eggEncryptionEnabled = it }
            .build()
        )

        // Unlike the core subcategories, this one does not call setExpanded(false).
        val extraDittoCategory = entryBuilder.startSubCategory(
            translatable("cobbreeding.config_screen.extra.ditto_ditto"),
        )

        // The other Ditto options are only editable while this toggle is on
        val extraDittoEnable = entryBuilder.startBooleanToggle(
            translatable("cobbreeding.config_screen.extra.ditto_ditto.random_egg"),
            config.dittoAndDittoRandomEgg
        )
            .setTooltip(translatable("cobbreeding.config_screen.extra.ditto_ditto.random_egg.tip"))
            .setDefaultValue(false)
            .setSaveConsumer { config.dittoAndDittoRandomEgg = it }
            .build()
        // The enable toggle is built on its own before it is added, because the entries below pass
        // this built instance to Requirement.isTrue. It must therefore exist before they are
        // created.
        extraDittoCategory.add(extraDittoEnable)

        // Requirement.isTrue checks the toggle's current on-screen value, so this entry follows
        // the toggle as it is flipped, before anything is saved.
        extraDittoCategory.add(entryBuilder.startBooleanToggle(
            translatable("cobbreeding.config_screen.extra.ditto_ditto.allow_legendary"),
            config.dittoAndDittoAllowLegendary
        )
            .setTooltip(translatable("cobbreeding.config_screen.extra.ditto_ditto.allow_legendary.tip"))
            .setRequirement(Requirement.isTrue(extraDittoEnable))
            .setDefaultValue(false)
            .setSaveConsumer { config.dittoAndDittoAllowLegendary = it }
            .build()
        )

        extraDittoCategory.add(entryBuilder.startBooleanToggle(
            translatable("cobbreeding.config_screen.extra.ditto_ditto.allow_paradox"),
            config.dittoAndDittoAllowParadox
        )
            .setTooltip(translatable("cobbreeding.config_screen.extra.ditto_ditto.allow_paradox.tip"))
            .setRequirement(Requirement.isTrue(extraDittoEnable))
            .setDefaultValue(false)
            .setSaveConsumer { config.dittoAndDittoAllowParadox = it }
            .build()
        )

        extraDittoCategory.add(entryBuilder.startBooleanToggle(
            translatable("cobbreeding.config_screen.extra.ditto_ditto.allow_ultra_beast"),
            config.dittoAndDittoAllowUltraBeast
        )
            .setTooltip(translatable("cobbreeding.config_screen.extra.ditto_ditto.allow_ultra_beast.tip"))
            .setRequirement(Requirement.isTrue(extraDittoEnable))
            .setDefaultValue(false)
            .setSaveConsumer { config.dittoAndDittoAllowUltraBeast = it }
            .build()
        )

        extraDittoCategory.add(entryBuilder.startBooleanToggle(
            translatable("cobbreeding.config_screen.extra.ditto_ditto.allow_undiscovered"),
            config.dittoAndDittoAllowUndiscovered
        )
            .setTooltip(translatable("cobbreeding.config_screen.extra.ditto_ditto.allow_undiscovered.tip"))
            .setRequirement(Requirement.isTrue(extraDittoEnable))
            .setDefaultValue(false)
            .setSaveConsumer { config.dittoAndDittoAllowUndiscovered = it }
            .build()
        )

        extrasCategory.addEntry(extraDittoCategory.build())

        // This subcategory is added to extras even when its only entry is hidden by its display
        // requirement.
        val extraCompatCategory = entryBuilder.startSubCategory(
            translatable("cobbreeding.config_screen.extra.compat")
        )

        // Only shown when the size variations compat is active
        extraCompatCategory.add(entryBuilder.startBooleanToggle(
            translatable("cobbreeding.config_screen.extra.compat.cobblemonSizeVariations"),
            config.cobblemonSizeVariationsCompatEnabled
        )
            .setTooltip(translatable("cobbreeding.config_screen.extra.compat.cobblemonSizeVariations.tip"))
            .setDisplayRequirement { CobblemonSizeVariations.enabled }
            .setDefaultValue(true)
            .setSaveConsumer { config.cobblemonSizeVariationsCompatEnabled = it }
            .build()
        )

        extrasCategory.addEntry(extraCompatCategory.build())

        // Cloth Config runs this when the user saves the screen. The save consumers above have
        // already put the edited values into config, so saveConfig works with the updated object.
        builder.setSavingRunnable {
            Cobbreeding.saveConfig()
        }

        // The builder is returned rather than a built screen, so the caller still has to call
        // build on it to get something it can display.
        return builder
    }
}
