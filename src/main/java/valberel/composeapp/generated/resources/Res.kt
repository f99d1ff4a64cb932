/*
 * Empty nested objects serve as receivers for generated resource extension properties.
 */
package valberel.composeapp.generated.resources

object Res {

  object string

  object drawable

  object font
}
