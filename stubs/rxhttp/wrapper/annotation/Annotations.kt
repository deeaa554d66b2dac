// Stand-in for RxHttp's annotations. The annotation processor is not run here: the parts it would generate from them
// (the RxHttp entry class and toAwaitResponse) are written in the app's src/main/java/rxhttp/wrapper/param.
package rxhttp.wrapper.annotation

/** Marks the base URL that relative request paths are joined to. */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class DefaultDomain

/** Marks a parser; [name] names the generated toAwait[name] method. */
@Target(AnnotationTarget.CLASS)
annotation class Parser(val name: String)
