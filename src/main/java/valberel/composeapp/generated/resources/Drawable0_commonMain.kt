/*
 * Maps each drawable file of the app to a typed DrawableResource handle, exposed as an extension
 * property on Res.drawable so callers write Res.drawable.name. Every property follows one pattern:
 * a lazy delegate builds, on first read, a DrawableResource whose id is "drawable:" plus the
 * property name and whose only variant is one ResourceItem pointing at the packaged file. No item
 * carries qualifiers, so each handle has exactly one file to serve whatever the locale, theme or
 * screen density. The handles hold no image data; the bytes are read later, when a composable such
 * as painterResource resolves the item's path.
 */
package valberel.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem

/**
 * The lazy block runs once, on the first read, and its result is cached. Kotlin's default lazy
 * mode synchronises that first build, so concurrent first reads still yield one instance. For
 * example, reading Res.drawable.add twice builds one DrawableResource with id "drawable:add" and
 * one item for add.xml, then returns that same object on the second read. The path is what gets
 * read; the id only names the resource, so a wrong path is the error that stops the image from
 * loading.
 */
public val Res.drawable.add: DrawableResource by lazy { DrawableResource("drawable:add", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/add.xml", -1, -1),
)) }

/**
 * This entry and ic_launcher are the only two whose file ends in .webp rather than .xml. The file
 * extension in the path lets the loader decode these as raster images and draw the XML entries as
 * vectors. Changing an image's format therefore means changing the path string here as well as the
 * file.
 */
public val Res.drawable.app_icon_pc: DrawableResource by lazy { DrawableResource("drawable:app_icon_pc", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/app_icon_pc.webp", -1, -1),
)) }

/**
 * Each path is built from fixed segments: the composeResources root, then a folder named after the
 * package declared at the top, then drawable, then the file name. Moving the package or the folder
 * without updating every string leaves these items pointing at files that are not packaged.
 */
public val Res.drawable.arrowBackIosNew: DrawableResource by lazy { DrawableResource("drawable:arrowBackIosNew", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/arrowBackIosNew.xml", -1, -1),
)) }

/**
 * The two -1 arguments fill the ResourceItem offset and size. With both set to -1, the item stands
 * for the whole file rather than a byte range inside a larger packed file, so the full contents of
 * arrowDropDownCircle.xml are read.
 */
public val Res.drawable.arrowDropDownCircle: DrawableResource by lazy { DrawableResource("drawable:arrowDropDownCircle", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/arrowDropDownCircle.xml", -1, -1),
)) }

public val Res.drawable.arrowForwardIos: DrawableResource by lazy { DrawableResource("drawable:arrowForwardIos", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/arrowForwardIos.xml", -1, -1),
)) }

/**
 * Although the name mentions a platform, this item has no qualifier and is declared in the common
 * source set, so it is available on every target. Any choice between it and arrowBackIosNew
 * happens in the calling code, not here.
 */
public val Res.drawable.back_icon_ios: DrawableResource by lazy { DrawableResource("drawable:back_icon_ios", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/back_icon_ios.xml", -1, -1),
)) }

public val Res.drawable.barChart: DrawableResource by lazy { DrawableResource("drawable:barChart", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/barChart.xml", -1, -1),
)) }

/**
 * barChart and barChartFilled are independent handles backed by independent files. Nothing in this
 * code links one to the other, so a caller that switches between them on a state change must pick
 * the property itself.
 */
public val Res.drawable.barChartFilled: DrawableResource by lazy { DrawableResource("drawable:barChartFilled", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/barChartFilled.xml", -1, -1),
)) }

public val Res.drawable.cancel: DrawableResource by lazy { DrawableResource("drawable:cancel", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/cancel.xml", -1, -1),
)) }

public val Res.drawable.checkCircle: DrawableResource by lazy { DrawableResource("drawable:checkCircle", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/checkCircle.xml", -1, -1),
)) }

/**
 * setOf with a single ResourceItem still builds a Set of variants. If a second item with
 * qualifiers were added, such as a dark-theme file, the library would choose between them at load
 * time. With one unqualified item there is nothing to choose, and this file is always the one
 * returned.
 */
public val Res.drawable.checkList: DrawableResource by lazy { DrawableResource("drawable:checkList", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/checkList.xml", -1, -1),
)) }

public val Res.drawable.circle: DrawableResource by lazy { DrawableResource("drawable:circle", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/circle.xml", -1, -1),
)) }

public val Res.drawable.close: DrawableResource by lazy { DrawableResource("drawable:close", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/close.xml", -1, -1),
)) }

public val Res.drawable.contentCopy: DrawableResource by lazy { DrawableResource("drawable:contentCopy", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/contentCopy.xml", -1, -1),
)) }

/**
 * currencyRupee, currencyRupeeCircle and currencyRupeeCircleFilled are three separate entries as
 * far as this code goes. Each has its own id and file, and none falls back to another if its file
 * is absent from the package.
 */
public val Res.drawable.currencyRupee: DrawableResource by lazy { DrawableResource("drawable:currencyRupee", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/currencyRupee.xml", -1, -1),
)) }

public val Res.drawable.currencyRupeeCircle: DrawableResource by lazy { DrawableResource("drawable:currencyRupeeCircle", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/currencyRupeeCircle.xml", -1, -1),
)) }

public val Res.drawable.currencyRupeeCircleFilled: DrawableResource by lazy { DrawableResource("drawable:currencyRupeeCircleFilled", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/currencyRupeeCircleFilled.xml", -1, -1),
)) }

public val Res.drawable.dateRange: DrawableResource by lazy { DrawableResource("drawable:dateRange", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/dateRange.xml", -1, -1),
)) }

public val Res.drawable.devices: DrawableResource by lazy { DrawableResource("drawable:devices", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/devices.xml", -1, -1),
)) }

public val Res.drawable.edit: DrawableResource by lazy { DrawableResource("drawable:edit", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/edit.xml", -1, -1),
)) }

/**
 * Entries are ordered by plain character code, which puts editNote before edit_square because an
 * uppercase N sorts ahead of the underscore. Keeping that order when adding an entry makes a given
 * name easy to find.
 */
public val Res.drawable.editNote: DrawableResource by lazy { DrawableResource("drawable:editNote", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/editNote.xml", -1, -1),
)) }

/**
 * Names here mix snake_case and camelCase because the property, the id and the file name all share
 * one spelling. The strings are never normalised, so searching this file for an icon must use the
 * file name's exact casing.
 */
public val Res.drawable.edit_square: DrawableResource by lazy { DrawableResource("drawable:edit_square", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/edit_square.xml", -1, -1),
)) }

public val Res.drawable.error: DrawableResource by lazy { DrawableResource("drawable:error", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/error.xml", -1, -1),
)) }

public val Res.drawable.eventBusy: DrawableResource by lazy { DrawableResource("drawable:eventBusy", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/eventBusy.xml", -1, -1),
)) }

public val Res.drawable.expandLess: DrawableResource by lazy { DrawableResource("drawable:expandLess", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/expandLess.xml", -1, -1),
)) }

/**
 * Building the handle never touches the file, so a wrong path here compiles and the first read of
 * the property still succeeds. The failure only shows up later, when the image bytes are loaded
 * for display.
 */
public val Res.drawable.filterList: DrawableResource by lazy { DrawableResource("drawable:filterList", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/filterList.xml", -1, -1),
)) }

public val Res.drawable.game_flag: DrawableResource by lazy { DrawableResource("drawable:game_flag", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/game_flag.xml", -1, -1),
)) }

public val Res.drawable.group: DrawableResource by lazy { DrawableResource("drawable:group", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/group.xml", -1, -1),
)) }

public val Res.drawable.groupFilled: DrawableResource by lazy { DrawableResource("drawable:groupFilled", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/groupFilled.xml", -1, -1),
)) }

public val Res.drawable.home: DrawableResource by lazy { DrawableResource("drawable:home", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/home.xml", -1, -1),
)) }

public val Res.drawable.homeFilled: DrawableResource by lazy { DrawableResource("drawable:homeFilled", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/homeFilled.xml", -1, -1),
)) }

/**
 * Each property is public and top-level in this package, so any code that can see the package can
 * read it. Because it extends Res.drawable rather than Res, it is reached only through that nested
 * receiver, and code in another package must import it before calling
 * Res.drawable.ic_commission_off.
 */
public val Res.drawable.ic_commission_off: DrawableResource by lazy { DrawableResource("drawable:ic_commission_off", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/ic_commission_off.xml", -1, -1),
)) }

public val Res.drawable.ic_commission_on: DrawableResource by lazy { DrawableResource("drawable:ic_commission_on", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/ic_commission_on.xml", -1, -1),
)) }

public val Res.drawable.ic_commission_report: DrawableResource by lazy { DrawableResource("drawable:ic_commission_report", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/ic_commission_report.xml", -1, -1),
)) }

public val Res.drawable.ic_delete: DrawableResource by lazy { DrawableResource("drawable:ic_delete", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/ic_delete.xml", -1, -1),
)) }

public val Res.drawable.ic_dice: DrawableResource by lazy { DrawableResource("drawable:ic_dice", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/ic_dice.xml", -1, -1),
)) }

public val Res.drawable.ic_game_report: DrawableResource by lazy { DrawableResource("drawable:ic_game_report", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/ic_game_report.xml", -1, -1),
)) }

/**
 * Like app_icon_pc, this entry is a .webp raster. It is decoded at its stored pixel size and then
 * scaled to fit, unlike the XML entries, which are drawn as vectors at any size.
 */
public val Res.drawable.ic_launcher: DrawableResource by lazy { DrawableResource("drawable:ic_launcher", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/ic_launcher.webp", -1, -1),
)) }

public val Res.drawable.ic_letter: DrawableResource by lazy { DrawableResource("drawable:ic_letter", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/ic_letter.xml", -1, -1),
)) }

public val Res.drawable.ic_list: DrawableResource by lazy { DrawableResource("drawable:ic_list", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/ic_list.xml", -1, -1),
)) }

public val Res.drawable.ic_more: DrawableResource by lazy { DrawableResource("drawable:ic_more", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/ic_more.xml", -1, -1),
)) }

public val Res.drawable.ic_profit_loss: DrawableResource by lazy { DrawableResource("drawable:ic_profit_loss", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/ic_profit_loss.xml", -1, -1),
)) }

public val Res.drawable.ic_recall: DrawableResource by lazy { DrawableResource("drawable:ic_recall", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/ic_recall.xml", -1, -1),
)) }

public val Res.drawable.ic_theme: DrawableResource by lazy { DrawableResource("drawable:ic_theme", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/ic_theme.xml", -1, -1),
)) }

/**
 * Some file names carry an ic_ prefix and others do not. The prefix is only part of the name and
 * id, not a category the resource library recognises, so it has no effect on how the file is found
 * or loaded.
 */
public val Res.drawable.keyboard_key: DrawableResource by lazy { DrawableResource("drawable:keyboard_key", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/keyboard_key.xml", -1, -1),
)) }

public val Res.drawable.light_mode: DrawableResource by lazy { DrawableResource("drawable:light_mode", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/light_mode.xml", -1, -1),
)) }

public val Res.drawable.lock: DrawableResource by lazy { DrawableResource("drawable:lock", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/lock.xml", -1, -1),
)) }

public val Res.drawable.lockPerson: DrawableResource by lazy { DrawableResource("drawable:lockPerson", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/lockPerson.xml", -1, -1),
)) }

public val Res.drawable.login: DrawableResource by lazy { DrawableResource("drawable:login", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/login.xml", -1, -1),
)) }

/**
 * light_mode, night_mode and system_mode are separate handles. None is picked automatically from
 * the system theme, because no item here carries a theme qualifier; the caller chooses which one
 * to show.
 */
public val Res.drawable.night_mode: DrawableResource by lazy { DrawableResource("drawable:night_mode", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/night_mode.xml", -1, -1),
)) }

public val Res.drawable.paid: DrawableResource by lazy { DrawableResource("drawable:paid", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/paid.xml", -1, -1),
)) }

public val Res.drawable.permDeviceInformation: DrawableResource by lazy { DrawableResource("drawable:permDeviceInformation", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/permDeviceInformation.xml", -1, -1),
)) }

public val Res.drawable.person: DrawableResource by lazy { DrawableResource("drawable:person", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/person.xml", -1, -1),
)) }

public val Res.drawable.personEdit: DrawableResource by lazy { DrawableResource("drawable:personEdit", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/personEdit.xml", -1, -1),
)) }

public val Res.drawable.pictureAsPdf: DrawableResource by lazy { DrawableResource("drawable:pictureAsPdf", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/pictureAsPdf.xml", -1, -1),
)) }

/**
 * Long names pass straight into both the id and the path with no shortening, so the id here is
 * "drawable:playlistAddCheckCircle". The file must bear exactly that name in the drawable folder.
 */
public val Res.drawable.playlistAddCheckCircle: DrawableResource by lazy { DrawableResource("drawable:playlistAddCheckCircle", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/playlistAddCheckCircle.xml", -1, -1),
)) }

public val Res.drawable.profile: DrawableResource by lazy { DrawableResource("drawable:profile", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/profile.xml", -1, -1),
)) }

public val Res.drawable.remove: DrawableResource by lazy { DrawableResource("drawable:remove", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/remove.xml", -1, -1),
)) }

public val Res.drawable.search: DrawableResource by lazy { DrawableResource("drawable:search", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/search.xml", -1, -1),
)) }

public val Res.drawable.settings: DrawableResource by lazy { DrawableResource("drawable:settings", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/settings.xml", -1, -1),
)) }

public val Res.drawable.settingsFilled: DrawableResource by lazy { DrawableResource("drawable:settingsFilled", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/settingsFilled.xml", -1, -1),
)) }

public val Res.drawable.sportsCricket: DrawableResource by lazy { DrawableResource("drawable:sportsCricket", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/sportsCricket.xml", -1, -1),
)) }

public val Res.drawable.supervisedUserCircle: DrawableResource by lazy { DrawableResource("drawable:supervisedUserCircle", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/supervisedUserCircle.xml", -1, -1),
)) }

public val Res.drawable.sync: DrawableResource by lazy { DrawableResource("drawable:sync", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/sync.xml", -1, -1),
)) }

public val Res.drawable.system_mode: DrawableResource by lazy { DrawableResource("drawable:system_mode", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/system_mode.xml", -1, -1),
)) }

public val Res.drawable.travelExplore: DrawableResource by lazy { DrawableResource("drawable:travelExplore", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/travelExplore.xml", -1, -1),
)) }

/**
 * unchecked and checkCircle sit far apart because entries follow name order, not meaning. Any
 * pairing of the two as states of one control exists only in the calling code.
 */
public val Res.drawable.unchecked: DrawableResource by lazy { DrawableResource("drawable:unchecked", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/unchecked.xml", -1, -1),
)) }

public val Res.drawable.visibility: DrawableResource by lazy { DrawableResource("drawable:visibility", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/visibility.xml", -1, -1),
)) }

/**
 * A new drawable needs an entry of this same shape. Its property name, its id suffix and its file
 * name must be kept in step, and the file must sit in the drawable folder under the package path
 * used above. An entry without a matching file still compiles, so a typo only surfaces at load
 * time.
 */
public val Res.drawable.visibilityOff: DrawableResource by lazy { DrawableResource("drawable:visibilityOff", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/drawable/visibilityOff.xml", -1, -1),
)) }
