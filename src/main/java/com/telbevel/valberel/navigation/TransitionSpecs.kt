package com.telbevel.valberel.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.scene.Scene

/**
 * The Int is the predictive back gesture's swipe edge. Neither predictive spec below reads it, so
 * a swipe from either edge animates the same way.
 */
typealias NavTransition = AnimatedContentTransitionScope<Scene<NavKey>>.() -> ContentTransform
typealias NavPredictiveTransition = AnimatedContentTransitionScope<Scene<NavKey>>.(Int) -> ContentTransform

/**
 * Pushing a list-detail key slides the new scene in from the end while the old one drifts out.
 */
val forward: NavTransition = {
    slideInHorizontally { it } togetherWith slideOutHorizontally { -it / 3 }
}

/**
 * Popping is the mirror image: the previous scene comes back from the start.
 */
val backward: NavTransition = {
    slideInHorizontally { -it / 3 } togetherWith slideOutHorizontally { it }
}

/**
 * Predictive back reuses the pop slide, so a completed back swipe and a back press end in the same
 * motion.
 */
val predictiveBackward: NavPredictiveTransition = { _ -> backward() }

fun navTransitionSpec(): NavTransition = forward

fun navPopTransitionSpec(): NavTransition = backward

fun navPredictivePopTransitionSpec(): NavPredictiveTransition = predictiveBackward

/**
 * Tab switches and report screens cross-fade instead of sliding.
 */
fun transitionSpec(): NavTransition = { fadeIn() togetherWith fadeOut() }

/**
 * Pop reuses the cross-fade, so leaving a tab or report looks the same as arriving at it.
 */
fun popTransitionSpec(): NavTransition = transitionSpec()

fun predictivePopTransitionSpec(): NavPredictiveTransition = { _ -> fadeIn() togetherWith fadeOut() }
