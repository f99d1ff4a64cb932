/*
 * Records VarliApi as a single definition of RemoteApiModule, with no extra interface binding.
 */
package org.koin.plugin.hints

import com.telbevel.valberel.data.remote.api.VarliApi

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_RemoteApiModule_single(contributed: VarliApi) {}
