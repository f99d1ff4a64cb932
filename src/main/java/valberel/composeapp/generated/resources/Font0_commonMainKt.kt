/*
 * Exposes five Roboto weights as FontResource properties on the Res.font object, each backed by a
 * private lazy value. A getter returns its lazy value, so the resource is built on first read and
 * the same instance is returned afterwards. Each resource holds one item with an empty qualifier
 * set, so one font file serves every configuration.
 */
package valberel.composeapp.generated.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.ResourceItem

/**
 * The id string is paired with the packaged path, and the empty qualifier set makes this the only
 * and default variant.
 */
private val robotoBoldFont by lazy { FontResource("font:Roboto_Bold", setOf(
	ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/font/Roboto_Bold.ttf", -1, -1),
)) }

public val Res.font.Roboto_Bold: FontResource
  get() = robotoBoldFont

private val robotoLightFont by lazy { FontResource("font:Roboto_Light", setOf(
	ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/font/Roboto_Light.ttf", -1, -1),
)) }

public val Res.font.Roboto_Light: FontResource
  get() = robotoLightFont

private val robotoMediumFont by lazy { FontResource("font:Roboto_Medium", setOf(
	ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/font/Roboto_Medium.ttf", -1, -1),
)) }

public val Res.font.Roboto_Medium: FontResource
  get() = robotoMediumFont

private val robotoRegularFont by lazy { FontResource("font:Roboto_Regular", setOf(
	ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/font/Roboto_Regular.ttf", -1, -1),
)) }

public val Res.font.Roboto_Regular: FontResource
  get() = robotoRegularFont

private val robotoSemiBoldFont by lazy { FontResource("font:Roboto_SemiBold", setOf(
	ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/font/Roboto_SemiBold.ttf", -1, -1),
)) }

public val Res.font.Roboto_SemiBold: FontResource
  get() = robotoSemiBoldFont
