/*
 * Mirrors the binds-side key class for the KeyModule binding: the same fully qualified view-model
 * class name stored as a string, plus an unused field of that type.
 */
package co.garrebex.remote.samsungtv.ui.screen.verifycode;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VerifyCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.verifycode.VerifyCodeViewModel";

  @SuppressWarnings("unused")
  static VerifyCodeViewModel keepFieldType;
}
