/*
 * Declares more drawable resources on Res.drawable, each a DrawableResource built on its first
 * read and then kept. Each has the id "drawable:" plus its key and one ResourceItem with no
 * qualifiers, so that XML file serves every configuration. The -1 offset and size mean the whole
 * file is read rather than a slice, unlike the string entries, which carry byte offsets.
 */
package valberel.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem

/**
 * Drawables the code reads that Drawable0 lacked; same lazy shape and path layout as Drawable0.
 */
public val Res.drawable.addNewBazaar: DrawableResource by lazy { DrawableResource("drawable:addNewBazaar", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/addNewBazaar.xml", -1, -1),
)) }

/**
 * arrow_back and back below are separate keys with separate files; a screen gets only the one it
 * names.
 */
public val Res.drawable.arrow_back: DrawableResource by lazy { DrawableResource("drawable:arrow_back", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/arrow_back.xml", -1, -1),
)) }

public val Res.drawable.back: DrawableResource by lazy { DrawableResource("drawable:back", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/back.xml", -1, -1),
)) }

/**
 * The file path is only opened when the drawable is loaded, so a misspelt file name still builds
 * but fails at that point.
 */
public val Res.drawable.fieldEndIcon: DrawableResource by lazy { DrawableResource("drawable:fieldEndIcon", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/fieldEndIcon.xml", -1, -1),
)) }

public val Res.drawable.hamburger: DrawableResource by lazy { DrawableResource("drawable:hamburger", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/hamburger.xml", -1, -1),
)) }

public val Res.drawable.icCountry: DrawableResource by lazy { DrawableResource("drawable:icCountry", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/icCountry.xml", -1, -1),
)) }

/**
 * Key spelling is kept as it stands, with underscores or camel case; the id, the property name and
 * the file name must stay the same for each entry.
 */
public val Res.drawable.ic_arrow: DrawableResource by lazy { DrawableResource("drawable:ic_arrow", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/ic_arrow.xml", -1, -1),
)) }

public val Res.drawable.ic_bookmark: DrawableResource by lazy { DrawableResource("drawable:ic_bookmark", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/ic_bookmark.xml", -1, -1),
)) }

public val Res.drawable.ic_header_action: DrawableResource by lazy { DrawableResource("drawable:ic_header_action", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/ic_header_action.xml", -1, -1),
)) }

public val Res.drawable.icon: DrawableResource by lazy { DrawableResource("drawable:icon", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/icon.xml", -1, -1),
)) }

/**
 * Only the path names the format: every entry here points at an XML file in the same drawable
 * folder.
 */
public val Res.drawable.img_logo: DrawableResource by lazy { DrawableResource("drawable:img_logo", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/img_logo.xml", -1, -1),
)) }

public val Res.drawable.rowIcon: DrawableResource by lazy { DrawableResource("drawable:rowIcon", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/rowIcon.xml", -1, -1),
)) }

/**
 * New drawables follow this shape: one lazy property whose id and path repeat the key.
 */
public val Res.drawable.share: DrawableResource by lazy { DrawableResource("drawable:share", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/share.xml", -1, -1),
)) }
