/*
 * Builds the string resource handles for the shared Compose code and exposes them as extension
 * properties on Res.string. Each public getter reads a private top-level Lazy. On first access,
 * that Lazy calls a matching private factory, which builds a StringResource from a "string:" key,
 * a name and one ResourceItem. The ResourceItem points at a byte range in the common strings .cvr
 * file. The lazy holders are shared by every caller, so each descriptor is built once and then
 * reused. No text is read here: only the file path, offset and length are recorded, and the
 * resources library loads the text later.
 */
package valberel.composeapp.generated.resources

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Holds the handle for `_0_0` until first use. lazy without a mode argument is synchronized, so
 * threads that race on the first read still get one shared instance.
 */
private val zeroZeroLazy: Lazy<StringResource> = lazy({
    // Runs only once, on the first read of zeroZeroLazy.value. It calls the factory declared near
    // the end of this file, which works even though that factory is declared further down because
    // it is a function.
    _0_0()
})

/**
 * Each read returns zeroZeroLazy.value. The first read builds the StringResource and later reads
 * return that same object, so callers may compare handles by identity.
 */
public val Res.string.`_0_0`: StringResource
    get() = zeroZeroLazy.value

/**
 * Defers building the `add` descriptor. Its factory records offset 417 and length 15, so the text
 * spans bytes 417 through 431 of the strings file.
 */
private val addLazy: Lazy<StringResource> = lazy({
    add()
})

/**
 * Returns the cached `add` handle. Building one StringResource is cheap, but the Lazy ensures that
 * repeated recompositions do not allocate a new one on every read.
 */
public val Res.string.`add`: StringResource
    get() = addLazy.value

/**
 * Caches the `add_new_Bazaar` descriptor. The capital B is part of the resource name, and the key
 * "string:add_new_Bazaar" built by the factory must keep that exact spelling.
 */
private val addNewBazaarLazy: Lazy<StringResource> = lazy({
    add_new_Bazaar()
})

/**
 * The backticked property name matches the resource name exactly, including case. Renaming it
 * would break every caller, even though the key inside the descriptor would stay the same.
 */
public val Res.string.`add_new_Bazaar`: StringResource
    get() = addNewBazaarLazy.value

/**
 * Lazy holder for `add_new_entry`. Its factory places the text at offset 106 with length 41, which
 * ends at byte 146, one byte before `add_new_party` begins at 148.
 */
private val addNewEntryLazy: Lazy<StringResource> = lazy({
    add_new_entry()
})

public val Res.string.`add_new_entry`: StringResource
    get() = addNewEntryLazy.value

/**
 * Lazy holder for `add_new_party`. The range 148 to 188 is recorded, not computed, so every range
 * depends on the strings file staying byte-identical to the one these numbers were built from.
 */
private val addNewPartyLazy: Lazy<StringResource> = lazy({
    add_new_party()
})

public val Res.string.`add_new_party`: StringResource
    get() = addNewPartyLazy.value

/**
 * Lazy holder for `add_transaction`, with offset 247 and length 43. Creating it reads nothing from
 * disk; the bytes are fetched only when the library resolves the handle to text.
 */
private val addTransactionLazy: Lazy<StringResource> = lazy({
    add_transaction()
})

public val Res.string.`add_transaction`: StringResource
    get() = addTransactionLazy.value

/**
 * Lazy holder for `added_fail`, whose factory gives the entry 66 bytes starting at 291.
 */
private val addedFailLazy: Lazy<StringResource> = lazy({
    added_fail()
})

public val Res.string.`added_fail`: StringResource
    get() = addedFailLazy.value

/**
 * Lazy holder for `added_successfully`, at offset 358 and length 58. That range ends at byte 415,
 * just before `add` at 417.
 */
private val addedSuccessfullyLazy: Lazy<StringResource> = lazy({
    added_successfully()
})

public val Res.string.`added_successfully`: StringResource
    get() = addedSuccessfullyLazy.value

/**
 * Lazy holder for `alert_enter_dp`, at offset 433. That is two bytes past the end of `add` (417 +
 * 15 = 432), keeping the one-byte gap between entries seen elsewhere in this file.
 */
private val alertEnterDpLazy: Lazy<StringResource> = lazy({
    alert_enter_dp()
})

public val Res.string.`alert_enter_dp`: StringResource
    get() = alertEnterDpLazy.value

/**
 * Lazy holder for `alert_enter_hw`. Its data lies at 504, after `alert_enter_hwc` at 468, so byte
 * order in the file does not follow the order of declarations. Each lookup uses only its own
 * offset.
 */
private val alertEnterHwLazy: Lazy<StringResource> = lazy({
    alert_enter_hw()
})

public val Res.string.`alert_enter_hw`: StringResource
    get() = alertEnterHwLazy.value

/**
 * Lazy holder for `alert_enter_hwc`, which has 35 bytes from 468 and ends at 502.
 */
private val alertEnterHwcLazy: Lazy<StringResource> = lazy({
    alert_enter_hwc()
})

public val Res.string.`alert_enter_hwc`: StringResource
    get() = alertEnterHwcLazy.value

/**
 * Lazy holder for `alert_enter_jodi`, at offset 539 and length 40.
 */
private val alertEnterJodiLazy: Lazy<StringResource> = lazy({
    alert_enter_jodi()
})

public val Res.string.`alert_enter_jodi`: StringResource
    get() = alertEnterJodiLazy.value

/**
 * Lazy holder for `alert_enter_otc`, at offset 580 and length 35.
 */
private val alertEnterOtcLazy: Lazy<StringResource> = lazy({
    alert_enter_otc()
})

public val Res.string.`alert_enter_otc`: StringResource
    get() = alertEnterOtcLazy.value

/**
 * Lazy holder for `alert_enter_sp`, at offset 616 and length 34.
 */
private val alertEnterSpLazy: Lazy<StringResource> = lazy({
    alert_enter_sp()
})

public val Res.string.`alert_enter_sp`: StringResource
    get() = alertEnterSpLazy.value

/**
 * Lazy holder for `alert_enter_tp`. Its bytes start at 781, after the three longer
 * `alert_enter_tp_*` names at 651, 695 and 738, even though it is declared before them.
 */
private val alertEnterTpLazy: Lazy<StringResource> = lazy({
    alert_enter_tp()
})

public val Res.string.`alert_enter_tp`: StringResource
    get() = alertEnterTpLazy.value

/**
 * Lazy holder for `alert_enter_tp_bhag`, which has 43 bytes from 651.
 */
private val alertEnterTpBhagLazy: Lazy<StringResource> = lazy({
    alert_enter_tp_bhag()
})

public val Res.string.`alert_enter_tp_bhag`: StringResource
    get() = alertEnterTpBhagLazy.value

/**
 * Lazy holder for `alert_enter_tp_hwc`, which has 42 bytes from 695.
 */
private val alertEnterTpHwcLazy: Lazy<StringResource> = lazy({
    alert_enter_tp_hwc()
})

public val Res.string.`alert_enter_tp_hwc`: StringResource
    get() = alertEnterTpHwcLazy.value

/**
 * Lazy holder for `alert_enter_tp_otc`, which has 42 bytes from 738. It ends at 779, so
 * `alert_enter_tp` at 781 follows with the usual one-byte gap.
 */
private val alertEnterTpOtcLazy: Lazy<StringResource> = lazy({
    alert_enter_tp_otc()
})

public val Res.string.`alert_enter_tp_otc`: StringResource
    get() = alertEnterTpOtcLazy.value

/**
 * Lazy holder for `alert_valid_bazaar_name_select`, one of the longer ranges at 78 bytes from 816.
 */
private val alertValidBazaarNameSelectLazy: Lazy<StringResource> = lazy({
    alert_valid_bazaar_name_select()
})

public val Res.string.`alert_valid_bazaar_name_select`: StringResource
    get() = alertValidBazaarNameSelectLazy.value

/**
 * Lazy holder for `alert_valid_party_name`, at offset 895 and length 62.
 */
private val alertValidPartyNameLazy: Lazy<StringResource> = lazy({
    alert_valid_party_name()
})

public val Res.string.`alert_valid_party_name`: StringResource
    get() = alertValidPartyNameLazy.value

/**
 * Lazy holder for `amount`, at offset 958 and length 22.
 */
private val amountLazy: Lazy<StringResource> = lazy({
    amount()
})

public val Res.string.`amount`: StringResource
    get() = amountLazy.value

/**
 * Lazy holder for `app_name`, which has 40 bytes starting at 1009.
 */
private val appNameLazy: Lazy<StringResource> = lazy({
    app_name()
})

public val Res.string.`app_name`: StringResource
    get() = appNameLazy.value

/**
 * Lazy holder for `bazaar_desc`. The four `bazaar_*` entries each have length 35 and sit 36 bytes
 * apart, from 1137 through 1245.
 */
private val bazaarDescLazy: Lazy<StringResource> = lazy({
    bazaar_desc()
})

public val Res.string.`bazaar_desc`: StringResource
    get() = bazaarDescLazy.value

private val bazaarInfoLazy: Lazy<StringResource> = lazy({
    bazaar_info()
})

public val Res.string.`bazaar_info`: StringResource
    get() = bazaarInfoLazy.value

private val bazaarListLazy: Lazy<StringResource> = lazy({
    bazaar_list()
})

public val Res.string.`bazaar_list`: StringResource
    get() = bazaarListLazy.value

private val bazaarNameLazy: Lazy<StringResource> = lazy({
    bazaar_name()
})

public val Res.string.`bazaar_name`: StringResource
    get() = bazaarNameLazy.value

/**
 * Lazy holder for `can_not_view_self_party`, which has 63 bytes from 1281.
 */
private val canNotViewSelfPartyLazy: Lazy<StringResource> = lazy({
    can_not_view_self_party()
})

public val Res.string.`can_not_view_self_party`: StringResource
    get() = canNotViewSelfPartyLazy.value

/**
 * Lazy holder for `cancel`. Like every getter here, reading it never fails at this point; a bad
 * path or range would surface only when the library loads the text.
 */
private val cancelLazy: Lazy<StringResource> = lazy({
    cancel()
})

public val Res.string.`cancel`: StringResource
    get() = cancelLazy.value

private val clearLazy: Lazy<StringResource> = lazy({
    clear()
})

public val Res.string.`clear`: StringResource
    get() = clearLazy.value

/**
 * Lazy holder for `commission`. Its text at 1608 follows `commission_info` at 1514 and
 * `commission_report` at 1558 in the file.
 */
private val commissionLazy: Lazy<StringResource> = lazy({
    commission()
})

public val Res.string.`commission`: StringResource
    get() = commissionLazy.value

private val commissionInfoLazy: Lazy<StringResource> = lazy({
    commission_info()
})

public val Res.string.`commission_info`: StringResource
    get() = commissionInfoLazy.value

private val commissionReportLazy: Lazy<StringResource> = lazy({
    commission_report()
})

public val Res.string.`commission_report`: StringResource
    get() = commissionReportLazy.value

private val contactUsLazy: Lazy<StringResource> = lazy({
    contact_us()
})

public val Res.string.`contact_us`: StringResource
    get() = contactUsLazy.value

/**
 * Lazy holder for `data_recall_fail_please_try_again`, which has 89 bytes from 1715.
 */
private val dataRecallFailPleaseTryAgainLazy: Lazy<StringResource> = lazy({
    data_recall_fail_please_try_again()
})

public val Res.string.`data_recall_fail_please_try_again`: StringResource
    get() = dataRecallFailPleaseTryAgainLazy.value

/**
 * Lazy holder for `declare`. Its bytes (1842) come after `declare_game` (1805), the reverse of the
 * declaration order.
 */
private val declareLazy: Lazy<StringResource> = lazy({
    declare()
})

public val Res.string.`declare`: StringResource
    get() = declareLazy.value

private val declareGameLazy: Lazy<StringResource> = lazy({
    declare_game()
})

public val Res.string.`declare_game`: StringResource
    get() = declareGameLazy.value

/**
 * Lazy holder for `deleted_fail`, which has 72 bytes from 1870.
 */
private val deletedFailLazy: Lazy<StringResource> = lazy({
    deleted_fail()
})

public val Res.string.`deleted_fail`: StringResource
    get() = deletedFailLazy.value

private val deletedGameLazy: Lazy<StringResource> = lazy({
    deleted_game()
})

public val Res.string.`deleted_game`: StringResource
    get() = deletedGameLazy.value

private val deletedSuccessfullyLazy: Lazy<StringResource> = lazy({
    deleted_successfully()
})

public val Res.string.`deleted_successfully`: StringResource
    get() = deletedSuccessfullyLazy.value

private val deselectAllLazy: Lazy<StringResource> = lazy({
    deselect_all()
})

public val Res.string.`deselect_all`: StringResource
    get() = deselectAllLazy.value

/**
 * Lazy holder for `disclaimer`, at 2615. It sits right after `disclaimer_content`, whose 370-byte
 * range, the largest in this file, ends at 2613.
 */
private val disclaimerLazy: Lazy<StringResource> = lazy({
    disclaimer()
})

public val Res.string.`disclaimer`: StringResource
    get() = disclaimerLazy.value

/**
 * Lazy holder for `disclaimer_content`. Its length is a stored count like all the others, so
 * editing that text in the resource file without rebuilding these numbers would leave a truncated
 * or overlapping range.
 */
private val disclaimerContentLazy: Lazy<StringResource> = lazy({
    disclaimer_content()
})

public val Res.string.`disclaimer_content`: StringResource
    get() = disclaimerContentLazy.value

/**
 * Lazy holder for `dp`, at offset 2650. With a length of 14, it is one of the shortest ranges
 * here.
 */
private val dpLazy: Lazy<StringResource> = lazy({
    dp()
})

public val Res.string.`dp`: StringResource
    get() = dpLazy.value

private val emailLazy: Lazy<StringResource> = lazy({
    email()
})

public val Res.string.`email`: StringResource
    get() = emailLazy.value

/**
 * Lazy holder for `failed_to_add_transaction`, at offset 2776 and length 69.
 */
private val failedToAddTransactionLazy: Lazy<StringResource> = lazy({
    failed_to_add_transaction()
})

public val Res.string.`failed_to_add_transaction`: StringResource
    get() = failedToAddTransactionLazy.value

/**
 * Lazy holder for `failed_to_delete_transaction`, at offset 2846 and length 76.
 */
private val failedToDeleteTransactionLazy: Lazy<StringResource> = lazy({
    failed_to_delete_transaction()
})

public val Res.string.`failed_to_delete_transaction`: StringResource
    get() = failedToDeleteTransactionLazy.value

private val gameInfoLazy: Lazy<StringResource> = lazy({
    game_info()
})

public val Res.string.`game_info`: StringResource
    get() = gameInfoLazy.value

private val gameListLazy: Lazy<StringResource> = lazy({
    game_list()
})

public val Res.string.`game_list`: StringResource
    get() = gameListLazy.value

private val gameNameLazy: Lazy<StringResource> = lazy({
    game_name()
})

public val Res.string.`game_name`: StringResource
    get() = gameNameLazy.value

private val gameRateLazy: Lazy<StringResource> = lazy({
    game_rate()
})

public val Res.string.`game_rate`: StringResource
    get() = gameRateLazy.value

private val gameReportLazy: Lazy<StringResource> = lazy({
    game_report()
})

public val Res.string.`game_report`: StringResource
    get() = gameReportLazy.value

private val giveLazy: Lazy<StringResource> = lazy({
    give()
})

public val Res.string.`give`: StringResource
    get() = giveLazy.value

/**
 * Lazy holder for `hawala`, at 3300. It follows `hawala_amount` (3208) and `hawala_s_list` (3254)
 * in the file.
 */
private val hawalaLazy: Lazy<StringResource> = lazy({
    hawala()
})

public val Res.string.`hawala`: StringResource
    get() = hawalaLazy.value

private val hawalaAmountLazy: Lazy<StringResource> = lazy({
    hawala_amount()
})

public val Res.string.`hawala_amount`: StringResource
    get() = hawalaAmountLazy.value

private val hawalaSListLazy: Lazy<StringResource> = lazy({
    hawala_s_list()
})

public val Res.string.`hawala_s_list`: StringResource
    get() = hawalaSListLazy.value

private val homeLazy: Lazy<StringResource> = lazy({
    home()
})

public val Res.string.`home`: StringResource
    get() = homeLazy.value

/**
 * Lazy holder for `hw`, at 3474. It is located after `hwc` at 3458, so the shorter name is stored
 * later.
 */
private val hwLazy: Lazy<StringResource> = lazy({
    hw()
})

public val Res.string.`hw`: StringResource
    get() = hwLazy.value

private val hwcLazy: Lazy<StringResource> = lazy({
    hwc()
})

public val Res.string.`hwc`: StringResource
    get() = hwcLazy.value

private val jodiLazy: Lazy<StringResource> = lazy({
    jodi()
})

public val Res.string.`jodi`: StringResource
    get() = jodiLazy.value

private val manualLazy: Lazy<StringResource> = lazy({
    manual()
})

public val Res.string.`manual`: StringResource
    get() = manualLazy.value

/**
 * Lazy holder for `no_data_found`, at 4001. It sits after `no_data_found_main` (3954 + 46 = 4000).
 */
private val noDataFoundLazy: Lazy<StringResource> = lazy({
    no_data_found()
})

public val Res.string.`no_data_found`: StringResource
    get() = noDataFoundLazy.value

private val noDataFoundMainLazy: Lazy<StringResource> = lazy({
    no_data_found_main()
})

public val Res.string.`no_data_found_main`: StringResource
    get() = noDataFoundMainLazy.value

private val okLazy: Lazy<StringResource> = lazy({
    ok()
})

public val Res.string.`ok`: StringResource
    get() = okLazy.value

private val otcLazy: Lazy<StringResource> = lazy({
    otc()
})

public val Res.string.`otc`: StringResource
    get() = otcLazy.value

/**
 * The accessors from here to the end of this group are declared after `otc`, outside alphabetical
 * order. Top-level vals do not depend on one another, so their position has no effect on
 * behaviour.
 */
private val closeLazy: Lazy<StringResource> = lazy({
    close()
})

public val Res.string.`close`: StringResource
    get() = closeLazy.value

/**
 * Lazy holder for `delete`. Its factory places it at 2041, right after `deleted_successfully` ends
 * at 2039.
 */
private val deleteLazy: Lazy<StringResource> = lazy({
    delete()
})

public val Res.string.`delete`: StringResource
    get() = deleteLazy.value

private val descriptionLazy: Lazy<StringResource> = lazy({
    description()
})

public val Res.string.`description`: StringResource
    get() = descriptionLazy.value

private val editLazy: Lazy<StringResource> = lazy({
    edit()
})

public val Res.string.`edit`: StringResource
    get() = editLazy.value

/**
 * Lazy holder for `expiry_date`, at offset 2740 and length 35.
 */
private val expiryDateLazy: Lazy<StringResource> = lazy({
    expiry_date()
})

public val Res.string.`expiry_date`: StringResource
    get() = expiryDateLazy.value

/**
 * Builds a fresh StringResource on each call; the lazy holder above limits that to one call. The
 * id is "string:" plus the name. The single ResourceItem has an empty qualifier set, so it is the
 * default variant with no language or other qualifier. It records bytes 10 to 25 of the common
 * strings file.
 */
private fun `_0_0`(): StringResource = StringResource("string:_0_0", "_0_0",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        10L, 16L)))

/**
 * Factory for `action_settings`, at offset 27 and length 35. The path literal must match the
 * packaged resource path exactly, because the library opens the file by this string.
 */
private fun `action_settings`(): StringResource = StringResource("string:action_settings", "action_settings",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        27L, 35L)))

/**
 * Factory for `add`. Offset 417 and length 15 cover bytes 417 to 431. Because the range is stored
 * rather than searched for, moving the entry in the file requires updating both numbers.
 */
private fun `add`(): StringResource = StringResource("string:add", "add",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        417L, 15L)))

/**
 * Factory for `add_new_Bazaar`, which has 42 bytes from 63 and ends at 104, one byte before
 * `add_new_entry` at 106.
 */
private fun `add_new_Bazaar`(): StringResource = StringResource("string:add_new_Bazaar", "add_new_Bazaar",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        63L, 42L)))

private fun `add_new_entry`(): StringResource = StringResource("string:add_new_entry", "add_new_entry",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        106L, 41L)))

private fun `add_new_party`(): StringResource = StringResource("string:add_new_party", "add_new_party",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        148L, 41L)))

/**
 * Factory for `add_third_party_info`, at offset 190 and length 56. It fills the space between
 * `add_new_party` (ends 188) and `add_transaction` (247).
 */
private fun `add_third_party_info`(): StringResource = StringResource("string:add_third_party_info", "add_third_party_info",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        190L, 56L)))

private fun `add_transaction`(): StringResource = StringResource("string:add_transaction", "add_transaction",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        247L, 43L)))

private fun `added_fail`(): StringResource = StringResource("string:added_fail", "added_fail",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        291L, 66L)))

private fun `added_successfully`(): StringResource = StringResource("string:added_successfully", "added_successfully",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        358L, 58L)))

private fun `alert_enter_dp`(): StringResource = StringResource("string:alert_enter_dp", "alert_enter_dp",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        433L, 34L)))

private fun `alert_enter_hw`(): StringResource = StringResource("string:alert_enter_hw", "alert_enter_hw",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        504L, 34L)))

/**
 * Factory for `alert_enter_hwc`, at 468. It is declared after `alert_enter_hw` but stored before
 * it; lookups depend only on the stored offset, not on where the neighbouring entries lie.
 */
private fun `alert_enter_hwc`(): StringResource = StringResource("string:alert_enter_hwc", "alert_enter_hwc",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        468L, 35L)))

private fun `alert_enter_jodi`(): StringResource = StringResource("string:alert_enter_jodi", "alert_enter_jodi",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        539L, 40L)))

private fun `alert_enter_otc`(): StringResource = StringResource("string:alert_enter_otc", "alert_enter_otc",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        580L, 35L)))

private fun `alert_enter_sp`(): StringResource = StringResource("string:alert_enter_sp", "alert_enter_sp",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        616L, 34L)))

/**
 * Factory for `alert_enter_tp`. Its offset 781 equals 738 + 42 + 1, so it sits right after
 * `alert_enter_tp_otc` in the file.
 */
private fun `alert_enter_tp`(): StringResource = StringResource("string:alert_enter_tp", "alert_enter_tp",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        781L, 34L)))

private fun `alert_enter_tp_bhag`(): StringResource = StringResource("string:alert_enter_tp_bhag", "alert_enter_tp_bhag",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        651L, 43L)))

private fun `alert_enter_tp_hwc`(): StringResource = StringResource("string:alert_enter_tp_hwc", "alert_enter_tp_hwc",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        695L, 42L)))

private fun `alert_enter_tp_otc`(): StringResource = StringResource("string:alert_enter_tp_otc", "alert_enter_tp_otc",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        738L, 42L)))

/**
 * Factory for `alert_valid_bazaar_name_select`. The name appears in both the id and the name
 * argument, so a rename must change both strings and the function name together.
 */
private fun `alert_valid_bazaar_name_select`(): StringResource = StringResource("string:alert_valid_bazaar_name_select", "alert_valid_bazaar_name_select",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        816L, 78L)))

private fun `alert_valid_party_name`(): StringResource = StringResource("string:alert_valid_party_name", "alert_valid_party_name",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        895L, 62L)))

private fun `amount`(): StringResource = StringResource("string:amount", "amount",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        958L, 22L)))

/**
 * Factory for `android`, at offset 981 and length 27.
 */
private fun `android`(): StringResource = StringResource("string:android", "android",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        981L, 27L)))

private fun `app_name`(): StringResource = StringResource("string:app_name", "app_name",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1009L, 40L)))

/**
 * Factory for `app_version`, which has 35 bytes from 1050.
 */
private fun `app_version`(): StringResource = StringResource("string:app_version", "app_version",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1050L, 35L)))

private fun `backup_and_restore`(): StringResource = StringResource("string:backup_and_restore", "backup_and_restore",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1086L, 50L)))

private fun `bazaar_desc`(): StringResource = StringResource("string:bazaar_desc", "bazaar_desc",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1137L, 35L)))

private fun `bazaar_info`(): StringResource = StringResource("string:bazaar_info", "bazaar_info",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1173L, 35L)))

private fun `bazaar_list`(): StringResource = StringResource("string:bazaar_list", "bazaar_list",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1209L, 35L)))

private fun `bazaar_name`(): StringResource = StringResource("string:bazaar_name", "bazaar_name",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1245L, 35L)))

private fun `can_not_view_self_party`(): StringResource = StringResource("string:can_not_view_self_party", "can_not_view_self_party",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1281L, 63L)))

private fun `cancel`(): StringResource = StringResource("string:cancel", "cancel",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1345L, 22L)))

/**
 * Factory for `change_password`, at 1368 and length 43.
 */
private fun `change_password`(): StringResource = StringResource("string:change_password", "change_password",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1368L, 43L)))

private fun `check_number`(): StringResource = StringResource("string:check_number", "check_number",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1412L, 36L)))

private fun `clear`(): StringResource = StringResource("string:clear", "clear",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1449L, 21L)))

private fun `close`(): StringResource = StringResource("string:close", "close",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1471L, 21L)))

private fun `code`(): StringResource = StringResource("string:code", "code",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1493L, 20L)))

/**
 * Factory for `commission`, at 1608. Its predecessor `commission_report` ends at 1558 + 49 - 1 =
 * 1606.
 */
private fun `commission`(): StringResource = StringResource("string:commission", "commission",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1608L, 34L)))

private fun `commission_info`(): StringResource = StringResource("string:commission_info", "commission_info",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1514L, 43L)))

private fun `commission_report`(): StringResource = StringResource("string:commission_report", "commission_report",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1558L, 49L)))

private fun `contact_us`(): StringResource = StringResource("string:contact_us", "contact_us",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1643L, 34L)))

private fun `country_code`(): StringResource = StringResource("string:country_code", "country_code",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1678L, 36L)))

/**
 * Factory for `data_recall_fail_please_try_again`. Its 89 bytes end at 1803, one byte before
 * `declare_game` at 1805.
 */
private fun `data_recall_fail_please_try_again`(): StringResource = StringResource("string:data_recall_fail_please_try_again", "data_recall_fail_please_try_again",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1715L, 89L)))

private fun `declare`(): StringResource = StringResource("string:declare", "declare",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1842L, 27L)))

private fun `declare_game`(): StringResource = StringResource("string:declare_game", "declare_game",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1805L, 36L)))

/**
 * Factory for `delete`, which has 22 bytes from 2041.
 */
private fun `delete`(): StringResource = StringResource("string:delete", "delete",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        2041L, 22L)))

private fun `deleted_fail`(): StringResource = StringResource("string:deleted_fail", "deleted_fail",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1870L, 72L)))

private fun `deleted_game`(): StringResource = StringResource("string:deleted_game", "deleted_game",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1943L, 40L)))

private fun `deleted_successfully`(): StringResource = StringResource("string:deleted_successfully", "deleted_successfully",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        1984L, 56L)))

private fun `description`(): StringResource = StringResource("string:description", "description",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        2064L, 35L)))

private fun `deselect_all`(): StringResource = StringResource("string:deselect_all", "deselect_all",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        2100L, 40L)))

/**
 * Factory for `device_count`, at offset 2141 and length 36.
 */
private fun `device_count`(): StringResource = StringResource("string:device_count", "device_count",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        2141L, 36L)))

private fun `device_id`(): StringResource = StringResource("string:device_id", "device_id",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        2178L, 29L)))

private fun `device_list`(): StringResource = StringResource("string:device_list", "device_list",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        2208L, 35L)))

private fun `disclaimer`(): StringResource = StringResource("string:disclaimer", "disclaimer",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        2615L, 34L)))

/**
 * Factory for `disclaimer_content`, which covers 370 bytes from 2244 through 2613. The library
 * reads the whole range at once when the string is requested.
 */
private fun `disclaimer_content`(): StringResource = StringResource("string:disclaimer_content", "disclaimer_content",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        2244L, 370L)))

private fun `dp`(): StringResource = StringResource("string:dp", "dp",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        2650L, 14L)))

private fun `edit`(): StringResource = StringResource("string:edit", "edit",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        2665L, 20L)))

private fun `email`(): StringResource = StringResource("string:email", "email",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        2686L, 21L)))

/**
 * Factory for `enter_team_name`, which has 31 bytes from 2708.
 */
private fun `enter_team_name`(): StringResource = StringResource("string:enter_team_name", "enter_team_name",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        2708L, 31L)))

private fun `expiry_date`(): StringResource = StringResource("string:expiry_date", "expiry_date",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        2740L, 35L)))

private fun `failed_to_add_transaction`(): StringResource = StringResource("string:failed_to_add_transaction", "failed_to_add_transaction",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        2776L, 69L)))

private fun `failed_to_delete_transaction`(): StringResource = StringResource("string:failed_to_delete_transaction", "failed_to_delete_transaction",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        2846L, 76L)))

/**
 * Factory for `final_total`, at offset 2923 and length 35.
 */
private fun `final_total`(): StringResource = StringResource("string:final_total", "final_total",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        2923L, 35L)))

private fun `game_entry`(): StringResource = StringResource("string:game_entry", "game_entry",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        2959L, 34L)))

private fun `game_info`(): StringResource = StringResource("string:game_info", "game_info",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        2994L, 29L)))

private fun `game_list`(): StringResource = StringResource("string:game_list", "game_list",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3024L, 29L)))

private fun `game_name`(): StringResource = StringResource("string:game_name", "game_name",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3054L, 29L)))

private fun `game_rate`(): StringResource = StringResource("string:game_rate", "game_rate",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3084L, 29L)))

private fun `game_report`(): StringResource = StringResource("string:game_report", "game_report",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3114L, 35L)))

/**
 * Factory for `general_pana`, which has 36 bytes from 3150.
 */
private fun `general_pana`(): StringResource = StringResource("string:general_pana", "general_pana",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3150L, 36L)))

private fun `give`(): StringResource = StringResource("string:give", "give",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3187L, 20L)))

private fun `hawala`(): StringResource = StringResource("string:hawala", "hawala",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3300L, 30L)))

/**
 * Factory for `hawala_amount`, at 3208. Its 45 bytes end at 3252, right before `hawala_s_list` at
 * 3254.
 */
private fun `hawala_amount`(): StringResource = StringResource("string:hawala_amount", "hawala_amount",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3208L, 45L)))

private fun `hawala_s_list`(): StringResource = StringResource("string:hawala_s_list", "hawala_s_list",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3254L, 45L)))

private fun `hello_blank_fragment`(): StringResource = StringResource("string:hello_blank_fragment", "hello_blank_fragment",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3331L, 56L)))

private fun `help`(): StringResource = StringResource("string:help", "help",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3388L, 20L)))

private fun `history`(): StringResource = StringResource("string:history", "history",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3409L, 27L)))

private fun `home`(): StringResource = StringResource("string:home", "home",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3437L, 20L)))

private fun `hw`(): StringResource = StringResource("string:hw", "hw",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3474L, 14L)))

/**
 * Factory for `hwc`, which has 15 bytes from 3458, ending at 3472 just ahead of `hw` at 3474.
 */
private fun `hwc`(): StringResource = StringResource("string:hwc", "hwc",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3458L, 15L)))

private fun `internet_connection`(): StringResource = StringResource("string:internet_connection", "internet_connection",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3489L, 55L)))

/**
 * Factory for `internet_msg`, which has 92 bytes from 3545, one of the longer entries.
 */
private fun `internet_msg`(): StringResource = StringResource("string:internet_msg", "internet_msg",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3545L, 92L)))

private fun `iphone`(): StringResource = StringResource("string:iphone", "iphone",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3638L, 22L)))

private fun `is_master`(): StringResource = StringResource("string:is_master", "is_master",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3661L, 29L)))

private fun `jodi`(): StringResource = StringResource("string:jodi", "jodi",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3691L, 20L)))

/**
 * Factory for `license_count`, at offset 3712 and length 41.
 */
private fun `license_count`(): StringResource = StringResource("string:license_count", "license_count",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3712L, 41L)))

private fun `login_count`(): StringResource = StringResource("string:login_count", "login_count",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3754L, 43L)))

private fun `logout`(): StringResource = StringResource("string:logout", "logout",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3798L, 26L)))

private fun `manual`(): StringResource = StringResource("string:manual", "manual",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3825L, 22L)))

private fun `match`(): StringResource = StringResource("string:match", "match",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3848L, 21L)))

private fun `more`(): StringResource = StringResource("string:more", "more",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3870L, 20L)))

private fun `name`(): StringResource = StringResource("string:name", "name",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3891L, 20L)))

/**
 * Factory for `new_device_id`, at offset 3912 and length 41.
 */
private fun `new_device_id`(): StringResource = StringResource("string:new_device_id", "new_device_id",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3912L, 41L)))

private fun `no_data_found`(): StringResource = StringResource("string:no_data_found", "no_data_found",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        4001L, 69L)))

/**
 * Factory for `no_data_found_main`, which has 46 bytes from 3954. The bytes for `no_data_found`
 * begin right after, at 4001.
 */
private fun `no_data_found_main`(): StringResource = StringResource("string:no_data_found_main", "no_data_found_main",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        3954L, 46L)))

private fun `ok`(): StringResource = StringResource("string:ok", "ok",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        4071L, 14L)))

private fun `otc`(): StringResource = StringResource("string:otc", "otc",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        4086L, 15L)))

/**
 * Factory for `paid_version`, at offset 4102 and length 36, the highest offset in this file. Like
 * every factory here, it returns a descriptor with exactly one ResourceItem, so no qualifier-based
 * choice between variants can happen for it.
 */
private fun `paid_version`(): StringResource = StringResource("string:paid_version", "paid_version",
        setOf(ResourceItem(emptySet(),
        "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr",
        4102L, 36L)))
