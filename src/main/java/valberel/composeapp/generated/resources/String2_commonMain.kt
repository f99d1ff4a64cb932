/*
 * Declares further string keys on Res.string, each a StringResource pointing at a byte range of
 * the shared strings.commonMain.cvr file. Reading a public getter runs its Lazy holder once; the
 * holder calls the private builder of the same backticked name, and later reads return that same
 * object. Each builder gives the id "string:" plus the key, the key itself, and a single
 * ResourceItem with no qualifiers, the file path, a start offset and a length. Keys are in sorted
 * order, offsets rise in that order, and each entry starts one byte after the previous one ends.
 */
package valberel.composeapp.generated.resources

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Keys the code reads that String0/String1 lacked. Same shape as String0: a Lazy holder, a public
 * getter on Res.string named like the key, and a builder with the entry's byte offset and length
 * in strings.commonMain.cvr. These entries follow the last String1 entry (zero, ending at 6755).
 */
private val actionMenuLazy: Lazy<StringResource> = lazy({
    // This backticked call resolves to the private builder function further down, not to the
    // getter, because the getter is an extension property on Res.string and this is a plain
    // function call.
    `action_menu`()
})

/**
 * Screens read this getter; it only returns the Lazy's value, so the StringResource is built on
 * the first read and never again.
 */
public val Res.string.`action_menu`: StringResource
    get() = actionMenuLazy.value

private val agentLazy: Lazy<StringResource> = lazy({
    // lazy without a mode argument is synchronized, so two threads reading agent for the first
    // time still get one shared object.
    `agent`()
})

public val Res.string.`agent`: StringResource
    get() = agentLazy.value

private val alertMessageLazy: Lazy<StringResource> = lazy({
    `alert_message`()
})

/**
 * Holder and getter differ only in spelling: the holder is the camel-cased key with Lazy appended,
 * and the getter keeps the key in backticks.
 */
public val Res.string.`alert_message`: StringResource
    get() = alertMessageLazy.value

private val alertTitleLazy: Lazy<StringResource> = lazy({
    `alert_title`()
})

public val Res.string.`alert_title`: StringResource
    get() = alertTitleLazy.value

private val bahroJalfCaptainCommissionFormatLazy: Lazy<StringResource> = lazy({
    `bahro_jalf_captain_commission_format`()
})

/**
 * The key is long, but the pattern does not change: one holder, one getter and one builder, all
 * named after it.
 */
public val Res.string.`bahro_jalf_captain_commission_format`: StringResource
    get() = bahroJalfCaptainCommissionFormatLazy.value

private val bazaarDetailsLazy: Lazy<StringResource> = lazy({
    `bazaar_details`()
})

public val Res.string.`bazaar_details`: StringResource
    get() = bazaarDetailsLazy.value

private val englishLazy: Lazy<StringResource> = lazy({
    `english`()
})

public val Res.string.`english`: StringResource
    get() = englishLazy.value

private val enterPartyCodeLazy: Lazy<StringResource> = lazy({
    `enter_party_code`()
})

public val Res.string.`enter_party_code`: StringResource
    get() = enterPartyCodeLazy.value

private val enterPartyNameLazy: Lazy<StringResource> = lazy({
    `enter_party_name`()
})

public val Res.string.`enter_party_name`: StringResource
    get() = enterPartyNameLazy.value

private val errorLoadingDataLazy: Lazy<StringResource> = lazy({
    `error_loading_data`()
})

public val Res.string.`error_loading_data`: StringResource
    get() = errorLoadingDataLazy.value

private val errorMessageLazy: Lazy<StringResource> = lazy({
    `error_message`()
})

public val Res.string.`error_message`: StringResource
    get() = errorMessageLazy.value

private val firstCommissionLabelLazy: Lazy<StringResource> = lazy({
    `first_commission_label`()
})

public val Res.string.`first_commission_label`: StringResource
    get() = firstCommissionLabelLazy.value

private val hindiLazy: Lazy<StringResource> = lazy({
    `hindi`()
})

public val Res.string.`hindi`: StringResource
    get() = hindiLazy.value

private val languageLazy: Lazy<StringResource> = lazy({
    `language`()
})

public val Res.string.`language`: StringResource
    get() = languageLazy.value

/**
 * Nothing is read from the cvr file when the holder runs; the builder only records the path,
 * offset and length.
 */
private val manualEntryLazy: Lazy<StringResource> = lazy({
    `manual_entry`()
})

public val Res.string.`manual_entry`: StringResource
    get() = manualEntryLazy.value

private val matchDeclaredLazy: Lazy<StringResource> = lazy({
    `match_declared`()
})

public val Res.string.`match_declared`: StringResource
    get() = matchDeclaredLazy.value

private val noItemFoundLazy: Lazy<StringResource> = lazy({
    `no_item_found`()
})

public val Res.string.`no_item_found`: StringResource
    get() = noItemFoundLazy.value

private val noTagsFoundLazy: Lazy<StringResource> = lazy({
    `no_tags_found`()
})

public val Res.string.`no_tags_found`: StringResource
    get() = noTagsFoundLazy.value

private val secondCommissionLabelLazy: Lazy<StringResource> = lazy({
    `second_commission_label`()
})

public val Res.string.`second_commission_label`: StringResource
    get() = secondCommissionLabelLazy.value

private val submitLazy: Lazy<StringResource> = lazy({
    `submit`()
})

public val Res.string.`submit`: StringResource
    get() = submitLazy.value

/**
 * The holder is private, so the getter is the only way other code reaches this resource.
 */
private val subtitleLazy: Lazy<StringResource> = lazy({
    `subtitle`()
})

public val Res.string.`subtitle`: StringResource
    get() = subtitleLazy.value

private val tagListLazy: Lazy<StringResource> = lazy({
    `tag_list`()
})

public val Res.string.`tag_list`: StringResource
    get() = tagListLazy.value

private val thirdCommissionLabelLazy: Lazy<StringResource> = lazy({
    `third_commission_label`()
})

public val Res.string.`third_commission_label`: StringResource
    get() = thirdCommissionLabelLazy.value

/**
 * A top-level val, so once built, the cached object lives for the whole process.
 */
private val titleLazy: Lazy<StringResource> = lazy({
    `title`()
})

public val Res.string.`title`: StringResource
    get() = titleLazy.value

private val tpFirstLabelLazy: Lazy<StringResource> = lazy({
    `tp_first_label`()
})

public val Res.string.`tp_first_label`: StringResource
    get() = tpFirstLabelLazy.value

private val tpPartyErrorLazy: Lazy<StringResource> = lazy({
    `tp_party_error`()
})

public val Res.string.`tp_party_error`: StringResource
    get() = tpPartyErrorLazy.value

private val tpPartyLabelLazy: Lazy<StringResource> = lazy({
    `tp_party_label`()
})

public val Res.string.`tp_party_label`: StringResource
    get() = tpPartyLabelLazy.value

/**
 * The tp_ keys follow the same holder, getter and builder layout as every other key here.
 */
private val tpPartyPlaceholderLazy: Lazy<StringResource> = lazy({
    `tp_party_placeholder`()
})

public val Res.string.`tp_party_placeholder`: StringResource
    get() = tpPartyPlaceholderLazy.value

private val tpSecondLabelLazy: Lazy<StringResource> = lazy({
    `tp_second_label`()
})

public val Res.string.`tp_second_label`: StringResource
    get() = tpSecondLabelLazy.value

private val tpThirdLabelLazy: Lazy<StringResource> = lazy({
    `tp_third_label`()
})

public val Res.string.`tp_third_label`: StringResource
    get() = tpThirdLabelLazy.value

private val valueLabelLazy: Lazy<StringResource> = lazy({
    `valueLabel`()
})

/**
 * valueLabel is the one camel-case key in this file; the holder is valueLabelLazy, and the getter
 * and builder keep the exact spelling.
 */
public val Res.string.`valueLabel`: StringResource
    get() = valueLabelLazy.value

private val warlimatkaBookLazy: Lazy<StringResource> = lazy({
    `warlimatka_book`()
})

public val Res.string.`warlimatka_book`: StringResource
    get() = warlimatkaBookLazy.value

private val worliCommissionFormatLazy: Lazy<StringResource> = lazy({
    `worli_commission_format`()
})

/**
 * This is the last getter; its builder at the end of the file holds the last byte range.
 */
public val Res.string.`worli_commission_format`: StringResource
    get() = worliCommissionFormatLazy.value

/**
 * Starts at 6756 and spans 35 bytes, so it covers 6756 to 6790; agent starts at 6792, one byte
 * past 6756 + 35.
 */
private fun `action_menu`(): StringResource = StringResource("string:action_menu", "action_menu",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        6756L, 35L)))

/**
 * 21 bytes from 6792, the shortest length in this file, shared with hindi and title; 6792 + 21 + 1
 * gives alert_message's start, 6814.
 */
private fun `agent`(): StringResource = StringResource("string:agent", "agent",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        6792L, 21L)))

/**
 * Each offset and length must match the current cvr file exactly; if an earlier entry's text
 * changes length, every later offset here moves with it.
 */
private fun `alert_message`(): StringResource = StringResource("string:alert_message", "alert_message",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        6814L, 65L)))

/**
 * 6880 + 27 + 1 = 6908, where bahro_jalf_captain_commission_format begins.
 */
private fun `alert_title`(): StringResource = StringResource("string:alert_title", "alert_title",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        6880L, 27L)))

/**
 * 88 bytes, the longest range in this file; bazaar_details begins right after it, at 6908 + 88 + 1
 * = 6997.
 */
private fun `bahro_jalf_captain_commission_format`(): StringResource = StringResource("string:bahro_jalf_captain_commission_format", "bahro_jalf_captain_commission_format",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        6908L, 88L)))

private fun `bazaar_details`(): StringResource = StringResource("string:bazaar_details", "bazaar_details",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        6997L, 42L)))

/**
 * All builders here name the same cvr path; only the offset and length tell the entries apart
 * within that file.
 */
private fun `english`(): StringResource = StringResource("string:english", "english",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7040L, 27L)))

private fun `enter_party_code`(): StringResource = StringResource("string:enter_party_code", "enter_party_code",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7068L, 48L)))

/**
 * enter_party_code and enter_party_name both span 48 bytes, at 7068 and 7117; 7068 + 48 + 1 =
 * 7117.
 */
private fun `enter_party_name`(): StringResource = StringResource("string:enter_party_name", "enter_party_name",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7117L, 48L)))

/**
 * The empty qualifier set makes this the default variant; with only one ResourceItem, there is no
 * other variant to pick from.
 */
private fun `error_loading_data`(): StringResource = StringResource("string:error_loading_data", "error_loading_data",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7166L, 78L)))

private fun `error_message`(): StringResource = StringResource("string:error_message", "error_message",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7245L, 73L)))

/**
 * 7319 + 50 + 1 = 7370, where hindi begins; the first, second and third commission labels span 50,
 * 51 and 50 bytes.
 */
private fun `first_commission_label`(): StringResource = StringResource("string:first_commission_label", "first_commission_label",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7319L, 50L)))

private fun `hindi`(): StringResource = StringResource("string:hindi", "hindi",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7370L, 21L)))

private fun `language`(): StringResource = StringResource("string:language", "language",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7392L, 28L)))

/**
 * 7421 + 36 + 1 = 7458, the start of match_declared.
 */
private fun `manual_entry`(): StringResource = StringResource("string:manual_entry", "manual_entry",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7421L, 36L)))

private fun `match_declared`(): StringResource = StringResource("string:match_declared", "match_declared",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7458L, 42L)))

/**
 * no_item_found and no_tags_found have the same 41-byte length and sit next to each other, at 7501
 * and 7543.
 */
private fun `no_item_found`(): StringResource = StringResource("string:no_item_found", "no_item_found",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7501L, 41L)))

private fun `no_tags_found`(): StringResource = StringResource("string:no_tags_found", "no_tags_found",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7543L, 41L)))

private fun `second_commission_label`(): StringResource = StringResource("string:second_commission_label", "second_commission_label",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7585L, 51L)))

/**
 * submit, 22 bytes from 7637, ends just before subtitle's start at 7660.
 */
private fun `submit`(): StringResource = StringResource("string:submit", "submit",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7637L, 22L)))

private fun `subtitle`(): StringResource = StringResource("string:subtitle", "subtitle",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7660L, 28L)))

private fun `tag_list`(): StringResource = StringResource("string:tag_list", "tag_list",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7689L, 28L)))

/**
 * Each builder is a plain function, so calling it twice would make two separate objects; only the
 * Lazy holder above keeps a single one.
 */
private fun `third_commission_label`(): StringResource = StringResource("string:third_commission_label", "third_commission_label",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7718L, 50L)))

private fun `title`(): StringResource = StringResource("string:title", "title",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7769L, 21L)))

private fun `tp_first_label`(): StringResource = StringResource("string:tp_first_label", "tp_first_label",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7791L, 30L)))

/**
 * tp_party_error spans 58 bytes from 7822; tp_party_label follows at 7822 + 58 + 1 = 7881.
 */
private fun `tp_party_error`(): StringResource = StringResource("string:tp_party_error", "tp_party_error",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7822L, 58L)))

private fun `tp_party_label`(): StringResource = StringResource("string:tp_party_label", "tp_party_label",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7881L, 38L)))

/**
 * 52 bytes from 7920; 7920 + 52 + 1 = 7973, the start of tp_second_label.
 */
private fun `tp_party_placeholder`(): StringResource = StringResource("string:tp_party_placeholder", "tp_party_placeholder",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7920L, 52L)))

private fun `tp_second_label`(): StringResource = StringResource("string:tp_second_label", "tp_second_label",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        7973L, 31L)))

private fun `tp_third_label`(): StringResource = StringResource("string:tp_third_label", "tp_third_label",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        8005L, 30L)))

/**
 * 26 bytes from 8036; the key string keeps the capital L, as the id "string:valueLabel" does.
 */
private fun `valueLabel`(): StringResource = StringResource("string:valueLabel", "valueLabel",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        8036L, 26L)))

/**
 * 8063 + 47 + 1 = 8111, the start of worli_commission_format.
 */
private fun `warlimatka_book`(): StringResource = StringResource("string:warlimatka_book", "warlimatka_book",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        8063L, 47L)))

/**
 * Last range: 8111 plus 55 bytes ends at 8166, so an entry added after it would start at 8167 by
 * the same one-byte spacing.
 */
private fun `worli_commission_format`(): StringResource = StringResource("string:worli_commission_format", "worli_commission_format",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        8111L, 55L)))
