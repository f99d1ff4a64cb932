package com.telbevel.valberel.ui.screens.home


object HomeContentKeyThree : (Any) -> Any {
    /**
     * Builds the key as the library's internal defaultContentKey does, so keys match its default keying.
     */
    override fun invoke(first: Any): Any = Pair(first.toString(), first::class.toString())
}
