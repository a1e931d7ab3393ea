package co.garrebex.mladkit.component

import co.garrebex.mladkit.view.template.NativeTemplateStyle

/**
 * Configuration object for native ad builder.
 */
data class NativeAdBuilderConfig(
    val builderType: BuilderType,
    val layoutId: Int,
    val templateStyle: NativeTemplateStyle? = null
)
