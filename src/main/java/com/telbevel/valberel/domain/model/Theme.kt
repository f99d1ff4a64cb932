package com.telbevel.valberel.domain.model

/** The colour scheme the user picked; SYSTEM follows the operating system's setting. */
enum class Theme {
    LIGHT,
    DARK,
    /**
     * Declaration order fixes ordinal and entries order, so keep it stable if either is relied on.
     */
    SYSTEM
}
