/*
 * Records where each named string's text lives inside one shared strings.commonMain.cvr file, and
 * exposes many of these entries as read-only extension properties on Res.string. Each key follows
 * the same path: a public getter reads a private Lazy holder, the holder calls a private create
 * function on first access, and that function builds a StringResource holding an id, a key and one
 * ResourceItem with the file path, offset and size. The holders are the only shared state, and
 * each is filled once and then reused. No text is read here; the resources library loads it later
 * using the offset and size.
 */
package valberel.composeapp.generated.resources

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Uses Kotlin's default lazy mode, which is synchronized, so the create function runs at most once
 * even if several threads read the value together. Every later read returns that same
 * StringResource instance. If the create function threw, the exception would reach the caller and
 * nothing would be cached, so the next read would try again.
 */
private val partnerResource: Lazy<StringResource> = lazy { createPartnerResource() }

/**
 * Private and typed as Lazy so nothing outside this file can replace the cached StringResource or
 * trigger creation except by reading the public getter below.
 */
private val partyResource: Lazy<StringResource> = lazy { createPartyResource() }

/**
 * A getter and not a stored property, because an extension property cannot have a backing field.
 * The cached object lives in the private holder above, and this getter only forwards to its value,
 * so repeated reads cost one lookup once the first has built the object.
 */
public val Res.string.party: StringResource
  get(): StringResource = partyResource.value

private val partyCodeResource: Lazy<StringResource> = lazy { createPartyCodeResource() }

/**
 * The accessor is camelCase while its key is party_code. The link is fixed by the literal strings
 * passed in createPartyCodeResource, not derived from the property name, so the two names can only
 * be kept in step by hand.
 */
public val Res.string.partyCode: StringResource
  get(): StringResource = partyCodeResource.value

private val partyInfoResource: Lazy<StringResource> = lazy { createPartyInfoResource() }

public val Res.string.partyInfo: StringResource
  get(): StringResource = partyInfoResource.value

private val partyNameResource: Lazy<StringResource> = lazy { createPartyNameResource() }

public val Res.string.partyName: StringResource
  get(): StringResource = partyNameResource.value

/**
 * The lambda wraps over two lines, but like every holder it only defers
 * createPartyNameAlreadyExistsResource until partyNameAlreadyExists is first read.
 */
private val partyNameAlreadyExistsResource: Lazy<StringResource> = lazy {
      createPartyNameAlreadyExistsResource() }

public val Res.string.partyNameAlreadyExists: StringResource
  get(): StringResource = partyNameAlreadyExistsResource.value

private val partySelectionTypeResource: Lazy<StringResource> = lazy {
      createPartySelectionTypeResource() }

/**
 * Every read after the first returns the identical object, so callers can compare it by reference
 * or use it as a key without a new StringResource being built each time.
 */
public val Res.string.partySelectionType: StringResource
  get(): StringResource = partySelectionTypeResource.value

private val phoneResource: Lazy<StringResource> = lazy { createPhoneResource() }

public val Res.string.phone: StringResource
  get(): StringResource = phoneResource.value

private val planDurationResource: Lazy<StringResource> = lazy { createPlanDurationResource() }

private val planExpiredMessageResource: Lazy<StringResource> = lazy {
      createPlanExpiredMessageResource() }

public val Res.string.planExpiredMessage: StringResource
  get(): StringResource = planExpiredMessageResource.value

private val pleaseSelectValidPartyResource: Lazy<StringResource> = lazy {
      createPleaseSelectValidPartyResource() }

private val pleaseSelectValidThirdPartyResource: Lazy<StringResource> = lazy {
      createPleaseSelectValidThirdPartyResource() }

public val Res.string.pleaseSelectValidThirdParty: StringResource
  get(): StringResource = pleaseSelectValidThirdPartyResource.value

private val previewResource: Lazy<StringResource> = lazy { createPreviewResource() }

public val Res.string.preview: StringResource
  get(): StringResource = previewResource.value

private val privacyPolicyResource: Lazy<StringResource> = lazy { createPrivacyPolicyResource() }

public val Res.string.privacyPolicy: StringResource
  get(): StringResource = privacyPolicyResource.value

private val profileResource: Lazy<StringResource> = lazy { createProfileResource() }

private val profitLossReportResource: Lazy<StringResource> = lazy {
      createProfitLossReportResource() }

public val Res.string.profitLossReport: StringResource
  get(): StringResource = profitLossReportResource.value

private val purchaseDateResource: Lazy<StringResource> = lazy { createPurchaseDateResource() }

private val purchaseDurationResource: Lazy<StringResource> = lazy {
      createPurchaseDurationResource() }

private val rateResource: Lazy<StringResource> = lazy { createRateResource() }

private val rateGreaterResource: Lazy<StringResource> = lazy { createRateGreaterResource() }

private val rateUsResource: Lazy<StringResource> = lazy { createRateUsResource() }

private val recallDataSuccessfullyResource: Lazy<StringResource> = lazy {
      createRecallDataSuccessfullyResource() }

public val Res.string.recallDataSuccessfully: StringResource
  get(): StringResource = recallDataSuccessfullyResource.value

private val remarksResource: Lazy<StringResource> = lazy { createRemarksResource() }

public val Res.string.remarks: StringResource
  get(): StringResource = remarksResource.value

private val reportResource: Lazy<StringResource> = lazy { createReportResource() }

public val Res.string.report: StringResource
  get(): StringResource = reportResource.value

private val saveResource: Lazy<StringResource> = lazy { createSaveResource() }

public val Res.string.save: StringResource
  get(): StringResource = saveResource.value

private val searchPartyHintResource: Lazy<StringResource> = lazy {
      createSearchPartyHintResource() }

private val secureCodeResource: Lazy<StringResource> = lazy { createSecureCodeResource() }

private val selectAllResource: Lazy<StringResource> = lazy { createSelectAllResource() }

public val Res.string.selectAll: StringResource
  get(): StringResource = selectAllResource.value

private val selectBazaarNameResource: Lazy<StringResource> = lazy {
      createSelectBazaarNameResource() }

public val Res.string.selectBazaarName: StringResource
  get(): StringResource = selectBazaarNameResource.value

private val selectGameResource: Lazy<StringResource> = lazy { createSelectGameResource() }

private val selectPartyNameResource: Lazy<StringResource> = lazy {
      createSelectPartyNameResource() }

public val Res.string.selectPartyName: StringResource
  get(): StringResource = selectPartyNameResource.value

private val settingResource: Lazy<StringResource> = lazy { createSettingResource() }

public val Res.string.setting: StringResource
  get(): StringResource = settingResource.value

private val shareResource: Lazy<StringResource> = lazy { createShareResource() }

private val shortcutsResource: Lazy<StringResource> = lazy { createShortcutsResource() }

public val Res.string.shortcuts: StringResource
  get(): StringResource = shortcutsResource.value

private val showReportResource: Lazy<StringResource> = lazy { createShowReportResource() }

public val Res.string.showReport: StringResource
  get(): StringResource = showReportResource.value

private val smallAdsResource: Lazy<StringResource> = lazy { createSmallAdsResource() }

private val spResource: Lazy<StringResource> = lazy { createSpResource() }

/**
 * The name is used as it stands. The getter resolves to the key sp, whose single entry starts at
 * offset 5641 and, with size 14, ends just before 5655.
 */
public val Res.string.sp: StringResource
  get(): StringResource = spResource.value

private val starResource: Lazy<StringResource> = lazy { createStarResource() }

private val takeResource: Lazy<StringResource> = lazy { createTakeResource() }

public val Res.string.take: StringResource
  get(): StringResource = takeResource.value

private val thereIsNoGameListFoundResource: Lazy<StringResource> = lazy {
      createThereIsNoGameListFoundResource() }

public val Res.string.thereIsNoGameListFound: StringResource
  get(): StringResource = thereIsNoGameListFoundResource.value

private val thereIsNoGameToShowReportResource: Lazy<StringResource> = lazy {
      createThereIsNoGameToShowReportResource() }

public val Res.string.thereIsNoGameToShowReport: StringResource
  get(): StringResource = thereIsNoGameToShowReportResource.value

private val thereIsNoPartyRecordResource: Lazy<StringResource> = lazy {
      createThereIsNoPartyRecordResource() }

private val thereIsNoReportDataFoundResource: Lazy<StringResource> = lazy {
      createThereIsNoReportDataFoundResource() }

public val Res.string.thereIsNoReportDataFound: StringResource
  get(): StringResource = thereIsNoReportDataFoundResource.value

private val thirdPartyResource: Lazy<StringResource> = lazy { createThirdPartyResource() }

private val thirdPartyCommissionResource: Lazy<StringResource> = lazy {
      createThirdPartyCommissionResource() }

public val Res.string.thirdPartyCommission: StringResource
  get(): StringResource = thirdPartyCommissionResource.value

private val thirdPartyCommissionInfoResource: Lazy<StringResource> = lazy {
      createThirdPartyCommissionInfoResource() }

public val Res.string.thirdPartyCommissionInfo: StringResource
  get(): StringResource = thirdPartyCommissionInfoResource.value

private val toolbarResource: Lazy<StringResource> = lazy { createToolbarResource() }

private val totalResource: Lazy<StringResource> = lazy { createTotalResource() }

private val tpResource: Lazy<StringResource> = lazy { createTpResource() }

/**
 * Resolves to the key tp. Its entry does not overlap tpotc even though the names share a prefix,
 * because each accessor reaches its text only through its own offset and size, never by matching
 * names.
 */
public val Res.string.tp: StringResource
  get(): StringResource = tpResource.value

private val tpbhagResource: Lazy<StringResource> = lazy { createTpbhagResource() }

public val Res.string.tpbhag: StringResource
  get(): StringResource = tpbhagResource.value

private val tphwcResource: Lazy<StringResource> = lazy { createTphwcResource() }

public val Res.string.tphwc: StringResource
  get(): StringResource = tphwcResource.value

private val tpotcResource: Lazy<StringResource> = lazy { createTpotcResource() }

public val Res.string.tpotc: StringResource
  get(): StringResource = tpotcResource.value

private val transactionResource: Lazy<StringResource> = lazy { createTransactionResource() }

private val transactionAddedSuccessfullyResource: Lazy<StringResource> = lazy {
      createTransactionAddedSuccessfullyResource() }

public val Res.string.transactionAddedSuccessfully: StringResource
  get(): StringResource = transactionAddedSuccessfullyResource.value

private val transactionDeletedSuccessfullyResource: Lazy<StringResource> = lazy {
      createTransactionDeletedSuccessfullyResource() }

public val Res.string.transactionDeletedSuccessfully: StringResource
  get(): StringResource = transactionDeletedSuccessfullyResource.value

private val updateResource: Lazy<StringResource> = lazy { createUpdateResource() }

/**
 * Returns the descriptor built by createUpdateResource, whose entry is stored after both updated_
 * entries in the file and not before them.
 */
public val Res.string.update: StringResource
  get(): StringResource = updateResource.value

private val updatedFailResource: Lazy<StringResource> = lazy { createUpdatedFailResource() }

public val Res.string.updatedFail: StringResource
  get(): StringResource = updatedFailResource.value

private val updatedSuccessfullyResource: Lazy<StringResource> = lazy {
      createUpdatedSuccessfullyResource() }

public val Res.string.updatedSuccessfully: StringResource
  get(): StringResource = updatedSuccessfullyResource.value

private val userNameResource: Lazy<StringResource> = lazy { createUserNameResource() }

private val writableResource: Lazy<StringResource> = lazy { createWritableResource() }

/**
 * Like every holder here, this is a top-level private val, so the Lazy object itself is created
 * with the file's other top-level values, but its StringResource is built only on the first read
 * of value.
 */
private val zeroResource: Lazy<StringResource> = lazy { createZeroResource() }

/**
 * Builds the descriptor for the partner key: id string:partner, key partner, and one ResourceItem
 * with an empty qualifier set, so it is the only candidate whatever the locale or theme. The item
 * covers 27 bytes from offset 4139, so the range ends just before 4166. The library slices exactly
 * that range out of the file, so a wrong offset or size would read part of a neighbouring entry.
 */
private fun createPartnerResource(): StringResource {
  return StringResource("string:partner", "partner", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 4139, 27),
  )
)
}

/**
 * party is stored at 4399, after party_selection_type, which runs from 4342 for 56 bytes and ends
 * just before 4398. So the file's order is neither the order of these functions nor plain prefix
 * sorting, and each offset has to come from the file instead of being inferred from a neighbouring
 * key.
 */
private fun createPartyResource(): StringResource {
  return StringResource("string:party", "party", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 4399, 21),
  )
)
}

/**
 * party_code starts at 4167. The preceding entry, partner, ends at 4139 + 27 = 4166, so one byte
 * separates the two ranges. The same single-byte spacing holds through phone, planDuration and the
 * later entries in this run, so an entry's offset depends on the sizes of everything stored before
 * it.
 */
private fun createPartyCodeResource(): StringResource {
  return StringResource("string:party_code", "party_code", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 4167, 34),
  )
)
}

private fun createPartyInfoResource(): StringResource {
  return StringResource("string:party_info", "party_info", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 4202, 34),
  )
)
}

/**
 * party_name (4307) comes after party_name_already_exists, which spans 4237 + 69 = 4306. A key
 * that is a prefix of another is placed after it here, as with party and party_selection_type.
 */
private fun createPartyNameResource(): StringResource {
  return StringResource("string:party_name", "party_name", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 4307, 34),
  )
)
}

/**
 * Each id is the key with string: in front, here string:party_name_already_exists. The id and the
 * key are passed as two separate literals and neither is derived from the other, so both must
 * change together if the key is renamed.
 */
private fun createPartyNameAlreadyExistsResource(): StringResource {
  return StringResource("string:party_name_already_exists", "party_name_already_exists", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 4237, 69),
  )
)
}

private fun createPartySelectionTypeResource(): StringResource {
  return StringResource("string:party_selection_type", "party_selection_type", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 4342, 56),
  )
)
}

private fun createPhoneResource(): StringResource {
  return StringResource("string:phone", "phone", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 4421, 21),
  )
)
}

private fun createPlanDurationResource(): StringResource {
  return StringResource("string:plan_duration", "plan_duration", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 4443, 41),
  )
)
}

/**
 * This entry has the largest size in the file, 132 bytes starting at 4485, so it ends just before
 * 4617. please_select_valid_party follows at 4618, one byte later, which matches the spacing seen
 * elsewhere.
 */
private fun createPlanExpiredMessageResource(): StringResource {
  return StringResource("string:plan_expired_message", "plan_expired_message", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 4485, 132),
  )
)
}

private fun createPleaseSelectValidPartyResource(): StringResource {
  return StringResource("string:please_select_valid_party", "please_select_valid_party", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 4618, 73),
  )
)
}

/**
 * Starts at 4692, right after please_select_valid_party ends at 4618 + 73 = 4691. The two keys
 * differ only by the third_ segment, and each has its own range.
 */
private fun createPleaseSelectValidThirdPartyResource(): StringResource {
  return StringResource("string:please_select_valid_third_party", "please_select_valid_third_party", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 4692, 83),
  )
)
}

private fun createPreviewResource(): StringResource {
  return StringResource("string:preview", "preview", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 4776, 27),
  )
)
}

private fun createPrivacyPolicyResource(): StringResource {
  return StringResource("string:privacy_policy", "privacy_policy", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 4804, 42),
  )
)
}

private fun createProfileResource(): StringResource {
  return StringResource("string:profile", "profile", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 4847, 27),
  )
)
}

private fun createProfitLossReportResource(): StringResource {
  return StringResource("string:profit_loss_report", "profit_loss_report", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 4875, 50),
  )
)
}

private fun createPurchaseDateResource(): StringResource {
  return StringResource("string:purchase_date", "purchase_date", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 4926, 41),
  )
)
}

private fun createPurchaseDurationResource(): StringResource {
  return StringResource("string:purchase_duration", "purchase_duration", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 4968, 49),
  )
)
}

/**
 * rate starts at 5079, after both rate_greater (5018 + 32 = 5050) and rate_us (5051 + 27 = 5078).
 * This is the same pattern as party, where the shorter key that prefixes the others is stored last
 * among them.
 */
private fun createRateResource(): StringResource {
  return StringResource("string:rate", "rate", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5079, 20),
  )
)
}

private fun createRateGreaterResource(): StringResource {
  return StringResource("string:rate_greater", "rate_greater", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5018, 32),
  )
)
}

private fun createRateUsResource(): StringResource {
  return StringResource("string:rate_us", "rate_us", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5051, 27),
  )
)
}

private fun createRecallDataSuccessfullyResource(): StringResource {
  return StringResource("string:recall_data_successfully", "recall_data_successfully", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5100, 64),
  )
)
}

private fun createRemarksResource(): StringResource {
  return StringResource("string:remarks", "remarks", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5165, 27),
  )
)
}

private fun createReportResource(): StringResource {
  return StringResource("string:report", "report", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5193, 22),
  )
)
}

/**
 * save covers 20 bytes from 5216, ending just before 5236. search_party_hint then begins at 5237,
 * so the search, secure and select entries that follow are laid out in call order here.
 */
private fun createSaveResource(): StringResource {
  return StringResource("string:save", "save", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5216, 20),
  )
)
}

private fun createSearchPartyHintResource(): StringResource {
  return StringResource("string:search_party_hint", "search_party_hint", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5237, 37),
  )
)
}

private fun createSecureCodeResource(): StringResource {
  return StringResource("string:secure_code", "secure_code", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5275, 35),
  )
)
}

private fun createSelectAllResource(): StringResource {
  return StringResource("string:select_all", "select_all", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5311, 34),
  )
)
}

private fun createSelectBazaarNameResource(): StringResource {
  return StringResource("string:select_bazaar_name", "select_bazaar_name", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5346, 50),
  )
)
}

private fun createSelectGameResource(): StringResource {
  return StringResource("string:select_game", "select_game", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5397, 35),
  )
)
}

private fun createSelectPartyNameResource(): StringResource {
  return StringResource("string:select_party_name", "select_party_name", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5433, 49),
  )
)
}

private fun createSettingResource(): StringResource {
  return StringResource("string:setting", "setting", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5483, 27),
  )
)
}

private fun createShareResource(): StringResource {
  return StringResource("string:share", "share", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5511, 21),
  )
)
}

private fun createShortcutsResource(): StringResource {
  return StringResource("string:shortcuts", "shortcuts", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5533, 29),
  )
)
}

private fun createShowReportResource(): StringResource {
  return StringResource("string:show_report", "show_report", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5563, 35),
  )
)
}

private fun createSmallAdsResource(): StringResource {
  return StringResource("string:small_ads", "small_ads", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5599, 41),
  )
)
}

/**
 * sp has the smallest size here, 14 bytes from 5641, matched only by tp. So the size reflects the
 * stored entry and not the length of the accessor name.
 */
private fun createSpResource(): StringResource {
  return StringResource("string:sp", "sp", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5641, 14),
  )
)
}

private fun createStarResource(): StringResource {
  return StringResource("string:star", "star", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5656, 20),
  )
)
}

private fun createTakeResource(): StringResource {
  return StringResource("string:take", "take", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5677, 20),
  )
)
}

/**
 * The entry starts at 5698, directly after take, which ends at 5677 + 20 = 5697. The three
 * there_is_no_ entries that follow continue at 5770, 5854 and 5935.
 */
private fun createThereIsNoGameListFoundResource(): StringResource {
  return StringResource("string:there_is_no_game_list_found", "there_is_no_game_list_found", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5698, 71),
  )
)
}

private fun createThereIsNoGameToShowReportResource(): StringResource {
  return StringResource("string:there_is_no_game_to_show_report", "there_is_no_game_to_show_report", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5770, 83),
  )
)
}

private fun createThereIsNoPartyRecordResource(): StringResource {
  return StringResource("string:there_is_no_party_record", "there_is_no_party_record", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5854, 80),
  )
)
}

private fun createThereIsNoReportDataFoundResource(): StringResource {
  return StringResource("string:there_is_no_report_data_found", "there_is_no_report_data_found", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 5935, 77),
  )
)
}

/**
 * third_party is stored last of its group, at 6148. third_party_commission_info comes first, at
 * 6013 + 71 = 6084, then third_party_commission at 6085 + 62 = 6147. The longer keys come first
 * and the shared prefix comes last, as with party and rate.
 */
private fun createThirdPartyResource(): StringResource {
  return StringResource("string:third_party", "third_party", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 6148, 35),
  )
)
}

private fun createThirdPartyCommissionResource(): StringResource {
  return StringResource("string:third_party_commission", "third_party_commission", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 6085, 62),
  )
)
}

private fun createThirdPartyCommissionInfoResource(): StringResource {
  return StringResource("string:third_party_commission_info", "third_party_commission_info", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 6013, 71),
  )
)
}

private fun createToolbarResource(): StringResource {
  return StringResource("string:toolbar", "toolbar", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 6184, 27),
  )
)
}

private fun createTotalResource(): StringResource {
  return StringResource("string:total", "total", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 6212, 21),
  )
)
}

/**
 * tp starts at 6301, after tpotc ends at 6279 + 21 = 6300. tpbhag (6234) and tphwc (6257) come
 * before that, so all three longer tp keys precede tp itself.
 */
private fun createTpResource(): StringResource {
  return StringResource("string:tp", "tp", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 6301, 14),
  )
)
}

/**
 * tpbhag begins at 6234, one byte after total ends at 6212 + 21 = 6233. So the tp group starts
 * immediately after the total entry and the toolbar entry before it.
 */
private fun createTpbhagResource(): StringResource {
  return StringResource("string:tpbhag", "tpbhag", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 6234, 22),
  )
)
}

private fun createTphwcResource(): StringResource {
  return StringResource("string:tphwc", "tphwc", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 6257, 21),
  )
)
}

private fun createTpotcResource(): StringResource {
  return StringResource("string:tpotc", "tpotc", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 6279, 21),
  )
)
}

/**
 * transaction sits at 6480, after transaction_added_successfully (6316 + 78 = 6394) and
 * transaction_deleted_successfully (6395 + 84 = 6479). Again the shorter prefix key comes last.
 */
private fun createTransactionResource(): StringResource {
  return StringResource("string:transaction", "transaction", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 6480, 35),
  )
)
}

private fun createTransactionAddedSuccessfullyResource(): StringResource {
  return StringResource("string:transaction_added_successfully", "transaction_added_successfully", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 6316, 78),
  )
)
}

private fun createTransactionDeletedSuccessfullyResource(): StringResource {
  return StringResource("string:transaction_deleted_successfully", "transaction_deleted_successfully", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 6395, 84),
  )
)
}

/**
 * update starts at 6654, after updated_fail (6516 + 72 = 6588) and updated_successfully (6589 + 64
 * = 6653). This is why the update getter points past both updated_ entries.
 */
private fun createUpdateResource(): StringResource {
  return StringResource("string:update", "update", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 6654, 22),
  )
)
}

private fun createUpdatedFailResource(): StringResource {
  return StringResource("string:updated_fail", "updated_fail", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 6516, 72),
  )
)
}

private fun createUpdatedSuccessfullyResource(): StringResource {
  return StringResource("string:updated_successfully", "updated_successfully", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 6589, 64),
  )
)
}

/**
 * Unlike the other keys, this id keeps camelCase, string:userName. Any lookup by key has to use
 * userName exactly and not a snake_case form.
 */
private fun createUserNameResource(): StringResource {
  return StringResource("string:userName", "userName", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 6677, 28),
  )
)
}

private fun createWritableResource(): StringResource {
  return StringResource("string:writable", "writable", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 6706, 28),
  )
)
}

/**
 * The last entry described here starts at 6735 and covers 20 bytes, so it ends just before 6755.
 * It follows writable, which ends at 6706 + 28 = 6734.
 */
private fun createZeroResource(): StringResource {
  return StringResource("string:zero", "zero", setOf(
    ResourceItem(setOf(), "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr", 6735, 20),
  )
)
}
