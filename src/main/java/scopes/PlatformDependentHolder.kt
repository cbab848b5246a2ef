package scopes

import names.FqName

/**
 * 持有 PlatformDependent 注解的 FqName 常量
 */
object PlatformDependentHolder {
    /**
     * A single shared name that ExcludeAnnotated checks annotations against.
     */
    val platformDependentFqName: FqName = FqName("kotlin.internal.PlatformDependent")
}
