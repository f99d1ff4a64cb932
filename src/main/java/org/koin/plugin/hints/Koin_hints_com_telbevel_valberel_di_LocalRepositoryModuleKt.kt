/*
 * Lists, for Koin, every repository implementation LocalRepositoryModule registers, each paired
 * with the interface it is bound to. All sixteen functions share one name and differ only in
 * parameter types, so they coexist as overloads. DeprecationLevel.HIDDEN keeps them out of reach
 * of source callers, and the empty bodies mean the parameter list is the only information each
 * carries.
 */
package org.koin.plugin.hints

import com.telbevel.valberel.data.repository.AppConfigRepositoryImpl
import com.telbevel.valberel.data.repository.BazaarRepositoryImpl
import com.telbevel.valberel.data.repository.DeviceRepositoryImpl
import com.telbevel.valberel.data.repository.FamilyPanaTableRepositoryImpl
import com.telbevel.valberel.data.repository.GameTableRepositoryImpl
import com.telbevel.valberel.data.repository.HawalaTableRepositoryImpl
import com.telbevel.valberel.data.repository.HawalaTransactionTableRepositoryImpl
import com.telbevel.valberel.data.repository.LadgerBalanceRepositoryImpl
import com.telbevel.valberel.data.repository.NumberTableRepositoryImpl
import com.telbevel.valberel.data.repository.PartnershipTableRepositoryImpl
import com.telbevel.valberel.data.repository.PartyGameTableRepositoryImpl
import com.telbevel.valberel.data.repository.PartyTableRepositoryImpl
import com.telbevel.valberel.data.repository.ResultSlaveTableRepositoryImpl
import com.telbevel.valberel.data.repository.ResultTableRepositoryImpl
import com.telbevel.valberel.data.repository.TransactionSlaveTableRepositoryImpl
import com.telbevel.valberel.data.repository.TransactionTableRepositoryImpl
import com.telbevel.valberel.domain.local.repository.BazaarRepository
import com.telbevel.valberel.domain.local.repository.FamilyPanaTableRepository
import com.telbevel.valberel.domain.local.repository.GameTableRepository
import com.telbevel.valberel.domain.local.repository.HawalaTableRepository
import com.telbevel.valberel.domain.local.repository.HawalaTransactionTableRepository
import com.telbevel.valberel.domain.local.repository.LadgerBalanceRepository
import com.telbevel.valberel.domain.local.repository.NumberTableRepository
import com.telbevel.valberel.domain.local.repository.PartnershipTableRepository
import com.telbevel.valberel.domain.local.repository.PartyGameTableRepository
import com.telbevel.valberel.domain.local.repository.PartyTableRepository
import com.telbevel.valberel.domain.local.repository.ResultSlaveTableRepository
import com.telbevel.valberel.domain.local.repository.ResultTableRepository
import com.telbevel.valberel.domain.local.repository.TransactionSlaveTableRepository
import com.telbevel.valberel.domain.local.repository.TransactionTableRepository
import com.telbevel.valberel.domain.remote.repository.AppConfigRepository
import com.telbevel.valberel.domain.remote.repository.DeviceRepository

/**
 * The first parameter is always the contributed class and binding0 the interface it is registered
 * under; here that interface comes from domain.remote.repository rather than domain.local.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_LocalRepositoryModule_single(contributed: AppConfigRepositoryImpl, binding0: AppConfigRepository) {}

/**
 * Because the body is empty, nothing about BazaarRepositoryImpl's behaviour is encoded here, only
 * its pairing with BazaarRepository.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_LocalRepositoryModule_single(contributed: BazaarRepositoryImpl, binding0: BazaarRepository) {}

/**
 * DeviceRepository, like AppConfigRepository, is imported from the remote repository package, yet
 * both are registered through this same module.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_LocalRepositoryModule_single(contributed: DeviceRepositoryImpl, binding0: DeviceRepository) {}

/**
 * The _single suffix in the shared name records the definition kind for every overload in this
 * file.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_LocalRepositoryModule_single(contributed: FamilyPanaTableRepositoryImpl, binding0: FamilyPanaTableRepository) {}

/**
 * Each overload needs a distinct parameter-type list, since two identical signatures would be
 * rejected as conflicting overloads.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_LocalRepositoryModule_single(contributed: GameTableRepositoryImpl, binding0: GameTableRepository) {}

/**
 * HawalaTableRepositoryImpl is listed apart from the Hawala transaction repository below, so each
 * is bound to its own interface.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_LocalRepositoryModule_single(contributed: HawalaTableRepositoryImpl, binding0: HawalaTableRepository) {}

/**
 * Unlike its siblings this overload is internal, so code outside its own module cannot name it, on
 * top of the deprecation level hiding it.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_com_telbevel_valberel_di_LocalRepositoryModule_single(contributed: HawalaTransactionTableRepositoryImpl, binding0: HawalaTransactionTableRepository) {}

/**
 * Renaming LadgerBalanceRepositoryImpl or LadgerBalanceRepository breaks this file's imports until
 * the parameter list is updated to match.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_LocalRepositoryModule_single(contributed: LadgerBalanceRepositoryImpl, binding0: LadgerBalanceRepository) {}

/**
 * NumberTableRepositoryImpl gets the same single definition kind as the rest of this file.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_LocalRepositoryModule_single(contributed: NumberTableRepositoryImpl, binding0: NumberTableRepository) {}

/**
 * Entries are listed in alphabetical order of implementation class name.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_LocalRepositoryModule_single(contributed: PartnershipTableRepositoryImpl, binding0: PartnershipTableRepository) {}

/**
 * PartyGameTableRepositoryImpl precedes PartyTableRepositoryImpl in that order because G sorts
 * before T after the shared Party prefix.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_LocalRepositoryModule_single(contributed: PartyGameTableRepositoryImpl, binding0: PartyGameTableRepository) {}

/**
 * A separate binding from the party-game repository above, with its own interface.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_LocalRepositoryModule_single(contributed: PartyTableRepositoryImpl, binding0: PartyTableRepository) {}

/**
 * ResultSlaveTableRepositoryImpl gets its own binding, independent of the result table repository
 * that follows.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_LocalRepositoryModule_single(contributed: ResultSlaveTableRepositoryImpl, binding0: ResultSlaveTableRepository) {}

/**
 * The empty body returns Unit without side effects, as in every overload here.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_LocalRepositoryModule_single(contributed: ResultTableRepositoryImpl, binding0: ResultTableRepository) {}

/**
 * Bound separately from TransactionTableRepository, matching the ResultSlave and Result pairing
 * above.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_LocalRepositoryModule_single(contributed: TransactionSlaveTableRepositoryImpl, binding0: TransactionSlaveTableRepository) {}

/**
 * Last overload, completing the sixteen pairs this module contributes.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_LocalRepositoryModule_single(contributed: TransactionTableRepositoryImpl, binding0: TransactionTableRepository) {}
