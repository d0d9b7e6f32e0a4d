/*
 * Registers the icon typeface object with Registrar on create and returns that same object;
 * dependencies lists IconicsInitializer alone.
 */
package com.mikepenz.iconics.typeface.library.ionicons

import android.content.Context
import com.mikepenz.iconics.typeface.IconicsInitializer
import common.Lists
import fonts.Registrar
import startup.ModuleInitializer

class Initializer : ModuleInitializer<Ionicons> {
    override fun create(context: Context): Ionicons {
        val iconic = Ionicons
        Registrar.register(iconic)
        return iconic
    }

    override fun dependencies(): MutableList<Class<out ModuleInitializer<*>>> {
        return Lists.asList(IconicsInitializer::class.java)
    }
}
