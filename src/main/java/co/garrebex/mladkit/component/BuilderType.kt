package co.garrebex.mladkit.component

/**
 * Defines the type of builder to use for native ad rendering.
 */
enum class BuilderType {
    /**
     * Use layout-based ad builder.
     */
    LAYOUT,

    /**
     * Use template-based ad builder.
     */
    TEMPLATE
}
