/*
 * Models a fixed tutorial as a sealed class whose subclasses each load one drawable and one string
 * when they are constructed. createStep, also reached as TutorialSteps[position], checks the index
 * against stepCount, maps it through a hard-coded list of the subclasses and builds the chosen
 * class by Kotlin reflection, so every call returns a new instance and loads its resources again.
 */
package com.prirotia.domain.tutorial

import android.graphics.drawable.Drawable
import com.prirotia.R
import app.util.AppContextProvider
import e.d.c.a.c0.AppHelpers

/**
 * Each step pairs an image with a message, and createStep picks the subclass by its index in
 * declaration order.
 */
sealed class TutorialSteps(val image: Drawable, val message: String) {

    class ExportWallet : TutorialSteps(
        image = AppHelpers.getDrawable(R.drawable.img_tutorial_export_wallet),
        message = AppContextProvider.getString(R.string.msg_tutorial_export_wallet)
    )

    class SavePrivateKey : TutorialSteps(
        image = AppHelpers.getDrawable(R.drawable.img_tutorial_save_private_key),
        message = AppContextProvider.getString(R.string.msg_tutorial_save_private_key)
    )

    class HowToGetProfit : TutorialSteps(
        image = AppHelpers.getDrawable(R.drawable.img_tutorial_how_to_get_profit),
        message = AppContextProvider.getString(R.string.msg_tutorial_how_to_get_profit)
    )

    class TransferToMainStart : TutorialSteps(
        image = AppHelpers.getDrawable(R.drawable.img_tutorial_transfer_to_main_start),
        message = AppContextProvider.getString(R.string.msg_tutorial_transfer_to_main_start)
    )

    class TransferToMainEnd : TutorialSteps(
        image = AppHelpers.getDrawable(R.drawable.img_tutorial_transfer_to_main_end),
        message = AppContextProvider.getString(R.string.msg_tutorial_transfer_to_main_end)
    )


    companion object {

        /**
         * Counted by reflection from the sealed subclasses, five here; a subclass added but left
         * out of the list in createStep lets an index pass the range check and then fail at the
         * list lookup.
         */
        val stepCount = TutorialSteps::class.sealedSubclasses.size

        operator fun get(position: Int): TutorialSteps = createStep(position)

        fun createStep(position: Int): TutorialSteps {
            // Valid positions run from 0 to stepCount - 1, so with five steps both -1 and 5 throw.
            if (position > stepCount - 1 || position < 0) throw IllegalArgumentException("Incorrect position")

            val stepClass =
                listOf(ExportWallet::class, SavePrivateKey::class, HowToGetProfit::class, TransferToMainStart::class, TransferToMainEnd::class)[position]
            // The step is built through its only constructor that can be called without arguments
            val noArgsConstructor = stepClass.constructors.singleOrNull { it.parameters.all { it.isOptional } }
                ?: throw IllegalArgumentException("Class should have a single no-arg constructor: $stepClass")

            // An empty argument map works because the chosen constructor has no parameters or only
            // optional ones.
            return noArgsConstructor.callBy(emptyMap())
        }
    }
}
