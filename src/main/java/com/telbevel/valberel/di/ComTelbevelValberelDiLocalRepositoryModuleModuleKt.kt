/*
 * Registers the app's repositories as Koin singletons. Each domain interface is bound to one
 * implementation, built by a private factory that pulls its constructor arguments from the
 * resolving scope. Most implementations take a single DAO, while AppConfigRepositoryImpl and
 * DeviceRepositoryImpl take VarliApi. No DAO or DeviceId definition is registered in this module,
 * so another loaded module has to supply them, or the first lookup of a repository that needs one
 * fails. Nothing is built at registration time: registerBindings only stores the factory lambdas,
 * and each one runs when its repository is first requested.
 */
package com.telbevel.valberel.di

import com.telbevel.valberel.data.daos.BazaarDao
import com.telbevel.valberel.data.daos.FamilyPanaTableDao
import com.telbevel.valberel.data.daos.GameTableDao
import com.telbevel.valberel.data.daos.HawalaTableDao
import com.telbevel.valberel.data.daos.HawalaTransactionTableDao
import com.telbevel.valberel.data.daos.LadgerBalanceDao
import com.telbevel.valberel.data.daos.NumberTableDao
import com.telbevel.valberel.data.daos.PartnershipTableDao
import com.telbevel.valberel.data.daos.PartyGameTableDao
import com.telbevel.valberel.data.daos.PartyTableDao
import com.telbevel.valberel.data.daos.ResultSlaveTableDao
import com.telbevel.valberel.data.daos.ResultTableDao
import com.telbevel.valberel.data.daos.TransactionSlaveTableDao
import com.telbevel.valberel.data.daos.TransactionTableDao
import com.telbevel.valberel.data.remote.api.VarliApi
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
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildSingle

/**
 * Every call builds a new Module holding the same sixteen definitions. Nothing is available for
 * injection until that Module is passed to Koin's module loading.
 */
fun LocalRepositoryModule.createModule(): Module = module {
    registerBindings(this)
}

/**
 * Runs inside the singleton lambda, with the resolving scope passed in as this, so the lookups
 * below resolve against the full loaded graph.
 */
@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun createAppConfigRepositoryImpl(scope: Scope, holder: ParametersHolder) : AppConfigRepositoryImpl {
    // This is an unqualified VarliApi lookup, answered by the singleton from the remote API
    // module. This repository therefore shares that client instance with DeviceRepositoryImpl.
    val appConfigService = scope.get<VarliApi>(qualifier = null, parameters = null)
    return AppConfigRepositoryImpl(appConfigService)
}

@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun createBazaarRepositoryImpl(scope: Scope, holder: ParametersHolder) : BazaarRepositoryImpl {
    // The DAO must have an unqualified definition somewhere in the loaded modules. The null
    // qualifier here would not match a named DAO definition.
    val bazaarDao = scope.get<BazaarDao>(qualifier = null, parameters = null)
    return BazaarRepositoryImpl(bazaarDao)
}

/**
 * Worked chain for get<DeviceRepository>(): the bind below routes it to this factory, then
 * VarliApi needs HttpClient, and HttpClient needs HttpClientEngine and Json from the network
 * module.
 */
@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun createDeviceRepositoryImpl(scope: Scope, holder: ParametersHolder) : DeviceRepositoryImpl {
    val varliApi = scope.get<VarliApi>(qualifier = null, parameters = null)
    // DeviceId is resolved from the same package's graph but is not defined in any of these
    // modules. If no loaded module provides it, building this repository throws on first use.
    val deviceId = scope.get<DeviceId>(qualifier = null, parameters = null)
    return DeviceRepositoryImpl(varliApi, deviceId)
}

@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun createFamilyPanaTableRepositoryImpl(scope: Scope, holder: ParametersHolder) : FamilyPanaTableRepositoryImpl {
    // Same single-DAO pattern as the bazaar factory. The DAO is resolved on the first request and
    // then kept for the life of the singleton.
    val familyPanaTableDao = scope.get<FamilyPanaTableDao>(qualifier = null, parameters = null)
    return FamilyPanaTableRepositoryImpl(familyPanaTableDao)
}

@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun createGameTableRepositoryImpl(scope: Scope, holder: ParametersHolder) : GameTableRepositoryImpl {
    // Resolves the game table DAO once, when the singleton is first created. Later requests reuse
    // that repository and the DAO it holds.
    val gameTableDao = scope.get<GameTableDao>(qualifier = null, parameters = null)
    return GameTableRepositoryImpl(gameTableDao)
}

@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun createHawalaTableRepositoryImpl(scope: Scope, holder: ParametersHolder) : HawalaTableRepositoryImpl {
    // Unqualified lookup, so a second unqualified HawalaTableDao definition in another module
    // would replace this dependency rather than sit beside it.
    val hawalaTableDao = scope.get<HawalaTableDao>(qualifier = null, parameters = null)
    return HawalaTableRepositoryImpl(hawalaTableDao)
}

@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun createHawalaTransactionTableRepositoryImpl(scope: Scope, holder: ParametersHolder) : HawalaTransactionTableRepositoryImpl {
    // The transaction table gets its own repository with its own DAO. Nothing here ties it to the
    // hawala table repository above.
    val hawalaTransactionTableDao = scope.get<HawalaTransactionTableDao>(qualifier = null, parameters = null)
    return HawalaTransactionTableRepositoryImpl(hawalaTransactionTableDao)
}

@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun createLadgerBalanceRepositoryImpl(scope: Scope, holder: ParametersHolder) : LadgerBalanceRepositoryImpl {
    // The ladger balance repository depends only on its DAO, with no remote dependency.
    val ladgerBalanceDao = scope.get<LadgerBalanceDao>(qualifier = null, parameters = null)
    return LadgerBalanceRepositoryImpl(ladgerBalanceDao)
}

@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun createNumberTableRepositoryImpl(scope: Scope, holder: ParametersHolder) : NumberTableRepositoryImpl {
    val numberTableDao = scope.get<NumberTableDao>(qualifier = null, parameters = null)
    return NumberTableRepositoryImpl(numberTableDao)
}

@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun createPartnershipTableRepositoryImpl(scope: Scope, holder: ParametersHolder) : PartnershipTableRepositoryImpl {
    // The same lookup-then-construct shape applies to all the single-DAO factories from here down.
    val partnershipTableDao = scope.get<PartnershipTableDao>(qualifier = null, parameters = null)
    return PartnershipTableRepositoryImpl(partnershipTableDao)
}

@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun createPartyGameTableRepositoryImpl(scope: Scope, holder: ParametersHolder) : PartyGameTableRepositoryImpl {
    val partyGameTableDao = scope.get<PartyGameTableDao>(qualifier = null, parameters = null)
    return PartyGameTableRepositoryImpl(partyGameTableDao)
}

@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun createPartyTableRepositoryImpl(scope: Scope, holder: ParametersHolder) : PartyTableRepositoryImpl {
    val partyTableDao = scope.get<PartyTableDao>(qualifier = null, parameters = null)
    return PartyTableRepositoryImpl(partyTableDao)
}

@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun createResultSlaveTableRepositoryImpl(scope: Scope, holder: ParametersHolder) : ResultSlaveTableRepositoryImpl {
    // The slave table repositories for results and transactions each get their own DAO, separate
    // from their parent table repositories.
    val resultSlaveTableDao = scope.get<ResultSlaveTableDao>(qualifier = null, parameters = null)
    return ResultSlaveTableRepositoryImpl(resultSlaveTableDao)
}

@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun createResultTableRepositoryImpl(scope: Scope, holder: ParametersHolder) : ResultTableRepositoryImpl {
    val resultTableDao = scope.get<ResultTableDao>(qualifier = null, parameters = null)
    return ResultTableRepositoryImpl(resultTableDao)
}

@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun createTransactionSlaveTableRepositoryImpl(scope: Scope, holder: ParametersHolder) : TransactionSlaveTableRepositoryImpl {
    val transactionSlaveTableDao = scope.get<TransactionSlaveTableDao>(qualifier = null, parameters = null)
    return TransactionSlaveTableRepositoryImpl(transactionSlaveTableDao)
}

@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun createTransactionTableRepositoryImpl(scope: Scope, holder: ParametersHolder) : TransactionTableRepositoryImpl {
    // This is the last single-DAO factory. Its dependency chain ends at the DAO, with no network
    // types involved.
    val transactionTableDao = scope.get<TransactionTableDao>(qualifier = null, parameters = null)
    return TransactionTableRepositoryImpl(transactionTableDao)
}

/**
 * Called once per createModule call. Each line registers a lazily built singleton keyed by the
 * implementation class, and the null second argument leaves it unqualified, matching the qualifier
 * = null lookups above. bind then adds the interface as a secondary type on the same definition.
 * Because only lambdas are stored, the order of these lines does not matter for resolution.
 */
@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun registerBindings(module: Module) {
    // After this bind, get<AppConfigRepository>() and get<AppConfigRepositoryImpl>() return the
    // same single instance.
    module.buildSingle(AppConfigRepositoryImpl::class, null, { holder -> createAppConfigRepositoryImpl(this, holder) }).bind(AppConfigRepository::class)
    module.buildSingle(BazaarRepositoryImpl::class, null, { holder -> createBazaarRepositoryImpl(this, holder) }).bind(BazaarRepository::class)
    // This binding pulls in the network chain, so it fails if the remote API, network or DeviceId
    // definitions are absent.
    module.buildSingle(DeviceRepositoryImpl::class, null, { holder -> createDeviceRepositoryImpl(this, holder) }).bind(DeviceRepository::class)
    module.buildSingle(FamilyPanaTableRepositoryImpl::class, null, { holder -> createFamilyPanaTableRepositoryImpl(this, holder) }).bind(FamilyPanaTableRepository::class)
    module.buildSingle(GameTableRepositoryImpl::class, null, { holder -> createGameTableRepositoryImpl(this, holder) }).bind(GameTableRepository::class)
    module.buildSingle(HawalaTableRepositoryImpl::class, null, { holder -> createHawalaTableRepositoryImpl(this, holder) }).bind(HawalaTableRepository::class)
    module.buildSingle(HawalaTransactionTableRepositoryImpl::class, null, { holder -> createHawalaTransactionTableRepositoryImpl(this, holder) }).bind(HawalaTransactionTableRepository::class)
    module.buildSingle(LadgerBalanceRepositoryImpl::class, null, { holder -> createLadgerBalanceRepositoryImpl(this, holder) }).bind(LadgerBalanceRepository::class)
    module.buildSingle(NumberTableRepositoryImpl::class, null, { holder -> createNumberTableRepositoryImpl(this, holder) }).bind(NumberTableRepository::class)
    module.buildSingle(PartnershipTableRepositoryImpl::class, null, { holder -> createPartnershipTableRepositoryImpl(this, holder) }).bind(PartnershipTableRepository::class)
    module.buildSingle(PartyGameTableRepositoryImpl::class, null, { holder -> createPartyGameTableRepositoryImpl(this, holder) }).bind(PartyGameTableRepository::class)
    module.buildSingle(PartyTableRepositoryImpl::class, null, { holder -> createPartyTableRepositoryImpl(this, holder) }).bind(PartyTableRepository::class)
    module.buildSingle(ResultSlaveTableRepositoryImpl::class, null, { holder -> createResultSlaveTableRepositoryImpl(this, holder) }).bind(ResultSlaveTableRepository::class)
    module.buildSingle(ResultTableRepositoryImpl::class, null, { holder -> createResultTableRepositoryImpl(this, holder) }).bind(ResultTableRepository::class)
    module.buildSingle(TransactionSlaveTableRepositoryImpl::class, null, { holder -> createTransactionSlaveTableRepositoryImpl(this, holder) }).bind(TransactionSlaveTableRepository::class)
    // Every one of the sixteen lines pairs an Impl with the interface of the same base name.
    module.buildSingle(TransactionTableRepositoryImpl::class, null, { holder -> createTransactionTableRepositoryImpl(this, holder) }).bind(TransactionTableRepository::class)
}
