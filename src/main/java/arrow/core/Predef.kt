package arrow.core

/**
 * Turns a two-argument function into a chain of one-argument functions.
 */
fun <A, B, Z> ((A, B) -> Z).curry(): (A) -> (B) -> Z = { a -> { b -> this(a, b) } }

/**
 * Creates a composite function that applies f to its argument and then this function to the result.
 */
infix fun <A, B, C> ((B) -> C).compose(f: (A) -> B): (A) -> C = { a: A -> this(f(a)) }

/**
 * Creates a composite function that applies this function to its argument and then g to the result.
 */
infix fun <A, B, C> ((A) -> B).andThen(g: (B) -> C): (A) -> C = { a: A -> g(this(a)) }

/**
 * Returns its argument unchanged.
 */
fun <A> identity(a: A): A = a
