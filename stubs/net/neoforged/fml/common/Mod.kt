// Stand-in for NeoForge's @Mod: marks the class NeoForge constructs.
package net.neoforged.fml.common

@Target(AnnotationTarget.CLASS)
annotation class Mod(val value: String)
